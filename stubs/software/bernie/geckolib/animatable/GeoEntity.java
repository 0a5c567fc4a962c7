// Stand-in for GeckoLib 4 (not the real library): an animated entity; its clock is its age in ticks.
package software.bernie.geckolib.animatable;

import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    @Override
    default double getTick(Object entity) { return ((Entity) entity).f_19797_; }
}
