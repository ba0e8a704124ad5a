/*
 * Draws a dark 30 by 5 dp oval that scales in when visible becomes true and scales out when it
 * turns false. The exit uses a spring with stiffness 700, while the enter keeps the default
 * scaleIn animation.
 */
package ru.renritec.common.likes.main.composable.likes

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.RenritecColor

@Composable
internal fun BlackHole(
    modifier: Modifier,
    visible: Boolean,
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier
            .size(width = 30.dp, height = 5.dp),
        enter = scaleIn(),
        exit = scaleOut(animationSpec = spring(stiffness = 700f)),
    ) {
        Box(
            modifier = Modifier.drawBehind {
                // drawOval is given no size, so it fills the draw bounds of this Box.
                drawOval(color = RenritecColor.EbonyClay2)
            }
        )
    }
}
