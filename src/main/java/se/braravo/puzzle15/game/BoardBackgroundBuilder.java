package se.braravo.puzzle15.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import se.braravo.android.gfx.BitmapLoader;

/**
 * Border ratios are indexed by board id, so ids must be 0 to 2 or below zero. Id 0 has no border.
 */
public class BoardBackgroundBuilder {
	/**
	 * The left border as a ratio between zero (0) and one (1).
	 */
	private static float[] borderLeft = new float[] {0, 0.10f, 0.10f};
	/**
	 * The top border as a ratio between zero (0) and one (1).
	 */
	private static float[] borderTop = new float[] {0, 0.10f, 0.10f};
	/**
	 * The right border as a ratio between zero (0) and one (1).
	 */
	private static float[] borderRight = new float[] {0, 0.10f, 0.10f};
	/**
	 * The bottom border as a ratio between zero (0) and one (1).
	 */
	private static float[] borderBottom = new float[] {0, 0.10f, 0.10f};

	
	/**
	 * Loads a new board background
	 * 
	 * @param size The size of the image
	 * @param boardId The board background id
	 */
	public static Bitmap createBackground(Context context, PointF size, int boardId) {
		
		// Ids 1 and 2 are drawn procedurally. Any other id, including 0 and negatives, loads the
		// "board" resource.
		if (boardId == 1) {
			return generateProcedural(context, size, Color.rgb(80, 210, 80), Color.rgb(20, 60, 5), Color.rgb(42, 42, 42), Color.rgb(70, 70, 70));
		} else if (boardId == 2) {
			return generateProcedural(context, size, Color.rgb(235, 195, 125), Color.rgb(80, 49, 25), Color.rgb(42, 42, 42), Color.rgb(192, 192, 192));
		} else {
			return loadBackgroundChess(context, size);
		}
	}
	
	/**
	 * Loads and scales a background. Note that the loaded bitmap will be destroyed.
	 * @param context  The application context
	 * @param size The wanted size of the background
	 * @return new Bitmap
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap loadBackgroundChess(Context context, PointF size) {
		Bitmap bitmap = BitmapLoader.loadFromResource(context, "board");
		// Keeps the resource's pixel config. Sizes are truncated to whole pixels.
		Bitmap sizedBitmap = Bitmap.createBitmap((int) size.x, (int) size.y, bitmap.getConfig());
		Canvas canvas = new Canvas(sizedBitmap);
		canvas.drawBitmap(bitmap, null, new Rect(0, 0, (int) size.x, (int) size.y), null);
		// The source is recycled right after drawing and must not be used afterwards.
		bitmap.recycle();
		System.gc();
		return sizedBitmap;
	}
	
	
	
	/**
	 * Border factors for a board (zero to one).
	 * @param boardId The board id
	 * @return The factor, zero for a negative board id
	 */
	public static float getLeftBorderFactor(int boardId) {
		// Negative ids, such as BoardBackground's initial -1, give zero.
		return boardId >= 0 ? borderLeft[boardId] : 0.0f;
	}

	/**
	 * Border factors for a board (zero to one).
	 * @param boardId The board id
	 * @return The factor, zero for a negative board id
	 */
	public static float getTopBorderFactor(int boardId) {
		return boardId >= 0 ? borderTop[boardId] : 0.0f;
	}

	/**
	 * Border factors for a board (zero to one).
	 * @param boardId The board id
	 * @return The factor, zero for a negative board id
	 */
	public static float getRightBorderFactor(int boardId) {
		return boardId >= 0 ? borderRight[boardId] : 0.0f;
	}

	/**
	 * Border factors for a board (zero to one).
	 * @param boardId The board id
	 * @return The factor, zero for a negative board id
	 */
	public static float getBottomBorderFactor(int boardId) {
		return boardId >= 0 ? borderBottom[boardId] : 0.0f;
	}
	
	
	
	
	/**
	 * Creates a empty procedural drawn bitmap
	 * @param startColor Gradient color start from the center to the edge of the image
	 * @param endColor Gradient color from the center to the edge of the image
	 * @param lineColor The line color
	 * @param borderColor the border color
	 * @return The new bitmap
	 */
	public static Bitmap generateProcedural(
			Context context,
			PointF size, 
			int startColor,
			int endColor,
			int lineColor,
			int borderColor) {

		
		Bitmap bitmap = Bitmap.createBitmap((int) size.x, (int) size.y, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bitmap);

		Paint p = new Paint();
		// The gradient is centred with a radius of 0.9 of the width. On a 500 px wide board it
		// reaches endColor 450 px from the centre and clamps beyond that.
		RadialGradient rgrad = new RadialGradient(size.x * 0.5f, size.y * 0.5f, size.x * 0.9f, startColor, endColor, Shader.TileMode.CLAMP);
		p.setDither(true);
		p.setShader(rgrad);
		// One pixel short on the far edges, so the outline drawn with this rect lands on the last
		// pixel row and column.
		Rect r = new Rect(0, 0, (int) size.x - 1, (int) size.y - 1);
		c.drawRect(r, p);

		// The grid is drawn between the fill and the outline, so the outline ends up on top.
		drawSquares(c, size, lineColor);
		
		Paint border = new Paint();
		border.setColor(borderColor);
		border.setStyle(Paint.Style.STROKE);
		c.drawRect(r, border);
		
		return bitmap;
	}

	
	/**
	 * Draws an 8 by 8 grid inside a 10 percent margin. At 400 px wide the margin is 40 px and each
	 * cell is (400 - 80) / 8 = 40 px.
	 */
	private static void drawSquares(Canvas canvas, PointF size, int lineColor) {
		// The border is ten percent of the size
		float borderX = size.x * 0.1f;
		float borderY = 0.1f * size.y;
		float cellWidth = (size.x - borderX * 2) / 8 ;
		float cellHeight = (size.y - borderY * 2) / 8 ;
		
		Paint linePen = new Paint();
		linePen.setColor(lineColor);
		linePen.setStrokeWidth(0);

		float x = 0.0f;
		float y = 0.0f;
		
		// Nine lines each way bound eight cells. The +1 extends each line by one pixel.
		for(int i = 0; i < 9; i++) {
			float lineX = x + borderX;
			canvas.drawLine(lineX, borderY, lineX, size.y - borderY + 1, linePen);
			
			float lineY = y + borderY;
			canvas.drawLine(borderX, lineY, size.x - borderX + 1 , lineY, linePen);
			x += cellWidth;
			y += cellHeight;
		}
		
	}

	

}
