// Stand-in for Minecraft 1.20.1 (not the real game): an item type.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final FoodProperties foodProperties;
    private final int maxStackSize;

    public Item(Properties properties) {
        this.foodProperties = properties.food;
        this.maxStackSize = properties.maxStackSize;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (isEdible()) {
            // The fast-food flag is passed as always-edible here, so a full player can start
            // eating fast food; Minecraft passes the food's own always-eat flag.
            if (player.canEat(foodProperties.isFastFood())) {
                player.startUsingItem(hand);
                return InteractionResultHolder.consume(stack);
            }
            return InteractionResultHolder.fail(stack);
        }
        return InteractionResultHolder.m_19098_(stack);
    }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    /** Called when the use duration has passed; food is eaten here. */
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        return isEdible() ? entity.eat(level, stack) : stack;
    }

    public int getUseDuration(ItemStack stack) {
        return isEdible() ? (foodProperties.isFastFood() ? 16 : 32) : 0;
    }

    public boolean isEdible() { return foodProperties != null; }
    public FoodProperties getFoodProperties() { return foodProperties; }
    public int getMaxStackSize() { return maxStackSize; }

    public String m_5524_() {
        var key = ForgeRegistries.ITEMS.getKey(this);
        return "item." + key.getNamespace() + "." + key.getPath().replace('/', '.');
    }

    @Override public Item asItem() { return this; }
    /**
     * Gives the whole registry name with its namespace; Minecraft prints only the path.
     */
    @Override public String toString() { return String.valueOf(ForgeRegistries.ITEMS.getKey(this)); }

    public static class Properties {
        FoodProperties food;
        int maxStackSize = 64;

        public Properties m_41489_(FoodProperties food) { this.food = food; return this; }
        public Properties stacksTo(int size) { this.maxStackSize = size; return this; }
    }
}
