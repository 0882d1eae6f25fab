/*
 * Shared vectors: gravity (0, 16) and low/high point pairs that share an x and differ by 100 in y,
 * except the back-left pair, which spans 82 to 179. The fields are final references only; Vector2
 * has mutators such as set and mul, so changing one of these objects changes it for every user.
 */
package com.game.basketballshoot.pub;

import com.rabbit.gbd.math.Vector2;

public class CCConstant
{
	public static final Vector2 GRAVITY		= new Vector2(0 , 16);
	
	public static final Vector2 LEFT_POINT_LOW		= new Vector2(37 , 79);
	public static final Vector2 LEFT_POINT_HIGH		= new Vector2(37 , 179);
	
	public static final Vector2 MID_POINT_LOW 		= new Vector2(58 , 59);
	public static final Vector2 MID_POINT_HIGH 		= new Vector2(58 , 159);
	
	public static final Vector2 BACK_LEFT_LOW 			= new Vector2(45 , 82);
	public static final Vector2 BACK_LEFT_HIGH 			= new Vector2(45 , 179);
	
	public static final Vector2 FRONT_RIGHT_LOW 		= new Vector2(65 , 60);
	public static final Vector2 FRONT_RIGHT_HIGH 		= new Vector2(65 , 160);
}
