package se.braravo.puzzle15;

import android.content.Context;
import android.graphics.Point;

import se.braravo.android.game.GameEngine;
import se.braravo.android.game.GameViewer2D;

public abstract class GameEngine2D extends GameEngine implements GameViewer2D {

	/**
	 * Starts at 1x1, so the first real resize triggers layout and asset loading.
	 */
	protected Point mScreenSize = new Point(1, 1);
	
	public GameEngine2D(Context context, int minDelayMs, boolean multipleContacts) {
		super(context, minDelayMs, multipleContacts);
	}

	@Override
	public void resize(Point screenSize) {
		// Layout and reload run when the width or the height differs from the stored size. The
		// view-changed signal below fires on every call.
		if (screenSize.x != mScreenSize.x || screenSize.y != mScreenSize.y) {
			mScreenSize.set(screenSize.x, screenSize.y);
			layout();
			reloadAssets();
		}
		setGameViewChanged();
	}
	
	protected abstract void layout();

	protected abstract void reloadAssets();
}
