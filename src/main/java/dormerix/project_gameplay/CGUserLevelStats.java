/*
 * One level's score, time and three star slots; time defaults to 3600000 ms, one hour.
 */
package dormerix.project_gameplay;

public class CGUserLevelStats {
	
	public int m_nScore = 0;
	public int m_nDefaultScore;
	public int m_nTime = 60*60*1000;
	public int m_nDefaultTime;
	public int m_nStars[] = new int[3];
	
	public CGUserLevelStats() {
		m_nStars[0] = 0;
		m_nStars[1] = 0;
		m_nStars[2] = 0;
	}
}
