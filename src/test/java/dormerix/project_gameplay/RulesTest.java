/*
 * Tests the Sudoku rules by driving the game's static state. Each test starts from a fresh game
 * with difficulty 1, level 1 loaded. It then changes Board cells by selecting them and pressing
 * buttons, and asserts on Board, CGEngine, CGUserCareer, CGAchievements and the win screen. The
 * helpers scan Board.cell in row-major order to pick empty, given or multi-candidate cells, so
 * most tests do not depend on one puzzle's layout.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.core.ApplicationData;
import dormerix.core_gui.AppTest;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.LevelWinScreen;
import dormerix.system.BGStore;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules of the board, the buttons, the result, the career and the achievements.
 */
public class RulesTest extends AppTest
{
	@Before
	public void medium1()
	{
		start();
		ApplicationData.initGame();
		load(1, 1);
	}

	/**
	 * Puts the game in normal mode at the given difficulty and level; the three fields are set
	 * before RestartLevel so the restart builds that level's board.
	 */
	void load(int nDifficulty, int nLevel)
	{
		CGEngine.m_nCurrentMode = CGEngine.eModeNormal;
		CGEngine.m_nCurrentDifficulty = nDifficulty;
		CGEngine.m_nCurrentLevel = nLevel;
		CGEngine.RestartLevel();
	}

	/**
	 * An empty cell that at least nCount digits fit without a clash.
	 */
	Cell emptyCellWithCandidates(int nCount)
	{
		// Row-major scan: the first empty cell with enough clash-free digits is returned.
		for(Cell[] row : Board.cell)
			for(Cell cell : row)
				if(cell.val == 0 && candidates(cell) >= nCount) return cell;
		throw new AssertionError("no such cell");
	}

	/**
	 * Returns the empty cell with nSkip empty cells before it in row-major order; nSkip only
	 * counts down on empty cells and is compared before the decrement, so emptyCell(0) is the
	 * first and emptyCell(1) the second.
	 */
	Cell emptyCell(int nSkip)
	{
		for(Cell[] row : Board.cell)
			for(Cell cell : row)
				if(cell.val == 0 && nSkip-- == 0) return cell;
		throw new AssertionError("no such cell");
	}

	Cell givenCell()
	{
		for(Cell[] row : Board.cell)
			for(Cell cell : row)
				if(cell.isGiven) return cell;
		throw new AssertionError("no given");
	}

	/**
	 * Counts the digits 1 to 9 that CheckInvalid, without the solution check, lets into the cell.
	 */
	int candidates(Cell cell)
	{
		int n = 0;
		for(int k = 1; k < 10; k++)
			if(!Board.CheckInvalid(k, cell.r, cell.c, false)) n++;
		return n;
	}

	/**
	 * The cell is selected first because the button acts on the selection; the tests use 1 to 9 as
	 * digits, 0 as the rubber and 10 as the notes switch.
	 */
	void press(Cell cell, int nButton)
	{
		Board.Select(cell.r, cell.c);
		Board.button[nButton].Select();
	}

	@Test
	public void checkInvalidFindsClashesAndWithTheSolutionWrongDigits()
	{
		Cell cell = emptyCellWithCandidates(2);
		int right = Board.grid[cell.r][cell.c];
		int wrong = 1;
		while(wrong == right || Board.CheckInvalid(wrong, cell.r, cell.c, false)) wrong++;
		// With the last argument true a wrong digit is also reported, but 0 and the solution digit
		// are not; with false only clashes count.
		assertFalse(Board.CheckInvalid(0, cell.r, cell.c, true));
		assertFalse(Board.CheckInvalid(right, cell.r, cell.c, true));
		assertFalse(Board.CheckInvalid(wrong, cell.r, cell.c, false));
		assertTrue(Board.CheckInvalid(wrong, cell.r, cell.c, true));
		// A given does not clash with itself.
		Cell given = givenCell();
		assertFalse(Board.CheckInvalid(given.val, given.r, given.c, false));


		// Emptying every cell, givens included, leaves only the single 5 placed in each round,
		// checked against cell (4, 4).
		for(Cell[] row : Board.cell)
			for(Cell other : row) other.val = 0;
		// (4, 0) shares the row, (0, 4) the column and (3, 5) the box with (4, 4), so they clash;
		// (0, 0) shares none, and (4, 4) is the cell itself.
		int[][] places = {{4, 0}, {0, 4}, {3, 5}, {0, 0}, {4, 4}};
		boolean[] clashes = {true, true, true, false, false};
		for(int i = 0; i < places.length; i++)
		{
			Board.cell[places[i][0]][places[i][1]].val = 5;
			assertEquals(clashes[i], Board.CheckInvalid(5, 4, 4, false));
			Board.cell[places[i][0]][places[i][1]].val = 0;
		}
	}

