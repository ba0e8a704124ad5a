/*
 * Loads and shows the image named by the string in titleBlockAvatar using Coil's
 * SubcomposeAsyncImage, cropped into a 65 dp circle. The string is read during composition, so
 * changing the state shows the new image.
 */
package ru.renritec.kidsprofile.creation.presentation.view

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage

internal class KidsProfileCreationAvatarImage(private val titleBlockAvatar: MutableState<String>) {
    @Composable
    operator fun invoke() {
        SubcomposeAsyncImage(
            model = titleBlockAvatar.value,
            contentDescription = null,
            modifier = Modifier
                .width(65.dp)
                .height(65.dp)
                .clip(RoundedCornerShape(50)),
            contentScale = ContentScale.Crop,
        )
    }
}
