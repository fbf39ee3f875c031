package dormerix.core;

/**
 * Seeded linear congruential generator, so a start value always gives the same draws.
 */
public class RandSync
{
	static long m_lSeed = 0;

	public static void Init()
	{
		m_lSeed = 0;
	}

	public static void SetStartValue(int nValue)
	{
		m_lSeed = nValue;
	}

	/**
	 * Returns 0 to n - 1.
	 */
	public static int nextInt(int n)
	{
		m_lSeed = m_lSeed * 6364136223846793005L + 1442695040888963407L;
		return (int)((m_lSeed >>> 33) % n);
	}
}
