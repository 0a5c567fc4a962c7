/*
 * Defines the mod's main Forge config spec and mirrors its values into public static fields that
 * other code reads directly. A static block defines each entry on one shared builder, in order,
 * and then builds MOD_CONFIG. The Loading and Reloading handlers both call loadVariables. That
 * method copies every entry into its mirror, widens the five target radii to float and parses the
 * restoration list into a map. Until the first load event the mirrors keep their own initializers,
 * which need not match the spec defaults: ZombieTideProbability starts at 0.5 while the spec
 * default is 0.3.
 */
package com.quavetec.llpswzombie.config;

import com.quavetec.llpswzombie.PublicPool.Constants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "llpswzombie", bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    public static final ForgeConfigSpec MOD_CONFIG;

    /**
     * Shared by every define call in the static block. It must be declared above that block
     * because static initializers run in text order.
     */
    private static final ForgeConfigSpec.Builder configBuilder = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.IntValue maxCountdown;

    private static final ForgeConfigSpec.DoubleValue zombieTideProbability;

    private static final ForgeConfigSpec.BooleanValue anyTimeShowDay;

    private static final ForgeConfigSpec.IntValue playerAroundMaxZombieCount;

    private static final ForgeConfigSpec.IntValue stopLevel;

    private static final ForgeConfigSpec.BooleanValue allowUpdateBlock;

    private static final ForgeConfigSpec.BooleanValue motherNestBabyZombieGiveBuff;

    /**
     * Raw list of "source=material" strings. Validation only checks that each element is a String,
     * so malformed entries are filtered later in loadVariables.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> restorationsDic;

    /**
     * Mirror fields, overwritten on each load or reload; other code reads these rather than the
     * spec values.
     */
    public static int MaxCountdown = 3;

    public static double ZombieTideProbability = 0.5;

    public static boolean AnyTimeShowDay = true;

    public static int PlayerAroundMaxZombieCount = 100;

    public static int StopLevel = Constants.MAX_LEVEL;

    public static boolean AllowUpdateBlock = true;

    public static boolean MotherNestBabyZombieGiveBuff = true;

    /**
     * Rebuilt from restorationsDic on every load, keyed by the text left of "=" with the text
     * right of it as the value.
     */
    public static HashMap<String, String> RestorationsDic = new HashMap<>();

    public static final ForgeConfigSpec.IntValue oneGetTargetRadius;

    public static final ForgeConfigSpec.IntValue twoGetTargetRadius;

    public static final ForgeConfigSpec.IntValue threeGetTargetRadius;

    public static final ForgeConfigSpec.IntValue fourGetTargetRadius;

    public static final ForgeConfigSpec.IntValue fiveGetTargetRadius;

    /**
     * Float copies of the five int radius entries, so a configured 10 becomes 10.0f; they stay 0
     * until the first load.
     */
    public static float OneGetTargetRadius;

    public static float TwoGetTargetRadius;

    public static float ThreeGetTargetRadius;

    public static float FourGetTargetRadius;

    public static float FiveGetTargetRadius;

    public static void loadVariables() {
        MaxCountdown = maxCountdown.get();
        ZombieTideProbability = zombieTideProbability.get();
        AnyTimeShowDay = anyTimeShowDay.get();
        PlayerAroundMaxZombieCount = playerAroundMaxZombieCount.get();
        StopLevel = stopLevel.get();
        AllowUpdateBlock = allowUpdateBlock.get();
        MotherNestBabyZombieGiveBuff = motherNestBabyZombieGiveBuff.get();
        // Cleared first so entries removed from the list do not survive a reload.
        RestorationsDic.clear();
        for (String str : restorationsDic.get()) {
            String[] split = str.split("=");
            // Only entries with exactly one "=" are kept:
            // "block.minecraft.stone=block.minecraft.cobblestone" yields two parts, while "a=b=c"
            // yields three and "a" yields one, so both are skipped. A repeated key keeps the value
            // from the later entry.
            if (split.length == 2)
                RestorationsDic.put(split[0], split[1]);
        }
        OneGetTargetRadius = oneGetTargetRadius.get();
        TwoGetTargetRadius = twoGetTargetRadius.get();
        ThreeGetTargetRadius = threeGetTargetRadius.get();
        FourGetTargetRadius = fourGetTargetRadius.get();
        FiveGetTargetRadius = fiveGetTargetRadius.get();
    }

    // 监听配置的加载事件
    @SubscribeEvent
    public static void onLoad(final ModConfigEvent.Loading configEvent) {
        // The event's config is not inspected, so the mirrors are refreshed for whatever config
        // the event reports.
        loadVariables();
    }

    // 监听配置的重载事件
    @SubscribeEvent
    public static void onReload(final ModConfigEvent.Reloading configEvent) {
        loadVariables();
    }

    static {
        // 丧尸进化最大间隔时间
        maxCountdown = configBuilder.comment("丧尸进化最大间隔时间").defineInRange("max_countdown", Constants.DEFAULT_COUNTDONW, 1, 31);

        // 爆发概率
        zombieTideProbability = configBuilder.comment("尸潮爆发概率").defineInRange("zombie_tide_probability", 0.3, 0.1, 1.0);

        // 是否任何时间都显示时间
        anyTimeShowDay = configBuilder.comment("是否在任何时间都显示时间").define("any_time_show_day", true);

        // 玩家附近最多生存僵尸
        playerAroundMaxZombieCount = configBuilder.comment("尸潮时，玩家附近允许生成的最大丧尸数量").defineInRange("player_around_max_zombie_count", 100, 10, 500);

        // 停留等级
        stopLevel = configBuilder.comment("允许停留到的最大阶段").defineInRange("stop_level", Constants.MAX_LEVEL, 1, Constants.MAX_LEVEL);

        // 是否允许修改方块，挖矿丧尸等
        allowUpdateBlock = configBuilder.comment("是否允许诸如矿工丧尸等破坏方块").define("allow_update_block", true);

        // 母巢幼尸是否给予目标恐惧效果
        motherNestBabyZombieGiveBuff = configBuilder.comment("母巢幼尸是否给予目标恐惧效果").define("mother_nest_baby_zombie_give_buff", true);

        // 还原方块字典
        restorationsDic = configBuilder.comment("修复方块id=修复材料id").defineList("restorations_dic", Arrays.asList(
                "block.minecraft.grass_block=block.minecraft.dirt",
                "block.minecraft.stone=block.minecraft.cobblestone",
                "block.minecraft.oak_planks=block.minecraft.oak_log"
        ), (object) -> object instanceof String);

        // 第一档索敌范围
        oneGetTargetRadius = configBuilder.comment("第一档索敌范围").defineInRange("one_get_target_radius", 10, 1, 40);

        // 第二档索敌范围
        twoGetTargetRadius = configBuilder.comment("第二档索敌范围").defineInRange("two_get_target_radius", 20, 19, 60);

        // 第三档索敌范围
        threeGetTargetRadius = configBuilder.comment("第三档索敌范围").defineInRange("three_get_target_radius", 30, 29, 80);

        // 第四档索敌范围
        fourGetTargetRadius = configBuilder.comment("第四档索敌范围").defineInRange("four_get_target_radius", 40, 39, 100);

        // 第五档索敌范围
        fiveGetTargetRadius = configBuilder.comment("第五档索敌范围").defineInRange("five_get_target_radius", 50, 49, 120);

        // Built after every define so all entries above are part of the spec.
        MOD_CONFIG = configBuilder.build();
    }
}
