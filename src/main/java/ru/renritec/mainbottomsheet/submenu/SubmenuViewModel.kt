package ru.renritec.mainbottomsheet.submenu

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.mainbottomsheet.manager.SubmenuManager

/**
 * Part W: the bottom-sheet menu's state, written from `SubmenuScreen` and `SubmenuHeader`: the page shown
 * ([viewState]) over a stack of nested pages. A row's pick goes to [SubmenuManager] and closes the menu;
 * a toggle keeps it open.
 */
class SubmenuViewModel(private val submenuManager: SubmenuManager) : ViewModel() {

    private val pages = ArrayDeque<Submenu>()
    private val state = MutableStateFlow(Submenu(title = ""))

    val viewState: StateFlow<Submenu> = state.asStateFlow()

    fun setSubmenu(submenu: Submenu) {
        pages.clear()
        push(submenu)
    }

    /** Opens a nested page. */
    fun onClick(submenu: Submenu) = push(submenu)

    fun onClick(item: SubmenuItem) {
        if (item is SubmenuItem.Menu) {
            push(item.submenu)
            return
        }
        submenuManager.dispatchResult(item.value ?: item)
        val keepsOpen = item is SubmenuItem.Switch ||
            (item is SubmenuNavigationable && item.navigationType == SubmenuNavigationable.NavigationType.None) ||
            !state.value.closeOnClick
        if (!keepsOpen) submenuManager.hideSubmenu()
    }

    fun popBackStack() {
        if (pages.size > 1) {
            pages.removeLast()
            show()
        }
    }

    /** Back leaves a nested page, else closes the menu. */
    fun onBackPressed() {
        if (pages.size > 1) popBackStack() else submenuManager.hideSubmenu()
    }

    fun onDismiss() {
        pages.clear()
    }

    private fun push(submenu: Submenu) {
        pages.addLast(submenu)
        show()
    }

    private fun show() {
        state.value = pages.last().copy(backEnabled = pages.size > 1)
    }
}
