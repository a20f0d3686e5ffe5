/*
 * Describes one puzzle level: its id and name, generation parameters that other code reads, a
 * square board of tile numbers, and the persisted LevelData that carries lock state and
 * highscores. The board starts in solved order 0..n-1 and can be replaced from the loader's data
 * string. Lock and stats calls are delegated to the LevelData.
 */
package se.braravo.puzzle15.levels;

public class Level {
	private int mLevelId = 0;
	private String mLevelName = "";
	private int mMovesToGenerate = 0;
	private double mSpread = 1.0;
	private double mDifficulty = 1.0;
	private int mNumInPlace = 0;
	private int mSize = 4;
	private int mBoard[];
	private LevelData mLevelData;
	
	public Level(int levelId, final String levelName){
		mLevelId = levelId;
		mLevelName = new String(levelName);
		mBoard = new int[16];
		mLevelData = new LevelData();
		resetBoard();
	}
	
	public int getLevelId(){
		return mLevelId;
	}
	
	public String getLevelName(){
		return mLevelName;
	}
	
	public void setMoves(final int numMoves) {
		mMovesToGenerate = numMoves;
	}
	
	public void setSpread(final double spread) {
		mSpread = spread;
	}
	
	public void setDifficulty(final double difficulty) {
		mDifficulty = difficulty;
	}
	
	public void setNumInPlace(final int numInPlace) {
		mNumInPlace = numInPlace;
	}
	
	/**
	 * Sizes outside 3..10 are ignored. A valid size reallocates the board to size*size and resets
	 * it, which drops any earlier extracted tiles, so it must be called before extractBoard.
	 */
	public void setSize(final int size) {
		if(size < 3 || size > 10) return;
		
		mSize = size;
		mBoard = new int[mSize*mSize];
		resetBoard();
	}
	
	/**
	 * Names are normalised before the data is adopted.
	 */
	public void setLevelData(final LevelData levelData){
		levelData.validateNames();
		mLevelData = levelData; 
	}
	
	public int getMoves(){
		return mMovesToGenerate;
	}
	
	public double getSpread(){
		return mSpread;
	}
	
	public double getDifficulty(){
		return mDifficulty;
	}
	
	public int getNumInPlace(){
		return mNumInPlace;
	}
	
	public int getSize(){
		return mSize;
	}
	
	public int[] copyBoard(){
		return mBoard.clone();
	}
	
	public LevelData getLevelData(){
		return mLevelData;
	}
	
	private void resetBoard(){
		for(int i = 0; i < mBoard.length; ++i){
			mBoard[i] = i;
		}
	}
	
	// Board data is a string of two-digit tile numbers, one per board position
	public void extractBoard(final String boardDataStr){
		// Characters are read in pairs, so "0102" gives tiles 1 and 2. A trailing odd character is
		// dropped, pairs beyond the board are skipped, and any parse failure, including a null
		// string, restores the solved order.
		try{
			String digitPair = "";
			int resultNum = 0;
			int boardIndex = 0;
			boolean readingFirstDigit = true;
	
			for(int i = 0; i < boardDataStr.length(); ++i){
				if(readingFirstDigit){
					digitPair = ""+boardDataStr.charAt(i);
				}
				else{
					digitPair += boardDataStr.charAt(i);
					
					resultNum = Integer.parseInt(digitPair);
					
					if(boardIndex >= 0 && boardIndex < mBoard.length){
						mBoard[boardIndex] = resultNum;
					}
					++boardIndex;
				}
				
				readingFirstDigit = !readingFirstDigit;
			}
		}
		catch(Exception e){
			resetBoard();
		}
	}
	
	public void unlock(){
		mLevelData.mLocked = false;
	}
	
	public boolean isUnlocked(){
		return !mLevelData.mLocked;
	}
	
	public int collectLevelStats(final CompletionEntry completionEntry, boolean completed){
		return mLevelData.collectStats(completionEntry, completed);
	}
}
