/*
 * Adds up tick time and calls setFinished once more than one second has passed; draw renders
 * nothing.
 */
package se.braravo.puzzle15.game;

import android.graphics.Canvas;

public class WinGameAnimator extends DiscAnimator implements GameDrawable {

	private double mTotalTime = 0.0;
	
	public WinGameAnimator(){
		super();
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		
	}

	@Override
	public void update(double timeSinceLastTickSeconds) {
		mTotalTime += timeSinceLastTickSeconds;
		
		if(mTotalTime > 1.0) this.setFinished();
	}

}
