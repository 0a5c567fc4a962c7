/*
 * Which bone transform a keyframe track drives: position, rotation or scale.
 */
package com.quavetec.llpswzombie.client.animation.play;

public enum AnimationTrackEnum
{
        POSITION,
        ROTATE,
        SCALE
}
