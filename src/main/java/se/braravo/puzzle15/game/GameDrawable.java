package se.braravo.puzzle15.game;

import android.graphics.Canvas;

/**
 * An object that can be rendered and be asked if it is finished.
 */
public interface GameDrawable
{
	/**
	 * Draws the object on the supplied canvas.
	 */
	public void draw(Canvas canvas);
	
	/**
	 * @return TRUE if animation and other processing is finished.
	 */
	public boolean isFinished();
}
