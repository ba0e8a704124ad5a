package ru.renritec.player.main.ui.shorts.viewmodels

import kotlinx.coroutines.flow.StateFlow
import ru.renritec.player.main.PlayerController

/**
 * The shorts screen's view model as the shorts player fragment uses it (the screen's composition
 * hands it over): the current page, the description panels by page and the player controller.
 */
interface ShortsViewModel {

    /** The page shown now. */
    val currentPage: StateFlow<Int>

    val descriptionStore: DescriptionStore

    /** The shorts player's controller, null while there is none. */
    fun playerController(): ShortsPlayerController?

    interface DescriptionStore {
        /** The description panel of each page that has one, by page index. */
        val panels: Map<Int, PlayerController.DescriptionPanel>
    }

    interface ShortsPlayerController {
        /** Marks the shorts player paused (the fragment's pause) or not (its resume). */
        fun setPaused(isPaused: Boolean)
    }
}
