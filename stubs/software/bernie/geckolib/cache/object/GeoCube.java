// Stand-in for GeckoLib 4 (not the real library): one baked cube: its faces as quads in model space (blocks) with texture coordinates (0..1).
package software.bernie.geckolib.cache.object;

import java.util.List;

public record GeoCube(List<GeoQuad> quads) {
    /** One face: four corners and the face normal. */
    public record GeoQuad(GeoVertex[] vertices, float normalX, float normalY, float normalZ) {
    }

    public record GeoVertex(float x, float y, float z, float u, float v) {
    }
}
