/*
 * Renders the donation link editing screen as a stateless composable: the caller passes a
 * DonationsViewState.DonationsContentState and callbacks, and user actions go back out through
 * those callbacks. The text field keeps its own saveable TextFieldValue, seeded from
 * state.donationLink, and reports only text edits through onValueChanged. Saving depends on
 * state.isSaveButtonEnabled for both the app bar action and the keyboard Done action. The loading
 * flag only toggles a progress indicator, and two previews render the screen in night and day
 * modes.
 */
package ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.donationlinkscreen

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.saveable.rememberSaveable

import kotlinx.collections.immutable.persistentListOf

import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.fragment.profile.channelsettings.donation.DonationsViewState
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem
import ru.renritec.uikit.kids.styles.colors
import ru.renritec.uikit.main.theme.FontFamily
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.main.view.options.items.SettingsOptionsItem
import ru.renritec.uikit.kids.styles.OutlinedTextFieldStyle
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.clickableWithoutIndication
import ru.renritec.uikit.utils.statusBarHeightEdgeToEdge
import ru.renritec.uikit.view.appbar.SimpleBackAppBar
import ru.renritec.uikit.view.progress.SimpleCircularProgressIndicator
import ru.renritec.uikit.view.textfield.RichErrorOutlinedTextField

/**
 * All callbacks default to no-ops, which lets the preview pass only a state.
 */
@Composable
internal fun DonationLinkContent(
    state: DonationsViewState.DonationsContentState,
    onBackClicked: () -> Unit = {},
    onSaveClicked: () -> Unit = {},
    onDonationSuggestionsClicked: () -> Unit = {},
    onValueChanged: (String) -> Unit = {},
) {
    // Read here so the keyboard Done handler can remove focus from the field.
    val focusManager = LocalFocusManager.current

    // rememberSaveable has no keys, so it reads state.donationLink only when first created and
    // uses the saved value after restoration. A later change to donationLink in state therefore
    // does not replace the typed text. TextFieldValue.Saver keeps both the text and the selection
    // across configuration changes and process recreation.
    var textFieldValue by rememberSaveable(
        stateSaver = TextFieldValue.Saver
    ) { mutableStateOf(TextFieldValue(state.donationLink)) }

    // Shown only while state.isLoading is true, drawn with a transparent background rather than a
    // filled one.
    SimpleCircularProgressIndicator(
        isVisible = state.isLoading,
        backgroundColor = Color.Transparent
    )

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SimpleBackAppBar(
            modifier = Modifier.statusBarHeightEdgeToEdge(),
            title = stringResource(id = R.string.donations_link_screen_title),
            maxLines = 2,
            onNavigationIconClick = onBackClicked,
            backgroundColor = MaterialTheme.extendedColors.neutral1to900,
        ) {
            // The trailing app bar action works as the save button. state.isSaveButtonEnabled is
            // passed to the click modifier, and the same flag sets the text alpha, so false gives
            // alpha 0.5f and true gives 1.0f.
            Text(
                modifier = Modifier
                    .wrapContentWidth(Alignment.End)
                    .padding(end = 12.dp)
                    .clickableWithoutIndication(state.isSaveButtonEnabled) {
                        onSaveClicked()
                    },
                text = stringResource(R.string.settings_save_button_title).uppercase(),
                style = MaterialTheme.typography.button.copy(
                    color = MaterialTheme.colors.primary.copy(alpha = if (state.isSaveButtonEnabled) 1.0f else 0.5f),
                    fontFamily = FontFamily.robotoFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
            )
        }

        RichErrorOutlinedTextField(
            value = textFieldValue,
            onValueChange = {
                // Selection-only changes update the field but are not reported upstream
                if (it != textFieldValue) {
                    val oldValue = textFieldValue.text
                    val newValue = it.text
                    // Local state is written before the callback, so the field shows the new text
                    // and selection whatever the caller does with the update.
                    textFieldValue = it.copy(text = newValue)
                    // For example, moving the cursor in "abc" from index 3 to 1 keeps the text
                    // "abc", so the selection is stored but onValueChanged is skipped. Typing "d"
                    // changes the text to "abcd", and that is reported.
                    if (newValue != oldValue) {
                        onValueChanged(it.text)
                    }
                }
            },
            modifier = Modifier.padding(
                start = 12.dp,
                top = 16.dp,
                end = 12.dp,
                bottom = 12.dp
            ),
            textStyle = MaterialTheme.typography.body1.copy(
                fontFamily = FontFamily.robotoFontFamily,
                lineHeight = 20.sp
            ),
            label = {
                Text(
                    text = stringResource(R.string.settings_link_title)
                )
            },
            placeholder = { Text(text = stringResource(R.string.settings_lisk_placeholder)) },
            keyboardOptions = KeyboardOptions.Default.copy(
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                    if (state.isSaveButtonEnabled) {
                        // Uses the same check as the app bar save action, so pressing Done while
                        // saving is disabled only clears focus.
                        onSaveClicked()
                    }
                }
            ),
            singleLine = true,
            maxLines = 1,
            colors = OutlinedTextFieldStyle.colors()
        )

        // Tapping the description opens the same suggestions flow as the row below, and it stays
        // clickable whatever the save state.
        Text(
            modifier = Modifier
                .padding(12.dp)
                .clickableWithoutIndication {
                    onDonationSuggestionsClicked()
                },
            text = stringResource(id = R.string.donations_link_description),
            style = MaterialTheme.typography.body2.copy(
                color = MaterialTheme.extendedColors.neutral400,
                fontFamily = FontFamily.robotoFontFamily,
                lineHeight = 18.sp
            )
        )

        // A clickable row with a text and a trailing arrow icon, wired to the same
        // onDonationSuggestionsClicked callback as the description above.
        SettingsOptionsItem(
            item = SettingsOptionsItem.ClickableItem(
                components = persistentListOf(
                    SettingsOptionsComponent.Text(
                        stringResource(R.string.donations_suggestion_link_title)
                    ),
                    SettingsOptionsComponent.ArrowIcon
                ),
                onClick = onDonationSuggestionsClicked
            )
        )
    }
}

@Preview(
    locale = "ru",
    uiMode = Configuration.UI_MODE_NIGHT_YES
            or Configuration.UI_MODE_TYPE_NORMAL,
    backgroundColor = 0xFF0D292F
)
@Preview(
    locale = "ru",
    uiMode = Configuration.UI_MODE_NIGHT_NO
            or Configuration.UI_MODE_TYPE_NORMAL,
    backgroundColor = 0xFFFFFFFF
)
@Composable
private fun DonationsLinkContentPreview() {
    // Loading is off and saving is enabled, so the preview shows no progress indicator and the
    // save action at full alpha.
    RenritecThemeDayNight {
        // The link becomes the field's initial text.
        DonationLinkContent(
            state = DonationsViewState.DonationsContentState(
                isLoading = false,
                isSaveButtonEnabled = true,
                donationLink = "https://donations.example/link.html",
            ),
        )
    }
}
