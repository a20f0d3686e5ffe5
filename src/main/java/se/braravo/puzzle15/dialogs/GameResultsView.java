/*
 * Shows the end-of-game popup. The caller passes the finished game's outcome through setup, and
 * each time the popup is about to show, displayResult fills the text views from that state,
 * picking a random greeting and a highscore message. The constructor prefills the player name
 * field from a private preferences file. On the continue button or when the dialog deactivates, a
 * non-empty name is written back to those preferences and into the level's highscore entry, and
 * the level data is saved. Both display and saving do nothing until setup has run.
 */
package se.braravo.puzzle15.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

import se.braravo.android.gui.PopupDialog;
import se.braravo.android.gui.PopupDialogListener;
import se.braravo.puzzle15.GameContext;
import se.braravo.puzzle15.R;
import se.braravo.puzzle15.game.GameState;
import se.braravo.puzzle15.levels.CompletionEntry;
import se.braravo.puzzle15.levels.Level;
import se.braravo.puzzle15.levels.LevelData;

/**
 * Game Results popup.
 * 
 */
public class GameResultsView extends PopupDialog {

	// --------------------
	// Fields
	// 

	/**
	 * Game results variables.
	 */
	private GameState mGameState;
	/**
	 * Guards both displayResult and saveHighscoreName, so neither touches mGameState or the level
	 * manager before setup has supplied them.
	 */
	private boolean mInitialized = false;
	private boolean mUnlockedNextLevel;
	/**
	 * Position of the new entry in the level's highscore list. A negative value means no highscore
	 * was made: the name field is hidden and nothing is saved.
	 */
	private int mHighscoreIndex;
	private boolean mFirstCompletion;
	/**
	 * Stays -1 until setup. saveHighscoreName uses it to look up the level whose highscore entry
	 * receives the typed name.
	 */
	private int mLevelId = -1;
	
	/**
	 * Dialog variables
	 */
	private TextView mGeneralResult;
	private TextView mPointsEarned;
	private TextView mMovesMade;
	private TextView mTimePlayed;
	private TextView mGreeting;
	private TextView mHighscore;
	private TextView mUnlocked;
	private EditText mEditPlayerName;
	private TextView mEnterNameTitle;
	
	/**
	 * Store player name preferences
	 */
	private static final String PREFERENCES = "puzzle15_game_results_preferences";
	
	/**
	 * The game context, to provide information about game settings
	 */
	private GameContext mGameContext;
	
	/**
	 * On close dialog.
	 */
	private View.OnClickListener onContinueButton = new View.OnClickListener() {
		// Saves the typed name, then closes. saveHighscoreName itself returns early when setup has
		// not run or no highscore was made.
		@Override
		public void onClick(View v) {
			// Save name
			saveHighscoreName();

			// Close popup
			closeView();
		}
	};

	/**
	 * Constructor
	 */
	public GameResultsView(Activity activity, ViewGroup viewRoot, PopupDialogListener listener, GameContext gameContext) {
		super(activity, viewRoot, listener);
		mGameContext = gameContext;
		// The layout must be set first, because every getDialog() lookup below reads from it.
		setLayoutAndDialog(R.layout.game_results_layout, R.id.gameResults_dialog);
		
		// Setup continue button
		TextView button = (TextView) getDialog().findViewById(R.id.gameResults_buttonContinue);
		button.setOnClickListener(onContinueButton);
		
		// Setup views
		ViewGroup v = getDialog();
		mGeneralResult = (TextView) v.findViewById(R.id.gameResults_generalResult);
		mMovesMade = (TextView) v.findViewById(R.id.gameResults_numberOfMoves);
		mTimePlayed = (TextView) v.findViewById(R.id.gameResults_timePlayed);
		mPointsEarned = (TextView) v.findViewById(R.id.gameResults_totalPoints);
		mGreeting = (TextView) v.findViewById(R.id.gameResults_greeting);
		mHighscore = (TextView) v.findViewById(R.id.gameResults_highscore);
		mUnlocked = (TextView) v.findViewById(R.id.gameResults_unlocked);
		mEditPlayerName = (EditText) v.findViewById(R.id.gameResults_playerName);
		mEnterNameTitle = (TextView) v.findViewById(R.id.gameResults_enterNameTitle);
		
		// Read name
		SharedPreferences settings = getActivity().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		// The empty default leaves the field blank on first run. Only saveHighscoreName later
		// replaces the stored name, and only with a non-empty one.
		String playerName = settings.getString("PlayerName", "");
		mEditPlayerName.setText(playerName);
	}

	/**
	 * The dialog has been activated.
	 * 
	 */
	@Override
	protected void onDialogActivated() {
		// Nothing
	}

	/**
	 * The dialog has been attached.
	 * 
	 */
	@Override
	protected void onDialogAttached() {
		// Nothing
	}

