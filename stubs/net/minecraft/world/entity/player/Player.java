// Stand-in for Minecraft 1.20.1 (not the real game): a player with hunger, a menu and creative mode.
package net.minecraft.world.entity.player;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public AbstractContainerMenu f_36096_ = new AbstractContainerMenu();
    private final FoodData foodData = new FoodData();
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Only attack damage and movement speed are added here; Minecraft's player also gets
        // attack speed and luck.
        return createLivingAttributes().m_22268_(Attributes.ATTACK_DAMAGE, 1.0).m_22268_(Attributes.MOVEMENT_SPEED, 0.1);
    }

    public abstract boolean m_7500_();

    public String getName() { return name; }
    public FoodData getFoodData() { return foodData; }
    public boolean canEat(boolean alwaysEdible) { return m_7500_() || alwaysEdible || foodData.needsFood(); }

    @Override
    public ItemStack eat(net.minecraft.world.level.Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().getFoodProperties();
        if (food != null) foodData.eat(food);
        return super.eat(level, stack);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_7500_() && !source.getMsgId().equals("outOfWorld")) return false;
        return super.m_6469_(source, amount);
    }

    /** A crouching player leaves what it rides, as the dismount key does. */
    @Override
    public void rideTick() {
        // The crouch flag stays set after leaving the mount in this stub, while Minecraft clears
        // it.
        if (!m_9236_().f_46443_ && isShiftKeyDown()) { m_8127_(); return; }
        super.rideTick();
    }

    @Override
    public double getMyRidingOffset() { return -0.35; }
}
