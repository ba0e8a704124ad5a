/*
 * Models the subscriptions list screen as loading or one of three error kinds; errorFromDataState
 * maps DataState client and server errors to the matching kind and every miscellaneous error to
 * Unknown.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.list

import ru.renritec.multiplatform.core.utils.state.DataState

sealed interface PaidSubscriptionsViewState {

    data object Loading : PaidSubscriptionsViewState

    sealed interface Error : PaidSubscriptionsViewState {

        data object Client : Error

        data object Server : Error

        data object Unknown : Error
    }

    companion object {
        fun <T> errorFromDataState(dataStateError: DataState.Error<T>): Error {
            return when (dataStateError) {
                DataState.Error.Client -> Error.Client
                DataState.Error.Server -> Error.Server
                is DataState.Error.Miscellaneous -> Error.Unknown
            }
        }
    }
}
