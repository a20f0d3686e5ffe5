/*
 * Runs one puzzle session on top of the 2D game engine. It builds the views, input handler and
 * game model, lays them out for the screen, and on each frame advances input, game time and
 * animations. Moves arrive through onPlay, which snapshots the board for a single-level undo
 * before applying the move. Resign and undo requests only set flags, and the next update acts on
 * them. Game over is passed to the controller only after running animators finish, and reset must
 * run before updates, input or drawing take effect.
 */
package se.braravo.puzzle15.game;

import android.content.Context;
import android.graphics.Canvas;

import java.util.Vector;

import se.braravo.android.game.GameViewer2D;
import se.braravo.puzzle15.GameContext;
import se.braravo.puzzle15.GameEngine2D;
import se.braravo.puzzle15.levels.Level;

public class P15_Engine extends GameEngine2D implements GameViewer2D, PlayListener
{
	// Visual resources.
	private ScreenBackground mScreenBackground;
	private GameInformation mGameInformation;
	private BoardView mBoardView;
	private GameControls mGameControls;
	/**
	 * Animators are advanced on each update and dropped when finished. While any remain, the
	 * engine reports that it is animating and holds back the game-over callback.
	 */
	private Vector<DiscAnimator> mAnimators = new Vector<DiscAnimator>();
	/**
	 * Drawables painted over the board on each frame and removed once finished.
	 */
	private Vector<GameDrawable> mEffects = new Vector<GameDrawable>();
	private boolean mAnimating = false;
	private boolean mGameOverSignaled = false;
	private boolean mResignSignaled = false;
	/**
	 * Set by reset and cleared by onReset. While it is false, updates, touches and drawing are
	 * ignored.
	 */
	private boolean mPrepared = false;
	private boolean mAllowUndo = false;
	private boolean mUndoSignaled = false;
	/**
	 * Snapshot of the board before the latest move, with its move count below. It is null when
	 * there is nothing to undo.
	 */
	private GameBoard mStoredBoard = null;
	private int mStoredNumMoves = 0;
	
	// Controller and input-handling.
	private DragInputHandler mInputHandler;
	private DragedPiece mDragedPiece = new DragedPiece(this, 200.0f);
	private P15_Game mGame;
	private GameController mGameController;
	private SoundExecutor mSoundExecutor = new SoundExecutor(getSoundEngine());
	
