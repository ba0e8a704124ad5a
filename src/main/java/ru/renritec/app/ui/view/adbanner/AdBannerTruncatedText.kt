// The ad banner's text limit, written from its caller AdBanner (title, subtitle and legal text).
package ru.renritec.app.ui.view.adbanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString

/**
 * [text] cut to at most [maxLength] characters, the cut marked with an ellipsis; shorter text is
 * kept as is. Recomputed only when the text or the limit changes.
 */
@Composable
internal fun rememberTruncatedText(text: String, maxLength: Int): AnnotatedString =
    remember(text, maxLength) {
        AnnotatedString(
            if (text.length <= maxLength) text else text.take(maxLength - 1).trimEnd() + "\u2026",
        )
    }
