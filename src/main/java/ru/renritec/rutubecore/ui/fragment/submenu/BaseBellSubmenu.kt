// The bell (notification type) submenu base; written from its callers BellSubmenu and the bell buttons that open it.
package ru.renritec.rutubecore.ui.fragment.submenu

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.rutubecore.R

/**
 * Opens on construction, like the other submenus, with one row per notification type (all,
 * markers only, none). The picked type goes to [handleResult]; the menu then closes.
 */
abstract class BaseBellSubmenu : DismissibleSubmenu, KoinComponent {

    private val submenuManager: SubmenuManager = get()

    private val resourcesProvider: ResourcesProvider = get()

    /** Results are handled on the main thread, as the subclasses update views. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    init {
        val items = listOf(
            SubmenuItem.Selectable(resourcesProvider.getString(R.string.bell_notifications_all), value = SubscriptionType.ALL),
            SubmenuItem.Selectable(resourcesProvider.getString(R.string.bell_notifications_markers), value = SubscriptionType.MARKERS),
            SubmenuItem.Selectable(resourcesProvider.getString(R.string.bell_notifications_none), value = SubscriptionType.NONE),
        )
        submenuManager.observeSelection({ result ->
            (result as? SubscriptionType)?.let { handleResult(it) }
        }, scope)
        submenuManager.showSubmenu(Submenu(title = resourcesProvider.getString(R.string.bell_notifications_all), items = items))
    }

    /** Called with the notification type the user picked. */
    abstract fun handleResult(result: SubscriptionType)

    override fun dismiss() {
        submenuManager.hideSubmenu()
        scope.cancel()
    }
}
