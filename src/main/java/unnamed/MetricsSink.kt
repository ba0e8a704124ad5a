package unnamed

/**
 * Where composite metrics are timed: a metric runs from [startMetric] to [finishMetric] (or
 * [cancelMetric]), and each step within it from [startSegment] to [finishSegment]; [putAttribute]
 * adds tags to a running metric.
 * MetricsCollector is the one implementation (bound in Koin without a qualifier).
 */
interface MetricsSink {
    fun startMetric(request: MetricsStartRequest)
    fun finishMetric(request: MetricsStartRequest)
    fun cancelMetric(request: MetricsStartRequest)
    fun startSegment(event: BaseTraceSegment)
    fun finishSegment(event: BaseTraceSegment)
    fun putAttribute(attribute: MetricAttribute)
}
