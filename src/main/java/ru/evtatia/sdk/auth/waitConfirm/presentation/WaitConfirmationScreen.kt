/*
 * Renders a modal bottom sheet that tells the user to wait for confirmation and shows a countdown
 * toward state.estimation. A CountDownTimerManager receives a tick callback that writes formatted
 * text into local state, which recomposes the timer line, and it also receives onDismiss. The same
 * onDismiss is wired to the sheet's own dismissal and to the OK button.
 */
package ru.evtatia.sdk.auth.waitConfirm.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButton
import ru.evtatia.sdk.guiCompose.views.components.YmModalBottomSheet
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.utils.CountDownTimerManager
import ru.evtatia.sdk.guiCompose.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongMethod")
internal fun WaitConfirmationScreen(
    state: WaitConfirmationUiState.Content,
    sheetState: SheetState,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    // This starts empty, so the timer line shows its string with an empty value until the first
    // tick arrives.
    var timerDigits by remember { mutableStateOf("") }
    // Formats the remaining milliseconds as minutes and seconds, or seconds only
    val timerTick: (Long) -> Unit = remember(context) { { l ->
        val s = l / ONE_SECOND_MS
        val hours = s / ONE_MINUTE_S
        val seconds = s % ONE_MINUTE_S
        timerDigits = if (hours != 0L) {
            context.getString(R.string.auth_wait_confirmation_timer_minutes_seconds, hours, seconds)
        } else {
            context.getString(R.string.auth_wait_confirmation_timer_seconds, seconds)
        }
    } }

    // The manager is built during composition without remember, so every recomposition constructs
    // a new one and calls startTimerIfNeed on it with the current estimation.
    val countDownTimerManager = CountDownTimerManager(timerTick, onDismiss)
    countDownTimerManager.startTimerIfNeed(state.estimation)
    YmModalBottomSheet(
        sheetState,
        null,
        onDismiss,
    ) {
        Column(
            modifier = Modifier
                .padding(AppTheme.dimens.space16dp)
        ) {

            Text(
                text = stringResource(id = R.string.auth_wait_confirmation_title),
                modifier = Modifier.fillMaxWidth(),
                style = AppTheme.typography.headline1
            )

            Text(
                text = stringResource(R.string.auth_wait_confirmation_content),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = AppTheme.dimens.space16dp
                    ),
                style = AppTheme.typography.body2
            )

            Text(
                text = stringResource(
                    R.string.auth_wait_confirmation_timer,
                    timerDigits
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = AppTheme.dimens.space8dp
                    ),
                style = AppTheme.typography.body2
            )
        }

        PrimaryButton(
            text = stringResource(R.string.auth_wait_confirmation_ok),
            onClick = onDismiss,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.dimens.space16dp,
                    end = AppTheme.dimens.space16dp,
                    bottom = AppTheme.dimens.space16dp
                )
        )
    }
}

private const val ONE_MINUTE_S = 60
private const val ONE_SECOND_MS = 1000
