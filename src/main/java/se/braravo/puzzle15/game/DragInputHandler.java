package se.braravo.puzzle15.game;

/**
 * Only the latest input event is kept and applied on the next process call, so events between two
 * frames collapse into one.
 */
public class DragInputHandler {

	private enum InputAction {
		Pressed,
		
		Moved,
		
		Released,
		
		None
	}
	
	private InputAction mAction = InputAction.None;
	
	private float mX;
	
	private float mY; 
	
	private double mElapsedTime = 0;
	
	private P15_Settings mSettings = new P15_Settings(); 

	/**
	 * The board view
	 */
	private BoardView mBoardView;

	/**
	 * The game
	 */
	private P15_Game mGame;

	/**
	 * Piece dragger
	 */
	private DragedPiece mDragedPiece;
	
	/**
	 * Creates a new drag input handler
	 * @param boardView The board view
	 * @param game The game
	 * @param dragedPiece Piece dragger
	 */
	public DragInputHandler(BoardView boardView, P15_Game game, DragedPiece dragedPiece) {
		mBoardView = boardView;
		mGame = game;
		mDragedPiece = dragedPiece;
	}
	
	/**
	 * Set settings
	 * @param settings The settings
	 */
	public void setSettings(P15_Settings settings) {
		mSettings = settings;
	}
	
	/**
	 * User starts dragging
	 * @param x Drag position x
	 * @param y Drag position y
	 */
	public void pressed(float x, float y) {
		mAction = InputAction.Pressed;
		mX = x;
		mY = y;
	}
	
	/**
	 * User drag action
	 * @param x Drag position x
	 * @param y Drag position y
	 */
	public void moved(float x, float y) {
		// A move does not replace a pending press or release, so a press in the same frame as
		// moves is still handled.
		if (mAction == InputAction.None || mAction == InputAction.Moved) {
			mAction = InputAction.Moved;
			mX = x;
			mY = y;
		}
	}
	
	/**
	 * User drag release
	 * @param x End drag position x
	 * @param y End drag position y
	 */
	public void released(float x, float y) {
		mAction = InputAction.Released;
		mX = x;
		mY = y;
	}
	
	/**
	 * Runs the input logic and updates the piece drag controller
	 * @param elapsedTime Time since last update
	 */
	public void process(double elapsedTime) {
		if (mAction != InputAction.None) {
			if (mAction == InputAction.Moved) {
				handleMove(elapsedTime);
			} else if (mAction == InputAction.Pressed) {
				handlePress();
			} else {
				handleRelease(elapsedTime);
			}
			
			// Each event is consumed once.
			mAction = InputAction.None;
		}
	}

	/**
	 * Handles the press action
	 */
	private void handlePress() {
		if (!mDragedPiece.isDraging()) {
			DrawablePiece piece = mBoardView.findPieceAt(mX, mY);
			if (piece != null) {
				GameBoardPiece p = piece.getPiece();
				// Only a non-empty piece that the board reports as playable can start a drag.
				if (p != null && !p.isEmptyPiece() && mGame.getGameState().mBoard.isPlayable(p.getBoardX(), p.getBoardY())) {
					DrawablePiece empty = mBoardView.getEmptyPiece();
					mDragedPiece.startDrag(piece, empty, mX, mY);
					// Drag time restarts with each drag and feeds the swipe check on release.
					mElapsedTime = 0;
				}
			}
		}

	}
	
	/**
	 * Handles the move action
	 * @param elapsedTime Time since last update
	 */
	private void handleMove(double elapsedTime) {
		if (mDragedPiece.isDraging()) {
			mDragedPiece.dragTo(mX, mY);
			mElapsedTime += elapsedTime;
		}
	}
	
	/**
	 * Handles the release action
	 * @param elapsedTime Time since last update
	 */
	private void handleRelease(double elapsedTime) {
		if (mDragedPiece.isDraging()) {
			mElapsedTime += elapsedTime;
			mDragedPiece.dragTo(mX, mY);
			// Completes when the piece covers half the target, when the drag was a quick swipe
			// toward it, or always when drag-to-move is off. Otherwise the piece slides back.
			if (mDragedPiece.isOnDestination() || mDragedPiece.swiped(mElapsedTime) || !mSettings.getDragToMove()) {
				mDragedPiece.completeDrag();
			} else {
				mDragedPiece.cancelDrag();
			}
		}
	}


}
