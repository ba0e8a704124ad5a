// The stream creating screen's helpers and compose parts, written from StreamCreatingFragment's calls.
package ru.renritec.streamcreating.presentation.fragment

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.renritec.app.R
import ru.renritec.streamcreating.presentation.viewmodel.StreamCreatingViewModel
import ru.renritec.streamcreating.utlis.getScaledBitmap
import ru.renritec.uikit.main.view.textfield.CustomTextInputLayout

/**
 * Touch handling of the scroll areas that hold the multiline title and description fields: while a
 * finger is down the parent scroll view is kept from taking the gesture, so the field scrolls its
 * own text, and the title input is laid out again so its height follows the text.
 */
internal class StreamCreatingTitleHelper(
    private val titleInput: () -> CustomTextInputLayout,
) {
    /** Returns false, so the touched view still handles the event. */
    fun recalculateHeight(v: View, event: MotionEvent): Boolean {
        val isTouching = event.actionMasked != MotionEvent.ACTION_UP &&
            event.actionMasked != MotionEvent.ACTION_CANCEL
        v.parent?.requestDisallowInterceptTouchEvent(isTouching)
        titleInput().requestLayout()
        return false
    }
}

/** What the screen asks the system pickers for. */
internal sealed class ListItemRequestListener {

    /** The stream cover: one image from the gallery, decoded scaled (see [getScaledBitmap]). */
    class Photo(
        private val context: Context,
        private val launcher: ActivityResultLauncher<PickVisualMediaRequest>,
    ) : ListItemRequestListener() {

        var photo: Bitmap? = null
            private set

        fun request() {
            launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }

        /** A cancelled pick (null) keeps the photo picked before. */
        fun handleResult(result: Uri?) {
            result ?: return
            photo = getScaledBitmap(result, 0, context) ?: photo
        }
    }
}

/** The title block's hint: the title is required. The view model has no title intent yet, so [settings] is not sent to. */
@Composable
internal fun StreamCreatingTitleWithHint(settings: (StreamCreatingViewModel.Intent) -> Unit) {
    Text(
        text = stringResource(R.string.stream_creating_empty_title),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
    )
}

/** Whether the stream goes on in the background: the switch sends the change to the view model. */
@Composable
internal fun StreamCreatingKindSelector(handleIntent: (StreamCreatingViewModel.Intent) -> Unit) {
    Row(modifier = Modifier.padding(horizontal = 12.dp)) {
        Switch(
            checked = false,
            onCheckedChange = { handleIntent(StreamCreatingViewModel.ChangeContinueInBackgroundEvent()) },
        )
    }
}

/** The screen's description line: what to do when creating the stream fails. */
@Composable
internal fun StreamCreatingDescription() {
    Text(
        text = stringResource(R.string.stream_something_wrong_description),
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
    )
}

/** The cover block's empty placeholder. The view model has no cover intent yet, so [settings] is not sent to. */
@Composable
internal fun StreamCreatingPhotoPicker(settings: (StreamCreatingViewModel.Intent) -> Unit) {
    Image(
        painter = painterResource(R.drawable.bg_playlist_cover_empty),
        contentDescription = null,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
    )
}

/** The chats the stream's chat can join, as tabs; picking one toggles the chat integration. */
@Composable
internal fun StreamCreatingChatSelector(
    tabs: List<ChatsProvider>,
    handleIntent: (StreamCreatingViewModel.Intent) -> Unit,
) {
    TabRow(selectedTabIndex = 0) {
        tabs.forEach { provider ->
            Tab(
                selected = provider == tabs.first(),
                onClick = { handleIntent(StreamCreatingViewModel.ToggleChatIntegration()) },
                text = { Text(provider.name) },
            )
        }
    }
}
