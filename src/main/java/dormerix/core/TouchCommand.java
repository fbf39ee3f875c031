package dormerix.core;

/**
 * One touch in view pixels. onPressed is 1 on down, 0 on up and 2 on move.
 */
public class TouchCommand
{
	public int onPressed;
	public int areaX;
	public int areaY;
}
