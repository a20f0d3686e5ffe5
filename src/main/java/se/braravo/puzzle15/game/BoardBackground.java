package se.braravo.puzzle15.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

public class BoardBackground {
	/**
	 * The cached bitmap
	 */
	private Bitmap mBoardBackground;
	/**
	 * The borders left, right on the x axle
	 */
	private float[] mBordersX = new float[2];
	/**
	 * The borders top and bottom on the y axle
	 */
	private float[] mBordersY = new float[2];
	/**
	 * The id of the board background
	 */
	private int mBoardId = -1;
	
	/**
	 * Loads a new board background
	 * 
	 * @param size The size of the image
	 * @param boardId The board background id
	 */
	public void load(Context context, PointF size, int boardId) {
		// The builder is chosen by boardId.
		mBoardBackground = BoardBackgroundBuilder.createBackground(context, size, boardId);
		mBoardId = boardId;
		
		// Runs after mBoardId is updated because the border factors are looked up by the new id.
		setSize(size.x, size.y);
	}

	public boolean reloadBoard(Context context, PointF size, int boardId) {
		// Rebuilds only when the id changes. A size change alone returns false and keeps the old
		// bitmap.
		if (mBoardId != boardId) {
			load(context, size, boardId);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Resets the size of the board background
	 * @param width The new width
	 * @param height The new height
	 */
	public void setSize(float width, float height) {
		// Borders are fractions of the size. For board 1 at 800 px wide, 0.10 gives 80 px on the
		// left and 80 px on the right. While mBoardId is still -1, all borders are zero.
		mBordersX[0] = BoardBackgroundBuilder.getLeftBorderFactor(mBoardId) * width;
		mBordersX[1] = BoardBackgroundBuilder.getRightBorderFactor(mBoardId) * width;
		mBordersY[0] = BoardBackgroundBuilder.getTopBorderFactor(mBoardId) * height;
		mBordersY[1] = BoardBackgroundBuilder.getBottomBorderFactor(mBoardId) * height;
	}

	/**
	 * The left and right border together
	 * @return Returns the value
	 */
	public float getBorderWidthX() {
		return mBordersX[0] + mBordersX[1];
	}

	/**
	 * The top and bottom border together
	 * @return Returns the value
	 */
	public float getBorderWidthY() {
		return mBordersY[0] + mBordersY[1];
	}


	/**
	 * The size of the left border
	 * @return Returns the value
	 */
	public float getLeftBorder() {
		return mBordersX[0];
	}

	/**
	 * The size of the top border
	 * @return Returns the value
	 */
	public float getTopBorder() {
		return mBordersY[0];
	}

	

	/**
	 * Draws the board background at a specific position and with a specific size
	 * @param canvas The canvas used for drawing
	 * @param area The position and size of the image
	 */
	public void draw(Canvas canvas, RectF area) {
		// Draws nothing until load has produced a bitmap.
		if (mBoardBackground != null) {
			canvas.drawBitmap(mBoardBackground, null, area, null);
		}
	}
}
