/*
 * Draws a character avatar on top of a rounded background picture, both loaded asynchronously with
 * Coil, with bundled drawables shown when a load fails. While isLoading is true, the background
 * area carries a shimmer effect and the avatar is not composed.
 */
package ru.renritec.uikit.kids.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import ru.renritec.uikit.kids.R
import ru.renritec.uikit.kids.utils.renritecKidsShimmer
import ru.renritec.uikit.utils.conditional

/**
 * The size parameters apply separately: avatarSize bounds the whole composable and the avatar,
 * while backgroundSize sizes only the centred background.
 */
@Composable
fun AvatarWithBackground(
    avatarSize: Dp,
    backgroundSize: Dp,
    currentBackgroundUrl: String?,
    currentAvatarUrl: String?,
    isLoading: Boolean = false
) {
    // TopStart is the default for children, but the background overrides it with Center.
    Box(
        modifier = Modifier.size(avatarSize),
        contentAlignment = Alignment.TopStart
    ) {
//      фоновая картинка
        AsyncImage(
            model = currentBackgroundUrl,
            contentDescription = null,
            modifier = Modifier
                .size(backgroundSize)
                .clip(RoundedCornerShape(84.dp))
                .align(Alignment.Center)
                .conditional(isLoading) { renritecKidsShimmer(84.dp) },
            error = painterResource(id = R.drawable.no_background),
            contentScale = ContentScale.FillBounds
        )

        // The avatar is left out during loading so only the shimmering background is visible; its
        // request starts once isLoading becomes false.
        if (!isLoading) {
            // Declared after the background, so it is drawn over it.
            AsyncImage(
                model = currentAvatarUrl,
                contentDescription = null,
                modifier = Modifier.size(avatarSize),
                error = painterResource(id = R.drawable.no_character),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}
