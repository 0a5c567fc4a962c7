/*
 * Maps a zombie's mutation number to the texture and render type used for its body and eyes,
 * reading fixed entries from EntityTexturePool and RenderTypePool. Each lookup keyed by mutation
 * gives values 2 through 17 their own entry and sends every other value, including 1, 0, negatives
 * and 18 or more, to the entry numbered 1. The methods that take a SimpleZombie only read its
 * mutation field, and most pass it to a ByMutation method so that callers holding just an int get
 * the same answer. The virulent, baby and decay getters ignore mutation and each return a fixed
 * pool entry.
 */
package com.quavetec.llpswzombie.tool;

import com.quavetec.llpswzombie.PublicPool.EntityTexturePool;
import com.quavetec.llpswzombie.PublicPool.RenderTypePool;
import com.quavetec.llpswzombie.entity.entities.SimpleZombie;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class RenderHandel {

    /**
     * Switches on mutation directly rather than through a ByMutation method; mutation 18 returns
     * Zombie1Eye, and the cases should match getEyeRenderType so the texture and render type name
     * the same variant.
     */
    public static ResourceLocation getEyeTexture(SimpleZombie instance){
        switch (instance.mutation){
            case 2->{return (EntityTexturePool.Zombie2Eye);}
            case 3->{return (EntityTexturePool.Zombie3Eye);}
            case 4->{return (EntityTexturePool.Zombie4Eye);}
            case 5->{return (EntityTexturePool.Zombie5Eye);}
            case 6->{return (EntityTexturePool.Zombie6Eye);}
            case 7->{return (EntityTexturePool.Zombie7Eye);}
            case 8->{return (EntityTexturePool.Zombie8Eye);}
            case 9->{return (EntityTexturePool.Zombie9Eye);}
            case 10->{return (EntityTexturePool.Zombie10Eye);}
            case 11->{return (EntityTexturePool.Zombie11Eye);}
            case 12->{return (EntityTexturePool.Zombie12Eye);}
            case 13->{return (EntityTexturePool.Zombie13Eye);}
            case 14->{return (EntityTexturePool.Zombie14Eye);}
            case 15->{return (EntityTexturePool.Zombie15Eye);}
            case 16->{return (EntityTexturePool.Zombie16Eye);}
            case 17->{return (EntityTexturePool.Zombie17Eye);}
            // The default covers mutation 1 as well as every value outside 2 to 17.
            default -> {return (EntityTexturePool.Zombie1Eye);}
        }
    }

    /**
     * Gives the same result as GetEyeRenderTypeByMutation(instance.mutation), which picks the
     * ZombieNEyes pool entries; these are different fields from the ZombieNEye entries that
     * getEyeNormalRenderType returns.
     */
    public static RenderType getEyeRenderType(SimpleZombie instance) {
        return GetEyeRenderTypeByMutation(instance.mutation);
    }

    /**
     * The glowing eye render type of a mutation number.
     */
    public static RenderType GetEyeRenderTypeByMutation(int mutation) {
        // Adding a mutation 18 needs a case here, a case in each of the four other switches in
        // this class, and the matching pool fields; without them, 18 falls back to entry 1.
        switch (mutation) {
            case 2 -> { return RenderTypePool.Zombie2Eyes; }
            case 3 -> { return RenderTypePool.Zombie3Eyes; }
            case 4 -> { return RenderTypePool.Zombie4Eyes; }
            case 5 -> { return RenderTypePool.Zombie5Eyes; }
            case 6 -> { return RenderTypePool.Zombie6Eyes; }
            case 7 -> { return RenderTypePool.Zombie7Eyes; }
            case 8 -> { return RenderTypePool.Zombie8Eyes; }
            case 9 -> { return RenderTypePool.Zombie9Eyes; }
            case 10 -> { return RenderTypePool.Zombie10Eyes; }
            case 11 -> { return RenderTypePool.Zombie11Eyes; }
            case 12 -> { return RenderTypePool.Zombie12Eyes; }
            case 13 -> { return RenderTypePool.Zombie13Eyes; }
            case 14 -> { return RenderTypePool.Zombie14Eyes; }
            case 15 -> { return RenderTypePool.Zombie15Eyes; }
            case 16 -> { return RenderTypePool.Zombie16Eyes; }
            case 17 -> { return RenderTypePool.Zombie17Eyes; }
            default -> { return RenderTypePool.Zombie1Eyes; }
        }
    }

    /**
     * Delegates so that the body texture and GetBodyTranslucentRenderTypeByMutation read one
     * shared table.
     */
    public static ResourceLocation getBodyTexture(SimpleZombie instance) {
        return GetBodyTextureByMutation(instance.mutation);
    }

    /**
     * The body texture of a mutation number, for the zombies keyed by number.
     */
    public static ResourceLocation GetBodyTextureByMutation(int mutation) {
        // Mutation 5 returns Zombie5Body, while mutation 0 or 20 returns Zombie1Body.
        switch (mutation) {
            case 2 -> { return EntityTexturePool.Zombie2Body; }
            case 3 -> { return EntityTexturePool.Zombie3Body; }
            case 4 -> { return EntityTexturePool.Zombie4Body; }
            case 5 -> { return EntityTexturePool.Zombie5Body; }
            case 6 -> { return EntityTexturePool.Zombie6Body; }
            case 7 -> { return EntityTexturePool.Zombie7Body; }
            case 8 -> { return EntityTexturePool.Zombie8Body; }
            case 9 -> { return EntityTexturePool.Zombie9Body; }
            case 10 -> { return EntityTexturePool.Zombie10Body; }
            case 11 -> { return EntityTexturePool.Zombie11Body; }
            case 12 -> { return EntityTexturePool.Zombie12Body; }
            case 13 -> { return EntityTexturePool.Zombie13Body; }
            case 14 -> { return EntityTexturePool.Zombie14Body; }
            case 15 -> { return EntityTexturePool.Zombie15Body; }
            case 16 -> { return EntityTexturePool.Zombie16Body; }
            case 17 -> { return EntityTexturePool.Zombie17Body; }
            default -> { return EntityTexturePool.Zombie1Body; }
        }
    }

    /**
     * Returns the pooled body entry; GetBodyTranslucentRenderTypeByMutation builds a see-through
     * variant from the same texture.
     */
    public static RenderType getBodyRenderType(SimpleZombie instance) {
        return GetBodyRenderTypeByMutation(instance.mutation);
    }

    /**
     * The body render type of a mutation number, keyed like GetBodyTextureByMutation.
     */
    public static RenderType GetBodyRenderTypeByMutation(int mutation) {
        // The cases match GetBodyTextureByMutation one for one, so a body render type and its
        // texture always refer to the same mutation.
        switch (mutation) {
            case 2 -> { return RenderTypePool.Zombie2Body; }
            case 3 -> { return RenderTypePool.Zombie3Body; }
            case 4 -> { return RenderTypePool.Zombie4Body; }
            case 5 -> { return RenderTypePool.Zombie5Body; }
            case 6 -> { return RenderTypePool.Zombie6Body; }
            case 7 -> { return RenderTypePool.Zombie7Body; }
            case 8 -> { return RenderTypePool.Zombie8Body; }
            case 9 -> { return RenderTypePool.Zombie9Body; }
            case 10 -> { return RenderTypePool.Zombie10Body; }
            case 11 -> { return RenderTypePool.Zombie11Body; }
            case 12 -> { return RenderTypePool.Zombie12Body; }
            case 13 -> { return RenderTypePool.Zombie13Body; }
            case 14 -> { return RenderTypePool.Zombie14Body; }
            case 15 -> { return RenderTypePool.Zombie15Body; }
            case 16 -> { return RenderTypePool.Zombie16Body; }
            case 17 -> { return RenderTypePool.Zombie17Body; }
            default -> { return RenderTypePool.Zombie1Body; }
        }
    }

    /**
     * Reads the ZombieNEye pool fields, not the ZombieNEyes ones used by getEyeRenderType; the
     * fallback is Zombie1Eye.
     */
    public static RenderType getEyeNormalRenderType(SimpleZombie instance){
        switch (instance.mutation){
            case 2->{return(RenderTypePool.Zombie2Eye);}
            case 3->{return(RenderTypePool.Zombie3Eye);}
            case 4->{return(RenderTypePool.Zombie4Eye);}
            case 5->{return(RenderTypePool.Zombie5Eye);}
            case 6->{return(RenderTypePool.Zombie6Eye);}
            case 7->{return(RenderTypePool.Zombie7Eye);}
            case 8->{return(RenderTypePool.Zombie8Eye);}
            case 9->{return(RenderTypePool.Zombie9Eye);}
            case 10->{return(RenderTypePool.Zombie10Eye);}
            case 11->{return(RenderTypePool.Zombie11Eye);}
            case 12->{return(RenderTypePool.Zombie12Eye);}
            case 13->{return(RenderTypePool.Zombie13Eye);}
            case 14->{return(RenderTypePool.Zombie14Eye);}
            case 15->{return(RenderTypePool.Zombie15Eye);}
            case 16->{return(RenderTypePool.Zombie16Eye);}
            case 17->{return(RenderTypePool.Zombie17Eye);}
            default ->{return(RenderTypePool.Zombie1Eye);}
        }
    }

    /**
     * A see-through body of the mutation's texture, for bodies drawn with less than full alpha.
     */
    public static RenderType GetBodyTranslucentRenderTypeByMutation(int mutation) {
        // Unlike the pooled getters, this builds a render type on each call by passing the texture
        // from GetBodyTextureByMutation to RenderType.m_110473_, so unlisted mutations also fall
        // back to the Zombie1Body texture.
        return RenderType.m_110473_(GetBodyTextureByMutation(mutation));
    }

    /**
     * The three virulent getters return fixed pool entries, and mutation plays no part in them.
     */
    public static ResourceLocation GetVirulentBodyTexture() {
        return EntityTexturePool.VirulentBody;
    }

    public static RenderType GetVirulentBodyRenderType() {
        return RenderTypePool.VirulentBody;
    }

    public static RenderType GetVirulentEyeRenderType() {
        return RenderTypePool.VirulentEyes;
    }

    /**
     * The baby body texture, body render type and eye render type come from their own pool
     * entries, independent of mutation.
     */
    public static ResourceLocation GetBabyBodyTexture() {
        return EntityTexturePool.BabyBody;
    }

    public static RenderType GetBabyBodyRenderType() {
        return RenderTypePool.BabyBody;
    }

    public static RenderType GetBabyEyeRenderType() {
        return RenderTypePool.BabyEyes;
    }

    /**
     * The decay zombie's texture and body render type are both fixed pool entries.
     */
    public static ResourceLocation GetDecayZombieBodyTexture() {
        return EntityTexturePool.DecayZombieBody;
    }

    public static RenderType GetDecayZombieBodyType() {
        return RenderTypePool.DecayZombieBody;
    }
}
