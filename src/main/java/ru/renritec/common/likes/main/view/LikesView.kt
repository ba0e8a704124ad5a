/*
 * Compose-backed Android view for likes that takes callbacks for show, visibility, selection,
 * expansion and outside clicks.
 */
package ru.renritec.common.likes.main.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import ru.renritec.multiplatform.shared.video.likes.controller.ClickInfo

// No context is supplied to the view here
class LikesView protected constructor() : AbstractComposeView(
    context = null as Context,
    attrs = null
) {

    /**
     * Each parameter has a no-op default, so callers pass only the callbacks they need.
     */
    fun setListeners(
        onShow: () -> Unit = {},
        onVisible: (Boolean) -> Unit = {},
        onSelected: (ClickInfo) -> Unit = {},
        onExpanded: (Boolean) -> Unit = {},
        onOutsideClick: () -> Unit = {},
    ) {
    }

    @Composable
    override fun Content() {
    }
}
