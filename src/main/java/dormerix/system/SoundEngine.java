/*
 * Plays short effects by slot index from a SoundPool. setNumberOfSounds must run first: it
 * releases any earlier pool and sizes both slot arrays. initSound then loads each slot, and
 * playSound keeps the stream id that stopAllSounds uses.
 */
package dormerix.system;

import android.media.AudioManager;
import android.media.SoundPool;

import dormerix.core.ApplicationData;

/**
 * Short effects by index, loaded from raw resources into a SoundPool.
 */
public class SoundEngine
{
	public static SoundPool m_Pool = null;
	static int[] m_nSoundIDs = new int[0];
	static int[] m_nStreamIDs = new int[0];

	public static void setNumberOfSounds(int nCount)
	{
		if(m_Pool != null) m_Pool.release();
		m_Pool = new SoundPool(nCount, AudioManager.STREAM_MUSIC, 0);
		m_nSoundIDs = new int[nCount];
		m_nStreamIDs = new int[nCount];
	}

	public static void initSound(int nIndex, int nRawID)
	{
		m_nSoundIDs[nIndex] = m_Pool.load(ApplicationData.activity, nRawID, 1);
	}

	/**
	 * nVolume runs from 0 to 100.
	 */
	public static void playSound(int nIndex, int nVolume, boolean bLoop)
	{
		// Maps 0 to 100 onto 0.0 to 1.0, so 50 gives 0.5.
		float fVolume = nVolume / 100.0f;
		m_nStreamIDs[nIndex] = m_Pool.play(m_nSoundIDs[nIndex], fVolume, fVolume, 1, bLoop ? -1 : 0, 1.0f);
	}

	public static void stopAllSounds()
	{
		for(int i = 0; i < m_nStreamIDs.length; i++)
		{
			// A zero marks a slot with no stream.
			if(m_nStreamIDs[i] != 0) m_Pool.stop(m_nStreamIDs[i]);
			m_nStreamIDs[i] = 0;
		}
	}
}
