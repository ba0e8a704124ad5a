/*
 * Exposes three color constants that are computed once when the class loads; baseIndex is fixed at
 * 0.
 */
package unnamed;

import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorPalette4 {
    public static final int baseIndex;
    public static final long shade600;
    public static final long shade700;
    public static final long shade800;

    static {
        baseIndex = 0;
        // Each of the fourteen values passes through ColorKt.Color.
        ColorKt.Color(4294246133L);
        ColorKt.Color(4293327593L);
        ColorKt.Color(4291687891L);
        ColorKt.Color(4287754912L);
        ColorKt.Color(4284735613L);
        ColorKt.Color(4282436963L);
        // Of the fourteen results only the seventh, eighth and ninth are kept, as shade600,
        // shade700 and shade800; the others are computed and then discarded.
        shade600 = ColorKt.Color(4280793939L);
        shade700 = ColorKt.Color(4279871048L);
        shade800 = ColorKt.Color(4279210306L);
        ColorKt.Color(4279335742L);
        ColorKt.Color(4279199288L);
        ColorKt.Color(4279324466L);
        ColorKt.Color(4279254568L);
        ColorKt.Color(4279117595L);
    }
}
