package unnamed

/**
 * Completes immediately without suspending or touching the scope.
 */
suspend fun EmptySuspendLambda(scope: FlowScope): Unit {
}
