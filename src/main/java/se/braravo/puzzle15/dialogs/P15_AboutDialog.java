/*
 * Builds the about screen from a layout. It shows the version name from the package info and a
 * build date taken from the timestamp of classes.dex in the installed package file. It then wires
 * click handlers that open the store page, show the change log and list other products.
 * setVisibleViews hides six info views when their text is empty. getView returns the inflated
 * layout, and the lifecycle hooks do nothing.
 */
package se.braravo.puzzle15.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import se.braravo.android.gui.Dialog;
import se.braravo.android.gui.DialogController;
import se.braravo.android.products.ProductManager;
import se.braravo.android.version.ChangeLogListener;
import se.braravo.android.version.ChangeLogViewer;
import se.braravo.puzzle15.R;

public class P15_AboutDialog extends Dialog {

	// --------------------
	// Fields
	// --------------------

	// Main layout
	private View mView;
	
	// Url for full/priced version
	private String mFullVersionLink;
	
	/**
	 * Constructor.
	 * 
	 * @param activity
	 * @param dialogController
	 */
	public P15_AboutDialog(Activity activity, DialogController dialogController) {
		super(activity, dialogController);
		
		mFullVersionLink = null;
		
		// Load layout
		mView = LayoutInflater.from(activity).inflate(R.layout.about_layout, null);
		
		// Get version and date
		try {
			PackageInfo pi = getApplicationContext().getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			String versionName = pi.versionName;
			String versionTitle = getApplicationContext().getString(R.string.versionHeading);
			String dateTitle = getApplicationContext().getString(R.string.dateHeading);
			
			// getBuildDate returns an empty string on any failure, in which case the date label
			// shows only its heading.
			String date = getBuildDate();

			// Set version
			TextView label = (TextView) mView.findViewById(R.id.versionTextView);
			if (label != null) {
				label.setText(versionTitle + " " + versionName);
			}
			
			// Set build date
			label = (TextView) mView.findViewById(R.id.dateTextView);
			if (label != null) {
				label.setText(dateTitle + " " + date);
			}
			
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		// Set links
		mFullVersionLink = activity.getString(R.string.marketLink);
		// The store handler is attached only when the link string is non-empty and the link view
		// has text. A view with empty text is hidden by setVisibleViews instead.
		if (mFullVersionLink != null && mFullVersionLink.length() > 0) {
			TextView versionLink = (TextView) mView.findViewById(R.id.info_versionLink);
			if (versionLink.getText().length() > 0) {
				versionLink.setOnClickListener(onGotoMarket);
			}
		}
		((TextView) mView.findViewById(R.id.info_versionChangeLog)).setOnClickListener(onShowChangeLog);
		((TextView) mView.findViewById(R.id.info_companyProducts)).setOnClickListener(onShowMoreGames);
		
		// Configure visible views
		this.setVisibleViews();
	}
	
	/**
	 * Configure the visible views
	 */
	protected void setVisibleViews() {
		// Each of the six views is hidden when its text is empty, so info lines left blank in the
		// resources take no space. requestLayout makes the parent measure again without them.
		TextView text;
		
		text = (TextView) mView.findViewById(R.id.info_versionText);
		if (text != null) {
			if (text.getText().length() <= 0) {
				text.setVisibility(View.GONE);
				text.requestLayout();
			}
		}

		text = (TextView) mView.findViewById(R.id.info_versionLink);
		if (text != null) {
			if (text.getText().length() <= 0) {
				text.setVisibility(View.GONE);
				text.requestLayout();
			}
		}

		text = (TextView) mView.findViewById(R.id.info_appSupport);
		if (text != null) {
			if (text.getText().length() <= 0) {
				text.setVisibility(View.GONE);
				text.requestLayout();
			}
		}

		text = (TextView) mView.findViewById(R.id.info_appEmail);
		if (text != null) {
			if (text.getText().length() <= 0) {
				text.setVisibility(View.GONE);
				text.requestLayout();
			}
		}

		text = (TextView) mView.findViewById(R.id.info_companyProfile);
		if (text != null) {
			if (text.getText().length() <= 0) {
				text.setVisibility(View.GONE);
				text.requestLayout();
			}
		}

		text = (TextView) mView.findViewById(R.id.info_companyWeb);
		if (text != null) {
			if (text.getText().length() <= 0) {
				text.setVisibility(View.GONE);
				text.requestLayout();
			}
		}
	}
	
	/**
	 * Determine build date of this version.
	 * @return
	 */
	private String getBuildDate() {
		try {
			ApplicationInfo ai = getApplicationContext().getPackageManager().getApplicationInfo(getApplicationContext().getPackageName(), 0);
			ZipFile zf = new ZipFile(ai.sourceDir);
			// If the archive has no such entry, ze is null. The getTime call then throws, and the
			// catch turns that into an empty date.
			ZipEntry ze = zf.getEntry("classes.dex");
			// Closing first is possible because the entry's metadata has already been read from
			// the zip directory.
			zf.close();
			long time = ze.getTime();
			
			// Return the date in format yyyy-mm-dd
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// SimpleDateFormat.format accepts a Number and treats it as milliseconds since the
			// epoch, so the long entry time can be passed directly.
			return sdf.format(time);
		}
		catch (Exception e) {
			return "";
		}
	}

	@Override
	public View getView() {
		return mView;
	}

	/**
	 * Resume
	 */
	@Override
	public void onResume() {
	}

	/**
	 * Pause
	 */
	@Override
	public void onPause() {
	}
	
	/**
	 * Show latest version change log.
	 */
	private View.OnClickListener onShowChangeLog = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Create and show change log
			ChangeLogViewer clv = new ChangeLogViewer(getActivity(), onChangeLogListener);
			// The viewer handles both loading and showing; the listener it gets is notified when
			// it closes.
			clv.loadAndShowChangeLog();
		}
	};
	
	/**
	 * On change log closed
	 */
	private ChangeLogListener onChangeLogListener = new ChangeLogListener() {
		
		@Override
		public void onChangeLogClosed() {
			// Nothing
		}
		
	}; 
	
	/**
	 * Show more games
	 */
	private View.OnClickListener onShowMoreGames = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ProductManager pm = new ProductManager(getActivity());
			pm.showOtherProducts(null);
		}
	};

	/**
	 * Goto market button.
	 */
	private View.OnClickListener onGotoMarket = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The link string is used as the package id in a market scheme URI, which the system
			// resolves to the store's details page.
			intent.setData(Uri.parse("market://details?id=" + mFullVersionLink));
			getActivity().startActivity(intent);
		}
	};

	@Override
	public void onDialogActivating() {
	}

	@Override
	public void onDialogActivated() {
	}

	@Override
	public void onDialogDeactivated() {
	}
}
