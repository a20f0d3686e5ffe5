package se.braravo.puzzle15.game;

import java.util.Comparator;

/**
 * Compares two actions and sorts them in descending order.
 */
public class GameActionComparator implements Comparator<GameAction> {

	/**
	 * Higher scores sort first. The difference is truncated to int, so scores less than 1 apart
	 * compare equal.
	 */
	@Override
	public int compare(GameAction predicat, GameAction target) {
		// The difference between the scores
		return (int) (target.getScore() - predicat.getScore());
	}
	
}
