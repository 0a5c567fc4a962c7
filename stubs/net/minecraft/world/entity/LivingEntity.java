// Stand-in for Minecraft 1.20.1 (not the real game): a living entity with health, attributes, effects, equipment, walking and item use.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingFallEvent;

/**
 * Keeps synced health, an attribute map, active effects, equipment and item use. Each tick runs
 * item use, then the AI step that feeds movement input into walking, then body turning and the
 * swing count. Damage goes through hurt, which applies a 20-tick invulnerability window and then
 * armor before health drops.
 */
public abstract class LivingEntity extends Entity {
    private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.FLOAT);
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final EnumMap<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    public int f_20916_;
    public int hurtDuration;
    public int deathTime;
    public int invulnerableTime;
    public boolean f_20911_;
    public int swingTime;
    public InteractionHand swingingArm;
    public float f_20883_;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public float xxa, yya, zza;
    protected boolean jumping;
    private float speed;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    protected float lastHurt;
    protected boolean dead;
    private boolean sleeping;
    protected ItemStack useItem = ItemStack.f_41583_;
    protected int useItemRemaining;
    private InteractionHand useItemHand = InteractionHand.MAIN_HAND;
    public float walkAnimationSpeed;
    public float walkAnimationPosition;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        setHealth(m_21233_());
        this.f_20883_ = m_146908_();
        for (EquipmentSlot slot : EquipmentSlot.values()) equipment.put(slot, ItemStack.f_41583_);
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS).add(ForgeMod.ENTITY_GRAVITY.get());
    }

    @Override
    protected void m_8097_() { f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F); }

    // ---- health
    public float m_21223_() { return f_19804_.m_135370_(DATA_HEALTH_ID); }
    public void setHealth(float health) { f_19804_.m_135381_(DATA_HEALTH_ID, Mth.clamp(health, 0.0F, m_21233_())); }
    public final float m_21233_() { return (float) m_21133_(Attributes.MAX_HEALTH); }
    public void m_5634_(float amount) { if (m_21223_() > 0.0F) setHealth(m_21223_() + amount); }
    public boolean isDeadOrDying() { return m_21223_() <= 0.0F; }
    @Override public boolean m_6084_() { return !isRemoved() && m_21223_() > 0.0F; }

    // ---- attributes
    public AttributeInstance m_21051_(Attribute attribute) { return attributes.getInstance(attribute); }
    public double m_21133_(Attribute attribute) { return attributes.getValue(attribute); }
    public AttributeMap getAttributes() { return attributes; }
    public RandomSource m_217043_() { return f_19796_; }
    public MobType m_6336_() { return MobType.UNDEFINED; }

    // ---- ticking
    @Override
    public void m_8119_() {
        super.m_8119_();
        updatingUsingItem();
        aiStep();
        tickBodyRotation();
        updateSwingTime();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        yBodyRotO = f_20883_;
        yHeadRotO = yHeadRot;
        if (f_20916_ > 0) f_20916_--;
        if (invulnerableTime > 0) invulnerableTime--;
        if (isDeadOrDying()) tickDeath();
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        tickEffects();
    }

    protected void tickDeath() {
        if (++deathTime >= 20 && !m_9236_().f_46443_) m_146870_();
    }

    public void aiStep() {
        if (m_9236_().f_46443_) {
            if (lerpSteps > 0) {
                // Minecraft's client moves a fraction of the remaining distance, dividing by the
                // steps left, while this stub jumps straight to the target position on each step.
                m_6034_(lerpX, lerpY, lerpZ);
                lerpSteps--;
            }
            return;
        }
        if (isDeadOrDying()) {
            jumping = false;
            xxa = 0.0F;
            zza = 0.0F;
        } else {
            serverAiStep();
        }
        if (jumping) {
            // Minecraft waits a jump delay of about ten ticks between ground jumps, while here a
            // held jump fires on every grounded tick.
            if (m_20069_()) setDeltaMovement(m_20184_().add(0.0, 0.04, 0.0));
            else if (m_20096_()) jumpFromGround();
        }
        xxa *= 0.98F;
        zza *= 0.98F;
        m_7023_(new Vec3(xxa, yya, zza));
    }

    protected void serverAiStep() {
    }

    private void tickBodyRotation() {
        double dx = m_20185_() - xo, dz = m_20189_() - zo;
        if (dx * dx + dz * dz > 2.5E-7) {
            f_20883_ = Mth.approachDegrees(f_20883_, m_146908_(), 30.0F);
        }
        float headDelta = Mth.wrapDegrees(yHeadRot - f_20883_);
        if (Math.abs(headDelta) > 75.0F) f_20883_ = yHeadRot - Math.signum(headDelta) * 75.0F;
        walkAnimationSpeed += ((float) Math.min(Math.sqrt(dx * dx + dz * dz) * 4.0, 1.0) - walkAnimationSpeed) * 0.4F;
        walkAnimationPosition += walkAnimationSpeed;
    }

    @Override public float getYHeadRot() { return yHeadRot; }
    @Override public void setYHeadRot(float rot) { yHeadRot = rot; }

    /** Walking, falling and swimming from the movement input. */
    public void m_7023_(Vec3 input) {
        if (!m_6109_()) return;
        AttributeInstance gravityAttribute = m_21051_(ForgeMod.ENTITY_GRAVITY.get());
        double gravity = gravityAttribute == null ? 0.08 : gravityAttribute.m_22135_();
        if (m_20069_()) {
            moveRelative(0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 d = m_20184_().multiply(0.8, 0.8, 0.8);
            setDeltaMovement(new Vec3(d.f_82479_, d.f_82480_ - gravity / 16.0, d.f_82481_));
            return;
        }
        // Minecraft reads the friction of the block underfoot, so ice gives 0.98, while this stub
        // always uses 0.6 on the ground.
        float blockFriction = m_20096_() ? 0.6F : 1.0F;
        float friction = blockFriction * 0.91F;
        float moveSpeed = m_20096_() ? getSpeed() * (0.21600002F / (blockFriction * blockFriction * blockFriction)) : 0.02F;
        moveRelative(moveSpeed, input);
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 d = m_20184_();
        double dy = m_20068_() ? d.f_82480_ : d.f_82480_ - gravity;
        setDeltaMovement(new Vec3(d.f_82479_ * friction, dy * 0.98, d.f_82481_ * friction));
    }

    protected void jumpFromGround() {
        Vec3 d = m_20184_();
        // Minecraft adds Jump Boost and a forward push when sprinting, while this stub always sets
        // an upward speed of 0.42.
        setDeltaMovement(new Vec3(d.f_82479_, 0.42, d.f_82481_));
    }

    public void setJumping(boolean jumping) { this.jumping = jumping; }
    public float getSpeed() { return speed; }
    public void m_7910_(float speed) { this.speed = speed; }

    // ---- damage
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || isDeadOrDying() || isRemoved()) return false;
        boolean fresh = true;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
            actuallyHurt(source, amount);
            hurtDuration = 10;
            f_20916_ = hurtDuration;
        }
        if (source.getEntity() instanceof LivingEntity attacker) setLastHurtByMob(attacker);
        if (fresh && source.getDirectEntity() != null) {
            Entity by = source.getDirectEntity();
            knockback(0.4F, by.m_20185_() - m_20185_(), by.m_20189_() - m_20189_());
        }
        if (isDeadOrDying()) {
            die(source);
            m_5496_(m_5592_(), 1.0F, 1.0F);
        } else if (fresh) {
            m_5496_(m_7975_(source), 1.0F, 1.0F);
        }
        return true;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        if (!source.isBypassArmor()) {
            float armor = (float) m_21133_(Attributes.ARMOR);
            float toughness = (float) m_21133_(Attributes.ARMOR_TOUGHNESS);
            float reduction = Mth.clamp(armor - amount / (2.0F + toughness / 4.0F), armor * 0.2F, 20.0F);
            amount = amount * (1.0F - reduction / 25.0F);
        }
        // Minecraft also reduces damage by the Resistance effect and protection enchantments and
        // takes it from absorption first, while this stub only applies armor.
        setHealth(m_21223_() - amount);
    }

    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - m_21133_(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0.0) return;
        Vec3 push = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        Vec3 d = m_20184_();
        setDeltaMovement(new Vec3(d.f_82479_ / 2.0 - push.f_82479_, m_20096_() ? Math.min(0.4, d.f_82480_ / 2.0 + strength) : d.f_82480_, d.f_82481_ / 2.0 - push.f_82481_));
    }

    public void die(DamageSource source) { dead = true; }

    /** The client's reaction to being hurt. */
    public void animateHurt(float yaw) { hurtDuration = 10; f_20916_ = hurtDuration; }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        LivingFallEvent event = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        // Minecraft also subtracts the Jump Boost level from the distance before scaling, while
        // this stub ignores that effect.
        int damage = Mth.ceil((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage <= 0) return false;
        m_6469_(source, damage);
        return true;
    }

    public LivingEntity m_21188_() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
    public void setLastHurtByMob(LivingEntity mob) { lastHurtByMob = mob; lastHurtByMobTimestamp = f_19797_; }

    protected SoundEvent m_7975_(DamageSource source) { return SoundEvent.m_262824_(new ResourceLocation("entity.generic.hurt")); }
    protected SoundEvent m_5592_() { return SoundEvent.m_262824_(new ResourceLocation("entity.generic.death")); }

    // ---- swinging
    public void m_6674_(InteractionHand hand) {
        if (!f_20911_ || swingTime >= 3 || swingTime < 0) {
            swingTime = -1;
            f_20911_ = true;
            swingingArm = hand;
        }
    }

    protected void updateSwingTime() {
        if (f_20911_) {
            // Minecraft lengthens or shortens the swing for Haste and Mining Fatigue, while here
            // it always lasts 6 ticks.
            if (++swingTime >= 6) { swingTime = 0; f_20911_ = false; }
        } else {
            swingTime = 0;
        }
    }

    // ---- effects
    public final boolean m_7292_(MobEffectInstance instance) {
        if (m_9236_().f_46443_) return false;
        MobEffectInstance old = activeEffects.get(instance.getEffect());
        // Minecraft applies the effect's attribute modifiers when it is added, while this stub
        // only removes them when the effect runs out.
        if (old == null) { activeEffects.put(instance.getEffect(), instance); return true; }
        return old.update(instance);
    }

    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance getEffect(MobEffect effect) { return activeEffects.get(effect); }
    public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }

    private void tickEffects() {
        if (m_9236_().f_46443_) return;
        for (MobEffectInstance instance : List.copyOf(activeEffects.values())) {
            if (!instance.tick(this)) {
                activeEffects.remove(instance.getEffect());
                instance.getEffect().m_6386_(this, attributes, instance.getAmplifier());
            }
        }
    }

    // ---- equipment
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.get(slot); }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack == null ? ItemStack.f_41583_ : stack); }
    public ItemStack m_21120_(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    // ---- item use
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || isUsingItem()) return;
        useItem = stack;
        useItemRemaining = stack.getUseDuration();
        useItemHand = hand;
    }

    public boolean isUsingItem() { return !useItem.m_41619_(); }
    public InteractionHand m_7655_() { return useItemHand; }
    public int getUseItemRemainingTicks() { return useItemRemaining; }
    public void m_5810_() { useItem = ItemStack.f_41583_; useItemRemaining = 0; }

    private void updatingUsingItem() {
        if (!isUsingItem()) return;
        if (m_21120_(useItemHand) != useItem) { m_5810_(); return; }
        if (--useItemRemaining <= 0 && !m_9236_().f_46443_) {
            ItemStack result = useItem.finishUsingItem(m_9236_(), this);
            if (result != useItem) m_21008_(useItemHand, result);
            m_5810_();
        }
    }

    public ItemStack eat(Level level, ItemStack stack) {
        m_5496_(SoundEvent.m_262824_(new ResourceLocation("entity.generic.eat")), 1.0F, 1.0F);
        // Minecraft's eat also applies the food's effects, while this stub only plays the sound
        // and shrinks the stack.
        if (!(this instanceof net.minecraft.world.entity.player.Player p && p.m_7500_())) stack.m_41774_(1);
        return stack;
    }

    // ---- sleeping and flying
    public boolean m_5803_() { return sleeping; }
    public void setSleeping(boolean sleeping) { this.sleeping = sleeping; }
    public void m_5796_() { sleeping = false; }
    public int m_21256_() { return 0; }

    // ---- saving
    @Override
    public void m_7380_(CompoundTag tag) { tag.putFloat("Health", m_21223_()); }

    @Override
    public void m_7378_(CompoundTag tag) { if (tag.m_128441_("Health")) setHealth(tag.getFloat("Health")); }
}
