package ru.renritec.mainbottomsheet.submenu

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.mainbottomsheet.manager.DismissSubmenuEvent
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import unnamed.CloseSubmenuBlock
import unnamed.SubmenuState

/** The TV submenu dialog's path: the submenu it sets is shown, a pick asks the dialog to close, its close block returns the root page. */
@RunWith(RobolectricTestRunner::class)
class SubmenuViewModelCloseTest {

    @Test
    fun pickClosesDialogAndCloseReturnsRootPage() = runBlocking {
        val viewModel = SubmenuViewModel(SubmenuManager(CoroutineScope(Dispatchers.Main.immediate)))
        viewModel.state.value = SubmenuState(Submenu("Speed", items = listOf(SubmenuItem.Selectable("2x", value = 2.0f))))
        assertEquals("Speed", viewModel.viewState.value.title)

        viewModel.onClick(viewModel.viewState.value.items.first())
        assertEquals(DismissSubmenuEvent, viewModel.eventsHolder.events.tryReceive().getOrNull())

        CloseSubmenuBlock(viewModel, null).invoke(this)
        assertEquals(viewModel.rootSubmenu, viewModel.viewState.value)
    }
}
