package ru.renritec.mainbottomsheet.submenu

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.mainbottomsheet.manager.DismissSubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.core.utils.coroutines.events.SharedEventSender
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import unnamed.SubmenuAnalyticsEvent
import unnamed.SubmenuState

/**
 * Part W: the bottom-sheet menu's state, written from `SubmenuScreen` and `SubmenuHeader`: the page shown
 * ([viewState]) over a stack of nested pages ([state], which the TV submenu dialog also sets). A row's pick
 * goes to [SubmenuManager] and closes the menu (also through [eventsHolder], which the TV dialog collects);
 * a toggle keeps it open. The player's events holder (MainModule) is the [playerState] the TV dialog marks
 * while it is shown.
 */
class SubmenuViewModel(
    private val submenuManager: SubmenuManager,
    private val screenResultDispatcher: ScreenResultDispatcher? = null,
    renritecPlayerEventsHolder: RenritecPlayerEventsHolder = RenritecPlayerEventsHolder(),
) : ViewModel() {

    /** The empty page shown before a submenu is set and again after the menu closes. */
    val rootSubmenu = Submenu(title = "")

    val state = MutableStateFlow(SubmenuState(rootSubmenu))

    val viewState: StateFlow<Submenu> = SubmenuPageFlow(state)

    val playerState: RenritecPlayerEventsHolder = renritecPlayerEventsHolder

    val eventsHolder = SubmenuEventsHolder()

    val analytics = SharedEventSender<SubmenuAnalyticsEvent>()

    /** The key of the page shown: where the menu was closed. */
    val source: String?
        get() = state.value.submenu.key

    fun setSubmenu(submenu: Submenu) {
        state.value = SubmenuState(submenu.copy(backEnabled = false))
    }

    /** Opens a nested page. */
    fun onClick(submenu: Submenu) = push(submenu)

    /** Opens the nested page of the TV menu's [item] row. */
    @Suppress("UNUSED_PARAMETER")
    fun onSubmenuClick(submenu: Submenu, item: SubmenuItem.Menu) = push(submenu)

    fun onClick(item: SubmenuItem) {
        if (item is SubmenuItem.Menu) {
            push(item.submenu)
            return
        }
        submenuManager.dispatchResult(item.value ?: item)
        // a pick that is a screen result (a comment's menu item) also goes to the screens' result dispatcher
        (item.value as? ScreenResultDispatcher.Result)?.let { screenResultDispatcher?.dispatchResult(it) }
        val keepsOpen = item is SubmenuItem.Switch ||
            (item is SubmenuNavigationable && item.navigationType == SubmenuNavigationable.NavigationType.None) ||
            !state.value.submenu.closeOnClick
        if (!keepsOpen) hide()
    }

    fun popBackStack() {
        val current = state.value
        if (current.backStack.isNotEmpty()) {
            state.value = SubmenuState(current.backStack.last(), current.backStack.dropLast(1))
        }
    }

    /** Back leaves a nested page, else closes the menu. */
    fun onBackPressed() {
        if (state.value.backStack.isNotEmpty()) popBackStack() else hide()
    }

    fun onDismiss() {
        state.value = SubmenuState(rootSubmenu)
    }

    private fun push(submenu: Submenu) {
        val current = state.value
        state.value = SubmenuState(submenu.copy(backEnabled = true), current.backStack + current.submenu)
    }

    private fun hide() {
        submenuManager.hideSubmenu()
        eventsHolder.events.trySend(DismissSubmenuEvent)
    }
}

/** The menu's close requests, for the dialog that shows the menu. */
class SubmenuEventsHolder {
    val events = Channel<SubmenuEvent>(Channel.UNLIMITED)
}

/** The page of a [SubmenuState] flow, read at once (as [StateFlow.value]) by the menu's screens. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
private class SubmenuPageFlow(private val source: StateFlow<SubmenuState>) : StateFlow<Submenu> {
    override val value: Submenu
        get() = source.value.submenu

    override val replayCache: List<Submenu>
        get() = listOf(value)

    override suspend fun collect(collector: FlowCollector<Submenu>): Nothing {
        source.map { it.submenu }.distinctUntilChanged().collect(collector)
        awaitCancellation()
    }
}
