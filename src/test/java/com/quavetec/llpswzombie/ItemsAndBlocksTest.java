/*
 * Uses the mod's items and blocks the way a player would: spawn eggs and block items placed on the
 * ground, the bandage, fast food, the creative tab, and the behaviour of the crate and net blocks.
 * useOnGround puts the stack in the main hand and clicks the top face of the floor block, so
 * whatever is placed ends up at y -60. Each test reads the world state right after use and after a
 * few ticks.
 */
package com.quavetec.llpswzombie;

import static com.quavetec.llpswzombie.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.quavetec.llpswzombie.block.ModBlock;
import com.quavetec.llpswzombie.entity.ModEntity;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import com.quavetec.llpswzombie.item.ItemTab;
import com.quavetec.llpswzombie.item.ModItem;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** The mod's items and blocks used by a player in the world. */
class ItemsAndBlocksTest extends InWorldTestBase {
    private void useOnGround(ItemStack stack, int x, int z) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // The click targets y -61 with Direction.UP, so placements land in the air block at y -60
        // where the box checks look.
        BlockPos ground = new BlockPos(x, -61, z);
        player.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false));
    }

    @Test
    void spawnEggsSpawnTheirZombieOnTheBlock() {
        var eggs = java.util.List.of(ModItem.Simple_Zombie_Egg, ModItem.Strong_Zombie_Egg, ModItem.Run_Zombie_Egg, ModItem.kinger_Zombie_Egg,
                ModItem.Absenteeism_Zombie_Egg, ModItem.BlockBuild_Zombie_Egg, ModItem.Carry_Zombie_Egg);
        var types = java.util.List.of(ModEntity.Simple_Zombie, ModEntity.Strong_Zombie, ModEntity.Run_Zombie, ModEntity.Kinger_Zombie,
                ModEntity.Absenteeism_Zombie, ModEntity.BlockBuild_Zombie, ModEntity.Carry_Zombie);
        for (int i = 0; i < eggs.size(); i++) {
            // Stacks of 2 let the count check show exactly one egg was used. The search box covers
            // only the target block, so exactly one zombie of the egg's type must be found there.
            ItemStack egg = new ItemStack(eggs.get(i).get(), 2);
            useOnGround(egg, 20 + 3 * i, 20);
            var spawned = level.m_45976_(SimpleZombie.class, new net.minecraft.world.phys.AABB(new BlockPos(20 + 3 * i, -60, 20)));
            assertEquals(1, spawned.size());
            assertSame(types.get(i).get(), spawned.get(0).getType());
            assertEquals(1, egg.getCount());
        }
    }

    @Test
    void bandageHealsOneWhenHurtAndPassesAtFullHealth() {
        ItemStack bandage = new ItemStack(ModItem.Bandage_Item.get(), 2);
        player.m_21008_(InteractionHand.MAIN_HAND, bandage);
        // At full health the use must consume nothing. At 15 health one use heals exactly 1, to
        // 16, and takes one bandage.
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(2, bandage.getCount(), "full health: nothing used");
        player.setHealth(15.0F);
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals(16.0F, player.m_21223_());
        assertEquals(1, bandage.getCount());
    }

    @Test
    void fastFoodIsEatenWithItsFoodValues() {
        for (var food : java.util.List.of(ModItem.Fast_Food1, ModItem.Fast_Food2)) {
            // Food level and saturation are reset before each food so both start from the same
            // state. After 16 ticks the level must be 11 and saturation 4.0, and the stack must be
            // gone.
            player.getFoodData().setFoodLevel(10);
            player.getFoodData().setSaturation(0.0F);
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(food.get(), 1));
            player.useItem(InteractionHand.MAIN_HAND);
            ticks(server, 16);
            assertEquals(11, player.getFoodData().getFoodLevel(), "nutrition 1, eaten in the 16 ticks of fast food");
            assertEquals(4.0F, player.getFoodData().getSaturationLevel(), "saturation 1 * 2.0 * 2");
            assertTrue(player.m_21205_().m_41619_());
        }
    }

    @Test
    void creativeTabListsTheTwelveItems() {
        var items = ItemTab.ZOMBIE_TAB.get().getDisplayItems();
        // The tab lists 12 items, starting with the simple zombie egg and ending with the blocking
        // nets block.
        assertEquals(12, items.size());
        assertSame(ModItem.Simple_Zombie_Egg.get(), items.get(0).m_41720_());
        assertSame(ModItem.BlockingNetsBlock.get(), items.get(11).m_41720_());
        assertEquals("Quavetec Zombie", ItemTab.ZOMBIE_TAB.get().getDisplayName().getString());
    }

    @Test
    void cratesAndNetsFaceThePlacerAndNetsSlowAndHurt() {
        // With yaw 90 the player looks west, and the placed crate must face east, back toward the
        // player.
        player.m_146922_(90.0F);
        useOnGround(new ItemStack(ModItem.SupplyCratesBlock.get()), 3, 3);
        var crate = level.m_8055_(new BlockPos(3, -60, 3));
        assertSame(ModBlock.supplyCratesBlock.get(), crate.m_60734_());
        assertEquals(Direction.EAST, crate.m_61143_(HorizontalDirectionalBlock.f_54117_), "the player looks west");

        useOnGround(new ItemStack(ModItem.BlockingNetsBlock.get()), 6, 6);
        var nets = level.m_8055_(new BlockPos(6, -60, 6));
        assertSame(ModBlock.blockingNetsBlock.get(), nets.m_60734_());
        // A zombie is spawned inside the nets and pushed with x velocity 0.4. It must cover less
        // than 0.15 blocks in one tick and end below 10 health.
        SimpleZombie zombie = spawn(server, ModEntity.Simple_Zombie.get(), 6, -60, 6);
        server.tick();
        double x = zombie.m_20185_();
        zombie.m_20334_(0.4, 0, 0);
        server.tick();
        assertTrue(Math.abs(zombie.m_20185_() - x) < 0.15, "slowed as in a cobweb");
        assertTrue(zombie.m_21223_() < 10.0F, "hurt inside the nets");
    }
}
