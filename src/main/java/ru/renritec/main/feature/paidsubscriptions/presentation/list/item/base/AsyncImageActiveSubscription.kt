/*
 * Shows a remote image for an active subscription item at a fixed 185 dp height, scaled to fill
 * the width, with no content description.
 */
package ru.renritec.main.feature.paidsubscriptions.presentation.list.item.base

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

@Composable
internal fun AsyncImageActiveSubscription(imageUrl: String, modifier: Modifier = Modifier) {
    // Coil loads the URL string as the model. FillWidth keeps the aspect ratio while matching the
    // width.
    AsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier.height(185.dp),
        contentScale = ContentScale.FillWidth,
    )
}
