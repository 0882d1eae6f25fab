package com.game.basketballshoot.ui;

/**
 * Touch position in whole screen pixels, held by its owning CCScrollView.
 */
public class CCScrollView$CCPoint
{
	public int x;
	public int y;

	final CCScrollView owner;
	
	public CCScrollView$CCPoint(final CCScrollView owner){
		this.owner = owner;
		this.x = 0;
		this.y = 0;
	}
}
