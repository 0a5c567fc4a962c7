// Stand-in for Minecraft 1.20.1 (not the real game): an item stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.f_41583_;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6027_(x, y, z);
        this.item = stack;
    }

    public ItemStack getItem() { return item; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        Vec3 d = m_20184_();
        setDeltaMovement(new Vec3(d.f_82479_, d.f_82480_ - 0.04, d.f_82481_));
        m_6478_(MoverType.SELF, m_20184_());
        setDeltaMovement(m_20184_().multiply(m_20096_() ? 0.6 : 0.98, 0.98, m_20096_() ? 0.6 : 0.98));
    }

    @Override protected void m_8097_() { }
    /**
     * Save and load do nothing in this stub, unlike Minecraft, which writes and reads the stack,
     * age and pickup delay.
     */
    @Override protected void m_7378_(CompoundTag tag) { }
    @Override protected void m_7380_(CompoundTag tag) { }
}
