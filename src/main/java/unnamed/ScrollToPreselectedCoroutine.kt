/*
 * When the current submenu has items, jumps the list to the preselected index with zero offset and
 * moves focus to the container. Afterwards it removes the submenu's key from the back-stack map,
 * whether or not the submenu was empty.
 */
package unnamed

import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.State
import ru.renritec.mainbottomsheet.submenu.Submenu
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.foundation.lazy.LazyListState as KeyState

suspend fun scrollToPreselectedCoroutine(
    listState: KeyState,
    preselectedItem: Int,
    containerFocusRequester: FocusRequester,
    submenuBackStack: MutableMap<String, Int>,
    viewStateDelegate: State<Submenu>
) {
    if (viewStateDelegate.value.items.isNotEmpty()) {
        listState.scrollToItem(preselectedItem, 0)
        containerFocusRequester.requestFocus()
    }
    submenuBackStack.remove(viewStateDelegate.value.key)
}
