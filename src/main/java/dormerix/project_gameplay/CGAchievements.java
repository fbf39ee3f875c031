/*
 * Tracks 24 unlock flags, marks those earned by a finished puzzle and keeps them in the
 * "Achievements" store. CheckAchi maps the current mode, difficulty and solve count to indexes and
 * passes each one to completeAchievement, which raises a popup only the first time a flag turns
 * true. Save refuses to write until Load has set m_bLoaded, so in-memory defaults cannot overwrite
 * a stored record. The store holds one boolean per index, written and read in index order.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGAchievements
{
	///////////////////////////
	// Achievement WELL DONE //
	///////////////////////////
	
	public static final int eAchi_CompleteEasy1 		= 0;
	public static final int eAchi_CompleteEasy20 		= 1;
	public static final int eAchi_CompleteEasy50 		= 2;
	public static final int eAchi_CompleteEasy100 		= 3;
	
	public static final int eAchi_CompleteMedium1 		= 4;
	public static final int eAchi_CompleteMedium20 		= 5;
	public static final int eAchi_CompleteMedium50 		= 6;
	public static final int eAchi_CompleteMedium100 	= 7;
	
	public static final int eAchi_CompleteChallenging1 	= 8;
	public static final int eAchi_CompleteChallenging20 = 9;
	public static final int eAchi_CompleteChallenging50 = 10;
	public static final int eAchi_CompleteChallenging100= 11;
	
	public static final int eAchi_CompleteHard1 		= 12;
	public static final int eAchi_CompleteHard20 		= 13;
	public static final int eAchi_CompleteHard50 		= 14;
	public static final int eAchi_CompleteHard100 		= 15;
	
	public static final int eAchi_CompleteExpert1 		= 16;
	public static final int eAchi_CompleteExpert20 		= 17;
	public static final int eAchi_CompleteExpert50 		= 18;
	public static final int eAchi_CompleteExpert100 	= 19;
	
	public static final int eAchi_CompleteTimed10		= 20;
	public static final int eAchi_CompleteTimed20		= 21;
	public static final int eAchi_CompleteTimed30		= 22;
	public static final int eAchi_CompleteTimed60		= 23;
	
	public static final int eMaxAchievements 			= 24;
	

	protected static boolean[] arrAchievementsCompleted = new boolean[eMaxAchievements];
	protected static boolean m_bLoaded = false; //to prevent losing achievements

	public static void CheckAchi()
	{		
		if(CGEngine.m_nCurrentMode == CGEngine.eModeNormal)
		{
			// Indexes come out as 4 * difficulty + tier, matching the constants above: difficulty
			// 2 gives 8 to 11. Only the loop pass equal to the current difficulty acts, so a
			// difficulty outside 0 to 4 earns nothing.
			for(int nDiff = 0; nDiff < 5; ++nDiff)
			{
				if(CGEngine.m_nCurrentDifficulty == nDiff)
				{
					CGAchievements.completeAchievement(4 * nDiff + 0);
					// The check counts one more than the stored counter, so a counter of 19
					// reaches the 20-solve tier. Lower tiers are granted again, and
					// completeAchievement ignores the repeats.
					if((CGUserCareer.m_nSolvedCounter[nDiff] + 1) >= 20)
					{
						CGAchievements.completeAchievement(4 * nDiff + 1);
					}
					if((CGUserCareer.m_nSolvedCounter[nDiff] + 1) >= 50)
					{
						CGAchievements.completeAchievement(4 * nDiff + 2);
					}
					if((CGUserCareer.m_nSolvedCounter[nDiff] + 1) >= 100)
					{
						CGAchievements.completeAchievement(4 * nDiff + 3);
					}
				}
			}	
		}
		else if(CGEngine.m_nCurrentMode == CGEngine.eModeTimed10)
		{
			CGAchievements.completeAchievement(CGAchievements.eAchi_CompleteTimed10);
		}
		else if(CGEngine.m_nCurrentMode == CGEngine.eModeTimed20)
		{
			CGAchievements.completeAchievement(CGAchievements.eAchi_CompleteTimed20);
		}
		else if(CGEngine.m_nCurrentMode == CGEngine.eModeTimed30)
		{
			CGAchievements.completeAchievement(CGAchievements.eAchi_CompleteTimed30);
		}
		else if(CGEngine.m_nCurrentMode == CGEngine.eModeTimed60)
		{
			CGAchievements.completeAchievement(CGAchievements.eAchi_CompleteTimed60);
		}
	}
	public static void Reset()
	{
		for (int i = 0; i < CGAchievements.eMaxAchievements; i++)
		{
			arrAchievementsCompleted[i] = false;
		}
	}
	
	public static void completeAchievement(int nIndex)
	{
		// The index must lie in 0 to eMaxAchievements - 1. Flags that are already set are left
		// alone, so each popup appears once.
		if(arrAchievementsCompleted[nIndex] == false)
		{
			arrAchievementsCompleted[nIndex] = true;
			
			AchievementPopup.NewAchievement(nIndex);
		}
	}
	public static boolean isAchievementCompleted(int nIndex)
	{
		return arrAchievementsCompleted[nIndex];
	}
	public static void Load()
	{
		BGStore saveFile = BGStore.openStoreToRead("Achievements");
		if(saveFile == null)
		{
			System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
			// A missing store still counts as loaded, which lets a fresh profile save.
			m_bLoaded = true;
			return;
		}
		try 
		{
			DataInputStream is = saveFile.getInStream();
			// An empty stream keeps the flags already in memory instead of clearing them.
			if (is != null && is.available() > 0) 
			{
				for (int i = 0; i < eMaxAchievements; i++) 
				{
					arrAchievementsCompleted[i] = is.readBoolean();
				}

			}
			saveFile.close();
			m_bLoaded = true;
		} 
		catch (Exception e) 
		{
			// A failed or short read may have set only some flags, so all of them are cleared
			// before the store is marked loaded.
			Log.DEBUG_LOG(4, "Reading Achievements from RS failed!");
			CGAchievements.Reset();
			m_bLoaded = true;
			return;
		}
	}
	public static void Save()
	{
		if(!m_bLoaded)
		{
			//Achievements not loaded - don't save or we'll lose them all!
			System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
			return;
		}
		
		BGStore saveFile = BGStore.openStoreToWrite("Achievements");
		if(saveFile == null)
		{
			return;
		}
		try 
		{
			DataOutputStream os = saveFile.getOutStream();
			
			// Flags are written in the index order Load reads them, so renumbering the constants
			// changes the meaning of records already saved.
			for (int i = 0; i < eMaxAchievements; i++) 
			{
				os.writeBoolean( arrAchievementsCompleted[i] );
			}

			saveFile.close();
		} 
		catch (IOException io) 
		{
			Log.DEBUG_LOG(4, "Serialization of Achievements failed!");
			io.printStackTrace();
		}
	}
}
