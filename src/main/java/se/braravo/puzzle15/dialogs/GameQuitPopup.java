/*
 * Yes/no confirmation popup for quitting: the yes button closes it with a Yes result, while the no
 * button and the close button close it with No, and the listener given to the constructor receives
 * that result. When the popup is attached it widens the narrower button to match the wider one.
 */
package se.braravo.puzzle15.dialogs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import se.braravo.android.gui.PopupDialog;
import se.braravo.android.gui.PopupDialogListener;
import se.braravo.puzzle15.R;

/**
 * Popup asking the user to confirm quitting.
 *
 */
public class GameQuitPopup extends PopupDialog implements View.OnClickListener
{
    private TextView mQuitYes;
    private TextView mQuitNo;

    private TextView mCloseDialogButton;
    private View.OnClickListener mOnCloseDialog = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            closeView(PopupDialogListener.PopupResult.No);
        }
    };



    public GameQuitPopup(Activity activity, ViewGroup parent, PopupDialogListener listener)
    {
        super(activity, parent, listener);
        // set the custom view layout
        setLayoutAndDialog(R.layout.popup_quit, R.id.gameQuit_popup);

        mQuitYes = (TextView) getView().findViewById(R.id.gameQuit_yes);
        mQuitNo = (TextView) getView().findViewById(R.id.gameQuit_no);

        mQuitYes.setOnClickListener(this);
        mQuitNo.setOnClickListener(this);

        mCloseDialogButton = (TextView) getView().findViewById(R.id.gameQuit_closeButton);
        mCloseDialogButton.setOnClickListener(mOnCloseDialog);
    }

    /**
     * Anything other than the yes button counts as No, so any further view that is given this
     * listener would also decline.
     */
    @Override
    public void onClick(View view)
    {
        // process the click and notify listener
        if (view == mQuitYes)
        {
            closeView(PopupDialogListener.PopupResult.Yes);
        }
        else
        {
            closeView(PopupDialogListener.PopupResult.No);
        }
    }

    /**
     * Widths are 0 until the buttons are laid out, so they are resized only when at least one has
     * a measured width; widths of 120 and 90, for example, make both 120.
     */
    @Override
    protected void onDialogAttached()
    {
        // match the size of the buttons...
        int tot = mQuitYes.getWidth();
        if (mQuitNo.getWidth() > tot)
        {
            tot = mQuitNo.getWidth();
        }

        // if the view size was a valid one, ensure both are the same size...
        if (tot > 0)
        {
            mQuitYes.setWidth(tot);
            mQuitNo.setWidth(tot);
        }
    }

    @Override
    protected void onDialogActivating() { /* no-op */ }

    @Override
    protected void onDialogActivated() { /* no-op */ }

    @Override
    protected void onDialogDeactivating() { /* no-op */ }
}
