/*
 * Registers the mod's entity types under the llpswzombie namespace and supplies attributes for the
 * zombie types. Each public RegistryObject field is created by the private register helper, which
 * queues a supplier on the ENTITIES DeferredRegister. register(IEventBus) attaches that register
 * to a bus, and addAttributes later pairs each zombie type with its class's prepareAttributes
 * result. All thirteen builders use tracking range 20. Twelve are MONSTER zombies; the virulent
 * throwing entity is MISC with m_20699_(0.25F, 0.25F). Most zombies use m_20699_(0.8F, 1.9F),
 * strong and run use 0.85F as the first argument, and the carry zombie uses 1.0F as its second.
 */
package com.quavetec.llpswzombie.entity;

import com.quavetec.llpswzombie.entity.entities.AbsenteeismZombie;
import com.quavetec.llpswzombie.entity.entities.BlockBuildZombie;
import com.quavetec.llpswzombie.entity.entities.CarryZombie;
import com.quavetec.llpswzombie.entity.entities.DecayZombie;
import com.quavetec.llpswzombie.entity.entities.DefaultZombie;
import com.quavetec.llpswzombie.entity.entities.InvisibilityZombie;
import com.quavetec.llpswzombie.entity.entities.KingerZombie;
import com.quavetec.llpswzombie.entity.entities.MotherNestBabyZombie;
import com.quavetec.llpswzombie.entity.entities.RunZombie;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import com.quavetec.llpswzombie.entity.entities.StrongZombie;
import com.quavetec.llpswzombie.entity.entities.VirulentThrowingEntity;
import com.quavetec.llpswzombie.entity.entities.VirulentZombie;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntity {

    // 实体注册
    private static <T extends Entity> RegistryObject<EntityType<T>> register(final String key, final EntityType.Builder<T> builder) {
        // The builder is captured by the lambda, so m_20712_(key) runs only when the
        // DeferredRegister invokes the supplier during registration, not when the field is
        // initialized. The same key names the registry entry and is passed to m_20712_.
        return ENTITIES.register(key, () -> builder.m_20712_(key));
    }

    // register事件订阅
    public static void register(IEventBus ebus) {
        // Must be called with the mod's event bus, otherwise none of the suppliers queued on
        // ENTITIES are invoked.
        ENTITIES.register(ebus);
    }
    // 注册实体属性
    public static void addAttributes(EntityAttributeCreationEvent event) {
        // Each get() reads a RegistryObject filled during registration, so this handler has to run
        // after entity registration. Every zombie type pairs with its own class's
        // prepareAttributes, finished through m_22265_.
        event.put(Simple_Zombie.get(), SimpleZombie.prepareAttributes().m_22265_());
        event.put(Strong_Zombie.get(), StrongZombie.prepareAttributes().m_22265_());
        event.put(Run_Zombie.get(), RunZombie.prepareAttributes().m_22265_());
        event.put(Kinger_Zombie.get(), KingerZombie.prepareAttributes().m_22265_());
        event.put(Absenteeism_Zombie.get(), AbsenteeismZombie.prepareAttributes().m_22265_());
        event.put(BlockBuild_Zombie.get(), BlockBuildZombie.prepareAttributes().m_22265_());
        event.put(Carry_Zombie.get(), CarryZombie.prepareAttributes().m_22265_());
        event.put(Default_Zombie.get(), DefaultZombie.prepareAttributes().m_22265_());
        event.put(Decay_Zombie.get(), DecayZombie.prepareAttributes().m_22265_());
        event.put(Invisibility_Zombie.get(), InvisibilityZombie.prepareAttributes().m_22265_());
        event.put(Virulent_Zombie.get(), VirulentZombie.prepareAttributes().m_22265_());
        // Twelve entries in all: Virulent_Throwing_Entity gets none here, and any new zombie field
        // below needs its own matching put.
        event.put(Mother_Nest_Baby_Zombie.get(), MotherNestBabyZombie.prepareAttributes().m_22265_());
    }

    /**
     * Declared before the RegistryObject fields because static initializers run in text order.
     * Each field below calls register(key, builder), which uses ENTITIES. If this line came after
     * them, ENTITIES would still be null at those calls and class initialization would fail with a
     * NullPointerException.
     */
    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "llpswzombie");

    // 以下是实体注册

    // 注册普通丧尸--SimpleZombie
    public static final RegistryObject<EntityType<SimpleZombie>> Simple_Zombie = register(
            "simple_zombie",
            EntityType.Builder.<SimpleZombie>m_20704_(SimpleZombie::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.9F).setTrackingRange(20)
    );

    // 注册强壮丧尸--StrongZombie
    public static final RegistryObject<EntityType<StrongZombie>> Strong_Zombie = register(
            "strong_zombie",
            EntityType.Builder.<StrongZombie>m_20704_(StrongZombie::new, MobCategory.MONSTER)
                    .m_20699_(0.85F, 1.9F).setTrackingRange(20)
    );

    // 注册跑男丧尸--RunZombie
    public static final RegistryObject<EntityType<RunZombie>> Run_Zombie = register(
            "run_zombie",
            EntityType.Builder.<RunZombie>m_20704_(RunZombie::new, MobCategory.MONSTER)
                    .m_20699_(0.85F, 1.9F).setTrackingRange(20)
    );

    // 注册丧尸--KingerZombie
    public static final RegistryObject<EntityType<KingerZombie>> Kinger_Zombie = register(
            "kinger_zombie",
            EntityType.Builder.<KingerZombie>m_20704_(KingerZombie::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.9F).setTrackingRange(20)
    );

    // 旷工丧尸
    public static final RegistryObject<EntityType<AbsenteeismZombie>> Absenteeism_Zombie = register(
            "absenteeism_zombie",
            EntityType.Builder.<AbsenteeismZombie>m_20704_(AbsenteeismZombie::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.9F).setTrackingRange(20)
    );

    // 建造者丧尸
    public static final RegistryObject<EntityType<BlockBuildZombie>> BlockBuild_Zombie = register(
            "blockbuild_zombie",
            EntityType.Builder.<BlockBuildZombie>m_20704_(BlockBuildZombie::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.9F).setTrackingRange(20)
    );

    // 搬运工
    public static final RegistryObject<EntityType<CarryZombie>> Carry_Zombie = register(
            "carry_zombie",
            EntityType.Builder.<CarryZombie>m_20704_(CarryZombie::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.0F).setTrackingRange(20)
    );

    // 旧版丧尸--DefaultZombie
    public static final RegistryObject<EntityType<DefaultZombie>> Default_Zombie = register(
            "default_zombie",
            EntityType.Builder.<DefaultZombie>m_20704_(DefaultZombie::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.9F).setTrackingRange(20)
    );

    // 腐烂丧尸
    public static final RegistryObject<EntityType<DecayZombie>> Decay_Zombie = register(
            "decay_zombie",
            EntityType.Builder.<DecayZombie>m_20704_(DecayZombie::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.9F).setTrackingRange(20)
    );

    // 隐身丧尸
    public static final RegistryObject<EntityType<InvisibilityZombie>> Invisibility_Zombie = register(
            "invisibility_zombie",
            EntityType.Builder.<InvisibilityZombie>m_20704_(InvisibilityZombie::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.9F).setTrackingRange(20)
    );

    // 剧毒丧尸
    public static final RegistryObject<EntityType<VirulentZombie>> Virulent_Zombie = register(
            "virulent_zombie",
            EntityType.Builder.<VirulentZombie>m_20704_(VirulentZombie::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.9F).setTrackingRange(20)
    );

    // 母巢幼尸
    public static final RegistryObject<EntityType<MotherNestBabyZombie>> Mother_Nest_Baby_Zombie = register(
            "mother_nest_baby_zombie",
            EntityType.Builder.<MotherNestBabyZombie>m_20704_(MotherNestBabyZombie::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 1.9F).setTrackingRange(20)
    );

    // 剧毒投掷物
    public static final RegistryObject<EntityType<VirulentThrowingEntity>> Virulent_Throwing_Entity = register(
            "virulent_throwing_entity",
            EntityType.Builder.<VirulentThrowingEntity>m_20704_(VirulentThrowingEntity::new, MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F).setTrackingRange(20)
    );
}
