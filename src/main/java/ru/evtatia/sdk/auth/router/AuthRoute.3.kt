package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

@Serializable
sealed interface AuthRoute {

    /**
     * Each route says whether it stays on the back stack; ConfirmationHelp defaults to false,
     * EmailConfirm to true.
     */
    val isAddedToBackStack: Boolean

    sealed interface DialogRoute
    sealed interface NoHistoryRoute

    
    @Serializable
    data class ConfirmationHelp(
        val title: String,
        val description: String,
        override val isAddedToBackStack: Boolean = false,
    ) : AuthRoute

    /**
     * secretLength defaults to six unless the caller passes another length.
     */
    @Serializable
    data class EmailConfirm(
        val processId: String,
        val processType: ProcessType,
        val expireAt: WrappedOffsetDateTime,
        val email: String,
        val nextResendFrom: WrappedOffsetDateTime,
        val secretLength: Int = 6,
        val isCurrentUserAccountEmail: Boolean = false,
        override val isAddedToBackStack: Boolean = true,
    ) : AuthRoute

}
