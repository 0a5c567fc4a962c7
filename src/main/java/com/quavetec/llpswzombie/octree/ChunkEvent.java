package com.quavetec.llpswzombie.octree;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Something that happened at a position of a dimension, which zombies around it may walk to. An
 * empty or released event has no position and no dimension.
 */
public class ChunkEvent {
    private Vec3 eventPosition;
    private ResourceKey<Level> dimension;

    public ChunkEvent() {
    }

    // 当前事件为空时才允许被新事件替换
    public boolean CheckAllowReplace(ChunkEvent chunkEvent) {
        // Returns true only when the argument is not null and this event has lost its position or
        // its dimension. The incoming event's own fields are not checked.
        return chunkEvent != null && (eventPosition == null || dimension == null);
    }

    /**
     * The source's position and dimension references are shared, not copied. A null argument
     * throws NullPointerException.
     */
    public void CopyChunkEvent(ChunkEvent chunkEvent) {
        this.eventPosition = chunkEvent.eventPosition;
        this.dimension = chunkEvent.dimension;
    }

    public void Release() {
        this.eventPosition = null;
        this.dimension = null;
    }

    public Vec3 GetEventPosition() {
        return eventPosition;
    }

    public ResourceKey<Level> GetDimension() {
        return dimension;
    }
}
