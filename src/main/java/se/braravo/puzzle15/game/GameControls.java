package se.braravo.puzzle15.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import se.braravo.android.gfx.BitmapLoader;
import se.braravo.android.gfx.ImageMatrix;
import se.braravo.puzzle15.R;

/**
 * Manages the undo button.
 */
public class GameControls extends GameElement
{
	private Paint mPaint;
	private float mHeightFactor;
	private GameController mGameController;
	private GameButton mUndoButton;
	
	public GameControls(Context context)
	{
		mHeightFactor = 0.2f;
		mPaint = new Paint();
		mPaint.setColor(0xff444444);
		
		// GameButton draws images 0 to 2 from this matrix, so it must provide three.
		ImageMatrix imageMatrix = ImageMatrix.fromBitmap(BitmapLoader.loadFromResource(context, "gui_undo"), 3, 1);
		// The last argument starts undo disabled until enableUndo is called.
		mUndoButton = new GameButton(context, context.getString(R.string.ingame_undo), imageMatrix, true, false);
	}
	
	public void setGameController(GameController gameController)
	{
		mGameController = gameController;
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
	public void draw(Canvas canvas)
	{
		mUndoButton.draw(canvas);
	}
	
	/**
	 * Helper method that positions the elements nicely on this element.
	 */
	protected void layout()
	{
		final RectF area = getArea();
		
		// Precalculate positions and bounds.
		final float rowTop = area.top + 10.f;
		final float rowLeft = area.left;
		// Room for three slots, with two gaps of 10 taken from the width. Undo takes the third
		// slot: at width 320 a slot is 99 wide and undo starts 218 from the left.
		final float buttonWidth = (getArea().width() - 20.f) * 0.33f;
		final float buttonHeight = area.height() - 10.f;
		
		// setSize keeps the centre, so the top-left corner is set after it.
		mUndoButton.setSize(buttonWidth, buttonHeight);
		mUndoButton.setPosition(rowLeft + 2.f * (buttonWidth + 10.f), rowTop);
	}

	public boolean handleClick(float x, float y)
	{
		// True if click was on this game element.
		if (mGameController != null)
		{
			// A click on a disabled undo button is still consumed. With no controller set, no
			// click is handled.
			if (mUndoButton.inside(x, y) == true)		
			{
				if (mUndoButton.isEnabled() == true)
				{
					mGameController.undoGameAction();
				}
				return true;
			}
		}

		// Not on this game element.
		return false;
	}
	
	public void enableUndo()
	{
		mUndoButton.setEnabled(true);
	}
	
	public void disableUndo()
	{
		mUndoButton.setEnabled(false);		
	}
}
