/*
 * Turns world positions into screen pixels and draws them through Graphic2D. Each method maps a
 * point as the screen offset plus (world minus camera) times CGEngine.m_fEngineScale, reading the
 * camera and scale from CGEngine at call time, so these must be set for the frame before drawing
 * starts. RenderColor and RenderTexture treat the given position as the centre of the box.
 * RenderWorldObject instead treats the object's m_fX and m_fY as its top-left corner, culls it
 * against the screen size from ApplicationData, and picks a texture sub-rectangle for animation
 * frames and mirroring.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

public class CGEngineRenderer {
    /**
     * Screen-space shift added after scaling, so it is in pixels and is not multiplied by the
     * engine scale; every draw in this class adds it.
     */
    public static float m_fScreenOffsetX = 0;
    public static float m_fScreenOffsetY = 0;

    public static void Init() {

    }

    /**
     * Draws at the given size with an extra scale of 1.0.
     */
    public static void RenderTexture(CGTexture t, float posX, float posY, float sizeX, float sizeY) {
        RenderTexture(t, posX, posY, sizeX, sizeY, 1.0f);
    }

    // render colored rectangle
    public static void RenderColor(float posX, float posY, float sizeX, float sizeY, float r, float g, float b, float a) {
        // Example: camera 100, posX 150, scale 2, offset 0 gives fScreenX = 100 screen pixels.
        float fScreenX = m_fScreenOffsetX + (posX - CGEngine.m_fCameraX) * CGEngine.m_fEngineScale;
        float fScreenY = m_fScreenOffsetY + (posY - CGEngine.m_fCameraY) * CGEngine.m_fEngineScale;
        // Each of the four corners is cast to int on its own, which truncates toward zero. With
        // fScreenX 100, sizeX 10 and engine scale 2, the rectangle spans 90 to 110.
        Graphic2D.FillRect((int)(fScreenX - 0.5f * sizeX * CGEngine.m_fEngineScale), (int)(fScreenY - 0.5f * sizeY * CGEngine.m_fEngineScale), (int)(fScreenX + 0.5f * sizeX * CGEngine.m_fEngineScale), (int)(fScreenY + 0.5f * sizeY * CGEngine.m_fEngineScale), r, g, b, a);
    }
    
    // render texture at specified position, center point
    public static void RenderTexture(CGTexture t, float posX, float posY, float sizeX, float sizeY, float fScale) {
        // posX/posY is the centre. With sizeX 40, fScale 0.5 and engine scale 2, the drawn width
        // is 40 px, from fScreenX-20 to fScreenX+20.
        float fScreenX = m_fScreenOffsetX + (posX - CGEngine.m_fCameraX) * CGEngine.m_fEngineScale;
        float fScreenY = m_fScreenOffsetY + (posY - CGEngine.m_fCameraY) * CGEngine.m_fEngineScale;

        // Texture coordinates 0,0 and 1,1 map the whole texture onto the box, from the first
        // screen corner to the second.
        Graphic2D.DrawRegion(t, fScreenX - 0.5f * sizeX * fScale * CGEngine.m_fEngineScale, fScreenY - 0.5f * sizeY * fScale * CGEngine.m_fEngineScale, 0, 0, fScreenX + 0.5f * sizeX * fScale * CGEngine.m_fEngineScale, fScreenY + 0.5f * sizeY * fScale * CGEngine.m_fEngineScale, 1, 1, 0);
    }
    
    public static void RenderWorldObject(WorldObject w) {
        // Only the first texture slot is drawn; a null there skips the object entirely.
        CGTexture t = w.m_Texture[0];

        if (t == null) {
            return;
        }

        float fViewModeScale = 1.0f * CGEngine.m_fEngineScale;
        // The static WorldObject.m_fRenderOffsetX shifts every object horizontally in world units
        // before scaling; Y has no matching offset.
        float fX = w.m_fX + WorldObject.m_fRenderOffsetX - CGEngine.m_fCameraX;
        float fY = w.m_fY - CGEngine.m_fCameraY;

        float fScreenEdge = CGEngineRenderer.m_fScreenOffsetX + fX * fViewModeScale;

        ///////////////////////CULLING
        if (fScreenEdge > ApplicationData.screenWidth || CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * fViewModeScale < 0) {
            return;
        }

        fScreenEdge = CGEngineRenderer.m_fScreenOffsetY + fY * fViewModeScale;
        // Same test on the vertical axis, using the screen height and m_fH.
        if (fScreenEdge > ApplicationData.screenHeight || CGEngineRenderer.m_fScreenOffsetY + (w.m_fH + fY) * fViewModeScale < 0) {
            return;
        }
        ///////////////////////CULLING


        if (w.m_nAnimSize <= 1) {
            if (w.m_nMirror == 1) {
                Graphic2D.DrawRegion(
                    t,
                    CGEngineRenderer.m_fScreenOffsetX + fX * fViewModeScale,
                    CGEngineRenderer.m_fScreenOffsetY + fY * fViewModeScale,
                    1,
                    0,
                    CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * fViewModeScale,
                    CGEngineRenderer.m_fScreenOffsetY + (w.m_fH + fY) * fViewModeScale,
                    0,
                    1);
            } else if (w.m_nMirror == 2) {
                Graphic2D.DrawRegion(
                    t,
                    CGEngineRenderer.m_fScreenOffsetX + fX * fViewModeScale,
                    CGEngineRenderer.m_fScreenOffsetY + fY * fViewModeScale,
                    0,
                    1,
                    CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * fViewModeScale,
                    CGEngineRenderer.m_fScreenOffsetY + (w.m_fH + fY) * fViewModeScale,
                    1,
                    0);
            } else if (w.m_nMirror == 3) {
                Graphic2D.DrawRegion(
                    t,
                    CGEngineRenderer.m_fScreenOffsetX + fX * fViewModeScale,
                    CGEngineRenderer.m_fScreenOffsetY + fY * fViewModeScale,
                    1,
                    1,
                    CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * CGEngine.m_fEngineScale,
                    CGEngineRenderer.m_fScreenOffsetY + (w.m_fH + fY) * CGEngine.m_fEngineScale,
                    0,
                    0);
            } else {
                Graphic2D.DrawRegion(
                    t,
                    CGEngineRenderer.m_fScreenOffsetX + fX * fViewModeScale,
                    CGEngineRenderer.m_fScreenOffsetY + fY * fViewModeScale,
                    0,
                    0,
                    CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * fViewModeScale,
                    CGEngineRenderer.m_fScreenOffsetY + (w.m_fH + fY) * fViewModeScale,
                    1,
                    1);
            }
        } else {
            float u1 = 0.0f;
            float v1 = 0.0f;
            float u2 = 1.0f;
            float v2 = 1.0f;

            if (w.m_nAnimSize > 1) {
                // The frame index walks the grid row by row: with m_nAnimGridX 4, m_nAnimGridY 2
                // and frame 6, nX is 2 and nY is 1, giving u 0.5 to 0.75 and v 0.5 to 1.0. A grid
                // width of 0 makes the integer modulo throw ArithmeticException, and v stays
                // within 1 only while the frame is below gridX times gridY.
                int nX = w.m_nCurrentFrame % w.m_nAnimGridX;
                int nY = w.m_nCurrentFrame / w.m_nAnimGridX;
                u1 = (float)nX / w.m_nAnimGridX;
                v1 = (float)nY / w.m_nAnimGridY;
                u2 = u1 + 1.0f / w.m_nAnimGridX;
                v2 = v1 + 1.0f / w.m_nAnimGridY;
            }

            // The same mirroring as above, applied to the current frame's sub-rectangle.
            if (w.m_nMirror == 1) {
                Graphic2D.DrawRegion(
                    t,
                    CGEngineRenderer.m_fScreenOffsetX + fX * fViewModeScale,
                    CGEngineRenderer.m_fScreenOffsetY + fY * fViewModeScale,
                    u2,
                    v1,
                    CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * fViewModeScale,
                    CGEngineRenderer.m_fScreenOffsetY + (w.m_fH + fY) * fViewModeScale,
                    u1,
                    v2);
            } else if (w.m_nMirror == 2) {
                Graphic2D.DrawRegion(
                    t,
                    CGEngineRenderer.m_fScreenOffsetX + fX * fViewModeScale,
                    CGEngineRenderer.m_fScreenOffsetY + fY * fViewModeScale,
                    u1,
                    v2,
                    CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * fViewModeScale,
                    CGEngineRenderer.m_fScreenOffsetY + (w.m_fH + fY) * fViewModeScale,
                    u2,
                    v1);
            } else if (w.m_nMirror == 3) {
                Graphic2D.DrawRegion(
                    t,
                    CGEngineRenderer.m_fScreenOffsetX + fX * fViewModeScale,
                    CGEngineRenderer.m_fScreenOffsetY + fY * fViewModeScale,
                    u2,
                    v2,
                    CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * fViewModeScale,
                    CGEngineRenderer.m_fScreenOffsetY + (w.m_fH + fY) * fViewModeScale,
                    u1, v1);
            } else {
                Graphic2D.DrawRegion(
                    t,
                    CGEngineRenderer.m_fScreenOffsetX + fX * fViewModeScale,
                    CGEngineRenderer.m_fScreenOffsetY + fY * fViewModeScale,
                    u1,
                    v1,
                    CGEngineRenderer.m_fScreenOffsetX + (w.m_fW + fX) * fViewModeScale,
                    CGEngineRenderer.m_fScreenOffsetY + (w.m_fH + fY) * fViewModeScale,
                    u2,
                    v2);
            }
        }
    }
}
