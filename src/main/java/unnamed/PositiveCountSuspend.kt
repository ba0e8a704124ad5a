/*
 * Reports whether the count is positive; zero and negative counts give false.
 */
package unnamed

suspend fun positiveCountSuspend(count: Int): Boolean {
    return count > 0
}
