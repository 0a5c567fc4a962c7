/*
 * Static server-side routines driven by game events. Players whose level key equals Level.f_46428_
 * receive the tide warning and zombie spawns. ExecuteUpdatePeriod advances the countdown and
 * level, rolls whether a tide happens, and stores the result through ServerConfig.setData.
 * randomCreateZombie caps spawns from the current level, tries random spots 40 to 80 offset steps
 * from the player, checks them with isValidSpawnPosition, and adds a zombie of random type with
 * the player as its target.
 */
package com.quavetec.llpswzombie.handles;

import com.quavetec.llpswzombie.PublicPool.Constants;
import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.config.ServerConfig;
import com.quavetec.llpswzombie.data.ServerGameData;
import com.quavetec.llpswzombie.entity.ModEntity;
import com.quavetec.llpswzombie.entity.entities.RunZombie;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import com.quavetec.llpswzombie.entity.entities.StrongZombie;
import com.quavetec.llpswzombie.tool.SelectHelper;

import java.util.List;
import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerTickEventHandle {
    public static void ExecuteSendZombieTideMessage(MinecraftServer server) {
        PlayerList playerList = server.m_6846_();
        List<ServerPlayer> players = playerList.m_11314_();
        for (int i = 0; i < players.size(); i++) {
            Player player = players.get(i);
            // Only players whose level key equals Level.f_46428_ receive the red translated
            // warning.
            if (player != null && player.m_9236_().m_46472_().equals(Level.f_46428_)) {
                player.m_213846_(Component.m_237115_("llpswzombie.lang.coming").m_130940_(ChatFormatting.RED));
            }
        }
    }

    public static void ExecuteSpawnZombieTide(MinecraftServer server) {
        PlayerList playerList = server.m_6846_();
        List<ServerPlayer> players = playerList.m_11314_();
        for (int i = 0; i < players.size(); i++) {
            Player player = players.get(i);
            if (player != null && player.m_9236_().m_46472_().equals(Level.f_46428_)) {
                // Each qualifying player gets a separate randomCreateZombie call with its own cap.
                randomCreateZombie(player);
            }
        }
    }

    public static void ExecuteUpdatePeriod(int gameDay) {
        // The countdown counts up to MaxCountdown, then wraps to 0 and raises level by one, capped
        // at StopLevel; with MaxCountdown 3 and StopLevel 5, countdown 2 at level 4 becomes 0 at
        // level 5, and level 5 stays at 5.
        if (ServerGameData.countdown < Config.MaxCountdown) {
            ServerGameData.countdown++;
        }

        if (ServerGameData.countdown >= Config.MaxCountdown) {
            ServerGameData.countdown = 0;
            ServerGameData.level = ServerGameData.level >= Config.StopLevel ? Config.StopLevel : ServerGameData.level + 1;
        }

        ServerGameData.gamePlayDay = gameDay;
        // The tide flag is cleared on every call and rolled again; nextDouble lies in [0, 1), so a
        // probability of 0.25 sets it on about one call in four, and 0 never sets it.
        ServerGameData._isZombieTide = false;
        Random random = new Random();
        double probability = random.nextDouble();
        if (probability < Config.ZombieTideProbability) {
            ServerGameData._isZombieTide = true;
        }

        // gamePlayDay is not passed to setData; only countdown, level and the tide flag are
        // stored.
        ServerConfig.setData(ServerGameData.countdown, ServerGameData.level, ServerGameData._isZombieTide);
    }

    public static void ExecuteFirstDay(ServerPlayer player) {
        player.m_213846_(Component.m_237115_("llpswzombie.lang.what_happen").m_130940_(ChatFormatting.RED));
        player.m_213846_(Component.m_237115_("llpswzombie.lang.who_say").m_130940_(ChatFormatting.RED));
        player.m_213846_(Component.m_237115_("llpswzombie.lang.get_say").m_130940_(ChatFormatting.RED));
        player.m_213846_(Component.m_237115_("llpswzombie.lang.first_day").m_130940_(ChatFormatting.RED));
    }

    public static void randomCreateZombie(Player player) {
        int count = SelectHelper.getPlayerAroundZombieCount(player, 50);

        // The float cast avoids integer division: level 3, MAX_LEVEL 10 and
        // PlayerAroundMaxZombieCount 20 give 0.3 * 20 = 6, and at level 0 the cap is 0.
        int maxNumber = (int) ((float) ServerGameData.level / Constants.MAX_LEVEL * Config.PlayerAroundMaxZombieCount);
        if (count >= maxNumber) {
            return;
        }

        // Spawns in one call may reach maxNumber, regardless of how many zombies are already near
        // the player; attempts are limited to twice that cap.
        int countTick = maxNumber * 2; // 最大循环计数检测时长

        int number = 0;
        SimpleZombie simpleZombie = null;
        for (int i = 0; i < countTick; i++) {
            if (number >= maxNumber) {
                return;
            }

            // type is m_188503_(2) * 2 - 1, so a result of 0 gives -1 and a result of 1 gives +1;
            // both offsets share this sign, so spawn spots fall where x and z move the same way.
            int type = player.m_217043_().m_188503_(2) * 2 - 1;

            double x = player.m_20185_() + player.m_217043_().m_216339_(40, 80) * type;
            double z = player.m_20189_() + player.m_217043_().m_216339_(40, 80) * type;

            BlockPos startPos = new BlockPos((int) x, (int) player.m_20186_(), (int) z);

            Level world = player.m_9236_();
            ChunkAccess chunk = world.m_46865_(startPos);

            // The Y value comes from the chunk's WORLD_SURFACE_WG heightmap at this column.
            double y = chunk.m_5885_(Heightmap.Types.WORLD_SURFACE_WG, startPos.m_123341_(), startPos.m_123343_());

            BlockPos endPos = new BlockPos((int) x, (int) y, (int) z);
            // X and Z match, so the positions are equal only when the surface height equals the
            // player's truncated Y; a player at 64.7 over surface 64 gets no spawn from this
            // attempt.
            boolean result = !endPos.equals(startPos) && isValidSpawnPosition((ServerLevel) player.m_9236_(), endPos);

            if (result) {
                // simpleZombie is reset to null after each success, so every success creates a new
                // random zombie and adds it to the level before positioning it.
                if (simpleZombie == null) {
                    simpleZombie = getRandomZombie(player.m_9236_());
                    player.m_9236_().m_7967_(simpleZombie);
                }
                simpleZombie.m_6034_(endPos.m_123341_(), endPos.m_123342_(), endPos.m_123343_());
                simpleZombie.m_6710_(player);
                // If the block at the new position is not m_60795_, the zombie is given an upward
                // velocity of 0.15.
                if (!world.m_8055_(simpleZombie.m_20183_()).m_60795_()) {
                    simpleZombie.m_20334_(0, 0.15, 0);
                }

                // The red message goes out once per call, on the first successful spawn.
                if (number == 0) {
                    player.m_213846_(Component.m_237115_("llpswzombie.lang.is_coming").m_130940_(ChatFormatting.RED));
                }

                number++;
                simpleZombie = null;
            }
        }
    }

    /**
     * Checks three stacked blocks: the base position, the one above it, and the one above that.
     * Any of them with block light above BLOCK_LIGHT_LIMIT rejects the spot.
     */
    private static boolean isValidSpawnPosition(ServerLevel world, BlockPos pos) {
        BlockPos feetPos = pos;
        BlockState feetBlockState = world.m_8055_(feetPos);
        // The base block is rejected when m_247087_ is true.
        if (feetBlockState.m_247087_() || world.m_45517_(LightLayer.BLOCK, feetPos) > Constants.BLOCK_LIGHT_LIMIT) {
            return false;
        }

        BlockPos selfPos = feetPos.m_7494_();
        BlockState selfBlockState = world.m_8055_(selfPos);
        // The middle block is rejected when m_247087_ is false and its fluid state reports
        // m_76178_.
        if (world.m_45517_(LightLayer.BLOCK, selfPos) > Constants.BLOCK_LIGHT_LIMIT || (!selfBlockState.m_247087_() && selfBlockState.m_60819_().m_76178_())) {
            return false;
        }

        BlockPos headPos = selfPos.m_7494_();
        BlockState headBlockState = world.m_8055_(headPos);
        // The top block is rejected when m_60795_ is false and its fluid state reports m_76178_.
        if (world.m_45517_(LightLayer.BLOCK, headPos) > Constants.BLOCK_LIGHT_LIMIT || (!headBlockState.m_60795_() && headBlockState.m_60819_().m_76178_())) {
            return false;
        }
        return true;
    }

    private static SimpleZombie getRandomZombie(Level world) {
        RandomSource randomSource = world.m_213780_();
        int type = randomSource.m_216339_(1, 10);
        // m_216339_(1, 10) values 2 and 4 give a StrongZombie, 6 and 8 give a RunZombie, and any
        // other value gives a SimpleZombie.
        if (type == 2 || type == 4) {
            return new StrongZombie(ModEntity.Strong_Zombie.get(), world);
        } else if (type == 6 || type == 8) {
            return new RunZombie(ModEntity.Run_Zombie.get(), world);
        }
        return new SimpleZombie(ModEntity.Simple_Zombie.get(), world);
    }
}
