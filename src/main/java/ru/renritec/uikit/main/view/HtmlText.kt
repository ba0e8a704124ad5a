/*
 * Renders styled Spanned text in Compose through an embedded classic TextView that fills the
 * available width and height. Nothing is emitted when show is false.
 */
package ru.renritec.uikit.main.view

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun HtmlText(
    show: Boolean,
    content: Spanned,
    modifier: Modifier = Modifier,
    linksClickable: Boolean = true,
    textSize: Float? = null,
    textAlignment: Int? = null
) {
    if (show) AndroidView(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        factory = remember(
            textSize, textAlignment, content, linksClickable
        ) {{ contexts ->
                TextView(contexts).also {
                    // A null size or alignment keeps the TextView default; the size is applied in
                    // scaled pixels.
                    if (textSize != null) it.textSize = textSize
                    if (textAlignment != null) it.textAlignment = textAlignment
                    it.text = content
                    it.setTextIsSelectable(true)
                    // LinkMovementMethod makes link spans react to taps; without it, links still
                    // appear but do nothing.
                    if (linksClickable) it.movementMethod = LinkMovementMethod()
                }
        }}
    )
}