	/**
	 * The dialog is about to be shown
	 * 
	 */
	@Override
	protected void onDialogActivating() {
		// Without setup there is no GameState to read, so the views keep whatever text they
		// already hold.
		if (mInitialized) {
			displayResult();
		}
	}
	
	/**
	 * The dialog is about to close, save the players name.
	 * 
	 */
	@Override
	protected void onDialogDeactivating() {
		saveHighscoreName();
	}
	
	/**
	 * Setup the result
	 */
	public void setup(GameState gameState, boolean unlockedNewLevel, CompletionEntry highscoreEntry, int index, boolean firstCompletion, int levelId) {
		// Only stores values. The views are filled on the next activation, so calling this while
		// the popup is already showing does not refresh it.
		mGameState = gameState;
		mInitialized = true;
		mUnlockedNextLevel = unlockedNewLevel;
		mHighscoreIndex = index;
		mFirstCompletion = firstCompletion;
		mLevelId = levelId;
	}

	/**
	 * Setup the result page
	 */
	private void displayResult() {
		Random random = new Random();
		Context context = getActivity();
		
		if (!mGameState.isResigned()) {
			mGeneralResult.setText(context.getString(R.string.gameresults_completed));
		} else {
			mGeneralResult.setText(context.getString(R.string.gameresults_abandoned));
		}
		
		// Set number of moves
		mMovesMade.setText(context.getString(R.string.gameresults_numberOfMoves) + " " + mGameState.getNumMoves());
		
		// Set played time
		int minutes = (int)(mGameState.getGameTime() / 60.0);
		// Seconds is what remains after whole minutes. For example, a game time of 135 gives
		// minutes (int)2.25 = 2 and seconds 135 - 120 = 15. A fractional time such as 135.7 is
		// truncated to 15.
		int seconds = (int)(mGameState.getGameTime() - minutes * 60);
		String timeText = context.getString(R.string.gameresults_timePlayed) + " " + minutes + " " + context.getString(R.string.gameresults_minutes);
		timeText = timeText + " " + seconds + " " + context.getString(R.string.gameresults_seconds);
		mTimePlayed.setText(timeText);
		
		// Set points earned
		mPointsEarned.setText(context.getString(R.string.gameresults_totalPoints) + " " + mGameState.getScore() + " " + context.getString(R.string.gameresults_points));
		
		// Select completion greeting
		String[] strings;
		
		if (!mGameState.isResigned()) {
			strings = context.getResources().getStringArray(R.array.gameresults_completed);
		} else {
			strings = context.getResources().getStringArray(R.array.gameresults_abandoned);	
		}
		// nextInt needs a positive bound, so an empty greeting array would throw
		// IllegalArgumentException.
		int index = random.nextInt(strings.length);
		mGreeting.setText(strings[index]);
		
		// Set highscore position
		mEditPlayerName.setVisibility(View.VISIBLE);
		// Both views are made visible again first, because an earlier showing with no highscore
		// may have hidden them.
		mEnterNameTitle.setVisibility(View.VISIBLE);
		if (mHighscoreIndex >= 0) {
			if (!mFirstCompletion) {
				strings = context.getResources().getStringArray(R.array.gameresults_highscore);
				// An index past the end of the message array leaves mHighscore with the text it
				// already had.
				if (mHighscoreIndex < strings.length) {
					mHighscore.setText(strings[mHighscoreIndex]);
				}
			} else {
				// A first completion replaces the position message, whatever the index.
				mHighscore.setText(context.getString(R.string.gameresults_firstcompletion));
			}
		} else {
			mEditPlayerName.setVisibility(View.GONE);
			mEnterNameTitle.setVisibility(View.GONE);
			mHighscore.setText(context.getString(R.string.gameresults_nohighscore));
		}
		
		// Set unlocked level
		if (mUnlockedNextLevel) {
			mUnlocked.setText(context.getString(R.string.gameresults_unlocked));
		} else {
			mUnlocked.setText(context.getString(R.string.gameresults_notunlocked));	
		}
	}
	
	private void saveHighscoreName() {
		// Nothing to do if not initialized
		if (!mInitialized) {
			return;
		}
		
		// Store/update highscore title
		if (mHighscoreIndex >= 0) { 
			String playerName = mEditPlayerName.getText().toString();
			// An empty name is not saved, so the previous preference and the entry's name stay as
			// they were.
			if (playerName != null && playerName.length() > 0) {
				// Save name preference
				SharedPreferences settings = getActivity().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("PlayerName", playerName);
				// commit writes the preference synchronously before the level data is touched.
				editor.commit();
				
				// Save the name in the highscore entry as well
				Level level = mGameContext.getLevelManager().getLevelById(mLevelId);
				// If the id matches no level, or the level has no data, only the preference is
				// updated.
				if (level != null) {
					LevelData data = level.getLevelData();
					if (data != null) {
						// Update name
						data.setHighscoreName(mHighscoreIndex, playerName);
						
						// Save highscore level information to file
						mGameContext.getLevelManager().saveLevelData(getActivity());
					}
				}				
			}
		}
	}
}
