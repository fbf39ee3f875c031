/*
 * Screens form a static current and next pair plus a chain of parents. Each frame, SwitchScreens
 * hands over once the current screen has set readyForClose and its out animation and out
 * transition have run their time. Controls come from a layout text file; touches are offered to
 * them from the last one down, in layout units. paint draws the parent or game underneath, then
 * the background, the controls with animated alpha, and last a black fade. Subclasses answer
 * through onBack, onTouchDownAction, onTouchUpAction and drawBackground.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.core.Log;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.system.FileManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * A screen of controls loaded from a layout. One screen is current; a closing screen hands over to
 * the next screen, or else back to its parent.
 */
public class UIScreen
{
	public static final int eTransitionType_None = 0;
	public static final int eTransitionType_Black = 1;

	static final int eState_Idle = 0;
	static final int eState_In = 1;
	static final int eState_Out = 2;
	/**
	 * The control fade lasts 200 ms each way, and hasPlayedOut waits for it after
	 * StartAnimationOut.
	 */
	static final int ANIMATION_TIME = 200;

	static UIScreen m_CurrentScreen = null;
	static UIScreen m_NextScreen = null;

	Vector<UIControl> m_Controls = new Vector<UIControl>();
	UIScreen m_Parent = null;

	/**
	 * Set by the screen to ask to be replaced; SwitchScreens acts only while it is true, and
	 * onFocusBack clears it.
	 */
	public boolean readyForClose = false;
	/**
	 * 0: touches the screen leaves go to the game, which is drawn under it in game mode. 1:
	 * drawBackground is drawn under the controls. 2: a full-screen screen.
	 */
	public int m_nModalScreen = 1;
	/**
	 * With a parent, the whole parent screen is painted first, so this screen appears over the one
	 * that opened it; this takes the place of the game drawing that modal 0 would give.
	 */
	public boolean bDrawParent = false;
	/**
	 * Milliseconds summed from onUpdate; transitions never reset it.
	 */
	public long lifeTime = 0;

	int m_nTransitionIn = eTransitionType_None;
	int m_nTransitionOut = eTransitionType_None;
	int m_nTransitionTime = 0;
	int m_nTransitionState = eState_Idle;
	/**
	 * The timers keep counting past their end; readers clamp them with min, max or comparisons.
	 */
	int m_nTransitionTimer = 0;
	int m_nAnimationState = eState_Idle;
	int m_nAnimationTimer = 0;

	/**
	 * The control that took the touch down; a touch up clears it.
	 */
	UIControl m_PressedControl = null;
	UIStaticText m_DraggedText = null;
	/**
	 * Last drag position in layout units, used to turn each move into a scroll delta.
	 */
	float m_fLastTouchY;

	public static void SetCurrentScreen(UIScreen screen)
	{
		m_CurrentScreen = screen;
	}

	public static UIScreen GetCurrentScreen()
	{
		return m_CurrentScreen;
	}

	public static void SetNextScreen(UIScreen screen)
	{
		m_NextScreen = screen;
	}

	public static UIScreen GetNextScreen()
	{
		return m_NextScreen;
	}

	/**
	 * Once the current screen is ready to close and has played out, the next screen comes in, or
	 * else its parent gets the focus back.
	 */
	public static void SwitchScreens()
	{
		UIScreen screen = m_CurrentScreen;
		// Nothing happens until the screen has both asked to close and finished fading out.
		if(screen == null || !screen.readyForClose || !screen.hasPlayedOut()) return;
		// A next screen wins over the parent and gets its in transition and in animation
		// restarted; the parent only gets onFocusBack. With neither, the closing screen stays
		// current.
		if(m_NextScreen != null)
		{
			m_CurrentScreen = m_NextScreen;
			m_CurrentScreen.StartTransitionIn();
			m_CurrentScreen.StartAnimationIn();
		}
		else if(screen.m_Parent != null)
		{
			m_CurrentScreen = screen.m_Parent;
			m_CurrentScreen.onFocusBack();
		}
		// Cleared here so a stale next screen cannot be entered again on a later close.
		m_NextScreen = null;
	}

