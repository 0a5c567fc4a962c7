package com.quavetec.llpswzombie;

import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Each test runs in a fresh started world with its player joined and one tick done. */
abstract class InWorldTestBase {
    protected IntegratedServer server;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void start() {
        server = GameHarness.startWorld();
        level = server.m_129783_();
        player = GameHarness.player(server);
        // One tick so the joined player and the level have run once before a test acts.
        server.tick();
    }

    @AfterEach
    void stop() {
        // Each test gets its own world. Static fields set by a test are not reset here.
        server.stopServer();
    }
}
