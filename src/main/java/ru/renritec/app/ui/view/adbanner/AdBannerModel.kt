/*
 * Converts a communication element into banner UI state. Null texts become empty strings, the
 * picture URL is chosen by screen type, and only internal-link and cancel actions are kept, with
 * their titles shortened.
 */
package ru.renritec.app.ui.view.adbanner

import kotlinx.collections.immutable.toImmutableList
import ru.renritec.communicationpopup.base.domain.models.Element
import unnamed.AccessibilityRole
import unnamed.ScreenType3

// Prefers the Android TV picture and falls back to the TV one.
private fun Element.resolveBannerUrl(): String {
    pictures.find { it.type == ScreenType3.ANDROID_TV }?.url?.let {
        return it
    }
    pictures.find { it.type == ScreenType3.TV }?.url?.let {
        return it
    }
    // Neither picture type present gives an empty URL.
    return ""
}

fun Element.toAdBannerState(): AdBannerState {
    val title = this.title ?: ""

    val subtitle = this.subtitle ?: ""

    val legalText = this.disclaimer ?: ""
    val ageText = ageRestriction
    val closeIcon = this.crossButton
    val bannerUrl = resolveBannerUrl()
    val actions = this.actions
        .filter {
            // Other action types are dropped before indexing, so index 0 is the first kept action.
            it.type == AccessibilityRole.InternalLink || it.type == AccessibilityRole.CancelButton
        }
        .mapIndexed { index, action ->
            val maxLength = if (index == 0) AdBannerState.FIRST_ACTION_MAX_LENGTH else AdBannerState.ACTIONS_MAX_LENGTH
            // A 30-character first title is cut to 25 and later titles to 15; a null title stays
            // null.
            action.copy(title = action.title?.take(maxLength))
        }
        .toImmutableList()

    return AdBannerState(
        title = title,
        subtitle = subtitle,
        legalText = legalText,
        ageText = ageText,
        closeIcon = closeIcon,
        url = bannerUrl,
        actions = actions,
    )
}
