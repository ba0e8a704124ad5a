/*
 * Shows a confirmation sheet after an email change inside YmModalBottomSheet, and adds a
 * dark-theme preview that opens it. The caller owns the SheetState and the dismiss callback. The
 * sheet reads ChangeEmailSuccessBottomSheetData to choose its title, and dismissing the sheet and
 * pressing the button both go through the same onDismiss. In the preview, a visible flag decides
 * whether the sheet is composed at all, and dismissal clears that flag only through hideSheet's
 * completion lambda.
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
import androidx.compose.ui.tooling.preview.Preview

import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.components.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.components.hideSheet

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeProvider

/**
 * Takes sheetState from the caller instead of remembering its own, so the caller can act on the
 * same state it passes in, as the preview does with hideSheet. onDismiss goes to both the
 * container and the button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ChangeEmailSuccessBottomSheet(
    data: ChangeEmailSuccessBottomSheetData,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    YmModalBottomSheet(sheetState, null, onDismiss) {
        // When email is null the title is skipped entirely, leaving only the body text and the
        // button.
        data.email?.let { email ->
            Text(
                modifier = Modifier
                    .testTag("ChangeEmailSuccessBottomSheetTestTags.titleText")
                    .fillMaxWidth(1f)
                    .padding(
                        start = AppTheme.space.xLarge,
                        top = AppTheme.space.xLarge,
                        end = AppTheme.space.xLarge
                    ),
                style = AppTheme.typography.headline,
                text = if (data.userHadEmail) {
                    // userHadEmail true selects the change wording, with the email formatted into
                    // the string.
                    stringResource(
                        R.string.auth_change_email_success_title_change, email
                    )
                } else {
                    stringResource(
                        R.string.auth_change_email_success_title_add, email
                    )
                }
            )
        }

        // Shown whatever email and userHadEmail hold; when the title is skipped, its medium top
        // padding is the only space above it.
        Text(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    start = AppTheme.space.xLarge,
                    top = AppTheme.space.medium,
                    end = AppTheme.space.xLarge,
                    bottom = AppTheme.space.xLarge
                ),
            text = stringResource(R.string.auth_change_email_success_text_add_marketing),
            style = AppTheme.typography.body.copy(
                color = AppTheme.colors.textColors.secondary
            )
        )
        // A click calls onDismiss directly and the sheet does not hide itself here, so any hiding
        // is up to the caller's callback.
        PrimaryButton(
            text = stringResource(R.string.auth_change_phone_success_button),
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    bottom = AppTheme.space.xLarge,
                    start = AppTheme.space.xLarge,
                    end = AppTheme.space.xLarge
                ),
            onClick = onDismiss
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun ChangeEmailSuccessBottomSheetPreview() {
    // visible starts false, so the preview first renders only the centered button, and pressing it
    // composes the sheet.
    var visible by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    ThemeProvider(
        darkTheme = true
    ) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(AppTheme.colors.background),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButton(
                    text = "Показать шторку",
                    onClick = {
                        visible = true
                    }
                )
            }
        }

        // The sheet is in composition only while visible is true. sheetState is remembered outside
        // this branch, so it persists while the sheet leaves and re-enters.
        if (visible) {
            ChangeEmailSuccessBottomSheet(
                data = ChangeEmailSuccessBottomSheetData(
                    email = "test@gmail.com",
                    userHadEmail = false
                ),
                sheetState = sheetState,
                onDismiss = {
                    hideSheet(sheetState, scope) {
                        // Cleared inside hideSheet's lambda rather than at once, so the sheet
                        // stays composed until hideSheet invokes this lambda with the same
                        // sheetState.
                        visible = false
                    }
                },
            )
        }
    }
}
