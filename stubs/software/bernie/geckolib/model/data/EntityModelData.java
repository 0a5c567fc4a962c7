// Stand-in for GeckoLib 4 (not the real library): the entity data a model reads while rendering.
package software.bernie.geckolib.model.data;

public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
