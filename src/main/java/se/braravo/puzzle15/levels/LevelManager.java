/*
 * Owns the game's LevelSet. It builds the set from a language-specific levels asset or the default
 * one, unlocks the first level, and restores saved per-level progress from a private file.
 * saveLevelData writes each level's LevelData in list order followed by a null marker, and
 * loadLevelData reapplies them by position, so the level order in the XML must stay stable between
 * save and load. It also starts games for unlocked levels and unlocks the level after a given one.
 */
package se.braravo.puzzle15.levels;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

import se.braravo.puzzle15.game.GameState;

public class LevelManager {

	private static final String LEVEL_DATA_FILE = "puzzle15_level_data";
	
	private LevelSet mLevelSet;
	
	public LevelManager(final Context context){
		InputStream inStream = null;
		try {
			String basename = "levels-";
			String extension = ".xml";
			// Try to use the device language file
			try{
				// For example, a language code of sv opens levels-sv.xml. If that asset is
				// missing, levels.xml is used, and if both fail the stream stays null and the set
				// is empty.
				String lang = Locale.getDefault().getLanguage();
				inStream = context.getAssets().open(basename+lang+extension);
			}
			catch(Exception e){
				// ok, no language specific file
			}
			
			if(inStream == null){
				inStream = context.getAssets().open("levels.xml"); 
			}
		} catch (IOException e) {
			
		}
		LevelSet loadedLevels = LevelLoader.loadLevelSetFromXMLStream(context, inStream);
		
		if(loadedLevels != null){
			mLevelSet = loadedLevels;
			assignDefaultLocks();
			
			loadLevelData(context);
		}
		else{
			mLevelSet = new LevelSet();
			assignDefaultLocks();
		}
	}
	
	public void assignDefaultLocks() {
		if(mLevelSet.getNumLevels() > 0){
			mLevelSet.getLevelByIndex(0).unlock();
		}
	}
	
	public void loadLevelData(final Context context){
		FileInputStream fis = null;

		try {
			fis = context.openFileInput(LEVEL_DATA_FILE);
			ObjectInputStream ois = new ObjectInputStream(fis);
			
			Object storedObject = null;
			
			int levelIndex = 0;
			
			try{
				// Reading stops at the null marker or at any error, keeping the data applied so
				// far. Stored entries beyond the level count are read but skipped.
				while((storedObject = ois.readObject()) != null){
					LevelData ld = (LevelData)storedObject;
					if(ld != null && levelIndex < mLevelSet.getNumLevels()){
						Level currentLevel = mLevelSet.getLevelByIndex(levelIndex);
						currentLevel.setLevelData(ld);
						++levelIndex;
					}
				}
			}
			catch(Exception e){
				
			}
			finally{
				ois.close();
			}
			
		} catch (Exception e) {

		}finally{
			if(fis != null){
				try{
					fis.close();
				}catch(Exception e){};
			}
		}
	}
	
	public void saveLevelData(final Context context){
		FileOutputStream fos = null;

		try {
			fos = context.openFileOutput(LEVEL_DATA_FILE, Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			
			try{
				for(int i = 0; i < mLevelSet.getNumLevels(); ++i){
					oos.writeObject(mLevelSet.getLevelByIndex(i).getLevelData());
				}
				
				oos.writeObject(null);
			}
			catch(Exception e){
				
			}
			finally{
				oos.close();
			}
			
		} catch (Exception e) {

		}finally{
			if(fos != null){
				try{
					fos.close();
				}catch(Exception e){};
			}
		}
	}
	
	public int getNumLevels(){
		return mLevelSet.getNumLevels();
	}
	
	public Level getLevelByIndex(int index){
		return mLevelSet.getLevelByIndex(index);
	}
	
	public Level getLevelById(int id){
		int index = mLevelSet.findLevelIndex(id);
		return mLevelSet.getLevelByIndex(index);
	}
	
	public GameState createGame(int id){
		int index = mLevelSet.findLevelIndex(id);
		
		Level selectedLevel = mLevelSet.getLevelByIndex(index);
		if(selectedLevel != null && selectedLevel.isUnlocked()){
			// The third argument is difficulty times 1000, so 2.0 gives 2000.
			return new GameState(selectedLevel.copyBoard(), id, (int)(selectedLevel.getDifficulty()*1000), selectedLevel.getDifficulty());
		}
		
		return null;
	}
	
	public boolean unlockNextLevel(int id){
		int index = mLevelSet.findLevelIndex(id);
		
		// An unknown id gives index -2, so index+1 is -1, getLevelByIndex returns null, and the
		// method returns false.
		Level nextLevel = mLevelSet.getLevelByIndex(index+1);
		if(nextLevel != null && !nextLevel.isUnlocked()){
			nextLevel.unlock();
			return true;
		}
		
		return false;
	}
	
	public void recalculateAllScores(){
		mLevelSet.recalculateScores();
	}
}
