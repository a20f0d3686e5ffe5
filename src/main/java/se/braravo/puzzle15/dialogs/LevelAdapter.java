/*
 * Feeds a list with one row per level from the LevelManager, each row showing the level name and
 * its first three highscore entries. Rows are recycled through a LevelHolder kept in the view tag,
 * so every getView call resets the visibility and colors it changes before filling in the text.
 * Locked levels show a fixed locked title and hide all highscore views. setHighscoreInfo marks one
 * level id and entry index, whose entry is then drawn in the new-highscore color.
 */
package se.braravo.puzzle15.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import se.braravo.android.tools.StringTools;
import se.braravo.puzzle15.R;
import se.braravo.puzzle15.levels.CompletionEntry;
import se.braravo.puzzle15.levels.Level;
import se.braravo.puzzle15.levels.LevelData;
import se.braravo.puzzle15.levels.LevelManager;

public class LevelAdapter extends BaseAdapter {

	// --------------------
	// Fields
	// 

	private Context mContext;
	private LayoutInflater mInflater;
	private String mLockedLevel;
	/**
	 * Both highlight fields start at -1, which matches no entry until setHighscoreInfo sets them.
	 */
	private int mHighscoreIndex;
	private int mHighscoreLevelId;
	private String mPointsText;
	private String mMovesText;
	/**
	 * Both colors are resolved once here rather than on each getView call.
	 */
	private int mHighscoreColor;
	private int mNewHighscoreColor;
	private LevelManager mLevelManager;
	
	/**
	 * Constructor.
	 */
	public LevelAdapter(Context context, LevelManager levelManager) {
		this.mHighscoreLevelId = -1;
		this.mHighscoreIndex = -1;
		this.mContext = context;
		this.mLevelManager = levelManager;
		// The cast means the Context passed in must be an Activity, or construction fails with
		// ClassCastException.
		this.mInflater = (LayoutInflater) ((Activity) mContext).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mLockedLevel = context.getString(R.string.play_lockedLevel);
		this.mPointsText = context.getString(R.string.play_points);
		this.mMovesText = context.getString(R.string.play_moves);
		mHighscoreColor = context.getResources().getColor(R.color.level_item_highscore);
		mNewHighscoreColor = context.getResources().getColor(R.color.level_item_highscore_new);
	}
	
	/**
	 * Holder
	 */
	private class LevelHolder
	{
		/**
		 * Caches the twelve highscore views plus the title, so a recycled row skips findViewById.
		 * Groups 1, 2 and 3 show entries 0, 1 and 2.
		 */
		TextView levelTitle;
		
		TextView highscore1Title;
		TextView highscore1Moves;
		TextView highscore1Time;
		TextView highscore1Score;
		
		TextView highscore2Title;
		TextView highscore2Moves;
		TextView highscore2Time;
		TextView highscore2Score;

		TextView highscore3Title;
		TextView highscore3Moves;
		TextView highscore3Time;
		TextView highscore3Score;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// List positions map directly to LevelManager indexes, from 0 to getNumLevels() - 1.
		return mLevelManager.getNumLevels();
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return mLevelManager.getLevelByIndex(position);
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than level ids.
		return position;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		LevelHolder holder;
		
		// New rows are inflated with attachToRoot false, because the list attaches them itself.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.level_list_item, parent, false);
			
			holder = new LevelHolder();
			holder.levelTitle = (TextView) convertView.findViewById(R.id.levelTitle);
			holder.highscore1Title = (TextView) convertView.findViewById(R.id.levelHighscore1Title);
			holder.highscore1Moves = (TextView) convertView.findViewById(R.id.levelHighscore1Moves);
			holder.highscore1Time = (TextView) convertView.findViewById(R.id.levelHighscore1Time);
			holder.highscore1Score = (TextView) convertView.findViewById(R.id.levelHighscore1Score);
			
