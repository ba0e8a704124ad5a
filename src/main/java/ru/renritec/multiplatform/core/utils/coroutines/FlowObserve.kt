package ru.renritec.multiplatform.core.utils.coroutines

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/**
 * The callers' name for [collectIn]: block runs for each value, in scope, until the returned Job is cancelled.
 */
fun <T> Flow<T>.observe(scope: CoroutineScope, block: suspend (T) -> Unit): Job = collectIn(scope, block)

/**
 * The callers' name for [collectInLifecycle]: block runs for each value while the owner is started.
 */
fun <T> Flow<T>.observe(lifecycleOwner: LifecycleOwner, block: suspend (T) -> Unit) = collectInLifecycle(lifecycleOwner, block)
