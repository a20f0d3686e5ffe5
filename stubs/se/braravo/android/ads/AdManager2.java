/*
 * Stand-in for the ad service: no ad network and no consent form are reached. Units show plain
 * placeholder views, and consent is never asked for.
 */
package se.braravo.android.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdManager2 {

	public interface ConsentFlowListener {
		public void onConsentUpdated(boolean consentGranted);

		public void onFailedToLoadConsentDialog();
	}

	private static AdManager2 sInstance;

	private Activity mActivity;

	public static synchronized AdManager2 getInstance() {
		if (sInstance == null) {
			sInstance = new AdManager2();
		}
		return sInstance;
	}

	/**
	 * Keeps the activity that the ad units are shown in.
	 */
	public void initialize(Activity activity, String appId, String publisherId, boolean personalized, boolean testing,
			Object consentListener) {
		mActivity = activity;
	}

	public AdUnitProxy createAd(String adUnitId, AdUnit.AdType adType, RelativeLayout parentView) {
		return new AdUnitProxy(mActivity, adUnitId, adType, parentView, new AdRequestBuilder());
	}

	/**
	 * @param firstDelaySeconds Time after creation before the interstitial may show
	 * @param repeatDelaySeconds Time after it was shown before it may show again
	 */
	public InterstitialUnitProxy createInterstitial(String adUnitId, double firstDelaySeconds, double repeatDelaySeconds,
			double unused) {
		return new InterstitialUnitProxy(mActivity, firstDelaySeconds, repeatDelaySeconds);
	}

	/**
	 * Creates the unit on first use and shows its placeholder.
	 */
	public void activateUnit(AdUnitProxy unit) {
		unit.create();
		unit.getUnit().activate();
	}

	/**
	 * @param removeView Take the placeholder out of its parent as well (false where the parent
	 *            leaves with it)
	 */
	public void deactivateUnit(AdUnitProxy unit, boolean removeView) {
		if (unit.isCreated()) {
			unit.getUnit().deactivate(removeView);
		}
	}

	public boolean needsConsent() {
		return false;
	}

	public boolean needsToCheckConsent() {
		return false;
	}

	public void recheckConsent() {
	}

	public boolean needsToCollectConsent() {
		return false;
	}

	/**
	 * There is no consent form to load.
	 */
	public void openGatherConsentFlow(ConsentFlowListener listener) {
		listener.onFailedToLoadConsentDialog();
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
		mActivity = null;
	}
}
