/*
 * Draws a tappable list row with a round image on the left, a one-line title, and a cluster of
 * overlapping round service icons on the right, all styled by the Colored theme. A width measured
 * after layout feeds back into state and caps how wide the icon cluster may grow. When the row is
 * disabled, clicks are turned off and the title and icons are dimmed, but the left image is not.
 */
package ru.evtatia.sdk.auth.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import ru.evtatia.sdk.auth.api.account.model.Service
import ru.evtatia.sdk.auth.api.account.model.ServiceType
import ru.evtatia.sdk.guiCompose.theme.AppTheme
import ru.evtatia.sdk.guiCompose.theme.ThemeType
import ru.evtatia.sdk.guiCompose.theme.ComposeTheme

/**
 * Opacity used for the title and service icons when enabled is false.
 */
const val disabledAlpha = 0.3f

/**
 * Share of the inner row's measured width that the icon cluster may take up.
 */
const val rightElementWidthPercent = 0.5f

@Composable
fun ItemImageRoundIconServicesView(
    modifier: Modifier = Modifier,
    title: String,
    imageUrl: String?,
    services: List<Service>,
    action: () -> Unit = remember { {} },
    enabled: Boolean = true,
) {
    // AppTheme values such as spacing, colors and typography are read inside this Colored theme
    // block.
    ComposeTheme(ThemeType.Colored) {
        // Remembered so the ripple keeps its press state across recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        Row(
            modifier = modifier
                .testTag("ListItem.root")
                .fillMaxWidth(1f)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    enabled = enabled,
                    onClick = action,
                )
                .padding(start = AppTheme.space.contentPadding)
                .height(AppTheme.space.itemHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            LeftImage(imageUrl)

            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .height(AppTheme.space.itemHeight)
            ) {
                // Upper bound for the service icons' width, derived from the measured row width
                var textWidth by remember { mutableStateOf(Float.MAX_VALUE) }
                // Pixels per dp, used to turn the measured pixel width into dp.
                val density = LocalDensity.current.density

                Row(
                    modifier = Modifier
                        .padding(end = AppTheme.space.contentPadding)
                        .fillMaxWidth(1f)
                        .onGloballyPositioned {
                            // After each layout, half the row's pixel width is converted to dp;
                            // for example, 800 px at density 2 gives a 200 dp cap. Until the first
                            // layout the cap stays at Float.MAX_VALUE, so the first pass is
                            // unbounded.
                            textWidth = it.size.width * rightElementWidthPercent / density
                        }
                        .align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the title whatever width the icons leave, and it is cut to
                    // one line with an ellipsis.
                    Text(
                        text = title,
                        modifier = modifier
                            .weight(1f)
                            .alpha(if (enabled) 1f else disabledAlpha),
                        color = AppTheme.colors.text.primary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.body,
                    )

                    // The icon cluster is pinned to the image height, capped at textWidth, and
                    // aligned to the top of the row.
                    Box(
                        modifier = modifier
                            .requiredHeight(AppTheme.space.imageSize)
                            .alpha(if (enabled) 1f else disabledAlpha)
                            .widthIn(max = textWidth.dp)
                            .padding(start = AppTheme.space.smallPadding)
                            .align(Alignment.Top),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Each icon gets end padding of serviceIconOffset times its index, so its
                        // bounds grow wider and the centered icons fan out leftward and overlap.
                        // Because the list is reversed, the first service is drawn last, so it
                        // sits leftmost and on top. With three services and an 8 dp offset, the
                        // icons start 8, 4 and 0 dp in from the left.
                        services.asReversed().forEachIndexed { index, service ->
                            AsyncImage(
                                model = service.icon,
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(end = AppTheme.space.serviceIconOffset * index)
                                    .size(AppTheme.space.serviceIconSize)
                                    .clip(CircleShape),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Fixed-size circular image, top-aligned with small top and bottom padding and spaced from the
 * title by contentPadding.
 */
@Composable
internal fun RowScope.LeftImage(imageUrl: String?) {
    Box(
        modifier = Modifier
            .padding(
                end = AppTheme.space.contentPadding,
                top = AppTheme.space.smallPadding,
                bottom = AppTheme.space.smallPadding,
            )
            .size(AppTheme.space.imageSize)
            .clip(CircleShape)
            .align(Alignment.Top),
    ) {
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = null,
        ) {
            // Draws whatever the loader's current state provides inside the circular clip.
            SubcomposeAsyncImageContent()
        }
    }
}

/**
 * Preview with two identical wallet services and no left image.
 */
@Preview
@Composable
private fun ItemImageRoundIconServicesPreview() {
    val services = listOf(
        Service(ServiceType.WALLET, "dsd", "https://random.imagecdn.app/200/200"),
        Service(ServiceType.WALLET, "dsd", "https://random.imagecdn.app/200/200"),
    )
    ItemImageRoundIconServicesView(
        title = "user@mail.example",
        imageUrl = null,
        services = services,
        action = remember { {} },
    )
}
