/*
 * Playback modes: wrap around, stop at the end, or hold the final frame.
 */
package com.quavetec.llpswzombie.client.animation.play;

public enum AnimationProgressType {
    LOOP, ONCE,HOLDLASTFRAME
}
