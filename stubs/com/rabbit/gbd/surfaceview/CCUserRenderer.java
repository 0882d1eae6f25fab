/* Stand-in for the engine's renderer callbacks, which CCAndroidApplication drives. */
package com.rabbit.gbd.surfaceview;

import android.view.KeyEvent;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public interface CCUserRenderer
{
	void onCreate();

	void onDrawFrame();

	boolean onTouchEvent(MotionEvent event);

	void onSurfaceChanged(GL10 gl, int width, int height);

	boolean onKeyDown(int keyCode, KeyEvent event);

	boolean onKeyUp(int keyCode, KeyEvent event);

	boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);

	void onDestory();

	void onPause();

	void onResume();
}
