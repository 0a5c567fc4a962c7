/*
 * Offers two static helpers: one shifts a BlockPos by truncated offsets, and one moves an entity
 * onto the horizontal center of its block.
 */
package com.quavetec.llpswzombie.tool;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class PositionHelper {

    //快速依赖某个点的相对位置获得一个坐标  X Y Z是相对与原点的偏移距离
    public static BlockPos OffsetPos(BlockPos Original_Pos,double X,double Y,double Z){
        // The (int) cast truncates toward zero, so X = 1.9 shifts by 1 and X = -1.9 shifts by -1,
        // not -2.
        return Original_Pos.m_7918_((int)X,(int)Y,(int)Z);
    }

    public static void SnapToBlockCenter(Entity entity) {
        BlockPos blockPos = entity.m_20183_();
        // Adding 0.5 to the block's integer corner centers the entity; block (-3, 64, 10) gives
        // (-2.5, 64, 10.5), which is the middle of block -3.
        double centerX = blockPos.m_123341_() + 0.5;
        double centerY = blockPos.m_123342_(); // 保持Y坐标不变
        double centerZ = blockPos.m_123343_() + 0.5;
        entity.m_6034_(centerX, centerY, centerZ);
    }

}
