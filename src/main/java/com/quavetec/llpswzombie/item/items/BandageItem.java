/*
 * Defines a bandage item whose use handler, m_7203_, acts on the held stack only when m_21223_ is
 * below m_21233_ for the using player.
 */
package com.quavetec.llpswzombie.item.items;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BandageItem extends Item {
    public BandageItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // The stack read from the using hand is the one that is changed and then returned in
        // either holder.
        ItemStack itemstack = player.m_21120_(hand);

        // When this comparison fails, nothing is healed or consumed and the m_19098_ holder is
        // returned with the stack as it was.
        if (player.m_21223_() < player.m_21233_()) {
            // 回复生命值并消耗掉手上的物品
            player.m_5634_(1F);
            // The argument 1 takes one item off the stack, so a stack of 5 becomes 4; the same
            // stack object goes back in the m_19090_ holder.
            itemstack.m_41774_(1);
            return InteractionResultHolder.m_19090_(itemstack);
        }
        return InteractionResultHolder.m_19098_(itemstack);
    }
}
