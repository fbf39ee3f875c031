// Stand-in for the engine's 2D renderer, not rebuilt: it draws on the Android Canvas of the frame.
package dormerix.graphic2d;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

public class Graphic2D
{
	static Canvas m_Canvas = null;
	static final Paint m_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	static final Paint m_FilterPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	static int m_nColor = 0xFF000000;

	public static void SetCanvas(Canvas canvas)
	{
		m_Canvas = canvas;
	}

	/**
	 * The Canvas of the frame already has the view's size.
	 */
	public static void Prepare2DView(int nWidth, int nHeight)
	{
	}

	public static void SetColor(int nRGB)
	{
		m_nColor = 0xFF000000 | nRGB;
	}

	public static void FillRect(int x1, int y1, int x2, int y2)
	{
		Fill(x1, y1, x2, y2, m_nColor);
	}

	/**
	 * r, g, b and a run from 0 to 1.
	 */
	public static void FillRect(int x1, int y1, int x2, int y2, float r, float g, float b, float a)
	{
		Fill(x1, y1, x2, y2, Color.argb((int)(a * 255), (int)(r * 255), (int)(g * 255), (int)(b * 255)));
	}

	public static void ClearScreen(int x, int y, int nWidth, int nHeight, long lARGB)
	{
		Fill(x, y, x + nWidth, y + nHeight, (int)lARGB);
	}

	static void Fill(float x1, float y1, float x2, float y2, int nARGB)
	{
		m_Paint.setColor(nARGB);
		m_Canvas.drawRect(x1, y1, x2, y2, m_Paint);
	}

	public static void DrawRegion(CGTexture texture, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2)
	{
		DrawRegion(texture, x1, y1, u1, v1, x2, y2, u2, v2, 0);
	}

	/**
	 * Draws the texture's part from (u1, v1) to (u2, v2) into the rectangle from (x1, y1) to
	 * (x2, y2), turned by fRotation degrees; swapped u or v mirror the image.
	 */
	public static void DrawRegion(CGTexture texture, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2, float fRotation)
	{
		if(texture == null || texture.m_Bitmap == null) return;
		int nWidth = texture.m_Bitmap.getWidth(), nHeight = texture.m_Bitmap.getHeight();
		Rect src = new Rect((int)(Math.min(u1, u2) * nWidth), (int)(Math.min(v1, v2) * nHeight),
				(int)(Math.max(u1, u2) * nWidth), (int)(Math.max(v1, v2) * nHeight));
		m_Canvas.save();
		m_Canvas.rotate(fRotation, (x1 + x2) / 2, (y1 + y2) / 2);
		m_Canvas.scale(u1 > u2 ? -1 : 1, v1 > v2 ? -1 : 1, (x1 + x2) / 2, (y1 + y2) / 2);
		m_Canvas.drawBitmap(texture.m_Bitmap, src, new RectF(x1, y1, x2, y2), texture.m_bFiltered ? m_FilterPaint : null);
		m_Canvas.restore();
	}

	/**
	 * Text from its left end on the baseline y, fSize pixels high.
	 */
	public static void DrawString(CGFont font, String szText, float x, float y, float fSize, int nARGB)
	{
		SetFont(font, fSize);
		m_Paint.setColor(nARGB);
		m_Canvas.drawText(szText, x, y, m_Paint);
	}

	public static float StringWidth(CGFont font, String szText, float fSize)
	{
		SetFont(font, fSize);
		return m_Paint.measureText(szText);
	}

	static void SetFont(CGFont font, float fSize)
	{
		m_Paint.setTypeface(font != null ? font.m_Typeface : Typeface.DEFAULT);
		m_Paint.setTextSize(fSize);
	}
}
