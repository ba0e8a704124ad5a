/*
 * Ktorfit API for fetching client settings with a GET relative to the base URL.
 */
package ru.renritec.rutubecore.data

import de.jensklingenberg.ktorfit.http.GET
import ru.renritec.rutubeapi.network.request.clientSettings.ClientSettingsItem

internal interface ClientSettingsApi {

    @GET("api/info/client-settings/")
    suspend
    fun loadSettings(): ClientSettingsItem?
}
