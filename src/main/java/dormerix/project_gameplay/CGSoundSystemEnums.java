/*
 * Assigns the ids 0 to 4 that CGSoundSystem.Play hands to SoundEngine. initialize sizes
 * SoundEngine's table to eLastSound (5) before binding each id to its raw resource, so every id
 * must stay below eLastSound.
 */
package dormerix.project_gameplay;

import dormerix.system.SoundEngine;

import com.baltoro.sudoku.R;

public class CGSoundSystemEnums {

    public static final int eMenu1			= 0;
    public static final int eHit			= 1;
    public static final int eScore			= 2;
    public static final int eApplause		= 3;
    public static final int	eAchieve		= 4;
    public static final int eLastSound		= eAchieve+1;

    public static void initialize() {

        SoundEngine.setNumberOfSounds(eLastSound);
        SoundEngine.initSound(eMenu1,R.raw.menu);
        SoundEngine.initSound(eHit,R.raw.hit);
        SoundEngine.initSound(eScore,R.raw.score);
        SoundEngine.initSound(eApplause,R.raw.aplause);
        SoundEngine.initSound(eAchieve,R.raw.achieve);


    }

}
