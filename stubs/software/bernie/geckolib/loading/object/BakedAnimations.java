// Stand-in for GeckoLib 4 (not the real library): the clips of one loaded animation file, by name.
package software.bernie.geckolib.loading.object;

import java.util.Map;
import javax.annotation.Nullable;
import software.bernie.geckolib.core.animation.Animation;

public record BakedAnimations(Map<String, Animation> animations) {
    @Nullable
    public Animation getAnimation(String name) { return animations.get(name); }
}
