/* Stand-in for the engine's shape renderer: fills rectangles on the canvas that the view draws. */
package com.rabbit.gbd.graphics.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.rabbit.gbd.Gbd;

public class CCShapeRenderer
{
	public enum ShapeType
	{
		FilledRectangle
	}

	private final Paint paint = new Paint();

	public void setColor(float red, float green, float blue, float alpha)
	{
		paint.setColor(Color.argb((int) (alpha * 255), (int) (red * 255), (int) (green * 255),
				(int) (blue * 255)));
	}

	public void begin(ShapeType type)
	{
		paint.setStyle(Paint.Style.FILL);
	}

	public void filledRect(float x, float y, float width, float height)
	{
		Canvas target = Gbd.canvas.target;
		if (target != null)
		{
			target.drawRect(x, y, x + width, y + height, paint);
		}
	}

	public void end()
	{
	}
}
