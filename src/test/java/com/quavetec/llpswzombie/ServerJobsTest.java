/*
 * Covers the mod's server-side jobs end to end on real worlds: reloading the common config,
 * clamping and deriving state at server start, the countdown step at each day start, tide-night
 * waves, syncing state to the client at login, the day HUD, and the /lzombie command. Most tests
 * create or start a world through GameHarness, change state with the saved server config, day time
 * or commands, then tick and check ServerGameData, ClientGameData, the chat and the config files.
 * The common config is shared by every test, so any value a test changes is put back in stop().
 */
package com.quavetec.llpswzombie;

import static com.quavetec.llpswzombie.GameHarness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.quavetec.llpswzombie.client.data.ClientGameData;
import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.data.ServerGameData;
import com.quavetec.llpswzombie.entity.ModEntity;
import com.quavetec.llpswzombie.entity.entities.RunZombie;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import com.quavetec.llpswzombie.entity.entities.StrongZombie;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics.DrawnText;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The server jobs: config, world state, day start, tide night, login sync, HUD and /lzombie. */
class ServerJobsTest {
    /**
     * Set by each test that opens a world and stopped after it. It stays null in the config-only
     * test, which is why stop() checks it.
     */
    private IntegratedServer server;

    @AfterEach
    void stop() {
        // The common config values these tests change are put back to their defaults after every
        // test, pass or fail, so the next test starts from the same settings.
        if (server != null) server.stopServer();
        setCommonConfig("max_countdown", "20");
        setCommonConfig("stop_level", "5");
        setCommonConfig("zombie_tide_probability", "0.3");
        setCommonConfig("any_time_show_day", "true");
    }

    /**
     * Reads the per-world server config file as text, so tests can check what the mod saved and
     * not only what it holds in memory.
     */
    private String serverConfig() throws Exception {
        return Files.readString(server.getWorldDir().resolve("serverconfig").resolve("quavetec_server_zombie_mod.toml"));
    }

    @Test
    void editedCommonConfigIsReloadedIntoTheFields() throws Exception {
        boot();
        setCommonConfig("max_countdown", "7");
        assertEquals(7, Config.MaxCountdown);
        // Of the three entries, "a=b=c" and "a=" are both dropped, and only the well-formed pair
        // survives into the map.
        setCommonConfig("restorations_dic", "[\"a=b=c\", \"a=\", \"block.minecraft.stone=block.minecraft.dirt\"]");
        assertEquals(java.util.Map.of("block.minecraft.stone", "block.minecraft.dirt"), Config.RestorationsDic);
        // Restores a three-entry list, so a later read of the stone entry sees cobblestone again.
        setCommonConfig("restorations_dic", "[\"block.minecraft.grass_block=block.minecraft.dirt\", \"block.minecraft.stone=block.minecraft.cobblestone\", \"block.minecraft.oak_planks=block.minecraft.oak_log\"]");
        assertEquals(3, Config.RestorationsDic.size());
    }

    @Test
    void serverStartClampsTheSavedStateAndDerivesTheDay() throws Exception {
        // The stop level is lowered before the world starts, so the saved level of 5 must be
        // clamped to 3 on start-up.
        setCommonConfig("stop_level", "3");
        server = newWorld();
        writeServerConfig(server, "countdown = 25\nlevel = 5\nis_zombie_tide = true\n");
        // A day time of 2 * 24000 + 500 = 48500 lies in the third day, so gamePlayDay is expected
        // to be 3.
        server.m_129783_().setDayTime(2 * 24000 + 500);
        server.startServer();
        assertEquals(3, ServerGameData.level);
        // The saved countdown of 25 is expected to come out as 19.
        assertEquals(19, ServerGameData.countdown);
        assertEquals(3, ServerGameData.gamePlayDay);
        assertTrue(ServerGameData._isZombieTide);
        // The clamped level is also written back to the world's server config, not only held in
        // memory.
        assertTrue(serverConfig().contains("level = 3"));

        // A second world, started at its default time, expects the saved countdown of 4 to become
        // 0 while the level of 2 is kept.
        IntegratedServer dayOne = newWorld();
        writeServerConfig(dayOne, "countdown = 4\nlevel = 2\nis_zombie_tide = false\n");
        dayOne.startServer();
        assertEquals(0, ServerGameData.countdown);
        assertEquals(2, ServerGameData.level);
        dayOne.stopServer();
    }

