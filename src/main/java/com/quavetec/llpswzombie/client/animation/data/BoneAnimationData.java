/*
 * Keeps, for one bone, three time-sorted keyframe maps (position, rotation, scale), plus the first
 * and last keyframe added to each. FillingBoneAnimationStructData answers a playback query from
 * these. The caller prepares a BoneAnimationStructData with BindData, and this class fills in the
 * track's first and last keyframes and the pair of keyframes around the requested time.
 */
package com.quavetec.llpswzombie.client.animation.data;

import java.util.Map;
import java.util.TreeMap;

public class BoneAnimationData {
    /**
     * TreeMap keeps keyframes in ascending time order, which the search in
     * FillingBoneAnimationStructData relies on. A second keyframe at the same time replaces the
     * first.
     */
    private TreeMap<Float, AnimationKeyframe> positionKeyframes = new TreeMap<>();
    private TreeMap<Float, AnimationKeyframe> rotationKeyframes = new TreeMap<>();
    private TreeMap<Float, AnimationKeyframe> scaleKeyframes = new TreeMap<>();
    private float animationLength;
    /**
     * "First" is the keyframe added while the map was empty. "Last" is the most recently added
     * keyframe after that, by insertion order rather than greatest time. It stays null while the
     * track has only one keyframe.
     */
    private AnimationKeyframe firstPositionKeyframes;
    private AnimationKeyframe lastPositionKeyframes;
    private AnimationKeyframe firstRotationKeyframes;
    private AnimationKeyframe lastRotationKeyframes;
    private AnimationKeyframe firstScaleKeyframes;
    private AnimationKeyframe lastScaleKeyframes;

    /**
     * Adding to an empty map sets only the first keyframe; every later add overwrites the last
     * one. The scale and rotation variants below follow the same rule.
     */
    public void AddPositionKeyframe(float time, AnimationKeyframe keyframe) {
        if(positionKeyframes.isEmpty())
        {
            firstPositionKeyframes =keyframe;
        }
        else {
            lastPositionKeyframes = keyframe;
        }
        positionKeyframes.put(time, keyframe);
    }

    public void AddScaleKeyframe(float time, AnimationKeyframe keyframe) {
        if(scaleKeyframes.isEmpty())
        {
            firstScaleKeyframes =keyframe;
        }
        else {
            lastScaleKeyframes = keyframe;
        }
        scaleKeyframes.put(time, keyframe);
    }

    public void AddRotationKeyframe(float time, AnimationKeyframe keyframe) {
        if(rotationKeyframes.isEmpty())
        {
            firstRotationKeyframes =keyframe;
        }
        else {
            lastRotationKeyframes = keyframe;
        }
        rotationKeyframes.put(time, keyframe);
    }

    public Map<Float, AnimationKeyframe> GetPositionKeyframes() {
        return positionKeyframes;
    }

    public Map<Float, AnimationKeyframe> GetRotationKeyframes() {
        return rotationKeyframes;
    }

    public Map<Float, AnimationKeyframe> GetScaleKeyframes() {
        return scaleKeyframes;
    }
    public boolean HasPositionAnimation() {
        return !positionKeyframes.isEmpty();
    }

    public boolean HasRotationAnimation() {
        return !rotationKeyframes.isEmpty();
    }

    public boolean HasScaleAnimation() {
        return !scaleKeyframes.isEmpty();
    }

    public void SetAnimationLength(float animationLength) {
        this.animationLength = animationLength;

    }


    /**
     * BindData must run first so that the begin and end fields start out null. This method only
     * assigns them when it finds a matching keyframe.
     */
    public void FillingBoneAnimationStructData(BoneAnimationStructData boneAnimationStructData) {
        Map<Float, AnimationKeyframe> targetMap=null;
        switch(boneAnimationStructData.trackEnum)
        {
            case SCALE:
                targetMap=scaleKeyframes;
                boneAnimationStructData.lastKeyframe=lastScaleKeyframes;
                boneAnimationStructData.firstKeyframe=firstScaleKeyframes;
                break;
            case ROTATE:
                boneAnimationStructData.lastKeyframe=lastRotationKeyframes;
                boneAnimationStructData.firstKeyframe=firstRotationKeyframes;
                targetMap=rotationKeyframes;
                break;
            case POSITION:
                boneAnimationStructData.lastKeyframe=lastPositionKeyframes;
                boneAnimationStructData.firstKeyframe=firstPositionKeyframes;
                targetMap=positionKeyframes;
                break;
        }

        // Find the keyframes surrounding the current runtime
        for(Map.Entry<Float, AnimationKeyframe> entry : targetMap.entrySet())
        {
            Float frameTime = entry.getKey();
            AnimationKeyframe keyFrame = entry.getValue();

            // A strict comparison means a runtime exactly on a key makes that key the begin
            // keyframe, not the end.
            if(frameTime>boneAnimationStructData.runtime)
            {
                boneAnimationStructData.currentEndKeyFrame=keyFrame;
                break;
            }
            boneAnimationStructData.currentBeginKeyframe=keyFrame;
        }
    }
}
