// Stand-in for Minecraft 1.20.1 (not the real game): turns a mob's wanted position or strafe request into walking input.
package net.minecraft.world.entity.ai.control;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.NodeEvaluator;

/**
 * One request per tick: setWantedPosition (MOVE_TO) or strafe (STRAFE); the navigation renews MOVE_TO
 * every tick while it follows a path. tick():
 * <ul>
 *   <li>MOVE_TO: back to WAIT; if already at the point, zza = 0; otherwise turn the body yaw up to 90
 *       degrees toward the point, setSpeed(speedModifier * MOVEMENT_SPEED) (which also sets zza), and if the
 *       point is higher than the step height and the mob is near it horizontally or bumped into something,
 *       or its feet are inside a block, jump and switch to JUMPING.</li>
 *   <li>STRAFE: setSpeed, zza/xxa = the strafe inputs scaled to the speed (forward only if the sideways
 *       cell is not walkable); then WAIT.</li>
 *   <li>JUMPING: keep the speed until the mob is on the ground again, then WAIT.</li>
 *   <li>WAIT: zza = 0.</li>
 * </ul>
 */
public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected float f_24979_;
    protected float f_24980_;
    protected MoveControl.Operation f_24981_ = MoveControl.Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public boolean hasWanted() { return f_24981_ == Operation.MOVE_TO; }

    public double getSpeedModifier() { return f_24978_; }

    public double getWantedX() { return f_24975_; }
    public double getWantedY() { return f_24976_; }
    public double getWantedZ() { return f_24977_; }

    public void setWantedPosition(double x, double y, double z, double speed) {
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speed;
        if (f_24981_ != Operation.JUMPING) f_24981_ = Operation.MOVE_TO;
    }

    /** strafe: forward and rightward inputs (about -1..1) for the next tick, at a quarter of the walking speed. */
    public void m_24988_(float forward, float right) {
        this.f_24981_ = Operation.STRAFE;
        this.f_24979_ = forward;
        this.f_24980_ = right;
        this.f_24978_ = 0.25;
    }

    /** tick */
    public void m_8126_() {
        Mob mob = f_24974_;
        if (f_24981_ == Operation.STRAFE) {
            float speed = (float) (f_24978_ * mob.m_21133_(Attributes.MOVEMENT_SPEED));
            float forward = f_24979_, right = f_24980_;
            float length = Math.max(1.0F, Mth.m_14116_(forward * forward + right * right));
            forward *= speed / length;
            right *= speed / length;
            float sin = Mth.m_14031_(mob.m_146908_() * Mth.DEG_TO_RAD);
            float cos = Mth.m_14089_(mob.m_146908_() * Mth.DEG_TO_RAD);
            float worldX = forward * cos - right * sin;
            float worldZ = right * cos + forward * sin;
            if (!isWalkable(worldX, worldZ)) {
                f_24979_ = 1.0F;
                f_24980_ = 0.0F;
            }
            mob.m_7910_(speed);
            mob.m_21564_(f_24979_);
            mob.m_21570_(f_24980_);
            f_24981_ = Operation.WAIT;
        } else if (f_24981_ == Operation.MOVE_TO) {
            f_24981_ = Operation.WAIT;
            double dx = f_24975_ - mob.m_20185_();
            double dz = f_24977_ - mob.m_20189_();
            double dy = f_24976_ - mob.m_20186_();
            if (dx * dx + dy * dy + dz * dz < 2.5000003E-7) {
                mob.m_21564_(0.0F);
                return;
            }
            float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            mob.m_146922_(m_24991_(mob.m_146908_(), yaw, 90.0F));
            mob.m_7910_((float) (f_24978_ * mob.m_21133_(Attributes.MOVEMENT_SPEED)));
            boolean near = dx * dx + dz * dz < Math.max(1.0F, mob.m_20205_());
            BlockPos feet = mob.m_20183_();
            // The game tests the top of the feet block's collision shape, not the block's top
            // face, and it skips doors and fences. Here any colliding block counts as a full cube.
            boolean feetInBlock = mob.m_9236_().m_8055_(feet).hasCollision() && mob.m_20186_() < feet.m_123342_() + 1.0;
            // The game jumps for height only when the mob is near the point; the
            // horizontalCollision alternative belongs to this stub alone.
            if (dy > mob.getStepHeight() && (near || mob.horizontalCollision) || feetInBlock) {
                mob.m_21569_().m_24901_();
                f_24981_ = Operation.JUMPING;
            }
        } else if (f_24981_ == Operation.JUMPING) {
            mob.m_7910_((float) (f_24978_ * mob.m_21133_(Attributes.MOVEMENT_SPEED)));
            if (mob.m_20096_()) f_24981_ = Operation.WAIT;
        } else {
            mob.m_21564_(0.0F);
        }
    }

    /** False when the navigation's node evaluator says the cell offset by dx, dz at the mob's height is not WALKABLE. */
    private boolean isWalkable(float dx, float dz) {
        PathNavigation navigation = f_24974_.m_21573_();
        if (navigation == null) return true;
        NodeEvaluator evaluator = navigation.m_26575_();
        return evaluator == null || evaluator.m_8086_(f_24974_.m_9236_(),
                Mth.m_14107_(f_24974_.m_20185_() + dx), f_24974_.m_146904_(), Mth.m_14107_(f_24974_.m_20189_() + dz)) == BlockPathTypes.WALKABLE;
    }

    /** rotlerp: from turned toward to by at most maxStep degrees, in 0..360. */
    protected float m_24991_(float from, float to, float maxStep) {
        float turned = from + Mth.clamp(Mth.wrapDegrees(to - from), -maxStep, maxStep);
        if (turned < 0.0F) turned += 360.0F;
        else if (turned > 360.0F) turned -= 360.0F;
        return turned;
    }

    public enum Operation { WAIT, MOVE_TO, STRAFE, JUMPING }
}
