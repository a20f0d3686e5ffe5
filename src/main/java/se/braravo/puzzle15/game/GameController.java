package se.braravo.puzzle15.game;

import se.braravo.puzzle15.levels.Level;

/**
 * GameControls calls undoGameAction when the enabled undo button is clicked.
 */
public interface GameController
{
	/**
	 * Start a new game with these settings.
	 * @param gameState The state of the new game.
	 * @param level The level to play.
	 */
	public void startNewGame(GameState gameState, Level level);
	
	/**
	 * Resume a stored gameState.
	 * @param gameState The stored state to resume.
	 * @param level The level to play.
	 */
	public void resumeStoredGame(GameState gameState, Level level);
	
	/**
	 * Undo last game action.
	 */
	public void undoGameAction();

	/**
	 * @param won true if game was won, otherwise it is lost.
	 */
	public void onGameOver(boolean won);

}
