// Stand-in for Minecraft 1.20.1 (not the real game): finds entities by box, class and conditions.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public interface EntityGetter {
    List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter);

    List<? extends Player> players();

    /**
     * Keeps spectators, unlike the game, which filters this call with
     * EntitySelector.NO_SPECTATORS.
     */
    default List<Entity> m_45933_(Entity except, AABB box) { return getEntities(except, box, e -> true); }

    @SuppressWarnings("unchecked")
    default <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : getEntities(null, box, e -> clazz.isInstance(e))) {
            if (filter.test((T) e)) out.add((T) e);
        }
        return out;
    }

    default <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB box) { return m_6443_(clazz, box, Entity::m_6084_); }

    default Player m_45949_(TargetingConditions conditions, LivingEntity source, double x, double y, double z) {
        return m_45982_(players(), conditions, source, x, y, z);
    }

    default <T extends LivingEntity> T m_45982_(List<? extends T> candidates, TargetingConditions conditions, LivingEntity source, double x, double y, double z) {
        double best = -1.0;
        T nearest = null;
        for (T candidate : candidates) {
            if (!conditions.test(source, candidate)) continue;
            double d = candidate.m_20275_(x, y, z);
            if (best == -1.0 || d < best) { best = d; nearest = candidate; }
        }
        return nearest;
    }
}
