/*
 * Contract for building a Packet from an event and its headers.
 */
package com.misavel.prevention;

public interface RequestFactory {
    Packet createHandler(BaseEvent3 event, Headers headers);
}
