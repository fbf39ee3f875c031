// Stand-in for the engine's camera: the view's size in pixels.
package dormerix.graphic3d;

public class CGCamera
{
	public static int m_nViewDX;
	public static int m_nViewDY;
}
