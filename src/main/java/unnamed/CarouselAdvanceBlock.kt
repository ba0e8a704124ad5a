/*
 * Moves the controller's carousel to its next item when run as a coroutine block.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CarouselAdvanceBlock (private val controller: CarouselController) {
	suspend operator fun invoke(it: CoroutineScope) {
		controller.carousel.moveToNext()
	}
}
