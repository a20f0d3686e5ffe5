package se.braravo.host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric and prints the texts on screen once the main menu shows. Run by
 * the README's start command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Player player = Player.launch();
		for (String text : player.texts()) {
			System.out.println(text);
		}
	}
}
