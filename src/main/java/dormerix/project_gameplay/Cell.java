/*
 * Holds the state of one board cell (value, notes 1 to 9, and given, selected, invalid and
 * highlight flags) and draws it with textures that all cells share. Initialize must run before any
 * Render, because the static textures start out null. Update advances the timers that Render reads
 * to delay the selected and invalid overlays and the appearance of a given value. A single static
 * selected cell is tracked for the frame drawn by RenderSelect.
 */
package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;

public class Cell
{
	static final int cellSize = 50;
	static final int frameSize = 70;
	static final int numberSmallSize = 16;
	
	float x, y;
	int r, c;
	int val;
	/**
	 * Index 0 is cleared by ClearNotes but skipped by NumNotes, HaveAnyNote and Render, so notes
	 * in use are 1..9.
	 */
	boolean note[] = new boolean[10];
	public boolean noteInvalid[] = new boolean[10]; //note that should be highlighted as wrong
	public boolean isGiven; 			//cell with a given (fixed) value
	public boolean renderEmpty; 	//only the background (and highlight) is rendered
	public float givenTimer;  		//negative while the given value is still waiting to appear
	public boolean isNote;
	public boolean highlight;
	boolean isSelected, isInvalid;
	/**
	 * Seconds since isSelected or isInvalid last changed; SetSelected and SetInvalid reset them
	 * and Render compares them against a per-cell delay.
	 */
	float selectedTimer, invalidTimer;

	static CGTexture[] numTexture = null, numSmallTexture = null;
	static CGTexture selectedTexture = null, defaultTexture = null, invalidTexture = null, invalidSmallTexture = null,
			highlightTexture = null, givenTexture = null, frameTexture = null, frameNoteTexture = null;
	
	public static Cell selected; //on player touch

	public Cell(float x, float y, int r, int c)
	{
		this.x = x;
		this.y = y;
		this.r = r;
		this.c = c;
	}
	
	public static void Initialize() 
	{		
		numTexture = new CGTexture[10];
		numSmallTexture = new CGTexture[10];
		for(int i = 0; i < 10; i++) {
			// Paths use the value of CGEngine.m_nCurrentGalaxy at the time of this call, so a
			// later change has no effect on the textures until Initialize runs again.
			numTexture[i] = TextureManager.CreateTexture("/gameplay/" + CGEngine.m_nCurrentGalaxy + "/number_" + i + ".png");
			numSmallTexture[i] = TextureManager.CreateTexture("/gameplay/" + CGEngine.m_nCurrentGalaxy + "/number_" + i + "s.png");
		}
		selectedTexture = TextureManager.CreateTexture("/gameplay/" + CGEngine.m_nCurrentGalaxy + "/selected.png");
		defaultTexture = TextureManager.CreateTexture("/gameplay/" + CGEngine.m_nCurrentGalaxy + "/default.png");
		invalidTexture = TextureManager.CreateTexture("/gameplay/" + CGEngine.m_nCurrentGalaxy + "/invalid.png");
		invalidSmallTexture = TextureManager.CreateTexture("/gameplay/" + CGEngine.m_nCurrentGalaxy + "/invalid_s.png");
		highlightTexture = TextureManager.CreateTexture("/gameplay/" + CGEngine.m_nCurrentGalaxy + "/highlight.png");
		givenTexture = TextureManager.CreateTexture("/gameplay/" + CGEngine.m_nCurrentGalaxy + "/given.png");
		
		frameTexture = TextureManager.CreateTexture("/gameplay/" + CGEngine.m_nCurrentGalaxy + "/highlight_frame.png");
		frameNoteTexture = TextureManager.CreateTexture("/gameplay/" + CGEngine.m_nCurrentGalaxy + "/note_frame.png");
	}
	
	public void ClearNotes() {
		for(int i = 0; i < note.length; i++)
			note[i] = false;
	}
	
	/**
	 * value must be 0..9, otherwise the array access throws ArrayIndexOutOfBoundsException.
	 */
	public boolean HaveNote(int value) {
		return note[value];
	}
	
	public int NumNotes() {
		int val = 0;
		for(int i = 1; i < note.length; i++)
			if(note[i])
				val++;
		
		return val;
	}
	/**
	 * Returns the lowest note set, or 0 when there is none; for notes {4, 7} it returns 4.
	 */
	public int HaveAnyNote() {
		for(int i = 1; i < note.length; i++)
			if(note[i])
				return i;
		return 0;
	}
	
	public void AddNote(int value) {
		note[value] = true;
	}
	
	public void RemoveNote(int value) {
		if(HaveNote(value))
			note[value] = false;
	}
	
