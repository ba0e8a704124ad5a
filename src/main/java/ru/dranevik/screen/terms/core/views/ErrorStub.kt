/*
 * Shows a full-size error panel only while isVisible is true, with the given message centred and,
 * 8 dp below it, a bold primary-coloured label from a string resource that calls onButtonClick
 * when tapped. When isVisible is false nothing is composed, so the caller alone decides when the
 * stub appears.
 */
package ru.dranevik.screen.terms.core.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.dranevik.screen.terms.core.R
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
internal fun ErrorStub(isVisible: Boolean, errorMessage: String, onButtonClick: () -> Unit) {
    // When false, nothing is emitted, so the stub takes no space and has no click target.
    if (isVisible) {
        Box(contentAlignment = Alignment.TopStart) {
            // fillMaxSize with centred arrangement places the message and label in the middle of
            // whatever space the parent allows.
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = errorMessage,
                    color = MaterialTheme.colors.onBackground,
                )
                VerticalSpacer(8.dp)
                Text(
                    text = stringResource(id = R.string.terms_error_button_text),
                    modifier = Modifier.clickable { onButtonClick() },
                    color = MaterialTheme.colors.primary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}
