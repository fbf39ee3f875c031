package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;

/**
 * An image: its texture once one is set, else its solid shape.
 */
public class UIImage extends UIControl
{
	CGTexture m_Texture = null;

	public void setTexture(String path)
	{
		m_Texture = TextureManager.CreateTexture(path);
	}

	void draw(float fAlpha)
	{
		if(m_Texture == null) super.draw(fAlpha);
		else Graphic2D.DrawRegion(m_Texture, ToScreenX(m_fX), ToScreenY(m_fY), 0, 0, ToScreenX(m_fX + m_fW), ToScreenY(m_fY + m_fH), 1, 1);
	}
}
