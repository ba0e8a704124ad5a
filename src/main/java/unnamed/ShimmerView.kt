package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The feed layout's loading shimmer (written from the feed fragment, which sets its [state]): shown
 * while it has a state to draw, hidden without one.
 */
class ShimmerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var state: ShimmerState? = null
        set(value) {
            field = value
            visibility = if (value != null) VISIBLE else GONE
        }
}
