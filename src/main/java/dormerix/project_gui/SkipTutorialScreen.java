/*
 * A yes/no dialog drawn over the tutorial asking whether to skip it. Yes switches the tutorial off
 * and clears notes on the selected cell. It then either resumes play with every board cell visible
 * and a HUD, or, when TutorialScreen.toMenu is set, returns to the menu and ends the game. No just
 * closes the dialog.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.Board;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Cell;
import dormerix.system.Options;

public class SkipTutorialScreen extends UIScreen {
	protected static final int ID_STATIC_TEXT = 60;
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO = 63;
	
	public SkipTutorialScreen(){
		super();
		
		loadFromFile("/yesno_view.lrs");
		
		m_nModalScreen = 1;//TRANSPARENT BACKGROUND
		// Keeps the parent screen drawn beneath the dimmed background.
		bDrawParent = true;
		
		UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
		st.setFontSize(35.0f);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_SKIP"));
		st.setAlignment(3);

		// There is no transition in; closing uses a 300 ms black transition.
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}
	
	public void drawBackground(){
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	/**
	 * Has no parent fallback and starts no transition out, only the closing animation.
	 */
	public void onBack(){
		
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
	}
	
	public boolean onTouchUpAction(int nID){
		boolean result = false;
		
		if (nID == ID_BUTTON_YES) {
			result = true;
			
			CGUserCareer.m_bTutorial = false;
			
			//UGLY
			Cell.selected.ClearNotes();
			Cell.selected.isNote = false;
			Board.button[10].isInactive = true;
	
			
			// On the default path all 81 cells stop rendering empty and the first cell is selected
			// before the HUD opens.
			if (TutorialScreen.toMenu == false){
				for (int i = 0; i < 9; i++) {
					for (int j = 0; j < 9; j++) {
						Board.cell[i][j].renderEmpty = false;
					}
				}
			
				Board.SelectFirst();
				
				SetNextScreen( new HudScreen());
			}else{
				// Clears the flag so a later skip takes the default path again.
				TutorialScreen.toMenu = false;
				SetNextScreen( new LoadingMenuScreen(true));
				CGEngine.m_bGameActive = false;
			}
			
			// The pause is cleared on both paths.
			CGEngine.m_bPause = false;

			readyForClose = true;
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_NO) {
			
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			onBack();
			
			result = true;
			return result;
		}
		
		return result;
	}
	
	

}
