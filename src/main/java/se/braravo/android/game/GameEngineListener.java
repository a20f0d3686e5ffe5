/*
 * GameEngine calls onGameViewChanged, onGameStarted and onGameStopped on each registered listener,
 * in the order they were added.
 */
package se.braravo.android.game;

/**
 * Receives the engine's events.
 */
public interface GameEngineListener {
	public void onGameViewCreated();

	public void onGameViewChanged();

	public void onGameStarted();

	public void onGameStopped();

	public void onGameOver();
}
