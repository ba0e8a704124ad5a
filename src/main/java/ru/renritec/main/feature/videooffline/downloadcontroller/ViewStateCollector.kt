/*
 * Writes each received button state into the owner's viewStateFlow, retrying compare-and-set until
 * it succeeds.
 */
package ru.renritec.main.feature.videooffline.downloadcontroller

private class ViewStateCollector(
    private val owner: DownloadVideoControllerImpl,
) : suspend (DownloadButtonState) -> Unit {
    override suspend fun invoke(value: DownloadButtonState) {
        while (true) {
            val currentValue = owner.viewStateFlow.value
            if (!owner.viewStateFlow.compareAndSet(currentValue, value)) continue
            break
        }
    }
}
