/*
 * Read-only view of current play, the level record and the board, polled for display.
 */
package se.braravo.puzzle15.game;

public interface GameStateProxy
{
	public abstract double getGameTime();
	public abstract int getNumMoves();
	public abstract double getRecordTime();
	public abstract int getRecordMoves();
	public abstract boolean recordExists();
	public abstract GameBoard getBoard();
}
