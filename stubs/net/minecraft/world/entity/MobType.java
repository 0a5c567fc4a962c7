// Stand-in for Minecraft 1.20.1 (not the real game): creature kinds.
package net.minecraft.world.entity;

public class MobType {
    /**
     * The game also defines ARTHROPOD, ILLAGER and WATER.
     */
    public static final MobType UNDEFINED = new MobType();
    public static final MobType f_21641_ = new MobType();
    public static final MobType UNDEAD = f_21641_;
}
