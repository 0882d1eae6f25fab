/*
 * Growable list of CCMsg records: addMessage creates and appends a new CCMsg per call, getMessage
 * returns null for any index at or past count, and clear empties the list and resets the count.
 */
package com.game.basketballshoot.pub;

import com.rabbit.gbd.utils.Array;

public class CCMessageManager
{
	public CCMessageManager()
	{
		messages = new Array(20);
		clear();
	}
	
	public int getCount()
	{
		return count;
	}
	
	public CCMsg getMessage(int index)
	{
		if(index >= count)
		{
			return null;
		}
		
		return (CCMsg)messages.get(index);
	}
	
	public void clear()
	{
		if(messages != null)
		{
			messages.clear();
		}
		
		count = 0;
	}
	
	public void addMessage(int channel , int type , int arg)
	{
		CCMsg msg = new CCMsg();
		msg.set(channel, type, arg);
		messages.add(msg);
		count++;
	}
	
	private Array messages;
	private int count;
}
