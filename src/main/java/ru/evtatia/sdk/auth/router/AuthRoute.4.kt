package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

/**
 * Sealed, so all routes live in this interface and each must supply isAddedToBackStack.
 */
sealed interface AuthRoute {
    val isAddedToBackStack: Boolean

    @Serializable
    data class EmailEnter(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime? = null,
        val prefilledEmail: String? = null,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

    @Serializable
    data object IdentificationInfo : AuthRoute {
        /**
         * Fixed at false; unlike the data class routes, this route cannot be created with true.
         */
        override val isAddedToBackStack: Boolean
            get() = false
    }

    /**
     * Unlike EmailEnter, expireAt here is required and has no null default.
     */
    @Serializable
    data class LoginEnter(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val passwordRecoverySuccess: Boolean = false,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute
}
