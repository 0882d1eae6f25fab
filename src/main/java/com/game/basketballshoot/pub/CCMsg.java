package com.game.basketballshoot.pub;

/**
 * One queued message. Every caller passes the message's kind second, as in addMessage(0, 20, 0), and
 * getType returns it.
 */
public class CCMsg
{
	public void set(int channel, int type, int arg)
	{
		this.channel = channel;
		this.type = type;
		this.arg = arg;
	}
	
	public int getType()
	{
		return type;
	}
	
	public int channel;
	public int type;
	public int arg;
}
