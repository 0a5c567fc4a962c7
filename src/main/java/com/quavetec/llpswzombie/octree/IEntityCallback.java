/*
 * Functional callback that performs an action on a single entity.
 */
package com.quavetec.llpswzombie.octree;

import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface IEntityCallback
{
	void Execute(Entity InEntity);
}
