// Stand-in for Minecraft 1.20.1 (not the real game): a hostile mob and its spawn rule.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public abstract class Monster extends PathfinderMob {
    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = 5;
    }

    public static AttributeSupplier.Builder m_33035_() {
        return createMobAttributes().add(Attributes.ATTACK_DAMAGE);
    }

    @Override public SoundSource m_5720_() { return SoundSource.HOSTILE; }

    @Override protected SoundEvent m_7975_(DamageSource source) { return SoundEvent.m_262824_(new ResourceLocation("entity.hostile.hurt")); }

    @Override protected SoundEvent m_5592_() { return SoundEvent.m_262824_(new ResourceLocation("entity.hostile.death")); }

    /** Any light level: not peaceful, and the block below can be spawned on. */
    public static boolean m_219019_(EntityType<? extends Monster> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Any block with collision below counts here; Minecraft asks the block state whether this
        // type may spawn on it, so glass or leaves refuse there but not in this stub.
        return level.m_46791_() != Difficulty.PEACEFUL && (reason == MobSpawnType.SPAWNER || level.m_8055_(pos.m_7495_()).hasCollision());
    }
}
