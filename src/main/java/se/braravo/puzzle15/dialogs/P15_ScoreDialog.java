/*
 * Statistics screen: the constructor inflates the score layout, caches nine TextViews, loads
 * GameStatistics and fills them through updateStats. When no games have been played, the best and
 * average fields show " - ". The reset button opens an AlertDialog whose buttons share one
 * listener; a positive answer resets stored statistics, reloads them and refills the same views.
 */
package se.braravo.puzzle15.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;

import se.braravo.android.gui.Dialog;
import se.braravo.android.gui.DialogController;
import se.braravo.android.tools.StringTools;
import se.braravo.puzzle15.R;
import se.braravo.puzzle15.game.GameStatistics;

public class P15_ScoreDialog extends Dialog
{
	private View mView = null;
	/**
	 * When null, updateStats writes nothing and the layout's own text stays.
	 */
	private GameStatistics mStats = null;
	
	private TextView mPlayedGames = null;
	private TextView mCompletedGames = null;
	private TextView mCompletedGamesPercentage = null;
	private TextView mBestScore = null;
	private TextView mAverageScore = null;
	private TextView mBestMoves = null;
	private TextView mAverageMoves = null;
	private TextView mBestTime = null;
	private TextView mAverageTime = null;
	
	
	public P15_ScoreDialog(Activity activity, DialogController dialogController)
	{
		super(activity, dialogController);
		
		LayoutInflater li = (LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mView = li.inflate(R.layout.score_layout, null);
		
		this.mPlayedGames = (TextView)this.mView.findViewById(R.id.score_playedGames);
		this.mCompletedGames = (TextView)this.mView.findViewById(R.id.score_completedGames);
		this.mCompletedGamesPercentage = (TextView)this.mView.findViewById(R.id.score_completedGamesPercentage);
		this.mBestScore = (TextView)this.mView.findViewById(R.id.score_bestScore);
		this.mAverageScore = (TextView)this.mView.findViewById(R.id.score_avgScore);
		this.mBestMoves = (TextView)this.mView.findViewById(R.id.score_bestMoves);
		this.mAverageMoves = (TextView)this.mView.findViewById(R.id.score_avgMoves);
		this.mBestTime = (TextView)this.mView.findViewById(R.id.score_bestTime);
		this.mAverageTime = (TextView)this.mView.findViewById(R.id.score_avgTime);
		
		// Loaded after every view is found, because updateStats writes to them right away.
		this.mStats = GameStatistics.load(getApplicationContext());
		
		// Update stats!
		updateStats();
		
		// Set event handlers
		TextView buttonReset = (TextView)this.mView.findViewById(R.id.score_buttonReset);
		buttonReset.setOnClickListener(this.onResetClicked);
	}
	
	private void updateStats()
	{
		if (this.mStats != null)
		{
			// One decimal place, for example 66.666 is shown as "66.7".
			DecimalFormat df = new DecimalFormat("0.0");
			
			this.mPlayedGames.setText("" + this.mStats.getNumPlayedGames());
			this.mCompletedGames.setText("" + this.mStats.getNumCompletedGames());
			// Shown in parentheses, for example "(66.7%)".
			this.mCompletedGamesPercentage.setText("("+df.format(this.mStats.getCompletionPercentage())+"%)");
			
			// Gated on played games, not completed ones, so the best and average values are shown
			// once any game was played.
			if (this.mStats.getNumPlayedGames() > 0)
			{
				this.mBestScore.setText("" + this.mStats.getBestScore());
				this.mAverageScore.setText(df.format(this.mStats.getAverageScore()));
				
				this.mBestMoves.setText("" + this.mStats.getBestCompletionMoves());
				this.mAverageMoves.setText(df.format(this.mStats.getAverageCompletionMoves()));
				
				this.mBestTime.setText(StringTools.secondsToText(this.mStats.getBestCompletionTime()));
				this.mAverageTime.setText(StringTools.secondsToText(this.mStats.getAverageCompletionTime()));
			}
			else
			{
				// Placeholder for every best and average field when no game has been played.
				this.mBestScore.setText(" - ");
				this.mAverageScore.setText(" - ");
				
				this.mBestMoves.setText(" - ");
				this.mAverageMoves.setText(" - ");
				
				this.mBestTime.setText(" - ");
				this.mAverageTime.setText(" - ");
			}
		}
	}
	
	@Override
	public final View getView()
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
	
	// --------------- Handle click events -------------------

	
	View.OnClickListener onResetClicked = new View.OnClickListener()
	{
		@Override
		public void onClick(View v)
		{
			// Builds a confirmation box; the statistics are not touched until the positive button
			// is chosen.
			Context c = getApplicationContext();
			
			AlertDialog.Builder alertbox = new AlertDialog.Builder(getActivity());

			// set the message to display
			alertbox.setMessage(c.getString(R.string.score_resetQuestion));

			// add yes/no buttons to the alert box and assign a click listener
			alertbox.setPositiveButton(c.getString(R.string.score_resetYes), yesNoResponse);
			// Both buttons use yesNoResponse, which tells them apart by the which argument.
			alertbox.setNegativeButton(c.getString(R.string.score_resetNo), yesNoResponse);

			// show it
			alertbox.show();
		}
	};
	
	private DialogInterface.OnClickListener yesNoResponse = new DialogInterface.OnClickListener()
            {			
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
	    	         // Only the positive button acts; the negative one just closes the box,
	    	         // leaving the statistics unchanged.
	    	         if(which == DialogInterface.BUTTON_POSITIVE)
	    	         {
	    	        	 // Reset and load
	    	        	 GameStatistics.reset(getActivity());
	    	        	 // Reloaded after the reset so mStats matches the stored data, then
	    	        	 // redrawn with updateStats.
	    	        	 mStats = GameStatistics.load(getApplicationContext());
	    	        	 
	    	        	 updateStats();
	    	         }
				}
            };
}
