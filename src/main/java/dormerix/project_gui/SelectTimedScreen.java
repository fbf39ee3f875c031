/*
 * Lists four timed-game lengths, each row showing its header and the number of games solved from
 * the career counters. Choosing a row starts a timed game on a level drawn through RandSync. Row
 * index 0 to 3 becomes both mode and difficulty 1 to 4, and the row's started counter is
 * incremented. Back returns to the parent, or to a new mode screen if there is none.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SelectTimedScreen extends UIScreen {

	protected static final int ID_STATIC_HEADER_TEXT = 1111;

	protected static final int ID_STATIC_SOLVED_TEXT = 1311;
	protected static final int ID_STATIC_SOLVED_VAL = 1411;
	
	protected static final int ID_BUTTON_SELECT = 1511;
	
	protected static final int ID_BUTTON_BACK = 30;
	
	/**
	 * Holds one translation key per row, in the same order as the row offsets used below.
	 */
	String[] m_arrPageText = new String[]{"TID_10MINUTES", "TID_20MINUTES", "TID_30MINUTES", "TID_60MINUTES"};

	public SelectTimedScreen() {
		super();
		
		loadFromFile("/timed_select_view.lrs");

		UpdateList();

		SetTransition(eTransitionType_Black, eTransitionType_None, 200);
	}

	void UpdateList() {
		// Row i uses header 1111+i, solved label 1311+i and solved value 1411+i. The count comes
		// from m_nSolvedCounter[5+i], so rows read entries 5 to 8. The loop bound of 4 must match
		// the four keys above.
		for (int i=0;i<4;++i){

			((UIStaticText) findByID(i + ID_STATIC_HEADER_TEXT)).setAlignment(3);
			((UIStaticText) findByID(i + ID_STATIC_HEADER_TEXT))
					.setFontSize(36.0f);
			((UIStaticText) findByID(i + ID_STATIC_HEADER_TEXT))
					.setText(ApplicationData.lp
							.getTranslatedString(Options.languageID,
									m_arrPageText[i]));

			((UIStaticText) findByID(i + ID_STATIC_SOLVED_TEXT)).setAlignment(3);
			((UIStaticText) findByID(i + ID_STATIC_SOLVED_TEXT))
					.setFontSize(26.0f);
			((UIStaticText) findByID(i + ID_STATIC_SOLVED_TEXT))
					.setText(ApplicationData.lp
							.getTranslatedString(Options.languageID,
									"TID_SOLVED"));

			((UIStaticText) findByID(i + ID_STATIC_SOLVED_VAL)).setAlignment(3);
			((UIStaticText) findByID(i + ID_STATIC_SOLVED_VAL))
					.setFontSize(40.0f);
			((UIStaticText) findByID(i + ID_STATIC_SOLVED_VAL))
					.setText(ApplicationData.defaultFont.encodeDynamicString(""+CGUserCareer.m_nSolvedCounter[5+i]));
			
		}
	}

	public void drawBackground() {
	}

	public void onBack() {
		if (getParent() == null)
			setParent(new SelectModeScreen());

		getParent().StartAnimationIn();

		SetNextScreen(null);
		readyForClose = true;
		StartTransitionOut();

		StartAnimationOut();
	}

	public boolean onTouchUpAction(int nID) {
		boolean result = false;

		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

		// Selection buttons occupy IDs 1511 to 1514, one per row.
		if ((nID >= ID_BUTTON_SELECT) && (nID < ID_BUTTON_SELECT + 4)) {
			// level selected
			readyForClose = true;
			CGUserCareer.time = 0;
			// The level is drawn through RandSync with eLevelsPerWorld as the bound, plus one,
			// matching level numbering from 1.
			CGEngine.m_nCurrentLevel = 1 + RandSync.nextInt(CGEngine.eLevelsPerWorld);
			// Button 1512 gives mode 2 and difficulty 2 and increments started counter 1. Started
			// counters are indexed from 0 here, unlike the 5+i offset used for solved counters.
			CGEngine.m_nCurrentMode = (1+(nID - ID_BUTTON_SELECT));
			CGEngine.m_nCurrentDifficulty = CGEngine.m_nCurrentMode;
			CGUserCareer.m_nStartedCounter[nID - ID_BUTTON_SELECT] += 1;
			SetNextScreen(new LoadingScreen());
			GetNextScreen().setParent(this);
			StartTransitionOut();
			StartAnimationOut();
			result = true;
		}

		if (nID == ID_BUTTON_BACK) {
			// OnBack
			onBack();
			result = true;
		}

		return result;
	}
}
