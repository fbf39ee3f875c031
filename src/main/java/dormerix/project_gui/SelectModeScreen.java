/*
 * A menu that chooses between the classic and timed modes. Classic sets the engine mode to normal
 * and opens difficulty selection. Timed opens the timed-length screen and leaves the mode
 * unchanged, because that screen sets the mode once a length is picked. Both next screens receive
 * this one as parent, and back returns to the parent or to a new main menu if there is none.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SelectModeScreen extends UIScreen {
	protected static final int ID_BUTTON_1 = 10;
	protected static final int ID_BUTTON_2 = 11;
	
	protected static final int ID_TEXT_1 = 20;
	protected static final int ID_TEXT_2 = 21;
	
	protected static final int ID_BUTTON_BACK = 30;
	
	public SelectModeScreen(){
		super();
		
		loadFromFile("/help_select_view.lrs");
		
		// Both mode buttons grow by 10% while selected.
		findByID(ID_BUTTON_1).SetChangeSizeOnSelect(1.1f);
		findByID(ID_BUTTON_2).SetChangeSizeOnSelect(1.1f);
		
		((UIStaticText)findByID(ID_TEXT_1)).setFontSize(36.0f);
		((UIStaticText)findByID(ID_TEXT_1)).setAlignment(3);
		((UIStaticText)findByID(ID_TEXT_1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_CLASSIC"));
		
		((UIStaticText)findByID(ID_TEXT_2)).setFontSize(36.0f);
		((UIStaticText)findByID(ID_TEXT_2)).setAlignment(3);
		((UIStaticText)findByID(ID_TEXT_2)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_TIMED"));
		
		SetTransition(eTransitionType_Black,eTransitionType_None,200);
	}
	
	
	
	public void onBack(){
		
		if (getParent() == null)
			setParent( new MainMenuScreen() );
		
		getParent().StartAnimationIn();
		
		SetNextScreen(null);
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();

	}
	
	/**
	 * The click sound plays for every release. The result is true only for the two mode buttons
	 * and back.
	 */
	public boolean onTouchUpAction(int nID){
		boolean result = false;
		
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

		if (nID == ID_BUTTON_1) {

			readyForClose = true;
			CGEngine.m_nCurrentMode = CGEngine.eModeNormal;
			SetNextScreen(new SelectDifficultyScreen());
			GetNextScreen().setParent(this);
			StartTransitionOut();
			StartAnimationOut();
			result = true;
		}
		
		//TIMED
		else if (nID == ID_BUTTON_2) {

			readyForClose = true;
			// No mode is set on this path. SelectTimedScreen assigns it after a length is chosen.
			SetNextScreen(new SelectTimedScreen());
			GetNextScreen().setParent(this);
			StartTransitionOut();
			StartAnimationOut();
			result = true;
		}
		
		//BACK
		else if (nID == ID_BUTTON_BACK) {

			onBack();
			result = true;
		}
		
		
		return result;
	}
	

	
}
