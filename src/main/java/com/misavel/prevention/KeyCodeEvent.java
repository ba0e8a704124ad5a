/*
 * Value wrapper around a key code. Equality and hash use the code alone.
 */
package com.misavel.prevention;

import unnamed.StringBuilders;

public final class KeyCodeEvent {
    public final int code;

    public KeyCodeEvent(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyCodeEvent)) {
            return false;
        }
        return this.code == ((KeyCodeEvent) obj).code;
    }

    public int hashCode() {
        return Integer.hashCode(this.code);
    }

    /**
     * The label is KeyCode, not the class name; for example, code 4 prints as KeyCode(code=4).
     */
    public String toString() {
        return StringBuilders.appendIntAndClose(new StringBuilder("KeyCode(code="), this.code, ')');
    }
}
