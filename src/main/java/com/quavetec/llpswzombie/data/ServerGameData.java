package com.quavetec.llpswzombie.data;

import com.quavetec.llpswzombie.PublicPool.NetworkPool;
import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.config.ServerConfig;
import com.quavetec.llpswzombie.network.ModNetwork;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Static cache filled by ServerConfig.loadVariables. These defaults apply until then.
 */
public class ServerGameData {
    // 记录当前是否是尸潮
    public static boolean _isZombieTide = false;
    // 记录当前地图尸潮爆发的倒计时
    public static int countdown = 3;
    // 记录当前地图的尸潮等级
    public static int level = 1;
    // 记录当前游戏进行的天数
    public static int gamePlayDay = 1;
    // 缓存的当天tick
    public static int cacheCurrentDayTick = 0;

    /**
     * Recalculates stage and countdown from the values just set: every whole day held in
     * cacheCurrentDayTick is one period step, and a countdown at MaxCountdown wraps into the next
     * stage, capped at StopLevel. Returns whether stage or countdown changed.
     */
    public static boolean CalculationServerTick() {
        int oldLevel = level;
        int oldCountdown = countdown;
        while (cacheCurrentDayTick >= 24000) {
            cacheCurrentDayTick -= 24000;
            if (countdown < Config.MaxCountdown) {
                countdown++;
            }
            if (countdown >= Config.MaxCountdown) {
                countdown = 0;
                level = Math.min(level + 1, Config.StopLevel);
            }
        }
        if (countdown >= Config.MaxCountdown) {
            countdown = 0;
            level = level + 1;
        }
        if (level > Config.StopLevel) {
            level = Config.StopLevel;
        }
        return level != oldLevel || countdown != oldCountdown;
    }

    // 运行时数据保存到服务端配置
    public static void SyncServerDataToConfig() {
        ServerConfig.setData(countdown, level, _isZombieTide);
    }

    // 运行时数据同步到所有客户端
    public static void SyncServerDataToClientData(MinecraftServer server) {
        if (server == null) return;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            ModNetwork.sendToPlayer(NetworkPool.getCallClientGameDataPacket(_isZombieTide, countdown, level, gamePlayDay), player);
        }
    }
}
