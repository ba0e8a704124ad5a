/*
 * Listens for global layouts of the activity's decor view between the lifecycle owner's onCreate
 * and onDestroy. When the window's visible display frame shrinks sharply, it sends one Unit
 * through keyboardVisibilityEvent, and the code treats that as the soft keyboard appearing.
 */
package ru.renritec.rutubecore.ui.fragment.base

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import ru.renritec.core.coroutines.SingleEventSender

internal class KeyboardVisibilityHandler() : ViewTreeObserver.OnGlobalLayoutListener, DefaultLifecycleObserver {
    private lateinit var keyboardVisibilityEvent: SingleEventSender<Unit>
    private lateinit var activityProvider: () -> Activity
    private val activityDecorView: View get() = activityProvider().window.decorView
    // чтобы не вызывать выделение новой памяти каждый раз
    private var windowVisibleDisplayFrame = Rect()
    private var lastVisibleDecorViewHeight = 0

    override fun onCreate(owner: LifecycleOwner) {
        activityDecorView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        activityDecorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * Sends only when the height drops by more than 150 px from the previous layout. A change from
     * 2000 to 1200 sends, while 2000 to 1900 does not. Growth never sends, and the first layout
     * compares against 0, so it cannot send.
     */
    override fun onGlobalLayout() {
        activityDecorView.getWindowVisibleDisplayFrame(windowVisibleDisplayFrame)
        // Уменьшение видимой части означает появление клавиатуры.
        val heightDiff = windowVisibleDisplayFrame.height()
        if (lastVisibleDecorViewHeight > heightDiff
            && lastVisibleDecorViewHeight !in heightDiff - 150..heightDiff + 150) {
            keyboardVisibilityEvent.send(Unit)
        }
        lastVisibleDecorViewHeight = heightDiff
    }

    private companion object
}
