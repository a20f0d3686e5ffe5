/*
 * Keeps levels in insertion order with unique ids, offers lookup by index and by id, and rescores
 * every level's highscores.
 */
package se.braravo.puzzle15.levels;

import java.util.ArrayList;

public class LevelSet {
	
	private ArrayList<Level> mLevels;
	
	public LevelSet(){
		mLevels = new ArrayList<Level>();
	}
	
	public void addLevel(Level level){
		for(int i = 0; i < mLevels.size(); ++i){
			if(mLevels.get(i).getLevelId() == level.getLevelId()){
				// already in the list, ignore it
				return;
			}
		}
		
		mLevels.add(level);
	}
	
	public int getNumLevels(){
		return mLevels.size();
	}
	
	public Level getLevelByIndex(int index){
		if(index >= 0 && index < mLevels.size()){
			return mLevels.get(index);
		}
		return null;
	}
	
	public int findLevelIndex(int levelId){
		for(int i = 0; i < mLevels.size(); ++i){
			if(mLevels.get(i).getLevelId() == levelId){
				return i;
			}
		}
		// -2 marks not found and stays an invalid index even after adding 1, as unlockNextLevel
		// does.
		return -2;
	}
	
	public void recalculateScores(){
		HighscoreComparator comparator = new HighscoreComparator();
		
		for(Level l : mLevels){
			// Scoring scales with difficulty: difficulty 2 gives base 2000, 5 points per move and
			// 3 per second.
			int baseScore = (int)(l.getDifficulty() * 1000);
			double moveFactor = l.getDifficulty() * 2.5;
			double timeFactor = l.getDifficulty() * 1.5;
			LevelData data = l.getLevelData();
			
			if(data != null){
				data.recalculateScores(baseScore, moveFactor, timeFactor, comparator);
			}
		}
	}
}
