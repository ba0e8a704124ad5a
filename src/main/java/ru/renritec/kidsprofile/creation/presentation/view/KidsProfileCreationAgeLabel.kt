/*
 * Shows the name of the currently selected age as a single left-padded, semi-bold, gray-blue text
 * line, with the font size fixed when the label is built. The name is read from selectedAge inside
 * composition, so a new value written to that state redraws the label.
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
import ru.renritec.kidsprofile.api.data.model.Age
import ru.renritec.uikit.theme.RenritecColor

internal class KidsProfileCreationAgeLabel(
    private val collapsedTitleFontSize: TextUnit,
    private val selectedAge: MutableState<Age>,
) {
    @Composable
    operator fun invoke() {
        // The 12 dp start padding and TextAlign.Start keep the label left-aligned next to whatever
        // sits before it.
        Text(
            text = selectedAge.value.ageName,
            modifier = Modifier
                .padding(start = 12.dp),
            color = RenritecColor.grayBlue100,
            fontSize = collapsedTitleFontSize,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Start,
        )
    }
}
