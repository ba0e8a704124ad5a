/*
 * Finds the Activity behind a Context once, when the navigator is built, and uses it as the back
 * stack: popping finishes that Activity, while applyExtras always throws.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.navigation.Navigator.Name as NavigatorName
import androidx.navigation.NavDestination

@NavigatorName("activity")
open class ActivityNavigator(context: Context) : BackStackNavigator() {
    val activity: Activity?

    init {
        // First Activity in the chain of contexts, or null if there is none
        val iterator = generateSequence<Any>(context) { (it as Context).let { c -> if (c is ContextWrapper) c.baseContext else null } }.iterator()
        var candidate: Any? = null
        while (true) {
            if (!iterator.hasNext()) {
                // Reset here so that a chain ending in a non-Activity context gives null rather
                // than its last context.
                candidate = null
                break
            }
            candidate = iterator.next()
            if ((candidate as Context) is Activity) {
                break
            }
        }
        activity = candidate as Activity?
    }

    final override fun applyExtras(dest: NavDestination): NavDestination {
        val destination: NavDestination = dest as androidx.navigation.ActivityNavigator.Destination
        // Every call ends here. A destination that is not an ActivityNavigator.Destination fails
        // the cast first; any other gets this exception naming its id.
        throw IllegalStateException("Destination ${destination.id} does not have an Intent set.")
    }

    final override fun shouldPop(): Boolean {
        activity?.finish()
        // A pop is reported only when an Activity was found; with none, nothing is finished and
        // false is returned.
        return activity != null
    }
}
