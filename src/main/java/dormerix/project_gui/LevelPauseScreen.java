/*
 * Modal pause menu drawn over the game behind a translucent fill. The constructor records whether
 * the engine was already paused and then forces the pause on. Resume and back close the menu, mark
 * the game active and clear the pause. The Back and Restart buttons open a QuitLevelScreen or a
 * RestartLevelScreen with this menu as parent, and leave the engine paused.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class LevelPauseScreen extends UIScreen {
    protected static final int ID_BUTTON_BACK = 40;
    protected static final int ID_BUTTON_RESTART = 50;
    protected static final int ID_BUTTON_RESUME = 60;
    protected static final int ID_CHECK_MUSIC = 80;
    protected static final int ID_CHECK_SOUND = 70;
    protected static final int ID_STATIC_TITLE = 10;
    private boolean m_bWasPause;

    public LevelPauseScreen() {
        loadFromFile("/pause_view.lrs");
        findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2F);
        findByID(ID_BUTTON_RESUME).SetChangeSizeOnSelect(1.2F);
        findByID(ID_BUTTON_RESTART).SetChangeSizeOnSelect(1.2F);
        UIStaticText id_text_title = (UIStaticText) findByID(ID_STATIC_TITLE);
        id_text_title.setFontSize(40.0F);
        id_text_title.setAlignment(3);
        id_text_title.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_PAUSE"));
        this.m_nModalScreen = 1;
        // The prior pause state is captured before the pause is forced on, and it is checked again
        // on the resume paths.
        this.m_bWasPause = CGEngine.m_bPause;
        CGEngine.m_bPause = true;
        this.bDrawParent = true;
        // The flash timer is reset to 0 whenever the pause menu opens.
        CGEngine.m_flashTime = 0;
    }

    public void drawBackground() {
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }

    /**
     * When focus returns to this menu, for example after a confirmation screen closes, the app is
     * put back into game mode.
     */
    public void onFocusBack() {
        super.onFocusBack();
        ApplicationData.setGameMode();
    }

    public void onBack() {
        // With no next screen set, closing this menu chains to no new screen.
        SetNextScreen(null);
        CGEngine.m_bGameActive = true;
        CGEngine.m_bPause = false;
        this.readyForClose = true;
        StartAnimationOut();
        if (!this.m_bWasPause) {
            CGEngine.m_bPause = false;
        }
    }

    public boolean onTouchUpAction(int nID) {
        switch (nID) {
            case ID_BUTTON_BACK:
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                // The quit and restart paths leave the CGEngine flags untouched, so the game stays
                // paused while the confirmation screen is open.
                SetNextScreen(new QuitLevelScreen());
                GetNextScreen().setParent(this);
                this.readyForClose = true;
                StartAnimationOut();
                return true;
            case ID_BUTTON_RESTART:
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                SetNextScreen(new RestartLevelScreen());
                GetNextScreen().setParent(this);
                this.readyForClose = true;
                StartAnimationOut();
                return true;
            case ID_BUTTON_RESUME:
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                SetNextScreen(null);
                CGEngine.m_bGameActive = true;
                CGEngine.m_bPause = false;
                this.readyForClose = true;
                StartAnimationOut();
                if (!this.m_bWasPause) {
                    CGEngine.m_bPause = false;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Every touch-down falls to the default case and is not consumed.
     */
    public boolean onTouchDownAction(int nID) {
        switch (nID) {
            default:
                return false;
        }
    }

    public void onUpdate(int deltaTimeInMs) {
        super.onUpdate( deltaTimeInMs);
    }
}
