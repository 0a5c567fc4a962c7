// Stand-in for Minecraft 1.20.1 (not the real game): one part of a baked model: a pose, cubes and named children; rendering emits each cube's six faces as quads through the pose stack.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.*;
import java.util.stream.Stream;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;

public final class ModelPart {
    public float f_104200_, f_104201_, f_104202_;
    public float f_104203_, f_104204_, f_104205_;
    public float f_233553_ = 1.0F, f_233554_ = 1.0F, f_233555_ = 1.0F;
    public boolean visible = true;
    /** Draws the children but not the part's own cubes. */
    public boolean skipDraw;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.ZERO;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = List.copyOf(cubes);
        this.children = Collections.unmodifiableMap(new LinkedHashMap<>(children));
    }

    public PartPose storePose() { return PartPose.m_171423_(f_104200_, f_104201_, f_104202_, f_104203_, f_104204_, f_104205_); }

    public PartPose getInitialPose() { return initialPose; }

    public void setInitialPose(PartPose pose) { initialPose = pose; }

    /** Back to the baked pose (and unit scale). */
    public void resetPose() { loadPose(initialPose); }

    public void loadPose(PartPose pose) {
        f_104200_ = pose.x; f_104201_ = pose.y; f_104202_ = pose.z;
        f_104203_ = pose.xRot; f_104204_ = pose.yRot; f_104205_ = pose.zRot;
        f_233553_ = f_233554_ = f_233555_ = 1.0F;
    }

    public void m_104315_(ModelPart other) {
        f_104200_ = other.f_104200_; f_104201_ = other.f_104201_; f_104202_ = other.f_104202_;
        f_104203_ = other.f_104203_; f_104204_ = other.f_104204_; f_104205_ = other.f_104205_;
        f_233553_ = other.f_233553_; f_233554_ = other.f_233554_; f_233555_ = other.f_233555_;
    }

    public boolean hasChild(String name) { return children.containsKey(name); }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public Map<String, ModelPart> getChildren() { return children; }

    public List<Cube> getCubes() { return cubes; }

    public boolean isEmpty() { return cubes.isEmpty(); }

    /** This part and all its descendants. */
    public Stream<ModelPart> getAllParts() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::getAllParts));
    }

    public void setPos(float x, float y, float z) { f_104200_ = x; f_104201_ = y; f_104202_ = z; }

    public void setRotation(float xRot, float yRot, float zRot) { f_104203_ = xRot; f_104204_ = yRot; f_104205_ = zRot; }

    /** Moves the pose to this part's pivot (pixels to blocks), turns it by zRot, then yRot, then xRot, and scales it. */
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0.0F || f_104204_ != 0.0F || f_104205_ != 0.0F) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
        if (f_233553_ != 1.0F || f_233554_ != 1.0F || f_233555_ != 1.0F) poseStack.scale(f_233553_, f_233554_, f_233555_);
    }

    public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        m_104306_(poseStack, consumer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (!visible || (cubes.isEmpty() && children.isEmpty())) return;
        poseStack.m_85836_();
        m_104299_(poseStack);
        if (!skipDraw) {
            for (Cube cube : cubes) cube.compile(poseStack.last(), consumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
        for (ModelPart child : children.values()) child.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    @Override public String toString() { return "ModelPart[" + cubes.size() + " cubes, children " + children.keySet() + "]"; }

    /** A box in pixels, grown by a deformation, with the six faces textured in the usual box layout. */
    public static final class Cube {
        // corner index bits: 1 = max x, 2 = max y, 4 = max z
        private static final int[][] FACE_CORNERS = {
                {5, 4, 0, 1}, // min y (drawn on top once the model is flipped)
                {3, 2, 6, 7}, // max y
                {0, 4, 6, 2}, // min x
                {1, 0, 2, 3}, // min z (the front)
                {5, 1, 3, 7}, // max x
                {4, 5, 7, 6}, // max z
        };
        private static final float[][] FACE_NORMALS = {{0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};

        public final float minX, minY, minZ, maxX, maxY, maxZ;
        private final Polygon[] polygons = new Polygon[6];

        public Cube(int texU, int texV, float x, float y, float z, float width, float height, float depth,
                    float growX, float growY, float growZ, boolean mirror, float texWidth, float texHeight) {
            minX = x - growX; minY = y - growY; minZ = z - growZ;
            maxX = x + width + growX; maxY = y + height + growY; maxZ = z + depth + growZ;
            float w = width, h = height, d = depth;
            // texture rectangles {u1, v1, u2, v2} of the unfolded box, in the face order above
            float[][] rects = {
                    {texU + d, texV, texU + d + w, texV + d},
                    {texU + d + w, texV + d, texU + d + w + w, texV},
                    {texU, texV + d, texU + d, texV + d + h},
                    {texU + d, texV + d, texU + d + w, texV + d + h},
                    {texU + d + w, texV + d, texU + d + w + d, texV + d + h},
                    {texU + d + w + d, texV + d, texU + d + w + d + w, texV + d + h},
            };
            for (int f = 0; f < 6; f++) {
                float[] r = rects[f];
                float[][] uv = {{r[2], r[1]}, {r[0], r[1]}, {r[0], r[3]}, {r[2], r[3]}};
                Vertex[] vertices = new Vertex[4];
                for (int i = 0; i < 4; i++) {
                    int c = FACE_CORNERS[f][i];
                    // a mirrored cube swaps its x sides, so each face shows its texture flipped
                    boolean hiX = ((c & 1) != 0) != mirror;
                    int slot = mirror ? 3 - i : i;
                    vertices[slot] = new Vertex(hiX ? maxX : minX, (c & 2) != 0 ? maxY : minY, (c & 4) != 0 ? maxZ : minZ, uv[i][0] / texWidth, uv[i][1] / texHeight);
                }
                float[] n = FACE_NORMALS[f];
                polygons[f] = new Polygon(vertices, new Vector3f(mirror ? -n[0] : n[0], n[1], n[2]));
            }
        }

        public List<Polygon> getPolygons() { return List.of(polygons); }

        public void compile(PoseStack.Pose pose, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
            Matrix4f matrix = pose.pose();
            Matrix3f normalMatrix = pose.normal();
            Vector4f pos = new Vector4f();
            Vector3f normal = new Vector3f();
            for (Polygon polygon : polygons) {
                normalMatrix.transform(polygon.normal, normal);
                if (normal.lengthSquared() > 0.0F) normal.normalize();
                for (Vertex v : polygon.vertices) {
                    matrix.transform(v.x / 16.0F, v.y / 16.0F, v.z / 16.0F, 1.0F, pos);
                    consumer.vertex(pos.x, pos.y, pos.z, red, green, blue, alpha, v.u, v.v, overlay, light, normal.x, normal.y, normal.z);
                }
            }
        }
    }

    public record Polygon(Vertex[] vertices, Vector3f normal) {
    }

    /** A corner in pixels with its texture coordinates (0..1). */
    public record Vertex(float x, float y, float z, float u, float v) {
    }
}
