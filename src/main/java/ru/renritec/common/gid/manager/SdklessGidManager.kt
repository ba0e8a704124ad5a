package ru.renritec.common.gid.manager

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.renritec.common.gid.api.GidManager

/**
 * The GID sign-in state, written from its callers (the phone player UI watches whether the GID screen is open, the
 * background playback reads the login state). The first commit's GidManagerImpl stands on the GID SDK, which is not
 * in the build, so this manager cannot open the GID screen: it keeps the screen closed (null: never opened) and
 * refuses to launch it.
 */
class SdklessGidManager : GidManager {

    private val screenOpened = MutableStateFlow<Boolean?>(null)
    private val loggingIn = MutableStateFlow(false)

    override val isGidScreenOpened: StateFlow<Boolean?> = screenOpened

    override fun launchGidScreen(context: Context, launcher: ActivityResultLauncher<Intent>) {
        throw UnsupportedOperationException("The GID SDK is not in the build")
    }

    /** A result closes the screen and ends the login. */
    override fun processResult(result: ActivityResult) {
        screenOpened.value = false
        loggingIn.value = false
    }

    override fun loginState(): StateFlow<Boolean> = loggingIn
}
