package se.braravo.android.gui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import se.braravo.android.gui.PopupDialogListener.PopupResult;

/** 
 * PopupDialog, for displaying pop-up dialogs.
 * This class is abstract - You should derive from it for constructing several different kinds of popups.
 */
public abstract class PopupDialog {
	private ViewGroup				mViewGroup;				// Root view, built from our own layout by {@link setLayoutAndDialog()}
	private ViewGroup				mDialog;				// Dialog area
	private ViewGroup				mParentView;			// Parent view, provided by the constructor
	private Animation				mInAnimation;			// Shadow animation
	private Animation				mOutAnimation;			// Shadow animation
	private Animation				mInnerInAnimation = null;
	private Animation				mInnerOutAnimation = null;
	private Activity				mActivity;
	private PopupDialogListener		mListener;
	private PopupResult				mPopupDialogResult;
	private boolean					mAttached = false;		// True if the popup view is attached		
	private boolean					mPrepared = false;		// True if dialog is created
	private boolean					mClosing  = false;
	private boolean					mCloseOnTouchOutside = true;

	/**
	 * Constructor, NOTE: setLayoutAndDialog() must be called after this in order to prepare the pop up
	 * @param activity		Activity
	 * @param parentView	View of the caller
	 * @param listener		Callback object
	 */
	public PopupDialog(Activity activity, ViewGroup parentView, PopupDialogListener listener) {
		mActivity		= activity;
		mParentView 	= parentView;
		mListener		= listener;

		mInAnimation 	= AnimationUtils.loadAnimation(mActivity, R.anim.alpha_in_quick);
		mOutAnimation 	= AnimationUtils.loadAnimation(mActivity, R.anim.alpha_out_quick);
		// These listeners drive the lifecycle. In-animation start calls onDialogAttached, and
		// in-animation end calls onDialogActivated and onPopupOpened. Out-animation end detaches
		// the view and reports the result.
		mOutAnimation.setAnimationListener(onAlphaOutListener);
		mInAnimation.setAnimationListener(onAlphaInListener);
	}
	
	/**
	 * Use this in order to set a root layout for the pop-up. 
	 * If you use this function, then you are expected to call {@link #getDialog()} in order to get
	 * the ViewGroup instance of the pop-up element, and populate it yourself.
	 * @param layoutResourceId (Layout resource id)
	 * @param dialogResourceId (Id of the dialog element inside the layout)
	 */
	public final void setLayoutAndDialog(int layoutResourceId, int dialogResourceId) {
		try {
			LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent; openView() attaches it with its own layout params.
			mViewGroup = (ViewGroup) inflater.inflate(layoutResourceId, null);
			mDialog = (ViewGroup) mViewGroup.findViewById(dialogResourceId);
		}
		catch(Exception e) { }
		// openView() and closeView() do nothing until this has run.
		mPrepared = true;
	}		
		
