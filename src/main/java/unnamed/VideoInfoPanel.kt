package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.flow.StateFlow

/**
 * The TV player's video info panel (written from TvPlayerFragment, which hands it the video info
 * plugin's state): the current info as text, nothing while there is none; [isExpanded] shows it
 * without a line limit.
 */
@Composable
fun VideoInfoPanel(
    modifier: Modifier,
    isExpanded: Boolean,
    state: StateFlow<Any?>,
) {
    val info = state.collectAsState().value ?: return
    Column(modifier) {
        Text(
            text = info.toString(),
            color = Color.White,
            maxLines = if (isExpanded) Int.MAX_VALUE else 2,
        )
    }
}
