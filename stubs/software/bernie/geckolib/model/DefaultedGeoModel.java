// Stand-in for GeckoLib 4 (not the real library): a model whose three asset paths follow from one asset path and a subtype folder (geo/<subtype>/<path>.geo.json, animations/<subtype>/<path>.animation.json, textures/<subtype>/<path>.png).
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation modelPath;
    private final ResourceLocation texturePath;
    private final ResourceLocation animationsPath;

    public DefaultedGeoModel(ResourceLocation assetSubpath) {
        this.modelPath = buildFormattedModelPath(assetSubpath);
        this.texturePath = buildFormattedTexturePath(assetSubpath);
        this.animationsPath = buildFormattedAnimationPath(assetSubpath);
    }

    /** The folder under geo/, animations/ and textures/ (a null subtype gives the folder "null"). */
    protected abstract String subtype();

    public ResourceLocation buildFormattedModelPath(ResourceLocation basePath) {
        return new ResourceLocation(basePath.getNamespace(), "geo/" + subtype() + "/" + basePath.getPath() + ".geo.json");
    }

    public ResourceLocation buildFormattedAnimationPath(ResourceLocation basePath) {
        return new ResourceLocation(basePath.getNamespace(), "animations/" + subtype() + "/" + basePath.getPath() + ".animation.json");
    }

    public ResourceLocation buildFormattedTexturePath(ResourceLocation basePath) {
        return new ResourceLocation(basePath.getNamespace(), "textures/" + subtype() + "/" + basePath.getPath() + ".png");
    }

    @Override public ResourceLocation getModelResource(T animatable) { return modelPath; }
    @Override public ResourceLocation getTextureResource(T animatable) { return texturePath; }
    @Override public ResourceLocation getAnimationResource(T animatable) { return animationsPath; }
}
