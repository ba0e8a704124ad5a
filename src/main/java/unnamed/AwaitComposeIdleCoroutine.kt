package unnamed

import androidx.compose.ui.platform.AndroidComposeView

/** Awaits the suspending operation of the `A` member of [view]. */
class AwaitComposeIdleCoroutine constructor(
    private val view: AndroidComposeView,
) {

    suspend operator fun invoke() {
        // Suspends for as long as view.A.a() does and returns nothing.
        view.A.a()
    }

}
