/*
 * Drives skeletal animation for one model each frame. Bones are bound by name and layer masks are
 * registered in priority order. UpdateAnimation resets every bone to its rest pose, then lets the
 * first playing mask that contains the bone write that mask's instance pose. GetBonePose picks the
 * loop, hold-last-frame or once sampler by the animation's progress type, and each sampler
 * cross-fades from the previously bound animation while the instance is switching. All samplers
 * share one structData scratch object that is rebound before each read, so its keyframe fields are
 * valid only right after the matching fill call.
 */
package com.quavetec.llpswzombie.client.animation.play;

import com.quavetec.llpswzombie.client.animation.data.Animation;
import com.quavetec.llpswzombie.client.animation.data.BoneAnimationData;
import com.quavetec.llpswzombie.client.animation.data.BoneAnimationStructData;
import com.quavetec.llpswzombie.client.animation.util.AnimationUtil;

import java.util.ArrayList;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Bone、AnimationLayerMask、AnimationInstance三者关系
 * Bone：骨骼
 * AnimationLayerMask：动画层定义有效作用骨骼的集合
 * AnimationInstance：动画实例，存储当前动画数据
 * AnimationLayerMask和AnimationInstance在缓存中一一对应绑定
 * 符合Bone在一个AnimationLayerMask内
 * 所有播放的动画以AnimationInstance的数据为准
 */
public class AnimationAgency<T extends IAnimationEntityModel,K extends Entity,M extends IAnimationEntity<K>>
{
    //骨骼名
    protected ArrayList<String> boneNames;
    //骨骼
    protected ArrayList<Bone> bones = new ArrayList<Bone>();
    //动画层定义有效作用骨骼的集合
    protected ArrayList<AnimationLayerMask> layerMasks;
    //临时关键帧类，每次BoneAnimation刷新一次关键帧信息，提升性能
    protected BoneAnimationStructData structData;
    /**
     * bones is created at its declaration. boneNames and bones are parallel lists whose indexes
     * BindBone keeps aligned, and structData is the single scratch keyframe holder reused by every
     * sampling call.
     */
    public AnimationAgency() {
        boneNames = new ArrayList<String>();
        layerMasks = new ArrayList<AnimationLayerMask>();
        structData = new BoneAnimationStructData();
    }

    /**
     * 绑定骨骼
     * @param Name 骨骼名
     * @param modelPart 骨骼引用
     */
    public Bone BindBone(String Name, ModelPart modelPart)
    {
        Bone bone = new Bone(Name,modelPart);
        // Name and bone are appended together so boneNames[i] always names bones[i]. A repeated
        // name is not rejected, and GetBone then returns the earlier entry.
        boneNames.add(Name);
        bones.add(bone);
        return bone;
    }

    /**
     * 获得骨骼
     * @param Name 骨骼名
     */
    public Bone GetBone(String Name)
    {
        // Linear scan over the parallel name list; it returns null when no bone has that name, so
        // callers must check before use.
        int length = boneNames.size();
        for(int i = 0; i < length; ++i)
        {
            if(boneNames.get(i).equals(Name))
            {
                return bones.get(i);
            }
        }
        return null;
    }

    /**
     * 创建一个动画层
     */
    public void RegisterAnimationLayerMask(AnimationLayerMask animationLayerMask)
    {
        // Registration order is priority order: UpdateAnimation checks masks from first to last,
        // and the first playing mask that contains a bone wins it.
        layerMasks.add(animationLayerMask);
    }

    /**
     * 检查一个动画是否在播放状态
     */
    public boolean CheckAnimationLayerMaskPlaying(AnimationLayerMask animationLayerMask,T model,K entity)
    {
        AnimationInstance animationInstance;
        // The model decides which instance belongs to this mask and entity; a null answer counts
        // as not playing.
        animationInstance = model.GetAnimationInstance(animationLayerMask,entity);
        if(animationInstance == null)
        {
            return false;
        }
        return animationInstance.IsPlaying();
    }

