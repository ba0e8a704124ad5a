package ru.renritec.player.analytics.options.based.core.timings.processor

/**
 * Run when a processor's wait for activation is cancelled: the continuation it parked is dropped, so
 * the timings manager does not resume a cancelled one.
 */
internal class ProcessorCancelHandler(private val processor: TimingsProcessor) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        processor.continuation = null
    }
}
