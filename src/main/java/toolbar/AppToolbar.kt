// Written from its caller (the channel settings screen's toolbar): the back app bar with a title and the
// screen's actions at its end.
package toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ru.renritec.uikit.view.appbar.SimpleBackAppBar

@Composable
fun AppToolbar(
    modifier: Modifier,
    title: String,
    titleMaxLines: Int,
    backgroundColor: Color,
    onBackClick: () -> Unit,
    actions: @Composable () -> Unit,
) {
    SimpleBackAppBar(
        modifier = modifier,
        title = title,
        maxLines = titleMaxLines,
        backgroundColor = backgroundColor,
        onNavigationIconClick = onBackClick,
        content = actions,
    )
}
