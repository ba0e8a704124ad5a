// Written from its caller (the upload form's text editor, videoinfoeditor/presentation/TextEditorScreen).
package appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

/** A screen's top bar: back, the title in at most [titleMaxLines] lines, and the screen's actions. */
@Composable
fun TopBar(
    title: String,
    titleMaxLines: Int,
    backgroundColor: Color,
    onBackClick: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    TopAppBar(
        title = { Text(text = title, maxLines = titleMaxLines, overflow = TextOverflow.Ellipsis) },
        navigationIcon = { IconButton(onClick = onBackClick) { Icon(Icons.Rounded.ArrowBack, contentDescription = null) } },
        actions = actions,
        backgroundColor = backgroundColor,
    )
}
