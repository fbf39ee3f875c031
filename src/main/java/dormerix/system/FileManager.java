package dormerix.system;

import dormerix.core.ApplicationData;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class FileManager
{
	/**
	 * An asset of the app; the leading '/' is dropped. Null when there is none.
	 */
	public static InputStream OpenFile(String path)
	{
		try
		{
			return ApplicationData.activity.getAssets().open(path.startsWith("/") ? path.substring(1) : path);
		}
		catch(IOException e)
		{
			return null;
		}
	}

	/**
	 * The same path as a class-path resource. Null when there is none.
	 */
	public static InputStream OpenURLFile(String path)
	{
		try
		{
			URL url = FileManager.class.getResource(path);
			return url != null ? url.openStream() : null;
		}
		catch(IOException e)
		{
			return null;
		}
	}
}
