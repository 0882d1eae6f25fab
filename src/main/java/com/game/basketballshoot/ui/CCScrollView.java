/*
 * Keeps a scroll offset that follows the finger while dragging and coasts after release. Each MOVE
 * event feeds its step into limitVelocity, which builds a fling velocity, and into applyDelta,
 * which moves the offset at once. After the finger lifts, update runs slideX and slideY every
 * frame: inside the min/max range they apply friction, and past it they pull the offset back. The
 * offset may overshoot the range by at most sizeX or sizeY pixels. A release with no counted
 * movement is reported to the listener as a click.
 */
package com.game.basketballshoot.ui;

import android.view.MotionEvent;

import com.game.basketballshoot.input.CCTouchEvent;
import com.game.basketballshoot.input.ITouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.math.MathUtils;

public class CCScrollView implements ITouch {

	/**
	 * Also serves as the previous touch point during a drag: each MOVE measures its step from here
	 * and then overwrites it, so steps are per event rather than from where the finger first went
	 * down.
	 */
	public CCPoint downPoint = new CCPoint(this);
	public CCPoint curPoint = new CCPoint(this);
	
	public CCRect viewRect = new CCRect(this);

	/**
	 * Overscroll margin in pixels beyond the min/max range; a size of 0 turns scrolling off on
	 * that axis in both update and applyDelta.
	 */
	public int sizeX, sizeY;
	// Offsets and velocities are 16.16 fixed point
	public int offsetX, offsetY;

	public int velocityX, velocityY;

	/**
	 * Range limits are whole pixels and are compared with offset >> 16, not with the raw
	 * fixed-point value.
	 */
	public int maxX, minX;
	public int maxY, minY;

	public int friction;
	public boolean dragging;

	// Bit 1: horizontal, bit 2: vertical
	public int scrollMode;
	public boolean movedX;
	public boolean movedY;

	public IScrollViewListenner listener = null;

	public CCScrollView() {
		setYRange(-150, 0);
		setXRange(-150, 0);
		setSize(50, 50);
		// 1966080 is 30 << 16 in the 16.16 format used for velocity.
		setFriction(1966080);
	}

	
	/**
	 * Outside [minX, maxX] the velocity is reshaped as a spring; inside it only decays by
	 * friction.
	 */
	private final void slideX(float dt){
		int x = offsetX >> 16;
		
		final float pi_half = 1.5707964F;
		
		if (x < minX) {
			// Reaching the outer edge while still moving outward bounces: the velocity flips sign
			// and the offset is pinned at the edge.
			if (x <= minX - sizeX && velocityX < 0) {
				velocityX = -velocityX;
				offsetX = (minX - sizeX) << 16;
				x = minX - sizeX;
			}
			// Runs from 0 at the outer edge to pi/2 at minX; for example, halfway into the margin
			// gives pi/4, and sin of about 0.707.
			float anglePos = pi_half*(x - (minX - sizeX)) / sizeX;
			
			int accel;
			// Moving outward, the push is sin(anglePos), largest just past minX and zero at the
			// outer edge, and it is added to the negative velocity to brake it. Otherwise the
			// velocity is replaced by the cos-shaped push, largest at the edge and zero at minX,
			// so a resting offset is pulled back in.
			if (velocityX < 0) {
				accel = (int) (MathUtils.sin(anglePos) * 10.0f * friction * dt);
			} else {
				accel = (int) (MathUtils.sin(pi_half - anglePos) * 10.0f * friction * dt);
			}
			if (velocityX > 0)
				velocityX = accel;
			else
				velocityX = accel + velocityX;
		} else if (x > maxX) {
			if (x >= maxX + sizeX && velocityX > 0) {
				velocityX = -velocityX;
				offsetX = (maxX + sizeX) << 16;
				x = maxX + sizeX;
			}
			// Mirror of the low side, measured from the outer edge maxX + sizeX, with signs
			// reversed so the push always points back toward maxX.
			float anglePos = pi_half*(maxX + sizeX - x) / sizeX;
			int accel;
			if (velocityX > 0) {
				accel = (int) (MathUtils.sin(anglePos) * 10.0f * friction * dt);
			} else {
				accel = (int) (MathUtils.sin(pi_half - anglePos) * 10.0f * friction * dt);
			}
			if (velocityX > 0) {
				velocityX -= accel;
			} else {
				velocityX = -accel;
			}
		} else {
			// Inside the range, friction shrinks the velocity toward zero and never flips its
			// sign; with friction 30 << 16 and dt 0.016 the step is about 31457, under half a
			// pixel.
			if (velocityX < 0) {
				velocityX += friction * dt;
				if (velocityX > 0)
					velocityX = 0;
			} else if (velocityX > 0) {
				velocityX -= friction * dt;
				if (velocityX < 0)
					velocityX = 0;
			}
		}
		// The final clamp keeps the offset within sizeX of the range even when one large step
		// would carry it past the edge.
		offsetX += velocityX;
		if (offsetX >> 16 > maxX + sizeX)
			offsetX = (maxX + sizeX) << 16;
		else if (offsetX >> 16 < minX - sizeX)
			offsetX = (minX - sizeX) << 16;
	}
	
