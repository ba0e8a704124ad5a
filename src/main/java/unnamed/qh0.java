package unnamed;

import androidx.compose.foundation.layout.Arrangement;

/** R8's name for the Arrangement constants the decompiled layouts read (default Row/Column). */
public final class qh0 {
    private qh0() {
    }

    /** Arrangement.Start, Row's default. */
    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();

    /** Arrangement.Top, Column's default. */
    public static final Arrangement.Vertical b = Arrangement.INSTANCE.getTop();
}
