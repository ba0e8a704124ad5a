/*
 * Shows a modal bottom sheet confirming a phone number change. It has an optional title containing
 * the new number, a fixed body text and a single button. The caller owns the sheet state and
 * decides whether the sheet is composed at all. The same onDismiss callback goes to the sheet
 * wrapper and to the button. The preview keeps a visibility flag: a tap sets it, and dismissal
 * passes a callback that clears it.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource

import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.components.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.components.hideSheet as hideBottomSheet

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.YooTheme as GuiTheme

/**
 * Requires the caller to remember sheetState across recompositions and to stop composing this
 * function once onDismiss has done its work.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ChangePhoneSuccessBottomSheet(
    data: ChangePhoneSuccessBottomSheetData,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    YmModalBottomSheet(sheetState, null, onDismiss) {

        // When phone is null the title is skipped and the sheet opens with the body text, whose
        // paddingXLarge top padding still leaves space above it.
        if (data.phone != null) {
            // The phone is the format argument of the title string resource, so the preview's
            // "+79000000000" appears inside the title text. There is no bottom padding here
            // because the body text below supplies the gap.
            Text(
                text = stringResource(
                    id = R.string.auth_change_phone_success_title,
                    data.phone
                ),
                modifier = Modifier
                    .testTag("ChangePhoneSuccessBottomSheetTestTags.titleText")
                    .fillMaxWidth()
                    .padding(
                        start = AppTheme.dimensions.paddingMedium,
                        top = AppTheme.dimensions.paddingMedium,
                        end = AppTheme.dimensions.paddingMedium
                    ),
                style = AppTheme.typography.headerSmallCaps,
            )
        }

        Text(
            text = stringResource(id = R.string.auth_change_phone_success_text),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.dimensions.paddingMedium,
                    top = AppTheme.dimensions.paddingXLarge,
                    end = AppTheme.dimensions.paddingMedium,
                    bottom = AppTheme.dimensions.paddingMedium,
                ),
            style = AppTheme.typography.bodyMedium.copy(
                color = AppTheme.colors.textPrimary
            )
        )

        // Uses onDismiss directly, so tapping the button runs exactly the caller's dismissal logic
        // rather than a separate close path.
        ActionButton(
            text = stringResource(id = R.string.auth_change_phone_success_button),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.dimensions.paddingMedium,
                    end = AppTheme.dimensions.paddingMedium,
                    bottom = AppTheme.dimensions.paddingMedium
                ),
            onClick = onDismiss
        )
    }
}

// Preview: a button that opens the sheet; dismissing hides it again.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChangePhoneSuccessBottomSheetPreview() {
    // The sheet is not composed until this flag becomes true.
    var showSheet by remember { mutableStateOf(false) }
    // Created outside the theme and the if-block so the same state object is reused each time the
    // sheet is shown again.
    val sheetState = rememberModalBottomSheetState()
    // Passed to hideBottomSheet together with the sheet state.
    val scope = rememberCoroutineScope()
    GuiTheme(isPreview = true) {
        Scaffold { padding ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(AppTheme.colors.background),
                contentAlignment = Alignment.Center,
            ) {
                ActionButton(
                    text = "Показать шторку",
                    onClick = { showSheet = true }
                )
            }
        }
        if (showSheet) {
            // Because showSheet is cleared only in the callback given to hideBottomSheet, the
            // sheet stays composed until that callback runs.
            ChangePhoneSuccessBottomSheet(
                data = ChangePhoneSuccessBottomSheetData("+79000000000"),
                sheetState = sheetState,
                onDismiss = {
                    hideBottomSheet(sheetState, scope) { showSheet = false }
                }
            )
        }
    }
}
