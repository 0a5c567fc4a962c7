// Stand-in for Minecraft 1.20.1 (not the real game): the vanilla blocks the stand-in world is built from.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.m_284310_().air().replaceable().m_60910_()));
    public static final Block f_50016_ = AIR;
    /**
     * Explosion resistance here equals hardness, while the game gives stone and cobblestone 6.0,
     * oak planks 3.0 and bedrock 3600000.
     */
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60978_(1.5F)));
    public static final Block STONE = f_50069_;
    public static final Block f_50652_ = register("cobblestone", new Block(Properties.m_284310_().m_60978_(2.0F)));
    public static final Block COBBLESTONE = f_50652_;
    /**
     * The game plays gravel sounds for dirt, not grass sounds.
     */
    public static final Block DIRT = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F).m_60918_(SoundType.GRASS)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.m_284310_().m_60978_(0.6F).m_60918_(SoundType.GRASS)));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.m_284310_().m_60978_(-1.0F)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.WOOD)));
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.WOOD)));
    public static final Block GRASS = register("grass", new Block(Properties.m_284310_().m_60910_().replaceable().m_60966_().m_60918_(SoundType.GRASS)));
    public static final Block WATER = register("water", new Block(Properties.m_284310_().m_60910_().replaceable().liquid().m_60978_(100.0F)));
    public static final Block TORCH = register("torch", new Block(Properties.m_284310_().m_60910_().m_60966_().lightLevel(14).m_60918_(SoundType.WOOD)));

    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        return block;
    }
}
