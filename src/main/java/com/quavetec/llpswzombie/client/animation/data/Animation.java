/*
 * Holds one parsed animation clip: its name, how playback progresses (loop, once or hold on last
 * frame), its length, and per-bone keyframe data keyed by bone name. AddBone copies the current
 * length into each bone, so the length must be set before bones are added.
 */
package com.quavetec.llpswzombie.client.animation.data;

import com.quavetec.llpswzombie.client.animation.play.AnimationProgressType;

import java.util.HashMap;
import java.util.Map;

public class Animation {
    private String name;
    /**
     * Stays null until a SetLoop overload assigns it; in that state IsLoop is false and
     * GetLoopType returns null.
     */
    private AnimationProgressType animationProgressType;
    private float animationLength;
    private Map<String, BoneAnimationData> bones = new HashMap<>();

    public Animation() {
    }

    public Animation(String name) {
        this.name = name;
    }

    public String GetName() {
        return name;
    }

    public void SetName(String name) {
        this.name = name;
    }

    public boolean IsLoop() {
        return animationProgressType == AnimationProgressType.LOOP;
    }

    public void SetLoop(boolean loop) {
        this.animationProgressType = loop ? AnimationProgressType.LOOP : AnimationProgressType.ONCE;
    }
    /**
     * Matching is case-sensitive, and any string other than the three accepted values leaves the
     * current type unchanged.
     */
    public void SetLoop(String loopValue) {
        if (loopValue.equals("true")) {
            this.animationProgressType = AnimationProgressType.LOOP;
        } else if (loopValue.equals("false")) {
            this.animationProgressType = AnimationProgressType.ONCE;
        } else if(loopValue.equals("hold_on_last_frame")) {
            this.animationProgressType = AnimationProgressType.HOLDLASTFRAME;
        }
    }
    public AnimationProgressType GetLoopType() {
        return this.animationProgressType;
    }

    public float GetAnimationLength() {
        return animationLength;
    }

    public void SetAnimationLength(float animationLength) {
        this.animationLength = animationLength;
    }

    /**
     * Returns the live map, so a caller's changes are seen by GetBone; SetBones installs the
     * caller's map itself.
     */
    public Map<String, BoneAnimationData> GetBones() {
        return bones;
    }

    public void SetBones(Map<String, BoneAnimationData> bones) {
        this.bones = bones;
    }

    /**
     * A later SetAnimationLength does not reach bones already added, and a repeated bone name
     * replaces the earlier data.
     */
    public void AddBone(String boneName, BoneAnimationData boneData) {
        boneData.SetAnimationLength(animationLength);
        bones.put(boneName, boneData);
    }

    public BoneAnimationData GetBone(String boneName) {
        return bones.get(boneName);
    }
}
