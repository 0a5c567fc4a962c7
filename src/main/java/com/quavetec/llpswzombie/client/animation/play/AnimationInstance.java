/*
 * Holds playback for one animation on one layer: the current animation, progress in
 * animation-length units, PLAY or STOP state, and the previous animation kept for cross-fading.
 * Each frame, CalculationAnimationSpeedScale must run before UpdateProgress, which advances
 * progress by animSpeed times the resulting static scale, then wraps, clamps or stops at the end.
 * BindAnimation(Animation) snapshots a playing animation and starts a blend that UpdateProgress
 * raises to 1. The lock flag makes both bind overloads ignore calls until StopProgress or
 * UnLockAnimation clears it. An instance set by BeginSysAnimationInstance can supply progress
 * instead.
 */
package com.quavetec.llpswzombie.client.animation.play;

import com.quavetec.llpswzombie.client.animation.data.Animation;

public class AnimationInstance<T extends IAnimationEntity>
{
    //当前动画
    protected Animation animation;
    //当前动画播放进度
    protected float progress;
    //当前动画关联的实体
    protected T entity;
    //状态
    protected AnimationState state;

    //记录上一次动画状态（切换动画时在做整体融合控制用）
    protected Animation lastAnimation;
    //记录上一次动画进度（切换动画时在做整体融合控制用）
    protected float lastAnimationProgress;
    //最后动画混合数据
    protected float blendProgress;
    //是否正在切换动画
    protected boolean changeAnimation;
    //动画倍速，默认0.003
    protected float animSpeed = 0.003f;
    //如果存在会被前一个系统动画覆盖当前动画的时间进度
    protected AnimationInstance sysAnimationInstance;
    //设置动画优先，锁定之后在某些情况下不允许修改动画
    protected boolean lockAnimation;
    //根据帧间隔计算的动画播放倍率
    protected static float animSpeedScale;

    //记录上一次计算进度的帧
    public long cacheLastFrameTick;

    /**
     * The scale starts at 1, so progress advances by plain animSpeed until a frame delta is
     * measured.
     */
    static
    {
        animSpeedScale = 1.0f;
    }
    public AnimationInstance()
    {
        animation = null;
        progress = 0;
        state = AnimationState.STOP;
        lastAnimation = null;
        lastAnimationProgress = 0;
        blendProgress = 0.0f;
        changeAnimation = false;
        lockAnimation = false;
        // -1 marks that no frame has been measured yet, so the first speed-scale call only records
        // the tick.
        cacheLastFrameTick = -1;
    }

    /**
     * Unlike the one-argument overload, this rebinds without blending and leaves the instance
     * stopped at progress 0 until Play is called.
     */
    public void BindAnimation(Animation Animation,T entity)
    {
        if(this.lockAnimation)
        {
            return;
        }
        this.animation = Animation;
        this.entity = entity;
        this.InitProgress();
    }

    public void InitProgress()
    {
        this.progress = 0;
        this.state = AnimationState.STOP;
    }

    public String GetAnimationName()
    {
        if(this.animation == null)
        {
            return null;
        }
        return this.animation.GetName();
    }
    public void BeginProgress()
    {
        this.state = AnimationState.PLAY;
        this.progress = 0;
    }

    public void ResetProgress()
    {
        this.state = AnimationState.PLAY;
        this.progress = 0;
    }

    public void StopProgress()
    {
        this.progress = 0;
        this.state = AnimationState.STOP;
        this.UnLockAnimation();
    }

    /**
     * Floored modulo, in [0, b) for positive b: a = 2.5 with b = 1 gives 0.5, and a = -0.5 also
     * gives 0.5. A zero b gives NaN.
     */
    private static float Fmod( float a, float b)
    {
        float div = a / b;
        return (div - (float)Math.floor(div)) * b;
    }

    public void UpdateProgress()
    {
        if(this.state == AnimationState.STOP)
        {
            return;
        }
        // The reset happens one update after blend reaches 1, so samplers may see a value up to
        // one step above 1.
        if(this.blendProgress >= 1.0f)
        {
            this.ResetChangeAnimation();
        }else if(this.changeAnimation){
            // At a 16 ms frame the scale is 8.8, so blend rises about 0.053 per frame and finishes
            // in about 19 frames.
            this.blendProgress += 0.006f * animSpeedScale;
        }
        if(this.sysAnimationInstance != null)
        {
            // A linked instance dictates progress directly, and this instance's own speed is
            // ignored.
            this.progress = this.sysAnimationInstance.GetProgress();
        }else{
            // With the default 0.003 and a 16 ms frame, progress rises 0.0264 per frame, about
            // 1.65 units per second.
            this.progress += this.animSpeed * animSpeedScale;
        }
        if(this.animation.IsLoop())
        {
            // Looping animations wrap into [0, length).
            this.progress = Fmod(this.progress,this.animation.GetAnimationLength());
        }else{
            if(this.progress >= this.animation.GetAnimationLength()) {
                if (this.animation.GetLoopType() == AnimationProgressType.ONCE) {
                    // StopProgress also clears the lock, which is how a triggered once-only
                    // animation releases itself.
                    this.StopProgress();
                } else if (this.animation.GetLoopType() == AnimationProgressType.HOLDLASTFRAME) {
                    // Clamped to the length so sampling stays on the final frame.
                    this.progress = this.animation.GetAnimationLength();
                }
            }
        }
    }

