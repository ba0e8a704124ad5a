/*
 * Static helpers that do not depend on each other and share no state. Some map small integer codes
 * to names, some append fixed sequences to a StringBuilder, one writes to a Parcel, and the rest
 * are lock-free compare-and-set loops over atomic references and field updaters. Every CAS loop
 * follows one pattern. It retries while the swap fails but the field still holds the expected
 * value. It stops as soon as another thread has stored something else.
 */
package unnamed;

import android.os.Parcel;

import com.misavel.prevention.EventCommonParametersModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;

public abstract class CodeUtils implements CodeMarker {
    /**
     * Codes 1 to 4 map to names, and any other code gives the literal text "null", not a null
     * reference.
     */
    public static String describeStatus(int i) {
        if (i != 1) {
            switch (i) {
                case 2:
                    return "TRANSIENT_ERROR";
                case 3:
                    return "FATAL_ERROR";
                case 4:
                    return "INVALID_PAYLOAD";
                default:
                    return "null";
            }
        }
        return "OK";
    }

    /**
     * Same code range and fallback as describeStatus: 1 gives DECLARATION, 2 to 4 the other kinds,
     * and anything else the text "null".
     */
    public static String describeMemberKind(int i) {
        if (i != 1) {
            switch (i) {
                case 2:
                    return "FAKE_OVERRIDE";
                case 3:
                    return "DELEGATION";
                case 4:
                    return "SYNTHESIZED";
                default:
                    return "null";
            }
        }
        return "DECLARATION";
    }

    /**
     * Codes start at 1, not 0, so 0 and anything above 8 return the text "null".
     */
    public static String describeConstraintSide(int i) {
        switch (i) {
            case 1:
                return "UNKNOWN";
            case 2:
                return "HORIZONTAL_DIMENSION";
            case 3:
                return "VERTICAL_DIMENSION";
            case 4:
                return "LEFT";
            case 5:
                return "RIGHT";
            case 6:
                return "TOP";
            case 7:
                return "BOTTOM";
            case 8:
                return "BASELINE";
            default:
                return "null";
        }
    }

    /**
     * Shifts f by f2, scales by f3 and adds f4. For example, (5, 2, 3, 1) gives (5 - 2) * 3 + 1 =
     * 10.
     */
    public static float scaleOffset(float f, float f2, float f3, float f4) {
        return ((f - f2) * f3) + f4;
    }

    /**
     * Adds i to the model's hash before multiplying by i2, so a hash of 7 with (3, 31) gives 310.
     * Int arithmetic wraps silently on overflow.
     */
    public static int combineHash(EventCommonParametersModel eventCommonParametersModel, int i, int i2) {
        return (eventCommonParametersModel.hashCode() + i) * i2;
    }

