package com.brasazo.android.application.maximots;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

//
// Gestion des sons du jeu : un SoundPool joue sur le flux musique
//
public class SoundManager
{
	/**
	 * Every member is static, so initSounds must run before addSound or playSound.
	 */
	static private SoundManager _instance;
	static SoundPool mSoundPool;
	static private SparseIntArray mSoundPoolMap;
	static private AudioManager mAudioManager;
	static private Context mContext;

	private SoundManager()
	{
	}

	// Instance unique du gestionnaire de sons
	static synchronized public SoundManager getInstance()
	{
		if (_instance == null)
			_instance = new SoundManager();
		return _instance;
	}

	// Prepare le SoundPool et l'acces au volume du flux musique
	public static void initSounds(Context theContext)
	{
		mContext = theContext;
		// At most six sounds at once, all on the music stream.
		mSoundPool = new SoundPool(6, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new SparseIntArray();
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	// Charge un son sous l'index que les appelants passent a playSound
	public static void addSound(int Index, int SoundID)
	{
		// SoundPool.load loads in the background and returns the pool's id; the map ties the
		// caller's index to that id.
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}

	// Les six sons : 2 mot accepte, 3 lettre ajoutee et choc des des, 4 clic de menu, 5 mot refuse
	public static void loadSounds()
	{
		addSound(1, R.raw.balle);
		addSound(2, R.raw.balles1);
		addSound(3, R.raw.castagnette);
		addSound(4, R.raw.interrupteur);
		addSound(5, R.raw.crecelle);
		addSound(6, R.raw.interrupteur2);
	}

	// Joue le son au volume du flux musique, a la vitesse demandee (0.5 a 2.0)
	public static void playSound(int index, float speed)
	{
		float streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// The stream volume becomes a ratio from 0 to 1; for example, 7 out of a maximum of 15
		// gives about 0.47.
		streamVolume = streamVolume / mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Priority 1, no loop; an index never added reads as 0 from the SparseIntArray.
		mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, speed);
	}
}
