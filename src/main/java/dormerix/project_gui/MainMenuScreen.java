/*
 * Main menu: loads its layout, routes button releases to child screens, the music cycle or the
 * exit prompt, and handles scenario choice on touch down. The three scenario check buttons are
 * collected once in the constructor and kept in step with the static CGUserCareer.m_nCurrentHero
 * and CGEngine.m_nCurrentGalaxy through SetScenario. The settings, stats, help and achievement
 * choices clear this screen's parent before queuing the next screen, while the continue popup and
 * the exit prompt are given this screen as their parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class MainMenuScreen extends UIScreen {
	
	public MainMenuScreen() {
		loadFromFile("/main_menu_view.lrs"); 

		findByID(ID_BUTTON_PLAY).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_SETTINGS).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_HELP).SetChangeSizeOnSelect(1.2f);
		
		UIStaticText text = (UIStaticText)findByID(ID_STATIC_SCENARIO);
		text.setFontSize(36.0f);
		text.setAlignment(3);
		text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_CHOOSELOOK"));
		
		// Scenario buttons use consecutive IDs 70, 71 and 72; the array must be filled before
		// SetScenario runs, since that method loops over it.
		scenarioButton = new UICheckButton[3];
		for(int i=0;i<scenarioButton.length;i++) {
			scenarioButton[i] = (UICheckButton)findByID(ID_BUTTON_SCENARIO_FIRST + i);
		}
		// Checks the stored hero's button; a stored value outside 0..2 leaves all three buttons
		// unchecked.
		SetScenario(CGUserCareer.m_nCurrentHero);
		
		m_nModalScreen = 1;
		SetTransition(UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 200);
	}
	
	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	public void onBack() {
		SetNextScreen(new AbortAppScreen());
		GetNextScreen().setParent(this);
		readyForClose = true;
		StartAnimationOut();
	}
	
	protected static final int ID_BUTTON_PLAY = 60;
	protected static final int ID_BUTTON_SETTINGS = 20;
	protected static final int ID_BUTTON_STATS = 30;
	protected static final int ID_BUTTON_MUSIC = 90;
	protected static final int ID_BUTTON_ACHI = 80;
	protected static final int ID_BUTTON_EXIT = 64;
	protected static final int ID_BUTTON_HELP = 500;
	protected static final int ID_BUTTON_SCENARIO_FIRST = 70;
	protected static final int ID_STATIC_SCENARIO = 69;
	
	public boolean onTouchUpAction(int nID) {
		boolean bHandled = true;
		
		if(nID == ID_BUTTON_PLAY) {
				// A positive CGUserCareer.time routes to ContinuePopupScreen, kept as a child of
				// this screen; otherwise the mode selection opens after this screen's parent is
				// cleared.
				if(CGUserCareer.time > 0) {
					SetNextScreen(new ContinuePopupScreen());
					GetNextScreen().setParent(this);
				}
				else {
					CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
					setParent(null);
					SetNextScreen(new SelectModeScreen());
				}
			
			// Both play branches share this close sequence.
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();			
		}
		else if(nID == ID_BUTTON_SETTINGS) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			setParent(null);
			SetNextScreen(new SettingsScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();			
		} else if(nID == ID_BUTTON_STATS) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			setParent(null);
			SetNextScreen(new StatsScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();			
		} else if(nID == ID_BUTTON_HELP) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			setParent(null);
			SetNextScreen(new SelectHelpScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();			
		} else if(nID == ID_BUTTON_ACHI) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			setParent(null);
			SetNextScreen(new AchieveScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();			
		} else if(nID == ID_BUTTON_EXIT) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// Exit plays the click and then follows the same path as the back key.
			onBack();
		} else if(nID == ID_BUTTON_MUSIC) {
			// Cycles the track index through 0..3, e.g. 3 becomes 4 and wraps to 0, before
			// ApplicationData.CheckMusic is called.
			CGUserCareer.m_nCurrentMusic++;
			CGUserCareer.m_nCurrentMusic %= 4;
			ApplicationData.CheckMusic();
		}else bHandled = false;
		
		return bHandled;	
	}
	/**
	 * Scenario choice reacts on touch down rather than release; only IDs 70 to 72 are handled,
	 * mapped to indexes 0 to 2.
	 */
	public boolean onTouchDownAction(int nID) {
		boolean bHandled = false;
		
		if((nID >= ID_BUTTON_SCENARIO_FIRST) && (nID < ID_BUTTON_SCENARIO_FIRST + 3)) {
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			SetScenario(nID - ID_BUTTON_SCENARIO_FIRST);
			bHandled = true;
		}
		
		return bHandled;
	}
	
	UICheckButton[] scenarioButton = null;
	/**
	 * The galaxy number is the scenario index plus one, e.g. pressing ID 71 gives index 1, galaxy
	 * 2, hero 1 and only the second button checked.
	 */
	void SetScenario(int nValue) {
		CGEngine.m_nCurrentGalaxy = nValue + 1;
		CGUserCareer.m_nCurrentHero = nValue;
		for(int i=0;i<scenarioButton.length;i++)
			scenarioButton[i].setCheck(i == nValue);
	}
	
	public void onExternalMethod(int nCommand) {
		// Command 1000 sets the first three level scores to 1000 and plays the click; other
		// commands do nothing.
		if(nCommand == 1000) {
			for(int i=0; i<3; i++)
				CGUserCareer.m_arrLevelScore[i] = 1000;
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		}
	}
	
}
