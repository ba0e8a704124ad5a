/*
 * Wraps Material TopAppBar in a flat title bar that shows one text title and an optional
 * navigation icon, and falls back to theme values when no colour or text style is passed. A
 * preview renders the bar inside RenritecTheme.
 */
package ru.renritec.uikit.view.appbar

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.renritec.uikit.theme.RenritecTheme

/**
 * Панели приложений для отображения текущего экрана.
 *
 * @param [title] текст заголовка.
 * @param [backgroundColor] цвет фона.
 * @param [textStyle] стиль текста заголовка.
 * @param [navigationIcon] иконка навигации.
 */
@Composable
fun SimpleAppBar(
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    textStyle: TextStyle? = null,
    navigationIcon: (@Composable () -> Unit)? = null
) {
    // A null textStyle falls back to LocalTextStyle.current and a null backgroundColor to
    // MaterialTheme.colors.background. Elevation is fixed at 0.dp, so the bar casts no shadow
    // whatever the caller passes.
    TopAppBar(
        title = {
            Text(
                text = title,
                style = textStyle ?: LocalTextStyle.current,
            )
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        backgroundColor = backgroundColor ?: MaterialTheme.colors.background,
        elevation = 0.dp,
    )
}

@Preview
@Composable
private fun DescriptionRowPreview() {
    // The preview passes only a title, so it shows the theme's default colour and text style with
    // no navigation icon.
    RenritecTheme {
        SimpleAppBar(title = "Title")
    }
}
