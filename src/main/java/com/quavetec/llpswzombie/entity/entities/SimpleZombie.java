/*
 * A hostile GeckoLib-animated monster whose goals make it look at players, chase players found
 * within a configured radius and strike back at attackers. Its health drives one shared state: at
 * 2.5 health or less stopAI is true, so travel is skipped, the fell animation plays and a small
 * box in front of it replaces the default attack box. Collision checks on the server double as a
 * way to pick another SimpleZombie into hitZombieEntity while this zombie has a target. An
 * optional owner UUID is saved and loaded with the entity, and on the client a mutation number
 * picks the textures.
 */
package com.quavetec.llpswzombie.entity.entities;

import com.quavetec.llpswzombie.PublicPool.EntityTexturePool;
import com.quavetec.llpswzombie.client.ModSounds;
import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.data.ServerGameData;
import com.quavetec.llpswzombie.goal.ZombieGetPlayerTargetGoal;
import com.quavetec.llpswzombie.goal.ZombieLookAtPlayerGoal;
import com.quavetec.llpswzombie.goal.ZombieRandomLookAroundGoal;
import com.quavetec.llpswzombie.tool.RenderHandel;
import com.quavetec.llpswzombie.tool.SelectHelper;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SimpleZombie extends Monster implements GeoEntity {
    /**
     * Client-side variant number from 0 to 17; the constructor sets it, and RenderHandel reads
     * this instance when it chooses the textures.
     */
    public int mutation = 0;

    protected static final RawAnimation ENOUGHHEALTHWALK = RawAnimation.begin().thenPlay("enough_health_walk");
    protected static final RawAnimation NOTENOUGHHEALTHIDLE = RawAnimation.begin().thenPlay("not_enough_health_idle");
    protected static final RawAnimation NOTARGETWALK = RawAnimation.begin().thenPlay("no_target_walk");
    protected static final RawAnimation IDLE2 = RawAnimation.begin().thenPlay("idle2");
    protected static final RawAnimation FELL = RawAnimation.begin().thenPlay("fell");

    /**
     * GeckoLib keeps this entity's animation state here, and getAnimatableInstanceCache returns
     * it.
     */
    private AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Multiplies the animation controller's speed on every animation update, so subclasses change
     * it in their constructor.
     */
    protected float animationSpeed = 1;
    public UUID _ownerUUID = null;

    public final static ResourceLocation MODEL = new ResourceLocation("llpswzombie", "geo/zombie.geo.json");
    public final static ResourceLocation ANIMATION = new ResourceLocation("llpswzombie", "animations/zombie.animation.json");

    /**
     * Set only by the collision check, and only while it is still null, so the first zombie picked
     * stays; nothing in this class resets it.
     */
    public SimpleZombie hitZombieEntity = null;

    public SimpleZombie(EntityType<? extends Monster> entityType, Level world) {
        super(entityType, world);
        // Sets the experience reward to 1.
        f_21364_ = 1;
        // Field initializers, including mutation and the textures, run before this body, so the
        // client values set here replace the defaults.
        if (m_9236_().f_46443_ && mutation == 0 && m_6084_()) {
            // The remainder of hashCode by 17 lies in -16..16, so adding 1 and taking the absolute
            // value gives 0..17; a remainder of -1 gives 0 and one of 16 gives 17.
            mutation = Math.abs(f_19820_.hashCode() % 17 + 1);
            zombieBodyTexture = RenderHandel.getBodyTexture(this);
            zombieEyeTexture = RenderHandel.getEyeTexture(this);
        }
    }

    public boolean hasOwner() {
        return _ownerUUID != null;
    }

    public LivingEntity getOwner() {
        // The owner is looked up by UUID in the server level, so the client always gets null, even
        // when _ownerUUID is set.
        if (m_9236_().f_46443_) return null;

        ServerLevel serverLevel = (ServerLevel) m_9236_();

        return _ownerUUID == null ? null : (LivingEntity) serverLevel.m_8791_(_ownerUUID);
    }

    public void setOwner(LivingEntity livingEntity) {
        // A null argument leaves the current owner in place, so this call cannot clear the owner.
        if (livingEntity == null) return;
        _ownerUUID = livingEntity.m_20148_();
    }

    public static AttributeSupplier.Builder prepareAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 10)//生命上限
                .m_22268_(Attributes.f_22281_, 2)//攻击力
                .m_22268_(Attributes.f_22279_, 0.21)//移动速度
                .m_22268_(Attributes.f_22284_, 0)//护甲
                .m_22268_(Attributes.f_22285_, 0)//护甲韧性
                .m_22268_(Attributes.f_22278_, 0.15)//击退抗性
                ;
    }

    //玩家右击时触发
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /**
     * 添加AI
     */
    @Override
    protected void m_8099_() {
        // Lower numbers are higher priorities: looking at players comes first, then melee, idle
        // looking and swimming.
        f_21345_.m_25352_(1, new ZombieLookAtPlayerGoal(this, Player.class, 8.0F));//看向玩家
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2F, true));//攻击AI
        this.f_21345_.m_25352_(3, new ZombieRandomLookAroundGoal(this));//看向非玩家生物
        this.f_21345_.m_25352_(4, new FloatGoal(this));//游泳

        // Players within Config.OneGetTargetRadius are targeted before attackers.
        this.f_21346_.m_25352_(1, new ZombieGetPlayerTargetGoal(this, Config.OneGetTargetRadius));//寻找附近玩家
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this).m_26044_());//寻找攻击者
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar data) {
        data.add(new AnimationController<>(this, "quavetec_zombie_animation", 0, this::bodyAnimation));
    }

    /**
     * Checked in priority order: fallen at low health, then the hurt flash, which plays the walk,
     * then walking without a swing, walking while swinging, and otherwise the idle loop.
     */
    protected <E extends GeoAnimatable> PlayState bodyAnimation(final AnimationState<E> animationState) {
        if ((stopAI()) && !animationState.getAnimatable().equals(FELL)) {
            animationState.getController().setAnimation(FELL);
        } else if (f_20916_ > 0 && !animationState.getAnimatable().equals(ENOUGHHEALTHWALK)) {
            animationState.getController().setAnimation(ENOUGHHEALTHWALK);
        } else if (animationState.isMoving() && !f_20911_ && !animationState.getAnimatable().equals(NOTARGETWALK)) {
            animationState.getController().setAnimation(NOTARGETWALK);
        } else if (animationState.isMoving() && f_20911_ && !animationState.getAnimatable().equals(ENOUGHHEALTHWALK)) {
            animationState.getController().setAnimation(ENOUGHHEALTHWALK);
        } else if (!animationState.getAnimatable().equals(NOTENOUGHHEALTHIDLE)) {
            animationState.getController().setAnimation(NOTENOUGHHEALTHIDLE);
        }
        // Applied on every call, so a changed animationSpeed takes effect on the next update.
        animationState.setControllerSpeed(animationSpeed);
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    ////////////////////////////声音
    @Nullable
    protected SoundEvent m_7515_() {
        // With no target, a value from 1 to 20 is drawn and 7 of the 20 values pick a boring
        // sound, so the zombie makes a sound about 35% of the time.
        if (m_5448_() == null) {
            int value = f_19796_.m_216339_(1, 20);//无仇恨时随机播放声音
            if (value == 1) {
                return ModSounds.zombies_boring_1.get();
            } else if (value == 3) {
                return ModSounds.zombies_boring_2.get();
            } else if (value == 7) {
                return ModSounds.zombies_boring_3.get();
            } else if (value == 10) {
                return ModSounds.zombies_boring_4.get();
            } else if (value == 14) {
                return ModSounds.zombies_boring_5.get();
            } else if (value == 16) {
                return ModSounds.zombies_boring_6.get();
            } else if (value == 18) {
                return ModSounds.zombies_boring_7.get();
            }
            return null;
        }

        // With a target, only 1, 3 or 5 out of 1..6 pick an attack sound, so half the draws stay
        // silent.
        int value = f_19796_.m_216339_(1, 6);//有仇恨时随机播放声音
        if (value == 1) {
            return ModSounds.zombies_attack_1.get();
        } else if (value == 3) {
            return ModSounds.zombies_attack_2.get();
        } else if (value == 5) {
            return ModSounds.zombies_attack_3.get();
        }
        return null;
    }

    @Nullable
    protected SoundEvent m_7975_(DamageSource damageSource) {
        // Values 1–2 give hurt_1, 3–5 give hurt_2 and 6 gives hurt_3.
        int value = f_19796_.m_216339_(1, 6);//受伤时随机播放声音
        if (value < 3) {
            return ModSounds.zombies_hurt_1.get();
        } else if (value <= 5) {
            return ModSounds.zombies_hurt_2.get();
        }
        return ModSounds.zombies_hurt_3.get();
    }

    @Nullable
    protected SoundEvent m_5592_() {
        // No death sound is played.
        return null;
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);

        // The key is optional, so entities saved without an owner load with _ownerUUID left null.
        if (tag.m_128441_("owner_uuid")) {
            this._ownerUUID = tag.m_128342_("owner_uuid");
        }
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);

        // The key is written only when there is an owner, and loading reads it back under the same
        // name.
        if (_ownerUUID != null) {
            tag.m_128362_("owner_uuid", this._ownerUUID);
        }
    }

    //判断能否与实体碰撞，满足条件时记录要攻击的僵尸
    @Override
    public boolean m_7337_(Entity entityIn) {
        LivingEntity selfTarget = this.m_5448_();
        // Checked only on the server, once every 5 ticks, at game level 2 or higher, while this
        // zombie has a target and has not picked a zombie yet; every path still returns the other
        // entity's own collidable answer.
        if (!this.m_9236_().m_5776_() && f_19797_ % 5 == 0 && ServerGameData.level >= 2 && selfTarget != null && hitZombieEntity == null) {//每0.25秒验证一次
            double heightDiff = Math.abs(entityIn.m_20186_() - this.m_20186_());//高度相差极小时才检测
            // Only zombies standing at almost the same height (less than 0.01 apart) are
            // considered.
            if (heightDiff >= 0.01F) return entityIn.m_5829_();

            if (entityIn instanceof SimpleZombie zombie) {
                boolean lookOther = SelectHelper.isEntityInBodyView(this, zombie);//自己是否能看到对方
                if (!lookOther) return entityIn.m_5829_();//看不到不干涉

                boolean otherLook = SelectHelper.isEntityInBodyView(zombie, this);//对方是否能看到自己
                if (otherLook) {
                    if (zombie.m_5448_() == null) {
                        hitZombieEntity = zombie;//都有视线，对方没目标，则攻击
                    } else {//双方都有目标的情况
                        LivingEntity otherTarget = zombie.m_5448_();
                        double otherTargetDistance = zombie.m_20182_().m_82554_(otherTarget.m_20182_());//对方与对方目标距离
                        double selfTargetDistance = this.m_20182_().m_82554_(selfTarget.m_20182_());//自己与自己目标距离

                        // The zombie closer to its own target wins: if this one is 3 from its
                        // target and the other is 5 from its own, 3 < 5 and it picks the other
                        // zombie; equal distances pick nothing.
                        if (selfTargetDistance >= otherTargetDistance) return entityIn.m_5829_();
                        else {
                            hitZombieEntity = zombie; //对方目标与之距离近则攻击
                        }
                    }
                } else hitZombieEntity = zombie;//对方看不到自己直接攻击
            }
            return entityIn.m_5829_();
        }
        return entityIn.m_5829_();
    }

    //检测攻击距离
    @Override
    public boolean m_5829_() {
        // Without a target the zombie cannot be collided with, and the distance check below relies
        // on this null guard.
        if (this.m_5448_() == null) return false;
        if (this.CheckHorizontalDistance()) {
            return true;
        }
        return false;
    }

    //检查是否可攻击距离
    private boolean CheckHorizontalDistance() {
        Entity entity = this.m_5448_();
        double x = Math.abs(this.m_20185_() - entity.m_20185_());
        double z = Math.abs(this.m_20189_() - entity.m_20189_());
        // Squared horizontal distance, so the height difference is ignored; compared with 36 it
        // means closer than 6 blocks, e.g. dx=4, dz=4 gives 32 (true) and dx=5, dz=4 gives 41
        // (false).
        x = x * x + z * z;
        if (x < 36.0D) return true;
        return false;
    }

    //停止AI并倒地
    public boolean stopAI() {
        // A fixed threshold: 25% of the base 10 health, and only 10% of the 25 health a
        // StrongZombie gets.
        return this.m_21223_() <= 2.5F;
    }

    @Override
    protected AABB m_142242_() {
        if (this.stopAI()) {
            // Centred one look-vector ahead of the zombie's position, 0.6 wide and 0.5 tall from
            // its feet, to fit a body lying on the ground.
            Vec3 pos = m_20182_().m_82549_(m_20154_());
            double x1 = pos.f_82479_ - 0.3;
            double x2 = pos.f_82479_ + 0.3;
            double y1 = m_20186_();
            double y2 = m_20186_() + 0.5F;
            double z1 = pos.f_82481_ - 0.3;
            double z2 = pos.f_82481_ + 0.3;
            return new AABB(x1, y1, z1, x2, y2, z2);
        } else return super.m_142242_();
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // A fallen zombie gets no movement at all, including from the travel vector its goals
        // produce.
        if (this.stopAI()) {
            return;
        }
        super.m_7023_(travelVector);
    }

    /**
     * Defaults used whenever the constructor's client block does not assign textures, such as on
     * the server.
     */
    public ResourceLocation zombieBodyTexture = EntityTexturePool.Zombie1Body;
    public ResourceLocation zombieEyeTexture = EntityTexturePool.Zombie1Eye;
}
