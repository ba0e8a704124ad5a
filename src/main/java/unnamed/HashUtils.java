/*
 * Static helpers for closing resources by runtime type, naming network condition codes, applying a
 * fragment view's visibility state, small hash-combining and string-building steps, and one-call
 * wrappers around logging, dependency registration and ending Compose groups. The helpers share no
 * state, and each call works only on its arguments. The hashWith methods follow a (hash(value) +
 * result) * factor pattern, so callers can chain them field by field. The string helpers differ
 * mainly in how argument order maps to output order.
 */
package unnamed;

import androidx.compose.runtime.ComposerImpl;
import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import org.xml.sax.Attributes;

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientOnMainThreadException;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;

public abstract class HashUtils {
    /**
     * Dispatches on the resource's runtime type; whatever close, recycle or release throws is
     * passed through rethrowUnchecked, so checked exceptions reach the caller undeclared.
     */
    public static void closeResource(AutoCloseable resource) {
        boolean interrupted = false;
        try {
            if (resource instanceof AutoCloseable) {
                resource.close();
            } else if (resource instanceof ExecutorService) {
                ExecutorService executor = (ExecutorService) resource;
                // The shared common pool is returned early and never shut down.
                if (executor == ForkJoinPool.commonPool()) {
                    return;
                }
                boolean terminated = executor.isTerminated();
                if (terminated) {
                    return;
                }
                executor.shutdown();
                // Waits in one-day slices until the executor terminates; the first interrupt
                // switches to shutdownNow once, and later interrupts just keep waiting.
                while (!terminated) {
                    try {
                        terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            executor.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                // The swallowed interrupt is restored on the current thread so callers can still
                // see it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return;
            } else if (resource instanceof TypedArray) {
                ((TypedArray) resource).recycle();
            } else if (resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) resource).release();
            } else if (resource instanceof MediaDrm) {
                ((MediaDrm) resource).release();
            } else {
                ExceptionThrower.throwIllegalArgumentEmpty();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Maps codes 1 to 6 to network requirement names; any other value, including 0, yields the
     * four-character string "null", not a null reference.
     */
    public static String networkTypeName(int conditionParam) {
        switch (conditionParam) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                return "null";
        }
    }

    public static final void applyVisibility(int computedVisibility, View name, ViewGroup fragmentHeader) {
        // getClass() here only forces a NullPointerException if either view is null.
        name.getClass();
        fragmentHeader.getClass();
        // Values outside 1 to 4 match no case, so the view is left untouched.
        switch (computedVisibility - 1) { // R8-unboxed fragment Operation.State: value = ordinal + 1
            case 0:
                // Removes the view from its current ViewGroup parent if it has one; a view with no
                // parent or a non-ViewGroup parent is left alone.
                ViewParent holder = name.getParent();
                ViewGroup container = holder instanceof ViewGroup ? (ViewGroup) holder : null;
                if (container != null) {
                    if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                        name.toString();
                        container.toString();
                    }
                    container.removeView(name);
                    break;
                }
                break;
            case 1:
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    name.toString();
                }
                ViewParent container2 = name.getParent();
                ViewGroup parent = container2 instanceof ViewGroup ? (ViewGroup) container2 : null;
                // The view is added to fragmentHeader only when it has no ViewGroup parent, so an
                // attached view is not added twice; either way it ends up VISIBLE.
                if (parent == null) {
                    if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                        name.toString();
                        fragmentHeader.toString();
                    }
                    fragmentHeader.addView(name);
                }
                name.setVisibility(0);
                break;
            case 2:
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    name.toString();
                }
                // 8 is View.GONE: hidden and taking no layout space.
                name.setVisibility(8);
                break;
            case 3:
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    name.toString();
                }
                // 4 is View.INVISIBLE: hidden but still taking layout space.
                name.setVisibility(4);
                break;
        }
    }

    public static int hashCombine3(int datePosition, int hour, int week) {
        // Adds the varint byte size of datePosition, from 1 to 5 for unsigned 32-bit values, to
        // hour and week; for example, 300 needs 2 bytes, so (300, 4, 5) gives 11.
        return com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(datePosition) + hour + week;
    }

    public static int hashCombine4(int hour, int minute, int dayOfWeek, int weekOfMonth) {
        // Same as hashCombine3 with one more addend: (1, 2, 3, 4) gives 1 + 2 + 3 + 4 = 10, since
        // 1 fits in one varint byte.
        return com.google.protobuf.CodedOutputStream.computeUInt32SizeNoTag(hour) + minute + dayOfWeek + weekOfMonth;
    }

    public static int scaleAndClamp(int size, int multiplier, int base, int totalPadding, int color) {
        // Scales with truncating integer division, adds the padding and never returns less than
        // color: (10, 3, 4, 2, 5) gives 30 / 4 = 7, plus 2 is 9, and the max with 5 is 9. A base
        // of 0 throws ArithmeticException, and size * multiplier wraps on overflow before
        // dividing.
        return Math.max((size * multiplier / base) + totalPadding, color);
    }

    public static int hashWithString(int result, int code, String name) {
        // One chaining step for hash codes: name "a" (hash 97), result 1 and code 31 give (97 + 1)
        // * 31 = 3038. A null name throws NullPointerException.
        return (name.hashCode() + result) * code;
    }

    /** The same step over a boolean: (Boolean.hashCode(value) + result) * factor. */
    public static int hashWithBoolean(int result, int factor, boolean value) {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return (Boolean.hashCode(value) + result) * factor;
    }

    /** The same step over a long: (Long.hashCode(value) + result) * factor. */
    public static int hashWithLong(int result, int factor, long value) {
        // Long.hashCode XORs the high and low 32 bits, so 1L and 1L << 32 both hash as 1.
        return (Long.hashCode(value) + result) * factor;
    }

    public static int hashWithList(int startIndex, int hash, List columns) {
        // Uses List.hashCode, which depends on every element in order; an empty list contributes
        // 1.
        return (columns.hashCode() + startIndex) * hash;
    }

    public static int localNameOrdinal(Attributes attributes, int i) {
        // Looks up the local name at attribute index i and returns whatever ordinal
        // SvgAttrOrdinals assigns to it.
        return com.caverock.androidsvg.SvgAttrOrdinals.ordinalOf(attributes.getLocalName(i));
    }

    public static long recordTimestamp(HttpRequestBase base, String errorMessage) {
        // The same timestamp is logged with the message and returned, so the caller and the log
        // see one value.
        long currentDate = base.getDate().getTimestamp();
        ru.renritec.common.favoriteplaylistmanager.data.source.ResponseLogger.INSTANCE.log(currentDate, errorMessage);
        return currentDate;
    }

    public static org.koin.core.instance.SingleInstanceFactory createAndAttach(BeanDefinition name, Module description) {
        // The factory is registered with the module before it is returned, so callers get an
        // already indexed instance.
        org.koin.core.instance.SingleInstanceFactory bundle = new org.koin.core.instance.SingleInstanceFactory(name);
        description.indexPrimaryType(bundle);
        return bundle;
    }

    public static String concatWithChar(char separator, String fragmentTag, String tag) {
        // Output order is fragmentTag, tag, then separator: ('/', "a", "b") gives "ab/".
        return new StringBuilder(fragmentTag).append(tag).append(separator).toString();
    }

    public static String concatWithInt(int LeftPadding, String fragmentHeader) {
        // The string comes first: (7, "x") gives "x7".
        return new StringBuilder(fragmentHeader).append(LeftPadding).toString();
    }

    public static String concatIntAndString(int marginCount, String separator, String targetLayout) {
        // Output order differs from parameter order: (5, "x", "y") gives "x5y".
        return new StringBuilder(separator).append(marginCount).append(targetLayout).toString();
    }

    public static String concatLongAndString(long logId, String html, String endIndex) {
        // Same layout as concatIntAndString but with a long: (42, "id=", ";") gives "id=42;".
        return new StringBuilder(html).append(logId).append(endIndex).toString();
    }

    public static String reportErrorAndGetName(HttpRequestBase base, String errorLog) {
        // The thread check runs before getName, so if it throws, the name is never read.
        ru.renritec.mutliplatform.core.networkclient.runtime.NetworkClientResponseUtilsKt.ensureBackgroundThread(new NetworkClientOnMainThreadException(errorLog));
        return base.getName();
    }

    public static String appendClassName(kotlin.jvm.internal.ReflectionFactory adRequestParams, Class value, StringBuilder identifier) {
        // Appends the Kotlin class obtained for value to the caller's builder, which stays
        // modified, and returns the builder's entire contents.
        identifier.append(adRequestParams.getOrCreateKotlinClass(value));
        return identifier.toString();
    }

    public static String concatClassName(Class serviceIntent, String value) {
        // String concatenation uses the Class's toString, so String.class with "!" gives "class
        // java.lang.String!".
        return (serviceIntent + value).toString();
    }

    public static String concatStringWithClass(String target, Class db) {
        // StringBuilder.append(Object) uses String.valueOf, so a null class appends "null".
        return new StringBuilder(target).append(db).toString();
    }

    public static String appendStringAndChar(StringBuilder content, String environmentId, char result) {
        // These appenders mutate the caller's builder and return all of its text, not just the
        // appended part.
        content.append(environmentId);
        content.append(result);
        return content.toString();
    }

    public static String appendListAndChar(StringBuilder barcode, List key, char name) {
        barcode.append(key);
        barcode.append(name);
        return barcode.toString();
    }

    public static String appendMapAndChar(StringBuilder name, Map value, char key) {
        name.append(value);
        name.append(key);
        return name.toString();
    }

    public static StringBuilder buildLongSequence(long shouldSuppressDecoration, String builderName, String name) {
        // Returns the builder itself so the caller can keep appending.
        return new StringBuilder(builderName).append(shouldSuppressDecoration).append(name);
    }

    public static StringBuilder buildTrackLabel(String id, String code, String name, String label, int toEdge) {
        // toEdge is placed right after id: ("a", "b", "c", "d", 1) gives "a1bcd".
        return new StringBuilder(id).append(toEdge).append(code).append(name).append(label);
    }

    public static void invokeAndSetFlags(int parentId, SuspendFunction2 bundle, ComposerImpl composer, boolean anchorView, boolean attachStateListener) {
        // The int is boxed to pass as the second argument. Afterwards two groups are closed,
        // innermost first: anchorView picks endNode or endReplaceGroup for the first and
        // attachStateListener for the second, and these must match the groups the caller opened.
        bundle.invoke(composer, parentId);
        if (anchorView) composer.endNode(); else composer.endReplaceGroup();
        if (attachStateListener) composer.endNode(); else composer.endReplaceGroup();
    }

    public static void putTwoEntries(int rLine, HashMap value, String eventIndex, int paramRawText, String fieldName) {
        // If eventIndex equals fieldName, the second put replaces the first, leaving one entry
        // that holds paramRawText.
        value.put(eventIndex, rLine);
        value.put(fieldName, paramRawText);
    }

    public static void closeResourceQuietly(AutoCloseable resource) {
        // Same dispatch and shutdown handling as closeResource, including rethrowing any failure
        // unchecked.
        boolean interrupted = false;
        try {
            if (resource instanceof AutoCloseable) {
                resource.close();
            } else if (resource instanceof ExecutorService) {
                ExecutorService executor = (ExecutorService) resource;
                if (executor == ForkJoinPool.commonPool()) {
                    return;
                }
                boolean terminated = executor.isTerminated();
                if (terminated) {
                    return;
                }
                executor.shutdown();
                while (!terminated) {
                    try {
                        terminated = executor.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            executor.shutdownNow();
                            interrupted = true;
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return;
            } else if (resource instanceof TypedArray) {
                ((TypedArray) resource).recycle();
            } else if (resource instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) resource).release();
            } else if (resource instanceof MediaDrm) {
                ((MediaDrm) resource).release();
            } else {
                ExceptionThrower.throwIllegalArgumentEmpty();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void throwIfNotNull(Object value) {
        // Null returns normally; any other value is handed to Preconditions.throwClassCast.
        if (value != null) {
            Preconditions.throwClassCast();
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is; the
        // RuntimeException return type lets callers write throw so the compiler sees the path end.
        throw (T) thrown;
    }
}
