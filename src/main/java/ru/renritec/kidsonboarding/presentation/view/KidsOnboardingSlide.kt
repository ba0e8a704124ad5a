/*
 * Renders one onboarding slide of a horizontal pager: an image loaded through the supplied Coil
 * loader, a title, a description and an optional action link. The pager's
 * currentPageOffsetFraction drives both the horizontal shift of the image and the fade of the
 * image and the text, so the slide animates while the user swipes. The outer column's measured
 * size is kept in remembered state and read back to cap the image height and to scale its shift.
 * Tapping the action passes its url to onNavigate.
 */
package ru.renritec.kidsonboarding.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.repeatCount
import kotlin.math.abs
import ru.renritec.kidsonboarding.Page
import ru.renritec.kidsonboarding.R
import ru.renritec.uikit.theme.spacing
import ru.renritec.player.ui.utils.ignoreFontScale
import ru.renritec.uikit.utils.toColor
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
internal fun KidsOnboardingSlide(
    page: Page = Page(),
    state: PagerState = PagerState { 0 },
    loader: ImageLoader = ImageLoader(LocalContext.current),
    onNavigate: (String) -> Unit = {},
) {
    // Fades the slide out three times faster than the pager offset changes
    val animationValue = 1 - abs(state.currentPageOffsetFraction) * 3

    // Size of the outer column in pixels. It starts at IntSize.Zero, so the image's maximum height
    // is 0 dp until onSizeChanged stores a real size and the new value triggers recomposition.
    val imageSizeState = remember { mutableStateOf(IntSize.Zero) }

    Column(
        modifier = Modifier
            .onSizeChanged { imageSizeState.value = it },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Builds the request for the page's default image. repeatCount(0) plays an animated result
        // once without looping.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(page.image?.default)
            .repeatCount(0)
            .build()
        // The image fills the width. Because its weight does not force fill, it can shrink to
        // leave room for the text block below. Its height is capped at the column width converted
        // to dp.
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            imageLoader = loader,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, fill = false)
                .heightIn(
                    max = with(LocalDensity.current) { imageSizeState.value.width.toDp() }
                )
                .graphicsLayer {
                    // Moves the image by the column width times the pager offset. For example, a
                    // width of 1080 px and an offset of 0.1 shift it by 108 px.
                    translationX = imageSizeState.value.width * state.currentPageOffsetFraction
                    // Same value as the text fade. An offset of 0.2 gives 1 - 0.6 = 0.4, and an
                    // offset of one third reaches 0.
                    alpha = animationValue
                },
            contentScale = ContentScale.FillHeight
        )
        VerticalSpacer(MaterialTheme.spacing.medium)
        // The text block has a fixed 200 dp height, so the space left for the weighted image does
        // not depend on how long the title and description are.
        Column(
            modifier = Modifier
                .height(200.dp)
                .alpha(animationValue),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null title shows as an empty string, and the title is limited to two lines.
            Text(
                text = page.title?.text ?: "",
                color = page.title?.color.toColor(),
                fontSize = 28.sp.ignoreFontScale(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = 32.sp.ignoreFontScale(),
                maxLines = 2
            )
            VerticalSpacer(MaterialTheme.spacing.extraSmall)
            Text(
                text = page.description?.text ?: "",
                color = page.title?.color.toColor(),
                fontSize = 16.sp.ignoreFontScale(),
                style = MaterialTheme.typography.h4,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp.ignoreFontScale(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 4
            )
            // The action row is shown only when the button has a url. Its label and the chevron
            // tint both come from the button's color.
            if (page.actionButton?.url != null) {
                TextButton(
                    onClick = {
                        onNavigate(page.actionButton?.url ?: "")
                    },
                    content = {
                        Text(
                            text = page.actionButton?.text ?: "",
                            color = page.actionButton?.color.toColor(),
                            fontSize = 18.sp.ignoreFontScale(),
                            style = MaterialTheme.typography.h4,
                            fontWeight = FontWeight.SemiBold,
                            textAlign = TextAlign.Center,
                            lineHeight = 22.sp.ignoreFontScale(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_chevron_right),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp),
                            tint = page.actionButton?.color.toColor(),
                        )
                    }
                )
            }
        }
    }
}
