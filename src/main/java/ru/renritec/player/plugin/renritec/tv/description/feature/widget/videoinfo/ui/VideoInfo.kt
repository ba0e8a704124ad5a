/*
 * Renders the video-info area of a TV description screen. VideoInfo watches the controller's
 * description state and, only while it is Available, hands drawing to the controller's
 * featureVideoInfo, picking the stub or full variant by isStub. VideoInfoWidget puts a title above
 * a Subtitle row. Subtitle shows the name, then an optional icon and the subtitle text in one
 * shared style.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.videoinfo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Icon
import androidx.tv.material3.LocalTextStyle
import androidx.tv.material3.Text
import ru.renritec.player.plugin.renritec.tv.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.videotitle.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.theme.FontFamily
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.view.spacer.HorizontalSpacer
import ru.renritec.uikit.view.spacer.VerticalSpacer

@Composable
internal fun VideoInfo(
    modifier: Modifier = Modifier,
    isStub: Boolean,
    controller: RenritecDescriptionController,
) {
    // Reading state.value below makes this composable recompose whenever the controller publishes
    // a new state.
    val state = controller.state.collectAsStateWithLifecycle()
    if (state.value == RenritecDescriptionController.DescriptionState.Available) {
        if (isStub) {
            // If featureVideoInfo is null, nothing is drawn even though the state is Available.
            controller.featureVideoInfo?.VideoInfoForStub(modifier)
        } else {
            controller.featureVideoInfo?.VideoInfo(modifier)
        }
    }
}

@Composable
fun VideoInfoWidget(
    modifier: Modifier = Modifier,
    title: String,
    name: String,
    showIcon: Boolean,
    subtitle: String?
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = RenritecColor.white,
            fontSize = 20.sp,
            fontFamily = FontFamily.interFontFamily,
            lineHeight = 24.sp,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2
        )
        VerticalSpacer(6.dp)
        Subtitle(
            name = name,
            showIcon = showIcon,
            subtitle = subtitle
        )
    }
}

@Composable
fun Subtitle(
    modifier: Modifier = Modifier,
    name: String,
    showIcon: Boolean,
    subtitle: String?
) {
    // Merge keeps the ambient style's other attributes and overrides only these four, so name and
    // subtitle look identical.
    val style = LocalTextStyle.current.merge(
        color = RenritecColor.white,
        fontSize = 13.sp,
        letterSpacing = 0.02.em,
        lineHeight = 18.sp,
    )
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicText(
            text = name,
            style = style,
        )

        // A null, empty or whitespace-only subtitle hides both the icon and the subtitle, so
        // showIcon alone never shows the icon.
        if (!subtitle.isNullOrBlank()) {
            if (showIcon) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_show),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = RenritecColor.white
                )
                HorizontalSpacer(6.dp)
            }

            BasicText(
                text = subtitle,
                style = style,
            )
        }
    }
}
