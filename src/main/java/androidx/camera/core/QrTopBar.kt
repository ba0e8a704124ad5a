// Written from its callers (part evqr, session 56): the auth SDK's top bar (obfuscated name): a title and a navigation icon that calls back when clicked.
package androidx.camera.core

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import ru.evtatia.sdk.guiCompose.theme.AppTheme

@Composable
fun m(title: String, navigationIcon: Painter, onClickNavigationIcon: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onClickNavigationIcon) { Icon(painter = navigationIcon, contentDescription = null) }
        },
        backgroundColor = AppTheme.colors.background,
        elevation = AppTheme.dimens.spaceXS * 0,
    )
}

object c_2 {
    @Composable
    fun m(title: String, navigationIcon: Painter, onNavigationClick: () -> Unit) =
        androidx.camera.core.m(title, navigationIcon, onNavigationClick)
}
