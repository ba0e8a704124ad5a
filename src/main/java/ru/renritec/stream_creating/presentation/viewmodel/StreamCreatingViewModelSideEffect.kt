/*
 * One-off events the stream-creating view model emits for its screen to act on: closing, showing a
 * message or alert, opening a fragment, moving to streaming with a stream id, or showing the
 * access choice for a given access type.
 */
package ru.renritec.stream_creating.presentation.viewmodel

import androidx.fragment.app.Fragment
import ru.renritec.stream_creating.presentation.model.AccessType

sealed class StreamCreatingViewModelSideEffect {

    object Close : StreamCreatingViewModelSideEffect()

    class ShowNotification(val message: String) : StreamCreatingViewModelSideEffect()

    class OpenScreen(val fragment: Fragment) : StreamCreatingViewModelSideEffect()

    class ToStreamingScreen(val streamId: String) : StreamCreatingViewModelSideEffect()

    class ShowAccessChoiceScreen(val accessType: AccessType) : StreamCreatingViewModelSideEffect()

    class ShowAlert protected constructor() : StreamCreatingViewModelSideEffect() {
        var title: String? = null
            private set
        var message: String? = null
            private set
        var quit: Boolean = false
            private set
    }
}
