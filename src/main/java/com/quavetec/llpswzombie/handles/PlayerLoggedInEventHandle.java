/*
 * Sends one packet to the given server player holding ServerGameData's tide flag, countdown, level
 * and play day, as read at the time of the call.
 */
package com.quavetec.llpswzombie.handles;

import com.quavetec.llpswzombie.PublicPool.NetworkPool;
import com.quavetec.llpswzombie.data.ServerGameData;
import com.quavetec.llpswzombie.network.ModNetwork;

import net.minecraft.server.level.ServerPlayer;

public class PlayerLoggedInEventHandle {
    public static void ExecuteSendLoginMessage(ServerPlayer serverPlayer) {
        ModNetwork.sendToPlayer(NetworkPool.getCallClientGameDataPacket(
                        ServerGameData._isZombieTide,
                        ServerGameData.countdown,
                        ServerGameData.level,
                        ServerGameData.gamePlayDay),
                serverPlayer);
    }
}
