package se.braravo.puzzle15.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import se.braravo.android.gfx.ImageMatrix;
import se.braravo.puzzle15.R;

/**
 * Represents a button with image and text. Is a delegate object that can draw a small button image at desired position on the canvas.
 */
public class GameButton extends GameElement
{
	/** Image to draw on button. */
	private RectF mImageRect = new RectF();
	private Paint mImagePaint = new Paint();
	
	/** Text to draw on button. */
	private String mText;
	
	/** The image matrix if button has matrix style. */
	private ImageMatrix mImageMatrix;
	
	/** Make button behave as a clickable switch (automatically unclicks after mClicked occurs once).  */
	private boolean mClickStyle = true;
	
	/** Select the image and background state depending on whether the button is clicked or enabled. */
	private boolean mClicked = false;
	private boolean mEnabled = false;
	
	/** Fonts to draw with. */
	private Paint mFont;
	
	/** Vertical offset that centers the text. */
	private float mTextOffset;
	
	/**
	 * Construct a button with this name.
	 */
	public GameButton(Context context, String labelText, ImageMatrix imageMatrix, boolean clickStyle, boolean enabled)
	{		
		mText = labelText;
		// A null label becomes empty, so the length checks in draw and layout cannot fail.
		if (mText == null)
		{
			mText = "";
		}
		
		mImageMatrix = imageMatrix;
		mClickStyle = clickStyle;
		mEnabled = enabled;
		
		mImagePaint.setAntiAlias(true);
		mImagePaint.setDither(true);
		
		mButtonBackground = context.getResources().getDrawable(R.drawable.menu_button6);

		// Font is used for text on button.
		mFont = new Paint();
		mFont.setTypeface(Typeface.create(Typeface.SERIF, Typeface.NORMAL));
		mFont.setTextAlign(Paint.Align.LEFT);
		mFont.setAntiAlias(true);
		mFont.setColor(Color.WHITE);
		mFont.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.game_controls_button_textsize));
		// ascent is negative, so this is half of (ascent size minus descent). Adding it to centerY
		// puts the baseline where the glyphs sit centred.
		mTextOffset = 0.5f * (-mFont.ascent() - mFont.descent()); // needed to center on y-axis
	}
	
	private Drawable mButtonBackground;
	
	@Override
	public void draw(Canvas canvas)
	{
		final RectF area = getArea();

		// Button background state.
		mButtonBackground.setBounds((int)area.left, (int)area.top, (int)area.right, (int)area.bottom);
		if (mEnabled == true)
		{
			if (mClicked == false)
			{
				// A negative attribute in the state array means that state is off.
				mButtonBackground.setState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed});
			}
			else
			{
				mButtonBackground.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
			}
		}
		else
		{
			mButtonBackground.setState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_pressed});
		}
		mButtonBackground.draw(canvas);
		
		// Draw button picture
		if (mImageMatrix != null)
		{
			Bitmap bitmap = null;
			if (mEnabled == true)
			{
				if (mClicked == false)
				{
					// The matrix must hold at least three images: 0 when normal, 1 when clicked, 2
					// when disabled.
					bitmap = mImageMatrix.getImage(0);
				}
				else
				{
					bitmap = mImageMatrix.getImage(1);
				}
			}
			else
			{
				bitmap = mImageMatrix.getImage(2);
			}

			// Draw matrix images.
			if (bitmap != null)
			{
				canvas.drawBitmap(bitmap, null, mImageRect, mImagePaint); // draw entire		
			}
			
			// Reset image matrix to default unclicked state.
			if (mClickStyle == true)
			{
				// The clicked state resets only when an image matrix is set; a button without one
				// stays clicked until setClicked(false).
				mClicked = false;
			}
		}
		
		// Draw button text
		if (mText.length() > 0)
		{
			// The text starts at the right edge of the image square and is left-aligned.
			canvas.drawText(mText, mImageRect.right, area.centerY() + mTextOffset, mFont);
		}
	}

	/**
	 * Positions elements nicely on the button.<br>
	 * Called by setSize(), SetPosition() etc after basic functionality has been performed inside GameElement.
	 */
	protected void layout()
	{
		final float buttonMargin = 7;

		final RectF area = getArea();

		// Horizontal/vertical space for image area.
		final float buttonImageWidth = area.width();
		final float buttonImageHeight = area.height();
		
		// The square's side is the shorter side minus a 7 margin at each end. A 100x40 area gives
		// a side of 26, so the half side is 13.
		final float imageSquareHalfSide = 0.5f * (Math.min(buttonImageWidth, buttonImageHeight) - (2.f * buttonMargin));
		final float horizontalEdge = (area.width() - (2.f * imageSquareHalfSide)) * 0.5f;
		final float verticalEdge = (area.height() - (2.f * imageSquareHalfSide)) * 0.5f;

		if (mText.length() == 0)
		{
			// Square area for image (no text).
			mImageRect.set(	area.left + horizontalEdge, area.top + verticalEdge, area.left + horizontalEdge + 2.f * imageSquareHalfSide, area.top + verticalEdge + 2.f * imageSquareHalfSide);
		}
		else
		{
			// Have text, make room for text.
			final float textLength = mFont.measureText(mText);
			final float totalLength = 2.f * imageSquareHalfSide + textLength;
			// The image and text are centred as one group. In 100 width with a 26 image and 34 of
			// text, the group starts 20 in.
			final float edge = (area.width() - totalLength) * 0.5f;
			
			mImageRect.set(	area.left + edge, area.top + verticalEdge, area.left + edge + 2.f * imageSquareHalfSide, area.top + verticalEdge + 2.f * imageSquareHalfSide);
		}
	}

	/**
	 * Enables or disables the button.
	 */
	public void setEnabled(boolean enabled)
	{
		mEnabled = enabled;
	}
	
	/**
	 * Set this button as mClicked (pressed down).
	 */
	public void setClicked(boolean clicked)
	{
		mClicked = clicked;
	}
	
	/**
	 * Returns TRUE if the button is clicked (pressed down).
	 */
	public boolean isClicked()
	{
		return mClicked;
	}

	/**
	 * If button is not mEnabled, it is drawn with the disabled image and background.
	 */
	public boolean isEnabled()
	{
		return mEnabled;
	}
}
