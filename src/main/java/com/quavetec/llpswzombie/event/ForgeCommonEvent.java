/*
 * Server-side Forge listeners for the mod. Server start loads the config from the server's level,
 * and right-click and login events are handed to handler classes. Every server tick reads that
 * level's time of day to fire zombie tide warnings and waves at fixed ticks and, at tick 10 of
 * each day, to update the period and push game data and messages to every online player. Falls of
 * SimpleZombie are also softened. The tick logic reads the static ServerGameData fields each time,
 * so it reflects whatever those fields hold on that tick.
 */
package com.quavetec.llpswzombie.event;

import com.quavetec.llpswzombie.PublicPool.NetworkPool;
import com.quavetec.llpswzombie.config.ServerConfig;
import com.quavetec.llpswzombie.data.ServerGameData;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import com.quavetec.llpswzombie.handles.PlayerLoggedInEventHandle;
import com.quavetec.llpswzombie.handles.RightClickBlockHandle;
import com.quavetec.llpswzombie.handles.ServerTickEventHandle;
import com.quavetec.llpswzombie.network.ModNetwork;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "llpswzombie",bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeCommonEvent {
    @SubscribeEvent
    public static void onServerStarting(ServerStartingEvent event) {
        Level world = event.getServer().m_129783_();
        //按理讲不需要，但是用着方便
        if(world.m_5776_()) return;
        // Runs once per server start, so config values are read before any tick handler below uses
        // them.
        ServerConfig.loadVariables(world);
    } //记载配置文件

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event){
        // Cancelling only when the handler reports SUCCESS leaves every other block click, and any
        // repair click it declines, to run normally.
        if(RightClickBlockHandle.ExecuteOnRepairClick(event.getEntity(),event.getLevel(),event.getHand(),event.getHitVec()).equals(InteractionResult.SUCCESS)){
            event.setCanceled(true);
        }
    }//禁止右击铁砧

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event){
        Player player = event.getEntity();
        if(player == null || player.m_9236_().m_5776_()) return;
        // The cast relies on the client-side check above, so only a server-side player reaches it.
        ServerPlayer serverPlayer = (ServerPlayer) player;
        PlayerLoggedInEventHandle.ExecuteSendLoginMessage(serverPlayer);
    }//玩家登入指令

    @SubscribeEvent
    public static void onWorldTick(TickEvent.ServerTickEvent event){
        // Each tick fires this event for both START and END, so filtering on END makes the wave
        // and day-start checks run once per tick.
        if(!event.phase.equals(TickEvent.Phase.END)){
            return;
        }
        Level level = event.getServer().m_129783_();
        if(level == null || level.f_46443_) return;//运行于服务端
        // Example: a day time of 50010 gives worldTime 50010 % 24000 = 2010 and gameDay 50010 /
        // 24000 + 1 = 3.
        long worldTime = level.m_46468_() % 24000L; //白昼时间周期为24000
        int gameDay = (int)level.m_46468_() / 24000 + 1; //游戏天数
        if(ServerGameData._isZombieTide){
            if(worldTime == 11900L){
                MinecraftServer server = event.getServer();
                ServerTickEventHandle.ExecuteSendZombieTideMessage(server);
            }
            // Each check is an exact match, so each listed tick spawns one wave per tide night,
            // six in all, after the warning at 11900.
            if(worldTime == 12039L || worldTime == 12139L || worldTime == 12339L || worldTime == 13000L|| worldTime == 13500L || worldTime == 14500L) {
                MinecraftServer server = event.getServer();
                ServerTickEventHandle.ExecuteSpawnZombieTide(server);
            }
        }//僵尸潮波次和提醒
        // Example: at time 48010, worldTime is 10 and gameDay is 3, so ExecuteUpdatePeriod(3)
        // runs; on day 1 it is skipped and ExecuteFirstDay runs per player instead.
        if(worldTime == 10L){
            if(gameDay > 1){
                // This runs before the player loop, so any change it makes to ServerGameData is
                // what the packet and messages below carry.
                ServerTickEventHandle.ExecuteUpdatePeriod(gameDay);
            }
            MinecraftServer server = event.getServer();
            PlayerList playerList = server.m_6846_();
            List<ServerPlayer> players = playerList.m_11314_();
            for(int i = 0; i < players.size();i++){
                ServerPlayer player = players.get(i);
                if(player == null) continue;
                if(gameDay == 1){
                    ServerTickEventHandle.ExecuteFirstDay(player);
                }
                // The packet carries the tide flag, countdown, level and computed day, so the
                // client HUD gets fresh values at the same tick it starts showing them.
                ModNetwork.sendToPlayer(NetworkPool.getCallClientGameDataPacket(ServerGameData._isZombieTide,ServerGameData.countdown,ServerGameData.level,gameDay),player);
                if(ServerGameData._isZombieTide) player.m_213846_(Component.m_237115_("llpswzombie.lang.wait").m_130940_(ChatFormatting.RED));
                // The translated prefix is resolved to text on the server and joined with the
                // level number into one literal message.
                player.m_213846_(Component.m_130674_(Component.m_237115_("llpswzombie.lang.level").getString() + ServerGameData.level));
            }
        }//每天开始时运行
    }
    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event){
        LivingEntity livingEntity = event.getEntity();
        if(livingEntity == null){
            return;
        }
        if(livingEntity instanceof SimpleZombie){//检测是否是SimpleZombie调用，否则修改会影响到其它生物
            if(event.getDistance() > 6){//掉落高度大于6时，摔落距离按四分之一计算
                // Example: a 20-block fall becomes 5, and a 6-block fall takes the else branch.
                event.setDistance(event.getDistance() / 4);
            }else{//掉落高度不超过6时不受摔落伤害
                event.setDistance(0);
                event.setCanceled(true);
            }
        }
    }
}
