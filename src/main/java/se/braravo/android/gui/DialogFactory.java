package se.braravo.android.gui;

/**
 * Creates the dialogs and popups of a title.
 */
public interface DialogFactory {
	public Dialog createDialog(Class<? extends Dialog> dialogClass);

	public PopupDialog createPopup(Class<? extends PopupDialog> popupClass, PopupDialogListener popupDialogListener);

	public void setDialogController(DialogController dialogController);
}
