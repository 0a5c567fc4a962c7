/*
 * Builds the shared RenderType objects used to draw zombies when the class is first used, each
 * from a texture in EntityTexturePool. Reading EntityTexturePool's fields runs that class's
 * initialization first, so every location passed here is already set. Each numbered zombie gets
 * three render types: one through m_110436_ from its eye texture, and two through m_110452_, one
 * from its body texture and one from its eye texture. The named kinds get a body type through
 * m_110452_ and, except for the decay zombie, an eye type through m_110436_.
 */
package com.quavetec.llpswzombie.PublicPool;

import net.minecraft.client.renderer.RenderType;

public class RenderTypePool {
    /**
     * ZombieNEyes passes the N_eye texture and two zero integer arguments to m_110436_. These
     * names end in Eyes, one letter away from the ZombieNEye fields below, which wrap the same
     * image through a different factory, so choose by the factory method and not by the image.
     */
    public static final RenderType Zombie1Eyes = RenderType.m_110436_(EntityTexturePool.Zombie1Eye, 0, 0);
    public static final RenderType Zombie2Eyes = RenderType.m_110436_(EntityTexturePool.Zombie2Eye, 0, 0);
    public static final RenderType Zombie3Eyes = RenderType.m_110436_(EntityTexturePool.Zombie3Eye, 0, 0);
    public static final RenderType Zombie4Eyes = RenderType.m_110436_(EntityTexturePool.Zombie4Eye, 0, 0);
    public static final RenderType Zombie5Eyes = RenderType.m_110436_(EntityTexturePool.Zombie5Eye, 0, 0);
    public static final RenderType Zombie6Eyes = RenderType.m_110436_(EntityTexturePool.Zombie6Eye, 0, 0);
    public static final RenderType Zombie7Eyes = RenderType.m_110436_(EntityTexturePool.Zombie7Eye, 0, 0);
    public static final RenderType Zombie8Eyes = RenderType.m_110436_(EntityTexturePool.Zombie8Eye, 0, 0);
    public static final RenderType Zombie9Eyes = RenderType.m_110436_(EntityTexturePool.Zombie9Eye, 0, 0);
    public static final RenderType Zombie10Eyes = RenderType.m_110436_(EntityTexturePool.Zombie10Eye, 0, 0);
    public static final RenderType Zombie11Eyes = RenderType.m_110436_(EntityTexturePool.Zombie11Eye, 0, 0);
    public static final RenderType Zombie12Eyes = RenderType.m_110436_(EntityTexturePool.Zombie12Eye, 0, 0);
    public static final RenderType Zombie13Eyes = RenderType.m_110436_(EntityTexturePool.Zombie13Eye, 0, 0);
    public static final RenderType Zombie14Eyes = RenderType.m_110436_(EntityTexturePool.Zombie14Eye, 0, 0);
    public static final RenderType Zombie15Eyes = RenderType.m_110436_(EntityTexturePool.Zombie15Eye, 0, 0);
    public static final RenderType Zombie16Eyes = RenderType.m_110436_(EntityTexturePool.Zombie16Eye, 0, 0);
    public static final RenderType Zombie17Eyes = RenderType.m_110436_(EntityTexturePool.Zombie17Eye, 0, 0);
    public static final RenderType Zombie18Eyes = RenderType.m_110436_(EntityTexturePool.Zombie18Eye, 0, 0);

