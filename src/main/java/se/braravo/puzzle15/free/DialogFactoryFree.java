/*
 * Maps a requested dialog or popup class to a new instance for the free edition, wiring each with
 * the activity, controller, game context and popup container held by the P15_DialogFactory base.
 * Full-screen dialogs are built as their shared types. The paused, quit and settings popups are
 * replaced by free subclasses that add ad or consent handling, while the results view stays
 * shared. Both methods compare Class objects by identity, so a subclass of a listed type does not
 * match, and any unlisted class yields null.
 */
package se.braravo.puzzle15.free;

import android.app.Activity;
import android.view.ViewGroup;

import se.braravo.android.gui.Dialog;
import se.braravo.android.gui.PopupDialog;
import se.braravo.android.gui.PopupDialogListener;
import se.braravo.puzzle15.GameContext;
import se.braravo.puzzle15.P15_DialogFactory;
import se.braravo.puzzle15.dialogs.GamePausedPopup;
import se.braravo.puzzle15.dialogs.GameQuitPopup;
import se.braravo.puzzle15.dialogs.GameResultsView;
import se.braravo.puzzle15.dialogs.GameSettingsPopup;
import se.braravo.puzzle15.dialogs.P15_AboutDialog;
import se.braravo.puzzle15.dialogs.P15_InstructionsDialog;
import se.braravo.puzzle15.dialogs.P15_MenuDialog;
import se.braravo.puzzle15.dialogs.P15_PlayDialog;
import se.braravo.puzzle15.dialogs.P15_ScoreDialog;

public class DialogFactoryFree extends P15_DialogFactory {
    public DialogFactoryFree(Activity activity, GameContext gameContext,
                              ViewGroup dialogView, ViewGroup popupView) {
        super(activity, gameContext, dialogView, popupView);
    }

    @Override
    public Dialog createDialog(Class<? extends Dialog> dialogClass) {
        // Only the menu and play dialogs receive the game context; the others need just the
        // activity and the controller.
        if (dialogClass == P15_MenuDialog.class) {
            return new P15_MenuDialog(mActivity, mDialogController, mGameContext);
        }
        if (dialogClass == P15_AboutDialog.class) {
            return new P15_AboutDialog(mActivity, mDialogController);
        }
        if (dialogClass == P15_ScoreDialog.class) {
            return new P15_ScoreDialog(mActivity, mDialogController);
        }
        if (dialogClass == P15_PlayDialog.class) {
            return new P15_PlayDialog(mActivity, mDialogController, mGameContext);
        }
        if (dialogClass == P15_InstructionsDialog.class) {
            return new P15_InstructionsDialog(mActivity, mDialogController);
        }
        // Callers get null for any class not listed above, and also when the argument itself is
        // null.
        return null;
    }

    @Override
    public PopupDialog createPopup(Class<? extends PopupDialog> popupClass, PopupDialogListener popupDialogListener) {
        if (popupClass == GamePausedPopup.class) {
            // Passes this factory so the paused popup can build further dialogs through the same
            // mapping.
            return new GamePausedPopupFree(mActivity, mPopupView, popupDialogListener, mGameContext, this);
        }

        if (popupClass == GameResultsView.class) {
            // The results view is created as the shared type, because it has no free subclass.
            return new GameResultsView(mActivity, mPopupView, popupDialogListener, mGameContext);
        }

        if (popupClass == GameQuitPopup.class) {
            return new GameQuitPopupFree(mActivity, mPopupView, popupDialogListener);
        }

        if (popupClass == GameSettingsPopup.class) {
            return new GameSettingsPopupFree(mActivity, mPopupView, popupDialogListener, mGameContext);
        }
        return null;
    }
}
