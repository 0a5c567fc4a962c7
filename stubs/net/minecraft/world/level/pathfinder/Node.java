// Stand-in for Minecraft 1.20.1 (not the real game): one cell of a path, with A* bookkeeping.
package net.minecraft.world.level.pathfinder;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/** A cell where the mob's feet can stand. Equality is by position only. */
public class Node {
    public final int f_77271_;
    public final int f_77272_;
    public final int f_77273_;
    /** Cost of the best known route from the start (MAX_VALUE until reached). */
    public float g = Float.MAX_VALUE;
    /** Estimated remaining cost to the target. */
    public float h;
    /** g + h. */
    public float f;
    public Node cameFrom;
    public boolean closed;
    public float costMalus;
    public BlockPathTypes type = BlockPathTypes.BLOCKED;

    public Node(int x, int y, int z) {
        this.f_77271_ = x;
        this.f_77272_ = y;
        this.f_77273_ = z;
    }

    public static long createHash(int x, int y, int z) {
        // Minecraft packs into an int; this long keeps 26 bits of x and z and 12 of y.
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) y & 0xFFFL) << 26 | ((long) z & 0x3FFFFFFL);
    }

    public float distanceTo(Node other) {
        return Mth.m_14116_(distanceToSqr(other));
    }

    public float distanceToSqr(Node other) {
        float dx = other.f_77271_ - f_77271_, dy = other.f_77272_ - f_77272_, dz = other.f_77273_ - f_77273_;
        return dx * dx + dy * dy + dz * dz;
    }

    public float distanceTo(BlockPos pos) {
        float dx = pos.m_123341_() - f_77271_, dy = pos.m_123342_() - f_77272_, dz = pos.m_123343_() - f_77273_;
        return Mth.m_14116_(dx * dx + dy * dy + dz * dz);
    }

    public int distanceManhattan(BlockPos pos) {
        return Math.abs(pos.m_123341_() - f_77271_) + Math.abs(pos.m_123342_() - f_77272_) + Math.abs(pos.m_123343_() - f_77273_);
    }

    public BlockPos asBlockPos() { return new BlockPos(f_77271_, f_77272_, f_77273_); }

    /** The bottom centre of the cell. */
    public Vec3 asVec3() { return new Vec3(f_77271_ + 0.5, f_77272_, f_77273_ + 0.5); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Node n && n.f_77271_ == f_77271_ && n.f_77272_ == f_77272_ && n.f_77273_ == f_77273_;
    }

    @Override
    public int hashCode() { return Long.hashCode(createHash(f_77271_, f_77272_, f_77273_)); }

    @Override
    public String toString() { return "Node{" + f_77271_ + ", " + f_77272_ + ", " + f_77273_ + "}"; }
}
