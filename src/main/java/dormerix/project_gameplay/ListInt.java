package dormerix.project_gameplay;

/**
 * An int that a Vector can queue.
 */
public class ListInt
{
	public int nValue;
}
