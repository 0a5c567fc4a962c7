/*
 * A humanoid zombie model whose posed parts are driven by two animation layers, one for the legs
 * and one for the upper body. The constructor reads the part tree, loads the clips from a JSON
 * resource, caches them by name, binds the parts as bones with parent links into a new
 * AnimationAgency, and registers a leg mask and a body mask with it. Each frame, m_6973_ passes
 * this model to agency.UpdateAnimation, and this model answers GetAnimationInstance for each mask.
 * That method chooses a clip through GetAnimation and rebinds the entity's per-mask instance only
 * when the clip changes. Afterwards m_6973_ sets the head from look angles, unless the zombie is
 * fallen or in a triggered idle.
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
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;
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

public class DefaultZombieModel<T extends DefaultZombie> extends EntityModel<DefaultZombie> implements IAnimationEntityModel<DefaultZombie>, ArmedModel{

	/**
	 * Created by BindBoneInAnimationAgency. It must exist before
	 * RegisterAnimationLayerMask(agency) runs, and the constructor's call order ensures that.
	 */
	protected AnimationAgency agency;
	protected AnimationCollection animationCollection;
	/**
	 * Both masks are static, so every instance shares them, and each new model replaces them.
	 * GetAnimationInstance compares masks by identity against whichever pair was built last.
	 */
	protected static AnimationLayerMask legMask;
	protected static AnimationLayerMask bodyMask;
	
	//**********************注册模型********************//
	//**********************Register Model********************//
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("llpswzombie","default_zombie_location"), "main");

	//**********************动画********************//
	//**********************Animations********************//
	public Animation generalIdleAnimation;
	/**
	 * CacheAnimations fills these by name. GetFrameTime, CheckTriggeredAnimation and GetAnimation
	 * compare them only by reference.
	 */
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
	
	//**********************骨骼********************//
	//**********************Bone********************//
	public final ModelPart Up;
	public final ModelPart Head;
	private final ModelPart Body;
	private final ModelPart RightArm;
	private final ModelPart RightSmallArm;
	/**
	 * RightHand and LeftHand hold no cubes and are never bound as bones, so animations do not move
	 * them directly; they follow the forearm they hang from.
	 */
	private final ModelPart RightHand;
	private final ModelPart LeftArm;
	private final ModelPart LeftSmallArm;
	private final ModelPart LeftHand;
	private final ModelPart RightLeg;
	private final ModelPart RightSmallLeg;
	private final ModelPart LeftLeg;
	private final ModelPart LeftSmallLeg;
	
	//**********************模型********************//
	//**********************Model********************//
	public DefaultZombieModel(ModelPart root) {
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
		
		// The order matters here: CacheAnimations reads the collection that LoadAnimation sets,
		// and RegisterAnimationLayerMask needs the agency that BindBoneInAnimationAgency creates.
		LoadAnimation();
		CacheAnimations();
		BindBoneInAnimationAgency();
		RegisterAnimationLayerMask(agency);
		f_102610_ = false;
	}

	/**
	 * Each solid part gets two cubes of equal size at different texture offsets on a 64 by 64
	 * texture. The second cube is inflated by 0.25, or by 0.5 on the head.
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Up is an empty pivot at y 12 that carries the head, body and arms, while the legs hang
		// from root. Head is offset by -12 from it, so its pivot sits at 12 - 12 = 0. The arms sit
		// at Body's offset of -10, so their pivots are at y 2.
		PartDefinition Up = partdefinition.m_171599_("Up", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 12.0F, 0.0F));

		Up.m_171599_("Head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
		.m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F)), PartPose.m_171419_(0.0F, -12.0F, 0.0F));

		PartDefinition Body = Up.m_171599_("Body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4.0F, -12.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(16, 32).m_171488_(-4.0F, -12.0F, -2.0F, 8.0F, 12.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		PartDefinition RightArm = Body.m_171599_("RightArm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 54).m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-5.0F, -10.0F, 0.0F));

		PartDefinition RightSmallArm = RightArm.m_171599_("RightSmallArm", CubeListBuilder.m_171558_().m_171514_(48, 54).m_171488_(-2.0F, 0.0F, -4.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.0F))
		.m_171514_(0, 54).m_171488_(-2.0F, 0.0F, -4.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(0.25F)), PartPose.m_171419_(-1.0F, 4.0F, 2.0F));

		// Empty anchor at the far end of the forearm, 4 down and 4 forward from the forearm pivot.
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
	
	//**********************模型更新********************//
	//**********************Model update********************//
	public void LoadModel() {
		;
	}
	
	//**********************注意！TriggeredAnimation**********************//
	//**********************Caution! TriggeredAnimation**********************//
	private boolean CheckTriggeredAnimation(Animation animation) {
		// True for the three body swings and the three triggered idles. In the body layer these
		// clips take the TriggeredAnimation path instead of BindAnimation.
		if (animation == bodySwing_1
		||  animation == bodySwing_2
		||  animation == bodySwing_3
		||  animation == triggeredIdle_1
		||  animation == triggeredIdle_2
		||  animation == triggeredIdle_3)
			return true;
		else
			return false;
	}
	//**********************帧时长********************//
	//**********************Frame time********************//
	private float GetFrameTime(Animation animation) {
		// Progress step for each animation, scaled by the time since the last update. A larger
		// value plays faster: 0.004 runs twice as fast as 0.002. Anything not listed gets 0.003.
		if (animation == generalIdleAnimation)
			return 0.003f;
		else if (animation == walkAnimation_1)
			return 0.006f;
		else if (animation == walkAnimation_2)
			return 0.0085f;
		else if (animation == walkAnimation_3)
			return 0.0045f;
		else if (animation == fell)
			return 0.005f;
		else if (animation == bodySwing_1
			 ||  animation == bodySwing_2)
			return 0.005f;
		else if (animation == bodySwing_3)
			return 0.004f;
		else if (animation == triggeredIdle_1)
			return 0.002f;
		else if (animation == triggeredIdle_2)
			return 0.003f;
		else if (animation == triggeredIdle_3)
			return 0.002f;
		else if (animation == generalIdle_1)
			return 0.002f;
		else
			return 0.003f;
	}
	
	//**********************动画策划********************//
	//**********************Animation plan********************//
	private Animation GetAnimation(DefaultZombie entity, AnimationInstance instance, AnimationLayerMask mask) {
		//瘫痪！
		if (!instance.IsPlaying())
			return generalIdleAnimation;
		//跌倒
		if (entity.active == ZombieConstants.ACTIVE_FELL)
			return fell;
		//部分
		if (mask == bodyMask)
		{
			//攻击
			if (entity.f_20911_)
			{
				// Only the body layer reaches this branch, and only when its instance is playing
				// and the zombie is not fallen. A value of 2 or 3 picks swing 2 or swing 3; any
				// other value picks swing 1. An attack skips the walk and idle checks entirely.
				int randomNum = entity.m_217043_().m_216339_(1, 4);
				if (randomNum == 2)
					return bodySwing_2;
				else if (randomNum == 3)
					return bodySwing_3;
				else
					return bodySwing_1;
			}
		}
		
		//主体部分
		//移动
		Vec3 movement = entity.m_20184_();
		// Only two components of the motion vector count. For example, 0.03 and 0.03 give 0.0009 +
		// 0.0009 = 0.0018, which is not walking, while 0.04 and 0.03 give 0.0025, which is
		// walking.
		boolean isWalk = ((movement.f_82479_ * movement.f_82479_ + movement.f_82481_ * movement.f_82481_) > 0.002f);
		if (isWalk)
		{
			//走动
			if (entity.active == ZombieConstants.ACTIVE_ESCAPED)
				return walkAnimation_2;
			// walkAnimation_2 is only chosen for active state 3. The other walks are kept while
			// playing so a running gait is not swapped every frame; the body layer keeps the leg
			// layer's walk, since it is synced to the leg instance.
			AnimationInstance gait = mask == bodyMask ? entity.GetAnimationInstance(legMask) : instance;
			if (gait.GetAnimation() == walkAnimation_1 || gait.GetAnimation() == walkAnimation_3)
				return gait.GetAnimation();
			// A value of 1 picks walk 1; any other value picks walk 3.
			int randomNum = entity.m_217043_().m_216339_(1, 3);
			if (randomNum == 1)
				return walkAnimation_1;
			else
				return walkAnimation_3;
		}
		else if (mask == bodyMask)
		{
			//随机站立
			if (entity.randomIdleInterval > 0 && entity.f_19797_ % entity.randomIdleInterval == 0 && entity.m_217043_().m_188499_())
			{
				// A triggered idle needs a positive randomIdleInterval, which also keeps the
				// modulo off zero, an f_19797_ that is a multiple of it, and m_188499_ true. The
				// flag set here makes m_6973_ leave the head pose alone. Each branch plays its
				// sound at the entity's position before returning.
				entity.triggeredIdling = true;
				int randomNum = entity.m_217043_().m_216339_(1, 4);
				if (randomNum == 2)
				{
					ModSounds.PlayLocalSound(entity.m_9236_(), ModSounds.zombies_attack_1.get(), entity.m_5720_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1);
					return triggeredIdle_2;
				}
				else if (randomNum == 3)
				{
					ModSounds.PlayLocalSound(entity.m_9236_(), ModSounds.zombies_attack_2.get(), entity.m_5720_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1);
					return triggeredIdle_3;
				}
				else
				{
					ModSounds.PlayLocalSound(entity.m_9236_(), ModSounds.zombies_eat_1.get(), entity.m_5720_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), 1);
					return triggeredIdle_1;
				}
			}
			// Reached when no triggered idle was started on this call.
			entity.triggeredIdling = false;
			//微动
			if (entity.active == ZombieConstants.ACTIVE_LAZY)
				return generalIdle_1;
		}
		
		// The leg layer lands here whenever the zombie is standing and not fallen. The body layer
		// lands here when it is standing and not lazy.
		return generalIdleAnimation;
	}
	
	//**********************动画实例接口********************//
	//**********************Animation instance interface********************//
	@Override
	public AnimationInstance GetAnimationInstance(AnimationLayerMask mask, DefaultZombie entity) {
		// The leg layer never gets swings or triggered idles, since those branches in GetAnimation
		// test for bodyMask. A clip that is still chosen is not rebound, so it keeps its progress.
		// Any mask other than the two returns null.
		if (mask == legMask)
		{
			AnimationInstance instance = entity.GetAnimationInstance(mask);
			Animation animation = GetAnimation(entity, instance, mask);
			if (instance.GetAnimation() != animation)
			{
				instance.BindAnimation(animation, entity);
				instance.SetFrameTime(GetFrameTime(animation));
				instance.Play();
			}

			return instance;
		}
		else if (mask == bodyMask)
		{
			AnimationInstance instance = entity.GetAnimationInstance(mask);
			Animation animation = null;

			//跌倒
			if (entity.active == ZombieConstants.ACTIVE_FELL)
			{
				// While fallen, a locked body instance is unlocked and the flag cleared, so the
				// fell clip can replace it. When not fallen, a locked instance is returned with no
				// new clip chosen.
				if (instance.IsLockAnimation())
				{
					instance.UnLockAnimation();
					entity.triggeredIdling = false;
				}
			}
			else
			{
				//禁用一切？
				if (instance.IsLockAnimation())
					return instance;
			}

			// An unlocked body layer runs no triggered idle; GetAnimation sets the flag again if it
			// picks one.
			entity.triggeredIdling = false;
			animation = GetAnimation(entity, instance, mask);
			// Triggered clips call EndSysAnimationInstance. The other branch instead calls
			// BeginSysAnimationInstance with the entity's leg instance. Both branches rebind only
			// when the clip differs from the current one.
			if (instance.GetAnimation() != animation && CheckTriggeredAnimation(animation))
			{
				instance.TriggeredAnimation(animation);
				instance.SetFrameTime(GetFrameTime(animation));
				instance.EndSysAnimationInstance();
				instance.Play();
			}
			else
			{
				if (instance.GetAnimation() != animation)
				{
					instance.BindAnimation(animation);
					instance.SetFrameTime(GetFrameTime(animation));
					instance.BeginSysAnimationInstance(entity.GetAnimationInstance(legMask));
					instance.Play();
				}
			}

			return instance;
		}
		else
			return null;
	}
	
	//**********************动画加载********************//
	//**********************Load Animations********************//
	public void LoadAnimation() {
		// The collection read here is what CacheAnimations looks up by name.
		this.animationCollection = AnimationLoader.LoadAnimations(new ResourceLocation("llpswzombie", "animations/default_zombie_animation.json"));
	}
	
	//**********************注册动画图层掩码********************//
	//**********************Register a animation layermask********************//
	public void RegisterAnimationLayerMask(AnimationAgency agency) {
		// Fresh masks are built on every call. The four leg bones go to legMask and seven upper
		// bones to bodyMask; the hands go to neither. Because Head is in bodyMask, body clips
		// rotate it, and m_6973_ then overwrites that rotation.
		legMask = new AnimationLayerMask();
		bodyMask = new AnimationLayerMask();
		
		//腿动图层
		legMask.BindBone("RightLeg");
		legMask.BindBone("RightSmallLeg");
		legMask.BindBone("LeftLeg");
		legMask.BindBone("LeftSmallLeg");
		
		//体动图层
		bodyMask.BindBone("Head");
		bodyMask.BindBone("Up");
		bodyMask.BindBone("Body");
		bodyMask.BindBone("RightArm");
		bodyMask.BindBone("RightSmallArm");
		bodyMask.BindBone("LeftArm");
		bodyMask.BindBone("LeftSmallArm");
		
		//注册图层
		agency.RegisterAnimationLayerMask(legMask);
		agency.RegisterAnimationLayerMask(bodyMask);
	}
	
	//**********************绑定骨骼********************//
	//**********************Bind bone********************//
	public void BindBoneInAnimationAgency() {
		// Bone names must match the strings the masks bind in RegisterAnimationLayerMask. The
		// parent links mirror the part tree of createBodyLayer, and the two thighs get no parent
		// because they hang from root.
		agency = new AnimationAgency();

		//注册父子关系
		Bone Head =  agency.BindBone("Head", this.Head);
		Bone Up =  agency.BindBone("Up", this.Up);
		Bone Body =  agency.BindBone("Body", this.Body);
		Bone RightArm =  agency.BindBone("RightArm", this.RightArm);
		Bone RightSmallArm =  agency.BindBone("RightSmallArm", this.RightSmallArm);
		Bone LeftArm =  agency.BindBone("LeftArm", this.LeftArm);
		Bone LeftSmallArm =  agency.BindBone("LeftSmallArm", this.LeftSmallArm);
		Bone RightLeg =  agency.BindBone("RightLeg", this.RightLeg);
		Bone RightSmallLeg =  agency.BindBone("RightSmallLeg", this.RightSmallLeg);
		Bone LeftLeg =  agency.BindBone("LeftLeg", this.LeftLeg);
		Bone LeftSmallLeg =  agency.BindBone("LeftSmallLeg", this.LeftSmallLeg);
		Head.SetParent(Up);
		Body.SetParent(Up);
		RightSmallLeg.SetParent(RightLeg);
		LeftSmallLeg.SetParent(LeftLeg);
		RightArm.SetParent(Body);
		LeftArm.SetParent(Body);
		RightSmallArm.SetParent(RightArm);
		LeftSmallArm.SetParent(LeftArm);
	}
	
	//**********************缓存动画********************//
	//**********************Cache Animation********************//
	public void CacheAnimations() {
		// A name absent from the collection leaves its field set to whatever GetAnimation returns
		// for it.
		generalIdleAnimation = animationCollection.GetAnimation("general_idle");
		walkAnimation_1 = animationCollection.GetAnimation("walk1");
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
	
	//****************动画代理********************//
	//****************Animation Agency********************//
	public AnimationAgency GetAnimationAgency() {
		return agency;
	}
	
	//**********************动画更新********************//
	//**********************Animation playing********************//
	@Override
	public void m_6973_(DefaultZombie entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		//先把动画更新了
		agency.UpdateAnimation(this, entity, entity);
		
		//已瘫痪则不更新其他参数
		if (entity.triggeredIdling || entity.active == ZombieConstants.ACTIVE_FELL)
			return;
		
		// When m_21256_ is above 4, the head is held pitched up by 45 degrees (pi/4) instead of
		// following headPitch.
		boolean isFallFlying = entity.m_21256_() > 4;

    	// Converts degrees to radians, so a yaw of 90 becomes about 1.571.
    	this.Head.f_104204_ = netHeadYaw * ((float)Math.PI / 180F);
    	if (isFallFlying)
	    	this.Head.f_104203_ = -((float)Math.PI / 4f);
		else
			this.Head.f_104203_ = headPitch * ((float)Math.PI / 180F);
		// Head is a child of Up, so Up's animated rotation is subtracted. For example, with Up
		// pitched 0.3 and headPitch 0, Head becomes -0.3 and the net pitch is 0.
		this.Head.f_104203_ -= Up.f_104203_;
		this.Head.f_104204_ -= Up.f_104204_;
	}

	//**********************RenderType渲染模型********************//
	//**********************RenderType render model********************//
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Draws the three parts attached directly to root.
		Up.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		RightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		LeftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
	
	//**********************管理手部姿势********************//
	//**********************Animate Arms********************//
	public void m_6002_(HumanoidArm humanoidArm, PoseStack poseStack) {
		// Applies Up, Body and then the chosen upper arm to the pose stack in the same order as
		// the part chain.
		this.Up.m_104299_(poseStack);
		this.Body.m_104299_(poseStack);
      	boolean isRight = humanoidArm == HumanoidArm.RIGHT;
		if (isRight)
		{
			this.RightArm.m_104299_(poseStack);
			// The forearm pivot is shifted by -6 on f_104201_ and by 1 on f_104200_ before it is
			// applied, then shifted back by the same amounts so the animated pose is left
			// unchanged. The left side uses the opposite sign on f_104200_.
			RightSmallArm.f_104201_ -= 6f;
			RightSmallArm.f_104200_ += 1f;
			RightSmallArm.m_104299_(poseStack);
			RightSmallArm.f_104201_ += 6f;
			RightSmallArm.f_104200_ -= 1f;
		}
		else
		{
			this.LeftArm.m_104299_(poseStack);
			LeftSmallArm.f_104201_ -= 6f;
			LeftSmallArm.f_104200_ -= 1f;
			LeftSmallArm.m_104299_(poseStack);
	        LeftSmallArm.f_104201_ += 6f;
	        LeftSmallArm.f_104200_ += 1f;
		}
	}
}
