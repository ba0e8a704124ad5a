/*
 * Draws the TV ad-disable button: an always-enabled ComposeTvButton that is 44 dp high, has a grey
 * background and passes the caller's click handler through.
 */
package ru.renritec.player.plugin.renritec.tv.advertdisable

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.renritec.multiplatform.core.appium.appiumTag
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.tv.views.ComposeTvButton

@Composable
internal fun AdvertDisableButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The Appium tag comes after the caller's modifier, so UI tests can always find the button by
    // "advert_disable_button".
    ComposeTvButton(
        modifier = modifier
            .height(44.dp)
            .appiumTag("advert_disable_button"),
        id = R.string.advert_disable_button_title,
        enabledBackgroundColor = RenritecColor.grey90,
        enabled = true,
        onClick = onClick,
    )
}
