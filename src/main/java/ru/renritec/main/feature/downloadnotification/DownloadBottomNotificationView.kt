/*
 * An Android view that hosts the Compose download notification popup inside the day/night theme.
 * Close and link clicks go to the listener held in its state. The view can also hide itself after
 * a delay. The composition is disposed when the view tree lifecycle is destroyed.
 */
package ru.renritec.main.feature.downloadnotification

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.renritec.uikit.main.theme.RenritecThemeDayNight

class DownloadBottomNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) :
    AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Runs on the main dispatcher so the delayed visibility change happens on the UI thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)


    internal val state: State by mutableStateOf(State())

    init {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    @Composable
    override fun Content() {
        RenritecThemeDayNight {
            // Clicks use safe calls on the listener, so with the default empty State they do
            // nothing.
            ru.renritec.uikit.main.view.DownloadBottomNotificationPopup(
                onClose = {
                    state.listener?.onCloseDownloadNotification()

                }, onDownloadLinkClick = {
                    state.listener?.onDownloadLinkClick()
                }
            )
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels pending hides without cancelling the scope, so hideWithDelay still works after
        // the view is attached again.
        scope.coroutineContext.cancelChildren()
        super.onDetachedFromWindow()
    }

    /**
     * The duration is in milliseconds. Each call starts its own job and earlier jobs are not
     * cancelled, so the view goes GONE at the earliest deadline.
     */
    fun hideWithDelay(duration: Long) {
        scope.launch {
            delay(duration)
            visibility = GONE
        }
    }
}
