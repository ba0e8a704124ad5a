/*
 * Moves focus to the CardStorage that matches the clicked button. The six button types map in
 * order to the first through sixth storages.
 */
package unnamed

internal class ButtonClickDispatcher(
    private val selectedButton: BannerClickHandler,
    private val first: CardStorage,
    private val second: CardStorage,
    private val third: CardStorage,
    private val fourth: CardStorage,
    private val fifth: CardStorage,
    private val sixth: CardStorage
) {
    suspend operator fun invoke() {
        // A handler that is none of the six button types falls through and leaves focus unchanged.
        when (selectedButton) {
            is FirstButton -> {
                this@ButtonClickDispatcher.first.requestFocus()
            }

            is SecondButton -> {
                this@ButtonClickDispatcher.second.requestFocus()
            }

            is ThirdButton -> {
                this@ButtonClickDispatcher.third.requestFocus()
            }

            is FourthButton -> {
                this@ButtonClickDispatcher.fourth.requestFocus()
            }

            is FifthButton -> {
                this@ButtonClickDispatcher.fifth.requestFocus()
            }

            is SixthButton -> {
                this@ButtonClickDispatcher.sixth.requestFocus()
            }
        }
    }
}
