package se.braravo.puzzle15.game;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * Element that can be draw to a specific area of the screen.
 */
public abstract class GameElement
{
	/**
	 * This starts as a 1x1 rect at the origin, so a first setSize centres on (0.5, 0.5).
	 */
	private RectF mArea = new RectF(0, 0, 1, 1);
	
	/**
	 * Returns the area the element can/should be drawn to.
	 */
	public final RectF getArea()
	{
		// This returns the live rect, not a copy; changing it skips layout().
		return mArea;
	}
	
	
	/**
	 * @return TRUE if (x,y) is inside this area.
	 */
	public final boolean inside(float x, float y)
	{
		return mArea.contains(x, y);
	}
	
	
	/**
	 * Draws the element on the supplied canvas.
	 */
	public abstract void draw(Canvas canvas);
	
	
	/**
	 * Helper method that positions the elements nicely on this element.
	 */
	protected abstract void layout();
	
	/**
	 * Set width and height of element, keeping its center.
	 */
	public void setSize(float width, float height)
	{			
		// The resize keeps the current centre; use setPosition afterwards to place the top-left
		// corner.
		float centerX = mArea.centerX();
		float centerY = mArea.centerY();
		
		mArea.left = centerX - 0.5f * width;
		mArea.right = centerX + 0.5f * width;
		
		mArea.top = centerY - 0.5f * height;
		mArea.bottom = centerY + 0.5f * height;

		// Every size or position change calls layout(), so subclass fields used there must be set
		// first.
		layout();	// Apply changes.
	}
	
	
	/**
	 * Set width of element.
	 */
	public void setWidth(float width)
	{
		setSize(width, getHeight()); // Keep old height.
	}
	
	/**
	 * Set height of element.
	 */
	public void setHeight(float height)
	{
		setSize(getWidth(), height); // Keep old width.
	}
	
	/**
	 * Set position (top-left corner) of element, keeping its size.
	 */
	public void setPosition(float left, float top)
	{
		float width = mArea.width();
		float height = mArea.height();

		mArea.left = left;
		mArea.right = mArea.left + width;
		
		mArea.top = top;
		mArea.bottom = mArea.top + height;

		layout(); // Apply changes.
	}
	
	/**
	 * Get width of element.
	 */
	public final float getWidth()
	{
		return mArea.width();
	}


	/**
	 * Get height of element.
	 */	
	public final float getHeight()
	{
		return mArea.height();
	}

	/**
	 * Get width and height of element.
	 */	
	public final PointF getSize()
	{
		// A new PointF is made on each call.
		return new PointF(mArea.width(), mArea.height());
	}

}
