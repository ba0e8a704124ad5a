/*
 * Builds the channel name editing screen: a save app bar above a single labeled text field.
 * ChannelNameScreen gets a ChannelNameViewModel from Koin, with the starting name as a parameter,
 * and renders its state. Every UI callback becomes a ChannelNameAction sent to viewModel.onAction.
 * Content holds no state and only receives the text, the length limit and the callbacks. Focus is
 * cleared both when the view model emits an event and when the keyboard's Done key is pressed.
 */
package ru.renritec.main.feature.profile.channelname

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import components.LabeledTextField
import components.SaveAppBar
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import theme.RutubeTheme

@Composable
fun ChannelNameScreen(channelName: String) {
    // The starting name reaches the view model as a Koin injection parameter.
    val viewModel: ChannelNameViewModel = koinViewModel { parametersOf(channelName) }
    val state by viewModel.state.asStateFlow().collectAsStateWithLifecycle()

    // remember keeps one lambda instance across recompositions, so children that receive it are
    // not recomposed just because a new lambda was allocated.
    val onAction = remember { { action: ChannelNameAction -> viewModel.onAction(action) } }

    val focusManager = LocalFocusManager.current

    // Every event from the view model drops the focus from the text field.
    LaunchedEffect(Unit) {
        // Events are read straight from the channel, so each one is consumed by a single
        // collector. Collection is bound to the LaunchedEffect scope and stops when the screen
        // leaves composition.
        viewModel.events.channel.receiveAsFlow().collectIn(this) {
            focusManager.clearFocus()
        }
    }

    Surface(
        modifier = Modifier.fillMaxSize(),
    ) {
        // These callbacks are remembered without keys, which holds up because onAction is itself
        // remembered once and never changes.
        val onTextChanged = remember { { text: String -> onAction(ChannelNameAction.TextChanged(text)) } }
        val onSaveClick = remember { { onAction(ChannelNameAction.SaveClicked) } }
        val onBackClick = remember { { onAction(ChannelNameAction.BackClicked) } }

        // Keyed on focusManager, so a different manager yields a new lambda rather than one that
        // captured the old instance.
        val onClearFocus = remember(focusManager) { { focusManager.clearFocus() } }

        Content(
            text = state.text,
            maxLength = state.maxLength,
            onTextChanged = onTextChanged,
            onSaveClick = onSaveClick,
            onBackClick = onBackClick,
            onClearFocus = onClearFocus,
        )
    }
}

@Composable
private fun Content(
    text: String,
    maxLength: Int,
    onTextChanged: (String) -> Unit,
    onSaveClick: () -> Unit,
    onBackClick: () -> Unit,
    onClearFocus: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(color = RutubeTheme.colors.background)
            .fillMaxSize(),
    ) {
        // The save button is always shown, and it carries a fixed test tag.
        SaveAppBar(
            title = stringResource(2131886291),
            showSaveButton = true,
            saveButtonTestTag = "channel_name_app_bar_save_buton",
            onSaveClick = onSaveClick,
            onBackClick = onBackClick,
        )
        // Arguments are positional, so their order must match LabeledTextField's parameter list.
        // The Done IME action only clears focus and does not trigger a save.
        LabeledTextField(
            Modifier.padding(12.dp),
            maxLength,
            true,
            false,
            text,
            stringResource(2131886290),
            onTextChanged,
            KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Done,
            ),
            KeyboardActions(onDone = { onClearFocus() }),
            "channel_name_label_text",
            "channel_name_hint_text",
            false,
            null,
            null,
        )
    }
}
