package com.game.basketballshoot.input;

/**
 * A touch handler of the dispatcher: returning true keeps the touch until a later event is
 * refused.
 */
public interface ITouch
{
	public boolean onTouch(CCTouchEvent event);
}
