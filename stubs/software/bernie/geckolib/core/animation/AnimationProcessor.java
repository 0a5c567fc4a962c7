// Stand-in for GeckoLib 4 (not the real library): the bones of a model's active geometry by name; each frame it runs the controllers, works out which clip each one plays and for how long, and poses the bones from the clips' keyframes.
package software.bernie.geckolib.core.animation;

import java.util.*;
import java.util.function.BiFunction;
import java.util.logging.Logger;
import javax.annotation.Nullable;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    private static final Logger LOGGER = Logger.getLogger("GeckoLib");
    private static final float DEG_TO_RAD = (float) Math.PI / 180F;
    private final Map<String, CoreGeoBone> bones = new LinkedHashMap<>();
    private final BiFunction<T, String, Animation> clipLookup;
    private final Set<String> warned = new HashSet<>();

    /** @param clipLookup finds a clip by name in the animatable's animation file (null when the file lacks it). */
    public AnimationProcessor(BiFunction<T, String, Animation> clipLookup) { this.clipLookup = clipLookup; }

    /** A clip as it is being played: the clip and the loop type it plays with. */
    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {
    }

    /** Makes these bones (and their descendants) the ones animated and looked up. */
    public void setActiveModel(List<? extends CoreGeoBone> topLevelBones) {
        bones.clear();
        Deque<CoreGeoBone> todo = new ArrayDeque<>(topLevelBones);
        while (!todo.isEmpty()) {
            CoreGeoBone bone = todo.poll();
            bones.put(bone.getName(), bone);
            todo.addAll(bone.getChildBones());
        }
    }

    /** The bone of that name in the active geometry, or null. */
    @Nullable
    public CoreGeoBone getBone(String boneName) { return bones.get(boneName); }

    /** One frame: bones back to their file pose, then each controller picks its clip and its keyframes pose the bones. */
    public void tickAnimation(T animatable, AnimatableManager<T> manager, AnimationState<T> state, double clock) {
        for (CoreGeoBone bone : bones.values()) bone.resetToInitialPose();
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(state, clock);
            QueuedAnimation playing = pickClip(animatable, controller);
            if (playing != null) applyKeyframes(playing.animation(), controller.getCurrentAnimationTime());
        }
    }

    /** The stage of the controller's RawAnimation its play time falls in (a looping stage never ends). */
    private QueuedAnimation pickClip(T animatable, AnimationController<T> controller) {
        RawAnimation raw = controller.getCurrentRawAnimation();
        if (raw == null || controller.isStopped()) {
            controller.setCurrentAnimation(null, 0);
            return null;
        }
        double time = controller.getAnimationTime();
        List<RawAnimation.Stage> stages = raw.getAnimationStages();
        for (int i = 0; i < stages.size(); i++) {
            RawAnimation.Stage stage = stages.get(i);
            Animation clip = clipLookup.apply(animatable, stage.animationName());
            if (clip == null) {
                if (warned.add(stage.animationName())) LOGGER.warning("Unable to find animation: " + stage.animationName() + " for " + animatable.getClass().getSimpleName());
                controller.setCurrentAnimation(null, 0);
                return null;
            }
            Animation.LoopType loop = stage.loop() ? Animation.LoopType.LOOP : clip.loopType();
            boolean last = i == stages.size() - 1;
            QueuedAnimation queued = new QueuedAnimation(clip, loop);
            if (loop == Animation.LoopType.LOOP) {
                controller.setCurrentAnimation(queued, clip.length() > 0 ? time % clip.length() : 0);
                return queued;
            }
            if (time < clip.length() || last) {
                controller.setCurrentAnimation(queued, Math.min(time, clip.length()));
                // a finished play-once clip stops the controller; asking for it again starts it over
                if (last && time >= clip.length() && loop == Animation.LoopType.PLAY_ONCE) controller.finish();
                return queued;
            }
            time -= clip.length();
        }
        return null;
    }

    /** Bedrock values onto the bones: rotation degrees (x and y mirrored) added, position pixels (x mirrored) added, scale multiplied. */
    private void applyKeyframes(Animation clip, double time) {
        for (Animation.BoneAnimation boneAnimation : clip.boneAnimations()) {
            CoreGeoBone bone = bones.get(boneAnimation.boneName());
            if (bone == null) continue;
            if (!boneAnimation.rotation().isEmpty()) {
                float[] r = boneAnimation.rotation().valueAt(time);
                bone.setRotX(bone.getRotX() - r[0] * DEG_TO_RAD);
                bone.setRotY(bone.getRotY() - r[1] * DEG_TO_RAD);
                bone.setRotZ(bone.getRotZ() + r[2] * DEG_TO_RAD);
            }
            if (!boneAnimation.position().isEmpty()) {
                float[] p = boneAnimation.position().valueAt(time);
                bone.setPosX(bone.getPosX() - p[0]);
                bone.setPosY(bone.getPosY() + p[1]);
                bone.setPosZ(bone.getPosZ() + p[2]);
            }
            if (!boneAnimation.scale().isEmpty()) {
                float[] s = boneAnimation.scale().valueAt(time);
                bone.setScaleX(bone.getScaleX() * s[0]);
                bone.setScaleY(bone.getScaleY() * s[1]);
                bone.setScaleZ(bone.getScaleZ() * s[2]);
            }
        }
    }
}