    /**
     * 检查一个动画是否在播放状态通过AnimationInstance
     */
    public boolean CheckAnimationLayerMaskPlaying(AnimationInstance animationInstance)
    {
        // Same check for an instance already in hand, so UpdateAnimation can ask the model once
        // per mask and reuse the result.
        if(animationInstance == null)
        {
            return false;
        }
        return animationInstance.IsPlaying();
    }

    /**
     * Each call rewrites every bound bone's transform, rest pose first and then the winning
     * layer's pose, so transforms set on these parts before the call do not survive it.
     */
    public void UpdateAnimation(T model,K Entity,M IEntity)
    {
        int BonesLength = boneNames.size();
        int MasksLength = layerMasks.size();
        // One millisecond timestamp is taken per call and compared with each instance's stored
        // tick, so a playing instance advances at most once per call even though it is visited
        // once per bone.
        long cacheLastFrameTick = System.currentTimeMillis();
        for(int boneIndex = 0; boneIndex < BonesLength; ++boneIndex) {
            Bone bone = bones.get(boneIndex);
            String boneName = bone.GetBoneName();
            // Resetting first means a bone that no playing mask claims this frame falls back to
            // its rest pose instead of keeping last frame's values.
            bone.ResetBoneTransform();
            //遍历每个层，第一个包含该骨骼且正在播放的层控制骨骼变换
            for(int maskIndex = 0; maskIndex < MasksLength; ++maskIndex)
            {
                AnimationLayerMask mask = layerMasks.get(maskIndex);
                AnimationInstance animationInstance;
                // The instance is fetched per bone and per mask; the once-per-call guard below
                // relies on the model returning the same instance for a mask each time.
                animationInstance = model.GetAnimationInstance(mask,Entity);
                //获取Instance判断动画没有停止才可操作
                if(this.CheckAnimationLayerMaskPlaying(animationInstance))
                {
                    //获得对比帧距
                    if(animationInstance.cacheLastFrameTick != cacheLastFrameTick)
                    {
                        animationInstance.CalculationAnimationSpeedScale(cacheLastFrameTick);
                        animationInstance.UpdateProgress();
                    }
                    // Progress was already updated above, so a playing mask advances even when it
                    // does not contain the current bone.
                    if(mask.ContainsBone(boneName)) {
                        this.BoneAnimation(animationInstance, animationInstance.GetProgress(),bone);
                        // Only the first matching playing layer applies; layers are not blended
                        // with each other.
                        break;
                    }
                }
            }
        }
    }

    /**
     * 骨骼动画变换计算入口，
     * 根据配置的关键帧数据计算出当前骨骼的变换数值
     * 并写入骨骼的位置，旋转，缩放
     * @param animationInstance 需要使用的动画实例
     * @param runtime 运行条件 当前时间
     * @param bone 定义的骨骼类
     */
    protected void BoneAnimation(AnimationInstance animationInstance, float runtime, Bone bone)
    {
        BoneAnimationData boneAnimationData;
        // A null result means the animation has no track for this bone, so the bone keeps the rest
        // pose set by the reset.
        boneAnimationData = animationInstance.GetAnimation().GetBone(bone.name);
        if(boneAnimationData == null)
        {
            return;
        }
        // Each track below is written only if the animation defines it; missing tracks keep their
        // rest values from the reset.
        AnimationProgressType animationProgressType = animationInstance.GetAnimationProgressType();
        Vec3 transform;
        if(boneAnimationData.HasPositionAnimation())
        {
            transform = GetBonePose(animationInstance,bone,runtime,AnimationTrackEnum.POSITION,animationProgressType);
            bone.SetPos((float)transform.f_82479_,(float)transform.f_82480_,(float)transform.f_82481_);
        }
        if(boneAnimationData.HasRotationAnimation()) {
            transform = GetBonePose(animationInstance,bone,runtime,AnimationTrackEnum.ROTATE,animationProgressType);
            bone.SetRot((float)transform.f_82479_,(float)transform.f_82480_,(float)transform.f_82481_);
        }
        if(boneAnimationData.HasScaleAnimation()) {
            transform = GetBonePose(animationInstance,bone,runtime,AnimationTrackEnum.SCALE,animationProgressType);
            bone.SetScale((float)transform.f_82479_,(float)transform.f_82480_,(float)transform.f_82481_);
        }
    }

