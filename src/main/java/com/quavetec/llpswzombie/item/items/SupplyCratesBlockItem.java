/*
 * Wraps a block as an item, adding nothing to BlockItem beyond passing the block and properties
 * through.
 */
package com.quavetec.llpswzombie.item.items;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;

public class SupplyCratesBlockItem extends BlockItem {
    public SupplyCratesBlockItem(Block pBlock, Properties pProperties) {
        super(pBlock, pProperties);
    }
}
