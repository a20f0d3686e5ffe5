package se.braravo.puzzle15.game;

/**
 * The animation executor
 */
public abstract class DiscAnimator {

	/**
	 * If set to true the animator has completed the execution
	 */
	private boolean mFinished = false;
	
	/**
	 * Set to true when the animation finish
	 * @return Returns the finished status
	 */
	public boolean isFinished() {
		return mFinished;
	}
	
	/**
	 * Flags the animation as complete
	 */
	public void setFinished() {
		// Nothing in this class clears the flag again.
		mFinished = true;
	}
	
	/**
	 * Update a frame to the execution
	 * @param elapsedTime The elapsed time since last call
	 */
	public abstract void update(double elapsedTime);
	
}
