package se.braravo.puzzle15.game;

import android.graphics.RectF;

import se.braravo.android.gfx.RectFE;

/**
 * Moves a drawable piece
 */
public class DragedPiece {
	/**
	 * Game listener
	 */
	private PlayListener mPlayListener;
	/**
	 * The drag area
	 */
	private RectFE mDestination = new RectFE();
	/**
	 * Area of the dragged piece at drag start.
	 */
	private RectFE mOrigin = new RectFE();
	/**
	 * The empty piece the dragged piece moves to
	 */
	private DrawablePiece mTarget;
	/**
	 * The piece being dragged
	 */
	private DrawablePiece mPiece;
	/**
	 * Set to true while a piece is dragged
	 */
	private boolean mDraging;
	/**
	 * The position from where the drag started
	 */
	private float mStartDragX;
	private float mStartDragY;
	/**
	 * Canceled by the user
	 */
	private boolean mDragCanceled;
	/**
	 * Set to true when animating the move try
	 */
	private boolean mAnimateToDestination;
	/**
	 * Animation speed
	 */
	private float mAnimationSpeed;

	/**
	 * Create a new draged piece instance
	 * @param playListener Game listener (listener on game events)
	 */
	public DragedPiece(PlayListener playListener, float animationSpeed) {
		mPlayListener = playListener;
		mAnimationSpeed = animationSpeed;
	}

	/**
	 * Update the animation speed
	 * @param value The new animation speed
	 */
	public void setAnimationSpeed(float value) {
		mAnimationSpeed = value;
	}
	
	/**
	 * Clears the dragger
	 */
	public void clear() {
		// mTarget is left as is until the next startDrag replaces it.
		mDraging = false;
		mPiece = null;
		mDragCanceled = false;
		mAnimateToDestination = false;
	}

	/**
	 * Keeps the drag status
	 * @return Returns true if currently drags a piece
	 */
	public boolean isDraging() {
		return mDraging;
	}
	
	/**
	 * Start board piece drag
	 * @param piece The piece being dragged
	 * @param target The empty space on the board
	 * @param x The position from where the drag started
	 * @param y The position from where the drag started
	 */
	public void startDrag(DrawablePiece piece, DrawablePiece target, float x, float y) {
		// Ignored while a drag is still running or animating.
		if (!mDraging) {
			mDragCanceled = false;
			mDestination.set(target.getArea());
			mOrigin.set(piece.getArea());
			mPiece = piece;
			mTarget = target;
			mAnimateToDestination = false;
			mStartDragX = x;
			mStartDragY = y;
			mDraging = true;
		}
	}

	/**
	 * The user drags a piece
	 * @param x New position
	 * @param y New position
	 */
	public void dragTo(float x, float y) {
		if (mDraging 
				&& mPiece != null 
				&& !mDragCanceled 
				&& !mAnimateToDestination) {

			// Follows the finger's offset from the drag start, clamped between origin and
			// destination on each axis. With origin left 100 and destination left 230, a 50 px
			// move gives 150 and a 200 px move gives 230.
			x = x - mStartDragX + mOrigin.left;
			y = y - mStartDragY + mOrigin.top;

			x = limit(x, mOrigin.left, mDestination.left);
			y = limit(y, mOrigin.top, mDestination.top);
			
			mPiece.getArea().offsetTo(x, y);
		}
	}

	/**
	 * User have finished the drag operation
	 */
	public void completeDrag() {
		if (mDraging 
				&& mPiece != null 
				&& !mDragCanceled 
				&& !mAnimateToDestination) {
			// Completing and cancelling exclude each other; whichever comes first wins.
			mAnimateToDestination = true;
		}
	}

	/**
	 * User have canceled the drag operation
	 */
	public void cancelDrag() {
		if (mDraging 
				&& mPiece != null 
				&& !mAnimateToDestination
				&& !mDragCanceled) {
			mDragCanceled = true;
		}
	}
	
	/**
	 * Checks if the current drag position is close enough to the destination
	 * @return Returns true if the piece covers enough of the destination
	 */
	public boolean isOnDestination() {
		// Needs mPiece, so call only while dragging.
		return mDestination.intersects(mPiece.getArea(), 0.5);
	}
	
