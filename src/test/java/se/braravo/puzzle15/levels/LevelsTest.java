/*
 * Checks that LevelLoader keeps only well-formed levels from an XML stream, and that LevelData
 * counts plays and completions, ranks completions into a three-entry highscore table, and re-sorts
 * that table after rescoring.
 */
package se.braravo.puzzle15.levels;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	/**
	 * Feeds the XML as a UTF-8 byte stream to the loader, together with the Robolectric
	 * application as context.
	 */
	private LevelSet load(String xml) {
		return LevelLoader.loadLevelSetFromXMLStream(RuntimeEnvironment.getApplication(),
				new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void levelsWithBadBoardsOrRepeatedIdsAreLeftOut() {
		// Only level A is expected to load. B has a non-numeric move count, C repeats id 0, and
		// level 2 has an empty name; all three also have empty board data.
		LevelSet set = load("<levels>"
				+ "<level id=\"0\" name=\"A\"><board moves=\"1\" spread=\"1.0\" inPlace=\"7\" size=\"3\" difficulty=\"2\" data=\"010203040506070008\"/></level>"
				+ "<level id=\"1\" name=\"B\"><board moves=\"x\" spread=\"1.0\" inPlace=\"7\" size=\"3\" difficulty=\"2\" data=\"\"/></level>"
				+ "<level id=\"0\" name=\"C\"><board moves=\"1\" spread=\"1.0\" inPlace=\"7\" size=\"3\" difficulty=\"2\" data=\"\"/></level>"
				+ "<level id=\"2\" name=\"\"><board moves=\"1\" spread=\"1.0\" inPlace=\"7\" size=\"3\" difficulty=\"2\" data=\"\"/></level>"
				+ "</levels>");
		assertEquals(1, set.getNumLevels());
		Level level = set.getLevelByIndex(0);
		assertEquals("A", level.getLevelName());
		assertEquals(2.0, level.getDifficulty(), 0.0);
		// The data string is read as two-digit cells, so the 00 pair becomes the empty cell 0 in
		// the eighth position.
		assertArrayEquals(new int[] { 1, 2, 3, 4, 5, 6, 7, 0, 8 }, level.copyBoard());
		// An index past the last kept level is expected to give null, not an exception.
		assertNull(set.getLevelByIndex(1));
	}

	@Test
	public void aCompletionTakesItsPlaceInTheTopThree() {
		LevelData data = new LevelData();
		// Traced: the uncompleted run gives -1 but counts as played. The 500 and 700 runs each
		// rank first. The second 500 ranks third, below the equal one. The 100 run gives -1
		// because the three places are full.
		assertEquals(-1, data.collectStats(new CompletionEntry(10, 10, 500), false));
		assertEquals(0, data.collectStats(new CompletionEntry(10, 10, 500), true));
		assertEquals(0, data.collectStats(new CompletionEntry(10, 10, 700), true));
		assertEquals(2, data.collectStats(new CompletionEntry(10, 10, 500), true));
		assertEquals(-1, data.collectStats(new CompletionEntry(10, 10, 100), true));
		assertEquals(700, data.getHighscoreEntry(0).getScore());
		assertEquals(500, data.getHighscoreEntry(1).getScore());
		assertEquals(5, data.mPlayedTimes);
		assertEquals(4, data.mCompletedTimes);

		// The nine-letter name is expected to be cut to eight characters.
		data.setHighscoreName(0, "Alexandra");
		assertEquals("Alexandr", data.getHighscoreEntry(0).getName());
	}

	@Test
	public void rescoringOrdersTheHighscoresAgain() {
		LevelData data = new LevelData();
		data.collectStats(new CompletionEntry(100, 10, 900), true);
		data.collectStats(new CompletionEntry(10, 20, 800), true);
		// The expected scores show 1000 minus 1.5 times the first CompletionEntry argument and 2.5
		// times the second. That is 935 for (10, 20) and 825 for (100, 10), so the order flips
		// from the original 900/800.
		data.recalculateScores(1000, 2.5, 1.5, new HighscoreComparator());
		assertEquals(1000 - 50 - 15, data.getHighscoreEntry(0).getScore());
		assertEquals(1000 - 25 - 150, data.getHighscoreEntry(1).getScore());
		assertEquals(-1, data.getHighscoreEntry(2).getScore());
	}
}
