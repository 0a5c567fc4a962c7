// Stand-in for Minecraft 1.20.1 (not the real game): the camera, at the local player's eyes.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import org.joml.Quaternionf;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    private final Quaternionf rotation = new Quaternionf();

    public void setup(Entity entity) {
        position = entity.getEyePosition();
        rotation.rotationYXZ((float) Math.PI - entity.m_146908_() * ((float) Math.PI / 180F), -entity.m_146909_() * ((float) Math.PI / 180F), 0.0F);
    }

    public Vec3 m_90583_() { return position; }
    public void setPosition(Vec3 position) { this.position = position; }
    public Quaternionf m_253121_() { return rotation; }
}
