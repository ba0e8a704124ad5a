/*
 * Keeps six mutable byte counters, each property getting its own delegate from a separate
 * atomicLongDelegate() call.
 */
package ru.renritec.common.traffic.monitor.store

import ru.renritec.common.traffic.monitor.store.utils.atomicLongDelegate

public class TrafficMonitorStoreState {

    /**
     * Total transfer directions, kept apart from the per-content-type counters below.
     */
    public var incomingBytes: Long by atomicLongDelegate()
    public var outcomingBytes: Long by atomicLongDelegate()

    public var videoBytes: Long by atomicLongDelegate()
    public var applicationJsonBytes: Long by atomicLongDelegate()
    public var imageBytes: Long by atomicLongDelegate()
    public var firebaseBytes: Long by atomicLongDelegate()
}
