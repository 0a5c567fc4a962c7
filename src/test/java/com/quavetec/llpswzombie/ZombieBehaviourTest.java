/*
 * Runs the mod's zombies in a live world against the server, level and player supplied by
 * InWorldTestBase, and checks their behaviour by ticking the server and reading positions,
 * targets, health, blocks and sounds. Most tests spawn zombies at fixed coordinates on a floor at
 * y -60, shape the terrain with stone or air, change ServerGameData or the common config where a
 * rule depends on it, and loop until an expected event happens or a tick limit is reached. Config
 * values changed in a test are put back in a finally block, so later tests are not affected.
 */
package com.quavetec.llpswzombie;

import static com.quavetec.llpswzombie.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.quavetec.llpswzombie.client.ModSounds;
import com.quavetec.llpswzombie.data.ServerGameData;
import com.quavetec.llpswzombie.entity.ModEntity;
import com.quavetec.llpswzombie.entity.entities.*;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** The GeckoLib zombies living in the world: hunting, piling up, leading, mining, building, carrying, sounds, falls. */
class ZombieBehaviourTest extends InWorldTestBase {
    /**
     * Fills the box between the two corners with stone. Both ends are included, so
     * wall(0,0,0,0,3,0) places a column four blocks high.
     */
    private void wall(int x1, int y1, int z1, int x2, int y2, int z2) {
        for (int x = x1; x <= x2; x++)
            for (int y = y1; y <= y2; y++)
                for (int z = z1; z <= z2; z++) level.m_46597_(new BlockPos(x, y, z), Blocks.STONE.m_49966_());
    }

    @Test
    void zombieHuntsAndBitesAPlayerInItsRadius() {
        SimpleZombie zombie = spawn(server, ModEntity.Simple_Zombie.get(), 0, -60, 8);
        // Ticks until the player first loses health, with a limit of 400 ticks.
        for (int i = 0; i < 400 && player.m_21223_() == 20.0F; i++) server.tick();
        assertSame(player, zombie.m_5448_());
        assertTrue(player.m_21223_() < 20.0F, "bitten");
        assertTrue(zombie.m_20280_(player) < 9.0);
    }

    @Test
    void huntingRulesRadiusCreativeTideAndRetaliation() {
        SimpleZombie far = spawn(server, ModEntity.Simple_Zombie.get(), 0, -60, 15);
        ticks(server, 40);
        // Spawned 15 blocks away, the zombie is outside its radius of 10. During a tide the radius
        // triples to 30, which reaches it.
        assertNull(far.m_5448_(), "15 blocks is outside the radius of 10");
        ServerGameData._isZombieTide = true;
        ticks(server, 40);
        assertSame(player, far.m_5448_(), "a tide triples the radius");
        ServerGameData._isZombieTide = false;
        // The far zombie is removed so it cannot interfere with the creative and retaliation
        // checks that follow.
        far.m_146870_();

        player.setCreative(true);
        SimpleZombie near = spawn(server, ModEntity.Simple_Zombie.get(), 0, -60, 5);
        ticks(server, 40);
        assertNull(near.m_5448_(), "creative players are not hunted");
        player.setCreative(false);

        // At 14 blocks this zombie is outside its radius, so a target can only come from the
        // damage the player deals.
        SimpleZombie hurt = spawn(server, ModEntity.Simple_Zombie.get(), 14, -60, 0);
        ticks(server, 2);
        hurt.m_6469_(level.m_269111_().playerAttack(player), 1.0F);
        ticks(server, 4);
        assertSame(player, hurt.m_5448_(), "it turns on whoever hurts it");
    }

