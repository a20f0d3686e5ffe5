/*
 * Base for dialog factories. It keeps the activity, the shared GameContext, and the main and popup
 * views given to the constructor. The dialog controller arrives later through setDialogController
 * and is null before that call.
 */
package se.braravo.puzzle15;

import android.app.Activity;
import android.view.ViewGroup;

import se.braravo.android.gui.DialogController;
import se.braravo.android.gui.DialogFactory;

public abstract class P15_DialogFactory implements DialogFactory {
	
	protected DialogController mDialogController;
	protected Activity mActivity;
	protected GameContext mGameContext;
	protected ViewGroup mMainView;
	protected ViewGroup mPopupView;
	
	public P15_DialogFactory(Activity activity, GameContext gameContext, ViewGroup mainView, ViewGroup popupView) {
		mActivity = activity;
		mGameContext = gameContext;
		mMainView = mainView;
		mPopupView = popupView;
	}
	
	@Override
	public void setDialogController(DialogController dialogController) {
		mDialogController = dialogController;		
	}

}
