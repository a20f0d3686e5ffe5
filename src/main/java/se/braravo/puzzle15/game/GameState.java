package se.braravo.puzzle15.game;

import java.io.Serializable;

/**
 * Keeps gameState information, this is used to communicate state of the current game.
 */
public class GameState implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	/** The blocks and their current positions. */
	public GameBoard mBoard;

	/** The game state (draw calls should use this information). */
	private boolean mGameOver = false;

	/** The score factor. */
	private double mScoreWithdrawFactor;
	
	/** The game time in seconds. */
	private double mGameTime = 0;
	
	/** The number of moves made during the game. */
	private int mNumMoves;
	
	/** Indicator if the game has been given up. */
	private boolean mResigned = false;
	
	/** Id of the level that matches this state board */
	private int mLevelId = -1;
	
	/** The base score. */
	private int mBaseScore = 1000000;
	
	/**
	 * Constructor, creates a default 4x4 game board.
	 */
	public GameState()
	{
		// The level id stays -1 and the withdraw factor 0, so a won game scores the full base of
		// 1000000.
		mBoard = new GameBoard();
	}
	
	/**
	 * Constructor, adds all pieces to the current board.
	 * @param pieceNumbers The numbers of the board pieces, row by row.
	 */
	public GameState(int[] pieceNumbers, int levelId, int baseScore, double scoreWithdrawFactor)
	{
		mBoard = new GameBoard(pieceNumbers);
		mLevelId = levelId;
		mBaseScore = baseScore;
		mScoreWithdrawFactor = scoreWithdrawFactor;
	}
	
	/**
	 * Signals if game is over (won/lost/quit) or not.
	 */
	public boolean isGameOver()
	{
		return mGameOver;
	}
	
	/**
	 * Set the game as over.
	 */
	public void setGameOver()
	{
		mGameOver = true;
	}

	/**
	 * Returns TRUE if the game has been started (game time has passed).
	 */
	public boolean isStarted()
	{
		// This is based on time only; moves made before any time is added do not count as started.
		return mGameTime > 0;
	}
	
	/**
	 * Get the current game time.
	 */
	public double getGameTime()
	{
		return mGameTime;
	}
	
	/**
	 * Returns the number of moves made during the current game.
	 */
	public int getNumMoves()
	{
		return mNumMoves;
	}
	
	/**
	 * Increase game time, only increased if game is going.
	 */
	public void increaseTime(double time)
	{
		// Time stops once the game is over.
		if (mGameOver == false)
		{
			mGameTime += time;
		}
	}
	
	/**
	 * Increase with one move.
	 */
	public void increaseMoves()
	{
		// This counts independently of GameBoard.move; the caller decides when a move counts.
		mNumMoves +=1;
	}
	
	/**
	 * Check if the game is over, sets the mGameOver flag to be true if resigned or the board is completed.
	 */
	public void checkGameOver()
	{
		if (mResigned == true)
		{
			mGameOver = true;
		}
		else if (mBoard.isCompleted() == true)
		{
			mGameOver = true;
		}
	}
	
	/**
	 * Refreshes the board if needed and updates whether or not the game is over.
	 */
	public void refresh()
	{
		// The completion check runs only once after each move, since only GameBoard.move clears
		// the flag.
		if (mBoard.isRefreshed() == false)
		{
			mBoard.refresh();		
			checkGameOver();
		}
	}
	
	/**
	 * Resign (give up game).
	 */
	public void resign()
	{
		mResigned = true;
		mGameOver = true;
	}
	
	/**
	 * Returns the id of the level, may not be known.
	 */
	public int getLevelId()
	{
		return mLevelId;
	}
	
	/**
	 * Returns the state of the mResigned flag.
	 */
	public boolean isResigned()
	{
		return mResigned;
	}

	/**
	 * Returns the number of points of the level depending on game time and number of moves.
	 */
	public int getScore()
	{
		// Each deduction is truncated on its own. Base 1000000, factor 100, 50 moves and 120 s
		// give 1000000 - 12500 - 18000 = 969500.
		int score = mBaseScore	- (int)(2.5 * mScoreWithdrawFactor * (double)mNumMoves) 
								- (int)(1.5 * mScoreWithdrawFactor * mGameTime);
		if (score < 0)
		{
			score = 0;
		}
		
		// Only a game that is over and not resigned scores; otherwise the result is 0.
		if (mGameOver == false || mResigned == true)
		{
			score = 0;
		}
		
		return score;
	}
	
	public void setNumMoves(int numMoves)
	{
		mNumMoves = numMoves;
	}
}
