/*
 * Shows one achievement popup at a time at a fixed spot on a 480x800 layout, and queues any that
 * arrive while one is on screen. Init must run first, because starting a popup writes to the
 * header text field that Init creates. NewAchievement either starts a popup at once when idle or
 * appends the index to infoList. Step, called every frame, draws the active popup with a
 * time-based alpha, then takes the next queued index in order. All state is static, and a nonzero
 * startTime marks a popup as active.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIStaticTextField;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

import java.util.Vector;

public class AchievementPopup
{
	private static float m_height;	// Size
	private static float m_width;

	private static float m_xpos;	// Position
	private static float m_ypos;

	private static Vector infoList = new Vector();
	private static long startTime = 0;

	// resources
	private static CGTexture backTexture = null;

	//------------------------------------------------------------------------
	// Fields
	//------------------------------------------------------------------------	

	static private UIStaticTextField textField;
	static private UIStaticTextField textFieldHeader;

	static public void Init()
	{
		startTime = 0;

		backTexture = TextureManager.CreateFilteredTexture("/menu/achievement_popup.png");
		
		m_width  = 256.0f;
		m_height = 256.0f;
		
		// Centres the popup horizontally and sits it on the bottom edge: x = (480 - 256) / 2 =
		// 112, y = 800 - 256 = 544.
		m_xpos = (480.0f-m_width)/2f;
		m_ypos = 800.0f - m_height;

		textFieldHeader = new UIStaticTextField(m_xpos, m_ypos, m_width, m_height);
		textFieldHeader.SetTextAlignment(3);
	}
	
	static public boolean IsEnabled()
	{
		// startTime is reset to 0 to mean idle, so this relies on app time being positive whenever
		// a popup starts.
		return startTime > 0;
	}

	static public void Step()
	{
		if(startTime > 0)
		{
			long lDeltaTime = ApplicationData.getAppTime() - startTime;		
			
			// Each popup lasts 3000 ms, the fade-out included. After that the next queued index is
			// shown in first-in, first-out order, or the popup goes idle.
			if(lDeltaTime > 3000)
			{
				if(infoList.size() > 0)
				{
					// Each queued entry's nValue holds one achievement index, and removing element
					// 0 keeps the order first-in, first-out.
					int nCurrentID = ((ListInt)infoList.elementAt(0)).nValue;
					infoList.removeElementAt(0);					
					
					// Restarting the timer here gives the queued popup its own full 3000 ms.
					NewAchievementInfoInternal(nCurrentID);
				}
				else startTime = 0;
			}
			
			else Render(lDeltaTime);
		}
	}
	
	static public void NewAchievement(int nIndex)
	{
		// While a popup is active, new indices wait in infoList rather than replacing the one on
		// screen.
		if(startTime > 0)
		{
			ListInt info = new ListInt();
			info.nValue = nIndex;
			infoList.addElement(info);
		}
		
		else NewAchievementInfoInternal(nIndex);
	}

	static private void NewAchievementInfoInternal(int nIndex)
	{
		startTime = ApplicationData.getAppTime();
		
		// Only indices below 100 reset the header text and font size; other indices keep the
		// previous header text. The sound plays in every case.
		if(nIndex < 100)
		{
			text = "";
			textFieldHeader.setFontSize(36);
			textFieldHeader.setText(text);
		}
		
		CGSoundSystem.Play(CGSoundSystemEnums.eAchieve, false);
	}

	static String text = "";
	static private void Render(long lDeltaTime)
	{
		float fAlpha = 0.0f;
		
		// Alpha fades in over 0–300 ms (150 ms gives 0.5), holds at 1 until 2500 ms, fades out
		// until 2800 ms (2650 ms gives 0.5), then stays 0 until 3000 ms.
		if(lDeltaTime <= 300)
		{
			fAlpha = lDeltaTime/300.0f;
		}
		else if(lDeltaTime <= 2500)
		{
			fAlpha = 1.0f;
		}
		else if(lDeltaTime <= 2800)
		{
			fAlpha = 1.0f - (lDeltaTime - 2500)/300.0f;
		}
		else if(lDeltaTime <= 3000)
		{
			fAlpha = 0.0f;
		}
		
		// Drawing is skipped below half alpha, so the popup is visible only from 150 ms to 2650
		// ms. At full alpha the text alpha is (int)(0.75 * 255) = 191.
		if(fAlpha >= 0.5f)
		{
			// Draw background
			Graphic2D.DrawRegion(backTexture, CGEngine.m_fScreenOffsetX + m_xpos*CGEngine.m_fEngineScale, CGEngine.m_fScreenOffsetY + m_ypos*CGEngine.m_fEngineScale, 0.0f, 0.0f, CGEngine.m_fScreenOffsetX + (m_xpos + m_width)*CGEngine.m_fEngineScale, CGEngine.m_fScreenOffsetY + (m_ypos + m_height)*CGEngine.m_fEngineScale, 1.0f, 1.0f);
			textFieldHeader.draw(255, 255, 255, (int)(0.75f*fAlpha*255));
		}
	}
}
