/*
 * Main menu dialog: it inflates the menu layout, wires the play, score, about, instructions and
 * quit buttons, and pushes the chosen dialog onto the DialogController. A single mCanClick flag
 * gates the push and quit actions, and resume while it is enabled. It is set true on
 * onDialogActivated and onShow, and cleared on onDialogDeactivated and onHide. Each handler clears
 * it before acting, so a double tap triggers one action. Resume turns active only when a stored
 * game exists, is started and is not over. Back and the quit button open a quit popup whose answer
 * either pops this dialog or re-enables clicks.
 */
package se.braravo.puzzle15.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import se.braravo.android.gui.Dialog;
import se.braravo.android.gui.DialogController;
import se.braravo.android.gui.DialogController.DialogAnimationType;
import se.braravo.android.gui.PopupDialogListener;
import se.braravo.puzzle15.GameContext;
import se.braravo.puzzle15.R;
import se.braravo.puzzle15.game.GameState;
import se.braravo.puzzle15.game.GameStorage;
import se.braravo.puzzle15.levels.Level;

public class P15_MenuDialog extends Dialog
{
	/**
	 * Supplies the level manager and game controller used when resuming.
	 */
	private GameContext mGameContext = null;
	private View mView = null;
	private int mActiveColor;
	private int mDeactiveColor;
	/**
	 * Gets its click listener only in onDialogActivating, and only when a resumable game is
	 * stored.
	 */
	private TextView mButtonResume;
	/**
	 * Starts false, so no click is handled until onDialogActivated or onShow.
	 */
	private boolean mCanClick = false;
	private GameQuitPopup mGameQuitPopup = null;
	
	
	public P15_MenuDialog(Activity activity, DialogController dialogController, GameContext gameContext)
	{
		super(activity, dialogController);
		
		// Field initializers, including mGameQuitPopupListener and the click listeners, run before
		// this body, so they are already set when handed to the popup factory and the buttons
		// below.
		this.mGameContext = gameContext;
		
		// Create Popup
		this.mGameQuitPopup = (GameQuitPopup)dialogController.getDialogFactory().createPopup(GameQuitPopup.class, mGameQuitPopupListener);
		
		LayoutInflater li = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mView = li.inflate(R.layout.menu_layout, null);
		
		// Resume?
		this.mButtonResume = (TextView)mView.findViewById(R.id.menuButton_resume);
		
		// Find objects
		View menuButton_play = mView.findViewById(R.id.menuButton_play);
		View menuButton_score = mView.findViewById(R.id.menuButton_score);
		View menuButton_about = mView.findViewById(R.id.menuButton_about);
		View menuButton_quit = mView.findViewById(R.id.menuButton_quit);
		View menuButton_instructions = mView.findViewById(R.id.menuButton_instructions);
		
		// Set event handlers
		menuButton_play.setOnClickListener(this.onOpenPlay);
		menuButton_score.setOnClickListener(this.onOpenScore);
		menuButton_about.setOnClickListener(this.onOpenAbout);
		menuButton_quit.setOnClickListener(this.onQuitGame);
		menuButton_instructions.setOnClickListener(this.onOpenInstructions);
		
		// Colors are read once here and later applied to the resume button text to show whether it
		// can be used.
		this.mActiveColor = activity.getResources().getColor(R.color.menu_button_color2);
		this.mDeactiveColor = activity.getResources().getColor(R.color.menu_button_color_deactivated2);
	}
	
	@Override
	public final View getView()
	{
		return this.mView;
	}
	
	
	@Override
	public void onSwipeLeft()
	{
		// Also serves the Play button; clearing the flag before pushing stops a second play dialog
		// until this one is activated again.
		if (this.mCanClick == true)
		{
			this.mCanClick = false;
			Dialog playDialog = this.getDialogController().getDialogFactory().createDialog(P15_PlayDialog.class);
			getDialogController().pushDialog(playDialog, DialogAnimationType.AlphaIn);
		}
	}

	@Override
	public void onDialogActivating()
	{
		// Change color on resume
		// If we have a stored game, we allow player to resume
		GameState gs = GameStorage.loadGame(this.getApplicationContext());
		// Same test as in onOpenResume: a null load, a finished game or an unstarted game all
		// leave resume inactive.
		boolean enable = gs != null && !gs.isGameOver() && gs.isStarted();
		
		if (enable == true)
		{
			this.mButtonResume.setTextColor(this.mActiveColor);
			this.mButtonResume.setOnClickListener(this.onOpenResume);
		}
		else
		{
			// Only the color changes here; a listener set by an earlier activation is not removed.
			this.mButtonResume.setTextColor(this.mDeactiveColor);
		}
	}

