/*
 * Builds the rows of a references screen, one for each ReferencesActionLink constant, and exposes
 * them through viewState. Each row shows the link's text with a right-hand icon, and its click
 * handler does one of two things: the DEVICE_ID row copies the install UUID to the clipboard and
 * shows a popup, and every other row opens that link's url through the link router. The list is
 * built once, during construction, and nothing in this class writes to the flow afterwards.
 */
package ru.renritec.rutubecore.ui.fragment.references

import androidx.lifecycle.ViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.common.navigation.routers.BackRouter
import ru.renritec.common.navigation.routers.LinkRouter
import ru.renritec.core.ResourcesProvider
import ru.renritec.core.managers.ClipboardManager
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubecore.R
import ru.renritec.uikit.main.R as UikitR
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsComponent
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsItem

class ReferencesViewModel(
    private val deviceIdProvider: IInstallUUIDProvider,
    private val popupNotificationManager: PopupNotificationManager,
    private val clipboardManager: ClipboardManager,
    private val linkRouter: LinkRouter,
    private val backRouter: BackRouter,
    private val resourcesProvider: ResourcesProvider
) : ViewModel() {

    /**
     * Built while the object is constructed, so getOptions runs once here. It is typed as a
     * read-only StateFlow, so callers cannot replace the list.
     */
    val viewState: StateFlow<ImmutableList<SettingsOptionsItem>> = MutableStateFlow(
        getOptions()
    )

    fun onButtonBackClicked() {
        backRouter.back()
    }

    /**
     * Rows follow the declaration order of values(). For example, the DEVICE_ID row gets the copy
     * icon, and every other constant gets the arrow.
     */
    private fun getOptions(): ImmutableList<SettingsOptionsItem> =
        ReferencesActionLink.values().map { link ->
            val leftComponent = SettingsOptionsComponent.Text(resourcesProvider.getString(link.resId))
            val rightComponent = when (link) {
                ReferencesActionLink.DEVICE_ID ->
                    SettingsOptionsComponent.Icon(UikitR.drawable.vh_settings_copy)

                else -> SettingsOptionsComponent.ArrowIcon
            }

            SettingsOptionsItem.ClickableItem(
                components = persistentListOf(leftComponent, rightComponent),
                onClick = {
                    when (link) {
                        ReferencesActionLink.DEVICE_ID -> {
                            // The install UUID is read when the user clicks, not when the list is
                            // built.
                            clipboardManager.setText(
                                label = resourcesProvider.getString(R.string.system_dialog_device_id_label),
                                text = deviceIdProvider.provideInstallUUID()
                            )
                            popupNotificationManager.showNotification(
                                message = resourcesProvider.getString(R.string.references_copy_device_id_snackbar_text)
                            )
                        }

                        else -> {
                            // Non-device rows open their url; the row's label and the url both
                            // come from the same constant.
                            linkRouter.toLink(link.url)
                        }
                    }
                }
            )
        }.toImmutableList()
}
