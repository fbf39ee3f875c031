/*
 * Plays three kinds of audio. Numbered effects go to SoundEngine through Play and StopAll. Named
 * asset files go through a SoundPool, with a name-to-id cache and a listener that plays a sound
 * once its first load finishes. Background music uses one MediaPlayer, which PlayMusic replaces on
 * each call. Init must run before the first named sound so the listener exists, and m_AppActivity
 * must be set before any asset, music or vibration call.
 */
package dormerix.project_gameplay;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import dormerix.system.Options;
import dormerix.system.Platform;
import dormerix.system.SoundEngine;

import com.baltoro.sudoku.R;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CGSoundSystem {

    private final static int MAX_NUM_CONCURENT_STREAMS = 10;

    private static SoundPool sp = new SoundPool(MAX_NUM_CONCURENT_STREAMS, AudioManager.STREAM_MUSIC, 0);
    /**
     * Maps an asset name to its SoundPool sound id; an entry is added as soon as the load starts,
     * not when it finishes.
     */
    private static Hashtable<String, Integer> soundsCache = new Hashtable<String, Integer>();
    /**
     * Stream ids of the asset sounds played since the last StopAll.
     */
    private static Vector<Integer> streams = new Vector<Integer>();
    /**
     * Loop flag by sound id while its load is pending; the sound plays once it has loaded.
     */
    private static Hashtable<Integer, Boolean> pendingLoops = new Hashtable<Integer, Boolean>();
    private static MediaPlayer musicPlayer = null;

    public static boolean m_bMusicEnabled = true;
    public static Activity m_AppActivity = null;

    public static void Init() {
        System.out.println("Sound system initialization");
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            public void onLoadComplete(SoundPool pool, int id, int status) {
                // Removing the id means each pending sound is played at most once. A status other
                // than 0 means a failed load and drops the sound without playing it, though its id
                // stays in soundsCache.
                Boolean looped = pendingLoops.remove(id);
                if (status == 0 && looped != null) {
                    streams.addElement(pool.play(id, Options.SoundVolume, Options.SoundVolume, 1, looped?-1:0, 1.0f));
                }
            }
        });
    }

    public static void Destroy() {
        System.out.println("Sound system deinitialization");
        StopMusic();
        // Music is stopped first; the pool is then released and sp is left null.
        sp.release();
        sp=null;
    }

    // play sound
    public static void Play(int nSound, boolean loop) {
        if (Options.SoundOnOff) {
            // The float volume is multiplied by 100 and truncated to an int, so 0.756 becomes 75.
            SoundEngine.playSound(nSound, (int)(Options.SoundVolume * 100.0f), loop);
        }
    }

    public static void Play(int nSound, int vol, boolean loop) {
        if (Options.SoundOnOff) {
            // Here the volume goes to SoundEngine unchanged.
            SoundEngine.playSound(nSound, vol, loop);
        }
    }

    public static void PlayLooped(String szName) {
        // Names shorter than three characters are ignored without a message; this is the only
        // public entry to playSoundInternal, and it always loops.
        if ( Options.SoundOnOff && szName != null && szName.length() >= 3 ) {
            playSoundInternal(szName, true);
        }
    }

    public static void StopAll() {
        // Stops SoundEngine sounds, then every SoundPool stream recorded since the last StopAll.
        // Any exception is logged and swallowed, and in that case the stream list is not cleared.
        SoundEngine.stopAllSounds();
        try {
            Enumeration<Integer> elements = streams.elements();
            while (elements.hasMoreElements()) {
                Integer id = elements.nextElement();
                sp.stop(id);
            }
            streams.clear();
        } catch ( Exception e ) {
            e.printStackTrace();
            System.out.println("CGSound:StopAll() - FAILED");
        }
    }

    private static void playSoundInternal( String szName, boolean looped ) {
        if (szName == null) {
            System.out.println("CGSound:playSoundInternal() - FAILED. Can not play null name sound!");
            return;
        }
        try {
            Integer soundID = soundsCache.get(szName);
            // On a cache miss nothing plays in this call. A cached name plays at once, and its
            // stream id is kept so StopAll can stop it.
            if ( soundID == null ) { //Load the sound!
                try {
                    AssetFileDescriptor afd = m_AppActivity.getAssets().openFd( szName );
                    int id = sp.load(afd, 1);
                    afd.close();
                    soundsCache.put(szName, id);
                    // The load completes later, and the listener set in Init plays it then. Loop -1
                    // repeats forever and 0 plays once. Priority 1, rate 1.0.
                    pendingLoops.put(id, looped);
                } catch (Exception e) {
                    // A failed open or load leaves no cache entry, so the next call with the same
                    // name tries to load the file again.
                    System.out.println("Loading sound failed: " + szName);
                    e.printStackTrace();
                }
            } else { //Play cached sound!
                streams.addElement(sp.play(soundID, Options.SoundVolume, Options.SoundVolume, 1, looped?-1:0, 1.0f));
            }
        } catch ( Exception e ) {
            e.printStackTrace();
            System.out.println("CGSound:playSoundInternal() - FAILED. SoundName: "+szName);
        }
    }


    public static void initMusicPlayer(int id){
        // Creates the player without starting it; PlayMusic releases whatever player exists before
        // making its own.
        if (m_bMusicEnabled){
            musicPlayer = MediaPlayer.create(m_AppActivity, id);
        }
    }

    public static void PlayMusic(int id) {
        // Any current player is stopped and released first, so at most one MediaPlayer is held. A
        // new one starts, looping at Options.MusicVolume, only when both music switches are on; if
        // create returns null, no music plays.
        if ( musicPlayer != null ) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }

        if ( Options.MusicOnOff && m_bMusicEnabled ) {
            musicPlayer = MediaPlayer.create(m_AppActivity, id);
            if ( musicPlayer != null ) {
                musicPlayer.setLooping(true);
                musicPlayer.setVolume(Options.MusicVolume, Options.MusicVolume);
                musicPlayer.start();
            }
        }
    }

    public static void PlayMusicMenu(){
        // With Platform.m_bHiMusic set, m_nCurrentMusic 0 to 3 picks one of four tracks, and any
        // other value calls nothing, leaving the current music as it is; without the flag, the
        // menu MIDI track plays.
        if(Platform.m_bHiMusic){
            if(CGUserCareer.m_nCurrentMusic ==0){
                PlayMusic(R.raw.gameplay1);
            } else if(CGUserCareer.m_nCurrentMusic ==1){
                PlayMusic(R.raw.gameplay2);
            } else if(CGUserCareer.m_nCurrentMusic ==2){
                PlayMusic(R.raw.gameplay3);
            } else if(CGUserCareer.m_nCurrentMusic ==3){
                PlayMusic(R.raw.gameplay4);
            }
        } else {
            PlayMusic(R.raw.mainmenu_midi);
        }
    }

    public static void PlayMusicInGame(){
        // Same choice as PlayMusicMenu; only the fallback track used without m_bHiMusic differs.
        if(Platform.m_bHiMusic){
            if(CGUserCareer.m_nCurrentMusic ==0){
                PlayMusic(R.raw.gameplay1);
            } else if(CGUserCareer.m_nCurrentMusic ==1){
                PlayMusic(R.raw.gameplay2);
            } else if(CGUserCareer.m_nCurrentMusic ==2){
                PlayMusic(R.raw.gameplay3);
            } else if(CGUserCareer.m_nCurrentMusic ==3){
                PlayMusic(R.raw.gameplay4);
            }
        } else {
            PlayMusic(R.raw.ingame_midi);
        }
    }

    public static void SetMusicVolume(float v) {
        // Changes only a player that is playing and does not store v, so the next PlayMusic goes
        // back to Options.MusicVolume.
        if ( musicPlayer != null && musicPlayer.isPlaying() ) {
            musicPlayer.setVolume(v, v);
        }
    }

    public static boolean IsMusicPlayed() {
        return musicPlayer != null && musicPlayer.isPlaying();
    }

    public static void StopMusic() {
        if ( musicPlayer != null ) {
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    public static void Vibrate(int nMiliseconds) {
        // Respects Options.Vibration, whereas ForceVibrate below always vibrates.
        if (Options.Vibration) {
            Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(nMiliseconds);
        }
    }

    public static void ForceVibrate(int nMiliseconds) {
        Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(nMiliseconds);
    }
}
