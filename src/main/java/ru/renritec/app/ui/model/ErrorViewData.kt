/*
 * Turns a playback failure into the texts, icons and buttons an error screen shows. An exception
 * from the player is first reduced to an ErrorCause. createFromCause then fills an ErrorViewData
 * with strings resolved from the given Context, plus the video's preview, title, author and
 * creation time. Causes it has no layout for return null, and createFromPlayerControlsError fills
 * that gap with a locker screen built from the error's own texts. Most layouts share one info line
 * that joins the author and the relative creation time.
 */
package ru.renritec.app.ui.model

import android.content.Context
import ru.renritec.app.R
import ru.renritec.app.utils.extensions.getDateInMillis
import ru.renritec.app.utils.formatTimestampToAgo
import ru.renritec.rutubeplayer.model.RtVideo
import ru.renritec.tv.feature.legacyplayer.player.controller.exception.AgeLimit18Exception
import ru.renritec.tv.feature.legacyplayer.player.controller.exception.NoSubscriptionException
import ru.renritec.tv.feature.legacyplayer.player.controller.exception.UnknownNetworkException
import ru.renritec.tv.feature.legacyplayer.ui.view.playercontrols.PlayerControlsError

/**
 * Every field is nullable with a null default, so a screen leaves out whatever its cause does not
 * set. cause defaults to UNKNOWN, and the not-started layouts carry futurePublicationDate instead
 * of buttons.
 */
