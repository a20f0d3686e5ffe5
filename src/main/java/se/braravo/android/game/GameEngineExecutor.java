package se.braravo.android.game;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import se.braravo.puzzle15.GameEngine2D;

/**
 * The game loop. It runs on the UI thread's looper: each frame calls the engine's onUpdate with the
 * seconds since the previous frame and redraws the view, at the faster rate while the engine
 * animates.
 */
public class GameEngineExecutor {

	private Handler mHandler = new Handler(Looper.getMainLooper());
	private GameEngine2D mEngine;
	private GameSurfaceView2D mView;
	private boolean mUseLongDelay;
	private double mIdleFramesPerSecond;
	private double mAnimatingFramesPerSecond;
	private boolean mRunning = false;
	private long mLastFrameTime;

	/**
	 * @param useLongDelay Wait the longer idle delay between frames while nothing animates
	 * @param unused Not used by this loop
	 * @param idleFramesPerSecond Frame rate while the engine is not animating
	 * @param animatingFramesPerSecond Frame rate while the engine is animating
	 */
	public GameEngineExecutor(GameEngine2D engine, GameSurfaceView2D view, boolean useLongDelay, int unused,
			double idleFramesPerSecond, double animatingFramesPerSecond) {
		mEngine = engine;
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
			if (mUseLongDelay && !mEngine.isAnimating()) {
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