	@Override
	public void onPause(){/* Not Used */}
	
	
	@Override
	public void onResume(){/* Not Used */}

	
	@Override
	public void onDialogActivated()
	{
		this.mCanClick = true;
	}
	
	@Override
	public void onDialogDeactivated()
	{
		this.mCanClick = false;
	}

	@Override
	public void onHide()
	{
		this.mCanClick = false;
	}

	@Override
	public void onShow()
	{
		this.mCanClick = true;
	}
	
	@Override
	public boolean handleBackPressed()
	{
		// Back is always consumed (returns true): it closes an open quit popup, otherwise opens
		// one.
		if (this.mGameQuitPopup.isOpen())
		{
			// Popup window openend?
			// Close it!
			this.mGameQuitPopup.closeView();
		}
		else
		{
			// Ask if the player wants to quit
			this.mCanClick = false;
			// The controller is told first; onQuitQuestionClosed is called later from the popup
			// listener when the answer is not Yes.
			getDialogController().onQuitQuestionOpened();
			this.mGameQuitPopup.openView();
		}

		return true;
	}
	
	// --------------- Handle click events -------------------
	
	private OnClickListener onOpenResume = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// be sure we only do one thing at a time
			if (mCanClick == true)
			{
				mCanClick = false;
				
				// Only allow if we have a started/not finished game
				GameState gs = GameStorage.loadGame(getApplicationContext());
				// Rechecked at click time, since the stored game may have changed since
				// onDialogActivating.
				boolean enable = gs != null && !gs.isGameOver() && gs.isStarted();
				
				if (enable == true)
				{
					// The level is found by the stored id; mCanClick stays false because the game
					// controller now takes over.
					Level level = mGameContext.getLevelManager().getLevelById(gs.getLevelId());
					
					// resume game with this state
					mGameContext.getGameController().resumeStoredGame(gs, level);
				}
				else
				{
					// No game to resume, allow clicks again
					mCanClick = true;
				}
			}
		}
	};
	
	private OnClickListener onOpenPlay = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Routes through onSwipeLeft so the button and the swipe share the same gate.
			onSwipeLeft();
		}
	};
	
	private OnClickListener onOpenScore = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// be sure we only do one thing at a time
			if (mCanClick == true)
			{
				mCanClick = false;
				
				Dialog scoreDialog = getDialogController().getDialogFactory().createDialog(P15_ScoreDialog.class);
				getDialogController().pushDialog(scoreDialog, DialogAnimationType.AlphaIn);
			}
		}
	};

	private OnClickListener onOpenAbout = new OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			// be sure we only do one thing at a time
			if (mCanClick == true)
			{
				mCanClick = false;
				
				Dialog dialog = getDialogController().getDialogFactory().createDialog(P15_AboutDialog.class);
				getDialogController().pushDialog(dialog, DialogAnimationType.AlphaIn);
			}
		}
	};
	
	private OnClickListener onOpenInstructions = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// be sure we only do one thing at a time
			if (mCanClick == true)
			{
				mCanClick = false;
				
				Dialog dialog = getDialogController().getDialogFactory().createDialog(P15_InstructionsDialog.class);
				getDialogController().pushDialog(dialog, DialogAnimationType.AlphaIn);
			}
		}
		
	};
	
	private OnClickListener onQuitGame = new OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// be sure we only do one thing at a time
			if (mCanClick == true)
			{
				mCanClick = false;
				// mCanClick stays false while the popup is open; the popup listener restores it.
				mGameQuitPopup.openView();
			}
		}
	};
	
	// --------------------- Popup listener ---------------------
	private PopupDialogListener mGameQuitPopupListener = new PopupDialogListener()
	{
		@Override
		public void onPopupOpened(){/* Not used */}

		@Override
		public void onPopupClosed(PopupResult result)
		{
			// Yes pops this menu off the controller's stack and leaves clicks disabled.
			if (result == PopupResult.Yes)
			{
				getDialogController().popDialog();
			}
			else
			{
				// Any other result, such as No, re-enables clicks and ends the quit question.
				mCanClick = true;
				getDialogController().onQuitQuestionClosed();
			}
		}
	};
}
