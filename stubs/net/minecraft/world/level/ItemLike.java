// Stand-in for Minecraft 1.20.1 (not the real game): anything that names an item.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
