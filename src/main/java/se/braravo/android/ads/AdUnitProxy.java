package se.braravo.android.ads;

import android.app.Activity;
import android.widget.RelativeLayout;

/** 
 * Proxy (container) for Ad units. Holds the settings for an ad unit and creates it lazily.
 */
public class AdUnitProxy {
	/*
	 * Members
	 */
	private AdUnit				mAdUnit;
	private Activity 			mActivity;
	private String				mAdUnitId;
	private AdUnit.AdType		mAdType;
	private RelativeLayout		mParentView; 
	private AdRequestBuilder	mAdRequestBuilder;
	
	/**
	 * Package-private constructor.
	 * @param activity
	 * @param adUnitId
	 * @param adType
	 * @param parentView
	 * @param adRequestBuilder
	 */
	AdUnitProxy(Activity activity, String adUnitId, AdUnit.AdType adType, RelativeLayout parentView, AdRequestBuilder adRequestBuilder) {		
		mActivity			= activity;
		mAdUnitId			= adUnitId;
		mAdType 			= adType;
		mParentView 		= parentView;
		mAdRequestBuilder 	= adRequestBuilder;
	}
	
	/**
	 * Lazy instantiation - this is where the ad unit instances are created
	 */
	void create() {
		// Repeat calls keep the existing unit, so the unit is built once, with the settings
		// captured by the constructor.
		if (mAdUnit == null) {			
			// Only Banner gets AdUnitBanner; every other AdType goes to AdUnitRegular.
			if (mAdType == AdUnit.AdType.Banner) {
				mAdUnit	= new AdUnitBanner(mActivity, mAdUnitId, mAdType, mParentView, mAdRequestBuilder);
			}
			else {
				mAdUnit = new AdUnitRegular(mActivity, mAdUnitId, mAdType, mParentView, mAdRequestBuilder);
			}
		}
	}
	
	/**
	 * @return true if the internal {@link AdUnit} instance has been created.
	 */
	boolean isCreated() {
		return (mAdUnit != null);
	}	
	
	/**
	 * @return the internal {@link AdUnit} object, or null if create() has not been called yet.
	 */
	AdUnit getUnit() {
		return mAdUnit;
	}
	
	/**
	 * @return	true if the ad unit has been created and is currently active.
	 */
	public final boolean isActive() {
		// Before create() there is no unit, so the proxy reports inactive.
		if (mAdUnit != null) {
			return mAdUnit.isActive();
		}
		return false;
	}
}