    @Test
    void dayStartStepsTheCountdownSavesItAndTellsThePlayer() throws Exception {
        server = startWorld();
        ServerPlayer player = player(server);
        // Ticking to time 11 runs the first day start, which sends the five opening chat lines
        // checked below.
        tickTo(server, 11);
        assertEquals(List.of("Something is wrong with the world.", "A voice on the radio:",
                "\"The dead are walking. Find shelter and hold out.\"", "Day 1. The zombies grow stronger as the days pass.",
                "Zombie stage: 1"), chat(player));

        // A probability of 1.0 makes the next day start always choose a tide night.
        setCommonConfig("zombie_tide_probability", "1.0");
        server.m_129783_().setDayTime(24000);
        // Jumping to 24000 and ticking to 24011 runs the day-two start. The countdown moves to 1
        // and the new state reaches both the client and the server config file.
        tickTo(server, 24011);
        assertEquals(1, ServerGameData.countdown);
        assertEquals(2, ClientGameData.gamePlayDay);
        assertEquals(1, ClientGameData.countdown);
        assertTrue(ClientGameData._isZombieTide);
        assertTrue(serverConfig().contains("countdown = 1"));
        assertTrue(serverConfig().contains("is_zombie_tide = true"));
        // Indices 5 and 6 are the two lines sent at the second day start, after the five lines
        // from the first.
        assertEquals(List.of("Tonight a zombie tide is coming.", "Zombie stage: 1"), chat(player).subList(5, 7));
    }

    @Test
    void countdownWrapsIntoTheNextStageCappedAtTheStopLevel() {
        server = startWorld();
        ServerPlayer player = player(server);
        // With the countdown at 19, one more day start reaches the default maximum of 20. The test
        // expects this to wrap to countdown 0 and step the stage from 1 to 2.
        server.runCommand(player, "/lzombie set runtime countdown 19");
        server.m_129783_().setDayTime(24000);
        tickTo(server, 24011);
        assertEquals(0, ServerGameData.countdown);
        assertEquals(2, ServerGameData.level);

        server.runCommand(player, "/lzombie set runtime level 5");
        server.runCommand(player, "/lzombie set runtime countdown 19");
        server.m_129783_().setDayTime(48000);
        tickTo(server, 48011);
        assertEquals(0, ServerGameData.countdown);
        // At the stop level of 5 the countdown still wraps to 0, but the stage stays at 5.
        assertEquals(5, ServerGameData.level);
    }

    @Test
    void tideNightWarnsAndSendsWavesAroundThePlayer() {
        server = newWorld();
        // A saved tide flag with countdown 0 makes the coming night a tide night from the start.
        writeServerConfig(server, "countdown = 0\nlevel = 1\nis_zombie_tide = true\n");
        server.startServer();
        ServerPlayer player = server.joinLocalPlayer("Player");
        // At day time 11899 the mod is expected to post the nightfall warning as the newest chat
        // line.
        server.m_129783_().setDayTime(11899);
        server.tick();
        assertEquals("The zombie tide comes at nightfall!", chat(player).get(chat(player).size() - 1));

        // At 12038 the first wave is expected around the player.
        server.m_129783_().setDayTime(12038);
        server.tick();
        List<SimpleZombie> zombies = server.m_129783_().m_45976_(SimpleZombie.class, player.m_20191_().m_82400_(200));
        assertFalse(zombies.isEmpty());
        // The wave size is bounded by the level: level 1 of 5 allows 100 / 5 = 20 zombies.
        assertTrue(zombies.size() <= 20, "level 1 of 5 allows a fifth of 100 zombies");
        for (SimpleZombie zombie : zombies) {
            assertTrue(zombie.getClass() == SimpleZombie.class || zombie instanceof StrongZombie || zombie instanceof RunZombie);
            // Every wave zombie lands at least 39 blocks from the player on both the x and z axes,
            // and is already targeting that player.
            assertTrue(Math.abs(zombie.m_20185_() - player.m_20185_()) >= 39 && Math.abs(zombie.m_20189_() - player.m_20189_()) >= 39);
            assertSame(player, zombie.m_5448_());
        }
        assertTrue(chat(player).contains("The zombie tide is here!"));
    }

    @Test
    void tideWaveAddsNoneWhenTheCapIsAlreadyNear() {
        server = newWorld();
        writeServerConfig(server, "countdown = 0\nlevel = 1\nis_zombie_tide = true\n");
        server.startServer();
        ServerPlayer player = server.joinLocalPlayer("Player");
        for (int i = 0; i < 20; i++) {
            // Twenty zombies placed before nightfall already fill the 20-zombie limit for level 1.
            ModEntity.Simple_Zombie.get().spawn(server.m_129783_(), null, null, new BlockPos(10 + i, -60, 10), MobSpawnType.COMMAND, false, false);
        }
        server.m_129783_().setDayTime(12038);
        server.tick();
        // The count must stay at exactly 20, so the wave added none.
        assertEquals(20, server.m_129783_().m_45976_(SimpleZombie.class, player.m_20191_().m_82400_(200)).size());
    }

