package startscreenui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.app.R

/** Written from StartScreenFragment, which draws it: what the first start's screen shows. */
class StartScreenState(
    val title: Int = R.string.start_screen_title,
    val text: Int = R.string.start_screen_text,
    val button: Int = R.string.start_screen_continue,
)

/** Written from StartScreenFragment: the start screen's title and text over the button that leads on (closes it). */
@Composable
fun StartScreenContent(state: StartScreenState, onContinue: () -> Unit) {
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Bottom)) {
            Text(stringResource(state.title), style = MaterialTheme.typography.headlineSmall)
            Text(stringResource(state.text))
            Button(onClick = onContinue, modifier = Modifier.fillMaxWidth()) { Text(stringResource(state.button)) }
        }
    }
}
