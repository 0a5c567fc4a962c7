// Stand-in for Minecraft 1.20.1 (not the real game): makes the damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Each call makes a new source; the game reuses one instance per plain kind.
 */
public class DamageSources {
    public DamageSource m_269264_() { return new DamageSource("generic", null, null); }
    public DamageSource fall() { return new DamageSource("fall", null, null); }
    public DamageSource magic() { return new DamageSource("magic", null, null); }
    public DamageSource inWall() { return new DamageSource("inWall", null, null); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob, mob); }
    public DamageSource playerAttack(Player player) { return new DamageSource("player", player, player); }
    public DamageSource arrow(Entity arrow, Entity owner) { return new DamageSource("arrow", arrow, owner); }
}
