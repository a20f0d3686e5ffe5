/*
 * Holds the player's sound, music, animation, board, background and drag preferences, and persists
 * them by Java serialization to one private app file. load returns the stored settings, or, if the
 * file is missing or unreadable, writes defaults through reset and returns those. Setters change
 * only the in-memory object, so save must be called for a change to last. Each save records the
 * time it was written.
 */
package se.braravo.puzzle15.game;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

public class P15_Settings implements Serializable 
{
	/**
	 * With a fixed version id, settings saved before a field existed still load, but that field
	 * then reads as false or 0, not the initializer value shown here.
	 */
	private static final long serialVersionUID = 1L;
	private static final String SETTINGS_FILE = "puzzle15_settings";
	private Date mLastSavedDate = new Date();
	private boolean mPlaySounds = true;
	private boolean mPlayMusic = false;
	private boolean mUseAnimations = true;
	private int mBoardId = 0;
	/**
	 * The engine hands these settings to the drag input handler and the sound executor on each
	 * reset.
	 */
	private boolean mDragToMove = true;
	private int mBackgroundId = 0;

	// --------------------------------------------------------------------------------------------------------------
	public static P15_Settings load(Context aContext) 
	{
		P15_Settings settings = null;
		FileInputStream fin = null;
		try 
		{
			fin = aContext.openFileInput(SETTINGS_FILE);
			ObjectInputStream ois = new ObjectInputStream(fin);
			// Any exception, including a missing file or an incompatible stream, leaves settings
			// null and leads to the defaults below.
			settings = (P15_Settings) ois.readObject();
			ois.close();
		} 
		catch (Exception e1) 
		{
			// Do not allow exception to pass back. The Settings-file is probably not present.
			// Just return default settings-data.
		} 
		finally 
		{
			if (fin != null) 
			{
				try 
				{
					fin.close();
				} 
				catch (Exception e2) 
				{/* Ignore */
				}
			}
		}
		if (settings == null)
			settings = P15_Settings.reset(aContext);
		return settings;
	}

	// --------------------------------------------------------------------------------------------------------------
	public static P15_Settings reset(Context aContext) 
	{
		P15_Settings settings = new P15_Settings();
		settings.save(aContext);
		return settings;
	}

	// --------------------------------------------------------------------------------------------------------------
	public void save(Context aContext) 
	{
		FileOutputStream fos = null;
		try 
		{
			mLastSavedDate = new Date();
			// MODE_PRIVATE replaces the file's earlier contents. An IOException is caught and not
			// reported to the caller.
			fos = aContext.openFileOutput(SETTINGS_FILE, Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			mLastSavedDate = new Date();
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
				try 
				{
					fos.close();
				} 
				catch (Exception e2) 
				{/* Ignore */
				}
			}
		}
	}
	// --------------------------------------------------------------------------------------------------------------
	public Date getLastSaved() 
	{
		// A loaded object returns the time stored in its file. A new object that was never saved
		// returns its creation time.
		return mLastSavedDate;
	}
	// --------------------------------------------------------------------------------------------------------------
	public boolean getPlaySounds() 
	{
		return mPlaySounds;
	}
	public void setPlaySounds(boolean value) 
	{
		mPlaySounds = value;
	}
	// --------------------------------------------------------------------------------------------------------------
	public boolean getPlayMusic() 
	{
		return mPlayMusic;
	}
	public void setPlayMusic(boolean value) 
	{
		mPlayMusic = value;
	}
	// --------------------------------------------------------------------------------------------------------------
	public boolean getUseAnimations() 
	{
		return mUseAnimations;
	}
	public void setUseAnimations(boolean value) 
	{
		mUseAnimations = value;
	}
	// --------------------------------------------------------------------------------------------------------------
	public int getBoardId() 
	{
		return mBoardId;
	}
	public void setBoardId(int value) 
	{
		mBoardId = value;
	}
	// --------------------------------------------------------------------------------------------------------------
	public int getBackgroundId() 
	{
		return mBackgroundId;
	}
	public void setBackgroundId(int value) 
	{
		mBackgroundId = value;
	}
	// --------------------------------------------------------------------------------------------------------------
	public boolean getDragToMove() 
	{
		return mDragToMove;
	}
	public void setDragToMove(boolean value) 
	{
		mDragToMove = value;
	}
}
