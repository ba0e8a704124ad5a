package ru.renritec.profile.changeemail.analytics

/**
 * Reports how a change of the e-mail ended.
 */
interface ChangeEmailAnalyticsLogger {
    fun onChangeEmailSuccess()

    fun onChangeEmailError()
}
