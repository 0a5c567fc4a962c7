// Stand-in for Minecraft 1.20.1 (not the real game): renders the level from the camera each frame: every entity that has a renderer, then the particles, into a recording frame kept for reading back.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class GameRenderer {
    private final Camera mainCamera = new Camera();
    private RecordingBufferSource lastFrame = new RecordingBufferSource();

    public Camera m_109153_() { return mainCamera; }

    /** What the last frame drew: quads per render type and entity, held items, particles. */
    public RecordingBufferSource getLastFrame() { return lastFrame; }

    public void renderLevel(Minecraft minecraft, float partialTick) {
        if (minecraft.player != null) mainCamera.setup(minecraft.player);
        Vec3 cam = mainCamera.m_90583_();
        RecordingBufferSource buffers = new RecordingBufferSource(cam);
        ClientLevel level = minecraft.f_91073_;
        if (level != null) {
            EntityRenderDispatcher dispatcher = minecraft.getEntityRenderDispatcher();
            dispatcher.prepare(mainCamera);
            PoseStack poseStack = new PoseStack();
            // Unlike the game, no entity is culled by frustum or distance, and the player is
            // skipped even in third person.
            for (Entity entity : level.getAllEntities()) {
                // the camera's own entity is not seen in first person
                if (entity.isRemoved() || entity == minecraft.player || dispatcher.getRenderer(entity) == null) continue;
                double x = Mth.m_14139_(partialTick, entity.xo, entity.m_20185_()) - cam.f_82479_;
                double y = Mth.m_14139_(partialTick, entity.yo, entity.m_20186_()) - cam.f_82480_;
                double z = Mth.m_14139_(partialTick, entity.zo, entity.m_20189_()) - cam.f_82481_;
                float yaw = Mth.lerp(partialTick, entity.f_19859_, entity.m_146908_());
                dispatcher.render(entity, x, y, z, yaw, partialTick, poseStack, buffers, dispatcher.getPackedLightCoords(entity, partialTick));
            }
            if (!poseStack.clear()) throw new IllegalStateException("Pose stack not empty");
            minecraft.f_91061_.render(buffers, mainCamera, partialTick);
        }
        lastFrame = buffers;
    }
}
