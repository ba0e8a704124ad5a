/*
 * Turns each pair of an id set and an optional request into a flag saying whether the set holds
 * the request's video id, and passes the same request along with it.
 */
package ru.renritec.player.downloadmanager.manager.factory

import downloadrequest.DownloadRequest
import kotlinx.coroutines.flow.FlowCollector

internal class ContainsDownloadIdCollector(
    private val downstream: FlowCollector<Pair<Boolean, DownloadRequest?>>
) : FlowCollector<Pair<Set<String>, DownloadRequest?>> {
    override suspend fun emit(value: Pair<Set<String>, DownloadRequest?>) {
        val id = value.second?.videoId
        // A null request or a null videoId counts as not contained.
        val contains = id != null && value.first.contains(id)
        downstream.emit(Pair(contains, value.second))
    }
}
