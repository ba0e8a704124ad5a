/*
 * Turns a play info title that may hold HTML markup into plain text, trimmed before and after
 * parsing.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.videoinfo.utils

import android.text.Html

import ru.renritec.player.playinfoprovider.PlayInfo

/**
 * Any exception while parsing yields null rather than a title.
 */
internal fun PlayInfo.Success.getFormattedTitle(): String? =
    runCatching {
        Html.fromHtml(
            title?.trim(),
            Html.FROM_HTML_MODE_LEGACY,
            null,
            null
        )
    }.getOrNull()?.toString()?.trim()
