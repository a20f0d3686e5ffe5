/*
 * Draws one bitmap stretched over the whole screen. Nothing is drawn until reload has loaded the
 * bitmap and set the screen rectangle.
 */
package se.braravo.puzzle15.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import se.braravo.android.gfx.BitmapLoader;

public class ScreenBackground
{
	private RectF mScreenRect = new RectF();
	private Context mContext = null;
	private Bitmap mBitmap = null;
	private Paint mPaint = new Paint();
	
	public ScreenBackground(Context aContext)
	{
		mContext = aContext;
	}
	
	public void reload(Point aScreenSize)
	{
		// Each call resets the target rectangle to the given size and loads the bitmap again.
		mScreenRect.set(0, 0, aScreenSize.x, aScreenSize.y);
		mBitmap = BitmapLoader.loadFromResource(mContext, "background");
	}

	
	public void draw(Canvas aCanvas)
	{
		if (mBitmap != null)
			aCanvas.drawBitmap(mBitmap, null, mScreenRect, mPaint);
	}
}
