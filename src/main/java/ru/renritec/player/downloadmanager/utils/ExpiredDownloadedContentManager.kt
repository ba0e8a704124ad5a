package ru.renritec.player.downloadmanager.utils

import android.content.Context
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import ru.renritec.player.downloadmanager.domain.DeleteExpiredDownloadContentsUseCase
import ru.renritec.player.downloadmanager.domain.GetExpiredDownloadContentsUseCase
import ru.renritec.player.downloadmanager.domain.GetHoursToFirstExpireOfDownloadedContentUseCase

/**
 * What the expiry worker runs on: the lookup of expired downloads, their deletion and the hours to
 * the next expiry. Once built, it has the worker run now; the worker then schedules itself for the next expiry.
 */
internal class ExpiredDownloadedContentManager(
    val coroutineScope: CoroutineScope,
    val context: Context,
    val getExpiredDownloadContentsUseCase: GetExpiredDownloadContentsUseCase,
    val getHoursToFirstExpireOfDownloadedContentUseCase: GetHoursToFirstExpireOfDownloadedContentUseCase,
    val deleteExpiredDownloadContentsUseCase: DeleteExpiredDownloadContentsUseCase,
) {
    init {
        scheduleCleanup(context, 0, TimeUnit.HOURS)
    }
}
