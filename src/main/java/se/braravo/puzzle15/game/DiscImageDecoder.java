package se.braravo.puzzle15.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

import se.braravo.android.gfx.BitmapLoader;
import se.braravo.android.gfx.ImageMatrix;

/**
 * Decodes the piece texture bitmap into individual bitmaps per piece
 */
public class DiscImageDecoder {
	
	/**
	 * Decodes and creates piece images from the piece texture resource.
	 * The loaded bitmap will be destroyed.
	 * 
	 * @param context Current UI context
	 * @param cellSize The target cell size.
	 * @return Returns the piece texture as an image matrix.
	 */
	public static ImageMatrix decodePieceTextures(Context context, Point cellSize) {
		// The texture resource is a 3 by 2 grid of piece images, each scaled to the cell size.
		final int PIECE_COLUMNS = 3;
		final int PIECE_ROWS = 2;
		
		Bitmap source = BitmapLoader.loadFromResource(context, "piece_textures");
		ImageMatrix pieces = ImageMatrix.fromBitmap(source, PIECE_COLUMNS, PIECE_ROWS, cellSize.x, cellSize.y);
		// The source is recycled after splitting and must not be used afterwards.
		source.recycle();
		System.gc();
		return pieces;
	}
}
