/*
 * Contract for loading client settings, where the result may be null.
 */
package ru.renritec.rutubecore.data

import ru.renritec.rutubeapi.network.request.clientSettings.ClientSettingsItem

interface ClientSettingsRepository {

    suspend fun loadSettingsOrNull(): ClientSettingsItem?
}
