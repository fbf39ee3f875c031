/*
 * A modal result screen shown when a timed game ends. The constructor pauses and deactivates the
 * game, records a solve when time was left, and switches the header between a congratulation and a
 * time-up message. Exit queues a menu loading screen. Retry picks a new random level, counts a new
 * start and queues a game loading screen. Both close this screen with transitions.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.Board;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class TimedWinScreen extends UIScreen {
	
	protected static final int ID_BUTTON_EXIT					= 40;
	protected static final int ID_BUTTON_RETRY					= 50;
	protected static final int ID_STATIC_HEADER                 = 125;
	
	public TimedWinScreen()
	{			
		CGEngine.m_bPause = true;
		loadFromFile( "/score_timed_view.lrs" );
		
		findByID( ID_BUTTON_EXIT).SetChangeSizeOnSelect( 1.2f );
		findByID( ID_BUTTON_RETRY).SetChangeSizeOnSelect( 1.2f );
		
		// A positive Board.timerTotal is taken as finishing within time; otherwise the screen
		// hides IDs 100 and 103–107 and shows the time-up header.
		if (Board.timerTotal > 0) {
			// The +4 offset lines timed modes up with the entries StatsScreen reads for timed
			// pages: with m_nCurrentMode 1 this increments entry 5, the first timed page.
			CGUserCareer.m_nSolvedCounter[CGEngine.m_nCurrentMode+4]++;
			((UIStaticText)findByID(ID_STATIC_HEADER)).setFontSize( 36.0f);
			((UIStaticText)findByID(ID_STATIC_HEADER)).setAlignment( 3 );
			((UIStaticText)findByID(ID_STATIC_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID , "TID_CONGRATULATIONS"));
		} else {
			for(int i = 103; i <= 107; i++) {
				findByID(i).setVisible(false);
			}
			findByID(100).setVisible(false);
			((UIStaticText)findByID(ID_STATIC_HEADER)).setFontSize( 36.0f);
			((UIStaticText)findByID(ID_STATIC_HEADER)).setAlignment( 3 );
			((UIStaticText)findByID(ID_STATIC_HEADER)).setText(ApplicationData.lp.getTranslatedString(Options.languageID , "TID_TIMESUP"));
		}
		
		m_nModalScreen = 1;
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = true;
		// Resets the career time value once the result has been decided.
		CGUserCareer.time = 0;
		
		bDrawParent = false;
		
			
		// when we enter screen
		SetTransition( eTransitionType_None, eTransitionType_Black, 300);
	}
	
	public void onFocusBack()
	{
		super.onFocusBack();
		// When this screen regains focus, game mode is reapplied after the base handling.
		ApplicationData.setGameMode();
	}
	
	public void drawBackground()
	{
		Graphic2D.ClearScreen( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	//too keyboard events
	public void	onBack()					
	{
		// Exit leaves the game inactive and unpaused and queues LoadingMenuScreen(true).
		UIScreen.SetNextScreen( new LoadingMenuScreen(true));
		
		readyForClose = true;
		StartAnimationOut();
		StartTransitionOut();
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
	}	
	
	public void onUpdate( int deltaTimeInMs )
	{
		super.onUpdate( deltaTimeInMs);
	}	

	public boolean onTouchUpAction( int nID )
	{
		boolean bResult = true;
		
		if( nID == ID_BUTTON_EXIT )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			onBack();
		}
		else if( nID == ID_BUTTON_RETRY )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			ApplicationData.setMainMenuMode();	
		        
	        CGEngine.m_bGameActive = false;
	        CGEngine.m_bPause = false;	            
          	// Chooses the next level from RandSync and adds one to the drawn value.
          	CGEngine.m_nCurrentLevel = RandSync.nextInt(CGEngine.eLevelsPerWorld) + 1;
			// With m_nCurrentMode 1 this increments started entry 0, which StatsScreen reads for
			// page 5 through index-5, so each retry counts as a new start.
			CGUserCareer.m_nStartedCounter[CGEngine.m_nCurrentMode-1]++;
	        
			setParent( null);
	        UIScreen.SetNextScreen( new LoadingScreen());
			
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
		else
		{
			bResult = false;
		}
		
		return bResult;
	}
}
