/*
 * Renders a full-screen promo screen by placing ContentPromo inside a Surface that fills the
 * available space and is painted with the theme's surface color. All four texts and the click
 * callback pass through unchanged. Two previews render it at 360dp and 320dp widths, each wrapped
 * in KidsTheme with the spacing and typography sets for that width.
 */
package ru.renritec.rutubepromo.kids.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ru.renritec.uikit.kids.theme.KidsTheme
import ru.renritec.uikit.kids.theme.sw360Spacing
import ru.renritec.uikit.kids.theme.sw360Typography
import ru.renritec.uikit.kids.theme.smallSpacing
import ru.renritec.uikit.kids.theme.smallTypography
import ru.renritec.uikit.theme.Spacing

@Composable
fun FullscreenPromoScreen(
    imageUrl: String,
    title: String,
    description: String,
    btnText: String,
    onClickListener: () -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.surface),
        content = {
            ContentPromo(
                imageUrl,
                title,
                description,
                btnText,
                onClickListener
            )
        }
    )
}

/**
 * This preview pairs the 360dp-wide device with the sw360 spacing and typography sets, so the
 * layout is checked at that size.
 */
@Preview(device = "spec:width=360dp,height=740dp")
@Composable
private fun Preview() {
    PreviewKidsScreen(spacing = sw360Spacing, typography = sw360Typography) {
        FullscreenPromoScreen(
            imageUrl = "",
            title = "Отключите рекламу",
            description = "Можно отключить рекламу для одного профиля, для нескольких или для всех, что значительно дешевле, чем каждый раз покупать рекламу с каждым фильмом. Так мы о вас позаботимся.",
            btnText = "Отключить рекламу",
            onClickListener = {}
        )
    }
}

/**
 * This is the narrow 320x470dp case, which uses the small spacing and typography sets.
 */
@Preview(device = "spec:id=reference_tablet,shape=Normal,width=320dp,height=470dp")
@Composable
private fun Preview320() {
    PreviewKidsScreen(spacing = smallSpacing, typography = smallTypography) {
        FullscreenPromoScreen(
            imageUrl = "",
            title = "Отключите рекламу",
            description = "Можно отключить рекламу для одного профиля, для нескольких или для всех, что значительно дешевле, чем каждый раз покупать рекламу с каждым фильмом. Так мы о вас позаботимся.",
            btnText = "Отключить рекламу",
            onClickListener = {}
        )
    }
}

/**
 * This helper forwards spacing and typography, which may be null, directly to KidsTheme.
 */
@Composable
private fun PreviewKidsScreen(spacing: Spacing? = null, typography: Typography? = null, content: @Composable () -> Unit) {
    KidsTheme(spacing, typography, content)
}
