/*
 * Functional predicate that tests a single entity and returns whether it matches.
 */
package com.quavetec.llpswzombie.octree;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface IEntityConditions
{
	boolean Execute(Entity InEntity);
}
