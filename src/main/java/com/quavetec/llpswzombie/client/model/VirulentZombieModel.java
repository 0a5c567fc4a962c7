/*
 * Builds and animates a client-side model for the virulent zombie. The model is split into an
 * upper tree (Up, with head, body and two-piece arms) and two two-piece legs. The constructor
 * loads an animation collection, caches named clips, binds each part as a Bone in an
 * AnimationAgency, and registers two layer masks, one for the legs and one for the upper body.
 * Each pose update asks the agency to animate. The agency calls back into GetAnimationInstance
 * once per mask, which picks a clip from the entity's state and rebinds that layer only when the
 * clip changes. The head is then aimed on top of the animated pose.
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
import com.quavetec.llpswzombie.entity.ZombieConstants;
import com.quavetec.llpswzombie.entity.entities.VirulentZombie;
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

/**
 * Each mask layer is driven separately, so the legs can walk while the upper body plays a swing or
 * triggered idle.
 */
public class VirulentZombieModel<T extends VirulentZombie> extends EntityModel<VirulentZombie> implements
		IAnimationEntityModel<VirulentZombie>, ArmedModel {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
			new ResourceLocation("llpswzombie", "virulent_zombie_location"), "main");
	/**
	 * Created in BindBoneInAnimationAgency; it holds the Bone for each part and the registered
	 * masks.
	 */
	protected AnimationAgency agency;
	protected AnimationCollection animationCollection;
	
	/**
	 * Static, so these are shared by every instance and replaced each time a model is constructed.
	 * GetAnimationInstance tells layers apart by comparing against them by reference.
	 */
	protected static AnimationLayerMask legMask;
	protected static AnimationLayerMask bodyMask;
	
	/**
	 * Each clip is filled from the collection in CacheAnimations. GetAnimation, GetFrameTime and
	 * CheckTriggeredAnimation compare clips by reference against these fields.
	 */
	public Animation generalIdleAnimation;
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

	/**
	 * Looks up the named child parts. The names must match those created in createBodyLayer.
	 */
	public VirulentZombieModel(ModelPart root) {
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
		
		// The order matters: the collection must exist before CacheAnimations reads from it, and
		// the agency must exist before RegisterAnimationLayerMask registers masks on it.
		LoadAnimation();
		
		CacheAnimations();		
		BindBoneInAnimationAgency();
		RegisterAnimationLayerMask(agency);
		
		f_102610_ = false;	
	}

	/**
	 * Every limb gets two overlapping boxes: a base box, and an outer box inflated by 0.5 on the
	 * head or 0.25 elsewhere, each at its own texture offset on the 64x64 sheet.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		PartDefinition Up = partdefinition.m_171599_("Up", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 12.0F, 0.0F));

		// Up's pivot is at 12 and Head's offset is -12, so the head pivot sits at 0. The torso box
		// spans -12 to 0 under Up, so it ends at 12, where the legs pivot.
		Up.m_171599_("Head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F,
				-4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F)).m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F,
						8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F)),
				PartPose.m_171419_(0.0F, -12.0F, 0.0F));

		PartDefinition Body = Up.m_171599_("Body",
				CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, -12.0F, -2.0F, 8.0F, 12.0F, 4.0F,
						new CubeDeformation(0.0F)).m_171514_(16, 32).m_171488_(-4.0F, -12.0F, -2.0F, 8.0F, 12.0F, 4.0F,
								new CubeDeformation(0.25F)),
				PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition RightArm = Body.m_171599_("RightArm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(
				-3.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(0, 54).m_171488_(-3.0F,
						-2.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)),
				PartPose.m_171419_(-5.0F, -10.0F, 0.0F));

		// The forearm is offset 2 forward and its box spans -4 to 0, so it lines up with the upper
		// arm's -2 to 2 depth. It hangs 4 below the arm pivot, at the end of the upper arm's box,
		// which runs from -2 to 4.
		PartDefinition RightSmallArm = RightArm
				.m_171599_("RightSmallArm",
						CubeListBuilder.m_171558_().m_171514_(48, 54).m_171488_(-2.0F, 0.0F, -4.0F, 4.0F, 6.0F, 4.0F,
								new CubeDeformation(0.0F)).m_171514_(0, 54).m_171488_(-2.0F, 0.0F, -4.0F, 4.0F, 6.0F,
										4.0F, new CubeDeformation(0.25F)),
						PartPose.m_171419_(-1.0F, 4.0F, 2.0F));

		// The hand is an empty part at the far end of the forearm. It is neither bound in the
		// agency nor masked, so it only follows its parent.
		RightSmallArm.m_171599_("RightHand", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 4.0F, -4.0F));

		PartDefinition LeftArm = Body
				.m_171599_("LeftArm",
						CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F,
								new CubeDeformation(0.0F)).m_171514_(0, 54).m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 6.0F,
										4.0F, new CubeDeformation(0.25F)),
						PartPose.m_171419_(5.0F, -10.0F, 0.0F));

		PartDefinition LeftSmallArm = LeftArm
				.m_171599_("LeftSmallArm",
						CubeListBuilder.m_171558_().m_171514_(48, 54).m_171488_(-2.0F, 0.0F, -4.0F, 4.0F, 6.0F, 4.0F,
								new CubeDeformation(0.0F)).m_171514_(0, 54).m_171488_(-2.0F, 0.0F, -4.0F, 4.0F, 6.0F,
										4.0F, new CubeDeformation(0.25F)),
						PartPose.m_171419_(1.0F, 4.0F, 2.0F));

		LeftSmallArm.m_171599_("LeftHand", CubeListBuilder.m_171558_(),
				PartPose.m_171419_(0.0F, 4.0F, -4.0F));

		PartDefinition RightLeg = partdefinition.m_171599_("RightLeg", CubeListBuilder.m_171558_().m_171514_(0, 16)
				.m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(0, 32).m_171488_(
						-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)),
				PartPose.m_171419_(-1.9F, 12.0F, 0.0F));

		// The shin is offset -2 with a box spanning 0 to 4, so it lands at -2 to 2 like the thigh.
		// Six units of thigh plus six of shin give the 12-unit leg.
		RightLeg
				.m_171599_("RightSmallLeg",
						CubeListBuilder.m_171558_().m_171514_(48, 44).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 6.0F, 4.0F,
								new CubeDeformation(0.0F)).m_171514_(0, 32).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 6.0F,
										4.0F, new CubeDeformation(0.25F)),
						PartPose.m_171419_(0.0F, 6.0F, -2.0F));

		PartDefinition LeftLeg = partdefinition.m_171599_("LeftLeg", CubeListBuilder.m_171558_().m_171514_(0, 16)
				.m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F)).m_171514_(0, 32).m_171488_(
						-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)),
				PartPose.m_171419_(1.9F, 12.0F, 0.0F));

		LeftLeg
				.m_171599_("LeftSmallLeg",
						CubeListBuilder.m_171558_().m_171514_(48, 44).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 6.0F, 4.0F,
								new CubeDeformation(0.0F)).m_171514_(0, 32).m_171488_(-2.0F, 0.0F, 0.0F, 4.0F, 6.0F,
										4.0F, new CubeDeformation(0.25F)),
						PartPose.m_171419_(0.0F, 6.0F, -2.0F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}
	
	/**
	 * True for the three body swings and the three triggered idles. These are started through
	 * TriggeredAnimation rather than BindAnimation.
	 */
	private boolean CheckTriggeredAnimation(Animation ani) {
		if(ani == bodySwing_1 || ani == bodySwing_2 || ani == bodySwing_3 || ani == triggeredIdle_1
				|| ani == triggeredIdle_2 || ani == triggeredIdle_3)
			return true;
		return false;
	}
	
	/**
	 * Gives the value passed to SetFrameTime for each cached clip. Any clip not listed falls back
	 * to 0.003.
	 */
	private float GetFrameTime(Animation animation) {
		if(animation == generalIdleAnimation)
			return 0.003f;
		if(animation == walkAnimation_2)
			return 0.0085f;
		if(animation == walkAnimation_3)
			return 0.0045f;
		if(animation == fell)
			return 0.005f;
		if(animation == bodySwing_1 || animation == bodySwing_2)
			return 0.005f;
		if(animation == bodySwing_3)
			return 0.004f;
		if(animation == triggeredIdle_1)
			return 0.002f;
		if(animation == triggeredIdle_2)
			return 0.003f;
		if(animation == triggeredIdle_3)
			return 0.002f;
		if(animation == generalIdle_1)
			return 0.002f;
		
		return 0.003f;
	}
	
	/**
	 * The checks run in priority order: a stopped instance first, then falling, then attacking,
	 * then movement, then idle. The method has side effects: it sets triggeredIdling and can play
	 * a sound, so it must be called only when a clip is really being chosen.
	 */
	private Animation GetAnimation(VirulentZombie entity, AnimationInstance instance, AnimationLayerMask mask) {
		if(!instance.IsPlaying())
			return generalIdleAnimation;
		
		if(entity.active == ZombieConstants.ACTIVE_FELL)
			return fell;
		
		// Both attack branches apply only to the body layer, so the legs keep walking or idling
		// during a swing.
		if(mask == bodyMask && entity.f_20911_ && entity.m_5912_()) {
			return bodySwing_3;
		}else if(mask == bodyMask && entity.f_20911_) {
			// A draw of 2 picks bodySwing_2 and 3 picks bodySwing_3. Any other value, including 1,
			// falls through to bodySwing_1.
			int randomNum = entity.m_217043_().m_216339_(1, 4);
			if(randomNum == 2)
				return bodySwing_2;
			else if(randomNum == 3)
				return bodySwing_3;
			return bodySwing_1;
		}
		
		Vec3 movement = entity.m_20184_();
		// Only the horizontal parts of the movement vector count, so vertical speed never starts a
		// walk. For example, 0.03 on one axis gives 0.0009, which walks. A value of 0.02 gives
		// 0.0004, which stays below the threshold.
		boolean isWalk = movement.f_82479_ * movement.f_82479_ + movement.f_82481_ * movement.f_82481_ > 5.000000237487257E-4D;
		if(isWalk) {
			// Outside the escaped state, both remaining branches yield walkAnimation_3.
			if(entity.active == ZombieConstants.ACTIVE_ESCAPED)
				return walkAnimation_2;
			else if(instance.GetAnimation() != walkAnimation_3)
				return walkAnimation_3;
			else
				return instance.GetAnimation();
		}else if(mask == bodyMask) {
			// Occasionally play a random triggered idle with its sound
			if(entity.randomIdleInterval > 0 && entity.f_19797_ % entity.randomIdleInterval == 0
					&& entity.m_217043_().m_188499_()) {
				entity.triggeredIdling = true;
				int randomNum = entity.m_217043_().m_216339_(1, 4);
				if(randomNum == 2) {
					ModSounds.PlayLocalSound(entity.m_9236_(), ModSounds.zombies_attack_1.get(), entity.m_5720_(), 
							entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1f);
					return triggeredIdle_2;
				}
				else if(randomNum == 3) {
					ModSounds.PlayLocalSound(entity.m_9236_(), ModSounds.zombies_attack_2.get(), entity.m_5720_(), 
							entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1f);
					return triggeredIdle_3;
				}
				ModSounds.PlayLocalSound(entity.m_9236_(), ModSounds.zombies_eat_1.get(), entity.m_5720_(), 
						entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1f);
				return triggeredIdle_1;
			}else {
				entity.triggeredIdling = false;
				
				if(entity.active == ZombieConstants.ACTIVE_LAZY)
					return generalIdle_1;
			}
		}
		// The leg layer ends here whenever it is not walking.
		return generalIdleAnimation;
	}
	
	/**
	 * Returns null for any mask other than the two registered ones.
	 */
	@Override
	public AnimationInstance GetAnimationInstance(AnimationLayerMask mask, VirulentZombie entity) {
		if(mask == legMask) {
			AnimationInstance instance = entity.GetAnimationInstance(mask);
			
			Animation animation = this.GetAnimation(entity, instance, mask);
			// The clip is rebound only when it differs from the current one, so a clip that is
			// already running is not restarted on each update.
			if(instance.GetAnimation() != animation) {
				instance.BindAnimation(animation, entity);
				instance.SetFrameTime(GetFrameTime(animation));
				instance.Play();
			}	
			return instance;
		}else if(mask == bodyMask){
			AnimationInstance instance = entity.GetAnimationInstance(mask);			
			Animation animation = null;
			
			// Falling overrides a locked animation; otherwise a locked animation keeps playing
			if(entity.active == ZombieConstants.ACTIVE_FELL)
				if(instance.IsLockAnimation()) {
					instance.UnLockAnimation();
					entity.triggeredIdling = false;
				}else {}
			else
				if(instance.IsLockAnimation())
					return instance;
				
			// An unlocked body layer runs no triggered idle; GetAnimation sets the flag again if it
			// picks one.
			entity.triggeredIdling = false;
			// For the body layer, this call is reached only when the instance is unlocked or has
			// just been unlocked by a fall.
			animation = this.GetAnimation(entity, instance, mask);
			
			// Triggered clips end the tie to the leg layer. Ordinary clips start that tie again by
			// passing the leg instance to BeginSysAnimationInstance.
			if(instance.GetAnimation() != animation && CheckTriggeredAnimation(animation)) {
				instance.TriggeredAnimation(animation);
				instance.SetFrameTime(GetFrameTime(animation));
				instance.EndSysAnimationInstance();
				instance.Play();
			}else if(instance.GetAnimation() != animation) {			
				instance.BindAnimation(animation);
				instance.SetFrameTime(GetFrameTime(animation));
				
				AnimationInstance legInstance = entity.GetAnimationInstance(legMask);
				instance.BeginSysAnimationInstance(legInstance);
				
				instance.Play();
			}			
			
			return instance;
		}
		
		return null;
	}

	@Override
	public void LoadAnimation() {
		// Every model instance reloads the same collection from this resource.
		animationCollection = AnimationLoader
				.LoadAnimations(new ResourceLocation("llpswzombie", "animations/default_zombie_animation.json"));
	}

	@Override
	public void LoadModel() {
		
	}

	/**
	 * Hands are not in either mask, and parts outside the masks are not animated through a layer.
	 */
	@Override
	public void RegisterAnimationLayerMask(AnimationAgency agency) {
		legMask = new AnimationLayerMask();
		bodyMask = new AnimationLayerMask();
		
		legMask.BindBone("RightLeg");
		legMask.BindBone("RightSmallLeg");
		legMask.BindBone("LeftLeg");
		legMask.BindBone("LeftSmallLeg");
		
		bodyMask.BindBone("Head");
		bodyMask.BindBone("Up");
		bodyMask.BindBone("Body");
		bodyMask.BindBone("RightArm");
		bodyMask.BindBone("RightSmallArm");
		bodyMask.BindBone("LeftArm");
		bodyMask.BindBone("LeftSmallArm");
		
		agency.RegisterAnimationLayerMask(legMask);
		agency.RegisterAnimationLayerMask(bodyMask);
	}

	@Override
	public void BindBoneInAnimationAgency() {
		// A new agency is made on each call, so this must run before RegisterAnimationLayerMask.
		agency = new AnimationAgency();
		Bone Head = agency.BindBone("Head", this.Head);
		Bone Up = agency.BindBone("Up", this.Up);
		Bone Body = agency.BindBone("Body", this.Body);
		Bone RightArm = agency.BindBone("RightArm", this.RightArm);
		Bone RightSmallArm = agency.BindBone("RightSmallArm", this.RightSmallArm);
		Bone LeftArm = agency.BindBone("LeftArm", this.LeftArm);
		Bone LeftSmallArm = agency.BindBone("LeftSmallArm", this.LeftSmallArm);
		Bone RightLeg = agency.BindBone("RightLeg", this.RightLeg);
		Bone RightSmallLeg = agency.BindBone("RightSmallLeg", this.RightSmallLeg);
		Bone LeftLeg = agency.BindBone("LeftLeg", this.LeftLeg);
		Bone LeftSmallLeg = agency.BindBone("LeftSmallLeg", this.LeftSmallLeg);
		
		// The parent links mirror the part tree from createBodyLayer. Up and the two thighs stay
		// roots.
		Head.SetParent(Up);
		Body.SetParent(Up);
		RightSmallLeg.SetParent(RightLeg);
		LeftSmallLeg.SetParent(LeftLeg);
		RightArm.SetParent(Body);
		LeftArm.SetParent(Body);
		RightSmallArm.SetParent(RightArm);
		LeftSmallArm.SetParent(LeftArm);
	}

	@Override
	public void CacheAnimations() {
		// These keys must exist in the loaded collection. A missing one leaves its field as
		// GetAnimation returns it, and clip comparisons then depend on that value.
		generalIdleAnimation = animationCollection.GetAnimation("general_idle");
		walkAnimation_2 = animationCollection.GetAnimation("walk2");
		walkAnimation_3 = animationCollection.GetAnimation("walk3");
		bodySwing_1 = animationCollection.GetAnimation("body_swing1");
		bodySwing_2 = animationCollection.GetAnimation("body_swing2");
		bodySwing_3 = animationCollection.GetAnimation("body_swing3");
		triggeredIdle_1 = animationCollection.GetAnimation("triggered_idle1");
		triggeredIdle_2 = animationCollection.GetAnimation("triggered_idle2");
		triggeredIdle_3 = animationCollection.GetAnimation("triggered_idle3");
		fell = animationCollection.GetAnimation("fell");
		generalIdle_1 = animationCollection.GetAnimation("general_idle_1");
	}

	@Override
	public AnimationAgency GetAnimationAgency() {
		return agency;
	}

	@Override
	public void m_6973_(VirulentZombie entity, float limbSwing, float limbSwingAmount, float ageInTicks,
			float netHeadYaw, float headPitch) {
		// Animation runs first. The head override below then writes on top of the animated pose.
		agency.UpdateAnimation(this, entity, entity);
		
		// While a triggered idle or a fall is playing, the head is left as the animation set it.
		if(!entity.triggeredIdling && entity.active != ZombieConstants.ACTIVE_FELL) {
			// After more than 4 ticks of m_21256_, the head pitches up a fixed 45 degrees.
			boolean isFallFlying = entity.m_21256_() > 4;
			// Degrees are turned into radians, so a yaw of 90 becomes about 1.571.
			Head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
			if (isFallFlying) {
				Head.f_104203_ = (-(float) Math.PI / 4F);
			} else {
				Head.f_104203_ = headPitch * ((float) Math.PI / 180F);
			}
		
			// Head is a child of Up, so cancel out Up's animated rotation
			Head.f_104203_ -= Up.f_104203_;
			Head.f_104204_ -= Up.f_104204_;
		}
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay,
			float red, float green, float blue, float alpha) {
		// Children are drawn through their parents, so these three roots cover every box.
		Up.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}

	@Override
	public void m_6002_(HumanoidArm humanoidArm, PoseStack poseStack) {
		// Each transform along the chain from Up to the forearm is applied in turn.
		Up.m_104299_(poseStack);
		Body.m_104299_(poseStack);
		boolean isRight = humanoidArm == HumanoidArm.RIGHT;
		// Temporarily shift the forearm pivot so the held item sits in the hand, then restore it
		if(isRight) {
			RightArm.m_104299_(poseStack);
			// For the right forearm, the pivot offsets -1 and 4 become 0 and -2 during the
			// transform. They are then put back exactly, so the rendered pose is not changed.
			RightSmallArm.f_104201_ -= 6f;
			RightSmallArm.f_104200_ += 1f;
			RightSmallArm.m_104299_(poseStack);
			RightSmallArm.f_104201_ += 6f;
			RightSmallArm.f_104200_ -= 1f;
		}else {
			LeftArm.m_104299_(poseStack);
			// The left side mirrors the right: the second offset moves by -1 instead of +1.
			LeftSmallArm.f_104201_ -= 6f;
			LeftSmallArm.f_104200_ -= 1f;
			LeftSmallArm.m_104299_(poseStack);
			LeftSmallArm.f_104201_ += 6f;
			LeftSmallArm.f_104200_ += 1f;
		}
	}
}
