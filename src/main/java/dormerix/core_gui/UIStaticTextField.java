package dormerix.core_gui;

import android.graphics.Color;

/**
 * A free text box, drawn by its owner in the colour it asks for.
 */
public class UIStaticTextField extends UIStaticText
{
	public UIStaticTextField(float x, float y, float w, float h)
	{
		m_fX = x;
		m_fY = y;
		m_fW = w;
		m_fH = h;
	}

	public void SetTextAlignment(int nAlignment)
	{
		setAlignment(nAlignment);
	}

	public void draw(int r, int g, int b, int a)
	{
		drawText(Color.argb(a, r, g, b));
	}
}
