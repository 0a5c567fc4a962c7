// Stand-in for GeckoLib 4 (not the real library): where an animatable's geometry, texture and animations come from, and the per-frame animation of its bones.
package software.bernie.geckolib.model;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.GeckoLibException;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.loading.object.BakedAnimations;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>(this::getAnimation);
    private BakedGeoModel currentModel;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    /** The loaded geometry at that location, made the one whose bones the processor animates. */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        BakedGeoModel model = GeckoLibCache.getBakedModels().get(location);
        if (model == null) throw new GeckoLibException(location, "Unable to find model");
        if (model != currentModel) {
            processor.setActiveModel(model.topLevelBones());
            currentModel = model;
        }
        return model;
    }

    public AnimationProcessor<T> getAnimationProcessor() { return processor; }

    /** A clip of the animatable's animation file, or null when the file has no clip of that name. */
    @Nullable
    public Animation getAnimation(T animatable, String name) {
        ResourceLocation location = getAnimationResource(animatable);
        BakedAnimations animations = GeckoLibCache.getBakedAnimations().get(location);
        if (animations == null) throw new GeckoLibException(location, "Unable to find animation file.");
        return animations.getAnimation(name);
    }

    /** One frame of animation: the animatable's controllers pick and play their clips on the bones, then the model's own changes. */
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        AnimatableManager<T> manager = animatable.getAnimatableInstanceCache().getManagerForId(instanceId);
        Double tick = animationState.getData(DataTickets.TICK);
        // Unlike GeckoLib, the clock is not counted from this instance's first frame, and nothing
        // stops it while the game is paused.
        double clock = (tick != null ? tick : animatable.getTick(animatable)) + animationState.getPartialTick();
        processor.tickAnimation(animatable, manager, animationState, clock);
        setCustomAnimations(animatable, instanceId, animationState);
    }

    /** Changes to the bones after the keyframes (nothing by default). */
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }
}
