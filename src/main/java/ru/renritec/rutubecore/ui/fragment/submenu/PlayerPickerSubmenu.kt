/*
 * Builds the player settings bottom sheet as soon as an instance is created, with quality,
 * optional speed, subtitle and complaint entries, each carrying a serializable result. The sheet
 * goes to the submenu manager, and the results it emits are collected on the main dispatcher and
 * routed to the presenter by option type. Creating the object does all the work, since it exposes
 * no other members. The presenter hears that the popup was shown only after the listener is
 * registered.
 */
package ru.renritec.rutubecore.ui.fragment.submenu

import androidx.annotation.StringRes
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.multiplatform.shared.video.utils.getRoundedQuality
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.fragment.player.PlayerAppPresenter
import ru.renritec.tv.feature.legacyplayer.model.RtQualitiesInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSpeedInfo
import ru.renritec.tv.feature.legacyplayer.model.RtSubsInfo
import ru.renritec.tv.feature.legacyplayer.model.RtVideoQuality
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSpeed
import ru.renritec.tv.feature.legacyplayer.model.RtVideoSub

class PlayerPickerSubmenu(
    subsInfo: RtSubsInfo,
    speedInfo: RtSpeedInfo,
    qualitiesInfo: RtQualitiesInfo,
    submenuManager: SubmenuManager,
    private val appPresenter: PlayerAppPresenter,
    private val resourcesProvider: ru.renritec.core.ResourcesProvider,
) {

    /**
     * Payload attached to each item and read back in the result listener: ChangeOption wraps the
     * chosen quality, speed or subtitle, and Complain marks the report action.
     */
    private sealed class PlayerPickerResult : java.io.Serializable {
        class ChangeOption(
            val option: Serializable,
        ) : PlayerPickerResult()

        object Complain : PlayerPickerResult()
    }

    private val mainScope = CoroutineScope(Dispatchers.Main)

    init {
        // The speed entry is left out when the player controller reports no speed selection;
        // listOfNotNull below drops that null, as it also does when getSpeedItem finds no speeds.
        val isSpeedSelectionAvailable = appPresenter.playerController.isSpeedSelectionAvailable()

        val qualities = getQualityItem(qualitiesInfo)
        val speed = if (isSpeedSelectionAvailable) getSpeedItem(speedInfo) else null
        val subs = getSubsItem(subsInfo)
        val complain = getComplainItem()

        val submenu = Submenu(
            title = getString(R.string.submenu_settings),
            isMenu = false,
            items = listOfNotNull(
                qualities,
                speed,
                subs,
                complain,
            ),
        )

        submenuManager.showSubmenu(submenu)

        // Results that are not a PlayerPickerResult cast to null and fall to the else branch, and
        // a ChangeOption wrapping any other type matches no branch and is ignored. All three
        // option handlers pass fromMenu = true.
        submenuManager.observeResults(
            scope = mainScope,
            clearSubmenuOnObserve = true,
        ) { result ->
            when (val pickerResult = result as? PlayerPickerResult) {
                is PlayerPickerResult.ChangeOption -> when (val option = pickerResult.option) {
                    is RtVideoQuality -> appPresenter.onQualitySelected(quality = option, fromMenu = true)
                    is RtVideoSpeed -> appPresenter.onSpeedSelected(speed = option, fromMenu = true)
                    is RtVideoSub -> appPresenter.onSubSelected(sub = option, fromMenu = true)
                }

                is PlayerPickerResult.Complain -> appPresenter.onComplain()

                else -> Unit
            }
        }
        // Called after the submenu is shown and the result listener is in place.
        appPresenter.settingsPopupShowed()
    }

    private fun getQualityItem(qualitiesInfo: RtQualitiesInfo): SubmenuItem {
        val items = mutableListOf<SubmenuItem.Selectable>()

        // Two stable sorts: the second puts auto entries first and keeps the height-descending
        // order of the first within each group. distinctBy then keeps the first entry per height,
        // so an auto entry beats a plain one of equal height. Example: 720 plain, 1080, 720 auto
        // sorts to 720 auto, 1080, 720 plain, then reduces to 720 auto, 1080.
        val availableQualities = qualitiesInfo.availableQualities
            .sortedByDescending { it.heightPixel }
            .sortedByDescending { it.auto }
            .distinctBy { it.heightPixel }
        // The presenter's index may point at an entry dropped by distinctBy or missing altogether;
        // the auto entry is then marked, and if there is none no row is selected.
        var selectedQuality = availableQualities.firstOrNull { it.index == qualitiesInfo.selectedIndex }
        if (selectedQuality == null) {
            selectedQuality = availableQualities.firstOrNull { it.auto }
        }

        availableQualities.forEach { quality ->
            items += SubmenuItem.Selectable(
                title = if (quality.auto) getString(ru.renritec.core.R.string.auto) else quality.heightPixel.getRoundedQuality(true),
                subtext = if (quality.auto) getString(R.string.submenu_video_quality_auto_subtext) else "",
                selected = selectedQuality != null && quality.index == selectedQuality.index,
                result = PlayerPickerResult.ChangeOption(quality)
            )
        }

        // With no selected quality the header still shows the auto label.
        return SubmenuItem.Menu(
            iconResId = R.drawable.ic_submenu_video_quality,
            title = getString(R.string.submenu_video_quality),
            subtext = if (selectedQuality == null || selectedQuality.auto) {
                getString(ru.renritec.core.R.string.auto)
            } else {
                selectedQuality.heightPixel.getRoundedQuality(true)
            },
            submenu = Submenu(
                title = getString(R.string.submenu_video_quality),
                isMenu = true,
                items = items.toMutableList(),
            )
        )
    }

    private fun getSpeedItem(speedInfo: RtSpeedInfo): SubmenuItem? {
        // An empty speed list produces no speed entry at all.
        if (speedInfo.availableSpeeds.isEmpty()) return null
        var selectedIndex = speedInfo.selectedIndex

        var items = speedInfo.availableSpeeds.map { speed ->
            SubmenuItem.Selectable(
                title = if (speed.normal) {
                    getString(R.string.normal_speed)
                } else {
                    resourcesProvider.getString(R.string.speed_x, speed.coefficient.toString())
                },
                selected = speed.index == selectedIndex,
                result = PlayerPickerResult.ChangeOption(speed)
            )
        }.toMutableList()

        // An unknown selected index falls back to the first available speed
        if (items.size > 0 && speedInfo.availableSpeeds.none { it.index == selectedIndex }) {
            // Every row is deselected and the first is marked, so exactly one row shows as
            // current.
            selectedIndex = speedInfo.availableSpeeds[0].index
            items = items
                .map { item -> item.copy(selected = false) }
                .toMutableList()
                .also { it[0] = it[0].copy(selected = true) }
        }

        // The normal-speed fallback applies only when the index lookup misses; the header shows
        // the normal-speed label when nothing matches or the match is the normal speed.
        val selectedSpeed = speedInfo.availableSpeeds.firstOrNull { it.index == selectedIndex }
            ?: speedInfo.availableSpeeds.firstOrNull { it.normal }

        return SubmenuItem.Menu(
            iconResId = R.drawable.ic_submenu_playing_speed,
            title = getString(R.string.submenu_video_speed),
            subtext = if (selectedSpeed == null || selectedSpeed.normal) {
                getString(R.string.normal_speed)
            } else {
                resourcesProvider.getString(R.string.speed_x, selectedSpeed.coefficient.toString())
            },
            submenu = Submenu(
                title = getString(R.string.submenu_video_speed),
                isMenu = true,
                items = items,
            )
        )
    }

    private fun getSubsItem(subsInfo: RtSubsInfo): SubmenuItem {
        // Selected language first, then English, otherwise nothing is selected
        val selectedSubIndex = subsInfo.availableSubs.firstOrNull { it.langTitle == subsInfo.selectedLanguage }?.index
            ?: subsInfo.availableSubs.firstOrNull { it.langTitle == "Английский" }?.index
            ?: -1
        val showAiTranslationText = subsInfo.availableSubs.any { it.isAutogenerated == true }
        // A list is offered only with two or more subtitles; with zero or one the header shows the
        // unavailable text and opens no submenu. When the chosen index matched nothing, for
        // example -1, the header falls back to the first subtitle's language while no row is
        // marked.
        val (subsSubmenu, selectedSubTitle) = if (subsInfo.availableSubs.size > 1) {
            val selectedSub = subsInfo.availableSubs.firstOrNull { it.index == selectedSubIndex }
            val langTitle = selectedSub?.langTitle ?: subsInfo.availableSubs[0].langTitle
            Submenu(
                title = getString(R.string.submenu_subs),
                isMenu = true,
                items = subsInfo.availableSubs.map { sub ->
                    SubmenuItem.Selectable(
                        title = sub.langTitle,
                        selected = sub.index == selectedSubIndex,
                        result = PlayerPickerResult.ChangeOption(sub)
                    )
                },
                titleSubtext = showAiTranslationText.takeIf { it }?.let { getString(R.string.submenu_subs_ai_text) }
            ) to langTitle
        } else {
            null to getString(R.string.subs_unavailable)
        }
        return SubmenuItem.Menu(
            R.drawable.ic_submenu_subtitles,
            getString(R.string.submenu_subs),
            selectedSubTitle,
            submenu = subsSubmenu,
        )
    }

    /**
     * Action entry with no nested submenu; choosing it delivers Complain to the listener, which
     * calls onComplain.
     */
    private fun getComplainItem(): SubmenuItem.Action = SubmenuItem.Action(
        iconResId = R.drawable.ic_submenu_complain,
        title = resourcesProvider.getString(R.string.report_this_video),
        result = PlayerPickerResult.Complain
    )

    /**
     * Shorthand for resource lookups that take no format arguments.
     */
    private fun getString(@StringRes resInt: Int): String = resourcesProvider.getString(resInt)
}
