// Stand-in for Minecraft 1.20.1 (not the real game): block behaviour, block properties and the state base.
package net.minecraft.world.level.block.state;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }

    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }

    public float getDestroyTime() { return properties.destroyTime; }

    public static class Properties {
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean replaceable;
        boolean isAir;
        boolean liquid;
        int lightEmission;
        float destroyTime;
        float explosionResistance;
        SoundType soundType = SoundType.STONE;

        public static Properties m_284310_() { return new Properties(); }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_60966_() { return m_60978_(0.0F); }
        public Properties m_60978_(float strength) { destroyTime = strength; explosionResistance = strength; return this; }
        public Properties m_60918_(SoundType sound) { soundType = sound; return this; }
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties air() { isAir = true; return this; }
        public Properties liquid() { liquid = true; return this; }
        public Properties lightLevel(int level) { lightEmission = level; return this; }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

        public Block m_60734_() { return owner; }
        public boolean m_60713_(Block block) { return owner == block; }
        public boolean m_204336_(TagKey<Block> tag) { return tag.contains(owner); }
        public boolean m_60795_() { return owner.properties().isAir; }
        public boolean m_247087_() { return owner.properties().replaceable; }
        public FluidState m_60819_() { return owner.properties().liquid ? Fluids.WATER : Fluids.EMPTY; }
        public int getLightEmission() { return owner.properties().lightEmission; }
        public boolean hasCollision() { return owner.properties().hasCollision; }
        public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return hasCollision() ? VoxelShape.BLOCK : VoxelShape.EMPTY; }
        public BlockState m_60717_(Rotation rotation) { return owner.m_6843_((BlockState) this, rotation); }
        public BlockState mirror(Mirror mirror) { return owner.m_6943_((BlockState) this, mirror); }
        /**
         * Reads the properties directly, so an override of the block's m_49962_ is skipped, while
         * the game's block state asks the block instead.
         */
        public SoundType getSoundType() { return owner.properties().soundType; }
        public float m_60800_(BlockGetter level, BlockPos pos) { return owner.getDestroyTime(); }
        public void entityInside(Level level, BlockPos pos, Entity entity) { owner.m_7892_((BlockState) this, level, pos, entity); }
        public InteractionResult use(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.m_6227_((BlockState) this, level, hit.m_82425_(), player, hand, hit);
        }
    }
}
