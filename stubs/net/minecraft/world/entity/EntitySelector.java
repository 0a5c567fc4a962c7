// Stand-in for Minecraft 1.20.1 (not the real game): common entity predicates.
package net.minecraft.world.entity;

import java.util.function.Predicate;
import net.minecraft.world.entity.player.Player;

public class EntitySelector {
    public static final Predicate<Entity> ENTITY_STILL_ALIVE = Entity::m_6084_;
    public static final Predicate<Entity> f_20406_ = e -> !(e instanceof Player p) || (!p.m_5833_() && !p.m_7500_());
    public static final Predicate<Entity> NO_SPECTATORS = e -> !e.m_5833_();

    /** Entities that are not riding with the given entity. */
    public static Predicate<Entity> m_20431_(Entity entity) {
        return other -> {
            Entity self = entity;
            while (self.m_20202_() != null) self = self.m_20202_();
            Entity root = other;
            while (root.m_20202_() != null) root = root.m_20202_();
            return root != self;
        };
    }
}
