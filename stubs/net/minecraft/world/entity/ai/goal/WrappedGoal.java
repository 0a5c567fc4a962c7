// Stand-in for Minecraft 1.20.1 (not the real game): a goal with its priority and running state inside a GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/**
 * Unlike the game's WrappedGoal, equals and hashCode are not handed on to the wrapped goal here.
 */
public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    /** True when this running goal may give way to {@code other} (smaller priority number wins). */
    public boolean canBeReplacedBy(WrappedGoal other) {
        return isInterruptable() && other.getPriority() < this.priority;
    }

    @Override public boolean m_8036_() { return goal.m_8036_(); }
    @Override public boolean m_8045_() { return goal.m_8045_(); }
    @Override public boolean isInterruptable() { return goal.isInterruptable(); }
    @Override public boolean m_183429_() { return goal.m_183429_(); }
    @Override public void m_8037_() { goal.m_8037_(); }
    @Override public void m_7021_(EnumSet<Flag> flags) { goal.m_7021_(flags); }
    @Override public EnumSet<Flag> getFlags() { return goal.getFlags(); }

    @Override
    public void m_8056_() {
        if (running) return;
        running = true;
        goal.m_8056_();
    }

    @Override
    public void m_8041_() {
        if (!running) return;
        running = false;
        goal.m_8041_();
    }

    public boolean isRunning() { return running; }
    public int getPriority() { return priority; }
    public Goal getGoal() { return goal; }

    @Override
    public String toString() { return "[" + priority + "] " + goal; }
}
