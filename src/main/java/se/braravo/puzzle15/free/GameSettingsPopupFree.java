/*
 * Extends the settings popup with a link that reopens the ad consent flow. The constructor finds
 * the link in the dialog and attaches the click listener. It hides the link when the ad manager
 * reports that no consent is needed, so the flow can only be started from here where consent
 * applies. The listener starts the ad manager's consent flow and handles its result callback, and
 * a failure to load the consent dialog is ignored.
 */
package se.braravo.puzzle15.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import se.braravo.android.ads.AdManager2;
import se.braravo.android.gui.PopupDialogListener;
import se.braravo.puzzle15.GameContext;
import se.braravo.puzzle15.dialogs.GameSettingsPopup;

public class GameSettingsPopupFree extends GameSettingsPopup {
    private TextView mEUConsentLink;

    /**
     * Held as a field so the constructor can attach it; getActivity() inside the callback refers
     * to the enclosing popup's activity.
     */
    private View.OnClickListener onOpenAdConsentDialog = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AdManager2.getInstance().openGatherConsentFlow(new AdManager2.ConsentFlowListener() {
                @Override
                public void onConsentUpdated(boolean consentGranted) {
                    if (consentGranted) {
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("market://details?id=" + getActivity().getString(R.string.marketLink)));
                        getActivity().startActivity(goToMarket);
                        getActivity().finish();
                    }
                }

                @Override
                public void onFailedToLoadConsentDialog() {
                    // Ignore.
                }
            });
        }
    };

    /**
     * Constructor, sets up the EU consent link.
     *
     * @param parentActivity   The parent activity.
     * @param popupView        The parent view for the dialog, e.g. a linear layout.
     * @param popupDialogListener  Listener of commands.
     * @param gameContext      The game context.
     */
    public GameSettingsPopupFree(Activity parentActivity, ViewGroup popupView, PopupDialogListener popupDialogListener, GameContext gameContext) {
        super(parentActivity, popupView, popupDialogListener, gameContext);
        // The link is found in the dialog prepared by the base constructor, which Java requires to
        // run before this line.
        mEUConsentLink = (TextView)getDialog().findViewById(R.id.gameSettings_euConsentLink);
        mEUConsentLink.setOnClickListener(onOpenAdConsentDialog);
        // GONE rather than INVISIBLE, so the hidden link also takes no layout space.
        if(!AdManager2.getInstance().needsConsent()) {
            mEUConsentLink.setVisibility(View.GONE);
        }
    }
}
