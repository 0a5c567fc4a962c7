/*
 * Checks how the older zombie types behave inside a freshly started world. It covers their
 * registered health, which player each one picks given its facing, distance, personality and the
 * tide flag, the active state numbers they pass through as they flee, rest or fall, and how octree
 * searches find their neighbours. Most tests place zombies with summon, rerolling new instances
 * until one has the wanted personality, then drive the server with ticks and assert on the
 * resulting state. The octree tests sleep in real time, because indexing runs on its own thread,
 * and each search result list is read before it is handed back with RestoreObjectPoolEntityList.
 * The tide test resets its static flag in a finally block so later tests in the same JVM see no
 * tide.
 */
package com.quavetec.llpswzombie;

import static com.quavetec.llpswzombie.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.quavetec.llpswzombie.client.ModSounds;
import com.quavetec.llpswzombie.data.ServerGameData;
import com.quavetec.llpswzombie.effects.ModEffects;
import com.quavetec.llpswzombie.entity.ModEntity;
import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.*;
import com.quavetec.llpswzombie.octree.EntityOctreeManager;
import com.quavetec.llpswzombie.octree.HighPerformanceEntityOctree;
import com.quavetec.llpswzombie.octree.OctreeNodeManager;
import com.quavetec.llpswzombie.octree.SearchHelper;
import java.util.List;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** The older zombies: their types, personalities, the octree, the thrown poison and the fear effect. */
class DefaultZombieGenerationTest extends InWorldTestBase {
    /**
     * Rerolls new instances until one has the requested personality, because the caller cannot set
     * it directly. It then places the zombie on the floor at x 0.5, y -60. With yaw 180 the zombie
     * faces toward smaller z, where the player stands; with yaw 0 it faces away, which the
     * view-cone test relies on.
     */
    private DefaultZombie zombie(int personality, double z, float yaw) {
        return summon(server, ModEntity.Default_Zombie.get(), 0.5, -60, z, yaw, zombie -> zombie.personality == personality);
    }

    /** The octree indexes on its own thread every 200 ms. */
    private static void letTheOctreeIndex() throws InterruptedException {
        // 450 ms is more than two of the 200 ms periods, so at least one whole indexing pass
        // starts after the world change and finishes before the search reads the tree.
        Thread.sleep(450);
    }

