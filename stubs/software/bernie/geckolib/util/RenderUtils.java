// Stand-in for GeckoLib 4 (not the real library): moves a pose stack into a bone's frame.
package software.bernie.geckolib.util;

import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Quaternionf;
import software.bernie.geckolib.cache.object.GeoBone;

public final class RenderUtils {
    private RenderUtils() { }

    /** Into the bone's posed frame: moved by its offset, turned (z, then y, then x) and scaled about its pivot. */
    public static void prepMatrixForBone(PoseStack poseStack, GeoBone bone) {
        poseStack.m_85837_((bone.getPivotX() + bone.getPosX()) / 16F, (bone.getPivotY() + bone.getPosY()) / 16F, (bone.getPivotZ() + bone.getPosZ()) / 16F);
        if (bone.getRotX() != 0 || bone.getRotY() != 0 || bone.getRotZ() != 0) {
            poseStack.m_252781_(new Quaternionf().rotationZYX(bone.getRotZ(), bone.getRotY(), bone.getRotX()));
        }
        if (bone.getScaleX() != 1 || bone.getScaleY() != 1 || bone.getScaleZ() != 1) {
            // a zero scale (a hidden part) is kept just above zero so the normals stay finite
            poseStack.scale(nonZero(bone.getScaleX()), nonZero(bone.getScaleY()), nonZero(bone.getScaleZ()));
        }
        poseStack.m_85837_(-bone.getPivotX() / 16F, -bone.getPivotY() / 16F, -bone.getPivotZ() / 16F);
    }

    /** From a pose already in the bone's frame (see prepMatrixForBone) to its pivot point. */
    public static void translateToPivotPoint(PoseStack poseStack, GeoBone bone) {
        poseStack.m_85837_(bone.getPivotX() / 16F, bone.getPivotY() / 16F, bone.getPivotZ() / 16F);
    }

    private static float nonZero(float scale) { return scale == 0 ? 1.0E-4F : scale; }
}
