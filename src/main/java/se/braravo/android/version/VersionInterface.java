package se.braravo.android.version;

/**
 * Told by {@link VersionManager} how the installed version relates to the last one run.
 */
public interface VersionInterface {
	/**
	 * The app may start.
	 */
	public void versionOK();

	/**
	 * Called when a newer version runs for the first time, before {@link #versionOK()}.
	 */
	public void applyUpdates(int oldAppVersion, int newAppVersion);
}
