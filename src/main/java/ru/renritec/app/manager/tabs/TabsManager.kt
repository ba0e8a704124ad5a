/*
 * Keeps a history of opened tab positions so back navigation can return to the previous tab. The
 * history starts with tab 0.
 */
package ru.renritec.app.manager.tabs

import ru.renritec.app.manager.prefs.Prefs
import java.util.Stack

class TabsManager(private val prefs: Prefs) {

  private val tabStack: Stack<Int> = Stack<Int>().also {
    it.add(0)
  }

  fun popTab(): Int? {
    // The bottom entry is never popped, so the stack is never empty and peek cannot fail. For
    // example, [0, 2, 1] pops 1 and returns 2.
    return if (tabStack.size <= 1) {
      null
    } else {
      tabStack.pop()
      tabStack.peek()
    }
  }

  val currentTab: Int?
    get() = tabStack.peek()

  fun onTabOpened(position: Int) {
    // Only an immediate repeat is skipped, so [0, 2] then 0 gives [0, 2, 0].
    if (tabStack.peek() != position) {
      tabStack.push(position)
    }
  }

}
