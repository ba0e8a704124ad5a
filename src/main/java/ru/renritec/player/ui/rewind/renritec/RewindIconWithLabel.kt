/*
 * Draws a white rewind icon with a small white label beneath it, both centred in a column. The
 * direction selects one of two drawable resources, and the icon pulses by shrinking to 90% and
 * back.
 */
package ru.renritec.player.ui.rewind.renritec

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color.Companion.White
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.renritec.player.ui.rewind.common.composable.PulseAnimation
import ru.renritec.player.ui.rewind.common.composable.RewindIconDirection

@Composable
internal fun RewindIconWithLabel(
    modifier: Modifier,
    @DrawableRes
    rewindLeft: Int,
    @DrawableRes
    rewindRight: Int,
    direction: RewindIconDirection,
    rewindTime: String,
) {
    Column(
        modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A fraction below 1 makes the icon shrink instead of grow; the duration keeps its default
        // of 450 ms each way.
        PulseAnimation(
            pulseFraction = 0.9f,
        ) {
            // Left uses the rewindLeft drawable and Right uses rewindRight, and painterResource
            // loads the chosen id.
            val resId = when (direction) {
                RewindIconDirection.Left -> rewindLeft
                RewindIconDirection.Right -> rewindRight
            }
            // The null contentDescription makes accessibility services skip the icon.
            Icon(
                painterResource(id = resId),
                contentDescription = null,
                tint = White,
            )
        }
        // Inside a Column the spacer's 10 dp height is the gap between icon and label.
        Spacer(modifier = Modifier.size(10.dp))
        // rewindTime is shown exactly as passed in, with no formatting applied here.
        Text(
            rewindTime,
            color = White,
            fontSize = 10.sp,
        )
    }
}
