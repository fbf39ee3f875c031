/*
 * Runs a seven-step tutorial over the game board. The constructor pauses the game, blanks and
 * unhighlights every cell, hides the arrows and makes all board buttons inactive. Each Next press
 * alternates between a text phase, where the text image and tutorial string are shown, and a demo
 * phase, where they are hidden and cells or arrows are shown. The step counter advances on
 * entering a text phase. At step 7, Next ends the tutorial and goes to the HUD or the menu. Skip
 * or back opens SkipTutorialScreen with this screen as its parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.Board;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Cell;
import dormerix.system.Options;

public class TutorialScreen extends UIScreen {
	/**
	 * When true, finishing leads to the menu loading screen instead of the game. It is reset to
	 * false once used.
	 */
	public static boolean toMenu = false;
	public static final int ID_BUTTON_SKIP					= 100;
	public static final int ID_BUTTON_NEXT					= 101;
	public static final int ID_IMG_TEXT						= 10;
	public static final int ID_IMG_ARROW_FIRST				= 120;
	protected static final int ID_STATIC_TEXT					= 160;
	/**
	 * The current step, from 1 to 7, appended to "TID_TUTORIAL_" to pick each text.
	 */
	int tutStep = 1;
	UIButton nextButton;
	UIStaticText tutText;
	
	/**
	 * Seconds since the screen opened or since Next was last pressed; onUpdate uses it to keep
	 * Next hidden briefly.
	 */
	float timer;
	
	public TutorialScreen() {
        super();
        loadFromFile( "/tutorial_view.lrs" );
        
        // when we enter screen
 		SetTransition( eTransitionType_Black, eTransitionType_None, 300);
 		m_nModalScreen = 0;
         
         nextButton = ((UIButton)findByID(ID_BUTTON_NEXT));
         tutText = ((UIStaticText)findByID(ID_STATIC_TEXT));
         tutText.setFontSize( 28.0f );
         tutText.setAlignment( 3 );
         tutText.setText(ApplicationData.lp.getTranslatedString(Options.languageID , "TID_TUTORIAL_" + tutStep));
         
         CGEngine.m_bPause = true;
         
         timer = 0.0f;
         // Hides the board's contents: every cell in the 9x9 grid is unhighlighted, drawn empty
         // and has its given timer zeroed, and every board button is marked inactive.
         Board.renderSelectFrame = false;
         
         for(int i = 0; i < 9; i++) {
         	for(int j = 0; j < 9; j++) {
         		Board.cell[i][j].highlight = false;
         		Board.cell[i][j].renderEmpty = true;
         		Board.cell[i][j].givenTimer = 0;
         	}
         }
         
         for(int i = 0; i < 4; i++) {
        	 findByID(ID_IMG_ARROW_FIRST+i).setVisible(false);
         }
         
         for(int i = 0; i < Board.button.length; i++) {
        	 Board.button[i].isInactive = true;
 		}
	}
	
	//too keyboard events
	public void	onBack()					
	{
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		UIScreen.SetNextScreen( new SkipTutorialScreen());
		
		// The parent is set after the skip dialog is queued so that it refers back to this
		// tutorial.
		UIScreen.GetNextScreen().setParent(this);
		
		readyForClose = true;
		StartAnimationOut();
	}	
	
	public void onExternalMethod( int nCommand )
	{
	}
	
	public boolean onTouchDownAction( int nID )
	{
		// Touch-down is never reported as handled; only touch-up drives the buttons.
		return false;
	}

	public boolean onTouchUpAction( int nID )
	{
		boolean bResult = true;
		
		if( nID == ID_BUTTON_SKIP ) {
			onBack();
		}
		else if( nID == ID_BUTTON_NEXT )
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			timer = 0;
			// At step 7 a single press finishes; there is no demo phase for it.
			if(tutStep == 7) {
	    		CGUserCareer.m_bTutorial = false;
	    		
	    		if(!toMenu) {
	    			// On the game path the cells are drawn again and the first cell is selected
	    			// before the HUD is queued.
	    			for(int i = 0; i < 9; i++) {
	    				for(int j = 0; j < 9; j++) {
	    					Board.cell[i][j].renderEmpty = false;
	    				}
	    			}
	    			Board.SelectFirst();
            		UIScreen.SetNextScreen( new HudScreen());
	    		} else {
	    			toMenu = false;
	    			UIScreen.SetNextScreen( new LoadingMenuScreen(true));
	    			CGEngine.m_bGameActive = false;
	    		}
 
	    		CGEngine.m_bPause = false;
	    		
        		readyForClose = true;
        		StartAnimationOut();
        	} else {
        		
	        	// An invisible text image means a demo phase just ended, so this press advances to
	        	// the next step's text. A visible image falls to the else branch, which starts
	        	// that step's demo.
	        	if(!findByID(ID_IMG_TEXT).getVisible()) {
	        		findByID(ID_IMG_TEXT).setVisible(true);
	        		
	        		tutStep++;
	        		tutText.setText(ApplicationData.lp.getTranslatedString(Options.languageID , "TID_TUTORIAL_"+tutStep)); 	
	        		
	        		for(int i = 0; i < 9; i++) {
	        			for(int j = 0; j < 9; j++) {
	        				Board.cell[i][j].highlight = false;
	        			}
	        		}
	        		for(int i = 0; i < 4; i++) {
	       			 findByID(ID_IMG_ARROW_FIRST+i).setVisible(false);
	       		 	}
	        		// Step 2 is where the board's cells first stop rendering as empty.
	        		if(tutStep == 2) {
	        			for(int i = 0; i < 9; i++) {
		        			for(int j = 0; j < 9; j++) {
		        				Board.cell[i][j].renderEmpty = false;
		        			}
    					}
	        		}

	        		
	        		// Undoes the step 6 demo by clearing its notes, leaving note mode and
	        		// disabling button 10 again. This assumes Cell.selected is set.
	        		Cell.selected.ClearNotes();
	        		Cell.selected.isNote = false;
	        		Board.button[10].isInactive = true;
	        	} else {
	        		
	        		findByID(ID_IMG_TEXT).setVisible(false);
	        		tutText.setText("");
	        		
	        		
	        		// Only steps 3 to 6 show a demo; the demo phase for steps 1 and 2 just hides
	        		// the text.
	        		if(tutStep==3) {
	        			for( int j = 0; j < 9; j++ ) {
	        				// Step 3 highlights cells [0][0..8] and shows the first arrow (ID
	        				// 120).
	        				Board.cell[0][j].highlight = true;
		        		}	
	        			findByID(ID_IMG_ARROW_FIRST).setVisible(true);
	        		} else if(tutStep==4) {
	        			for( int i = 0; i < 9; i++ ) {
	        				// Step 4 highlights cells [0..8][0] and shows arrow 121.
	        				Board.cell[i][0].highlight = true;
		        		}
	        			findByID(ID_IMG_ARROW_FIRST+1).setVisible(true);
	        		} else if(tutStep==5) {
	        			for( int i = 0; i < 3; i++ ) {
		        			for( int j = 0; j < 3; j++ ) {
		        				// Step 5 highlights the 3x3 block [0..2][0..2] and shows arrow
		        				// 122.
		        				Board.cell[i][j].highlight = true;
			        		}
		        		}
	        			findByID(ID_IMG_ARROW_FIRST+2).setVisible(true);
	        		} else if(tutStep==6) {
	        			
	        			// Step 6 enables only button 10 and puts notes 2, 6 and 7 on the selected
	        			// cell in note mode.
	        			Board.button[10].isInactive = false;
	        			findByID(ID_IMG_ARROW_FIRST+3).setVisible(true);
	        			
	        			Cell.selected.highlight = true;
	        			Cell.selected.isNote = true;
	        			
	        			Cell.selected.AddNote(2);
	        			Cell.selected.AddNote(6);
	        			Cell.selected.AddNote(7);
	        		}
	        	}       
        	}
		}
		else
		{
			bResult = false;
		}
		
		return bResult;
	}
	
	public void onUpdate( int deltaTimeInMs )
	{
		super.onUpdate( deltaTimeInMs);
		
		timer += (deltaTimeInMs / 1000.0f);
		// Example: at 16 ms per frame, timer first passes 0.5 after 32 frames (0.512 s), and only
		// then does Next appear.
		if(timer > 0.5f) {
			nextButton.setVisible(true);
		} else {
			nextButton.setVisible(false);
		}
		
	}
}