    /**
     * The boolean sits between the two strings, so ("a=", ";", true) yields "a=true;".
     */
    public static String joinWithFlag(String str, String str2, boolean z) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(z);
        sb.append(str2);
        return sb.toString();
    }

    /**
     * Returns the whole builder contents, not just the part appended here, and leaves the builder
     * changed.
     */
    public static String appendFloatChar(StringBuilder sb, float f, char c) {
        sb.append(f);
        sb.append(c);
        return sb.toString();
    }

    /**
     * The function is appended through its toString.
     */
    public static String appendObjectChar(StringBuilder sb, OneArgFunction oneArgFunction, char c) {
        sb.append(oneArgFunction);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending.
     */
    public static StringBuilder appendWithHolder(String str, ValueHolder valueHolder, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(valueHolder);
        sb.append(str2);
        return sb;
    }

    /**
     * Append order differs from parameter order: str, str2, str3, then the int, then str4. For
     * example, ("x", "y", "z", ")", 5) builds "xyz5)".
     */
    public static StringBuilder appendWithInt(String str, String str2, String str3, String str4, int i) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(i);
        sb.append(str4);
        return sb;
    }

    /**
     * Writes two ints in sequence, so a reader must read them back in the same order. Unboxing
     * throws NullPointerException when num is null.
     */
    public static void writeIntPair(Parcel parcel, int i, Integer num) {
        parcel.writeInt(i);
        parcel.writeInt(num.intValue());
    }

    /**
     * The Boolean goes first, then the three strings. A null Boolean appends "null".
     */
    public static void appendBooleanParts(Boolean bool, String str, String str2, String str3, StringBuilder sb) {
        sb.append(bool);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    /**
     * Joins the two strings and hands the result to AttributeUtils.log.
     */
    public static void logMessage(String str, String str2) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        AttributeUtils.log(sb.toString());
    }

    /**
     * Same layout as appendBooleanParts, but with a primitive boolean that can never be null.
     */
    public static void appendBooleanFields(String str, String str2, String str3, StringBuilder sb, boolean z) {
        sb.append(z);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    /**
     * Writes int, string, int, string, so (sb, 3, "x", 4, ")") appends "3x4)".
     */
    public static void appendIntParts(StringBuilder sb, int i, String str, int i2, String str2) {
        sb.append(i);
        sb.append(str);
        sb.append(i2);
        sb.append(str2);
    }

    /**
     * The Integer is appended third, and a null one appends "null".
     */
    public static void appendIntsAndStrings(StringBuilder sb, String str, String str2, Integer num, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(num);
        sb.append(str3);
    }

    /**
     * Ignores the list and always throws.
     */
    public static void throwCastFailure(List list) {
        throw new ClassCastException();
    }

    /**
     * Stores the exception only while the reference is still null. If another thread has already
     * stored any value, that first value is kept and this call returns without replacing it.
     */
    public static void completeExceptionally(AtomicReference atomicReference, IllegalStateException illegalStateException) {
        while (!atomicReference.compareAndSet(null, illegalStateException)) {
            if (atomicReference.get() != null) {
                return;
            }
        }
    }

    /**
     * Same first-writer-wins rule as completeExceptionally, for any RuntimeException.
     */
    public static void completeWithRuntime(AtomicReference atomicReference, RuntimeException runtimeException) {
        while (!atomicReference.compareAndSet(null, runtimeException)) {
            if (atomicReference.get() != null) {
                return;
            }
        }
    }

    /**
     * Returns true once NODE_UPDATER swaps pendingCallback for pendingCallback2. Returns false
     * once the field no longer holds pendingCallback, so a failed swap is retried only while the
     * expected value is still present.
     */
    public static boolean compareAndSetNode(ChannelSender channelSender, PendingCallback pendingCallback, PendingCallback pendingCallback2) {
        while (!ChannelSender.NODE_UPDATER.compareAndSet(channelSender, pendingCallback, pendingCallback2)) {
            if (ChannelSender.NODE_UPDATER.get(channelSender) != pendingCallback) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same loop as compareAndSetNode, over HEAD_UPDATER with a typed expected head.
     */
    public static boolean compareAndSetHead(LinkedHeadHolder linkedHeadHolder, Node node, Node node2) {
        while (!LinkedHeadHolder.HEAD_UPDATER.compareAndSet(linkedHeadHolder, node, node2)) {
            if (LinkedHeadHolder.HEAD_UPDATER.get(linkedHeadHolder) != node) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes the expected head as a plain Object, so the current head may be any object, not only a
     * Node.
     */
    public static boolean compareAndSetHeadObj(LinkedHeadHolder linkedHeadHolder, Object obj, Node node) {
        while (!LinkedHeadHolder.HEAD_UPDATER.compareAndSet(linkedHeadHolder, obj, node)) {
            if (LinkedHeadHolder.HEAD_UPDATER.get(linkedHeadHolder) != obj) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same pattern on LinkNode.NEXT_UPDATER, replacing the next link only while it still holds
     * obj.
     */
    public static boolean compareAndSetNext(LinkNode node, Object obj, LinkNode next) {
        while (!LinkNode.NEXT_UPDATER.compareAndSet(node, obj, next)) {
            if (LinkNode.NEXT_UPDATER.get(node) != obj) {
                return false;
            }
        }
        return true;
    }

    /**
     * Clears the failure field to null only while it still holds obj2. Returns false once it holds
     * anything else.
     */
    public static boolean compareAndClearRef(Object obj, Object obj2) {
        while (!StateHolder.FAILURE_UPDATER.compareAndSet(obj, obj2, null)) {
            if (StateHolder.FAILURE_UPDATER.get(obj) != obj2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stores th only while the field still holds ResultWrapper2.PENDING. Once another value is
     * present the call returns false, so only the first failure is kept.
     */
    public static boolean compareAndSetFailure(Object obj, Throwable th) {
        while (!StateHolder.FAILURE_UPDATER.compareAndSet(obj, ResultWrapper2.PENDING, th)) {
            if (StateHolder.FAILURE_UPDATER.get(obj) != ResultWrapper2.PENDING) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fills slot i only while it is empty, and false means another value got there first. An index
     * out of range throws.
     */
    public static boolean compareAndSetSlot(AtomicReferenceArray atomicReferenceArray, int i, Object obj) {
        while (!atomicReferenceArray.compareAndSet(i, null, obj)) {
            if (atomicReferenceArray.get(i) != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same mapping as describeMemberKind, except that a code outside 1 to 4 throws
     * NullPointerException through throw null instead of returning text.
     */
    public static String describeSynthKind(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        throw null;
                    }
                    return "SYNTHESIZED";
                }
                return "DELEGATION";
            }
            return "FAKE_OVERRIDE";
        }
        return "DECLARATION";
    }

    /**
     * Accepts only codes 1 to 4, and any other code throws NullPointerException through throw
     * null.
     */
    public static String describeSizeSpec(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        throw null;
                    }
                    return "MATCH_PARENT";
                }
                return "MATCH_CONSTRAINT";
            }
            return "WRAP_CONTENT";
        }
        return "FIXED";
    }

    /**
     * Code 1 maps to FUNCTION, 2 to 4 to the property variants, and anything else to the text
     * "null".
     */
    public static String describePropertyKind(int i) {
        if (i != 1) {
            switch (i) {
                case 2:
                    return "PROPERTY";
                case 3:
                    return "PROPERTY_GETTER";
                case 4:
                    return "PROPERTY_SETTER";
                default:
                    return "null";
            }
        }
        return "FUNCTION";
    }
}
