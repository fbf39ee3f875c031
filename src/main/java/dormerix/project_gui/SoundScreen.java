/*
 * The yes and no buttons grow by 1.2 times while pressed. Answer writes both sound options to the
 * store at once, names SplashScreen as the next screen and starts both fades. SwitchScreens
 * therefore swaps screens once the 200 ms animation and the 200 ms black fade are done.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

/**
 * Asks at start whether to play sound; the answer turns sound and music on or off, and the loading
 * splash follows.
 */
public class SoundScreen extends UIScreen {
	protected static final int ID_STATIC_TEXT = 60;
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO = 63;

	public SoundScreen() {
		// Fonts are loaded here, before any control of this screen is drawn with defaultFont.
		ApplicationData.loadFonts();

		loadFromFile("/yesno_view.lrs");

		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);

		UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
		st.setFontSize(35.0f);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ENABLE_SOUND"));
		// Alignment 3 centres the question both horizontally and vertically.
		st.setAlignment(3);

		m_nModalScreen = 1;
		SetTransition(eTransitionType_Black, eTransitionType_Black, 200);
	}

	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	void Answer(boolean bSound) {
		Options.SoundOnOff = bSound;
		Options.MusicOnOff = bSound;
		Options.writeConfigurationToStore();

		SetNextScreen(new SplashScreen());
		// Without readyForClose, SwitchScreens would never move on to the splash screen.
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}

	/**
	 * Back answers no.
	 */
	public void onBack() {
		Answer(false);
	}

	public boolean onTouchUpAction(int nID) {
		if (nID == ID_BUTTON_YES) {
			Answer(true);
		} else if (nID == ID_BUTTON_NO) {
			// The no button goes through onBack, so Back and No share one path.
			onBack();
		} else return false;

		return true;
	}
}
