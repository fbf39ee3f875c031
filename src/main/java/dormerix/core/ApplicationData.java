/*
 * Holds the app's static state and runs each frame through it. GameView calls update, paint and
 * processTouch, and each one starts from UIScreen's current screen. Game logic runs, and the game
 * receives touches, only while m_bGameMode is set. The game field must therefore be assigned
 * before game mode is switched on. initGame loads the career and achievements, sets up sound and
 * then initialises the game, so the game's init sees loaded data.
 */
package dormerix.core;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.SystemClock;

import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.CGFont;
import dormerix.graphic3d.CGCamera;
import dormerix.project_gameplay.AchievementPopup;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

/**
 * The application's shared state, and the frame's update, paint and touch routing.
 */
public class ApplicationData
{
	public static int screenWidth = 480;
	public static int screenHeight = 800;
	public static LanguagePack lp = null;
	public static CGFont defaultFont = null;
	public static Game game = null;
	public static Activity activity = null;

	/**
	 * Decides whether update runs the game's logic, whether touches can reach the game, and which
	 * music CheckMusic starts.
	 */
	static boolean m_bGameMode = false;
	/**
	 * Captured when the class is initialised, so getAppTime counts from the first use of
	 * ApplicationData rather than from boot.
	 */
	static final long m_lStartTime = SystemClock.uptimeMillis();

	/**
	 * The view's size in pixels; the 480x800 layout is fitted into it.
	 */
	public static void setScreenSize(int nWidth, int nHeight)
	{
		// The chained assignments keep the camera's view size equal to screenWidth and
		// screenHeight; CGEngine.Load1(null) then runs again on every size change.
		screenWidth = CGCamera.m_nViewDX = nWidth;
		screenHeight = CGCamera.m_nViewDY = nHeight;
		CGEngine.Load1(null);
	}

	public static void update(int nDeltaTimeInMs)
	{
		UIScreen screen = UIScreen.GetCurrentScreen();
		if(screen != null) screen.onUpdate(nDeltaTimeInMs);
		// Screens switch after the current screen's update and before the game's logic, so a
		// screen brought in here gets its first onUpdate on the next frame.
		UIScreen.SwitchScreens();
		if(m_bGameMode) game.updateLogic(nDeltaTimeInMs);
	}

	public static void paint()
	{
		UIScreen screen = UIScreen.GetCurrentScreen();
		if(screen != null) screen.paint();
		AchievementPopup.Step();
	}

	/**
	 * A touch that the screen leaves goes to the game when the screen lets it through.
	 */
	public static void processTouch(TouchCommand cmd)
	{
		UIScreen screen = UIScreen.GetCurrentScreen();
		if(screen == null) return;
		// The game gets the touch only if no control took it, the screen is modal 0 and game mode
		// is on; a modal 1 or 2 screen swallows every touch.
		if(!screen.keyTouchEvent(cmd) && screen.m_nModalScreen == 0 && m_bGameMode)
			game.processTouchCommand(cmd);
	}

	public static boolean isGameMode()
	{
		return m_bGameMode;
	}

	public static void setGameMode()
	{
		m_bGameMode = true;
	}

	public static void setMainMenuMode()
	{
		m_bGameMode = false;
	}

	public static long getAppTime()
	{
		return SystemClock.uptimeMillis() - m_lStartTime;
	}

	public static void loadFonts()
	{
		defaultFont = new CGFont(Typeface.DEFAULT_BOLD);
	}

	public static void loadLanguages()
	{
		lp = new LanguagePack(Options.languageID);
	}

	public static void initGame()
	{
		CGUserCareer.Load();
		CGAchievements.Load();
		CGSoundSystem.Init();
		CGSoundSystemEnums.initialize();
		game.init();
	}

	public static void CheckMusic()
	{
		if(m_bGameMode) CGSoundSystem.PlayMusicInGame();
		else PlayMusicMenu();
	}

	public static void PlayMusicMenu()
	{
		CGSoundSystem.PlayMusicMenu();
	}

	/**
	 * Career, achievements and options go to their stores.
	 */
	public static void saveAll()
	{
		CGUserCareer.Save();
		CGAchievements.Save();
		Options.writeConfigurationToStore();
	}

	public static void quitApp()
	{
		saveAll();
		// The stores are written before finish, so quitting keeps the same data that onPause would
		// save.
		activity.finish();
	}
}
