/*
 * Wraps the current GameState and level for the engine. play applies a legal move, counts it and
 * checks whether the game has ended, and it notifies the PlayListener once the game is over. The
 * class also supplies the level's record time and moves for display.
 */
package se.braravo.puzzle15.game;

import se.braravo.puzzle15.levels.Level;

public class P15_Game implements DiscAssignListener, GameStateProxy
{
	private GameState mGameState;
	private Level mLevel;
	private PlayListener mPlayListener;
	private double mBestTimeOnLevel = -1;
	private int mBestMovesOnLevel = -1;
	private boolean mHighscoreRecordExists = false;
	
	public P15_Game()
	{
		mGameState = new GameState();
	}
	
	public void setGameState(GameState gameState, Level level)
	{
		mGameState = gameState;
		mLevel = level;
		mHighscoreRecordExists = false;
		// Without level data, the record time and moves keep their previous values while
		// recordExists turns false. A record exists once the level has been completed at least
		// once.
		if (mLevel != null && mLevel.getLevelData() != null)
		{
			mBestTimeOnLevel = mLevel.getLevelData().getBestTime();
			mBestMovesOnLevel = mLevel.getLevelData().getBestMoves();
			mHighscoreRecordExists = mLevel.getLevelData().mCompletedTimes > 0;
		}
	}
	
	public void updateTime(double aDeltaTime)
	{
		// Time stops counting once the game is over.
		if (!mGameState.isGameOver())
			mGameState.increaseTime(aDeltaTime);
	}
	
	public boolean isGameOver()
	{
		return mGameState.isGameOver();
	}
	public boolean isResigned()
	{
		return mGameState.isResigned();
	}
	
	public void setPlayListener(PlayListener playListener)
	{
		mPlayListener = playListener;
	}
	
	private void refresh()
	{
		mGameState.refresh();
		if (mGameState.isGameOver() && mPlayListener != null)
			mPlayListener.onGameOver();
	}

	public boolean play(int aRow, int aColumn)
	{
		boolean result = false;		
		// Returns true only when the square is playable and the board accepts the move. Only then
		// is the move counted and the end of the game checked.
		if (mGameState.mBoard.isPlayable(aRow, aColumn))
		{
			if (mGameState.mBoard.move(aRow, aColumn))
			{
				mGameState.increaseMoves();
				refresh();
				result = true;
			}
		}
		return result;	
	}
	
	public void resign()
	{
		mGameState.resign();
		refresh();
	}
	
	@Override
	public GameBoard getBoard()
	{
		return mGameState.mBoard;
	}

	@Override
	public double getGameTime()
	{
		return mGameState.getGameTime();
	}
	
	public void restore(GameBoard aBoard, int aMoves)
	{
		// Replaces the board and move count without calling refresh, so no game-over check or
		// listener call happens.
		mGameState.mBoard = aBoard;
		mGameState.setNumMoves(aMoves);
	}

	public GameState getGameState()
	{
		return mGameState;
	}
	
	@Override
	public int getNumMoves()
	{
		return mGameState.getNumMoves();
	}

	@Override
	public double getRecordTime()
	{
		return mBestTimeOnLevel;
	}

	@Override
	public int getRecordMoves()
	{
		return mBestMovesOnLevel;
	}

	@Override
	public boolean recordExists()
	{
		return mHighscoreRecordExists;
	}
}
