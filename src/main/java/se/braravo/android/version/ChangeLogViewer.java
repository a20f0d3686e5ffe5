package se.braravo.android.version;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Shows the newest release of the change log in assets/changelog.txt. The file holds one block per
 * release, newest first, blocks separated by a blank line: the version on the first line, then one
 * change per line.
 */
public class ChangeLogViewer {

	private static final String CHANGE_LOG = "changelog.txt";

	private Activity mActivity;
	private ChangeLogListener mListener;

	public ChangeLogViewer(Activity activity, ChangeLogListener listener) {
		mActivity = activity;
		mListener = listener;
	}

	public void loadAndShowChangeLog() {
		ArrayList<String> release = new ArrayList<String>();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(mActivity.getAssets().open(CHANGE_LOG), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null && line.trim().length() > 0) {
				release.add(line.trim());
			}
			reader.close();
		}
		catch (IOException e) {
		}

		// Without a change log there is nothing to show.
		if (release.isEmpty()) {
			mListener.onChangeLogClosed();
			return;
		}

		final Dialog dialog = new Dialog(mActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.changelog_layout);
		dialog.setCancelable(false);

		TextView version = (TextView) dialog.findViewById(R.id.changeLog_Version);
		version.setText(mActivity.getString(R.string.version_version) + " " + release.get(0));

		LinearLayout panel = (LinearLayout) dialog.findViewById(R.id.changeLog_Panel);
		LayoutInflater inflater = LayoutInflater.from(mActivity);
		for (String change : release.subList(1, release.size())) {
			TextView item = (TextView) inflater.inflate(R.layout.changelog_release_item_layout, panel, false);
			item.setText(change);
			panel.addView(item);
		}

		dialog.findViewById(R.id.changeLog_OkButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				mListener.onChangeLogClosed();
			}
		});
		dialog.show();
	}
}
