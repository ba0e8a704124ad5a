package ru.renritec.app.ui.fragment.main

import java.util.Stack

/**
 * This is the history of opened tabs. It starts at tab 0 and never drops below one entry, so peek
 * never sees an empty stack.
 */
class TabsManager {
    private val tabStack: Stack<Int> = Stack()

    val currentTab: Int?
        get() = tabStack.peek()

    /** The history itself, for the nav controller that records each opened tab on it. */
    val stack: Stack<Int>
        get() = tabStack

    /** The names of the loaded tabs, in tab order. */
    var tabsName: List<String> = emptyList()
        private set

    init {
        tabStack.add(0)
    }

    /**
     * Only a repeat of the current top is skipped. Opening 2, 3, 2 gives [0, 2, 3, 2].
     */
    fun onTabOpened(position: Int) {
        val last = tabStack.peek()
        if (last == null || last != position) {
            tabStack.push(position)
        }
    }

    fun setTabsName(names: List<String>) {
        tabsName = names
    }

    /**
     * Returns the tab to go back to, or null at the root with the stack unchanged. From [0, 2, 3]
     * it pops 3 and returns 2.
     */
    fun popTab(): Int? {
        if (tabStack.size <= 1) {
            return null
        }

        tabStack.pop()

        return tabStack.peek()
    }

}
