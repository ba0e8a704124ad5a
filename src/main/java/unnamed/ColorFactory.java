package unnamed;

import androidx.compose.ui.graphics.ColorKt;

/** Compose colours from ARGB values, as packed longs; hands on to Compose's Color(...). */
public final class ColorFactory {
    private ColorFactory() {
    }

    public static long fromArgb(long argb) {
        return ColorKt.Color(argb);
    }

    public static long ofLong(long argb) {
        return ColorKt.Color(argb);
    }

    public static long fromArgbInt(int argb) {
        return ColorKt.Color(argb);
    }

    public static long ofInt(int argb) {
        return ColorKt.Color(argb);
    }
}
