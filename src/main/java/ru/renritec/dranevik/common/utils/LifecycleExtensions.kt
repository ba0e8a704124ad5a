/*
 * Keeps an observer attached to a lifecycle while the calling composable stays in composition.
 */
package ru.renritec.dranevik.common.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

@Composable
internal fun <L : LifecycleObserver> L.observeOnLifecycle(
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle
) {
    // Keyed on lifecycle, so a changed lifecycle detaches the observer from the old one first.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(this@observeOnLifecycle)
        onDispose {
            lifecycle.removeObserver(this@observeOnLifecycle)
        }
    }
}
