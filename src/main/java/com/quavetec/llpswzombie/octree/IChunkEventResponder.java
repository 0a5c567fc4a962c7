package com.quavetec.llpswzombie.octree;

/**
 * An entity that can take a chunk event and act on it.
 */
public interface IChunkEventResponder {
    boolean CheckConditions(ChunkEvent chunkEvent);

    void Execute(ChunkEvent chunkEvent);

    ChunkEvent GetChunkEvent();

    void ReleaseChunkEvent();

    boolean CheckChunkEventDirty();

    void SetCloseChunkEventDirty();

    boolean CheckChunkEventNull();
}
