/*
 * Defines a zombie variant that throws a virulent projectile at a target and fills its goal
 * selector and target selector for each of four personality hooks inherited from DefaultZombie.
 * The throw in PerformRangedAttack does four things in order: it spawns the projectile, aims it
 * with an upward bias that grows with horizontal distance, plays a sound and swings the main hand,
 * and only then adds the projectile to the level. The personality sets differ mainly in the ranged
 * goal's third argument and in which targeting goals follow FellTargetGoal, which is first in
 * every target set.
 */
package com.quavetec.llpswzombie.entity.entities;

import com.quavetec.llpswzombie.client.ModSounds;
import com.quavetec.llpswzombie.config.Config;
import com.quavetec.llpswzombie.goal.AvoidTargetGoal;
import com.quavetec.llpswzombie.goal.FellTargetGoal;
import com.quavetec.llpswzombie.goal.GetAvoidTargetGaol;
import com.quavetec.llpswzombie.goal.GetTargetGoal;
import com.quavetec.llpswzombie.goal.LazyTargetGoal;
import com.quavetec.llpswzombie.goal.LookAtPlayerGoal;
import com.quavetec.llpswzombie.goal.MeleeAttackTargetGoal;
import com.quavetec.llpswzombie.goal.RandomLookAroundGoal;
import com.quavetec.llpswzombie.goal.RangedVirulentThrowingAttackGoal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class VirulentZombie extends DefaultZombie {
    public VirulentZombie(EntityType<? extends Monster> entityType, Level world) {
        super(entityType, world);
    }

    /**
     * Must run on the server, because the level is cast to ServerLevel when the projectile is
     * created.
     */
    public void PerformRangedAttack(LivingEntity target, float powerForTime) {
        // X&Z轴
        Vec3 look = this.m_20154_();

        VirulentThrowingEntity virulentThrowingEntity = VirulentThrowingEntity.FireVirulentThrowing(this, ((ServerLevel)this.m_9236_()), this.m_20185_() + look.f_82479_, this.m_20188_(), this.m_20189_() + look.f_82481_);
        // The x and z offsets are measured from the zombie, since the projectile starts only one
        // look-vector step away horizontally; y is measured from the projectile to a point a third
        // of the way up the target.
        double x = target.m_20185_() - this.m_20185_();
        double y = target.m_20227_(0.3333333333333333) - virulentThrowingEntity.m_20186_();
        double z = target.m_20189_() - this.m_20189_();
        double horizontalDistance = Math.sqrt(x * x + z * z);

        // The y aim is raised by a tenth of the horizontal distance to arc the throw. For example,
        // a target 3 blocks east and 4 north gives horizontalDistance 5 and adds 0.5. The last
        // argument is 14 minus four times the level's m_46791_ id, so ids 0 to 3 give 14, 10, 6
        // and 2.
        virulentThrowingEntity.m_6686_(x, y + horizontalDistance * 0.1F/*这个要调*/, z, 1.0F, 14 - this.m_9236_().m_46791_().m_19028_() * 4);
        // With a random factor from 0 to 1, the pitch ranges from 1.25 down to about 0.83.
        this.m_5496_(ModSounds.zombie_fire_1.get(), 1.0F, 1.0F / (this.m_217043_().m_188501_() * 0.4F + 0.8F));
        this.m_6674_(InteractionHand.MAIN_HAND);
        // The projectile joins the level only after its velocity is set.
        this.m_9236_().m_7967_(virulentThrowingEntity);
    }


    @Override
    protected void OrdinaryGoals() {
        // Lower numbers run first when goals compete for the same flags, so looking at a player
        // outranks the ranged throw, which outranks melee.
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(2, new RangedVirulentThrowingAttackGoal(this, 1.0, 200, 15.0, 8));
        this.f_21345_.m_25352_(3, new MeleeAttackTargetGoal(this, 1.2F, true, 3.0));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new FloatGoal(this));

        // FellTargetGoal comes first so that a stopped zombie clears its target before any search
        // goal can run.
        this.f_21346_.m_25352_(1,new FellTargetGoal(this));
        this.f_21346_.m_25352_(2,new GetTargetGoal(this, Config.OneGetTargetRadius));

    }

    @Override
    protected void TimidGoals() {
        this.f_21345_.m_25352_(1,new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Timid zombies use 400 instead of 200 and place AvoidTargetGoal between the throw and
        // melee. GetAvoidTargetGaol, placed ahead of GetTargetGoal, turns whatever last hurt the
        // zombie into the entity to flee.
        this.f_21345_.m_25352_(2, new RangedVirulentThrowingAttackGoal(this, 1.0, 400, 15.0, 8));
        this.f_21345_.m_25352_(3,new AvoidTargetGoal(this, 6.0F,1.5 , 2.0));
        this.f_21345_.m_25352_(4, new MeleeAttackTargetGoal(this, 1.2F, true, 3.0));
        this.f_21345_.m_25352_(5,new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(6,new FloatGoal(this));

        this.f_21346_.m_25352_(1,new FellTargetGoal(this));
        this.f_21346_.m_25352_(2,new GetAvoidTargetGaol(this));
        this.f_21346_.m_25352_(3,new GetTargetGoal(this, Config.OneGetTargetRadius));
    }

    @Override
    protected void IrritableGoals() {
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(2, new RangedVirulentThrowingAttackGoal(this, 1.0, 200, 15.0, 8));
        this.f_21345_.m_25352_(3, new MeleeAttackTargetGoal(this, 1.2F, true, 3.0));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new FloatGoal(this));

        this.f_21346_.m_25352_(1, new FellTargetGoal(this));
        // Irritable zombies also retarget whatever hurt them, with m_26044_ applied to that goal,
        // before falling back to the player search.
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this).m_26044_());
        this.f_21346_.m_25352_(3, new GetTargetGoal(this, Config.OneGetTargetRadius));
    }

    @Override
    protected void LazyGoals() {
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Lazy zombies use 600 and replace GetTargetGoal with LazyTargetGoal, whose 5 becomes 100
        // ticks between chasing and resting.
        this.f_21345_.m_25352_(2, new RangedVirulentThrowingAttackGoal(this, 1.0, 600, 15.0, 8));
        this.f_21345_.m_25352_(3, new MeleeAttackTargetGoal(this, 1.2F, true, 3.0));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
        this.f_21345_.m_25352_(5, new FloatGoal(this));

        this.f_21346_.m_25352_(1, new FellTargetGoal(this));
        this.f_21346_.m_25352_(2, new LazyTargetGoal(this, Config.OneGetTargetRadius,5));
    }
}
