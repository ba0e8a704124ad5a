package unnamed

import android.view.View
import androidx.appcompat.widget.PopupMenu
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.rutubecore.R

/**
 * The subscribe button's bell choice: opens a popup at the anchor with one row per notification
 * level and hands the chosen SubscriptionType to onSelected.
 */
class SubscriptionBellPopup(anchor: View, private val onSelected: OneArgFunction) {

    init {
        val popup = PopupMenu(anchor.context, anchor)
        val types = listOf(SubscriptionType.ALL, SubscriptionType.MARKERS, SubscriptionType.NONE)
        val titles = listOf(
            R.string.bell_notifications_all,
            R.string.bell_notifications_markers,
            R.string.bell_notifications_none
        )
        types.forEachIndexed { index, type ->
            popup.menu.add(0, type.ordinal, index, anchor.context.getString(titles[index]))
        }
        popup.setOnMenuItemClickListener { item ->
            onSelected.invoke(SubscriptionType.entries[item.itemId])
            true
        }
        popup.show()
    }
}
