// Stand-in for GeckoLib 4 (not the real library): runs its handler each frame and tracks the animation it picked, its play time and the clip playing.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final int transitionLength;
    private final AnimationStateHandler<T> stateHandler;
    private RawAnimation currentRawAnimation;
    private double animationSpeed = 1.0;
    private double startTick = -1;
    private double animationTime;
    private boolean stopped = true;
    private AnimationProcessor.QueuedAnimation currentAnimation;
    private double currentAnimationTime;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = handler;
    }

    public String getName() { return name; }
    public int getTransitionLength() { return transitionLength; }
    public RawAnimation getCurrentRawAnimation() { return currentRawAnimation; }
    public double getAnimationSpeed() { return animationSpeed; }
    public void setAnimationSpeed(double speed) { animationSpeed = speed; }
    public boolean isStopped() { return stopped; }

    /** Starts a new animation; the same animation again keeps playing where it is. */
    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) { stopped = true; currentRawAnimation = null; return; }
        if (animation.equals(currentRawAnimation) && !stopped) return;
        currentRawAnimation = animation;
        startTick = -1;
        stopped = false;
    }

    /** The current animation's play time in seconds, from the animatable's clock and the speed. */
    public double getAnimationTime() { return animationTime; }

    /** The clip playing as of the last frame (null when none), as the model's animation processor worked it out. */
    public AnimationProcessor.QueuedAnimation getCurrentAnimation() { return currentAnimation; }

    /** Seconds into the current clip as of the last frame (speed included; wrapped for a looping clip). */
    public double getCurrentAnimationTime() { return currentAnimationTime; }

    void setCurrentAnimation(AnimationProcessor.QueuedAnimation animation, double time) {
        currentAnimation = animation;
        currentAnimationTime = time;
    }

    /** The last clip has played out: the controller stops until its handler asks for an animation again. */
    void finish() { stopped = true; }

    /** One frame: run the handler, then advance the play time. */
    public void process(AnimationState<T> state, double tick) {
        state.withController(this);
        if (stateHandler.handle(state) == PlayState.STOP) { stopped = true; return; }
        if (stopped) return;
        if (startTick < 0) startTick = tick;
        animationTime = (tick - startTick) * animationSpeed / 20.0;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
