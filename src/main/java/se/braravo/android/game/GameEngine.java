package se.braravo.android.game;

import android.content.Context;

import java.util.ArrayList;

import se.braravo.android.sound.SoundEngine;

/**
 * Base of a game engine. It owns the sound engine, tells its listeners when the view changes and
 * when the game starts or stops, and leaves the game's own work to the hooks.
 */
public abstract class GameEngine {

	private Context mApplicationContext;
	/**
	 * Created in the constructor, so subclass field initializers can already use it.
	 */
	private SoundEngine mSoundEngine;
	private ArrayList<GameEngineListener> mListeners = new ArrayList<GameEngineListener>();
	private boolean mRunning = false;

	public GameEngine(Context context, int minDelayMs, boolean multipleContacts) {
		mApplicationContext = context.getApplicationContext();
		mSoundEngine = new SoundEngine(mApplicationContext);
	}

	public Context getApplicationContext() {
		return mApplicationContext;
	}

	public SoundEngine getSoundEngine() {
		return mSoundEngine;
	}

	public void addGameEventListener(GameEngineListener listener) {
		mListeners.add(listener);
	}

	/**
	 * Tells every listener that the game view has changed.
	 */
	public void setGameViewChanged() {
		for (GameEngineListener listener : mListeners) {
			listener.onGameViewChanged();
		}
	}

	public void startRunning() {
		mRunning = true;
		onStart();
		for (GameEngineListener listener : mListeners) {
			listener.onGameStarted();
		}
	}

	public void stopRunning() {
		mRunning = false;
		onStop();
		for (GameEngineListener listener : mListeners) {
			listener.onGameStopped();
		}
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void reset() {
		onReset();
	}

	protected abstract void onStart();

	/**
	 * Called by the game loop once a frame.
	 * @param seconds The time since the previous frame
	 */
	public abstract void onUpdate(double seconds);

	protected abstract void onStop();

	protected abstract void onReset();

	public abstract void startAI();

	public abstract void stopAI();
}
