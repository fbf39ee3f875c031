/*
 * Only the yes answer is handled here. It plays the menu sound, clears the career and
 * achievements, saves both stores at once and leaves through onBack. Every other ID goes to
 * AbortAppScreen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

/**
 * Asks before the career and achievements are cleared; both answers go back to the settings.
 */
public class ResetAppScreen extends AbortAppScreen
{
	public ResetAppScreen()
	{
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURE_RESET"));
	}

	public boolean onTouchUpAction(int touchActionID)
	{
		if (touchActionID != ID_BUTTON_YES)
			return super.onTouchUpAction(touchActionID);

		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		CGUserCareer.Reset();
		CGAchievements.Reset();
		// Saving right away keeps the cleared state even if the app ends before its next save.
		CGUserCareer.Save();
		CGAchievements.Save();
		onBack();
		return true;
	}
}
