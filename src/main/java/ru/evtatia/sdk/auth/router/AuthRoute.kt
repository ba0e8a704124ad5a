package ru.evtatia.sdk.auth.router

import kotlinx.serialization.Serializable
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.ProcessError

sealed interface AuthRoute {

    /**
     * Both routes default this to true.
     */
    val isAddedToBackStack: Boolean

    /**
     * Every property here, ProcessError included, must itself be serializable, or the
     * serialization plugin rejects this class.
     */
    @Serializable
    data class AuthFinishingFailure(
        val processError: ProcessError,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute

    @Serializable
    data class AcceptTerms(
        val processId: String,
        val processType: ProcessType,
        override val isAddedToBackStack: Boolean = true
    ) : AuthRoute
}
