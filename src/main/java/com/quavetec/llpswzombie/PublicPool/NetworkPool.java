/*
 * Builds CallClientGameDataPacket instances by copying the given values straight into the packet's
 * public fields.
 */
package com.quavetec.llpswzombie.PublicPool;

import com.quavetec.llpswzombie.network.packets.CallClientGameDataPacket;

public class NetworkPool {

    /**
     * The four arguments are assigned unchanged and without range checks, so a level above
     * Constants.MAX_LEVEL or a negative countdown reaches the packet as given.
     */
    public static CallClientGameDataPacket getCallClientGameDataPacket(boolean isZombieTide, int countdown,int level, int gamePlayDay) {
        CallClientGameDataPacket packet = new CallClientGameDataPacket();
        packet.isZombieTide = isZombieTide;
        packet.countdown = countdown;
        packet.level = level;
        packet.gamePlayDay = gamePlayDay;
        return packet;
    }
}
