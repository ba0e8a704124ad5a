// The source of a phone binding the root presenter opens after sign-in; written from its caller (RootPresenter.openPhoneBinding).
package ru.renritec.rutubecore.ui.activity.tabs

import phonebinding.PhoneBindingSource
import ru.renritec.common.showcase.ui.common.analytics.auth.OpenAuthSource

/**
 * Phone binding asked for by an auth flow: authSource is the entry point the sign-in was opened
 * from (null when the caller gave none).
 */
data class AuthPhoneBindingSource(val authSource: OpenAuthSource?) : PhoneBindingSource
