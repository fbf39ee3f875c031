/*
 * Plays the app end to end through SudokuActivity, one test for each job: start-up, look and
 * music, classic and timed games, pause, continue, tutorial, help, stats, achievements, about and
 * reset, exit, back navigation and restart. The helpers walk the menus by control ID and tap board
 * cells and pad buttons at the points Board keeps. The tests share static game state, which
 * AppTest resets before each one.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.baltoro.sudoku.R;

import dormerix.core.ApplicationData;
import dormerix.core.VectorF2;
import dormerix.core_gui.AppTest;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.*;
import dormerix.system.Options;
import dormerix.system.SoundEngine;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/**
 * One test a job of the app, run from SudokuActivity through its screens.
 */
public class JobsTest extends AppTest
{
	/**
	 * Path: menu 60, mode 10, difficulty 10+nDifficulty, page 10+(nLevel-1)/25, then button
	 * 1511+(nLevel-1)%25. Level 180 gives page 17 and button 1515. Clearing the tutorial flag
	 * keeps the game from opening the tutorial.
	 */
	HudScreen playLevel(int nDifficulty, int nLevel)
	{
		toMainMenu();
		CGUserCareer.m_bTutorial = false;
		tap(60);
		tap(10);
		tap(10 + nDifficulty);
		tap(10 + (nLevel - 1) / 25);
		tap(1511 + (nLevel - 1) % 25);
		return waitFor(HudScreen.class);
	}

	void tapCell(int r, int c)
	{
		touch(Board.cell[r][c].x, Board.cell[r][c].y);
		frames(30);
	}

	void tapButton(int nIndex)
	{
		// As the tests use them: 0 erases, 1 to 9 enter digits, 10 toggles note mode, and 11 and
		// 12 ask a question answered with 61.
		touch(Board.button[nIndex].x, Board.button[nIndex].y);
		frames(30);
	}

	/**
	 * Enters the solution in every cell that does not hold it yet.
	 */
	void solve()
	{
		for(int i = 0; i < 9; i++)
			for(int j = 0; j < 9; j++)
				if(Board.cell[i][j].val != Board.grid[i][j])
				{
					tapCell(i, j);
					tapButton(Board.grid[i][j]);
				}
	}

	/**
	 * A digit that the given cells of the row already hold.
	 */
	int givenInRow(int r)
	{
		for(int j = 0; j < 9; j++)
			if(Board.cell[r][j].isGiven) return Board.cell[r][j].val;
		throw new AssertionError("row " + r + " has no given");
	}

