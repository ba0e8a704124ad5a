/*
 * Logger2 that keeps its log lines in memory. Each debug, warning or error call formats one line,
 * stamped by way of the injected Clock, and appends it to entries. The tag and message must be
 * non-null, and the throwable may be null.
 */
package com.misavel.prevention;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnimationSpecs2;
import unnamed.t84;

public final class MessageLogger implements Logger2 {
    public final Clock clock;
    public final List entries;

    public MessageLogger(Clock clock) {
        clock.getClass();
        this.clock = clock;
        this.entries = new ArrayList();
    }

    private final void appendEntry(LogLevel level, String tag, String message, Throwable throwable) {
        // Each line has the shape "stamp | level | tag | message", followed by a space and then
        // the stack trace when a throwable is given.
        String timestamp = DateFormats.INSTANCE.formatFileStamp(t84.e(t84.now(this.clock)));
        StringBuilder sb = new StringBuilder();
        sb.append(timestamp);
        sb.append(" | ");
        sb.append(level);
        sb.append(" | ");
        sb.append(tag);
        sb.append(" | ");
        sb.append(message);
        sb.append(' ');
        // Without a throwable, the line still ends in the single space appended just before this.
        sb.append(throwable != null ? kotlin.ExceptionsKt.stackTraceToString(throwable) : "");
        this.entries.add(sb.toString());
    }

    @Override
    public void logDebug(String tag, String message, Throwable throwable) {
        tag.getClass();
        message.getClass();
        appendEntry(LogLevel.DEBUG, tag, message, throwable);
    }

    @Override
    public void logError(String tag, String message, Throwable throwable) {
        tag.getClass();
        message.getClass();
        appendEntry(LogLevel.ERROR, tag, message, throwable);
    }

    @Override
    public void logWarning(String tag, String message, Throwable throwable) {
        tag.getClass();
        message.getClass();
        appendEntry(LogLevel.WARNING, tag, message, throwable);
    }
}
