// Written from its callers (the video info feature and its previews): the video's title over its views-and-date line.
package ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.theme.extendedColors

/** The title takes two lines unless [isExpanded]; a blank subtitle is not drawn. */
@Composable
fun VideoInfoWidget(
    modifier: Modifier,
    title: String,
    subtitle: String,
    isExpanded: Boolean,
    onOpenFullDescriptionClick: () -> Unit,
) {
    Column(modifier.fillMaxWidth().clickable(onClick = onOpenFullDescriptionClick).padding(horizontal = 16.dp, vertical = 12.dp)) {
        Text(
            text = title,
            color = extendedColors().textPrimary,
            fontSize = 16.sp,
            maxLines = if (isExpanded) Int.MAX_VALUE else 2,
            overflow = TextOverflow.Ellipsis,
        )
        if (subtitle.isNotBlank()) {
            Text(text = subtitle, color = extendedColors().subtitleTextColor, fontSize = 12.sp)
        }
    }
}
