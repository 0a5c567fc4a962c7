/*
 * A zombie mob whose behaviour comes from a personality number drawn from the hash of f_19820_:
 * m_8099_ builds one of four goal sets from it, and m_7378_ clears and rebuilds them once stored
 * data is loaded. The fields active and personality are written into synced entries by SetActive
 * and SetPersonality and copied back in m_7350_. The active state drives the sounds, the fallen
 * movement in m_7023_ and the 1 by 0.3 box from m_6972_. Through IChunkEventResponder it accepts
 * chunk events unless it is pursuing, attacking or fallen, and keeps its own copy with a dirty
 * flag. ServerTickHandle releases that copy after 200 held ticks, and CanJumpToOtherZombieHead
 * decides which of two zombies may climb onto the other.
 */
package com.quavetec.llpswzombie.entity.entities;

import com.quavetec.llpswzombie.client.animation.play.AnimationInstance;
import com.quavetec.llpswzombie.client.animation.play.AnimationLayerMask;
import com.quavetec.llpswzombie.client.animation.play.IAnimationEntity;
import com.quavetec.llpswzombie.octree.ChunkEvent;
import com.quavetec.llpswzombie.octree.IChunkEventResponder;
import com.quavetec.llpswzombie.client.ModSounds;
import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.data.ServerGameData;
import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.goal.AvoidTargetGoal;
import com.quavetec.llpswzombie.goal.FellTargetGoal;
import com.quavetec.llpswzombie.goal.GetAvoidTargetGaol;
import com.quavetec.llpswzombie.goal.GetMoveByChunkEventGoal;
import com.quavetec.llpswzombie.goal.GetTargetGoal;
import com.quavetec.llpswzombie.goal.LazyTargetGoal;
import com.quavetec.llpswzombie.goal.LookAtPlayerGoal;
import com.quavetec.llpswzombie.goal.MeleeAttackTargetGoal;
import com.quavetec.llpswzombie.goal.MoveToPosByChunkEventGoal;
import com.quavetec.llpswzombie.goal.RandomLookAroundGoal;
import com.quavetec.llpswzombie.movecontrols.ZombieMoveControl;
import com.quavetec.llpswzombie.tool.SelectHelper;

import java.util.HashMap;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;

public class DefaultZombie extends Monster implements IAnimationEntity<DefaultZombie>, IChunkEventResponder
{
    /**
     * Skin index set by InitSkin from the hash of f_19820_; it stays 0 where InitSkin returns
     * early.
     */
    public int mutation = 0;
    public int personality = 0;
    /**
     * Holds one of the ZombieConstants ACTIVE_ codes; write it through SetActive so the synced
     * entry follows.
     */
    public int active = 0;
    public LivingEntity avoidEntity;
    /**
     * Drawn between 400 and 2000 in InitSkin, and drawn again whenever the skin is redrawn.
     */
    public int randomIdleInterval;
    public boolean triggeredIdling;
    /**
     * Fell state from the previous tick, so CommonTickHandle acts only on the tick it changes.
     */
    private boolean lastFellState;

    /**
     * Created up front only by InitServerParams; on the other side it stays null until Execute
     * creates it.
     */
    protected ChunkEvent chunkEvent;
    /**
     * Set when Execute accepts a new event; cleared by ReleaseChunkEvent, SetCloseChunkEventDirty
     * and InitParams.
     */
    protected boolean chunkEventDirty;
    /**
     * Ticks the current event has been held; it resets to 0 only in ReleaseChunkEvent.
     */
    protected int runTimeChunkEventTryTick = 0;
    /**
     * The counter is increased once per server tick, so this limit is 200 ticks.
     */
    protected final int maxChunkEventTryTicks = 200;

