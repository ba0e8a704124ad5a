package ru.renritec.player.tv.tempui.timebar.progress

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The ID (GID) sign-in overlay for a subscription; the sign-in screen itself is not in the tree,
 * so the fragment carries the arguments the Router hands it.
 */
fun createGidAuthFragment(
    sourceTitle: String,
    sourceAnalyticsName: String?,
    isContinuous: Boolean,
): Fragment = Fragment().apply {
    arguments = bundleOf(
        "arg_source_title" to sourceTitle,
        "arg_source_analytics_name" to sourceAnalyticsName,
        "arg_is_continuous" to isContinuous,
    )
}
