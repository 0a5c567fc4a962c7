/*
 * A DefaultZombie subtype that adds no behaviour of its own and only passes its constructor
 * arguments on.
 */
package com.quavetec.llpswzombie.entity.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class InvisibilityZombie extends DefaultZombie
{
    public InvisibilityZombie(EntityType<? extends Monster> entityType, Level world)
    {
        super(entityType, world);
    }
}
