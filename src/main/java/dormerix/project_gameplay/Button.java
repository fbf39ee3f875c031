/*
 * Draws and handles presses for the puzzle's input buttons: digit buttons 1 to 9, and tool buttons
 * with values 0, -1, -2 and -3 that erase, toggle note mode, fill notes and clear notes.
 * Initialize loads the textures into static fields shared by all buttons, and it must run before
 * Render. A tap is tested with CanSelect. Select then edits Cell.selected, calling Board.NextMove
 * before each change, or passes fill and clear to the current HudScreen. Select also restarts
 * shared flash timers, which the static Update advances and Render reads to pick a pressed or idle
 * image.
 */
package dormerix.project_gameplay;

import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gui.HudScreen;

public class Button {

	/**
	 * Side of the square hit box used by CanSelect and the drawn size of digit buttons; tool
	 * buttons are drawn at cellSizeBig instead.
	 */
	static final int cellSize = 62;
	static final int cellSizeBig = 95;
	static final int numberSize = 50;
	static final int numberSmallSize = 16;

	static CGTexture[] numTexture = null;
	static CGTexture[] numSmallTexture = null;
	
	static CGTexture inactiveTexture = null;
	static CGTexture selectedTexture = null;
	static CGTexture defaultTexture = null;
	static CGTexture noteOnTexture = null;
	static CGTexture noteOffTexture = null;
	static CGTexture noteInactiveTexture = null;
	static CGTexture rubberOnTexture = null;
	static CGTexture rubberOffTexture = null;
	static CGTexture rubberInactiveTexture = null;
	static CGTexture invalidSmallTexture = null;

	static CGTexture clearNotesOnTexture;
	static CGTexture clearNotesOffTexture;
	static CGTexture clearNotesInactiveTexture;
	
	static CGTexture fillNotesOnTexture;
	static CGTexture fillNotesOffTexture;
	static CGTexture fillNotesInactiveTexture;
	
	/**
	 * Seconds since the matching button was last pressed. Starting at 1 keeps each button on its
	 * idle image until its first press.
	 */
	static float rubberTimer = 1f;
	static float clearNotesTimer = 1f;
	static float fillNotesTimer = 1f;
	
	/**
	 * Every path is built from the current galaxy number, so this must run again after
	 * m_nCurrentGalaxy changes for the buttons to show that galaxy's images.
	 */
	public static void Initialize()
	{
		numTexture = new CGTexture[10];
		numSmallTexture = new CGTexture[10];
		for( int i = 0 ; i < 10 ; i++ )
		{
			numTexture[i] = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/number_"+i+".png" );
			numSmallTexture[i] = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/number_"+i+"s.png" );
		}
		
		inactiveTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/button_number_g.png" );
		selectedTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/button_number_s.png" );
		defaultTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/button_number.png" );
		
		noteOnTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/b_notes_s.png" );
		noteOffTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/b_notes.png" );
		noteInactiveTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/b_notes_g.png" );

		rubberOnTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/b_erase_s.png" );
		rubberOffTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/b_erase.png" );
		rubberInactiveTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/b_erase_g.png" );
		
		invalidSmallTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/invalid_s.png" );

		clearNotesOnTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/b_clean_s.png" );
		clearNotesOffTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/b_clean.png" );
		clearNotesInactiveTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/b_clean_g.png" );
		
		fillNotesOnTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/b_fill_s.png" );
		fillNotesOffTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/b_fill.png" );
		fillNotesInactiveTexture = TextureManager.CreateTexture( "/gameplay/"+CGEngine.m_nCurrentGalaxy+"/b_fill_g.png" );

	}

	float x;
	float y;
	int val;

	public boolean isSelected;
	public boolean isInactive;
	
	public Button( float posX, float posY, int value )
	{
		x = posX;
		y = posY;
		
		val = value;
	}
	
	/**
	 * Inclusive square test with a half-width of cellSize/2 = 31: a button at x = 100 accepts posX
	 * from 69 to 131.
	 */
	public boolean CanSelect( int posX, int posY )
	{
		return ( posX >= x - cellSize/2f && posX <= x + cellSize/2f &&
				posY >= y - cellSize/2f && posY <= y + cellSize/2f ) ;
	}
	
