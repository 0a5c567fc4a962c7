// Stand-in for Minecraft 1.20.1 (not the real game): the math helpers the mod calls.
package net.minecraft.util;

/**
 * Math helpers; sine, cosine and atan2 here call java.lang.Math directly, while the game's
 * versions use lookup tables and return approximations.
 */
public class Mth {
    public static final float DEG_TO_RAD = (float) Math.PI / 180F;

    public static float m_14031_(float value) { return (float) Math.sin(value); }
    public static float m_14089_(float value) { return (float) Math.cos(value); }
    public static int m_14107_(double value) { return (int) Math.floor(value); }
    public static float m_14116_(float value) { return (float) Math.sqrt(value); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }
    public static float lerp(float delta, float start, float end) { return start + delta * (end - start); }
    public static float rotLerp(float delta, float start, float end) { return start + delta * wrapDegrees(end - start); }
    public static int ceil(double value) { return (int) Math.ceil(value); }
    public static double clamp(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
    public static float clamp(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    public static float wrapDegrees(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }
    public static boolean equal(double a, double b) { return Math.abs(b - a) < 1.0E-5; }
    public static float approachDegrees(float from, float to, float step) {
        float delta = wrapDegrees(to - from);
        return from + clamp(delta, -step, step);
    }
}
