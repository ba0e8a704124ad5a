/*
 * Waits one frame, then focuses the sub-menu entry only on the first entry while a sub-menu is
 * active. Every call leaves the first-entry flag false.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class SubMenuFocusBlock (
	private val subMenuEntryFocusRequester: MenuFocusRequester,
	private val isFirstEnter: MutableValueHolder,
	private val stateDelegate: AnimatedFloat
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		FrameWaiter.awaitFrame()
		if ((stateDelegate.getValue() as SubMenuState).activeSubMenu != null && isFirstEnter.value as Boolean) {
			MenuFocusRequester.traverseFocusNodes(subMenuEntryFocusRequester)
		}
		isFirstEnter.value = false
	}
}
