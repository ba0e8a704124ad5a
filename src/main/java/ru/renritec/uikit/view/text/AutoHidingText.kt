// Written from its caller (the phone description's Likes view): a text that takes no room while it is empty.
package ru.renritec.uikit.view.text

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
fun AutoHidingText(
    text: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    style: TextStyle = TextStyle.Default,
    color: Color = Color.Unspecified,
) {
    if (text.isNotEmpty()) {
        Text(text = text, modifier = modifier.padding(contentPadding), style = style, color = color)
    }
}
