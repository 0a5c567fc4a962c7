// Stand-in for Minecraft 1.20.1 (not the real game): the sounds of a block.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType WOOD = of("wood");
    public static final SoundType f_56736_ = WOOD;
    public static final SoundType STONE = of("stone");
    public static final SoundType GRASS = of("grass");

    private final SoundEvent breakSound;
    private final SoundEvent placeSound;

    public SoundType(SoundEvent breakSound, SoundEvent placeSound) {
        this.breakSound = breakSound;
        this.placeSound = placeSound;
    }

    private static SoundType of(String name) {
        return new SoundType(SoundEvent.m_262824_(new ResourceLocation("block." + name + ".break")),
                SoundEvent.m_262824_(new ResourceLocation("block." + name + ".place")));
    }

    public SoundEvent m_56775_() { return breakSound; }
    public SoundEvent getPlaceSound() { return placeSound; }
}
