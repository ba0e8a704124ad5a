// The autoplay screen's play button, written from its caller AutoplayScreen: a ring counts down to the next video, a tap plays it at once.
package ru.renritec.player.plugin.renritec.endscreen.ui.views.progressplay

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.renritec.player.plugin.renritec.R
import ru.renritec.player.plugin.renritec.endscreen.ui.EndScreenViewModel

@Composable
internal fun PlayButtonWithProgress(viewModel: EndScreenViewModel) {
    val secondsLeft = viewModel.autoPlayProgress.collectAsState().value
    Box(
        modifier = Modifier.size(56.dp).clickable(onClick = viewModel::onPlayNextClick).testTag("endscreen_play_next_button"),
        contentAlignment = Alignment.Center,
    ) {
        // The countdown lasts five seconds.
        CircularProgressIndicator(progress = { 1f - secondsLeft / 5f }, modifier = Modifier.size(56.dp), color = Color.White)
        Image(painter = painterResource(R.drawable.ic_play), contentDescription = null)
    }
}
