/*
 * Free-edition quit popup that forwards construction and its activation and deactivation hooks to
 * the shared quit popup without adding any behaviour of its own.
 */
package se.braravo.puzzle15.free;

import android.app.Activity;
import android.view.ViewGroup;

import se.braravo.android.gui.PopupDialogListener;
import se.braravo.puzzle15.dialogs.GameQuitPopup;

public class GameQuitPopupFree extends GameQuitPopup {
    public GameQuitPopupFree(Activity parentActivity, ViewGroup popupView, PopupDialogListener popupDialogListener) {
        super(parentActivity, popupView, popupDialogListener);

    }

    @Override
    protected void onDialogActivating() {
        super.onDialogActivating();
    }

    @Override
    protected void onDialogDeactivating() {
        super.onDialogDeactivating();
    }
}
