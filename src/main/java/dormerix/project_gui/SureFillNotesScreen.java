/*
 * A modal yes/no dialog over the game that asks before filling in notes across the board. The
 * constructor records the current pause flag, forces pause on and shows the prompt. Yes calls
 * Board.FillAllNotes and then closes. No closes straight away. Both paths go through onBack, which
 * marks the game active and unpaused again.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.Board;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SureFillNotesScreen extends UIScreen {
	
	/**
	 * Holds CGEngine.m_bPause as read at construction, before this dialog sets it to true.
	 */
	private boolean m_bWasPause;	
	protected static final int ID_STATIC_TEXT					= 60;
	protected static final int ID_BUTTON_YES					= 61;
	protected static final int ID_BUTTON_NO						= 63;
	
	public  SureFillNotesScreen()
	{
		loadFromFile( "/yesno_view.lrs" );

		m_bWasPause = CGEngine.m_bPause;
		CGEngine.m_bPause = true;
		
		m_nModalScreen = 1;
		// The parent stays visible behind the dialog, under the full-screen colour fill done in
		// drawBackground.
		bDrawParent = true;
				
		((UIStaticText)findByID( ID_STATIC_TEXT)).setFontSize( 35.0f);
		((UIStaticText)findByID( ID_STATIC_TEXT)).setText(  ApplicationData.lp.getTranslatedString(Options.languageID , "TID_SURE_FILLALL"));
		((UIStaticText)findByID( ID_STATIC_TEXT)).setAlignment( 3 );
		
		// when we enter screen
		SetTransition( eTransitionType_None, eTransitionType_Black, 300);
	}
	
	public void drawBackground()
	{
		Graphic2D.ClearScreen( 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
	
	//too keyboard events
	public void	onBack()					
	{
		UIScreen.SetNextScreen( null);
		
		// Whichever button was pressed, closing the dialog reactivates the game and clears the
		// pause.
		CGEngine.m_bGameActive = true;
		CGEngine.m_bPause = false;
		
		readyForClose = true;
		StartAnimationOut();

		
		if(!m_bWasPause) {
			CGEngine.m_bPause = false;
		}
	}			

	public boolean onTouchUpAction( int nID )
	{
		boolean bResult = true;
		
		if( nID == ID_BUTTON_YES )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			// The board is filled before onBack runs, so the change is in place when play
			// continues.
			Board.FillAllNotes();
			
			onBack();
		}
		else if( nID == ID_BUTTON_NO )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			
			onBack();
		}
		else
		{
			bResult = false;
		}
		
		return bResult;
	}

}
