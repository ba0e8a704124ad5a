/*
 * Schedules a non-repeating ping test, removes this test from the shared finished-tests list, and
 * invokes onFinished if that list is then empty.
 */
package unnamed

import android.content.Context

class BandwidthTestRemover(
    private val context: Context,
    private val bandwidth: BandwidthConfig,
    private val finishedTests: MutableList<TestType>,
    private val test: TestType,
    private val onFinished: NoArgAction,
) {

    suspend fun run() {
        NetworkTestRunner.schedulePingTest(context, bandwidth, repeat = false)
        finishedTests.remove(test)

        if (finishedTests.isEmpty()) {
            onFinished.invoke()
        }
    }

}
