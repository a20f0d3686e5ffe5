/*
 * Holds one level completion result and ranks it against others for the highscore list. A null
 * date marks an empty placeholder that every real result beats. The three-argument constructor
 * stamps the current date, which makes the entry count as recorded.
 */
package se.braravo.puzzle15.levels;

import java.io.Serializable;
import java.util.Date;

public class CompletionEntry implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Values of -1 and a null date mean nothing has been recorded.
	 */
	private double mTime = -1.0;
	private int mMoves = -1;
	private int mScore = -1;
	private Date mDate = null;
	private String mName = "";
	
	public CompletionEntry(){
		
	}
	
	public CompletionEntry(final double timeCompleted, final int numMoves, final int totalScore){
		mTime = timeCompleted;
		mMoves = numMoves;
		mScore = totalScore;
		mDate = new Date();
	}
	
	public double getTime(){ return mTime; }
	public int getMoves(){ return mMoves; }
	public int getScore(){ return mScore; }
	public Date getDate(){ return mDate; }
	
	/**
	 * Lower time or moves and higher score win. An unrecorded argument always loses, so a
	 * placeholder never blocks insertion.
	 */
	public boolean isBetterTime(final CompletionEntry completionEntry)
	{
		if(mTime < completionEntry.mTime)
		{
			return true;
		}
		
		if(completionEntry.mDate == null)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean isBetterMoves(final CompletionEntry completionEntry)
	{
		if(mMoves < completionEntry.mMoves)
		{
			return true;
		}
		
		if(completionEntry.mDate == null)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean isBetterScore(final CompletionEntry completionEntry)
	{
		if(mScore > completionEntry.mScore)
		{
			return true;
		}
		
		if(completionEntry.mDate == null)
		{
			return true;
		}
		
		return false;
	}
	
	public boolean hasBeenRecorded()
	{
		return (mDate != null);
	}
	
	public String getName()
	{
		return mName;
	}
	
	public void validateName()
	{
		if(mName == null)
		{
			mName = "";
		}
	}
	
	public void updateScore(final int baseScore, final double moveFactor, final double timeFactor)
	{
		if(mDate != null)
		{
			// For example, base 1000, move factor 2.5, time factor 1.5, 20 moves and 30 s give
			// 1000 - 50 - 45 = 905.
			mScore = (int)(baseScore - moveFactor * mMoves - timeFactor * mTime);
		}
	}
	
	public void setName(final String name)
	{
		mName = name;
	}
}
