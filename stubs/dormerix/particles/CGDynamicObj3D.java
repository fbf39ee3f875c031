// Stand-in for the engine's 3D particle system: only its shutdown is used.
package dormerix.particles;

public class CGDynamicObj3D
{
	/**
	 * Drops the effect templates and the live effects.
	 */
	public static void Uninitialize()
	{
		CGDynamicObj.Initialize();
	}
}
