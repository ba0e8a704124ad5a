/*
 * Draws the overlay for one short: a gradient scrim with primary widgets in a wide left column and
 * secondary widgets in a narrow right column. While the description is not yet available,
 * placeholder shapes appear in the same layout instead. ShortVideoDescription collects the
 * controller for a position from the view model, then reads its description state and the shadow
 * flag of the video info feature. AnimatedContent cross-fades between DescriptionWidgets and
 * DescriptionShimmers according to whether that state equals Available. Both layouts share
 * rememberColorStops, the same insets, widths and test tags, so the swap keeps elements in place.
 */
package ru.renritec.player.main.ui.shorts.composables

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import colors.ColorBackgroundPrimaryDark
import ru.renritec.player.main.ui.shorts.viewmodels.ShortsPlayerViewModel
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController
import ru.renritec.player.plugin.renritec.description.core.base.ui.DescriptionIconButton
import ru.renritec.player.plugin.renritec.description.core.base.ui.DescriptionIconTextButton
import ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.DescriptionFeatureVideoInfo
import ru.renritec.uikit.R
import ru.renritec.uikit.utils.overlayStyle
import spacers.HorizontalSpacer
import spacers.VerticalSpacer
import testing.withTestTag
import widgets.DescriptionPrimaryWidget
import widgets.DescriptionSecondaryWidget

/**
 * Отображение описания видео для шортса с виджетами.
 *
 * @param position позиция в списке шортсов
 * @param shortsPlayerViewModel viewmodel плеера
 * @param modifier модификатор
 */
@Composable
fun ShortVideoDescription(
    position: Int,
    shortsPlayerViewModel: ShortsPlayerViewModel,
    modifier: Modifier = Modifier,
) {
    // The controller flow starts as null through initial = null, so every read below must cope
    // with a missing controller until the first value arrives.
    val descriptionControllerState =
        shortsPlayerViewModel.descriptionControllerFlow(position).collectAsState(initial = null)
    val descriptionControllerStateValue = descriptionControllerState.value

    // The description state is collected only once a controller exists; with no controller this is
    // null, shouldDisplayDescription stays false and the shimmers are shown.
    val descriptionPanelState = descriptionControllerStateValue?.descriptionState?.collectAsState()
    val shouldDisplayDescription =
        descriptionPanelState?.value == RenritecDescriptionController.DescriptionState.Available

    // Despite its name this holds the controller's feature list, not a flow; find takes the first
    // DescriptionFeatureVideoInfo in it, and the as? cast gives null when there is none.
    val descriptionControllerStateFlow = descriptionControllerState.value?.features
    val descriptionFeatureState =
        descriptionControllerStateFlow?.find { it is DescriptionFeatureVideoInfo } as? DescriptionFeatureVideoInfo
    // The shadow flag is subscribed to only when a video info feature exists, so a missing
    // feature, a null state and a false value all leave the shadow hidden.
    val shouldShowShadowScreen = descriptionFeatureState?.isShadowScreenVisible?.collectAsState()

    if (shouldShowShadowScreen?.value == true) {
        ShadowScreen(
            descriptionFeatureVideoInfo = descriptionFeatureState,
        )
    }

    // Because targetState is a Boolean, the fade runs only when availability flips between true
    // and false, not on every change of controller or feature list.
    AnimatedContent(
        targetState = shouldDisplayDescription,
        modifier = modifier,
        transitionSpec = {
            fadeIn() togetherWith fadeOut()
        },
        label = "RenritecShortsVideoDescriptionContentTransition",
        content = { isDescriptionAvailable ->
            val descriptionController = descriptionControllerState.value
            if (isDescriptionAvailable && descriptionController != null) {
                // Real widgets need both the Available flag and a non-null controller read from
                // state; failing either, the shimmer layout fills the slot.
                DescriptionWidgets(descriptionController)
            } else {
                DescriptionShimmers()
            }
        },
    )
}

/**
 * Полупрозрачное затемнение поверх экрана; нажатие передаётся в [descriptionFeatureVideoInfo].
 */
@Composable
private fun ShadowScreen(descriptionFeatureVideoInfo: DescriptionFeatureVideoInfo?) {
    // Fills the parent with black at 50% alpha. The remembered interaction source with null
    // indication gives a tap target without a ripple, and a tap asks the video info feature to
    // cancel its widget detail. When the feature is null the tap does nothing.
    Spacer(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black.copy(alpha = 0.5f))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { descriptionFeatureVideoInfo?.onCancelWidgetDetail() },
            ),
    )
}

/**
 * Placeholder shown until the description is Available, laid out like DescriptionWidgets: the same
 * gradient and overlayStyle, a 16dp start and 44dp bottom inset, the same test tags, and a 56dp
 * button column spaced by 4dp. Every placeholder shape is filled with backgroundColor.
 */