    /**
     * 获取骨骼最终变换坐标，根据预计算数据得到此帧骨骼的变换坐标
     * @param animationInstance 需要使用的动画实例
     * @param bone 定义的骨骼类
     * @param runtime 运行条件 当前时间
     * @param trackEnum 动画类型，动画的修改属性（POSITION,ROTATE,SCALE）
     * @param progressEnum 运行类型 （LOOP循环，ONCE单次播放，HOLDLASTFRAME暂时停留在最后一帧）
     */
    public Vec3 GetBonePose(AnimationInstance animationInstance,Bone bone, float runtime, AnimationTrackEnum trackEnum, AnimationProgressType progressEnum)
    {
        // The previous animation blended inside each sampler goes through the same sampler as the
        // current one, whatever its own progress type.
        if(progressEnum == AnimationProgressType.LOOP) {
            return BoneLoopAnimation(animationInstance,runtime,bone,trackEnum);
        }else if(progressEnum == AnimationProgressType.HOLDLASTFRAME) {
            return BoneKeepLastAnimation(animationInstance,runtime,bone,trackEnum);
        }else if(progressEnum == AnimationProgressType.ONCE) {
            return BoneOnceAnimation(animationInstance,runtime,bone,trackEnum);
        }

        // Reached only when progressEnum is null, since all three constants are handled above. It
        // returns the rest position whatever the track.
        return bone.GetInitPos();
    }

    /**
     * 获取骨骼最终变换坐标，根据预计算数据得到此帧骨骼的变换坐标
     * 在最后一帧结束后会重新回到开始的动画关键帧继续计算
     * @param bone 定义的骨骼类
     * @param runtime 运行条件 当前时间
     * @param trackEnum 动画类型，动画的修改属性（POSITION,ROTATE,SCALE）
     */
    protected Vec3 BoneLoopAnimation(AnimationInstance animationInstance,float runtime, Bone bone, AnimationTrackEnum trackEnum)
    {
        // Rest value for this track. It is the base passed to AnimationUtil for both the current
        // sample and the previous-animation sample.
        Vec3 initData = null;
        //动画混合时上一个动画的变换数据
        Vec3 last_resultData = null;
        //根据骨骼属性类型在骨骼中获得不同的初始变换数据
        switch (trackEnum)
        {
            case POSITION:
                initData = bone.GetInitPos();
                break;
            case ROTATE:
                initData = bone.GetInitRot();
                break;
            case SCALE:
                initData = bone.GetInitScale();
                break;
        }
        Animation currentAnimation = animationInstance.animation;
        // BindData sets time, track and loop type, then the bone data fills the begin, end, first
        // and last keyframes into the same object. These must be read before structData is bound
        // again.
        this.structData.BindData(runtime,trackEnum,currentAnimation.GetLoopType());
        // GetBone must not return null here. BoneAnimation checks this before calling in, and
        // direct callers of GetBonePose must do the same.
        currentAnimation.GetBone(bone.name).FillingBoneAnimationStructData(this.structData);
        Vec3 resultData = AnimationUtil.GetLoopAnimationBoneTransform(currentAnimation.GetAnimationLength(),initData,structData.currentBeginKeyframe,structData.currentEndKeyFrame,structData.lastKeyframe,structData.firstKeyframe,runtime);
        Animation lastAnimation = animationInstance.GetLastAnimation();
        // Blending runs only while the instance reports a switch and still holds the old
        // animation.
        if(lastAnimation != null && animationInstance.CheckBlend()) {
            boolean isSaveLastFrame = false;
            BoneAnimationData lastAnimationData = lastAnimation.GetBone(bone.name);
            if (lastAnimationData != null) {
                switch (trackEnum) {
                    case POSITION:
                        isSaveLastFrame = lastAnimationData.HasPositionAnimation();
                        break;
                    case ROTATE:
                        isSaveLastFrame = lastAnimationData.HasRotationAnimation();
                        break;
                    case SCALE:
                        isSaveLastFrame = lastAnimationData.HasScaleAnimation();
                        break;
                }
                if(isSaveLastFrame)
                {
                    // The old animation is sampled at the progress saved when it was replaced,
                    // which AnimationInstance never advances, so the fade starts from a frozen
                    // pose. The sample uses the old animation's length but this bone's rest value.
                    this.structData.BindData(animationInstance.GetLastAnimationProgress(), trackEnum, lastAnimation.GetLoopType());
                    lastAnimationData.FillingBoneAnimationStructData(this.structData);
                    last_resultData = AnimationUtil.GetLoopAnimationBoneTransform(lastAnimation.GetAnimationLength(), initData, structData.currentBeginKeyframe, structData.currentEndKeyFrame, structData.lastKeyframe, structData.firstKeyframe, animationInstance.GetLastAnimationProgress());
                    // Interpolates from the old pose toward the new one by blend progress: with
                    // blend 0.25, old x 0 and new x 4, x becomes 1. If the old animation lacks
                    // this bone or track, the new pose is used alone and the blend keeps running.
                    resultData = last_resultData.m_165921_(resultData, animationInstance.GetChangeBlendGlobalProgress());
                }
            }
        }else{
            // With no switch in progress, leftover switch state is cleared so a stale old
            // animation is not blended later.
            if(animationInstance != null) {
                animationInstance.ResetChangeAnimation();
            }
        }
        return resultData;
    }

