/*
 * Draws one settings row for downloaded videos: a download icon, a fixed title, an optional count
 * subtitle, a trailing slot driven by the thumbnail state, an optional chevron and an optional
 * divider. Every input comes from one DownloadedVideosButtonViewState, so each recomposition
 * redraws the row from that object alone. Taps on the row go back through the state's
 * onButtonClicked. The constraint refs must agree with the same flags that decide which children
 * are emitted, or the layout will link to a child that was never placed.
 */
package ru.renritec.uikit.main.view.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import downloads.DownloadedVideosData.DownloadedVideosThumbnailState
import fonts.AppFontFamily
import loader.LoadingIndicator
import ru.renritec.uikit.main.R
import ru.renritec.uikit.utils.noRippleClickable
import unnamed.AppTheme
import ru.renritec.uikit.main.adapters.settings.viewholders.videodownloaded.DownloadedVideosButtonViewState

@Composable
internal fun DownloadedVideosButton(
    viewState: DownloadedVideosButtonViewState,
) {
    // The row is at least 56dp tall, and its clicks reach onButtonClicked only while viewsEnabled
    // is true.
    Column(
        modifier = Modifier
            .heightIn(min = 56.dp)
            .noRippleClickable(
                enabled = viewState.viewsEnabled,
                onClick = { viewState.onButtonClicked() },
            ),
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 12.dp,
                    vertical = 16.dp,
                ),
        ) {
            // All five refs are always created, but subtitle and trailingIcon are only attached
            // when their conditions below hold.
            val (
                iconDownload,
                title,
                subtitle,
                trailingImage,
                trailingIcon,
            ) = createRefs()

            Image(
                modifier = Modifier
                    .size(24.dp)
                    .constrainAs(iconDownload) {
                        // Linking both top and bottom to the parent centres the 24dp icon
                        // vertically in the row.
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                painter = rememberVectorPainter(
                    image = ImageVector.vectorResource(id = R.drawable.ic_download),
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )

            Text(
                modifier = Modifier.constrainAs(title) {
                    // The title sits 8dp right of the icon and ends at the trailing box. With
                    // fillToConstraints its width is the gap between them, so long text stays out
                    // of the trailing slot.
                    start.linkTo(iconDownload.end, margin = 8.dp)
                    top.linkTo(parent.top)
                    end.linkTo(trailingImage.start)
                    width = Dimension.fillToConstraints
                },
                text = stringResource(id = R.string.download_video),
                color = AppTheme.colors.textPrimary,
                fontSize = 16.sp,
                fontFamily = AppFontFamily,
            )

            // The count subtitle is emitted for any thumbnail state other than Empty, so an Empty
            // state gives a single-line row.
            if (viewState.thumbnailState !is DownloadedVideosThumbnailState.Empty) {
                Text(
                    modifier = Modifier.constrainAs(subtitle) {
                        start.linkTo(iconDownload.end, margin = 8.dp)
                        // The 2dp margin stacks the subtitle under the title, and it takes the
                        // same horizontal bounds as the title.
                        top.linkTo(title.bottom, margin = 2.dp)
                        end.linkTo(trailingImage.start)
                        width = Dimension.fillToConstraints
                    },
                    text = stringResource(R.string.downloaded_video_count_label, viewState.videoCount),
                    style = TextStyle(
                        color = AppTheme.colors.textSecondary,
                        fontSize = 16.sp,
                    ),
                )
            }

            Box(
                modifier = Modifier
                    .constrainAs(trailingImage) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // This check must match the one that emits the chevron, because
                        // trailingIcon is only placed when showTrailingIcon is true. Without the
                        // chevron, the box ends at the parent edge instead of 12dp before the
                        // chevron.
                        if (viewState.showTrailingIcon) {
                            end.linkTo(trailingIcon.start, margin = 12.dp)
                        } else {
                            end.linkTo(parent.end)
                        }
                    },
            ) {
                // Empty leaves the box with no content. Loading shows a 24dp spinner, and Loaded
                // shows statusText in the secondary colour.
                when (viewState.thumbnailState) {
                    is DownloadedVideosThumbnailState.Empty -> Unit

                    is DownloadedVideosThumbnailState.Loading -> LoadingIndicator(
                        color = AppTheme.colors.accentPrimary,
                        dimension = 24.dp,
                        strokeWidth = 3.dp,
                    )

                    is DownloadedVideosThumbnailState.Loaded -> Text(
                        text = viewState.statusText,
                        style = TextStyle(
                            color = AppTheme.colors.textSecondary,
                            fontSize = 16.sp,
                        ),
                    )
                }
            }

            // The chevron is pinned to the parent end and centred vertically, and the trailing box
            // anchors to its start.
            if (viewState.showTrailingIcon) {
                Image(
                    modifier = Modifier
                        .size(24.dp)
                        .constrainAs(trailingIcon) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    painter = rememberVectorPainter(
                        image = ImageVector.vectorResource(id = R.drawable.ic_chevron_right),
                    ),
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // The padding comes before background, so the colour fills only the inset part of the 1dp
        // line. The 44dp inset equals 12dp row padding plus the 24dp icon plus the 8dp text
        // margin, so the divider starts in line with the title text.
        if (viewState.showDivider) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(
                        start = 44.dp,
                    )
                    .background(color = AppTheme.colors.accentQuaternary)
            )
        }
    }
}
