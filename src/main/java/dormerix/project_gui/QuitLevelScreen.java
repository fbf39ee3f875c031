/*
 * Yes/no prompt drawn over its parent to confirm leaving the current level. Yes saves the board,
 * clears the game and pause flags and goes to LoadingMenuScreen; no or back closes just this
 * prompt.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.Board;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class QuitLevelScreen extends UIScreen {
	
	public QuitLevelScreen() {
		loadFromFile("/yesno_view.lrs"); 

		bDrawParent = true;
		m_nModalScreen = 1;
		
		UIStaticText text = (UIStaticText)findByID(ID_STATIC_TEXT);
		text.setFontSize(35.0f);
		text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_QUIT_ANDROID"));
		text.setAlignment(3);
		
		// Appears without a transition but leaves through a black one.
		SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 300);
	}
		
	public void onBack() {
		// No successor is queued here, unlike the yes path.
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
			// The board is saved before the game and pause flags are cleared and the loading
			// screen is queued.
			Board.Save();
			SetNextScreen(new LoadingMenuScreen(true));
			readyForClose = true;
			StartAnimationOut();
			StartTransitionOut();
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
		} else if(nID == ID_BUTTON_NO) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		} else bHandled = false;
		
		return bHandled;	
	}
}
