package ru.renritec.common.gid.api

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import kotlinx.coroutines.flow.StateFlow

interface GidManager {

    /**
     * Nullable, so null is a third value besides true and false and needs its own check.
     */
    val isGidScreenOpened: StateFlow<Boolean?>

    /**
     * !!!ВАЖНО передаваемый ActivityResultLauncher
     * должен содержать тот же callback, что и processResult
     */
    fun launchGidScreen(
        context: Context,
        launcher: ActivityResultLauncher<Intent>,
    )

    fun processResult(result: ActivityResult)

    /**
     * True only between opening the login screen and receiving its result (GidManagerImpl's
     * loginState; RenritecBackgroundPlaybackManager reads its value).
     */
    fun loginState(): StateFlow<Boolean>

}