	/**
	 * The timer restarts only on a real change, so repeated SetSelected(true) calls don't restart
	 * the reveal delay.
	 */
	public void SetSelected(boolean val) {
		if(isSelected != val) {
			isSelected = val;
			selectedTimer = 0;
		}
	}
	public void SetInvalid(boolean val) {
		if(isInvalid != val) {
			isInvalid = val;
			invalidTimer = 0;
		}
	}
	public void SetGiven(int value) {
		SetGiven(value, 0);
		// With a zero timer Update never sees a negative givenTimer cross zero, so the effect is
		// spawned here instead.
		CGDynamicObj.AddToCurrentDynamics("item_collect", x, y, 0);
	}
	
	public void SetGiven(int value, float timer) {
		val = value;
		isGiven = true;
		isNote = false;
		// For example, timer 0.5 gives givenTimer -0.5; after 500 ms of Update calls it reaches 0
		// and the effect fires, and until then Render shows the default background and no digit.
		givenTimer = -timer;
	}
	
	public void SetValue(int value) {
		if(val != value) {
			val = value;
			
			// Board.CheckParticles runs only when a nonzero value is newly placed; clearing the
			// cell to 0 skips it.
			if(val != 0)
				Board.CheckParticles();
		}
	}
	
	public void Update(int nDeltaTimeInMs)
	{
		selectedTimer += nDeltaTimeInMs / 1000.f;
		invalidTimer += nDeltaTimeInMs / 1000.f;
		if(givenTimer < 0) {
			givenTimer += nDeltaTimeInMs / 1000.f;
			if(givenTimer >= 0) {
				CGDynamicObj.AddToCurrentDynamics("item_collect", x, y, 0);
			}
		}
	}
	
	public boolean CanSelect(int mx, int my) {
		// Square hit test of cellSize centred on (x, y) with inclusive edges; cellSize / 2 is the
		// integer 25, so x = 100 accepts mx from 75 to 125.
		return mx >= x - cellSize / 2 && mx <= x + cellSize / 2 && my >= y - cellSize / 2 && my <= y + cellSize / 2;
	}
	
	public static void Select(Cell cell) {
		selected = cell;
	}
	
	public void Render()
	{
		
		if(renderEmpty) {
			CGEngineRenderer.RenderTexture(defaultTexture, x, y, cellSize, cellSize);
			if(highlight) {
				CGEngineRenderer.RenderTexture(highlightTexture, x, y, cellSize, cellSize);
			}
		}		
		else {
			if(isGiven && givenTimer >= 0) {
				CGEngineRenderer.RenderTexture(givenTexture, x, y, cellSize, cellSize);
			}
			else
			{
				CGEngineRenderer.RenderTexture(defaultTexture, x, y, cellSize, cellSize);
			}
			
			if(highlight)
				CGEngineRenderer.RenderTexture(highlightTexture, x, y, cellSize, cellSize);
			
			if(isInvalid)
			{
				// Staggered delay: a cell at r = 2, c = 4 waits 0.2 + 0.05 = 0.25 s after the flag
				// is set. Invalid takes priority, so a cell that is both shows no selected
				// overlay.
				if(invalidTimer > c * 0.05f + r * 0.025f)
					CGEngineRenderer.RenderTexture(invalidTexture, x, y, cellSize, cellSize);
			}
			else {
				if(isSelected) {
					if(selectedTimer > c * 0.05f + r * 0.025f)
						CGEngineRenderer.RenderTexture(selectedTexture, x, y, cellSize, cellSize);
				}
			}
			
			if(isNote) {
				// Note i sits in a 3x3 layout at column (i-1)%3 and row (i-1)/3, each shifted by
				// -1..1 times cellSize/3 (about 16.7). Note 5 lands on (x, y) and note 1 on
				// (x-16.7, y-16.7). noteInvalid is drawn even when the note itself isn't set.
				for(int i = 1; i < note.length; i++) {
					if(note[i])
						CGEngineRenderer.RenderTexture(
								numSmallTexture[i], 
								x + ((i - 1) % 3 - 1) * cellSize / 3.0f, 
								y + ((i - 1) / 3 - 1) * cellSize / 3.0f, 
								numberSmallSize, numberSmallSize);
					if(noteInvalid[i]) {
						CGEngineRenderer.RenderTexture(
								invalidSmallTexture, 
								x + ((i - 1) % 3 - 1) * cellSize / 3.0f, 
								y + ((i - 1) / 3 - 1) * cellSize / 3.0f, 
								numberSmallSize, numberSmallSize);
					}
				}
			}
			else if(val > 0) {	
				// Hides the digit while a delayed given reveal is pending; cells never given keep
				// givenTimer at 0, so they are drawn.
				if(givenTimer >= 0)
					CGEngineRenderer.RenderTexture(numTexture[val], x, y, cellSize, cellSize);
			}
				
		}
	}
	
	public static void RenderSelect() {
		// selected must be non-null here, or this throws NullPointerException.
		if(selected.isNote)
			CGEngineRenderer.RenderTexture(frameNoteTexture, selected.x, selected.y, frameSize, frameSize);
		else
			CGEngineRenderer.RenderTexture(frameTexture, selected.x, selected.y, frameSize, frameSize);
	}
}
