/*
 * Draws the view model's current submenu as a vertical TV list, picks a composable for each row
 * kind it supports, and sends clicks and back presses to the view model. The view state is
 * collected with lifecycle awareness, and every read goes through currentSubmenu so that lambdas
 * see the latest value. A map keyed by submenu key remembers which row opened a child submenu.
 * When that child is left, focus returns to that row; otherwise it goes to the selected row, or
 * else to the first row.
 */
package ru.renritec.tvsubmenu.submenu

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import ru.renritec.mainbottomsheet.submenu.Submenu
import ru.renritec.mainbottomsheet.submenu.SubmenuItem
import ru.renritec.mainbottomsheet.submenu.SubmenuViewModel
import ru.renritec.tvsubmenu.submenu.payment.PaymentSubmenuContent
import ru.renritec.tvsubmenu.submenu.tvsubmenuitems.Menu
import ru.renritec.tvsubmenu.submenu.tvsubmenuitems.Selectable
import ru.renritec.tvsubmenu.submenu.tvsubmenuitems.SimpleClickableText
import ru.renritec.tvsubmenu.submenu.tvsubmenuitems.SwitchableIcon
import ru.renritec.uikit.tv.theme.TvRenritecTheme
import ru.renritec.uikit.utils.collectAsStateWithLifecycle

@Composable
fun SubmenuScreen(viewModel: SubmenuViewModel) {

    val state = viewModel.viewState.collectAsStateWithLifecycle()

    val submenuItems = currentSubmenu(state).items

    // There is one requester per item, indexed like the items, and the list is rebuilt whenever
    // the item list changes.
    val focusRequesters = remember(submenuItems) { List(size = currentSubmenu(state).items.size) { FocusRequester() } }

    // Maps a parent submenu key, which may be null, to the index of the Menu row that opened a
    // back-enabled child. Example: on submenu "a", clicking row 2 stores a→2. Back from the child
    // removes the child's own entry and pops, and the effect below then finds a→2 and focuses row
    // 2.
    val submenuBackStack = remember { mutableMapOf<String?, Int>() }
    val listState = rememberLazyListState()

    // Restarts only when the submenu key changes, so item updates inside the same submenu keep the
    // current focus.
    LaunchedEffect(currentSubmenu(state).key) {

        // Focus the item remembered for this submenu, otherwise the selected one
        val activeItemIndex =
            when {
                submenuBackStack.containsKey(currentSubmenu(state).key) -> {
                    submenuBackStack.getValue(currentSubmenu(state).key)
                }
                else -> {
                    currentSubmenu(state).items.indexOfFirst { (it as? SubmenuItem.Selectable)?.selected == true }
                }
            }

        // -1 means there is no remembered index and no selected Selectable row. firstOrNull keeps
        // an empty submenu from failing.
        if (activeItemIndex == -1) {
            focusRequesters.firstOrNull()?.requestFocus()
        } else {
            // Scrolling first brings a possibly off-screen row into the lazy list's composition,
            // so its requester is attached before focus is requested.
            listState.scrollToItem(activeItemIndex)
            focusRequesters[activeItemIndex].requestFocus()
        }
    }

    TvRenritecTheme {
        // A submenu holding only a bank card is pinned to the top, and everything else is centred.
        val alignment = if (currentSubmenu(state).items.size == 1 && currentSubmenu(state).items.firstOrNull() is SubmenuItem.BankCardData) Alignment.TopCenter else Alignment.Center
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = alignment,
        ) {

            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .onKeyEvent { keyEvent ->
                        if (keyEvent.type == KeyEventType.KeyDown && (keyEvent.key == Key.Back || keyEvent.key == Key.DirectionLeft)) {
                            // Both Back and DPAD left act on key-down. Back-enabled submenus pop
                            // to their parent and drop their own remembered index, and the rest
                            // hand the press to onBackPressed.
                            if (currentSubmenu(state).backEnabled) {
                                submenuBackStack.remove(currentSubmenu(state).key)
                                viewModel.popBackStack()
                            } else {
                                viewModel.onBackPressed()
                            }
                            // Consuming the event stops it from reaching outer handlers. Key-up
                            // events and other keys return false and pass through.
                            true
                        } else {
                            false
                        }
                    }
                    .animateContentSize(),
                state = listState,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                itemsIndexed(currentSubmenu(state).items) { index, item ->

                    when (item) {
                        is SubmenuItem.Menu -> {
                            val focusRequester =  focusRequesters[index]
                            Menu(item, focusRequester) {
                                viewModel.onSubmenuClick(it, item)

                                // Only items with a child submenu can be returned to, so a plain
                                // menu item records nothing.
                                val submenu = item.submenu ?: return@Menu
                                if (submenu.backEnabled) {
                                    // Stored under the key of the submenu shown when the click
                                    // happens, because that is the key the LaunchedEffect looks up
                                    // after popBackStack.
                                    submenuBackStack[currentSubmenu(state).key] = index
                                }
                            }
                        }
                        is SubmenuItem.Selectable -> {
                            val focusRequester =  focusRequesters[index]
                            Selectable(item, focusRequester) {
                                viewModel.onClick(it)
                            }
                        }

                        is SubmenuItem.SwitchableIcon -> {
                            val focusRequester =  focusRequesters[index]
                            SwitchableIcon(item, focusRequester) {
                                viewModel.onClick(it)
                            }
                        }

                        is SubmenuItem.SimpleClickableText -> {
                            val focusRequester =  focusRequesters[index]
                            SimpleClickableText(item, focusRequester) {
                                viewModel.onClick(it)
                            }
                        }

                        is SubmenuItem.BankCardData -> {
                            val focusRequester =  focusRequesters[index]
                            PaymentSubmenuContent(
                                bankLogoUrl = item.bankLogoUrl,
                                backgroundColor = item.backgroundColor,
                                cardTypeLogoUrl = item.cardTypeLogoUrl,
                                cardLastNumbers = item.cardLastNumbers,
                                showCardWarning = item.isMainCard,
                                focusRequester = focusRequester,
                            ) {
                                viewModel.onClick(item)
                            }
                        }
                        // The shared SubmenuItem also holds the mobile menu's row kinds, which the
                        // TV menu does not draw.
                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Reads state.value at call time rather than capturing it, so the key handler and click lambdas
 * act on the submenu shown when they run.
 */
private fun currentSubmenu(state: State<Submenu>) = state.value
