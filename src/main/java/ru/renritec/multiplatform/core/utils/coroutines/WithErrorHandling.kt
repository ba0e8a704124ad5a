// Written from its caller (the serial content's SerialContentViewModel): a flow that stops on an upstream error
// instead of failing its collector, and logs that error.
package ru.renritec.multiplatform.core.utils.coroutines

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

fun <T> Flow<T>.withErrorHandling(): Flow<T> = catch { Log.e("withErrorHandling", "flow failed", it) }
