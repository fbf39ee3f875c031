package com.baltoro.sudoku;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import dormerix.core.ApplicationData;
import dormerix.core.GameView;
import dormerix.core.KeyCommand;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.MyGame;
import dormerix.project_gui.Logo1Screen;
import dormerix.system.Options;

/**
 * The app's start: it runs MyGame in a GameView, beginning with the first logo.
 */
public class SudokuActivity extends Activity
{
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		CGSoundSystem.m_AppActivity = this;
		ApplicationData.activity = this;
		Options.readConfigurationFromStore();
		ApplicationData.game = new MyGame();
		setContentView(new GameView(this));
		UIScreen.SetCurrentScreen(new Logo1Screen());
	}

	protected void onPause()
	{
		super.onPause();
		ApplicationData.saveAll();
	}

	/**
	 * Back goes to the current screen; other keys go to the game while it is played.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			UIScreen.GetCurrentScreen().onBack();
			return true;
		}
		if(ApplicationData.isGameMode())
		{
			KeyCommand cmd = new KeyCommand();
			cmd.pressed = true;
			ApplicationData.game.processKeyCommand(cmd);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
