/*
 * Defines the DecayZombie's body geometry and drives its pose through an AnimationAgency, which is
 * set up at construction from animations loaded from a JSON resource. Each frame, setupAnim asks
 * the agency to update the pose. The agency calls back into GetAnimationInstance, which picks
 * idle, walk or the fell animation from the zombie's state and velocity. After the animation runs,
 * the head is turned toward the look direction. Held items are positioned from the body and arm
 * parts, with the left item placed at the tip of the forearm.
 */
package com.quavetec.llpswzombie.client.model;

import com.quavetec.llpswzombie.client.animation.data.Animation;
import com.quavetec.llpswzombie.client.animation.data.AnimationCollection;
import com.quavetec.llpswzombie.client.animation.data.AnimationLoader;
import com.quavetec.llpswzombie.client.animation.play.AnimationAgency;
import com.quavetec.llpswzombie.client.animation.play.AnimationInstance;
import com.quavetec.llpswzombie.client.animation.play.AnimationLayerMask;
import com.quavetec.llpswzombie.client.animation.play.Bone;
import com.quavetec.llpswzombie.client.animation.play.IAnimationEntityModel;
import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.DecayZombie;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.phys.Vec3;

public class DecayZombieModel<T extends DecayZombie> extends EntityModel<DecayZombie> implements IAnimationEntityModel<DecayZombie>, ArmedModel {

