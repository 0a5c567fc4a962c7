/*
 * Contract a model implements so AnimationAgency can fetch the per-entity instance for each layer
 * mask, plus hooks to load data, bind bones and register masks.
 */
package com.quavetec.llpswzombie.client.animation.play;

import net.minecraft.world.entity.Entity;

public interface IAnimationEntityModel<K extends Entity>
{
    public AnimationInstance GetAnimationInstance(AnimationLayerMask mask, K entity);
    public void LoadAnimation();
    public void LoadModel();
    public void RegisterAnimationLayerMask(AnimationAgency animationAgency);
    public void BindBoneInAnimationAgency();
    public void CacheAnimations();
    public AnimationAgency GetAnimationAgency();
}
