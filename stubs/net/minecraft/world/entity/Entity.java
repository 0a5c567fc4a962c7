// Stand-in for Minecraft 1.20.1 (not the real game): the base of every entity, with position, movement, collision, riding and saving.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Entity base with position, box, clipped movement, riding and removal; its tick skips the game's
 * fire, fluid and portal work.
 */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_;
    protected final RandomSource f_19796_ = RandomSource.create();
    public int f_19797_;
    protected final SynchedEntityData f_19804_;
    private double x, y, z;
    public double xo, yo, zo;
    private float yRot, xRot;
    public float f_19859_;
    public float xRotO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private volatile AABB bb;
    protected EntityDimensions dimensions;
    private float eyeHeight;
    private boolean onGround;
    public boolean horizontalCollision;
    public boolean verticalCollision;
    public float fallDistance;
    protected Vec3 stuckSpeedMultiplier = Vec3.ZERO;
    private boolean removed;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private Pose pose = Pose.STANDING;
    protected boolean noPhysics;
    private boolean silent;
    /**
     * Defaults to 0.6 for every entity here; the game's base Entity starts at 0, and living
     * entities set 0.6.
     */
    private float maxUpStep = 0.6F;
    protected double lerpX, lerpY, lerpZ;
    protected int lerpSteps;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Two raw random longs form the UUID; the game also sets the version 4 and variant bits.
        this.f_19820_ = new UUID(f_19796_.nextLong(), f_19796_.nextLong());
        this.dimensions = type.getDimensions();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0, 0.0, 0.0);
        // Eye height is always 0.85 of the height, here and in m_6210_, not the game's overridable
        // per-pose value.
        this.eyeHeight = dimensions.height * 0.85F;
    }

    protected abstract void m_8097_();

    public void m_7350_(EntityDataAccessor<?> key) {
    }

    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public UUID m_20148_() { return f_19820_; }
    /** setUUID */
    public void m_20084_(UUID uuid) { this.f_19820_ = uuid; }
    public SynchedEntityData getEntityData() { return f_19804_; }
    public MinecraftServer m_20194_() { return level.getServer(); }

    // ---- position and rotation
    public final double m_20185_() { return x; }
    public final double m_20186_() { return y; }
    public final double m_20189_() { return z; }
    public double m_20227_(double scale) { return y + getBbHeight() * scale; }
    public double m_20188_() { return y + eyeHeight; }
    public final float m_20192_() { return eyeHeight; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 getEyePosition() { return new Vec3(x, m_20188_(), z); }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public final int m_146903_() { return Mth.m_14107_(x); }
    public final int m_146904_() { return Mth.m_14107_(y); }
    public final int m_146907_() { return Mth.m_14107_(z); }
    public ChunkPos m_146902_() { return new ChunkPos(m_20183_()); }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public float getYHeadRot() { return yRot; }
    public void setYHeadRot(float rot) { }
    protected void m_19915_(float yRot, float xRot) { this.yRot = yRot % 360.0F; this.xRot = xRot % 360.0F; }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = m_142242_();
    }

    public void setPos(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    /** A client copy moves to the position the server sent during its next tick. */
    public void lerpTo(double x, double y, double z) {
        lerpX = x;
        lerpY = y;
        lerpZ = z;
        lerpSteps = 1;
    }

    public void m_6027_(double x, double y, double z) {
        m_6034_(x, y, z);
        xo = x; yo = y; zo = z;
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        m_6027_(x, y, z);
        m_19915_(yRot, xRot);
        f_19859_ = yRot;
        xRotO = xRot;
    }

    protected void m_20090_() { m_6034_(x, y, z); }

    protected AABB m_142242_() { return dimensions.makeBoundingBox(x, y, z); }
    public final AABB m_20191_() { return bb; }
    public final void setBoundingBox(AABB box) { this.bb = box; }

    public EntityDimensions m_6972_(Pose pose) { return type.getDimensions(); }
    public final float m_20205_() { return dimensions.width; }
    public final float getBbHeight() { return dimensions.height; }
    public Pose getPose() { return pose; }
    /**
     * Size and eye height stay as they were until m_6210_ runs; the game refreshes them whenever
     * the synced pose changes.
     */
    public void setPose(Pose pose) { this.pose = pose; }

    public void m_6210_() {
        this.dimensions = m_6972_(pose);
        this.eyeHeight = dimensions.height * 0.85F;
        m_20090_();
    }

    public Vec3 m_20154_() { return calculateViewVector(xRot, yRot); }

    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float pitch = xRot * Mth.DEG_TO_RAD;
        float yaw = -yRot * Mth.DEG_TO_RAD;
        float cy = Mth.m_14089_(yaw), sy = Mth.m_14031_(yaw), cp = Mth.m_14089_(pitch), sp = Mth.m_14031_(pitch);
        return new Vec3(sy * cp, -sp, cy * cp);
    }

    public Direction m_6350_() { return Direction.fromYRot(yRot); }

    public double m_20238_(Vec3 v) { return m_20275_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_20280_(Entity e) { return m_20275_(e.x, e.y, e.z); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(m_20280_(e)); }

    // ---- motion
    public Vec3 m_20184_() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { this.deltaMovement = v; }
    public void m_20334_(double x, double y, double z) { this.deltaMovement = new Vec3(x, y, z); }
    public boolean m_20096_() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean m_20068_() { return false; }
    public float maxUpStep() { return maxUpStep; }
    public void setMaxUpStep(float step) { maxUpStep = step; }
    /** Forge's step height. */
    public float getStepHeight() { return maxUpStep; }

    public void m_7601_(BlockState state, Vec3 multiplier) {
        this.fallDistance = 0.0F;
        this.stuckSpeedMultiplier = multiplier;
    }

    /**
     * The mover type is ignored, and no block fall-on or landing hook runs, unlike the game;
     * vertical speed is simply zeroed.
     */
    public void m_6478_(MoverType type, Vec3 movement) {
        if (noPhysics) {
            m_6034_(x + movement.f_82479_, y + movement.f_82480_, z + movement.f_82481_);
            return;
        }
        if (stuckSpeedMultiplier.lengthSqr() > 1.0E-7) {
            movement = movement.multiply(stuckSpeedMultiplier.f_82479_, stuckSpeedMultiplier.f_82480_, stuckSpeedMultiplier.f_82481_);
            stuckSpeedMultiplier = Vec3.ZERO;
            setDeltaMovement(Vec3.ZERO);
        }
        Vec3 allowed = collide(movement);
        m_6034_(x + allowed.f_82479_, y + allowed.f_82480_, z + allowed.f_82481_);
        horizontalCollision = !Mth.equal(movement.f_82479_, allowed.f_82479_) || !Mth.equal(movement.f_82481_, allowed.f_82481_);
        verticalCollision = movement.f_82480_ != allowed.f_82480_;
        boolean wasOnGround = onGround;
        onGround = verticalCollision && movement.f_82480_ < 0.0;
        checkFallDamage(allowed.f_82480_, onGround);
        if (horizontalCollision || verticalCollision) {
            Vec3 d = deltaMovement;
            setDeltaMovement(new Vec3(Mth.equal(movement.f_82479_, allowed.f_82479_) ? d.f_82479_ : 0.0, verticalCollision ? 0.0 : d.f_82480_, Mth.equal(movement.f_82481_, allowed.f_82481_) ? d.f_82481_ : 0.0));
        }
        checkInsideBlocks();
    }

    /** Clips a movement against block boxes and against entities this one can collide with; steps up low ledges on the ground. */
    private Vec3 collide(Vec3 movement) {
        AABB box = m_20191_();
        List<AABB> shapes = level.getCollisionBoxes(this, box.expandTowards(movement.f_82479_, movement.f_82480_, movement.f_82481_));
        Vec3 result = collideBoxes(movement, box, shapes);
        boolean blockedSideways = result.f_82479_ != movement.f_82479_ || result.f_82481_ != movement.f_82481_;
        boolean grounded = onGround || (movement.f_82480_ != result.f_82480_ && movement.f_82480_ < 0.0);
        // One step attempt is made, rising while moving; the game also tries rising first and then
        // moving, and keeps the farther result.
        if (getStepHeight() > 0.0F && grounded && blockedSideways) {
            Vec3 stepMove = new Vec3(movement.f_82479_, getStepHeight(), movement.f_82481_);
            List<AABB> stepShapes = level.getCollisionBoxes(this, box.expandTowards(stepMove.f_82479_, stepMove.f_82480_, stepMove.f_82481_).expandTowards(0, movement.f_82480_, 0));
            Vec3 stepped = collideBoxes(stepMove, box, stepShapes);
            Vec3 down = collideBoxes(new Vec3(0, -stepped.f_82480_ + movement.f_82480_, 0), box.move(stepped.f_82479_, stepped.f_82480_, stepped.f_82481_), stepShapes);
            stepped = stepped.m_82549_(down);
            if (stepped.horizontalDistanceSqr() > result.horizontalDistanceSqr()) return stepped;
        }
        return result;
    }

    private static Vec3 collideBoxes(Vec3 movement, AABB box, List<AABB> shapes) {
        double dy = movement.f_82480_;
        for (AABB s : shapes) dy = clip(Direction.Axis.Y, box, s, dy);
        box = box.move(0, dy, 0);
        boolean xFirst = Math.abs(movement.f_82479_) >= Math.abs(movement.f_82481_);
        double dx = movement.f_82479_, dz = movement.f_82481_;
        if (xFirst) {
            for (AABB s : shapes) dx = clip(Direction.Axis.X, box, s, dx);
            box = box.move(dx, 0, 0);
            for (AABB s : shapes) dz = clip(Direction.Axis.Z, box, s, dz);
        } else {
            for (AABB s : shapes) dz = clip(Direction.Axis.Z, box, s, dz);
            box = box.move(0, 0, dz);
            for (AABB s : shapes) dx = clip(Direction.Axis.X, box, s, dx);
        }
        return new Vec3(dx, dy, dz);
    }

    private static double clip(Direction.Axis axis, AABB box, AABB s, double delta) {
        if (Math.abs(delta) < 1.0E-7) return 0.0;
        boolean overlapX = box.f_82291_ > s.f_82288_ + 1.0E-7 && box.f_82288_ < s.f_82291_ - 1.0E-7;
        boolean overlapY = box.f_82292_ > s.f_82289_ + 1.0E-7 && box.f_82289_ < s.f_82292_ - 1.0E-7;
        boolean overlapZ = box.f_82293_ > s.f_82290_ + 1.0E-7 && box.f_82290_ < s.f_82293_ - 1.0E-7;
        double min, max, sMin, sMax;
        switch (axis) {
            case X -> { if (!overlapY || !overlapZ) return delta; min = box.f_82288_; max = box.f_82291_; sMin = s.f_82288_; sMax = s.f_82291_; }
            case Y -> { if (!overlapX || !overlapZ) return delta; min = box.f_82289_; max = box.f_82292_; sMin = s.f_82289_; sMax = s.f_82292_; }
            default -> { if (!overlapX || !overlapY) return delta; min = box.f_82290_; max = box.f_82293_; sMin = s.f_82290_; sMax = s.f_82293_; }
        }
        if (delta > 0 && max <= sMin + 1.0E-7) return Math.min(delta, sMin - max);
        if (delta < 0 && min >= sMax - 1.0E-7) return Math.max(delta, sMax - min);
        return delta;
    }

    protected void checkFallDamage(double dy, boolean onGround) {
        if (onGround) {
            // Calls causeFallDamage itself; the game goes through the landed-on block's fallOn, so
            // blocks cannot change the damage here.
            if (fallDistance > 0.0F) causeFallDamage(fallDistance, 1.0F, level.m_269111_().fall());
            fallDistance = 0.0F;
        } else if (dy < 0.0) {
            fallDistance -= (float) dy;
        }
    }

    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) { return false; }

    /** Calls entityInside for every block whose space the entity's box overlaps. */
    protected void checkInsideBlocks() {
        AABB box = m_20191_().m_82400_(-1.0E-7);
        for (int bx = Mth.m_14107_(box.f_82288_); bx <= Mth.m_14107_(box.f_82291_); bx++)
            for (int by = Mth.m_14107_(box.f_82289_); by <= Mth.m_14107_(box.f_82292_); by++)
                for (int bz = Mth.m_14107_(box.f_82290_); bz <= Mth.m_14107_(box.f_82293_); bz++) {
                    BlockPos pos = new BlockPos(bx, by, bz);
                    BlockState state = level.m_8055_(pos);
                    if (!state.m_60795_()) state.entityInside(level, pos, this);
                }
    }

    /**
     * Any non-empty fluid counts here, lava too, read at call time; the game keeps a tick-updated
     * flag for water only, and m_20077_ reports lava there.
     */
    public boolean m_20069_() {
        AABB box = m_20191_();
        for (int bx = Mth.m_14107_(box.f_82288_); bx <= Mth.m_14107_(box.f_82291_ - 1.0E-7); bx++)
            for (int by = Mth.m_14107_(box.f_82289_); by <= Mth.m_14107_(box.f_82292_ - 1.0E-7); by++)
                for (int bz = Mth.m_14107_(box.f_82290_); bz <= Mth.m_14107_(box.f_82293_ - 1.0E-7); bz++)
                    if (!level.m_8055_(new BlockPos(bx, by, bz)).m_60819_().m_76178_()) return true;
        return false;
    }

    public boolean m_20077_() { return false; }
    public boolean isInWaterOrBubble() { return m_20069_(); }

    /** Applies velocity relative to the entity's yaw, as walking does. */
    public void moveRelative(float speed, Vec3 input) {
        double len = input.lengthSqr();
        if (len < 1.0E-7) return;
        Vec3 v = (len > 1.0 ? input.m_82541_() : input).m_82490_(speed);
        float sin = Mth.m_14031_(yRot * Mth.DEG_TO_RAD), cos = Mth.m_14089_(yRot * Mth.DEG_TO_RAD);
        setDeltaMovement(deltaMovement.m_82549_(new Vec3(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin)));
    }

    // ---- collision with entities
    public boolean m_5829_() { return false; }
    public boolean m_7337_(Entity other) { return other.m_5829_() && !isPassengerOfSameVehicle(other); }
    public boolean isPassengerOfSameVehicle(Entity other) { return getRootVehicle() == other.getRootVehicle(); }
    public boolean m_6087_() { return false; }

    // ---- ticking
    public void m_8119_() { baseTick(); }

    public void baseTick() {
        xo = x; yo = y; zo = z;
        f_19859_ = yRot;
        xRotO = xRot;
        if (vehicle != null && vehicle.removed) m_8127_();
        f_19797_++;
        if (y < level.m_141937_() - 64) m_146870_();
    }

    // ---- riding
    public boolean m_20329_(Entity vehicle) {
        // Only the vehicle's own vehicle is checked for a loop; the game walks the whole chain and
        // also asks canRide and canAddPassenger.
        if (vehicle == this || vehicle.vehicle == this || this.vehicle == vehicle) return false;
        m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this);
        return true;
    }

    /**
     * Here the rider is moved onto the old vehicle's top; the game's base Entity leaves the
     * position as it is.
     */
    public void m_8127_() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.passengers.remove(this);
            m_6034_(old.x, old.y + old.getBbHeight(), old.z);
        }
    }

    public void rideTick() {
        setDeltaMovement(Vec3.ZERO);
        m_8119_();
        if (vehicle != null) vehicle.positionRider(this);
    }

    public void positionRider(Entity passenger) {
        passenger.m_6034_(x, y + getPassengersRidingOffset() + passenger.getMyRidingOffset(), z);
    }

    public double getPassengersRidingOffset() { return dimensions.height * 0.75; }
    public double getMyRidingOffset() { return 0.0; }
    public Entity m_20202_() { return vehicle; }
    public Entity m_275832_() { return vehicle; }
    public boolean isPassenger() { return vehicle != null; }
    public boolean isVehicle() { return !passengers.isEmpty(); }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }
    public Entity getRootVehicle() { Entity e = this; while (e.vehicle != null) e = e.vehicle; return e; }

    // ---- life
    public boolean m_6084_() { return !removed; }
    public boolean isRemoved() { return removed; }
    public final void m_146870_() {
        if (removed) return;
        removed = true;
        for (Entity passenger : List.copyOf(passengers)) passenger.m_8127_();
        m_8127_();
        level.removeEntity(this);
    }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    public boolean m_5825_() { return false; }
    public boolean m_5833_() { return false; }
    public boolean m_6047_() { return pose == Pose.CROUCHING; }
    /**
     * Shift-down is just the crouching pose here; the game keeps it in a separate synced flag that
     * does not change the pose.
     */
    public boolean isShiftKeyDown() { return m_6047_(); }
    public void setShiftKeyDown(boolean down) { pose = down ? Pose.CROUCHING : Pose.STANDING; }
    public boolean m_6109_() { return !level.f_46443_; }

    /** A chat line to this entity; only players keep it. */
    public void m_213846_(net.minecraft.network.chat.Component message) { }

    // ---- items and sound
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { }
    public ItemEntity m_5552_(ItemStack stack, float yOffset) {
        // Unlike the game, no default pickup delay is set and no Forge drop capture applies.
        if (stack.m_41619_() || level.f_46443_) return null;
        ItemEntity item = new ItemEntity(level, x, y + yOffset, z, stack);
        level.m_7967_(item);
        return item;
    }
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    public boolean isSilent() { return silent; }
    public void setSilent(boolean silent) { this.silent = silent; }
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent && sound != null) level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    // ---- saving
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // The X, Y, Z, YRot and XRot keys differ from the game's Pos and Rotation lists, and
        // motion, fall distance and flags are not saved.
        tag.putDouble("X", x); tag.putDouble("Y", y); tag.putDouble("Z", z);
        tag.putFloat("YRot", yRot); tag.putFloat("XRot", xRot);
        tag.m_128362_("UUID", f_19820_);
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        moveTo(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"), tag.getFloat("YRot"), tag.getFloat("XRot"));
        if (tag.m_128441_("UUID")) f_19820_ = tag.m_128342_("UUID");
        m_7378_(tag);
    }

    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    @Override public String toString() {
        return getClass().getSimpleName() + "[" + id + " @ " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }
}
