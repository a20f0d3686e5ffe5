package se.braravo.android.game;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * The game loop. It runs on the UI thread's looper: each frame calls the engine's onUpdate with the
 * seconds since the previous frame and redraws the view, at the faster rate while the engine
 * animates.
 */
public class GameEngineExecutor {

	private Handler mHandler = new Handler(Looper.getMainLooper());
	private GameEngine mEngine;
	private GameViewer2D mViewer;
	private GameSurfaceView2D mView;
	private boolean mUseLongDelay;
	private double mIdleFramesPerSecond;
	private double mAnimatingFramesPerSecond;
	private boolean mRunning = false;
	private long mLastFrameTime;

	/**
	 * @param engine The engine, which also tells whether it animates
	 * @param useLongDelay Wait the longer idle delay between frames while nothing animates
	 * @param unused Not used by this loop
	 * @param idleFramesPerSecond Frame rate while the engine is not animating
	 * @param animatingFramesPerSecond Frame rate while the engine is animating
	 */
	public <E extends GameEngine & GameViewer2D> GameEngineExecutor(E engine, GameSurfaceView2D view,
			boolean useLongDelay, int unused, double idleFramesPerSecond, double animatingFramesPerSecond) {
		mEngine = engine;
		mViewer = engine;
		mView = view;
		mUseLongDelay = useLongDelay;
		mIdleFramesPerSecond = idleFramesPerSecond;
		mAnimatingFramesPerSecond = animatingFramesPerSecond;
	}

	private Runnable mFrame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastFrameTime) / 1000.0);
			mLastFrameTime = now;
			mView.invalidate();

			double framesPerSecond = mAnimatingFramesPerSecond;
			if (mUseLongDelay && !mViewer.isAnimating()) {
				framesPerSecond = mIdleFramesPerSecond;
			}
			mHandler.postDelayed(this, (long) (1000.0 / framesPerSecond));
		}
	};

	public void resume() {
		if (!mRunning) {
			mRunning = true;
			mLastFrameTime = SystemClock.uptimeMillis();
			mHandler.post(mFrame);
		}
	}

	public void pause() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}
}
