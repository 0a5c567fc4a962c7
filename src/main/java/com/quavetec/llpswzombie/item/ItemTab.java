/*
 * Registers one creative-mode tab under the llpswzombie namespace and fills it with the mod's
 * spawn eggs, consumables and two block items taken from ModItem. The tab's icon and its contents
 * are both suppliers, so the ModItem registry objects are read only when the game asks for them.
 * The tab is created after this register is attached to the event bus that fires registration.
 */
package com.quavetec.llpswzombie.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds the tab's deferred register and its registry object; the tab id is
 * llpswzombie:quavetec_hyrz_tab, and the builder lambda runs once, when that registry entry is
 * created.
 */
public class ItemTab {
    // 1. 创建自定义创造标签的 DeferredRegister 实例
    public static final DeferredRegister<CreativeModeTab> ITEM_TABS =
            DeferredRegister.create(Registries.f_279569_, "llpswzombie");
    // 3. 注册你的自定义创造标签
    public static final RegistryObject<CreativeModeTab> ZOMBIE_TAB =
            ITEM_TABS.register("quavetec_hyrz_tab",
                    () -> CreativeModeTab.builder()
                            // 设置标签的图标（使用普通僵尸生成蛋作为图标）
                            .m_257737_(() -> new ItemStack(ModItem.Simple_Zombie_Egg.get()))
                            .m_257941_(Component.m_237115_("itemGroup.llpswzombie")) // 设置标签的显示名称
                            .m_257501_((parameters, output) -> {
                                // 手动添加标签中显示的物品
                                output.m_246326_(ModItem.Simple_Zombie_Egg.get());
                                // Entries show in the tab in the order they are passed here,
                                // starting with Simple_Zombie_Egg above; each get() needs its item
                                // registered before the contents are built.
                                output.m_246326_(ModItem.Strong_Zombie_Egg.get());
                                output.m_246326_(ModItem.Run_Zombie_Egg.get());
                                output.m_246326_(ModItem.kinger_Zombie_Egg.get());
                                output.m_246326_(ModItem.Absenteeism_Zombie_Egg.get());
                                output.m_246326_(ModItem.BlockBuild_Zombie_Egg.get());
                                output.m_246326_(ModItem.Carry_Zombie_Egg.get());
                                output.m_246326_(ModItem.Bandage_Item.get());
                                output.m_246326_(ModItem.Fast_Food1.get());
                                output.m_246326_(ModItem.Fast_Food2.get());
                                // SupplyCratesBlock and BlockingNetsBlock are not final in ModItem
                                // and get no value there, so both must be assigned before this
                                // lambda runs.
                                output.m_246326_(ModItem.SupplyCratesBlock.get());
                                output.m_246326_(ModItem.BlockingNetsBlock.get());
                            })
                            .m_257652_());

    // 2. 将创造标签 DeferredRegister 注册到事件总线
    public static void register(IEventBus eventBus) {
        // Call once with the mod event bus; the tab and its contents supplier exist only after
        // that bus fires the registry event.
        ITEM_TABS.register(eventBus); // 注册创造模式标签
    }
}
