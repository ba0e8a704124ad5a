/*
 * Hides the showcase progress view either way: when isShow is true the hide is posted to the
 * view's queue, or skipped if no view exists.
 */
package unnamed

import androidx.core.view.isVisible
import ru.renritec.app.ui.fragment.showcase.ShowcaseFragment

suspend fun showcaseVisibilitySuspend(showcaseFragment: ShowcaseFragment, isShow: Boolean) {
    when (isShow) {
        true -> {
            showcaseFragment.view?.postDelayed(
                { showcaseFragment.binding?.progressView?.isVisible = false },
                0
            )
        }

        else -> showcaseFragment.binding?.progressView?.let {
            it.isVisible = false
        }
    }
}
