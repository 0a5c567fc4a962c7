// Stand-in for Minecraft 1.20.1 (not the real game): a count of one item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.AIR || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public int getCount() { return m_41619_() ? 0 : count; }
    public void setCount(int count) { this.count = count; }
    public void m_41774_(int amount) { count -= amount; }
    public void grow(int amount) { count += amount; }
    public boolean is(Item other) { return m_41720_() == other; }
    /**
     * No tag is held in this stub, so a copy carries only item and count, unlike Minecraft's
     * stack.
     */
    public ItemStack m_41777_() { return m_41619_() ? f_41583_ : new ItemStack(item, count); }
    public String getDescriptionId() { return m_41720_().m_5524_(); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }

    /**
     * Minecraft's stack also checks adventure-mode build rules and records the use statistic; this
     * one only forwards.
     */
    public InteractionResult useOn(UseOnContext context) { return m_41720_().useOn(context); }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return m_41720_().finishUsingItem(this, level, entity); }

    public int getUseDuration() { return m_41720_().getUseDuration(this); }

    @Override public String toString() { return getCount() + " " + m_41720_(); }
}
