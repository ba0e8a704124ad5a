/*
 * Composable content that shows the chosen name as semibold, start-aligned grayBlue100 text with
 * 12dp start padding and the given font size.
 */
package ru.renritec.kidsprofile.creation.presentation.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.RenritecColor

internal class SelectedNameTitle(
    private val collapsedTitleFontSize: TextUnit,
    private val selectedName: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            modifier = Modifier
                .padding(start = 12.dp),
            text = selectedName.value,
            color = RenritecColor.grayBlue100,
            fontSize = collapsedTitleFontSize,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start
        )
    }
}
