/*
 * Stand-in for the engine's sprite canvas. A frame's writes are kept and drawn by the game view:
 * the texture of slot 0, then each layer's sprites as placeholder boxes centred on (x, y), one
 * solid colour per sprite id (buttons and digits carry their word), and its strings. The boxes
 * are also what the hit tests use, so a touch on a drawn button presses it.
 */
package com.rabbit.gbd.graphics.g2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.action.CCActionType;

import java.util.ArrayList;
import java.util.List;

public class CCCanvas
{
	/** Called with the type of an action once it has run its time. */
	public interface CompletionListener
	{
		void onActionComplete(CCActionType type);
	}

	/** Called once for each layer while the frame is drawn. */
	public interface DrawListener
	{
		void onDraw(int layer);
	}

	/** One sprite or string that a frame wrote. */
	public static class Item
	{
		public int id;
		public float x, y;
		public int layer;
		public float red, green, blue, alpha;
		public float scaleX, scaleY, rotation;
		public String text;
	}

	/** The extents of a sprite's box around its centre. */
	public static class Sprite
	{
		final int halfWidth;
		final int halfHeight;

		Sprite(int width, int height)
		{
			halfWidth = width / 2;
			halfHeight = height / 2;
		}

		public int getXHitL()
		{
			return halfWidth;
		}

		public int getXHitR()
		{
			return halfWidth;
		}
	}

	private static final int LAYERS = 10;
	private static final String[] WORDS = new String[226];

	static
	{
		int[] ids = {147, 148, 152, 153, 154, 156, 157, 158, 159, 163, 170, 171, 172, 177, 178, 36, 37, 38, 39, 40, 71, 72, 92, 124, 109, 151, 110, 111, 112, 113, 164, 24};
		String[] words = {"Menu", "Next", "Retry", "Resume", "Pause", "Sound", "Sound off", "Music", "Music off", "Play", "Rate", "Later", "No", "Skip", "OK", "+1", "+2", "COMBO", "COMBO", "COMBO", "CLEAN", "LUCKY", "ROUND", "%", "GAME OVER", "PAUSED", "Percent", "Points", "Total", "Best", "No.", "NEW"};
		for (int i = 0; i < ids.length; i++)
		{
			WORDS[ids[i]] = words[i];
		}
		// The digit tables: HUD, combo, clean, round and panel digits.
		int[] firsts = {0, 10, 41, 51, 61, 73, 94, 114, 125, 135};
		for (int first : firsts)
		{
			for (int digit = 0; digit < 10; digit++)
			{
				WORDS[first + digit] = String.valueOf(digit);
			}
		}
	}

	private final int width;
	private final int height;
	private List<Item> frame = new ArrayList<Item>();
	/** What the last finished frame wrote; the view draws it. */
	public List<Item> shown = new ArrayList<Item>();
	private final CCPicture[] textures = new CCPicture[4];
	private final boolean[] textureVisible = new boolean[4];
	private CompletionListener completionListener;
	private DrawListener drawListener;
	private CCActionType action;
	private float actionTime;
	private float actionElapsed;
	/** The android canvas that the view is drawing on, while it draws. */
	public Canvas target;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CCCanvas(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public void writeSprite(int id, float x, float y, int layer)
	{
		writeSprite(id, x, y, layer, 1, 1, 1, 1, 1, 1, 0, false, false);
	}

	public void writeSprite(int id, float x, float y, int layer, float red, float green, float blue,
			float alpha, float scaleX, float scaleY, float rotation, boolean flipX, boolean flipY)
	{
		Item item = new Item();
		item.id = id;
		item.x = x;
		item.y = y;
		item.layer = layer;
		item.red = red;
		item.green = green;
		item.blue = blue;
		item.alpha = alpha;
		item.scaleX = scaleX;
		item.scaleY = scaleY;
		item.rotation = rotation;
		frame.add(item);
	}

	/** Keeps a string of the frame; the engine's font cache writes through this. */
	public void writeString(String text, float x, float y, int layer, float red, float green,
			float blue, float alpha, float scale)
	{
		writeSprite(-1, x, y, layer, red, green, blue, alpha, scale, scale, 0, false, false);
		frame.get(frame.size() - 1).text = text;
	}

	public Sprite getSprite(int id)
	{
		int[] size = size(id);
		return new Sprite(size[0], size[1]);
	}

	/** Whether the rectangle reaching left, top, right and bottom from (x, y) meets the sprite. */
	public boolean collideRectonSprite(int x, int y, int left, int top, int right, int bottom,
			int id, int spriteX, int spriteY)
	{
		Sprite sprite = getSprite(id);
		return x - left <= spriteX + sprite.halfWidth && x + right >= spriteX - sprite.halfWidth
				&& y - top <= spriteY + sprite.halfHeight && y + bottom >= spriteY - sprite.halfHeight;
	}

	public boolean collideSpriteonSprite(int id, int x, int y, int otherId, int otherX, int otherY)
	{
		Sprite sprite = getSprite(id);
		return collideRectonSprite(x, y, sprite.halfWidth, sprite.halfHeight, sprite.halfWidth,
				sprite.halfHeight, otherId, otherX, otherY);
	}

	public void flush()
	{
	}

	public void setCompletionListener(CompletionListener listener)
	{
		completionListener = listener;
	}

	public void setDrawListenner(DrawListener listener)
	{
		drawListener = listener;
	}

	public void setTextVisible(int slot, boolean visible)
	{
		textureVisible[slot] = visible;
	}

	public void updateTexture(int slot, CCPicture picture, int x, int y)
	{
		textures[slot] = picture;
	}

	public void startAction(CCActionType type, int mode, float seconds)
	{
		action = type;
		actionTime = seconds;
		actionElapsed = 0;
	}

	/** Starts a frame's writes. */
	public void beginFrame()
	{
		frame = new ArrayList<Item>();
	}

	/** Ends a frame: it becomes what is shown, and a running action moves on by delta seconds. */
	public void endFrame(float delta)
	{
		shown = frame;
		if (action != null)
		{
			actionElapsed += delta;
			if (actionElapsed >= actionTime)
			{
				CCActionType done = action;
				action = null;
				if (completionListener != null)
				{
					completionListener.onActionComplete(done);
				}
			}
		}
	}

	/** Draws the shown frame on an android canvas of the given size. */
	public void render(Canvas canvas, int viewWidth, int viewHeight)
	{
		canvas.save();
		canvas.scale(viewWidth / (float) width, viewHeight / (float) height);
		canvas.drawColor(Color.BLACK);
		if (textureVisible[0] && textures[0] != null && textures[0].bitmap != null)
		{
			Bitmap bitmap = textures[0].bitmap;
			canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
					new Rect(0, 0, width, height), null);
		}
		target = canvas;
		List<Item> items = shown;
		for (int layer = 0; layer < LAYERS; layer++)
		{
			for (Item item : items)
			{
				if (item.layer == layer)
				{
					draw(canvas, item);
				}
			}
			if (drawListener != null)
			{
				drawListener.onDraw(layer);
			}
		}
		target = null;
		if (action != null)
		{
			float fade = Math.min(1, actionElapsed / actionTime);
			paint.setColor(Color.BLACK);
			paint.setAlpha((int) (255 * (action == CCActionType.FadeInFromBlack ? 1 - fade : fade)));
			canvas.drawRect(0, 0, width, height, paint);
		}
		canvas.restore();
	}

