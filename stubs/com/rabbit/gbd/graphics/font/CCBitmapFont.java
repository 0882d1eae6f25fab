/* Stand-in for the engine's bitmap font; only its alignment is named by the game. */
package com.rabbit.gbd.graphics.font;

public class CCBitmapFont
{
	public enum HAlignment
	{
		CENTER
	}
}
