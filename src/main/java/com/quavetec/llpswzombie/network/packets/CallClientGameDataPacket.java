/*
 * Carries four game-state values in a packet and, on receipt, copies them into ClientGameData's
 * static fields. The no-argument constructor sends the field defaults unless a caller changes them
 * first. The buffer constructor must read in the same order that toBytes writes: the boolean
 * first, then countdown, level and gamePlayDay as ints.
 */
package com.quavetec.llpswzombie.network.packets;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class CallClientGameDataPacket {


    public boolean isZombieTide=false;
    public int countdown=3;
    public int level=3;
    public int gamePlayDay=1;

    public CallClientGameDataPacket(){

    }

    public CallClientGameDataPacket(FriendlyByteBuf buf) {
        this.isZombieTide = buf.readBoolean();
        this.countdown = buf.readInt();
        this.level = buf.readInt();
        this.gamePlayDay = buf.readInt();

    }

    /**
     * Writes 13 bytes: one for the boolean and four for each of the three ints.
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.writeBoolean(this.isZombieTide);
        buf.writeInt(this.countdown);
        buf.writeInt(this.level);
        buf.writeInt(this.gamePlayDay);

    }

    public boolean handle(Supplier<NetworkEvent.Context> context_sup) {
        NetworkEvent.Context context = context_sup.get();
        // enqueueWork defers the copy to the receiving side's main thread, so the static fields
        // are written there rather than on the network thread.
        context.enqueueWork(() -> {
            com.quavetec.llpswzombie.client.data.ClientGameData.countdown= this.countdown;
            com.quavetec.llpswzombie.client.data.ClientGameData._isZombieTide=this.isZombieTide;
            com.quavetec.llpswzombie.client.data.ClientGameData.level=this.level;
            com.quavetec.llpswzombie.client.data.ClientGameData.gamePlayDay=this.gamePlayDay;

        });
        return true;
    }







}
