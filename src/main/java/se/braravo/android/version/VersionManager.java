package se.braravo.android.version;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

/**
 * Compares the app's version code with the one stored at the last run.
 */
public class VersionManager {

	private static final String PREFERENCES = "version_preferences";
	private static final String VERSION_CODE = "VersionCode";

	/**
	 * A first run or the same version goes straight to versionOK. An upgrade applies the updates,
	 * stores the new version and, when showChangeLog is set, shows the change log first.
	 */
	public static void checkVersion(Activity activity, final VersionInterface listener, boolean showChangeLog) {
		int newVersion = 0;
		try {
			newVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		}
		catch (PackageManager.NameNotFoundException e) {
		}

		SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		int oldVersion = preferences.getInt(VERSION_CODE, -1);
		if (oldVersion == -1 || oldVersion == newVersion) {
			preferences.edit().putInt(VERSION_CODE, newVersion).commit();
			listener.versionOK();
			return;
		}

		listener.applyUpdates(oldVersion, newVersion);
		preferences.edit().putInt(VERSION_CODE, newVersion).commit();
		if (showChangeLog) {
			new ChangeLogViewer(activity, new ChangeLogListener() {
				@Override
				public void onChangeLogClosed() {
					listener.versionOK();
				}
			}).loadAndShowChangeLog();
		}
		else {
			listener.versionOK();
		}
	}
}
