/*
 * Logger that writes records to a file through actor messages: logDebug, logError and logWarning
 * each wrap their arguments in a LogMessage and send it to this actor, so the file is touched only
 * when handleMessage runs. The constructor queues an InitMessage to itself, which creates the log
 * file under the app's external documents directory, and a WrappedValue message stores the Config
 * that gates writing. A record is appended only after a Config has arrived, only if that Config
 * enables file logging, and only if the level is not below minLevel. Errors while creating or
 * writing the file are swallowed.
 */
package com.misavel.prevention;

import android.os.Environment;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import unnamed.t84;
import kotlin.ExceptionsKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

public final class FileLogger2 extends Actor implements Logger2 {

	/**
	 * Assigned in initLogFile before createNewFile runs, so it can be set even when creation
	 * fails; it stays null if an earlier step throws.
	 */
	public File logFile;
	/**
	 * Null until a WrappedValue message arrives; while it is null, writeRecord drops every record.
	 */
	public Config session;

    public final String fileName;
    public final LogLevel minLevel;
	public final AppContext contextProvider;
	public final Clock infoProvider;
    /**
     * Receives StartingState.instance each time initLogFile runs.
     */
    public final ActionHandler scope4;


    @Override
    public void logDebug(String tag, String message, Throwable t) {
        send(new LogMessage(LogLevel.DEBUG, tag, message, t), FileLogger2.this);
    }

    @Override
    public void logError(String tag, String message, Throwable t) {
        send(new LogMessage(LogLevel.ERROR, tag, message, t), FileLogger2.this);
    }

    @Override
    public void logWarning(String tag, String message, Throwable t) {
        send(new LogMessage(LogLevel.WARNING, tag, message, t), FileLogger2.this);
    }

    /**
     * Dispatches by message type; anything unrecognised goes to Actor's handler, and a
     * COROUTINE_SUSPENDED result is passed straight up so the suspended call can resume later.
     */
    @Override
    public Object handleMessage(Event message, Actor sender, Continuation<? super Unit> continuation) {
        if (message instanceof InitMessage) {
            initLogFile();
        } else if (message instanceof WrappedValue) {
            setSession(((WrappedValue) message).getValue());
        } else if (message instanceof LogMessage) {
            LogMessage logMessage = (LogMessage) message;
            writeRecord(logMessage.getLevel(), logMessage.getTag(), logMessage.getMessage(), logMessage.getThrowable());
        } else {
            Object result = super.handleMessage(message, sender, continuation);
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }

	/**
	 * Notifies scope4 first, then builds the file path; createNewFile leaves an existing file
	 * alone, so records from earlier runs are kept.
	 */
	private void initLogFile() {
		send(StartingState.instance, scope4);
		try {
			File docsDir = contextProvider.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
			logFile = new File(docsDir, fileName);
			logFile.createNewFile();
		} catch (Throwable th) {
			// do nothing
		}
	}


    public final void setSession(Config config) {
        this.session = config;
    }


	public final void writeRecord(LogLevel level, String tag, String message, Throwable info) {

		// The null check on session has to come before getWriteLogsToFileEnabled is called;
		// records that rank below minLevel by LogLevel's compareTo are dropped.
		if (session == null || !session.getWriteLogsToFileEnabled() || level.compareTo(minLevel) < 0) {
			return;
		}

		try {
			String dateStr = DateFormats.INSTANCE.formatFileStamp(t84.e(t84.now(infoProvider)));
			String stackTrace = null;
			if (info != null) {
				stackTrace = ExceptionsKt.stackTraceToString(info);
			}
			// For level ERROR, tag "Net", message "timeout" and no throwable, the record is a
			// newline, then "<stamp> | ERROR | Net | timeout", then an empty trace and two
			// newlines, so two empty lines separate one record from the next.
			String record = "\n" + dateStr + " | " + level + " | " + tag + " | " + message + "\n" + (stackTrace == null ? "" : stackTrace) + "\n";
			// appendText opens, writes and closes the file on every call; an IO error lands in the
			// catch and the record is lost.
			FilesKt.appendText(logFile, record, Charsets.UTF_8);
		} catch (Throwable th) {
			// do nothing
		}
	}

    // messages

	public static final class InitMessage extends Event {
        /**
         * Stateless, so one shared instance serves every send.
         */
        public static final InitMessage INSTANCE = new InitMessage();
    }

	/**
	 * Immutable carrier of one log call's arguments, from the logDebug/logError/logWarning caller
	 * to writeRecord.
	 */
	public static final class LogMessage extends Event {

        public final LogLevel level;
        public final String tag;
        public final String message;
        public final Throwable throwable;

        public LogMessage(LogLevel level, String tag, String message, Throwable throwable) {
            this.level = level;
            this.tag = tag;
            this.message = message;
            this.throwable = throwable;
        }

        public final Throwable getThrowable() {
            return throwable;
        }

        public final LogLevel getLevel() {
            return level;
        }

        public final String getMessage() {
            return message;
        }

        public final String getTag() {
            return tag;
        }
    }


	/**
	 * The InitMessage is sent last, after every field has been assigned.
	 */
	public FileLogger2(String fileName,
             LogLevel minLevel,
             AppContext contextProvider,
             Clock infoProvider,
             ActionHandler scope4) {
        super();
        this.fileName = fileName;
        this.minLevel = minLevel;
        this.contextProvider = contextProvider;
        this.infoProvider = infoProvider;
        this.scope4 = scope4;
        // the log file is created when this message is handled
        send(InitMessage.INSTANCE, this);
	}
}
