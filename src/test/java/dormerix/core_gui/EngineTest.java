/*
 * Checks the engine pieces the screens rely on: the screen switch with its transitions and parent
 * fallback, which touches reach a screen's down and up handlers, asset, class-path and store
 * lookups, and RandSync repeatability. The screen-switch and random tests run without starting the
 * activity.
 */
package dormerix.core_gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.project_gameplay.CGAchievements;
import dormerix.system.BGStore;
import dormerix.system.FileManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The screen switch, touch dispatch, files, stores and the random draws that the screens rest on.
 */
public class EngineTest extends AppTest
{
	@Test
	public void aClosingScreenHandsOverToTheNextOrBackToItsParent()
	{
		UIScreen parent = new UIScreen(), child = new UIScreen(), next = new UIScreen();
		child.setParent(parent);
		UIScreen.SetCurrentScreen(child);
		UIScreen.SetNextScreen(next);
		// The child has not begun closing, so the switch keeps it current even though a next
		// screen is set.
		UIScreen.SwitchScreens();
		assertSame(child, UIScreen.GetCurrentScreen());

		child.SetTransition(UIScreen.eTransitionType_None, UIScreen.eTransitionType_Black, 300);
		child.readyForClose = true;
		child.StartAnimationOut();
		child.StartTransitionOut();
		// Only 250 of the 300 ms out-transition have run, so the child stays; 50 ms more complete
		// it.
		child.onUpdate(250);
		UIScreen.SwitchScreens();
		assertSame(child, UIScreen.GetCurrentScreen());
		child.onUpdate(50);
		UIScreen.SwitchScreens();
		// The switch makes the next screen current, clears the next slot and starts it in
		// eState_In.
		assertSame(next, UIScreen.GetCurrentScreen());
		assertNull(UIScreen.GetNextScreen());
		assertEquals(UIScreen.eState_In, next.m_nAnimationState);

		next.setParent(parent);
		parent.readyForClose = true;
		parent.StartAnimationOut();
		next.readyForClose = true;
		next.StartAnimationOut();
		// With no next screen set, a closed child falls back to its parent, whose closing flag and
		// animation state are reset.
		next.onUpdate(200);
		UIScreen.SwitchScreens();
		assertSame(parent, UIScreen.GetCurrentScreen());
		assertFalse(parent.readyForClose);
		assertEquals(UIScreen.eState_Idle, parent.m_nAnimationState);
	}

	@Test
	public void touchesPressOnDownAndAnswerOnUpInsideTheSameButton()
	{
		start();
		List<String> actions = new ArrayList<String>();
		UIScreen screen = new UIScreen()
		{
			public boolean onTouchDownAction(int nID)
			{
				return actions.add("down " + nID);
			}

			public boolean onTouchUpAction(int nID)
			{
				return actions.add("up " + nID);
			}
		};
		screen.loadFromFile("/main_menu_view.lrs");
		screen.m_nModalScreen = 0;
		ApplicationData.setGameMode();
		UIScreen.SetCurrentScreen(screen);
		touch(240, 155);
		// A down inside control 60 and an up outside it record only the down.
		press(240, 155, MotionEvent.ACTION_DOWN);
		press(240, 400, MotionEvent.ACTION_UP);
		((UIButton)screen.findByID(20)).setActive(false);
		// This touch and the one after control 30 is hidden are expected to add nothing to the
		// record.
		touch(240, 335);
		screen.findByID(30).setVisible(false);
		touch(240, 425);
		// Check button 70 reports both down and up, and flips its check.
		touch(135, 665);
		assertTrue(((UICheckButton)screen.findByID(70)).getCheck());
		assertArrayEquals(new String[] {"down 60", "up 60", "down 60", "down 70", "up 70"}, actions.toArray());
	}

	@Test
	public void missingFilesAndStoresGiveNothing()
	{
		start();
		assertNull(FileManager.OpenFile("/none.lrs"));
		assertNull(FileManager.OpenURLFile("/none.lrs"));
		// FileManager.Relative drops the leading slash, so both lookups start at the top of the
		// assets or the class path.
		assertNotNull(FileManager.OpenFile("/yesno_view.lrs"));
		assertNotNull(FileManager.OpenURLFile("/7.txt"));
		assertNull(BGStore.openStoreToRead("Achievements"));
		CGAchievements.completeAchievement(3);
		// With no store yet, Load keeps the completion made in memory; Save then creates the
		// store.
		CGAchievements.Load();
		assertTrue(CGAchievements.isAchievementCompleted(3));
		CGAchievements.Save();
		assertNotNull(BGStore.openStoreToRead("Achievements"));
	}

	@Test
	public void randomDrawsRepeatFromTheirStartValueAndStayInRange()
	{
		int[] first = new int[100], again = new int[100];
		RandSync.SetStartValue(-999);
		for(int i = 0; i < 100; i++) first[i] = RandSync.nextInt(200);
		RandSync.SetStartValue(-999);
		for(int i = 0; i < 100; i++) again[i] = RandSync.nextInt(200);
		// The same start value gives the same 100 draws, each in 0 to 199.
		assertArrayEquals(first, again);
		for(int n : first) assertTrue(n >= 0 && n < 200);
		RandSync.SetStartValue(998);
		assertFalse(RandSync.nextInt(1 << 30) == RandSync.nextInt(1 << 30));
	}
}
