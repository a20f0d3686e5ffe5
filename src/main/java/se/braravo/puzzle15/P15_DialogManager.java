package se.braravo.puzzle15;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import se.braravo.android.gui.DialogController;
import se.braravo.android.gui.DialogFactory;
import se.braravo.android.gui.DialogManager;
import se.braravo.android.gui.PopupDialogListener;
import se.braravo.puzzle15.dialogs.GamePausedController;
import se.braravo.puzzle15.dialogs.GamePausedPopup;
import se.braravo.puzzle15.dialogs.GameResultsView;
import se.braravo.puzzle15.dialogs.P15_MenuDialog;
import se.braravo.puzzle15.dialogs.P15_PlayDialog;
import se.braravo.puzzle15.game.GameController;
import se.braravo.puzzle15.game.GameState;
import se.braravo.puzzle15.game.GameStorage;
import se.braravo.puzzle15.game.P15_Engine;
import se.braravo.puzzle15.game.StatisticsCollector;
import se.braravo.puzzle15.levels.CompletionEntry;
import se.braravo.puzzle15.levels.Level;

/**
 * Generic dialog manager that controls the main menu dialog. It also handles the GamePausedPopup.
 * Must be subclassed to add all dialogs for a specific title.
 *
 */
public abstract class P15_DialogManager extends DialogManager implements GameController
{
    // Flag indicating if the engine is running, i.e. if a level is being played or not
    private boolean mGameRunning = false;

    // the game paused popup
    private GamePausedPopup mPausedPopup;

    private GameResultsView mResultsView;

    /**
     * Set by the paused popup's controller just before it closes and read in onPopupClosed to
     * choose exit, resign or continue. Both are cleared in openPausedView, so a choice never
     * carries over to the next pause.
     */
    private boolean mExitGame = false;
    private boolean mResignGame = false;

    // game engine we'll talk to and be controlled by
    private P15_Engine mEngine;
    private GameContext mGameContext;

    private DialogFactory mDialogFactory;

    // popup listeners
    private PopupDialogListener mGamePausedListener = new PopupDialogListener()
    {
        @Override
        public void onPopupClosed(PopupDialogListener.PopupResult result)
        {
            // restart the engine if user wasn't trying to exit or resigning
            if (!mExitGame && !mResignGame)
            {
                // The engine was stopped when the paused popup opened, so continuing has to start
                // it again.
                startEngine();
            }
            else if (mExitGame)
            {
                // save current level state and reset game engine
                GameStorage.saveGame(getActivity(), mEngine.getGameState());
                // The game is saved before the reset so the stored state is the level that was
                // being played.
                mEngine.reset();
                // Cleared so that the next hide() starts the engine again through
                // visibilityChanged.
                mGameRunning = false;

                // Detaches this manager from the engine before the menu is shown again.
                stopEngine();
                show();
            }
            else if (mResignGame)
            {
                // restart the engine, then resign the level
                startEngine();
                // Resign is sent only after the engine is started and this manager is attached as
                // its controller.
                mEngine.resign();
            }
        }

        @Override
        public void onPopupOpened()
        {
        }
    };

    private GamePausedController mGamePausedController = new GamePausedController()
    {
        @Override
        public void goBack()
        {
            mExitGame = true;
            mPausedPopup.closeView();
        }

        @Override
        public void resignLevel()
        {
            mResignGame = true;
            mPausedPopup.closeView();
        }

        @Override
        public void continuePlaying()
        {
            mPausedPopup.closeView();
        }
    };

    private PopupDialogListener mGameResultsListener = new PopupDialogListener()
    {
        @Override
        public void onPopupOpened()
        {
        }

        @Override
        public void onPopupClosed(PopupDialogListener.PopupResult result)
        {
            onResultsViewClosed();
        }
    };

    /**
     * Called when the results view/popup is opened
     */
    protected void onResultsViewOpened()
    {
        // no-op here
    }

    /**
     * Called when the results view/popup is closed
     */
    protected void onResultsViewClosed()
    {
        // The engine is reset before the menu is shown again, so the menu never sits over a
        // finished game.
        resetGameEngine();
        show();
    }

    /**
     * Resets the current game.
     */
    protected void resetGameEngine()
    {
        // reset the game
        if (mGameContext.getEngine() != null)
        {
            mGameContext.getEngine().reset();
        }
    }

    public P15_DialogManager(Activity activity, ViewAnimator animator, FrameLayout fadeBg,
                             RelativeLayout popupLayout, DialogFactory dialogFactory, GameContext gameContext)
    {
        super(activity, animator, fadeBg);

        mGameContext = gameContext;
        mDialogFactory = dialogFactory;
        mDialogFactory.setDialogController(this);

        // create the paused popup...
        mPausedPopup = (GamePausedPopup) mDialogFactory.createPopup(GamePausedPopup.class, mGamePausedListener);
        mPausedPopup.setController(mGamePausedController);

        // create the game results view
        mResultsView = (GameResultsView) mDialogFactory.createPopup(GameResultsView.class, mGameResultsListener);

        // add the main menu dialog to the manager
        addDialogSilently(mDialogFactory.createDialog(P15_MenuDialog.class), DialogController.DialogAnimationType.AlphaIn);

        // pick out the engine we should talk too
        mEngine = (P15_Engine) mGameContext.getEngine();

        // configure the sound engine
        mEngine.getSoundEngine().enableSounds(mGameContext.getSettings().getPlaySounds());
    }

