/*
 * Static spatial queries for mob logic: box searches of a level for entities or specific zombie
 * types, a flat distance, facing-cone tests, a layered block search and player lookups. The box
 * queries build a cube of half-size range around a point, so their results depend only on the
 * level and coordinates passed in. The view tests share getEntityBodyFacingDirection, whose
 * horizontal unit vector is compared by dot product with the normalized direction to the target.
 * No state is kept between calls.
 */
package com.quavetec.llpswzombie.tool;

import com.quavetec.llpswzombie.entity.entities.AbsenteeismZombie;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SelectHelper {

    /**
     * The cube has side 2 * range centred on the point; for range 8 at (0, 64, 0) it spans (-8,
     * 56, -8) to (8, 72, 8), so its corners lie farther than range from the point.
     */
    public static List<Entity> getAllEntitiyAround(Level world, double x, double y, double z, double range) {
        // 定义搜索范围
        AABB aabb = new AABB(x - range, y - range, z - range, x + range, y + range, z + range);

        // 获取范围内所有实体
        return world.m_45976_(Entity.class, aabb);
    }

    /**
     * Distance in the X-Z plane only, with Y ignored; for (0, 0) and (3, 4) it gives sqrt(9 + 16)
     * = 5.
     */
    public static double calculateDistance(double x1, double z1, double x2, double z2) {

        double x = Math.abs(x1 - x2);
        double z = Math.abs(z1 - z2);

        return Math.sqrt(x * x + z * z);

    }

    /**
     * Uses the one-block box at the entity's own block position from m_20183_ and reports whether
     * any living entity other than itself is in it; the final != test drops the entity itself by
     * reference.
     */
    public static boolean isLivingEntityBelow(LivingEntity entity) {
        Level level = entity.m_9236_();
        BlockPos posBelow = entity.m_20183_();
        AABB aabb = new AABB(posBelow);
        List<Entity> entitiesInBox = level.m_45933_(entity, aabb);
        List<LivingEntity> livingEntitiesInBox = entitiesInBox.stream()
                .filter(e -> e instanceof LivingEntity)
                .map(e -> (LivingEntity) e)
                .collect(Collectors.toList());
        return livingEntitiesInBox.stream().anyMatch(otherEntity -> otherEntity != entity);
    }

    /**
     * Same one-block box, but another entity counts only when its block X and Z equal this
     * entity's; Y is not compared, and self is skipped by matching m_20148_ values rather than by
     * reference.
     */
    public static boolean isLivingEntityBelowBelow(LivingEntity entity) {
        Level level = entity.m_9236_();
        BlockPos posBelow = entity.m_20183_();
        AABB aabb = new AABB(posBelow);
        List<LivingEntity> livingEntitiesInBox = level.m_45976_(LivingEntity.class, aabb);

        // A null or empty list returns false at once; otherwise the first match returns true, and
        // finishing the loop without one returns false.
        if (livingEntitiesInBox != null && livingEntitiesInBox.size() > 0) {

            for (int i = 0; i < livingEntitiesInBox.size(); i++) {
                LivingEntity other = livingEntitiesInBox.get(i);
                if (entity.m_20148_().equals(other.m_20148_()))
                    continue;
                else {
                    BlockPos targetBelow = other.m_20183_();
                    if (targetBelow.m_123341_() == posBelow.m_123341_() && targetBelow.m_123343_() == posBelow.m_123343_()) {
                        return true;
                    }
                }
            }
        } else
            return false;

        return false;
    }

    public static boolean isLivingEntityAbove(LivingEntity entity) {
        Level level = entity.m_9236_();
        BlockPos posAbove = entity.m_20183_().m_7494_().m_7494_(); // 获取实体上方两格的位置
        AABB aabb = new AABB(posAbove); // 创建一个包含该位置的AABB
        List<Entity> entitiesInBox = level.m_45933_(entity, aabb); // 获取所有在这个AABB内的实体
        List<LivingEntity> livingEntitiesInBox = entitiesInBox.stream()
                .filter(e -> e instanceof LivingEntity)
                .map(e -> (LivingEntity) e)
                .collect(Collectors.toList());
        // True if any living entity other than this one is in that single-block box two blocks up.
        return livingEntitiesInBox.stream().anyMatch(otherEntity -> otherEntity != entity);
    }

    public static List<SimpleZombie> getAroundSimpleZombie(Level world, double x, double y, double z, double range) {
        // 定义搜索范围
        AABB aabb = new AABB(x - range, y - range, z - range, x + range, y + range, z + range);

        // 获取范围内所有实体
        return world.m_45976_(SimpleZombie.class, aabb);
    }

    /**
     * Same cube as getAroundSimpleZombie; a null list is treated as zero zombies.
     */
    public static int getAroundSimpleZombieNumber(Level world, double x, double y, double z, double range) {
        // 定义搜索范围
        AABB aabb = new AABB(x - range, y - range, z - range, x + range, y + range, z + range);

        // 获取范围内所有实体
        List<SimpleZombie> entities = world.m_45976_(SimpleZombie.class, aabb);

        if (entities == null)
            return 0;

        return entities.size();
    }

    /**
     * Measures from a point raised by m_20192_ above the viewer's position to the target's base
     * position, so height differences change the angle; the vector from m_20154_ is used as
     * returned.
     */
    public static boolean isEntityInPlayerView(LivingEntity player, LivingEntity targetEntity) {
        // 将玩家的位置和视线方向转换为Vec3对象便于计算
        Vec3 playerPos = new Vec3(player.m_20185_(), player.m_20186_() + player.m_20192_(), player.m_20189_());
        Vec3 playerLookVec = player.m_20154_(); 
    
        // 获取目标实体的位置
        Vec3 targetPos = new Vec3(targetEntity.m_20185_(), targetEntity.m_20186_(), targetEntity.m_20189_()); 
    
        // 计算从玩家到目标实体的向量
        Vec3 toTargetVec = targetPos.m_82546_(playerPos);
    
        // 标准化向量
        toTargetVec = toTargetVec.m_82541_();
    
        // 计算两个向量之间的点积
        double dotProduct = toTargetVec.m_82526_(playerLookVec);

        // If the look vector has unit length, the dot product is the cosine of the angle, so 0.4
        // accepts targets within about 66 degrees of the look direction; a target at 90 degrees
        // gives 0 and is rejected.
        return dotProduct > 0.4;
    }

    
    /**
     * Turns the body yaw in degrees into the horizontal unit vector (-sin, 0, cos): yaw 0 gives
     * (0, 0, 1), yaw 90 gives (-1, 0, 0), yaw 180 gives (0, 0, -1).
     */
    public static Vec3 getEntityBodyFacingDirection(LivingEntity entity) {
        float yaw = entity.f_20883_; // 获取实体身体的水平朝向（角度）
    
        // 将角度转换为弧度
        double radians = Math.toRadians(yaw); // 计算方向向量
        double x = -Math.sin(radians); // X轴分量
        double z = Math.cos(radians); // Z轴分量
        double y = 0; // 水平方向，不考虑Y轴分量
    
        return new Vec3(x, y, z);
    }

    /**
     * Flat form of isEntityInPlayerView that uses body yaw instead of the look vector; both
     * vectors lie in the X-Z plane, so height never affects the result.
     */
    public static boolean isEntityInBodyView(LivingEntity player, LivingEntity targetEntity) {
        // 将玩家的位置和视线方向转换为Vec3对象便于计算，仅保留X和Z轴
        Vec3 playerPos = new Vec3(player.m_20185_(), 0, player.m_20189_());
        Vec3 playerLookVec = getEntityBodyFacingDirection(player);

        // 仅保留X和Z轴的视线向量
        playerLookVec = new Vec3(playerLookVec.f_82479_, 0, playerLookVec.f_82481_);
    
        // 获取目标实体的位置，仅保留X和Z轴
        Vec3 targetPos = new Vec3(targetEntity.m_20185_(), 0, targetEntity.m_20189_());
    
        // 计算从玩家到目标实体的向量，仅保留X和Z轴
        Vec3 toTargetVec = targetPos.m_82546_(playerPos);
    
        // 标准化向量
        toTargetVec = toTargetVec.m_82541_();
    
        // 计算两个向量之间的点积
        double dotProduct = toTargetVec.m_82526_(playerLookVec);
    
        // The facing vector has length 1, so this test is cos(angle) > 0.4, a cone about 132
        // degrees wide in front of the body.
        return dotProduct > 0.4;
    }
    

    /**
     * The nearest live player that is neither creative nor spectating, in the same level, within
     * the squared radius and inside the viewer's flat body-view cone (dot product above minDot).
     */
    public static Player GetSqrNearestPlayerByView(LivingEntity self, double sqrRadius, double minDot) {
        // Ranking uses m_20280_ between the two entities, while the cone test uses flat X-Z
        // vectors as isEntityInBodyView does, but with the caller's minDot.
        Vec3 facing = getEntityBodyFacingDirection(self);
        Vec3 selfPos = new Vec3(self.m_20185_(), 0, self.m_20189_());
        Player nearest = null;
        // Starting the best distance at sqrRadius makes the radius the first cutoff; each accepted
        // player tightens it, and a later player at an equal distance replaces the earlier one
        // because only strictly greater distances are skipped.
        double nearestDistanceSqr = sqrRadius;
        // The search box is this entity's box grown by the plain radius (sqrRadius 64 gives 8),
        // and the squared distance check below makes the exact cut.
        double radius = Math.sqrt(sqrRadius);
        for (Player player : self.m_9236_().m_6443_(Player.class, self.m_20191_().m_82400_(radius), p -> true)) {
            if (!player.m_6084_() || player.m_7500_() || player.m_5833_()) continue;
            double distanceSqr = self.m_20280_(player);
            if (distanceSqr > nearestDistanceSqr) continue;
            Vec3 toPlayer = new Vec3(player.m_20185_(), 0, player.m_20189_()).m_82546_(selfPos).m_82541_();
            // A dot product exactly equal to minDot is rejected.
            if (toPlayer.m_82526_(facing) <= minDot) continue;
            nearest = player;
            nearestDistanceSqr = distanceSqr;
        }
        return nearest;
    }

    /**
     * Returns null for a null id or when the level is not a ServerLevel, so a client-side level
     * never yields an entity here.
     */
    public static Entity getEntityByUUID(UUID uuid, Level world) {
        if (uuid != null && world instanceof ServerLevel) {
            return ((ServerLevel) world).m_8791_(uuid);
        }
        return null;
    }

    /**
     * Counts SimpleZombie entities in a cube of half-size range around this entity's position; a
     * null or empty list gives 0.
     */
    public static int getPlayerAroundZombieCount(LivingEntity livingEntity, double range) {

        double x = livingEntity.m_20185_();
        double y = livingEntity.m_20186_();
        double z = livingEntity.m_20189_();

        Level world = livingEntity.m_9236_();

        // 定义搜索范围
        AABB aabb = new AABB(x - range, y - range, z - range, x + range, y + range, z + range);

        // 获取范围内所有实体
        List<SimpleZombie> entities = world.m_45976_(SimpleZombie.class, aabb);

        if (entities != null && entities.size() > 0)
            return entities.size();

        return 0;
    }

    /**
     * Searches horizontal layers and square rings around blockPos for a block matching blockType
     * and stops at the first hit, reporting only whether one was found, not where.
     */
    public static boolean findNearestBlock(Block blockType, int searchRange, int verticalSearchRange, BlockPos blockPos,
            Level world) {
        int verticalSearchStart = 0;
        // Radii run from 0 to searchRange - 1, so a searchRange of 0 checks no block and returns
        // false.
        int horizontalRange = searchRange;
        // dy steps 0, 1, -1, 2, -2 ... while dy <= verticalRange, so both signs up to the range
        // are visited; with the dy - 1 offset, range 2 checks Y offsets -1, 0, -2, 1, -3 from the
        // origin, and a negative range checks nothing.
        int verticalRange = verticalSearchRange;
        BlockPos origin = blockPos;

        // 初始化一个可变方块位置对象
        BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();

        // 遍历Y轴
        for (int dy = verticalSearchStart; dy <= verticalRange; dy = (dy > 0 ? -dy : 1 - dy)) {
            // 遍历水平范围
            for (int radius = 0; radius < horizontalRange; radius++) {
                // dx follows the same 0, 1, -1, 2, -2 order out to plus and minus radius.
                for (int dx = 0; dx <= radius; dx = (dx > 0 ? -dx : 1 - dx)) {
                    // Inner columns (|dx| < radius) check only dz = radius and -radius, while the
                    // edge columns check dz 0, 1, -1 ... out to ±radius, so each radius covers
                    // only its square ring; radius 0 is the centre alone and radius 1 the eight
                    // cells around it.
                    for (int dz = (dx < radius && dx > -radius) ? radius : 0; dz <= radius; dz = (dz > 0 ? -dz
                            : 1 - dz)) {
                        // 更新可变方块位置
                        mutablePos.m_122154_(origin, dx, dy - 1, dz);

                        if (isValidTarget(world, mutablePos, blockType)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false; // 如果在指定范围内没有找到目标方块，返回false
    }

    private static boolean isValidTarget(LevelReader levelReader, BlockPos pos, Block blockType) {
        return levelReader.m_8055_(pos).m_60713_(blockType);
    }

    /**
     * Same cube query as getAroundSimpleZombie, for AbsenteeismZombie.
     */
    public static List<AbsenteeismZombie> getAbsenteeismZombieAround(Level world, double x, double y, double z,
            double range) {
        // 定义搜索范围
        AABB aabb = new AABB(x - range, y - range, z - range, x + range, y + range, z + range);

        // 获取范围内所有实体
        return world.m_45976_(AbsenteeismZombie.class, aabb);
    }

    /**
     * Looks in the one-block box one step along m_6350_ from the entity's block and one block up,
     * and returns null rather than an empty list when no SimpleZombie is there.
     */
    private List<SimpleZombie> getLookEntity(LivingEntity livingEntity) {

        BlockPos pos = livingEntity.m_20183_().m_121945_(livingEntity.m_6350_()).m_7494_();
        AABB aabb = new AABB(pos);
        List<SimpleZombie> list = livingEntity.m_9236_().m_45976_(SimpleZombie.class, aabb);
        if (list.size() <= 0) {
            return null;
        }

        return list;

    }

    /**
     * The result is the first passing player in server list order, with the distance compared to
     * radius unsquared; players later in the list are not considered, even when they are closer.
     */
    public static Player getNearestPlayer(LivingEntity livingEntity, double radius) {
        Level world = livingEntity.m_9236_();
        // Check if the world is on the server side
        if (world.m_5776_())
            return null;

        // Get the server from the world
        ServerLevel serverWorld = (ServerLevel) world;
        MinecraftServer minecraftServer = serverWorld.m_7654_();

        // Get the player list from the server
        PlayerList playerList = minecraftServer.m_6846_();

        // Get the list of players
        List<ServerPlayer> players = playerList.m_11314_();
        // A null or empty player list returns null.
        if (players == null)
            return null;

        int count = players.size();
        if (count <= 0)
            return null;

        Player player;

        for (int i = 0; i < count; i++) {
            player = players.get(i);
            // Players failing either the m_6084_ or the m_7500_ check, or in another level, are
            // skipped even when in range.
            if (player.m_6084_() && !player.m_7500_() && player.m_9236_() == world && (player.m_20182_().m_82554_(livingEntity.m_20182_()) <= radius)) {
                return player;
            }
        }

        return null;
    }
}
