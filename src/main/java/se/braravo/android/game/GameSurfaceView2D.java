package se.braravo.android.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

/**
 * The view the engine draws on. It hands its size and its touches to the engine. The size is handed
 * on after the layout pass, so that what the engine starts on a resize runs outside layout.
 */
public class GameSurfaceView2D extends View {

	private GameViewer2D mEngine;

	public GameSurfaceView2D(Context context, GameViewer2D engine) {
		super(context);
		mEngine = engine;
	}

	@Override
	protected void onSizeChanged(final int width, final int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		post(new Runnable() {
			@Override
			public void run() {
				mEngine.resize(new Point(width, height));
			}
		});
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
