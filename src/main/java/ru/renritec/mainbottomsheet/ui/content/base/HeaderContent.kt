/*
 * Draws a full-width header row from a HeaderModel on the given background color: an optional left
 * icon, an optional title and an optional right icon. The middle slot always takes weight 1f, so
 * it grows and pushes whichever icons are present to the row's edges; with no title, a Spacer
 * fills that slot. Taps on the icons go to the two callbacks, which do nothing by default.
 */
package ru.renritec.mainbottomsheet.ui.content.base

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

@Composable
internal fun HeaderContent(
    headerModel: HeaderModel,
    backgroundColor: Color,
    modifier: Modifier = Modifier,
    onLeftIconClick: () -> Unit = {},
    onRightIconClick: () -> Unit = {},
) {
    // Top alignment keeps the icons level with the first line of a title that wraps onto several
    // lines.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // With no left icon there is no left slot, so the weighted middle starts at the row's left
        // edge.
        headerModel.leftIconModel?.let {
            Icon(
                imageVector = ImageVector.vectorResource(id = it.resourceId),
                contentDescription = null,
                modifier = Modifier
                    .size(it.size)
                    .clickable(onClick = onLeftIconClick),
                tint = it.color,
            )
        }
        // The run branch is reached only when titleHeaderModel is null, because Text returns Unit,
        // not null.
        headerModel.titleHeaderModel?.let {
            Text(
                text = it.text,
                modifier = Modifier.weight(1f),
                color = it.color,
                textAlign = it.textAlign,
                style = it.style,
            )
        } ?: run { Spacer(modifier = Modifier.weight(1f)) }

        headerModel.rightIconModel?.let {
            Icon(
                imageVector = ImageVector.vectorResource(id = it.resourceId),
                contentDescription = null,
                modifier = Modifier
                    .size(it.size)
                    .clickable(onClick = onRightIconClick),
                tint = it.color,
            )
        }
    }
}
