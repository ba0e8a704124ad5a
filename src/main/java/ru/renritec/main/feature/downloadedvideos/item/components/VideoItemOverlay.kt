/*
 * Draws the labels over a downloaded video's thumbnail and chooses them by download state. A
 * finished video gets its age rating and duration in opposite corners; an unfinished one gets a
 * spinner and a percent collected from its progress flow. OverlayText gives each label the same
 * small white text on a translucent dark rounded box.
 */
package ru.renritec.main.feature.downloadedvideos.item.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.main.feature.downloadedvideos.DownloadedVideosViewModel

/**
 * The item image's overlay (written from its caller, VideoItemImage; the first commit's
 * VideoItemOverlayForImage.kt is decompiled Compose and stays out): a downloaded video shows its
 * age rating and duration, one queued or downloading its progress in percent.
 */
@Composable
fun VideoItemOverlayForImage(video: DownloadedVideosViewModel.DownloadedVideosScreenState.Video) {
    Box(modifier = Modifier.fillMaxSize().padding(6.dp)) {
        // isLoaded holds only for DOWNLOADED, so QUEUED and DOWNLOADING both take the progress
        // branch.
        if (video.isLoaded) {
            OverlayText(video.ageRating, Modifier.align(Alignment.TopStart))
            OverlayText(video.videoDuration, Modifier.align(Alignment.BottomEnd))
        } else {
            // Shows 0 until the flow first emits, so a queued video reads "0%"; an emitted 42 then
            // reads "42%".
            val progress by video.progress.collectAsState(initial = 0)
            // No progress value is passed, so the indicator spins without showing an amount; the
            // percent text carries the number.
            CircularProgressIndicator(modifier = Modifier.size(24.dp).align(Alignment.Center), color = Color.White, strokeWidth = 2.dp)
            OverlayText("$progress%", Modifier.align(Alignment.BottomStart))
        }
    }
}

@Composable
private fun OverlayText(text: String, modifier: Modifier) {
    // The background is applied before the padding, so the 4 dp horizontal padding lies inside the
    // dark box.
    Text(
        text = text,
        color = Color.White,
        fontSize = 12.sp,
        modifier = modifier.background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp)).padding(horizontal = 4.dp),
    )
}
