/*
 * A harmful mob effect that, on the server, sometimes makes a player carrier drop what is in hand,
 * and wakes a sleeping carrier when the effect ends. The base class asks canApplyEffect when the
 * tick logic should run; here that is on every multiple of 60 remaining ticks.
 */
package com.quavetec.llpswzombie.effects;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FearUneaseEffect extends BaseEffect {
    protected FearUneaseEffect(MobEffectCategory type, int color, boolean isInstant) {
        super(type, color, isInstant);
    }

    /**
     * Reports the effect as not instantaneous, so it ticks over its duration instead of applying
     * once.
     */
    public boolean m_19486_() {
        return false;
    }

    // 每 60 tick 生效一次
    // Counted on each carrier's own remaining duration, so every carrier fires at the same rate.
    @Override
    protected boolean canApplyEffect(int remainingTicks, int level) {
        // Example: with 120 ticks left it fires; with 119 it does not.
        return remainingTicks % 60 == 0;
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int level) {
        if (livingEntity == null || !livingEntity.m_6084_()) {
            return;
        }

        Level world = livingEntity.m_9236_();
        // Client-side copies of the entity are skipped, so any drop happens once, on the server.
        if (world.f_46443_) {
            return;
        }

        RandomSource randomSource = world.m_213780_();

        if (livingEntity instanceof Player player) {
            // nextDouble is in [0,1), so at or below 0.6 gives about a 60% chance per firing, and
            // at most one hand is emptied each time.
            if (randomSource.m_188500_() <= 0.6) {
                // 优先丢出主手物品，主手为空时丢出副手物品
                if (!player.m_21205_().m_41619_()) {
                    // Drops a copy and then empties the slot; the menu broadcast that follows
                    // sends the emptied slot to the client.
                    player.m_5552_(player.m_21205_().m_41777_(), 0.5f);
                    player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                    ((ServerPlayer) player).f_36096_.m_38946_();
                } else if (!player.m_21206_().m_41619_()) {
                    player.m_5552_(player.m_21206_().m_41777_(), 0.5f);
                    player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
                    ((ServerPlayer) player).f_36096_.m_38946_();
                }
            }
        }
    }

    @Override
    public void m_6386_(LivingEntity pLivingEntity, AttributeMap pAttributeMap, int pAmplifier) {

        // Runs as the effect is removed; a sleeping carrier is woken before the base class removes
        // the attribute modifiers.
        if (pLivingEntity.m_5803_()) {
            pLivingEntity.m_5796_();
        }
        super.m_6386_(pLivingEntity, pAttributeMap, pAmplifier);
    }
}
