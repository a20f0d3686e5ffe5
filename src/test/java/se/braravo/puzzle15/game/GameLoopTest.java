/*
 * Drives the real game screen through Player: level 0 is a 3x3 board one move from solved, laid
 * out 1 2 3 / 4 5 6 / 7 0 8, with the gap as piece 0. Tests drag and tap tiles by dispatching
 * touch events at the pieces' drawn areas, advance the clock, and read private engine fields
 * through Player.field. Board positions are read as mBoard.get(column, row), so after 7 moves onto
 * the gap it sits at (1, 2).
 */
package se.braravo.puzzle15.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.braravo.host.Player;
import se.braravo.puzzle15.R;

@RunWith(RobolectricTestRunner.class)
public class GameLoopTest {

	private Player player;

	@Before
	public void launch() {
		player = Player.launch();
	}

	@Test
	public void startingALevelPutsTheBoardOnScreen() {
		player.startLevel(0);
		assertFalse(player.shown(R.id.dialogAnimator));
		// Nine pieces means eight tiles plus the gap piece.
		assertEquals(9, player.pieces().size());
		for (DrawablePiece piece : player.pieces()) {
			assertNotNull(Player.field(piece, "mPieceTextures"));
			// A width over 10 shows that the pieces were given real on-screen sizes, not left
			// empty.
			assertTrue(piece.getArea().width() > 10);
		}
		assertTrue(player.engine().isRunning());

		View gameView = ((ViewGroup) player.view(R.id.gameView)).getChildAt(0);
		// Shrinking the game view to three quarters of its height and then running the clock
		// checks that the on-screen controls are laid out again to fit inside the new bottom edge.
		gameView.layout(0, 0, gameView.getWidth(), gameView.getHeight() * 3 / 4);
		player.run(100);
		GameControls controls = (GameControls) Player.field(player.engine(), "mGameControls");
		assertTrue(controls.getArea().bottom <= gameView.getHeight());
	}

	@Test
	public void aTileNextToTheGapMovesOntoItAndOthersDoNot() {
		player.startLevel(0);
		// 1 2 3 / 4 5 6 / 7 0 8: tile 1 is not next to the gap.
		player.drag(1, 0);
		// A drag that is refused counts no move and leaves tile 1 at column 0, row 0.
		assertEquals(0, player.state().getNumMoves());
		assertEquals(1, player.state().mBoard.get(0, 0).getNumber());

		// Tile 7 is at column 0, row 2, next to the gap at column 1, row 2, so this drag succeeds.
		player.drag(7, 0);
		assertEquals(1, player.state().getNumMoves());
		assertEquals(7, player.state().mBoard.get(1, 2).getNumber());
		assertEquals(0, player.state().mBoard.get(0, 2).getNumber());
	}

	@Test
	public void withDragToMoveOffATapMovesTheTile() {
		// This changes only the in-memory settings, before the level starts.
		player.activity.getGameContext().getSettings().setDragToMove(false);
		player.startLevel(0);
		player.tap(1);
		assertEquals(1, player.state().mBoard.get(0, 0).getNumber());
		player.tap(7);
		assertEquals(1, player.state().getNumMoves());
		assertEquals(7, player.state().mBoard.get(1, 2).getNumber());
	}

	@Test
	public void aTapDoesNotMoveATileWhileDragToMoveIsOn() {
		player.startLevel(0);
		player.tap(7);
		assertEquals(0, player.state().getNumMoves());
		assertEquals(7, player.state().mBoard.get(0, 2).getNumber());
	}

	@Test
	public void gameTimeRunsWhilePlayingAndStandsStillWhilePaused() {
		player.startLevel(0);
		double before = player.state().getGameTime();
		player.run(3000);
		double playing = player.state().getGameTime();
		// 3000 ms of clock should add about 3.0 seconds of game time; the 0.2 tolerance covers the
		// 20 ms steps.
		assertEquals(3.0, playing - before, 0.2);

		player.back();
		assertTrue(player.shown(R.id.gamePaused_dialog));
		double paused = player.state().getGameTime();
		player.run(5000);
		// The paused dialog freezes game time exactly, so the tolerance is zero.
		assertEquals(paused, player.state().getGameTime(), 0.0);
	}

	@Test
	public void undoPutsTheBoardAndMovesBackAndDisablesItself() {
		player.startLevel(0);
		GameControls controls = (GameControls) Player.field(player.engine(), "mGameControls");
		GameButton undo = (GameButton) Player.field(controls, "mUndoButton");
		assertFalse(undo.isEnabled());

		// Tile 5 is at column 1, row 1, directly above the gap at column 1, row 2.
		player.drag(5, 0);
		assertEquals(1, player.state().getNumMoves());
		assertTrue(undo.isEnabled());

		// The undo button is drawn by the engine rather than being a View, so it is pressed with
		// touch events at the centre of its area.
		player.touch(android.view.MotionEvent.ACTION_DOWN, undo.getArea().centerX(), undo.getArea().centerY());
		player.touch(android.view.MotionEvent.ACTION_UP, undo.getArea().centerX(), undo.getArea().centerY());
		player.run(500);
		assertEquals(0, player.state().getNumMoves());
		assertEquals(5, player.state().mBoard.get(1, 1).getNumber());
		assertEquals(0, player.state().mBoard.get(1, 2).getNumber());
		assertFalse(undo.isEnabled());

		// A new GameControls given a width of 320 checks the undo button's fixed offsets of 218
		// and 10 from the controls' top-left corner, independent of the running screen.
		GameControls fresh = new GameControls(player.activity);
		fresh.setWidth(320);
		undo = (GameButton) Player.field(fresh, "mUndoButton");
		assertEquals(fresh.getArea().left + 218, undo.getArea().left, 0.5f);
		assertEquals(fresh.getArea().top + 10, undo.getArea().top, 0.5f);
	}
}
