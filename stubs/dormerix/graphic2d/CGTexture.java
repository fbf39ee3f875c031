// Stand-in for the engine's texture: an Android Bitmap.
package dormerix.graphic2d;

import android.graphics.Bitmap;

public class CGTexture
{
	public Bitmap m_Bitmap;
	boolean m_bFiltered;

	CGTexture(Bitmap bitmap, boolean bFiltered)
	{
		m_Bitmap = bitmap;
		m_bFiltered = bFiltered;
	}
}
