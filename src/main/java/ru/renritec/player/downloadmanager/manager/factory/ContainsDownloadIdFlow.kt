/*
 * Wraps an upstream flow of id-set and request pairs so that each collect runs it through
 * ContainsDownloadIdCollector and yields membership flags.
 */
package ru.renritec.player.downloadmanager.manager.factory

import downloadrequest.DownloadRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ContainsDownloadIdFlow(
    private val upstream: Flow<Pair<Set<String>, DownloadRequest?>>
) : Flow<Pair<Boolean, DownloadRequest?>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, DownloadRequest?>>) {
        upstream.collect(ContainsDownloadIdCollector(collector))
    }
}
