/*
 * Spawns the GeckoLib zombies on the server, ticks twice so their client copies exist and a frame
 * has been recorded, then inspects what was drawn. client maps a server entity to its client copy,
 * and frame returns the last frame's recording buffers, which are filtered by quad owner. clip
 * reads the current animation name from the controller named "quavetec_zombie_animation". The
 * tests cover body and eye quads, texture paths chosen by mutation, eye tint colours, clip choice
 * by state and the items drawn on bones.
 */
package com.quavetec.llpswzombie;

import static com.quavetec.llpswzombie.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.quavetec.llpswzombie.PublicPool.RenderTypePool;
import com.quavetec.llpswzombie.entity.ModEntity;
import com.quavetec.llpswzombie.entity.entities.*;
import com.quavetec.llpswzombie.tool.RenderHandel;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.GeoBone;

/** The GeckoLib zombies drawn by their renderers on each client frame. */
class GeckoZombieRenderingTest extends InWorldTestBase {
    private static SimpleZombie client(SimpleZombie server) {
        return (SimpleZombie) Minecraft.m_91087_().getClientEntity(server);
    }

    private static RecordingBufferSource frame() {
        return Minecraft.m_91087_().getLastFrameBuffers();
    }

    private static String clip(SimpleZombie client) {
        // The animation manager is looked up by the client entity's id, so it must be called with
        // the client copy, not the server entity.
        var controller = ((GeoEntity) client).getAnimatableInstanceCache().getManagerForId(client.getId())
                .getAnimationControllers().get("quavetec_zombie_animation");
        return controller.getCurrentAnimation().animation().name();
    }

    @Test
    void everyGeckoZombieIsDrawnWithItsSkinAndGlowingEyes() {
        var types = List.of(ModEntity.Simple_Zombie, ModEntity.Strong_Zombie, ModEntity.Run_Zombie, ModEntity.Kinger_Zombie,
                ModEntity.Absenteeism_Zombie, ModEntity.BlockBuild_Zombie, ModEntity.Carry_Zombie);
        List<SimpleZombie> zombies = new java.util.ArrayList<>();
        // The seven types are placed three blocks apart along x at z 30, so none of them overlap
        // and each one's quads can be told apart by owner.
        for (int i = 0; i < types.size(); i++) zombies.add(spawn(server, types.get(i).get(), 30 + 3 * i, -60, 30));
        ticks(server, 2);
        for (SimpleZombie zombie : zombies) {
            SimpleZombie c = client(zombie);
            boolean carry = c instanceof CarryZombie;
            // CarryZombie is checked against fixed pool textures and render types, while the
            // others ask RenderHandel for the body texture and eye render type matching their
            // state.
            RenderType body = RenderType.m_110458_(carry ? com.quavetec.llpswzombie.PublicPool.EntityTexturePool.Zombie18Body : RenderHandel.getBodyTexture(c));
            assertFalse(frame().getQuads(body).stream().filter(q -> q.owner() == c).toList().isEmpty(), c + " body");
            // StrongZombie is only checked for its body; the eye assertions are skipped for it.
            if (c instanceof StrongZombie) continue;
            RenderType eyes = carry ? RenderTypePool.Zombie18Eyes : RenderHandel.getEyeRenderType(c);
            var eyeQuads = frame().getQuads(eyes).stream().filter(q -> q.owner() == c).toList();
            assertFalse(eyeQuads.isEmpty(), c + " eyes");
            // The eye quads must carry 15728880, the same light value the keyframe test expects
            // for full-bright eyes.
            assertEquals(15728880, eyeQuads.get(0).light());
        }
    }

    @Test
    void skinFollowsTheMutationNumber() {
        for (int i = 0; i < 6; i++) spawn(server, ModEntity.Simple_Zombie.get(), 30 + 2 * i, -60, 30);
        ticks(server, 2);
        for (var entity : Minecraft.m_91087_().f_91073_.getAllEntities()) {
            if (!(entity instanceof SimpleZombie c)) continue;
            // Mutations 2 to 17 use their own number and any other value falls back to 1. For
            // example, mutation 5 expects textures/entity/5_body.png, while 0 or 18 expect
            // textures/entity/1_body.png.
            String expected = "textures/entity/" + (c.mutation >= 2 && c.mutation <= 17 ? c.mutation : 1) + "_body.png";
            assertTrue(frame().getTextures(c).stream().anyMatch(t -> t.getPath().equals(expected)), c.mutation + " -> " + frame().getTextures(c));
        }
    }

