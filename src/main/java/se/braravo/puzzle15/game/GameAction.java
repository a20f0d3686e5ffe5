package se.braravo.puzzle15.game;

/**
 * Describes a AI game action. The action represents a move and the expected performance.
 */
public class GameAction {
	/**
	 * The action play position
	 */
	private int mX;
	/**
	 * The action play position
	 */
	private int mY;
	/**
	 * The total expected score
	 */
	private double mScore = 0;
	/**
	 * Marks the score as valid. The score starts at 0 and stays unset until set or added, so a
	 * real zero can be told apart from none.
	 */
	private boolean mScoreSet = false;
	
	/**
	 * Create a new game action
	 * @param x The action move
	 * @param y The action move
	 */
	public GameAction(int x, int y) {
		mX = x;
		mY = y;
	}
	
	/**
	 * The action x coordinate
	 * @return The move position x
	 */
	public int getX() {
		return mX;
	}

	/**
	 * The action y coordinate
	 * @return The move position y
	 */
	public int getY() {
		return mY;
	}
	
	/**
	 * Set the expected score for this action
	 * @param score The score
	 */
	public void setScore(double score) {
		mScore = score;
		mScoreSet = true;
	}
	
	/**
	 * Get the expected score for this action
	 * @return The score
	 */
	public double getScore() {
		return mScore;
	}
	
	/**
	 * Add a score to the total score
	 * @param score The score
	 * @see #setScore(double)
	 */
	public void addScore(double score) {
		// Also marks the score set, adding onto 0 when none was set first.
		mScore += score;
		mScoreSet = true;
	}
	
	/**
	 * Indicates that the score value has been assigned
	 * @return Returns true if a score has been assigned to this action.
	 */
	public boolean isScoreSet() {
		return mScoreSet;
	}
}
