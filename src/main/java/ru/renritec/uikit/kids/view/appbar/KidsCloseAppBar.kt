package ru.renritec.uikit.kids.view.appbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.kids.R
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.theme.RenritecTheme
import ru.renritec.uikit.view.appbar.SimpleAppBar

/**
 * App bar for kids screens with a close icon and the title centered.
 *
 * @param title the title to be displayed in the app bar.
 * @param modifier the modifier to be applied to the app bar.
 * @param textStyle the text style to be applied to the title.
 * @param iconColor the tint color to be applied to the icon.
 * @param onNavigationIconClick on the click action handler for `Close` icon.
 * @param elevation elevation of the shadow behind kids app bar.
 * @param shadowColor color of the shadow behind kids app bar.
 * @param backgroundColor the app bar background color.
 */
@Composable
public fun KidsCloseAppBar(
    title: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = MaterialTheme.typography.h5,
    iconColor: Color = MaterialTheme.colors.primary,
    onNavigationIconClick: (() -> Unit)? = null,
    elevation: Dp = 0.dp,
    shadowColor: Color = RenritecColor.cerulean,
    backgroundColor: Color = MaterialTheme.colors.background,
) {
    // Modifier order matters here. The shadow comes first so it is drawn behind the background,
    // and clip = false lets it spread past the bar's bounds. The inset padding comes last, so the
    // background also fills the top system-bar area while the content sits below it.
    Box(
        Modifier
            .shadow(elevation = elevation, shape = RectangleShape, clip = false, shadowColor, shadowColor)
            .background(color = backgroundColor, shape = RectangleShape)
            .clip(RectangleShape)
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Top))
    ) {
        // The caller's modifier applies only to this inner box, not to the shadow, background or
        // insets.
        Box(modifier) {
            // The title is passed empty so it can be drawn by the Text below, centered over the
            // whole bar.
            SimpleAppBar("", backgroundColor = backgroundColor) {
                // With a null handler the button is still shown and clickable, but a click does
                // nothing.
                IconButton(onClick = { onNavigationIconClick?.invoke() }) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_close_appbar),
                        contentDescription = null,
                        tint = iconColor,
                    )
                }
            }

            // Centered in the Box rather than placed after the icon, so the icon's width does not
            // shift the title.
            Text(
                modifier = Modifier.align(Alignment.Center),
                text = title, style = textStyle
            )
        }
    }
}

@Preview
@Composable
private fun DescriptionRowPreview() {
    RenritecTheme {
        KidsCloseAppBar(title = "App bar")
    }
}
