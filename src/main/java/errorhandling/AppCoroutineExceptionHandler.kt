package errorhandling

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The app's handler for uncaught failures in presenter scopes, written from the TV
 * SubscriptionsPresenter, which puts it into its SupervisorJob scope. A failed coroutine is logged
 * and not rethrown, so one feed's failure leaves the screen running.
 */
class AppCoroutineExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e(TAG, "Uncaught coroutine failure", exception)
    }

    private companion object {
        const val TAG = "AppCoroutineException"
    }
}
