// Stand-in for GeckoLib 4 (not the real library): draws worn armour at the bones that name an armour stack, with a part of the vanilla biped armour model (built on first use) in the armour's texture.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.joml.Vector3f;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.util.RenderUtils;

public class ItemArmorGeoLayer<T extends LivingEntity & GeoAnimatable> extends GeoRenderLayer<T> {
    /** Leggings are drawn with the inner (thinner) armour model, everything else with the outer one. */
    private static HumanoidModel<LivingEntity> innerArmorModel;
    private static HumanoidModel<LivingEntity> outerArmorModel;

    @Nullable protected ItemStack mainHandStack;
    @Nullable protected ItemStack offhandStack;
    @Nullable protected ItemStack helmetStack;
    @Nullable protected ItemStack chestplateStack;
    @Nullable protected ItemStack leggingsStack;
    @Nullable protected ItemStack bootsStack;

    public ItemArmorGeoLayer(GeoRenderer<T> geoRenderer) { super(geoRenderer); }

    /** Takes this frame's equipment from the entity. */
    @Override
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource,
                          VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        mainHandStack = animatable.getItemBySlot(EquipmentSlot.MAINHAND);
        offhandStack = animatable.getItemBySlot(EquipmentSlot.OFFHAND);
        helmetStack = animatable.getItemBySlot(EquipmentSlot.HEAD);
        chestplateStack = animatable.getItemBySlot(EquipmentSlot.CHEST);
        leggingsStack = animatable.getItemBySlot(EquipmentSlot.LEGS);
        bootsStack = animatable.getItemBySlot(EquipmentSlot.FEET);
    }

    /** The armour drawn at this bone, or null for none. */
    @Nullable
    protected ItemStack getArmorItemForBone(GeoBone bone, T animatable) { return null; }

    /** The slot the stack is worn in at this bone: the armour's own slot, else the chest. */
    @Nonnull
    protected EquipmentSlot getEquipmentSlotForBone(GeoBone bone, ItemStack stack, T animatable) {
        return stack.m_41720_() instanceof ArmorItem armor ? armor.getEquipmentSlot() : EquipmentSlot.CHEST;
    }

    /** The part of the biped armour model drawn at this bone: the one of the slot's body part. */
    @Nonnull
    protected ModelPart getModelPartForBone(GeoBone bone, EquipmentSlot slot, ItemStack stack, T animatable, HumanoidModel<?> baseModel) {
        return switch (slot) {
            case HEAD -> baseModel.f_102808_;
            case LEGS, FEET -> baseModel.f_102813_;
            case MAINHAND -> baseModel.f_102811_;
            case OFFHAND -> baseModel.f_102812_;
            default -> baseModel.f_102810_;
        };
    }

    /**
     * At a bone that wears armour: the chosen armour part, in the armour texture, drawn from the bone's pivot (flipped into the
     * biped's y-down space), and noted in a recording frame as an item with no display context.
     */
    @Override
    public void renderForBone(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource,
                              VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        ItemStack stack = getArmorItemForBone(bone, animatable);
        // Unlike GeckoLib, a worn skull or any other stack that is not an ArmorItem draws nothing
        // here.
        if (stack == null || stack.m_41619_() || !(stack.m_41720_() instanceof ArmorItem)) return;
        EquipmentSlot slot = getEquipmentSlotForBone(bone, stack, animatable);
        HumanoidModel<?> armorModel = armorModel(slot == EquipmentSlot.LEGS);
        ModelPart part = getModelPartForBone(bone, slot, stack, animatable, armorModel);
        // Unlike GeckoLib, this uses the entity cutout type, with no dye colour, trim or glint.
        RenderType armorType = RenderType.m_110458_(armorTexture(stack, slot == EquipmentSlot.LEGS));
        poseStack.m_85836_();
        RenderUtils.translateToPivotPoint(poseStack, bone);
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        PartPose pose = part.storePose();
        // Unlike GeckoLib, the part is not scaled to the size of the bone's first cube.
        part.setPos(0, 0, 0);
        part.setRotation(0, 0, 0);
        part.m_104306_(poseStack, bufferSource.m_6299_(armorType), packedLight, OverlayTexture.f_118083_, 1, 1, 1, 1);
        part.loadPose(pose);
        if (bufferSource instanceof RecordingBufferSource recording) {
            Vector3f at = poseStack.last().pose().transformPosition(new Vector3f());
            recording.recordItem(animatable, stack, ItemDisplayContext.NONE, false, new Vec3(at.x, at.y, at.z), packedLight);
        }
        poseStack.m_85849_();
    }

    private static synchronized HumanoidModel<?> armorModel(boolean inner) {
        if (inner) {
            if (innerArmorModel == null) innerArmorModel = bake(0.5F);
            return innerArmorModel;
        }
        if (outerArmorModel == null) outerArmorModel = bake(1.0F);
        return outerArmorModel;
    }

    private static HumanoidModel<LivingEntity> bake(float grow) {
        return new HumanoidModel<>(LayerDefinition.m_171565_(HumanoidModel.createMesh(new CubeDeformation(grow), 0.0F), 64, 32).m_171564_());
    }

    /** The vanilla armour texture of the item: textures/models/armor/<material>_layer_<1|2>.png, the material being the item id up to its last '_'. */
    private static ResourceLocation armorTexture(ItemStack stack, boolean inner) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        String namespace = id == null ? "minecraft" : id.getNamespace();
        String path = id == null ? "unknown" : id.getPath();
        // Unlike GeckoLib, which uses the armour material's name, the item id decides:
        // golden_helmet gives golden_layer_1.png, not gold_layer_1.png.
        String material = path.contains("_") ? path.substring(0, path.lastIndexOf('_')) : path;
        return new ResourceLocation(namespace, "textures/models/armor/" + material + "_layer_" + (inner ? 2 : 1) + ".png");
    }
}
