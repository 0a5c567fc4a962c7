// Stand-in for Minecraft 1.20.1 (not the real game): fills the vanilla registries before mods load.
package net.minecraft.server;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;

public class Bootstrap {
    private static boolean done;

    public static synchronized void bootStrap() {
        if (done) return;
        done = true;
        Object[] vanilla = {Blocks.AIR, Items.AIR, Attributes.MAX_HEALTH, ForgeMod.ENTITY_GRAVITY, MobEffects.POISON, EntityType.PLAYER};
        DefaultAttributes.put(EntityType.PLAYER, Player.createAttributes().m_22265_());
    }
}
