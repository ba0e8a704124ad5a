/*
 * Suspending callable that returns its Boolean argument negated and never suspends.
 */
package unnamed

class BooleanNegateCollector {
    suspend operator fun invoke(value: Boolean): Boolean {
        return value.not()
    }
}
