package se.braravo.puzzle15.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;

import se.braravo.android.gfx.ImageMatrix;

public class BoardView extends GameElement {
	/**
	 * The board pieces ready for drawing.
	 */
	private ArrayList<DrawablePiece> mDrawablePieces = new ArrayList<DrawablePiece>();
	/**
	 * The drawable background
	 */
	private BoardBackground mBackground;
	/**
	 * The size of a board cell
	 */
	private PointF mCellSize = new PointF(10, 10);
		
	/**
	 * The game controller (the game logic)
	 */
	private GameStateProxy mGameState;

	/**
	 * Black stroke paint
	 */
	private Paint mBlackPaint;

	/**
	 * Piece image
	 */
	private ImageMatrix mPieceTextures;
	
	
	/**
	 * discAssignListener is not stored.
	 */
	public BoardView(GameStateProxy gameState, DiscAssignListener discAssignListener) {
		mBackground = new BoardBackground();
		mGameState = gameState;

		mBlackPaint = new Paint();
		mBlackPaint.setColor(Color.BLACK);
		mBlackPaint.setStyle(Paint.Style.STROKE);
	}
	
	
	/**
	 * Sets the pieces to draw
	 */
	public void resetPieces() {
		mDrawablePieces.clear();
		
		int sideLength = mGameState.getBoard().getSideLength();
		// The line is 0.5 percent of the width, and the border is two lines plus 5 percent. At
		// width 600 with side length 4 this gives 3 px, 36 px and cells of (600 - 72 - 9) / 4 =
		// 129.75 px.
		final float LINE_WIDTH = (getWidth() * 0.005f);
		final float BORDER = LINE_WIDTH * 2 + (getWidth() * 0.050f);
		mCellSize.x = (getArea().width() - 2 * BORDER - LINE_WIDTH * (sideLength - 1)) / sideLength;
		// Both axes use the width, so cells are always square.
		mCellSize.y = (getArea().width() - 2 * BORDER - LINE_WIDTH * (sideLength - 1)) / sideLength;
		
		float top = (getArea().top + BORDER);
		for(int y = 0; y < sideLength; y++) {
			float left = (getArea().left + BORDER);
			for(int x = 0; x < sideLength; x++) {
				GameBoardPiece p = mGameState.getBoard().get(x, y);
				// Null positions get no drawable, but the cursor still advances so later cells
				// keep their place.
				if (p != null) {
					DrawablePiece d = new DrawablePiece(p);
					d.setArea(left, top, left + mCellSize.x, top + mCellSize.y);
					mDrawablePieces.add(d);
					// Textures stay null until loadAssets has run.
					d.setTextures(mPieceTextures);
				}

				left += (mCellSize.x + LINE_WIDTH);
			}

			top += (mCellSize.y + LINE_WIDTH);
		}
	}
	
		
	/**
	 * Loads the assets from memory
	 */
	public void loadAssets(Context context, int boardId) {
		// Skipped when the borders leave no positive cell size.
		if (mCellSize.x > 0 && mCellSize.y > 0) {
			mBackground.load(context, getSize(), boardId);
			loadAnimations(context);
		}
	}
		
	
	private void loadAnimations(Context context) {
		for(DrawablePiece d : mDrawablePieces) {
			// References are dropped before the gc hint, so the old matrix can be reclaimed before
			// the new one is decoded.
			d.setTextures(null);
		}

		System.gc();

		// Decoded at the cell size truncated to whole pixels.
		mPieceTextures = DiscImageDecoder.decodePieceTextures(context, new Point((int)mCellSize.x, (int)mCellSize.y));

		for(DrawablePiece d : mDrawablePieces) {
			d.setTextures(mPieceTextures);
		}
	}

	/**
	 * The cell size in pixels
	 */
	public PointF getCellSize() {
		// Returns the live object, which resetPieces overwrites.
		return mCellSize;
	}
	
	/**
	 * Resizes the element
	 * @param width The new width
	 * @param height The new height
	 */
	public void setSize(float width, float height) {
		super.setSize(width, height);
		mBackground.setSize(width, height);
		// Pieces are rebuilt after the resize because their areas come from the new size.
		resetPieces();
	}
	
	/**
	 * Set the position of this element.
	 * 
	 * @param x The x coordinate
	 * @param y the y coordinate
	 */
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}
	
	/**
	 * Draw the object
	 * @param canvas The canvas used for drawing
	 */
	public void draw(Canvas canvas) {
		mBackground.draw(canvas, getArea());
		drawCells(canvas);
	}
	
	private void drawCells(Canvas canvas) {
		for(int i = 0; i < mDrawablePieces.size(); i++) {
			mDrawablePieces.get(i).draw(canvas);
		}
	}


	protected void layout() {
		resetPieces();
	}
	

	/**
	 * Finds a piece at a screen position
	 * @param x The x coordinate
	 * @param y The y coordinate
	 * @return Found piece or null, e.g. if the found position is outside of the board element
	 */
	public DrawablePiece findPieceAt(float x, float y) {
		// First match wins. Points in the gaps between cells or in the border return null.
		for(DrawablePiece p : mDrawablePieces) {
			if (p.getArea().contains(x, y)) {
				return p;
			}
		}
		return null;
	}

	
	/**
	 * Finds the empty piece
	 * @return Returns the empty piece or null if the empty piece isn't found
	 */
	public DrawablePiece getEmptyPiece() {
		for(DrawablePiece p : mDrawablePieces) {
			// Every drawable has a non-null piece, since resetPieces skips null positions.
			if (p.getPiece().isEmptyPiece()) {
				return p;
			}
		}
		return null;
	}

}
