/*
 * Draws the header bar of the player settings dialog, taking its title, back-button visibility and
 * back action from the view model's view state and its close action from the caller. A 60dp box
 * sized by device type and orientation holds a top-centered drawable and a 48dp row pinned to its
 * bottom. The row lays out an optional back button, a title that takes the spare width, and a
 * close button. Back goes through the state's own onBack callback, while close calls the onDismiss
 * parameter.
 */
package ru.renritec.player.main.ui.settings.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.renritec.player.main.ui.settings.domain.PlayerSettingsViewModel
import ru.renritec.uikit.main.theme.RenritecThemeDayNight
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.utils.collectAsStateWithLifecycle
import ru.renritec.uikit.utils.isTablet

/**
 * настройки плеера - хэдер диалога
 */
@Composable
internal fun PlayerSettingsDialogHeader(
    viewModel: PlayerSettingsViewModel,
    onDismiss: () -> Unit,
) {
    // The header recomposes with each new view state value, so title and back button follow the
    // view model directly.
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val isTablet = isTablet()
    // Tablets get 560dp and phones 320dp; this width is applied only when isShortWidth is true, so
    // a phone in portrait ignores it and fills the width.
    val shortWidth = if (isTablet) 560.dp else 320.dp
    // в landscape и на планшете хэдер узкий, с закругленными верхними углами
    val isShortWidth =
        LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE || isTablet

    // MaterialTheme.colors and extendedColors are read inside this wrapper, so they take the
    // colors it provides rather than the caller's theme.
    RenritecThemeDayNight {
        Box(
            modifier = Modifier
                .then(
                    if (isShortWidth) Modifier.width(shortWidth)
                    else Modifier.fillMaxWidth(1f)
                )
                .height(60.dp)
                .background(
                    color = MaterialTheme.colors.background,
                    shape = if (isShortWidth) {
                        // Only the top corners are rounded; the bottom edge stays square.
                        RoundedCornerShape(
                            topStart = 15.dp,
                            topEnd = 15.dp,
                        )
                    } else RectangleShape,
                )
        ) {
            // The 60dp box minus the 48dp row leaves 12dp above the row; the image starts 8dp
            // down, so any image taller than 4dp overlaps the row.
            Image(
                painter = painterResource(id = 2131231678),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 8.dp)
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.FillWidth,
            )
            Row(
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth(1f)
                    .align(Alignment.BottomCenter),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(modifier = Modifier.width(16.dp))
                // With showBack false the button is absent and the title starts 16 + 12 = 28dp
                // from the left edge.
                if (viewState.showBack) {
                    IconButton(
                        onClick = {
                            viewState.onBack.invoke()
                        },
                        modifier = Modifier
                            .size(25.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                }
                Spacer(modifier = Modifier.width(12.dp))
                // The weight gives the title all width left after the fixed spacers and buttons,
                // keeping the close button at the right edge; a long title is cut to one line with
                // an ellipsis.
                Text(
                    text = viewState.title,
                    color = extendedColors().textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier
                        .weight(
                            weight = 1f,
                            fill = true,
                        ),
                )
                Spacer(modifier = Modifier.width(16.dp))
                // Closing calls the caller's onDismiss and does not touch the view state.
                IconButton(
                    onClick = { onDismiss() },
                    modifier = Modifier.size(
                        25.dp,
                    ),
                ) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = null,
                    )
                }
                // The trailing gap is 18dp, against 16dp at the leading edge.
                Spacer(modifier = Modifier.width(18.dp))
            }
        }
    }
}
