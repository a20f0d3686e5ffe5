/*
 * Extends the puzzle's dialog manager with a banner ad in the main dialog layout and an
 * interstitial ad shown between a closed results view and the next dialog. The banner is switched
 * on when the dialog layer becomes visible, when the results view opens and when the quit question
 * closes. It is switched off when the layer hides, when the quit question opens and just before an
 * interstitial shows. The activity calls dialogResumed on each resume, so consent is settled
 * before the banner starts. As InterstitialUnitListener, the manager gets onInterstitialClosed and
 * reopens the dialogs there.
 */
package se.braravo.puzzle15.free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import se.braravo.android.ads.AdManager2;
import se.braravo.android.ads.AdUnit;
import se.braravo.android.ads.AdUnitProxy;
import se.braravo.android.ads.InterstitialUnitListener;
import se.braravo.android.ads.InterstitialUnitProxy;
import se.braravo.android.gui.DialogFactory;
import se.braravo.puzzle15.GameContext;
import se.braravo.puzzle15.P15_DialogManager;

public class DialogManagerFree extends P15_DialogManager implements InterstitialUnitListener {
    private AdUnitProxy mAdUnit;
    private InterstitialUnitProxy mInterstitial;

    public DialogManagerFree(Activity parentActivity, ViewAnimator viewAnimator, FrameLayout gameLayout, RelativeLayout dialogLayout, DialogFactory dialogFactory, GameContext gameContext) {
        super(parentActivity, viewAnimator, gameLayout, dialogLayout, dialogFactory, gameContext);
        // Both units are created once per manager; the later methods only activate or deactivate
        // them, and each of those methods first checks the unit for null.
        mInterstitial = AdManager2.getInstance().createInterstitial(
                "ca-app-pub-0000000000000000/0000000000", 60.0, 120.0, 40.0 * 60.0);
        mAdUnit = AdManager2.getInstance().createAd("ca-app-pub-0000000000000000/1111111111", AdUnit.AdType.Banner,
                (RelativeLayout)dialogLayout.findViewById(R.id.mainDialog_ad));
    }

    /**
     * Handles three cases in order: a pending consent recheck, consent that must still be
     * collected, and otherwise activating the banner directly.
     */
    public void dialogResumed() {
        if (AdManager2.getInstance().needsToCheckConsent()) {
            AdManager2.getInstance().recheckConsent();
        } else if (AdManager2.getInstance().needsToCollectConsent()) {
            // Open a new consent dialog if needed.
            AdManager2.getInstance().openGatherConsentFlow(new AdManager2.ConsentFlowListener() {
                @Override
                public void onConsentUpdated(boolean consentGranted) {
                    if (!consentGranted) {
                        AdManager2.getInstance().activateUnit(mAdUnit);
                    } else {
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
        } else {
            if (mAdUnit != null) {
                AdManager2.getInstance().activateUnit(mAdUnit);
            }
        }
    }

    @Override
    protected void visibilityChanged(boolean visible) {
        // Banner state follows the dialog layer's visibility before the base class handles the
        // change; every banner deactivation in this manager passes true.
        if (visible) {
            if (mAdUnit != null)  {
                AdManager2.getInstance().activateUnit(mAdUnit);
            }
        } else {
            if (mAdUnit != null) {
                AdManager2.getInstance().deactivateUnit(mAdUnit, true);
            }
        }
        super.visibilityChanged(visible);
    }

    @Override
    protected void onResultsViewOpened() {
        super.onResultsViewOpened();
        if (mAdUnit != null) {
            AdManager2.getInstance().activateUnit(mAdUnit);
        }
    }

    @Override
    protected void onResultsViewClosed() {
        // The engine is reset before either path below, so the reset happens whether or not an
        // interstitial is shown.
        resetGameEngine();
        // Readiness is read once and reused, so show() runs here only when no interstitial was
        // shown; otherwise onInterstitialClosed calls it later.
        boolean interstitialReady = (mInterstitial != null && mInterstitial.isReadyToShow());
        if (interstitialReady) {
            if (mAdUnit != null) {
                // The banner is switched off while the interstitial covers the screen, and nothing
                // in this method switches it back on.
                AdManager2.getInstance().deactivateUnit(mAdUnit, true);
            }
            mInterstitial.show(this);

        }
        if (!interstitialReady) {
            show();
        }
    }

    @Override
    public void onInterstitialClosed() {
        // Requests garbage collection after the full-screen ad closes, before the dialogs are
        // shown again.
        System.gc();
        show();
    }

    @Override
    public void onQuitQuestionOpened() {
        if (mAdUnit != null) {
            AdManager2.getInstance().deactivateUnit(mAdUnit, true);
        }
    }

    @Override
    public void onQuitQuestionClosed() {
        if (mAdUnit != null) {
            AdManager2.getInstance().activateUnit(mAdUnit);
        }
    }
}
