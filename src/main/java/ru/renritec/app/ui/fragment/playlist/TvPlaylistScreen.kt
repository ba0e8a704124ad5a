// The TV playlist screen's composable, set as content by TvPlaylistFragment.onCreateView; written from its caller.
package ru.renritec.app.ui.fragment.playlist

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import ru.renritec.app.ui.view.feed.FeedInlineView
import unnamed.TvPlaylistScreenState

/**
 * The playlist header (title, author, video count) over the fragment's inline feed of videos,
 * which [cardsFocus] focuses. While the playlist loads, a progress indicator takes the screen.
 */
@Composable
fun PlaylistScreen(fragment: TvPlaylistFragment, cardsFocus: FocusRequester, feed: FeedInlineView) {
    val value by fragment.viewModel.stateFlow.collectAsState()
    val state = value as TvPlaylistScreenState
    if (state.screenLoading) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }
    Column(Modifier.fillMaxSize().padding(horizontal = 48.dp, vertical = 24.dp)) {
        Text(text = state.title, fontSize = 28.sp)
        Text(text = state.authorName, fontSize = 16.sp, modifier = Modifier.padding(top = 8.dp))
        Text(text = state.videoCount.toString(), fontSize = 14.sp, modifier = Modifier.padding(top = 4.dp))
        // The feed view is created once by the fragment; the composable only places it.
        AndroidView(
            factory = { feed },
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp).focusRequester(cardsFocus),
        )
        if (state.videosLoading) {
            CircularProgressIndicator(Modifier.padding(top = 8.dp).align(Alignment.CenterHorizontally))
        }
    }
}
