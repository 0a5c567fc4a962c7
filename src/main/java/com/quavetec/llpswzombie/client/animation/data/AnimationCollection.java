/*
 * Name-keyed store of the animations parsed from one document. Adding under an existing name
 * replaces the earlier animation, GetAnimation returns null for unknown names, and GetAnimations
 * exposes the live map.
 */
package com.quavetec.llpswzombie.client.animation.data;

import java.util.HashMap;
import java.util.Map;

public class AnimationCollection {
    private Map<String, Animation> animations = new HashMap<>();

    public void AddAnimation(String name, Animation animation) {
        animations.put(name, animation);
    }

    public Animation GetAnimation(String name) {
        return animations.get(name);
    }

    public Map<String, Animation> GetAnimations() {
        return animations;
    }

    public boolean HasAnimation(String name) {
        return animations.containsKey(name);
    }
}
