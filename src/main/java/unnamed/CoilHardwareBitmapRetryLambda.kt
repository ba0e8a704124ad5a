/*
 * Once the collector's flag is set, every call skips execution and returns drainHandlers for the
 * chain and its data source. Until then the chain runs and its result is returned.
 */
package unnamed

import ru.renritec.coil.extensions.CoilException

/**
 * Повторяет загрузку изображения, если выделение hardware Bitmap завершилось OutOfMemoryError
 */
suspend fun CoilHardwareBitmapRetryLambda(
    chain: ImageChain,
    collector: StateCollector2
): y56 {
    val runner = chain as ChainRunner
    val dataSource = runner.dataSource
    if (collector.collecting.get()) {
        return StateCollector2.drainHandlers(chain, dataSource)
    }
    val value = runner.execute()
    when (value) {
        is wh4 -> { // manually check for failure and retry
            val throwable = value.c
            if (throwable is OutOfMemoryError) {
                // Only an OutOfMemoryError with this message sets the flag; any other failure is
                // returned unchanged.
                if (throwable.message?.contains("failed to allocate hardware Bitmap") == true) {
                    uj4.b(CoilException("Coil hardwareBitmap failed", throwable))
                    collector.collecting.compareAndSet(false, true)
                    return StateCollector2.drainHandlers(chain, dataSource)
                }
            }
        }
    }
    return value
}
