/*
 * Runs a tracker block each time the given view lifecycle reaches ON_START, using a
 * ScreenViewAnalyticsTracker fetched once from the Koin root scope when this is called.
 */
package ru.renritec.multiplatform.core.analytics.pageviewtracker

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.android.ext.android.getKoin

fun Fragment.attachKoinScreenViewAnalyticsTracker(
    viewLifecycleOwner: LifecycleOwner,
    block: ScreenViewAnalyticsTracker.() -> Unit
) {
    val tracker = getKoin().scopeRegistry.rootScope.get<ScreenViewAnalyticsTracker>()
    val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                tracker.block()
            }

            else -> Unit
        }
    }
    // Each call adds another observer, so calling twice for one owner runs the block twice on
    // every start.
    viewLifecycleOwner.lifecycle.addObserver(observer)
}
