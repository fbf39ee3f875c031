// Stand-in for the engine's bitmap font: a system typeface, which needs no glyph encoding.
package dormerix.graphic2d;

import android.graphics.Typeface;

public class CGFont
{
	public Typeface m_Typeface;

	public CGFont(Typeface typeface)
	{
		m_Typeface = typeface;
	}

	public String encodeDynamicString(String szText)
	{
		return szText;
	}
}
