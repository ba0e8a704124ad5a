// Written from its caller (the phone password screen).
package ru.renritec.dranevik.common.utils

import androidx.compose.runtime.Composable
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel

/** Puts a screen's view model on the screen's lifecycle, as [observeOnLifecycle] does, when it observes one. */
@Composable
internal fun observeLifecycle(viewModel: ViewModel) {
    (viewModel as? LifecycleObserver)?.observeOnLifecycle()
}
