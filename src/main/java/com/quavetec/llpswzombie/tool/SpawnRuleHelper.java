/*
 * Spawn predicates for the mod's zombie types: each public check first applies a game-day or
 * game-level gate, then the shared rule, which needs low block light around the position and
 * Monster.m_219019_ to pass. Day counts come from TimeHelper's no-argument methods, which read
 * stored counters rather than the level being spawned into, so the gates follow whatever those
 * counters hold when the spawn is checked.
 */
package com.quavetec.llpswzombie.tool;

import com.quavetec.llpswzombie.PublicPool.Constants;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.ServerLevelAccessor;

public class SpawnRuleHelper {
    public static boolean checkSpawnSimpleRules(
            EntityType<? extends Monster> entity, LevelAccessor levelAccessor, MobSpawnType mobSpawnType, BlockPos blockPos,
            RandomSource randomSource
    ) {
        // Blocks spawning while TimeHelper reports day 1 or earlier; day 2 is the first day
        // allowed.
        if (TimeHelper.isFirstDay())
            return false;

        return checkSpawnCommonRule(entity, levelAccessor, mobSpawnType, blockPos, randomSource);
    }

    public static boolean checkSpawnStrongRules(
            EntityType<? extends Monster> entity, LevelAccessor levelAccessor, MobSpawnType mobSpawnType, BlockPos blockPos,
            RandomSource randomSource
    ) {
        // Allowed from day 4 on: day 3 returns false, while day 4 goes on to the common rule.
        if (TimeHelper.getGameDay() < 4)
            return false;

        return checkSpawnCommonRule(entity, levelAccessor, mobSpawnType, blockPos, randomSource);
    }

    public static boolean checkSpawnRunRules(
            EntityType<? extends Monster> entity, LevelAccessor levelAccessor, MobSpawnType mobSpawnType, BlockPos blockPos,
            RandomSource randomSource
    ) {
        // Same day-4 gate as checkSpawnStrongRules.
        if (TimeHelper.getGameDay() < 4)
            return false;

        return checkSpawnCommonRule(entity, levelAccessor, mobSpawnType, blockPos, randomSource);
    }

    public static boolean checkSpawnKingerRules(
            EntityType<? extends Monster> entity, LevelAccessor levelAccessor, MobSpawnType mobSpawnType, BlockPos blockPos,
            RandomSource randomSource
    ) {
        // Allowed from day 8 on; day 7 still returns false.
        if (TimeHelper.getGameDay() < 8)
            return false;

        return checkSpawnCommonRule(entity, levelAccessor, mobSpawnType, blockPos, randomSource);
    }

    public static boolean checkSpawnAbsenteeismRules(
            EntityType<? extends Monster> entity, LevelAccessor levelAccessor, MobSpawnType mobSpawnType, BlockPos blockPos,
            RandomSource randomSource
    ) {
        // Refused only when the day is below 20 and the game level is below 3, so either day 20 or
        // game level 3 is enough: day 5 at level 3 passes this gate, and day 19 at level 2 does
        // not.
        if (TimeHelper.getGameDay() < 20 && DataHelper.getGameLevel() < 3)
            return false;

        return checkSpawnCommonRule(entity, levelAccessor, mobSpawnType, blockPos, randomSource);
    }

    public static boolean checkSpawnBlockBuildRules(
            EntityType<? extends Monster> entity, LevelAccessor levelAccessor, MobSpawnType mobSpawnType, BlockPos blockPos,
            RandomSource randomSource
    ) {
        // Same gate as checkSpawnAbsenteeismRules.
        if (TimeHelper.getGameDay() < 20 && DataHelper.getGameLevel() < 3)
            return false;

        return checkSpawnCommonRule(entity, levelAccessor, mobSpawnType, blockPos, randomSource);
    }

    // 通用的刷新规则：光照足够暗且满足怪物的刷新条件
    private static boolean checkSpawnCommonRule(EntityType<? extends Monster> entity, LevelAccessor levelAccessor, MobSpawnType mobSpawnType, BlockPos blockPos, RandomSource randomSource) {
        // The accessor must be a ServerLevelAccessor or the cast throws ClassCastException;
        // because && short-circuits, m_219019_ runs only for spots that are dark enough.
        return isDarkEnoughToSpawn((ServerLevelAccessor)levelAccessor, blockPos, randomSource)
                && Monster.m_219019_(entity, levelAccessor, mobSpawnType, blockPos, randomSource);
    }

    /**
     * Reads block light only, not sky light: the position, the block below and the two blocks
     * above must each be at or under Constants.BLOCK_LIGHT_LIMIT, so one lit block among the four
     * refuses the spawn.
     */
    public static boolean isDarkEnoughToSpawn(ServerLevelAccessor levelAccessor, BlockPos pos, RandomSource randomSource) {
        boolean darkBelow = levelAccessor.m_45517_(LightLayer.BLOCK, pos.m_7495_()) <= Constants.BLOCK_LIGHT_LIMIT;
        boolean darkAbove = levelAccessor.m_45517_(LightLayer.BLOCK, pos.m_7494_()) <= Constants.BLOCK_LIGHT_LIMIT;
        boolean darkTwoAbove = levelAccessor.m_45517_(LightLayer.BLOCK, pos.m_7494_().m_7494_()) <= Constants.BLOCK_LIGHT_LIMIT;
        boolean darkAtPos = levelAccessor.m_45517_(LightLayer.BLOCK, pos) <= Constants.BLOCK_LIGHT_LIMIT;

        return darkBelow && darkAbove && darkTwoAbove && darkAtPos;
    }

    
}
