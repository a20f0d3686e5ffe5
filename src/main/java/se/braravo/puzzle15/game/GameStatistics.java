/*
 * Keeps a player's running game statistics and persists them by Java serialization to one private
 * app file. load reads that file and falls back to reset, which writes fresh zeroed statistics, so
 * callers always get a usable object. recordGame updates the counters and running averages in
 * memory only, so the caller must call save afterwards for the change to last. The played count
 * includes every recorded game, while the averages and bests come from completed games alone.
 */
package se.braravo.puzzle15.game;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class GameStatistics implements Serializable
{
	/**
	 * The fixed version id lets files written before a field was added still load; Java
	 * serialization then leaves that new field at 0 or false instead of running its initializer.
	 */
	private static final long serialVersionUID = 1L;
	private static final String PLAYER_STATS_FILE = "fil_player_stats";
	private int mNumPlayedGames = 0;
	private int mNumCompletedGames = 0;		// Games finished without resigning.
	private double mAverageCompletionTime;
	private double mBestCompletionTime;
	private double mAverageCompletionMoves;
	private int mBestCompletionMoves;
	private double mAverageScore;
	private int mBestScore;
	
	//-----------------------------------------------------------------------------------------------------------------
	public static GameStatistics load(Context context)
	{
		GameStatistics stats = null;
        FileInputStream fin = null;
        try 
        {
            // Any failure here, from a missing file to a stream holding some other class, is
            // caught below and leaves stats null.
            fin = context.openFileInput(PLAYER_STATS_FILE);
            ObjectInputStream ois = new ObjectInputStream(fin);
            stats = (GameStatistics) ois.readObject();
            ois.close();
        }
        catch (Exception e1) 
        {
            // Do not allow exception to pass back. The statistics-file is probably not present.
            // Just return default Statistics-data.
        }
        finally
        {
        	if (fin != null)
	        {
	        	try {fin.close();}
	        	catch(Exception e2){/*Ignore*/}
	        }
        }
        if (stats == null)
        {
        	// Overwrites a missing or unreadable file with default statistics, so the next load
        	// finds a valid file.
        	stats = GameStatistics.reset(context);
        }
        return stats;		
	}
	//-----------------------------------------------------------------------------------------------------------------
	public static GameStatistics reset(Context context)
	{
		GameStatistics stats = new GameStatistics();
		stats.save(context);
		return stats;
	}	
	//-----------------------------------------------------------------------------------------------------------------
	public void save(Context context)
	{
		FileOutputStream fos = null;
	    try 
        {
        	// MODE_PRIVATE replaces any earlier contents. An IOException is caught and ignored, so
        	// callers get no sign that the write failed.
        	fos = context.openFileOutput(PLAYER_STATS_FILE, Context.MODE_PRIVATE);
        	ObjectOutputStream oos = new ObjectOutputStream(fos);
        	oos.writeObject(this);
        	oos.close();
        }
	    catch (IOException e) 
        {
        }
	    finally
	    {
	        if (fos != null)
	        {
	        	try {fos.close();}
	        	catch(Exception e2){/*Ignore*/}
	        }
	    }
	}
	//-----------------------------------------------------------------------------------------------------------------
	public int getNumPlayedGames()
	{
		return mNumPlayedGames;
	}
	//-----------------------------------------------------------------------------------------------------------------
	public int getNumCompletedGames()
	{
		return mNumCompletedGames;
	}
	//-----------------------------------------------------------------------------------------------------------------
	public double getAverageCompletionTime()
	{
		return mAverageCompletionTime;
	}
	//-----------------------------------------------------------------------------------------------------------------
	public double getBestCompletionTime()
	{
		return mBestCompletionTime;
	}
	//-----------------------------------------------------------------------------------------------------------------
	public double getAverageCompletionMoves()
	{
		return mAverageCompletionMoves;
	}
	//-----------------------------------------------------------------------------------------------------------------
	public int getBestCompletionMoves()
	{
		return mBestCompletionMoves;
	}
	//-----------------------------------------------------------------------------------------------------------------
	public double getAverageScore()
	{
		return mAverageScore;
	}
	//-----------------------------------------------------------------------------------------------------------------
	public int getBestScore()
	{
		return mBestScore;
	}
	//-----------------------------------------------------------------------------------------------------------------
	public void recordGame(boolean aCompleted, double aCompletionTime, int aCompletionMoves, int aScore)
	{
		mNumPlayedGames++;
		if (aCompleted)
		{
			// Each running average is rebuilt from a total: multiply by the old count, add the new
			// value, then divide by the new count. Example: an average time of 10 over 2 games
			// becomes 20, plus 16 is 36, and 36 divided by 3 is 12.
			mAverageCompletionTime *= mNumCompletedGames;
			mAverageCompletionTime += aCompletionTime;
			mAverageCompletionMoves *= mNumCompletedGames;
			mAverageCompletionMoves += aCompletionMoves;
			mAverageScore *= mNumCompletedGames;
			mAverageScore += aScore;
			
			mNumCompletedGames++;
			
			mAverageCompletionTime /= mNumCompletedGames;
			mAverageCompletionMoves /= mNumCompletedGames;
			mAverageScore /= mNumCompletedGames;
			
			// The first completed game sets every best directly. The stored bests start at 0, and
			// a lower time or move count would otherwise never beat 0. Lower is better for time
			// and moves, higher for score.
			if (aCompletionTime < mBestCompletionTime || mNumCompletedGames == 1)
				mBestCompletionTime = aCompletionTime;
			
			if (aCompletionMoves < mBestCompletionMoves || mNumCompletedGames == 1)
				mBestCompletionMoves = aCompletionMoves;
			
			if (aScore > mBestScore || mNumCompletedGames == 1)
				mBestScore = aScore;
		}
	}
	//-----------------------------------------------------------------------------------------------------------------
	public double getCompletionPercentage()
	{
		// Guards against division by zero before any game is played. The double cast avoids
		// integer division, so 3 completed of 4 played gives 75.0 rather than 0.
		if (mNumPlayedGames > 0)
			return 100.0 * (mNumCompletedGames / (double)mNumPlayedGames);
		return 0.0;
	}
}
