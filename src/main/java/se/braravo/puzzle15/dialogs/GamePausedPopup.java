/*
 * Pause popup that turns its buttons into calls on a GamePausedController and owns two nested
 * popups, one for settings and one confirming a resign. The controller is given through
 * setController after construction; until then the go-back and continue buttons and a confirmed
 * resign are ignored. Resigning takes two steps: the resign button only opens the confirmation
 * popup, and just a Yes result from it reaches the controller. Back presses are first offered to
 * the nested popups through handleBackPressed, which closes whichever one is open.
 */
package se.braravo.puzzle15.dialogs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import se.braravo.android.gui.DialogFactory;
import se.braravo.android.gui.PopupDialog;
import se.braravo.android.gui.PopupDialogListener;
import se.braravo.puzzle15.GameContext;
import se.braravo.puzzle15.R;

/**
 * Popup shown while the game is paused.
 *
 */
public class GamePausedPopup extends PopupDialog
{
    /**
     * Receives go-back, resign and continue requests; it stays null until setController, and the
     * button handlers then skip the call.
     */
    private GamePausedController mController;
    private TextView mButtonGoBack;
    private TextView mButtonSettings;
    private TextView mButtonResign;
    private TextView mButtonContinue;

    private GameSettingsPopup mSettingsPopup;
    private GameResignPopup mResignPopup;

    /**
     * One listener serves all four buttons and picks the action by comparing the clicked view with
     * the stored references; any other view does nothing.
     */
    private View.OnClickListener mOnButtonClicked = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (view == mButtonGoBack)
            {
                // call controller's goBack
                if (mController != null)
                {
                    mController.goBack();
                }
            }
            else if (view == mButtonSettings)
            {
                // display the settings popup
                if (!mSettingsPopup.isOpen())
                {
                    // The isOpen check keeps a repeated tap from opening the settings popup a
                    // second time while it is showing.
                    mSettingsPopup.openView();
                }
            }
            else if (view == mButtonResign)
            {
                // display the resign confirmation popup
                if (!mResignPopup.isOpen())
                {
                    // As with settings, a popup that is already open is not opened again.
                    mResignPopup.openView();
                }
            }
            else if (view == mButtonContinue)
            {
                // call controller's continue playing method
                if (mController != null)
                {
                    mController.continuePlaying();
                }
            }
        }
    };

    private PopupDialogListener onResignListener = new PopupDialogListener()
    {
        @Override
        public void onPopupOpened()
        {
        }

        @Override
        public void onPopupClosed(PopupResult result)
        {
            // Only an explicit Yes resigns; a No or any other result leaves the pause popup open
            // and the level as it was.
            if (result == PopupResult.Yes && mController != null)
            {
                mController.resignLevel();
            }
        }
    };

    private PopupDialogListener mSettingsListener = new PopupDialogListener()
    {
        @Override
        public void onPopupOpened()
        {
        }

        // Closing the settings popup needs no follow-up here, so its result is ignored.
        @Override
        public void onPopupClosed(PopupResult result)
        {
        }
    };

    private TextView mCloseDialogButton;
    private View.OnClickListener mOnCloseDialog = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // The close button is handled the same way as the continue button.
            mController.continuePlaying();
        }
    };

    public GamePausedPopup(Activity activity, ViewGroup parent, PopupDialogListener listener,
                           GameContext gameContext, DialogFactory dialogFactory)
    {
        super(activity, parent, listener);
        // set the custom view layout
        setLayoutAndDialog(R.layout.game_paused_layout, R.id.gamePaused_dialog);

        // create the other popups
        mResignPopup = new GameResignPopup(activity, parent, onResignListener);
        // try to create the popup using the dialog factory
        try
        {
            // The factory is tried first; if it throws or gives null, the popup is built directly
            // with the game context below, so mSettingsPopup is set once the constructor finishes.
            mSettingsPopup = (GameSettingsPopup) dialogFactory.createPopup(GameSettingsPopup.class, mSettingsListener);
        }
        catch (Exception e)
        {
            // fall back to creating it directly below
        }

        if (mSettingsPopup == null)
        {
            mSettingsPopup = new GameSettingsPopup(activity, parent, mSettingsListener, gameContext);
        }

        // These lookups search the layout set by setLayoutAndDialog above, so that call must come
        // first.
        mButtonGoBack = (TextView) getView().findViewById(R.id.gamePaused_goBackButton);
        mButtonSettings = (TextView) getView().findViewById(R.id.gamePaused_settingsButton);
        mButtonResign = (TextView) getView().findViewById(R.id.gamePaused_resignButton);
        mButtonContinue = (TextView) getView().findViewById(R.id.gamePaused_continueButton);

        mButtonGoBack.setOnClickListener(mOnButtonClicked);
        mButtonSettings.setOnClickListener(mOnButtonClicked);
        mButtonResign.setOnClickListener(mOnButtonClicked);
        mButtonContinue.setOnClickListener(mOnButtonClicked);

        mCloseDialogButton = (TextView) getView().findViewById(R.id.gamePaused_closeButton);
        mCloseDialogButton.setOnClickListener(mOnCloseDialog);
    }

    /** Sets the controller for this popup.
     * @param controller Sets the game paused controller
     */
    public void setController(GamePausedController controller)
    {
        mController = controller;
    }

    /**
     * Handles a back press by closing an open settings or resign popup.
     * Returns true if one of them was closed, false otherwise.
     */
    @Override
    public boolean handleBackPressed()
    {
        // Settings is checked before resign, so one back press closes at most one nested popup;
        // false tells the caller that neither was open.
        if (mSettingsPopup.isOpen())
        {
            mSettingsPopup.closeView();
            return true;
        }
        if (mResignPopup.isOpen())
        {
            mResignPopup.closeView();
            return true;
        }

        return false;
    }

    @Override
    protected void onDialogActivated() { /* no-op */ }

    @Override
    protected void onDialogActivating() { /* no-op */ }

    @Override
    protected void onDialogAttached() { /* no-op */ }

    @Override
    protected void onDialogDeactivating() { /* no-op */ }
}