    /**
     * 和LOOP的致，区别在于最后一帧超过动画总时长后会一直停在最后一帧
     * @param animationInstance 需要使用的动画实例
     * @param runtime 当前运行时间
     * @param bone 骨骼定义
     * @param trackEnum 动画类型，动画的修改属性（POSITION,ROTATE,SCALE）
     */
    protected Vec3 BoneKeepLastAnimation(AnimationInstance animationInstance,float runtime, Bone bone, AnimationTrackEnum trackEnum)
    {

        // Same steps as BoneLoopAnimation, but both samples go through the hold-last-frame
        // transform.
        Vec3 initData = null;
        //动画混合时上一个动画的变换数据
        Vec3 last_resultData = null;
        //根据骨骼属性类型在骨骼中获得不同的初始变换数据
        switch (trackEnum)
        {
            case POSITION:
                initData = bone.GetInitPos();
                break;
            case ROTATE:
                initData = bone.GetInitRot();
                break;
            case SCALE:
                initData = bone.GetInitScale();
                break;
        }
        Animation currentAnimation = animationInstance.animation;
        this.structData.BindData(runtime,trackEnum,currentAnimation.GetLoopType());
        currentAnimation.GetBone(bone.name).FillingBoneAnimationStructData(this.structData);
        // For a non-looping animation of this type, UpdateProgress clamps progress to the length,
        // so this keeps sampling the end pose.
        Vec3 resultData = AnimationUtil.GetKeepLastAnimationBoneTransform(currentAnimation.GetAnimationLength(),initData,structData.currentBeginKeyframe,structData.currentEndKeyFrame,structData.lastKeyframe,structData.firstKeyframe,runtime);
        Animation lastAnimation = animationInstance.GetLastAnimation();
        if(lastAnimation != null && animationInstance.CheckBlend()) {
            boolean isSaveLastFrame = false;
            BoneAnimationData lastAnimationData = lastAnimation.GetBone(bone.name);
            if (lastAnimationData != null) {
                switch (trackEnum) {
                    case POSITION:
                        isSaveLastFrame = lastAnimationData.HasPositionAnimation();
                        break;
                    case ROTATE:
                        isSaveLastFrame = lastAnimationData.HasRotationAnimation();
                        break;
                    case SCALE:
                        isSaveLastFrame = lastAnimationData.HasScaleAnimation();
                        break;
                }
                if(isSaveLastFrame)
                {
                    this.structData.BindData(animationInstance.GetLastAnimationProgress(), trackEnum, lastAnimation.GetLoopType());
                    lastAnimationData.FillingBoneAnimationStructData(this.structData);
                    last_resultData = AnimationUtil.GetKeepLastAnimationBoneTransform(lastAnimation.GetAnimationLength(), initData, structData.currentBeginKeyframe, structData.currentEndKeyFrame, structData.lastKeyframe, structData.firstKeyframe, animationInstance.GetLastAnimationProgress());
                    resultData = last_resultData.m_165921_(resultData, animationInstance.GetChangeBlendGlobalProgress());
                }
            }
        }else{
            if(animationInstance != null) {
                animationInstance.ResetChangeAnimation();
            }
        }
        return resultData;
    }

