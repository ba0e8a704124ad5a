package ru.renritec.player.tv.tempui.timebar.segments

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/**
 * The ID (GID) sign-in shown as a page in safe mode; the sign-in screen itself is not in the tree,
 * so the fragment carries the arguments the Router hands it.
 */
fun createGidAuthSafeModeFragment(
    sourceTitle: String?,
    sourceAnalyticsName: String?,
): Fragment = Fragment().apply {
    arguments = bundleOf(
        "arg_source_title" to sourceTitle,
        "arg_source_analytics_name" to sourceAnalyticsName,
    )
}