	boolean hasPlayedOut()
	{
		// Example: after StartAnimationOut and StartTransitionOut with a 200 ms black out
		// transition, both timers must reach 200. With eTransitionType_None only the animation
		// counts, and a screen that never started an out animation passes that part at once.
		return (m_nAnimationState != eState_Out || m_nAnimationTimer >= ANIMATION_TIME)
				&& (m_nTransitionState != eState_Out || m_nTransitionOut == eTransitionType_None || m_nTransitionTimer >= m_nTransitionTime);
	}

	/**
	 * Reads a layout: a control a line, "TYPE ID X Y W H #RRGGBB [LABEL]", '#' starting a comment
	 * line.
	 */
	public void loadFromFile(String path)
	{
		InputStream is = FileManager.OpenFile(path);
		if(is == null)
		{
			Log.DEBUG_LOG(4, "Layout " + path + " is missing!");
			return;
		}
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
			String line;
			while((line = reader.readLine()) != null)
			{
				line = line.trim();
				if(line.length() == 0 || line.startsWith("#")) continue;
				// The limit of 8 keeps the label whole with its spaces; for example, "button 61 40
				// 500 180 80 #00AA00 Yes please" gives the label "Yes please".
				String[] parts = line.split("\\s+", 8);
				UIControl control;
				if(parts[0].equals("button")) control = new UIButton();
				else if(parts[0].equals("check")) control = new UICheckButton();
				else if(parts[0].equals("text")) control = new UIStaticText();
				else control = new UIImage();
				control.m_nID = Integer.parseInt(parts[1]);
				control.m_fX = Float.parseFloat(parts[2]);
				control.m_fY = Float.parseFloat(parts[3]);
				control.m_fW = Float.parseFloat(parts[4]);
				control.m_fH = Float.parseFloat(parts[5]);
				// substring(1) drops the '#', and the rest is read as hex RGB with no alpha;
				// "#00AA00" gives 0x00AA00.
				control.m_nColor = Integer.parseInt(parts[6].substring(1), 16);
				if(parts.length > 7) control.m_szLabel = parts[7];
				m_Controls.add(control);
			}
			reader.close();
		}
		catch(IOException e)
		{
			Log.DEBUG_LOG(4, "Reading layout " + path + " failed!");
		}
	}

	public UIControl findByID(int nID)
	{
		for(UIControl control : m_Controls)
		{
			// The first control with the ID is returned, and null when none has it.
			if(control.m_nID == nID) return control;
		}
		return null;
	}

	public void setParent(UIScreen parent)
	{
		m_Parent = parent;
	}

	public UIScreen getParent()
	{
		return m_Parent;
	}

	public void SetTransition(int nTypeIn, int nTypeOut, int nTimeInMs)
	{
		m_nTransitionIn = nTypeIn;
		m_nTransitionOut = nTypeOut;
		m_nTransitionTime = nTimeInMs;
	}

	public void StartTransitionIn()
	{
		m_nTransitionState = eState_In;
		m_nTransitionTimer = 0;
	}

	public void StartTransitionOut()
	{
		m_nTransitionState = eState_Out;
		m_nTransitionTimer = 0;
	}

	public void StartAnimationIn()
	{
		m_nAnimationState = eState_In;
		m_nAnimationTimer = 0;
	}

	public void StartAnimationOut()
	{
		m_nAnimationState = eState_Out;
		m_nAnimationTimer = 0;
	}

	public void StartAnimationIdle()
	{
		m_nAnimationState = eState_Idle;
	}

	public void onUpdate(int nDeltaTimeInMs)
	{
		lifeTime += nDeltaTimeInMs;
		// Both timers advance on every update, whether or not a transition or animation is
		// running.
		m_nTransitionTimer += nDeltaTimeInMs;
		m_nAnimationTimer += nDeltaTimeInMs;
	}

	public void onBack()
	{
	}

	public boolean onTouchDownAction(int nID)
	{
		return false;
	}

	public boolean onTouchUpAction(int nID)
	{
		return false;
	}

	public void onExternalMethod(int nCommand)
	{
	}

	/**
	 * Back from a closed child: the screen is no longer closing.
	 */
	public void onFocusBack()
	{
		readyForClose = false;
		// Only the out states are reset, so the parent is drawn at full alpha again instead of
		// staying faded out.
		if(m_nAnimationState == eState_Out) m_nAnimationState = eState_Idle;
		if(m_nTransitionState == eState_Out) m_nTransitionState = eState_Idle;
	}

	/**
	 * A press on a visible, active button starts on touch down; it is answered on touch up inside
	 * the same button. A drag scrolls an interactive text. True when a control took the touch.
	 */
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		// The inverse of ToScreenX and ToScreenY: view pixels become layout units by removing
		// CGEngine's offset and scale.
		float x = (cmd.areaX - CGEngine.m_fScreenOffsetX) / CGEngine.m_fEngineScale;
		float y = (cmd.areaY - CGEngine.m_fScreenOffsetY) / CGEngine.m_fEngineScale;
		if(cmd.onPressed == 1)
		{
			// The list runs from last to first because later controls are drawn on top, so the
			// topmost control gets the touch.
			for(int i = m_Controls.size() - 1; i >= 0; i--)
			{
				UIControl control = m_Controls.get(i);
				if(control.takesTouch() && control.contains(x, y))
				{
					m_PressedControl = control;
					control.m_bPressed = true;
					// The check flips on touch down, before onTouchDownAction runs, so handlers
					// see the new state; it stays flipped even if the finger is released outside.
					if(control instanceof UICheckButton) ((UICheckButton)control).m_bCheck ^= true;
					onTouchDownAction(control.m_nID);
					return true;
				}
				if(control instanceof UIStaticText && ((UIStaticText)control).m_bInteractive && control.m_bVisible && control.contains(x, y))
				{
					m_DraggedText = (UIStaticText)control;
					m_fLastTouchY = y;
					return true;
				}
			}
			return false;
		}
		if(cmd.onPressed == 2)
		{
			if(m_DraggedText != null)
			{
				m_DraggedText.drag(m_fLastTouchY - y);
				m_fLastTouchY = y;
			}
			// Moves are claimed while a press or drag is live, so they do not reach the game
			// underneath.
			return m_DraggedText != null || m_PressedControl != null;
		}
		// Any other onPressed value counts as a release and ends both the press and the drag; the
		// fields are cleared before the up handler runs.
		UIControl pressed = m_PressedControl;
		boolean bTaken = pressed != null || m_DraggedText != null;
		m_PressedControl = null;
		m_DraggedText = null;
		if(pressed != null)
		{
			pressed.m_bPressed = false;
			// A release outside the pressed control cancels its action, but the touch still counts
			// as taken.
			if(pressed.contains(x, y)) onTouchUpAction(pressed.m_nID);
		}
		return bTaken;
	}

	public void drawBackground()
	{
	}

	public void drawControlls()
	{
		float fAlpha = 1.0f;
		// Example: 100 ms into the in animation gives alpha 0.5, and the out animation also gives
		// 0.5 at 100 ms.
		if(m_nAnimationState == eState_In) fAlpha = Math.min(1.0f, m_nAnimationTimer / (float)ANIMATION_TIME);
		else if(m_nAnimationState == eState_Out) fAlpha = Math.max(0.0f, 1.0f - m_nAnimationTimer / (float)ANIMATION_TIME);
		for(UIControl control : m_Controls)
		{
			if(control.m_bVisible) control.draw(fAlpha);
		}
	}

	/**
	 * A black transition fades the screen in from black, or out to black.
	 */
	public void drawTransition()
	{
		float fBlack = 0.0f;
		// A transition time of zero counts as finished at once, which also avoids dividing by
		// zero.
		float fDone = m_nTransitionTime > 0 ? Math.min(1.0f, m_nTransitionTimer / (float)m_nTransitionTime) : 1.0f;
		if(m_nTransitionState == eState_In && m_nTransitionIn == eTransitionType_Black) fBlack = 1.0f - fDone;
		else if(m_nTransitionState == eState_Out && m_nTransitionOut == eTransitionType_Black) fBlack = fDone;
		// The fill covers the whole view in screen pixels, not layout units.
		if(fBlack > 0) Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0, 0, 0, fBlack);
	}

	public void paint()
	{
		if(bDrawParent && m_Parent != null) m_Parent.paint();
		else if(m_nModalScreen == 0 && ApplicationData.isGameMode()) ApplicationData.game.drawGamePlay();
		// Only modal 1 draws a background; under modal 2 nothing is drawn but GameView's black
		// clear.
		if(m_nModalScreen == 1) drawBackground();
		drawControlls();
		drawTransition();
	}
}
