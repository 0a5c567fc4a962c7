// Stand-in for Forge 47 (not the real loader): the running side.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * This stub fixes the side to CLIENT and lets it be changed, unlike Forge, which sets it once
     * at launch.
     */
    public static Dist dist = Dist.CLIENT;
}
