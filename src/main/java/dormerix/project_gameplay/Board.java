/*
 * Holds the 9x9 number-puzzle state and drives play: it loads a puzzle and solution from a text
 * file, lays out cells and buttons, handles touches, undo, hints and notes, and detects a win.
 * Initialize loads textures once, and Reset then rebuilds the undo stack, grid and buttons and
 * selects a cell. Select is the hub: every touch ends in it, and it recomputes highlights, invalid
 * flags, digit counts and button states, then checks for a win. Save and Load copy the board to
 * and from CGUserCareer's flat arrays.
 */
package dormerix.project_gameplay;

import dormerix.core.TouchCommand;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.TutorialScreen;
import dormerix.system.FileManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class Board
{
	/**
	 * Vertical centre of the board on the 480x800 layout; the board is centred at x 240.
	 */
	final static int boardPosY = 330;
	final static int buttonsPosY = 690;

	static CGTexture bgTexture = null;
	static CGTexture overlayTexture = null;

	public static Cell cell[][] = new Cell[9][9];
	/**
	 * Empty until CreateButtons fills 13 entries: index 0 has id 0, indices 1–9 have their own
	 * digit as id, and 10–12 have ids -1 to -3.
	 */
	public static Button button[] = {};
	/**
	 * Undo stack of Move snapshots, with the newest at the end.
	 */
	static Vector moves = null;

	/**
	 * Count of cells holding each value 0–9, rebuilt on every Select.
	 */
	static int usedNumbers[] = new int[10];
	/**
	 * Seconds since the last cell touch, used to detect a double tap within 0.3 s.
	 */
	static float currSelectionTime;
	
	public static boolean renderSelectFrame = true;
	
	public static int hintsUsed = 0;
	/**
	 * Counts elapsed seconds up in normal mode and remaining seconds down in timed modes.
	 */
	public static float timerTotal;
	
	public static void Initialize()
	{
		bgTexture = TextureManager.CreateTexture("/gameplay/"+CGEngine.m_nCurrentGalaxy+"/background.png");
		overlayTexture = TextureManager.CreateTexture("/gameplay/"+CGEngine.m_nCurrentGalaxy+"/overlay.png");
		
		Cell.Initialize();
		Button.Initialize();
	}
	
	public static void Reset()
	{
		moves = new Vector();
		timerTotal = 0;
		hintsUsed = 0;
		Cell.selected = null;
		
		CreateGrid();
		CreateButtons();		
		SelectFirst();
	}

	/**
	 * Solution digits by [row][column], overwritten by LoadFromFile.
	 */
	static int[][] grid =
	{
		{1, 2, 3, 4, 5, 6, 7, 8, 9},
		{4, 5, 6, 7, 8, 9, 1, 2, 3},
		{7, 8, 9, 1, 2, 3, 4, 5, 6},
	    
		{2, 3, 4, 5, 6, 7, 8, 9, 1},
		{5, 6, 7, 8, 9, 1, 2, 3, 4},
		{8, 9, 1, 2, 3, 4, 5, 6, 7},
	    
		{3, 4, 5, 6, 7, 8, 9, 1, 2},
		{6, 7, 8, 9, 1, 2, 3, 4, 5},
		{9, 1, 2, 3, 4, 5, 6, 7, 8}
	};
	/**
	 * Clue values by [row][column]: a copy of the solution digit for a clue, 0 for a blank.
	 */
	static int[][] given =
	{
		{1, 2, 3, 4, 5, 6, 7, 8, 9},
		{4, 5, 6, 7, 8, 9, 1, 2, 3},
		{7, 8, 9, 1, 2, 3, 4, 5, 6},
	
		{2, 3, 4, 5, 6, 7, 8, 9, 1},
		{5, 6, 7, 8, 9, 1, 2, 3, 4},
		{8, 9, 1, 2, 3, 4, 5, 6, 7},
	
		{3, 4, 5, 6, 7, 8, 9, 1, 2},
		{6, 7, 8, 9, 1, 2, 3, 4, 5},
		{9, 1, 2, 3, 4, 5, 6, 7, 8}
	};
	
	public static void LoadFromFile(String szFileNameTXT)
	{
	    Vector read_lines = new Vector();
	    int i;
	    try
	    {
	    	
	        // If neither the plain file nor the URL file opens, the method returns and leaves grid
	        // and given as they were.
	        InputStream file = FileManager.OpenFile(szFileNameTXT);
	        
	        if(file == null) // Check if the file is bundled as a url file
	        {
	            file = FileManager.OpenURLFile(szFileNameTXT);            
	        }
	        
	        if(file == null) return;
	
			char buff;
	        StringBuffer str = new StringBuffer();
			int charsRead = 0;
														
			while((charsRead = file.read()) != -1)
			{
				// Each byte becomes one char, so the text is read as single-byte characters.
				buff = (char)charsRead;
				str.append(buff);
			}
			file.close();
			
			StringBuffer lineText = new StringBuffer();
	        int nLength = str.length();
	        
	        for(i = 0; i < nLength; i++)
	        {
	            char c = str.charAt(i);
	            if( c == '\r' || c == '\n' )
	            {
	            	String szToken = lineText.toString();
	            	read_lines.addElement(szToken);
	            	// StringBuffer.delete clamps its end to the buffer's length, so this empties
	            	// the line buffer.
	            	lineText.delete(0, str.length());	                
	                // Skips the character after a line break, which consumes the second half of a
	                // "\r\n" pair.
	                i++;
	            }
	
	            else
	            {
	            	lineText.append(c);
	            }
	        }
	
	        // Keeps a last line that has no trailing line break.
	        if( lineText.length() > 0 )
	        {
	        	String szToken = lineText.toString();
	            read_lines.addElement(szToken);
	            lineText.delete(0, str.length());	            
	        }
	    }
	
	    catch(IOException e)
	    {
	    	 System.out.println("Error1 scenario reading");
	         e.printStackTrace();
	         return;
	    }
	
	    // process file
	    int line = (CGEngine.m_nCurrentLevel - 1) * 2;
	
	    String szGrid = (String)read_lines.elementAt(line+1);
	    for(i = 0; i < szGrid.length(); i++)
	    {
	        // Subtracting 48 turns '0'–'9' into 0–9, and index i maps to row i/9, column i%9; for
	        // example, i = 40 goes to [4][4].
	        grid[i/9][i%9] = szGrid.charAt(i) - 48;
	    }
	
	    String szGiven = (String)read_lines.elementAt(line);
	    for(i = 0; i < szGiven.length(); i++)
	    {
	        // A '.' marks a blank. Any other character takes the solution digit, so the digits on
	        // the mask line are not read.
	        if(szGiven.charAt(i) == '.') given[i/9][i%9] = 0;
	        else given[i/9][i%9] = grid[i/9][i%9];
	    }
	}

	
	/**
	 * Enables buttons 11 and 12 and selects the first non-clue cell in row-major order.
	 */
	public static void SelectFirst()
	{
		renderSelectFrame = true;
		
		button[11].isInactive = false;
		button[12].isInactive = false;
		
		for(int i = 0; i < 9; i++){
			for(int j = 0; j < 9; j++){
				if(!cell[i][j].isGiven){
					Select(i, j);
					return;
				}
			}
		}
	}
	
	/**
	 * Pushes a snapshot of the selected cell's value, notes and note flag.
	 */
	public static void NextMove()
	{
		Move move = new Move(Cell.selected);
		moves.add(move);
	}
	
	public static void UndoMove()
	{
		if(!moves.isEmpty()){
			Move move = (Move)moves.remove(moves.size()-1);
			// Select is called once to move the selection before the restore and again afterwards,
			// so highlights, invalid flags and buttons reflect the restored state.
			Select(move.r, move.c);
			Cell.selected.val = move.val;
			for(int i = 0; i < move.note.length; i++){
				Cell.selected.note[i] = move.note[i];
			}
			Cell.selected.isNote = move.isNote;
			
			Select(move.r, move.c);
		}
	}
	
	public static boolean CanUndo()
	{
		return !moves.isEmpty() && !CGEngine.m_bGameOver;
	}

	static void CreateButtons()
	{
		button = new Button[1+9+3];
		button[0]  = new Button(91.5f, 739.5f, 0);
		button[10] = new Button(91.5f, 640.5f, -1);
		button[11] = new Button(388.5f, 640.5f, -2);
		button[12] = new Button(388.5f, 739.5f, -3);
	    for(int j = 1; j < 4; j++){
    		// Digit buttons form a keypad: columns at x 174, 240 and 306, rows at y 624, 690 and
    		// 756, with 1–3 on top.
    		float xPos = 240 + ((j-2)*66);
	    	float yPos = buttonsPosY - 66;	    	
	    	button[j] = new Button(xPos, yPos, j);
	    	yPos = buttonsPosY;
	    	button[j+3] = new Button(xPos, yPos, j+3);
	    	yPos = buttonsPosY + 66;
	    	button[j+6] = new Button(xPos, yPos, j+6);
	    }
	}
	
	static void CreateGrid()
	{
		// The file name is the difficulty number, so difficulty 2 reads "2.txt".
		LoadFromFile(CGEngine.m_nCurrentDifficulty+".txt");
		
	    for(int i = 0; i < 9; i++)
	    {
	    	// Cells are 52 px apart around (240, boardPosY), and the outer thirds shift 2 px
	    	// outward to open gaps between 3x3 blocks; row 0 sits at y 120 and row 8 at y 540.
	    	int yPos = (i-4)*52 + boardPosY;
	    	if(i<3) yPos -= 2;
	    	if(i>5) yPos += 2;
	        for(int j = 0; j < 9; j++)
	        {
		    	int xPos = (j-4)*52 + 240;
		    	if(j<3) xPos -= 2;
		    	if(j>5) xPos += 2;
	        	cell[i][j] = new Cell(xPos, yPos, i, j);	            
	        }
	    }
		
		// A fresh puzzle is built when no saved time remains or TutorialScreen.toMenu is set;
		// otherwise Load restores the saved board.
		if(CGUserCareer.time <= 0 || TutorialScreen.toMenu){
			for(int i = 0; i < 9; i++){
				for(int j = 0; j < 9; j++){
					// Difficulty 0 also reveals cells where (i + j) % 4 == 0, such as (1,3) and
					// (2,2). The second argument grows by 0.2 per row and 0.02 per column.
					if(given[i][j] > 0 || 
							CGEngine.m_nCurrentDifficulty == 0 && (i + j) % 4 == 0)
				    {
				    	cell[i][j].SetGiven(grid[i][j], i * 0.2f + j * 0.02f);
				    }
				}
			}
			
		    // Timed modes start their countdown at 600, 1200, 1800 or 3600 seconds; normal mode
		    // keeps the 0 set by Reset.
		    if(CGEngine.m_nCurrentMode == CGEngine.eModeTimed10) timerTotal = 600;
		    else if(CGEngine.m_nCurrentMode == CGEngine.eModeTimed20) timerTotal = 1200;
		    else if(CGEngine.m_nCurrentMode == CGEngine.eModeTimed30) timerTotal = 1800;
		    else if(CGEngine.m_nCurrentMode == CGEngine.eModeTimed60) timerTotal = 3600;
		}
	    else Load();
	}
	
	/**
	 * Uses the same flat layout as Save: cell index i*9+j, with ten note slots per cell at
	 * (i*9+j)*10+k.
	 */
	static void Load()
	{
		timerTotal = CGUserCareer.time;
		
		for(int i = 0; i < 9; i++){
			for(int j = 0; j < 9; j++){
				cell[i][j].val = CGUserCareer.val[i*9+j];
				for(int k = 0; k < 10; k++){
					cell[i][j].note[k] = CGUserCareer.note[(i*9+j)*10+k];
				}
				cell[i][j].isGiven = CGUserCareer.isGiven[i*9+j];
				cell[i][j].isNote = CGUserCareer.isNote[i*9+j];
			}
		}
		
		hintsUsed = CGUserCareer.hintsUsed;
	}
	
	public static void Save()
	{
		// The timer is stored truncated to whole seconds.
		CGUserCareer.time = (int)timerTotal;
		CGUserCareer.diff = CGEngine.m_nCurrentDifficulty;
		CGUserCareer.mode = CGEngine.m_nCurrentMode;
		CGUserCareer.level = CGEngine.m_nCurrentLevel;
		
		for(int i = 0; i < 9; i++){
			for(int j = 0; j < 9; j++){
				CGUserCareer.val[i*9+j] = cell[i][j].val;
				for(int k = 0; k < 10; k++){
					CGUserCareer.note[(i*9+j)*10+k] = cell[i][j].note[k];
				}
				CGUserCareer.isGiven[i*9+j] = cell[i][j].isGiven;
				CGUserCareer.isNote[i*9+j] = cell[i][j].isNote;
			}
		}
		
		CGUserCareer.hintsUsed = hintsUsed;
	}
	
	public static void UpdateAll(int nDeltaTimeInMs)
	{
		if(!CGEngine.m_bGameOver){
			if(CGEngine.m_nCurrentMode == CGEngine.eModeNormal) timerTotal += nDeltaTimeInMs/1000f;
			else{
				timerTotal -= nDeltaTimeInMs/1000f;
				// Once the countdown passes zero it is clamped to 0 and the loss event fires.
				if(timerTotal < 0){
					timerTotal = 0;
					CGEngine.EventLost(false);
				}
			}			
			currSelectionTime += nDeltaTimeInMs/1000f;
			
			for(int i = 0; i < 9; i++){
				for(int j = 0; j < 9; j++){
					cell[i][j].Update(nDeltaTimeInMs);
				}
			}
			
			Button.Update(nDeltaTimeInMs);
		}
	}

	/**
	 * A value of 0 is never invalid. With checkSolution set, any mismatch with grid counts as
	 * invalid. Otherwise a value is invalid when another cell in the same row, column or 3x3 box
	 * holds it; for r = 4 the box rows are 3 to 5.
	 */
	static boolean CheckInvalid(int val, int r, int c, boolean checkSolution)
	{
		if(val == 0) return false;
		if(checkSolution && val != grid[r][c]) return true;
		for(int i = 0; i < 9; i++){
			for(int j = 0; j < 9; j++){
				if(cell[i][j].val == 0 || cell[i][j] == cell[r][c]) continue;
				if(cell[i][j].val == val){
					if(i == r || j == c) return true;
					else if(i >= (r/3)*3 && i < (r/3+1)*3 &&
					j >= (c/3)*3 && j < (c/3+1)*3) return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Affects only empty cells, and clears the undo stack so undo cannot return to states from
	 * before the clear.
	 */
	public static void ClearAllNotes()
	{
		for(int i = 0; i < 9; i++){
			for(int j = 0; j < 9; j++){
				if(cell[i][j].val == 0){
					cell[i][j].ClearNotes();
					cell[i][j].isNote = false;
				}
			}
		}
		moves.clear();
	}
	
	public static void FillAllNotes()
	{
		for(int i = 0; i < 9; i++){
			for(int j = 0; j < 9; j++){
				if(cell[i][j].val == 0){
					cell[i][j].ClearNotes();
					cell[i][j].isNote = false;
					for(int k = 1; k < 10; k++){
						// Adds a note for each digit 1–9 that clashes with no row, column or box
						// value; the solution is not consulted.
						if(!CheckInvalid(k, i, j, false)){
							cell[i][j].AddNote(k);
							cell[i][j].isNote = true;
						}
					}
				}
			}
		}
		moves.clear();
	}
	
    public static void Hint()
    {
    	if(!Cell.selected.isGiven){
    		// Normal mode counts hints per difficulty, and other modes count at index 4 + mode.
    		if(CGEngine.m_nCurrentMode == CGEngine.eModeNormal) CGUserCareer.m_nHintsCounter[CGEngine.m_nCurrentDifficulty]++;
    		else CGUserCareer.m_nHintsCounter[4+CGEngine.m_nCurrentMode]++;
    		int r = Cell.selected.r;
    		int c = Cell.selected.c;
    		Cell.selected.SetGiven(grid[r][c]);
    		
    		CGSoundSystem.Play(CGSoundSystemEnums.eScore, false);
    		
    		hintsUsed++;    		
    		Select(r, c);
    		if(!moves.isEmpty()){
				// Iterates backwards so that removing an entry does not shift entries not yet
				// visited; this drops every undo step for the hinted cell.
				for(int i = moves.size()-1; i >= 0; i--){
					Move m = (Move)moves.elementAt(i); 
					if(m.r == r && m.c == c){
						moves.removeElementAt(i);
					}
				}
    		}
    	}
    }
    
    public static boolean CanHint()
    {
    	// Difficulties above 3 get no hints. Difficulty 0 is unlimited, and the others allow three
    	// hints, while hintsUsed is 0, 1 or 2.
    	return (!Cell.selected.isGiven) && (!CGEngine.m_bGameOver) &&
    		(CGEngine.m_nCurrentDifficulty <= 3) &&
    		((CGEngine.m_nCurrentDifficulty <= 0) || (hintsUsed <= 2));
    }
    
	public static void Select(int row, int column)// put visual Highlight for row/col/block/
	{
		if(Cell.selected != cell[row][column])
		{
			// On leaving a cell: note mode carries over to an empty target, a cell with no notes
			// leaves note mode, and an empty cell with exactly one note takes that note as its
			// value.
			if(Cell.selected != null){
				if(Cell.selected.isNote && cell[row][column].val == 0){
					cell[row][column].isNote = true;
				}
				if(Cell.selected.HaveAnyNote() == 0){
					Cell.selected.isNote = false;
				}
				else if(Cell.selected.val == 0){// has notes but no value
					if(Cell.selected.NumNotes() == 1)
					{// if only 1 note left -> set value
						Cell.selected.val = Cell.selected.HaveAnyNote();
						Cell.selected.isNote = false;
					}
					else Cell.selected.isNote = true;
				}
			}
			Cell.Select(cell[row][column]);
		}
		
		int i, j;
		for(i = 0; i < 10; i++){
			usedNumbers[i] = 0;
		}
		
		for(i = 0; i < 9; i++){
			for(j = 0; j < 9; j++){
				// Marks every cell sharing the selected cell's nonzero value.
				cell[i][j].SetSelected(cell[i][j].val > 0 &&
					Cell.selected.val > 0 && cell[i][j].val == Cell.selected.val);
				cell[i][j].highlight = (i == row || j == column ||
					(i >= (row/3)*3 && i < (row/3+1)*3 && j >= (column/3)*3 && j < (column/3+1)*3));
				// Difficulty 0 flags any digit that differs from the solution; other difficulties
				// flag only row, column or box clashes.
				cell[i][j].SetInvalid(CheckInvalid(cell[i][j].val, i, j,
					(CGEngine.m_nCurrentDifficulty == 0)));
				
				// Per-note clash marking applies only at difficulties 0 and 1.
				if(CGEngine.m_nCurrentDifficulty <= 1){
					for(int k = 1; k < 10; k++){
						cell[i][j].noteInvalid[k] = cell[i][j].HaveNote(k) && CheckInvalid(k, i, j, false);
					}
				}
				usedNumbers[cell[i][j].val]++;
			}
		}
		
		// On a clue cell, buttons 0–10 are disabled, except the button for the cell's own value.
		for(i = 0; i < 11; i++){
			button[i].isInactive = Cell.selected.isGiven;
		}
		if(Cell.selected.val > 0) button[Cell.selected.val].isInactive = false;
		
		if(Cell.selected.isNote){
			button[10].isSelected = true;
			for(i = 1; i < 10; i++){
				button[i].isSelected = Cell.selected.HaveNote(i);
			}
		}
		else{
			button[10].isSelected = false;
			for(i = 1; i < 10; i++){
				button[i].isSelected = (Cell.selected.val == i);
			}
		}
		// The win test runs on every Select and reads the invalid flags just recomputed above.
		if(gameEnded()){
			CGEngine.EventWin();
			CGDynamicObj.AddToCurrentDynamics("level_win", 240, boardPosY, 0);
			CGAchievements.CheckAchi();
		}
	}
	
	static void CheckParticles()
	{
		// Plays an effect on the selected cell. It then adds effects along its column, its row and
		// its 3x3 box, each only when every cell there matches the solution; the box loop returns
		// at the first mismatch.
		if(Cell.selected == null || Cell.selected.isGiven) return;
		int r = Cell.selected.r;
		int c = Cell.selected.c;
		int i, j;

		CGDynamicObj.AddToCurrentDynamics("item_collect", cell[r][c].x, cell[r][c].y, 0);
		CGSoundSystem.Play(CGSoundSystemEnums.eScore, false);

		for(i = 0; i < 9; i++){
			if(cell[i][c].val != grid[i][c]) break;
				if(i == 8){
					for(j = 0; j < 9; j++){
						if(j!=r)
						CGDynamicObj.AddToCurrentDynamics("item_collect", cell[j][c].x, cell[j][c].y, 0);
					}
				}
		}
		for(i = 0; i < 9; i++){
			if(cell[r][i].val != grid[r][i]) break;
				if(i == 8){
					for(j = 0; j < 9; j++){
						if(j != c)
						CGDynamicObj.AddToCurrentDynamics("item_collect", cell[r][j].x, cell[r][j].y, 0);
					}
				}
		}
		for(i = (r/3)*3; i < (r/3+1)*3; i++){
			for(j = (c/3)*3; j < (c/3+1)*3; j++){
				if(cell[i][j].val != grid[i][j]) return;
					if(i == (r/3+1)*3-1 && j == (c/3+1)*3-1){
						for(i = (r/3)*3; i < (r/3+1)*3; i++){
							for(j = (c/3)*3; j < (c/3+1)*3; j++){
								if(i != r || j != c)
								CGDynamicObj.AddToCurrentDynamics("item_collect", cell[i][j].x, cell[i][j].y, 0);
							}
						}
					}
			}
		}
	}
	
	public static void onTouchAction(TouchCommand cmd)
	{
		if(CGEngine.m_bGameOver || CGEngine.m_bPause) return;
		
		// Converts screen coordinates to the 480x800 layout by removing the offset and dividing by
		// the scale.
		int x = (int)((cmd.areaX - CGEngineRenderer.m_fScreenOffsetX)/CGEngine.m_fEngineScale);
		int y = (int)((cmd.areaY - CGEngineRenderer.m_fScreenOffsetY)/CGEngine.m_fEngineScale);
		
		if(cmd.onPressed == 1)
		{
			for(int i = 0; i < 9; i++){
				for(int j = 0; j < 9; j++){
					if(cell[i][j].CanSelect(x, y))
					{
						// Touching the selected non-clue cell again within 0.3 s also triggers
						// button 0.
						if(Cell.selected == cell[i][j]){
							if(currSelectionTime < 0.3f){
								if(!Cell.selected.isGiven) button[0].Select();
							}
						}
						currSelectionTime = 0;
						Select(i, j);
						return;
					}
				}
			}
			for(int i = 0; i < button.length; i++){
				if(button[i].CanSelect(x, y))
				{
					button[i].Select();
					// Re-running Select on the current cell refreshes the board after the button
					// acts.
					Select(Cell.selected.r, Cell.selected.c);
					return;
				}
			}
		}
	}
	
	public static boolean gameEnded()
	{
		for(int i = 0; i < 9; i++){
			for(int j = 0; j < 9; j++){
				if(cell[i][j].val == 0 || cell[i][j].isInvalid){
					return false;
				}
			}
		}
		return true;
	}
	
	static class Move
	{
		int r, c;
		boolean[] note;
		int val;
		boolean isNote;
		
		Move(Cell toSave)
		{
			r = toSave.r;
			c = toSave.c;
			val = toSave.val;
			// Copies the notes into a new array so that later edits to the cell do not change the
			// snapshot.
			note = new boolean[10];
			for(int i = 0; i < note.length; i++){
				note[i] = toSave.note[i];
			}
			isNote = toSave.isNote;
		}
	}
	
	public static void RenderBG()
	{
		final float fScale = 1.25f;
		
		// Fills the 480x800 layout around its centre (240, 400) at scale 1.25.
		CGEngineRenderer.RenderTexture(bgTexture, 240, 400, 480, 800, fScale);
	}
	
	public static void RenderOverlay()
	{
		CGEngineRenderer.RenderTexture(overlayTexture, 240, boardPosY, 540, 540);
	}
	
	public static void RenderAll()
	{		
		RenderBG();
		
		for(int i = 0; i < 9; i++){
			for(int j = 0; j < 9; j++){
				cell[i][j].Render();
			}
		}
		
		// The overlay goes over the cells, and the selection frame and buttons are drawn on top of
		// it.
		RenderOverlay();
	    
	    if(renderSelectFrame) Cell.RenderSelect();
	    
	    for(int i = 0; i < button.length; i++){
			button[i].Render();
		}		
	}
}
