/*
 * Mod-bus setup for the seven custom zombie types. Attribute creation is fully delegated to
 * ModEntity.addAttributes. Spawn placement registration gives each type ground placement, a
 * surface height that ignores leaves, and a predicate from SpawnRuleHelper. Both handlers run
 * during mod loading, before any of these entities can spawn.
 */
package com.quavetec.llpswzombie.event;

import com.quavetec.llpswzombie.entity.ModEntity;
import com.quavetec.llpswzombie.tool.SpawnRuleHelper;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "llpswzombie",bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCommonEvent {
    @SubscribeEvent
    public static void onAttributeCreate(EntityAttributeCreationEvent event){
        // This handler adds no attributes itself; every custom type's attribute set comes from
        // ModEntity.addAttributes.
        ModEntity.addAttributes(event);
    }

    @SubscribeEvent
    public static void onSpawnRules(SpawnPlacementRegisterEvent event){
        // ON_GROUND requires a standable spot, and MOTION_BLOCKING_NO_LEAVES picks the surface
        // height without stopping at leaves. Operation.AND combines the helper predicate with any
        // predicate already registered for the type, so a natural spawn passes only when both
        // accept.
        event.register(ModEntity.Simple_Zombie.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, SpawnRuleHelper::checkSpawnSimpleRules, SpawnPlacementRegisterEvent.Operation.AND);
        event.register(ModEntity.Strong_Zombie.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, SpawnRuleHelper::checkSpawnStrongRules, SpawnPlacementRegisterEvent.Operation.AND);
        event.register(ModEntity.Run_Zombie.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, SpawnRuleHelper::checkSpawnRunRules, SpawnPlacementRegisterEvent.Operation.AND);
        event.register(ModEntity.Kinger_Zombie.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, SpawnRuleHelper::checkSpawnKingerRules, SpawnPlacementRegisterEvent.Operation.AND);
        event.register(ModEntity.Absenteeism_Zombie.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, SpawnRuleHelper::checkSpawnAbsenteeismRules, SpawnPlacementRegisterEvent.Operation.AND);
        event.register(ModEntity.BlockBuild_Zombie.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, SpawnRuleHelper::checkSpawnBlockBuildRules, SpawnPlacementRegisterEvent.Operation.AND);
        event.register(ModEntity.Carry_Zombie.get(), SpawnPlacements.Type.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, SpawnRuleHelper::checkSpawnSimpleRules, SpawnPlacementRegisterEvent.Operation.AND);
    }
}
