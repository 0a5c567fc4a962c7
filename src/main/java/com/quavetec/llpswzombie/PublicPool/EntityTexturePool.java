/*
 * Holds one shared ResourceLocation for each texture image in the llpswzombie namespace, all
 * created once when the class is first initialized. Zombies 1 to 18 each get a body texture and an
 * eye texture, and their paths differ only by number and suffix. Three further kinds get textures
 * named by kind instead of by number. RenderTypePool reads these fields to build its render types,
 * so any texture used there must be declared here first.
 */
package com.quavetec.llpswzombie.PublicPool;

import net.minecraft.resources.ResourceLocation;

public class EntityTexturePool {
    /**
     * ZombieNBody points to textures/entity/N_body.png, so Zombie7Body resolves to
     * llpswzombie:textures/entity/7_body.png, which Minecraft looks up under assets/llpswzombie in
     * the resources. Adding a nineteenth variant takes a new field here, a matching image file and
     * matching entries in RenderTypePool.
     */
    public static final ResourceLocation Zombie1Body = new ResourceLocation("llpswzombie", "textures/entity/1_body.png");
    public static final ResourceLocation Zombie2Body = new ResourceLocation("llpswzombie", "textures/entity/2_body.png");
    public static final ResourceLocation Zombie3Body = new ResourceLocation("llpswzombie", "textures/entity/3_body.png");
    public static final ResourceLocation Zombie4Body = new ResourceLocation("llpswzombie", "textures/entity/4_body.png");
    public static final ResourceLocation Zombie5Body = new ResourceLocation("llpswzombie", "textures/entity/5_body.png");
    public static final ResourceLocation Zombie6Body = new ResourceLocation("llpswzombie", "textures/entity/6_body.png");
    public static final ResourceLocation Zombie7Body = new ResourceLocation("llpswzombie", "textures/entity/7_body.png");
    public static final ResourceLocation Zombie8Body = new ResourceLocation("llpswzombie", "textures/entity/8_body.png");
    public static final ResourceLocation Zombie9Body = new ResourceLocation("llpswzombie", "textures/entity/9_body.png");
    public static final ResourceLocation Zombie10Body = new ResourceLocation("llpswzombie", "textures/entity/10_body.png");
    public static final ResourceLocation Zombie11Body = new ResourceLocation("llpswzombie", "textures/entity/11_body.png");
    public static final ResourceLocation Zombie12Body = new ResourceLocation("llpswzombie", "textures/entity/12_body.png");
    public static final ResourceLocation Zombie13Body = new ResourceLocation("llpswzombie", "textures/entity/13_body.png");
    public static final ResourceLocation Zombie14Body = new ResourceLocation("llpswzombie", "textures/entity/14_body.png");
    public static final ResourceLocation Zombie15Body = new ResourceLocation("llpswzombie", "textures/entity/15_body.png");
    public static final ResourceLocation Zombie16Body = new ResourceLocation("llpswzombie", "textures/entity/16_body.png");
    public static final ResourceLocation Zombie17Body = new ResourceLocation("llpswzombie", "textures/entity/17_body.png");
    public static final ResourceLocation Zombie18Body = new ResourceLocation("llpswzombie", "textures/entity/18_body.png");

    /**
     * Eye textures follow the same numbering with an _eye suffix, so Zombie12Eye is
     * textures/entity/12_eye.png. Each number from 1 to 18 appears once here and once among the
     * body fields above.
     */
    public static final ResourceLocation Zombie1Eye = new ResourceLocation("llpswzombie", "textures/entity/1_eye.png");
    public static final ResourceLocation Zombie2Eye = new ResourceLocation("llpswzombie", "textures/entity/2_eye.png");
    public static final ResourceLocation Zombie3Eye = new ResourceLocation("llpswzombie", "textures/entity/3_eye.png");
    public static final ResourceLocation Zombie4Eye = new ResourceLocation("llpswzombie", "textures/entity/4_eye.png");
    public static final ResourceLocation Zombie5Eye = new ResourceLocation("llpswzombie", "textures/entity/5_eye.png");
    public static final ResourceLocation Zombie6Eye = new ResourceLocation("llpswzombie", "textures/entity/6_eye.png");
    public static final ResourceLocation Zombie7Eye = new ResourceLocation("llpswzombie", "textures/entity/7_eye.png");
    public static final ResourceLocation Zombie8Eye = new ResourceLocation("llpswzombie", "textures/entity/8_eye.png");
    public static final ResourceLocation Zombie9Eye = new ResourceLocation("llpswzombie", "textures/entity/9_eye.png");
    public static final ResourceLocation Zombie10Eye = new ResourceLocation("llpswzombie", "textures/entity/10_eye.png");
    public static final ResourceLocation Zombie11Eye = new ResourceLocation("llpswzombie", "textures/entity/11_eye.png");
    public static final ResourceLocation Zombie12Eye = new ResourceLocation("llpswzombie", "textures/entity/12_eye.png");
    public static final ResourceLocation Zombie13Eye = new ResourceLocation("llpswzombie", "textures/entity/13_eye.png");
    public static final ResourceLocation Zombie14Eye = new ResourceLocation("llpswzombie", "textures/entity/14_eye.png");
    public static final ResourceLocation Zombie15Eye = new ResourceLocation("llpswzombie", "textures/entity/15_eye.png");
    public static final ResourceLocation Zombie16Eye = new ResourceLocation("llpswzombie", "textures/entity/16_eye.png");
    public static final ResourceLocation Zombie17Eye = new ResourceLocation("llpswzombie", "textures/entity/17_eye.png");
    public static final ResourceLocation Zombie18Eye = new ResourceLocation("llpswzombie", "textures/entity/18_eye.png");

    /**
     * Single textures of the virulent, mother-nest baby and decay zombies.
     */
    public static final ResourceLocation VirulentBody = new ResourceLocation("llpswzombie", "textures/entity/virulent_zombie_body.png");
    /**
     * The virulent and baby kinds each have both a body and an eye texture.
     */
    public static final ResourceLocation VirulentEye = new ResourceLocation("llpswzombie", "textures/entity/virulent_zombie_eye.png");
    public static final ResourceLocation BabyBody = new ResourceLocation("llpswzombie", "textures/entity/mother_nest_baby_zombie_body.png");
    public static final ResourceLocation BabyEye = new ResourceLocation("llpswzombie", "textures/entity/mother_nest_baby_zombie_eye.png");
    /**
     * The decay zombie has only a body texture and no eye location, so RenderTypePool builds no
     * eye render type for it either.
     */
    public static final ResourceLocation DecayZombieBody = new ResourceLocation("llpswzombie", "textures/entity/decay_zombie_body.png");
}
