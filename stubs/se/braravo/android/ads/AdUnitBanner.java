/*
 * Stand-in for the ad service: a placeholder ad unit (see AdUnit).
 */
package se.braravo.android.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdUnitBanner extends AdUnit {
	public AdUnitBanner(Activity activity, String adUnitId, AdType adType, RelativeLayout parentView,
			AdRequestBuilder adRequestBuilder) {
		super(activity, adUnitId, adType, parentView, adRequestBuilder);
	}
}
