/*
 * Ktorfit API with one suspend call that sends a DELETE request to the video history endpoint.
 */
package ru.renritec.app.network.source

import de.jensklingenberg.ktorfit.http.DELETE

interface HistoryDataSource {

    @DELETE("api/video/history")
    suspend fun cleanHistory()
}
