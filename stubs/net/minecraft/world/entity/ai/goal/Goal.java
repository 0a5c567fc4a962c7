// Stand-in for Minecraft 1.20.1 (not the real game): base class of a mob behaviour run by a GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/**
 * A behaviour the GoalSelector starts, ticks and stops. Goals that share a {@link Flag} exclude each
 * other within one selector.
 */
public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    /** canUse: may the goal start now? */
    public abstract boolean m_8036_();

    /** canContinueToUse: may the running goal keep running? Defaults to canUse. */
    public boolean m_8045_() { return m_8036_(); }

    /** A goal that is interruptable can be stopped by a goal of lower priority number that needs its flags. */
    public boolean isInterruptable() { return true; }

    /** start */
    public void m_8056_() { }

    /** stop */
    public void m_8041_() { }

    /**
     * requiresUpdateEveryTick. Goals answering false are ticked on every second selector tick only
     * (see GoalSelector), so their tick delays should go through {@link #m_183277_(int)}.
     */
    public boolean m_183429_() { return false; }

    /** tick */
    public void m_8037_() { }

    /** setFlags */
    public void m_7021_(EnumSet<Flag> newFlags) {
        flags.clear();
        flags.addAll(newFlags);
    }

    public EnumSet<Flag> getFlags() { return flags; }

    /** adjustedTickDelay: a delay in game ticks converted to this goal's tick calls (halved when ticked every second tick). */
    protected int m_183277_(int ticks) {
        return m_183429_() ? ticks : reducedTickDelay(ticks);
    }

    protected static int reducedTickDelay(int ticks) {
        return (ticks + 1) / 2;
    }

    @Override
    public String toString() { return getClass().getSimpleName(); }

    public enum Flag { MOVE, LOOK, JUMP, TARGET }
}
