/*
 * Sets the thumb color to white while the time bar is focused and to transparent otherwise, then
 * calls the focus-change callback. The callback is read through State at call time, so the most
 * recent lambda runs.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import ru.renritec.uikit.theme.RenritecColor as ThumbColors
import kotlinx.coroutines.CoroutineScope

class ThumbColorUpdater(
    private val isTimeBarFocused: State<Boolean>,
    private val thumbColor: MutableState<Color>,
    private val latestOnFocusChange: State<() -> Unit>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val color = if (isTimeBarFocused.value) ThumbColors.White else Color.Transparent
        thumbColor.value = color
        latestOnFocusChange.value.invoke()
    }
}
