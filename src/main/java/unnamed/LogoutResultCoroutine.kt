/*
 * Completes the auth activity after a logout by setting an OK result whose extra marks the result
 * type as LOGOUT_SUCCESS, then calling returnResult.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity

internal class LogoutResultCoroutine(
    val activity: GidInternalAuthActivity
) {
    suspend operator fun invoke() {
        activity.run {
            setResult(
                Activity.RESULT_OK,
                Intent().putExtra(
                    "ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.EXTRAS_RESULT_TYPE",
                    "LOGOUT_SUCCESS"
                )
            )

            // The result is set first so it is already recorded when returnResult runs.
            returnResult()
        }
    }
}
