/*
 * Event carrying a single string value that is fixed at construction.
 */
package com.misavel.prevention;

public final class TextPayload extends Event {
    public final String value;

    public TextPayload(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
