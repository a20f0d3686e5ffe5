/*
 * Receives the engine after an EngineCreator thread has built it.
 */
package se.braravo.puzzle15;

public interface EngineCreatorListener {
	public void onEngineCreated(GameEngine2D theEngine);
}
