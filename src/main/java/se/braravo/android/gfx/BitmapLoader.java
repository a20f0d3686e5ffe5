package se.braravo.android.gfx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads bitmaps from the application's drawables.
 */
public class BitmapLoader {

	/**
	 * @param name The drawable's resource name, e.g. "board"
	 */
	public static Bitmap loadFromResource(Context context, String name) {
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		return BitmapFactory.decodeResource(context.getResources(), id);
	}
}
