package ru.evtatia.sdk.two_fa

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.two_fa.domain.SessionType

/**
 * Routes for Two Factor Auth navigation.
 */
@Serializable
sealed interface Route {
    /**
     * Entry point route.
     */
    @Serializable
    data object EntryPoint : Route

    /**
     * SMS confirmation route. It carries no arguments, unlike PhoneCall and ConfirmationHelp,
     * which each need a SessionType.
     */
    @Serializable
    data object SmsConfirm : Route

    /**
     * Email confirmation route, also without arguments.
     */
    @Serializable
    data object EmailConfirm : Route

    /**
     * Phone call confirmation route.
     */
    @Serializable
    data class PhoneCall(
        val nextSessionType: SessionType
    ) : Route

    /**
     * Confirmation help route.
     */
    @Serializable
    data class ConfirmationHelp(
        val sessionType: SessionType
    ) : Route
}
