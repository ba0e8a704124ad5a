// The feed layout root's render hook, written from its caller CoreFeedFragment (an R8-merged call on each freshly inflated feed root).
package ru.renritec.rutubecore.ui.fragment.feed

import android.view.View

object FeedRootRenderer {
    /**
     * Called once per inflated feed layout, after its shimmer is set. The caller shows no work
     * beyond that call, so the root is left as inflated.
     */
    fun render(root: View) {
    }
}
