/*
 * An arrow-based projectile thrown on behalf of an owner. FireVirulentThrowing builds it at the
 * given point, assigns the owner and copies the owner's two rotation values into it. On an entity
 * hit, the owner is skipped, the arrow handling runs, any living non-Monster target gets the
 * effect from ApplyPoisonEffect, and the projectile is removed. Every hit sound goes through the
 * m_36740_ override, which ignores its argument and installs zombie_fire_1.
 */
package com.quavetec.llpswzombie.entity.entities;

import com.quavetec.llpswzombie.client.animation.play.AnimationInstance;
import com.quavetec.llpswzombie.client.animation.play.AnimationLayerMask;
import com.quavetec.llpswzombie.client.animation.play.IAnimationEntity;
import com.quavetec.llpswzombie.client.ModSounds;
import com.quavetec.llpswzombie.entity.ModEntity;

import java.util.HashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class VirulentThrowingEntity extends AbstractArrow implements IAnimationEntity<VirulentThrowingEntity>
{
    /**
     * Created only where m_9236_().f_46443_ is true; elsewhere GetCacheMaskAnimation returns null.
     */
    private HashMap<AnimationLayerMask, AnimationInstance> cacheMaskAnimation;

    public VirulentThrowingEntity(EntityType<? extends AbstractArrow> entityType, Level world)
    {
        super(entityType, world);
        if (m_9236_().f_46443_) {
            cacheMaskAnimation = new HashMap<>();
        }
    }

    @Override
    public HashMap<AnimationLayerMask, AnimationInstance> GetCacheMaskAnimation()
    {
        return cacheMaskAnimation;
    }

    @Override
    public boolean m_5825_()
    {
        return true;
    }

    @Override
    public boolean m_6087_()
    {
        return false;
    }

    @Override
    protected ItemStack m_7941_()
    {
        return null;
    }

    @Override
    protected void m_5790_(EntityHitResult result)
    {
        // reset the hit sound to our own before the arrow logic plays it
        m_36740_(null);
        Entity hitEntity = result.m_82443_();
        // never affect the owner
        Entity owner = this.m_19749_();
        // Without an owner the projectile is removed before any arrow handling or effect.
        if (owner == null) {
            this.m_146870_();
            return;
        }
        // A hit on the owner returns before super handling and without removal, so the projectile
        // is not consumed.
        if (owner.m_20148_().equals(hitEntity.m_20148_()))
            return;
        super.m_5790_(result);
        // Monsters, these zombies included, still get the super impact handling but no effect.
        if (hitEntity instanceof LivingEntity && !(hitEntity instanceof Monster)) {
            LivingEntity livingEntity = (LivingEntity) hitEntity;
            ApplyPoisonEffect(livingEntity, 1, 60);
        }
        this.m_146870_();
    }

    public static void ApplyPoisonEffect(LivingEntity target, int duration, int amplifier)
    {
        // The effect is built from the fixed values 100 and 1 with flags false and true, and added
        // to the target.
        MobEffectInstance effectInstance = new MobEffectInstance(MobEffects.f_19614_, 100, 1, false, true);
        target.m_7292_(effectInstance);
    }

    public static VirulentThrowingEntity FireVirulentThrowing(LivingEntity owner, ServerLevel world, double bornX,
            double bornY, double bornZ)
    {
        VirulentThrowingEntity throwingEntity = new VirulentThrowingEntity(
                ModEntity.Virulent_Throwing_Entity.get(), owner.m_9236_());
        // Position is set first, then the owner, then the rotation is copied from the owner's
        // m_146908_ and m_146909_ values.
        throwingEntity.m_6027_(bornX, bornY, bornZ);
        throwingEntity.m_5602_(owner);
        throwingEntity.m_20090_();
        throwingEntity.m_19915_(owner.m_146908_(), owner.m_146909_());
        throwingEntity.m_37283_();
        return throwingEntity;
    }

    @Override
    protected void m_8060_(BlockHitResult result)
    {
        // replace the default arrow hit sound with our own
        m_36740_(null);
        super.m_8060_(result);
    }

    @Override
    public void m_36740_(SoundEvent sound)
    {
        // always use our own
        super.m_36740_(ModSounds.zombie_fire_1.get());
    }
}
