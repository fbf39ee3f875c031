package dormerix.project_gameplay;

import dormerix.system.SoundEngine;

import com.baltoro.sudoku.R;

public class CGSoundSystemEnums {

    /**
     * These indices must match the slots filled by initSound in initialize.
     */
    public static final int eMenu1			= 0;
    public static final int eHit			= 1;
    public static final int eScore			= 2;
    public static final int eApplause		= 3;
    public static final int	eAchieve		= 4;
    public static final int eLastSound		= eAchieve+1;

    public static void initialize() {

        // 5 equals eLastSound. Adding a sound means raising both.
        SoundEngine.setNumberOfSounds(5);
        SoundEngine.initSound(0,R.raw.menu);
        SoundEngine.initSound(1,R.raw.hit);
        SoundEngine.initSound(2,R.raw.score);
        SoundEngine.initSound(3,R.raw.aplause);
        SoundEngine.initSound(4,R.raw.achieve);


    }

}
