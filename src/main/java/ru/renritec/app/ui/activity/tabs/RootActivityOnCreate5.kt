/*
 * Launches the media picker for a given media type. Ordinal 0 or 1 selects the source, and any
 * other ordinal throws before the launch is tried. If the launch throws, the router is sent
 * PickerNavigationEvent(false, null).
 */
package ru.renritec.app.ui.activity.tabs

import ru.renritec.common.mediapicker.MediaPickerImpl
import ru.renritec.common.mediapicker.PickerNavigationEvent
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType
import ru.renritec.common.navigation.NavigationEventSink

internal class RootActivityOnCreate5(
    private val receiver: MediaPickerImpl,
) {
    suspend operator fun invoke(
        mediaType: MediaType,
    ) {
        val source = when (mediaType.ordinal) {
            0 -> i.e_2.a
            1 -> i.f_2.a
            else -> throw NoWhenBranchMatchedException()
        }

        // runCatching covers only the launch call, so the NoWhenBranchMatchedException from the
        // mapping above still propagates to the caller.
        runCatching {
            receiver.launcher.a(ll.c_2.c(source))
        }.onFailure {
            (receiver.navigationRouter as NavigationEventSink).send(
                PickerNavigationEvent(false, null)
            )
        }
    }
}
