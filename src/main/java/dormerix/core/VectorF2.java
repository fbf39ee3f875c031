/*
 * A mutable pair of float coordinates, x and y.
 */
package dormerix.core;

public class VectorF2
{
	public float x;
	public float y;
}
