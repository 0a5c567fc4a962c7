/*
 * Registers the blocks supply_crates and blocking_nets in a deferred block register under the
 * llpswzombie namespace. Its static initializer also registers one block item per block in
 * ModItem.ITEMS. Each block's properties and instance are built only when the register runs its
 * supplier, which happens after register(eventBus) attaches BLOCKS to the bus. The item suppliers
 * call get() on the block registry objects, so those blocks must be available when the item
 * register runs its suppliers.
 */
package com.quavetec.llpswzombie.block;

import com.quavetec.llpswzombie.block.blocks.BlockingNetsBlock;
import com.quavetec.llpswzombie.block.blocks.SupplyCratesBlock;
import com.quavetec.llpswzombie.item.ModItem;
import com.quavetec.llpswzombie.item.items.SupplyCratesBlockItem;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlock {

    /**
     * Attaches BLOCKS to the given bus; if this is not called before the registry events fire,
     * none of the entries below are registered.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }

    /**
     * Static fields initialize in text order, so this must stay above the block fields; placed
     * below them, registryBlock would see a null BLOCKS.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "llpswzombie");

    public static final RegistryObject<Block> supplyCratesBlock =
            registryBlock("supply_crates", () -> {
                // The chain runs inside the supplier, so a new Properties object is built for each
                // block at registration time.
                BlockBehaviour.Properties blockBehavior = BlockBehaviour.Properties.m_284310_()
                        .m_60955_().m_60966_().m_60978_(1).m_60918_(SoundType.f_56736_);
                return new SupplyCratesBlock(blockBehavior);
            });

    public static final RegistryObject<Block> blockingNetsBlock =
            registryBlock("blocking_nets", () -> {
                // This uses the crate's chain plus m_60910_ and a second m_60955_ call.
                BlockBehaviour.Properties blockBehavior = BlockBehaviour.Properties.m_284310_()
                        .m_60955_().m_60966_().m_60978_(1).m_60918_(SoundType.f_56736_)
                        .m_60910_().m_60955_();
                return new BlockingNetsBlock(blockBehavior);
            });

    static  {
        // These assignments run only when ModBlock is first initialized, and the ModItem fields
        // stay unset until then. Both entries use SupplyCratesBlockItem, each wrapping its own
        // block.
        ModItem.SupplyCratesBlock=
                ModItem.ITEMS.register("supply_crates", () -> new SupplyCratesBlockItem(
                        supplyCratesBlock.get(), new Item.Properties()));
        ModItem.BlockingNetsBlock=
                ModItem.ITEMS.register("blocking_nets", () -> new SupplyCratesBlockItem(
                        blockingNetsBlock.get(), new Item.Properties()));
    }

    /**
     * Adds one named entry to BLOCKS; the supplier is not called here but later, by the register.
     */
    private static <T extends Block> RegistryObject<T> registryBlock(String name, Supplier<T> block) {
        return BLOCKS.register(name, block);
    }
}
