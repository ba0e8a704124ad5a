/*
 * FrameLayout subclass whose private callback, when invoked with a Long, passes the visibility
 * flag it captured at construction to the layout's private setSystemUiVisible.
 */
package ru.renritec.rutubeplayer.ui.view

import android.widget.FrameLayout

open class SystemNavigationShadowFrameLayout protected constructor() : FrameLayout(/* context = */ null) {

    private fun setSystemUiVisible(visible: Boolean) {
        throw NullPointerException()
    }

    // Callback used when paddings are updated; applies the system UI visibility
    private class UpdatePaddingsLambda(
        private val layout: SystemNavigationShadowFrameLayout,
        private val needShowSystemUiInFullscreen: Boolean
    ) : (Long) -> Unit {
        /**
         * The Long argument is ignored; only the stored flag is forwarded.
         */
        override fun invoke(p1: Long) {
            layout.setSystemUiVisible(needShowSystemUiInFullscreen)
        }
    }
}
