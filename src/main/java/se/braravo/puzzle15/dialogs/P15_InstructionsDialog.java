/*
 * Builds the instructions screen as a dialog: the constructor inflates the instructions layout,
 * then hides each direct TextView child of the content container whose text is empty so blank
 * entries take no space; getView returns that view and the lifecycle callbacks do nothing.
 */
package se.braravo.puzzle15.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.braravo.android.gui.Dialog;
import se.braravo.android.gui.DialogController;
import se.braravo.puzzle15.R;

public class P15_InstructionsDialog extends Dialog
{
	/**
	 * Built once in the constructor and returned unchanged by getView.
	 */
	private View mView = null;
	
	
	public P15_InstructionsDialog(Activity activity, DialogController dialogController)
	{
		super(activity, dialogController);
		
		LayoutInflater li = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mView = li.inflate(R.layout.instructions_layout, null);
		
		// Must run after inflation, because it searches mView.
		hideUnusedFields();
	}
	
	protected void hideUnusedFields()
	{
		// Only direct children are checked; a child that is not a TextView throws on the cast, is
		// caught, and the loop moves on.
		LinearLayout mainLL = (LinearLayout)this.mView.findViewById(R.id.instructionsContent);
		if (mainLL != null)
		{
			int numChildren = mainLL.getChildCount();
			for (int i = 0; i < numChildren; i++)
			{
				try
				{
					TextView tv = (TextView)mainLL.getChildAt(i);
					if (tv != null && tv.getText() != null)
					{
						if (tv.getText().length() == 0)
						{
							// GONE, unlike INVISIBLE, also frees the row's space.
							tv.setVisibility(View.GONE);
						}
					}
				}
				catch (Exception e)
				{
					
				}
			}
		}
	}
	
	@Override
	public View getView()
	{
		return this.mView;
	}

	@Override
	public void onDialogActivating(){/* Not Used */}
	
	
	@Override
	public void onDialogActivated(){/* Not Used */}
	
	
	@Override
	public void onDialogDeactivated(){/* Not Used */}

	@Override
	public void onPause(){/* Not Used */}

	@Override
	public void onResume(){/* Not Used */}
}
