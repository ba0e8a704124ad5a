/*
 * Calls c with PreventUserInput or calls a, depending on both b checks.
 */
package unnamed

import androidx.compose.foundation.MutatePriority

internal suspend fun ape.controlLockCoroutine(it: g85) {
    if ((it as h85).b()) c(MutatePriority.PreventUserInput)
    if (b() && !it.b()) a()
}
