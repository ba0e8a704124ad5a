package unnamed

/**
 * Suspend callback that ignores both sets it receives.
 */
internal suspend fun mergeSets(first: Set<*>, second: Set<*>) {
}
