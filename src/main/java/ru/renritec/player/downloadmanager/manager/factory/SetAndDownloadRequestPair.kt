/*
 * Packs an id set and an optional download request into a Pair, unchanged, in the shape that
 * ContainsDownloadIdFlow consumes.
 */
package ru.renritec.player.downloadmanager.manager.factory

import downloadrequest.DownloadRequest

internal class SetAndDownloadRequestPair {

    suspend operator fun invoke(
        set: Set<String>,
        request: DownloadRequest?,
    ): Pair<Set<String>, DownloadRequest?> {
        return Pair(set, request)
    }
}