			holder.highscore2Title = (TextView) convertView.findViewById(R.id.levelHighscore2Title);
			holder.highscore2Moves = (TextView) convertView.findViewById(R.id.levelHighscore2Moves);
			holder.highscore2Time = (TextView) convertView.findViewById(R.id.levelHighscore2Time);
			holder.highscore2Score = (TextView) convertView.findViewById(R.id.levelHighscore2Score);

			holder.highscore3Title = (TextView) convertView.findViewById(R.id.levelHighscore3Title);
			holder.highscore3Moves = (TextView) convertView.findViewById(R.id.levelHighscore3Moves);
			holder.highscore3Time = (TextView) convertView.findViewById(R.id.levelHighscore3Time);
			holder.highscore3Score = (TextView) convertView.findViewById(R.id.levelHighscore3Score);
			convertView.setTag(holder);
		}
		else {
			holder = (LevelHolder) convertView.getTag();
		}
		
		Level level = mLevelManager.getLevelByIndex(index);
		// A recycled row may come from a locked level (views GONE) or a highlighted entry. That is
		// why each unlocked row first restores visibility and the plain highscore color on all
		// twelve views.
		if (level.isUnlocked()) {
			holder.highscore1Title.setVisibility(View.VISIBLE);
			holder.highscore1Moves.setVisibility(View.VISIBLE);
			holder.highscore1Time.setVisibility(View.VISIBLE);
			holder.highscore1Score.setVisibility(View.VISIBLE);
			holder.highscore1Title.setTextColor(mHighscoreColor);
			holder.highscore1Moves.setTextColor(mHighscoreColor);
			holder.highscore1Time.setTextColor(mHighscoreColor);
			holder.highscore1Score.setTextColor(mHighscoreColor);

			holder.highscore2Title.setVisibility(View.VISIBLE);
			holder.highscore2Moves.setVisibility(View.VISIBLE);
			holder.highscore2Time.setVisibility(View.VISIBLE);
			holder.highscore2Score.setVisibility(View.VISIBLE);
			holder.highscore2Title.setTextColor(mHighscoreColor);
			holder.highscore2Moves.setTextColor(mHighscoreColor);
			holder.highscore2Time.setTextColor(mHighscoreColor);
			holder.highscore2Score.setTextColor(mHighscoreColor);

			holder.highscore3Title.setVisibility(View.VISIBLE);
			holder.highscore3Moves.setVisibility(View.VISIBLE);
			holder.highscore3Time.setVisibility(View.VISIBLE);
			holder.highscore3Score.setVisibility(View.VISIBLE);
			holder.highscore3Title.setTextColor(mHighscoreColor);
			holder.highscore3Moves.setTextColor(mHighscoreColor);
			holder.highscore3Time.setTextColor(mHighscoreColor);
			holder.highscore3Score.setTextColor(mHighscoreColor);

			// Show the level title
			holder.levelTitle.setText(level.getLevelName());

			// Show highscore information
			LevelData data = level.getLevelData();
			
			// Entries 0 to 2 are read without null checks, so the level data must supply all
			// three.
			CompletionEntry entry = data.getHighscoreEntry(0);
			if (entry.hasBeenRecorded()) {
				String name = entry.getName();
				// A missing or empty name shows as "-", the same as an unrecorded entry.
				if (name == null) { name = "-"; }
				if (name.length() == 0) { name = "-"; }
				holder.highscore1Title.setText(name);
				holder.highscore1Moves.setText(entry.getMoves() + " " + mMovesText);
				holder.highscore1Time.setText(StringTools.secondsToText2(entry.getTime()));
				holder.highscore1Score.setText(entry.getScore() + " " + mPointsText);

				// Check if this is the new highscore
				if (level.getLevelId() == mHighscoreLevelId && mHighscoreIndex == 0) {
					holder.highscore1Title.setTextColor(mNewHighscoreColor);
					holder.highscore1Moves.setTextColor(mNewHighscoreColor);
					holder.highscore1Time.setTextColor(mNewHighscoreColor);
					holder.highscore1Score.setTextColor(mNewHighscoreColor);
				}
			}
			else {
				// An unrecorded entry shows "-" in all four columns and keeps the plain color set
				// above.
				holder.highscore1Title.setText("-");
				holder.highscore1Moves.setText("-");
				holder.highscore1Time.setText("-");
				holder.highscore1Score.setText("-");
			}

			// The second entry follows the same rules as the first, highlighted only when the
			// index is 1.
			entry = data.getHighscoreEntry(1);
			if (entry.hasBeenRecorded()) {
				String name = entry.getName();
				if (name == null) { name = "-"; }
				if (name.length() == 0) { name = "-"; }
				holder.highscore2Title.setText(name);
				holder.highscore2Moves.setText(entry.getMoves() + " " + mMovesText);
				holder.highscore2Time.setText(StringTools.secondsToText2(entry.getTime()));
				holder.highscore2Score.setText(entry.getScore() + " " + mPointsText);

				// Check if this is the new highscore
				if (level.getLevelId() == mHighscoreLevelId && mHighscoreIndex == 1) {
					holder.highscore2Title.setTextColor(mNewHighscoreColor);
					holder.highscore2Moves.setTextColor(mNewHighscoreColor);
					holder.highscore2Time.setTextColor(mNewHighscoreColor);
					holder.highscore2Score.setTextColor(mNewHighscoreColor);
				}
			}
			else {
				holder.highscore2Title.setText("-");
				holder.highscore2Moves.setText("-");
				holder.highscore2Time.setText("-");
				holder.highscore2Score.setText("-");
			}
			
			// The third entry follows the same rules, highlighted only when the index is 2.
			entry = data.getHighscoreEntry(2);
			if (entry.hasBeenRecorded()) {
				String name = entry.getName();
				if (name == null) { name = "-"; }
				if (name.length() == 0) { name = "-"; }
				holder.highscore3Title.setText(name);
				holder.highscore3Moves.setText(entry.getMoves() + " " + mMovesText);
				holder.highscore3Time.setText(StringTools.secondsToText2(entry.getTime()));
				holder.highscore3Score.setText(entry.getScore() + " " + mPointsText);

				// Check if this is the new highscore
				if (level.getLevelId() == mHighscoreLevelId && mHighscoreIndex == 2) {
					holder.highscore3Title.setTextColor(mNewHighscoreColor);
					holder.highscore3Moves.setTextColor(mNewHighscoreColor);
					holder.highscore3Time.setTextColor(mNewHighscoreColor);
					holder.highscore3Score.setTextColor(mNewHighscoreColor);
				}
			}
			else {
				holder.highscore3Title.setText("-");
				holder.highscore3Moves.setText("-");
				holder.highscore3Time.setText("-");
				holder.highscore3Score.setText("-");
			}
		}
		else {
			// Locked rows keep the title visible but hide every highscore view. Their colors are
			// left as they are, because the unlocked branch resets them when the row is reused.
			holder.levelTitle.setText(mLockedLevel);
			holder.highscore1Title.setVisibility(View.GONE);
			holder.highscore1Moves.setVisibility(View.GONE);
			holder.highscore1Time.setVisibility(View.GONE);
			holder.highscore1Score.setVisibility(View.GONE);

			holder.highscore2Title.setVisibility(View.GONE);
			holder.highscore2Moves.setVisibility(View.GONE);
			holder.highscore2Time.setVisibility(View.GONE);
			holder.highscore2Score.setVisibility(View.GONE);
			
			holder.highscore3Title.setVisibility(View.GONE);
			holder.highscore3Moves.setVisibility(View.GONE);
			holder.highscore3Time.setVisibility(View.GONE);
			holder.highscore3Score.setVisibility(View.GONE);
		}
	
		return convertView;
	}

	/**
	 * Used when the highscore has been updated, to highlight the changed highscore.
	 */
	public void setHighscoreInfo(int levelId, int highscoreIndex) {
		// Nothing here asks the list to redraw. The new highlight appears as rows are next built
		// by getView.
		mHighscoreLevelId = levelId;
		mHighscoreIndex = highscoreIndex;
	}

}
