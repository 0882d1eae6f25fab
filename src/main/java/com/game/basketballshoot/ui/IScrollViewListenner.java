package com.game.basketballshoot.ui;

/**
 * Told of a tap, a release without movement on the scrolled axes, in screen pixels.
 */
public interface IScrollViewListenner
{
	public void onClick(float x, float y);
}
