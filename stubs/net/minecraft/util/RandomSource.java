// Stand-in for Minecraft 1.20.1 (not the real game): the game's random source, backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * Bounded draws shift by origin: origin 2 and bound 5 give 2 to 4, or 2 to 5 inclusive.
 */
public interface RandomSource {
    int m_188503_(int bound);
    double m_188500_();
    float m_188501_();
    boolean m_188499_();
    double nextGaussian();
    long nextLong();

    /** Origin inclusive, bound exclusive. */
    default int m_216339_(int origin, int bound) {
        return origin + m_188503_(bound - origin);
    }

    /** Origin and bound both inclusive. */
    default int nextIntBetweenInclusive(int origin, int bound) {
        return origin + m_188503_(bound - origin + 1);
    }

    static RandomSource create() {
        return create(new Random().nextLong());
    }

    static RandomSource create(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            public int m_188503_(int bound) { return random.nextInt(bound); }
            public double m_188500_() { return random.nextDouble(); }
            public float m_188501_() { return random.nextFloat(); }
            public boolean m_188499_() { return random.nextBoolean(); }
            public double nextGaussian() { return random.nextGaussian(); }
            public long nextLong() { return random.nextLong(); }
        };
    }
}
