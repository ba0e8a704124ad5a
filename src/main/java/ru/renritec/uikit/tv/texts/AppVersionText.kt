/*
 * Renders an app version label by inserting the given version string into a localized string
 * resource, grey by default.
 */
package ru.renritec.uikit.tv.texts

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.TextUnit
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.R

@Composable
fun AppVersionText(
    modifier: Modifier = Modifier,
    appVersion: String,
    color: Color = RenritecColor.grey60,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    // stringResource fills the format placeholder of R.string.appversion with appVersion, and an
    // unspecified fontSize falls back to the surrounding text style.
    Text(
        text = stringResource(id = R.string.appversion, appVersion),
        modifier = modifier,
        color = color,
        fontSize = fontSize
    )
}
