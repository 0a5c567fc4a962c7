/*
 * Shared integer codes: the skin count, the personality count with codes 0 to 3 that DefaultZombie
 * switches on, and the activity states 0 to 6 it stores and syncs.
 */
package com.quavetec.llpswzombie.entity;

public class ZombieConstants
{
    public final static int SKIN_NUMBER = 17;

    public final static int PERSONALITY_NUMBER = 4;
    public final static int PERSONALITY_ORDINARY = 0, PERSONALITY_TIMID = 1, PERSONALITY_LAZY = 2, PERSONALITY_IRRITABLE = 3;

    public final static int ACTIVE_IDLE = 0, ACTIVE_ATTACK = 1, ACTIVE_PURSUIT = 2, ACTIVE_ESCAPED = 3, ACTIVE_FELL = 4 , ACTIVE_LAZY = 5 , ACTIVE_MOVE_TO_CHUNK_EVENT = 6;

}
