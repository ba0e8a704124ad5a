package ru.renritec.dranevik.screen.phonebinding.api.tv

/**
 * Here timeLeft has no default, so callers must pass it even when it is null.
 */
interface TvPhoneBindingDestinationRouter {
    /**
     * Переход на экран ввода OTP для tv (логин + password)
     */
    fun toTvOtpScreen(
        login: String,
        timeLeft: Int?,
        isContinuous: Boolean
        )
}
