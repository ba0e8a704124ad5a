/*
 * Builds androidx.work Constraints from plain values, and picks by API level which builder calls
 * apply.
 */
package unnamed

import android.net.NetworkRequest
import android.os.Build
import androidx.work.Constraints
import androidx.work.NetworkType
import java.util.concurrent.TimeUnit

/**
 * WorkManager constraints; networkType is the NetworkType ordinal, a negative delay leaves that
 * delay unset.
 */
@Suppress("FunctionName")
fun WorkConstraints(
    networkRequirement: NetworkRequirement,
    networkType: Int,
    requiresCharging: Boolean,
    requiresDeviceIdle: Boolean,
    requiresBatteryNotLow: Boolean,
    requiresStorageNotLow: Boolean,
    contentTriggerUpdateDelayMillis: Long,
    contentTriggerMaxDelayMillis: Long,
    contentUriTriggers: Set<Any>,
): Constraints {
    // networkType indexes NetworkType.entries, so 1 gives CONNECTED and an ordinal outside the
    // range throws IndexOutOfBoundsException.
    val type = NetworkType.entries[networkType]
    val builder = Constraints.Builder()
        .setRequiresCharging(requiresCharging)
        .setRequiresBatteryNotLow(requiresBatteryNotLow)
        .setRequiresStorageNotLow(requiresStorageNotLow)
    val request = networkRequirement.request
    // The NetworkRequest is used only from API 28. Below that, or when request is any other
    // object, only the network type is set.
    if (request is NetworkRequest && Build.VERSION.SDK_INT >= 28) {
        builder.setRequiredNetworkRequest(request, type)
    } else {
        builder.setRequiredNetworkType(type)
    }
    // Below API 23, requiresDeviceIdle is ignored.
    if (Build.VERSION.SDK_INT >= 23) {
        builder.setRequiresDeviceIdle(requiresDeviceIdle)
    }
    // Content URI triggers and their delays apply only from API 24. Each trigger must be a
    // Constraints.ContentUriTrigger, or the cast throws ClassCastException.
    if (Build.VERSION.SDK_INT >= 24) {
        for (trigger in contentUriTriggers) {
            trigger as Constraints.ContentUriTrigger
            builder.addContentUriTrigger(trigger.uri, trigger.isTriggeredForDescendants)
        }
        // A delay of 0 is still set; only a negative value such as -1 leaves it unset.
        if (contentTriggerUpdateDelayMillis >= 0) {
            builder.setTriggerContentUpdateDelay(contentTriggerUpdateDelayMillis, TimeUnit.MILLISECONDS)
        }
        if (contentTriggerMaxDelayMillis >= 0) {
            builder.setTriggerContentMaxDelay(contentTriggerMaxDelayMillis, TimeUnit.MILLISECONDS)
        }
    }
    return builder.build()
}
