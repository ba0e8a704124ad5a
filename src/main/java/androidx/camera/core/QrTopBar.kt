// Written from its callers (part evqr, session 56): the auth SDK's top bar (obfuscated name): a title and a navigation icon (the back arrow unless one is given) that calls back when clicked.
package androidx.camera.core

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.AppTheme

/** The screens pass null for the modifier and, for a plain back button, for the icon (the back arrow then shows). */
@Composable
fun m(
    title: String,
    modifier: Modifier? = null,
    navigationIcon: Painter? = null,
    onClickNavigationIcon: (() -> Unit)? = null,
) {
    TopAppBar(
        title = { Text(title) },
        modifier = modifier ?: Modifier,
        navigationIcon = onClickNavigationIcon?.let { onClick ->
            {
                IconButton(onClick = onClick) {
                    Icon(painter = navigationIcon ?: painterResource(R.drawable.abc_ic_ab_back_material), contentDescription = null)
                }
            }
        },
        backgroundColor = AppTheme.colors.background,
        elevation = AppTheme.dimens.spaceXS * 0,
    )
}

object c_2 {
    @Composable
    fun m(title: String, navigationIcon: Painter, onNavigationClick: () -> Unit) =
        androidx.camera.core.m(title, navigationIcon = navigationIcon, onClickNavigationIcon = onNavigationClick)
}

/** The name AuthFinishingSuccessScreen draws the top bar by (no icon on its content state: the back arrow shows). */
@Composable
fun TopBar(title: String, navigationIcon: Painter?, onNavigationClick: () -> Unit) =
    m(title, navigationIcon = navigationIcon, onClickNavigationIcon = onNavigationClick)
