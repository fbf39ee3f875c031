/*
 * Level-complete screen set up entirely in its constructor. It takes the whole seconds of
 * Board.timerTotal as the score and compares it with the stored best for the current difficulty
 * and level. It then shows either a new-record layout or this time beside the best, and writes the
 * results into CGUserCareer. Exit leads to a LoadingMenuScreen, while Retry and Next lead to a
 * parentless LoadingScreen, with Next advancing the level first.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.Board;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class LevelWinScreen extends UIScreen {
    protected static final int ID_BUTTON_EXIT = 40;
    protected static final int ID_BUTTON_NEXT = 60;
    protected static final int ID_BUTTON_RETRY = 50;
    protected static final int ID_STATIC_BESTTIME = 22;
    protected static final int ID_STATIC_BESTTIME_VALUE = 23;
    protected static final int ID_STATIC_HEADER = 25;
    protected static final int ID_STATIC_RECORD = 101;
    protected static final int ID_STATIC_RECORD_VALUE = 102;
    protected static final int ID_STATIC_TIME = 20;
    protected static final int ID_STATIC_TIME_VALUE = 21;

    public LevelWinScreen() {
        CGEngine.m_bPause = true;
        loadFromFile("/score1_view.lrs");
        findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2F);
        findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2F);
        findByID(ID_BUTTON_NEXT).SetChangeSizeOnSelect(1.2F);
        // The float timer is truncated to whole seconds, and the score is stored in
        // CGLevelStats.m_nScore as well.
        int score = CGLevelStats.m_nScore = (int) Board.timerTotal;
		// The career arrays are flat, indexed as difficulty times eLevelsPerWorld plus level. A
		// stored 0 means the slot has no recorded time.
		int oldscore = CGUserCareer.m_arrLevelScore[CGEngine.m_nCurrentDifficulty * CGEngine.eLevelsPerWorld+CGEngine.m_nCurrentLevel];

        int min = (score/60); int sec = (score%60);

        // The solved counter for this difficulty rises only when the slot had no time. The else
        // branch below then writes a nonzero score, so later wins of the same level do not count
        // again.
        if(oldscore == 0) {
			CGUserCareer.m_nSolvedCounter[CGEngine.m_nCurrentDifficulty]++;
        }
        
        int i;
        // not a new best time: show this time and the stored best
        if((oldscore != 0) && (score >= oldscore)) {
            // IDs 100 to 107 include the record text elements 101 and 102, and they are hidden in
            // this layout.
            for(i = 100; i <= 107; i++) {
                findByID(i).setVisible( false );
            }
            
            ((UIStaticText) findByID(ID_STATIC_TIME)).setFontSize(50.0F);
            ((UIStaticText) findByID(ID_STATIC_TIME)).setAlignment(3);
            ((UIStaticText) findByID(ID_STATIC_TIME)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TIME"));
            
            ((UIStaticText) findByID(ID_STATIC_TIME_VALUE)).setFontSize(75.0F);
            ((UIStaticText) findByID(ID_STATIC_TIME_VALUE)).setAlignment(3);
            ((UIStaticText) findByID(ID_STATIC_TIME_VALUE)).setText( ApplicationData.defaultFont.encodeDynamicString( String.format("%02d:%02d", min, sec) ));
            
            // min and sec are reused for the stored best; for example, oldscore 95 gives "01:35".
            min = (oldscore/60); sec = (oldscore%60);
            
            ((UIStaticText) findByID(ID_STATIC_BESTTIME)).setFontSize(40.0F);
            ((UIStaticText) findByID(ID_STATIC_BESTTIME)).setAlignment(3);
            ((UIStaticText) findByID(ID_STATIC_BESTTIME)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TOPTIME"));
            
            ((UIStaticText) findByID(ID_STATIC_BESTTIME_VALUE)).setFontSize(65.0F);
            ((UIStaticText) findByID(ID_STATIC_BESTTIME_VALUE)).setAlignment(3);
            ((UIStaticText) findByID(ID_STATIC_BESTTIME_VALUE)).setText( ApplicationData.defaultFont.encodeDynamicString( String.format("%02d:%02d", min, sec) ));
        } else {
             // The other layout's elements, IDs 2 to 6, which include the time and best-time
             // texts, are hidden instead.
             for(i = 2; i <= 6; i++) {
                findByID(i).setVisible( false );
            }
            ((UIStaticText) findByID(ID_STATIC_RECORD)).setFontSize(50.0F);
            ((UIStaticText) findByID(ID_STATIC_RECORD)).setAlignment(3);
            ((UIStaticText) findByID(ID_STATIC_RECORD)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_NEWRECORD"));
            
            ((UIStaticText) findByID(ID_STATIC_RECORD_VALUE)).setFontSize(75.0F);
            ((UIStaticText) findByID(ID_STATIC_RECORD_VALUE)).setAlignment(3);
            ((UIStaticText) findByID(ID_STATIC_RECORD_VALUE)).setText( ApplicationData.defaultFont.encodeDynamicString( String.format("%02d:%02d", min, sec) ));
            
			// The best time is overwritten only in this branch, so a slower run never replaces it.
			CGUserCareer.m_arrLevelScore[CGEngine.m_nCurrentDifficulty * CGEngine.eLevelsPerWorld+CGEngine.m_nCurrentLevel] = score;
        }
        
        ((UIStaticText) findByID(ID_STATIC_HEADER)).setFontSize(36.0F);
        ((UIStaticText) findByID(ID_STATIC_HEADER)).setAlignment(3);
        ((UIStaticText) findByID(ID_STATIC_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CONGRATULATIONS"));
        
		// The last score is recorded on every win, whether or not it is a record.
		CGUserCareer.m_arrLevelLastScore[CGEngine.m_nCurrentDifficulty * CGEngine.eLevelsPerWorld+CGEngine.m_nCurrentLevel] = score;
        // Next is hidden only for difficulty 4 when the current level equals eLevelsPerWorld.
        if (CGEngine.m_nCurrentDifficulty == 4 && CGEngine.m_nCurrentLevel == CGEngine.eLevelsPerWorld) {
            findByID(ID_BUTTON_NEXT).setVisible( false );
        }
        this.m_nModalScreen = 1;
        CGEngine.m_bGameActive = false;
        CGEngine.m_bPause = true;
        CGUserCareer.time = 0;
        // The parent is not drawn beneath this screen.
        this.bDrawParent = false;
        SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 300);
    }

    public void onFocusBack() {
        super.onFocusBack();
        ApplicationData.setGameMode();
    }

    public void drawBackground() {
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }

    public void onBack() {
        // Exiting leaves for a LoadingMenuScreen and clears both the game-active and pause flags.
        SetNextScreen(new LoadingMenuScreen(true));
        this.readyForClose = true;
        StartAnimationOut();
        StartTransitionOut();
        CGEngine.m_bGameActive = false;
        CGEngine.m_bPause = false;
    }

    public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);
    }

    public boolean onTouchUpAction(int nID) {
        switch (nID) {
            case ID_BUTTON_EXIT:
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                onBack();
                return true;
            case ID_BUTTON_RETRY:
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                // Main-menu mode is set before leaving; if focus returns here instead, onFocusBack
                // switches back to game mode.
                ApplicationData.setMainMenuMode();
                CGEngine.m_bGameActive = false;
                CGEngine.m_bPause = false;
                // The parent is cleared so the LoadingScreen starts with no parent beneath it.
                setParent(null);
                SetNextScreen(new LoadingScreen());
                this.readyForClose = true;
                StartTransitionOut();
                StartAnimationOut();
                return true;
            case ID_BUTTON_NEXT:
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                ApplicationData.setMainMenuMode();
                CGEngine.m_bGameActive = false;
                CGEngine.m_bPause = false;
				// The level is advanced before the LoadingScreen is constructed, and the career
				// time is reset again.
				CGEngine.IncCurrentLevel();
                CGUserCareer.time = 0;
                setParent(null);
                SetNextScreen(new LoadingScreen());
                this.readyForClose = true;
                StartTransitionOut();
                StartAnimationOut();
                return true;
            default:
                return false;
        }
    }
    
}
