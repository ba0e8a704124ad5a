/*
 * Logger that fans each warning, debug and error message out to every registered Logger2 listener,
 * in the order they were registered.
 */
package com.misavel.prevention;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class LogDispatcher implements Logger2 {
    /**
     * A LinkedHashSet keeps the order in which listeners were added and ignores a listener added
     * twice, so no listener receives a message twice.
     */
    public final Set listeners = new LinkedHashSet<>();

    @Override
    public void logWarning(String tag, String msg, Throwable throwable) {
        // tag and msg must be non-null, while throwable may be null and is passed through as is;
        // with no listeners the message is dropped.
        tag.getClass();
        msg.getClass();
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((Logger2) iterator.next()).logWarning(tag, msg, throwable);
        }
    }

    @Override
    public void logDebug(String tag, String msg, Throwable throwable) {
        tag.getClass();
        msg.getClass();
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((Logger2) iterator.next()).logDebug(tag, msg, throwable);
        }
    }

    @Override
    public void logError(String tag, String msg, Throwable throwable) {
        tag.getClass();
        msg.getClass();
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ((Logger2) iterator.next()).logError(tag, msg, throwable);
        }
    }

    public final void addListener(Logger2 listener) {
        listener.getClass();
        listeners.add(listener);
    }
}
