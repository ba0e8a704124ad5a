/*
 * Three composables read the controller's descriptionState flow and pick the UI for each state
 * inside AnimatedContent, so a state change animates from the old output to the new one. They
 * differ only in which states show anything: the content alone, the content plus a loading
 * spinner, or the full set with stubs for failure, unavailability and denied access. The stub
 * helpers fill the available space with RenritecStub, and the retry variant calls back into the
 * controller.
 */
package ru.renritec.player.plugin.renritec.description.core.ui.description

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.stub.RenritecStub
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator

/** Shows the description content only once it is available; every other state shows nothing. */
@Composable
fun RenritecVideoDescriptionContentOnlyContentWrapper(
    modifier: Modifier = Modifier,
    controller: RenritecDescriptionController,
    descriptionContent: @Composable (RenritecDescriptionController) -> Unit,
) {
    // collectAsState recomposes this call on every new state. AnimatedContent then hands each
    // child its own target, so an outgoing child keeps drawing the state it was created for during
    // the transition.
    AnimatedContent(
        targetState = controller.descriptionState.collectAsState().value,
        modifier = modifier,
        label = "RenritecVideoDescriptionContentOnlyContentWrapperStateTransition",
    ) { state ->
        if (state == RenritecDescriptionController.DescriptionState.Available) {
            // With no other branch, any state except Available leaves the slot empty.
            descriptionContent(controller)
        }
    }
}

/** Shows a progress indicator while loading and the content once available; other states show nothing. */
@Composable
fun RenritecVideoDescriptionContentWithOnlyLoadingWrapper(
    modifier: Modifier = Modifier,
    controller: RenritecDescriptionController,
    descriptionContent: @Composable (RenritecDescriptionController) -> Unit,
) {
    AnimatedContent(
        targetState = controller.descriptionState.collectAsState().value,
        modifier = modifier,
        label = "RenritecVideoDescriptionContentWithOnlyLoadingWrapperStateTransition",
    ) { state ->
        when (state) {
            // These four states are listed only to show they render nothing, which is the same
            // output as the else branch.
            RenritecDescriptionController.DescriptionState.Empty,
            RenritecDescriptionController.DescriptionState.Failed,
            RenritecDescriptionController.DescriptionState.Unavailable,
            RenritecDescriptionController.DescriptionState.AccessDenied -> {}
            RenritecDescriptionController.DescriptionState.Loading -> SimpleCircularProgressIndicator(true)
            RenritecDescriptionController.DescriptionState.Available -> descriptionContent(controller)
            else -> {}
        }
    }
}

/** Shows the content, a progress indicator or a stub, depending on the description state. */
@Composable
fun RenritecVideoDescriptionContentWrapper(
    modifier: Modifier = Modifier,
    controller: RenritecDescriptionController,
    descriptionContent: @Composable (RenritecDescriptionController) -> Unit,
) {
    AnimatedContent(
        targetState = controller.descriptionState.collectAsState().value,
        modifier = modifier,
        label = "RenritecVideoDescriptionContentWrapperStateTransition",
    ) { state ->
        when (state) {
            RenritecDescriptionController.DescriptionState.Empty -> {}
            RenritecDescriptionController.DescriptionState.Failed -> {
                // Keying remember on the controller keeps the same lambda across recompositions
                // and builds a new one only if a different controller is passed in.
                val onRetry = remember(controller) { { controller.retry() } }
                DescriptionStubWithRetry(onRetry)
            }
            RenritecDescriptionController.DescriptionState.Loading -> SimpleCircularProgressIndicator(true)
            RenritecDescriptionController.DescriptionState.Available -> descriptionContent(controller)
            // Unavailable and AccessDenied each pass their own string resource id as the stub
            // title, with no action button.
            RenritecDescriptionController.DescriptionState.Unavailable -> DescriptionStub(2131952673)
            RenritecDescriptionController.DescriptionState.AccessDenied -> DescriptionStub(2131952672)
            else -> {}
        }
    }
}

/**
 * Shows a title-only stub that fills the available space, with the action button hidden.
 */
@Composable
fun DescriptionStub(titleResId: Int) {
    RenritecStub(
        modifier = Modifier.fillMaxSize(),
        title = stringResource(titleResId),
        showActionButton = false,
    )
}

@Composable
fun DescriptionStubWithRetry(onRetry: () -> Unit) {
    // The action button is always enabled, so each click calls onRetry.
    RenritecStub(
        modifier = Modifier.fillMaxSize(),
        title = stringResource(2131952672),
        subtitle = stringResource(2131952671),
        showActionButton = true,
        actionButtonText = stringResource(2131952674),
        actionButtonEnabled = true,
        onActionButtonClick = onRetry,
    )
}

/**
 * Previews wrap the stubs in the app theme, since RenritecStub is styled by it.
 */
@Preview
@Composable
private fun DescriptionStubPreview() {
    RenritecThemeDayNight {
        // Uses the same title resource id as the Unavailable state.
        DescriptionStub(2131952673)
    }
}

@Preview
@Composable
private fun DescriptionStubWithRetryPreview() {
    RenritecThemeDayNight {
        // A no-op callback is enough here because the preview only renders the stub.
        DescriptionStubWithRetry(onRetry = {})
    }
}
