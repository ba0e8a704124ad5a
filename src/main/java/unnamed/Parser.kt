package unnamed

/**
 * The composite metrics source the collector listens to (written from MetricsCollector, its one
 * user): four handler slots the collector fills at construction, for a metric's start and finish
 * and for a segment's start and finish. Each slot is null until set.
 */
class Parser {
    @JvmField var startHandler: ((MetricsStartRequest) -> Unit)? = null
    @JvmField var finishHandler: ((MetricsStartRequest) -> Unit)? = null
    @JvmField var segmentStartHandler: ((BaseTraceSegment) -> Unit)? = null
    @JvmField var segmentFinishHandler: ((BaseTraceSegment) -> Unit)? = null
}
