/*
 * Holds the set of bone names one layer drives. BindBone skips duplicates, and AnimationAgency
 * calls ContainsBone to find the first playing layer that claims a bone.
 */
package com.quavetec.llpswzombie.client.animation.play;

import java.util.ArrayList;

/**
 * 定义动画层级，判断骨骼是否存在处于当前层级
 */
public class AnimationLayerMask
{
    //有效骨骼组
    protected ArrayList<String> effectiveBoneNames;
    public AnimationLayerMask()
    {
        effectiveBoneNames = new ArrayList<String>();
    }
    public void BindBone(String BoneName)
    {
        if(effectiveBoneNames.contains(BoneName))
        {
            return;
        }
        effectiveBoneNames.add(BoneName);
    }

    public boolean ContainsBone(String BoneName)
    {
        return effectiveBoneNames.contains(BoneName);
    }
}
