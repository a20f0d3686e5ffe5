/*
 * Adapts the 2D game activity to the puzzle: it builds the puzzle engine, saves the current game
 * state and settings whenever the activity stops, migrates stored level data on one app update,
 * and leaves the dialog manager to subclasses.
 */
package se.braravo.puzzle15;

import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import se.braravo.android.gui.DialogManager;
import se.braravo.puzzle15.game.GameStorage;
import se.braravo.puzzle15.game.P15_Engine;
import se.braravo.puzzle15.levels.LevelManager;

/**
 * Game Activity class for the 15 puzzle game.
 */
public abstract class Puzzle15Activity extends GameActivity2D
{
	// **  create the engine instance... **
	@Override
	public GameEngine2D createEngine()
	{
		// setup engine...
		return new P15_Engine(getApplicationContext());
	}

	@Override
	protected void onStop()
	{
		// The base stop handling runs first; the engine and settings are each saved only if the
		// game context holds one.
		super.onStop();
		// save the game
		if (getGameContext().getEngine() != null)
		{
			P15_Engine engine = (P15_Engine) getGameContext().getEngine();
			// save game
			GameStorage.saveGame(getApplicationContext(), engine.getGameState());
		}
		if (getGameContext().getSettings() != null)
		{
			getGameContext().getSettings().save(getApplicationContext());
		}
	}

	@Override
	public void applyUpdates(int oldAppVersion, int newAppVersion)
	{
		// Only an update from version 2 to 3 does any work: level data is loaded, its scores
		// recalculated and saved back, while any other pair of versions changes nothing.
		if (oldAppVersion == 2 && newAppVersion == 3)
		{
			LevelManager levelManager = new LevelManager(getApplicationContext());
			levelManager.loadLevelData(getApplicationContext());
			levelManager.recalculateAllScores();
			levelManager.saveLevelData(getApplicationContext());
		}
	}

	@Override
	public abstract DialogManager createDialogManager(ViewAnimator viewAnimator, FrameLayout bgAnimator);

	@Override
	public boolean getUseLongEngineDelay()
	{
		return true;
	}
}
