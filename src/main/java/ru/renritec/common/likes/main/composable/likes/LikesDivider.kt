/*
 * Draws a vertical separator 1 dp wide and 20 dp tall, filled with the theme's hint text color.
 */
package ru.renritec.common.likes.main.composable.likes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.extendedColors

@Composable
internal fun LikesDivider(){
    Spacer(
        modifier = Modifier
            .width(1.dp)
            .height(20.dp)
            .clip(RoundedCornerShape(2.dp))
            .background(MaterialTheme.extendedColors.textHintColor)
    )
}
