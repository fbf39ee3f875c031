/*
 * Yes/no prompt, drawn over its parent on a darkened background, that restarts play. Yes switches
 * to main-menu mode, clears the game and pause flags and career time, and for every mode other
 * than normal draws a new level number and counts one more start before LoadingScreen is queued;
 * no or back closes the prompt.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class RestartLevelScreen extends UIScreen {
	
	public RestartLevelScreen() {
		loadFromFile("/yesno_view.lrs"); 

		m_nModalScreen = 1;
		bDrawParent = true;

		UIStaticText text = (UIStaticText)findByID(ID_STATIC_TEXT);
		text.setFontSize(35.0f);
		text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_RETRY"));
		text.setAlignment(3);
		
		SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 300);
	}
	
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	public void onBack() {
		// Queues no successor; only the yes path replaces the screen.
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
	}
	
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO = 63;
	protected static final int ID_STATIC_TEXT = 60;
	
	public boolean onTouchUpAction(int nID) {
		boolean bHandled = true;
		
		if(nID == ID_BUTTON_YES) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			ApplicationData.setMainMenuMode();
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
		CGUserCareer.time = 0;
			// normal mode keeps its level
			if(CGEngine.m_nCurrentMode != CGEngine.eModeNormal) {
		// The level is RandSync's result plus 1, so a result of 0 gives level 1; normal mode skips
		// this and keeps its current level number.
		CGEngine.m_nCurrentLevel = RandSync.nextInt(CGEngine.eLevelsPerWorld) + 1;
		// Timed modes start at 1, so mode 1 counts in index 0.
		CGUserCareer.m_nStartedCounter[CGEngine.m_nCurrentMode-1]++;
			}
			// This screen's parent is cleared before LoadingScreen is queued, whereas the no path
			// leaves it in place.
			setParent(null);
			SetNextScreen(new LoadingScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		} else if(nID == ID_BUTTON_NO) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		} else bHandled = false;
		
		return bHandled;	
	}
}