	/**
	 * Updates the drag and move logic
	 * @param elapsedTime Time since last update
	 */
	public void update(double elapsedTime) {

		if (mDraging && mPiece != null) {

			if (!mDragCanceled) {

				if (mAnimateToDestination) {

					if (movePieceTo(mDestination, elapsedTime)) {
						// Snaps the dragged piece into the empty cell and the empty piece into the
						// old place, then reports the board position.
						mPiece.getArea().offsetTo(mDestination.left, mDestination.top);
						mTarget.getArea().offsetTo(mOrigin.left, mOrigin.top);
						mDraging = false;
						
						if (mPlayListener != null) {
							mPlayListener.onPlay(mPiece.getPiece().getBoardX(), mPiece.getPiece().getBoardY());
						}
						

					}
				}
			} else {
				if (movePieceTo(mOrigin, elapsedTime)) {
					mPiece.getArea().offsetTo(mOrigin.left, mOrigin.top);
					// mPiece is kept, but getBoardX and getBoardY return -99 from now on.
					mDraging = false;
					
					if (mPlayListener != null) {
						mPlayListener.onPlayCancelled();
					}
				}
			}
		}
	}
		
	/**
	 * Move a board piece to a position
	 * @param position The target position
	 * @param elapsedTime The time since we lat called this method
	 * @return Returns true when the board piece is at the new position
	 */
	private boolean movePieceTo(RectF position, double elapsedTime) {
		float x = position.left  - mPiece.getArea().left;
		float y = position.top - mPiece.getArea().top;
			
		// Within 10 px on both axes the piece counts as arrived and the caller snaps it. Otherwise
		// each axis moves speed × elapsed, capped so it never overshoots. Speed 1000 and 0.016 s
		// gives 16 px.
		if (Math.abs(x) > 10 || Math.abs(y) > 10) {
			
			x = Math.signum(x) * mAnimationSpeed * (float) elapsedTime;
			y = Math.signum(y) * mAnimationSpeed * (float) elapsedTime;
			
			if (Math.abs(x) > Math.abs(position.left  - mPiece.getArea().left)) {
				x = position.left  - mPiece.getArea().left;
			}
			
			if (Math.abs(y) > Math.abs(position.top - mPiece.getArea().top)) {
				y = position.top - mPiece.getArea().top;
			}
			
			mPiece.getArea().offset(x, y);
		} else {

			return true;
		}
		
		return false;
	}
	
	/**
	 * X position on the board of the piece being moved
	 * @return Board x coordinate
	 */
	public int getBoardX() {
		if (mDraging && mPiece != null) {
			return mPiece.getPiece().getBoardX();
		}
		// -99 means no piece is being dragged.
		return -99;
	}

	/**
	 * Y position on the board of the piece being moved
	 * @return Board Y coordinate
	 */
	public int getBoardY() {
		if (mDraging && mPiece != null) {
			return mPiece.getPiece().getBoardY();
		}
		return -99;
	}
	
	


	
	/**
	 * Checks if the user has swiped the current piece rather than press drag and release.
	 * @param time Total time used for the drag operation
	 * @return True is the user has swiped the current piece
	 */
	public boolean swiped(double time) {
		// A swipe is a release within 0.3 s where each axis moved in the same direction as the
		// target lies. On an axis the target does not move along, dragTo's clamping keeps movement
		// at zero, so signs match.
		if (time < 0.3) {
			float touchX = mPiece.getArea().centerX() - mOrigin.centerX();
			float touchY = mPiece.getArea().centerY() - mOrigin.centerY();
			float targetX = mDestination.centerX() - mOrigin.centerX();
			float targetY = mDestination.centerY() - mOrigin.centerY();
					
			if (Math.signum(touchX) == Math.signum(targetX) &&  Math.signum(touchY) == Math.signum(targetY)) {
				return true;
			} 
		}
		
		return false;
	}

	
	/**
	 * Limits the value between a minimum and a maximum value, if the value is smaller than the minimum value return the minimum value. 
	 * If the value is greater than the maximum value return the maximum value.
	 * @param value The limit input value
	 * @param minValue The minimum value allowed
	 * @param maxValue The maximum value allowed
	 * @return The limited value
	 */
	private float limit(float value, float minValue, float maxValue) {
		// Bounds may come in either order, since the destination can lie on either side of the
		// origin.
		if (minValue > maxValue) {
			float tmp = maxValue;
			maxValue = minValue;
			minValue = tmp;
		}
		
		if (value < minValue) {
			return minValue;
		} else if (value > maxValue) {
			return maxValue;
		} else {
			return value;
		}
	}
	
}
