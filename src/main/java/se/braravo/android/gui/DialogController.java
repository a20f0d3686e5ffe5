package se.braravo.android.gui;

/**
 * What a dialog may ask of the manager that shows it.
 */
public interface DialogController {

	public enum DialogAnimationType {
		AlphaIn
	}

	public DialogFactory getDialogFactory();

	/**
	 * Shows the dialog on top of the current one.
	 */
	public void pushDialog(Dialog dialog, DialogAnimationType animationType);

	/**
	 * Closes the top dialog and shows the one below; closing the last one finishes the activity.
	 */
	public void popDialog();

	public void onQuitQuestionOpened();

	public void onQuitQuestionClosed();
}
