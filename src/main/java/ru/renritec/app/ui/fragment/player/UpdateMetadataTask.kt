/*
 * Publishes the current video's progress to the TV launcher's watch-next row, removing the entry
 * once the video is nearly finished, then posts a delayed follow-up runnable on the fragment's
 * view.
 */
package ru.renritec.app.ui.fragment.player

import android.net.Uri
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.watchnext.TvLauncherUtils
import ru.renritec.tv.feature.watchnext.TvMediaMetadata

class UpdateMetadataTask(private val fragment: PlayerFragment) : Runnable {
    override fun run() {
        // Without a view nothing is published and no follow-up is posted.
        val view = fragment.view ?: return
        // A missing presenter or value yields 0, and a zero duration keeps watchReachLimit false.
        val duration = fragment.playerPresenter?.contentDurationMs?.get() ?: 0L
        val position = fragment.playerPresenter?.contentPositionMs?.get() ?: 0L
        val copy = fragment.playerPresenter?.let { RtVideo.getCopy(it.playerController.video) }
        // Past 95% of the duration the video counts as watched
        val watchReachLimit =
            duration > 0 && position > duration * 0.95

        if (copy != null) {
            val meta = TvMediaMetadata(
                videoHash = copy.videoHash,
                title = copy.title.orEmpty(),
                authorName = copy.author,
                duration = duration,
                position = position,
                previewImage = copy.previewUrl?.let { Uri.parse(it) },
                description = "",
                0,
                0,
            )
            // Launcher calls happen only on new-generation recommendations. Example: with a
            // duration of 600000 ms, the limit is 570000 ms, so position 580000 removes the entry
            // while 300000 upserts it.
            if (TvLauncherUtils.isNewGenerationRecommendations() && watchReachLimit) {
                TvLauncherUtils.removeFromWatchNext(fragment.requireContext(), meta)
            } else if (TvLauncherUtils.isNewGenerationRecommendations() && !watchReachLimit) {
                TvLauncherUtils.upsertWatchNext(fragment.requireContext(), meta)
            }
        }
        // If the view detaches before the 10-second delay ends, DetachCallbackListener removes
        // this posted runnable.
        val runnable = UpdateMetadataTaskRunnable(this)
        view.postDelayed(runnable, 10_000L)
        view.addOnAttachStateChangeListener(
            DetachCallbackListener(
                anchor = view,
                runnable = runnable,
            )
        )
    }
}
