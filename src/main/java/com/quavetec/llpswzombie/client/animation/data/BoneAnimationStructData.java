/*
 * Reusable scratch record for one keyframe lookup on one bone track. The caller fills the time,
 * track and progress type through BindData, then BoneAnimationData.FillingBoneAnimationStructData
 * writes the first and last keyframes and the surrounding pair into the public fields.
 */
package com.quavetec.llpswzombie.client.animation.data;

import com.quavetec.llpswzombie.client.animation.play.AnimationProgressType;
import com.quavetec.llpswzombie.client.animation.play.AnimationTrackEnum;

public class BoneAnimationStructData {
    public float runtime=0;
    public AnimationKeyframe lastKeyframe=null;
    public AnimationKeyframe firstKeyframe=null;
    public AnimationKeyframe currentEndKeyFrame=null;
    public AnimationKeyframe currentBeginKeyframe=null;
    public AnimationTrackEnum trackEnum= AnimationTrackEnum.POSITION;
    public AnimationProgressType progressEnum= AnimationProgressType.ONCE;
    /**
     * Clears all four keyframe results, so no value from an earlier lookup survives into the next
     * fill.
     */
    public void BindData(float instanceTime, AnimationTrackEnum track, AnimationProgressType progress) {
        currentBeginKeyframe =null;
        currentEndKeyFrame=null;
        firstKeyframe=null;
        lastKeyframe=null;
        runtime=instanceTime;
        trackEnum=track;
        progressEnum=progress;

    }
}
