/*
 * Stand-in for the ad service: a full-screen placeholder interstitial that a tap closes, ready only
 * after its delays have passed.
 */
package se.braravo.android.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class InterstitialUnitProxy {

	private Activity mActivity;
	private long mCreatedTime = SystemClock.elapsedRealtime();
	private long mShownTime = -1;
	private double mFirstDelaySeconds;
	private double mRepeatDelaySeconds;

	InterstitialUnitProxy(Activity activity, double firstDelaySeconds, double repeatDelaySeconds) {
		mActivity = activity;
		mFirstDelaySeconds = firstDelaySeconds;
		mRepeatDelaySeconds = repeatDelaySeconds;
	}

	/**
	 * @return true once the first delay has passed since creation and the repeat delay since it was
	 *         last shown
	 */
	public boolean isReadyToShow() {
		long now = SystemClock.elapsedRealtime();
		if (now - mCreatedTime < mFirstDelaySeconds * 1000) {
			return false;
		}
		return mShownTime < 0 || now - mShownTime >= mRepeatDelaySeconds * 1000;
	}

	public void show(final InterstitialUnitListener listener) {
		mShownTime = SystemClock.elapsedRealtime();
		TextView placeholder = new TextView(mActivity);
		placeholder.setText("Ad");
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setTextColor(Color.BLACK);
		placeholder.setBackgroundColor(Color.LTGRAY);
		placeholder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ViewGroup) v.getParent()).removeView(v);
				listener.onInterstitialClosed();
			}
		});
		mActivity.addContentView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
