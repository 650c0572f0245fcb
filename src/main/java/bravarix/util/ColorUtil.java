package bravarix.util;

import java.awt.Color;

/** Colour helpers for bands with rainbow on. */
public final class ColorUtil {

    /** Milliseconds for the rainbow's hue to go once round. */
    private static final long RAINBOW_PERIOD_MS = 4000;

    private ColorUtil() {}

    /** The 0xRRGGBB colour of a bright, fully saturated rainbow at {@code millis}. */
    public static int rainbowAt(long millis) {
        float hue = Math.floorMod(millis, RAINBOW_PERIOD_MS) / (float) RAINBOW_PERIOD_MS;
        return Color.HSBtoRGB(hue, 1f, 1f) & 0xFFFFFF;
    }
}
