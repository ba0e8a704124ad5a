/*
 * One class serving several unrelated roles, picked by the constructor and recorded in kind:
 * frame-metric buckets (0), a JSON decode-path stack (1), a lock holder (2), a flow, scope and
 * context holder (3), and a method, line, list and data record (4). The generic fields lock, path,
 * indices and depth are cast to different types per role. So each method is meaningful only for
 * the constructor that filled those fields: toPathString and grow for the path stack, release for
 * a holder whose indices hold a HandlerThread or null. Only toString checks kind.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class DecodePathTracker {
    public final byte kind;
    public Object lock;
    public Object path;
    public Object indices;
    public int depth;

    public static Handler sharedHandler;
    public static HandlerThread sharedThread;

    /**
     * Rounds to the nearest million: a value of 2,600,000 gives (3,100,000)/1,000,000 = bucket 3,
     * and 2,400,000 gives bucket 2. Negative values and a null array leave the counts unchanged.
     */
    public static void incrementBucket(SparseIntArray array, long value) {
        if (array != null) {
            int bucket = (int) ((500000 + value) / 1000000L);
            if (value >= 0) array.put(bucket, array.get(bucket) + 1);
        }
    }

    public DecodePathTracker(int mask) {
        kind = 0;
        lock = new SparseIntArray[9];
        path = new ArrayList();
        indices = new FrameMetricsListener(this);
        depth = mask;
    }

    public DecodePathTracker(JsonPathSource source) {
        kind = 1;
        lock = source;
        path = new Object[8];
        int[] x = new int[8];
        // -1 marks a level with no element index yet, which toPathString skips.
        for (int i = 0; i < 8; i++) x[i] = -1;
        indices = x;
        // A depth of -1 means an empty stack, so toPathString prints only "$".
        depth = -1;
    }

    public DecodePathTracker(int mask, ScopeHolder scope, CoroutineContext context, Flow flow) {
        kind = 3;
        lock = flow;
        depth = mask;
        path = scope;
        indices = context;
    }

    public DecodePathTracker(int mask, String method, int line, ArrayList s, byte[] data) {
        kind = 4;
        this.lock = method;
        this.depth = line;
        // A null list becomes the empty list. Otherwise the record keeps a read-only view, so
        // later changes to s still show through.
        this.path = s == null? Collections.EMPTY_LIST : Collections.unmodifiableList(s);
        this.indices = data;
    }

    public DecodePathTracker() {
        kind = 2;
        lock = new Object();
        path = null;
        indices = null;
        depth = 0;
    }

    /**
     * Walks levels 0 through depth. A list level adds "[i]", and any other descriptor adds "."
     * plus the element name. For example, a class at index 2 named "items" followed by a list at
     * index 0 gives "$.items[0]". Levels with index -1 add nothing.
     */
    public String toPathString() {
        StringBuilder builder = new StringBuilder();
        builder.append("$");
        int index = 0, last = depth + 1;
        while (index < last) {
            Object element = ((Object[])path)[index];
            if (element instanceof SerialDescriptor) {
                SerialDescriptor descriptor = (SerialDescriptor) element;
                if (Objects2.areEqual(descriptor.getKind(), StructureKinds.LIST)) {
                    // 0xFFFFFFFF is -1, the unset marker.
                    if (((int[])indices)[index] != 0xFFFFFFFF) {
                        builder.append("[");
                        builder.append(((int[])indices)[index]);
                        builder.append("]");
                    }
                }
                else {
                    int i = ((int[])indices)[index];
                    if (i >= 0) {
                        builder.append(".");
                        builder.append(descriptor.getElementName(i));
                    }
                }
            }
            else if (element == RetryableError.DEBUG_INFO_DISABLED)
                builder.append("[<debug info disabled>]");
            else if (element != NonRetryableError.EMPTY)
                builder.append("['").append(element).append("']");
            index += 1;
        }
        return builder.toString();
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 1:
                return toPathString();
            case 0:
                // fall through
            default:
                return super.toString();
        }
    }

    /**
     * depth 2 maps to 0x800, depth 3 to 0x200, and every other depth to 0.
     */
    public int bitmaskForDepth() {
        switch (depth) {
            case 2:
                return 0x800;
            case 3:
                return 0x200;
            default:
                return 0;
        }
    }

    public void release() {
        synchronized (lock) {
            // At least one holder must remain before the decrement. When the count reaches zero,
            // the thread is quit and both references are cleared.
            PlayerUtilsKt.assertTrue(depth > 0);
            if (--depth == 0) {
                HandlerThread handlerThread = (HandlerThread) indices;
                if (handlerThread != null) {
                    handlerThread.quit();
                    indices = null;
                    path = null;
                }
            }
        }
    }

    /**
     * Resizes both stacks to twice depth, so a depth of 7 gives 14 slots. The new index array is
     * filled with -1 before the old indices are copied in, so new levels read as unset.
     */
    public void grow() {
        int i = depth * 2;
        path = Arrays.copyOf((Object[])path, i);
        int[] array = new int[i];
        int j = 0;
        while (j < i) {
            array[j] = -1;
            j += 1;
        }
        ArrayUtils.copyInts(0, 0, 14, (int[])indices, array);
        indices = array;
    }
}
