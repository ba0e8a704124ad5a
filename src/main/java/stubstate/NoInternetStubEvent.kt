package stubstate

import unnamed.NoArgAction
import unnamed.StubState

/**
 * The no-internet stub of the main screen as the stub view shows it: the action button opens
 * what onActionClicked opens (shown when actionVisible), the second button retries; headerShown
 * shows the stub's logo. Written from its caller (MainFragment.showNoInternetStub), which hands the
 * result to RenritecStubView.setState.
 */
@Suppress("FunctionName")
fun NoInternetStubEvent(
    title: String,
    subtitle: String,
    image: Int,
    headerShown: Boolean,
    actionText: String,
    actionVisible: Boolean,
    retryText: String,
    onActionClicked: () -> Unit,
    onRetryClicked: () -> Unit,
): StubState = StubState(
    title = title,
    subtitle = subtitle,
    icon = image,
    logoVisible = headerShown,
    actionButtonText = actionText,
    actionButtonVisible = actionVisible,
    secondaryButtonText = retryText,
    secondaryButtonVisible = true,
    primaryAction = object : NoArgAction {
        override fun invoke(): Any {
            onActionClicked()
            return Unit
        }
    },
    secondaryAction = object : NoArgAction {
        override fun invoke(): Any {
            onRetryClicked()
            return Unit
        }
    },
)
