/*
 * Holds composable lambdas as shared values in one object: a theme-tinted copy icon, the
 * upper-cased button title, a widget with a fixed promo code, and that widget wrapped in a
 * background surface.
 */
package ru.renritec.main.feature.premierpromocodewidget.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ru.renritec.main.feature.premierpromocodewidget.R

/**
 * The title is upper-cased at composition time from the string resource, so the resource itself
 * need not be upper case.
 */
internal object ComposableSingletons {
    // Copy-to-clipboard icon
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_copy_to_clipboard),
            contentDescription = null,
            tint = MaterialTheme.colors.onSurface,
        )
    }

    // Upper-cased button title
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.premier_promocode_widget_button_title).uppercase(),
            fontSize = 14.sp,
            fontWeight = FontWeight.W500,
            letterSpacing = 0.125.em,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
        )
    }

    /**
     * Uses a hard-coded sample code rather than one fetched from the data source.
     */
    val lambda3: @Composable () -> Unit = {
        PremierPromocodeWidget(promoCode = "1a2b3c4d5e")
    }

    /**
     * Properties initialize top to bottom, and this one reads lambda3 while the object is built,
     * so lambda3 must stay declared above it or Surface gets null content.
     */
    val lambda4: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colors.background,
            content = ComposableSingletons.lambda3,
        )
    }
}
