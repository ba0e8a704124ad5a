/*
 * Draws an 80%-opaque black overlay over its parent with a white, outlined "18+" label in the
 * center, or draws nothing when visible is false. The size argument supplies the label's outline
 * shape, padding and font size.
 */
package ru.renritec.uikit.main.view.video.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.RenritecColor

@Composable
fun VideoItemAdultStubForImage(
    visible: Boolean,
    size: AdultStubForVideoItemSize,
    modifier: Modifier = Modifier
) {
    // When visible is false nothing is emitted, so the image beneath stays fully uncovered.
    if (visible) {
        // fillMaxSize comes after the caller's modifier, so the dark layer always stretches to the
        // parent's bounds.
        Box(
            modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.8f)),
            contentAlignment = Alignment.Companion.TopStart
        ) {
            // The border is applied before the padding, so the padding sits inside the outline,
            // between it and the text.
            Text(
                text = "18+",
                modifier = Modifier
                    .align(Alignment.Companion.Center)
                    .border(
                        width = 1.dp,
                        color = RenritecColor.white,
                        shape = size.shape,
                    )
                    .padding(
                        horizontal = size.paddingHorizontal,
                        vertical = size.paddingVertical,
                    ),
                fontSize = size.fontSize,
                color = RenritecColor.white
            )
        }
    }
}
