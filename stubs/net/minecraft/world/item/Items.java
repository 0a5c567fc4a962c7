// Stand-in for Minecraft 1.20.1 (not the real game): the vanilla items the mod and the stand-in use.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * Air is a BlockItem here, so air used on a block, including as the item an empty stack
     * reports, runs the placing code; Minecraft gives air its own item type, which does not place.
     */
    public static final Item AIR = register("air", new BlockItem(Blocks.AIR, new Item.Properties()));
    /**
     * A plain item of stack size 1 here, with none of the tool tier or durability of Minecraft's
     * pickaxe.
     */
    public static final Item f_42427_ = register("stone_pickaxe", new Item(new Item.Properties().stacksTo(1)));
    public static final Item STONE_PICKAXE = f_42427_;
    public static final Item f_42594_ = block(Blocks.COBBLESTONE);
    public static final Item COBBLESTONE = f_42594_;
    public static final Item STONE = block(Blocks.STONE);
    public static final Item DIRT = block(Blocks.DIRT);
    public static final Item GRASS_BLOCK = block(Blocks.GRASS_BLOCK);
    public static final Item OAK_PLANKS = block(Blocks.OAK_PLANKS);
    public static final Item OAK_LOG = block(Blocks.OAK_LOG);
    public static final Item TORCH = block(Blocks.TORCH);
    public static final Item SHIELD = register("shield", new ShieldItem(new Item.Properties().stacksTo(1)));
    public static final Item IRON_HELMET = register("iron_helmet", new ArmorItem(net.minecraft.world.entity.EquipmentSlot.HEAD, new Item.Properties().stacksTo(1)));

    private static Item block(Block block) {
        return register(ForgeRegistries.BLOCKS.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