	@Test
	public void leavingACellTurnsASingleNoteIntoItsValue()
	{
		// Button 10 makes 3 and 5 notes in the second cell; note mode then stays on, so 4 in the
		// first cell becomes a note too.
		Cell one = emptyCell(0), two = emptyCell(1);
		press(two, 10);
		press(two, 3);
		press(two, 5);
		press(one, 4);
		assertTrue(one.isNote && one.HaveNote(4));
		// Leaving the first cell with its one note turns that note into the value 4, while the
		// second cell keeps its two notes.
		Board.Select(two.r, two.c);
		assertEquals(4, one.val);
		assertFalse(one.isNote);
		assertTrue(two.isNote && two.val == 0);
		// Once the rubber has cleared its notes, leaving the second cell drops its note flag.
		press(two, 0);
		Board.Select(one.r, one.c);
		assertFalse(two.isNote);
	}

	@Test
	public void undoAfterHintKeepsTheHintedDigit()
	{
		Cell cell = emptyCellWithCandidates(2);
		int right = Board.grid[cell.r][cell.c];
		press(cell, right == 1 ? 2 : 1);
		// The hint acts on the selected cell, which holds the wrong digit: the cell becomes a
		// given with the solution digit, and the undo history is emptied.
		Board.Hint();
		assertTrue(cell.isGiven);
		assertEquals(1, Board.hintsUsed);
		assertFalse(Board.CanUndo());
		Cell other = emptyCell(0);
		// Undo then takes back only this later move.
		press(other, 9);
		Board.UndoMove();
		assertEquals(right, cell.val);
		assertEquals(0, other.val);
	}

	@Test
	public void fillAllNotesPutsTheCandidatesAndCleanAllTakesThem()
	{
		Cell cell = emptyCell(0);
		// A correct digit is placed first to show that a filled cell gets no notes.
		press(cell, Board.grid[cell.r][cell.c]);
		Board.FillAllNotes();
		for(Cell[] row : Board.cell)
			for(Cell other : row)
				if(other.val == 0)
				{
					// Each empty cell gets exactly its clash-free digits as notes, the solution
					// digit among them, and the fill leaves nothing to undo.
					assertEquals(candidates(other), other.NumNotes());
					assertTrue(other.isNote && other.HaveNote(Board.grid[other.r][other.c]));
				}
		assertEquals(0, cell.NumNotes());
		assertFalse(Board.CanUndo());
		// Clearing removes every note and note flag but keeps values.
		Board.ClearAllNotes();
		for(Cell[] row : Board.cell)
			for(Cell other : row)
				assertFalse(other.NumNotes() > 0 || other.isNote);
		assertTrue(cell.val > 0);
	}

	@Test
	public void hintsAreUnlimitedOnEasyThreeUpToHardNoneOnExpert()
	{
		// Hints allowed per difficulty 0 to 4. The loop stops at 5, so difficulty 0 (81) expects 5
		// and difficulty 4 expects none.
		int[] limits = {81, 3, 3, 3, 0};
		for(int nDifficulty = 0; nDifficulty < 5; nDifficulty++)
		{
			load(nDifficulty, 5);
			int nHints = 0;
			while(Board.CanHint() && nHints < 5)
			{
				Board.Hint();
				Board.SelectFirst();
				nHints++;
			}
			assertEquals(Math.min(limits[nDifficulty], 5), nHints);
		}
		// After a win no hint is allowed, even on difficulty 0.
		load(0, 5);
		CGEngine.EventWin();
		assertFalse(Board.CanHint());
	}

	@Test
	public void buttonsOnGivenCellsNotesAndTheRubber()
	{
		Cell given = givenCell();
		int nGiven = given.val;
		// A digit and the rubber on a given change nothing and leave nothing to undo.
		press(given, nGiven == 9 ? 8 : 9);
		press(given, 0);
		assertEquals(nGiven, given.val);
		assertFalse(Board.CanUndo());

		Cell cell = emptyCell(0);
		press(cell, 6);
		// Pressing the same digit again removes it.
		press(cell, 6);
		assertEquals(0, cell.val);
		press(cell, 7);
		// Switching notes on after entering 7 turns the value into a note.
		press(cell, 10);
		assertTrue(cell.isNote && cell.HaveNote(7) && cell.val == 0);
		press(cell, 2);
		// In note mode a digit toggles: 2 is added and 7 taken away.
		press(cell, 7);
		assertTrue(cell.HaveNote(2) && !cell.HaveNote(7));
		press(cell, 0);
		assertEquals(0, cell.NumNotes());
		// A second press of 10 switches notes off, so 5 becomes a value; the rubber clears it and
		// undo restores it.
		press(cell, 10);
		press(cell, 5);
		press(cell, 0);
		assertEquals(0, cell.val);
		Board.UndoMove();
		assertEquals(5, cell.val);
	}