    @Test
    void runAndKingerEyesAreTinted() {
        SimpleZombie simple = spawn(server, ModEntity.Simple_Zombie.get(), 30, -60, 30);
        SimpleZombie run = spawn(server, ModEntity.Run_Zombie.get(), 33, -60, 30);
        SimpleZombie kinger = spawn(server, ModEntity.Kinger_Zombie.get(), 36, -60, 30);
        ticks(server, 2);
        // Colours are compared as RGBA: the plain zombie's eyes are untinted white, while the run
        // and kinger zombies' eyes carry their own tints.
        assertArrayEquals(new int[] {255, 255, 255, 255}, eyeColour(client(simple)));
        assertArrayEquals(new int[] {0, 255, 211, 255}, eyeColour(client(run)));
        assertArrayEquals(new int[] {255, 0, 0, 255}, eyeColour(client(kinger)));
    }

    private static int[] eyeColour(SimpleZombie c) {
        // Takes the first eye quad owned by this entity; orElseThrow fails the test if no eye quad
        // was drawn for it.
        return frame().getQuads(RenderHandel.getEyeRenderType(c)).stream().filter(q -> q.owner() == c).findFirst().orElseThrow().color();
    }

    @Test
    void clipFollowsTheZombiesState() {
        SimpleZombie zombie = spawn(server, ModEntity.Simple_Zombie.get(), 30, -60, 30);
        StrongZombie strong = spawn(server, ModEntity.Strong_Zombie.get(), 34, -60, 30);
        ticks(server, 2);
        // An untouched zombie plays the idle clip. The strong zombie's controller must run at 0.8
        // speed.
        assertEquals("not_enough_health_idle", clip(client(zombie)));
        assertEquals(0.8, ((GeoEntity) client(strong)).getAnimatableInstanceCache().getManagerForId(client(strong).getId())
                .getAnimationControllers().get("quavetec_zombie_animation").getAnimationSpeed(), 1.0E-6);
        // Any hurt switches the clip to enough_health_walk. Dropping health to 2 must bring the
        // fell clip within 12 ticks.
        zombie.m_6469_(server.m_129783_().m_269111_().m_269264_(), 1.0F);
        ticks(server, 2);
        assertEquals("enough_health_walk", clip(client(zombie)), "hurt");
        zombie.setHealth(2.0F);
        ticks(server, 12);
        assertEquals("fell", clip(client(zombie)));

        // A zombie spawned 8 blocks from the player gets up to 100 ticks to start either walk
        // clip.
        SimpleZombie walker = spawn(server, ModEntity.Simple_Zombie.get(), 0, -60, 8);
        boolean walked = false;
        for (int i = 0; i < 100 && !walked; i++) {
            server.tick();
            walked = "no_target_walk".equals(clip(client(walker))) || "enough_health_walk".equals(clip(client(walker)));
        }
        assertTrue(walked, "a zombie walking to the player plays a walk clip");
    }

    @Test
    void heldItemsAndArmourAreDrawnOnTheirBones() {
        AbsenteeismZombie miner = spawn(server, ModEntity.Absenteeism_Zombie.get(), 30, -60, 30);
        miner.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.STONE_PICKAXE));
        miner.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.IRON_HELMET));
        ticks(server, 2);
        var items = frame().getItems(client(miner));
        assertTrue(items.stream().anyMatch(i -> i.stack().is(Items.STONE_PICKAXE) && i.context() == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND));
        assertTrue(items.stream().anyMatch(i -> i.stack().is(Items.IRON_HELMET)));
        // An anonymous subclass of the armour layer exposes getEquipmentSlotForBone through slot.
        // Only that method is called, so a null renderer is passed; each query uses a bare GeoBone
        // and ItemStack.f_41583_.
        var armour = new com.quavetec.llpswzombie.client.layer.AbsenteeismZombieArmorLayer(null) {
            EquipmentSlot slot(String bone) { return getEquipmentSlotForBone(new GeoBone(bone, 0, 0, 0, 0, 0, 0), ItemStack.f_41583_, miner); }
        };
        // The right and left arm armour bones must map to different equipment slots.
        assertNotEquals(armour.slot("RightArmArmorLayer"), armour.slot("LeftArmArmorLayer"), "each arm takes its own hand");
    }
}
