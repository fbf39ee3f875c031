/*
 * Shows a loading splash and initialises the game. Fonts and languages load before the layout so
 * the loading text can be translated. onUpdate counts frames and runs game initialisation once at
 * the 20th frame. After at least 25 frames and 4000 lifeTime it opens the main menu, starting menu
 * music if none is playing. Any touch adds 5000 to lifeTime.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

public class SplashScreen extends UIScreen {
	protected static final int ID_STATIC_TEXT = 200;
	
	int nTicker = 0;
	
	UIStaticText st = null;
	
	public SplashScreen(){
		super();
			
		ApplicationData.loadFonts();
		ApplicationData.loadLanguages();
		
		loadFromFile("/splash_view.lrs");
		
		st = (UIStaticText)findByID(ID_STATIC_TEXT);
		// The label is configured only if the layout provides it.
		if (st != null){
			st.setFontSize(40.0f);
			st.setAlignment(3);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING"));
		}
		
		m_nModalScreen = 2;
		SetTransition(eTransitionType_Black, eTransitionType_Black, 200);
	}
		
	public void onBack(){
		
			
	}
	
	public boolean onTouchUpAction(int nID){
		boolean result = false;
		
		return result;
	}
	
	public boolean keyTouchEvent(TouchCommand cmd){
		// a touch skips the splash delay
		lifeTime += 5000;
		
		return true;
	}
		
	public void onUpdate( int deltaTimeInMs ) {
		super.onUpdate( deltaTimeInMs );
		
		nTicker++;
		
		// Once closing has begun, later updates do nothing, so neither initialisation nor the
		// transition runs twice.
		if (readyForClose) return;
		
		if (nTicker==20){
			
			ApplicationData.initGame();
			
			CGEngine.m_bGameActive = false;
			ApplicationData.setMainMenuMode();
		}
		
		// A touch can satisfy lifeTime early, but frame 25 is still required, so initialisation at
		// frame 20 has always run first.
		if ((nTicker>=25) && (lifeTime >= 4000)){
			if (CGSoundSystem.IsMusicPlayed() == false)
				ApplicationData.PlayMusicMenu();
			
			SetNextScreen( new MainMenuScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
	}
	
	public void paint()
	{
		// Clears the full screen to black before the controls and transition are drawn.
		Graphic2D.SetColor( 0 );
		Graphic2D.FillRect( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight );
	
		drawControlls();
		drawTransition();
	}
	

}
