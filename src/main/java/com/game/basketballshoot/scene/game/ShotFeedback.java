package com.game.basketballshoot.scene.game;

/**
 * Shot feedback.
 */
class ShotFeedback {
	public int state = 0;
	public float elapsed = 0;
	public int limit = 239;
	public float speed = 38;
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
