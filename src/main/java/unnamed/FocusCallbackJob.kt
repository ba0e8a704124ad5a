/*
 * Job callback that reports the source's index through onFocus, but only if the focus flag reads
 * true when the job runs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class FocusCallbackJob(
    private val onFocus: OneArgFunction<Int>,
    private val videoViewData: Source,
    private val isFocused: ValueProvider5<Boolean>,
) : CoroutineJobManager.JobCallback {

    override suspend fun invoke(appContext: CoroutineScope) {
        if (isFocused.value) {
            onFocus.invoke(videoViewData.index)
        }
    }
}
