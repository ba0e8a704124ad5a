/*
 * An Android view that hosts a Compose download notification and forwards its next and
 * cancel-autoplay clicks to a listener kept in Compose state. A caller sets the listener and then
 * calls showWithAutoHide. A coroutine on the main dispatcher hides the view after a delay, and
 * detaching from the window cancels a pending hide.
 */
package ru.renritec.main.feature.downloadedvideos.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import downloadnotification.DownloadNotificationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.renritec.main.feature.downloadedvideos.controller.Playlistable
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.DownloadVideoBottomNotification

class DownloadBottomNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    /**
     * Running on the main dispatcher keeps visibility changes on the UI thread; cancelChildren on
     * detach stops launched work but leaves this Job usable.
     */
    private val scope = CoroutineScope(Job() + Dispatchers.Main)

    private val state = mutableStateOf(State())
    private var shown = false

    init {
        k()
    }

    fun setListener(listener: Playlistable) {
        state.value = state.value.copy(listener = listener)
    }

    // Once shown, later calls are ignored; the view hides itself after five seconds.
    fun showWithAutoHide(withDelay: Boolean) {
        if (shown) return
        // shown becomes true only when the view is made visible, so a call with false hides the
        // view and still lets a later call show it.
        shown = withDelay

        visibility = if (withDelay) View.VISIBLE else View.GONE
        if (withDelay) {
            hideWithDelay(5000)
        }
    }

    @Composable
    override fun Content() {
        RenritecThemeDayNight {
            DownloadVideoBottomNotification(
                onNextClick = { state.value.listener?.onNextClick() },
                onCancelAutoplayClick = { state.value.listener?.onCancelAutoplayClick() },
            )
        }
    }

    private fun hideWithDelay(delayMillis: Long) {
        scope.launch {
            delay(delayMillis)
            visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        scope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    private data class State(
        val listener: DownloadNotificationListener? = null,
    )
}
