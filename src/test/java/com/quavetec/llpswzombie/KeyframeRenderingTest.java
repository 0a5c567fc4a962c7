/*
 * Checks the older zombies drawn through the mod's own keyframe animation system, and the keyframe
 * maths itself. The in-world tests spawn entities, tick, and read the client copy's cached mask
 * animations or the last frame's textures, render types, quads and items. The remaining tests load
 * the default zombie animation file, bind bones to a model built from DefaultZombieModel, and
 * check interpolated poses and progress for the loop, once and hold-last-frame modes. advance
 * drives an AnimationInstance by feeding two timestamps a given number of milliseconds apart.
 */
package com.quavetec.llpswzombie;

import static com.quavetec.llpswzombie.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.quavetec.llpswzombie.client.animation.data.AnimationCollection;
import com.quavetec.llpswzombie.client.animation.data.AnimationKeyframe;
import com.quavetec.llpswzombie.client.animation.data.AnimationLoader;
import com.quavetec.llpswzombie.client.animation.data.Vector3f;
import com.quavetec.llpswzombie.client.animation.play.AnimationAgency;
import com.quavetec.llpswzombie.client.animation.play.AnimationInstance;
import com.quavetec.llpswzombie.client.animation.play.AnimationProgressType;
import com.quavetec.llpswzombie.client.animation.play.AnimationTrackEnum;
import com.quavetec.llpswzombie.client.animation.play.Bone;
import com.quavetec.llpswzombie.client.animation.util.AnimationUtil;
import com.quavetec.llpswzombie.client.model.DefaultZombieModel;
import com.quavetec.llpswzombie.client.render.VirulentThrowingEntityRenderer;
import com.quavetec.llpswzombie.entity.ModEntity;
import com.quavetec.llpswzombie.entity.entities.*;
import com.quavetec.llpswzombie.particle.ModParticle;
import com.quavetec.llpswzombie.particle.particles.VirulentParticle;
import com.quavetec.llpswzombie.tool.RenderHandel;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The older zombies drawn through the mod's keyframe animation, and the virulent particle. */
class KeyframeRenderingTest extends InWorldTestBase {
    private static Entity client(Entity server) { return Minecraft.m_91087_().getClientEntity(server); }

    private static RecordingBufferSource frame() { return Minecraft.m_91087_().getLastFrameBuffers(); }

