package com.quavetec.llpswzombie.data;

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
}