	/**
	 * (Optional) Replace the in-animation
	 */
	public final void setInAnimation(int animation) {
		try {
			mInAnimation = AnimationUtils.loadAnimation(mActivity, animation);
		}
		catch(Exception e) {
			mInAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_in_quick);			
		}
		// A freshly loaded Animation has no listener. Without re-attaching it, the popup would
		// never report opening.
		mInAnimation.setAnimationListener(onAlphaInListener);
	}

	/**
	 * (Optional) Replace the out-animation
	 */
	public final void setOutAnimation(int animation) {
		try {
			mOutAnimation = AnimationUtils.loadAnimation(mActivity, animation);
		}
		catch(Exception e) {
			mOutAnimation = AnimationUtils.loadAnimation(mActivity, R.anim.alpha_out_quick);			
		}
		// Without this listener the view would never be removed or the result reported.
		mOutAnimation.setAnimationListener(onAlphaOutListener);
	}

	/**
	 * (Optional) Create an inner dialog in-animation (A transition on top of the screen shadow)
	 */
	public final void setInnerInAnimation(int animation) {
		try {
			mInnerInAnimation = AnimationUtils.loadAnimation(mActivity, animation);
		}
		catch(Exception e) {
			// On failure the dialog element is simply not animated.
			mInnerInAnimation = null;			
		}
	}

	/**
	 * (Optional) Create an inner dialog out-animation (A transition on top of the screen shadow)
	 */
	public final void setInnerOutAnimation(int animation) {
		try {
			mInnerOutAnimation = AnimationUtils.loadAnimation(mActivity, animation);
		}
		catch(Exception e) {
			mInnerOutAnimation = null;			
		}
	}
	
	public final void setCloseOnTouchOutside(boolean enable) {
		mCloseOnTouchOutside = enable;
	}
	
	/**
	 * Get the activity provided in the constructor of this class. (Used to build the layout)
	 */
	public final Activity getActivity() {
		return mActivity;
	}
	
	/**
	 * @return true if the dialog is open. 
	 * NOTE: Listeners won't be called until the in and out animations have completed.
	 */
	public final boolean isOpen() {return mAttached;}
	
	/**
	 * @return getView retrieves the root ViewGroup element. 
	 */
	public final View getView() {
		return mViewGroup;
	}

	/**
	 * @return getDialog retrieves the declared Dialog element. 
	 * Should be used if you use {@link #setLayoutAndDialog}
	 */
	public final ViewGroup getDialog() {
		return mDialog;
	}
	
	/**
	 * Call this in order to display the pop-up dialog element. 
	 * Closed when the user touches outside the dialog area (if enabled), or when closeView is called. 
	 */
	public final void openView() {
		// mAttached is set on the calling thread before the UI runnable runs, so a second
		// openView() in between is ignored.
		if(!mAttached && mPrepared) {
	    	mAttached = true;
	    	// Attaching views and starting animations must happen on the UI thread.
	    	mActivity.runOnUiThread(new Runnable() {
	    		public void run() {
	    			// Clear the flag left by a previous close so this popup can close again.
	    			mClosing = false;
	    			// The subclass sets up its views before they are animated and attached.
	    			onDialogActivating();
	    			mViewGroup.startAnimation(mInAnimation);
	    			if (mInnerInAnimation != null) mDialog.startAnimation(mInnerInAnimation);
	    	    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
	    			params.addRule(RelativeLayout.CENTER_IN_PARENT);
	    	    	mParentView.addView(mViewGroup, params);
	    	    	if(mCloseOnTouchOutside) {
	    	    		// This listener is installed only when enabled.
	    	    		mViewGroup.setOnTouchListener(onClosePopup);
	    	    	}
	    		}
	    	});
    	}
	}
	
	/** 
	 * Call this function to close the pop-up dialog
	 * @param result
	 */
	public final void closeView(PopupResult result) {
		// mClosing blocks repeated closes while the out-animation runs. mAttached stays true until
		// that animation ends, so openView() cannot reopen mid-close.
		if(mAttached && mPrepared && !mClosing) {
			mClosing = true;
			
			// The result is held until the out-animation ends, then passed to the listener.
			mPopupDialogResult=result;       		
			onDialogDeactivating();
			mViewGroup.startAnimation(mOutAnimation);
			if (mInnerOutAnimation != null) mDialog.startAnimation(mInnerOutAnimation);
		}
	}
	
	/**
	 * Overloaded function. Use only with buttons that has no distinct "yes" and "no" clicks (ok,continue,ignore,etc)
	 */
	public final void closeView() {
		closeView(PopupResult.OK);
	}
	
	/**
	 * You can internally intercept backpressing.
	 * The event will pass to the parent (Activity) if this returns false
	 */
	public boolean handleBackPressed() {
		// By default back presses go to the activity.
		return false;	
	}
	
	/**
	 * Called immediately before the popup is activated, after layout inflation.
	 * You must initialize all the resources, button click listeners etc here
	 */
	protected abstract void onDialogActivating();

	/**
	 * Called after the dialog in-animation has completed.
	 * You should start all animations here
	 */
	protected abstract void onDialogActivated();

	/**
	 * Called as soon as the popup is attached
	 * You should play all sounds here
	 */	
	protected abstract void onDialogAttached();
	
	/**
	 * Called on dialog close
	 */
	protected abstract void onDialogDeactivating();
	
	//--------------------------------------------------------------------------------------------------------------
	// Internal listeners
	//--------------------------------------------------------------------------------------------------------------
	private AnimationListener onAlphaOutListener = new AnimationListener
	() {
		public void onAnimationEnd(Animation animation) {
			// mAttached is cleared only here, so isOpen() stays true during the out-animation.
			mParentView.removeView(mViewGroup);
			mAttached = false;

			if(mListener != null) {
				mListener.onPopupClosed(mPopupDialogResult);
			}
		}

		public void onAnimationRepeat(Animation animation) {}

		public void onAnimationStart(Animation animation) {}
	};
	
	private AnimationListener onAlphaInListener = new AnimationListener() {
		public void onAnimationEnd(Animation animation) {
			onDialogActivated();
			if(mListener != null) {
				mListener.onPopupOpened();
			}
		}
		public void onAnimationRepeat(Animation animation) {}
		public void onAnimationStart(Animation animation) {
			onDialogAttached();
		}
	};
	
	/**
	 * Touching outside the popup closes the popup 
	 */
	private OnTouchListener onClosePopup = new OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			if(mPrepared && mDialog != null) {
				// Dialog bounds are in its parent's coordinates and the touch is in the root's.
				// These match when the dialog is a direct child of the root.
				if ((event.getX() < (float)mDialog.getLeft())	||
					(event.getX() > (float)mDialog.getRight())	||
					(event.getY() < (float)mDialog.getTop())	||
					(event.getY() > (float)mDialog.getBottom())) {
						// An outside touch always reports OK.
						closeView(PopupResult.OK);
				}
			} 				
			// Every touch reaching the root is consumed, so views behind the popup do not receive
			// it.
			return true;
		}
	};
}
