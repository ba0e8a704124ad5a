/*
 * Fetches the auth-type experiment through the given updater, wraps the response in a TvAuthType,
 * and returns it paired with the unchanged waiting-list string.
 */
package unnamed

import ru.renritec.common.experiments.main.MainExperimentData

class AuthTokenLoader {
    suspend fun requestAuth(
        experiments: ExperimentsUpdateCoroutine,
        authWaitingListTemp: String
    ): TvExperimentsHolder {
        val authResponse = experiments.update(
            MainExperimentData.AUTH_TYPE
        )
        val authType = TvAuthType(authResponse)

        return TvExperimentsHolder(
            authWaitingListTemp,
            authType
        )
    }
}
