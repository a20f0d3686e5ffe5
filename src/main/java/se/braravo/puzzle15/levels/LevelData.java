/*
 * Stores per-level persisted progress: a lock flag, play and completion counts, and a highscore
 * list kept in rank order. The list starts with three unrecorded placeholders. New results are
 * inserted by shifting lower entries down, so the length never changes and the last entry falls
 * off.
 */
package se.braravo.puzzle15.levels;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class LevelData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public boolean mLocked = true;
	public int mPlayedTimes = 0;
	public int mCompletedTimes = 0;
	// Add all records in a list
	private ArrayList<CompletionEntry> mHighscore;
	
	public LevelData(){
		mHighscore = new ArrayList<CompletionEntry>();
		
		mHighscore.add(new CompletionEntry());
		mHighscore.add(new CompletionEntry());
		mHighscore.add(new CompletionEntry());
	}
	
	public void validateNames(){
		for(CompletionEntry ce : mHighscore){
			ce.validateName();
		}
	}
	
	/**
	 * Every call counts a play. For a completed play it returns the slot where the entry landed,
	 * otherwise -1. For example, beating slot 1 moves slot 1 to 2, drops the old slot 2, and
	 * returns 1.
	 */
	public int collectStats(final CompletionEntry completionEntry, boolean completed){
		++mPlayedTimes;
		if(completed){
			++mCompletedTimes;
			
			for(int i = 0; i < mHighscore.size(); ++i){
				if(completionEntry.isBetterScore(mHighscore.get(i)) || !mHighscore.get(i).hasBeenRecorded()){
					
					for(int j = mHighscore.size()-1; j > i; --j){
						mHighscore.set(j, mHighscore.get(j-1));
					}
					
					mHighscore.set(i, completionEntry);
					return i;
				}
			}
		}
		
		return -1;
	}

	public CompletionEntry getHighscoreEntry(int entry){
		if(entry >= 0 && entry < mHighscore.size()){
			return mHighscore.get(entry);
		}
		
		return null;
	}
	
	public int getNumHighscoreEntries(){
		return mHighscore.size();
	}
	
	/**
	 * Reads only the top-score entry, so the time reported belongs to the best-scoring run, not
	 * necessarily the fastest; the result is -1 when nothing is recorded.
	 */
	public double getBestTime()
	{
		CompletionEntry bestEntry = mHighscore.get(0);
			
		if(bestEntry.hasBeenRecorded())
		{
			return bestEntry.getTime();
		}
		
		return -1.0;
	}
	
	public int getBestMoves()
	{
		CompletionEntry bestEntry = mHighscore.get(0);
			
		if(bestEntry.hasBeenRecorded())
		{
			return bestEntry.getMoves();
		}
		
		return -1;
	}
	
	public void recalculateScores(final int baseScore, final double moveFactor, final double timeFactor,
			HighscoreComparator comparator){
		
		for(CompletionEntry ce : mHighscore){
			ce.updateScore(baseScore, moveFactor, timeFactor);
		}
		
		Collections.sort(mHighscore, comparator);
	}
	
	public void setHighscoreName(int entry, final String name){
		if(entry >= 0 && entry < mHighscore.size()){
			if(name != null){
				String correctedName = name;
				if(correctedName.length() > 8){
					correctedName = correctedName.substring(0, 8);
				}
				mHighscore.get(entry).setName(correctedName);
			}
		}
	}
}
