// Written from its caller (the upload category selector's screen).
package toolbar

import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A screen's toolbar: back and the title. */
@Composable
fun Toolbar(modifier: Modifier, title: String, backgroundColor: Color, navigationIconClick: () -> Unit) {
    // Material's TopAppBar with the title cut to one line and a rounded back arrow as its
    // navigation icon. The arrow has a null content description, so accessibility services
    // announce no label for it. Tapping it calls navigationIconClick.
    TopAppBar(
        title = { Text(text = title, maxLines = 1) },
        modifier = modifier,
        navigationIcon = { IconButton(onClick = navigationIconClick) { Icon(Icons.Rounded.ArrowBack, contentDescription = null) } },
        backgroundColor = backgroundColor,
    )
}
