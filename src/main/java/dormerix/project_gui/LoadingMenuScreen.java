package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGUserCareer;

/**
 * Leaves the game for the main menu, saving the career and achievements when asked.
 */
public class LoadingMenuScreen extends LoadingScreen {

	public LoadingMenuScreen(boolean bSave) {
		ApplicationData.setMainMenuMode();
		if (bSave) {
			CGUserCareer.Save();
			CGAchievements.Save();
		}
		ApplicationData.PlayMusicMenu();
	}

	void Step() {
		SetNextScreen(new MainMenuScreen());
		Close();
	}
}
