package ru.renritec.rutubecore.application

import android.content.Context
import org.koin.core.context.GlobalContext

/**
 * The running application as the rutubecore code reaches it without a context of its own.
 */
object CoreApplication {
    /** The application context that the Application hands to Koin at its start. */
    val appContext: Context
        get() = GlobalContext.get().get()

    /** Nothing in the app unlocks the screen orientation, so phones stay in portrait. */
    fun isOrientationUnlocked(): Boolean = false
}
