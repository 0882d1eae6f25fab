/*
 * Stand-in for the engine's application activity. initialize sets up Gbd and shows a FrameLayout
 * holding the view that draws each frame; a Handler on the main looper runs the frame loop about
 * every 16 ms while the activity is resumed: the renderer's onCreate on the first frame, then its
 * onDrawFrame each frame. The view takes no touches, so they reach Activity.onTouchEvent.
 */
package com.rabbit.gbd.application;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.surfaceview.CCUserRenderer;
import com.rabbit.gbd.utils.CCTimer;

public class CCAndroidApplication extends Activity
{
	private static final long FRAME_MILLIS = 16;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private CCUserRenderer renderer;
	private FrameLayout layout;
	private View view;
	private boolean running;
	private boolean created;
	private long lastFrame;

	private final Runnable frame = new Runnable()
	{
		@Override
		public void run()
		{
			if (!running)
			{
				return;
			}
			long now = SystemClock.uptimeMillis();
			CCTimer.setDeltaTime((now - lastFrame) / 1000f);
			lastFrame = now;
			if (!created)
			{
				created = true;
				renderer.onCreate();
			}
			Gbd.canvas.beginFrame();
			renderer.onDrawFrame();
			Gbd.canvas.endFrame(CCTimer.getDeltaTime());
			view.invalidate();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	/** Draws what the canvas kept of the last frame. */
	static class GameView extends View
	{
		GameView(Context context)
		{
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			Gbd.canvas.render(canvas, getWidth(), getHeight());
		}
	}

	public void initialize(Activity activity, CCUserRenderer renderer, int width, int height,
			int depth, int textureSize)
	{
		this.renderer = renderer;
		view = new GameView(activity);
		layout = new FrameLayout(activity);
		layout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		Gbd.app = this;
		Gbd.audio = new Gbd.Audio();
		Gbd.fontCache = new Gbd.FontCache();
		Gbd.canvas = new CCCanvas(width, height);
		Gbd.graphics = new Gbd.Graphics(view, width, height);
		Gbd.files = new Gbd.Files(activity.getAssets());
		activity.setContentView(layout);
	}

	public FrameLayout getLayout()
	{
		return layout;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		renderer.onResume();
		running = true;
		lastFrame = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		running = false;
		handler.removeCallbacks(frame);
		renderer.onPause();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		running = false;
		handler.removeCallbacks(frame);
		renderer.onDestory();
	}
}
