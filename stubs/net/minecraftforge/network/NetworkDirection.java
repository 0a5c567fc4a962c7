// Stand-in for Forge 47 (not the real loader): which way a packet goes.
package net.minecraftforge.network;

/**
 * Forge also has the two login directions, which this stub lacks.
 */
public enum NetworkDirection { PLAY_TO_SERVER, PLAY_TO_CLIENT }
