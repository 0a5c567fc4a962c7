// Stand-in for Minecraft 1.20.1 (not the real game): now and then makes a mob look at the nearest entity of a kind.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

/**
 * With the given chance per check (default 0.02) it picks the nearest entity of the class within
 * lookDistance that the mob can see (players it does not ride with, via the level's nearest-player
 * search; other classes among entities within lookDistance horizontally and 3 blocks vertically) and
 * looks at its eyes for 40..79 game ticks, or until it dies or leaves the distance.
 */
public class LookAtPlayerGoal extends Goal {
    public static final float DEFAULT_PROBABILITY = 0.02F;
    protected final Mob mob;
    protected Entity lookAt;
    protected final float lookDistance;
    private int lookTime;
    protected final float probability;
    private final boolean onlyHorizontal;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final TargetingConditions lookAtContext;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this(mob, lookAtType, lookDistance, DEFAULT_PROBABILITY);
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this(mob, lookAtType, lookDistance, probability, false);
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability, boolean onlyHorizontal) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.probability = probability;
        this.onlyHorizontal = onlyHorizontal;
        m_7021_(EnumSet.of(Goal.Flag.LOOK));
        if (lookAtType == Player.class) {
            this.lookAtContext = TargetingConditions.m_148353_().m_26883_(lookDistance).m_26888_(entity -> EntitySelector.m_20431_(mob).test(entity));
        } else {
            this.lookAtContext = TargetingConditions.m_148353_().m_26883_(lookDistance);
        }
    }

    @Override
    public boolean m_8036_() {
        if (mob.m_217043_().m_188501_() >= probability) return false;
        double x = mob.m_20185_(), y = mob.m_20188_(), z = mob.m_20189_();
        if (lookAtType == Player.class) {
            lookAt = mob.m_9236_().m_45949_(lookAtContext, mob, x, y, z);
        } else {
            lookAt = mob.m_9236_().m_45982_(
                    mob.m_9236_().m_6443_(lookAtType, mob.m_20191_().m_82377_(lookDistance, 3.0, lookDistance), entity -> true),
                    lookAtContext, mob, x, y, z);
        }
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        if (lookAt == null || !lookAt.m_6084_()) return false;
        if (mob.m_20280_(lookAt) > (double) (lookDistance * lookDistance)) return false;
        return lookTime > 0;
    }

    @Override
    public void m_8056_() {
        lookTime = m_183277_(40 + mob.m_217043_().m_188503_(40));
    }

    @Override
    public void m_8041_() {
        lookAt = null;
    }

    @Override
    public void m_8037_() {
        if (lookAt == null || !lookAt.m_6084_()) return;
        double y = onlyHorizontal ? mob.m_20188_() : lookAt.m_20188_();
        mob.m_21563_().m_24946_(lookAt.m_20185_(), y, lookAt.m_20189_());
        lookTime--;
    }
}
