package dormerix.core;

/**
 * A key event carrying only its pressed flag, with no key code.
 */
public class KeyCommand
{
	public boolean pressed;
}
