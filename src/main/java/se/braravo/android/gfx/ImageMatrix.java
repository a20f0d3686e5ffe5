package se.braravo.android.gfx;

import android.graphics.Bitmap;

/**
 * A sheet of equally sized images split into its cells, counted row by row.
 */
public class ImageMatrix {

	private Bitmap[] mImages;
	private int mColumns;

	private ImageMatrix(int columns, int rows) {
		mColumns = columns;
		mImages = new Bitmap[columns * rows];
	}

	public static ImageMatrix fromBitmap(Bitmap bitmap, int columns, int rows) {
		return fromBitmap(bitmap, columns, rows, bitmap.getWidth() / columns, bitmap.getHeight() / rows);
	}

	/**
	 * Splits the sheet and scales each cell to cellWidth x cellHeight.
	 */
	public static ImageMatrix fromBitmap(Bitmap bitmap, int columns, int rows, int cellWidth, int cellHeight) {
		ImageMatrix matrix = new ImageMatrix(columns, rows);
		int width = bitmap.getWidth() / columns;
		int height = bitmap.getHeight() / rows;
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				Bitmap cell = Bitmap.createBitmap(bitmap, column * width, row * height, width, height);
				if (width != cellWidth || height != cellHeight) {
					cell = Bitmap.createScaledBitmap(cell, cellWidth, cellHeight, true);
				}
				matrix.mImages[row * columns + column] = cell;
			}
		}
		return matrix;
	}

	/**
	 * @return The image, or null outside the matrix
	 */
	public Bitmap getImage(int index) {
		if (index >= 0 && index < mImages.length) {
			return mImages[index];
		}
		return null;
	}

	public Bitmap getImage(int column, int row) {
		return getImage(row * mColumns + column);
	}
}
