/*
 * Converts level time into a 1-based day number, and gives day checks that read the larger of the
 * server and client gamePlayDay counters.
 */
package com.quavetec.llpswzombie.tool;

import com.quavetec.llpswzombie.client.data.ClientGameData;
import com.quavetec.llpswzombie.data.ServerGameData;

import net.minecraft.world.level.Level;

public class TimeHelper {

    // 定义一天的时间
    private static final int DAY_LENGTH_LEVEL = 24000;

    public static int getGameDay(Level level) {        
        // The cast binds before the division, so the time is cut to int first; 0 to 23999 is day
        // 1, 24000 is day 2, and 50000 is day 3.
        return ((int) level.m_46468_() / DAY_LENGTH_LEVEL) + 1;
    }

    public static boolean isFirstDay(Level level) {

        int day = getGameDay(level);

        return (day <= 1);

    }

    public static boolean isFirstDay() {

        int day = ServerGameData.gamePlayDay > ClientGameData.gamePlayDay ? ServerGameData.gamePlayDay : ClientGameData.gamePlayDay;

        return (day <= 1);

    }

    public static int getGameDay() {

        return ServerGameData.gamePlayDay > ClientGameData.gamePlayDay ? ServerGameData.gamePlayDay : ClientGameData.gamePlayDay;
    }
}
