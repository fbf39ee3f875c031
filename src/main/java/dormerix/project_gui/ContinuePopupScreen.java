/*
 * Modal popup asking whether to resume the saved career game. The constructor builds one message
 * from translated strings that describe the saved mode, difficulty and level held in CGUserCareer.
 * Choosing yes copies that saved state into CGEngine and moves on to a LoadingScreen. Choosing no,
 * or going back, moves on to a SelectModeScreen instead, creating a MainMenuScreen as parent first
 * if none was set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class ContinuePopupScreen extends UIScreen {
    protected static final int ID_BUTTON_NO = 63;
    protected static final int ID_BUTTON_YES = 61;
    protected static final int ID_STATIC_TEXT = 60;
    protected static final int ID_TEXT_NO = 71;
    protected static final int ID_TEXT_YES = 70;

    /**
     * The message is built only here and never refreshed, so CGUserCareer must already hold the
     * saved game when this popup is constructed.
     */
    public ContinuePopupScreen() {
        loadFromFile("/continue_view.lrs");
        findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2F);
        findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2F);
        this.m_nModalScreen = 1;
        this.bDrawParent = true;
        UIStaticText st = (UIStaticText) findByID(ID_TEXT_YES);
        st.setFontSize(32.0F);
        st.setAlignment(3);
        st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CONTINUE_YES"));
        st = (UIStaticText) findByID(ID_TEXT_NO);
        st.setFontSize(32.0F);
        st.setAlignment(3);
        st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CONTINUE_NO"));
        st = (UIStaticText) findByID(ID_STATIC_TEXT);
        st.setFontSize(34.0F);
        // The message is assembled in this order: the in-progress text and a char 255; then either
        // the timed label followed by another char 255, or a difficulty name; then a duration or a
        // level number; two more char 255; and last the confirmation question.
        String text = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_INPROGRESS")+(char)255;
        if(CGUserCareer.mode != CGEngine.eModeNormal) {
            text += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TIMED");
            text += (char)255;
        } else {
            // Only diff values 0 to 4 add a name; any other value adds no difficulty text at all.
            if(CGUserCareer.diff == 0)
                text += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_EASY");
            else if(CGUserCareer.diff == 1)
                text += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_MEDIUM");
            else if(CGUserCareer.diff == 2)
                text += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CHALLENGING");
            else if(CGUserCareer.diff == 3)
                text += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HARD");
            else if(CGUserCareer.diff == 4) 
                text += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_EXPERT");
        }
        
        // This chain runs for every mode, not just timed ones. For example, eModeTimed20 gives the
        // TIMED label and then 20MINUTES. Normal mode with diff 1 and level 7 gives MEDIUM
        // followed by " 7". A timed mode not listed here also falls through to the level number.
        if(CGUserCareer.mode == CGEngine.eModeTimed10) {
            text += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_10MINUTES");
        } else if(CGUserCareer.mode == CGEngine.eModeTimed20) {
            text += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_20MINUTES");
        } else if(CGUserCareer.mode == CGEngine.eModeTimed30) {
            text += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_30MINUTES");
        } else if(CGUserCareer.mode == CGEngine.eModeTimed60) {
            text += ApplicationData.lp.getTranslatedString(Options.languageID, "TID_60MINUTES");
        } else {
            // The level number goes through the default font's encodeDynamicString, as the other
            // dynamic numbers do, while translated strings are appended exactly as returned.
            text += ApplicationData.defaultFont.encodeDynamicString(" " + CGUserCareer.level);
        }
        
        text+=(char)255;
        text+=(char)255;
        text+= ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_CONTINUE");
        st.setText(text);
        st.setAlignment(3);
    }

    public void drawBackground() {
        Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
    }

    /**
     * A parent is created when missing so the new SelectModeScreen always receives a non-null
     * parent. It inherits this popup's parent rather than the popup itself.
     */
    public void onBack() {
        if (getParent() == null) {
            setParent(new MainMenuScreen());
        }
        SetNextScreen(new SelectModeScreen());
        GetNextScreen().setParent(getParent());
        this.readyForClose = true;
        StartAnimationOut();
    }

    @Override
    public boolean onTouchUpAction(int nID) {
        switch (nID) {
            case ID_BUTTON_YES:
				// CGEngine's current difficulty, mode and level are set from the saved career
				// before the LoadingScreen is constructed and shown.
				CGEngine.m_nCurrentDifficulty = CGUserCareer.diff;
				CGEngine.m_nCurrentMode = CGUserCareer.mode;
				CGEngine.m_nCurrentLevel = CGUserCareer.level;
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                SetNextScreen(new LoadingScreen());
                // Unlike onBack, no parent is created here, so the LoadingScreen gets whatever
                // parent this popup has, possibly null.
                GetNextScreen().setParent(getParent());
                this.readyForClose = true;
                StartAnimationOut();
                return true;
            case ID_BUTTON_NO:
                CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
                onBack();
                return true;
            // Any other ID is left unhandled and reported as not consumed.
            default:
                return false;
        }
    }
    
}
