package se.braravo.puzzle15.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import se.braravo.android.gfx.ImageMatrix;
import se.braravo.android.gfx.RectFE;

/**
 * The drawable piece
 */
public class DrawablePiece {
	
	/**
	 * Set areas on this object
	 */
	private RectFE mArea = new RectFE(0, 0, 1, 1);
	/**
	 * The piece object
	 */
	private GameBoardPiece mPiece;
	/**
	 * Drawing brush (for drawing the piece images)
	 */
	private Paint mPaint;
	
	/**
	 * Cell number font
	 */
	private Paint mFont;
	
	/**
	 * Center text
	 */
	private float mFontOffset;
	/**
	 * Reference to a image object with images of the pieces
	 */
	private ImageMatrix mPieceTextures;

	/**
	 * Create a new drawable piece object.<br/>
	 * Note: The function {@link #setArea(float, float, float, float)} must be called before {@link #draw(Canvas)}.
	 * 
	 * @param piece The {@link GameBoardPiece} being drawn
	 */
	public DrawablePiece(GameBoardPiece piece) {
		mPiece = piece;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		
		
		// Size 10 only holds until setArea sizes the text to the cell.
		Typeface font = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
		mFont = new Paint();
		mFont.setColor(Color.BLACK);
		mFont.setTypeface(font);
		mFont.setTextSize(10);
		mFont.setTextAlign(Paint.Align.CENTER);
		mFont.setAntiAlias(true);
		mFont.setSubpixelText(true);
		mFont.setShadowLayer(1f, 0f, 0f, Color.GRAY);

		// Ascent is negative, so (-ascent - descent) / 2 moves the baseline down to centre the
		// digits vertically.
		mFontOffset = (-mFont.ascent() - mFont.descent()) * 0.5f;
			
	}
	
	/**
	 * Reset drawable piece state
	 */
	public void reset() {
	}
	
	public GameBoardPiece getPiece() {
		return mPiece;
	}
	
	/**
	 * Set the image matrix
	 * @param textures The reference to the current image matrix (pass null on resize).
	 */
	public void setTextures(ImageMatrix textures) {
		mPieceTextures = textures;
	}

	/**
	 * Set the piece drawing area
	 * 
	 * @param left The left coordinate of the drawing area of this object
	 * @param top The top coordinate of the drawing area of this object
	 * @param right The right coordinate of the drawing area of this object
	 * @param bottom The bottom coordinate of the drawing area of this object
	 */
	public void setArea(float left, float top, float right, float bottom) {
		mArea.set(left, top, right, bottom);
		// A 100 px cell gets 70 px text, and the centring offset is recomputed for it.
		mFont.setTextSize(mArea.width() * 0.7f);
		mFontOffset = (-mFont.ascent() - mFont.descent()) * 0.5f;
	}
	
	/**
	 * The drawing area
	 * @return The currently set area
	 */
	public RectFE getArea() {
		return mArea;
	}

	/**
	 * Draw the piece on the canvas
	 * 
	 * @param canvas The surface that the current view can use to draw on
	 */
	public void draw(Canvas canvas) {
		// Nothing is drawn without textures or for the empty piece.
		if (mPieceTextures != null &&  mPiece != null && !mPiece.isEmptyPiece()) {
			canvas.save();

			Bitmap image;
			// Image (0, 1) marks a piece in its final place; (0, 0) marks one that is not.
			if (!mPiece.isInPlace()) {
				image = mPieceTextures.getImage(0, 0);
			} else {
				image = mPieceTextures.getImage(0, 1);
			}

			if (image != null) {
				canvas.drawBitmap(image, null, mArea, mPaint);
				
				float x = mArea.centerX();
				float y = mArea.centerY() + mFontOffset;
				canvas.drawText("" + mPiece.getNumber(), x, y, mFont);
				canvas.drawText("" + mPiece.getNumber(), x, y, mFont);
				
			}

			canvas.restore();
		}
	}	
}
