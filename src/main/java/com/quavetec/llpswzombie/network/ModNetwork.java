/*
 * Holds the mod's one SimpleChannel. register() builds it and adds the single packet type;
 * sendToPlayer uses the stored channel, so register() must run before any send.
 */
package com.quavetec.llpswzombie.network;

import com.quavetec.llpswzombie.network.packets.CallClientGameDataPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel. Packets go from the server to a client.
 */
public class ModNetwork {
    /**
     * Both sides accept only this exact string, so a peer reporting another version is refused.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;
    /**
     * Each registration takes the next id, so CallClientGameDataPacket gets id 0.
     */
    private static int packetId = 0;

    // 注册网络通道与数据包
    public static void register() {
        INSTANCE = NetworkRegistry.ChannelBuilder.named(new ResourceLocation("llpswzombie", "main"))
                .networkProtocolVersion(() -> PROTOCOL_VERSION)
                .clientAcceptedVersions(PROTOCOL_VERSION::equals)
                .serverAcceptedVersions(PROTOCOL_VERSION::equals)
                .simpleChannel();

        // handle is called on the network thread rather than the game thread.
        INSTANCE.messageBuilder(CallClientGameDataPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(CallClientGameDataPacket::new)
                .encoder(CallClientGameDataPacket::toBytes)
                .consumerNetworkThread(CallClientGameDataPacket::handle)
                .add();
    }

    // 发送数据包给玩家
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
