/*
 * Plays whole scenarios through the real activity. These cover winning a level and where the
 * results show up, pausing and continuing, saving on go back and when the app is left, and
 * settings that persist and change play. Also covered are the sound resources, resigning,
 * resetting statistics and the instructions. Each test starts at the main menu via Player.launch,
 * and several tests seed storage directly before opening a screen, so what is shown must come from
 * what was saved.
 */
package se.braravo.puzzle15.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.SoundPool;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import se.braravo.host.Player;
import se.braravo.puzzle15.R;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private Player player;

	@Before
	public void launch() {
		player = Player.launch();
	}

	private String text(int id) {
		// The cast fails if the id is missing from the current screen or is not a TextView.
		return ((TextView) player.view(id)).getText().toString();
	}

	@Test
	public void winningALevelShowsTheResultsAndRecordsThem() {
		player.startLevel(0);
		// Running 4 seconds first gives the result a nonzero play time.
		player.run(4000);
		player.drag(8, 0);
		player.runUntilShown(R.id.gameResults_dialog);

		GameState game = player.state();
		// Seconds are truncated, matching what the results and score screens show.
		int seconds = (int) game.getGameTime();
		// Score is 1000 minus (int)(2.5 per move) minus (int)(1.5 per second); with one move and,
		// say, 4.3 s, that gives 1000 - 2 - 6 = 992.
		int points = 1000 - (int) (2.5 * 1) - (int) (1.5 * game.getGameTime());
		assertEquals(points, game.getScore());
		assertEquals("Level completed!", text(R.id.gameResults_generalResult));
		assertEquals("Moves: 1", text(R.id.gameResults_numberOfMoves));
		assertEquals("Time: 0 min " + seconds + " s", text(R.id.gameResults_timePlayed));
		assertEquals("Points: " + points + " points", text(R.id.gameResults_totalPoints));
		String[] greetings = player.activity.getResources().getStringArray(R.array.gameresults_completed);
		assertTrue(Arrays.asList(greetings).contains(text(R.id.gameResults_greeting)));
		assertEquals("First completion of this level!", text(R.id.gameResults_highscore));
		assertEquals("Next level unlocked!", text(R.id.gameResults_unlocked));

		((EditText) player.view(R.id.gameResults_playerName)).setText("Ann");
		player.click(R.id.gameResults_buttonContinue);
		assertTrue(player.shown(R.id.levelsList));
		assertTrue(player.texts().contains("Ann"));
		assertTrue(player.texts().contains("1 moves"));
		assertTrue(player.texts().contains(points + " points"));
		assertTrue(player.texts().contains("Easy 3x3"));
		assertEquals("Ann", player.activity.getGameContext().getLevelManager().getLevelByIndex(0).getLevelData()
				.getHighscoreEntry(0).getName());

		player.back();
		player.click(R.id.menuButton_score);
		assertEquals("1", text(R.id.score_playedGames));
		assertEquals("1", text(R.id.score_completedGames));
		assertEquals("" + points, text(R.id.score_bestScore));
		assertEquals("1", text(R.id.score_bestMoves));
		// The "0:0" prefix holds because the game lasts only a few seconds, so seconds is a single
		// digit, for example 0:04.
		assertEquals("0:0" + seconds, text(R.id.score_bestTime));
	}

	@Test
	public void continueResumesTheClock() {
		player.startLevel(0);
		player.back();
		double paused = player.state().getGameTime();
		player.click(R.id.gamePaused_continueButton);
		assertFalse(player.shown(R.id.gamePaused_dialog));
		player.run(2000);
		// 2000 ms of clock should add about 2 seconds; more than 1.5 shows the clock resumed.
		assertTrue(player.state().getGameTime() > paused + 1.5);
	}

	@Test
	public void goBackSavesTheGameAndResumeContinuesIt() {
		player.startLevel(0);
		player.drag(5, 0);
		player.run(2000);
		double time = player.state().getGameTime();
		player.back();
		player.click(R.id.gamePaused_goBackButton);
		assertTrue(player.shown(R.id.levelsList));
		// After going back, the game is saved and the engine stopped.
		assertFalse(player.engine().isRunning());

		player.back();
		player.click(R.id.menuButton_resume);
		assertFalse(player.shown(R.id.dialogAnimator));
		assertTrue(player.engine().isRunning());
		assertEquals(1, player.state().getNumMoves());
		// Tile 5 is now at column 1, row 2, where the gap was before the drag, so the saved board
		// was restored.
		assertEquals(5, player.state().mBoard.get(1, 2).getNumber());
		assertTrue(player.state().getGameTime() >= time);
	}

	@Test
	public void settingsShowTheStoredChoicesAndTheGameUsesChanges() {
		// The setting is saved before a new launch so the new activity reads it from storage.
		P15_Settings quiet = P15_Settings.load(player.activity);
		quiet.setPlaySounds(false);
		quiet.save(player.activity);
		player = Player.launch();
		player.startLevel(0);
		player.back();
		player.click(R.id.gamePaused_settingsButton);
		CheckBox sounds = player.view(R.id.gameSettings_playSounds);
		CheckBox drag = player.view(R.id.gameSettings_dragToMove);
		assertFalse(sounds.isChecked());
		// Drag-to-move is on unless it is stored otherwise.
		assertTrue(drag.isChecked());

		drag.performClick();
		sounds.performClick();
		// Closing the popup saves the toggled choices, which is checked by reloading.
		player.click(R.id.gameSetting_closeButton);
		P15_Settings stored = P15_Settings.load(player.activity);
		assertFalse(stored.getDragToMove());
		assertTrue(stored.getPlaySounds());

		player.click(R.id.gamePaused_continueButton);
		// A tap now moves the tile only because drag-to-move was switched off.
		player.tap(7);
		assertEquals(1, player.state().getNumMoves());
		SoundPool sound = (SoundPool) Player.field(player.engine().getSoundEngine(), "mSoundPool");
		// Robolectric's SoundPool shadow records each played resource, so a playback proves sounds
		// are back on.
		assertFalse(shadowOf(sound).getResourcePlaybacks(R.raw.sound_put_disc).isEmpty());
	}

	@Test
	public void eachSoundIsAnAudibleToneOfItsOwnPitch() throws IOException {
		Set<Long> pitches = new HashSet<Long>();
		for (int id : new int[] { R.raw.sound_put_disc, R.raw.sound_bounce_disc, R.raw.sound_bounce_disc_stop, R.raw.sound_end }) {
			InputStream in = player.activity.getResources().openRawResource(id);
			byte[] wav = in.readAllBytes();
			in.close();
			// 16-bit mono PCM at 8 kHz after the 44-byte header.
			ByteBuffer samples = ByteBuffer.wrap(wav, 44, wav.length - 44).order(ByteOrder.LITTLE_ENDIAN);
			// Each 16-bit sample takes two bytes.
			int count = samples.remaining() / 2, peak = 0, crossings = 0;
			short previous = 0;
			for (int i = 0; i < count; i++) {
				short sample = samples.getShort();
				peak = Math.max(peak, Math.abs(sample));
				// Counting only rising zero crossings gives one per cycle of a tone.
				crossings += (previous < 0 && sample >= 0) ? 1 : 0;
				previous = sample;
			}
			assertTrue(peak > 3000);
			// Crossings times 8000 / count is the frequency in Hz, bucketed by hundreds; for
			// example, 440 crossings in 8000 samples is 440 Hz, which rounds to 4.
			pitches.add(Math.round(crossings * 8000.0 / count / 100));
		}
		// Four distinct buckets means no two sounds share a pitch.
		assertEquals(4, pitches.size());
	}

	@Test
	public void resignAsksFirstAndEndsTheGameWithoutPoints() {
		player.startLevel(0);
		player.back();
		player.click(R.id.gamePaused_resignButton);
		assertTrue(player.shown(R.id.gameResign_dialog));
		// Answering no returns to the paused popup with the game unchanged.
		player.click(R.id.gameResign_no);
		assertFalse(player.shown(R.id.gameResign_dialog));
		assertTrue(player.shown(R.id.gamePaused_dialog));

		player.click(R.id.gamePaused_resignButton);
		player.click(R.id.gameResign_yes);
		player.runUntilShown(R.id.gameResults_dialog);
		assertEquals("Level abandoned", text(R.id.gameResults_generalResult));
		assertEquals("Points: 0 points", text(R.id.gameResults_totalPoints));
		assertEquals("No new level unlocked", text(R.id.gameResults_unlocked));
		// A resigned game unlocks nothing, so level 1 stays locked.
		assertFalse(player.activity.getGameContext().getLevelManager().getLevelByIndex(1).isUnlocked());

		player.click(R.id.gameResults_buttonContinue);
		player.clickRow(0);
		// Stopping and restarting the activity mimics leaving and returning, which brings up the
		// paused popup.
		player.controller.pause().stop().start().resume();
		player.runUntilShown(R.id.gamePaused_dialog);
		player.click(R.id.gamePaused_continueButton);
		assertFalse(player.shown(R.id.gameResults_dialog));
		// Choosing the level again started a new game, not the resigned one.
		assertFalse(player.state().isResigned());
		assertTrue(player.engine().isRunning());
	}

	@Test
	public void leavingTheAppWhilePlayingSavesAndPausesTheGame() {
		player.startLevel(0);
		player.drag(5, 0);
		// Only the in-memory value is changed; the checks below show that leaving the app persists
		// it.
		player.activity.getGameContext().getSettings().setPlaySounds(false);
		player.controller.pause().stop();
		assertEquals(1, GameStorage.loadGame(player.activity).getNumMoves());
		assertFalse(P15_Settings.load(player.activity).getPlaySounds());

		player.controller.start().resume();
		player.run(1000);
		assertTrue(player.shown(R.id.gamePaused_dialog));
		double time = player.state().getGameTime();
		player.run(2000);
		// After the return, the game waits paused, and game time stays exactly still.
		assertEquals(time, player.state().getGameTime(), 0.0);
	}

	@Test
	public void resettingTheScoreAsksFirst() {
		// Statistics are stored directly, so the score screen must read them from storage.
		GameStatistics stats = GameStatistics.load(player.activity);
		stats.recordGame(true, 30.0, 10, 900);
		stats.save(player.activity);
		player.click(R.id.menuButton_score);
		assertEquals("1", text(R.id.score_playedGames));

		player.click(R.id.score_buttonReset);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(question.isShowing());
		// The negative answer leaves the statistics untouched.
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		player.run(500);
		assertEquals("1", text(R.id.score_playedGames));
		assertEquals("900", text(R.id.score_bestScore));

		player.click(R.id.score_buttonReset);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		player.run(500);
		assertEquals("0", text(R.id.score_playedGames));
		// With no games recorded, the best score shows " - " instead of a number.
		assertEquals(" - ", text(R.id.score_bestScore));
	}

	@Test
	public void instructionsShowTheirTextWithNoEmptyRows() {
		player.click(R.id.menuButton_instructions);
		android.widget.LinearLayout content = player.view(R.id.instructionsContent);
		int shown = 0;
		for (int i = 0; i < content.getChildCount(); i++) {
			TextView row = (TextView) content.getChildAt(i);
			if (row.isShown()) {
				assertTrue(row.getText().length() > 0);
				shown++;
			}
		}
		assertTrue(shown >= 4);
		// Some rows are hidden, and each shown row has text, so there are no blank rows.
		assertTrue(content.getChildCount() > shown);
		assertTrue(player.texts().contains(player.activity.getString(R.string.instructions_title)));
	}
}
