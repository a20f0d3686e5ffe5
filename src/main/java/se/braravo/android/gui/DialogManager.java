package se.braravo.android.gui;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import java.util.ArrayList;

/**
 * Keeps a stack of dialogs whose views live in a ViewAnimator. The fade background lies between the
 * game and the dialogs and shows while they do.
 */
public abstract class DialogManager implements DialogController {

	private Activity mActivity;
	private ViewAnimator mAnimator;
	private FrameLayout mFadeBg;
	private ArrayList<Dialog> mDialogs = new ArrayList<Dialog>();
	private boolean mStarted = false;
	private float mTouchStartX;

	public DialogManager(Activity activity, ViewAnimator animator, FrameLayout fadeBg) {
		mActivity = activity;
		mAnimator = animator;
		mFadeBg = fadeBg;
		mAnimator.setOnTouchListener(onSwipe);
	}

	/**
	 * Called by {@link #start()}.
	 */
	public abstract void onStart();

	public void start() {
		mStarted = true;
		onStart();
	}

	public boolean isStarted() {
		return mStarted;
	}

	public Activity getActivity() {
		return mActivity;
	}

	public Dialog getTopDialog() {
		if (mDialogs.isEmpty()) {
			return null;
		}
		return mDialogs.get(mDialogs.size() - 1);
	}

	/**
	 * Puts the dialog on top of the stack without showing it.
	 */
	public void addDialogSilently(Dialog dialog, DialogAnimationType animationType) {
		mDialogs.add(dialog);
		mAnimator.addView(dialog.getView());
	}

	public void animateInLastDialog(DialogAnimationType animationType) {
		display(getTopDialog());
	}

	@Override
	public void pushDialog(Dialog dialog, DialogAnimationType animationType) {
		Dialog top = getTopDialog();
		if (top != null) {
			top.onDialogDeactivated();
		}
		mDialogs.add(dialog);
		mAnimator.addView(dialog.getView());
		display(dialog);
	}

	@Override
	public void popDialog() {
		Dialog top = mDialogs.remove(mDialogs.size() - 1);
		top.onDialogDeactivated();
		if (mDialogs.isEmpty()) {
			mActivity.finish();
			return;
		}
		display(getTopDialog());
		mAnimator.removeView(top.getView());
	}

	/**
	 * Shows the dialog with the alpha-in animation (AlphaIn, the only type) and activates it when
	 * the animation ends.
	 */
	private void display(final Dialog dialog) {
		Animation in = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_in);
		in.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				dialog.onDialogActivated();
			}
		});
		dialog.onDialogActivating();
		mAnimator.setDisplayedChild(mDialogs.indexOf(dialog));
		dialog.getView().startAnimation(in);
	}

	/**
	 * Takes the dialogs and the fade background off the screen, so the game gets the touches.
	 */
	public void hide() {
		Dialog top = getTopDialog();
		top.onHide();
		top.onDialogDeactivated();
		mAnimator.setVisibility(View.GONE);
		mFadeBg.setVisibility(View.GONE);
		visibilityChanged(false);
	}

	public void show() {
		mFadeBg.setVisibility(View.VISIBLE);
		mAnimator.setVisibility(View.VISIBLE);
		Dialog top = getTopDialog();
		top.onDialogActivating();
		top.onShow();
		top.onDialogActivated();
		visibilityChanged(true);
	}

	/**
	 * Called after {@link #hide()} and {@link #show()}.
	 */
	protected void visibilityChanged(boolean visible) {
	}

	/**
	 * The top dialog gets the back press first; if it doesn't handle it, it is closed.
	 */
	public void onBack() {
		Dialog top = getTopDialog();
		if (top != null && !top.handleBackPressed()) {
			popDialog();
		}
	}

	/**
	 * @return false: no dialog handles the menu key.
	 */
	public boolean onOptionsMenuButtonClicked() {
		return false;
	}

	public void pause() {
		Dialog top = getTopDialog();
		if (top != null) {
			top.onPause();
		}
	}

	public void resume() {
		Dialog top = getTopDialog();
		if (top != null) {
			top.onResume();
		}
	}

	@Override
	public void onQuitQuestionOpened() {
	}

	@Override
	public void onQuitQuestionClosed() {
	}

	/**
	 * A release a quarter of the width left of where the touch started is a left swipe.
	 */
	private View.OnTouchListener onSwipe = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				mTouchStartX = event.getX();
			}
			else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
				if (mTouchStartX - event.getX() > view.getWidth() / 4f && getTopDialog() != null) {
					getTopDialog().onSwipeLeft();
				}
			}
			return true;
		}
	};
}
