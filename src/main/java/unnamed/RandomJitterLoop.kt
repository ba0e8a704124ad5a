package unnamed

import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class RandomJitterLoop(private val collector: FlowCollector<Float>) {
    suspend operator fun invoke() {
        // Emits a random value in [7, 12) every 300 ms until cancelled.
        while (true) {
            collector.emit(Random.nextFloat() * 5.0f + 7.0f)
            // The delay is the cancellation point; emit also waits for the collector.
            delay(300L)
        }
    }
}
