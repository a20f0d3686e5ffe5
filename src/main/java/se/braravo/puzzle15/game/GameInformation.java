/*
 * Draws a two-column score box: the left column shows the current moves and elapsed time, and the
 * right column shows the level record, or dashes when none exists. All values are read from a
 * GameStateProxy on each draw. The constructor builds the four paints once. layout, which
 * GameElement runs after every size or position change, turns the area edges and font heights into
 * six text anchors. draw then only formats strings and paints them at those anchors.
 */
package se.braravo.puzzle15.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;

import se.braravo.android.tools.StringTools;
import se.braravo.puzzle15.R;

/**
 * Game information box that displays the current score and the record of the current level.
 */
public class GameInformation extends GameElement
{
	/**
	 * Large paints draw the two headings and medium paints draw the value rows, though their sizes
	 * come from the medium and small dimensions. Each left and right pair differs only in text
	 * alignment.
	 */
	private Paint mFontLargeLeft;
	private Paint mFontLargeRight;
	private Paint mFontMediumLeft;
	private Paint mFontMediumRight;
	
	/**
	 * Queried on every draw rather than cached, so the box follows the running game without
	 * needing update calls.
	 */
	private GameStateProxy mGameState;
	private float mHeightFactor;
	
	// The three lines on the left part.
	PointF mLeftText1 = new PointF(); 
	PointF mLeftText2 = new PointF(); 
	PointF mLeftText3 = new PointF(); 
	
	// The three lines on the right part.
	PointF mRightText1 = new PointF(); 
	PointF mRightText2 = new PointF(); 
	PointF mRightText3 = new PointF(); 
	
	/** Height of medium and large (row height) text. */
	private float mFontLargeHeight;
	private float mFontMediumHeight;
	
	public GameInformation(Context context, GameStateProxy gameState)
	{
		// setWidth applies this factor, so a width of 400 gives a height of 100.
		mHeightFactor = 0.25f;
		mGameState = gameState;
		
		createFonts(context);
	}
	
	private void createFonts(Context context)
	{
		final Typeface fontTypeface = Typeface.create(Typeface.SERIF, Typeface.NORMAL);

		mFontLargeLeft = new Paint();
		mFontLargeLeft.setColor(Color.WHITE);
		mFontLargeLeft.setTypeface(fontTypeface);
		mFontLargeLeft.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.game_information_medium));
		mFontLargeLeft.setTextAlign(Paint.Align.LEFT);
		mFontLargeLeft.setAntiAlias(true);
		mFontLargeLeft.setSubpixelText(true);
		mFontLargeLeft.setShadowLayer(2, 0, 0, Color.BLACK);
		mFontLargeRight = new Paint();
		mFontLargeRight.setColor(Color.WHITE);
		mFontLargeRight.setTypeface(fontTypeface);
		mFontLargeRight.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.game_information_medium));
		mFontLargeRight.setTextAlign(Paint.Align.RIGHT);
		mFontLargeRight.setAntiAlias(true);
		mFontLargeRight.setSubpixelText(true);
		mFontLargeRight.setShadowLayer(2, 0, 0, Color.BLACK);
		
		mFontMediumLeft = new Paint();
		mFontMediumLeft.setColor(Color.WHITE);
		mFontMediumLeft.setTypeface(fontTypeface);
		mFontMediumLeft.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.game_information_small));
		mFontMediumLeft.setTextAlign(Paint.Align.LEFT);
		mFontMediumLeft.setAntiAlias(true);
		mFontMediumLeft.setSubpixelText(true);
		mFontMediumLeft.setShadowLayer(2, 0, 0, Color.BLACK);
		mFontMediumRight = new Paint();
		mFontMediumRight.setColor(Color.WHITE);
		mFontMediumRight.setTypeface(fontTypeface);
		mFontMediumRight.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.game_information_small));
		mFontMediumRight.setTextAlign(Paint.Align.RIGHT);
		mFontMediumRight.setAntiAlias(true);
		mFontMediumRight.setSubpixelText(true);
		mFontMediumRight.setShadowLayer(2, 0, 0, Color.BLACK);

		// A row's height is descent minus ascent, since Paint reports ascent as negative. For
		// example, an ascent of -20 and a descent of 5 give a row of 25.
		mFontLargeHeight = -mFontLargeLeft.ascent() + mFontLargeLeft.descent();
		mFontMediumHeight = -mFontMediumLeft.ascent() + mFontMediumLeft.descent();
	}

	@Override
	public void draw(Canvas canvas)
	{
		// Left text (mGameState info).
		String timeText = "Time: " + StringTools.secondsToText(mGameState.getGameTime());
		String movesText = "Moves: " + mGameState.getNumMoves();
		
		// Right text (best score).
		String goalTimeText;
		String goalMovesText;
		// Without a record, both right-hand value rows show a single dash instead of a time and a
		// move count.
		if (mGameState.recordExists() == true)
		{ 
			goalTimeText = "Time: " + StringTools.secondsToText(mGameState.getRecordTime());
			goalMovesText = "Moves: " + mGameState.getRecordMoves();
		}
		else
		{
			goalTimeText = "-";
			goalMovesText = "-";
		}
		
		// Draw to canvas.
		canvas.drawText("Score", mLeftText1.x, mLeftText1.y, mFontLargeLeft);
		canvas.drawText(movesText, mLeftText2.x, mLeftText2.y, mFontMediumLeft);
		canvas.drawText(timeText, mLeftText3.x, mLeftText3.y, mFontMediumLeft);
		
		canvas.drawText("Highscore", mRightText1.x, mRightText1.y,mFontLargeRight);
		canvas.drawText(goalMovesText, mRightText2.x, mRightText2.y, mFontMediumRight);
		canvas.drawText(goalTimeText, mRightText3.x, mRightText3.y, mFontMediumRight);
	}
	
	/**
	 * Set width of element.
	 */
	public void setWidth(float width)
	{
		// Ensure that proportions are correct.				
		setSize(width, mHeightFactor * width); 
	}

	@Override
	protected void layout()
	{
		// Only x follows the area. The baselines are stacked down from canvas y 0 and ignore
		// area.top. With a large row of 25 and a medium row of 18, the baselines fall at 25, 43
		// and 61.
		final RectF area = getArea();
		
		// Precalculate positions and bounds.
		mLeftText1.set(area.left, mFontLargeHeight);
		mLeftText2.set(area.left, mFontLargeHeight + mFontMediumHeight);				
		mLeftText3.set(area.left, mFontLargeHeight + mFontMediumHeight + mFontMediumHeight);							

		// These anchors use area.right with right-aligned paints, so the right column's text ends
		// flush at the element's right edge.
		mRightText1.set(area.right, mFontLargeHeight);							
		mRightText2.set(area.right, mFontLargeHeight + mFontMediumHeight);							
		mRightText3.set(area.right, mFontLargeHeight + mFontMediumHeight + mFontMediumHeight);		
	}
}
