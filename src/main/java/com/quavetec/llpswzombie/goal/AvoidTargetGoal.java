/*
 * Moves a DefaultZombie away from its avoid entity while its active state is ESCAPED. The start
 * check picks a random point away from that entity, accepts it only if it does not bring the
 * zombie closer, and builds a path to it. The zombie then follows that path and, each tick,
 * sprints while within 7 blocks of the entity and walks otherwise. The goal ends when navigation
 * finishes. The avoid entity and the ESCAPED state come from GetAvoidTargetGaol, so this goal
 * idles until that goal has run.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;

import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class AvoidTargetGoal extends Goal {
    protected final DefaultZombie defaultZombie;
    private final double walkSpeedModifier;
    private final double sprintSpeedModifier;
    protected final float maxDist;
    @Nullable
    protected Path path;
    protected final PathNavigation pathNav;
    protected final Predicate<LivingEntity> avoidPredicate;
    protected final Predicate<LivingEntity> predicateOnAvoidEntity;
    private final TargetingConditions avoidEntityTargeting;
    private LivingEntity toAvoid;

    /**
     * In the default form every entity passes avoidPredicate, and the entity filter is
     * EntitySelector.f_20406_.
     */
    public AvoidTargetGoal(DefaultZombie zombie, float maxDist, double walkSpeed, double sprintSpeed) {
        this(zombie, (entity) -> {
            return true;
        }, maxDist, walkSpeed, sprintSpeed, EntitySelector.f_20406_::test);
    }

    public AvoidTargetGoal(DefaultZombie zombie, Predicate<LivingEntity> avoidPredicate, float maxDist, double walkSpeed, double sprintSpeed, Predicate<LivingEntity> predicateOnAvoidEntity) {
        defaultZombie = zombie;
        this.avoidPredicate = avoidPredicate;
        this.maxDist = maxDist;
        walkSpeedModifier = walkSpeed;
        sprintSpeedModifier = sprintSpeed;
        this.predicateOnAvoidEntity = predicateOnAvoidEntity;
        pathNav = zombie.m_21573_();
        // Only MOVE is claimed, so look and target goals keep running while the zombie flees.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        this.avoidEntityTargeting = TargetingConditions.m_148352_().m_26883_(maxDist).m_26888_(predicateOnAvoidEntity.and(avoidPredicate));
    }

    public AvoidTargetGoal(DefaultZombie zombie, float maxDist, double walkSpeed, double sprintSpeed, Predicate<LivingEntity> predicateOnAvoidEntity) {
        this(zombie,(entity) -> {
            return true;
        }, maxDist, walkSpeed, sprintSpeed, predicateOnAvoidEntity);
    }

    public boolean m_8036_() {
        // Fleeing starts only in the ESCAPED state. The entity to flee is read from the zombie's
        // avoidEntity field rather than searched for.
        if(defaultZombie.active != ZombieConstants.ACTIVE_ESCAPED) return false;
        this.toAvoid = defaultZombie.avoidEntity;
        if (this.toAvoid == null) {
            return false;
        } else {
            // Asks for a point up to 16 blocks horizontally and 7 vertically away from the
            // entity's position; null means no such point was found.
            Vec3 pos = DefaultRandomPos.m_148407_(this.defaultZombie, 16, 7, this.toAvoid.m_20182_());
            if (pos == null) {
                return false;
            } else if (this.toAvoid.m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_) < this.toAvoid.m_20280_(this.defaultZombie)) {
                return false;
            } else {
                this.path = this.pathNav.m_26524_(pos.f_82479_, pos.f_82480_, pos.f_82481_, 0);
                // A null path means the point cannot be reached, which also refuses the start.
                return this.path != null;
            }
        }
    }

    public boolean m_8045_() {
        return !this.pathNav.m_26571_();
    }

    public void m_8056_() {
        this.pathNav.m_26536_(this.path, this.walkSpeedModifier);
    }

    public void m_8041_() {
        this.toAvoid = null;
    }

    public void m_8037_() {
        // 49 is 7 squared, so the zombie sprints within 7 blocks of the entity and walks beyond
        // that.
        if (this.defaultZombie.m_20280_(this.toAvoid) < 49.0) {
            this.defaultZombie.m_21573_().m_26517_(this.sprintSpeedModifier);
        } else {
            this.defaultZombie.m_21573_().m_26517_(this.walkSpeedModifier);
        }

    }


}
