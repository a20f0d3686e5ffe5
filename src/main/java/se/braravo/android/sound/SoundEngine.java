package se.braravo.android.sound;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Plays short sounds from raw resources.
 */
public class SoundEngine {

	private Context mContext;
	private SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(4).build();
	/**
	 * Raw resource id to the sound pool's id.
	 */
	private SparseIntArray mSounds = new SparseIntArray();
	private boolean mEnabled = true;

	public SoundEngine(Context context) {
		mContext = context;
	}

	public void addSound(int rawId) {
		mSounds.put(rawId, mSoundPool.load(mContext, rawId, 1));
	}

	/**
	 * Plays a sound added before, unless sounds are disabled.
	 */
	public void playSound(int rawId) {
		if (mEnabled && mSounds.indexOfKey(rawId) >= 0) {
			mSoundPool.play(mSounds.get(rawId), 1f, 1f, 1, 0, 1f);
		}
	}

	public void enableSounds(boolean enable) {
		mEnabled = enable;
	}
}
