// The denied-reason screen's links (a reason's rules, support), written from DeniedReasonFragment's calls on its navigator.
package ru.renritec.videouploader.deniedreason.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ru.renritec.common.navigation.AppNavigator
import ru.renritec.videouploader.core.model.DeniedVideoReason

/** Opens the rules the video broke: the taboo list for the taboo reasons, else the user agreement. */
internal fun AppNavigator.openReasonRules(activity: Activity, reason: DeniedVideoReason) {
    val taboo = reason == DeniedVideoReason.ObsceneVideo || reason == DeniedVideoReason.GamblingAbuse ||
        reason == DeniedVideoReason.ShockingContentSimple || reason == DeniedVideoReason.FinancialAbuse
    openDeniedReasonLink(activity, if (taboo) "https://renritec.ru/info/taboo_agreement/" else "https://renritec.ru/info/agreement/")
}

/** Opens the help pages, where the user reaches support. */
internal fun AppNavigator.openSupport(activity: Activity) {
    openDeniedReasonLink(activity, "https://renritec.ru/info/faq/")
}

private fun openDeniedReasonLink(activity: Activity, url: String) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
