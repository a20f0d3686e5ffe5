package se.braravo.puzzle15.dialogs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import se.braravo.android.gui.PopupDialog;
import se.braravo.android.gui.PopupDialogListener;
import se.braravo.puzzle15.R;

/**
 * Popup asking the user to confirm resigning the level.
 *
 */
public class GameResignPopup extends PopupDialog implements View.OnClickListener
{
    private TextView mResignYes;
    private TextView mResignNo;

    public GameResignPopup(Activity activity, ViewGroup parent, PopupDialogListener listener)
    {
        super(activity, parent, listener);
        // set the custom view layout
        setLayoutAndDialog(R.layout.game_resign_layout, R.id.gameResign_dialog);

        // Quick alpha animations are used for this popup's open and close.
        setInAnimation(R.anim.alpha_in_quick);
        setOutAnimation(R.anim.alpha_out_quick);

        mResignYes = (TextView) getView().findViewById(R.id.gameResign_yes);
        mResignNo = (TextView) getView().findViewById(R.id.gameResign_no);

        mResignYes.setOnClickListener(this);
        mResignNo.setOnClickListener(this);
    }

    /**
     * Any click other than Yes reports No. The paused popup resigns only on Yes.
     */
    @Override
    public void onClick(View view)
    {
        // process the click and notify listener
        if (view == mResignYes)
        {
            closeView(PopupDialogListener.PopupResult.Yes);
        }
        else
        {
            closeView(PopupDialogListener.PopupResult.No);
        }
    }

    /**
     * Both buttons take the wider of the two widths. Nothing is changed while the widths are still
     * 0.
     */
    @Override
    protected void onDialogAttached()
    {
        // match the size of the buttons...
        int tot = mResignYes.getWidth();
        if (mResignNo.getWidth() > tot)
        {
            tot = mResignNo.getWidth();
        }

        // if the view size was a valid one, ensure both are the same size...
        if (tot > 0)
        {
            mResignYes.setWidth(tot);
            mResignNo.setWidth(tot);
        }
    }

    @Override
    protected void onDialogActivating() { /* no-op */ }

    /**
     * The same matching runs again here. If the widths were 0 when the popup was attached, the
     * buttons still get equal widths once it is activated.
     */
    @Override
    protected void onDialogActivated()
    {
        // match the size of the buttons...
        int tot = mResignYes.getWidth();
        if (mResignNo.getWidth() > tot)
        {
            tot = mResignNo.getWidth();
        }

        // if the view size was a valid one, ensure both are the same size...
        if (tot > 0)
        {
            mResignYes.setWidth(tot);
            mResignNo.setWidth(tot);
        }
    }

    @Override
    protected void onDialogDeactivating() { /* no-op */ }
}
