/*
 * Difficulty picker: labels five difficulty buttons with translated names and solved-level counts,
 * then on release stores the chosen difficulty 0 to 4 in CGEngine and opens SelectLevelScreen with
 * this screen as parent. Back returns to the parent, creating a SelectModeScreen when none was
 * set, and starts the parent's entry animation. Button, name and score IDs run in parallel blocks,
 * so button 10, name 20 and score 100 all belong to difficulty 0.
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

public class SelectDifficultyScreen extends UIScreen {
	
	public SelectDifficultyScreen() {
		loadFromFile("/world_select_view.lrs"); 
		
		// Only the five difficulty buttons grow by 10 percent when selected; the back button gets
		// no such setting.
		findByID(ID_BUTTON_1).SetChangeSizeOnSelect(1.1f);
		findByID(ID_BUTTON_2).SetChangeSizeOnSelect(1.1f);
		findByID(ID_BUTTON_3).SetChangeSizeOnSelect(1.1f);
		findByID(ID_BUTTON_4).SetChangeSizeOnSelect(1.1f);
		findByID(ID_BUTTON_5).SetChangeSizeOnSelect(1.1f);
		
		UIStaticText text = (UIStaticText)findByID(ID_TEXT_1);
		text.setFontSize(40.0f);
		text.setAlignment(3);
		text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_EASY"));
		
		text = (UIStaticText)findByID(ID_TEXT_2);
		text.setFontSize(40.0f);
		text.setAlignment(3);
		text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_MEDIUM"));
		
		text = (UIStaticText)findByID(ID_TEXT_3);
		text.setFontSize(40.0f);
		text.setAlignment(3);
		text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CHALLENGING"));

		text = (UIStaticText)findByID(ID_TEXT_4);
		text.setFontSize(40.0f);
		text.setAlignment(3);
		text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_HARD"));

		text = (UIStaticText)findByID(ID_TEXT_5);
		text.setFontSize(40.0f);
		text.setAlignment(3);
		text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_EXPERT"));
		
		// Score label 100 + i shows m_nSolvedCounter[i] over eLevelsPerWorld, e.g. 7 solved at
		// index 2 puts 7, a slash and that constant on label 102.
		for (int i=0; i<5; i++) {
			((UIStaticText)findByID(ID_STATIC_SCORE_FIRST+i)).setFontSize(40.0f);
			((UIStaticText)findByID(ID_STATIC_SCORE_FIRST+i)).setAlignment(3);
			((UIStaticText)findByID(ID_STATIC_SCORE_FIRST+i)).setText(ApplicationData.defaultFont.encodeDynamicString(CGUserCareer.m_nSolvedCounter[i] + "/" + CGEngine.eLevelsPerWorld));
		}		
		
		SetTransition(UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 200);
	}
		
	public void onBack() {
		// Falls back to a new SelectModeScreen so the next line always has a parent to animate in.
		if(getParent() == null) setParent(new SelectModeScreen());
		getParent().StartAnimationIn();
		// No successor is queued on this path.
		SetNextScreen(null);
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}
	
	protected static final int ID_BUTTON_1 = 10;
	protected static final int ID_BUTTON_2 = 11;
	protected static final int ID_BUTTON_3 = 12;
	protected static final int ID_BUTTON_4 = 13;
	protected static final int ID_BUTTON_5 = 14;
	protected static final int ID_BUTTON_BACK = 30;
	
	protected static final int ID_TEXT_1 = 20;
	protected static final int ID_TEXT_2 = 21;
	protected static final int ID_TEXT_3 = 22;
	protected static final int ID_TEXT_4 = 23;
	protected static final int ID_TEXT_5 = 24;
	
	protected static final int ID_STATIC_SCORE_FIRST = 100;
	
	public boolean onTouchUpAction(int nID) {
		boolean bHandled = true;
		
		// The click plays before the ID is checked, so back and even unhandled IDs also sound it.
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		
		// Each difficulty branch differs only in the value stored, 0 for ID 10 through 4 for ID
		// 14; in every case the level picker gets this screen as parent.
		if(nID == ID_BUTTON_1) {
			readyForClose = true;
			CGEngine.m_nCurrentDifficulty = 0;
			SetNextScreen(new SelectLevelScreen());
			GetNextScreen().setParent(this);
			StartTransitionOut();
			StartAnimationOut();
		}
		else if(nID == ID_BUTTON_2) {
			readyForClose = true;
			CGEngine.m_nCurrentDifficulty = 1;
			SetNextScreen(new SelectLevelScreen());
			GetNextScreen().setParent(this);
			StartTransitionOut();
			StartAnimationOut();
		}
		else if(nID == ID_BUTTON_3) {
			readyForClose = true;
			CGEngine.m_nCurrentDifficulty = 2;
			SetNextScreen(new SelectLevelScreen());
			GetNextScreen().setParent(this);
			StartTransitionOut();
			StartAnimationOut();
		}
		else if(nID == ID_BUTTON_4) {
			readyForClose = true;
			CGEngine.m_nCurrentDifficulty = 3;
			SetNextScreen(new SelectLevelScreen());
			GetNextScreen().setParent(this);
			StartTransitionOut();
			StartAnimationOut();
		}
		else if(nID == ID_BUTTON_5) {
			readyForClose = true;
			CGEngine.m_nCurrentDifficulty = 4;
			SetNextScreen(new SelectLevelScreen());
			GetNextScreen().setParent(this);
			StartTransitionOut();
			StartAnimationOut();		
		} else if(nID == ID_BUTTON_BACK) {
			// The back button shares the back key's path.
			onBack();
		} else bHandled = false;
		
		return bHandled;	
	}
}
