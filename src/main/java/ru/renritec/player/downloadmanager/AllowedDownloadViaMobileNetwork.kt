package ru.renritec.player.downloadmanager

import androidx.media3.exoplayer.scheduler.Requirements
import ru.renritec.player.offline.PlayerDownloadService

/**
 * Устанавливает, разрешена ли загрузка контента через мобильную сеть.
 *
 * [isAllowed] параметр указывающий, разрешена ли загрузка контента через мобильную сеть.
 */
internal fun RenritecVideoDownloadManagerImpl.setAllowedDownloadViaMobileNetwork(
    isAllowed: Boolean
) {
    // NETWORK allows any connection, mobile included. NETWORK_UNMETERED limits downloads to
    // unmetered networks. This applies service-wide.
    PlayerDownloadService.setRequirements(
        if (isAllowed) Requirements(Requirements.NETWORK) else Requirements(Requirements.NETWORK_UNMETERED)
    )
}
