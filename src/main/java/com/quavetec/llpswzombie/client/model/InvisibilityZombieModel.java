/*
 * Builds and animates the client model of the invisibility zombie: a humanoid mesh whose head,
 * torso and arms hang from an Up part while the legs sit at the root, driven by an AnimationAgency
 * with a leg layer and a body layer. The constructor looks up the parts, loads the clips, caches
 * them, binds the parts as bones and registers both masks, in that order. GetAnimationInstance
 * picks a clip per layer from the entity's state and restarts the layer only when the clip
 * changes. m_6973_ runs the agency update and then overrides the head, and rendering uses an alpha
 * set by the client game level.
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
import com.quavetec.llpswzombie.client.data.ClientGameData;
import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.InvisibilityZombie;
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

public class InvisibilityZombieModel<T extends InvisibilityZombie> extends EntityModel<InvisibilityZombie> implements IAnimationEntityModel<InvisibilityZombie>, ArmedModel {

	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("llpswzombie", "invisibility_zombie_location"), "main");

	//region Animation field
	protected AnimationAgency agency;	//Animation Agency for Main Model.
	/**
	 * Clips loaded from the default zombie animation file; CacheAnimations reads every clip field
	 * from it, so it must be set before that call.
	 */
	protected AnimationCollection animationCollection;
	
	/**
	 * Static, yet reassigned on every construction through RegisterAnimationLayerMask; layers are
	 * told apart by reference equality against the values current at the time.
	 */
	protected static AnimationLayerMask legMask;
	protected static AnimationLayerMask bodyMask;
	
	/**
	 * Filled by CacheAnimations and compared by reference in GetAnimation, GetFrameTime and
	 * CheckTriggeredAnimation; the clip bound to an entity's instance is compared against these to
	 * see whether the pick changed.
	 */
	public Animation generalIdleAnimation;
	public Animation walkAnimation_1;
	public Animation walkAnimation_2;
	public Animation walkAnimation_3;
	public Animation fell;
	public Animation bodySwing_1;
	public Animation bodySwing_2;
	public Animation bodySwing_3;
	public Animation triggeredIdle_1;
	public Animation triggeredIdle_2;
	public Animation triggeredIdle_3;
	public Animation generalIdle_1;
	
	//endregion
	
	//region Model field
	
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
	//endregion
	
	public InvisibilityZombieModel(ModelPart root) {
		// Each part is looked up by the name createBodyLayer gave it, from its parent: Head and
		// Body under Up, the arm chains under Body, the legs at the root, so names here must match
		// the mesh.
		this.Up = root.m_171324_("Up");
		this.Head = Up.m_171324_("Head");
		this.Body = Up.m_171324_("Body");
		this.RightArm = Body.m_171324_("RightArm");
		this.RightSmallArm = RightArm.m_171324_("RightSmallArm");
		this.RightHand = RightSmallArm.m_171324_("RightHand");
		this.LeftArm = Body.m_171324_("LeftArm");
		this.LeftSmallArm = LeftArm.m_171324_("LeftSmallArm");
		this.LeftHand = LeftSmallArm.m_171324_("LeftHand");
		this.RightLeg = root.m_171324_("RightLeg");
		this.RightSmallLeg = RightLeg.m_171324_("RightSmallLeg");
		this.LeftLeg = root.m_171324_("LeftLeg");
		this.LeftSmallLeg = LeftLeg.m_171324_("LeftSmallLeg");

		// Order matters: the collection must exist before clips are cached, and
		// BindBoneInAnimationAgency creates the agency that RegisterAnimationLayerMask then
		// receives.
		LoadAnimation();
		CacheAnimations();
		BindBoneInAnimationAgency();
		RegisterAnimationLayerMask(this.agency);
		this.f_102610_ = false;
	}

	//region create model
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Up carries the head, torso and arms and pivots at y 12; the head's -12 offset puts its
		// pivot back at y 0, and the legs hang from the root at y 12, outside Up.
		PartDefinition Up = partdefinition.m_171599_("Up", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

		// Every visible part gets two equal cubes at different texture offsets, the second
		// inflated (0.5 on the head, 0.25 elsewhere) to form an outer shell over the first.
		Up.m_171599_("Head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(0.0F, -12.0F, 0.0F));

		PartDefinition Body = Up.m_171599_("Body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, -12.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 32).m_171488_(-4.0F, -12.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		// Each limb is split into an upper and a lower part hinged 4 units down on the arms and 6
		// on the legs, so clips can bend elbows and knees separately.
		PartDefinition RightArm = Body.m_171599_("RightArm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 54).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-5.0F, -10.0F, 0.0F));

		PartDefinition RightSmallArm = RightArm.m_171599_("RightSmallArm", CubeListBuilder.m_171558_().m_171514_(48, 54).m_171488_(-2.0F, 0.0F, -4.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 54).m_171488_(-2.0F, 0.0F, -4.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-1.0F, 4.0F, 2.0F));

		// The hands hold no cubes; they only mark a point at the end of the forearm.
		RightSmallArm.m_171599_("RightHand", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 4.0F, -4.0F));

		PartDefinition LeftArm = Body.m_171599_("LeftArm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 54).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(5.0F, -10.0F, 0.0F));

		PartDefinition LeftSmallArm = LeftArm.m_171599_("LeftSmallArm", CubeListBuilder.m_171558_().m_171514_(48, 54).m_171488_(-2.0F, 0.0F, -4.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 54).m_171488_(-2.0F, 0.0F, -4.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(1.0F, 4.0F, 2.0F));

		LeftSmallArm.m_171599_("LeftHand", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 4.0F, -4.0F));

		PartDefinition RightLeg = partdefinition.m_171599_("RightLeg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		RightLeg.m_171599_("RightSmallLeg", CubeListBuilder.m_171558_().m_171514_(48, 44).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 32).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(0.0F, 6.0F, -2.0F));

		PartDefinition LeftLeg = partdefinition.m_171599_("LeftLeg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 32).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		LeftLeg.m_171599_("LeftSmallLeg", CubeListBuilder.m_171558_().m_171514_(48, 44).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 32).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(0.0F, 6.0F, -2.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	//endregion


	//region animation.
	
	private boolean CheckTriggeredAnimation(Animation animation) {
		// True for the three body swings and the three triggered idles; for these
		// GetAnimationInstance starts the clip through TriggeredAnimation and ends its sync with
		// the leg layer instead of syncing to it.
		if (animation == bodySwing_1 || animation == bodySwing_2 || animation == bodySwing_3 ||
				animation == triggeredIdle_1 || animation == triggeredIdle_2 || animation == triggeredIdle_3)
			return true;
		return false;
	}
	
	/**
	 * Per-clip value handed to SetFrameTime whenever a layer switches clips; the two first body
	 * swings share 0.005, and any clip not listed falls back to 0.003.
	 */
	private float GetFrameTime(Animation animation) {
		if (animation == generalIdleAnimation)
			return 0.003f;
		if (animation == walkAnimation_1)
			return 0.006f;
		if (animation == walkAnimation_2)
			return 0.0085f;
		if (animation == walkAnimation_3)
			return 0.0045f;
		if (animation == fell)
			return 0.005f;
		if (animation == bodySwing_1 || animation == bodySwing_2)
			return 0.005f;
		if (animation == bodySwing_3)
			return 0.004f;
		if (animation == triggeredIdle_1)
			return 0.002f;
		if (animation == triggeredIdle_2)
			return 0.003f;
		if (animation == triggeredIdle_3)
			return 0.002f;
		if (animation == generalIdle_1)
			return 0.002f;

		return 0.003f;
	}
	
	/**
	 * Chooses the clip for one layer in priority order: a stopped instance gets general idle, the
	 * fell state beats everything else, a swing on the body layer beats movement, then walking,
	 * then idling. It runs for both layers, and on the body layer it may also play a sound and set
	 * entity.triggeredIdling.
	 */
	private Animation GetAnimation(InvisibilityZombie entity, AnimationInstance animationInstance, AnimationLayerMask layerMask) {
		//When the animation under these conditions is not playing, we must play "generalIdleAnimation".
		if (animationInstance.IsPlaying() == false)
			return generalIdleAnimation;

		if(entity.active == ZombieConstants.ACTIVE_FELL)
			return fell;

		if (layerMask == bodyMask && entity.f_20911_ == true) {
			// A draw of 2 picks bodySwing_2, 3 picks bodySwing_3 and any other value bodySwing_1.
			int randomNum = entity.m_217043_().m_216339_(1, 4);
			if (randomNum == 2)
				return bodySwing_2;
			else if (randomNum == 3)
				return bodySwing_3;
			else
				return bodySwing_1;
		}
		
		Vec3 movement = entity.m_20184_();
		// Only horizontal speed counts: x and z squared against 0.002, so 0.05 along x gives
		// 0.0025 and walks, while 0.04 gives 0.0016 and idles; vertical motion is ignored.
		boolean isWalk = (movement.f_82479_ * movement.f_82479_ + movement.f_82481_ * movement.f_82481_) > 0.002f;
		if (isWalk) {
			// An escaping zombie uses walkAnimation_2 on both layers, with no random choice.
			if(entity.active == ZombieConstants.ACTIVE_ESCAPED) {
				return walkAnimation_2;
			}
			// A walk already chosen is kept, so the random pick below happens only when the walk
			// starts and does not flicker on every frame; the body layer keeps the leg layer's walk,
			// since it is synced to the leg instance.
			AnimationInstance gait = layerMask == bodyMask ? entity.GetAnimationInstance(legMask) : animationInstance;
			if (gait.GetAnimation() == walkAnimation_1 || gait.GetAnimation() == walkAnimation_3)
				return gait.GetAnimation();

			//to make animation different.
			int randomNum = entity.m_217043_().m_216339_(1, 3);
			if (randomNum == 1)
				return walkAnimation_1;
			return walkAnimation_3;
		}else {
			//if this is body mask, we can play triggered.
			if (layerMask == bodyMask) {
				// A triggered idle needs a positive interval, which also keeps the modulo off
				// zero, f_19797_ being a multiple of it, and a true random boolean; with an
				// interval of 100 the chance comes only at 100, 200 and so on. Each pick plays its
				// own local sound at the entity's position.
				if(entity.randomIdleInterval > 0 && entity.f_19797_ % entity.randomIdleInterval == 0 &&
						entity.m_217043_().m_188499_()){
					entity.triggeredIdling = true;
					int randomNum = entity.m_217043_().m_216339_(1, 4);
					if (randomNum == 2) {
						ModSounds.PlayLocalSound(entity.m_9236_(), ModSounds.zombies_attack_1.get(), entity.m_5720_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1.0f);
						return triggeredIdle_2;
					}
					else if (randomNum == 3) {
						ModSounds.PlayLocalSound(entity.m_9236_(), ModSounds.zombies_attack_2.get(), entity.m_5720_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1.0f);
						return triggeredIdle_3;
					}
					else {
						ModSounds.PlayLocalSound(entity.m_9236_(), ModSounds.zombies_eat_1.get(), entity.m_5720_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1.0f);
						return triggeredIdle_1;
					}
				}else{
					// Outside a trigger the flag clears; a lazy zombie idles with generalIdle_1 on
					// the body layer while the leg layer stays on general idle.
					entity.triggeredIdling = false;

					if(entity.active == ZombieConstants.ACTIVE_LAZY) {
						return generalIdle_1;
					}
				}
			}
		}

		return generalIdleAnimation;
	}
	
	/**
	 * Returns the entity's own instance for the given layer after making sure it plays the right
	 * clip, or null for a mask that is neither of this model's two.
	 */
	@Override
	public AnimationInstance GetAnimationInstance(AnimationLayerMask layerMask, InvisibilityZombie entity) {
		if (layerMask == legMask) {
			AnimationInstance agencyInstance = entity.GetAnimationInstance(layerMask);
			Animation animation = GetAnimation(entity, agencyInstance, layerMask);
			// Rebinding only on change keeps a running clip from restarting on every call.
			if (agencyInstance.GetAnimation() != animation) {
				agencyInstance.BindAnimation(animation, entity);
				agencyInstance.SetFrameTime(GetFrameTime(animation));
				agencyInstance.Play();
			}
			return agencyInstance;
		}
		
		if (layerMask == bodyMask) {
			AnimationInstance agencyInstance = entity.GetAnimationInstance(layerMask);
			Animation animation = null;

			// The fell state overrides a locked body clip: the lock is dropped so the fell clip
			// can replace it. In any other state a locked instance is returned untouched, so the
			// triggered clip keeps playing.
			if (entity.active == ZombieConstants.ACTIVE_FELL)
			{
				if(agencyInstance.IsLockAnimation())
				{
					//解锁动画
					//Unlock animation
					agencyInstance.UnLockAnimation();
					entity.triggeredIdling = false;
				}

			}
			else if(agencyInstance.IsLockAnimation())
				return agencyInstance;

			// An unlocked body layer runs no triggered idle; GetAnimation sets the flag again if it
			// picks one.
			entity.triggeredIdling = false;
			animation = GetAnimation(entity, agencyInstance, layerMask);

			// A triggered clip runs on its own, apart from the leg layer; any other clip is bound
			// and synced to the leg instance, so the body and legs of a walk stay in step.
			if (agencyInstance.GetAnimation() != animation && CheckTriggeredAnimation(animation)) {
				agencyInstance.TriggeredAnimation(animation);
				agencyInstance.SetFrameTime(GetFrameTime(animation));
				agencyInstance.EndSysAnimationInstance();
				agencyInstance.Play();
			}else if (agencyInstance.GetAnimation() != animation) {
				agencyInstance.BindAnimation(animation);
				agencyInstance.SetFrameTime(GetFrameTime(animation));
				agencyInstance.BeginSysAnimationInstance(entity.GetAnimationInstance(legMask));
				agencyInstance.Play();
			}
			return agencyInstance;
		}
		return null;
	}

	/**
	 * Reads the clip set from the mod's default zombie animation JSON; CacheAnimations must
	 * follow.
	 */
	public void LoadAnimation() {
		this.animationCollection =
				AnimationLoader.LoadAnimations(new ResourceLocation("llpswzombie", "animations/default_zombie_animation.json"));
	}
	
	public void LoadModel() { }
	
	/**
	 * Legs go on one mask and head, Up, Body and the upper and lower arms on the other; the hands
	 * are on neither mask and are not bound as bones.
	 */
	public void RegisterAnimationLayerMask(AnimationAgency agency) {
		this.legMask = new AnimationLayerMask();
		this.bodyMask = new AnimationLayerMask();
		
		this.legMask.BindBone("RightLeg");
		this.legMask.BindBone("RightSmallLeg");
		this.legMask.BindBone("LeftLeg");
		this.legMask.BindBone("LeftSmallLeg");
		this.bodyMask.BindBone("Head");
		this.bodyMask.BindBone("Up");
		this.bodyMask.BindBone("Body");
		this.bodyMask.BindBone("RightArm");
		this.bodyMask.BindBone("RightSmallArm");
		this.bodyMask.BindBone("LeftArm");
		this.bodyMask.BindBone("LeftSmallArm");
		agency.RegisterAnimationLayerMask(this.legMask);
		agency.RegisterAnimationLayerMask(this.bodyMask);
	}
	
	/**
	 * Creates a fresh agency, binds each animated part under the same name the masks use, then
	 * gives the bones the same parent chain as the mesh: head and body under Up, arms under body,
	 * forearms under arms, shins under thighs.
	 */
	public void BindBoneInAnimationAgency() {
		this.agency = new AnimationAgency();
		
		Bone Head = this.agency.BindBone("Head", this.Head);
		Bone Up = this.agency.BindBone("Up", this.Up);
		Bone Body = this.agency.BindBone("Body", this.Body);

		Bone RightArm = this.agency.BindBone("RightArm", this.RightArm);
		Bone RightSmallArm = this.agency.BindBone("RightSmallArm", this.RightSmallArm);
		Bone LeftArm = this.agency.BindBone("LeftArm", this.LeftArm);
		Bone LeftSmallArm = this.agency.BindBone("LeftSmallArm", this.LeftSmallArm);

		Bone RightLeg = this.agency.BindBone("RightLeg", this.RightLeg);
		Bone RightSmallLeg = this.agency.BindBone("RightSmallLeg", this.RightSmallLeg);
		Bone LeftLeg = this.agency.BindBone("LeftLeg", this.LeftLeg);
		Bone LeftSmallLeg = this.agency.BindBone("LeftSmallLeg", this.LeftSmallLeg);

		Head.SetParent(Up);
		Body.SetParent(Up);
		RightSmallLeg.SetParent(RightLeg);
		LeftSmallLeg.SetParent(LeftLeg);
		RightArm.SetParent(Body);
		LeftArm.SetParent(Body);
		RightSmallArm.SetParent(RightArm);
		LeftSmallArm.SetParent(LeftArm);
	}
	
	/**
	 * Names must match the clip names in the animation file; whatever GetAnimation returns for a
	 * name is stored as is.
	 */
	public void CacheAnimations() {
		this.generalIdleAnimation = this.animationCollection.GetAnimation("general_idle");
		this.walkAnimation_1 = this.animationCollection.GetAnimation("walk1");
		this.walkAnimation_2 = this.animationCollection.GetAnimation("walk2");
		this.walkAnimation_3 = this.animationCollection.GetAnimation("walk3");
		this.bodySwing_1 = this.animationCollection.GetAnimation("body_swing1");
		this.bodySwing_2 = this.animationCollection.GetAnimation("body_swing2");
		this.bodySwing_3 = this.animationCollection.GetAnimation("body_swing3");
		this.triggeredIdle_1 = this.animationCollection.GetAnimation("triggered_idle1");
		this.triggeredIdle_2 = this.animationCollection.GetAnimation("triggered_idle2");
		this.triggeredIdle_3 = this.animationCollection.GetAnimation("triggered_idle3");
		this.fell = this.animationCollection.GetAnimation("fell");
		this.generalIdle_1 = this.animationCollection.GetAnimation("general_idle_1");
	}
	
	public AnimationAgency GetAnimationAgency() {
		return this.agency;
	}
	
	/**
	 * The agency poses the bones first, then the head angles are overwritten, so the head follows
	 * the look direction on top of the body clip.
	 */
	@Override
	public void m_6973_(InvisibilityZombie entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		this.agency.UpdateAnimation(this, entity, entity);

		// check in this.triggeredIdling makes this zombie never rotate it's head at moment.
		if (!entity.triggeredIdling && entity.active != ZombieConstants.ACTIVE_FELL) {
			boolean isFallFlying = entity.m_21256_() > 4;

			// Degrees to radians: a yaw of 90 becomes about 1.571.
			this.Head.f_104204_ = netHeadYaw * ((float) Math.PI / 180);
			// Above 4, pitch is pinned to -0.7853982 rad, a fixed 45 degree tilt, and headPitch is
			// ignored.
			if (isFallFlying)
				this.Head.f_104203_ = -0.7853982F;
			else
				this.Head.f_104203_ = headPitch * ((float) Math.PI / 180);

			// Head is a child of Up, so remove Up's rotation from it.
			this.Head.f_104203_ -= Up.f_104203_;
			this.Head.f_104204_ -= Up.f_104204_;
		}
	}

	/**
	 * Alpha for the see-through body: 0.2 during a zombie tide, otherwise by level, with levels up
	 * to 2 giving 0.5, 3 and 4 giving 0.3 and anything higher 0.2.
	 */
	private float GetAlphaByGrade(){
		if(ClientGameData._isZombieTide)
			return 0.2f;

		if(ClientGameData.level <= 2)
			return 0.5F;
		else if(ClientGameData.level <= 4)
			return 0.3F;
		else
			return 0.2F;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float r, float g, float b, float a) {
		// The caller's alpha is discarded and replaced by the level-based value; the colour
		// channels pass through unchanged.
		a = GetAlphaByGrade();
		// Up and both legs are the mesh roots, so these three calls draw every part.
		this.Up.m_104306_(poseStack, consumer, packedLight, packedOverlay, r, g, b, a);
		this.RightLeg.m_104306_(poseStack, consumer, packedLight, packedOverlay, r, g, b, a);
		this.LeftLeg.m_104306_(poseStack, consumer, packedLight, packedOverlay, r, g, b, a);
	}

	/**
	 * Walks the pose stack down the part chain to the chosen forearm (Up, Body, upper arm,
	 * forearm) so a held item follows the arm.
	 */
	@Override
	public void m_6002_(HumanoidArm arm, PoseStack poseStack) {
		this.Up.m_104299_(poseStack);
		this.Body.m_104299_(poseStack);

		boolean isRight = arm == HumanoidArm.RIGHT;

		if (isRight) {
			this.RightArm.m_104299_(poseStack);
			// The forearm pivot is shifted by -6 on y and 1 on x, mirrored for the left arm, only
			// for this transform and restored right after, so the item is placed further along the
			// forearm while the part keeps its pose for rendering.
			this.RightSmallArm.f_104201_ += -6.0F;
			this.RightSmallArm.f_104200_ += 1.0F;
			RightSmallArm.m_104299_(poseStack);
			this.RightSmallArm.f_104201_ += 6.0F;
			this.RightSmallArm.f_104200_ += -1.0F;
		}else {
			this.LeftArm.m_104299_(poseStack);
			this.LeftSmallArm.f_104201_ += -6.0F;
			this.LeftSmallArm.f_104200_ += -1.0F;
			LeftSmallArm.m_104299_(poseStack);
			this.LeftSmallArm.f_104201_ += 6.0F;
			this.LeftSmallArm.f_104200_ += 1.0F;
		}
	}
	//endregion
}