	@Test
	public void aSlowerWinKeepsTheBestTime()
	{
		ApplicationData.loadFonts();
		ApplicationData.loadLanguages();
		// The score slot for difficulty 1, level 1: 1 * 200 + 1 = 201.
		int nIndex = 1 * 200 + 1;
		CGUserCareer.m_arrLevelScore[nIndex] = 50;
		CGUserCareer.m_nSolvedCounter[1] = 1;
		// 50.5 seconds shows as 00:50 but does not beat the stored 50, so the best score and the
		// solved count stay as they are.
		Board.timerTotal = 50.5f;
		UIScreen.SetCurrentScreen(new LevelWinScreen());
		assertEquals("00:50", text(21));
		assertEquals("00:50", text(23));
		assertEquals(50, CGUserCareer.m_arrLevelScore[nIndex]);
		assertEquals(1, CGUserCareer.m_nSolvedCounter[1]);
		assertFalse(screen().findByID(102).getVisible());

		// 49 seconds beats 50: both the best and the last score become 49, and element 102 shows
		// the new time.
		Board.timerTotal = 49;
		UIScreen.SetCurrentScreen(new LevelWinScreen());
		assertEquals("00:49", text(102));
		assertEquals(49, CGUserCareer.m_arrLevelScore[nIndex]);
		assertEquals(49, CGUserCareer.m_arrLevelLastScore[nIndex]);
		assertFalse(screen().findByID(2).getVisible());
		assertTrue(screen().findByID(60).getVisible());
		// On difficulty 4, level 200 element 60 is hidden, while on level 1 it was shown.
		CGEngine.m_nCurrentDifficulty = 4;
		CGEngine.m_nCurrentLevel = 200;
		UIScreen.SetCurrentScreen(new LevelWinScreen());
		assertFalse(screen().findByID(60).getVisible());
	}

	@Test
	public void achievementsUnlockAtTheirThresholds()
	{
		// Solved counts on difficulty 2 and how many of achievements 8 to 11 each completes: 0 and
		// 18 complete only 8, 19 adds 9, 49 adds 10 and 99 adds 11.
		int[] solved = {0, 18, 19, 49, 99};
		int[] tiers = {1, 1, 2, 3, 4};
		for(int i = 0; i < solved.length; i++)
		{
			CGAchievements.Reset();
			CGEngine.m_nCurrentDifficulty = 2;
			CGUserCareer.m_nSolvedCounter[2] = solved[i];
			CGAchievements.CheckAchi();
			for(int nTier = 0; nTier < 4; nTier++)
				assertEquals(nTier < tiers[i], CGAchievements.isAchievementCompleted(8 + nTier));
			// Achievements 4 and 12 stay incomplete at every count.
			assertFalse(CGAchievements.isAchievementCompleted(4) || CGAchievements.isAchievementCompleted(12));
		}
		CGAchievements.Reset();
		// Timed 30 mode completes its own achievement and not the timed 20 one.
		CGEngine.m_nCurrentMode = CGEngine.eModeTimed30;
		CGAchievements.CheckAchi();
		assertTrue(CGAchievements.isAchievementCompleted(CGAchievements.eAchi_CompleteTimed30));
		assertFalse(CGAchievements.isAchievementCompleted(CGAchievements.eAchi_CompleteTimed20));
	}

	@Test
	public void careerIsReadBackAndABrokenStoreResets() throws Exception
	{
		Board.Save();
		CGUserCareer.m_nSolvedCounter[4] = 12;
		CGUserCareer.m_arrLevelScore[1000] = 321;
		CGUserCareer.m_bTutorial = false;
		CGUserCareer.time = 77;
		int[] values = CGUserCareer.val.clone();
		CGUserCareer.Save();
		// Reset clears the fields, so the assertions below see values that came from Load.
		CGUserCareer.Reset();
		CGUserCareer.Load();
		assertEquals(12, CGUserCareer.m_nSolvedCounter[4]);
		assertEquals(321, CGUserCareer.m_arrLevelScore[1000]);
		assertFalse(CGUserCareer.m_bTutorial);
		assertEquals(77, CGUserCareer.time);
		assertArrayEquals(values, CGUserCareer.val);

		// Overwrites the store with only the int 3; Load then falls back to a reset career, with
		// the tutorial on and a save pending.
		BGStore store = BGStore.openStoreToWrite("UserCareer");
		store.getOutStream().writeInt(3);
		store.close();
		CGUserCareer.Load();
		assertEquals(0, CGUserCareer.m_nSolvedCounter[4]);
		assertTrue(CGUserCareer.m_bTutorial);
		assertTrue(CGUserCareer.m_bReadyToSave);
	}

	@Test
	public void levelsAreReadByCrLfLinesAndAMissingFileKeepsTheGrid()
	{
		// Difficulty 7, level 2 is expected to give these first three solution rows, with a given
		// at (0, 0) and an empty cell at (0, 1).
		load(7, 2);
		assertEquals("614379582352841769879256134", rowDigits(0, 3));
		assertTrue(Board.cell[0][0].isGiven && Board.cell[0][1].val == 0);
		int[] firstRow = Board.grid[0].clone();
		// Difficulty 8, level 1 is expected to leave the previous grid unchanged.
		load(8, 1);
		assertArrayEquals(firstRow, Board.grid[0]);
	}

	/**
	 * Joins the solution digits of nRows rows starting at row r, nine per row.
	 */
	String rowDigits(int r, int nRows)
	{
		StringBuilder digits = new StringBuilder();
		for(int i = r; i < r + nRows; i++)
			for(int j = 0; j < 9; j++) digits.append(Board.grid[i][j]);
		return digits.toString();
	}
}
