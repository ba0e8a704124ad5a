package unnamed;

import androidx.compose.ui.Alignment;

/** R8's name for the Alignment constants the decompiled layouts read (Box/Row/Column defaults). */
public final class af1 {
    private af1() {
    }

    /** Alignment.TopStart, Box's default. */
    public static final Alignment b = Alignment.Companion.getTopStart();

    /** Alignment.Top, Row's default vertical alignment. */
    public static final Alignment.Vertical k = Alignment.Companion.getTop();

    /** Alignment.Start, Column's default horizontal alignment. */
    public static final Alignment.Horizontal n = Alignment.Companion.getStart();
}
