package ru.renritec.rutubecore.data

import kotlinx.coroutines.CancellationException
import ru.renritec.rutubeapi.network.request.clientSettings.ClientSettingsItem

/**
 * Loads the client settings through [ClientSettingsApi]; a failed load gives null, as the
 * interface allows.
 */
class ClientSettingsRepositoryImpl internal constructor(
    private val clientSettingsApi: ClientSettingsApi,
) : ClientSettingsRepository {

    override suspend fun loadSettingsOrNull(): ClientSettingsItem? = try {
        clientSettingsApi.loadSettings()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
