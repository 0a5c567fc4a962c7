/*
 * Keeps the world's evolution countdown, stage and tide flag in a Forge config spec and moves them
 * to and from ServerGameData. loadVariables(Level) clamps the stored stage to Config.StopLevel and
 * the countdown below Config.MaxCountdown, derives the game day, then copies everything into
 * ServerGameData. The setters write back to the spec.
 */
package com.quavetec.llpswzombie.config;

import com.quavetec.llpswzombie.PublicPool.Constants;
import com.quavetec.llpswzombie.data.ServerGameData;

import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "llpswzombie", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ServerConfig {
    public static final ForgeConfigSpec MOD_CONFIG;

    private static final ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();

    // 设置尸潮倒计时
    public static void setCountdown(int cd) {
        // Writes only the spec; ServerGameData.countdown is left as it is.
        countdown.set(cd);
    }

    // 设置尸潮状态
    public static void setData(int cd, int newLevel, boolean zombieTide) {
        countdown.set(cd);
        level.set(newLevel);
        isZombieTide.set(zombieTide);
    }

    // 加载配置数据
    public static void loadVariables(Level world) {
        if (level.get() > Config.StopLevel)
            level.set(Config.StopLevel);
        // With MaxCountdown 3, a stored 3 or more becomes 2; the cd < 0 check keeps the result at
        // 0 when MaxCountdown is 0 or less.
        if (countdown.get() >= Config.MaxCountdown) {
            var cd = Config.MaxCountdown - 1;
            if (cd < 0)
                cd = 0;
            countdown.set(cd);
        }
        // The cast applies before the division, so a value of 50000 gives 50000 / 24000 + 1 = 3.
        var gameDay = (int) world.m_46468_() / 24000 + 1;
        ServerGameData.gamePlayDay = gameDay;
        if (gameDay == 1)
            countdown.set(0);
        ServerGameData.countdown = countdown.get();
        ServerGameData.level = level.get();
        ServerGameData._isZombieTide = isZombieTide.get();
    }
    // 设置是否是尸潮
    public static void setZombieTide(boolean zombieTide) {
        isZombieTide.set(zombieTide);
        ServerGameData._isZombieTide = zombieTide;
    }

    // 尸潮距离下次爆发的时间
    public static final ForgeConfigSpec.IntValue countdown = configBuilder.comment("尸潮倒计时")
            .defineInRange("countdown", 0, 0, 31);

    // 丧尸进化等级
    public static final ForgeConfigSpec.IntValue level = configBuilder.comment("丧尸进化等级")
            .defineInRange("level", 1, 1, Constants.MAX_LEVEL);

    // 是否是尸潮
    public static final ForgeConfigSpec.BooleanValue isZombieTide = configBuilder.comment("当前世界是否为尸潮")
            .define("is_zombie_tide", false);

    static {
        MOD_CONFIG = configBuilder.build();
    }
}