    /**
     * 和LOOP不同，在超过动画时间会停止
     * @param animationInstance 需要使用的动画实例
     * @param runtime 当前运行时间
     * @param bone 骨骼定义
     * @param trackEnum 动画类型，动画的修改属性（POSITION,ROTATE,SCALE）
     */
    protected Vec3 BoneOnceAnimation(AnimationInstance animationInstance,float runtime, Bone bone, AnimationTrackEnum trackEnum)
    {
        // Same steps as BoneLoopAnimation, with the once transform used for both samples.
        Vec3 initData = null;
        //动画混合时上一个动画的变换数据
        Vec3 last_resultData = null;
        //根据骨骼属性类型在骨骼中获得不同的初始变换数据
        switch (trackEnum)
        {
            case POSITION:
                initData = bone.GetInitPos();
                break;
            case ROTATE:
                initData = bone.GetInitRot();
                break;
            case SCALE:
                initData = bone.GetInitScale();
                break;
        }
        Animation currentAnimation = animationInstance.animation;
        this.structData.BindData(runtime,trackEnum,currentAnimation.GetLoopType());
        currentAnimation.GetBone(bone.name).FillingBoneAnimationStructData(this.structData);
        // When a non-looping ONCE animation reaches its end, UpdateProgress stops the instance.
        // Its mask then no longer claims bones, and they stay at rest.
        Vec3 resultData = AnimationUtil.GetOnceAnimationBoneTransform(currentAnimation.GetAnimationLength(),initData,structData.currentBeginKeyframe,structData.currentEndKeyFrame,structData.lastKeyframe,structData.firstKeyframe,runtime);
        Animation lastAnimation = animationInstance.GetLastAnimation();
        if(lastAnimation != null && animationInstance.CheckBlend()) {
            boolean isSaveLastFrame = false;
            BoneAnimationData lastAnimationData = lastAnimation.GetBone(bone.name);
            if (lastAnimationData != null) {
                switch (trackEnum) {
                    case POSITION:
                        isSaveLastFrame = lastAnimationData.HasPositionAnimation();
                        break;
                    case ROTATE:
                        isSaveLastFrame = lastAnimationData.HasRotationAnimation();
                        break;
                    case SCALE:
                        isSaveLastFrame = lastAnimationData.HasScaleAnimation();
                        break;
                }
                if(isSaveLastFrame)
                {
                    this.structData.BindData(animationInstance.GetLastAnimationProgress(), trackEnum, lastAnimation.GetLoopType());
                    lastAnimationData.FillingBoneAnimationStructData(this.structData);
                    last_resultData = AnimationUtil.GetOnceAnimationBoneTransform(lastAnimation.GetAnimationLength(), initData, structData.currentBeginKeyframe, structData.currentEndKeyFrame, structData.lastKeyframe, structData.firstKeyframe, animationInstance.GetLastAnimationProgress());
                    resultData = last_resultData.m_165921_(resultData, animationInstance.GetChangeBlendGlobalProgress());
                }
            }
        }else{
            if(animationInstance != null) {
                animationInstance.ResetChangeAnimation();
            }
        }
        return resultData;
    }
}
