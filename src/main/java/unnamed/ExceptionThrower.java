/*
 * Collects static helpers that each build a message and end in a throw, plus one instance type
 * whose byte field and interface methods serve several unrelated callbacks. Several helpers append
 * to a caller's StringBuilder, which is left holding the final message. The instance methods act
 * by interface: create picks a transport destination from type, apply lists transport contexts
 * that have events in a SQLite database, invoke returns its input, and then deletes a sent
 * report's file and returns whether the task succeeded.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.caverock.androidsvg.SVGParseException;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.DependencyException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import kotlin.NoWhenBranchMatchedException;

public final class ExceptionThrower implements DoubleFunction, ValueMapper2, com.google.android.gms.tasks.Continuation, ErrorCallback2, com.google.firebase.components.ComponentFactory {
    /**
     * Read only by create; the ComponentRegistrar constructor fixes it at 8, which create treats
     * like any value other than 12 or 13.
     */
    public final byte type;

	public ExceptionThrower(com.google.firebase.components.ComponentRegistrar componentSource) {
		type = 8;
	}

	public static void throwUnsupported() {
		throw new UnsupportedOperationException();
	}

	public static void throwArrayIndexOutOfBounds(int i, int i2) {
		// i is cast to char, so 65 appears as A in the message, not as a number.
		throw new ArrayIndexOutOfBoundsException("Failed writing " + (char) i + " at index " + i2);
	}

	/**
	 * Appends i to the caller's builder and throws with the whole text, so sb stays modified
	 * afterwards.
	 */
	public static void throwIllegalArgumentAt(int i, StringBuilder sb) {
		sb.append(i);
		String message = sb.toString();
		throw new IllegalArgumentException(message.toString());
	}

	public static void throwUtf8LengthOverflow(long l) {
		String message = "UTF-8 length does not fit in int: " + l;
		throw new IllegalArgumentException(message);
	}

	public static void throwIllegalArgument(Object object) {
		throw new IllegalArgumentException(object.toString());
	}

	/**
	 * Starts a fresh builder from str, leaving the caller's data untouched, unlike the
	 * builder-taking variant below.
	 */
	public static void throwIllegalStateWithPrefix(Object object, String str) {
		String message = new StringBuilder(str).append(object).toString();
		throw new IllegalStateException(message);
	}

	public static void throwIllegalStateWithBuilder(Object object, StringBuilder sb) {
		sb.append(object);
		String message = sb.toString();
		throw new IllegalStateException(message);
	}

	public static void throwSvgParseException(String str) throws SVGParseException {
		// Throws whatever SvgParseExceptions.create returns, so the helper never returns normally.
		throw com.caverock.androidsvg.SvgParseExceptions.create(str);
	}

	public static void throwDependencyException(String str, Object object, Object object2) {
		throw new DependencyException(new StringBuilder(str).append(object).append(object2).toString());
	}

	public static void throwIllegalArgumentWithThree(String str, Object object, Object object2, Object object3) {
		throw new IllegalArgumentException(new StringBuilder(str).append(object).append(object2).append(object3).toString());
	}

	public static void throwIllegalArgumentFromBuilder(StringBuilder sb, Object object, Object object2) {
		sb.append(object);
		sb.append(object2);
		String message = sb.toString();
		throw new IllegalArgumentException(message);
	}

	/**
	 * Wraps cause, so the message and stack come from the original throwable.
	 */
	public static void throwIllegalState(Throwable cause) {
		throw new IllegalStateException(cause);
	}

	public static void throwIllegalArgumentEmpty() {
		throw new IllegalArgumentException();
	}

	public static void throwIndexOutOfBounds(int i, StringBuilder sb) {
		sb.append(i);
		String message = sb.toString();
		throw new IndexOutOfBoundsException(message);
	}

	public static void throwIllegalArgumentWithPrefix(Object object, String str) {
		String message = new StringBuilder(str).append(object).toString();
		throw new IllegalArgumentException(message);
	}

	public static void throwNoSuchElement(String str) {
		throw new NoSuchElementException(str);
	}

	public static void throwIllegalArgumentConcat(String str, Object object, Object object2) {
		String message = new StringBuilder(str).append(object).append(object2).toString();
		throw new IllegalArgumentException(message.toString());
	}

	public static void throwAssertionError() {
		throw new AssertionError();
	}

	public static void throwIoException(Object object, String str) {
		// Throws the checked IOException without declaring it.
		try {
			// The throw inside try exists only to be caught and handed to rethrow; the outer throw
			// is never reached, because rethrow throws itself.
			throw new IOException(new StringBuilder(str).append(object).toString());
		} catch (Throwable exception) {
			throw rethrow(exception);
		}
	}

	public static void throwUnsupportedWithMessage(String str) {
		throw new UnsupportedOperationException(str);
	}

	public static void throwIllegalArgumentMessage(String str, Object object, Object object2) {
		String message = new StringBuilder(str).append(object).append(object2).toString();
		throw new IllegalArgumentException(message);
	}

	public static void throwNoSuchElementEmpty() {
		throw new NoSuchElementException();
	}

	public static void throwNoWhenBranchMatched() {
		throw new NoWhenBranchMatchedException();
	}

	@Override
	public Object create(com.google.firebase.components.ComponentContainer clientOptions) {
		// 12 selects CCTDestination.INSTANCE; 13 and every other value, including 8 from the
		// registrar constructor, select LEGACY_INSTANCE.
		switch (this.type) {
			case 12:
			    return transportFactory(clientOptions, com.google.android.datatransport.cct.CCTDestination.INSTANCE);
			case 13:
			    return transportFactory(clientOptions, com.google.android.datatransport.cct.CCTDestination.LEGACY_INSTANCE);
			default:
			    return transportFactory(clientOptions, com.google.android.datatransport.cct.CCTDestination.LEGACY_INSTANCE);
		}
	}

	@Override
	public void onError(Exception exc) {
	}

	@Override
	public Object apply(Object object) {
		// Joins transport_contexts to events, so only contexts with at least one event come back;
		// distinct removes the repeats the join yields when a context has several events.
		Cursor cursor = ((SQLiteDatabase)object)
				.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
				new String[0]);
		ArrayList list;
		try {
			list = new ArrayList<>();
			// Column 0 (_id) is selected but not read; columns 1 to 3 fill the builder.
			while (cursor.moveToNext()) {
				TransportContext.Builder builder = TransportContext.builder();
				builder.setBackendName(cursor.getString(1));
				builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
				String extras = cursor.getString(3);
				// extras is stored as Base64 text and decoded with default flags (0); a null
				// column stays null.
				builder.setExtras(extras == null ? null : Base64.decode(extras, 0));
				list.add(builder.build());
			}
		} finally {
			// The cursor is closed even when a row fails, and the list is returned only after
			// every row is read.
			cursor.close();
		}

		return list;
	}

	@Override
	public double invoke(double d) {
		return d;
	}

	@Override
	public Object then(Task task) {
		boolean isSuccessful;
		// On success the result must be a ReportWithSessionId; its file is deleted and true is
		// returned whether or not deletion worked. On failure it returns false without rethrowing.
		if (task.isSuccessful()) {
			ReportWithSessionId sentResult = (ReportWithSessionId)task.getResult();
			String sessionId = sentResult.sessionId;
			File completedFile = sentResult.reportFile;
			if (completedFile.delete()) {
				completedFile.getPath();
			} else {
				completedFile.getPath();
			}
			isSuccessful = true;
		} else {
			task.getException();
			isSuccessful = false;
		}

		return isSuccessful;
	}

    public ExceptionThrower(byte type) {
        this.type = type;
    }

    /**
     * T is erased, so the cast does nothing at runtime and javac treats the throw as unchecked.
     * The original exception propagates as it is.
     */
    // TransportRegistrar's private factory lambdas (lambda$getComponents$0/1 LEGACY_INSTANCE, $2 INSTANCE; R8 a/b/c).
    private static Object transportFactory(com.google.firebase.components.ComponentContainer c, com.google.android.datatransport.runtime.Destination d) {
        // initialize runs first with the container's Context because getInstance needs a runtime
        // already set up.
        com.google.android.datatransport.runtime.TransportRuntime.initialize((android.content.Context) c.get(android.content.Context.class));
        return com.google.android.datatransport.runtime.TransportRuntime.getInstance().newFactory(d);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
