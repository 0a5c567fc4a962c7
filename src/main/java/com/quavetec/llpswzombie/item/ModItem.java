/*
 * Declares the mod's items with a Forge deferred register: seven spawn eggs tied to entity types
 * in ModEntity, a bandage, two fast-food items and two block-item slots. Each register call only
 * queues a factory. The item objects are built once register(eventBus) has attached ITEMS to the
 * bus and the item registry event fires, and the RegistryObject fields resolve only after that.
 * ItemTab reads these fields to fill its creative tab.
 */
package com.quavetec.llpswzombie.item;

import com.quavetec.llpswzombie.entity.ModEntity;
import com.quavetec.llpswzombie.item.items.BandageItem;
import com.quavetec.llpswzombie.item.items.FastFood1;
import com.quavetec.llpswzombie.item.items.FastFood2;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItem {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "llpswzombie");
    public static final DeferredRegister<CreativeModeTab> ITEM_TABS = DeferredRegister.create(Registries.f_279569_, "llpswzombie");
    //僵尸蛋的物品
    public static final RegistryObject<Item> Simple_Zombie_Egg = ITEMS.register("simple_zombie_egg",() -> new ForgeSpawnEggItem(ModEntity.Simple_Zombie, 0x2F3211, 0x430000, new Item.Properties()));
    /**
     * Every egg passes the same two ints as ForgeSpawnEggItem's background and highlight colors,
     * so the eggs differ only by entity type; the entity is passed as ModEntity's registry object
     * rather than its value, so it is resolved when the egg is used.
     */
    public static final RegistryObject<Item> Strong_Zombie_Egg = ITEMS.register("strong_zombie_egg",() -> new ForgeSpawnEggItem(ModEntity.Strong_Zombie, 0x2F3211, 0x430000, new Item.Properties()));
    public static final RegistryObject<Item> Run_Zombie_Egg = ITEMS.register("run_zombie_egg",() -> new ForgeSpawnEggItem(ModEntity.Run_Zombie, 0x2F3211, 0x430000, new Item.Properties()));
    /**
     * The field name starts lowercase while the registry name is kinger_zombie_egg; ItemTab refers
     * to it by this exact field name.
     */
    public static final RegistryObject<Item> kinger_Zombie_Egg = ITEMS.register("kinger_zombie_egg",() -> new ForgeSpawnEggItem(ModEntity.Kinger_Zombie, 0x2F3211, 0x430000, new Item.Properties()));
    public static final RegistryObject<Item> Absenteeism_Zombie_Egg = ITEMS.register("absenteeism_zombie_egg",() -> new ForgeSpawnEggItem(ModEntity.Absenteeism_Zombie, 0x2F3211, 0x430000, new Item.Properties()));
    public static final RegistryObject<Item> BlockBuild_Zombie_Egg = ITEMS.register("blockbuild_zombie_egg",() -> new ForgeSpawnEggItem(ModEntity.BlockBuild_Zombie, 0x2F3211, 0x430000, new Item.Properties()));
    public static final RegistryObject<Item> Carry_Zombie_Egg = ITEMS.register("carry_zombie_egg",() -> new ForgeSpawnEggItem(ModEntity.Carry_Zombie, 0x2F3211, 0x430000, new Item.Properties()));
    //自定义物品
    public static final RegistryObject<Item> Bandage_Item = ITEMS.register("bandage_item", () -> new BandageItem(new Item.Properties()));
    /**
     * Fast_Food1 and Fast_Food2 build different classes, but FastFood2 adds nothing, so both carry
     * the same food values.
     */
    public static final RegistryObject<Item> Fast_Food1 = ITEMS.register("fast_food1",() -> new FastFood1(new Item.Properties()));
    public static final RegistryObject<Item> Fast_Food2 = ITEMS.register("fast_food2",() -> new FastFood2(new Item.Properties()));
 //方块物品
    public static RegistryObject<Item> SupplyCratesBlock  ;
    /**
     * This field and SupplyCratesBlock above are not final and get no value in this class;
     * something must assign them before ItemTab builds its tab contents, because that calls get()
     * on both.
     */
    public static RegistryObject<Item> BlockingNetsBlock  ;


    public static void register(IEventBus eventBus) {
        // Only ITEMS is attached here; call once during mod construction with the mod event bus.
        ITEMS.register(eventBus); // 注册普通物品到事件总线
    }

}