    @Test
    void loginSendsTheStateToTheClient() {
        server = newWorld();
        writeServerConfig(server, "countdown = 6\nlevel = 4\nis_zombie_tide = false\n");
        // A day time of 3 * 24000 + 100 is in the fourth day, so the client is expected to receive
        // gamePlayDay 4.
        server.m_129783_().setDayTime(3 * 24000 + 100);
        server.startServer();
        server.joinLocalPlayer("Player");
        // One tick lets the login packet reach ClientGameData before it is read.
        server.tick();
        assertEquals(4, ClientGameData.level);
        assertEquals(6, ClientGameData.countdown);
        assertEquals(4, ClientGameData.gamePlayDay);
    }

    @Test
    void hudShowsTheDayCentredAndColouredByTheTide() {
        server = newWorld();
        writeServerConfig(server, "countdown = 0\nlevel = 1\nis_zombie_tide = true\n");
        server.startServer();
        server.joinLocalPlayer("Player");
        ticks(server, 2);
        List<DrawnText> screen = Minecraft.m_91087_().getScreenText();
        assertEquals(1, screen.size());
        assertEquals("DAY 1", screen.get(0).text());
        // The x position centres the text on a 427-wide screen at 3 pixels per character. For "DAY
        // 1" this gives 427 / 2 - 5 * 3 = 213 - 15 = 198, and y is 240 - 70 = 170.
        assertEquals(427 / 2 - "DAY 1".length() * 3, screen.get(0).x());
        assertEquals(240 - 70, screen.get(0).y());
        // On this tide night the text is drawn in the colour 0xa52a2a.
        assertEquals(0xa52a2a, screen.get(0).color());

        server.runCommand(player(server), "/lzombie set day 3");
        server.tick();
        assertEquals("DAY 3", Minecraft.m_91087_().getScreenText().get(0).text());
        // After /lzombie set day 3 the text changes to "DAY 3" and its colour to 0xffff00.
        assertEquals(0xffff00, Minecraft.m_91087_().getScreenText().get(0).color());

        // With any_time_show_day off, the day is hidden at time 300 but drawn again at 24009, just
        // after the next day starts.
        setCommonConfig("any_time_show_day", "false");
        server.m_129783_().setDayTime(300);
        server.tick();
        assertTrue(Minecraft.m_91087_().getScreenText().isEmpty());
        server.m_129783_().setDayTime(24000 + 9);
        server.tick();
        assertEquals(1, Minecraft.m_91087_().getScreenText().size());
    }

    @Test
    void lzombieCommandSetsTheStateWithinItsBounds() throws Exception {
        server = startWorld();
        ServerPlayer player = player(server);
        server.runCommand(player, "/lzombie");
        // A bare /lzombie sends exactly these two help lines.
        assertEquals(List.of("§6=== QuavetecZombie 指令系统 ===", "§7使用 /lzombie set runtime tick <数字> 设置tick值"), chat(player));

        server.runCommand(player, "/lzombie set runtime countdown 5");
        assertEquals("§a已设置进化倒计时值为: §e5§a当前数据: §e阶段:1 倒计时:5", last(player));
        assertTrue(serverConfig().contains("countdown = 5"));
        server.runCommand(player, "/lzombie set runtime countdown 21");
        // A countdown above 20 is rejected by the argument bound before the command runs, so the
        // stored countdown stays at 5.
        assertEquals("Integer must not be more than 20, found 21", last(player));
        assertEquals(5, ServerGameData.countdown);
        server.runCommand(player, "/lzombie set runtime countdown 20");
        // Setting the countdown to its maximum of 20 wraps it straight away into stage 2 with
        // countdown 0.
        assertEquals("§a数据更新: §e阶段:2 倒计时:0", last(player));

        server.runCommand(player, "/lzombie set runtime tick 999");
        // A tick of 999 is rejected with this message, while a tick of 48000 (two full days) is
        // accepted and sets the countdown to 2.
        assertEquals("Tick范围违法:999", last(player));
        server.runCommand(player, "/lzombie set runtime tick 48000");
        assertEquals("§a数据更新: §e阶段:2 倒计时:2", last(player));
        server.runCommand(player, "/lzombie set runtime level 6");
        assertEquals("Integer must not be more than 5, found 6", last(player));

        server.runCommand(player, "/lzombie set day 7");
        server.tick();
        assertEquals(7, ClientGameData.gamePlayDay);

        // After op("Player", 0) the player can no longer use /lzombie, so the command needs a
        // higher permission level.
        server.m_6846_().op("Player", 0);
        server.runCommand(player, "/lzombie");
        assertTrue(last(player).startsWith("Unknown or incomplete command"));
    }

    /**
     * Returns the newest chat line. It throws if the player has received no chat yet.
     */
    private static String last(ServerPlayer player) {
        List<String> chat = chat(player);
        return chat.get(chat.size() - 1);
    }
}
