/*
 * A DeviceTagStore that also exposes a long timestamp that can be read and written.
 */
package com.misavel.prevention;

public interface Timestamped extends DeviceTagStore {
    long getTimestamp();

    void setTimestamp(long j);
}