    public float GetProgress()
    {
        return this.progress;
    }

    public boolean IsPlaying()
    {
        return this.state == AnimationState.PLAY;
    }

    public AnimationProgressType GetAnimationProgressType()
    {
        return this.animation.GetLoopType();
    }

    public void Play()
    {
        this.BeginProgress();
    }

    public void BindAnimation(Animation newAnimation)
    {
        if(this.lockAnimation)
        {
            return;
        }
        // Rebinding the same object is ignored, so a running animation is not restarted or blended
        // with itself.
        if(newAnimation == this.animation)
        {
            return;
        }
        this.lastAnimation = null;
        this.lastAnimationProgress = 0.0f;
        if(this.animation != null) {
            // Only a playing animation is kept for blending. Its progress is saved before
            // StopProgress zeroes it, and the instance is left stopped, so the new animation needs
            // Play.
            if(this.IsPlaying()) {
                this.lastAnimation = this.animation;
                this.lastAnimationProgress = this.progress;
                this.StopProgress();
                this.changeAnimation = true;
                this.blendProgress = 0.0f;
            }
        }
        this.animation = newAnimation;
    }

    public Animation GetLastAnimation()
    {
        return this.lastAnimation;
    }

    public float GetLastAnimationProgress()
    {
        return this.lastAnimationProgress;
    }

    public boolean IsChangeAnimation()
    {
        return this.changeAnimation;
    }

    public void ResetChangeAnimation()
    {
        this.changeAnimation = false;
        this.blendProgress = 0.0f;
        this.lastAnimation = null;
    }

    public float GetBlendProgress()
    {
        return this.blendProgress;
    }

    public Animation GetAnimation()
    {
        return this.animation;
    }

    public boolean CheckBlend()
    {
        return this.changeAnimation;
    }

    public float GetGlobalProgress()
    {
        if(this.animation == null)
        {
            return 0.0f;
        }
        return this.progress / this.animation.GetAnimationLength();
    }

    public float GetChangeBlendGlobalProgress()
    {
        return this.blendProgress;
    }

    public void Play(float Progress)
    {
        Play();
        this.progress = Progress;
    }

    public float GetFrameTime()
    {
        return this.animSpeed;
    }

    public void SetFrameTime(float val)
    {
        this.animSpeed = val;
    }

    public void BeginSysAnimationInstance(AnimationInstance animationInstance)
    {
        this.sysAnimationInstance = animationInstance;
    }

    public void EndSysAnimationInstance()
    {
        this.sysAnimationInstance = null;
    }

    /**
     * 动画锁定，在后续动画绑定时绑定当前动画
     */
    public void LockAnimation()
    {
        if(this.animation == null)
        {
            return;
        }
        this.lockAnimation = true;
    }

    /**
     * 动画解锁
     */
    public void UnLockAnimation()
    {
        this.lockAnimation = false;
    }

    /**
     * 是否动画锁定中
     */
    public boolean IsLockAnimation()
    {
        return this.lockAnimation;
    }

    /**
     * 触发一个动画（动画在一段时间内会优先绑定，直到动画播放完毕后自动动画锁定解除）
     */
    public void TriggeredAnimation(Animation newAnimation)
    {
        // The same animation returns early and keeps any existing lock. Otherwise the lock is
        // dropped so the bind can go through, then set again so later binds are ignored until
        // StopProgress.
        if(newAnimation == this.animation)
        {
            return;
        }
        this.UnLockAnimation();
        this.BindAnimation(newAnimation);
        this.LockAnimation();
    }

    /**
     * 计算帧时对比 控制动画播放倍率，保证时间是固定的，不论掉帧还是高帧运行
     * @param currentFrameTick 当前帧时间（毫秒）
     */
    public void CalculationAnimationSpeedScale(long currentFrameTick)
    {
        // The first call only records the tick and sets the scale to 1.
        if(this.cacheLastFrameTick <= 0) {
            animSpeedScale = 1.0f;
            this.cacheLastFrameTick = currentFrameTick;
            return;
        }
        float deltaTime = (float)(currentFrameTick - this.cacheLastFrameTick);
        // A zero or negative delta is raised to 0.0001 so the scale stays positive.
        deltaTime = deltaTime < 0.0001f?0.0001f:deltaTime;
        //通过帧时比例放大缩小动画速度
        animSpeedScale = deltaTime * 0.55f;
        this.cacheLastFrameTick = currentFrameTick;
    }
}