	//-------------------------------------------------------------------------------------------------------------------
	public P15_Engine(Context aContext)
	{
		super(aContext, 10, false);
		
		mGame = new P15_Game();
		mGame.setPlayListener(this);
		mScreenBackground = new ScreenBackground(aContext);
		mGameInformation = new GameInformation(aContext, mGame);
		mBoardView = new BoardView(mGame, mGame);
		mGameControls = new GameControls(aContext);
		mInputHandler = new DragInputHandler(mBoardView, mGame, mDragedPiece);
	}
	//-------------------------------------------------------------------------------------------------------------------
	public void reset(Context aContext, GameContext gameContext, GameState aGame, Level aLevel)
	{
		// Reinitialises everything for a game: settings, state and level, redrawn pieces, and
		// cleared signals, effects, animators and undo snapshot, so nothing from a previous game
		// carries over.
		mInputHandler.setSettings(gameContext.getSettings());
		mSoundExecutor.setSettings(gameContext.getSettings());
		mGame.setGameState(aGame, aLevel);
		mBoardView.resetPieces();
		mGameOverSignaled = mGame.isGameOver();
		mGameOverSignaled = false;
		mResignSignaled = false;
		mUndoSignaled = false;
		mStoredBoard = null;
		mEffects.clear();
		mAnimators.clear();
		mAllowUndo = true;
		mPrepared = true;
		// No snapshot exists yet, so the undo control starts disabled until the first move.
		mGameControls.disableUndo();
		mDragedPiece.clear();
	}
	//-------------------------------------------------------------------------------------------------------------------
	public void setGameController(GameController gameController)
	{
		mGameController = gameController; 
		mGameControls.setGameController(gameController);
	}
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	protected void layout()
	{
		if (mScreenSize.y > 0)
		{
			// Drag animation speed scales with screen height, from 200 at a height of 320. A
			// height of 640 gives 400.
			mDragedPiece.setAnimationSpeed(200f * (mScreenSize.y / 320f));
		}
		
		// Calculate total size of game. And adapt to current screen size.
		// The gui has no fixed size.
		// First - adapt its width.
		
		float boardWidth = mScreenSize.x * 0.9f;
		float widthSqueeze = mScreenSize.x - boardWidth;				// For later - centering of component.
		float totalHeight;
		// Shrinks the board width in steps of 10 until the stacked information, board and controls
		// fit the screen height, or until the width drops below half the screen width. On a
		// 480-wide screen the first try is 432, which gives components 432 minus 3%, about 419
		// wide.
		do
		{
			float spacing = (0.03f * boardWidth);
			mGameInformation.setWidth(boardWidth - spacing);
			mBoardView.setSize(boardWidth - spacing, boardWidth - spacing);
			mGameControls.setWidth(boardWidth - spacing);
			
			totalHeight = mGameInformation.getHeight() + mBoardView.getHeight() + mGameControls.getHeight();
			totalHeight += 2 * 2.0f;	// Add borders.
			
			if (totalHeight <= mScreenSize.y)
				break;
			
			// Didn't fit - squeeze!
			boardWidth -= 10;
			widthSqueeze += 10;
		}
		while (boardWidth >= mScreenSize.x * 0.5f);

		// Each of the two gaps gets half the leftover height, clamped to 2..50. With 800 available
		// and 700 used the gap is 50; with 760 used it is 20.
		float yPadding = (mScreenSize.y - totalHeight) * 0.5f;		// Min. space in height.
		yPadding = Math.max(2.0f, yPadding);
		yPadding = Math.min(50f, yPadding);

		// Position every component. First - where to start?
		float xPadding = widthSqueeze * 0.5f;
		float spacing = (0.015f * boardWidth);
		xPadding += spacing;
		float yTop = 0;
		
		// Components are stacked downward from 0 (information, board, controls) with yPadding
		// between them.
		mGameInformation.setPosition(xPadding, yTop);
		yTop += mGameInformation.getHeight() + yPadding;
		mBoardView.setPosition(xPadding, yTop);
		yTop += mBoardView.getHeight() + yPadding;
		mGameControls.setPosition(xPadding, yTop);
	}	
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	protected void onStart()
	{
	}
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	public void onUpdate(double aDeltaTimeInSeconds)
	{
		if (!mPrepared)
			return;
		
		// Game logic and animations advance only while the engine runs, but the game-over check
		// below happens either way.
		if (isRunning())
		{
			updateGame(aDeltaTimeInSeconds);
			updateAnimations(aDeltaTimeInSeconds);
			updateDynamicContent(aDeltaTimeInSeconds);
			
			mAnimating = false;
			if (mAnimators.size() > 0)
				mAnimating = true;
			
			// For touch feedback.
			if (mDragedPiece.isDraging())
				mAnimating = true;
		}
		
		// Waits until every animator, including the win animation, is done, so the end animation
		// plays out before the controller is told. The flag is cleared first, so the notice is
		// sent only once.
		if (mGameOverSignaled && mAnimators.size() == 0)
		{
			mGameOverSignaled = false;
			if (mGameController != null)
			{
				mGameController.onGameOver(mGame.isResigned());
				mGameOverSignaled = false;
			}
		}
	}	
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	protected void onStop()
	{
	}
	//-------------------------------------------------------------------------------------------------------------------
	private void updateGame(double aDeltaTimeInSeconds)
	{
		// Resign takes priority over undo. Input and game time advance only when neither request
		// is pending.
		if (mResignSignaled)
		{
			handleResigned();
		}
		else
		{
			if (mUndoSignaled)
				handleUndo();
			else
			{
				// Update internal game.
				mInputHandler.process(aDeltaTimeInSeconds);
				mGame.updateTime(aDeltaTimeInSeconds);
			}
		}
	}
	//-------------------------------------------------------------------------------------------------------------------
	private void handleResigned()
	{
		mGame.resign();
		mResignSignaled = false;
	}
	//-------------------------------------------------------------------------------------------------------------------
	private void handleUndo()
	{
		// Restores the one stored snapshot and clears it, so undo works once per move. A second
		// undo does nothing until another move is played.
		if (mAllowUndo && mStoredBoard != null)
		{
			mGame.restore(mStoredBoard, mStoredNumMoves);
			mBoardView.resetPieces();
			mStoredBoard = null;
			mGameControls.disableUndo();
		}
		mUndoSignaled = false;
	}
	//-------------------------------------------------------------------------------------------------------------------
	private void prepareUndo(GameBoard board, int aNumMoves)
	{
		mStoredBoard = board;
		mStoredNumMoves = aNumMoves;
		mGameControls.enableUndo();
	}
	//-------------------------------------------------------------------------------------------------------------------
	private void updateAnimations(double aDeltaTimeInSeconds)
	{
		// Decrementing i after a removal keeps the element that shifted into slot i from being
		// skipped.
		for (int i = 0; i < mAnimators.size(); i++)
		{
			DiscAnimator animator = mAnimators.get(i);
			animator.update(aDeltaTimeInSeconds);
			if (animator.isFinished())
			{
				mAnimators.remove(i);
				i--;
			}
		}
	}
	//-------------------------------------------------------------------------------------------------------------------
	private void updateDynamicContent(double aDeltaTimeInSeconds)
	{
		mDragedPiece.update(aDeltaTimeInSeconds);
	}
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean isAnimating()
	{
		return mAnimating || mDragedPiece.isDraging();
	}
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean pressed(float aX, float aY)
	{
		if (!mPrepared)
			return false;
		
		mInputHandler.pressed(aX, aY);
		return true;
	}
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean moved(float aX, float aY)
	{
		if (!mPrepared)
			return false;
		
		mInputHandler.moved(aX, aY);
		
		return true;
	}
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	public void released(float aX, float aY)
	{
		if (!mPrepared)
			return;
		
		// A release ends a drag when one is in progress; otherwise it counts as a tap on the
		// control buttons.
		if (mDragedPiece.isDraging())
			mInputHandler.released(aX, aY);
		else
			mGameControls.handleClick(aX, aY);
	}
	//-------------------------------------------------------------------------------------------------------------------
	public void resign()
	{
		// Only sets a flag, and the next update resigns. Ignored once the game is over or while a
		// resign is already pending.
		if (!mResignSignaled && !mGame.isGameOver())
			mResignSignaled = true;
	}
	//-------------------------------------------------------------------------------------------------------------------
	public void undo()
	{
		// Accepted only when a snapshot exists, the game is still running and no undo is pending.
		// handleUndo carries it out on the next update.
		if (mAllowUndo && mStoredBoard != null && !mGame.isGameOver() && !mUndoSignaled)
			mUndoSignaled = true;
	}	
	//-------------------------------------------------------------------------------------------------------------------
	public GameState getGameState()
	{
		return mGame.getGameState();
		
	}
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	public void reloadAssets()
	{
		// Assets depend on the screen size, so loading waits until the screen has a nonzero size.
		if (mScreenSize.x > 0 && mScreenSize.y > 0)
		{					
			mScreenBackground.reload(mScreenSize);
			mBoardView.loadAssets(getApplicationContext(), 0);
		}
	}
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	public void onReset()
	{
		// Stops updates, input and drawing until the next reset.
		mPrepared = false;
	}
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	public void preDraw(Canvas canvas)
	{
		mScreenBackground.draw(canvas);
	}
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	public void drawFrame(Canvas aCanvas)
	{
		if (!mPrepared)
			return;
		
		mGameInformation.draw(aCanvas);
		mBoardView.draw(aCanvas);
		
		mGameControls.draw(aCanvas);
		
		// Effects are drawn after the controls so they appear on top. Finished ones are removed in
		// place, and i steps back so none is skipped.
		for (int i = 0; i < mEffects.size(); i++)
		{
			if (!mEffects.get(i).isFinished())
				mEffects.get(i).draw(aCanvas);
			else
			{
				mEffects.remove(i);
				i--;
			}
		}		
	}
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	public void postDraw(Canvas canvas)
	{
	}
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	public boolean isInitialized()
	{
		return true;
	}
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	public void onGameOver()
	{
		// The game model calls this when a move or resign ends the game. The flag keeps the end
		// sound and the win animation from starting twice.
		if (!mGameOverSignaled)
		{
			mGameOverSignaled = true;
			
			mSoundExecutor.onGameEnd();
			// Start goodies-animation.
			WinGameAnimator winAnimator = new WinGameAnimator();
			// Added to both lists: as an animator it is advanced and delays the game-over
			// callback, and as an effect it is drawn.
			mAnimators.add(winAnimator);
			mEffects.add(winAnimator);
			
			if (mGame != null && mBoardView != null)
			{
				
			}
		}
	}
	//-------------------------------------------------------------------------------------------------------------------
	@Override
	public void onPlay(int aRow, int aColumn)
	{
		// Store the board for undo, then make the move.
		prepareUndo(mGame.getBoard().createCopy(), mGame.getNumMoves());
		// The snapshot and move count are taken before play, so undo returns to the position
		// before this move.
		mGame.play(aRow, aColumn);
		mSoundExecutor.onPutDisc();
	}

	@Override
	public void onPlayCancelled()
	{
		// A cancelled move plays the same sound as a real one.
		mSoundExecutor.onPutDisc();
	}

	@Override
	public void startAI()
	{
	}

	@Override
	public void stopAI()
	{
	}
}
