/*
 * Robolectric tests of what the app does with the version code stored under "version_preferences":
 * a first launch, an upgrade from 2 and an upgrade from 1, plus the about screen's version,
 * change-log, product and store links. storeVersionAndScores writes a version and two level-0
 * highscores before the activity starts. Player.start then runs the startup check, and the helpers
 * read the results back through fresh LevelManager and SharedPreferences lookups, so they see what
 * was persisted rather than the activity's memory. Every launch should leave 3 stored as the
 * version.
 */
package se.braravo.android.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import se.braravo.host.Player;
import se.braravo.puzzle15.R;
import se.braravo.puzzle15.levels.CompletionEntry;
import se.braravo.puzzle15.levels.LevelData;
import se.braravo.puzzle15.levels.LevelManager;

@RunWith(RobolectricTestRunner.class)
public class VersionTest {

	/**
	 * The -1 default means the key is absent, as on a first launch.
	 */
	private static int storedVersion() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("version_preferences", Context.MODE_PRIVATE)
				.getInt("VersionCode", -1);
	}

	/**
	 * Player.collect skips any view that is not VISIBLE, together with its children, so only texts
	 * a user could see are returned.
	 */
	private static List<String> texts(Dialog dialog) {
		List<String> texts = new ArrayList<String>();
		Player.collect(dialog.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void storeVersionAndScores(int version) {
		Context context = RuntimeEnvironment.getApplication();
		// commit() writes synchronously, so the value is on disk before the activity under test
		// reads it.
		context.getSharedPreferences("version_preferences", Context.MODE_PRIVATE).edit().putInt("VersionCode", version).commit();
		LevelManager stored = new LevelManager(context);
		// Before any rescoring, the (30.0, 20, 9999) entry ranks first and the (10.0, 10, 1) entry
		// second, as the version-1 test confirms by reading 9999 and then 1.
		stored.getLevelByIndex(0).collectLevelStats(new CompletionEntry(30.0, 20, 9999), true);
		stored.getLevelByIndex(0).collectLevelStats(new CompletionEntry(10.0, 10, 1), true);
		// Without this save, the LevelManager built by the activity would start with no
		// highscores.
		stored.saveLevelData(context);
	}

	private static LevelData storedScores() {
		// A new LevelManager reloads from storage, so the check covers the persisted data.
		return new LevelManager(RuntimeEnvironment.getApplication()).getLevelByIndex(0).getLevelData();
	}

	@Test
	public void aFirstLaunchGoesToTheMenuWithoutAChangeLog() {
		Player player = Player.launch();
		assertTrue(player.shown(R.id.menuButton_play));
		// With nothing stored, the version reads as -1, and no change-log dialog is created at
		// all.
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(3, storedVersion());
	}

	@Test
	public void anUpgradeFromVersion2RescoresHighscoresAndShowsTheChangeLogBeforeTheMenu() {
		// An upgrade from version 2 is the case in which stored highscores are recomputed.
		storeVersionAndScores(2);
		Player player = Player.start();
		Dialog changeLog = ShadowDialog.getLatestDialog();
		assertTrue(changeLog.isShowing());
		assertEquals("Version 1.2", ((TextView) changeLog.findViewById(R.id.changeLog_Version)).getText().toString());
		assertTrue(texts(changeLog).containsAll(Arrays.asList("Levels from 3x3 up to 5x5.", "Undo of the last move.",
				"Tap a tile to move it when drag to move is off.")));
		// The dialog's texts never include "1.1".
		assertFalse(texts(changeLog).contains("1.1"));
		assertEquals(3, storedVersion());

		LevelData rescored = storedScores();
		// The entry with 10 and 10 becomes 1000 - 2.5*10 - 1.5*10 = 960 and moves to first place,
		// ahead of the former 9999.
		assertEquals(1000 - 25 - 15, rescored.getHighscoreEntry(0).getScore());
		assertEquals(10, rescored.getHighscoreEntry(0).getMoves());
		// The entry with 30.0 and 20 becomes 1000 - 2.5*20 - 1.5*30 = 905, and only these two
		// entries exist, so the third slot stays unrecorded.
		assertEquals(1000 - 50 - 45, rescored.getHighscoreEntry(1).getScore());
		assertFalse(rescored.getHighscoreEntry(2).hasBeenRecorded());

		// The menu only appears once the change log is dismissed.
		changeLog.findViewById(R.id.changeLog_OkButton).performClick();
		assertFalse(changeLog.isShowing());
		player.runUntilShown(R.id.menuButton_play);
		// The running game's in-memory level data holds the rescored value too, not the 9999 it
		// had before.
		assertEquals(1000 - 25 - 15, player.activity.getGameContext().getLevelManager().getLevelByIndex(0).getLevelData()
				.getHighscoreEntry(0).getScore());
	}

	@Test
	public void anUpgradeFromVersion1ShowsTheChangeLogButKeepsTheScores() {
		storeVersionAndScores(1);
		Player.start();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(3, storedVersion());
		// Coming from version 1, the old scores are kept unchanged in their original order.
		assertEquals(9999, storedScores().getHighscoreEntry(0).getScore());
		assertEquals(1, storedScores().getHighscoreEntry(1).getScore());
	}

	@Test
	public void aboutShowsTheVersionAndItsChangeLogLink() {
		Player player = Player.launch();
		player.click(R.id.menuButton_about);
		assertEquals("Version 1.2", ((TextView) player.view(R.id.versionTextView)).getText().toString());

		// The about screen's link opens the same change-log dialog that an upgrade shows.
		player.click(R.id.info_versionChangeLog);
		Dialog changeLog = ShadowDialog.getLatestDialog();
		assertTrue(changeLog.isShowing());
		assertEquals("Version 1.2", ((TextView) changeLog.findViewById(R.id.changeLog_Version)).getText().toString());
		assertTrue(texts(changeLog).contains("Undo of the last move."));
	}

	@Test
	public void aboutListsTheOtherGamesAndATapOpensItsMarketPage() {
		Player player = Player.launch();
		player.click(R.id.menuButton_about);
		player.click(R.id.info_companyProducts);
		Dialog products = ShadowDialog.getLatestDialog();
		assertTrue(products.isShowing());
		List<String> texts = texts(products);
		assertTrue(texts.containsAll(Arrays.asList("Aces Up", "Battleships", "Brick Aimer", "Canfield", "Five in Line",
				"Klondike", "Pyramid", "Reversi", "Sudoku")));
		// The list leaves out this game itself.
		assertFalse(texts.contains("15 Puzzle"));

		TextView second = products.findViewById(R.id.productList_title2);
		assertEquals("Battleships", second.getText().toString());
		second.performClick();
		// Robolectric records started intents instead of launching them, so the market URI can be
		// inspected.
		Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=se.braravo.battleships", intent.getDataString());
	}

	@Test
	public void aboutsVersionLinkOpensTheMarketPageOfTheFullVersion() {
		Player player = Player.launch();
		player.click(R.id.menuButton_about);
		player.click(R.id.info_versionLink);
		Intent intent = shadowOf(player.activity).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The package in the URI comes from the marketLink string resource, not a hard-coded id.
		assertEquals("market://details?id=" + player.activity.getString(R.string.marketLink), intent.getDataString());
	}
}
