/*
 * Writes to Android's debug log under tag "dormerix", prefixed by level.
 */
package dormerix.core;

public class Log
{
	public static void DEBUG_LOG(int nLevel, String szMessage)
	{
		android.util.Log.d("dormerix", nLevel + ": " + szMessage);
	}
}
