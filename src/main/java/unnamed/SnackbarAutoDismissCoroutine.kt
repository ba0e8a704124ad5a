/*
 * Waits out a snackbar's display time and then dismisses it, as a suspend block run with a
 * coroutine scope. The wait is 4000 ms for Short, 10000 ms for Long and Long.MAX_VALUE for
 * Indefinite, and on API 29 and up the platform accessibility manager may replace a finite wait
 * with a recommended timeout. invokeSuspend has two states: state 0 computes the wait and starts
 * delay with this object as continuation, state 1 runs when delay resumes it, and both end in
 * dismiss. create copies the captured snackbar and manager into a new instance that invoke runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.os.Build
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.platform.AndroidAccessibilityManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class SnackbarAutoDismissCoroutine(
    private val currentSnackbarData: SnackbarData?,
    private val accessibilityManager: androidx.compose.ui.platform.AccessibilityManager?,
    completion: Continuation<*>?,
) : SuspendLambda(2, completion as Continuation<Any?>?),
    Function2<CoroutineScope, Continuation<Unit>, Any?> {
    private var label = 0

    override operator fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as SnackbarAutoDismissCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val duration: SnackbarDuration
        val durationMillis: Long
        when (label) {
            0 -> {
                result.getOrThrow()
                // A null snackbar returns Unit at once, with no wait and no dismiss.
                if (currentSnackbarData == null) {
                    return Unit
                }
                duration =
                    when (currentSnackbarData.visuals.duration) {
                        SnackbarDuration.Short -> SnackbarDuration.Short
                        SnackbarDuration.Long -> SnackbarDuration.Long
                        SnackbarDuration.Indefinite -> SnackbarDuration.Indefinite
                    }
                durationMillis =
                    when (duration) {
                        SnackbarDuration.Short -> 4000L
                        SnackbarDuration.Long -> 10000L
                        SnackbarDuration.Indefinite -> Long.MAX_VALUE
                    }
                // 根据无障碍设置调整显示时长（API 29 及以上）
                val delayMillis =
                    accessibilityManager?.run {
                        // Requires the Android implementation of the Compose accessibility
                        // manager; any other type fails this cast.
                        val manager = (this as AndroidAccessibilityManager).accessibilityManager
                        // Only values that fit an Int reach the platform call: Short passes 4000,
                        // while Indefinite's Long.MAX_VALUE skips it and stays unchanged.
                        if (durationMillis < Integer.MAX_VALUE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            manager.getRecommendedTimeoutMillis(
                                durationMillis.toInt(),
                                AccessibilityManager.FLAG_CONTENT_ICONS or AccessibilityManager.FLAG_CONTENT_TEXT,
                            ).takeIf { it != Integer.MAX_VALUE }?.toLong() ?: Long.MAX_VALUE
                        } else {
                            durationMillis
                        }
                    } ?: durationMillis
                // Set before starting delay, so a later resume takes the state-1 branch and then
                // dismisses.
                label = 1
                val delayFunction: suspend (Long) -> Unit = ::delay
                if (delayFunction.startCoroutineUninterceptedOrReturn(delayMillis, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> {
                // A cancelled or failed delay rethrows here, so the snackbar is not dismissed.
                result.getOrThrow()
            }

            else -> error(message = "call to 'resume' before 'invoke' with coroutine")
        }

        // 关闭 Snackbar：仍在等待结果时以 Dismissed 恢复
        // SnackbarData.dismiss (SnackbarDataImpl): resumes with Dismissed only while the
        // continuation is still active, so it is resumed at most once.
        (currentSnackbarData as SnackbarData).dismiss()
        return Unit
    }

    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> = SnackbarAutoDismissCoroutine(currentSnackbarData, accessibilityManager, completion)
}
