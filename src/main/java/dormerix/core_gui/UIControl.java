package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;

/**
 * A control of a layout, placed by its top-left corner in the 480x800 layout space and drawn as a
 * solid shape in its colour, with its word centred on it.
 */
public class UIControl
{
	public int m_nID;
	float m_fX, m_fY, m_fW, m_fH;
	int m_nColor;
	String m_szLabel;
	boolean m_bVisible = true;
	boolean m_bPressed = false;
	float m_fChangeSize = 1.0f;

	public void SetChangeSizeOnSelect(float fScale)
	{
		m_fChangeSize = fScale;
	}

	public void setVisible(boolean bVisible)
	{
		m_bVisible = bVisible;
	}

	public boolean getVisible()
	{
		return m_bVisible;
	}

	public float getHeight()
	{
		return m_fH;
	}

	boolean takesTouch()
	{
		return false;
	}

	boolean contains(float x, float y)
	{
		return x >= m_fX && x <= m_fX + m_fW && y >= m_fY && y <= m_fY + m_fH;
	}

	static float ToScreenX(float x)
	{
		return CGEngine.m_fScreenOffsetX + x * CGEngine.m_fEngineScale;
	}

	static float ToScreenY(float y)
	{
		return CGEngine.m_fScreenOffsetY + y * CGEngine.m_fEngineScale;
	}

	int getFillColor()
	{
		return m_nColor;
	}

	void draw(float fAlpha)
	{
		float fGrow = m_bPressed ? (m_fChangeSize - 1.0f) / 2.0f : 0.0f;
		float x1 = m_fX - m_fW * fGrow, y1 = m_fY - m_fH * fGrow;
		float x2 = m_fX + m_fW * (1.0f + fGrow), y2 = m_fY + m_fH * (1.0f + fGrow);
		int nColor = getFillColor();
		Graphic2D.FillRect((int)ToScreenX(x1), (int)ToScreenY(y1), (int)ToScreenX(x2), (int)ToScreenY(y2),
				((nColor >> 16) & 255) / 255.0f, ((nColor >> 8) & 255) / 255.0f, (nColor & 255) / 255.0f, fAlpha);
		drawLabel(nColor, fAlpha);
	}

	/**
	 * The word in black on a light shape and in white on a dark one.
	 */
	void drawLabel(int nColor, float fAlpha)
	{
		if(m_szLabel == null) return;
		int nLight = ((nColor >> 16) & 255) * 3 + ((nColor >> 8) & 255) * 6 + (nColor & 255);
		int nText = nLight > 1400 ? 0x000000 : 0xFFFFFF;
		float fSize = Math.min(m_fH * 0.5f, 32.0f);
		float fWidth = Graphic2D.StringWidth(ApplicationData.defaultFont, m_szLabel, fSize);
		Graphic2D.DrawString(ApplicationData.defaultFont, m_szLabel, ToScreenX(m_fX + (m_fW - fWidth) / 2),
				ToScreenY(m_fY + (m_fH + fSize * 0.7f) / 2), fSize * CGEngine.m_fEngineScale, ((int)(fAlpha * 255) << 24) | nText);
	}
}
