package com.game.basketballshoot.scene.game;

/**
 * One slot of the notice that slides in when a mission is completed; x and y place it.
 */
class ShotFeedback {
	public int state = 0;
	public float elapsed = 0;
	public int x = 239;
	public float y = 38;
	public int index = 0;
	public int layer = 6;
	
	/**
	 * start sets state 1 and finish sets state 4. Both overwrite index.
	 */
	public void start(int index) {
		this.state = 1;
		this.index = index;
	}
	
	public void finish(int index) {
		this.state = 4;
		this.index = index;
	}
}
