/*
 * Registers the game's four sound effects with the sound engine and plays them for game events,
 * each one only when the current settings allow sounds.
 */
package se.braravo.puzzle15.game;

import se.braravo.android.sound.SoundEngine;
import se.braravo.puzzle15.R;

public class SoundExecutor
{
	private SoundEngine mSoundEngine = null;
	/**
	 * A default settings object with sounds on, so sounds play even before setSettings is called.
	 */
	private P15_Settings mSettings = new P15_Settings();
	
	public SoundExecutor(SoundEngine aSoundEngine)
	{
		mSoundEngine = aSoundEngine;
		
		// Add all sounds.
		mSoundEngine.addSound(R.raw.sound_put_disc);
		mSoundEngine.addSound(R.raw.sound_bounce_disc);
		mSoundEngine.addSound(R.raw.sound_end);
		mSoundEngine.addSound(R.raw.sound_bounce_disc_stop);
	}
	//--------------------------------------------------------------------------------------------------
	public void setSettings(P15_Settings settings)
	{
		mSettings = settings;
	}	
	//--------------------------------------------------------------------------------------------------
	public void onPutDisc()
	{
		// The setting is read on every call, so a change to the settings object passed in takes
		// effect at once.
		if (mSettings.getPlaySounds())
			mSoundEngine.playSound(R.raw.sound_put_disc);
	}
	//--------------------------------------------------------------------------------------------------
	
	public void onBounceDisc()
	{
		if (mSettings.getPlaySounds())
			mSoundEngine.playSound(R.raw.sound_bounce_disc);
	}
	//--------------------------------------------------------------------------------------------------
	public void onGameEnd()
	{
		if (mSettings.getPlaySounds())
			mSoundEngine.playSound(R.raw.sound_end);
	}
	//--------------------------------------------------------------------------------------------------
	public void onBounceStop()
	{
		if (mSettings.getPlaySounds())
			mSoundEngine.playSound(R.raw.sound_bounce_disc_stop);
	}
}
