// Stand-in for Forge 47 (not the real loader): Forge's own attributes.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final RegistryObject<Attribute> ENTITY_GRAVITY = net.minecraftforge.registries.ForgeRegistryObjects.attribute("entity_gravity", new Attribute("forge.entity_gravity", 0.08, -8.0, 8.0));
}
