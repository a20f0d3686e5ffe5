/*
 * Level selection dialog: LevelAdapter lists levels from the level manager. The last tapped list
 * position is kept in the "puzzle15_play" SharedPreferences under "LevelIndex", and the list
 * scrolls to it after construction and on each later activation. Tapping an unlocked level creates
 * a GameState for that position, saves the position, disables the dialog and passes the state to
 * the game controller. Clicks are accepted only between onDialogActivated and onDialogDeactivated,
 * and only while isEnabled.
 */
package se.braravo.puzzle15.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import se.braravo.android.gui.Dialog;
import se.braravo.android.gui.DialogController;
import se.braravo.puzzle15.GameContext;
import se.braravo.puzzle15.R;
import se.braravo.puzzle15.game.GameState;
import se.braravo.puzzle15.levels.Level;

public class P15_PlayDialog extends Dialog
{
	private View mView = null;
	private ListView mLevelsListView = null;
	private LevelAdapter mLevelAdapter = null;
	private GameContext mGameContext = null;
	private boolean mCanClick = false;
	/**
	 * Lets the first activation skip the refresh the constructor already did; for example, the
	 * first activation only clears it, and a return from a game refreshes and rescrolls.
	 */
	private boolean mRecentlyCreated = true;
	
	public P15_PlayDialog(Activity activity, DialogController dialogController, GameContext gameContext)
	{
		super(activity, dialogController);
		
		this.mGameContext = gameContext;
		
		LayoutInflater li = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mView = li.inflate(R.layout.play_layout, null);
		
		this.mLevelsListView = (ListView)this.mView.findViewById(R.id.levelsList);
		
		// Create adapter
		this.mLevelAdapter = new LevelAdapter(activity, this.mGameContext.getLevelManager());
		this.mLevelsListView.setAdapter(this.mLevelAdapter);
		
		// Set event handlers
		this.mLevelsListView.setOnItemClickListener(this.onLevelClicked);
		
		// Scroll to last selected
		SharedPreferences prefs = getActivity().getSharedPreferences("puzzle15_play", Context.MODE_PRIVATE);
		// Defaults to 0, the top of the list, when no level was saved.
		int selectedLevel = prefs.getInt("LevelIndex", 0);
		this.mLevelsListView.setSelection(selectedLevel);
	}
	
	@Override
	public View getView()
	{
		return this.mView;
	}

	@Override
	public void onDialogActivating()
	{
		if (this.mRecentlyCreated == false)
		{
			// Refreshes rows so unlocks and highscore info changed during play are shown.
			this.mLevelAdapter.notifyDataSetChanged();
			
			// Scroll to last selected
			SharedPreferences prefs = getActivity().getSharedPreferences("puzzle15_play", Context.MODE_PRIVATE);
			int selectedLevel = prefs.getInt("LevelIndex", 0);
			this.mLevelsListView.setSelection(selectedLevel);
		}
		
		this.mRecentlyCreated = false;
	}

	@Override
	public void onDialogActivated()
	{
		// Enabled first, then clicks allowed; deactivation undoes these in reverse order.
		enable();
		this.mCanClick = true;
	}
	
	@Override
	public void onDialogDeactivated()
	{
		this.mCanClick = false;
		disable();
	}

	@Override
	public void onPause(){/* Not Used */}
	
	
	@Override
	public void onResume(){/* Not Used */}
	
	
	/**
	 * Forwards to the adapter, which uses it for that level's row.
	 */
	public void setHighscoreInfo(int levelId, int highscoreIndex)
	{
		this.mLevelAdapter.setHighscoreInfo(levelId, highscoreIndex);
	}
	
	private OnItemClickListener onLevelClicked = new OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> listView, View row, int position, long id)
		{
			if (mCanClick == true && isEnabled())
			{
				// Get level by index
				Level level = mGameContext.getLevelManager().getLevelByIndex(position);
				if (level != null)
				{
					if(level.isUnlocked())
					{
						// The list position is the level index for both lookup and createGame; a
						// null state leaves the dialog enabled and clickable.
						GameState gs = mGameContext.getLevelManager().createGame(position);
						if (gs != null)
						{
							// Disabled before the game starts, so further taps are ignored until
							// onDialogActivated runs again.
							disable();
							mCanClick = false;

							// Save selected level
							SharedPreferences prefs = getActivity().getSharedPreferences("puzzle15_play", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("LevelIndex", position);
							// commit writes synchronously, so the saved index is stored before the
							// game starts.
							editor.commit();
							
							// start a new game
							mGameContext.getGameController().startNewGame(gs, mGameContext.getLevelManager().getLevelByIndex(position));
						}
					}
				}
			}
		}
	};
	
}
