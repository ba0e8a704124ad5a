/*
 * Shows prebuilt Spanned text in a platform TextView embedded through AndroidView, sized to fill
 * the width and height the modifier permits, and only while isVisible is true.
 */
package ru.dranevik.screen.terms.core.views

import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
internal fun HtmlText(isVisible: Boolean, content: Spanned, modifier: Modifier = Modifier, isClickableLinks: Boolean = true) {
    if (isVisible) {
        val textModifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
        AndroidView(
            factory = { context ->
                TextView(context).apply {
                    text = content
                    setTextIsSelectable(true)
                    if (isClickableLinks) {
                        // Without a LinkMovementMethod, link spans are drawn but taps on them do
                        // nothing.
                        movementMethod = LinkMovementMethod()
                    }
                }
            },
            modifier = textModifier,
        )
    }
}
