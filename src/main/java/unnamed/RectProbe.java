/*
 * On class initialisation, sets DEFAULT_INDEX to 0 and constructs a RectF.
 */
package unnamed;

import android.graphics.RectF;

public abstract class RectProbe {
    public static final int DEFAULT_INDEX;

    static
    {
        DEFAULT_INDEX = 0;
        new RectF();
    }
}
