/*
 * Wraps the stream-info data source so that failures turn into fallback values instead of
 * exceptions.
 */
package ru.renritec.player.plugin.renritec.stub.data

import ru.renritec.player.plugin.renritec.stub.data.source.RenritecStreamInfoDataSource
import ru.renritec.player.plugin.renritec.stub.data.model.UserStreamInfoResponse

class RenritecStreamInfoRepository internal constructor(
    private val dataSource: RenritecStreamInfoDataSource,
) {

    /**
     * Both a failed request and a response without an updateAction give None, so callers always
     * get an action.
     */
    suspend fun getStreamUpdateAction(videoId: String): UserStreamInfoResponse.StubUpdateAction {
        return runCatching { dataSource.getStreamInfo(videoId) }
            .getOrNull()
            ?.updateAction
            ?: UserStreamInfoResponse.StubUpdateAction.None
    }

    /**
     * A null stub id is sent as -1. A failed request or a missing startDateMillis gives null, so
     * callers cannot tell the two cases apart.
     */
    suspend fun getStreamStartTimestamp(playOptionsStubId: Long?): Long? {
        return runCatching {
            // -1 is sent when no stub id is known
            dataSource.getBlockingRule(playOptionsStubId ?: -1L)
        }
            .getOrNull()
            ?.startDateMillis
    }
}
