package dormerix.system;

public class Platform
{
	/**
	 * True: the four music tracks play, and the menu's music button cycles them.
	 */
	public static boolean m_bHiMusic = true;
}
