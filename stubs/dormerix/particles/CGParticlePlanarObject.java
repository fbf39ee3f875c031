// Stand-in for the engine's particle quad: one particle as a small square of solid colour.
package dormerix.particles;

import dormerix.project_gameplay.CGEngineRenderer;

public class CGParticlePlanarObject
{
	/**
	 * Draws a particle centred on (x, y) in layout units.
	 */
	public void Render(float x, float y, float fSize, int nRGB, float fAlpha)
	{
		CGEngineRenderer.RenderColor(x, y, fSize, fSize, ((nRGB >> 16) & 255) / 255.0f, ((nRGB >> 8) & 255) / 255.0f,
				(nRGB & 255) / 255.0f, fAlpha);
	}
}
