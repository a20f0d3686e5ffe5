/*
 * Receives requested moves, cancelled moves and the end of a game.
 */
package se.braravo.puzzle15.game;

public interface PlayListener
{
	void onPlay(int aRow, int aColumn);
	void onPlayCancelled();
	void onGameOver();
}
