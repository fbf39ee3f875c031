/*
 * Shows a grid of levels for the current difficulty. The grid is split into eight tabs of 25
 * levels each, and each row shows the level number with its last and best times from the career
 * score arrays. The constructor labels each tab with its level range and fills the grid. Touching
 * a tab stores it in the static per-difficulty tab array and refills the grid. Releasing a level
 * button sets the current level and opens a loading screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SelectLevelScreen extends UIScreen {

	/**
	 * Each row control's base ID is for row 0, and row i uses base + i. The layout therefore needs
	 * 25 consecutive IDs per base, and the 100 gap between bases keeps the ranges apart.
	 */
	protected static final int ID_STATIC_LASTTIME_TEXT = 1111;
	protected static final int ID_STATIC_LASTTIME_VAL = 1211;

	protected static final int ID_STATIC_BESTTIME_TEXT = 1311;
	protected static final int ID_STATIC_BESTTIME_VAL = 1411;

	protected static final int ID_BUTTON_SELECT = 1511;
	
	protected static final int ID_STATIC_LP = 1611;

	/**
	 * Tab buttons use IDs 10 to 17 and tab labels use 20 to 27. With eight tabs the two ranges do
	 * not overlap.
	 */
	protected static final int ID_BUTTON_TAB = 10;
	protected static final int ID_STATIC_TAB = 20;
	protected static final int ID_BUTTON_BACK = 30;

	// selected tab per difficulty
	static int[] currTab = new int[5];

	/**
	 * These are levels per tab, so eight tabs show level numbers 1 to 200. currTab above is
	 * static, so the chosen tab for each difficulty survives closing and reopening this screen.
	 */
	final int items = 25;
	final int tabs = 8;

	public SelectLevelScreen() {
		super();

		loadFromFile("/level_select_view.lrs");

		// Tab i is labelled from i*25+1 to (i+1)*25, so tab 0 reads "1-25" and tab 7 reads
		// "176-200".
		for (int i = 0; i < tabs; ++i) {
			((UIStaticText) findByID(ID_STATIC_TAB + i)).setAlignment(3);
			
			((UIStaticText) findByID(ID_STATIC_TAB + i))
					.setFontSize(30.0f);

			((UIStaticText) findByID(ID_STATIC_TAB + i))
					.setText(ApplicationData.defaultFont.encodeDynamicString((i * items + 1)
							+ "-" + ((i + 1) * items)), true);
		}
		
		UpdateList();
		
		SetTransition(eTransitionType_Black, eTransitionType_None, 200);
	}

	/**
	 * Indexes currTab with m_nCurrentDifficulty, so the difficulty must stay within 0 to 4. Only
	 * the tab button matching the stored tab ends up checked.
	 */
	void UpdateList() {
		for (int i = 0; i < tabs; ++i) {
			((UICheckButton) findByID(ID_BUTTON_TAB + i))
					.setCheck(i == currTab[CGEngine.m_nCurrentDifficulty]);
		}

		// The shown level number is tab*25 + row + 1. For example, tab 2, row 0 shows 51.
		for (int i = 0; i < items; ++i) {
			((UIStaticText) findByID(i + ID_STATIC_LP)).setAlignment(3);
			((UIStaticText) findByID(i + ID_STATIC_LP)).setFontSize(34.0f);
			((UIStaticText) findByID(i + ID_STATIC_LP))
					.setText(ApplicationData.defaultFont
							.encodeDynamicString(""	+ (((currTab[CGEngine.m_nCurrentDifficulty]) * items) + i + 1)));

			((UIStaticText) findByID(i + ID_STATIC_LASTTIME_TEXT)).setAlignment(3);
			((UIStaticText) findByID(i + ID_STATIC_LASTTIME_TEXT))
					.setFontSize(28.0f);
			((UIStaticText) findByID(i + ID_STATIC_LASTTIME_TEXT))
					.setText(ApplicationData.lp
							.getTranslatedString(Options.languageID,
									"TID_LASTTIME"));

			((UIStaticText) findByID(i + ID_STATIC_LASTTIME_VAL)).setAlignment(3);
			((UIStaticText) findByID(i + ID_STATIC_LASTTIME_VAL))
					.setFontSize(40.0f);

			// Each difficulty owns a block of eLevelsPerWorld entries, and the level number
			// (counting from 1) is added on top. For example, difficulty 1, tab 0, row 4 reads
			// entry eLevelsPerWorld + 5.
			int lastTime = CGUserCareer.m_arrLevelLastScore[CGEngine.m_nCurrentDifficulty
					* CGEngine.eLevelsPerWorld
					+ currTab[CGEngine.m_nCurrentDifficulty]
					* items + i + 1];
			// A stored zero is treated as no recorded time and shown as "--:--".
			if (lastTime == 0)
				((UIStaticText) findByID(i + ID_STATIC_LASTTIME_VAL))
						.setText(ApplicationData.defaultFont
								.encodeDynamicString("--:--"));
			else {
				// Seconds are split into minutes and seconds, so 125 shows as "02:05". Times of
				// 100 minutes or more print three minute digits.
				int lastMin = lastTime / 60;
				int lastSec = lastTime % 60;
				((UIStaticText) findByID(i + ID_STATIC_LASTTIME_VAL))
						.setText(ApplicationData.defaultFont.encodeDynamicString(String
								.format("%02d:%02d", lastMin, lastSec)));
			}

			((UIStaticText) findByID(i + ID_STATIC_BESTTIME_TEXT)).setAlignment(3);
			((UIStaticText) findByID(i + ID_STATIC_BESTTIME_TEXT))
					.setFontSize(28.0f);
			((UIStaticText) findByID(i + ID_STATIC_BESTTIME_TEXT))
					.setText(ApplicationData.lp
							.getTranslatedString(Options.languageID,
									"TID_TOPTIME"));

			((UIStaticText) findByID(i + ID_STATIC_BESTTIME_VAL)).setAlignment(3);
			((UIStaticText) findByID(i + ID_STATIC_BESTTIME_VAL))
					.setFontSize(40.0f);

			// Uses the same index as the last time, but reads from the best-score array.
			int bestTime = CGUserCareer.m_arrLevelScore[CGEngine.m_nCurrentDifficulty
					* CGEngine.eLevelsPerWorld
					+ currTab[CGEngine.m_nCurrentDifficulty]
					* items + i + 1];
			if (bestTime == 0)
				((UIStaticText) findByID(i + ID_STATIC_BESTTIME_VAL))
						.setText(ApplicationData.defaultFont
								.encodeDynamicString("--:--"));
			else {
				int bestMin = bestTime / 60;
				int bestSec = bestTime % 60;
				((UIStaticText) findByID(i + ID_STATIC_BESTTIME_VAL))
						.setText(ApplicationData.defaultFont.encodeDynamicString(String
								.format("%02d:%02d", bestMin, bestSec)));
			}
		}
	}

	public void drawBackground() {
	}

	/**
	 * If the screen was opened without a parent, a new difficulty screen is created so that back
	 * always has a screen to animate in.
	 */
	public void onBack() {
		if (getParent() == null)
			setParent(new SelectDifficultyScreen());

		getParent().StartAnimationIn();

		SetNextScreen(null);
		readyForClose = true;
		StartTransitionOut();

		StartAnimationOut();
	}

	public boolean onTouchUpAction(int nID) {
		boolean result = false;

		// The click sound plays on every release, even for IDs that are not handled.
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

		if ((nID >= ID_BUTTON_SELECT) && (nID < ID_BUTTON_SELECT + items)) {
			// level selected
			readyForClose = true;
			CGUserCareer.time = 0;
			// Uses the same formula as the row label. For example, tab 1 with button 1513 gives 25
			// + 2 + 1 = 28.
			CGEngine.m_nCurrentLevel = currTab[CGEngine.m_nCurrentDifficulty]
					* items + (nID - ID_BUTTON_SELECT) + 1;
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

	public boolean onTouchDownAction(int nID) {
		boolean result = false;

		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

		// Tabs react on touch down rather than release. IDs 10 to 17 map to tab indices 0 to 7.
		if ((nID >= ID_BUTTON_TAB) && (nID < ID_BUTTON_TAB + tabs)) {
			currTab[CGEngine.m_nCurrentDifficulty] = nID - ID_BUTTON_TAB;
			UpdateList();
			result = true;
		}

		return result;
	}
}
