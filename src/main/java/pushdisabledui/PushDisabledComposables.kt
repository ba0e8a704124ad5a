package pushdisabledui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.app.R

/**
 * Written from PushDisabledDialogFragment, which shows [header] over [Body]: the title, then the text, the button that
 * opens the notification settings and the one that closes the dialog.
 */
object PushDisabledComposables {

    val header: @Composable () -> Unit = {
        Text(stringResource(R.string.push_disabled_dialog_title), Modifier.padding(16.dp))
    }

    @Composable
    fun Body(viewModel: PushDisabledViewModel) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Text(stringResource(R.string.push_disabled_dialog_text))
            Button(onClick = viewModel::onOpenSettingsClick, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.push_disabled_dialog_settings))
            }
            TextButton(onClick = viewModel::onCloseClick, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.push_disabled_dialog_close))
            }
        }
    }
}
