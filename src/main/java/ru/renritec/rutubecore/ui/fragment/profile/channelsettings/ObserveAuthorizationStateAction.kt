/*
 * Maps the authorization flag to a screen: an authorized user triggers a channel data fetch,
 * anyone else gets the stub with input disabled.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings

/**
 * Проверка стейта авторизации пользователя
 */
internal class ObserveAuthorizationStateAction(
    private val model: ChannelSettingsViewModel,
) {

    suspend operator fun invoke(isAuthorized: Boolean) {
        when {
            isAuthorized -> model.getChannelData()
            else -> model.setStubState()
        }
    }
}
