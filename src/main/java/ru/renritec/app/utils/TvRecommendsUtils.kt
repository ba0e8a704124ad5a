/*
 * Posts video recommendations to the Android TV home screen as notifications. Each card gets the
 * video's hash as its ID tag, a title, a text string, a bitmap loaded through Glide and an
 * activity intent. The intent carries the video as JSON into MainActivity. The notification ID is
 * the hash code of the ID tag, so posting again for the same video replaces its earlier card.
 * Interim builders can be created or reused and then reposted with a progress value.
 */
package ru.renritec.app.utils

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.recommendation.app.ContentRecommendation
import com.bumptech.glide.Glide
import com.google.gson.Gson
import ru.renritec.app.MainActivity
import ru.renritec.app.R
import ru.renritec.rutubeplayer.model.RtVideo

@SuppressLint("RestrictedApi")
class TvRecommendsUtils private constructor() {
    companion object {

        private val TAG = TvRecommendsUtils::class.java.simpleName

        private val ACTION_CHECK_NEW = "ru.renritec.app.manager.recommends.CHECK_NEW_ACTION"
        /**
         * Extra key under which the intent stores the video serialized with Gson.
         */
        val ACTION_CHECK_NEW_EXTRAS = "ru.renritec.app.manager.recommends.CHECK_NEW_ACTION_EXTRAS"

        /**
         * Blocks the calling thread while each preview bitmap loads, because the Glide future is
         * awaited with get(). An exception from a load ends the loop, and the remaining videos are
         * not posted.
         */
        fun updateForNewItems(appContext: Context, notificationManager: NotificationManager?, items: List<RtVideo?>?) {
            if (items == null) return

            val resources = appContext.resources
            val cardWidth = resources.getDimensionPixelSize(R.dimen.card_width_home_pre8)
            val cardHeight = resources.getDimensionPixelSize(R.dimen.card_height_home_pre8)

            // One builder is shared by every video in the loop; each pass resets the tag, title,
            // text, intent and image before building, so no field leaks between videos.
            val builder = ContentRecommendation.Builder()
                .setBadgeIcon(R.mipmap.ic_launcher)

            for (video in items) {

                if (video == null)
                    continue
                builder.setIdTag(video.videoHash.toString())
                    .setTitle(video.title)
                    .setText(appContext.getString(R.string.new_videos))
                    .setContentIntentData(
                        ContentRecommendation.INTENT_TYPE_ACTIVITY,
                        buildPendingIntent(appContext, video),
                        0,
                        null
                    )
                builder.setContentImage(
                    Glide.with(appContext).asBitmap().load(video.preview_url).submit(cardWidth, cardHeight).get()
                )

                val recommendation = builder.build()
                val notificationObject = recommendation.getNotificationObject(appContext)
                // Using the ID tag's hash code as the notification ID means the same video maps to
                // the same notification and updates it in place.
                val idHashCode = recommendation.idTag.hashCode()
                notificationManager?.notify(idHashCode, notificationObject)

            }

        }

        /**
         * The action is set to the video hash so that intents for different videos are not equal
         * under Intent.filterEquals, which ignores extras.
         */
        private fun buildPendingIntent(appContext: Context, video: RtVideo): Intent {
            val intent = Intent(appContext, MainActivity::class.java)
            val json = Gson().toJson(video)
            intent.putExtra(ACTION_CHECK_NEW_EXTRAS, json)
            intent.setAction(video.videoHash)
            return intent
        }

        /**
         * Returns the given builder unchanged when it already builds a recommendation for this
         * video. This avoids reloading the image. Otherwise it returns a new builder that the
         * caller can keep and pass back later. Returns null when the context or video is missing.
         */
        fun getInterimBuilderWithImage(
            appContext: Context?,
            video: RtVideo?,
            outerBuilder: ContentRecommendation.Builder?
        ): ContentRecommendation.Builder? {

            outerBuilder?.build()?.let {
                if (it.idTag == (video?.videoHash ?: "")) {
                    return outerBuilder
                }
            }
            if (appContext == null) return null
            if (video == null) return null
            val resources = appContext.resources
            val cardWidth = resources.getDimensionPixelSize(R.dimen.card_width_home_pre8)
            val cardHeight = resources.getDimensionPixelSize(R.dimen.card_height_home_pre8)

            val interimBuilder = ContentRecommendation.Builder()
                .setBadgeIcon(R.mipmap.ic_launcher)
            interimBuilder.setIdTag(video.videoHash.toString())
                .setTitle(video.title)
                .setText(appContext.getString(R.string.last_videos))
                .setContentIntentData(
                    ContentRecommendation.INTENT_TYPE_ACTIVITY,
                    buildPendingIntent(appContext, video),
                    0,
                    null
                )
            // The Glide get() blocks until the bitmap has loaded, like the image load in
            // updateForNewItems.
            interimBuilder.setContentImage(
                Glide.with(appContext).asBitmap().load(video.preview_url).submit(cardWidth, cardHeight).get()
            )
            return interimBuilder
        }

        /**
         * Treats progress as a fraction of 1. For example, 0.25 becomes 2500 of a maximum of
         * 10000. It reposts under the same ID tag hash, so the existing card for that video is
         * updated.
         */
        fun updateForPreBuiltWithProgress(
            appContext: Context?,
            builder: ContentRecommendation.Builder?,
            progress: Float,
            notificationManager: NotificationManager?
        ) {
            if (appContext == null)
                return
            if (builder == null)
                return

            builder.setProgress(100 * 100, (100 * 100 * progress).toInt())
            val recommendation = builder.build()
            val notificationObject = recommendation.getNotificationObject(appContext)
            val idHashCode = recommendation.idTag.hashCode()
            notificationManager?.notify(idHashCode, notificationObject)
        }
    }
}
