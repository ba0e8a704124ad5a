/*
 * Reads and writes the user's remote favourite categories through RtNetworkExecutor and passes
 * each result to the caller's callback. getSettings maps the reply to UserSettings or null, and
 * saveSettings sends a patch and reports success as a Boolean. The two calls share no state and
 * can run in any order.
 */
package ru.renritec.rutubecore.manager.settings

import com.google.gson.Gson
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.settings.FavouriteCategories
import ru.renritec.rutubeapi.network.request.settings.ProfileState
import ru.renritec.rutubeapi.network.request.settings.RtUserSettingsPatchRequest
import ru.renritec.rutubeapi.network.request.settings.RtUserSettingsRequest
import ru.renritec.rutubeapi.network.request.settings.RtUserSettingsResponse

class RemoteUserSettingsManager(private val networkExecutor: RtNetworkExecutor) {

    fun getSettings(onFinish: (UserSettings?) -> Unit) {
        val request = RtUserSettingsRequest()
        networkExecutor.execute(request) { response ->
            val result = response?.takeIf { it.isSuccess() }
                    ?.let {
                        // A successful reply with no profile state or categories still yields
                        // UserSettings with an empty set, unlike the null given for a missing or
                        // failed response.
                        val favouriteCategories = it.profileState
                                ?.favouriteCategories
                                ?.categories ?: emptySet()
                        UserSettings(favouriteCategories)
                    }
            onFinish(result)
        }
    }

    fun saveSettings(settings: UserSettings, onFinish: (Boolean) -> Unit) {
        val gson = Gson()
        // The patch body reuses the response shape, stamped with the current time in milliseconds.
        val request = RtUserSettingsPatchRequest(
            gson.toJson(
                RtUserSettingsResponse(
                    profileState = ProfileState(
                        FavouriteCategories(
                            System.currentTimeMillis(),
                            settings.favouriteCategories
                        )
                    )
                )

            )
        )
        networkExecutor.execute(request) { response ->
            val result = response?.takeIf { it.isSuccess() }?.code == 200
            onFinish(result)
        }
    }
}
