package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** A collector of untyped values: kotlinx.coroutines' FlowCollector over Any?. */
interface FlowCollector2 : FlowCollector<Any?>
