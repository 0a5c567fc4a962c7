// Stand-in for Minecraft 1.20.1 (not the real game): the vanilla attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Attributes {
    public static final Attribute f_22276_ = register("generic.max_health", 20.0, 1.0, 1024.0);
    public static final Attribute MAX_HEALTH = f_22276_;
    public static final Attribute FOLLOW_RANGE = register("generic.follow_range", 32.0, 0.0, 2048.0);
    public static final Attribute f_22278_ = register("generic.knockback_resistance", 0.0, 0.0, 1.0);
    public static final Attribute KNOCKBACK_RESISTANCE = f_22278_;
    public static final Attribute f_22279_ = register("generic.movement_speed", 0.7, 0.0, 1024.0);
    public static final Attribute MOVEMENT_SPEED = f_22279_;
    public static final Attribute f_22281_ = register("generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final Attribute ATTACK_DAMAGE = f_22281_;
    public static final Attribute ATTACK_KNOCKBACK = register("generic.attack_knockback", 0.0, 0.0, 5.0);
    public static final Attribute f_22284_ = register("generic.armor", 0.0, 0.0, 30.0);
    public static final Attribute ARMOR = f_22284_;
    public static final Attribute f_22285_ = register("generic.armor_toughness", 0.0, 0.0, 20.0);
    public static final Attribute ARMOR_TOUGHNESS = f_22285_;

    /**
     * Unlike the game, no attribute here is marked to be synced to clients.
     */
    private static Attribute register(String name, double def, double min, double max) {
        Attribute attribute = new Attribute("attribute.name." + name, def, min, max);
        ForgeRegistries.ATTRIBUTES.register(new ResourceLocation(name), attribute);
        return attribute;
    }
}
