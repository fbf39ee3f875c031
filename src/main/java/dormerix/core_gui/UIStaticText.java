/*
 * Lays text out into lines on first need and caches them in m_Lines; setters that change the text
 * or font size drop the cache. Each line is one font size tall, so the text height is the line
 * count times the font size. The scroll position is how far the text is moved up. Dragging keeps
 * it between 0 and the text height minus the control's height.
 */
package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;

import java.util.Vector;

/**
 * Text in the control's colour, wrapped at its width; character 255 breaks a line. Alignment flags:
 * 1 horizontal centre, 2 vertical centre, 4 left, 8 right, 16 top. A text taller than the control
 * starts at its top and scrolls.
 */
public class UIStaticText extends UIControl
{
	String m_szText = "";
	boolean m_bOneLine = false;
	float m_fFontSize = 30.0f;
	int m_nAlignment = 0;
	boolean m_bClipping = false;
	boolean m_bInteractive = false;
	float m_fScrollPos = 0.0f;
	/**
	 * Null means the lines must be rebuilt; setAlignment leaves the cache alone because alignment
	 * does not change where lines break.
	 */
	Vector<String> m_Lines = null;

	public void setFontSize(float fSize)
	{
		m_fFontSize = fSize;
		m_Lines = null;
	}

	public void setAlignment(int nAlignment)
	{
		m_nAlignment = nAlignment;
	}

	public void setText(String szText)
	{
		setText(szText, false);
	}

	public void setText(String szText, boolean bOneLine)
	{
		m_szText = szText;
		m_bOneLine = bOneLine;
		m_Lines = null;
	}

	public void SetClipping(boolean bClipping)
	{
		m_bClipping = bClipping;
	}

	public void SetInteractive(boolean bInteractive)
	{
		m_bInteractive = bInteractive;
	}

	public void setMultiLineScrollPos(float fPos)
	{
		m_fScrollPos = fPos;
	}

	public boolean isScrollMax()
	{
		return m_fScrollPos >= getTextHeight() - m_fH;
	}

	public boolean isScrollMin()
	{
		return m_fScrollPos <= 0;
	}

	/**
	 * Moves the text up by fDelta; once it has passed the top it starts again from below.
	 */
	public void automateScroll(float fDelta)
	{
		m_fScrollPos += fDelta;
		// Example: with a text height of 90 and a control height of 60, passing 90 resets the
		// position to -60, so the first line comes back in from below the bottom edge.
		if(m_fScrollPos > getTextHeight()) m_fScrollPos = -m_fH;
	}

	void drag(float fDelta)
	{
		// Example: with a text height of 150, a control height of 60, a position of 80 and a delta
		// of 20, the result is min(100, 90) = 90. Text shorter than the control always clamps to
		// 0.
		m_fScrollPos = Math.max(0, Math.min(m_fScrollPos + fDelta, getTextHeight() - m_fH));
	}

	Vector<String> getLines()
	{
		if(m_Lines != null) return m_Lines;
		m_Lines = new Vector<String>();
		// The limit of -1 keeps empty paragraphs, so a trailing break adds an empty last line.
		for(String szParagraph : m_szText.split(String.valueOf((char)255), -1))
		{
			String szLine = "";
			for(String szWord : szParagraph.split(" "))
			{
				String szLonger = szLine.length() == 0 ? szWord : szLine + " " + szWord;
				// Words are never split: a single word wider than the control stays alone on its
				// line. One-line text never wraps, so each paragraph becomes one line.
				if(!m_bOneLine && szLine.length() > 0 && Graphic2D.StringWidth(ApplicationData.defaultFont, szLonger, m_fFontSize) > m_fW)
				{
					m_Lines.add(szLine);
					szLine = szWord;
				}
				else szLine = szLonger;
			}
			m_Lines.add(szLine);
		}
		return m_Lines;
	}

	float getTextHeight()
	{
		return getLines().size() * m_fFontSize;
	}

	void draw(float fAlpha)
	{
		drawText(((int)(fAlpha * 255) << 24) | m_nColor);
	}

	void drawText(int nColor)
	{
		Vector<String> lines = getLines();
		float fHeight = getTextHeight();
		float fTop = m_fY - m_fScrollPos;
		// Vertical centring applies only when all lines fit; taller text starts at the top and
		// scrolls.
		if((m_nAlignment & 2) != 0 && fHeight <= m_fH) fTop += (m_fH - fHeight) / 2;
		for(int i = 0; i < lines.size(); i++)
		{
			float y = fTop + i * m_fFontSize;
			// Clipping skips any line that lies even partly outside the control.
			if(m_bClipping && (y < m_fY || y + m_fFontSize > m_fY + m_fH)) continue;
			float fWidth = Graphic2D.StringWidth(ApplicationData.defaultFont, lines.get(i), m_fFontSize);
			float x = m_fX;
			if((m_nAlignment & 1) != 0) x += (m_fW - fWidth) / 2;
			else if((m_nAlignment & 8) != 0) x += m_fW - fWidth;
			// The baseline sits 0.8 of the font size below the top of the line.
			Graphic2D.DrawString(ApplicationData.defaultFont, lines.get(i), ToScreenX(x), ToScreenY(y + m_fFontSize * 0.8f),
					m_fFontSize * CGEngine.m_fEngineScale, nColor);
		}
	}
}
