package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

/**
 * Asks before the career and achievements are cleared; both answers go back to the settings.
 */
public class ResetAppScreen extends UIScreen {
	protected static final int ID_STATIC_TEXT = 60;
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO = 63;

	public ResetAppScreen() {
		loadFromFile("/yesno_view.lrs");

		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);

		UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
		st.setFontSize(35.0f);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_RESET"));
		st.setAlignment(3);

		m_nModalScreen = 1;
	}

	public void drawBackground() {
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	public void onBack() {
		if (getParent() == null)
			setParent(new SettingsScreen());

		UIScreen.SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
	}

	public boolean onTouchUpAction(int nID) {
		if (nID == ID_BUTTON_YES) {
			CGSoundSystem.Play(0, false);
			CGUserCareer.Reset();
			CGAchievements.Reset();
			CGUserCareer.Save();
			CGAchievements.Save();
			onBack();
		} else if (nID == ID_BUTTON_NO) {
			CGSoundSystem.Play(0, false);
			onBack();
		} else return false;

		return true;
	}
}
