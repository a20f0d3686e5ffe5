/*
 * Stand-in for the ad service: an ad unit is a plain placeholder view, sized for its type, shown in
 * its parent layout while the unit is active.
 */
package se.braravo.android.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class AdUnit {

	public enum AdType {
		Banner,
		MediumRectangle
	}

	private RelativeLayout mParentView;
	private TextView mPlaceholder;
	private boolean mActive = false;

	public AdUnit(Activity activity, String adUnitId, AdType adType, RelativeLayout parentView,
			AdRequestBuilder adRequestBuilder) {
		mParentView = parentView;
		float density = activity.getResources().getDisplayMetrics().density;
		int width = (adType == AdType.Banner) ? 320 : 300;
		int height = (adType == AdType.Banner) ? 50 : 250;
		mPlaceholder = new TextView(activity);
		mPlaceholder.setText("Ad");
		mPlaceholder.setGravity(Gravity.CENTER);
		mPlaceholder.setTextColor(Color.BLACK);
		mPlaceholder.setBackgroundColor(Color.LTGRAY);
		mPlaceholder.setLayoutParams(new RelativeLayout.LayoutParams((int) (width * density), (int) (height * density)));
	}

	void activate() {
		if (mPlaceholder.getParent() == null) {
			mParentView.addView(mPlaceholder);
		}
		mActive = true;
	}

	void deactivate(boolean removeView) {
		mActive = false;
		if (removeView) {
			mParentView.removeView(mPlaceholder);
		}
	}

	public boolean isActive() {
		return mActive;
	}
}
