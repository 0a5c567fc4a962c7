/*
 * A DefaultZombie subtype that inherits all of its behaviour and only supplies its own attribute
 * set. prepareAttributes matches DefaultZombie's six values except the first, f_22276_, which is
 * 25.0 here instead of 10.0.
 */
package com.quavetec.llpswzombie.entity.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class DecayZombie extends DefaultZombie
{

    public DecayZombie(EntityType<? extends Monster> entityType, Level world)
    {
        super(entityType, world);
    }

    public static AttributeSupplier.Builder prepareAttributes()
    {
        return Monster.m_33035_().m_22268_(Attributes.f_22276_, 25.0).m_22268_(Attributes.f_22281_, 2.0)
                .m_22268_(Attributes.f_22279_, 0.21).m_22268_(Attributes.f_22284_, 0.0)
                .m_22268_(Attributes.f_22285_, 0.0).m_22268_(Attributes.f_22278_, 0.15);
    }

}
