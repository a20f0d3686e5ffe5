package se.braravo.android.game;

import android.graphics.Canvas;
import android.graphics.Point;

/**
 * What the game view needs from an engine: its size, its touches and its drawing.
 */
public interface GameViewer2D {
	public void resize(Point screenSize);

	public boolean pressed(float x, float y);

	public boolean moved(float x, float y);

	public void released(float x, float y);

	public void preDraw(Canvas canvas);

	public void drawFrame(Canvas canvas);

	public void postDraw(Canvas canvas);

	public boolean isInitialized();

	/**
	 * @return true while the engine wants frames at the faster rate.
	 */
	public boolean isAnimating();
}
