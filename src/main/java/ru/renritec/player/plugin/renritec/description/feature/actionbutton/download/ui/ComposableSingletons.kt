/*
 * Supplies one composable lambda that lays out five DownloadButton rows in a column on the theme
 * background, each driven by a fixed DownloadButtonState, so the button's states can be seen side
 * by side: with an icon, loading, and with the isEnabled flag left out.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.a_2
import androidx.compose.ui.unit.dp
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.download.utils.DownloadButtonContract
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Синглтоны для [DownloadButtonKt]
 * @suppress
 */
object `ComposableSingletons$DownloadButtonKt` {
    /**
     * Being a val of an object, the lambda is created once and the same instance is returned on
     * every access.
     */
    val downloadButtonContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(extendedColors().background),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = a_2.a_3.k(),
        ) {
            // Spacers are column children too, so the 12.dp spacing is added after this one: the
            // first button sits 18.dp below the top, and the last button likewise ends 18.dp above
            // the bottom.
            VerticalSpacer(6.dp)
            DownloadButton(
                Modifier.padding(horizontal = 12.dp).h(1.0f),
                DownloadButtonContract.DownloadButtonState(
                    titleText = 0x7f130175,
                    icon = 0x7f080248,
                    isEnabled = true,
                ),
            )
            // This loading state sets no icon, only a title and isLoading.
            DownloadButton(
                Modifier.padding(horizontal = 12.dp).h(1.0f),
                DownloadButtonContract.DownloadButtonState(
                    titleText = 0x7f130178,
                    isLoading = true,
                    isEnabled = true,
                ),
            )
            DownloadButton(
                Modifier.padding(horizontal = 12.dp).h(1.0f),
                DownloadButtonContract.DownloadButtonState(
                    titleText = 0x7f130177,
                    icon = 0x7f080249,
                    isEnabled = true,
                ),
            )
            DownloadButton(
                Modifier.padding(horizontal = 12.dp).h(1.0f),
                DownloadButtonContract.DownloadButtonState(
                    titleText = 0x7f130176,
                    isLoading = true,
                    isEnabled = true,
                ),
            )
            // Same title and icon as the first button, but isEnabled is not passed, so the state's
            // default applies.
            DownloadButton(
                Modifier.padding(horizontal = 12.dp).h(1.0f),
                DownloadButtonContract.DownloadButtonState(
                    titleText = 0x7f130175,
                    icon = 0x7f080248,
                ),
            )
            VerticalSpacer(6.dp)
        }
    }
}
