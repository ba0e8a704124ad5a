/*
 * Draws a placeholder row for episodes while they load: four fixed-size cards, each with a 16:9
 * image area and two text-line bars, all clipped to rounded corners and animated with the shimmer
 * modifier. The caller's modifier applies only to the outer column, which adds 50 dp of side
 * padding.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.utils.renritecShimmer

/**
 * Отображает шиммер для серий
 */
@Composable
internal fun EpisodesShimmerView(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .padding(horizontal = 50.dp)
                .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Cards sit 20 dp apart, so four 188 dp cards take 4 × 188 + 3 × 20 = 812 dp of width.
        Row(
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.Top,
        ) {
            repeat(4) {
                // Each card has a fixed 188 × 178 dp size, so its children fill 188 dp of width
                // whatever the screen size.
                Column(
                    modifier = Modifier.size(width = 188.dp, height = 178.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Padding comes before aspectRatio and clip, so the 6 dp gap stays outside the
                    // shimmer; a 16:9 ratio on 188 dp of width gives about 105.75 dp of height.
                    Box(
                        modifier =
                            Modifier
                                .padding(bottom = 6.dp)
                                .fillMaxWidth()
                                .aspectRatio(16f / 9f)
                                .clip(shape = RoundedCornerShape(size = 10.dp))
                                .renritecShimmer(),
                    )

                    // The two 12 dp bars stand for text lines; with their 4 dp bottom padding the
                    // card content uses about 105.75 + 6 + 2 × 16 = 143.75 dp of its 178 dp
                    // height.
                    Box(
                        modifier =
                            Modifier
                                .padding(bottom = 4.dp)
                                .fillMaxWidth()
                                .height(12.dp)
                                .clip(shape = RoundedCornerShape(size = 10.dp))
                                .renritecShimmer(),
                    )
                    Box(
                        modifier =
                            Modifier
                                .padding(bottom = 4.dp)
                                .fillMaxWidth()
                                .height(12.dp)
                                .clip(shape = RoundedCornerShape(size = 10.dp))
                                .renritecShimmer(),
                    )
                }
            }
        }
    }
}
