/*
 * Schedules a ping test with the given bandwidth settings on every cold start.
 */
package unnamed

import android.content.Context

private suspend fun BandwidthCheckCoroutine(ctx: Context,bandwidth: BandwidthConfig){
    NetworkTestRunner.schedulePingTest(
        ctx, bandwidth, runOnEveryColdStart = true)
}
