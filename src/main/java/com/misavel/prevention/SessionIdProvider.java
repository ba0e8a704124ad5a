/*
 * Source of new session id strings; ExecSessionTracker asks it whenever it needs a fresh id.
 */
package com.misavel.prevention;

public interface SessionIdProvider {
    String getSessionId();
}
