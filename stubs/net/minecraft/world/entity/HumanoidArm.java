// Stand-in for Minecraft 1.20.1 (not the real game): HumanoidArm values.
package net.minecraft.world.entity;

public enum HumanoidArm { LEFT, RIGHT }
