package com.game.basketballshoot.input;

import android.view.MotionEvent;

import com.rabbit.gbd.utils.Array;

/**
 * Holds touches in a 40-slot ring buffer and hands them to the handlers later, when processQueue
 * runs.
 */
public class CCSingleTouchDispatcher
{
	public CCSingleTouchDispatcher()
	{
		enabled = false;
		touchHandlers = new Array(20);
		touchEvents = new CCTouchEvent[40];
		for(int i = 0; i < 40; i++)
		{
			touchEvents[i] = new CCTouchEvent();
		}
	}
	
	// stores the event in the ring buffer of 40 entries
	private void enqueue(MotionEvent event)
	{
		// The pointer is always stored as 0; only single-touch data is kept.
		touchEvents[writeIndex].setAll(0 , event.getAction() , event.getX() , event.getY());
		writeIndex++;
		if(writeIndex >= 40)
		{
			writeIndex = 0;
		}
	}
	
	// the first handler that accepts an event keeps receiving events until it rejects one
	protected final void dispatch(CCTouchEvent event)
	{
		ITouch touch = null;
		int len = 0;
		if(activeTouch == null)
		{
			// Handlers are tried in the order they were added.
			len = touchHandlers.size;
			for(int i=0; i < len; i++)
			{
				touch = (ITouch)touchHandlers.get(i);
				if(touch.onTouch(event))
				{
					activeTouch = touch;
					break;
				}
			}
		}else{
				if(!activeTouch.onTouch(event))
				{
					activeTouch = null;
				}
			}
	}
	
	protected final void clearTouches()
	{
		touchHandlers.clear();
	}
	
	/**
	 * Empties the queue and removes every handler, so handlers must be added again after each
	 * start.
	 */
	public final void start()
	{
		enabled = true;
		readIndex = 0;
		writeIndex = 0;
		activeTouch = null;
		clearTouches();
	}
	
	/**
	 * Lets go of the handler that kept the touch, so the next touch goes to all handlers again.
	 */
	public final void onButtonReleased()
	{
		activeTouch = null;
	}
	
	public final void addTouch(ITouch touch)
	{
		touchHandlers.add(touch);
	}
	
	public final void processQueue()
	{
		// The queue is empty when readIndex equals writeIndex.
		while(readIndex != writeIndex)
		{
			dispatch(touchEvents[readIndex]);
			readIndex++;
			if(readIndex >= 40)
			{
				readIndex = 0;
			}
		}
	}
	
	public boolean handleEvent(MotionEvent event)
	{
        if(enabled)
        {
        	enqueue(event);
        }
		// Every touch is reported as consumed, even when the dispatcher is disabled and the event
		// is dropped.
		return true;
	}
	
	public ITouch activeTouch;
	public boolean enabled;
	public Array touchHandlers;
	
	public CCTouchEvent touchEvents[];
	public int readIndex;
	public int writeIndex;
}
