package se.braravo.android.gfx2d;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;

import java.util.Random;

/**
 * Layered snowfall. Higher layer indexes get brighter paint, thicker points and faster flakes, and
 * fall further before respawning.
 */
public class SnowFallEffect
{
	//--------------------------------------------------------------------------------------
	//Members
	//--------------------------------------------------------------------------------------
	private PointF 			mScreenSize 		= new PointF();
	private float[][] 		mStarCoords;
	private SnowFlake[][] 	mStars;
	private Random 			mRandom;
	private float 			mSpeed;
	private float[] 		mDrift;
	private Paint[]			mPaints;
	private int				mNumLayers;
	
	//--------------------------------------------------------------------------------------
	//SnowFlake type
	//--------------------------------------------------------------------------------------
	private class SnowFlake
	{
		public float vy;
		public float killy;
		public int   driftcount;
		public int 	 driftindex;
	}
	
	//--------------------------------------------------------------------------------------
	//Constructor
	//--------------------------------------------------------------------------------------	
	public SnowFallEffect(Point screenSize, int numFlakes, int layers, float speed) {		
		mRandom = new Random();
		
		mScreenSize.set(screenSize.x, screenSize.y);
		
		//Store number of layers and the speed
		mNumLayers 	= layers;
		mSpeed		= speed;
		
		//Create x-drift
		final int driftsize = 2000;			
		mDrift = new float[driftsize];	
		// Drift amplitude is limited to speed/4; each cycle picks an amplitude in [-r, r).
		final float 	r = 1.0f * mSpeed * 0.25f;
		double 			xc = 0;
		double 			y = (2*mRandom.nextDouble() - 1) * r;
			
		for	(int i=0; i<driftsize; i++) {
			mDrift[i] = (float) (Math.sin(xc) * y);
			
			// Each sine period takes about 100 entries, so the 2000-entry table holds about 20
			// cycles, each with its own random amplitude.
			xc += 2f * Math.PI / 100f;
			if (xc > 2f * Math.PI) {
				xc -= 2f * Math.PI;
				y = (2*mRandom.nextDouble() - 1) * r;
			}
		}
		
		//Create the stars, layer by layer
		mStars 		= new SnowFlake[mNumLayers][];
		mStarCoords = new float[mNumLayers][];
		
		// Base stroke width scales with screen width through integer division. 1080 px gives 5 and
		// 480 px gives 2.
		final int baseStrokeWidth = 5 * screenSize.x / 1080;
		
		mPaints = new Paint[mNumLayers];		
		
		for	(int layer = 0; layer < mNumLayers; layer++) 
		{
			final int numStars;

			// Every layer but the last takes 60% of what remains, and the last takes the rest. For
			// example, 100 flakes in 3 layers gives 60, 24 and 16.
			if (layer < (mNumLayers-1)) {
				//Number of stars in layer, 60% of the remaining numFlakes
				numStars = (int) (numFlakes * 0.6); 
			} else {
				numStars = numFlakes;
			}
			numFlakes -= numStars;
			
			mStars[layer] 		= new SnowFlake[numStars];
			mStarCoords[layer] 	= new float[2*numStars];
			mPaints[layer] 		= new Paint();
			
			// Gray rises with layer, and the last layer is always 255. With 3 layers the values
			// are 195, 225 and 255.
			final int lcolor = (165+(90*(layer+1))/mNumLayers);			
			mPaints[layer].setColor(Color.rgb(lcolor, lcolor, lcolor));			
			mPaints[layer].setStrokeWidth(layer + baseStrokeWidth);
		    mPaints[layer].setAntiAlias(true);
			
			for	(int i=0; i<mStars[layer].length; i++)
			{
				//Create a new flake
				mStars[layer][i] = new SnowFlake();
				
				//Randomize current coordinates and speed
				randomizeStar(layer, i);
			}
		}
	}

	//--------------------------------------------------------------------------------------
	/** Helper function, init
	 *  Randomizes the flake at the given layer and index, anywhere on the screen
	*/
	//--------------------------------------------------------------------------------------
	private void randomizeStar(int layer, int index)
	{
		//Create velocity
		final float speedFactor = mRandom.nextInt(100) / 2000.0f + 0.95f;			
		mStars[layer][index].vy = speedFactor * mSpeed * (layer+1) * 0.25f;

		//Create kill-y level
		mStars[layer][index].killy = mScreenSize.y + 10 - (mScreenSize.y * 0.1f * (mNumLayers - layer) * mRandom.nextFloat());
		
		mStars[layer][index].driftcount = mRandom.nextInt(10);
		mStars[layer][index].driftindex	= mRandom.nextInt(mDrift.length);		
		
		//Create position
		mStarCoords[layer][2*index]		= mRandom.nextFloat() * mScreenSize.x;
		// Start anywhere on screen so the effect begins already filled.
		mStarCoords[layer][2*index+1] 	= mRandom.nextFloat() * mScreenSize.y;
	}
	
	//--------------------------------------------------------------------------------------
	/** Helper function, reset
	 *  Resets the flake at the given layer and index to just above the top of the screen
	*/
	//--------------------------------------------------------------------------------------
	private void resetStar(int layer, int index)
	{
		//Create velocity
		final float speedFactor = mRandom.nextInt(100) / 1000.0f + 0.9f;			
		mStars[layer][index].vy = speedFactor * mSpeed * (layer+1) * 0.25f;

		//Create kill-y level
		mStars[layer][index].killy = mScreenSize.y + 10 - (mScreenSize.y * 0.1f * (mNumLayers - layer) * mRandom.nextFloat());
		
		mStars[layer][index].driftcount = mRandom.nextInt(10);
		mStars[layer][index].driftindex	= mRandom.nextInt(mDrift.length);		
		
		//Create position
		mStarCoords[layer][2*index]		= mRandom.nextFloat() * mScreenSize.x;
		// Respawn just above the top edge so flakes enter from outside the view.
		mStarCoords[layer][2*index+1] = -10.0f;
	}
	
	//--------------------------------------------------------------------------------------
	/** Macro function, draw.
	 *  Draw the snowfall, each flake is drawn as a point using the paint of its layer.
	 */
	//--------------------------------------------------------------------------------------
	public void draw(Canvas canvas)
	{
		for	(int layer = 0; layer < mNumLayers; layer++)
			canvas.drawPoints(mStarCoords[layer], 0, mStarCoords[layer].length, mPaints[layer]);
	}
	
	//--------------------------------------------------------------------------------------
	/** Macro function, update
	 * timeDelta: Time delta since last frame
	 * This function will update the star-positions in realtime
	 */
	//--------------------------------------------------------------------------------------
	public void update(double timeDelta)
	{
		for	(int layer = 0; layer < mNumLayers; layer++)
		{
			for	(int i = 0; i < mStars[layer].length; i++)
			{
				//Move star
				mStarCoords[layer][2*i+1] += mStars[layer][i].vy * timeDelta;
				
				if (mStarCoords[layer][2*i+1] < mStars[layer][i].killy)
				{
					//Drift the flake
					mStarCoords[layer][2*i] += mDrift[mStars[layer][i].driftindex] * timeDelta;
					
					// The first advance is staggered by 0-9 frames. After that, resetting to 1
					// advances the drift index every second frame.
					mStars[layer][i].driftcount--;
					if (mStars[layer][i].driftcount < 0)
					{
						mStars[layer][i].driftcount	= 1;					
						// Wrap around the drift table.
						if (++mStars[layer][i].driftindex >= mDrift.length)
							mStars[layer][i].driftindex = 0;
					}
				}
				else
					resetStar(layer,i);
			}
		}						
	}
}
