// Stand-in for Minecraft 1.20.1 (not the real game): a mob with goal selectors, controls, navigation, a target and melee attack.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.JumpControl;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Adds two goal selectors, controls, navigation and a target to a living entity. The server AI
 * step ticks sensing, targets, goals, navigation and the controls in that order.
 */
public abstract class Mob extends LivingEntity {
    protected final GoalSelector f_21345_;
    protected final GoalSelector f_21346_;
    protected LookControl lookControl;
    protected MoveControl f_21342_;
    protected JumpControl jumpControl;
    protected PathNavigation navigation;
    private final Sensing sensing;
    private LivingEntity target;
    private boolean aggressive;
    private boolean leftHanded;
    protected int f_21364_;
    public int ambientSoundTime;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21345_ = new GoalSelector();
        this.f_21346_ = new GoalSelector();
        this.lookControl = new LookControl(this);
        this.f_21342_ = new MoveControl(this);
        this.jumpControl = new JumpControl(this);
        this.navigation = createNavigation(level);
        this.sensing = new Sensing(this);
        if (level != null && !level.f_46443_) m_8099_();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return createLivingAttributes().m_22268_(Attributes.FOLLOW_RANGE, 16.0).add(Attributes.ATTACK_KNOCKBACK);
    }

    protected void m_8099_() {
    }

    protected PathNavigation createNavigation(Level level) { return new GroundPathNavigation(this, level); }

    /** Called when the host spawns the mob (spawn egg, natural spawner, command). */
    public void finalizeSpawn(MobSpawnType reason) {
        // Minecraft also gives a small random bonus to follow range here, while this stub only
        // rolls handedness.
        leftHanded = f_19796_.m_188501_() < 0.05F;
    }

    @Override
    protected void serverAiStep() {
        sensing.tick();
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        f_21342_.m_8126_();
        lookControl.tick();
        jumpControl.tick();
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (m_6084_() && !m_9236_().f_46443_ && f_19796_.m_188503_(1000) < ambientSoundTime++) {
            ambientSoundTime = -80;
            m_5496_(m_7515_(), 1.0F, 1.0F);
        }
    }

    public GoalSelector getGoalSelector() { return f_21345_; }
    public GoalSelector getTargetSelector() { return f_21346_; }
    public LookControl m_21563_() { return lookControl; }
    public MoveControl m_21566_() { return f_21342_; }
    public JumpControl m_21569_() { return jumpControl; }
    public PathNavigation m_21573_() { return navigation; }
    public Sensing m_21574_() { return sensing; }

    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }
    public boolean m_5912_() { return aggressive; }
    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }
    public boolean m_21526_() { return leftHanded; }
    public void setLeftHanded(boolean leftHanded) { this.leftHanded = leftHanded; }
    /**
     * Minecraft checks a home position and radius, while here every position counts as inside the
     * restriction.
     */
    public boolean m_21444_(BlockPos pos) { return true; }

    public void m_21564_(float zza) { this.zza = zza; }
    public void m_21570_(float xxa) { this.xxa = xxa; }
    public void setYya(float yya) { this.yya = yya; }
    @Override public void m_7910_(float speed) { super.m_7910_(speed); m_21564_(speed); }

    public int getMaxHeadXRot() { return 40; }
    public int getMaxHeadYRot() { return 75; }
    public int getHeadRotSpeed() { return 10; }

    public double m_262793_(LivingEntity target) { return m_20238_(target.m_20182_()); }

    public boolean m_7327_(Entity target) {
        // Minecraft adds enchantment damage, attack knockback and Fire Aspect, while this stub
        // deals only the attack damage attribute.
        float damage = (float) m_21133_(Attributes.ATTACK_DAMAGE);
        boolean hurt = target.m_6469_(m_9236_().m_269111_().mobAttack(this), damage);
        if (hurt) setLastHurtMob(target);
        return hurt;
    }

    public void setLastHurtMob(Entity entity) { }

    /** Turns the body toward an entity, by at most the given degrees each call. */
    public void m_21391_(Entity entity, float maxYRot, float maxXRot) {
        double dx = entity.m_20185_() - m_20185_();
        double dz = entity.m_20189_() - m_20189_();
        double dy = entity.m_20188_() - m_20188_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        float pitch = (float) (-(Mth.m_14136_(dy, horizontal) * (180.0 / Math.PI)));
        setXRot(Mth.approachDegrees(m_146909_(), pitch, maxXRot));
        m_146922_(Mth.approachDegrees(m_146908_(), yaw, maxYRot));
    }

    public InteractionResult interact(Player player, InteractionHand hand) { return m_6071_(player, hand); }
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    protected SoundEvent m_7515_() { return null; }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.putBoolean("LeftHanded", leftHanded);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        leftHanded = tag.getBoolean("LeftHanded");
    }
}