	public void Select()
	{
		if( !isInactive)
		{
			// Digit and value-0 buttons leave given cells untouched, while the negative tool
			// buttons act on any selected cell. Cell.selected must be non-null here.
			if( ( val < 0 || !Cell.selected.isGiven ) )
			{
				if( val == -1 )
				{
					// Leaving note mode sets the value to HaveAnyNote()'s result, and a move is
					// recorded only when that result is above 0.
					if( Cell.selected.isNote )
					{
						if( Cell.selected.HaveAnyNote() > 0  )
							Board.NextMove();
						Cell.selected.SetValue( Cell.selected.HaveAnyNote() );
						Cell.selected.isNote = false;
					}
					else
					{
						// Entering note mode keeps the current value as a note and empties the
						// cell, so a cell showing 7 ends up empty with 7 among its notes.
						if( Cell.selected.val > 0 )
							Board.NextMove();
						Cell.selected.AddNote( Cell.selected.val );
						Cell.selected.SetValue( 0 );
						Cell.selected.isNote = true;
					}
				}
				else if( val == -2 )
				{
					((HudScreen)UIScreen.GetCurrentScreen()).FillNotes();
				}
				else if( val == -3 )
				{
					((HudScreen)UIScreen.GetCurrentScreen()).CleanNotes();
				}
				else
				{
					if( Cell.selected.isNote )
					{
						// In note mode the value-0 button wipes all notes, recording a move only
						// when there were any.
						if( val == 0 )
						{
							if( Cell.selected.HaveAnyNote() > 0  )
							{
								Board.NextMove();
								Cell.selected.ClearNotes();
							}
						}
						else
						{
							if( Cell.selected.HaveNote( val ) )
							{
								Board.NextMove();
								Cell.selected.RemoveNote( val );
							}
							else
							{
								Board.NextMove();
								Cell.selected.AddNote( val );
							}
						}
					}
					else if( val != Cell.selected.val )
					{
						// In value mode a different digit, or 0 against a filled cell, replaces
						// the value and drops the notes: pressing 3 on a cell holding 5 leaves 3.
						Board.NextMove();
						Cell.selected.SetValue( val );
						Cell.selected.ClearNotes();
					}
					else if( val > 0 )
					{
						// Pressing the digit the cell already holds empties it, so one button
						// toggles a value on and off. Value 0 on an empty cell does nothing.
						Board.NextMove();
						Cell.selected.SetValue( 0 );
						Cell.selected.ClearNotes();
					}
				}
				
				// This runs whenever the guards above passed, even if no edit happened, so every
				// accepted press flashes.
				if( val == 0 )
				{
					rubberTimer = 0f;
				}
				if( val == -2 )
				{
					fillNotesTimer = 0f;
				}
				if( val == -3 )
				{
					clearNotesTimer = 0f;
				}
			}
		}
	}
	
	/**
	 * Converts milliseconds to seconds for all three shared timers; a 16 ms frame adds 0.016.
	 */
	public static void Update( int nDeltaTimeInMs )
	{
		rubberTimer += nDeltaTimeInMs/1000f;
		fillNotesTimer += nDeltaTimeInMs/1000f;
		clearNotesTimer += nDeltaTimeInMs/1000f;
	}
	
	public void Render()
	{
		// For digits, the background follows the priority inactive, then selected, then default,
		// and the digit glyph is drawn over whichever was chosen.
		if( val > 0 )
		{
			if( isInactive )
			{
				CGEngineRenderer.RenderTexture( inactiveTexture, x, y, cellSize, cellSize );
			}
			else if( isSelected )
			{
				CGEngineRenderer.RenderTexture( selectedTexture, x, y, cellSize, cellSize );
			}
			else
			{
				CGEngineRenderer.RenderTexture( defaultTexture, x, y, cellSize, cellSize );

				// Only the default state shows the badge. With usedNumbers[val] at 6 the badge
				// shows 9 - 6 = 3; at exactly 9 nothing is drawn, and above 9 the invalid mark
				// appears.
				if( Board.usedNumbers[val] < 9 )
					CGEngineRenderer.RenderTexture( numSmallTexture[9-Board.usedNumbers[val]], x+cellSize/3.5f, y-cellSize/3.5f, numberSmallSize, numberSmallSize );
				else if( Board.usedNumbers[val] > 9 )
					CGEngineRenderer.RenderTexture( invalidSmallTexture, x+cellSize/3.5f, y-cellSize/3.5f, numberSmallSize, numberSmallSize );
			}
			CGEngineRenderer.RenderTexture( numTexture[val], x, y, numberSize, numberSize );
		}
		else if( val == 0 )
		{
			// The value-0 button keeps its pressed image for half a second after Select restarts
			// rubberTimer.
			if( isInactive )
				CGEngineRenderer.RenderTexture( rubberInactiveTexture, x, y, cellSizeBig, cellSizeBig );
			else if( rubberTimer < 0.5f )
				CGEngineRenderer.RenderTexture( rubberOnTexture, x, y, cellSizeBig, cellSizeBig );
			else
				CGEngineRenderer.RenderTexture( rubberOffTexture, x, y, cellSizeBig, cellSizeBig );
		}
		else if( val == -1 )
		{
			// The note button follows isSelected, which is set outside this class, rather than a
			// timer.
			if( isInactive )
				CGEngineRenderer.RenderTexture( noteInactiveTexture, x, y, cellSizeBig, cellSizeBig );
			else if( isSelected )
				CGEngineRenderer.RenderTexture( noteOnTexture, x, y, cellSizeBig, cellSizeBig );
			else
				CGEngineRenderer.RenderTexture( noteOffTexture, x, y, cellSizeBig, cellSizeBig );
		}
		else if( val == -2 )
		{
			// Fill and clear flash for only 0.1 s after a press, against 0.5 s for the value-0
			// button.
			if( isInactive )
				CGEngineRenderer.RenderTexture( fillNotesInactiveTexture, x, y, cellSizeBig, cellSizeBig );
			else if( fillNotesTimer < 0.1f )
				CGEngineRenderer.RenderTexture( fillNotesOnTexture, x, y, cellSizeBig, cellSizeBig );
			else
				CGEngineRenderer.RenderTexture( fillNotesOffTexture, x, y, cellSizeBig, cellSizeBig );

		}
		else if( val == -3 )
		{
			if( isInactive )
				CGEngineRenderer.RenderTexture( clearNotesInactiveTexture, x, y, cellSizeBig, cellSizeBig );
			else if( clearNotesTimer < 0.1f )
				CGEngineRenderer.RenderTexture( clearNotesOnTexture, x, y, cellSizeBig, cellSizeBig );
			else
				CGEngineRenderer.RenderTexture( clearNotesOffTexture, x, y, cellSizeBig, cellSizeBig );

		}
	}
}
