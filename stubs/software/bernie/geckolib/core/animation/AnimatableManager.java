// Stand-in for GeckoLib 4 (not the real library): the controllers of one animatable instance, made by its registerControllers.
package software.bernie.geckolib.core.animation;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> controllers = new LinkedHashMap<>();

    public AnimatableManager(GeoAnimatable animatable) {
        ControllerRegistrar registrar = new ControllerRegistrar();
        animatable.registerControllers(registrar);
        for (AnimationController<?> controller : registrar.added) {
            @SuppressWarnings("unchecked") AnimationController<T> c = (AnimationController<T>) controller;
            controllers.put(c.getName(), c);
        }
    }

    public Map<String, AnimationController<T>> getAnimationControllers() { return Collections.unmodifiableMap(controllers); }

    public static class ControllerRegistrar {
        private final java.util.List<AnimationController<?>> added = new java.util.ArrayList<>();

        public ControllerRegistrar add(AnimationController<?>... controllers) {
            added.addAll(java.util.Arrays.asList(controllers));
            return this;
        }
    }
}
