/*
 * Lays out a text header and any composable content side by side or stacked, with the header on
 * the start, top, end or bottom side as chosen by GalleryComponentsHeaderPosition. The two
 * children are tagged with layout ids, then found by those ids in a custom MeasurePolicy. Both are
 * measured with the same incoming constraints and placed with a fixed pixel gap between them. On
 * the cross axis the header is shifted by half the size difference of the two children.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.base.preview.headercontent

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import ru.renritec.common.designsystem.core.extensions.roundToPx
import ru.renritec.common.designsystem.core.theme.LocalAppColor
import ru.renritec.common.designsystem.core.tokens.AppDimensions
import ru.renritec.common.designsystem.core.tokens.AppTypography
import kotlin.math.abs

@Composable
fun GalleryComponentsContentWithHeader(
    header: String,
    headerPosition: GalleryComponentsHeaderPosition,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Gap between header and content in pixels. It is also a key of the remembered measure policy,
    // so a change rebuilds the policy.
    val padding = AppDimensions.Spacing.spacing2X.value.roundToPx
    Layout(
        content = {
            val theme = LocalAppColor.current
            Text(
                text = header,
                modifier = Modifier.layoutId("header"),
                color = theme.content.primary,
                style = AppTypography.Title.headline4,
            )
            Box(
                modifier = Modifier.layoutId("content"),
            ) {
                content()
            }
        },
        modifier = modifier,
        measurePolicy = remember(headerPosition, padding) {
            // Remembered on headerPosition and padding, so the same policy object is reused across
            // recompositions until either of them changes.
            object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints,
                ): MeasureResult {
                    // The ids must match the layoutId strings set in the content lambda above; a
                    // missing one makes error throw IllegalStateException during measurement.
                    val headerPlaceable = measurables
                        .firstOrNull { it.layoutId == "header" }
                        ?.measure(constraints)
                        ?: error("header not found")

                    // Content is measured with the same unmodified constraints as the header, not
                    // with the space left over after the header and gap.
                    val contentPlaceable = measurables
                        .firstOrNull { it.layoutId == "content" }
                        ?.measure(constraints)
                        ?: error("content not found")

                    // Offsets that center the header against the content on the cross axis
                    val halfMaxWidth = abs(contentPlaceable.width - headerPlaceable.width) / 2
                    // Example: content 100 px tall and header 40 px tall gives (100 - 40) / 2 =
                    // 30. Integer division drops an odd remainder.
                    val halfMaxHeight = abs(contentPlaceable.height - headerPlaceable.height) / 2

                    return when (headerPosition) {
                        // Width is the sum of both children plus the gap, and height is the taller
                        // child. placeRelative mirrors x in right-to-left layouts, so start
                        // follows the layout direction.
                        GalleryComponentsHeaderPosition.START -> {
                            layout(
                                headerPlaceable.width + contentPlaceable.width + padding,
                                maxOf(headerPlaceable.height, contentPlaceable.height),
                            ) {
                                headerPlaceable.placeRelative(0, halfMaxHeight)
                                contentPlaceable.placeRelative(headerPlaceable.width + padding, 0)
                            }
                        }

                        // Stacked: width is the wider child, height is the sum of both plus the
                        // gap, and the content starts below the header.
                        GalleryComponentsHeaderPosition.TOP -> {
                            layout(
                                maxOf(headerPlaceable.width, contentPlaceable.width),
                                headerPlaceable.height + contentPlaceable.height + padding,
                            ) {
                                headerPlaceable.placeRelative(halfMaxWidth, 0)
                                contentPlaceable.placeRelative(0, headerPlaceable.height + padding)
                            }
                        }

                        // Mirror of START: the content sits at the origin and the header follows
                        // after the content width plus the gap.
                        GalleryComponentsHeaderPosition.END -> {
                            layout(
                                headerPlaceable.width + contentPlaceable.width + padding,
                                maxOf(headerPlaceable.height, contentPlaceable.height),
                            ) {
                                contentPlaceable.placeRelative(0, 0)
                                headerPlaceable.placeRelative(contentPlaceable.width + padding, halfMaxHeight)
                            }
                        }

                        // Mirror of TOP: the content sits at the top and the header is placed
                        // below it after the gap.
                        GalleryComponentsHeaderPosition.BOTTOM -> {
                            layout(
                                maxOf(headerPlaceable.width, contentPlaceable.width),
                                headerPlaceable.height + contentPlaceable.height + padding,
                            ) {
                                contentPlaceable.placeRelative(0, 0)
                                headerPlaceable.placeRelative(halfMaxWidth, contentPlaceable.height + padding)
                            }
                        }
                    }
                }
            }
        }
    )
}
