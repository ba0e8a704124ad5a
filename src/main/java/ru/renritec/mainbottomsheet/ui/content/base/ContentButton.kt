/*
 * Draws a Material 3 button whose look comes entirely from a ButtonModel. The model's colors feed
 * ButtonDefaults, and the model's shape, padding and height are applied directly.
 */
package ru.renritec.mainbottomsheet.ui.content.base

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

@Composable
fun ContentButton(
    onClick: () -> Unit,
    buttonModel: ButtonModel,
    modifier: Modifier = Modifier
) {
    // Full width and the model's height are chained after the caller's modifier, so they apply
    // within whatever size constraints that modifier already sets.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(buttonModel.height),
        shape = buttonModel.shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonModel.containerColor,
            contentColor = buttonModel.contentColor
        ),
        contentPadding = buttonModel.contentPadding
    ) {
        // The label is uppercased when drawn, so the model keeps its text as given; "next" shows
        // as "NEXT".
        Text(
            text = buttonModel.text.uppercase(),
            style = buttonModel.style,
            textAlign = TextAlign.Center
        )
    }
}
