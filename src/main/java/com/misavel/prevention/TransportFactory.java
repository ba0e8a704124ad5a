/*
 * Creates the event sink: a KeyValueStorage configured by sinkConfig; the app context is only
 * null-checked.
 */
package com.misavel.prevention;

public abstract class TransportFactory {

    public static final EventSink create(AppContext appContextHolder, SinkConfig sinkConfig) {
        appContextHolder.getClass();
        sinkConfig.getClass();
        return new KeyValueStorage(sinkConfig);
    }
}
