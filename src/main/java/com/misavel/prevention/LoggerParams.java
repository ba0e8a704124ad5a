/*
 * Value holder that pairs a minimum log level with a log file name; equality, hash and text are
 * all built from both fields, in the way of a Kotlin data class.
 */
package com.misavel.prevention;

import kotlin.jvm.internal.Intrinsics;

public final class LoggerParams {

    public final LogLevel level;
    public final String logFileName;

    public final LogLevel getLevel() {
        return this.level;
    }

    public final String getLogFileName() {
        return this.logFileName;
    }

    public LoggerParams(LogLevel level, String logFileName) {
        this.level = level;
        this.logFileName = logFileName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other instanceof LoggerParams) {
            LoggerParams params = (LoggerParams) other;
            // level is compared by identity with !=, while the file name uses null-safe
            // Intrinsics.areEqual.
            if (this.level != params.level) {
                return false;
            } else return Intrinsics.areEqual(this.logFileName, params.logFileName);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Dereferences both fields, so a null level or file name throws here; two equal params
        // both give 31 * level hash + name hash.
        int levelHash = this.level.hashCode();
        return 31 * levelHash + this.logFileName.hashCode();
    }

    @Override
    public String toString() {
        return "LoggerParams(level=" + this.level + ", logFileName=" + this.logFileName + ')';
    }
}
