/*
 * Saves and loads one in-progress GameState by Java serialization in a private app file. Both
 * methods are synchronized on the class, so a save and a load never interleave. loadGame never
 * returns null: a missing or unreadable file yields a new GameState.
 */
package se.braravo.puzzle15.game;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class GameStorage
{
	private static final String SAVE_GAME = "fiveinline_save";
	//------------------------------------------------------------------------------------------------------------------
	public static synchronized void saveGame(Context context, GameState aGame)
	{
		FileOutputStream fos = null;
	    try 
        {
	    	// Replaces any earlier save. Every exception is caught, so a failed write is not
	    	// reported to the caller.
	    	fos = context.openFileOutput(SAVE_GAME, Context.MODE_PRIVATE);
        	ObjectOutputStream oos = new ObjectOutputStream(fos);
        	oos.writeObject(aGame);
        	oos.close();
        }
	    catch (Exception e) 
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
	//------------------------------------------------------------------------------------------------------------------
	public static synchronized GameState loadGame(Context context)
	{
		GameState game = null;
        FileInputStream fin = null;
        try 
        {
        	fin = context.openFileInput(SAVE_GAME);
            ObjectInputStream ois = new ObjectInputStream(fin);
            game = (GameState) ois.readObject();
            ois.close();
        }
       	catch (Exception e1) 
        {
       		// Do not allow exception to pass back. The save-game is probably not present.
        	// If we can not open it use fresh game instead.
        }
        finally
        {
	        if (fin != null)
	        {
	        	try {fin.close();}
	        	catch(Exception e2){/*Ignore*/}
	        }
        }
        
        // Falls back to a fresh game, but unlike the statistics and settings loaders it does not
        // write that game back to the file.
        if (game == null)
        	game = new GameState();

        return game;		
	}
}
