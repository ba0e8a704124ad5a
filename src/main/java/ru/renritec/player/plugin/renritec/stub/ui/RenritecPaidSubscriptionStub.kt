/*
 * Composable that draws only an empty Box and keeps local state around it. It reports the button
 * text through onButtonShow and turns a purchase-enabled flag on two seconds after entering
 * composition. It also tracks the Box width and copies it into a separate slot for the current
 * player mode.
 */
package ru.renritec.player.plugin.renritec.stub.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged

import kotlinx.coroutines.delay

import ru.renritec.player.plugin.renritec.playerevents.ui.PlayerUiMode
import ru.renritec.player.plugin.renritec.stub.presentation.StubViewModel.StubViewState.PaidSubscriptionContent

@Composable
internal fun RenritecPaidSubscriptionStub(
    state: PaidSubscriptionContent,
    buttonText: String,
    onButtonShow: (String) -> Unit,
) {
    // Starts false and is set true only by the delayed effect below. It is kept across
    // recompositions but resets if the stub leaves composition and returns.
    var isBuySubscriptionButtonEnabled by remember { mutableStateOf(false) }
    val width = remember { mutableIntStateOf(0) }
    val miniModeWidth = remember { mutableIntStateOf(0) }
    val generalModeWidth = remember { mutableIntStateOf(0) }

    // Кнопка покупки подписки становится доступной через 2 секунды после показа заглушки
    LaunchedEffect(Unit) {
        if (!isBuySubscriptionButtonEnabled) {
            delay(2000L)
            isBuySubscriptionButtonEnabled = true
        }
    }

    // Keyed on buttonText, so the callback runs on first composition and again on each text
    // change, not on every recomposition.
    LaunchedEffect(buttonText) {
        onButtonShow(buttonText)
    }

    // Запоминаем ширину заглушки отдельно для мини- и обычного режима плеера
    LaunchedEffect(state.playerUiMode, width.intValue) {
        when (state.playerUiMode) {
            PlayerUiMode.Mini -> miniModeWidth.intValue = width.intValue
            PlayerUiMode.General -> generalModeWidth.intValue = width.intValue
            else -> Unit
        }
    }

    // onSizeChanged gives the laid-out width in pixels, and writing it into state restarts the
    // effect above.
    Box(modifier = Modifier.onSizeChanged { width.intValue = it.width })
}
