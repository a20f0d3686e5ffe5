package se.braravo.android.gui;

public interface SplashListener {
	public void onSplashStarted();

	/**
	 * Called when the splash animation has ended.
	 */
	public void onSplashEnded();
}
