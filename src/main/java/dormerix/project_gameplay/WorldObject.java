package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;

/**
 * A textured rectangle of the world, placed by its top-left corner.
 */
public class WorldObject
{
	/**
	 * Shifts every object by the same world amount when drawn.
	 */
	public static float m_fRenderOffsetX = 0;

	public float m_fX, m_fY, m_fW, m_fH;
	public CGTexture[] m_Texture = new CGTexture[1];
	/**
	 * Mirroring: 0 none, 1 horizontal, 2 vertical, 3 both.
	 */
	public int m_nMirror = 0;
	/**
	 * Frames of an animation, laid out row by row on an m_nAnimGridX by m_nAnimGridY grid.
	 */
	public int m_nAnimSize = 1;
	public int m_nCurrentFrame = 0;
	public int m_nAnimGridX = 1;
	public int m_nAnimGridY = 1;
}
