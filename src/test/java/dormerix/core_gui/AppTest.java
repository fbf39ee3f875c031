package dormerix.core_gui;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.baltoro.sudoku.SudokuActivity;

import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gui.Logo1Screen;
import dormerix.project_gui.MainMenuScreen;
import dormerix.project_gui.SoundScreen;
import dormerix.project_gui.TutorialScreen;
import dormerix.system.Options;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the app as a player does: frames pass on the main looper, taps land on the view.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
	protected ActivityController<SudokuActivity> controller;
	protected SudokuActivity activity;
	protected View view;

	/**
	 * The app's static state as a fresh process has it.
	 */
	@Before
	public void freshProcess()
	{
		Options.SoundOnOff = Options.MusicOnOff = Options.Vibration = true;
		CGAchievements.Reset();
		CGUserCareer.m_nCurrentMusic = 0;
		TutorialScreen.toMenu = false;
		CGEngine.m_nCurrentMode = CGEngine.eModeNormal;
		UIScreen.SetNextScreen(null);
	}

	protected void start()
	{
		controller = Robolectric.buildActivity(SudokuActivity.class).setup();
		activity = controller.get();
		view = ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
		frames(60);
	}

	/**
	 * From a cold start through the logos, the sound question (answered yes) and the splash.
	 */
	protected MainMenuScreen toMainMenu()
	{
		start();
		return skipToMainMenu();
	}

	protected MainMenuScreen skipToMainMenu()
	{
		waitFor(Logo1Screen.class);
		touch(240, 400);
		waitFor(SoundScreen.class);
		tap(61);
		return waitFor(MainMenuScreen.class);
	}

	protected void frames(int nMs)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(nMs));
	}

	protected UIScreen screen()
	{
		return UIScreen.GetCurrentScreen();
	}

	/**
	 * Runs frames until a screen of the class is current, touching to skip logos and splash.
	 */
	@SuppressWarnings("unchecked")
	protected <T extends UIScreen> T waitFor(Class<T> screenClass)
	{
		for(int i = 0; i < 2000 && !screenClass.isInstance(screen()); i++)
		{
			frames(30);
			if(screen() != null && screen().m_Controls.size() <= 1 && screen().m_nModalScreen == 2 && i % 20 == 19) touch(10, 10);
		}
		if(!screenClass.isInstance(screen())) throw new AssertionError("no " + screenClass.getSimpleName() + ", but " + screen());
		return (T)screen();
	}

	protected void touch(float x, float y)
	{
		press(x, y, MotionEvent.ACTION_DOWN);
		press(x, y, MotionEvent.ACTION_UP);
	}

	protected void press(float x, float y, int nAction)
	{
		long lNow = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(lNow, lNow, nAction, UIControl.ToScreenX(x), UIControl.ToScreenY(y), 0));
	}

	/**
	 * Taps the middle of the current screen's control, then lets its out-animation run.
	 */
	protected void tap(int nID)
	{
		UIControl control = screen().findByID(nID);
		touch(control.m_fX + control.m_fW / 2, control.m_fY + control.m_fH / 2);
		frames(400);
	}

	protected void back()
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(400);
	}

	/**
	 * Draws a frame of the view and answers the bitmaps that it drew.
	 */
	protected List<Bitmap> drawFrame()
	{
		List<Bitmap> drawn = new ArrayList<Bitmap>();
		view.draw(new Canvas()
		{
			public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint)
			{
				drawn.add(bitmap);
			}
		});
		return drawn;
	}

	protected Object texture(int nID)
	{
		return ((UIImage)screen().findByID(nID)).m_Texture;
	}

	protected String text(int nID)
	{
		return ((UIStaticText)screen().findByID(nID)).m_szText;
	}
}
