/*
 * Connects the engine lifecycle to the Game base class. init sets up the 2D planes, the particle
 * system with two effect templates, the achievement popup and the random seed before
 * CGEngine.Init. Loading is a step machine: startLoading resets it, and each stepLoading call does
 * one stage (open the stream, world map, Load1, Load2 and close), after which endLoading chooses
 * the tutorial or HUD screen. Each frame, updateLogic and drawGamePlay forward to CGEngine, and
 * touches are recorded and passed to Board.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.particles.CGDynamicObj;
import dormerix.particles.CGDynamicObj3D;
import dormerix.particles.CGParticlePlanarObject;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.TutorialScreen;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.InputStream;

public class MyGame extends Game
{
	protected DataInputStream m_dis = null;
	public int m_nLoadingStepNr = 0;

	protected int m_nLastTouchX = -1, m_nLastTouchY = -1;
	protected long m_nLastTouchT = -1;

	public int init()
	{
		Plane2D.Init();
		Plane2DCenter.Init();
		
		CGDynamicObj.Initialize();
		CGDynamicObj.SetParticlePlanarObject(new CGParticlePlanarObject());
		CGDynamicObj.SetGlobalScale(30.0f);
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/item_collect.do", "item_collect");
		CGDynamicObj.CreateDynamicObjectTemplate("/DO/level_win.do", "level_win");
		
		AchievementPopup.Init();
		
		RandSync.Init();
		// The cast applies before %, so the millisecond count is truncated to int first and the
		// seed can fall anywhere from -999 to 999.
		RandSync.SetStartValue((int) System.currentTimeMillis() % 1000);
		
		return CGEngine.Init();
	}
	
	public void destroy ()
	{
		CGDynamicObj3D.Uninitialize();
		CGEngine.Destroy();
	}

	public int startLoading (String resourceName)
	{
		m_dis = null;
		m_nLoadingStepNr = 0;

		return 1;
	}

	public int stepLoading (String resourceName)
	{
		try
		{
			// Each call performs exactly one stage and returns 1, or 0 when the resource can't be
			// opened or a stage throws.
			if (m_nLoadingStepNr == 0)
			{
				InputStream is = FileManager.OpenFile(resourceName);
				if (is == null) {
					is = FileManager.OpenURLFile(resourceName);
				}
				if (is == null)
				{
					// The counter still advances, so a further call goes on with m_dis null: stage
					// 1 skips the map, and stages 2 and 3 receive null.
					m_nLoadingStepNr++;
					return 0;
				}

				m_dis = new DataInputStream(is);
				m_nLoadingStepNr++;
			}

			else if (m_nLoadingStepNr == 1)
			{
				if (m_dis != null)
				{
					CGEngine.m_WorldMap = new WorldMap();
					CGEngine.m_WorldMap.Load(m_dis);
				}
				m_nLoadingStepNr++;
			}
			
			else if (m_nLoadingStepNr == 2)
			{
				CGEngine.Load1(m_dis);
				m_nLoadingStepNr++;
			}
			
			else if (m_nLoadingStepNr == 3)
			{
				CGEngine.Load2(m_dis);
				m_nLoadingStepNr ++;
				// The stream is closed only after the last stage, because stages 1 to 3 read in
				// order from the same stream.
				if (m_dis != null) m_dis.close();
			}
			
			return 1;
			

		} catch (Exception e)
		{
			// The counter isn't advanced on an exception, so calling again repeats the same stage.
			Log.DEBUG_LOG(16,
					"Engine " + resourceName + " loading error!!!");
		}

		return 0;
	}

	public int endLoading (String resourceName)
	{
		if(CGUserCareer.m_bTutorial)
			UIScreen.SetNextScreen(new TutorialScreen());
		else
			UIScreen.SetNextScreen(new HudScreen());
		ApplicationData.setGameMode();
		return 1;
	}

	public void updateLogic (long ms)
	{
		// The long millisecond delta is narrowed to int.
		CGEngine.Update((int) ms);
	}

	public void drawGamePlay ()
	{
		CGEngine.RenderBackground();
		CGEngine.Render2D();
	}

	public void processTouchCommand (TouchCommand tcmd)
	{
		// Every touch event is dropped while the game is inactive, including releases, so the last
		// touch fields keep their previous values.
		if(!CGEngine.m_bGameActive) return; //just to avoid errors

		try
		{
			// Codes 1 and 2 both record position and time, and 0 resets them to the -1 sentinels;
			// every event is then forwarded to Board, whatever its code.
			if (tcmd.onPressed == 1)
			{
				m_nLastTouchX = tcmd.areaX;
				m_nLastTouchY = tcmd.areaY;
				m_nLastTouchT = ApplicationData.getAppTime();
			}

			else if (tcmd.onPressed == 0)
			{
				m_nLastTouchX = -1;
				m_nLastTouchY = -1;
				m_nLastTouchT = -1;
			}

			else if (tcmd.onPressed == 2)
			{
				m_nLastTouchX = tcmd.areaX;
				m_nLastTouchY = tcmd.areaY;
				m_nLastTouchT = ApplicationData.getAppTime();
			}
			
			Board.onTouchAction(tcmd);
		} catch (Exception e)
		{
			Log.DEBUG_LOG(8,
					"Warning: Exception when processing touch commands");
			e.printStackTrace();
		}
	}

	public void processKeyCommand (KeyCommand kcmd)
	{
	}
}
