package com.game.basketballshoot.ui;

/**
 * Touch area in screen pixels; points on its edges count as inside.
 */
public class CCScrollView$CCRect
{
	public int bottom;
	public int left;
	public int right;
	public int top;

	final CCScrollView owner;
	
	public CCScrollView$CCRect(final CCScrollView owner){
		this.owner = owner;
	}
}
