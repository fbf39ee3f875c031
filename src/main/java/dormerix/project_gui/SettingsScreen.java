/*
 * A settings overlay with music and sound toggles and links to the about and reset screens. The
 * check buttons are inverted, so checked means off. The constructor sets the checks from Options,
 * and touch-down reads them back into Options. The music toggle stops or starts menu music at
 * once, while the sound toggle only flips the flag.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UICheckButton;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SettingsScreen extends UIScreen {
	
	protected static final int ID_CHECK_MUSIC = 501;
	protected static final int ID_CHECK_SOUND = 502;
	protected static final int ID_BUTTON_ABOUT = 503;
	protected static final int ID_BUTTON_RESET = 600;
	protected static final int ID_BUTTON_BACK = 64;
	
	public SettingsScreen(){
		super();
		
		loadFromFile("/settings_view.lrs");
		
		UICheckButton m = (UICheckButton)findByID(ID_CHECK_MUSIC);
		UICheckButton s = (UICheckButton)findByID(ID_CHECK_SOUND);
		// The back and about buttons grow by 20% while selected.
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_ABOUT).SetChangeSizeOnSelect(1.2f);
		
		// checked means off
		if (Options.MusicOnOff == true)
			m.setCheck(false);
		else
			m.setCheck(true);
		
		if (Options.SoundOnOff == true)
			s.setCheck(false);
		else
			s.setCheck(true);
		
		m_nModalScreen = 1;//TRANSPARENT BACKGROUND
		
		SetTransition(eTransitionType_Black, eTransitionType_None, 200);
	}
	
	public void drawBackground(){
		// Fills the whole screen with colour 0x88000000, a partly transparent black that dims
		// whatever shows beneath.
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	public void onBack(){
		
		if (getParent() == null)
			setParent( new MainMenuScreen() );
		
		getParent().StartAnimationIn();
		
		SetNextScreen(null);
		readyForClose = true;
		StartTransitionOut();

		StartAnimationOut();
	}
	
	/**
	 * Here the click sound plays only for about and reset. The back path plays none.
	 */
	public boolean onTouchUpAction(int nID){
		boolean result = false;
		if (nID == ID_BUTTON_ABOUT){
			
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			SetNextScreen( new AboutScreen() );
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			
			result = true;
		}
		else if (nID == ID_BUTTON_RESET) {
			
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			SetNextScreen( new ResetAppScreen() );
			GetNextScreen().setParent(this);
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			
			result = true;
		}
		else if (nID == ID_BUTTON_BACK){
			onBack();
			result = true;
		}
		
		return result;
	}
	
	public boolean onTouchDownAction(int nID){
		boolean result = false;
		
		UICheckButton m = (UICheckButton)findByID(ID_CHECK_MUSIC);
		UICheckButton s = (UICheckButton)findByID(ID_CHECK_SOUND);
		
		// A checked box is read as off, matching the constructor's mapping.
		if ((nID == ID_CHECK_MUSIC)){
			if (m.getCheck()){
				Options.MusicOnOff = false;
				CGSoundSystem.StopMusic();
			}else{
				Options.MusicOnOff = true;
				// Turning music on restarts the menu track right away.
				ApplicationData.PlayMusicMenu();
			}
			
			
			result = true;
		}
		
		// Only the flag changes here; no sound is stopped or started.
		if ((nID == ID_CHECK_SOUND)){
			if (s.getCheck()){
				Options.SoundOnOff = false;
			}else{
				Options.SoundOnOff = true;
			}
			
			
			result = true;
		}
		
		return result;
	}
	
	
	
	

	

}
