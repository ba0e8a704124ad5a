/*
 * Runs screen-view analytics on each start of a fragment's view lifecycle, using a tracker fetched
 * once from the Koin root scope at attach time.
 */
package ru.renritec.multiplatform.shared.analytics.pageviewtracker

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.android.ext.android.getKoin

fun Fragment.attachKoinScreenViewAnalyticsTracker(
    viewLifecycleOwner: LifecycleOwner,
    block: ScreenViewAnalyticsTracker.() -> Unit
) {
    val tracker: ScreenViewAnalyticsTracker = getKoin().scopeRegistry.rootScope.get()
    viewLifecycleOwner.lifecycle
        .addObserver(
            LifecycleEventObserver { _, event ->
                when (event) {
                    // Fires again after every stop and start cycle; an observer added after start
                    // still receives ON_START once when registered.
                    Lifecycle.Event.ON_START -> tracker.block()
                    else -> Unit
                }
            }
        )
}
