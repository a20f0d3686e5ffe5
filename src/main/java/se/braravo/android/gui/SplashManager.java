/*
 * Runs the start-up splash. It tells the listener the splash has begun, puts the company logo in
 * the logo view, makes the logo frame visible and animates the logo, then tells the listener again
 * when that animation ends. wipeLogo and setLoadingVisible only switch the visibility of views
 * looked up by id in the activity. Those lookups happen on every call, so the activity's content
 * view must already hold these views.
 */
package se.braravo.android.gui;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Shows the company logo of the main layout, then a loading indicator.
 */
public class SplashManager {

	private Activity mActivity;
	private SplashListener mListener;

	public SplashManager(Activity activity, SplashListener listener) {
		mActivity = activity;
		mListener = listener;
	}

	public void showSplash() {
		mListener.onSplashStarted();
		ImageView logo = (ImageView) mActivity.findViewById(R.id.logoView);
		logo.setImageResource(R.drawable.company_logo);
		mActivity.findViewById(R.id.logoFrame).setVisibility(View.VISIBLE);

		Animation animation = AnimationUtils.loadAnimation(mActivity, R.anim.splash_animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// This runs when the animation ends, and the logo frame is still visible at that
				// point; it stays on screen until wipeLogo hides it.
				mListener.onSplashEnded();
			}
		});
		logo.startAnimation(animation);
	}

	public void wipeLogo() {
		mActivity.findViewById(R.id.logoFrame).setVisibility(View.GONE);
	}

	public void setLoadingVisible(boolean visible) {
		mActivity.findViewById(R.id.loadingView).setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
