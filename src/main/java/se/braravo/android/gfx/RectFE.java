package se.braravo.android.gfx;

import android.graphics.RectF;

/**
 * RectF that can tell how much another rectangle overlaps it.
 */
public class RectFE extends RectF {

	public RectFE() {
		super();
	}

	public RectFE(float left, float top, float right, float bottom) {
		super(left, top, right, bottom);
	}

	/**
	 * @return true when the overlap with r covers at least the given fraction of this rectangle's
	 *         area
	 */
	public boolean intersects(RectF r, double fraction) {
		float width = Math.min(right, r.right) - Math.max(left, r.left);
		float height = Math.min(bottom, r.bottom) - Math.max(top, r.top);
		if (width <= 0 || height <= 0) {
			return false;
		}
		return width * height >= fraction * width() * height();
	}
}
