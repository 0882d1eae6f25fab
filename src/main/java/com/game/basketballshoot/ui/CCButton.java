package com.game.basketballshoot.ui;

import android.view.MotionEvent;

import com.game.basketballshoot.input.CCTouchEvent;
import com.game.basketballshoot.input.ITouch;
import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.scene.CCMain;
import com.rabbit.gbd.Gbd;

/**
 * Animated button. It slides from its start to its end position, then waits for a press. A press
 * plays a short blink before the button's action fires.
 */
public class CCButton implements ITouch {

	// Per button kind: { normal sprite, pressed sprite }
	protected static final int[][] frameSprites = new int[][] { 
		new int[] { 105, 108 },
		new int[] { 162, 150 },
		new int[] { 147, 150 },
		new int[] { 148, 150 },
		new int[] { 149, 150 },
		new int[] { 153, 150 },
		new int[] { 152, 150 },
		new int[] { 158, 160 },
		new int[] { 156, 160 },
		new int[] { 159, 160 },
		new int[] { 157, 160 },
		new int[] { 154, 155 },
		new int[] { 106, 150 },
		new int[] { 163, 150 },
		new int[] { 170, 150 },
		new int[] { 171, 150 },
		new int[] { 177, 150 },
		new int[] { 178, 150 },
		new int[] { 180, 150 },
		new int[] { 183, 184 },
		new int[] { 172, 150 }
	};

	/**
	 * Indexed by kind like frameSprites, so both tables need the same length. The id goes out as
	 * the message type when a press finishes.
	 */
	protected static final int[] messageIds = new int[] { 
		9, 10, 11, 12, 13,
		14, 15, 16, 17, 18, 
		19, 20, 21, 22, 23, 
		24, 25, 26, 27, 28, 30
	};

	protected int startX, startY;
	protected int endX, endY;
	protected int x, y;
	protected float moveDuration;
	protected float pressDuration;
	protected float progress;
	protected int layer;
	protected boolean pressed;
	protected boolean enabled;
	protected float rotation;
	protected int frameIndex;

	// -1 hidden, 0 moving into place, 1 idle, 2 press animation
	protected int state;
	protected int kind;
	protected int messageId;
	protected int pressCount;
	protected int[] frames;

	protected int offsetY = 0;
	
	public void hide() {
		state = -1;
	}

	public final void setRotation(float rotation) {
		this.rotation = rotation;
	}

	
	protected void setState(int state){
		this.state = state;
	}
	
	/**
	 * setType runs first so frames and messageId match the kind, and kind must be a valid row of
	 * frameSprites. When start equals end the button is idle at once and moveDuration is never
	 * read.
	 */
	public void setup(int kind, int startX, int startY, int endX, int endY,
			float moveDuration, float pressDuration, int layer, boolean enabled) {
		setType(kind);
		this.startX = startX;
		this.startY = startY;
		this.x = startX;
		this.y = startY;
		this.endX = endX;
		this.endY = endY;
		this.moveDuration = moveDuration;
		this.pressDuration = pressDuration;

		progress = 0;
		this.layer = layer;

		pressed = false;
		this.enabled = enabled;

		rotation = 0.0f;
		frameIndex = 0;
		pressCount = 0;
		offsetY = 0;
		
		// Decide initial state
		if(startX == endX && startY == endY){
			setState(1);
		} else {
			setState(0);
		}
	}

	protected boolean hitTest(int px,int py){
		return Gbd.canvas.collideRectonSprite(px, py, 14, 14, 14, 14,
				frames[0], x, y + offsetY);
	}
	

	/**
	 * Only an enabled, idle button takes touches. A press that misses returns false so others can
	 * still see it, and a release also returns false. Any other action is consumed.
	 */
	@Override
	public boolean onTouch(CCTouchEvent e) {
		boolean bResult = false;
		if (enabled && state == 1) {	
			switch (e.getAction()) {
			case MotionEvent.ACTION_DOWN:
			{
				int px = (int) e.getX();
				int py = (int) e.getY();
				pressed = hitTest(px, py);
				if (pressed) {
					CCMedia.playClick();
					setState(2);
					pressed = false;
				}else{
					return bResult;
				}
				break;
			}
			case MotionEvent.ACTION_UP:
				pressed = false;
				return bResult;
			default:
				break;
			}
			bResult = true;
		}
		return bResult;
	}
	
	public final int getState() {
		return state;
	}

	public void update(float dt) {
		// Adjust position
		switch (state) {
		case -1:
			break;
		case 1:
			resetPress();
			break;
		case 2:
			animatePress(dt);
			break;
		case 0:
			animateMove(dt);
			break;
		default:
			break;
		}

		// Draw
		draw();
	}


	public final void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public final int getX() {
		return x;
	}

	protected void animateMove(float dt) {

		progress += dt;
		if (progress >= moveDuration) {
			progress = moveDuration;
			setState(1);
		}

		// progress is clamped above, so t ends at exactly 1 and the button lands on its end point.
		// moveDuration must be above zero here.
		float t = progress / moveDuration;

		x = (int) (startX + (endX - startX) * t);
		y = (int) (startY + (endY - startY) * t);
	}

	public void setType(int type) {
		kind = type;
		frames = frameSprites[kind];
		messageId = messageIds[kind];
	}

	public final int getY() {
		return y;
	}

	
	/**
	 * Flips between the two frames once per pressDuration, at most one flip per call. The
	 * remainder is kept so the timing doesn't drift. After five flips (0.25 s with pressDuration
	 * 0.05) the action fires and the button goes idle on frame 0.
	 */
	protected void animatePress(float dt) {
		progress += dt;
		if (progress >= pressDuration) {
			progress -= pressDuration;
			frameIndex = (frameIndex + 1) & 1;
			if (++pressCount >= 5) {
				pressCount = 0;

				// Sent before the kind swap below, so it carries the message of the kind that
				// was pressed.
				CCPub.messageManager.addMessage(0, messageId, 0);

				// Dispatch events here!!
				switch (kind) {
				case 0:
					CCMain.touchDispatcher.onButtonReleased();
					break;
				// Kinds 7 and 9, and 8 and 10, turn into each other, so each press toggles the
				// button's look and sound.
				case 7:
					setType(9);
					break;
				case 8:
					setType(10);
					break;
				case 9:
					setType(7);
					break;
				case 10:
					setType(8);
					break;
				default:
					break;
				}

				setState(1);
				frameIndex = 0;
			}
		}
	}

	protected void resetPress() {
		progress = 0.0f;
		pressed = false;
	}

	protected void draw() {
		switch (state) {
		case -1:
			break;
		case 1:
			// Redraw pressed state, then fall through to the normal frame
			if (pressed) {
				Gbd.canvas.writeSprite(frames[1], x, y + offsetY, layer);
			}
		default:
			Gbd.canvas.writeSprite(frames[frameIndex], x, y + offsetY, layer,
					1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, rotation, false, false);
			break;
		}
	}
}
