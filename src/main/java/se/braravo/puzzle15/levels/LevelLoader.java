/*
 * Parses a levels XML stream into a LevelSet using a SAX handler. A levels element creates the
 * set. Each level element with a non-negative integer id and a non-empty name starts a Level, a
 * board element fills in its parameters and tiles, and the closing level tag adds it to the set.
 * Malformed levels or boards are dropped quietly and the parse continues.
 */
package se.braravo.puzzle15.levels;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LevelLoader extends DefaultHandler {
	/**
	 * Returns null for a null stream or when no levels element was seen. Parse exceptions are
	 * swallowed, so a partly built set can still be returned.
	 */
	public static LevelSet loadLevelSetFromXMLStream(Context context, InputStream levelsStream){

		if(levelsStream != null){
			LevelLoader levelLoader = new LevelLoader();
			try {
				 Xml.parse( levelsStream, Xml.Encoding.UTF_8, levelLoader );
			} catch (Exception e) {
			} finally {
				try {
					levelsStream.close();
				} catch (IOException e) {}
			}

			if( !levelLoader.failed()){
				return levelLoader.getLevelSet();
			}
			
		}
		return null;
	}
	
	private LevelSet mLevelSet;
	private Level mCurrentLevel;
	private boolean mFailed = false;
	
	public LevelLoader (){
		// does nothing
	}
	
	public boolean failed(){
		return mFailed;
	}
	
	public LevelSet getLevelSet()
	{
		return mLevelSet;
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if(localName.equals("level")){
			// Level elements that appear before any levels element are ignored.
			if(mLevelSet != null){
				mCurrentLevel = null;
				try{
					String strId = attributes.getValue("id");
			        String strName = attributes.getValue("name");
			        
			        if(strId != null && strName != null)
			        {
			        	int id = Integer.parseInt(strId);
				        if(id>= 0 && strName.length() > 0){
				        	mCurrentLevel = new Level(id, strName);
				        }
			        }
				}
				catch(Exception e){
					// do nothing
				}
			}
		}
		else if(localName.equals("board")){
			if(mCurrentLevel != null){
				// All five numeric attributes must parse, or the whole level is discarded.
				// Difficulty is parsed as an integer, so a value such as 1.5 fails.
				try{
					int moves = Integer.parseInt(attributes.getValue("moves"));
					double spread = Double.parseDouble(attributes.getValue("spread"));
					int inPlace = Integer.parseInt(attributes.getValue("inPlace"));
					int size = Integer.parseInt(attributes.getValue("size"));
					int difficulty = Integer.parseInt(attributes.getValue("difficulty"));
					String boardData = attributes.getValue("data");
					
					mCurrentLevel.setMoves(moves);
					mCurrentLevel.setSpread(spread);
					mCurrentLevel.setNumInPlace(inPlace);
					mCurrentLevel.setSize(size);
					mCurrentLevel.setDifficulty(difficulty);
					mCurrentLevel.extractBoard(boardData);
				}
				catch(Exception e){
					mCurrentLevel = null;
				}
			}
		}
		else if(localName.equals("levels")){
			mLevelSet = new LevelSet();
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if(mLevelSet != null){
			if(localName.equals("level")){
				if(mCurrentLevel != null){
					mLevelSet.addLevel(mCurrentLevel);
				}
			}
		}
	}
}
