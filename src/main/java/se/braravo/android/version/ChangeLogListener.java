/*
 * ChangeLogViewer calls onChangeLogClosed when OK is pressed, or at once when there is no log.
 */
package se.braravo.android.version;

public interface ChangeLogListener {
	public void onChangeLogClosed();
}