    @Test
    void limitedLookPitchesTowardAPlayerAboveAtItsDistance() {
        player.m_6027_(0.5, -56, 8.5);
        // The player's feet are 4 blocks above the zombie's and 8 blocks away along z.
        SimpleZombie zombie = summon(server, ModEntity.Simple_Zombie.get(), 0.5, -60, 0.5, 0, z -> true);
        var look = new com.quavetec.llpswzombie.goal.LimittAngleLookAtPlayerGoal(zombie, net.minecraft.world.entity.player.Player.class, 16, 1.0F);
        assertTrue(look.m_8036_());
        look.m_8056_();
        for (int i = 0; i < 4; i++) {
            look.m_8037_();
            zombie.m_21563_().tick();
        }
        // The expected pitch is the negative angle of the eye-height difference over the
        // horizontal gap of 8. For example, an eye gap of 4 would give about -26.6 degrees. A
        // tolerance of 1 degree allows for the four look steps.
        assertEquals(-Math.toDegrees(Math.atan2(player.m_20188_() - zombie.m_20188_(), 8)), zombie.m_146909_(), 1.0);
    }

    @Test
    void fallenZombieStopsMoving() {
        SimpleZombie zombie = spawn(server, ModEntity.Simple_Zombie.get(), 0, -60, 8);
        // With health lowered to 2, the zombie is expected to report stopAI() as true and not move
        // along z over 60 ticks.
        zombie.setHealth(2.0F);
        double z = zombie.m_20189_();
        ticks(server, 60);
        assertTrue(zombie.stopAI());
        assertEquals(z, zombie.m_20189_(), 1.0E-6);
    }

    /** Three zombies in each of three corridors press toward a player behind a wall: the highest any gets, and the highest one stands on another. */
    private double[] pileUp(int stage) {
        // Each of the three corridors has side walls four blocks high from z 2 to 14, end walls
        // three high, and three zombies at z 4, 6 and 8. The heights recorded are measured from
        // the floor at y -60.
        ServerGameData.level = stage;
        List<SimpleZombie> zombies = new ArrayList<>();
        for (int x = -2; x <= 2; x += 2) {
            wall(x - 1, -60, 2, x - 1, -57, 14);
            wall(x + 1, -60, 2, x + 1, -57, 14);
            wall(x, -60, 2, x, -58, 2);
            wall(x, -60, 14, x, -58, 14);
            for (int z = 4; z <= 8; z += 2) zombies.add(spawn(server, ModEntity.Simple_Zombie.get(), x, -60, z));
        }
        double top = 0, onAnother = 0;
        for (int i = 0; i < 300; i++) {
            server.tick();
            for (SimpleZombie zombie : zombies) {
                top = Math.max(top, zombie.m_20186_() + 60);
                for (SimpleZombie under : zombies)
                    if (zombie.m_20096_() && Math.abs(zombie.m_20186_() - under.m_20191_().f_82292_) < 0.01)
                        onAnother = Math.max(onAnother, zombie.m_20186_() + 60);
            }
        }
        return new double[] {top, onAnother};
    }

    @Test
    void zombiesClimbOntoTheOneInFrontFromStageTwo() {
        // At stage 2 a zombie must stand on another at a height of at least 1.89.
        assertTrue(pileUp(2)[1] >= 1.89, "a zombie stood on another");
    }

    @Test
    void zombiesDoNotClimbBeforeStageTwo() {
        // At stage 1 the highest any zombie rose is 0, so no climbing happened.
        assertEquals(0.0, pileUp(1)[0], 0.01, "no zombie rose");
    }

    @Test
    void kingerLeadsItsFollowersToItsTarget() {
        SimpleZombie follower = spawn(server, ModEntity.Simple_Zombie.get(), 16, -60, 16);
        KingerZombie kinger = spawn(server, ModEntity.Kinger_Zombie.get(), 12, -60, 12);
        ticks(server, 5);
        // Within 5 ticks the follower takes the Kinger's UUID as its owner and saves it under
        // "owner_uuid".
        assertEquals(kinger.m_20148_(), follower._ownerUUID);
        CompoundTag tag = follower.saveWithoutId(new CompoundTag());
        assertEquals(kinger.m_20148_(), tag.m_128342_("owner_uuid"));
        ticks(server, 40);
        assertSame(player, kinger.m_5448_(), "the player is in the Kinger's radius of 20");
        assertSame(player, follower.m_5448_(), "the follower takes its Kinger's target from beyond its own radius");
    }

