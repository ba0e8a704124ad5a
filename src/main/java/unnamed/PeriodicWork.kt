/*
 * A name in this package for WorkManager's periodic work request type.
 */
package unnamed

typealias PeriodicWork = androidx.work.PeriodicWorkRequest
