/*
 * From its first update, each frame drives one loading call on MyGame. The first call is
 * startLoading, then stepLoading while the game's m_nLoadingStepNr is below 4, then endLoading,
 * and the screen closes. The map name comes from CGEngine's current galaxy and is fixed when the
 * screen is built.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.MyGame;
import dormerix.system.Options;

/**
 * Loads the level of CGEngine's current settings, one MyGame loading step a frame. The game's
 * endLoading sets the screen that follows.
 */
public class LoadingScreen extends UIScreen {
	protected static final int ID_STATIC_TEXT = 200;

	String m_szResourceName;
	boolean m_bStarted = false;

	public LoadingScreen() {
		loadFromFile("/splash_view.lrs");

		UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
		st.setFontSize(40.0f);
		// Alignment 3 is flags 1 and 2, so the text is centred both ways.
		st.setAlignment(3);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING"));

		m_szResourceName = "/map_" + CGEngine.m_nCurrentGalaxy + "_1.lrs";
		// A full-screen screen, so nothing is drawn beneath it.
		m_nModalScreen = 2;
		SetTransition(eTransitionType_Black, eTransitionType_Black, 200);
	}

	/**
	 * Back is ignored while loading.
	 */
	public void onBack() {
	}

	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate(deltaTimeInMs);

		// Once closed, no more steps run while the 200 ms fades play out.
		if (!readyForClose) Step();
	}

	void Step() {
		MyGame game = (MyGame)ApplicationData.game;
		if (!m_bStarted) {
			game.startLoading(m_szResourceName);
			m_bStarted = true;
		} else if (game.m_nLoadingStepNr < 4) {
			game.stepLoading(m_szResourceName);
		} else {
			game.endLoading(m_szResourceName);
			Close();
		}
	}

	void Close() {
		readyForClose = true;
		StartTransitionOut();
		StartAnimationOut();
	}
}
