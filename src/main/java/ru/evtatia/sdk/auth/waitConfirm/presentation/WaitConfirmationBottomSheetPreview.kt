/*
 * Interactive preview of the wait-confirmation sheet. A themed Scaffold shows a centered button,
 * and pressing it sets a remembered visibility flag that brings up WaitConfirmationScreen with an
 * estimation one minute from now. The sheet state and coroutine scope are remembered outside the
 * theme, so the same instances reach both the screen and the hide helper. Dismissal goes through
 * hideSheet, which receives the callback that clears the flag.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton as Button
import ru.evtatia.sdk.guiCompose.views.components.hideSheet as hideBottomSheet
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeProvider

@OptIn(ExperimentalMaterial3Api::class)
@Preview(showBackground = true)
@Composable
private fun WaitConfirmationBottomSheetPreview() {
    var visible: Boolean by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()

    ThemeProvider(darkTheme = false) {
        Scaffold { padding: PaddingValues ->
            Box(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .background(AppTheme.colors.card_selected),
                contentAlignment = Alignment.Center
            ) {
                Button(
                    text = "Показать шторку",
                    onClick = {
                        visible = true
                    },
                )
            }
        }

        // The sheet is composed only while visible is true, and setting it to false removes
        // WaitConfirmationScreen from composition.
        if (visible) {
            // This is read on each composition of this block, so a recomposition while visible
            // builds a new Content whose estimation is one minute past that moment.
            val currentTime = OffsetDateTime.now()
            val estimationTimer = currentTime.plusMinutes(1)
            WaitConfirmationScreen(
                WaitConfirmationUiState.Content(estimation = estimationTimer),
                sheetState = sheetState,
                onDismiss = {
                    hideBottomSheet(sheetState, scope) {
                        // The flag is cleared only inside the callback handed to hideSheet, never
                        // directly from onDismiss.
                        visible = false
                    }
                },
            )
        }
    }
}
