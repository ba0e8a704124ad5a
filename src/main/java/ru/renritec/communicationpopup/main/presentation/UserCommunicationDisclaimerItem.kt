/*
 * Draws the bottom of the communication dialog as a lazy-list item. When the element has a
 * disclaimer, it is turned into styled text on a full-width background. A spacer in the same
 * background colour always follows, sized by getImeOrNavigationBarPadding. The item keeps no state
 * of its own and reads its colours from the extended theme at composition time.
 */
package ru.renritec.communicationpopup.main.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import ru.renritec.communicationpopup.base.domain.models.Element
import ru.renritec.uikit.main.view.HtmlText
import ru.renritec.uikit.theme.getExtendedColors
import ru.renritec.uikit.utils.getImeOrNavigationBarPadding

internal class UserCommunicationDisclaimerItem(
    private val element: Element?
) {
    @Composable
    fun LazyItemScope.Content() {
        // A null element or a null disclaimer skips the whole text block, but the spacer below is
        // still drawn.
        element?.disclaimer?.run {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(MaterialTheme.getExtendedColors().neutral1to900),
                contentAlignment = Alignment.Center
            ) {
                // this@run is the disclaimer value from the run receiver. Body and link colours
                // are theme colours converted to ARGB ints before being passed in.
                val annotatedString = this@run.toSpannableString(
                    color = MaterialTheme.getExtendedColors().neutral300to500.toArgb(),
                    linkColor = MaterialTheme.getExtendedColors().accent.toArgb()
                )
                HtmlText(
                    true,
                    annotatedString,
                    Modifier
                        .padding(
                            start = 24.dp,
                            top = 12.dp,
                            end = 24.dp,
                            bottom = 24.dp
                        ),
                    textSize = DISCLAIMER_TEXT_SIZE
                )
            }
        }
        // The spacer sits outside the disclaimer check and shares its background colour, so the
        // dialog's colour carries down to the bottom edge with or without a disclaimer.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(getImeOrNavigationBarPadding())
                .background(MaterialTheme.getExtendedColors().neutral1to900)
        )
    }

    private companion object {
        /**
         * The text size is passed to HtmlText as a plain float, not as a Compose unit.
         */
        const val DISCLAIMER_TEXT_SIZE = 12f
    }
}
