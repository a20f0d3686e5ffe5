package se.braravo.android.gui;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * A full-screen dialog shown by a {@link DialogManager}.
 */
public abstract class Dialog {

	private Activity mActivity;
	private DialogController mDialogController;
	private boolean mEnabled = true;

	public Dialog(Activity activity, DialogController dialogController) {
		mActivity = activity;
		mDialogController = dialogController;
	}

	public Activity getActivity() {
		return mActivity;
	}

	public Context getApplicationContext() {
		return mActivity.getApplicationContext();
	}

	public DialogController getDialogController() {
		return mDialogController;
	}

	/**
	 * Lets the dialog take input again.
	 */
	public void enable() {
		mEnabled = true;
	}

	public void disable() {
		mEnabled = false;
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public abstract View getView();

	/**
	 * Called before the dialog is shown.
	 */
	public abstract void onDialogActivating();

	/**
	 * Called once the dialog is on screen.
	 */
	public abstract void onDialogActivated();

	public abstract void onDialogDeactivated();

	public abstract void onPause();

	public abstract void onResume();

	public void onSwipeLeft() {
	}

	public void onShow() {
	}

	public void onHide() {
	}

	/**
	 * @return true if the dialog handled the back press; otherwise the manager closes it.
	 */
	public boolean handleBackPressed() {
		return false;
	}
}