	String[] puzzle(int nDifficulty, int nLevel) throws Exception
	{
		// The asset holds two lines per level: the givens with '.' for blanks, then the solution.
		// Level 180 skips 358 lines.
		BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open(nDifficulty + ".txt")));
		for(int i = 1; i < nLevel; i++)
		{
			reader.readLine();
			reader.readLine();
		}
		return new String[] {reader.readLine(), reader.readLine()};
	}

	@Test
	public void startShowsLogosSoundQuestionSplashAndMenu()
	{
		start();
		assertTrue(screen() instanceof Logo1Screen);
		touch(240, 400);
		waitFor(Logo2Screen.class);
		waitFor(SoundScreen.class);
		// 61 answers yes to the sound question, which turns sound and music on.
		tap(61);
		waitFor(SplashScreen.class);
		frames(1000);
		assertTrue(CGUserCareer.m_bReadyToSave);
		waitFor(MainMenuScreen.class);
		assertTrue(Options.SoundOnOff && Options.MusicOnOff);
	}

	@Test
	public void lookChoiceSetsTheArtAndIsKept() throws Exception
	{
		toMainMenu();
		tap(72);
		// Checking 72 unchecks 70 and sets galaxy 3.
		assertTrue(((UICheckButton)screen().findByID(72)).getCheck());
		assertFalse(((UICheckButton)screen().findByID(70)).getCheck());
		assertEquals(3, CGEngine.m_nCurrentGalaxy);
		// The activity is destroyed and the statics are changed, so the checked look and the
		// folder 3 textures must come back from storage on the next start.
		controller.pause().stop().destroy();
		CGEngine.m_nCurrentGalaxy = 1;
		CGUserCareer.m_nCurrentHero = 0;

		toMainMenu();
		assertTrue(((UICheckButton)screen().findByID(72)).getCheck());
		CGUserCareer.m_bTutorial = false;
		tap(60);
		tap(10);
		tap(10);
		tap(1511);
		waitFor(HudScreen.class);
		assertSame(TextureManager.CreateTexture("/gameplay/3/default.png"), Cell.defaultTexture);
		assertTrue(Cell.defaultTexture.m_Bitmap != null);
	}

	@Test
	public void musicPlaysCyclesAndTurnsOff()
	{
		// Gives every track a 1000 ms length so the shadow players can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		toMainMenu();
		assertTrue(CGSoundSystem.IsMusicPlayed());
		// Button 90 cycles the four tracks from 0 to 1, 2, 3 and back to 0, with music still
		// playing.
		for(int nTrack : new int[] {1, 2, 3, 0})
		{
			tap(90);
			assertEquals(nTrack, CGUserCareer.m_nCurrentMusic);
			assertTrue(CGSoundSystem.IsMusicPlayed());
		}
		tap(20);
		// In settings, 501 toggles music and 502 toggles sound; turning music off stops playback.
		tap(501);
		assertFalse(Options.MusicOnOff);
		assertFalse(CGSoundSystem.IsMusicPlayed());
		tap(502);
		assertFalse(Options.SoundOnOff);
		tap(501);
		tap(502);
		assertTrue(Options.MusicOnOff && Options.SoundOnOff && CGSoundSystem.IsMusicPlayed());
	}

	@Test
	public void classicLevelLoadsItsGivens() throws Exception
	{
		toMainMenu();
		CGUserCareer.m_bTutorial = false;
		CGUserCareer.m_nSolvedCounter[3] = 7;
		// Scores sit at difficulty*200 + level, in seconds: 130 shows as "02:10" and 125 as
		// "02:05".
		CGUserCareer.m_arrLevelScore[3 * 200 + 180] = 125;
		CGUserCareer.m_arrLevelLastScore[3 * 200 + 180] = 130;
		tap(60);
		tap(10);
		waitFor(SelectDifficultyScreen.class);
		assertEquals("Hard", text(23));
		assertEquals("7/200", text(103));
		tap(13);
		waitFor(SelectLevelScreen.class);
		// Page 17 holds levels 176 to 200; slot 4 is level 180, and slot 5, never played, shows
		// "--:--".
		tap(17);
		assertEquals("176-200", text(27));
		assertEquals("180", text(1611 + 4));
		assertEquals("02:10", text(1211 + 4));
		assertEquals("02:05", text(1411 + 4));
		assertEquals("--:--", text(1411 + 5));
		tap(1511 + 4);
		waitFor(HudScreen.class);

		String[] lines = puzzle(3, 180);
		int nFives = 0;
		for(int i = 0; i < 81; i++)
		{
			Cell cell = Board.cell[i / 9][i % 9];
			// A cell is given exactly where the givens line has no '.', and then holds the
			// solution digit; every other cell starts at 0.
			assertEquals(lines[0].charAt(i) != '.', cell.isGiven);
			assertEquals(cell.isGiven ? lines[1].charAt(i) - '0' : 0, cell.val);
			if(cell.val == 5) nFives++;
		}
		frames(2000);
		Bitmap five = TextureManager.CreateTexture("/gameplay/1/number_5.png").m_Bitmap;
		// One frame is expected to draw the five bitmap once for each five on the board, plus once
		// more.
		assertEquals(nFives + 1, Collections.frequency(drawFrame(), five));
	}

	@Test
	public void boardPlay()
	{
		playLevel(1, 1);
		Cell cell = Cell.selected;
		int r = cell.r, c = cell.c, right = Board.grid[r][c], wrong = givenInRow(r);
		// Cells in the selected row and column are highlighted; (r+4, c+4) shares neither and is
		// not.
		assertTrue(Board.cell[r][(c + 5) % 9].highlight && Board.cell[(r + 5) % 9][c].highlight);
		assertFalse(Board.cell[(r + 4) % 9][(c + 4) % 9].highlight);

		tapButton(wrong);
		assertEquals(wrong, cell.val);
		assertTrue(cell.isInvalid);
		int nUsed = Board.usedNumbers[right];
		CGDynamicObj.ClearCurrentDynamics();
		// The right digit clears the invalid mark, starts an "item_collect" effect and adds one to
		// that digit's use count.
		tapButton(right);
		assertEquals(right, cell.val);
		assertFalse(cell.isInvalid);
		assertEquals("item_collect", CGDynamicObj.m_CurrentDynamics.get(0).m_szName);
		assertEquals(nUsed + 1, Board.usedNumbers[right]);
		tapButton(0);
		assertEquals(0, cell.val);

		// In note mode each digit toggles a note: two taps add right and wrong, and a third
		// removes wrong.
		tapButton(10);
		tapButton(right);
		tapButton(wrong);
		assertTrue(cell.isNote && cell.HaveNote(right) && cell.HaveNote(wrong));
		tapButton(wrong);
		assertFalse(cell.HaveNote(wrong));
		// Leaving note mode with one note left is expected to fill that note in as the value; 102
		// then undoes it.
		tapButton(10);
		assertEquals(right, cell.val);
		tap(102);
		assertEquals(0, cell.val);
		assertTrue(cell.HaveNote(right));

		tapButton(11);
		tap(61);
		assertTrue(screen() instanceof HudScreen);
		// After 11 and a yes, the cell at (r+4, c+4) holds a given or some notes; 12 and a yes
		// clear the selected cell's notes.
		assertTrue(Board.cell[(r + 4) % 9][(c + 4) % 9].isGiven || Board.cell[(r + 4) % 9][(c + 4) % 9].NumNotes() > 0);
		tapButton(12);
		tap(61);
		assertEquals(0, cell.NumNotes());

		// 101 fills the solution in as a given; text 200 reads "2" afterwards.
		tap(101);
		assertTrue(cell.isGiven);
		assertEquals(right, cell.val);
		assertEquals("2", text(200));

		Cell next = Board.cell[(r + 4) % 9][(c + 4) % 9];
		while(next.isGiven) next = Board.cell[(next.r + 1) % 9][next.c];
		tapCell(next.r, next.c);
		tapButton(Board.grid[next.r][next.c]);
		frames(400);
		// One more tap after 400 ms keeps the right value; the tap after that clears it.
		tapCell(next.r, next.c);
		assertEquals(Board.grid[next.r][next.c], next.val);
		tapCell(next.r, next.c);
		assertEquals(0, next.val);

		frames(2100);
		assertTrue(Board.timerTotal >= 2);
		// Text 160 from its fourth character holds whole seconds, within one of timerTotal.
		assertEquals(Board.timerTotal, Integer.parseInt(text(160).substring(3)), 1);
	}

	@Test
	public void classicWinShowsRecordAndAchievement()
	{
		playLevel(0, 1);
		// Five seconds pass first so that the recorded score is at least 5.
		frames(5000);
		solve();
		assertTrue(CGEngine.m_bGameOver);
		assertEquals("level_win", CGDynamicObj.m_CurrentDynamics.lastElement().m_szName);
		frames(300);
		assertTrue(drawFrame().contains(TextureManager.CreateTexture("/menu/achievement_popup.png").m_Bitmap));
		waitFor(LevelWinScreen.class);
		int nScore = (int)Board.timerTotal;
		assertTrue(nScore >= 5);
		assertEquals(String.format("%02d:%02d", nScore / 60, nScore % 60), text(102));
		// Easy level 1 is index 0*200 + 1 = 1; the score shows as mm:ss, so 65 would read "01:05".
		assertEquals(nScore, CGUserCareer.m_arrLevelScore[1]);
		assertEquals(1, CGUserCareer.m_nSolvedCounter[0]);
		assertTrue(CGAchievements.isAchievementCompleted(CGAchievements.eAchi_CompleteEasy1));
		assertTrue(shadowOf(SoundEngine.m_Pool).wasResourcePlayed(R.raw.achieve));

		// 50 replays level 1, 60 goes on to level 2 and 40 returns to the menu. Three wins over
		// two levels count 2 solved, so a replay is not counted again.
		tap(50);
		waitFor(HudScreen.class);
		assertEquals(1, CGEngine.m_nCurrentLevel);
		solve();
		waitFor(LevelWinScreen.class);
		tap(60);
		waitFor(HudScreen.class);
		assertEquals(2, CGEngine.m_nCurrentLevel);
		assertFalse(CGEngine.m_bGameOver);
		solve();
		waitFor(LevelWinScreen.class);
		tap(40);
		waitFor(MainMenuScreen.class);
		assertEquals(2, CGUserCareer.m_nSolvedCounter[0]);
	}

	@Test
	public void timedGameRunsOutThenIsSolved()
	{
		toMainMenu();
		CGUserCareer.m_bTutorial = false;
		tap(60);
		tap(11);
		waitFor(SelectTimedScreen.class);
		tap(1511);
		waitFor(HudScreen.class);
		assertEquals(CGEngine.eModeTimed10, CGEngine.m_nCurrentMode);
		// The timed game counts down from 600 s, so about 598 remain after 2 s; setting 1 lets it
		// run out.
		frames(2000);
		assertEquals(598, Board.timerTotal, 0.5);
		Board.timerTotal = 1;
		waitFor(TimedWinScreen.class);
		assertEquals("Time's up!", text(125));
		assertFalse(screen().findByID(100).getVisible());

		// 50 starts a second timed game, counted at index 0; the win counts at index 5.
		tap(50);
		waitFor(HudScreen.class);
		assertEquals(2, CGUserCareer.m_nStartedCounter[0]);
		solve();
		waitFor(TimedWinScreen.class);
		assertEquals("Congratulations!", text(125));
		assertEquals(1, CGUserCareer.m_nSolvedCounter[5]);
		assertTrue(CGAchievements.isAchievementCompleted(CGAchievements.eAchi_CompleteTimed10));
	}

	@Test
	public void pauseResumesRestartsAndQuits()
	{
		playLevel(1, 2);
		Cell cell = Cell.selected;
		tapButton(Board.grid[cell.r][cell.c]);
		// Back pauses the game and 60 resumes it; 50 and a yes restart the level, clearing the
		// entry.
		back();
		waitFor(LevelPauseScreen.class);
		assertTrue(CGEngine.m_bPause);
		tap(60);
		waitFor(HudScreen.class);
		assertFalse(CGEngine.m_bPause);

		back();
		tap(50);
		waitFor(RestartLevelScreen.class);
		tap(61);
		waitFor(HudScreen.class);
		assertEquals(0, Board.cell[cell.r][cell.c].val);

		tapButton(Board.grid[cell.r][cell.c]);
		frames(1500);
		back();
		// 40 and a yes quit; the career keeps the elapsed time and each cell's value at r*9 + c.
		tap(40);
		waitFor(QuitLevelScreen.class);
		tap(61);
		waitFor(MainMenuScreen.class);
		assertTrue(CGUserCareer.time >= 1);
		assertEquals(Board.grid[cell.r][cell.c], CGUserCareer.val[cell.r * 9 + cell.c]);
	}

	@Test
	public void continueRestoresTheUnfinishedGame()
	{
		playLevel(1, 3);
		Cell cell = Cell.selected;
		tapButton(10);
		tapButton(4);
		tapButton(7);
		Cell other = Board.cell[(cell.r + 4) % 9][(cell.c + 4) % 9];
		while(other.isGiven) other = Board.cell[(other.r + 1) % 9][other.c];
		tapCell(other.r, other.c);
		tap(101);
		frames(3000);
		int nTime = (int)Board.timerTotal;
		back();
		tap(40);
		tap(61);
		waitFor(MainMenuScreen.class);

		tap(60);
		waitFor(ContinuePopupScreen.class);
		// After quitting, Play offers to continue "Medium 3"; 61 brings back the notes, the hint,
		// the hint count and the time to within a second.
		assertTrue(text(60).contains("Medium 3"));
		tap(61);
		waitFor(HudScreen.class);
		assertTrue(Board.cell[cell.r][cell.c].HaveNote(4) && Board.cell[cell.r][cell.c].HaveNote(7));
		assertTrue(Board.cell[other.r][other.c].isGiven);
		assertEquals(1, Board.hintsUsed);
		assertEquals(nTime, Board.timerTotal, 1);

		back();
		tap(40);
		tap(61);
		waitFor(MainMenuScreen.class);
		tap(60);
		// 63 declines to continue and goes on to mode selection.
		tap(63);
		waitFor(SelectModeScreen.class);
	}

	@Test
	public void tutorialRunsOnTheFirstGameAndFromHelp()
	{
		toMainMenu();
		tap(60);
		tap(10);
		tap(10);
		tap(1511);
		// With the tutorial flag left set, the first game opens the tutorial. Thirteen taps on
		// 101, each after 600 ms, step through it into an unpaused game.
		waitFor(TutorialScreen.class);
		assertEquals("Welcome! Let us learn how to play Sudoku.", text(160));
		for(int i = 0; i < 13; i++)
		{
			frames(600);
			tap(101);
		}
		waitFor(HudScreen.class);
		assertFalse(CGUserCareer.m_bTutorial);
		assertFalse(CGEngine.m_bPause);

		back();
		tap(40);
		tap(61);
		waitFor(MainMenuScreen.class);
		tap(500);
		// Help 500 then 10 runs the tutorial again; 100 asks to skip it, and 61 returns to the
		// menu with the flag off.
		tap(10);
		waitFor(TutorialScreen.class);
		assertTrue(CGUserCareer.m_bTutorial);
		tap(100);
		waitFor(SkipTutorialScreen.class);
		tap(61);
		waitFor(MainMenuScreen.class);
		assertFalse(CGUserCareer.m_bTutorial);
	}

	@Test
	public void helpPagesWrapAndScroll()
	{
		toMainMenu();
		tap(500);
		tap(11);
		waitFor(HelpScreen.class);
		assertEquals("1/6", text(101));
		// 40 wraps from 1/6 back to 6/6, and 50 wraps forward again.
		tap(40);
		assertEquals("6/6", text(101));
		frames(60);
		assertTrue(screen().findByID(11).getVisible());
		assertFalse(screen().findByID(10).getVisible());
		// A 200 px upward drag scrolls the page, after which control 10 shows.
		press(240, 500, android.view.MotionEvent.ACTION_DOWN);
		press(240, 300, android.view.MotionEvent.ACTION_MOVE);
		press(240, 300, android.view.MotionEvent.ACTION_UP);
		frames(60);
		assertTrue(screen().findByID(10).getVisible());
		tap(50);
		assertEquals("1/6", text(101));
	}

	@Test
	public void statsShowNinePages()
	{
		toMainMenu();
		CGUserCareer.m_nSolvedCounter[0] = 2;
		CGUserCareer.m_arrLevelScore[1] = 100;
		CGUserCareer.m_arrLevelScore[2] = 200;
		CGUserCareer.m_nStartedCounter[3] = 4;
		CGUserCareer.m_nSolvedCounter[8] = 1;
		tap(30);
		waitFor(StatsScreen.class);
		assertEquals("Easy", text(21));
		assertEquals("2/200", text(80));
		// "01:40" is 100 s, the lower score, and "02:30" is 150 s, the mean of 100 and 200.
		assertEquals("01:40", text(81));
		assertEquals("02:30", text(82));
		// 10 moves to the 60-minute page, where "25%" matches 1 solved of 4 started; two taps on
		// 11 then reach Medium.
		tap(10);
		assertEquals("60 minutes", text(21));
		assertEquals("4", text(80));
		assertEquals("25%", text(82));
		tap(11);
		tap(11);
		assertEquals("Medium", text(21));
	}

	@Test
	public void achievementsShowAllEntries()
	{
		toMainMenu();
		CGAchievements.completeAchievement(CGAchievements.eAchi_CompleteTimed60);
		tap(80);
		waitFor(AchieveScreen.class);
		assertEquals("Solve an Easy puzzle", text(91));
		assertSame(TextureManager.CreateTexture("/menu/a_achive_off.png"), texture(60));
		// The icon shows whether the entry's achievement is done: 70 reaches the timed-60 entry,
		// and 80 returns to the first.
		tap(70);
		assertEquals("Solve a 60 minute timed game", text(91));
		assertSame(TextureManager.CreateTexture("/menu/a_achive_on.png"), texture(60));
		tap(80);
		assertEquals("Solve an Easy puzzle", text(91));
		tap(100);
		waitFor(MainMenuScreen.class);
	}

	@Test
	public void aboutScrollsAndResetClearsProgress()
	{
		toMainMenu();
		CGUserCareer.m_nSolvedCounter[0] = 5;
		CGAchievements.completeAchievement(0);
		tap(20);
		tap(503);
		waitFor(AboutScreen.class);
		assertTrue(text(100).contains("Thank you for playing!"));
		assertTrue(((UIStaticText)screen().findByID(100)).isScrollMin());
		frames(20000);
		// The text scrolls by itself and has left its top after 20 s.
		assertFalse(((UIStaticText)screen().findByID(100)).isScrollMin());
		back();
		waitFor(SettingsScreen.class);

		// 600 and a yes clear the counters and the saved achievements, so Load drops a completion
		// made only in memory.
		tap(600);
		waitFor(ResetAppScreen.class);
		tap(61);
		waitFor(SettingsScreen.class);
		assertEquals(0, CGUserCareer.m_nSolvedCounter[0]);
		CGAchievements.completeAchievement(0);
		CGAchievements.Load();
		assertFalse(CGAchievements.isAchievementCompleted(0));
	}

	@Test
	public void exitAsksThenSavesAndCloses()
	{
		toMainMenu();
		back();
		waitFor(AbortAppScreen.class);
		// Back on the menu asks to exit: 63 stays, while 64 then 61 save the career and finish the
		// activity.
		tap(63);
		waitFor(MainMenuScreen.class);
		CGUserCareer.m_nSolvedCounter[1] = 9;
		tap(64);
		tap(61);
		assertTrue(activity.isFinishing());
		CGUserCareer.Load();
		assertEquals(9, CGUserCareer.m_nSolvedCounter[1]);
	}

	@Test
	public void backLeavesEveryMenuScreen()
	{
		toMainMenu();
		for(int nButton : new int[] {60, 20, 30, 80, 500})
		{
			tap(nButton);
			assertNotEquals(MainMenuScreen.class, screen().getClass());
			back();
			waitFor(MainMenuScreen.class);
		}
		tap(60);
		tap(10);
		tap(10);
		waitFor(SelectLevelScreen.class);
		// Back climbs from level to difficulty to mode selection, and also leaves the timed list
		// for mode selection.
		back();
		waitFor(SelectDifficultyScreen.class);
		back();
		waitFor(SelectModeScreen.class);
		tap(11);
		back();
		waitFor(SelectModeScreen.class);
	}

	@Test
	public void progressAndOptionsSurviveARestart()
	{
		toMainMenu();
		tap(20);
		tap(501);
		CGUserCareer.m_nSolvedCounter[2] = 4;
		CGUserCareer.m_nCurrentMusic = 2;
		CGAchievements.completeAchievement(9);
		// The statics are reset after the activity is destroyed, so the asserts pass only if the
		// next start reloads them from storage.
		controller.pause().stop().destroy();
		Options.MusicOnOff = true;
		CGUserCareer.Reset();
		CGAchievements.Reset();

		start();
		// Options are read during start itself, before the logos are skipped.
		assertFalse(Options.MusicOnOff);
		skipToMainMenu();
		assertEquals(4, CGUserCareer.m_nSolvedCounter[2]);
		assertEquals(2, CGUserCareer.m_nCurrentMusic);
		assertTrue(CGAchievements.isAchievementCompleted(9));
	}

	/**
	 * Keeps the stream ids that a pool is asked to stop.
	 */
	@Implements(SoundPool.class)
	public static class StoppingSoundPool extends ShadowSoundPool
	{
		List<Integer> m_Stopped = new ArrayList<Integer>();

		@Implementation
		protected void stop(int streamID)
		{
			m_Stopped.add(streamID);
		}
	}

	@Test
	@Config(shadows = StoppingSoundPool.class)
	public void soundsVibrationLevelStatsAndWorldObjects()
	{
		// A pool made under this test's shadow, which the start hands the load listener
		ReflectionHelpers.setStaticField(CGSoundSystem.class, "sp", new SoundPool(10, AudioManager.STREAM_MUSIC, 0));
		toMainMenu();
		tap(30);
		assertTrue(shadowOf(SoundEngine.m_Pool).wasResourcePlayed(R.raw.menu));
		int[] raws = {R.raw.menu, R.raw.hit, R.raw.score, R.raw.aplause, R.raw.achieve};
		// Play indices 1 to 4 match the entries of raws.
		for(int i = 1; i < 5; i++)
		{
			CGSoundSystem.Play(i, false);
			assertTrue(shadowOf(SoundEngine.m_Pool).wasResourcePlayed(raws[i]));
		}
		CGSoundSystem.PlayLooped("loop.ogg");
		Integer soundId = ((Hashtable<String, Integer>)ReflectionHelpers.getStaticField(CGSoundSystem.class, "soundsCache")).get("loop.ogg");
		// It plays, looped, once its load completes, and StopAll stops that stream
		SoundPool pool = ReflectionHelpers.getStaticField(CGSoundSystem.class, "sp");
		List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
		// Nothing plays until the load listener reports that the sound has loaded.
		assertTrue(played.isEmpty());
		((SoundPool.OnLoadCompleteListener)ReflectionHelpers.getField(shadowOf(pool), "listener")).onLoadComplete(pool, soundId, 0);
		assertEquals(soundId.intValue(), played.get(0).soundId);
		// A loop of -1 repeats until stopped; StopAll then stops that stream, id 1 here.
		assertEquals(-1, played.get(0).loop);
		CGSoundSystem.StopAll();
		assertEquals(List.of(1), ((StoppingSoundPool)Shadow.extract(pool)).m_Stopped);

		CGSoundSystem.Vibrate(40);
		assertEquals(40, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());

		VectorF2 stats = new VectorF2();
		CGEngine.ReadDefaultLevelStats(2, 1, stats);
		assertEquals(600, stats.x, 0);
		assertEquals(1000, stats.y, 0);

		List<RectF> drawn = new ArrayList<RectF>();
		Graphic2D.SetCanvas(new Canvas()
		{
			public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint)
			{
				drawn.add(dst);
			}
		});
		WorldObject object = new WorldObject();
		object.m_fX = 10;
		object.m_fY = 20;
		object.m_fW = 100;
		object.m_fH = 50;
		object.m_Texture[0] = TextureManager.CreateTexture("/menu/a_achive_on.png");
		CGEngineRenderer.RenderWorldObject(object);
		// The object is drawn at its position and size: x from 10 to 10+100, y from 20 to 20+50.
		assertEquals(new RectF(10, 20, 110, 70), drawn.get(0));
		object.m_fX = 500;
		CGEngineRenderer.RenderWorldObject(object);
		// Moved to x 500, it is expected not to be drawn at all.
		assertEquals(1, drawn.size());
	}
}