    @Test
    void sixTypesAreRegisteredWithTheirAttributes() {
        // Ids and expected health values pair up by index, so decay_zombie must have 25 and
        // mother_nest_baby_zombie 20; the projectile checked below is the sixth type.
        String[] ids = {"default_zombie", "decay_zombie", "invisibility_zombie", "virulent_zombie", "mother_nest_baby_zombie"};
        double[] health = {10, 25, 10, 10, 20};
        for (int i = 0; i < ids.length; i++) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("llpswzombie", ids[i]));
            // create builds the mob without adding it to the world, which is enough to read its
            // MAX_HEALTH attribute through m_21133_.
            var mob = (net.minecraft.world.entity.LivingEntity) type.create(level);
            assertEquals(health[i], mob.m_21133_(Attributes.MAX_HEALTH), ids[i]);
        }
        // The thrown poison must sit in MobCategory.MISC and be narrower than half a block.
        EntityType<?> projectile = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("llpswzombie", "virulent_throwing_entity"));
        assertEquals(MobCategory.MISC, projectile.getCategory());
        assertTrue(projectile.getWidth() < 0.5F);
    }

    @Test
    void ordinaryZombieChasesAndBitesAPlayerInView() {
        // The zombie stands 8 blocks out and faces the player. After 120 ticks m_5448_ must be the
        // player, active must be 2 (the value the lazy test also counts as chasing), and the
        // player's health must be below the full 20.
        DefaultZombie zombie = zombie(0, 8.5, 180);
        ticks(server, 120);
        assertSame(player, zombie.m_5448_());
        assertEquals(2, zombie.active);
        assertTrue(player.m_21223_() < 20.0F);
    }

    @Test
    void targetNeedsTheViewConeAndTheRadius() {
        // Three cases are set up. away is close but faces away, far faces the player from 13
        // blocks, and irritable (personality 3) faces it from the same distance. Worked numbers:
        // 13 is beyond the plain 10, but within 10 × 1.5 = 15 for the irritable one and within 10
        // × 3 = 30 during a tide.
        DefaultZombie away = zombie(0, 6.5, 0);
        DefaultZombie far = zombie(0, 13.5, 180);
        DefaultZombie irritable = summon(server, ModEntity.Default_Zombie.get(), 3.5, -60, 13.5, 180, z -> z.personality == 3);
        ticks(server, 10);
        assertNull(away.m_5448_(), "the player is behind it");
        assertNull(far.m_5448_(), "13 blocks is beyond 10");
        assertSame(player, irritable.m_5448_(), "an irritable zombie sees 1.5 times as far");
        // _isZombieTide is static and shared by every test in the run, so the finally block puts
        // it back even when an assertion fails.
        ServerGameData._isZombieTide = true;
        try {
            ticks(server, 10);
            assertSame(player, far.m_5448_(), "a tide triples the radius");
        } finally {
            ServerGameData._isZombieTide = false;
        }
    }

    @Test
    void timidZombieFleesFromItsAttacker() {
        // A timid zombie (personality 1) is hit by the player through m_6469_ with a player-attack
        // source. Its m_20280_ distance is recorded, then checked after 60 ticks to see that it
        // grew while active is 3.
        DefaultZombie timid = zombie(1, 4.5, 0);
        ticks(server, 2);
        timid.m_6469_(level.m_269111_().playerAttack(player), 1.0F);
        double before = timid.m_20280_(player);
        ticks(server, 60);
        assertEquals(3, timid.active);
        assertTrue(timid.m_20280_(player) > before);
    }

    @Test
    void lazyZombieRestsBetweenChases() {
        // The rested flag is only set once chased is already true. The test therefore needs a
        // chase (active 2) first and then a later tick with active 5 and no m_5448_ value, within
        // 600 ticks.
        DefaultZombie lazy = zombie(2, 8.5, 180);
        boolean chased = false, rested = false;
        for (int i = 0; i < 600; i++) {
            server.tick();
            chased |= lazy.active == 2;
            rested |= chased && lazy.active == 5 && lazy.m_5448_() == null;
        }
        assertTrue(chased && rested);
    }

    @Test
    void zombieFallsAtLowHealth() {
        // Health 2 is low enough that within 10 ticks the zombie must switch to active 4. Its box
        // must shrink to 0.3 high and m_5448_ must be cleared.
        DefaultZombie zombie = zombie(0, 8.5, 180);
        zombie.setHealth(2.0F);
        ticks(server, 10);
        assertEquals(4, zombie.active);
        assertEquals(0.3, zombie.m_20191_().getYsize(), 1.0E-6);
        assertNull(zombie.m_5448_());
    }

    @Test
    void decayAndInvisibilityZombiesShareTheHunt() {
        // Both special types use personality 0 and stand 8 blocks out facing the player, two
        // blocks apart so they do not collide. Each must pick the player within 10 ticks.
        DecayZombie decay = summon(server, ModEntity.Decay_Zombie.get(), 0.5, -60, 8.5, 180, z -> z.personality == 0);
        InvisibilityZombie invisible = summon(server, ModEntity.Invisibility_Zombie.get(), 2.5, -60, 8.5, 180, z -> z.personality == 0);
        ticks(server, 10);
        assertSame(player, decay.m_5448_());
        assertSame(player, invisible.m_5448_());
    }

    @Test
    void zombieClimbsTheOneInFrontFoundThroughTheOctree() throws InterruptedException {
        // Builds a one-block-wide corridor along x 0: stone walls at x -1 and x 1, four blocks
        // high from z 2 to z 14, and three-high end caps at z 2 and z 14. The two zombies can then
        // only meet head to tail.
        ServerGameData.level = 2;
        for (int z = 2; z <= 14; z++)
            for (int y = -60; y <= -57; y++) {
                level.m_46597_(new BlockPos(-1, y, z), net.minecraft.world.level.block.Blocks.STONE.m_49966_());
                level.m_46597_(new BlockPos(1, y, z), net.minecraft.world.level.block.Blocks.STONE.m_49966_());
            }
        for (int y = -60; y <= -58; y++) {
            level.m_46597_(new BlockPos(0, y, 2), net.minecraft.world.level.block.Blocks.STONE.m_49966_());
            level.m_46597_(new BlockPos(0, y, 14), net.minecraft.world.level.block.Blocks.STONE.m_49966_());
        }
        // The front zombie is at z 4.5 and the back one at z 7.5, both facing toward smaller z.
        // Adding 60 to m_20186_ gives height above the floor, so a top above 1.5 means the back
        // zombie rose onto the one in front.
        zombie(0, 4.5, 180);
        DefaultZombie back = zombie(0, 7.5, 180);
        double top = 0;
        for (int i = 0; i < 300; i++) {
            server.tick();
            // Sleeping 15 ms every fourth tick gives the octree thread real time to re-index while
            // the zombies move.
            if (i % 4 == 0) Thread.sleep(15);
            top = Math.max(top, back.m_20186_() + 60);
        }
        assertTrue(top > 1.5, "it jumped onto the zombie in front: " + top);
    }

    @Test
    void octreeTracksEntitiesAsTheyJoinAndLeave() throws InterruptedException {
        assertTrue(OctreeNodeManager.CheckInitialize(), "started with the server");
        // 15.6 lies in block 15, the last block row of chunk (0, 0), on both x and z, which is the
        // edge case the search must still include.
        DefaultZombie edge = zombie(0, 15.6, 0);
        edge.m_6027_(15.6, -60, 15.6);
        letTheOctreeIndex();
        // The pooled list is read into tracked before it is restored, since after
        // RestoreObjectPoolEntityList the list belongs to the pool again.
        var found = SearchHelper.SearchRadiusAroundEntities(level, new ChunkPos(0, 0), 20);
        boolean tracked = found.contains(edge);
        OctreeNodeManager.RestoreObjectPoolEntityList(found);
        assertTrue(tracked, "an entity in the chunk's last block row is tracked");

        // After m_146870_ and another full indexing pass, the same chunk search must no longer
        // contain the zombie.
        edge.m_146870_();
        letTheOctreeIndex();
        found = SearchHelper.SearchRadiusAroundEntities(level, new ChunkPos(0, 0), 20);
        tracked = found.contains(edge);
        OctreeNodeManager.RestoreObjectPoolEntityList(found);
        assertFalse(tracked, "it leaves with the entity");
    }

    @Test
    void belowSearchComparesTheOtherEntitysBox() throws InterruptedException {
        DefaultZombie upper = zombie(0, 8.5, 0);
        // beside stands one block to the side and 0.2 lower than upper's new height. Being lower
        // alone must not count as below. A null result is accepted as not found.
        DefaultZombie beside = summon(server, ModEntity.Default_Zombie.get(), 1.5, -60.1, 8.5, 0, z -> true);
        upper.m_6027_(0.5, -59.9, 8.5);
        letTheOctreeIndex();
        var below = SearchHelper.SearchAroundBelowEntities(upper);
        boolean found = below != null && below.contains(beside);
        OctreeNodeManager.RestoreObjectPoolEntityList(below);
        assertFalse(found, "a zombie beside it that it does not touch is not below it");
    }

    @Test
    void entityOctreeFindsTouchingNeighbours() {
        EntityType<DefaultZombie> type = ModEntity.Default_Zombie.get();
        // At x 600.5 the zombies are far from the origin. onTop is stacked on far at the height
        // read from far's box, so both the contact search and the distance search must return
        // exactly far.
        DefaultZombie far = summon(server, type, 600.5, -60, 0.5, 0, z -> true);
        DefaultZombie onTop = summon(server, type, 600.5, far.m_20191_().f_82292_, 0.5, 0, z -> true);
        assertEquals(List.of(far), EntityOctreeManager.FindEntitiesBelowContact(onTop), "600 blocks out");
        assertEquals(List.of(far), EntityOctreeManager.FindEntitiesBelowDistance(onTop), "the one it stands on is near");

        // Fourteen zombies from z -3 to z -16 fill the tree so that it splits. across and ahead
        // then sit just either side of z 0, and ahead is also the only one in front of across.
        for (int i = 3; i < 17; i++) summon(server, type, 40.5, -60, -i, 0, z -> true);
        DefaultZombie across = summon(server, type, 40.5, -60, -0.405, 0, z -> true);
        DefaultZombie ahead = summon(server, type, 40.5, -60, 0.402, 0, z -> true);
        assertTrue(EntityOctreeManager.FindAllAdjacentEntitiesContact(across).contains(ahead), "across a split plane");
        assertEquals(List.of(ahead), EntityOctreeManager.FindEntitiesInFrontContact(across));
        // straddling is centred on x 0, so its box spans the split plane. The test checks that it
        // is still found from beside, which lies wholly on the negative side.
        DefaultZombie straddling = summon(server, type, 0, -60, 45.5, 0, z -> true);
        DefaultZombie beside = summon(server, type, -0.8, -60, 45.5, 0, z -> true);
        assertTrue(EntityOctreeManager.FindAllAdjacentEntitiesContact(beside).contains(straddling), "kept on both sides of the plane");

        // The tree's box is only 0.4 on each side, so stacking 13 zombies at one point cannot be
        // resolved by splitting. The contact search from any one of them must return the other 12.
        // These zombies are created but never added to the world.
        HighPerformanceEntityOctree small = new HighPerformanceEntityOctree(new AABB(0, -60, 0, 0.4, -59.6, 0.4));
        for (int i = 0; i < 13; i++) {
            DefaultZombie zombie = type.create(level);
            zombie.m_6027_(0.2, -60, 0.2);
            small.Insert(zombie);
        }
        assertEquals(12, small.FindAllAdjacentEntitiesContact(small.GetAllEntities().iterator().next()).size(), "a node too small to split keeps them");
    }

    @Test
    void reloadedZombieKeepsItsPersonality() {
        DefaultZombie saved = zombie(ZombieConstants.PERSONALITY_LAZY, 5.5, 0);
        DefaultZombie loaded;
        // Rerolling until the fresh zombie's personality differs means the equality afterwards can
        // only come from load reading the saved tag.
        do loaded = ModEntity.Default_Zombie.get().create(level); while (loaded.personality == saved.personality);
        loaded.load(saved.saveWithoutId(new CompoundTag()));
        assertEquals(saved.personality, loaded.personality);
    }

    @Test
    void virulentZombieThrowsPoison() {
        VirulentZombie virulent = summon(server, ModEntity.Virulent_Zombie.get(), 0.5, -60, 5.5, 180, z -> z.personality == 0);
        int firstThrow = -1;
        // Loops until the player is poisoned, for at most 400 ticks. firstThrow records the first
        // tick at which a VirulentThrowingEntity exists within 30 blocks of the player.
        for (int i = 0; i < 400 && !player.m_21023_(MobEffects.POISON); i++) {
            // the player keeps 4 blocks away, within the throw's flat reach
            player.m_6027_(virulent.m_20185_(), -60, virulent.m_20189_() - 4);
            server.tick();
            if (firstThrow < 0 && !level.m_45976_(VirulentThrowingEntity.class, player.m_20191_().m_82400_(30)).isEmpty()) firstThrow = i;
        }
        // The accepted window of 190 to 210 ticks allows 10 ticks either side of the 200-tick
        // interval for throw timing and flight.
        assertTrue(firstThrow >= 190 && firstThrow <= 210, "an ordinary one throws after its 200-tick interval: " + firstThrow);
        assertTrue(player.m_21023_(MobEffects.POISON));
        assertTrue(level.playedSounds.stream().anyMatch(s -> s.sound() == ModSounds.zombie_fire_1.get()));
    }

    @Test
    void motherNestBabyFrightensItsTargetAndRalliesTheZombiesAround() throws InterruptedException {
        // The player is moved 100 blocks off while the octree indexes other, so other cannot pick
        // the player by itself. The player is brought back only after the baby exists. The baby
        // faces the player from 4 blocks. other is 12 blocks out facing away, so it can only get
        // the player from the baby.
        player.m_6027_(100.5, -60, 0.5);
        DefaultZombie other = zombie(0, 12.5, 0);
        letTheOctreeIndex();
        MotherNestBabyZombie baby = summon(server, ModEntity.Mother_Nest_Baby_Zombie.get(), 0.5, -60, 4.5, 180, z -> true);
        player.m_6027_(0.5, -60, 0.5);
        ticks(server, 6);
        assertSame(player, baby.m_5448_());
        assertTrue(player.m_21023_(ModEffects.FEARUNEASEEFFECT.get()));
        assertSame(player, other.m_5448_(), "the zombie 12 blocks away, facing away, takes the baby's target");
    }

    @Test
    void fearMakesThePlayerDropWhatItHolds() {
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.STONE_PICKAXE));
        // The fear effect is applied for 2000 ticks at amplifier 1. The loop then ticks, for at
        // most 1500 ticks, until the main hand stack reports m_41619_. An ItemEntity within 3
        // blocks must then exist, which shows the pickaxe was dropped rather than removed.
        player.m_7292_(new MobEffectInstance(ModEffects.FEARUNEASEEFFECT.get(), 2000, 1));
        for (int i = 0; i < 1500 && !player.m_21205_().m_41619_(); i++) server.tick();
        assertTrue(player.m_21205_().m_41619_());
        assertFalse(level.m_45976_(ItemEntity.class, player.m_20191_().m_82400_(3)).isEmpty());
    }
}