    @Test
    void minerBreaksTheBlocksToAnEnclosedPlayerAndRepairResetsIt() {
        // the player is shut in a stone box
        wall(-1, -61, -1, 1, -58, 1);
        level.m_46597_(new BlockPos(0, -60, 0), Blocks.AIR.m_49966_());
        level.m_46597_(new BlockPos(0, -59, 0), Blocks.AIR.m_49966_());
        player.m_6027_(0.5, -60, 0.5);
        AbsenteeismZombie miner = spawn(server, ModEntity.Absenteeism_Zombie.get(), 0, -60, 5);
        // Waits up to 200 ticks for the miner to pick its first block to break.
        for (int i = 0; i < 200 && miner.zombieBlockBreakerGoal.targetBlocks.isEmpty(); i++) server.tick();
        BlockPos breaking = miner.zombieBlockBreakerGoal.targetBlocks.get(0);
        assertEquals(Blocks.STONE, level.m_8055_(breaking).m_60734_());
        assertTrue(miner.m_21205_().is(net.minecraft.world.item.Items.STONE_PICKAXE));
        // The breaking flag must also reach the client's copy of the entity, which is what drives
        // the animation there.
        assertTrue(minerFlagOnClient(miner));

        // block repair: a sneaking player with cobblestone in the hand that clicks
        for (int i = 0; i < 300 && miner.zombieBlockBreakerGoal.breakingTick < 30; i++) server.tick();
        player.setShiftKeyDown(true);
        player.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.COBBLESTONE, 2));
        player.useItemOn(net.minecraft.world.InteractionHand.MAIN_HAND, hit(breaking));
        assertEquals(0, miner.zombieBlockBreakerGoal.breakingTick);
        // The sneaking repair uses one cobblestone from the stack of two.
        assertEquals(1, player.m_21205_().getCount());
        server.tick();
        player.setShiftKeyDown(false);
        player.useItemOn(net.minecraft.world.InteractionHand.MAIN_HAND, hit(breaking));
        assertEquals(1, player.m_21205_().getCount(), "a click without sneaking repairs nothing");
        // The single tick between the two clicks has advanced breakingTick again, and the click
        // without sneaking did not reset it.
        assertTrue(miner.zombieBlockBreakerGoal.breakingTick > 0);

        for (int i = 0; i < 600 && level.m_8055_(breaking).m_60713_(Blocks.STONE); i++) server.tick();
        assertTrue(level.m_8055_(breaking).m_60795_(), "the block is broken after its break time");
    }

    private boolean minerFlagOnClient(AbsenteeismZombie miner) {
        // One tick sends the entity data to the client before its copy is read.
        server.tick();
        var client = (AbsenteeismZombie) net.minecraft.client.Minecraft.m_91087_().getClientEntity(miner);
        return client.getEntityData().m_135370_(AbsenteeismZombie.BREAKER_ANIM_STATE);
    }

    private static net.minecraft.world.phys.BlockHitResult hit(BlockPos pos) {
        // Builds a hit on the top face at the block's centre, as a click on that block would
        // produce.
        return new net.minecraft.world.phys.BlockHitResult(net.minecraft.world.phys.Vec3.atCenterOf(pos), net.minecraft.core.Direction.UP, pos, false);
    }

    @Test
    void minerBreaksNothingWhenBlockUpdatesAreOff() {
        // With allow_update_block off, the miner must choose no target at all within 200 ticks.
        // The finally block turns the setting back on even if an assert fails.
        setCommonConfig("allow_update_block", "false");
        try {
            wall(-1, -61, -1, 1, -58, 1);
            level.m_46597_(new BlockPos(0, -60, 0), Blocks.AIR.m_49966_());
            level.m_46597_(new BlockPos(0, -59, 0), Blocks.AIR.m_49966_());
            player.m_6027_(0.5, -60, 0.5);
            AbsenteeismZombie miner = spawn(server, ModEntity.Absenteeism_Zombie.get(), 0, -60, 5);
            ticks(server, 200);
            assertTrue(miner.zombieBlockBreakerGoal.targetBlocks.isEmpty());
        } finally {
            setCommonConfig("allow_update_block", "true");
        }
    }

    @Test
    void builderPillarsUpToAPlayerAbove() {
        // The player stands on a stone column of four blocks, with feet at y -56.
        wall(3, -60, 3, 3, -57, 3);
        player.m_6027_(3.5, -56, 3.5);
        BlockBuildZombie builder = spawn(server, ModEntity.BlockBuild_Zombie.get(), 3, -60, 6);
        ticks(server, 600);
        // After 600 ticks the builder must be at least 2 blocks above the floor, standing on
        // cobblestone it placed.
        assertTrue(builder.m_20186_() >= -58, "it rose on cobblestone: y=" + builder.m_20186_());
        assertTrue(level.m_8055_(builder.m_20183_().m_7495_()).m_60713_(Blocks.COBBLESTONE));
    }

    @Test
    void builderBridgesATrenchTowardThePlayer() {
        // Clears a trench three blocks deep across z 3 to 5, between the builder at z 8 and the
        // player.
        for (int x = -30; x <= 30; x++)
            for (int z = 3; z <= 5; z++)
                for (int y = -63; y <= -61; y++) level.m_46597_(new BlockPos(x, y, z), Blocks.AIR.m_49966_());
        spawn(server, ModEntity.BlockBuild_Zombie.get(), 0, -60, 8);
        boolean bridged = false;
        for (int i = 0; i < 400 && !bridged; i++) {
            server.tick();
            for (int z = 3; z <= 5; z++) bridged |= level.m_8055_(new BlockPos(0, -61, z)).m_60713_(Blocks.COBBLESTONE);
        }
        assertTrue(bridged, "cobblestone placed over the trench");
    }

    @Test
    void carryZombieTakesThePlayerToAnotherZombieWithoutBiting() {
        CarryZombie carrier = spawn(server, ModEntity.Carry_Zombie.get(), 0, -60, 4);
        spawn(server, ModEntity.Simple_Zombie.get(), 6, -60, 10);
        boolean rode = false;
        // The loop ends once the player has ridden the carrier and then been set down, or after
        // 600 ticks. On every tick it checks that the carrier is not what last hurt the player.
        for (int i = 0; i < 600 && !(rode && player.m_20202_() == null); i++) {
            server.tick();
            rode |= player.m_20202_() == carrier;
            assertNotSame(carrier, player.m_21188_(), "the carrier does not bite");
        }
        assertTrue(rode, "the player rode the carrier");
        assertNull(player.m_20202_(), "and was dropped");
    }

    @Test
    void soundsComeFromModSounds() {
        SimpleZombie zombie = spawn(server, ModEntity.Simple_Zombie.get(), 30, -60, 30);
        // Hurting the zombie should play one of the two hurt sounds. The 2400 ticks that follow
        // give time for an idle sound whose path starts with "zombies_boring_".
        zombie.m_6469_(level.m_269111_().m_269264_(), 1.0F);
        ticks(server, 2400);
        var played = level.playedSounds.stream().map(Level.PlayedSound::sound).toList();
        assertTrue(played.contains(ModSounds.zombies_hurt_1.get()) || played.contains(ModSounds.zombies_hurt_2.get()));
        assertTrue(played.stream().anyMatch(s -> s.getLocation().getPath().startsWith("zombies_boring_")));
    }

    @Test
    void fallDamageOfTheFamilyIsReduced() {
        // The high zombie falls 20 blocks and the low one 5. The player falls the same 20 blocks
        // as the high zombie, as a comparison.
        SimpleZombie high = spawn(server, ModEntity.Simple_Zombie.get(), 40, -40, 40);
        SimpleZombie low = spawn(server, ModEntity.Simple_Zombie.get(), 45, -55, 40);
        player.m_6027_(80.5, -40, 40.5);
        ticks(server, 60);
        // The 20-block fall counts as 5 blocks, so 5 - 3 = 2 damage takes health from 10 to 8. The
        // 5-block fall causes no damage at all.
        assertEquals(10.0F - 2.0F, high.m_21223_(), "20 blocks count as 5: 2 damage");
        assertEquals(10.0F, low.m_21223_(), "5 blocks: cancelled");
        assertTrue(player.m_21223_() <= 20.0F - 15.0F, "other mobs take normal damage (about 20 blocks - 3)");
    }
}