data class ErrorViewData(
    val imageRes: Int? = null,
    val backgroundUrl: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val positiveButtonText: String? = null,
    val positiveButtonIcon: Int? = null,
    val negativeButtonText: String? = null,
    val negativeButtonIcon: Int? = null,
    val infoTitle: String? = null,
    val infoSubtitle: String? = null,
    val futurePublicationDate: Long? = null,
    val cause: ErrorCause = ErrorCause.UNKNOWN,
    val url: String? = null
) {
    enum class ErrorCause {
        UNKNOWN,
        DEFAULT,
        ADULT_WARNING,
        VIDEO_NOT_AVAILABLE_WARNING,
        VIDEO_IS_AVAILABLE_ON_SITE,
        VIDEO_IS_AVAILABLE_BY_SUBSCRIPTION,
        VIDEO_NOT_STARTED,
        LIVESTREAM_NOT_STARTED,
        NO_SUBSCRIPTION;

        companion object {
            /**
             * Checks the exception's type in order, and null or any other exception becomes
             * UNKNOWN. So only ADULT_WARNING, VIDEO_NOT_AVAILABLE_WARNING, NO_SUBSCRIPTION and
             * UNKNOWN can come from here.
             */
            fun createFromException(cause: Exception?): ErrorCause {
                return when (cause) {
                    is AgeLimit18Exception -> ADULT_WARNING
                    is UnknownNetworkException -> VIDEO_NOT_AVAILABLE_WARNING
                    is NoSubscriptionException -> NO_SUBSCRIPTION
                    else -> UNKNOWN
                }
            }
        }
    }

    /**
     * Values that only some causes read: futurePublicationDate is copied just by VIDEO_NOT_STARTED
     * and LIVESTREAM_NOT_STARTED and is ignored elsewhere.
     */
    data class ExtraParams(
        val futurePublicationDate: Long? = null,
    )

    companion object {
        /**
         * Returns null for UNKNOWN and NO_SUBSCRIPTION, which reach the else branch. A null video
         * still yields a screen, with a null background, an empty infoTitle and an empty
         * infoSubtitle.
         */
        fun createFromCause(
            cause: ErrorCause,
            video: RtVideo?,
            context: Context,
            extra: ExtraParams? = null
        ): ErrorViewData? = when (cause) {
            ErrorCause.DEFAULT -> ErrorViewData(
                imageRes = R.drawable.ic_video_not_available_warning,
                backgroundUrl = video?.preview_url,
                title = context.getString(R.string.video_warning_default),
                negativeButtonText = context.getString(R.string.back),
                negativeButtonIcon = R.drawable.ic_return_bold,
                infoTitle = video?.title.orEmpty(),
                infoSubtitle = createInfoSubtitle(video?.author, video?.created, context),
                cause = cause
            )

            // The only layout with both a positive and a negative button, so the age question is
            // answered with yes or no.
            ErrorCause.ADULT_WARNING -> ErrorViewData(
                imageRes = R.drawable.ic_adult_warning_18,
                backgroundUrl = video?.preview_url,
                title = context.getString(R.string.adult_warning),
                subtitle = null,
                positiveButtonText = context.getString(R.string.yes),
                positiveButtonIcon = null,
                negativeButtonText = context.getString(R.string.no),
                negativeButtonIcon = null,
                infoTitle = video?.title.orEmpty(),
                infoSubtitle = createInfoSubtitle(video?.author, video?.created, context),
                cause = cause
            )

            ErrorCause.VIDEO_NOT_AVAILABLE_WARNING -> ErrorViewData(
                imageRes = R.drawable.ic_video_not_available_warning,
                backgroundUrl = video?.preview_url,
                title = context.getString(R.string.video_not_available_warning),
                subtitle = null,
                positiveButtonText = null,
                positiveButtonIcon = null,
                negativeButtonText = context.getString(R.string.back),
                negativeButtonIcon = R.drawable.ic_return_bold,
                infoTitle = video?.title.orEmpty(),
                infoSubtitle = createInfoSubtitle(video?.author, video?.created, context),
                cause = cause
            )

            ErrorCause.VIDEO_IS_AVAILABLE_ON_SITE -> ErrorViewData(
                imageRes = R.drawable.ic_locker,
                backgroundUrl = video?.preview_url,
                title = context.getString(R.string.video_is_available_on_site),
                positiveButtonText = null,
                positiveButtonIcon = null,
                negativeButtonText = context.getString(R.string.back),
                negativeButtonIcon = R.drawable.ic_return_bold,
                infoTitle = video?.title.orEmpty(),
                infoSubtitle = createInfoSubtitle(video?.author, video?.created, context),
                cause = cause
            )

            ErrorCause.VIDEO_IS_AVAILABLE_BY_SUBSCRIPTION -> ErrorViewData(
                imageRes = R.drawable.ic_locker,
                backgroundUrl = video?.preview_url,
                title = context.getString(R.string.video_is_available_by_subscription),
                positiveButtonText = null,
                positiveButtonIcon = null,
                negativeButtonText = context.getString(R.string.back),
                negativeButtonIcon = R.drawable.ic_return_bold,
                infoTitle = video?.title.orEmpty(),
                infoSubtitle = createInfoSubtitle(video?.author, video?.created, context),
                cause = cause
            )

            // Unlike the livestream case below, the message goes into title rather than subtitle.
            // Neither not-started layout has buttons or info lines, and the date is null when
            // extra is omitted.
            ErrorCause.VIDEO_NOT_STARTED -> ErrorViewData(
                imageRes = R.drawable.ic_sandglass,
                backgroundUrl = video?.preview_url,
                title = context.getString(R.string.video_not_started),
                futurePublicationDate = extra?.futurePublicationDate,
                cause = cause
            )

            ErrorCause.LIVESTREAM_NOT_STARTED -> ErrorViewData(
                imageRes = R.drawable.ic_sandglass,
                backgroundUrl = video?.preview_url,
                subtitle = context.getString(R.string.livestream_not_started),
                futurePublicationDate = extra?.futurePublicationDate,
                cause = cause
            )

            else -> null
        }

        /**
         * Joins author and relative time with a spaced bullet only when both are non-blank. So
         * author "News" with no created value gives just "News", and two blank parts give an empty
         * string.
         */
        private fun createInfoSubtitle(
            author: String?,
            created: String?,
            context: Context
        ): String {
            val createdTimeAgo = createdTimeAgo(created, context)
            val authorName = author.orEmpty()
            return buildString {
                append(authorName)
                if (authorName.isNotBlank() && createdTimeAgo.isNotBlank()) {
                    append("  •  ")
                }
                append(createdTimeAgo)
            }
        }

        private fun createdTimeAgo(created: String?, context: Context): String {
            // Yields an empty string when created is null or no millisecond value comes from it,
            // so callers never see null.
            return created?.getDateInMillis()?.let { formatTimestampToAgo(it, context) }.orEmpty()
        }

        fun createFromPlayerControlsError(
            error: PlayerControlsError,
            context: Context
        ): ErrorViewData {
            // The exception is reduced to a cause before any layout is chosen. No ExtraParams is
            // passed, so futurePublicationDate stays null on this path.
            val cause = ErrorCause.createFromException(error.cause)
            // The fallback after ?: runs only for NO_SUBSCRIPTION and UNKNOWN, since the other
            // causes createFromException can return all have layouts. It shows the locker icon
            // with the error's own image, texts and link.
            return createFromCause(cause, error.video, context) ?: ErrorViewData(
                imageRes = R.drawable.ic_locker,
                backgroundUrl = error.imageUrl,
                title = error.titleText,
                subtitle = error.descriptionText,
                negativeButtonText = if (error.cause is NoSubscriptionException) {
                    // A missing subscription keeps the error's own button text, while every other
                    // fallback uses the generic back label.
                    error.buttonText
                } else {
                    context.getString(R.string.back)
                },
                negativeButtonIcon = R.drawable.ic_return_bold,
                infoTitle = error.video?.title.orEmpty(),
                infoSubtitle = createInfoSubtitle(error.video?.author, error.video?.created, context),
                cause = cause,
                url = error.urlText
            )
        }
    }
}
