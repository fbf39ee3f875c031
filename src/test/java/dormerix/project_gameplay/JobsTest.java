package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.core.ApplicationData;
import dormerix.core_gui.AppTest;
import dormerix.project_gui.Logo1Screen;
import dormerix.project_gui.Logo2Screen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.SoundScreen;
import dormerix.project_gui.SplashScreen;
import dormerix.system.SoundEngine;

import org.junit.Test;

/**
 * One test a job of the app, run from SudokuActivity through its screens.
 */
public class JobsTest extends AppTest
{
	@Test
	public void startShowsLogosSoundQuestionSplashAndMenu()
	{
		start();
		assertTrue(screen() instanceof Logo1Screen);
		touch(240, 400);
		waitFor(Logo2Screen.class);
		waitFor(SoundScreen.class);
		tap(61);
		waitFor(SplashScreen.class);
		frames(1000);
		assertTrue(CGUserCareer.m_bReadyToSave);
		waitFor(MainMenuScreen.class);
		assertTrue(ApplicationData.game instanceof MyGame);
	}
}
