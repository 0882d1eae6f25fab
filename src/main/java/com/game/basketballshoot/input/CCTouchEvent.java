/*
 * Mutable record of one touch (pointer, action code, x and y) with public fields and accessors;
 * setAll fills all four at once.
 */
package com.game.basketballshoot.input;

public class CCTouchEvent
{
	public CCTouchEvent()
	{
		action_ = 0;
		x_ = 0;
		y_ = 0;
	}
	
	public final int getAction()
	{
		return action_;
	}
	
	public final void setX(float x)
	{
		x_ = x;
	}
	
	public final void setAction(int action)
	{
		action_ = action;
	}
	
	public final void setAll(int pointer , int action , float x , float y)
	{
		pointer_ = pointer;
		action_ = action;
		x_ = x;
		y_ = y;
	}
	
	public final float getX()
	{
		return x_;
	}
	
	public final void setY(float y)
	{
		y_ = y;
	}
	
	public final float getY()
	{
		return y_;
	}
	
	public int pointer_;
	public int action_;
	public float x_;
	public float y_;
}
