@file:JvmName("ExtensionsKt")

package ru.renritec.feedbackform.tv.presentation.extentions

import android.content.Context
import ru.renritec.feedbackform.common.domain.pagetypes.PageType
import ru.renritec.feedbackform.tv.R
import ru.renritec.feedbackform.tv.domain.ContentType

/**
 * Extension function for ContentType enum to generate site URL.
 * @param contentId The ID of the content
 * @return Full URL for the content on renritec.ru
 */
fun ContentType.getSiteUrl(contentId: String): String {
    return when (this) {
        // Broadcasts share the video path, so both map to the same URL.
        ContentType.VIDEO,
        ContentType.BROADCAST -> "https://renritec.ru/video/$contentId/"

        ContentType.CHANNEL -> "https://renritec.ru/channel/$contentId/"
        ContentType.PERSON -> "https://renritec.ru/person/$contentId/"
        // Playlists use the plst path segment rather than the enum value.
        ContentType.PLAYLIST -> "https://renritec.ru/plst/$contentId/"
    }
}

/**
 * Picks the hint for the name field from the page type.
 */
fun PageType.getDisplayText(context: Context): String {
    return when (this) {
        PageType.INDIVIDUAL -> context.getString(R.string.hint_name_field)

        PageType.LEGAL -> context.getString(R.string.hint_organisation_field)
    }
}