	private void draw(Canvas canvas, Item item)
	{
		canvas.save();
		canvas.translate(item.x, item.y);
		canvas.rotate(item.rotation);
		canvas.scale(item.scaleX, item.scaleY);
		int alpha = (int) (255 * Math.max(0, Math.min(1, item.alpha)));
		String word = item.text;
		float textSize = 20;
		if (item.id >= 0)
		{
			int[] size = size(item.id);
			int color = color(item.id);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.argb(alpha * Color.alpha(color) / 255, (int) (Color.red(color) * Math.min(1, item.red)),
					(int) (Color.green(color) * Math.min(1, item.green)),
					(int) (Color.blue(color) * Math.min(1, item.blue))));
			canvas.drawRect(new RectF(-size[0] / 2f, -size[1] / 2f, size[0] / 2f, size[1] / 2f), paint);
			word = item.id < WORDS.length ? WORDS[item.id] : null;
			textSize = Math.min(size[1] * 0.7f, 24);
			paint.setTextSize(textSize);
			if (word != null && paint.measureText(word) > size[0] * 0.9f)
			{
				textSize *= size[0] * 0.9f / paint.measureText(word);
			}
		}
		if (word != null)
		{
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3);
			paint.setColor(Color.argb(alpha, 0, 0, 0));
			canvas.drawText(word, 0, textSize * 0.35f, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.argb(alpha, 255, 255, 255));
			canvas.drawText(word, 0, textSize * 0.35f, paint);
		}
		canvas.restore();
	}

	/** A colour of the sprite's own, spread around the colour wheel; 91 dims what lies below. */
	private static int color(int id)
	{
		if (id == 91)
		{
			return Color.argb(170, 0, 0, 0);
		}
		return Color.HSVToColor(new float[] {(id * 137.508f) % 360, 0.65f, 0.55f + (id % 3) * 0.15f});
	}

	/** The placeholder box of each sprite id, in game pixels. */
	private static int[] size(int id)
	{
		if (id < 10) return new int[] {18, 26};
		if (id < 20) return new int[] {11, 16};
		switch (id)
		{
			case 20: return new int[] {220, 90};
			case 21: return new int[] {800, 60};
			case 22: return new int[] {8, 8};
			case 23: return new int[] {44, 10};
			case 35: return new int[] {70, 30};
			case 71: return new int[] {90, 40};
			case 72: return new int[] {100, 44};
			case 84: return new int[] {20, 120};
			case 85: return new int[] {170, 8};
			case 91: return new int[] {2, 70};
			case 92: return new int[] {140, 60};
			case 93: return new int[] {220, 70};
			case 109: case 151: return new int[] {300, 50};
			case 154: case 155: return new int[] {50, 50};
			case 161: return new int[] {520, 330};
			case 164: return new int[] {50, 26};
			case 169: case 173: return new int[] {360, 80};
			case 174: return new int[] {40, 60};
			case 175: return new int[] {64, 64};
			case 189: return new int[] {420, 56};
			default: break;
		}
		if (id >= 38 && id <= 40) return new int[] {120, 44};
		if (id >= 41 && id <= 70) return new int[] {28, 40};
		if (id >= 73 && id <= 83) return new int[] {13, 20};
		if (id >= 86 && id <= 90) return new int[] {150, 40};
		if (id >= 94 && id <= 103) return new int[] {46, 66};
		if (id >= 110 && id <= 113) return new int[] {160, 30};
		if (id >= 114 && id <= 124) return new int[] {17, 26};
		if (id >= 125 && id <= 146) return new int[] {20, 30};
		if (id >= 156 && id <= 160) return new int[] {70, 50};
		if (id >= 105 && id <= 184) return new int[] {140, 56};
		return new int[] {48, 48};
	}
}
