/*
 * Draws a promo banner as a full-width box, 80 dp tall with 12 dp rounded corners, holding a
 * remote picture and, when the text is non-blank, a call to e placed over it with the text and
 * onButtonClick. onBannerShow fires from a launched effect.
 */
package ru.renritec.app.ui.fragment.promobanner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.b_2
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.j_2
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import colors.RugoColorPendingLight

import kotlin.collections.e

@Composable
internal fun PromoBanner(
    modifier: Modifier = Modifier,
    pictureUrl: String,
    text: String?,
    onButtonClick: () -> Unit,
    onBannerShow: () -> Unit,
) {
    // Reports the impression once when the banner enters composition
    LaunchedEffect(Unit) {
        // Since the key is Unit, recomposition does not restart this effect, so a newer
        // onBannerShow lambda passed in later is never called.
        onBannerShow()
    }
    // The clip comes after the sizing, so both the picture and the overlay follow the rounded
    // corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp)
            .clip(RoundedCornerShape(12.dp)),
    ) {
        AsyncImage(
            model = pictureUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = j_2.a,
        )

        // Null, empty or whitespace-only text shows the picture alone.
        if (!text.isNullOrBlank()) {
            e(
                modifier = Modifier
                    .padding(18.dp)
                    .height(44.dp)
                    .align(b_2.f),
                text = text,
                backgroundColor = RugoColorPendingLight.copy(alpha = 0.1f),
                enabled = true,
                singleLine = true,
                fontSize = 16.sp,
                onClick = onButtonClick,
            )
        }
    }
}
