/*
 * Stand-in for the ad service: told when the placeholder interstitial is closed.
 */
package se.braravo.android.ads;

public interface InterstitialUnitListener {
	public void onInterstitialClosed();
}