    /**
     * Integer synced entries that m_8097_ registers and m_7350_ reads back into the matching
     * fields.
     */
    public static final EntityDataAccessor<Integer> ACTIVE = SynchedEntityData.m_135353_(DefaultZombie.class,
            EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> PERSONALITY = SynchedEntityData.m_135353_(DefaultZombie.class,
            EntityDataSerializers.f_135028_);

    /**
     * Box returned by m_6972_ while active is ACTIVE_FELL.
     */
    public static final EntityDimensions FELL_DIMENSIONS = EntityDimensions.m_20395_(1f, 0.3f);

    /**
     * Per-mask animation cache, created only by InitClientParams, so it is null on the other side.
     */
    private HashMap<AnimationLayerMask, AnimationInstance> cacheMaskAnimation;

    public DefaultZombie(EntityType<? extends Monster> entityType, Level world)
    {
        super(entityType, world);
        // The side-specific setup runs first; InitParams then draws the personality and installs
        // ZombieMoveControl on both sides.
        if (m_9236_().f_46443_)
            InitClientParams();
        else
            InitServerParams();

        InitParams();
    }

    protected void InitServerParams()
    {
        chunkEvent = new ChunkEvent();
    }

    protected void InitClientParams()
    {
        cacheMaskAnimation = new HashMap<>();
        InitSkin();
    }

    @Override
    public HashMap<AnimationLayerMask, AnimationInstance> GetCacheMaskAnimation()
    {
        return cacheMaskAnimation;
    }

    @Override
    protected void m_8097_()
    {
        super.m_8097_();
        // Registers both entries with the current field values, so the synced data starts equal to
        // the fields.
        f_19804_.m_135372_(ACTIVE, active);
        f_19804_.m_135372_(PERSONALITY, personality);
    }

    public void m_7350_(EntityDataAccessor<?> key)
    {
        super.m_7350_(key);
        // Only this class's two entries are copied back into fields; any other key is left to
        // super.
        if (ACTIVE.equals(key))
            active = f_19804_.m_135370_(ACTIVE);
        else if (PERSONALITY.equals(key))
            personality = f_19804_.m_135370_(PERSONALITY);
    }

    /**
     * The weight counter gives the five movement goals the numbers 1 to 5 in listed order; the
     * target goals are falling, then target search within Config.OneGetTargetRadius, then
     * chunk-event movement.
     */
    protected void OrdinaryGoals()
    {
        int weight = 1;
        f_21345_.m_25352_(weight, new LookAtPlayerGoal(this, Player.class, 8.0F));
        ++weight;
        f_21345_.m_25352_(weight, new MeleeAttackTargetGoal(this, 1.2F, true, 3.0));
        ++weight;
        f_21345_.m_25352_(weight, new MoveToPosByChunkEventGoal(this));
        ++weight;
        f_21345_.m_25352_(weight, new RandomLookAroundGoal(this));
        ++weight;
        f_21345_.m_25352_(weight, new FloatGoal(this));

        f_21346_.m_25352_(1, new FellTargetGoal(this));
        f_21346_.m_25352_(2, new GetTargetGoal(this, Config.OneGetTargetRadius));
        f_21346_.m_25352_(3, new GetMoveByChunkEventGoal(this));
    }

    /**
     * Same as ordinary, except AvoidTargetGoal takes number 2 and pushes the rest to 3 to 6, and
     * GetAvoidTargetGaol is placed before the target search.
     */
    protected void TimidGoals()
    {
        int weight = 1;
        f_21345_.m_25352_(weight, new LookAtPlayerGoal(this, Player.class, 8.0F));
        ++weight;
        f_21345_.m_25352_(weight, new AvoidTargetGoal(this, 6.0F, 1.5, 2.0));
        ++weight;
        f_21345_.m_25352_(weight, new MeleeAttackTargetGoal(this, 1.2F, true, 3.0));
        ++weight;
        f_21345_.m_25352_(weight, new MoveToPosByChunkEventGoal(this));
        ++weight;
        f_21345_.m_25352_(weight, new RandomLookAroundGoal(this));
        ++weight;
        f_21345_.m_25352_(weight, new FloatGoal(this));

        f_21346_.m_25352_(1, new FellTargetGoal(this));
        f_21346_.m_25352_(2, new GetAvoidTargetGaol(this));
        f_21346_.m_25352_(3, new GetTargetGoal(this, Config.OneGetTargetRadius));
        f_21346_.m_25352_(4, new GetMoveByChunkEventGoal(this));
    }

    /**
     * Same movement goals as ordinary; HurtByTargetGoal with m_26044_ is placed at 2, ahead of the
     * target search.
     */
    protected void IrritableGoals()
    {
        int weight = 1;
        f_21345_.m_25352_(weight, new LookAtPlayerGoal(this, Player.class, 8.0F));
        ++weight;
        f_21345_.m_25352_(weight, new MeleeAttackTargetGoal(this, 1.2F, true, 3.0));
        ++weight;
        f_21345_.m_25352_(weight, new MoveToPosByChunkEventGoal(this));
        ++weight;
        f_21345_.m_25352_(weight, new RandomLookAroundGoal(this));
        ++weight;
        f_21345_.m_25352_(weight, new FloatGoal(this));

        f_21346_.m_25352_(1, new FellTargetGoal(this));
        f_21346_.m_25352_(2, new HurtByTargetGoal(this).m_26044_());
        f_21346_.m_25352_(3, new GetTargetGoal(this, Config.OneGetTargetRadius));
        f_21346_.m_25352_(4, new GetMoveByChunkEventGoal(this));
    }

    /**
     * LazyTargetGoal takes the place of GetTargetGoal, with the same radius and an extra argument
     * of 5.
     */
    protected void LazyGoals()
    {
        int weight = 1;
        f_21345_.m_25352_(weight, new LookAtPlayerGoal(this, Player.class, 8.0F));
        ++weight;
        f_21345_.m_25352_(weight, new MeleeAttackTargetGoal(this, 1.2F, true, 3.0));
        ++weight;
        f_21345_.m_25352_(weight, new MoveToPosByChunkEventGoal(this));
        ++weight;
        f_21345_.m_25352_(weight, new RandomLookAroundGoal(this));
        ++weight;
        f_21345_.m_25352_(weight, new FloatGoal(this));

        f_21346_.m_25352_(1, new FellTargetGoal(this));
        f_21346_.m_25352_(2, new LazyTargetGoal(this, Config.OneGetTargetRadius, 5));
        f_21346_.m_25352_(3, new GetMoveByChunkEventGoal(this));
    }

    @Override
    public void m_7378_(CompoundTag tag)
    {
        super.m_7378_(tag);
        // The stored UUID is in place only now, so the personality and its goals are chosen
        // again from it.
        f_21345_.m_262460_(goal -> true);
        f_21346_.m_262460_(goal -> true);
        m_8099_();
    }

    @Override
    public void m_20084_(UUID uuid)
    {
        super.m_20084_(uuid);
        // A client copy is given its UUID after it is built, so the skin is drawn again from it.
        InitSkin();
    }

    @Override
    protected void m_8099_()
    {
        // The goals depend on the personality value, so the params are initialized here
        // before the goals are chosen.
        InitParams();
        // InitParams has just set personality to a value from 0 to 3, so exactly one case runs.
        switch (personality) {
        case ZombieConstants.PERSONALITY_ORDINARY:
            OrdinaryGoals();
            break;
        case ZombieConstants.PERSONALITY_TIMID:
            TimidGoals();
            break;
        case ZombieConstants.PERSONALITY_LAZY:
            LazyGoals();
            break;
        case ZombieConstants.PERSONALITY_IRRITABLE:
            IrritableGoals();
            break;
        }
    }

    @Override
    public void m_8119_()
    {
        super.m_8119_();
        CommonTickHandle();
        if (m_9236_().f_46443_)
            ClientTickHandle();
        else
            ServerTickHandle();
    }

    private void ServerTickHandle()
    {
        // While an event is held the counter climbs by one per tick from 0; on the tick it reads
        // 200 the event is released and the counter goes back to 0. With no position or dimension
        // the counter does not advance.
        if (chunkEvent != null && runTimeChunkEventTryTick >= maxChunkEventTryTicks) {
            ReleaseChunkEvent();
        } else
            if (!CheckChunkEventNull())
                runTimeChunkEventTryTick++;
    }

    private void CommonTickHandle()
    {
        // m_6210_ is called only on the tick the fallen state flips, so m_6972_ switches between
        // FELL_DIMENSIONS and the normal size once per change.
        boolean state = active == ZombieConstants.ACTIVE_FELL;
        if (state != lastFellState) {
            m_6210_();
            lastFellState = state;
        }
    }

    private void ClientTickHandle()
    {
    }

    private void InitSkin()
    {
        // Returns at once where m_9236_().f_46443_ is false, so mutation and the idle fields are
        // only set on the side that builds cacheMaskAnimation.
        if (!m_9236_().f_46443_)
            return;
        // Example: a hash of 35 gives 35 % 17 = 1, and adding 1 gives skin 2.
        mutation = Math.abs(f_19820_.hashCode() % ZombieConstants.SKIN_NUMBER + 1);
        randomIdleInterval = m_217043_().m_216339_(400, 2000);
        triggeredIdling = false;
    }

    private void InitParams()
    {
        lastFellState = false;
        // Java's % keeps the sign, so abs maps the remainder range -3..3 to 0..3; for example, a
        // hash of -6 gives -2, then 2, which is PERSONALITY_LAZY.
        SetPersonality(Math.abs(f_19820_.hashCode() % ZombieConstants.PERSONALITY_NUMBER));
        // A new ZombieMoveControl is installed on every call, including the call made from
        // m_8099_.
        f_21342_ = new ZombieMoveControl(this);
        chunkEventDirty = false;
    }

    public void SetActive(int value)
    {
        // An unchanged value skips the synced write; otherwise the field and the ACTIVE entry are
        // updated together.
        if (value == active)
            return;
        active = value;
        f_19804_.m_135381_(ACTIVE, this.active);
    }

    public void SetPersonality(int value)
    {
        // Same pattern as SetActive; InitParams relies on it, so a personality of 0 writes nothing
        // new.
        if (value == personality)
            return;
        personality = value;
        f_19804_.m_135381_(PERSONALITY, this.personality);
    }

    public boolean StopAI()
    {
        // Example: 2.5 returns true, 3.0 returns false.
        return m_21223_() <= 2.5f;
    }

    public static AttributeSupplier.Builder prepareAttributes()
    {
        // Six attribute values on top of m_33035_; DecayZombie repeats this list except for the
        // first value.
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 10.0).m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22279_, 0.21).m_22268_(Attributes.f_22284_, 0.0)
                .m_22268_(Attributes.f_22285_, 0.0).m_22268_(Attributes.f_22278_, 0.15);
    }

    protected SoundEvent m_7515_()
    {
        // The idle state plays no ambient sound at all.
        if (active == ZombieConstants.ACTIVE_IDLE)
            return null;
        if (m_5448_() == null) {// idle
            // Only the values 1, 3, 7, 10, 14, 16 and 18 pick a boring sound, each a different
            // one; every other draw gives null, so most calls are silent.
            int next = f_19796_.m_216339_(1, 20);
            if (next == 1)
                return ModSounds.zombies_boring_1.get();
            else if (next == 3)
                return ModSounds.zombies_boring_2.get();
            else if (next == 7)
                return ModSounds.zombies_boring_3.get();
            else if (next == 10)
                return ModSounds.zombies_boring_4.get();
            else if (next == 14)
                return ModSounds.zombies_boring_5.get();
            else if (next == 16)
                return ModSounds.zombies_boring_6.get();
            else if (next == 18)
                return ModSounds.zombies_boring_7.get();
            else
                return null;
        } else {
            // With a target, 1, 3 and 5 pick the three attack sounds and any other draw gives
            // null.
            int next = f_19796_.m_216339_(1, 6);
            if (next == 1)
                return ModSounds.zombies_attack_1.get();
            if (next == 3)
                return ModSounds.zombies_attack_2.get();
            if (next == 5)
                return ModSounds.zombies_attack_3.get();
            return null;
        }
    }

    protected SoundEvent m_7975_(DamageSource source)
    {
        if (active == ZombieConstants.ACTIVE_IDLE)
            return null;
        // Values 1 and 2 give hurt_1, 3 to 5 give hurt_2, and anything higher gives hurt_3.
        int next = f_19796_.m_216339_(1, 6);
        if (next < 3)
            return ModSounds.zombies_hurt_1.get();
        if (next <= 5)
            return ModSounds.zombies_hurt_2.get();
        return ModSounds.zombies_hurt_3.get();
    }

    protected SoundEvent m_5592_()
    {
        return null;
    }

    @Override
    public void m_7023_(Vec3 travelVector)
    {
        // While fallen, travelVector is ignored and the body moves only when m_6109_ is true; in
        // every other state the normal travel runs.
        if (active == ZombieConstants.ACTIVE_FELL) {
            if (this.m_6109_()) {
                double gravityStrength = 0.08D;
                AttributeInstance gravity = this.m_21051_(ForgeMod.ENTITY_GRAVITY.get());
                // The 0.08 start value is replaced at once by the value of the gravity attribute.
                gravityStrength = gravity.m_22135_();
                // Outside both checks the velocity becomes straight down at twice the gravity;
                // with 0.08 that is (0, -0.16, 0), which drops any horizontal motion.
                if (!this.m_20069_() && !this.m_20077_()) {
                    // Not in water
                    this.m_20334_(0, -gravityStrength * 2, 0);
                } else {
                    // Otherwise horizontal motion is zeroed and the vertical speed falls by a
                    // quarter of gravity each tick, 0.02 at 0.08; when m_20068_ is true the
                    // velocity is left unchanged.
                    if (!this.m_20068_()) {
                        Vec3 currentMotion = this.m_20184_();
                        double verticalMotion = currentMotion.f_82480_;
                        // Adjust the vertical motion slightly
                        verticalMotion -= gravityStrength / 4.0D;
                        this.m_20334_(0, verticalMotion, 0);
                    }
                }
                // Apply the adjusted motion
                this.m_6478_(MoverType.SELF, this.m_20184_());
            }
        } else
            super.m_7023_(travelVector);
    }

    private boolean CheckHorizontalDistance()
    {
        Entity entity = m_5448_();
        // Precondition: m_5448_() is non-null, which only m_5829_ checks before calling. Height is
        // ignored; for example, dx 3 and dz 5 give 9 + 25 = 34, which is under 36, so the result
        // is true.
        double x = Math.abs(this.m_20185_() - entity.m_20185_());
        double z = Math.abs(this.m_20189_() - entity.m_20189_());
        x = x * x + z * z;
        if (x < 6 * 6)
            return true;
        else
            return false;

    }

    @Override
    public boolean m_5829_()
    {
        // True only with a target, ServerGameData.level of at least 2, and that target within 6
        // blocks horizontally.
        if (m_5448_() != null && ServerGameData.level >= 2) {
            if (CheckHorizontalDistance())
                return true;
            return false;
        }
        return false;
    }

    public boolean m_7337_(Entity entity)
    {
        // Delegates to the other entity, so against a zombie the answer follows that zombie's own
        // m_5829_.
        return entity.m_5829_();
    }

    public boolean CanJumpToOtherZombieHead(DefaultZombie otherZombie)
    {
        LivingEntity selfTarget = m_5448_();
        if (selfTarget == null)
            return false;
        // Both zombies must pass m_5829_, and the other must be in this zombie's body view.
        if (!otherZombie.m_5829_() || !m_5829_())
            return false;
        if (!SelectHelper.isEntityInBodyView(this, otherZombie))
            return false;

        // When both see each other, only the one closer to its target, moving faster
        // and standing higher may jump.
        if (SelectHelper.isEntityInBodyView(otherZombie, this)) {
            LivingEntity otherTarget = otherZombie.m_5448_();
            // The other zombie has no target to compare distances with, so this one wins.
            if (otherTarget == null)
                return true;
            double otherTargetDistanceSqr = otherZombie.m_20182_().m_82557_(otherTarget.m_20182_());
            double selfTargetDistanceSqr = m_20182_().m_82557_(selfTarget.m_20182_());
            // Ties go against this zombie: squared distances of 16 and 16 return false, while 9
            // against 16 passes.
            if (selfTargetDistanceSqr >= otherTargetDistanceSqr)
                return false;
            if (!CheckHorizontalSpeedWithOtherZombie(this, otherZombie))
                return false;
            // This zombie must stand more than 0.01 higher than the other one.
            if (otherZombie.m_20186_() + 0.01F >= this.m_20186_())
                return false;
        }
        // Also reached when the other zombie cannot see this one, and then no tie-break is
        // applied.
        return true;
    }

    private boolean CheckHorizontalSpeedWithOtherZombie(DefaultZombie self, DefaultZombie otherZombie)
    {
        Vec3 selfV = self.m_20184_();
        Vec3 otherV = otherZombie.m_20184_();
        // Squared horizontal speeds are compared with no square root, so 0.0007 is a squared limit
        // of about 0.026 in plain speed.
        double selfSpeed = selfV.f_82479_ * selfV.f_82479_ + selfV.f_82481_ * selfV.f_82481_;
        double otherSpeed = otherV.f_82479_ * otherV.f_82479_ + otherV.f_82481_ * otherV.f_82481_;
        if (selfSpeed > otherSpeed)
            return true;
        // A nearly still zombie passes even when it is the slower one.
        if (selfSpeed < 0.0007)
            return true;

        return false;
    }


    @Override public EntityDimensions m_6972_(Pose pose)
    {
        if (active == ZombieConstants.ACTIVE_FELL)
            return FELL_DIMENSIONS;
        else
            return super.m_6972_(pose);
    }

    //----------------IChunkEventResponder-------------------------

    @Override
    public boolean CheckConditions(ChunkEvent chunkEvent)
    {
        // Accepts events in every state except pursuit, fallen and attack.
        if (active != ZombieConstants.ACTIVE_PURSUIT && active != ZombieConstants.ACTIVE_FELL && active != ZombieConstants.ACTIVE_ATTACK)
            return true;
        return false;
    }

    @Override
    public void Execute(ChunkEvent chunkEvent)
    {
        // Where InitServerParams never ran, the instance is first created here.
        if (this.chunkEvent == null)
            this.chunkEvent = new ChunkEvent();

        // The incoming event is copied into this zombie's own instance rather than kept by
        // reference, and only when CheckAllowReplace allows it; a refused event leaves the dirty
        // flag as it was.
        if (this.chunkEvent.CheckAllowReplace(chunkEvent)) {
            this.chunkEvent.CopyChunkEvent(chunkEvent);
            chunkEventDirty = true;
        }
    }

    @Override
    public ChunkEvent GetChunkEvent()
    {
        return chunkEvent;
    }

    @Override
    public void ReleaseChunkEvent()
    {
        // With no instance there is nothing to release; otherwise Release is called and the dirty
        // flag and hold counter are cleared together.
        if (chunkEvent == null)
            return;
        chunkEvent.Release();
        chunkEventDirty = false;
        runTimeChunkEventTryTick = 0;
    }

    @Override
    public boolean CheckChunkEventDirty()
    {
        return chunkEventDirty;
    }

    @Override
    public void SetCloseChunkEventDirty()
    {
        chunkEventDirty = false;
    }

    @Override
    public boolean CheckChunkEventNull()
    {
        // Counts as empty when the instance, its position or its dimension is missing;
        // ServerTickHandle advances its counter only when this is false.
        return chunkEvent == null || chunkEvent.GetEventPosition() == null || chunkEvent.GetDimension() == null;
    }

    @Override
    public MobType m_6336_()
    {
        return MobType.f_21641_ ;
    }
}
