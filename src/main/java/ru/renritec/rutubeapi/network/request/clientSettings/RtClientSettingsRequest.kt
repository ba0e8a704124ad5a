/*
 * Requests client settings from info/client-settings/ and turns the JSON body into an
 * RtClientSettingsResponse, with retry on no internet and a later try allowed.
 */
package ru.renritec.rutubeapi.network.request.clientSettings

import com.google.gson.reflect.TypeToken
import ru.renritec.rutubeapi.network.executor.RetryType
import ru.renritec.rutubeapi.network.request.base.BaseJsonRequest

class RtClientSettingsRequest(
    val url: String
) : BaseJsonRequest<RtClientSettingsResponse>() {
    override fun getPath(): String {
        return "info/client-settings/"
    }

    override val tryLaterAllowed: Boolean = true

    override var retryType: RetryType = RetryType.NoInternet

    /**
     * Any parse failure is printed and swallowed, so the caller gets a response whose settings are
     * null instead of an exception.
     */
    override fun parseResponse(string: String?): RtClientSettingsResponse {
        var settingsItems: RtClientSettingsItem? = null
        try {
            settingsItems = gson.fromJson<RtClientSettingsItem>(
                string, object : TypeToken<RtClientSettingsItem>() {}.type
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return RtClientSettingsResponse(settingsItems)
    }
}