	/**
	 * Same as slideX on the vertical axis, using minY, maxY, sizeY and velocityY.
	 */
	private final void slideY(float dt){
		int y = offsetY >> 16;
		
		final float pi_half = 1.5707964F;
		
		if (y < minY) {
			if (y <= minY - sizeY && velocityY < 0) {
				velocityY = -velocityY;
				offsetY = (minY - sizeY) << 16;
				y = minY - sizeY;
			}
			float anglePos = pi_half*(y - (minY - sizeY)) / sizeY;
			int accel;
			if (velocityY < 0) {
				accel = (int) (MathUtils.sin(anglePos) * 10.0f * friction * dt);
			} else {
				accel = (int) (MathUtils.sin(pi_half - anglePos) * 10.0f * friction * dt);
			}
			if (velocityY > 0)
				velocityY = accel;
			else
				velocityY = accel + velocityY;
		} else if (y > maxY) {
			if (y >= maxY + sizeY && velocityY > 0) {
				velocityY = -velocityY;
				offsetY = (maxY + sizeY) << 16;
				y = maxY + sizeY;
			}
			float anglePos = pi_half*(maxY + sizeY - y) / sizeY;
			int accel;
			if (velocityY > 0) {
				accel = (int) (MathUtils.sin(anglePos) * 10.0f * friction * dt);
			} else {
				accel = (int) (MathUtils.sin(pi_half - anglePos) * 10.0f * friction * dt);
			}
			if (velocityY > 0) {
				velocityY -= accel;
			} else {
				velocityY = -accel;
			}
		} else {
			if (velocityY < 0) {
				velocityY += friction * dt;
				if (velocityY > 0)
					velocityY = 0;
			} else if (velocityY > 0) {
				velocityY -= friction * dt;
				if (velocityY < 0)
					velocityY = 0;
			}
		}
		offsetY += velocityY;
		if (offsetY >> 16 > maxY + sizeY)
			offsetY = (maxY + sizeY) << 16;
		else if (offsetY >> 16 < minY - sizeY)
			offsetY = (minY - sizeY) << 16;
	}
	
	/**
	 * Moves the offset by the raw drag step and stops it at the outer edges; only the edge on the
	 * side the step moves toward is checked.
	 */
	private final void applyDelta(int dx,int dy){
		if (sizeX != 0) {
			offsetX += dx;
			final int x = offsetX >> 16;

			if (dx < 0) {
				if (x <= minX - sizeX)
					offsetX = (minX - sizeX) << 16;
			} else if (x >= maxX + sizeX)
				offsetX = (maxX + sizeX) << 16;
		}

		if (sizeY != 0) {
			offsetY += dy;
			final int y = offsetY >> 16;

			if (dy < 0) {
				if (y <= minY - sizeY)
					offsetY = (minY - sizeY) << 16;
			} else if (y >= maxY + sizeY)
				offsetY = (maxY + sizeY) << 16;
		}
	}

	/**
	 * Turns one drag step into fling velocity. Steps under 196608 (3 << 16, three pixels) are
	 * dropped and zero the velocity, so a slow or still finger leaves nothing to coast on. Bigger
	 * steps mark the axis as moved, which suppresses the click on release.
	 */
	private final void limitVelocity(int dx,int dy){
		if (Math.abs(dx) < 196608) {
			dx = 0;
		} else {
			movedX = true;
		}
		if (Math.abs(dy) < 196608) {
			dy = 0;
		} else {
			movedY = true;
		}
		if(dx == 0){
			velocityX = 0;
		} else {
			// A step against the current velocity zeroes it instead of subtracting, so reversing
			// direction starts a fresh fling; a step in the same direction adds on.
			if(dx<0){
				if(velocityX>0){
					velocityX = 0;
				} else {
					velocityX += dx;
				}
			} else {
				if(velocityX<0){
					velocityX = 0;
				} else {
					velocityX += dx;
				}
			}
		}
		
		if(dy == 0){
			velocityY = 0;
		} else {
			if(dy<0){
				if(velocityY>0){
					velocityY = 0;
				} else {
					velocityY += dy;
				}
			} else {
				if(velocityY<0){
					velocityY = 0;
				} else {
					velocityY += dy;
				}
			}
		}
		
		
		// Velocity is capped at 30 pixels per update in either direction.
		if (velocityX > 0) {
			if (velocityX >= 30 << 16) {
				velocityX = 30 << 16;
			}
		} else if (velocityX <= -(30 << 16)) {
			velocityX = -(30 << 16);
		}
		if (velocityY > 0) {
			if (velocityY >= 30 << 16) {
				velocityY = 30 << 16;
			}
		} else if (velocityY <= -(30 << 16)) {
			velocityY = -(30 << 16);
		}

		// With only horizontal scrolling on, a mostly vertical swipe still lends its magnitude to
		// the horizontal velocity, which keeps its own sign; the next block does the reverse for
		// vertical-only mode.
		if ((scrollMode & 2) == 0 && (scrollMode & 1) != 0) {
			if (Math.abs(velocityY) > Math.abs(velocityX)) {
				if (velocityX < 0) {
					velocityX = -Math.abs(velocityY);
				} else {
					velocityX = Math.abs(velocityY);
				}
			}
		}

		if ((scrollMode & 1) == 0 && (scrollMode & 2) != 0) {
			if (Math.abs(velocityY) < Math.abs(velocityX)) {
				if (velocityY < 0) {
					velocityY = -Math.abs(velocityX);
				} else {
					velocityY = Math.abs(velocityX);
				}
			}
		}
	}
	
