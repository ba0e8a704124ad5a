/*
 * Shows a modal bottom sheet with two support contacts, an email row and a phone row with a
 * formatted number, plus a preview that opens the sheet from a button. Each row first calls
 * onDismiss and then its open callback, so the caller handles both closing the sheet and starting
 * the contact action. The preview keeps a visibility flag that the button sets and the dismissal
 * callback clears.
 */
package ru.evtatia.sdk.auth.finishing.failure.presentation.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import ru.evtatia.sdk.guiCompose.views.buttons.ActionButton
import ru.evtatia.sdk.guiCompose.views.components.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.components.hideSheet as hideBottomSheet
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.backgroundColor
import ru.evtatia.sdk.auth.utils.formatAndMaskNumber
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.kassa.payments.api.ActionItem
import typography.SectionHeader

/**
 * Always renders the sheet when composed, so callers compose it only while it should be visible
 * and share sheetState with whatever hides it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SupportBottomSheet(
    supportPhone: String,
    sheetState: SheetState,
    onOpenEmail: () -> Unit,
    onOpenPhone: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The same onDismiss goes to the sheet and is called by both rows, so all closing logic lives
    // in one caller-supplied handler.
    YmModalBottomSheet(
        sheetState = sheetState,
        onDismiss = onDismiss
    ) {
        // The header is uppercased with Kotlin's locale-invariant uppercase() rather than stored
        // uppercase in resources.
        SectionHeader(text = stringResource(R.string.auth_yandex_acquire_registration_support).uppercase())
        // onDismiss runs before onOpenEmail, so the sheet is asked to close before the contact
        // action starts.
        ActionItem(
            onClick = {
                onDismiss()
                onOpenEmail()
            },
            title = stringResource(R.string.auth_contact_dialog_email),
        )
        // The number passes through formatAndMaskNumber before going into the localized title, and
        // the bottom padding spaces this last row from the sheet edge.
        ActionItem(
            onClick = {
                onDismiss()
                onOpenPhone()
            },
            modifier = Modifier.padding(bottom = YooTheme.dimens.spaceM),
            title = stringResource(R.string.auth_contact_dialog_phone, supportPhone.formatAndMaskNumber()),
        )
    }
}

// -------------------------------
// Previews
// -------------------------------

@OptIn(ExperimentalMaterial3Api::class)
@PreviewLightDark
@Composable
private fun SupportBottomSheetPreview() {
    // Starts false, so the sheet is absent until the button sets it to true.
    val showSheet = remember { mutableStateOf(false) }
    // Created outside the if-block, so the same state survives while the sheet enters and leaves
    // composition.
    val sheetState = rememberModalBottomSheetState()
    // Remembered scope passed to hideBottomSheet together with the sheet state.
    val scope = rememberCoroutineScope()
    YooTheme(isPreview = true) {
        Scaffold {
            Box(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
                    .background(
                        color = YooTheme.backgroundColor(),
                        shape = RectangleShape,
                    ),
                contentAlignment = Alignment.Center
            ) {
                ActionButton(
                    text = "Показать шторку",
                    onClick = {
                        showSheet.value = true
                    }
                )
            }
        }

        if (showSheet.value) {
            SupportBottomSheet(
                supportPhone = "8-800-555-35-35",
                sheetState = sheetState,
                onOpenEmail = { },
                onOpenPhone = { },
                onDismiss = {
                    hideBottomSheet(sheetState, scope) {
                        // Cleared only inside the callback given to hideBottomSheet, so the sheet
                        // leaves composition when that callback runs rather than at the moment of
                        // dismissal.
                        showSheet.value = false
                    }
                }
            )
        }
    }
}
