/*
 * Commits the given timeline.
 */
package unnamed

internal suspend fun withScopeLambda(
    timeline: Timeline
) {
    timeline.commit()
}
