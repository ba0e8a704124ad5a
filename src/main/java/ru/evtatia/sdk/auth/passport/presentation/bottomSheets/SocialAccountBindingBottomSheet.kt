/*
 * Shows a confirmation bottom sheet with a title and a full-width primary button, both taken from
 * the passed data. Tapping the button and dismissing the sheet call the same onDismiss callback.
 * The preview keeps a visibility flag that a centered button sets. It composes the sheet only
 * while that flag is true and passes dismissal through hideSheet with the remembered sheet state
 * and coroutine scope.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.components.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.components.hideSheet

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeProvider

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SocialAccountBindingBottomSheet(
    data: SocialAccountBindingBottomSheetData,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    // The caller owns sheetState, so hiding the sheet is driven from outside this function; the
    // null second argument is passed unchanged.
    YmModalBottomSheet(sheetState, null, onDismiss) {
        Text(
            text = data.title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.dimens.spaceM),
            style = AppTheme.typography.body
        )

        // The button reuses onDismiss, so confirming and dismissing end the same way; it has no
        // top padding because the title's padding already separates them.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = AppTheme.dimens.spaceM, end = AppTheme.dimens.spaceM, bottom = AppTheme.dimens.spaceM),
            text = data.actionText,
            onClick = onDismiss
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun SocialAccountBindingBottomSheetPreview() {
    // Starts false so the preview first shows only the trigger button.
    var isDialogVisible by remember {
        mutableStateOf(false)
    }
    // Sheet state and scope are remembered outside the if block, so they persist while the sheet
    // is absent and are ready for hideSheet.
    val sheetState = rememberModalBottomSheetState()
    val coroutineScope = rememberCoroutineScope()

    ThemeProvider(darkTheme = true) {

        Scaffold { padding ->

            Box(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(AppTheme.colors.background),
                contentAlignment = Alignment.Center
            ) {

                PrimaryButton(
                    text = "Показать шторку",
                    onClick = { isDialogVisible = true }
                )
            }
        }

        if (isDialogVisible) {
            // The title resource takes one format argument, the provider name; the action resource
            // takes none.
            val data = SocialAccountBindingBottomSheetData(
                stringResource(
                    R.string.auth_social_account_binding_success_dialog_title,
                    "Сбер"
                ),
                stringResource(R.string.auth_social_account_binding_success_dialog_action)
            )

            SocialAccountBindingBottomSheet(
                data,
                sheetState,
                onDismiss = { hideSheet(sheetState, coroutineScope) { isDialogVisible = false } }
            )
        }
    }
}
