/*
 * Declares a Ktorfit HEAD request to a live-health endpoint, used to probe whether the server is
 * reachable.
 */
package ru.renritec.multiplatform.shared.offlinemodemanager.data.local

import de.jensklingenberg.ktorfit.http.HEAD

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse

internal interface OfflineModeDataSource {

    @HEAD("api/health/live")
    suspend fun checkServerConnectionAvailability(): NetworkClientResponse
}
