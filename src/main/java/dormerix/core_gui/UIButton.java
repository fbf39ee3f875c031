package dormerix.core_gui;

public class UIButton extends UIControl
{
	boolean m_bActive = true;

	/**
	 * An inactive button is grey and takes no touch.
	 */
	public void setActive(boolean bActive)
	{
		m_bActive = bActive;
	}

	boolean takesTouch()
	{
		return m_bVisible && m_bActive;
	}

	int getFillColor()
	{
		return m_bActive ? m_nColor : 0x808080;
	}
}
