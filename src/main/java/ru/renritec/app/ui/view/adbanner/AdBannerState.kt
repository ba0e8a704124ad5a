/*
 * Immutable UI state for an ad banner, with text length limits and an empty NONE value.
 */
package ru.renritec.app.ui.view.adbanner

import androidx.compose.runtime.Stable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import ru.renritec.communicationpopup.base.domain.models.Action

@Stable
data class AdBannerState(
    val title: String,
    val subtitle: String,
    val legalText: String,
    val ageText: Int?,
    val closeIcon: Boolean,
    val url: String,
    val actions: ImmutableList<Action>,
) {
    companion object {
        /**
         * Only the two action limits are applied by toAdBannerState; these title, subtitle and
         * legal limits are not read there.
         */
        const val TITLE_MAX_LENGTH = 40
        const val SUBTITLE_MAX_LENGTH = 100
        const val LEGAL_MAX_LENGTH = 120
        const val FIRST_ACTION_MAX_LENGTH = 25
        const val ACTIONS_MAX_LENGTH = 15
        /**
         * Empty texts and actions with no close icon, but ageText is 0 rather than null.
         */
        val NONE = AdBannerState(
            title = "",
            subtitle = "",
            legalText = "",
            ageText = 0,
            closeIcon = false,
            url = "",
            actions = persistentListOf()
        )
    }
}
