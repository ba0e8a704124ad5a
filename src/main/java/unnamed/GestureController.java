/*
 * Holds either a Context or a GestureHost as host, together with a detector object. The
 * Context-only constructor uses a MultiAdapter and sets styleRes to a fixed constant. The
 * two-argument constructor builds an Android GestureDetector whose listener refers back to this
 * controller, and it sets styleRes to 0.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

public final class GestureController {
    public final Object host;
    public boolean enabled;
    public final Object detector;
    public int styleRes;

    public GestureController(Context context) {
        this.host = context;
        this.detector = new MultiAdapter((byte) 29);
        // Reading the field makes sure ControllerDefaults is initialized
        StyleConfig defaultStyle = ControllerDefaults.style;
        this.styleRes = 2131952027;
    }

    public GestureController(Context context, GestureHost host) {
        this.host = host;
        this.styleRes = 0;
        this.detector = new GestureDetector(context, new GestureListener(this));
    }
}
