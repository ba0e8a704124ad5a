package ru.renritec.uikit.utils

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Собирает события из [SharedFlow] без учёта жизненного цикла,
 * вызывая [block] в скоупе LaunchedEffect.
 *
 * [block] это CoroutineScope.(T) -> [Unit]
 */
@Composable
fun <T> SharedFlow<T>.collectAsEventWithScope(block: CoroutineScope.(T) -> Unit) {
    // Keeps the newest block without restarting the effect.
    val latestBlock by rememberUpdatedState(newValue = block)
    // Keyed on Unit, so collection runs once per composition entry; a different receiver flow on
    // recomposition is not collected.
    LaunchedEffect(key1 = Unit) {
        this@collectAsEventWithScope.collect { latestBlock.invoke(this, it) }
    }
}

/**
 * Using [repeatOnLifecycle] mode and the [StateFlow.collect] under the hood,
 * [collectAsStateWithLifecycle] collects values from [this] [StateFlow] and represents
 * its latest value via [State] in a lifecycle-aware manner.
 *
 * Every time there would be new value posted into the [StateFlow] the returned [State]
 * would be updated causing recomposition of every [State.value] usage.
 *
 * [State] is being updated only when [Lifecycle] is at least [Lifecycle.State.STARTED].
 *
 * @param lifecycle [Lifecycle] used to stop collecting flow when [Lifecycle] is no more at least in
 * [Lifecycle.State.STARTED] state
 *
 * See also [StateFlow.collectAsState] for a [Lifecycle]-unaware API.
 */
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun <T> StateFlow<T>.collectAsStateWithLifecycle(
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
): State<T> {
    val minActiveState = Lifecycle.State.STARTED
    val context = EmptyCoroutineContext
    // Seeded with the current value so the first frame has data; a new flow or lifecycle restarts
    // the producer.
    return produceState(this.value, this, lifecycle, minActiveState, context) {
        // Stops collecting below STARTED and restarts on return, when StateFlow re-emits its
        // latest value.
        lifecycle.repeatOnLifecycle(minActiveState) {
            if (context != EmptyCoroutineContext) {
                withContext(context) {
                    collect { value = it }
                }
            } else {
                collect { value = it }
            }
        }
    }
}
