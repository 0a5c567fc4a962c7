// Stand-in for Minecraft 1.20.1 (not the real game): lets goals and the move control ask the mob to jump this tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
    private final Mob mob;
    protected boolean jump;

    public JumpControl(Mob mob) {
        this.mob = mob;
    }

    /** jump: the mob jumps on the next tick() (if it is on the ground when it moves). */
    public void m_24901_() {
        this.jump = true;
    }

    /** Passes the request to the mob's jumping flag and clears it. */
    public void tick() {
        mob.setJumping(jump);
        jump = false;
    }
}
