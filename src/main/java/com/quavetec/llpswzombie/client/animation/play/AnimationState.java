/*
 * Playback state; only PLAY counts as playing and advances progress.
 */
package com.quavetec.llpswzombie.client.animation.play;

public enum AnimationState {
    PLAY, STOP
}
