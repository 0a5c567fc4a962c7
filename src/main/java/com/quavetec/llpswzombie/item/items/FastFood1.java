/*
 * Defines an edible item whose food values come from one static FoodProperties shared by every
 * instance and by FastFood2.
 */
package com.quavetec.llpswzombie.item.items;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class FastFood1 extends Item {


    private static final FoodProperties food = new FoodProperties.Builder().m_38760_(1)
            .m_38758_(2f).m_38766_().m_38767_();
    public FastFood1(Properties pProperties) {
        // The food is set on the caller's Properties before super runs, because Item reads its
        // properties in its constructor.
        super(pProperties.m_41489_(food));
    }
}
