// Stand-in for Minecraft 1.20.1 (not the real game): the block tags the mod asks about.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13103_ = new TagKey<>(new ResourceLocation("doors"));
    public static final TagKey<Block> f_13039_ = new TagKey<>(new ResourceLocation("fences"));
}
