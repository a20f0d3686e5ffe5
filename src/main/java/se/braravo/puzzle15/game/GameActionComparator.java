package se.braravo.puzzle15.game;

import java.util.Comparator;

/**
 * Compares two actions and sorts them in descending order.
 */
public class GameActionComparator implements Comparator<GameAction> {

	/**
	 * Higher scores sort first.
	 */
	@Override
	public int compare(GameAction first, GameAction second) {
		return Double.compare(second.getScore(), first.getScore());
	}
	
}
