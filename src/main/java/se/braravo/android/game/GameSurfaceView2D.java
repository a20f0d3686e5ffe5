package se.braravo.android.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import se.braravo.puzzle15.GameEngine2D;

/**
 * The view the engine draws on. It hands its size and its touches to the engine.
 */
public class GameSurfaceView2D extends View {

	private GameEngine2D mEngine;

	public GameSurfaceView2D(Context context, GameEngine2D engine) {
		super(context);
		mEngine = engine;
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		mEngine.resize(new Point(width, height));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mEngine.isInitialized()) {
			mEngine.preDraw(canvas);
			mEngine.drawFrame(canvas);
			mEngine.postDraw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return mEngine.pressed(event.getX(), event.getY());
		case MotionEvent.ACTION_MOVE:
			return mEngine.moved(event.getX(), event.getY());
		case MotionEvent.ACTION_UP:
			mEngine.released(event.getX(), event.getY());
			return true;
		default:
			return false;
		}
	}
}