@Composable
fun DescriptionShimmers(
    backgroundColor: Color = ColorBackgroundPrimaryDark,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(*rememberColorStops()),
            )
            .overlayStyle(),
    ) {
        // Here the insets sit on the inner row, while DescriptionWidgets puts them on its outer
        // row after the gradient; either way the content ends up 16dp from the start and 44dp from
        // the bottom.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(
                    start = 16.dp,
                    bottom = 44.dp,
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // weight(1f) gives this column all the width left after the 56dp button column and the
            // 8dp gap.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .align(Alignment.Bottom)
                    .withTestTag("shorts_description_surface")
            ) {
                // A 72dp header row with a 40dp circle and two 12dp-high bars, 60dp and 120dp
                // wide, separated by 4dp.
                Row(
                    modifier = Modifier
                        .height(72.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Spacer(
                        modifier = Modifier
                            .size(40.dp)
                            .background(
                                color = backgroundColor,
                                shape = CircleShape,
                            ),
                    )
                    HorizontalSpacer(16.dp)
                    Column {
                        Spacer(
                            modifier = Modifier
                                .size(width = 60.dp, height = 12.dp)
                                .background(
                                    color = backgroundColor,
                                    shape = RoundedCornerShape(4.dp),
                                ),
                        )
                        VerticalSpacer(4.dp)
                        Spacer(
                            modifier = Modifier
                                .size(width = 120.dp, height = 12.dp)
                                .background(
                                    color = backgroundColor,
                                    shape = RoundedCornerShape(4.dp),
                                ),
                        )
                    }
                }
                VerticalSpacer(4.dp)
                // A full-width 12dp bar that stops 40dp short of the column's end.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 40.dp)
                        .height(12.dp)
                        .background(
                            color = backgroundColor,
                            shape = RoundedCornerShape(4.dp),
                        ),
                )
            }

            Column(
                modifier = Modifier
                    .width(56.dp)
                    .align(Alignment.Bottom)
                    .withTestTag("shorts_buttons_surface"),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Empty text keeps each icon-and-label button's shape with no label, so the
                // placeholder column takes the same kind of space as the real secondary widgets.
                DescriptionIconTextButton(
                    iconRes = R.drawable.like_40,
                    text = "",
                    backgroundColor = backgroundColor,
                )
                DescriptionIconTextButton(
                    iconRes = R.drawable.scoreboard_bar_chart_40,
                    text = "",
                    backgroundColor = backgroundColor,
                    modifier = Modifier,
                )
                DescriptionIconButton(
                    iconRes = R.drawable.other_40,
                    backgroundColor = backgroundColor,
                    modifier = Modifier,
                    isSelected = false,
                )
                DescriptionIconButton(
                    iconRes = R.drawable.add_72_24,
                    backgroundColor = backgroundColor,
                    modifier = Modifier,
                    isSelected = false,
                )
                DescriptionIconTextButton(
                    iconRes = R.drawable.comment_40,
                    text = "",
                    backgroundColor = backgroundColor,
                )
                DescriptionIconTextButton(
                    iconRes = R.drawable.game,
                    text = "",
                    backgroundColor = backgroundColor,
                    modifier = Modifier,
                )
            }
        }
    }
}

/**
 * Виджеты контроллера описания видео для шортсов.
 *
 * @param renritecDescriptionController контроллер описания
 */
@Composable
fun DescriptionWidgets(renritecDescriptionController: RenritecDescriptionController) {
    // The gradient and overlayStyle come before padding in the chain, so they cover the whole
    // area, while the padding only insets the two columns.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(*rememberColorStops()),
            )
            .overlayStyle()
            .padding(
                start = 16.dp,
                bottom = 44.dp,
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Scrolling is turned off, so this list only stacks widgets against the bottom. Using a
        // LazyColumn lets animateItem animate each widget's placement when the feature list
        // changes.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .align(Alignment.Bottom)
                .withTestTag("shorts_description_surface"),
            userScrollEnabled = false,
        ) {
            // filterIsInstance keeps only primary widgets, in the order of the feature list; a
            // null feature list becomes empty and the column shows nothing.
            val primaryWidgetsList =
                renritecDescriptionController.features?.filterIsInstance<DescriptionPrimaryWidget>().orEmpty()
            // Each widget draws its own Content at full column width and takes its test tag from
            // its id.
            items(items = primaryWidgetsList) { item ->
                item.Content(
                    modifier = Modifier
                        .fillMaxWidth()
                        .animateItem()
                        .withTestTag(item.id),
                )
            }
        }

        // Mirrors the placeholder button column: 56dp wide, spaced by 4dp, not scrollable, and
        // aligned to the bottom of the row.
        LazyColumn(
            modifier = Modifier
                .width(56.dp)
                .align(Alignment.Bottom)
                .withTestTag("shorts_buttons_surface"),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            userScrollEnabled = false,
        ) {
            // Holds only the secondary widgets, in feature order, with an empty list when there
            // are no features.
            val secondaryWidgetsList = renritecDescriptionController.features
                ?.filterIsInstance<DescriptionSecondaryWidget>()
                .orEmpty()
            items(items = secondaryWidgetsList) { item ->
                item.Content(
                    modifier = Modifier
                        .animateItem()
                        .withTestTag(item.id),
                )
            }
        }
    }
}

/**
 * Color stops for the vertical scrim, kept by remember across recompositions and spread with *
 * into verticalGradient. The top 30% is transparent, then black rises to 0.3 alpha at the bottom
 * edge. For example, at 65% of the height, halfway between 0.3 and 1, the alpha is about 0.15.
 */
@Composable
fun rememberColorStops(): Array<Pair<Float, Color>> {
    return remember {
        return@remember arrayOf(
            0f to Color.Transparent,
            0.3f to Color.Transparent,
            1f to Color.Black.copy(alpha = 0.3f),
        )
    }
}
