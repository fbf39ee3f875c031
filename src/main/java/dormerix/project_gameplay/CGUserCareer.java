/*
 * Keeps the player profile and one unfinished sudoku in static fields and persists them in the
 * "UserCareer" store. Load first resets every field and then reads the store; Save writes the same
 * fields back. The two walk an identical sequence of ints and booleans, so a field added to one
 * must be added to the other at the same position. Save does nothing until Load has run and set
 * m_bReadyToSave.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGUserCareer {

	public static final int eMaxLevels = 30;

	protected static String m_szNick = "";
	protected static int m_nAdventureLevel = 0;

	public static int m_nCurrentHero;
	public static boolean m_nIsFullVersion;

	protected static String m_szDevicePlatform;

	/**
	 * Written and read as 1024 pairs: score, then last score, for each index.
	 */
	public static int[] m_arrLevelScore = new int[1024];
	public static int[] m_arrLevelLastScore = new int[1024];
	public static int m_nMoney = 0;
	public static int m_nBestSurvivalScore;
	public static int m_nBestScore;

	/**
	 * Stays null until Reset makes it a 10-entry array; Load reads into it only after its own
	 * Reset.
	 */
	public static int[] m_nBestTimedScore;
	public static boolean m_bReadyToSave = false;
	public static boolean m_bTutorial = true;

	public static boolean[] m_bHeroAvailable = new boolean[3];
	public static int m_nCurrentMusic;

	/**
	 * The loops in Load and Save use these lengths (9, 4 and 9), so resizing one of these arrays
	 * changes the record layout.
	 */
	public static int[] m_nSolvedCounter = new int[9];
	public static int[] m_nStartedCounter = new int[4];
	public static int[] m_nHintsCounter = new int[9];

	// unsolved sudoku
	public static int diff;
	public static int mode;
	public static int level;
	public static int time;
	/**
	 * One entry per cell of the 81-cell board. Each cell is stored as its value, then ten note
	 * flags, then isGiven and isNote.
	 */
	public static int[] val = new int[81]; // values in columns/rows
	/**
	 * Ten flags per cell at index cell*10+j for j from 0 to 9, so cell 5, flag 3 is entry 53.
	 */
	public static boolean[] note = new boolean[810]; // notes in column/row
	public static boolean[] isGiven = new boolean[81]; // is this field given
	public static boolean[] isNote = new boolean[81]; // is this field containing notes
	public static int hintsUsed;

	/**
	 * Restores defaults without touching m_nCurrentMusic or m_nIsFullVersion; only the first hero
	 * is available, and the saved puzzle starts at level 1.
	 */
	public static void Reset() {

		m_nAdventureLevel = 0;
		m_szNick = "";

		m_szDevicePlatform = "";

		// initialize stats
		m_arrLevelScore = new int[1024];
		m_arrLevelLastScore = new int[1024];
		for (int i = 0; i < 1024; i++) {
			m_arrLevelScore[i] = 0;
			m_arrLevelLastScore[i] = 0;
		}

		m_nMoney = 0;
		m_nBestSurvivalScore = 0;

		m_nBestTimedScore = new int[10];
		for (int i = 0; i < 10; i++) {
			m_nBestTimedScore[i] = 0;
		}

		m_bHeroAvailable = new boolean[3];
		m_bHeroAvailable[0] = true;
		m_bHeroAvailable[1] = false;
		m_bHeroAvailable[2] = false;

		m_nCurrentHero = 0;

		m_nSolvedCounter = new int[9];
		for (int i = 0; i < m_nSolvedCounter.length; i++) {
			m_nSolvedCounter[i] = 0;
		}

		m_nStartedCounter = new int[4];
		for (int i = 0; i < m_nStartedCounter.length; i++) {
			m_nStartedCounter[i] = 0;
		}

		m_nHintsCounter = new int[9];
		for (int i = 0; i < m_nHintsCounter.length; i++) {
			m_nHintsCounter[i] = 0;
		}

		m_bTutorial = true;
		m_nBestScore = 0;


		diff = 0;
		mode = 0;
		level = 1;
		time = 0;
		val = new int[81];
		note = new boolean[810];
		isGiven = new boolean[81];
		isNote = new boolean[81];
		hintsUsed = 0;

	}

	public static boolean IsGoodScore(int score) {

		// True only when the score is strictly above entry 9 of m_arrLevelScore; an equal score
		// returns false.
		return (score > m_arrLevelScore[9]);

	}

	public static void Load() {
		Reset();
		// Set before the store is opened, so Save is allowed even when no store exists or the read
		// fails, and it then writes the reset defaults.
		m_bReadyToSave = true;

		BGStore store = BGStore.openStoreToRead("UserCareer");
		if (store == null) {
			return;
		}

		try {

			DataInputStream iStream = store.getInStream();
			// An empty stream keeps the values from Reset.
			if (iStream != null && iStream.available() > 0) {
				m_nAdventureLevel = iStream.readInt();
				m_arrLevelScore = new int[1024];
				m_arrLevelLastScore = new int[1024];
				for (int i = 0; i < 1024; i++) {
					m_arrLevelScore[i] = iStream.readInt();
					m_arrLevelLastScore[i] = iStream.readInt();
				}

				m_nMoney = iStream.readInt();
				m_nBestSurvivalScore = iStream.readInt();
				for (int i = 0; i < 10; i++) {
					m_nBestTimedScore[i] = iStream.readInt();
				}
				m_bTutorial = iStream.readBoolean();
				m_nBestScore = iStream.readInt();
				m_nIsFullVersion = iStream.readBoolean();

				for (int i = 0; i < 3; i++) {
					m_bHeroAvailable[i] = iStream.readBoolean();
				}
				m_nCurrentHero = iStream.readInt();
				m_nCurrentMusic = iStream.readInt();
				for (int i = 0; i < m_nSolvedCounter.length; i++) {
					m_nSolvedCounter[i] = iStream.readInt();
				}
				for (int i = 0; i < m_nStartedCounter.length; i++) {
					m_nStartedCounter[i] = iStream.readInt();
				}
				for (int i = 0; i < m_nHintsCounter.length; i++) {
					m_nHintsCounter[i] = iStream.readInt();
				}

				diff = iStream.readInt();
				mode = iStream.readInt();
				level = iStream.readInt();
				time = iStream.readInt();
				for (int i = 0; i < 81; i++) {
					val[i] = iStream.readInt();
					for (int j = 0; j < 10; j++) {
						note[i*10+j] = iStream.readBoolean();
					}
					isGiven[i] = iStream.readBoolean();
					isNote[i] = iStream.readBoolean();
				}
				hintsUsed = iStream.readInt();

			}
			store.close();
		} catch (Exception e) {
			Log.DEBUG_LOG(4, "Reading UserCareer from RS failed!");
			// Any failure mid-read, such as a record shorter than the layout, restores all
			// defaults instead of keeping a half-read profile.
			Reset();
		}
	}

	public static void Save() {
		// Record layout, in order: adventure level, 1024 score pairs, money, survival score, 10
		// timed scores, tutorial flag, best score, m_nIsFullVersion, 3 hero flags, current hero,
		// current music, the 9, 4 and 9 counters, diff, mode, level, time, 81 cell records and
		// hintsUsed. That is 2172 ints and 977 booleans, or 9665 bytes.
		if (m_bReadyToSave && m_arrLevelScore != null && m_arrLevelLastScore != null) {
			BGStore store = BGStore.openStoreToWrite("UserCareer");
			if (store == null)
				return;
			try {
				DataOutputStream outputStream = store.getOutStream();
				outputStream.writeInt(m_nAdventureLevel);
				for (int i = 0; i < 1024; i++) {
					outputStream.writeInt(m_arrLevelScore[i]);
					outputStream.writeInt(m_arrLevelLastScore[i]);
				}
				outputStream.writeInt(m_nMoney);
				outputStream.writeInt(m_nBestSurvivalScore);
				for (int i = 0; i < 10; i++) {
					outputStream.writeInt(m_nBestTimedScore[i]);
				}
				outputStream.writeBoolean(m_bTutorial);
				outputStream.writeInt(m_nBestScore);
				outputStream.writeBoolean(m_nIsFullVersion);

				for (int i = 0; i < 3; i++) {
					outputStream.writeBoolean(m_bHeroAvailable[i]);
				}
				outputStream.writeInt(m_nCurrentHero); //heroid
				outputStream.writeInt(m_nCurrentMusic);

				for (int i = 0; i < m_nSolvedCounter.length; i++) {
					outputStream.writeInt(m_nSolvedCounter[i]);
				}
				for (int i = 0; i < m_nStartedCounter.length; i++) {
					outputStream.writeInt(m_nStartedCounter[i]);
				}
				for (int i = 0; i < m_nHintsCounter.length; i++) {
					outputStream.writeInt(m_nHintsCounter[i]);
				}

				outputStream.writeInt(diff);
				outputStream.writeInt(mode);
				outputStream.writeInt(level);
				outputStream.writeInt(time);
				for (int i = 0; i < 81; i++) {
					outputStream.writeInt(val[i]);
					for (int j = 0; j < 10; j++) {
						outputStream.writeBoolean(note[i*10+j]);
					}
					outputStream.writeBoolean(isGiven[i]);
					outputStream.writeBoolean(isNote[i]);
				}
				outputStream.writeInt(hintsUsed);

				store.close();
			} catch (IOException ioe) {
				// A write failure is only logged; the caller gets no signal.
				Log.DEBUG_LOG(4, "Serialization of UserCareer failed!");
				ioe.printStackTrace();
			}
		}
	}

	public static void SetAdventureLevel(int i) {
		m_nAdventureLevel = i;
	}

	public static int GetAdventureLevel() {
		return m_nAdventureLevel;
	}

	/**
	 * The nick and device platform are not in the saved record; each Load clears them to empty
	 * through Reset.
	 */
	public static void SetNick(String s) {
		m_szNick = s;
	}

	public static String GetNick() {
		return m_szNick;
	}

	public static void SetDevicePlatform(String s) {
		m_szDevicePlatform = s;
	}

	public static String GetDevicePlatform() {
		return m_szDevicePlatform;
	}

}
