package dormerix.system;

import dormerix.core.ApplicationData;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FileManager
{
	/**
	 * An asset of the app. Null when there is none.
	 */
	public static InputStream OpenFile(String path)
	{
		try
		{
			return ApplicationData.activity.getAssets().open(Relative(path));
		}
		catch(IOException e)
		{
			return null;
		}
	}

	/**
	 * The same path as a resource of the class path. Null when there is none.
	 */
	public static InputStream OpenURLFile(String path)
	{
		try
		{
			URL url = FileManager.class.getClassLoader().getResource(Relative(path));
			return url != null ? url.openStream() : null;
		}
		catch(IOException e)
		{
			return null;
		}
	}

	/**
	 * Paths are from the top of the assets or the class path; a leading '/' is dropped.
	 */
	static String Relative(String path)
	{
		return path.startsWith("/") ? path.substring(1) : path;
	}
}
