package ru.evtatia.sdk.auth.utils

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.guiCompose.views.notice.errorNotice
import ru.evtatia.sdk.guiCompose.views.notice.successNotice
import ru.evtatia.sdk.auth.api.model.ErrorTooFrequentlyResend
import ru.evtatia.sdk.auth.api.model.Failure
import ru.evtatia.sdk.auth.api.model.FeatureFailure
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

/**
 * Processes failure result. In case of [ErrorTooFrequentlyResend] error shows bottom sheet to wait and shows
 * error notice for other cases.
 */
internal suspend fun handleFailure(
    notices: Channel<NoticeEvent>,
    failure: Failure,
    resourceMapper: ResourceMapper,
    showWaitConfirmationBottomSheet: (Long) -> Unit
) {
    // Only a FeatureFailure carrying ErrorTooFrequentlyResend opens the wait sheet; every other
    // failure, whether a FeatureFailure or not, becomes an error notice.
    when (failure) {
        is FeatureFailure -> {
            when (val error = failure.error) {
                is ErrorTooFrequentlyResend -> {
                    // nextResendFrom is handed to the callback unchanged, and no notice is sent in
                    // this case.
                    showWaitConfirmationBottomSheet(error.nextResendFrom)
                }
                else -> {
                    noticeError(notices, resourceMapper.map(failure))
                }
            }
        }
        else -> {
            noticeError(notices, resourceMapper.map(failure))
        }
    }
}

/**
 * Sends error notice to [Channel].
 */
internal suspend fun noticeError(notices: Channel<NoticeEvent>, message: String) {
    // send suspends while the channel cannot accept the event, so the caller waits until the
    // notice is queued or received.
    notices.send(errorNotice(message))
}

/**
 * Sends success notice to [Channel].
 */
internal suspend fun noticeSuccess(notices: Channel<NoticeEvent>, message: String) {
    notices.send(successNotice(message))
}

/**
 * Makes [ViewModel] of type [T].
 *
 * @param key The key to use to identify the ViewModel.
 * @param viewModelStoreOwner The ViewModelStoreOwner to use to retrieve the ViewModel. By default the current value of
 *  [LocalViewModelStoreOwner] is used.
 * @param viewModelFactory The factory to use to create the ViewModel.
 */
@Composable
internal inline fun <reified T : ViewModel> viewModel(
    key: String,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "CompositionLocal LocalViewModelStoreOwner not present"
    },
    viewModelFactory: () -> ViewModelProvider.Factory,
) : T {
    val store = viewModelStoreOwner.viewModelStore
    // The factory lambda runs on every call, but the provider only uses it when no ViewModel is
    // stored under key; otherwise the existing instance is returned.
    return ViewModelProvider(store, viewModelFactory()).get(key, T::class.java)
}
