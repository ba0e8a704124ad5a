package ru.renritec.player.ui.surface.common.utils

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.SurfaceControl
import android.view.SurfaceView
import android.window.SurfaceSyncGroup
import androidx.annotation.RequiresApi

/**
 * Syncs a resized [SurfaceView] with the next draw of the view hierarchy (the surface-resize
 * workaround for Compose). [postRegister] opens a sync group over the window's root surface and
 * invalidates the view; [maybeMarkSyncReadyAndClear], called once the view has drawn, releases it.
 * Before API 34 there is no SurfaceSyncGroup and both do nothing; while [isEnabled] is false
 * nothing is registered.
 */
abstract class SurfaceSyncGroupCompat {

    var isEnabled: Boolean = false

    abstract fun postRegister(surfaceView: SurfaceView, invalidate: () -> Unit)

    abstract fun maybeMarkSyncReadyAndClear()

    private class NoOp : SurfaceSyncGroupCompat() {
        override fun postRegister(surfaceView: SurfaceView, invalidate: () -> Unit) = Unit

        override fun maybeMarkSyncReadyAndClear() = Unit
    }

    @RequiresApi(34)
    private class Api34 : SurfaceSyncGroupCompat() {
        private val mainHandler = Handler(Looper.getMainLooper())
        private var surfaceSyncGroup: SurfaceSyncGroup? = null

        override fun postRegister(surfaceView: SurfaceView, invalidate: () -> Unit) {
            if (!isEnabled) return
            mainHandler.post {
                // A surface view outside a window has nothing to sync with.
                val rootSurfaceControl = surfaceView.rootSurfaceControl ?: return@post
                val group = SurfaceSyncGroup(SYNC_GROUP_NAME)
                surfaceSyncGroup = group
                group.add(rootSurfaceControl) {}
                invalidate()
                rootSurfaceControl.applyTransactionOnDraw(SurfaceControl.Transaction())
            }
        }

        override fun maybeMarkSyncReadyAndClear() {
            surfaceSyncGroup?.markSyncReady()
            surfaceSyncGroup = null
        }
    }

    companion object {
        private const val SYNC_GROUP_NAME = "player-surface-sync"

        fun create(): SurfaceSyncGroupCompat =
            if (Build.VERSION.SDK_INT >= 34) Api34() else NoOp()
    }
}
