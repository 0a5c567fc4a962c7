/*
 * Boots a world through the harness and checks the mod's start-up in one pass: the mod instance
 * the loader holds, the maximum health of each of the seven entity types, that every registry
 * entry resolves, the common config file and its parsed defaults, and one packet's trip from
 * server to client. The checks share the static state in Config and ClientGameData, so the values
 * read here are the ones left by loading. The packet check needs a server tick between sending and
 * reading, and the server is stopped at the end.
 */
package com.quavetec.llpswzombie;

import static org.junit.jupiter.api.Assertions.*;

import com.quavetec.llpswzombie.PublicPool.NetworkPool;
import com.quavetec.llpswzombie.block.ModBlock;
import com.quavetec.llpswzombie.client.ModSounds;
import com.quavetec.llpswzombie.client.data.ClientGameData;
import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.effects.ModEffects;
import com.quavetec.llpswzombie.entity.ModEntity;
import com.quavetec.llpswzombie.item.ModItem;
import com.quavetec.llpswzombie.network.ModNetwork;
import com.quavetec.llpswzombie.particle.ModParticle;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void modStartsThroughTheLoader() throws Exception {
        IntegratedServer server = GameHarness.startWorld();
        // The first entry of the loader's mod list must hold a QuavetecZombie instance, which
        // shows the mod class was built by the loader rather than by the test.
        assertInstanceOf(QuavetecZombie.class, GameHarness.boot().getMods().get(0).instance());

        // the seven entity types have their attributes
        double[] health = {10, 25, 18, 40, 30, 30, 5};
        var types = List.of(ModEntity.Simple_Zombie, ModEntity.Strong_Zombie, ModEntity.Run_Zombie, ModEntity.Kinger_Zombie,
                ModEntity.Absenteeism_Zombie, ModEntity.BlockBuild_Zombie, ModEntity.Carry_Zombie);
        for (int i = 0; i < types.size(); i++) {
            // Each type is built fresh in the server's level from m_129783_(), so the value read
            // is the registered attribute default and not a changed one. The type id is used as
            // the failure message.
            LivingEntity zombie = (LivingEntity) types.get(i).get().create(server.m_129783_());
            assertEquals(health[i], zombie.m_21133_(Attributes.MAX_HEALTH), types.get(i).getId().toString());
        }

        // registry objects resolve
        for (var item : ModItem.ITEMS.getEntries()) assertNotNull(item.get());
        for (var block : ModBlock.BLOCKS.getEntries()) assertNotNull(block.get());
        for (var sound : ModSounds.SOUNDS.getEntries()) assertNotNull(sound.get());
        // The count is fixed at twelve, so adding or removing an item registration fails here
        // until this number is changed.
        assertEquals(12, ModItem.ITEMS.getEntries().size());
        // The same object must come back from the Forge registry under the mod's namespace, which
        // shows each effect and particle was registered under the expected path.
        assertSame(ModEffects.FEARUNEASEEFFECT.get(), ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("llpswzombie", "fear_unease_effect")));
        assertSame(ModParticle.VIRULENT_PARTICLE.get(), ForgeRegistries.PARTICLE_TYPES.getValue(new ResourceLocation("llpswzombie", "virulent_particle")));

        // the common config is written with its defaults and read back
        Path file = GameHarness.GAME_DIR.resolve("config").resolve("quavetec_zombie_mod.toml");
        // The file is checked as raw text for the written default, and then the parsed fields
        // below are checked separately, so both the writing and the reading of the config are
        // covered.
        assertTrue(Files.readString(file).contains("max_countdown = 20"));
        assertEquals(20, Config.MaxCountdown);
        assertEquals(0.3, Config.ZombieTideProbability);
        assertEquals(10f, Config.OneGetTargetRadius);
        // The restoration lookup maps a block's translation key to the key of the block it turns
        // into. By default stone maps to cobblestone.
        assertEquals("block.minecraft.cobblestone", Config.RestorationsDic.get("block.minecraft.stone"));

        // a packet sent to the player arrives in ClientGameData through the channel
        ServerPlayer player = server.m_6846_().m_11314_().get(0);
        // The four arguments (true, 7, 4, 12) come back as the tide flag, countdown, level and
        // game day, in the order the asserts below read them.
        ModNetwork.sendToPlayer(NetworkPool.getCallClientGameDataPacket(true, 7, 4, 12), player);
        // Delivery happens during a tick, so reading ClientGameData before this call would still
        // see the old values.
        server.tick();
        assertTrue(ClientGameData._isZombieTide);
        assertEquals(7, ClientGameData.countdown);
        assertEquals(4, ClientGameData.level);
        assertEquals(12, ClientGameData.gamePlayDay);
        server.stopServer();
    }
}
