/*
 * Shows a screen for entering a donation link, backed by a view model that Koin supplies. The view
 * model's state flow is collected with the lifecycle and drives the loading overlay, the input
 * text and whether saving is allowed. User actions (back, save, text edits, taps on the
 * description and rules text) go back to view-model methods. A separate event channel lets the
 * view model clear focus, and with it the keyboard.
 */
package ru.renritec.main.feature.profile.donations.donationslink.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

import org.koin.androidx.compose.koinViewModel

import ru.renritec.multiplatform.core.utils.coroutines.launchCollect
import ru.renritec.uikit.utils.clickable
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.main.feature.profile.donations.R
import ru.renritec.main.feature.profile.donations.donationslink.DonationsLinkViewModel
import collections.immutableListOf
import components.Input
import components.ToolbarColumn
import fonts.AppFonts
import loading.LoadingOverlay
import markdown.MarkdownContent
import markdown.MarkdownElement
import richtext.MarkdownText
import theme.AppTheme

@Composable
fun DonationsLinkScreen() {
    val viewModel = koinViewModel<DonationsLinkViewModel>()
    // Each state change recomposes the screen, so the lambdas below capture the latest state.
    val uiState = viewModel.mutableState.asStateFlow().collectAsStateWithLifecycle()

    val focusManager = LocalFocusManager.current
    // Drop the input focus whenever the view model asks for it
    LaunchedEffect(Unit) {
        // The collection runs in the effect's scope, so it stops when the screen leaves
        // composition. receiveAsFlow hands each event to a single collector only once.
        viewModel.clearFocusEvent.channel.receiveAsFlow().launchCollect(this) {
            focusManager.clearFocus()
        }
    }

    val state = uiState.value

    // The overlay is emitted next to the column rather than inside it and appears according to
    // isLoading.
    LoadingOverlay(state.isLoading, Color.Transparent)

    Column(
        modifier = Modifier.fillMaxSize()
            .testTag("donation_surface")
    ) {
        // The save button is always shown, but a tap does nothing while isSaveEnabled is false.
        ToolbarColumn(
            title = stringResource(R.string.donation_link_title),
            isSaveButtonVisible = true,
            saveButtonContentDescription = "donation_save_button",
            onBackClick = viewModel::onBackClicked,
            onSaveClick = {
                if (state.isSaveEnabled) viewModel.onSaveClicked()
            },
        )

        // Pressing Done saves only when saving is enabled, yet it always clears focus, so the
        // keyboard closes even for input that cannot be saved.
        Input(
            modifier = Modifier
                .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 12.dp),
            value = state.input,
            label = stringResource(R.string.donation_link_label),
            onValueChange = viewModel::onLinkValueChanged,
            placeholder = stringResource(R.string.donation_link_placeholder),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = {
                if (state.isSaveEnabled) viewModel.onSaveClicked()
                focusManager.clearFocus()
            }),
            contentDescription = "donation_input_label",
            hintContentDescription = "donation_input_hint",
        )

        // This text and the rules block below both call onDonationSuggestionsClicked.
        Text(
            modifier = Modifier
                .padding(12.dp)
                .clickable(onClick = viewModel::onDonationSuggestionsClicked)
                .testTag("donation_description"),
            text = stringResource(R.string.donation_link_description),
            style = MaterialTheme.typography.body2.copy(
                color = AppTheme.colors.textTertiary,
                fontFamily = AppFonts.primary,
                lineHeight = 18.sp
            )
        )

        // stringResource can only be called in composable scope, so the string is resolved here
        // and then passed to the markdown element as plain text.
        val bodyText = stringResource(R.string.donation_link_rules)

        // The rules text is followed by a Break element.
        MarkdownText(
            content = MarkdownContent.Clickable(
                elements = immutableListOf(MarkdownElement.Text(bodyText), MarkdownElement.Break),
                onClick = viewModel::onDonationSuggestionsClicked,
            ),
        )
    }
}
