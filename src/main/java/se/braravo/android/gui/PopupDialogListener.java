/*
 * Callbacks a popup dialog fires once its open animation ends and after it closes, carrying the
 * close result.
 */
package se.braravo.android.gui;

public interface PopupDialogListener {
	public enum PopupResult {
		OK,
		Yes,
		No
	}
	
	public void onPopupOpened();
	/**
	 * Result is OK when closed by touching outside or calling closeView without arguments.
	 */
	public void onPopupClosed(PopupResult result);
}