    /**
     * ZombieNBody wraps the N_body texture through m_110452_, which takes only the location; for
     * example, Zombie3Body uses textures/entity/3_body.png.
     */
    public static final RenderType Zombie1Body = RenderType.m_110452_(EntityTexturePool.Zombie1Body);
    public static final RenderType Zombie2Body = RenderType.m_110452_(EntityTexturePool.Zombie2Body);
    public static final RenderType Zombie3Body = RenderType.m_110452_(EntityTexturePool.Zombie3Body);
    public static final RenderType Zombie4Body = RenderType.m_110452_(EntityTexturePool.Zombie4Body);
    public static final RenderType Zombie5Body = RenderType.m_110452_(EntityTexturePool.Zombie5Body);
    public static final RenderType Zombie6Body = RenderType.m_110452_(EntityTexturePool.Zombie6Body);
    public static final RenderType Zombie7Body = RenderType.m_110452_(EntityTexturePool.Zombie7Body);
    public static final RenderType Zombie8Body = RenderType.m_110452_(EntityTexturePool.Zombie8Body);
    public static final RenderType Zombie9Body = RenderType.m_110452_(EntityTexturePool.Zombie9Body);
    public static final RenderType Zombie10Body = RenderType.m_110452_(EntityTexturePool.Zombie10Body);
    public static final RenderType Zombie11Body = RenderType.m_110452_(EntityTexturePool.Zombie11Body);
    public static final RenderType Zombie12Body = RenderType.m_110452_(EntityTexturePool.Zombie12Body);
    public static final RenderType Zombie13Body = RenderType.m_110452_(EntityTexturePool.Zombie13Body);
    public static final RenderType Zombie14Body = RenderType.m_110452_(EntityTexturePool.Zombie14Body);
    public static final RenderType Zombie15Body = RenderType.m_110452_(EntityTexturePool.Zombie15Body);
    public static final RenderType Zombie16Body = RenderType.m_110452_(EntityTexturePool.Zombie16Body);
    public static final RenderType Zombie17Body = RenderType.m_110452_(EntityTexturePool.Zombie17Body);
    public static final RenderType Zombie18Body = RenderType.m_110452_(EntityTexturePool.Zombie18Body);

    /**
     * ZombieNEye wraps the same N_eye image as ZombieNEyes but through m_110452_. Zombie5Eye and
     * Zombie5Eyes therefore share textures/entity/5_eye.png yet are distinct RenderType objects.
     */
    public static final RenderType Zombie1Eye = RenderType.m_110452_(EntityTexturePool.Zombie1Eye);
    public static final RenderType Zombie2Eye = RenderType.m_110452_(EntityTexturePool.Zombie2Eye);
    public static final RenderType Zombie3Eye = RenderType.m_110452_(EntityTexturePool.Zombie3Eye);
    public static final RenderType Zombie4Eye = RenderType.m_110452_(EntityTexturePool.Zombie4Eye);
    public static final RenderType Zombie5Eye = RenderType.m_110452_(EntityTexturePool.Zombie5Eye);
    public static final RenderType Zombie6Eye = RenderType.m_110452_(EntityTexturePool.Zombie6Eye);
    public static final RenderType Zombie7Eye = RenderType.m_110452_(EntityTexturePool.Zombie7Eye);
    public static final RenderType Zombie8Eye = RenderType.m_110452_(EntityTexturePool.Zombie8Eye);
    public static final RenderType Zombie9Eye = RenderType.m_110452_(EntityTexturePool.Zombie9Eye);
    public static final RenderType Zombie10Eye = RenderType.m_110452_(EntityTexturePool.Zombie10Eye);
    public static final RenderType Zombie11Eye = RenderType.m_110452_(EntityTexturePool.Zombie11Eye);
    public static final RenderType Zombie12Eye = RenderType.m_110452_(EntityTexturePool.Zombie12Eye);
    public static final RenderType Zombie13Eye = RenderType.m_110452_(EntityTexturePool.Zombie13Eye);
    public static final RenderType Zombie14Eye = RenderType.m_110452_(EntityTexturePool.Zombie14Eye);
    public static final RenderType Zombie15Eye = RenderType.m_110452_(EntityTexturePool.Zombie15Eye);
    public static final RenderType Zombie16Eye = RenderType.m_110452_(EntityTexturePool.Zombie16Eye);
    public static final RenderType Zombie17Eye = RenderType.m_110452_(EntityTexturePool.Zombie17Eye);
    public static final RenderType Zombie18Eye = RenderType.m_110452_(EntityTexturePool.Zombie18Eye);


    /**
     * The named kinds use the plural Eyes name for their m_110436_ type and have no
     * single-argument eye type built through m_110452_.
     */
    public static final RenderType VirulentBody = RenderType.m_110452_(EntityTexturePool.VirulentBody);
    public static final RenderType VirulentEyes = RenderType.m_110436_(EntityTexturePool.VirulentEye, 0, 0);
    public static final RenderType BabyBody = RenderType.m_110452_(EntityTexturePool.BabyBody);
    public static final RenderType BabyEyes = RenderType.m_110436_(EntityTexturePool.BabyEye, 0, 0);
    /**
     * Only a body render type exists for the decay zombie, matching the single texture defined for
     * it.
     */
    public static final RenderType DecayZombieBody = RenderType.m_110452_(EntityTexturePool.DecayZombieBody);
}
