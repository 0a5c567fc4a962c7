// Stand-in for GeckoLib 4 (not the real library): a bone whose pose animations and model code change (rotation in radians, position in pixels, scale).
package software.bernie.geckolib.core.animatable.model;

import java.util.List;

public interface CoreGeoBone {
    String getName();

    List<? extends CoreGeoBone> getChildBones();

    float getRotX();
    float getRotY();
    float getRotZ();
    void setRotX(float rotX);
    void setRotY(float rotY);
    void setRotZ(float rotZ);

    float getPosX();
    float getPosY();
    float getPosZ();
    void setPosX(float posX);
    void setPosY(float posY);
    void setPosZ(float posZ);

    float getScaleX();
    float getScaleY();
    float getScaleZ();
    void setScaleX(float scaleX);
    void setScaleY(float scaleY);
    void setScaleZ(float scaleZ);

    /** Back to the pose the model file gives (its rotation, no offset, unit scale). */
    void resetToInitialPose();
}