	public final int getOffsetY() {
		return offsetY >> 16;
	}

	/**
	 * Coasting happens only after release; during a drag the offset moves only through onTouch.
	 */
	public final void update(float dt) {
		if (!dragging) {
			if (sizeX != 0) {
				slideX(dt);
			}
			if (sizeY != 0) {
				slideY(dt);
			}
		}
	}

	/**
	 * Clears motion and flags and makes the whole app screen the touch area; ranges, size and
	 * friction are kept.
	 */
	public final void reset(int mode) {
		scrollMode = mode;
		offsetX = 0;
		offsetY = 0;
		velocityX = 0;
		velocityY = 0;
		dragging = false;
		movedX = false;
		movedY = false;
		setBounds(0, 0, Gbd.graphics.getAppWidth(), Gbd.graphics.getAppHeight());
	}

	public final void setYRange(int minY, int maxY) {
		this.minY = minY;
		this.maxY = maxY;
	}

	public final void setBounds(int left, int top, int right, int bottom) {
		viewRect.left = left;
		viewRect.top = top;
		viewRect.right = right;
		viewRect.bottom = bottom;
	}

	public final void setListener(IScrollViewListenner listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouch(CCTouchEvent e) {
		boolean bResult = false;
		final float x = e.getX();
		final float y = e.getY();
		final int action = e.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// A down outside viewRect still starts a drag but returns false; points on the edges
			// count as inside.
			if (!(x > viewRect.right || x < viewRect.left || y > viewRect.bottom
					|| y < viewRect.top)) {
				bResult = true;
			}
			dragging = true;
			downPoint.x = (int) x;
			downPoint.y = (int) y;
			velocityX = 0;
			velocityY = 0;
			movedX = false;
			movedY = false;
			break;
		case MotionEvent.ACTION_UP:
			dragging = false;
			// A release without movement on the scrolled axes counts as a tap
			if ((scrollMode & 2) != 0 && (scrollMode & 1) != 0) {
				if (!movedX && !movedY && listener != null) {
					listener.onClick(x, y);
				}
			} else if((scrollMode & 2) != 0) {
				if (!movedY && listener != null)
					listener.onClick(x, y);
			} else if((scrollMode & 1) != 0) {
				if (!movedX && listener != null)
					listener.onClick(x, y);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				final int dx, dy;
				curPoint.x = (int) x;
				curPoint.y = (int) y;
				// The step is shifted into 16.16 so it matches the offset and velocity units.
				dx = (curPoint.x - downPoint.x)<<16;
				dy = (curPoint.y - downPoint.y)<<16;
				limitVelocity(dx,dy);
				applyDelta(dx,dy);
				downPoint.x = curPoint.x;
				downPoint.y = curPoint.y;
				bResult = true;
			}
			break;
		// Other actions are claimed without any change of state.
		default:
			bResult = true;
			break;
		}
		return bResult;
	}

	public final int getMinY() {
		return minY;
	}

	public final void setFriction(int v) {
		friction = v;
	}

	public final void setXRange(int minx, int maxx) {
		minX = minx;
		maxX = maxx;
	}

	public final void setSize(int x, int y) {
		sizeX = x;
		sizeY = y;
	}

	public static class CCPoint
	{
		public int x;
		public int y;

		final CCScrollView owner;
	
		public CCPoint(final CCScrollView owner){
			this.owner = owner;
			this.x = 0;
			this.y = 0;
		}
	}

	public static class CCRect
	{
		public int bottom;
		public int left;
		public int right;
		public int top;

		final CCScrollView owner;
	
		public CCRect(final CCScrollView owner){
			this.owner = owner;
		}
	}
}
