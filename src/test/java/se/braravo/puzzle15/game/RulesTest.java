/*
 * Plain JUnit checks of the game model, without Robolectric. They cover which moves a board
 * accepts and when it counts as complete, the ordering of actions by score, how a game's score and
 * clock behave before and after it ends, how statistics average and keep best values, and the
 * overlap rule that decides when a dragged tile lands on the gap.
 */
package se.braravo.puzzle15.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import se.braravo.android.gfx.RectFE;

public class RulesTest {

	@Test
	public void onlyATileNextToTheGapMovesAndOrderCompletesTheBoard() {
		// The array is read row by row, so the gap is at column 1, row 2.
		GameBoard board = new GameBoard(new int[] { 1, 2, 3, 4, 5, 6, 7, 0, 8 });
		assertFalse(board.isPlayable(0, 0));
		assertFalse(board.move(0, 0));
		// Column 3 lies outside a 3-wide board, so the move is refused.
		assertFalse(board.move(3, 2));
		assertFalse(board.isCompleted());

		// The copy is taken before the move, so the last check shows the two boards are
		// independent.
		GameBoard copy = board.createCopy();
		// Moving tile 8 from column 2, row 2 into the gap completes the board.
		assertTrue(board.move(2, 2));
		assertTrue(board.isCompleted());
		assertEquals(8, board.get(1, 2).getNumber());
		assertTrue(board.get(1, 2).isInPlace());
		assertEquals(0, copy.get(1, 2).getNumber());
	}

	@Test
	public void actionsSortWithTheHighestScoreFirst() {
		List<GameAction> actions = new ArrayList<GameAction>();
		for (double score : new double[] { 0.6, 0, 1.2 }) {
			GameAction action = new GameAction(0, 0);
			action.setScore(score);
			actions.add(action);
		}
		// The comparator sorts in descending order, so the 0 score ends up last.
		Collections.sort(actions, new GameActionComparator());
		assertEquals(1.2, actions.get(0).getScore(), 0.0);
		assertEquals(0.6, actions.get(1).getScore(), 0.0);
	}

	@Test
	public void onlyAFinishedUnresignedGameScores() {
		GameState game = new GameState(new int[] { 1, 2, 3, 4, 5, 6, 7, 0, 8 }, 0, 1000, 1.0);
		game.increaseTime(10.5);
		game.increaseMoves();
		// An unfinished game scores 0, even after time and moves are counted.
		assertEquals(0, game.getScore());

		game.mBoard.move(2, 2);
		game.refresh();
		assertTrue(game.isGameOver());
		// One move and 10.5 s give 1000 - (int)2.5 - (int)15.75 = 1000 - 2 - 15 = 983.
		assertEquals(1000 - 2 - 15, game.getScore());
		game.increaseTime(100);
		// Once the game is over, added time is ignored.
		assertEquals(10.5, game.getGameTime(), 0.0);

		GameState slow = new GameState(new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 0 }, 0, 10, 1.0);
		slow.increaseTime(100);
		slow.refresh();
		// With 10 as the third argument, 10 - 1.5*100 would be negative, so the score is 0.
		assertEquals(0, slow.getScore());

		GameState resigned = new GameState(new int[] { 1, 2, 3, 4, 5, 6, 7, 0, 8 }, 0, 1000, 1.0);
		resigned.resign();
		assertTrue(resigned.isGameOver());
		// Resigning ends the game but gives 0 points.
		assertEquals(0, resigned.getScore());
	}

	@Test
	public void statisticsAverageCompletedGamesAndKeepTheBest() {
		GameStatistics stats = new GameStatistics();
		stats.recordGame(true, 40, 20, 500);
		stats.recordGame(false, 5, 1, 0);
		stats.recordGame(true, 70, 10, 300);
		assertEquals(3, stats.getNumPlayedGames());
		assertEquals(2, stats.getNumCompletedGames());
		// The averages count only completed games: (40+70)/2 = 55 s, (20+10)/2 = 15 moves,
		// (500+300)/2 = 400 points.
		assertEquals(55.0, stats.getAverageCompletionTime(), 1e-9);
		assertEquals(15.0, stats.getAverageCompletionMoves(), 1e-9);
		assertEquals(400.0, stats.getAverageScore(), 1e-9);
		assertEquals(40.0, stats.getBestCompletionTime(), 0.0);
		assertEquals(10, stats.getBestCompletionMoves());
		assertEquals(500, stats.getBestScore());
		// Two of three games completed gives 66.67 percent.
		assertEquals(200.0 / 3, stats.getCompletionPercentage(), 1e-9);
	}

	@Test
	public void aDraggedTileCountsAsOnTheGapFromHalfItsArea() {
		RectFE gap = new RectFE(100, 0, 200, 100);
		// A 50-wide overlap is exactly half of the 100-wide gap and counts, while 40 does not.
		assertTrue(gap.intersects(new RectFE(50, 0, 150, 100), 0.5));
		assertFalse(gap.intersects(new RectFE(40, 0, 140, 100), 0.5));
		// Rectangles that only touch at an edge do not intersect, even with a 0.0 threshold.
		assertFalse(gap.intersects(new RectFE(200, 0, 300, 100), 0.0));
	}
}
