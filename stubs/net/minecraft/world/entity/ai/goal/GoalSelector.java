// Stand-in for Minecraft 1.20.1 (not the real game): runs a mob's goals by priority and flag locks.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * Holds goals sorted by priority (smaller number = more important; equal numbers keep insertion order).
 * Each selector has its own flag locks, so the goal selector and the target selector never block each other.
 *
 * <p>Tick rule (the vanilla one): the selector counts its own {@link #tick()} calls.
 * <ul>
 *   <li>On the 1st, 3rd, 5th ... call (a "full" tick) it first stops every running goal that is
 *       flagged disabled or whose canContinueToUse is false; then, in priority order, it starts each
 *       goal that is not running, has no disabled flag, whose canUse is true and whose every flag is
 *       free or held by a running interruptable goal with a larger priority number (that holder is
 *       stopped and the flag passes to the new goal); then it ticks every running goal.</li>
 *   <li>On the other calls it only ticks the running goals whose requiresUpdateEveryTick is true.</li>
 * </ul>
 * So canUse/canContinueToUse are checked every second game tick, goals with requiresUpdateEveryTick
 * tick every game tick and the others every second game tick, which is why Goal.adjustedTickDelay
 * halves delays for the latter.
 */
public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);
    private int tickCount;

    /** addGoal */
    public void m_25352_(int priority, Goal goal) {
        // The game keeps goals in insertion order and uses priority only to decide flag
        // replacement. This stub sorts by priority, so the start order can differ.
        int index = goals.size();
        while (index > 0 && goals.get(index - 1).getPriority() > priority) index--;
        goals.add(index, new WrappedGoal(priority, goal));
    }

    /** removeAllGoals matching the filter; a running one is stopped first. */
    public void m_262460_(java.util.function.Predicate<Goal> filter) {
        goals.removeIf(goal -> {
            if (!filter.test(goal.getGoal())) return false;
            if (goal.isRunning()) goal.m_8041_();
            return true;
        });
        lockedFlags.values().removeIf(goal -> !goals.contains(goal));
    }

    public void tick() {
        // In the game, Mob.serverAiStep picks a full or a running-only tick from the mob's
        // tickCount. Here this selector's own call count decides.
        boolean full = tickCount++ % 2 == 0;
        WrappedGoal[] snapshot = goals.toArray(new WrappedGoal[0]);
        if (full) {
            for (WrappedGoal goal : snapshot) {
                if (goal.isRunning() && (hasDisabledFlag(goal) || !goal.m_8045_())) goal.m_8041_();
            }
            lockedFlags.values().removeIf(holder -> !holder.isRunning());
            for (WrappedGoal goal : snapshot) {
                if (goal.isRunning() || hasDisabledFlag(goal) || !flagsAvailableFor(goal) || !goal.m_8036_()) continue;
                for (Goal.Flag flag : goal.getFlags()) {
                    WrappedGoal holder = lockedFlags.get(flag);
                    if (holder != null) holder.m_8041_();
                    lockedFlags.put(flag, goal);
                }
                goal.m_8056_();
            }
        }
        for (WrappedGoal goal : snapshot) {
            if (goal.isRunning() && (full || goal.m_183429_())) goal.m_8037_();
        }
    }

    private boolean hasDisabledFlag(WrappedGoal goal) {
        for (Goal.Flag flag : goal.getFlags()) if (disabledFlags.contains(flag)) return true;
        return false;
    }

    private boolean flagsAvailableFor(WrappedGoal goal) {
        for (Goal.Flag flag : goal.getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder.isRunning() && !holder.canBeReplacedBy(goal)) return false;
        }
        return true;
    }

    /** The running goals, in priority order. */
    public List<WrappedGoal> getRunningGoals() {
        List<WrappedGoal> running = new ArrayList<>();
        for (WrappedGoal goal : goals) if (goal.isRunning()) running.add(goal);
        return running;
    }

    public List<WrappedGoal> getAvailableGoals() { return List.copyOf(goals); }

    /** A disabled flag stops the goals using it at the next full tick and keeps them from starting. */
    public void disableControlFlag(Goal.Flag flag) { disabledFlags.add(flag); }

    public void enableControlFlag(Goal.Flag flag) { disabledFlags.remove(flag); }

    public void setControlFlag(Goal.Flag flag, boolean enabled) {
        if (enabled) enableControlFlag(flag); else disableControlFlag(flag);
    }
}
