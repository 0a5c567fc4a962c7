// Stand-in for GeckoLib 4 (not the real library): draws a baked GeckoLib model bone by bone (each bone's cubes, then its render layers' per-bone work, then its children).
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;
import software.bernie.geckolib.util.RenderUtils;

public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();

    /** The animatable being drawn right now. */
    T getAnimatable();

    List<GeoRenderLayer<T>> getRenderLayers();

    /** The render type of the main pass: entityCutoutNoCull of the texture by default. */
    default RenderType getRenderType(T animatable, ResourceLocation texture, @Nullable MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110458_(texture);
    }

    /**
     * Draws the model in place: the animatable's own transforms, then (unless re-rendering) one frame of animation, then
     * every bone. A re-render draws the bones as they are, without the layers' per-bone work.
     */
    void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource,
                        @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha);

    /** Draws the model again into another buffer (a layer's pass), posed as it already is. */
    default void reRender(BakedGeoModel model, PoseStack poseStack, MultiBufferSource bufferSource, T animatable, RenderType renderType,
                          VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    default void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource,
                                   @Nullable VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay,
                                   float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        RenderUtils.prepMatrixForBone(poseStack, bone);
        // Unlike GeckoLib, a hidden bone's cubes are drawn here too.
        if (buffer != null) renderCubesOfBone(poseStack, bone, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        if (!isReRender) {
            for (GeoRenderLayer<T> layer : getRenderLayers()) {
                layer.renderForBone(poseStack, animatable, bone, renderType, bufferSource, buffer, partialTick, packedLight, packedOverlay);
            }
        }
        // Unlike GeckoLib, children are drawn even when the bone hides them.
        for (GeoBone child : bone.getChildBones()) {
            renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    default void renderCubesOfBone(PoseStack poseStack, GeoBone bone, VertexConsumer buffer, int packedLight, int packedOverlay,
                                   float red, float green, float blue, float alpha) {
        Matrix4f pose = poseStack.last().pose();
        Matrix3f normalMatrix = poseStack.last().normal();
        Vector3f normal = new Vector3f();
        Vector3f position = new Vector3f();
        for (GeoCube cube : bone.getCubes()) {
            for (GeoCube.GeoQuad quad : cube.quads()) {
                normalMatrix.transform(quad.normalX(), quad.normalY(), quad.normalZ(), normal);
                if (normal.lengthSquared() > 0) normal.normalize();
                for (GeoCube.GeoVertex v : quad.vertices()) {
                    pose.transformPosition(v.x(), v.y(), v.z(), position);
                    buffer.vertex(position.x, position.y, position.z, red, green, blue, alpha, v.u(), v.v(), packedOverlay, packedLight, normal.x, normal.y, normal.z);
                }
            }
        }
    }
}
