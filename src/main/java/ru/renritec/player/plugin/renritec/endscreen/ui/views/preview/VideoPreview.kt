// The autoplay screen's preview of the next video, written from its caller AutoplayScreen (the restart scopes beside it
// are the compiler's form of this function): the last loaded image stays as the placeholder of the next one.
package ru.renritec.player.plugin.renritec.endscreen.ui.views.preview

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
internal fun VideoPreview(
    url: String?,
    modifier: Modifier = Modifier,
) {
    val placeholder = remember { mutableStateOf<Drawable?>(null) }
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(url).placeholder(placeholder.value).build(),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = modifier,
        onSuccess = VideoPreviewSuccessHandler(placeholder),
        onError = VideoPreviewResetHandler(placeholder),
    )
}
