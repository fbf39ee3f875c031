package dormerix.project_gameplay;

/**
 * The unit quad from its top-left corner: x, y of its four corners.
 */
public class Plane2D
{
	public static float[] m_fVertices = null;

	public static void Init()
	{
		m_fVertices = new float[] {0, 0, 1, 0, 1, 1, 0, 1};
	}
}
