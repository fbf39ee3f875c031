/*
 * Holds the static game state shared across gameplay: current level, galaxy, mode and difficulty,
 * screen fit, timing and game-over status. Load1 fits a 480 by 800 layout to the screen, and Load2
 * initialises the renderer, board and world map pieces, then starts play through RestartLevel.
 * Each frame, Update advances time and the board. After EventWin or EventLost it counts down a
 * delay, then switches to a result screen. ReadDefaultLevelStats reads two integers stored at the
 * end of a level file.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.VectorF2;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic3d.CGCamera;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.LevelWinScreen;
import dormerix.project_gui.TimedWinScreen;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.InputStream;

public class CGEngine {

	public static final int ePieceSize = 512;

	public static final int eModeNormal = 0;
	public static final int eModeTimed10 = 1;
	public static final int eModeTimed20 = 2;
	public static final int eModeTimed30 = 3;
	public static final int eModeTimed60 = 4;

	public static final int eNumWorlds = 3;
	public static final int eLevelsPerWorld = 200;
	
	public static float m_fCameraX;
	public static float m_fCameraY;

	// Level data
	public static int m_nCurrentLevel = 1;
	public static int m_nCurrentGalaxy = 1;
	public static int m_nCurrentMode = eModeNormal;
	public static int m_nCurrentDifficulty = 0;

	// World map
	public static WorldMap m_WorldMap = null;
	
	public static float m_fScreenOffsetX = 0f;
	public static float m_fScreenOffsetY = 0f;
	public static float m_fEngineScale = 1.0f;
	
	public static boolean m_bPause = false;
	
	// Timings
	protected static int m_nUpdateDeltaTime = 0;
	protected static int m_nTime = 0;
	protected static int m_nUpdateTick = 0;

	public static Character[] m_Characters = null;
	public static int m_nCurrentCharacter = 0;
	public static boolean m_bGameActive = false;
	
	public static boolean m_bGameOver = false;
	public static int m_nGameOverDelay = 0;
	public static int m_nGameResult = 0;

	public static CGTexture m_FlashTexture = null;
	public static float m_flashTime = 0f;
	
	/**
	 * Levels run from 1 to eLevelsPerWorld. Stepping past 200 restarts at 1 on the next
	 * difficulty, and difficulty has no upper limit.
	 */
	public static void IncCurrentLevel()
	{
		if( m_nCurrentLevel < eLevelsPerWorld )
			m_nCurrentLevel++;
		else
		{
			m_nCurrentDifficulty++;
			m_nCurrentLevel = 1;			
		}
	}
	
	public static void Load1(DataInputStream is) {
		int nScreenX = 480;
		int nScreenY = 800;
		float fScaleX = (float) ApplicationData.screenWidth / nScreenX;
		float fScaleY = (float) ApplicationData.screenHeight / nScreenY;
		// The smaller axis ratio is used so the whole layout fits, and the layout is then centred.
		// For a 1080 by 1920 screen the ratios are 2.25 and 2.4, so the scale is 2.25 and the
		// offsets are 0 and (1920 - 1800) / 2 = 60.
		if (fScaleX < fScaleY)
			m_fEngineScale = fScaleX;
		else
			m_fEngineScale = fScaleY;

		m_fScreenOffsetX = (ApplicationData.screenWidth - m_fEngineScale * nScreenX) / 2f;
		m_fScreenOffsetY = (ApplicationData.screenHeight - m_fEngineScale * nScreenY) / 2f;
		
		// The renderer keeps its own copy of the offsets, so both copies must change together.
		CGEngineRenderer.m_fScreenOffsetX = m_fScreenOffsetX;
		CGEngineRenderer.m_fScreenOffsetY = m_fScreenOffsetY;
		
		Destroy();
	}
	public static void Load2(DataInputStream is) {
		CGEngineRenderer.Init();

		Board.Initialize();

		// m_WorldMap starts null and must be assigned before Load2 runs.
		m_WorldMap.GeneratePieces(ePieceSize);

		m_nTime = 0;

		m_bGameActive = true;
		
		RestartLevel();
		
		ApplicationData.setGameMode();
		ApplicationData.CheckMusic();
	}
	
	public static void RestartLevel()
	{
		// Clears pause and every game-over field, so a pending result from the previous attempt
		// cannot fire after a restart.
		m_bPause = false;

		m_nUpdateTick = 0;

		ApplicationData.setGameMode();
		
		CGLevelStats.Reset();
		
		m_bGameOver = false;
		m_nGameOverDelay = 0;
		m_nGameResult = 0;

		Board.Reset();		
		
		CGDynamicObj.ClearCurrentDynamics();
	}
	
	public static int Init() {
		return 1;
	}

	public static void Destroy() {
	}

	public static void Update(int nDeltaTimeInMs) {
		// Paused or inactive frames add nothing to m_nTime and skip the board update.
		if (m_bGameActive && !m_bPause) {
			m_nUpdateDeltaTime = nDeltaTimeInMs;
			m_nTime += m_nUpdateDeltaTime;

			UpdateInternal(nDeltaTimeInMs);
		}
	}

	public static void UpdateInternal( int nDeltaTimeInMs )
	{
		m_nUpdateTick++;
		m_fCameraX = 0;
		m_fCameraY = 0;
		
		Board.UpdateAll( nDeltaTimeInMs );
		
		// The countdown runs only while the delay is positive, and clamping it to 0 on expiry
		// makes the screen switch happen once. After EventWin, 16 ms frames switch on the 125th
		// frame.
		if (m_bGameActive && m_bGameOver && m_nGameOverDelay > 0) {
			m_nGameOverDelay -= nDeltaTimeInMs;
			if( m_nGameOverDelay <= 0 )
			{
				m_nGameOverDelay = 0;
				if (m_nGameResult > 0) 
				{
					// Both the current and the queued screen are cleared before the result screen
					// is set.
					UIScreen.SetCurrentScreen(null);
					UIScreen.SetNextScreen(null);
					
					if(m_nCurrentMode == CGEngine.eModeNormal)
					{
						UIScreen.SetCurrentScreen(new LevelWinScreen());
					}
					else
					{
						UIScreen.SetCurrentScreen(new TimedWinScreen());
					}
					
				} 
				else 
				{
					// A loss also ends on TimedWinScreen, whatever the mode.
					UIScreen.SetCurrentScreen(null);
					UIScreen.SetNextScreen(null);
					
					UIScreen.SetCurrentScreen(new TimedWinScreen());
				}
			}
		}
	}

	public static void RenderBackground() {
		
		Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight );
	}

	public static void Render2D() {
		Board.RenderAll();
		
		// Dynamics are stepped here, during rendering, with the delta of the last update.
		CGDynamicObj.StepCurrentDynamics(CGEngine.m_nUpdateDeltaTime);
		
		if( m_flashTime > 0f )
		{
			Graphic2D.DrawRegion(m_FlashTexture, 0, 0, 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 1.0f, 1.0f);			
		}
	}

	public static void EventWin() {
		// Only the first of EventWin or EventLost after a restart takes effect. A win waits 2000
		// ms, a loss 500 ms.
		if (m_bGameOver == false) {
			m_bGameOver = true;
			m_nGameOverDelay = 2000;
			m_nGameResult = 1;
			
			CGSoundSystem.Play(CGSoundSystemEnums.eApplause, false);
		}
	}

	public static void EventLost( boolean bPlaySound ) {
		if (m_bGameOver == false) {
			m_bGameOver = true;
			m_nGameOverDelay = 500;
			m_nGameResult = -1;
			
			if( bPlaySound )
				CGSoundSystem.Play(CGSoundSystemEnums.eHit, false);
		}
	}
	public static void ReadDefaultLevelStats( int nGalaxy, int nLevel, VectorF2 out ) {
		try {

			// The output is zeroed first, so it stays at 0, 0 when the file cannot be opened or
			// reading fails.
			out.x = 0;
			out.y = 0;
			
			InputStream is = FileManager.OpenFile( "/map_"+nGalaxy+"_" + nLevel + ".lrs");
			// Falls back to OpenURLFile when OpenFile returns null.
			if (is == null) 
			{
				is = FileManager.OpenURLFile("/map_"+nGalaxy+"_" + nLevel + ".lrs");
			}
			if (is != null) {
				DataInputStream dis = new DataInputStream(is);
				int nLength = 0;
				// The first pass only measures the length by reading to the end. The file is then
				// opened again to skip to length - 8, so a 100-byte file skips 92 and reads bytes
				// 92..99.
				byte[] buff = new byte[1024];
				while (true) {
					// read returns -1 at end of stream, and clamping that to 0 ends the loop.
					int nSize = Math.max(dis.read(buff), 0);
					nLength += nSize;
					if (nSize == 0) {
						break;
					}
				}
				dis.close();
				
				is = FileManager.OpenFile( "/map_"+nGalaxy+"_" + nLevel + ".lrs");
				if (is == null) 
				{
					is = FileManager.OpenURLFile("/map_"+nGalaxy+"_" + nLevel + ".lrs");
				}
				if (is != null) {
					dis = new DataInputStream(is);

					// A file shorter than 8 bytes makes this length negative, which the catch
					// below reports, leaving out at 0, 0.
					dis.readFully( new byte[nLength-8] ); // levelStats
					
					// The two trailing values are read big-endian, as DataInputStream.readInt
					// defines.
					int nV1 = dis.readInt();
					int nV2 = dis.readInt();
					dis.close();
					
					out.x = nV1;
					out.y = nV2;
				}
				return;
				
			}

		} catch (Exception e) {
			System.out.println("Error in ReadDefaultLevelStats method.");
			e.printStackTrace();

			return;
		}
	}
}
