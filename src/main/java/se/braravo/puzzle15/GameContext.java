/*
 * Holds the objects that the activity and dialog code share: the engine, level manager, settings
 * and game controller. Each is stored through its own setter at a different stage, and its getter
 * returns null until then. In GameActivity2D, the level manager and settings are set in versionOK
 * and the engine in onEngineCreated.
 */
package se.braravo.puzzle15;

import android.content.Context;

import se.braravo.android.game.GameEngine;
import se.braravo.puzzle15.game.GameController;
import se.braravo.puzzle15.game.P15_Settings;
import se.braravo.puzzle15.levels.LevelManager;

public class GameContext {

	private GameEngine mEngine;
	private LevelManager mLevelManager;
	private P15_Settings mSettings;
	private GameController mGameController;
	
	/**
	 * Holds the context given to the constructor; GameActivity2D passes the activity itself.
	 */
	public Context mApplicationContext;
	
	public GameContext(Context applicationContext) {
		mApplicationContext = applicationContext;
	}
	
	public void setEngine(GameEngine engine) {
		mEngine = engine;
	}
	
	public GameEngine getEngine() {
		return mEngine;
	}
	
	public void setLevelManager(LevelManager levelManager) {
		mLevelManager = levelManager;
	}
	
	public LevelManager getLevelManager() {
		return mLevelManager;
	}
	
	public void setSettings(P15_Settings settings) {
		mSettings = settings;
	}
	
	public P15_Settings getSettings() {
		return mSettings;
	}
	
	public void setGameController(GameController gameController) {
		mGameController = gameController;
	}
	
	public GameController getGameController() {
		return mGameController;
	}
}
