// Stand-in for the engine's texture loader: PNG assets decoded by BitmapFactory, cached by path.
package dormerix.graphic2d;

import android.graphics.BitmapFactory;

import dormerix.system.FileManager;

import java.io.InputStream;
import java.util.Hashtable;

public class TextureManager
{
	static Hashtable<String, CGTexture> m_Textures = new Hashtable<String, CGTexture>();

	public static CGTexture CreateTexture(String path)
	{
		return Create(path, false);
	}

	/**
	 * The texture is drawn filtered when scaled.
	 */
	public static CGTexture CreateFilteredTexture(String path)
	{
		return Create(path, true);
	}

	/**
	 * A missing file gives a texture without a bitmap, which draws nothing.
	 */
	static CGTexture Create(String path, boolean bFiltered)
	{
		CGTexture texture = m_Textures.get(path);
		if(texture == null)
		{
			InputStream is = FileManager.OpenFile(path);
			texture = new CGTexture(is != null ? BitmapFactory.decodeStream(is) : null, bFiltered);
			m_Textures.put(path, texture);
		}
		return texture;
	}
}
