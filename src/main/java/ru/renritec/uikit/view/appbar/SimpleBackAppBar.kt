/*
 * Draws a top app bar inside a Surface, with a back icon button, a title and an optional trailing
 * slot in one row. Colors and typography come from MaterialTheme and its extended colors, and each
 * main node gets an appiumTag for UI test lookup.
 */
package ru.renritec.uikit.view.appbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.R
import ru.renritec.uikit.theme.extendedColors

@Composable
fun SimpleBackAppBar(
    modifier: Modifier = Modifier,
    title: String,
    textStyle: TextStyle? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    backgroundColor: Color = MaterialTheme.colors.background,
    onNavigationIconClick: (() -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {
    Surface(
        modifier = modifier,
        color = backgroundColor,
    ) {
        // The row spans the full width with 4 dp side insets. defaultMinSize keeps it at least
        // 46.5 dp tall, while wrapContentHeight lets a multi-line title make it taller.
        Row(
            Modifier
                .fillMaxWidth()
                .absolutePadding(left = 4.dp, right = 4.dp)
                .defaultMinSize(
                    minHeight = 46.5.dp,
                )
                .wrapContentHeight()
                .appiumTag("app_bar_back_surface"),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button stays visible and clickable even when onNavigationIconClick is null, and
            // the click then does nothing. The icon has no content description.
            IconButton(
                modifier = Modifier
                    .absolutePadding(top = 2.dp)
                    .appiumTag("app_bar_back_icon"),
                onClick = { onNavigationIconClick?.invoke() },
                content = {
                    Icon(
                        painterResource(R.drawable.ic_up_button),
                        null,
                        tint = MaterialTheme.extendedColors.tintOnBackground
                    )
                }
            )
            // weight(1f) gives the title all the width left after the icon and the trailing
            // content, so that content sits at the right edge. maxLines has no limit by default,
            // so Ellipsis only takes effect when a caller caps the lines; the style falls back to
            // h6.
            Text(
                text = title,
                modifier = Modifier
                    .padding(end = 12.dp)
                    .weight(1f)
                    .appiumTag("app_bar_back_text"),
                color = MaterialTheme.extendedColors.titleTextColor,
                overflow = overflow,
                maxLines = maxLines,
                style = textStyle ?: MaterialTheme.typography.h6,
            )
            content?.let { it() }
        }
    }
}

@Preview
@Composable
private fun SimpleBackAppBarPreview() {
    MaterialTheme {
        // The preview passes only a title, so the back button has no handler and there is no
        // trailing content.
        SimpleBackAppBar(title = "App bar")
    }
}