    @Override
    public void onStart()
    {
        // always show the first dialog in the menu
        animateInLastDialog(DialogController.DialogAnimationType.AlphaIn);
    }

    @Override
    public DialogFactory getDialogFactory()
    {
        return mDialogFactory;
    }

    @Override
    public void startNewGame(GameState gameState, Level level)
    {
        // A null level becomes a placeholder with id -1, so the engine reset always gets a
        // non-null level.
        if (level == null)
        {
            // set up a dummy level
            level = new Level(-1, "");
        }

        mEngine.reset(getActivity(), mGameContext, gameState, level);
        // The engine is not started here. visibilityChanged starts it once the manager reports it
        // is hidden.
        hide();
    }

    @Override
    public void resumeStoredGame(GameState gameState, Level level)
    {
        if (level == null)
        {
            level = new Level(-1, "");
        }

        mEngine.reset(getActivity(), mGameContext, gameState, level);
        hide();
    }

    @Override
    protected void visibilityChanged(boolean visible)
    {
        // If the manager is hidden and no game is running yet...
        if (!visible && !mGameRunning)
        {
            // The flag is set first so that a later hide while the game is running does not start
            // the engine a second time.
            mGameRunning = true;
            // start engine
            startEngine();
        }
    }

    protected void startEngine()
    {
        // attach engine...
        mEngine.setGameController(this);
        mEngine.startAI();
        mEngine.startRunning();
    }

    protected void stopEngine()
    {
        // detach engine...
        mEngine.stopRunning();
        mEngine.stopAI();
        mEngine.setGameController(null);
    }

    @Override
    public void onBack()
    {
        // While playing, back toggles the paused popup. Otherwise it closes the results view, and
        // only then falls through to the default handling.
        if (mGameRunning)
        {
            if (mPausedPopup.isOpen())
            {
                // if didn't handle it...
                if (!mPausedPopup.handleBackPressed())
                {
                    mPausedPopup.closeView();
                }
            }
            else
            {
                openPausedView();
            }
        }
        else
        {
            // close the results view if open
            if (mResultsView.isOpen())
            {
                mResultsView.closeView();
            }
            else
            {
                super.onBack();
            }
        }
    }

    @Override
    public void undoGameAction()
    {
        mEngine.undo();
    }

    @Override
    public void onGameOver(boolean wonGame)
    {
        // The flag is cleared here so that back presses go to the results view, not the paused
        // popup.
        mGameRunning = false;
        stopEngine();

        // save the current game
        GameStorage.saveGame(getActivity(), mEngine.getGameState());

        // save game stats to total stats
        StatisticsCollector.collectStatistics(getActivity(), mEngine.getGameState());

        // collect data about the level and the game
        boolean wasNewLevelUnlocked = false;
        boolean wasNewHighscore = false;
        int placingPosition = -1;
        CompletionEntry completionEntry = null;
        GameState gameState = mEngine.getGameState();
        // Only finished, non-resigned games unlock levels and record completions. In any other
        // case placingPosition stays -1 and completionEntry stays null when passed to the results
        // view.
        if (gameState.isGameOver() && !gameState.isResigned())
        {
            // try to unlock next level...
            if (!gameState.isResigned())
            {
                wasNewLevelUnlocked = mGameContext.getLevelManager().unlockNextLevel(gameState.getLevelId());
            }

            // collect level completion data and convert to a level completion entry
            completionEntry = new CompletionEntry(gameState.getGameTime(), gameState.getNumMoves(), gameState.getScore());

            // collect stats for level and calculate placing
            Level level = mGameContext.getLevelManager().getLevelById(gameState.getLevelId());
            // Checked before collectLevelStats records this run. It is true when the level has no
            // recorded top entry yet, i.e. the first recorded completion.
            if (level != null && level.getLevelData() != null && (level.getLevelData().getHighscoreEntry(0) == null
                    || !level.getLevelData().getHighscoreEntry(0).hasBeenRecorded()))
            {
                wasNewHighscore = true;
            }

            if (level != null)
            {
                placingPosition = level.collectLevelStats(completionEntry, !gameState.isResigned());
            }

            // tell level manager to save the stats to file
            mGameContext.getLevelManager().saveLevelData(getActivity());
        }

        // update info in play dialog before switching if necessary
        if (getTopDialog() instanceof P15_PlayDialog)
        {
            ((P15_PlayDialog) getTopDialog()).setHighscoreInfo(gameState.getLevelId(), placingPosition);
        }

        // show the game results view
        mResultsView.setup(mEngine.getGameState(),
                wasNewLevelUnlocked,
                completionEntry,
                placingPosition,
                wasNewHighscore,
                gameState.getLevelId());

        // This hook runs after setup and before the view opens.
        onResultsViewOpened();

        // open the results view
        mResultsView.openView();
    }

    private void openPausedView()
    {
        if (!mPausedPopup.isOpen())
        {
            // The engine is stopped for as long as the popup is open. Only the popup's close
            // listener or resume logic brings play back.
            mExitGame = false;
            mResignGame = false;
            stopEngine();
            mPausedPopup.openView();
        }
    }

    @Override
    public void pause()
    {
        super.pause();
        // resume does not restart the engine. It opens the paused popup instead, and closing that
        // popup restarts the engine.
        stopEngine();
    }

    @Override
    public void resume() 
    {
        super.resume();
        // Open the paused view if a game was running...
        if (mGameRunning && !mPausedPopup.isOpen())
        {
            openPausedView();
        }
    }
}
