package dormerix.core_gui;

/**
 * A button that keeps its state: a checked one is drawn in its full colour, an unchecked one dark.
 */
public class UICheckButton extends UIButton
{
	boolean m_bCheck = false;

	public void setCheck(boolean bCheck)
	{
		m_bCheck = bCheck;
	}

	public boolean getCheck()
	{
		return m_bCheck;
	}

	int getFillColor()
	{
		return m_bCheck ? super.getFillColor() : (super.getFillColor() >> 2) & 0x3F3F3F;
	}
}
