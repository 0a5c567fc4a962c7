/*
 * A Minecraft AI goal that lets a mob place single blocks next to itself while it has a target.
 * The boolean override gates on config, riding state and target, and stores the target in Tgt. The
 * start override picks the block, and the per-call override advances a counter and runs
 * MobBuildBridge once it reaches speed.
 */
package com.quavetec.llpswzombie.goal;

import com.quavetec.llpswzombie.config.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class ZombieBlockBuildHorizontalGoal extends Goal {
    private Mob mob;
    private Block Block_Type;
    private Entity Tgt;
    private double buildTick;
    private double speed;
    public ZombieBlockBuildHorizontalGoal(Mob mob, double Ispeed) {
        this.mob = mob;
        BlockState state = Blocks.f_50069_.m_49966_();
        this.Block_Type = state.m_60734_();
        speed = Ispeed;
    }
    @Override
    public boolean m_8036_() {
        if (!Config.AllowUpdateBlock) {
            return false;
        }

        // This runs before the target checks, so the offhand is filled even on calls that go on to
        // return false.
        if (mob.m_21206_().m_41619_())  { mob.m_8061_(EquipmentSlot.OFFHAND, new ItemStack(Items.f_42594_, 1));}

        Tgt = mob.m_5448_();
        if (mob.m_20202_() != null) {
            return false;
        }
        if (Tgt == null) {
            return false;
        }
        BlockPos pos = mob.m_20183_().m_121945_(mob.m_6350_());
        // A ServerPlayer target passes at any height; any other target must be within one block
        // level and the state under the neighbouring position must pass m_60795_.
        return Tgt instanceof ServerPlayer || (isMonsterAtTargetLvl(mob, Tgt) && mob.m_9236_().m_8055_(pos.m_7495_()).m_60795_());

    }
    @Override
    public void m_8056_() {
        // Replaces the constructor's block, so every block placed after this runs is
        // Blocks.f_50652_.
        this.Block_Type = Blocks.f_50652_;
    }

    @Override
    public void m_8037_() {
        // Rises by 0.1 per call: with speed 0.5 the sum reaches 0.5 on the fifth call, one build
        // attempt runs and the counter resets to 0.
        buildTick += 0.1;
        if (buildTick >= speed) {
            MobBuildBridge(this.mob);
            buildTick = 0;
        }
    }

    /**
     * Relies on Tgt set by the boolean override; a null Tgt would throw at the dx line.
     */
    public void MobBuildBridge( Mob M )  {
        BlockPos M_Pos = M.m_20183_( );
        double dx = Tgt.m_20185_()  - M.m_20185_();
        double dz = Tgt.m_20189_() - M.m_20189_();
        // Turn the mob to face its target before building forward
        float desiredYaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        M.m_146922_(desiredYaw);
        M.f_20883_ = desiredYaw;

        BlockPos Fwd_Block_Pos = M_Pos.m_121945_(M.m_6350_( ));
        Level Curr_Level = M.m_9236_( );
        Block Current_Block = Curr_Level.m_8055_(Fwd_Block_Pos).m_60734_();
        if (Current_Block.m_49966_().m_60795_()) {
            BlockPos Block_Below_Pos = Fwd_Block_Pos.m_7495_( );
            BlockPos Block_Below_Pos2 = Block_Below_Pos.m_7495_( );
            Block Block_Below = Curr_Level.m_8055_(Block_Below_Pos).m_60734_();
            Block Block_Below2 = Curr_Level.m_8055_(Block_Below_Pos2).m_60734_();
            // Places only when both cells under the neighbouring position pass m_60795_, and puts
            // the block in the upper one.
            if (Block_Below.m_49966_().m_60795_() && Block_Below2.m_49966_().m_60795_()) {
                MobPlaceBlock( M, Block_Type, Fwd_Block_Pos.m_7495_() );
                M.m_6674_(M.m_7655_());
            }
        }
    }

    boolean isMonsterAtTargetLvl(Mob M, Entity Tgt ) {

        double M_Y = M.m_20183_( ).m_123342_( );
        double TgtY = Tgt.m_20183_( ).m_123342_();
        // Compares whole block Y values: 64 against 65 passes, 64 against 66 does not.
        return (Math.abs(TgtY  - M_Y ) < 2);

    }
    /**
     * Does nothing for an entity that is not a Mob. Otherwise it sets the block's default state
     * and plays its sound type's sound in SoundSource.BLOCKS with 0.6 and 0.5.
     */
    public void MobPlaceBlock( Entity Entity, Block Block_Type, BlockPos Position )   {
        if ( Entity instanceof Mob M ) {
            M.m_9236_( ).m_46597_( Position, Block_Type.m_49966_() );
            SoundEvent Snd = Block_Type.m_49962_( Block_Type.m_49966_( ) ).m_56775_( );
            M.m_9236_( ).m_5594_( null, Position, Snd, SoundSource.BLOCKS, 0.6f, 0.5F );
        }
    }
}
