package dormerix.project_gameplay;

/**
 * The unit quad around its centre: x, y of its four corners.
 */
public class Plane2DCenter
{
	public static float[] m_fVertices = null;

	public static void Init()
	{
		m_fVertices = new float[] {-0.5f, -0.5f, 0.5f, -0.5f, 0.5f, 0.5f, -0.5f, 0.5f};
	}
}
