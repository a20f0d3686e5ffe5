/*
 * Supplies the engine that an EngineCreator thread builds.
 */
package se.braravo.puzzle15;

public interface EngineCreatorImpl {
	public GameEngine2D createEngine();
}
