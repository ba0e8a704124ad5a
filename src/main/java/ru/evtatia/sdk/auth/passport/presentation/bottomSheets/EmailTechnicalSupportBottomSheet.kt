/*
 * Shows a modal bottom sheet with an explanation text and a button that closes the sheet and opens
 * a support feedback form in a browser through an ACTION_VIEW intent. If no activity can handle
 * that intent, an error notice goes into the caller's channel instead of the exception escaping.
 * The caller owns the sheet state, the notice channel and what dismissal does. The preview wires
 * these together with a remembered visibility flag, a coroutine scope and a local channel.
 */
package ru.evtatia.sdk.auth.passport.presentation.bottomSheets

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.components.YmModalBottomSheet
import ru.evtatia.sdk.guiCompose.views.components.hideSheet as hideBottomSheet
import kotlinx.coroutines.channels.Channel
import notices.createNotice
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.acceptTerms.presentation.previewBackgroundColor
import ru.evtatia.sdk.auth.acceptTerms.presentation.secondaryTextColor
import ru.evtatia.sdk.auth.baseHost
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeProvider
import ru.evtatia.sdk.guiCompose.views.notice.NoticeEvent

/**
 * The address is built from baseHost when this top-level value is initialized, so the form host
 * follows whatever baseHost holds.
 */
private val FEEDBACK_URL =
    "https://forms.$baseHost/form/novyj-centr-avtorizacii-reshenie-problem"

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun EmailTechnicalSupportBottomSheet(
    data: EmailTechnicalSupportBottomSheetData,
    sheetState: SheetState,
    notices: Channel<NoticeEvent>,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // The caller's onDismiss is handed to the sheet component as well as called by the button, so
    // both routes run the same caller logic.
    YmModalBottomSheet(sheetState, null, onDismiss) {
        Text(
            text = data.explanationText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.dimens.spacing,
                    top = AppTheme.dimens.spacing,
                    end = AppTheme.dimens.spacing,
                    bottom = AppTheme.dimens.spacing
                ),
            style = AppTheme.typography.body.copy(color = AppTheme.secondaryTextColor)
        )
        // The button padding leaves out top spacing because the text above already adds bottom
        // spacing, so the gap between them is a single spacing unit.
        PrimaryButton(
            stringResource(R.string.auth_email_confirm_support_button),
            Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.dimens.spacing,
                    end = AppTheme.dimens.spacing,
                    bottom = AppTheme.dimens.spacing
                )
        ) {
            // Dismissing before the launch attempt means the sheet closes whether a browser opens
            // or the notice path is taken.
            onDismiss()
            // Opens the support form in a browser; shows a notice if no browser can handle it
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.setData(Uri.parse(FEEDBACK_URL))
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // trySend returns at once without suspending, which suits a plain click callback
                // that is not running in a coroutine.
                notices.trySend(createNotice(context.getString(R.string.auth_error_no_browser)))
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun EmailTechnicalSupportBottomSheetPreview() {
    // While this flag is true the sheet is part of the composition; clearing it removes the sheet.
    val showDialog = remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    // remember keeps one channel across recompositions instead of creating a new one each time.
    val channel = remember {
        Channel<NoticeEvent>()
    }

    ThemeProvider(darkTheme = false) {
        Scaffold { paddingValues ->
            Box(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxSize()
                    .background(AppTheme.previewBackgroundColor),
                contentAlignment = Alignment.Center
            ) {
                PrimaryButton("Показать штору") {
                    showDialog.value = true
                }
            }
        }
        if (showDialog.value) {
            // An existing string resource serves as sample explanation text.
            val data = EmailTechnicalSupportBottomSheetData(
                explanationText = stringResource(R.string.auth_password_recovery_dialog_title)
            )

            EmailTechnicalSupportBottomSheet(
                data = data,
                sheetState = sheetState,
                notices = channel,
                onDismiss = {
                    hideBottomSheet(sheetState, scope) {
                        // The flag is cleared inside the lambda given to hideBottomSheet together
                        // with the sheet state and preview scope.
                        showDialog.value = false
                    }
                }
            )
        }
    }
}
