package unnamed

import android.widget.ImageView
import java.util.WeakHashMap

/**
 * Base of the loaders that put drawables into image views (written from its callers: ResourceLoader2
 * extends it; SetDrawableBlock sets a loaded drawable only while the view's pending request still
 * carries the token the load started with, then drops the entry). Views are held weakly.
 */
open class DrawableLoader {

    val pendingRequests: MutableMap<ImageView, PendingRequest> = WeakHashMap()

    /**
     * One load waiting for its view; token tells a newer request for the same view from this one.
     */
    class PendingRequest(val token: Any?)
}
