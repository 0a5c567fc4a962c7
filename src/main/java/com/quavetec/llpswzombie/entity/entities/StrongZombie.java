/*
 * A tougher SimpleZombie with more health, attack, armor and knockback resistance and lower
 * movement speed, whose animations play at 0.8 speed. It registers the same goals at the same
 * priorities and inherits owner storage, sounds, collision choice and falling at 2.5 health.
 */
package com.quavetec.llpswzombie.entity.entities;

import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.goal.ZombieGetPlayerTargetGoal;
import com.quavetec.llpswzombie.goal.ZombieLookAtPlayerGoal;
import com.quavetec.llpswzombie.goal.ZombieRandomLookAroundGoal;
import com.quavetec.llpswzombie.tool.RenderHandel;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class StrongZombie extends SimpleZombie {
    public StrongZombie(EntityType<? extends SimpleZombie> entityType, Level world) {
        super(entityType, world);
        // Slows every animation, because bodyAnimation applies animationSpeed on each update.
        this.animationSpeed = 0.8F;
        // Runs only when mutation is still 0 after the parent constructor, that is when the parent
        // skipped its block or computed 0; the same UUID gives the same number again.
        if (m_9236_().f_46443_ && mutation == 0 && this.m_6084_()) {
            mutation = Math.abs(this.f_19820_.hashCode() % 17 + 1);
            zombieBodyTexture = RenderHandel.getBodyTexture(this);
            zombieEyeTexture = RenderHandel.getEyeTexture(this);
        }
    }

    /**
     * Replaces the parent's attribute set rather than adding to it, so every value is listed
     * again.
     */
    public static AttributeSupplier.Builder prepareAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 25)//生命上限
                .m_22268_(Attributes.f_22281_, 5)//攻击力
                .m_22268_(Attributes.f_22279_, 0.18)//移动速度
                .m_22268_(Attributes.f_22284_, 1)//护甲
                .m_22268_(Attributes.f_22285_, 0)//护甲韧性
                .m_22268_(Attributes.f_22278_, 0.2)//击退抗性
                ;
    }

    /**
     * 添加AI
     */
    @Override
    protected void m_8099_() {
        // The same goals and priorities as SimpleZombie, registered again here instead of calling
        // the parent method.
        f_21345_.m_25352_(1, new ZombieLookAtPlayerGoal(this, Player.class, 8.0F));//看向玩家
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2F, true));//攻击AI
        this.f_21345_.m_25352_(3, new ZombieRandomLookAroundGoal(this));//看向非玩家生物
        this.f_21345_.m_25352_(4, new FloatGoal(this));//游泳

        this.f_21346_.m_25352_(1, new ZombieGetPlayerTargetGoal(this, Config.OneGetTargetRadius));//寻找附近玩家
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this).m_26044_());//寻找攻击者
    }


}
