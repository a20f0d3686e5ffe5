/*
 * Adds a medium-rectangle ad to the paused popup, placed in the popup's own ad container. The unit
 * is created once in the constructor. It is then switched on each time the popup activates and off
 * each time it deactivates, each time after the base class has handled the transition.
 */
package se.braravo.puzzle15.free;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import se.braravo.android.ads.AdManager2;
import se.braravo.android.ads.AdUnit;
import se.braravo.android.ads.AdUnitProxy;
import se.braravo.android.gui.DialogFactory;
import se.braravo.android.gui.PopupDialogListener;
import se.braravo.puzzle15.GameContext;
import se.braravo.puzzle15.dialogs.GamePausedPopup;

public class GamePausedPopupFree extends GamePausedPopup {
    private AdUnitProxy mAdUnit;

    public GamePausedPopupFree(Activity parentActivity, ViewGroup popupView, PopupDialogListener popupDialogListener, GameContext gameContext, DialogFactory dialogFactory) {
        super(parentActivity, popupView, popupDialogListener, gameContext, dialogFactory);
        // The ad container is looked up in the popup view that getView() returns, which is
        // available once the base constructor has run.
        mAdUnit = AdManager2.getInstance().createAd("ca-app-pub-0000000000000000/2222222222", AdUnit.AdType.MediumRectangle,
                (RelativeLayout) getView().findViewById(R.id.gamePaused_ad));
    }

    @Override
    protected void onDialogActivating() {
        super.onDialogActivating();
        if (mAdUnit != null) {
            AdManager2.getInstance().activateUnit(mAdUnit);
        }
    }

    @Override
    protected void onDialogDeactivating() {
        super.onDialogDeactivating();
        if (mAdUnit != null) {
            // Passes false, whereas every banner deactivation in DialogManagerFree passes true.
            AdManager2.getInstance().deactivateUnit(mAdUnit, false);
        }
    }
}
