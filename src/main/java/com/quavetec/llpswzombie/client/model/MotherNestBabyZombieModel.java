/*
 * Client model for the mother-nest baby zombie. It builds the part tree, drives the parts through
 * an animation agency and follows the look direction with the head. The constructor resolves named
 * parts from the root, then has to run its setup calls in order. LoadAnimation fills
 * animationCollection before CacheAnimations reads it, and BindBoneInAnimationAgency creates
 * agency before RegisterAnimationLayerMask registers a mask on it. Each frame m_6973_ updates the
 * agency and, unless the entity is in a triggered idle, overwrites the head rotation.
 * GetAnimationInstance picks the animation per mask and writes triggeredIdling back onto the
 * entity, which m_6973_ then reads.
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
import com.quavetec.llpswzombie.client.ModSounds;
import com.quavetec.llpswzombie.entity.entities.MotherNestBabyZombie;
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

public class MotherNestBabyZombieModel<T extends MotherNestBabyZombie> extends EntityModel<MotherNestBabyZombie> implements IAnimationEntityModel<MotherNestBabyZombie>, ArmedModel {
	/**
	 * Created in BindBoneInAnimationAgency; it stays null until the constructor reaches that call.
	 */
	protected AnimationAgency agency;
	protected AnimationCollection animationCollection;

	/**
	 * Static, so every new model instance replaces the mask left by the previous one.
	 */
	protected static AnimationLayerMask bodyMask;

	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("llpswzombie", "mother_nest_baby_zombie_location"), "main");
	/**
	 * These four are looked up by name in CacheAnimations. GetAnimation and GetFrameTime compare
	 * them by reference.
	 */
	public Animation generalIdleAnimation;
	public Animation hurtAnimation;
	public Animation triggerIdleAnimation1;
	public Animation triggerIdleAnimation2;

	public final ModelPart Up;
	public final ModelPart Head;
	private final ModelPart Body;
	private final ModelPart RightArm;
	private final ModelPart RightSmallArm;
	private final ModelPart RightHand;
	private final ModelPart LeftArm;
	private final ModelPart LeftSmallArm;
	private final ModelPart LeftHand;
	private final ModelPart RightLeg;
	private final ModelPart RightSmallLeg;
	private final ModelPart LeftLeg;
	private final ModelPart LeftSmallLeg;

	public MotherNestBabyZombieModel(ModelPart root) {
		this.Up = root.m_171324_("Up");
		this.Head = this.Up.m_171324_("Head");
		this.Body = this.Up.m_171324_("Body");
		this.RightArm = this.Body.m_171324_("RightArm");
		this.RightSmallArm = this.RightArm.m_171324_("RightSmallArm");
		this.RightHand = this.RightSmallArm.m_171324_("RightHand");
		this.LeftArm = this.Body.m_171324_("LeftArm");
		this.LeftSmallArm = this.LeftArm.m_171324_("LeftSmallArm");
		this.LeftHand = this.LeftSmallArm.m_171324_("LeftHand");
		this.RightLeg = root.m_171324_("RightLeg");
		this.RightSmallLeg = this.RightLeg.m_171324_("RightSmallLeg");
		this.LeftLeg = root.m_171324_("LeftLeg");
		this.LeftSmallLeg = this.LeftLeg.m_171324_("LeftSmallLeg");

		// LoadAnimation fills animationCollection, and CacheAnimations reads from it, so these two
		// calls cannot be swapped.
		this.LoadAnimation();

		this.CacheAnimations();

		this.BindBoneInAnimationAgency();

		// Takes the agency that BindBoneInAnimationAgency just created, so it has to come after
		// that call.
		this.RegisterAnimationLayerMask(agency);

		this.f_102610_ = false;
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Up is the torso pivot that carries Head and Body, which carries both arms. The legs hang
		// from the root instead, so rotating Up moves the upper body without the legs.
		PartDefinition Up = partdefinition.m_171599_("Up", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -17.0F, 0.0F));

		// Every visible part gets two cubes of the same size. The second one uses its own texture
		// offset and a positive CubeDeformation (0.5 here, 0.25 elsewhere), so it sits slightly
		// larger over the first.
		Up.m_171599_("Head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-14.0F, -32.0F, -15.0F, 32.0F, 32.0F, 32.0F, new CubeDeformation(0.0F))
				.m_171514_(128, 0).m_171488_(-14.0F, -32.0F, -15.0F, 32.0F, 32.0F, 32.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(-2.0F, -30.0F, -1.0F));

		PartDefinition Body = Up.m_171599_("Body", CubeListBuilder.m_171558_().m_171514_(0, 65).m_171488_(-13.0F, -30.0F, -9.0F, 26.0F, 31.0F, 18.0F, new CubeDeformation(0.0F))
				.m_171514_(88, 63).m_171488_(-13.0F, -30.0F, -9.0F, 26.0F, 31.0F, 18.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition RightArm = Body.m_171599_("RightArm", CubeListBuilder.m_171558_().m_171514_(177, 65).m_171488_(-10.3333F, -2.6667F, -6.0F, 11.0F, 17.0F, 12.0F, new CubeDeformation(0.0F))
				.m_171514_(176, 94).m_171488_(-10.3333F, -2.6667F, -6.0F, 11.0F, 17.0F, 12.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-13.6667F, -27.3333F, 0.0F));

		PartDefinition RightSmallArm = RightArm.m_171599_("RightSmallArm", CubeListBuilder.m_171558_().m_171514_(0, 115).m_171488_(-5.3333F, -0.3333F, -12.3333F, 11.0F, 17.0F, 12.0F, new CubeDeformation(0.0F))
				.m_171514_(46, 115).m_171488_(-5.3333F, -0.3333F, -12.3333F, 11.0F, 17.0F, 12.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-5.0F, 14.6667F, 6.3333F));

		// RightHand and LeftHand have no cubes, only a pose, so they draw nothing.
		RightSmallArm.m_171599_("RightHand", CubeListBuilder.m_171558_(), PartPose.m_171419_(23.6667F, 49.6667F, -8.3333F));

		PartDefinition LeftArm = Body.m_171599_("LeftArm", CubeListBuilder.m_171558_().m_171514_(177, 64).m_171488_(-0.3333F, -2.6667F, -6.0F, 11.0F, 17.0F, 12.0F, new CubeDeformation(0.0F))
				.m_171514_(176, 94).m_171488_(-0.3333F, -2.6667F, -6.0F, 11.0F, 17.0F, 12.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(13.3333F, -27.3333F, 0.0F));

		PartDefinition LeftSmallArm = LeftArm.m_171599_("LeftSmallArm", CubeListBuilder.m_171558_().m_171514_(0, 115).m_171488_(-4.3333F, -0.3333F, -12.3333F, 11.0F, 17.0F, 12.0F, new CubeDeformation(0.0F))
				.m_171514_(46, 115).m_171488_(-4.3333F, -0.3333F, -12.3333F, 11.0F, 17.0F, 12.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(4.0F, 14.6667F, 6.3333F));

		LeftSmallArm.m_171599_("LeftHand", CubeListBuilder.m_171558_(), PartPose.m_171419_(23.6667F, 49.6667F, -8.3333F));

		PartDefinition RightLeg = partdefinition
				.m_171599_("RightLeg", CubeListBuilder.m_171558_().m_171514_(0, 145).m_171488_(-5.0F, 0.0F, -7.0F, 13.0F, 20.0F, 13.0F, new CubeDeformation(0.0F)).m_171514_(52, 144).m_171488_(-5.0F, 0.0F, -7.0F, 13.0F, 20.0F, 13.0F, new CubeDeformation(0.25F)),
						PartPose.m_171419_(-7.9F, -16.0F, 0.0F));

		RightLeg.m_171599_("RightSmallLeg",
				CubeListBuilder.m_171558_().m_171514_(93, 113).m_171488_(-5.0F, 0.0F, 0.0F, 13.0F, 20.0F, 13.0F, new CubeDeformation(0.0F)).m_171514_(104, 146).m_171488_(-5.0F, 0.0F, 0.0F, 13.0F, 20.0F, 13.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(0.0F, 20.0F, -7.0F));

		PartDefinition LeftLeg = partdefinition
				.m_171599_("LeftLeg", CubeListBuilder.m_171558_().m_171514_(0, 145).m_171488_(-8.0F, 0.0F, -7.0F, 13.0F, 20.0F, 13.0F, new CubeDeformation(0.0F)).m_171514_(52, 145).m_171488_(-7.0F, 0.0F, -7.0F, 12.0F, 20.0F, 13.0F, new CubeDeformation(0.25F)),
						PartPose.m_171419_(8.1F, -16.0F, 0.0F));

		LeftLeg.m_171599_("LeftSmallLeg",
				CubeListBuilder.m_171558_().m_171514_(92, 113).m_171488_(-8.0F, 0.0F, 0.0F, 13.0F, 20.0F, 13.0F, new CubeDeformation(0.0F)).m_171514_(105, 146).m_171488_(-7.0F, 0.0F, 0.0F, 12.0F, 20.0F, 13.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(0.0F, 20.0F, -7.0F));

		// 256 by 256 is the texture size that all the texture offsets above index into.
		return LayerDefinition.m_171565_(meshdefinition, 256, 256);
	}

	/**
	 * Returns true only for the hurt animation and the two trigger idles, compared by reference.
	 * GetAnimationInstance starts these through TriggeredAnimation rather than BindAnimation.
	 */
	private boolean CheckTriggeredAnimation(Animation animation){
		if(animation == this.hurtAnimation || animation == this.triggerIdleAnimation1 || animation == this.triggerIdleAnimation2){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * Frame time per animation: idle 0.5/1000 = 0.0005, hurt 0.0015, each trigger idle 0.001. Any
	 * other animation, including null, gets 0.003.
	 */
	private float GetFrameTime(Animation animation){
		if(animation == this.generalIdleAnimation){
			return 0.5F/1000;
		} else if(animation == this.hurtAnimation){
			return 1.5F/1000;
		} else if(animation == this.triggerIdleAnimation1){
			return 1.0F/1000;
		} else if(animation == this.triggerIdleAnimation2){
			return 1.0F/1000;
		} else {
			return 3.0F/1000;
		}
	}

	/**
	 * Chooses the animation by priority and writes triggeredIdling on the entity as a side effect.
	 * The hurt request comes first, then a random trigger idle, otherwise the general idle, which
	 * also clears triggeredIdling.
	 */
	private Animation GetAnimation(MotherNestBabyZombie entity, AnimationInstance animationInstance, AnimationLayerMask mask) {
		if(entity.clientPlayHurtAnimation) {
			entity.triggeredIdling = true;
			// The flag is consumed here, so one hurt request gives the hurt animation on one call
			// only.
			entity.clientPlayHurtAnimation = false;
			return this.hurtAnimation;
		} else if (entity.randomIdleInterval > 0 && entity.f_19797_ % entity.randomIdleInterval == 0 && entity.m_217043_().m_188499_()) {
			entity.triggeredIdling = true;

			int randomNum = entity.m_217043_().m_216339_(1, 3);
			// A randomNum of 2 picks trigger idle 1 with the idle_1 sound. Every other value picks
			// trigger idle 2 with the idle_3 sound.
			if(randomNum == 2) {
				ModSounds.PlayLocalSound(entity.m_9236_(), ModSounds.zombie_baby_idle_1.get(), entity.m_5720_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1.0f);
				return this.triggerIdleAnimation1;
			}else {
				ModSounds.PlayLocalSound(entity.m_9236_(), ModSounds.zombie_baby_idle_3.get(), entity.m_5720_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1.0f);
				return this.triggerIdleAnimation2; 
			}
		}else {
			entity.triggeredIdling = false;
			return this.generalIdleAnimation;
		}
	}

	@Override
	public AnimationInstance GetAnimationInstance(AnimationLayerMask mask, MotherNestBabyZombie entity) {
		AnimationInstance instance = entity.GetAnimationInstance(mask);
		Animation animation = null;

		// 如果当前状态锁定动画，使用已有Instance
		if (instance.IsLockAnimation()) {
			return instance;
		}

		// GetAnimation runs only when the instance is not locked, so a locked instance keeps a
		// pending hurt flag until it unlocks.
		animation = GetAnimation(entity, instance, mask);

		// A new animation that counts as triggered starts through TriggeredAnimation. A new
		// animation of any other kind is rebound normally.
		if(instance.GetAnimation() != animation && this.CheckTriggeredAnimation(animation)){
			instance.TriggeredAnimation(animation);
			instance.SetFrameTime(GetFrameTime(animation));
			instance.Play();
		}else if (instance.GetAnimation() != animation) {
			instance.BindAnimation(animation);
			instance.SetFrameTime(GetFrameTime(animation));
			instance.Play();
		} else if (!instance.IsPlaying()) {
			animation = this.generalIdleAnimation ;
			
			instance.BindAnimation(animation);
			instance.SetFrameTime(GetFrameTime(animation));
			instance.Play();
		}

		return instance;
	}

	@Override
	public void LoadAnimation() {
		this.animationCollection = AnimationLoader.LoadAnimations(new ResourceLocation("llpswzombie", "animations/mother_nest_baby_zombie.animation.json"));
	}

	@Override
	public void LoadModel() {

	}

	@Override
	public void RegisterAnimationLayerMask(AnimationAgency agency) {
		// The mask covers the ten animated bones. Up, RightHand and LeftHand are not bound to the
		// agency and are left out.
		bodyMask = new AnimationLayerMask();
		bodyMask.BindBone("RightLeg");
		bodyMask.BindBone("RightSmallLeg");
		bodyMask.BindBone("LeftLeg");
		bodyMask.BindBone("LeftSmallLeg");
		bodyMask.BindBone("Head");
		bodyMask.BindBone("Body");
		bodyMask.BindBone("RightArm");
		bodyMask.BindBone("RightSmallArm");
		bodyMask.BindBone("LeftArm");
		bodyMask.BindBone("LeftSmallArm");

		agency.RegisterAnimationLayerMask(bodyMask);
	}

	@Override
	public void BindBoneInAnimationAgency() {
		agency = new AnimationAgency();
		agency.BindBone("Head", this.Head);
		Bone bodyBone = agency.BindBone("Body", this.Body);
		Bone rightArmBone = agency.BindBone("RightArm", this.RightArm);
		Bone rightSmallArmBone = agency.BindBone("RightSmallArm", this.RightSmallArm);
		Bone leftArmBone = agency.BindBone("LeftArm", this.LeftArm);
		Bone leftSmallArmBone = agency.BindBone("LeftSmallArm", this.LeftSmallArm);
		Bone rightLegBone = agency.BindBone("RightLeg", this.RightLeg);
		Bone rightSmallLegBone = agency.BindBone("RightSmallLeg", this.RightSmallLeg);
		Bone leftLegBone = agency.BindBone("LeftLeg", this.LeftLeg);
		Bone leftSmallLegBone = agency.BindBone("LeftSmallLeg", this.LeftSmallLeg);

		// These parent links mirror the part tree built in createBodyLayer. Body has no parent set
		// here even though it is a child of Up.
		rightSmallLegBone.SetParent(rightLegBone);
		leftSmallLegBone.SetParent(leftLegBone);

		rightArmBone.SetParent(bodyBone);
		leftArmBone.SetParent(bodyBone);

		rightSmallArmBone.SetParent(rightArmBone);
		leftSmallArmBone.SetParent(leftArmBone);
	}

	@Override
	public void CacheAnimations() {
		this.generalIdleAnimation = this.animationCollection.GetAnimation("idle");
		this.hurtAnimation = this.animationCollection.GetAnimation("hurt");
		this.triggerIdleAnimation1 = this.animationCollection.GetAnimation("trigger_idle_1");
		this.triggerIdleAnimation2 = this.animationCollection.GetAnimation("trigger_idle_2");
	}

	@Override
	public AnimationAgency GetAnimationAgency() {
		return agency;
	}

	@Override
	public void m_6973_(MotherNestBabyZombie entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// The agency updates first, so Up already holds this frame's animated rotation before the
		// head values below are set and corrected against it.
		agency.UpdateAnimation(this, entity, entity);
		// During a hurt or trigger idle, the head keeps whatever the animation gave it.
		if(entity.triggeredIdling != true){
			// When m_21256_ is above 4, pitch is fixed at -PI/4, or -45 degrees, instead of
			// following headPitch.
			boolean isFallFlying = entity.m_21256_() > 4;
			// Degrees become radians: a netHeadYaw of 90 gives about 1.5708.
			this.Head.f_104204_ = netHeadYaw * ((float)Math.PI / 180f);
			if (isFallFlying) {
				this.Head.f_104203_ = (-(float)Math.PI / 4f);
			} else {
				this.Head.f_104203_ = headPitch * ((float)Math.PI / 180f);
			}

			// Head is a child of Up, so Up's rotation is subtracted to keep the head at the target
			// angle. For example, a yaw of 1.5708 with Up yawed 0.2 leaves 1.3708 on the head.
			this.Head.f_104203_ -= this.Up.f_104203_;
			this.Head.f_104204_ -= this.Up.f_104204_;
		}
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Up draws Head, Body and the arms with it. The legs are children of the root, so each one
		// is drawn separately.
		this.Up.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		this.RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		this.LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void m_6002_(HumanoidArm humanArm, PoseStack poseStack) {
		// Applies transforms down the chain Up, Body, upper arm, forearm, with no hand part
		// included.
		this.Up.m_104299_(poseStack);
		this.Body.m_104299_(poseStack);
		boolean isRight = humanArm == HumanoidArm.RIGHT;
		
		// Shift the forearm pivot only while applying its transform, then restore it
		if (isRight) {
			this.RightArm.m_104299_(poseStack);
			// The right forearm shifts f_104200_ by +1 and the left by -1. Each shift is undone
			// right after its transform call, so later rendering sees the original pivot.
			this.RightSmallArm.f_104201_ -= 6.0f;
			this.RightSmallArm.f_104200_ += 1.0f;
			this.RightSmallArm.m_104299_(poseStack);
			this.RightSmallArm.f_104201_ += 6.0f;
			this.RightSmallArm.f_104200_ -= 1.0f;
		} else {
			this.LeftArm.m_104299_(poseStack);
			this.LeftSmallArm.f_104201_ -= 6.0f;
			this.LeftSmallArm.f_104200_ -= 1.0f;
			this.LeftSmallArm.m_104299_(poseStack);
			this.LeftSmallArm.f_104201_ += 6.0f;
			this.LeftSmallArm.f_104200_ += 1.0f;
		}
	}
}
