/*
 * Lets the player toggle sounds and drag-to-move. Each time the popup is about to show, the
 * checkboxes are loaded from the shared P15_Settings. When it is about to close, their states are
 * written back, passed to the sound engine and saved. The close button only closes with an OK
 * result; the saving happens in the deactivation hook.
 */
package se.braravo.puzzle15.dialogs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import se.braravo.android.gui.PopupDialog;
import se.braravo.android.gui.PopupDialogListener;
import se.braravo.puzzle15.GameContext;
import se.braravo.puzzle15.R;
import se.braravo.puzzle15.game.P15_Settings;

/**
 * Game settings popup.
 * 
 */
public class GameSettingsPopup extends PopupDialog {

	// Fields
	private CheckBox mPlaySounds;
	private CheckBox mDragToMove;
	private GameContext mGameContext;
	
	/**
	 * Close dialog button.
	 */
	private TextView mCloseDialogButton;
	private View.OnClickListener mOnCloseDialog = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			closeView(PopupDialogListener.PopupResult.OK);
		}
	};

	/**
	 * Constructor
	 */
	public GameSettingsPopup(Activity activity, ViewGroup viewRoot, PopupDialogListener listener, GameContext gameContext) {
		super(activity, viewRoot, listener);
		mGameContext = gameContext;
		setLayoutAndDialog(R.layout.game_settings_layout, R.id.gameSettings_dialog);
		
		// Setup views
		mPlaySounds = (CheckBox) getDialog().findViewById(R.id.gameSettings_playSounds);
		mDragToMove = (CheckBox) getDialog().findViewById(R.id.gameSettings_dragToMove);
		// Unlike the checkboxes, the close button is looked up through getView() rather than
		// getDialog().
		mCloseDialogButton = (TextView) getView().findViewById(R.id.gameSetting_closeButton);
		mCloseDialogButton.setOnClickListener(mOnCloseDialog);
	}

	/**
	 * The dialog is about to show.
	 * 
	 */
	@Override
	protected void onDialogActivating() {
		// Reloading on every show discards checkbox changes that never reached saveSettings.
		loadSettings();
	}

	/**
	 * The dialog is about to close.
	 * 
	 */
	@Override
	protected void onDialogDeactivating() {
		saveSettings();
	}
	
	/*
	 * Load settings
	 */
	private void loadSettings() {
		P15_Settings settings = mGameContext.getSettings();
		mPlaySounds.setChecked(settings.getPlaySounds());
		mDragToMove.setChecked(settings.getDragToMove());
	}
	
	/*
	 * Save settings
	 */
	private void saveSettings() {
		P15_Settings settings = mGameContext.getSettings();
		settings.setPlaySounds(mPlaySounds.isChecked());
		settings.setDragToMove(mDragToMove.isChecked());
		// The engine's sound switch follows the setting, so sounds turned on here play.
		mGameContext.getEngine().getSoundEngine().enableSounds(settings.getPlaySounds());
		// Persisting comes after the in-memory settings and the sound engine are updated, so the
		// saved file matches what is in effect.
		settings.save(getActivity());
	}

	@Override
	protected void onDialogActivated() {
	}

	@Override
	protected void onDialogAttached() {
	}
}
