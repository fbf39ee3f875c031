/*
 * Help menu with two translated options, start the tutorial or open HelpScreen, each opened as a
 * child of this screen. The tutorial path sets the shared engine and career state to normal mode,
 * difficulty 0, level 1 with the tutorial flag on before LoadingScreen is built. Back returns to
 * the parent, creating a MainMenuScreen if none was set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SelectHelpScreen extends UIScreen {
	
	public SelectHelpScreen() {
		loadFromFile("/help_select_view.lrs"); 

		findByID(ID_BUTTON_1).SetChangeSizeOnSelect(1.1f);
		findByID(ID_BUTTON_2).SetChangeSizeOnSelect(1.1f);
		
		UIStaticText text = (UIStaticText)findByID(ID_TEXT_1);
		text.setFontSize(40.0f);
		text.setAlignment(3);
		text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL"));
		
		text = (UIStaticText)findByID(ID_TEXT_2);
		text.setFontSize(40.0f);
		text.setAlignment(3);
		text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HELP"));
		
		SetTransition(UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 200);
	}
		
	public void onBack() {
		// Falls back to a fresh MainMenuScreen so the next line has a parent to animate in.
		if(getParent() == null) setParent(new MainMenuScreen());
		getParent().StartAnimationIn();
		SetNextScreen(null);
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}
	
	protected static final int ID_BUTTON_1 = 10;
	protected static final int ID_BUTTON_2 = 11;
	protected static final int ID_BUTTON_BACK = 30;
	
	protected static final int ID_TEXT_1 = 20;
	protected static final int ID_TEXT_2 = 21;
	
	/**
	 * Unlike the difficulty picker, the click here plays only for the two option buttons, not for
	 * back or unknown IDs.
	 */
	public boolean onTouchUpAction(int nID) {
		boolean bHandled = true;
		
		if(nID == ID_BUTTON_1) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			// These writes happen before LoadingScreen is constructed and overwrite any
			// difficulty, level and mode picked earlier.
			TutorialScreen.toMenu = true;
			CGEngine.m_nCurrentDifficulty = 0;
			CGEngine.m_nCurrentLevel = 1;
			CGEngine.m_nCurrentMode = CGEngine.eModeNormal;
			CGUserCareer.m_bTutorial = true;
			SetNextScreen(new LoadingScreen());
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
		else if(nID == ID_BUTTON_2) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetNextScreen(new HelpScreen());
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		} else if(nID == ID_BUTTON_BACK) {
			onBack();
		} else bHandled = false;
		
		return bHandled;	
	}
}
