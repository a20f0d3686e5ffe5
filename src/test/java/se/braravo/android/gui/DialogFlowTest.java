/*
 * Robolectric tests that drive the app through a Player helper. They cover splash to main menu,
 * opening the score, instructions and about screens and coming back with back, starting unlocked
 * and locked levels, leaving a finished or paused game, the quit question, and a left swipe. Each
 * test starts from Player.start or Player.launch, then checks which views are shown by id and
 * whether the engine is running.
 */
package se.braravo.android.gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import se.braravo.host.Player;
import se.braravo.puzzle15.R;

@RunWith(RobolectricTestRunner.class)
public class DialogFlowTest {

	/**
	 * The buttons the main menu must show. Each assertion's message is the id's resource entry
	 * name, so a failure names the missing button.
	 */
	private static final int[] MENU = { R.id.menuButton_resume, R.id.menuButton_play, R.id.menuButton_score,
			R.id.menuButton_instructions, R.id.menuButton_about, R.id.menuButton_quit };

	private static void assertMenuShown(Player player) {
		for (int id : MENU) {
			assertTrue(player.activity.getResources().getResourceEntryName(id), player.shown(id));
		}
	}

	@Test
	public void theSplashLeadsToTheMainMenu() {
		// The choreographer is paused before start, so the state right after launch, with the logo
		// up and no menu, can be checked.
		ShadowChoreographer.setPaused(true);
		Player player = Player.start();
		assertTrue(player.shown(R.id.logoFrame));
		assertFalse(player.shown(R.id.menuButton_play));

		player.runUntilShown(R.id.menuButton_play);
		assertMenuShown(player);
		assertFalse(player.shown(R.id.logoFrame));
	}

	@Test
	public void scoreInstructionsAndAboutOpenAndBackReturnsToTheMenu() {
		// Each pair is a menu button and a view shown only on that button's screen. Each round
		// begins from a fresh launch.
		int[][] screens = { { R.id.menuButton_score, R.id.score_playedGames },
				{ R.id.menuButton_instructions, R.id.instructionsContent },
				{ R.id.menuButton_about, R.id.versionTextView } };
		for (int[] screen : screens) {
			Player player = Player.launch();
			player.click(screen[0]);
			assertTrue(player.shown(screen[1]));
			player.back();
			assertFalse(player.shown(screen[1]));
			assertMenuShown(player);
			player.click(R.id.menuButton_play);
			assertTrue(player.shown(R.id.levelsList));
		}
	}

	@Test
	public void anUnlockedLevelStartsAndALockedOneDoesNot() {
		Player player = Player.launch();
		player.click(R.id.menuButton_play);
		// Row 1 is expected to be locked: the level list stays and the engine does not start.
		player.clickRow(1);
		assertTrue(player.shown(R.id.levelsList));
		assertFalse(player.engine().isRunning());

		// Row 0 is expected to start the game, with both the dialog animator and the dialog view
		// off screen.
		player.clickRow(0);
		assertFalse(player.shown(R.id.dialogAnimator));
		assertFalse(player.shown(R.id.dialogView));
		assertTrue(player.engine().isRunning());
	}

	@Test
	public void aFinishedOrLeftGameReturnsToAListThatTakesClicks() {
		Player player = Player.launch();
		player.winFirstLevel();
		player.click(R.id.gameResults_buttonContinue);
		assertTrue(player.shown(R.id.levelsList));
		assertFalse(player.engine().isRunning());
		player.clickRow(0);
		assertTrue(player.engine().isRunning());

		// Back during play is expected to open the paused screen, whose go-back button returns to
		// the level list.
		player.back();
		player.click(R.id.gamePaused_goBackButton);
		assertTrue(player.shown(R.id.levelsList));
		assertFalse(player.engine().isRunning());
		player.clickRow(0);
		assertFalse(player.shown(R.id.dialogAnimator));
		assertTrue(player.engine().isRunning());
	}

	@Test
	public void theQuitQuestionKeepsTheMenuOnNoAndFinishesOnYes() {
		Player player = Player.launch();
		player.back();
		assertTrue(player.shown(R.id.gameQuit_popup));
		player.click(R.id.gameQuit_no);
		assertFalse(player.shown(R.id.gameQuit_popup));
		assertMenuShown(player);
		assertFalse(player.activity.isFinishing());

		player.click(R.id.menuButton_quit);
		assertTrue(player.shown(R.id.gameQuit_popup));
		player.click(R.id.gameQuit_yes);
		assertTrue(player.activity.isFinishing());
	}

	@Test
	public void aLeftSwipeOnTheMenuOpensTheLevelList() {
		Player player = Player.launch();
		int width = player.activity.getWindow().getDecorView().getWidth();
		// The touch goes from 10 px inside the right edge to 10 px from the left. That is far more
		// than the quarter of the width that DialogManager's swipe listener needs.
		player.touch(MotionEvent.ACTION_DOWN, width - 10, 20);
		player.touch(MotionEvent.ACTION_UP, 10, 20);
		player.run(1000);
		assertTrue(player.shown(R.id.levelsList));
	}
}
