/*
 * Orders completion entries by score, highest first, and places null entries after all non-null
 * ones; two nulls compare equal.
 */
package se.braravo.puzzle15.levels;

import java.util.Comparator;

public class HighscoreComparator implements Comparator<CompletionEntry> {

	@Override
	public int compare(CompletionEntry lhs, CompletionEntry rhs) {
		if(lhs == null || rhs == null){
			if(lhs == null && rhs == null){
				return 0;
			}
			else if(lhs != null){
				return -1;
			}
			return 1;
		}
		
		// sort on score, highest first
		return (rhs.getScore() - lhs.getScore()); 
	}

}
