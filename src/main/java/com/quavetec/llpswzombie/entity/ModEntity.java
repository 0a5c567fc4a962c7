package com.quavetec.llpswzombie.entity;

import com.quavetec.llpswzombie.entity.entities.AbsenteeismZombie;
import com.quavetec.llpswzombie.entity.entities.BlockBuildZombie;
import com.quavetec.llpswzombie.entity.entities.CarryZombie;
import com.quavetec.llpswzombie.entity.entities.KingerZombie;
import com.quavetec.llpswzombie.entity.entities.RunZombie;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;
import com.quavetec.llpswzombie.entity.entities.StrongZombie;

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
        // The supplier delays builder.m_20712_(key) until the registry fires, and the key doubles
        // as the registry name.
        return ENTITIES.register(key, () -> builder.m_20712_(key));
    }

    // register事件订阅
    public static void register(IEventBus ebus) {
        // Without attaching ENTITIES to the bus, none of the types below get registered and every
        // .get() fails.
        ENTITIES.register(ebus);
    }
    // 注册实体属性
    public static void addAttributes(EntityAttributeCreationEvent event) {
        // Each type registered below needs an entry here, so adding a zombie type means adding a
        // put with its prepareAttributes.
        event.put(Simple_Zombie.get(), SimpleZombie.prepareAttributes().m_22265_());
        event.put(Strong_Zombie.get(), StrongZombie.prepareAttributes().m_22265_());
        event.put(Run_Zombie.get(), RunZombie.prepareAttributes().m_22265_());
        event.put(Kinger_Zombie.get(), KingerZombie.prepareAttributes().m_22265_());
        event.put(Absenteeism_Zombie.get(), AbsenteeismZombie.prepareAttributes().m_22265_());
        event.put(BlockBuild_Zombie.get(), BlockBuildZombie.prepareAttributes().m_22265_());
        event.put(Carry_Zombie.get(), CarryZombie.prepareAttributes().m_22265_());
    }

    /**
     * Must be declared before the RegistryObject fields below. Static fields initialise in textual
     * order, and those fields call register on ENTITIES.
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
}
