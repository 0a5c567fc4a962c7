/*
 * One keyframe on a bone track: a time in the animation's units, an already-converted vector and
 * the track it belongs to. All three are fixed at construction. The time also serves as the
 * keyframe's key in BoneAnimationData's sorted maps.
 */
package com.quavetec.llpswzombie.client.animation.data;

import com.quavetec.llpswzombie.client.animation.play.AnimationTrackEnum;

public class AnimationKeyframe {
    private float time;
    private Vector3f vector;
    private AnimationTrackEnum trackEnum;


    public AnimationKeyframe(float time, Vector3f vector, AnimationTrackEnum trackEnum) {
        this.time = time;
        this.vector = vector;
        this.trackEnum = trackEnum;
    }

    public float GetTime() {
        return time;
    }
    public Vector3f GetVector() {
        return vector;
    }
    public AnimationTrackEnum GetAnimationTrackEnum() {
        return trackEnum;
    }

}
