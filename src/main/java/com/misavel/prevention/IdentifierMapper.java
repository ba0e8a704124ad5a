/*
 * Converts a Signal to its string name, and a name back to a Signal.
 */
package com.misavel.prevention;

public interface IdentifierMapper {
    String toName(Signal signal);

    Signal fromName(String name);
}
