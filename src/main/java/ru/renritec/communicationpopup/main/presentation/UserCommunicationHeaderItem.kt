/*
 * Draws the top of the communication dialog as a lazy-list item. It shows an optional image, a
 * handle bar, a close button, and then a title and subtitle. The shared MutableState that tells
 * whether the image loaded drives three choices: whether the top corners are rounded, whether the
 * painter's image is drawn, and whether the close button appears. Title and subtitle come from the
 * nullable element. Each is converted to styled text with theme colours and fonts loaded from the
 * given context, and is skipped when null or empty.
 */
package ru.renritec.communicationpopup.main.presentation

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import coil3.compose.AsyncImagePainter
import ru.renritec.communicationpopup.base.domain.models.Element
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.view.HtmlText
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.getExtendedColors
import ru.renritec.uikit.utils.conditional

/**
 * The load flag and the painter are passed in as constructor arguments and are not created here.
 * This item only reads the flag, and a change to its value recomposes this content.
 */
internal class UserCommunicationHeaderItem(
    private val hasImageSuccessfullyLoaded: MutableState<Boolean>,
    private val element: Element?,
    private val painter: AsyncImagePainter,
    private val onDismiss: () -> Unit,
    private val context: Context
) {
    @Composable
    fun LazyItemScope.Content() {
        // Reading through the delegate subscribes this composable to the flag, so switching it to
        // true makes the image, the rounding and the close button appear together.
        val hasSuccessfullyLoaded by hasImageSuccessfullyLoaded
        val modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .conditional(hasSuccessfullyLoaded) {
                clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            }
            .background(MaterialTheme.getExtendedColors().neutral1to900)

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Children of this Box are drawn in declaration order, so the handle bar and the close
            // button are painted over the image.
            Box(contentAlignment = Alignment.TopStart) {
                if (hasSuccessfullyLoaded) {
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        contentScale = ContentScale.Crop
                    )
                }
                // The 36 by 5 dp handle bar at 40% alpha is drawn whether or not the image loaded.
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 6.dp)
                        .size(36.dp, 5.dp)
                        .clip(RoundedCornerShape(3.dp))
                        .background(RenritecColor.grayDark.copy(alpha = 0.4f))
                )
                // onDismiss is reachable from this header only when the image has loaded, because
                // the clickable close button exists only in this branch.
                if (hasSuccessfullyLoaded) {
                    Box(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(24.dp)
                            .size(24.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(RenritecColor.grayDark.copy(alpha = 0.6f))
                            .clickable(onClick = onDismiss),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Close,
                            contentDescription = null,
                            modifier = Modifier.size(22.dp),
                            tint = RenritecColor.white
                        )
                    }
                }
            }
            // This 24 dp gap is always present, so the text starts below the handle bar even when
            // no image is shown.
            Spacer(Modifier.height(24.dp))
            element?.title?.run {
                // An empty title is skipped together with its 12 dp gap, so no blank space is left
                // behind.
                if (isNotEmpty()) {
                    // The title uses roboto_medium for its body text. ResourcesCompat.getFont
                    // looks the font up through the context on each composition.
                    val annotatedString = toSpannableString(
                        color = MaterialTheme.getExtendedColors().neutral100to700.toArgb(),
                        typeface = ResourcesCompat.getFont(
                            context,
                            R.font.roboto_medium
                        ),
                        linkColor = MaterialTheme.getExtendedColors().accent.toArgb()
                    )
                    HtmlText(
                        true,
                        annotatedString,
                        Modifier.padding(horizontal = 24.dp),
                        textSize = FIRST_LINE_TEXT_SIZE
                    )
                    Spacer(Modifier.height(12.dp))
                }
            }
            element?.subtitle?.run {
                if (isNotEmpty()) {
                    // The subtitle keeps the default body typeface and applies roboto_bolditalic
                    // only to links, unlike the title.
                    val annotatedString = toSpannableString(
                        color = MaterialTheme.getExtendedColors().neutral100to700.toArgb(),
                        linkColor = MaterialTheme.getExtendedColors().accent.toArgb(),
                        linkTypeface = ResourcesCompat.getFont(
                            context,
                            R.font.roboto_bolditalic
                        )
                    )
                    HtmlText(
                        true,
                        annotatedString,
                        Modifier.padding(horizontal = 24.dp),
                        textSize = SUBTITLE_TEXT_SIZE
                    )
                    // A 16 dp gap closes the header only when a subtitle is drawn. Otherwise the
                    // title's 12 dp gap, or the 24 dp gap alone, is the last spacing.
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }

    /**
     * The two sizes set the levels: 20 for the title and 14 for the subtitle, both passed to
     * HtmlText as plain floats.
     */
    private companion object {
        const val FIRST_LINE_TEXT_SIZE = 20f
        const val SUBTITLE_TEXT_SIZE = 14f
    }
}
