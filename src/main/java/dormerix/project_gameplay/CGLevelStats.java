/*
 * Static running totals for the current level. AddScore, SetScore, AddCoins and SetCoins rebuild
 * the matching display string on every change, so each number and its text stay equal.
 */
package dormerix.project_gameplay;

public class CGLevelStats {
    public static int m_nTimeInMs;
    public static int m_nTimeStatsInMs;
    
    public static int m_nScore;
    public static int m_nCoins;

    public static String m_ScoreString;
    public static String m_CoinsString;

    public static boolean m_bPerfectLevel;
    public static boolean m_bPerfectFlying;
    
    public static int [] itemsForStar = {1000, 2000, 3000};
    public static int [] percentForStar = {50 , 80 , 100};

    /**
     * Sets the perfect-level flag back to true but leaves m_bPerfectFlying and the two star tables
     * as they were.
     */
    public static void Reset() {
        m_nTimeInMs  = 0;
        m_nTimeStatsInMs = 0;
        m_nScore = 0;
        m_ScoreString = "0";
        m_nCoins = 0;
        m_CoinsString = "0";
        m_bPerfectLevel = true;
    }

    public static void AddScore(int i) {
        m_nScore += i;
        m_ScoreString = ""+m_nScore;
    }

    public static void SetScore(int i) {
        m_nScore = i;
        m_ScoreString = ""+m_nScore;
    }

    public static void AddCoins(int i) {
        m_nCoins += i;
        m_CoinsString = ""+m_nCoins;
    }

    public static void SetCoins(int i) {
        m_nCoins = i;
        m_CoinsString = ""+m_nCoins;
    }

}
