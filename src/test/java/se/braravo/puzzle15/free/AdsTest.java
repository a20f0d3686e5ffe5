/*
 * Checks the free build's ad placeholders, each a shown TextView reading "Ad": a banner in the
 * main dialog that disappears during play, a rectangle in the paused popup, and an interstitial
 * added to the activity's content frame when the results close after enough clock time. Each test
 * starts from the main menu. The consent link in the settings popup is checked for GONE
 * visibility.
 */
package se.braravo.puzzle15.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import se.braravo.host.Player;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private Player player;

	@Before
	public void launch() {
		player = Player.launch();
	}

	/** The shown "Ad" placeholder in the view group with that id, or null. */
	private View placeholderIn(int id) {
		// player.view returns null when the current layout has no view with this id.
		ViewGroup parent = player.view(id);
		if (parent == null || !parent.isShown()) {
			return null;
		}
		// Only direct children are searched, and only a shown TextView whose text is exactly "Ad"
		// counts.
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child.isShown() && child instanceof TextView && "Ad".equals(((TextView) child).getText().toString())) {
				return child;
			}
		}
		return null;
	}

	private View interstitial() {
		// The interstitial is placed straight into the activity's root content frame, above the
		// rest of the screen.
		return placeholderIn(android.R.id.content);
	}

	@Test
	public void theMenusShowABannerThatIsGoneWhilePlaying() {
		View banner = placeholderIn(R.id.mainDialog_ad);
		// A zero size would mean the banner was never laid out.
		assertTrue(banner.getWidth() > 0 && banner.getHeight() > 0);

		player.startLevel(0);
		assertNull(placeholderIn(R.id.mainDialog_ad));

		player.back();
		// Going back from the paused popup returns to the level list, where the banner shows
		// again.
		player.click(se.braravo.puzzle15.R.id.gamePaused_goBackButton);
		assertTrue(player.shown(se.braravo.puzzle15.R.id.levelsList));
		assertNotNull(placeholderIn(R.id.mainDialog_ad));
	}

	@Test
	public void thePausedPopupShowsARectangle() {
		player.startLevel(0);
		assertNull(placeholderIn(R.id.gamePaused_ad));
		player.back();
		assertTrue(player.shown(se.braravo.puzzle15.R.id.gamePaused_dialog));
		assertNotNull(placeholderIn(R.id.gamePaused_ad));
	}

	@Test
	public void afterTheDelaysClosingTheResultsShowsAnInterstitialThatATapCloses() {
		// 61 seconds of clock are advanced first; the next test skips this wait and expects no
		// interstitial.
		player.run(61000);
		player.winFirstLevel();
		player.click(se.braravo.puzzle15.R.id.gameResults_buttonContinue);
		View interstitial = interstitial();
		assertNotNull(interstitial);
		// While the interstitial is up, it covers the level list and the banner.
		assertFalse(player.shown(se.braravo.puzzle15.R.id.levelsList));
		assertNull(placeholderIn(R.id.mainDialog_ad));

		// Tapping the placeholder removes it and reveals the level list underneath.
		interstitial.performClick();
		player.run(1000);
		assertNull(interstitial());
		assertTrue(player.shown(se.braravo.puzzle15.R.id.levelsList));
	}

	@Test
	public void beforeTheDelaysClosingTheResultsGoesStraightBackToTheLevelList() {
		player.winFirstLevel();
		player.click(se.braravo.puzzle15.R.id.gameResults_buttonContinue);
		assertNull(interstitial());
		assertTrue(player.shown(se.braravo.puzzle15.R.id.levelsList));
	}

	@Test
	public void theSettingsPopupHidesTheConsentLinkWhenNoConsentIsNeeded() {
		player.startLevel(0);
		player.back();
		player.click(se.braravo.puzzle15.R.id.gamePaused_settingsButton);
		assertTrue(player.shown(se.braravo.puzzle15.R.id.gameSettings_dialog));
		View link = player.view(R.id.gameSettings_euConsentLink);
		assertNotNull(link);
		// The link is in the layout but GONE, so the test reads its visibility directly to tell
		// hidden apart from absent.
		assertEquals(View.GONE, link.getVisibility());
	}
}
