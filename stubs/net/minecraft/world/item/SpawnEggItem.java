// Stand-in for Minecraft 1.20.1 (not the real game): an egg that spawns its entity type where it is used on a block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public abstract class SpawnEggItem extends Item {
    protected SpawnEggItem(Properties properties) { super(properties); }

    public abstract EntityType<?> getType();

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        if (level.f_46443_) return InteractionResult.SUCCESS;
        BlockPos clicked = context.getClickedPos();
        // A spawner is treated like any other block here; Minecraft's egg instead sets the
        // spawner's mob type.
        BlockPos spawnPos = level.m_8055_(clicked).m_60812_(level, clicked).m_83281_() ? clicked : clicked.m_121945_(context.getClickedFace());
        if (getType().spawn(level, context.getItemInHand(), context.getPlayer(), spawnPos, MobSpawnType.SPAWN_EGG, true, false) != null) {
            if (context.getPlayer() == null || !context.getPlayer().m_7500_()) context.getItemInHand().m_41774_(1);
        }
        return InteractionResult.CONSUME;
    }
}
