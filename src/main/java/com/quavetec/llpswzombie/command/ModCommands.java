/*
 * Registers the operator-only /lzombie command tree and runs its handlers, which overwrite the
 * shared static fields of ServerGameData (day tick, stage, countdown, day) from an integer
 * argument. Each runtime setter checks the value, writes the field, and then, in a fixed order,
 * asks ServerGameData to recalculate, copies the runtime values into Config, and pushes them to
 * clients. Because of that order, both the config and the clients get the state as it stands after
 * recalculation. Feedback goes back to the command source as chat text. A separate helper runs any
 * command string as the server itself.
 */
package com.quavetec.llpswzombie.command;

import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.data.ServerGameData;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ModCommands {

    // 基础执行指令
    public static int execute(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // Runs for a bare /lzombie with no subcommand; the false flag keeps the help lines private
        // to the caller.
        CommandSourceStack source = context.getSource();
        source.m_288197_(() -> net.minecraft.network.chat.Component.m_237113_("§6=== QuavetecZombie 指令系统 ==="), false);
        source.m_288197_(() -> net.minecraft.network.chat.Component.m_237113_("§7使用 /lzombie set runtime tick <数字> 设置tick值"), false);
        return 1;
    }


    /**
     * The parser already limits the value to 1..MaxCountdown as it was at registration; this check
     * repeats the bound against the current Config value and leaves state untouched on refusal.
     */
    public static int SetCountdown(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // 获取输入的整数参数
        int value = IntegerArgumentType.getInteger(context, "value");
        CommandSourceStack source = context.getSource();

        // 范围检查
        if (value < 0 || value > Config.MaxCountdown) {
            source.m_81352_(net.minecraft.network.chat.Component.m_237113_("倒计时 范围违法: " + value));
            return 1;
        }

        // Written before CalculationServerTick, so the recalculation and both syncs that follow
        // run with the new countdown in place.
        ServerGameData.countdown = value;

        // The boolean result only picks which feedback message is sent below.
        boolean dirt = ServerGameData.CalculationServerTick();

        // level ,tick  countdown 的 在运行时可改的数值设置同步至Config
        ServerGameData.SyncServerDataToConfig();
        // 同步到客户端
        ServerGameData.SyncServerDataToClientData(context.getSource().m_81377_());

        // On a true result only the stage and countdown after recalculation are reported;
        // otherwise the set value is echoed too. The true flag also sends the feedback to other
        // operators.
        if (dirt) {
            source.m_288197_(() -> net.minecraft.network.chat.Component.m_237113_("§a数据更新: §e阶段:" +
                    ServerGameData.level + " 倒计时:" + ServerGameData.countdown), true);
        } else {
            source.m_288197_(() -> net.minecraft.network.chat.Component.m_237113_("§a已设置进化倒计时值为: §e" +
                    ServerGameData.countdown + "§a当前数据: §e阶段:" +
                    ServerGameData.level + " 倒计时:" + ServerGameData.countdown), true);
        }


        return 1;
    }


    /**
     * Only the upper bound is re-checked because the parser already refuses values below 1.
     * Example: with StopLevel 5, a 6 is stopped by the parser, unless StopLevel was lowered after
     * registration, in which case this check refuses it.
     */
    public static int SetLevel(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // 获取输入的整数参数
        int value = IntegerArgumentType.getInteger(context, "value");
        CommandSourceStack source = context.getSource();

        // 范围检查
        if (value > Config.StopLevel) {
            source.m_81352_(net.minecraft.network.chat.Component.m_237113_("Level 范围违法: " + value + " , 不能超过: " + Config.StopLevel));
            return 1;
        }

        ServerGameData.level = value;

        boolean dirt = ServerGameData.CalculationServerTick();

        // level ,tick  countdown 的 在运行时可改的数值设置同步至Config
        ServerGameData.SyncServerDataToConfig();
        // 同步到客户端
        ServerGameData.SyncServerDataToClientData(context.getSource().m_81377_());

        if (dirt) {
            source.m_288197_(() -> net.minecraft.network.chat.Component.m_237113_("§a数据更新: §e阶段:" +
                    ServerGameData.level + " 倒计时:" + ServerGameData.countdown), true);
        } else {
            source.m_288197_(() -> net.minecraft.network.chat.Component.m_237113_("§a已设置进化阶段为: §e" +
                    ServerGameData.level + "§a当前数据: §e阶段:" +
                    ServerGameData.level + " 倒计时:" + ServerGameData.countdown), true);
        }

        return 1;
    }

    /**
     * The parser accepts any value from 1, but this method refuses anything under 1000: 500 parses
     * and then gets the failure message, while 1000 is stored.
     */
    public static int SetTickValue(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // 获取输入的整数参数
        int newTickValue = IntegerArgumentType.getInteger(context, "value");
        CommandSourceStack source = context.getSource();

        // 范围检查
        if (newTickValue < 1000 || newTickValue > Integer.MAX_VALUE) {
            source.m_81352_(net.minecraft.network.chat.Component.m_237113_("Tick范围违法:" + newTickValue));
            return 1;
        }

        // Only the cached day tick in ServerGameData changes; the world's own clock is not touched
        // here.
        ServerGameData.cacheCurrentDayTick = newTickValue;


        boolean dirt = ServerGameData.CalculationServerTick();

        // level ,tick  countdown 的 在运行时可改的数值设置同步至Config
        ServerGameData.SyncServerDataToConfig();
        // 同步到客户端
        ServerGameData.SyncServerDataToClientData(context.getSource().m_81377_());

        if (dirt) {
            source.m_288197_(() -> net.minecraft.network.chat.Component.m_237113_("§a数据更新: §e阶段:" +
                    ServerGameData.level + " 倒计时:" + ServerGameData.countdown), true);
        } else {
            source.m_288197_(() -> net.minecraft.network.chat.Component.m_237113_("§a已设置tick值为: §e" +
                    ServerGameData.cacheCurrentDayTick + "§a当前数据: §e阶段:" +
                    ServerGameData.level + " 倒计时:" + ServerGameData.countdown), true);
        }


        return 1;
    }

    /**
     * Unlike the other setters, it skips CalculationServerTick and any extra range check, so the
     * parser's lower bound of 1 is the only limit, and it always sends the combined stage and
     * countdown message.
     */
    public static int SetDayValue(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // 获取输入的整数参数
        int day = IntegerArgumentType.getInteger(context, "value");
        CommandSourceStack source = context.getSource();


        ServerGameData.gamePlayDay = day;
        // Setting a day also clears the zombie-tide flag before the values are persisted and
        // synced.
        ServerGameData._isZombieTide = false;

        // level ,tick  countdown 的 在运行时可改的数值设置同步至Config
        ServerGameData.SyncServerDataToConfig();
        // 同步到客户端
        ServerGameData.SyncServerDataToClientData(context.getSource().m_81377_());

        source.m_288197_(() -> net.minecraft.network.chat.Component.m_237113_("§a数据更新: §e阶段:" +
                ServerGameData.level + " 倒计时:" + ServerGameData.countdown), true);
        return 1;
    }

    /**
     * Builds /lzombie for help, set runtime tick|level|countdown <value>, and set day <value>. The
     * argument bounds copy Config.StopLevel and Config.MaxCountdown as they are now, so only the
     * setters' own checks see later Config changes.
     */
    @SubscribeEvent
    public static void OnRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The requires on the root gates every subcommand, since Brigadier does not descend into
        // children of a node the source cannot use.
        dispatcher.register(
                Commands.m_82127_("lzombie")
                        // 需要管理员权限
                        .requires(source -> source.m_6761_(2))
                        // 主指令直接运行显示帮助信息
                        .executes(ModCommands::execute)
                        // set相关子指令
                        .then(Commands.m_82127_("set")
                                        .then(Commands.m_82127_("runtime")
                                                // set runtime tick 子指令
                                                .then(Commands.m_82127_("tick")
                                                        .then(Commands.m_82129_("value", IntegerArgumentType.integer(1, Integer.MAX_VALUE))
                                                                .executes(ModCommands::SetTickValue)
                                                        )
                                                )
                                                // set runtime level 子指令
                                                .then(Commands.m_82127_("level")
                                                        .then(Commands.m_82129_("value", IntegerArgumentType.integer(1, Config.StopLevel))
                                                                .executes(ModCommands::SetLevel)
                                                        )
                                                )
                                                // set runtime countdown 子指令
                                                .then(Commands.m_82127_("countdown")
                                                        .then(Commands.m_82129_("value", IntegerArgumentType.integer(1, Config.MaxCountdown))
                                                                .executes(ModCommands::SetCountdown)
                                                        )
                                                )
                                        )  // 在 "set" 下添加 "day" 子命令
                                        .then(Commands.m_82127_("day")
                                                .then(Commands.m_82129_("value", IntegerArgumentType.integer(1, Integer.MAX_VALUE))
                                                        .executes(ModCommands::SetDayValue)
                                                )
                                        )
                        )
        );
    }

    /**
     * Runs the string with the server's own command source, so the server's permissions apply
     * rather than a player's. It does nothing if the level has no server, and the command's result
     * is discarded.
     */
    public static void ExecuteCommand(ServerLevel level, String command) {
        MinecraftServer server = level.m_7654_();
        if (server == null) return;

        CommandSourceStack sourceStack = server.m_129893_();
        Commands commands = server.m_129892_();
        commands.m_230957_(sourceStack, command);
    }
}