    protected AnimationAgency agency;
    protected AnimationCollection animationCollection;
    /**
     * This field is static, so every instance shares one mask, and each new model instance
     * replaces it.
     */
    protected static AnimationLayerMask bodyMask;

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("llpswzombie", "decay_zombie_location"), "main");
    public Animation walkAnimation_1;
    public Animation fell;
    public Animation generalIdleAnimation;
    private final ModelPart Body;
    private final ModelPart RightArm;
    private final ModelPart LeftArm;
    private final ModelPart LeftForwardArm;
    private final ModelPart Head;
    private final ModelPart RightLeg;
    private final ModelPart LeftLeg;

    /**
     * The constructor calls run in a required order. LoadAnimation must fill the collection before
     * CacheAnimations reads from it. BindBoneInAnimationAgency creates the agency, which
     * RegisterAnimationLayerMask then receives.
     */
    public DecayZombieModel(ModelPart root) {
        this.Body = root.m_171324_("Body");
        this.RightArm = Body.m_171324_("RightArm");
        this.LeftArm = Body.m_171324_("LeftArm");
        this.LeftForwardArm = LeftArm.m_171324_("LeftForwardArm");
        this.Head = Body.m_171324_("Head");
        this.RightLeg = root.m_171324_("RightLeg");
        this.LeftLeg = root.m_171324_("LeftLeg");

        this.LoadAnimation();
        this.CacheAnimations();
        this.BindBoneInAnimationAgency();
        this.RegisterAnimationLayerMask(this.agency);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The body pivot is at y=12 and its cube spans -12 to 0 above that pivot. The head and arm
        // pivots therefore sit at y=-12 relative to the body, which is the top of the torso.
        PartDefinition Body = partdefinition.m_171599_("Body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, -12.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

        Body.m_171599_("RightArm", CubeListBuilder.m_171558_().m_171514_(40, 22).m_171488_(-2.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-4.0F, -12.0F, 0.0F));

        PartDefinition LeftArm = Body.m_171599_("LeftArm", CubeListBuilder.m_171558_().m_171514_(51, 1).m_171480_().m_171488_(0.25F, 0.0F, -1.0F, 3.0F, 6.0F, 3.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(4.0F, -12.0F, 0.0F));

        // The forearm pivot is offset (1, 6, 1) from the upper arm. The y offset of 6 puts it at
        // the lower end of the upper arm's 6-tall cube.
        LeftArm.m_171599_("LeftForwardArm", CubeListBuilder.m_171558_().m_171514_(50, 1).m_171488_(0.0F, 0.0F, -1.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.0F, 6.0F, 1.0F));

        Body.m_171599_("Head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -12.0F, 0.0F));

        partdefinition.m_171599_("RightLeg", CubeListBuilder.m_171558_().m_171514_(1, 16).m_171488_(-1.0F, 0.0F, -2.0F, 3.0F, 7.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(3, 16).m_171488_(-2.0F, 0.0F, -2.0F, 1.0F, 4.0F, 4.0F, new CubeDeformation(0.0F))
                .m_171514_(56, 25).m_171488_(-1.0F, 7.0F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.m_171419_(-2.0F, 12.0F, 0.0F));

        PartDefinition LeftLeg = partdefinition.m_171599_("LeftLeg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 4.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                .m_171514_(56, 22).m_171488_(-1.0F, 4.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(6, 19).m_171480_().m_171488_(-1.0F, 5.0F, -2.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171419_(2.0F, 12.0F, 0.0F));

        // The rotation is 0.3054 radians about X, roughly 17.5 degrees.
        LeftLeg.m_171599_("LeftLeg_r1", CubeListBuilder.m_171558_().m_171514_(6, 19).m_171480_().m_171488_(1.0F, 2.0F, -1.0F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 4.0F, 0.0F, 0.3054F, 0.0F, 0.0F));

        // The rotation is -0.4363 radians about Y, roughly -25 degrees.
        LeftLeg.m_171599_("LeftLeg_r2", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-2.0F, 2.0F, -2.0F, 3.0F, 2.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false), PartPose.m_171423_(0.0F, 8.0F, 0.0F, 0.0F, -0.4363F, 0.0F));

        // The texture size is 64 by 32, so the UV offsets above must stay within those bounds.
        return LayerDefinition.m_171565_(meshdefinition, 64, 32);
    }

    /**
     * The animation update runs first, and the head angles are written afterward, so the look
     * direction replaces whatever the animation set for the head. The degree-to-radian factor
     * converts, for example, a yaw of 90 into about 1.571. The body's rotation is subtracted
     * because the head is a child of the body. For example, a body pitch of 0.3 and a target pitch
     * of 0.5 leave the head with a local pitch of 0.2, so the head still points where the zombie
     * looks.
     */
    @Override
    public void m_6973_(DecayZombie entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        agency.UpdateAnimation(this, entity, entity);

        // The head follows the look direction unless idling was triggered or the zombie has fallen
        if (!(entity.triggeredIdling || entity.active == ZombieConstants.ACTIVE_FELL)) {
            // Above 4 the head is tilted up a fixed 45 degrees instead of following the pitch.
            boolean isFallFlying = entity.m_21256_() > 4;
            Head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
            if (isFallFlying) {
                Head.f_104203_ = (-(float) Math.PI / 4F);
            } else {
                Head.f_104203_ = headPitch * ((float) Math.PI / 180F);
            }
            Head.f_104203_ -= Body.f_104203_;
            Head.f_104204_ -= Body.f_104204_;
        }
    }

    /**
     * Only the three root parts are drawn. The arms, forearm and head are children of the body and
     * are rendered along with it.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.Body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        this.LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }

    /**
     * Only horizontal speed is checked, as x squared plus z squared. For vx=0.04 and vz=0.03 this
     * gives 0.0016+0.0009=0.0025, which is above 0.002, so the walk animation is chosen. Falling
     * straight down counts as idle.
     */
    private Animation GetAnimation(DecayZombie zombie, AnimationInstance instance, AnimationLayerMask mask) {
        if (!instance.IsPlaying()) return generalIdleAnimation;
        if (zombie.active == ZombieConstants.ACTIVE_FELL) return fell;

        Vec3 vec3 = zombie.m_20184_();
        boolean isWalk = vec3.f_82479_ * vec3.f_82479_ + vec3.f_82481_ * vec3.f_82481_ > 0.002f;
        if (isWalk) return walkAnimation_1;
        return generalIdleAnimation;
    }

    private boolean CheckTriggeredAnimation(Animation animation) {
        return false;
    }


    /**
     * The values are matched by reference to the cached animations. Any other animation gets
     * 0.003.
     */
    private float GetFrameTime(Animation animation) {
        if (animation == generalIdleAnimation) return 0.001f;
        if (animation == walkAnimation_1) return 0.002f;
        if (animation == fell) return 0.0008f;

        return 0.003f;
    }

    /**
     * When the zombie has fallen, any animation lock is released and triggeredIdling is cleared,
     * so the fell animation can take over. In any other state, a locked instance is returned
     * untouched, and the chosen animation is not applied.
     */
    @Override
    public AnimationInstance GetAnimationInstance(AnimationLayerMask mask, DecayZombie zombie) {
        AnimationInstance instance = zombie.GetAnimationInstance(mask);
        Animation animation = null;

        if (zombie.active == ZombieConstants.ACTIVE_FELL) {
            if (instance.IsLockAnimation()) {
                instance.UnLockAnimation();
                zombie.triggeredIdling = false;
            }
        }else{
            if(instance.IsLockAnimation()) return instance;
        }

        animation = GetAnimation(zombie, instance, mask);

        if (instance.GetAnimation() != animation && CheckTriggeredAnimation(animation)) {
            instance.TriggeredAnimation(animation);
            instance.SetFrameTime(GetFrameTime(animation));
            instance.EndSysAnimationInstance();
            instance.Play();
        } else if (instance.GetAnimation() != animation) {
            instance.BindAnimation(animation);
            instance.SetFrameTime(GetFrameTime(animation));
            instance.Play();
        }

        return instance;
    }

    public void LoadAnimation() {
        // The animations come from one JSON resource. CacheAnimations later looks them up by name.
        animationCollection = AnimationLoader.LoadAnimations(new ResourceLocation("llpswzombie", "animations/decay_zombie_animation.json"));
    }

    public void LoadModel() {

    }

    /**
     * One mask covers all seven bones, so each animation layer using it can drive the whole body.
     * These bone names must match the names given to agency.BindBone.
     */
    public void RegisterAnimationLayerMask(AnimationAgency agency) {
        bodyMask = new AnimationLayerMask();
        bodyMask.BindBone("Body");
        bodyMask.BindBone("RightArm");
        bodyMask.BindBone("LeftArm");
        bodyMask.BindBone("LeftForwardArm");
        bodyMask.BindBone("Head");
        bodyMask.BindBone("RightLeg");
        bodyMask.BindBone("LeftLeg");
        agency.RegisterAnimationLayerMask(bodyMask);
    }

    /**
     * A fresh agency is created on each call. The parent links copy the ModelPart hierarchy from
     * the constructor: both arms and the head under Body, and the forearm under the left arm. The
     * legs are roots and get no parent.
     */
    public void BindBoneInAnimationAgency() {
        agency = new AnimationAgency();

        Bone Body = agency.BindBone("Body", this.Body);
        Bone RightArm = agency.BindBone("RightArm", this.RightArm);
        Bone LeftArm = agency.BindBone("LeftArm", this.LeftArm);
        Bone LeftForwardArm = agency.BindBone("LeftForwardArm", this.LeftForwardArm);
        Bone Head = agency.BindBone("Head", this.Head);
        agency.BindBone("RightLeg", this.RightLeg);
        agency.BindBone("LeftLeg", this.LeftLeg);

        RightArm.SetParent(Body);
        LeftArm.SetParent(Body);
        LeftForwardArm.SetParent(LeftArm);
        Head.SetParent(Body);
    }

    /**
     * The fell field is filled from the animation keyed "die_1". A key missing from the collection
     * leaves its field with whatever GetAnimation returns for it.
     */
    public void CacheAnimations() {
        this.generalIdleAnimation = animationCollection.GetAnimation("idle_1");
        this.walkAnimation_1 = animationCollection.GetAnimation("walk_1");
        this.fell = animationCollection.GetAnimation("die_1");
    }

    public AnimationAgency GetAnimationAgency() {
        return agency;
    }

    /**
     * The body's transform is applied before the arm's, because the arms are children of the body.
     */
    @Override
    public void m_6002_(HumanoidArm humanoidArm, PoseStack poseStack) {
        Body.m_104299_(poseStack);

        boolean isRight=humanoidArm==HumanoidArm.RIGHT;
        if(isRight){
            RightArm.m_104299_(poseStack);
        }else{
            // Temporarily shift the forearm so the item sits at its tip, then restore it
            LeftArm.m_104299_(poseStack);
            // The temporary offsets move the forearm pivot from (1, 6, 1) to (0, 0, 1). The
            // restore below must exactly undo these changes. Otherwise the offsets would build up
            // on every call and shift the forearm when it is drawn.
            LeftForwardArm.f_104201_ -= 6.0f;
            LeftForwardArm.f_104200_ -= 1.0f;
            LeftForwardArm.m_104299_(poseStack);
            LeftForwardArm.f_104201_ += 6.0f;
            LeftForwardArm.f_104200_ += 1.0f;
        }
    }
}