    @Test
    void keyframeZombiesAndTheProjectileAreDrawn() {
        // Five zombie types are spaced 4 blocks apart along x, with the projectile beyond them, so
        // each entity's draw output can be read on its own.
        DefaultZombie zombie = summon(server, ModEntity.Default_Zombie.get(), 10.5, -60, 10.5, 0, z -> true);
        zombie.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.STONE_PICKAXE));
        InvisibilityZombie invisible = summon(server, ModEntity.Invisibility_Zombie.get(), 14.5, -60, 10.5, 0, z -> true);
        DecayZombie decay = summon(server, ModEntity.Decay_Zombie.get(), 18.5, -60, 10.5, 0, z -> true);
        VirulentZombie virulent = summon(server, ModEntity.Virulent_Zombie.get(), 22.5, -60, 10.5, 0, z -> true);
        MotherNestBabyZombie baby = summon(server, ModEntity.Mother_Nest_Baby_Zombie.get(), 26.5, -60, 10.5, 0, z -> true);
        VirulentThrowingEntity thrown = spawn(server, ModEntity.Virulent_Throwing_Entity.get(), 30, -60, 10);
        ticks(server, 2);

        DefaultZombie c = (DefaultZombie) client(zombie);
        assertTrue(frame().getTextures(c).contains(RenderHandel.GetBodyTextureByMutation(c.mutation)));
        // Eye quads must be drawn full-bright for the zombie's mutation, and the pickaxe set
        // before the ticks must appear among its drawn items.
        assertTrue(frame().getQuads(RenderHandel.GetEyeRenderTypeByMutation(c.mutation)).stream()
                .anyMatch(q -> q.owner() == c && q.light() == 15728880), "eyes full-bright within 50 blocks");
        assertTrue(frame().getItems(c).stream().anyMatch(i -> i.stack().is(Items.STONE_PICKAXE)));
        InvisibilityZombie ci = (InvisibilityZombie) client(invisible);
        // The invisibility zombie must be drawn with the translucent body render type for its
        // mutation.
        assertTrue(frame().getRenderTypes(ci).contains(RenderHandel.GetBodyTranslucentRenderTypeByMutation(ci.mutation)));
        assertTrue(frame().getTextures(client(decay)).contains(RenderHandel.GetDecayZombieBodyTexture()));
        assertTrue(frame().getTextures(client(virulent)).contains(RenderHandel.GetVirulentBodyTexture()));
        assertTrue(frame().getTextures(client(baby)).contains(RenderHandel.GetBabyBodyTexture()));
        assertTrue(frame().getTextures(client(thrown)).contains(VirulentThrowingEntityRenderer.TEXTURE));
    }

    @Test
    void clipIsChosenFromTheZombiesState() {
        DefaultZombie zombie = summon(server, ModEntity.Default_Zombie.get(), 10.5, -60, 10.5, 0, z -> z.personality == 0);
        ticks(server, 2);
        // A fresh personality-0 zombie has general_idle among its cached clips. Health 2 must
        // bring fell within 4 ticks.
        assertTrue(clips(zombie).contains("general_idle"));
        zombie.setHealth(2.0F);
        ticks(server, 4);
        assertTrue(clips(zombie).contains("fell"), clips(zombie).toString());
        DefaultZombie walker = summon(server, ModEntity.Default_Zombie.get(), 0.5, -60, 8.5, 180, z -> z.personality == 0);
        boolean walked = false;
        for (int i = 0; i < 100 && !walked; i++) {
            server.tick();
            walked = clips(walker).contains("walk1") || clips(walker).contains("walk3");
        }
        assertTrue(walked, "chasing plays walk1 or walk3");
        DefaultZombie cw = (DefaultZombie) client(walker);
        // Stopping every cached animation on the client copy ends the triggered idle while the
        // zombie still walks; the next tick must clear the flag.
        cw.triggeredIdling = true; // a triggered idle ends while the zombie walks
        cw.GetCacheMaskAnimation().values().forEach(AnimationInstance::StopProgress);
        server.tick();
        assertFalse(cw.triggeredIdling, "walking after a triggered idle gives the head back its tracking");
    }

    private static java.util.List<String> clips(DefaultZombie server) {
        DefaultZombie c = (DefaultZombie) client(server);
        // Gathers the names of every clip bound in the client copy's mask animation cache,
        // skipping empty entries.
        return c.GetCacheMaskAnimation().values().stream().filter(i -> i.GetAnimation() != null).map(i -> i.GetAnimation().GetName()).toList();
    }

    @Test
    void babyPlaysItsHurtClipAndIdlersTriggerLocalSounds() throws InterruptedException {
        MotherNestBabyZombie baby = summon(server, ModEntity.Mother_Nest_Baby_Zombie.get(), 40.5, -60, 10.5, 0, z -> true);
        ticks(server, 2);
        baby.m_6469_(server.m_129783_().m_269111_().m_269264_(), 1.0F);
        MotherNestBabyZombie c = (MotherNestBabyZombie) client(baby);
        // a triggered idle that is playing keeps the layer locked until it ends, in real time
        boolean hurt = false;
        // Each tick is followed by a 20 ms sleep, for at most 200 rounds, because the triggered
        // idle that holds the layer ends on wall-clock time, not ticks.
        for (int i = 0; i < 200 && !hurt; i++) {
            server.tick();
            Thread.sleep(20);
            hurt = c.GetCacheMaskAnimation().values().stream().anyMatch(a -> a.GetAnimation() != null && a.GetAnimation().GetName().equals("hurt"));
        }
        assertTrue(hurt, "the hurt clip plays");

        // The new zombie stands far from the baby. The loop runs up to 10000 ticks until the
        // client level records one of the three triggered-idle sounds.
        summon(server, ModEntity.Default_Zombie.get(), 60.5, -60, 10.5, 0, z -> z.personality == 0);
        var sounds = java.util.Set.of(com.quavetec.llpswzombie.client.ModSounds.zombies_eat_1.get(),
                com.quavetec.llpswzombie.client.ModSounds.zombies_attack_1.get(), com.quavetec.llpswzombie.client.ModSounds.zombies_attack_2.get());
        var heard = Minecraft.m_91087_().f_91073_.playedSounds;
        for (int i = 0; i < 10000 && heard.stream().noneMatch(p -> sounds.contains(p.sound())); i++) server.tick();
        assertTrue(heard.stream().anyMatch(p -> sounds.contains(p.sound())), "a triggered idle plays its sound locally");
    }

    @Test
    void keyframesInterpolateLoopAndHoldTheLastFrame() {
        AnimationCollection animations = AnimationLoader.LoadAnimations(new ResourceLocation("llpswzombie", "animations/default_zombie_animation.json"));
        // The leg's rest rotation is read from f_104203_ before any pose, so expected poses are
        // written as rest plus an offset in degrees converted to radians.
        ModelPart root = DefaultZombieModel.createBodyLayer().m_171564_();
        AnimationAgency agency = new AnimationAgency();
        Bone leg = agency.BindBone("RightLeg", root.m_171324_("RightLeg"));
        Bone up = agency.BindBone("Up", root.m_171324_("Up"));
        double rest = root.m_171324_("RightLeg").f_104203_;

        AnimationInstance walk = new AnimationInstance();
        walk.BindAnimation(animations.GetAnimation("walk1"));
        Vec3 start = agency.GetBonePose(walk, leg, 0.0f, AnimationTrackEnum.ROTATE, AnimationProgressType.LOOP);
        Vec3 middle = agency.GetBonePose(walk, leg, 0.25f, AnimationTrackEnum.ROTATE, AnimationProgressType.LOOP);
        // At progress 0 walk1 gives rest minus 30 degrees. At 0.25 it is back at rest, the
        // midpoint between -30 and 30.
        assertEquals(rest + Math.toRadians(-30), start.f_82479_, 1.0E-4);
        assertEquals(rest, middle.f_82479_, 1.0E-4, "halfway between -30 and 30 degrees");

        AnimationInstance fell = new AnimationInstance();
        fell.BindAnimation(animations.GetAnimation("fell"));
        // Held at progress 0.5, fell turns the Up bone 90 degrees from its rest.
        Vec3 held = agency.GetBonePose(fell, up, 0.5f, AnimationTrackEnum.ROTATE, AnimationProgressType.HOLDLASTFRAME);
        assertEquals(root.m_171324_("Up").f_104203_ + Math.toRadians(90), held.f_82479_, 1.0E-4);
        // past the last keyframe a loop blends back to the first, both offset by the rest pose
        AnimationKeyframe first = new AnimationKeyframe(0, new Vector3f(0, 0, 0), AnimationTrackEnum.ROTATE);
        AnimationKeyframe last = new AnimationKeyframe(1, new Vector3f(1, 0, 0), AnimationTrackEnum.ROTATE);
        // The expected 10.5 is the base 10 plus 0.5, the midpoint between the last keyframe's
        // value 1 and the first keyframe's value 0.
        assertEquals(10.5, AnimationUtil.GetLoopAnimationBoneTransform(2, new Vec3(10, 0, 0), last, null, last, first, 1.5f).f_82479_, 1.0E-6);

        // progress wraps for a loop, stops for a once clip, and stays at the end for hold-last-frame
        assertEquals(0.65f, advance(animations.GetAnimation("walk1"), 1000), 0.01f);
        AnimationInstance once = new AnimationInstance();
        once.BindAnimation(animations.GetAnimation("body_swing1"));
        once.Play();
        once.CalculationAnimationSpeedScale(1000);
        once.CalculationAnimationSpeedScale(2000);
        once.UpdateProgress();
        assertFalse(once.IsPlaying());
        // fell stays at 0.5 after 1000 ms instead of wrapping.
        assertEquals(0.5f, advance(animations.GetAnimation("fell"), 1000), 1.0E-6f);
    }

    /** Plays a clip from its start for the given wall-clock milliseconds at the default frame time. */
    private static float advance(com.quavetec.llpswzombie.client.animation.data.Animation animation, long millis) {
        AnimationInstance instance = new AnimationInstance();
        instance.BindAnimation(animation);
        instance.Play();
        // The first timestamp only sets the starting point. The second gives an elapsed time of
        // exactly millis, which UpdateProgress then applies from the start of the clip.
        instance.CalculationAnimationSpeedScale(1000);
        instance.CalculationAnimationSpeedScale(1000 + millis);
        instance.UpdateProgress();
        return instance.GetProgress();
    }

    @Test
    void virulentParticleProviderBuildsParticles() {
        var engine = Minecraft.m_91087_().f_91061_;
        // The virulent particle type must have a registered provider, and the particle it builds
        // must be a VirulentParticle that has quads in the frame after one tick.
        assertTrue(engine.hasProvider(ModParticle.VIRULENT_PARTICLE.get()));
        var particle = engine.createParticle(ModParticle.VIRULENT_PARTICLE.get(), 5, -59, 5, 0, 0, 0);
        assertInstanceOf(VirulentParticle.class, particle);
        ticks(server, 1);
        assertFalse(frame().getParticleQuads(particle).isEmpty());
    }
}
