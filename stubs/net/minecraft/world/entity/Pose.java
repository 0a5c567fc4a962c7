// Stand-in for Minecraft 1.20.1 (not the real game): Pose values.
package net.minecraft.world.entity;

/**
 * The game's enum has more poses, such as SPIN_ATTACK and SITTING.
 */
public enum Pose { STANDING, FALL_FLYING, SLEEPING, SWIMMING, CROUCHING, DYING }
