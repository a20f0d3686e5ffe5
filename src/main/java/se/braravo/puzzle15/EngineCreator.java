/*
 * Builds a game engine on a separate thread through the given creator, then passes it to the
 * listener on that same thread.
 */
package se.braravo.puzzle15;

public class EngineCreator extends Thread {
  	private EngineCreatorListener mListener;
  	private EngineCreatorImpl mCreator;
  	
  	public EngineCreator(EngineCreatorListener listener, EngineCreatorImpl creator) {
  		mListener = listener;
  		mCreator = creator;
  	}
  	
  	@Override
  	public void run() {
  		GameEngine2D engine = mCreator.createEngine();
  		mListener.onEngineCreated(engine);
  	}
  }
