/*
 * Ktorfit client that loads the experiments payload with a GET request.
 */
package ru.renritec.common.experiments.manager.data

import de.jensklingenberg.ktorfit.http.GET

interface ExperimentsNetworkDataSource {

    @GET("api/split")
    suspend fun fetchExperiments() : ExperimentsResponse
}
