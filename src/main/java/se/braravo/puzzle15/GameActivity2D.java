/*
 * Runs the game's startup in stages. When versionOK is called, it sets the layout, loads levels
 * and settings into the shared GameContext and shows the splash. When the splash ends, an
 * EngineCreator thread builds the engine. onEngineCreated then builds the view, executor and
 * dialog manager on the UI thread. The first view-changed callback starts the executor and the
 * dialogs. Subclasses provide the engine, the dialog manager and the delay choice. Lifecycle and
 * key handlers check for null and for these stage flags, because each handler can fire before its
 * stage has run.
 */
package se.braravo.puzzle15;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import se.braravo.android.game.GameEngineExecutor;
import se.braravo.android.game.GameEngineListener;
import se.braravo.android.game.GameSurfaceView2D;
import se.braravo.android.gui.DialogManager;
import se.braravo.android.gui.SplashListener;
import se.braravo.android.gui.SplashManager;
import se.braravo.android.version.VersionInterface;
import se.braravo.puzzle15.game.P15_Settings;
import se.braravo.puzzle15.levels.LevelManager;

public abstract class GameActivity2D extends Activity 
							implements  VersionInterface, 
										SplashListener, 
										EngineCreatorImpl,
										EngineCreatorListener,
										GameEngineListener {
	
	/**
	 * Set only in versionOK; onResume resumes nothing until both this flag and mStarted are true.
	 */
	private boolean mEulaAccepted = false;	
	/**
	 * Set when startup first runs, so later view-changed callbacks do not start the engine and
	 * dialogs a second time.
	 */
	private boolean mStarted = false;
	private SplashManager mSplashManager;	
	private ViewGroup mGameViewGroup;
	private GameEngine2D mGameEngine;
	private GameSurfaceView2D mGameView;
	private GameEngineExecutor mGameEngineExecutor;
	private DialogManager mDialogManager = null;
	private RelativeLayout mMainView;
	
	/**
	 * Built during field initialisation with the activity itself as the context.
	 */
	private GameContext mGameContext = new GameContext(this);
	
	public RelativeLayout getMainView() {
		return mMainView;
	}
	
	public GameContext getGameContext() {
		return mGameContext;
	}

	public abstract GameEngine2D createEngine();
	public abstract DialogManager createDialogManager(ViewAnimator animator, FrameLayout popupView);

	public abstract boolean getUseLongEngineDelay();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void versionOK() {
		mEulaAccepted = true;
		// The layout must be in place before onEngineCreated looks up the game, main and dialog
		// views in it.
		setContentView(R.layout.main);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		mGameContext.setLevelManager(new LevelManager(getApplicationContext()));
		mGameContext.getLevelManager().loadLevelData(getApplicationContext());
		
		mGameContext.setSettings(P15_Settings.load(getApplicationContext()));

		mSplashManager = new SplashManager(this, this);
		mSplashManager.showSplash();			
	}
	
	@Override
	public void onSplashStarted() {
		
	}

	@Override
	public void onSplashEnded() {
		
		// Start the actual game and hide the splash
		mSplashManager.wipeLogo();
		mSplashManager.setLoadingVisible(true);
		
		// The engine is built off the UI thread; the loading indicator shown here stays visible
		// until startDialogAndEngine hides it.
		EngineCreator ec = new EngineCreator(this, this);		
		ec.start();
	}

	@Override
	public void onEngineCreated(GameEngine2D engine) {
		// This runs on the creator thread. Only the fields are assigned here; the view work is
		// posted to the UI thread because Android views must be created there.
		mGameEngine = engine;		
		mGameEngine.addGameEventListener(this);
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {						
								
				// Always create a view
				mGameView = new GameSurfaceView2D(getApplicationContext(), mGameEngine);
							
				// The GameEngineExecutor controls the game loop
				mGameEngineExecutor = new GameEngineExecutor(mGameEngine, mGameView, 
						getUseLongEngineDelay(),
						2,
						25.0,
						40.0);
									
				// Get the view group for game
				mGameViewGroup = (ViewGroup)findViewById(R.id.gameView);				
				mGameViewGroup.addView(mGameView);
								
				mGameContext.setEngine(mGameEngine);
				
					
				// Add the dialogs to the view..
				mMainView = (RelativeLayout)findViewById(R.id.mainView);
				FrameLayout popupView = (FrameLayout)findViewById(R.id.dialogView);
				ViewAnimator animator = (ViewAnimator)findViewById(R.id.dialogAnimator);
				// The dialog manager is created last, and it stays null until this runnable runs;
				// onPause, onResume, onBackPressed and onKeyDown all check for that.
				mDialogManager = createDialogManager(animator, popupView);
			}
		});
	}

	@Override
	public void onGameViewCreated() {
	}
	
	@Override
	public void onGameViewChanged() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				// The callback can arrive more than once, so only the first call starts the engine
				// and dialogs.
				if (!mStarted) {
					startDialogAndEngine();
				}
				
			}			
		});
	}
	
	private void startDialogAndEngine() {
		mStarted = true;
		
		mSplashManager.setLoadingVisible(false);
		
		// Launch the engine
		mGameEngineExecutor.resume();	

		// Start the dialogs
		mDialogManager.start();
		
		startBackground();		
		resumeDialog();
	}
	
	@Override
	public void onGameStarted() {
	}

	@Override
	public void onGameStopped() {
	}

	@Override
	public void onGameOver() {
	}
	
	protected void resumeDialog() {
		// Before start() has been called, this does nothing.
		if (mDialogManager.isStarted()) {
			mDialogManager.resume();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if (mGameEngineExecutor != null) mGameEngineExecutor.pause();
		
		if (mDialogManager != null && mDialogManager.isStarted()) mDialogManager.pause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (mGameEngineExecutor != null) {
			// On a resume that comes before startup, the executor may already exist while mStarted
			// is false; that first resume is left to startDialogAndEngine.
			if (mEulaAccepted && mStarted) {
				mGameEngineExecutor.resume();
			}
		}
		
		if (mDialogManager != null) {
			if (mEulaAccepted && mStarted) {
				resumeDialog();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Once the dialog manager exists, every back press goes to it, and the default handling,
		// which would finish the activity, no longer runs.
		if (mDialogManager != null) {
			mDialogManager.onBack();
		}
		else {
			super.onBackPressed();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU && mDialogManager != null) {
			// The menu key is consumed only when the dialog manager reports that it handled it;
			// otherwise it falls through to the default handling.
			if (mDialogManager.onOptionsMenuButtonClicked()) {		
				return true;
			} 
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	private void startBackground() {
	}
}
