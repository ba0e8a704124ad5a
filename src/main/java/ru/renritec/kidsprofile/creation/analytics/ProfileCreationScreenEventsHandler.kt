package ru.renritec.kidsprofile.creation.analytics

/**
 * Reports the creation request result; errorText is null on success.
 */
interface ProfileCreationScreenEventsHandler {
    /**
     * - [isSuccessful] - Граф статуса запроса
     * - [errorText] - Граф текста ошибки отправки запроса
     */
    fun onConfirmClick(isSuccessful: Boolean, errorText: String? = null)

    fun onAvatarSelected(avatar: String)

    fun onNameSelected()

    fun onAgeSelected()

    fun onCloseButtonClick()
}
