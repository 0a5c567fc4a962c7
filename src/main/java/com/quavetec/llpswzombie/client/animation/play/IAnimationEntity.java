/*
 * Default lookups into the per-mask AnimationInstance cache that an entity provides, creating an
 * instance the first time a mask is asked for.
 */
package com.quavetec.llpswzombie.client.animation.play;

import com.quavetec.llpswzombie.client.animation.data.Animation;

import java.util.HashMap;

import net.minecraft.world.entity.Entity;

public interface IAnimationEntity<K extends Entity>
{
    HashMap<AnimationLayerMask,AnimationInstance> GetCacheMaskAnimation();
    /**
     * If the cached instance already has an equal animation, it is returned. Otherwise it is
     * rebound through the two-argument BindAnimation, which a lock can refuse, so the returned
     * instance may still hold another animation.
     */
    default AnimationInstance GetAnimationInstance(AnimationLayerMask mask, Animation animation) {
        AnimationInstance find = null;
        HashMap<AnimationLayerMask,AnimationInstance> maskMap = GetCacheMaskAnimation();
        if(maskMap.containsKey(mask))
        {
            find = maskMap.get(mask);
            if(find != null && animation.equals(find.animation))
            {
                return find;
            }
            if(find != null) {
                find.BindAnimation(animation, this);
            }
        }else{
            find = new AnimationInstance();
            find.BindAnimation(animation, this);
            maskMap.put(mask,find);
        }
        return find;
    }

    /**
     * Returns the cached instance, or stores a new unbound, stopped one for the mask.
     */
    default AnimationInstance GetAnimationInstance(AnimationLayerMask mask) {
        AnimationInstance find = null;
        HashMap<AnimationLayerMask,AnimationInstance> maskMap = GetCacheMaskAnimation();
        if(maskMap.containsKey(mask))
        {
            find = maskMap.get(mask);
        }else{
            find = new AnimationInstance();
            maskMap.put(mask,find);
        }
        return find;
    }
}
