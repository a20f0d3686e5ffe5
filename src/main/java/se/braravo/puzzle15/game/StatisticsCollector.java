/*
 * Loads the stored statistics and, when the game has finished, records it and saves the statistics
 * back.
 */
package se.braravo.puzzle15.game;

import android.content.Context;

/**
 * Records finished games into the stored player statistics.
 */
public class StatisticsCollector
{
	public static void collectStatistics(Context aContext, GameState aGame)
	{
		GameStatistics stats = GameStatistics.load(aContext);
		
		if (aGame.isGameOver())
		{
			// A resigned game counts as played but not as completed.
			stats.recordGame(!aGame.isResigned(), aGame.getGameTime(), aGame.getNumMoves(), aGame.getScore());
			stats.save(aContext);
		}
	}
}
