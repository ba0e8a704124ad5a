/*
 * Reads the fragment's presenter when the serializable event equals 0 or 1; any other event falls
 * through and does nothing.
 */
package unnamed

import java.io.Serializable
import ru.renritec.rutubecore.ui.fragment.main.CoreMainFragment

class FragmentEventContinuation(
        private val fragment: CoreMainFragment,
    ) {
        suspend fun run(event: Serializable) {
            when (event) {
                0 -> fragment.presenter
                1 -> fragment.presenter
            }
        }
    }
