/*
 * In-game heads-up layer showing the elapsed time, the hints left, and the hint, undo and pause
 * buttons. onBack, CleanNotes and FillNotes each pause the engine, make a new popup the current
 * screen with this HUD as its parent, then close the HUD. onUpdate refreshes the clock, the button
 * states and the hint count from Board every frame.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIButton;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.project_gameplay.Board;
import dormerix.project_gameplay.CGEngine;

public class HudScreen extends UIScreen {
	public static final int ID_BUTTON_HINT = 101;
	public static final int ID_BUTTON_PAUSE = 100;
	public static final int ID_BUTTON_UNDO = 102;
	protected static final int ID_STATIC_HINTS = 200;
	protected static final int ID_STATIC_TIME = 160;
	UIButton hintButton;
	UIStaticText hintsText;
	UIStaticText timeText;
	UIButton undoButton;

	public HudScreen() {
		loadFromFile("/hud_view.lrs");
		SetTransition(UIScreen.eTransitionType_Black, UIScreen.eTransitionType_None, 300);
		this.m_nModalScreen = 0;
		this.timeText = (UIStaticText) findByID(ID_STATIC_TIME);
		this.timeText.setFontSize(35.0F);
		this.timeText.setAlignment(6);
		this.hintsText = (UIStaticText) findByID(ID_STATIC_HINTS);
		this.hintsText.setFontSize(26.0F);
		this.hintsText.setAlignment(3);
		this.hintButton =(UIButton) findByID(ID_BUTTON_HINT);
		this.undoButton =(UIButton) findByID(ID_BUTTON_UNDO);
	}


	public void onBack() {
		CGEngine.m_bPause = true;
		SetNextScreen(new LevelPauseScreen());
		GetNextScreen().setParent(this);
		// The popup is made current directly and the next-screen slot is then cleared, so closing
		// the HUD chains to no further screen.
		SetCurrentScreen(GetNextScreen());
		SetNextScreen(null);
		this.readyForClose = true;
		StartAnimationOut();
	}
	public void CleanNotes() {
		CGEngine.m_bPause = true;
		SetNextScreen(new SureCleanNotesScreen());
		GetNextScreen().setParent(this);
		SetCurrentScreen(GetNextScreen());
		SetNextScreen(null);
		this.readyForClose = true;
		StartAnimationOut();
	}
	public void FillNotes() {
		CGEngine.m_bPause = true;
		SetNextScreen(new SureFillNotesScreen());
		GetNextScreen().setParent(this);
		SetCurrentScreen(GetNextScreen());
		SetNextScreen(null);
		this.readyForClose = true;
		StartAnimationOut();
	}

	/**
	 * Touch-downs are never consumed; all HUD actions fire on touch-up.
	 */
	public boolean onTouchDownAction(int nID) {
		return false;
	}

	public boolean onTouchUpAction(int nID) {
		switch (nID) {
			case ID_BUTTON_PAUSE:
				onBack();
				return true ;
			 case ID_BUTTON_HINT:
				Board.Hint();
				return true;
			 case ID_BUTTON_UNDO:
				Board.UndoMove();
				return true;

			default:
				return false ;
		}
	}

	public void onUpdate(int deltaTimeInMs) {
		super.onUpdate( deltaTimeInMs);
		// The float timer is truncated to whole seconds. For example, 125.7 becomes 125, giving
		// min 2, sec 5 and the text "02:05".
		int sec = ((int)Board.timerTotal);
		int min = (sec/60);
		sec = (sec%60);
		timeText.setText( ApplicationData.defaultFont.encodeDynamicString( String.format("%02d:%02d", min, sec) ));
		// Hint and undo are enabled or disabled every frame from Board's state, so they track
		// moves without separate callbacks.
		hintButton.setActive(Board.CanHint());
		undoButton.setActive(Board.CanUndo());
		// The count shows only for difficulties 1 to 3 and only while fewer than 3 hints are used;
		// for example, hintsUsed 1 shows "2". Otherwise the text is emptied and element 199 is
		// hidden, and this method never makes it visible again.
		if ((CGEngine.m_nCurrentDifficulty > 0) && ((CGEngine.m_nCurrentDifficulty < 4) && (Board.hintsUsed < 3))) {			
			hintsText.setText( ApplicationData.defaultFont.encodeDynamicString( ""+( 3-Board.hintsUsed ) ));
		}else{
			hintsText.setText( "");
			findByID(199).setVisible(false);
		}
	}

	public void onExternalMethod(int nCommand) {
	}
}
