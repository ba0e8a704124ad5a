/*
 * A full-width 48dp action button for device linking that is replaced by a centered spinner while
 * loading. The rounded blue background is drawn by the enclosing box rather than the button.
 * Because of that, the background stays visible behind the spinner after the button is removed.
 */
package ru.renritec.main.feature.devices.devicelinkingauthorize.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.main.feature.devices.devicelinkingauthorize.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.extendedColors

@Composable
fun ButtonWithProgressIndicator(
    isLoading: Boolean,
    isButtonEnabled: Boolean,
    onClick: () -> Unit,
) {
    // The text color is picked here rather than left to the button's disabled styling: white when
    // enabled, and the neutral theme color otherwise.
    val buttonTextColor = if (isButtonEnabled) RenritecColor.white
    else MaterialTheme.extendedColors.neutral500to300
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(RenritecColor.cerulean, RoundedCornerShape(4.dp))
    ) {
        // While loading, the button is not composed at all, so clicks cannot reach onClick
        // whatever the value of isButtonEnabled.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                color = RenritecColor.white,
                strokeWidth = 3.dp
            )
        } else {
            // Filling the box makes the whole 48dp area clickable and keeps it the same size as
            // the spinner state.
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxSize(),
                enabled = isButtonEnabled,
            ) {
                Text(
                    text = stringResource(R.string.device_linking_button_text),
                    color = buttonTextColor,
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
}
