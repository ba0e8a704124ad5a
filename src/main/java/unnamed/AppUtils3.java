/*
 * Collects unrelated static helpers that share no state between calls. The plain helpers cover
 * count and float formatting, string-key building, span-aware text bounds, theme attribute and
 * seek-table reading, reflective accessibility checks, packed pointer-offset handling for velocity
 * tracking, Row- and Column-style weighted intrinsic sizes, and hex conversion. The composable
 * functions follow one protocol: open a restart group, build dirty bits from the caller's changed
 * flags, run or skip the body, then register a restart lambda. A few methods chain: kubChips
 * builds colors and sizes and delegates to container, resolveBoolean goes through
 * resolveBooleanFromTheme and resolveTypedValue, keyOf reuses pairKey, and buildRangeText builds
 * its leaves with buildTextItem.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.reflect.KMutableProperty;

import kotlin.reflect.KFunction;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Modifier;
import kotlin.Lazy;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.ui.layout.MeasurePolicy;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.TypedValue;

import java.io.Serializable;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Member;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ru.renritec.tv.feature.subscription.payment.LoadingFragment;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.reflect.KProperty;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.ComposedModifierKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.palette.graphics.Palette;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import kotlin.ranges.RangesKt;
import androidx.compose.foundation.layout.RowColumnImplKt;
import androidx.compose.ui.layout.IntrinsicMeasurable;

/**
 * Every member is static, and the class is abstract, so it is never instantiated directly.
 */
public abstract class AppUtils3 {

    /**
     * Returns value when it is non-null and defaultValue otherwise; a null defaultValue makes the
     * result null as well.
     */
    public static Object coalesce(Object value, Serializable defaultValue) {
        return value != null ? value : defaultValue;
    }

    /**
     * Abbreviates a count with a localized unit suffix read from string resources. Values below
     * 1000, including negatives and zero, come back as plain decimal digits.
     */
    public static final String formatCount(Context context, int value) {
        Resources resources;
        // Integer division truncates rather than rounds, so 1999 becomes "1 " plus the thousands
        // suffix and 999999 becomes "999 " plus the same suffix.
        if (1000 <= value && value < 1000000) {
            int resourceId = 2131953477;
            String resourceName = context != null && (resources = context.getResources()) != null ?
                    resources.getString(resourceId) : null;
            return (value / 1000) + " " + resourceName;
        } else if (value >= 1000000) {
            int resourceId = 2131952714;
            String resourceName = context != null && (resources = context.getResources()) != null ?
                    resources.getString(resourceId) : null;
            return (value / 1000000) + " " + resourceName;
        } else return String.valueOf(value);
    }

    /**
     * Joins two parts with a '#' separator, so ("a", "b") gives the key "a#b".
     */
    public static StringKey pairKey(String first, String second) {
        // Calling getClass() on each argument throws NullPointerException for a null part before
        // any string is built.
        first.getClass();
        second.getClass();
        return new StringKey(new StringBuilder(first).append('#').append(second).toString());
    }

    /**
     * Maps the two known key sources to a StringKey. ConcatKey and PairKey with the same parts
     * give different keys, "ab" and "a#b", so the two kinds never collide on equal input.
     */
    public static StringKey keyOf(MapUtilsKt source) {
        if (source instanceof ConcatKey) {
            ConcatKey concat = (ConcatKey) source;
            String first = concat.first;
            String second = concat.second;
            first.getClass();
            second.getClass();
            // ConcatKey parts are joined with no separator, the same format that resolveKey
            // produces from resource strings.
            return new StringKey(first.concat(second));
        }
        if (source instanceof PairKey) {
            PairKey pair = (PairKey) source;
            return pairKey(pair.first, pair.second);
        }
        // Any other subtype of MapUtilsKt goes to throwNoWhenBranchMatched, and the null return
        // follows only if that call returns.
        ExceptionThrower.throwNoWhenBranchMatched();
        return null;
    }

    /**
     * Looks up two string resources whose ids come from resources and concatenates them with no
     * separator, matching the ConcatKey branch of keyOf. The lookup is checked for null, but
     * resources is dereferenced directly.
     */
    public static StringKey resolveKey(ResourceLookup lookup, KeyResources resources) {
        lookup.getClass();
        String first = lookup.getString(resources.getFirstKeyRes());
        String second = lookup.getString(resources.getSecondKeyRes());
        return new StringKey(first.concat(second));
    }

    /**
     * Appends '@' and the decimal delta, so "a#b" with 3 gives "a#b@3" and with -3 gives "a#b@-3".
     */
    public static StringKey key(StringKey value, int delta) {
        return new StringKey(new StringBuilder(value.value).append('@').append(delta).toString());
    }

    /**
     * Wraps intent in an activity PendingIntent with request code 0 and a fixed OR of two flag
     * bits. By Android's matching rules, calls with intents that compare equal share the same
     * PendingIntent.
     */
    public static PendingIntent activityPendingIntent(Context context, Intent intent) {
        return PendingIntent.getActivity(context, 0, intent, 67108864 | 134217728);
    }

    /**
     * Measures the bounds of text between start and end, applying every MetricAffectingSpan in the
     * range so that spans such as size changes affect the result. Unstyled text, or text with no
     * span transition in the range, takes the single getTextBounds call at the end.
     */
    public static final Rect measureTextBounds(
            TextPaint paint,
            CharSequence text,
            int start,
            int end
    ) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            // The search starts at start - 1 so that a span transition exactly at start counts. If
            // the first transition found is end itself, nothing inside the range changes the
            // metrics.
            if (spanned.nextSpanTransition(start - 1, end, MetricAffectingSpan.class) != end) {
                Rect bounds = new Rect();
                Rect tmpRect = new Rect();
                TextPaint workingPaint = new TextPaint();
                int segmentEnd;
                // Walks the text one span segment at a time; each nextSpanTransition result
                // becomes both this segment's end and the next segment's start.
                for (int i = start; i < end; i = segmentEnd) {
                    segmentEnd = spanned.nextSpanTransition(i, end, MetricAffectingSpan.class);
                    MetricAffectingSpan[] metricAffectingSpans = spanned.getSpans(
                            i,
                            segmentEnd,
                            MetricAffectingSpan.class
                    );
                    // The working paint is reset from the base paint on each segment, so a span
                    // from an earlier segment never leaks into the next one.
                    workingPaint.set(paint);

                    for (MetricAffectingSpan metricAffectingSpan : metricAffectingSpans) {
                        int spanStart = spanned.getSpanStart(metricAffectingSpan);
                        int spanEnd = spanned.getSpanEnd(metricAffectingSpan);
                        // Zero-length spans are skipped because they cover no characters in the
                        // segment.
                        if (spanStart != spanEnd) {
                            metricAffectingSpan.updateMeasureState(workingPaint);
                        }
                    }

                    // The CharSequence overload of getTextBounds exists from API 29. Older
                    // releases measure a String copy instead, which is enough because workingPaint
                    // already carries the span metrics.
                    if (Build.VERSION.SDK_INT >= 29) {
                        workingPaint.getTextBounds(text, i, segmentEnd, tmpRect);
                    } else {
                        workingPaint.getTextBounds(text.toString(), i, segmentEnd, tmpRect);
                    }

                    // Segment widths are summed into right while left stays 0. Segments 30 and 40
                    // wide give right = 70. Top and bottom keep the extreme values seen, with 0 as
                    // the starting value for both.
                    int right = bounds.right;
                    bounds.right = tmpRect.width() + right;
                    bounds.top = Math.min(bounds.top, tmpRect.top);
                    bounds.bottom = Math.max(bounds.bottom, tmpRect.bottom);
                }

                return bounds;
            }
        }

        // This fast path is taken for unstyled text and for spanned text with no span transition
        // in the range, and it measures with the caller's paint unchanged.
        Rect bounds = new Rect();
        if (Build.VERSION.SDK_INT >= 29) {
            paint.getTextBounds(text, start, end, bounds);
            return bounds;
        } else {
            paint.getTextBounds(text.toString(), start, end, bounds);
            return bounds;
        }
    }

    /**
     * Turns a resource id into its full resource name for display, falling back to the decimal id
     * when no name is available.
     */
    public static String resourceNameOf(Holder holder, int resId) {
        holder.getClass();

        // Ids at or below 16777215 (0xFFFFFF) skip the lookup and return decimal text, so 5 gives
        // "5".
        if (resId > 16777215) {
            try {
                // The holder's context field is cast to Context, and a non-Context value there
                // throws ClassCastException.
                Context context = (Context) (holder.context);
                context.getClass();
                Resources resources = context.getResources();
                String resourceName = resources.getResourceName(resId);
                return resourceName;
            } catch (Resources.NotFoundException e) {
                return String.valueOf(resId);
            }
        } else {
            return String.valueOf(resId);
        }
    }

    /**
     * Requires a non-null value and hands it to Sequences.flowOf together with a ByteSeed tagged
     * 16.
     */
    public static EventSequence wrapFlow(DestinationBase value) {
        value.getClass();
        return Sequences.flowOf(new ByteSeed((byte) 16), value);
    }

    /**
     * Returns the 53-bit significand of a double as a long, with the implicit leading bit made
     * explicit for normal values. isNormal must hold, and its result is passed to
     * PlayerUtilsKt.checkStateMessage with the message text.
     */
    public static long mantissaBits(double value) {
        PlayerUtilsKt.checkStateMessage("not a normal value", AppUtils3.isNormal(value));
        int exp = Math.getExponent(value);
        // The mask keeps the low 52 stored fraction bits and drops the sign and exponent.
        long mant = Double.doubleToRawLongBits(value) & 0xfffffffffffffL;
        // Math.getExponent returns -1023 for zero and subnormals, which have no implicit bit, so
        // the fraction is shifted left by one instead. Otherwise bit 52 is set: 1.0 gives
        // 0x10000000000000 and 1.5 gives 0x18000000000000.
        return exp == -1023
                ? mant << 1
                : mant | 0x10000000000000L;
    }

    /**
     * Reports whether every reflective member that backs callable has been made accessible. It
     * returns false as soon as one non-null member reports isAccessible() == false, treats a
     * missing member (null) as nothing to check, and returns true when all checks pass.
     */
    public static final boolean isAccessible(CallableRef callable) {
        // This branch must come before the ActivityDelegate branch because a KMutableProperty is cast
        // to ActivityDelegate below. Only this branch adds the setter check.
        if (callable instanceof KMutableProperty) {
            KProperty property = (KProperty) callable;
            AccessibleObject field = AppUtils4.getBackingField(property);
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject getter = AppUtils4.getCallerMethod(property.getGetter());
            if (getter != null ? !getter.isAccessible() : false) {
                return false;
            }
            // Only mutable properties also have their setter checked, after the backing field and
            // the getter.
            AccessibleObject setter = AppUtils4.getCallerMethod(((KMutableProperty) callable).getSetter());
            if (setter != null ? !setter.isAccessible() : false) {
                return false;
            }
        } else if (callable instanceof KProperty) {
            KProperty property = (KProperty) callable;
            AccessibleObject field = AppUtils4.getBackingField(property);
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject getter = AppUtils4.getCallerMethod(property.getGetter());
            if (getter != null ? !getter.isAccessible() : false) {
                return false;
            }
        } else if (callable instanceof KProperty.Getter) {
            AccessibleObject field = AppUtils4.getBackingField(((KProperty.Getter) callable).getProperty());
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject method = AppUtils4.getCallerMethod((KFunction) callable);
            if (method != null ? !method.isAccessible() : false) {
                return false;
            }
        } else if (callable instanceof KMutableProperty.Setter) {
            AccessibleObject field = AppUtils4.getBackingField(((KMutableProperty.Setter) callable).getProperty());
            if (field != null ? !field.isAccessible() : false) {
                return false;
            }
            AccessibleObject method = AppUtils4.getCallerMethod((KFunction) callable);
            if (method != null ? !method.isAccessible() : false) {
                return false;
            }
        } else {
            // Any callable that is not a property, accessor or function is rejected with
            // UnsupportedOperationException, whose message names the object and its class.
            if (!(callable instanceof KFunction)) {
                throw new UnsupportedOperationException("Unknown callable: " + callable + " (" + String.valueOf(callable.getClass())
                        + ")");
            }

            KFunction function = (KFunction) callable;
            AccessibleObject method = AppUtils4.getCallerMethod(function);
            if (method != null ? !method.isAccessible() : false) {
                return false;
            }

            // For a plain function, the member from the caller's signature is checked only when it
            // is an AccessibleObject; a missing request or signature leaves nothing to check.
            CallerAwareRequest request = CallerFactory.createCaller(callable);
            AccessibleObject constructor = null;
            ReflectionCaller signature;
            Member member;
            if (request != null && (signature = request.getSignature()) != null) {
                member = signature.getMember();
            } else {
                member = null;
            }
            AccessibleObject accessibleMember;
            if (member instanceof AccessibleObject) {
                accessibleMember = (AccessibleObject) member;
            } else {
                accessibleMember = null;
            }
            if (accessibleMember != null ? !accessibleMember.isAccessible() : false) {
                return false;
            }

            CallerAwareRequest functionRequest = CallerFactory.createCaller(function);
            ReflectionCaller caller;
            Member callerMember;
            if (functionRequest != null && (caller = functionRequest.getCaller()) != null) {
                callerMember = caller.getMember();
            } else {
                callerMember = null;
            }
            // The caller's member is checked only when it is a Constructor; methods and fields
            // found there are not examined in this step.
            if (callerMember instanceof Constructor) {
                constructor = (Constructor) callerMember;
            }
            if (constructor != null ? !constructor.isAccessible() : false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires a non-null type and calls getUnwrappedType, discarding the result, so any effect
     * comes from that call alone.
     */
    public static final void dispose(SimpleType type) {
        type.getClass();
        type.getUnwrappedType();
    }

    /**
     * Math.getExponent yields 1024 only for NaN and infinities, so this is true for every finite
     * value, including zero and subnormals.
     */
    public static boolean isNormal(double value) {
        return Math.getExponent(value) <= 1023;
    }

    /**
     * Steps scope forward until endIndex lies strictly between position and limit. On each step it
     * calls builder.finish() whenever the new position is a boundary.
     */
    public static final void seekTo(EventScope scope, Editor builder, int endIndex) {
        // With position 5, limit 10 and endIndex 7 the loop body never runs; with endIndex 12 it
        // keeps stepping until the condition holds.
        while (endIndex <= scope.position || endIndex >= scope.limit) {
            // When both position and endIndex are 0, the condition can only hold through endIndex
            // <= position, so the method returns without moving.
            if (scope.position == 0 && endIndex == 0) {
                return;
            }

            scope.moveNext();
            // The boundary is tested after moveNext and before skip, so it sees the position
            // reached by moveNext.
            if (scope.isBoundary(scope.position)) {
                builder.finish();
            }

            scope.skip();
        }
    }

    /**
     * Projects the packed position of a sample onto one axis. x is stored in the high 32 bits and
     * y in the low 32 bits as raw float bits. A null orientation, or an axis value other than 1 or
     * 2, returns the position unchanged.
     */
    public static final long constrainToAxis(PointerSample sample, Orientation2 orientation, IndirectPointerAxis axis) {
        if (orientation == null) {
            return sample.position;
        }
        // Axis value 1 selects the x component and 2 selects the y component.
        int axisValue = axis.value;
        float value;
        if (axisValue == 1) {
            value = Float.intBitsToFloat((int) (sample.position >> 32));
        } else {
            if (axisValue != 2) {
                return sample.position;
            }
            value = Float.intBitsToFloat((int) (sample.position & 0xffffffffL));
        }
        long low;
        long high;
        // The selected value is moved into the orientation's own slot and the other slot is set to
        // 0.0f. Position (3, 4) with axis 2 and Horizontal gives (4, 0).
        if (orientation == Orientation2.Horizontal) {
            long valueBits = Float.floatToRawIntBits(value);
            low = Float.floatToRawIntBits(0.0F);
            high = valueBits << 32;
        } else {
            long zeroBits = Float.floatToRawIntBits(0.0F);
            low = Float.floatToRawIntBits(value);
            high = zeroBits << 32;
        }
        // Masking the low part with 0xffffffff prevents sign extension of the int bits from
        // overwriting the high half.
        return high | 0xffffffffL & low;
    }

    /**
     * Same projection as constrainToAxis, applied to the sample's delta instead of its position:
     * axis 1 or 2 picks x or y, and the orientation decides which slot receives it while the other
     * becomes 0.
     */
    public static final long axisOnly(
            PointerSample sample,
            Orientation2 orientation,
            IndirectPointerAxis axis
    ) {
        long delta = sample.delta;
        if (orientation == null) {
            return delta;
        }

        int axisValue = axis.value;
        float value;
        if (axisValue == 1) {
            value = Float.intBitsToFloat((int) (delta >> 32));
        } else {
            if (axisValue != 2) {
                return delta;
            }
            value = Float.intBitsToFloat((int) (delta & 0xffffffffL));
        }

        if (orientation == Orientation2.Horizontal) {
            return (long) Float.floatToRawIntBits(value) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
        }
        long zeroBits = Float.floatToRawIntBits(0.0F);
        return Float.floatToRawIntBits(value) & 0xffffffffL | zeroBits << 32;
    }

    /**
     * Parses a seek table of (time, offset) pairs from a box: a skipped leading byte, an int
     * length, then 18-byte entries made of an 8-byte time, an 8-byte offset and 2 skipped bytes.
     * The reader always ends exactly length bytes after the length field, whether or not every
     * entry was read.
     */
    public static SeekTable readSeekTable(Mp4BoxReader reader) {
        reader.skipBytes(1);
        int length = reader.readInt();
        // The end offset is taken after the length int has been read, so length counts only the
        // entry bytes that follow.
        long endOffset = (long) reader.position + length;
        // Entry count is the integer quotient, so length 40 gives 2 entries, and the 4 leftover
        // bytes are consumed by the final skip.
        int entryCount = length / 18;
        long[] timesUs = new long[entryCount];
        long[] offsets = new long[entryCount];

        for (int i = 0; i < entryCount; ++i) {
            long time = reader.readLong();
            // A time of -1 ends the table early; both arrays are cut to the i entries already
            // read, so a marker in the first entry gives empty arrays.
            if (time == -1L) {
                timesUs = Arrays.copyOf(timesUs, i);
                offsets = Arrays.copyOf(offsets, i);
                break;
            }

            timesUs[i] = time;
            offsets[i] = reader.readLong();
            reader.skipBytes(2);
        }

        // Skips whatever remains up to the end offset, covering both the early-stop case and
        // trailing bytes that do not fill an entry.
        reader.skipBytes((int) (endOffset - reader.position));
        return new SeekTable(timesUs, offsets, false);
    }

    /**
     * Reads an int presence marker: 0 yields null, and any other value makes creator read the
     * object from the following bytes. It only works with data written as such a marker followed
     * by the object.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        int marker = parcel.readInt();

        return marker != 0 ? creator.createFromParcel(parcel) : null;
    }

    /**
     * Resolves a theme attribute with references followed, so an attribute pointing to another
     * resource yields the final value. Returns null when the theme does not define the attribute.
     */
    public static TypedValue resolveTypedValue(Resources.Theme theme, int attrResId) {
        TypedValue result = new TypedValue();
        boolean resolved = theme.resolveAttribute(attrResId, result, true);
        return resolved ? result : null;
    }

    /**
     * Resolves attrResId against the context's current theme, falling back to defaultValue as
     * resolveBooleanFromTheme does.
     */
    public static boolean resolveBoolean(Context context, int attrResId, boolean defaultValue) {
        Resources.Theme theme = context.getTheme();

        return AppUtils3.resolveBooleanFromTheme(theme, attrResId, defaultValue);
    }

    /**
     * Yields defaultValue both when the attribute is missing and when it resolves to a value of
     * another type.
     */
    public static boolean resolveBooleanFromTheme(Resources.Theme theme, int attrResId, boolean defaultValue) {
        TypedValue typedValue = AppUtils3.resolveTypedValue(theme, attrResId);
        if (typedValue != null) {
            // Only type code 18 is read as a boolean, with any non-zero data meaning true.
            return typedValue.type == 18 ? typedValue.data != 0 :
                    defaultValue;
        }
        return defaultValue;
    }

    /**
     * Reads an integer theme attribute only when it resolves with type code 16; a missing
     * attribute or any other type returns defaultValue.
     */
    public static int resolveIntAttr(Context context, int attrResId, int defaultValue) {
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = AppUtils3.resolveTypedValue(theme, attrResId);
        if (typedValue != null) {
            return typedValue.type == 16 ? typedValue.data : defaultValue;
        }
        return defaultValue;
    }

    /**
     * Reports a message twice, first through the sink and then as an ErrorEvent on the reporter's
     * channel. sink, message and reporter must be non-null, but severity is passed through
     * unchecked.
     */
    public static final void emitEvent(EventSink sink, String message, MessageSeverity severity, Reporter reporter) {
        sink.getClass();
        message.getClass();
        reporter.getClass();
        // Only SinkImpl and ReporterImpl are supported; any other implementation fails here with
        // ClassCastException before anything is sent.
        SinkImpl sinkImpl = (SinkImpl) sink;
        ReporterImpl reporterImpl = (ReporterImpl) reporter;

        // The third argument to send is always null here.
        sinkImpl.send(message, severity, null);
        reporterImpl.channel.publish(new ErrorEvent(message));
    }

    /**
     * Builds a GroupNode tree for an integer field whose value runs from start to max, where min
     * sets how many single-value levels are nested. A null max means unbounded
     * (Integer.MAX_VALUE), and a null min means 0. When abs is true, both bounds are raised by
     * one, and buildTextItem takes that one away again after adding a leading "-".
     */
    public static final GroupNode buildRangeText(Integer start, Integer max, Integer min, ValueConverter valueFormatter, String nested, boolean abs) {
        int minValue = start.intValue() + (abs ? 1 : 0);
        int maxValue;
        if (max != null) {
            maxValue = max.intValue();
            if (abs) {
                maxValue++;
            }
        } else {
            maxValue = Integer.MAX_VALUE;
        }
        int minLength;
        if (min != null) {
            minLength = min;
        } else {
            minLength = 0;
        }
        // limit is the smaller of max and min. If start already reaches it, one leaf covering the
        // whole range is returned and no nesting is built.
        int limit = Math.min(maxValue, minLength);
        if (minValue >= limit) {
            return buildTextItem(abs, valueFormatter, nested, minValue, maxValue);
        }
        // Nesting starts from a single-value leaf for the current minimum.
        GroupNode nestedGroup = buildTextItem(abs, valueFormatter, nested, minValue, minValue);
        EmptyList empty;
        while (true) {
            empty = EmptyList.INSTANCE;
            if (minValue >= limit) {
                break;
            }
            // Pre-increment runs before the second argument is read, so both bounds equal the new
            // minimum. Each pass makes a group whose children are that leaf and a space followed
            // by the previous group. With start 1, max 3, min 2 and abs false, one pass gives
            // children item(2,2) and " " + item(1,1).
            nestedGroup = new GroupNode(empty,
                    ArrayUtils.toList(new GroupNode[]{buildTextItem(abs, valueFormatter, nested, ++minValue, minValue),
                            UiHelpers.combineGroups(ArrayUtils.toList(new GroupNode[]{
                                    new GroupNode(DelayHelper2.listOf(new TextSegment(" ")), empty), nestedGroup}))}));
        }
        // When min exceeds max, the result is padded in front with min - max spaces, so min 5 and
        // max 3 add two spaces.
        if (minLength > maxValue) {
            GroupNode[] groups = new GroupNode[2];
            TextSegment segment = new TextSegment(StringsKt.repeat(" ", minLength - maxValue));
            groups[0] = new GroupNode(DelayHelper2.listOf(segment), empty);
            groups[1] = nestedGroup;
            return UiHelpers.combineGroups(ArrayUtils.toList(groups));
        }
        // When min equals max, the nested chain already covers the range and is returned as is.
        if (minLength == maxValue) {
            return nestedGroup;
        }
        // Otherwise a leaf from min + 1 up to max is offered beside the chain. In the start 1, max
        // 3, min 2 example this is item(3,3).
        return new GroupNode(empty, ArrayUtils.toList(new GroupNode[]{
                buildTextItem(abs, valueFormatter, nested, ++minLength, maxValue), nestedGroup}));
    }

    /**
     * Makes a one-level group holding an optional "-" segment followed by a BoundedIntegerParser
     * for the range minValue..maxValue.
     */
    public static final GroupNode buildTextItem(boolean inclusiveStart, ValueConverter valueFormatter, String label, int minValue, int maxValue) {
        // Requires maxValue of at least 1, or at least 2 when inclusiveStart is set; anything
        // smaller throws IllegalStateException("Check failed.").
        if (maxValue >= (inclusiveStart ? 1 : 0) + 1) {
            List items = CollectionsKt.createListBuilder();
            if (inclusiveStart) {
                items.add(new TextSegment("-"));
            }

            // With inclusiveStart both bounds are lowered by one before parsing, so (3, 5) becomes
            // a parser for 2..4 after the "-" segment.
            items.add(new MergedItems(DelayHelper2.listOf(new BoundedIntegerParser(
                    Integer.valueOf(minValue - (inclusiveStart ? 1 : 0)),
                    Integer.valueOf(maxValue - (inclusiveStart ? 1 : 0)),
                    valueFormatter, label, inclusiveStart))));
            List tokens = CollectionsKt.build(items);
            return new GroupNode(tokens, EmptyList.INSTANCE);
        }
        // Reached for a maxValue of 0 or below, or exactly 1 when inclusiveStart is set.
        throw new IllegalStateException("Check failed.");
    }

    /**
     * Composable row showing an optional tinted icon next to a title and subtitle, with padding,
     * gap and icon size taken from containerSpec. Each parameter has a 3-bit slot in changed: 2
     * means the value is known to be the same and 4 means it is known to have changed. A slot of 0
     * makes this function compare the value itself.
     */
    public static final void container(String titleText, IconResLocal iconRes, String subtitleText, ChipContainerColors containerColor, ContainerSpec containerSpec, Modifier modifier, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(589091732);
        int dirty;
        // A slot is compared here only when the caller left it at 0; otherwise the caller's flags
        // are kept unchanged.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(titleText) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(iconRes) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(subtitleText) ? 256 : 128;
        }

        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedObject(containerColor) ? 2048 : 1024;
        }

        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(containerSpec) ? 16384 : 8192;
        }

        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changed(modifier) ? 131072 : 65536;
        }

        // The mask picks bit 0 and the "same" bit of each of the six slots, so the body is skipped
        // only when every parameter is known to be unchanged and bit 0 is clear.
        if (composerImpl.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.chips.Container (KubChips.kt:108)");
            }

            BoxMeasure2 animationDefaults = ServiceLocator.secondary;
            long iconColor = containerColor.iconColor;
            animationDefaults.getClass();
            // Animates the icon color to its new target over a 200 ms tween using the shared
            // easing, so a color change fades instead of jumping.
            State animatedIconColor = ColorAnimator.animateColor(iconColor, AnimationSpecs2.tweenSpec(200, 0, animationDefaults.easing, 2), composerImpl, 48);
            Modifier paddedModifier = PaddingModifiers.padding(modifier, 0.0F, containerSpec.verticalPadding);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            float gap = containerSpec.gap;
            MeasurePolicy rowPolicy = BoxMeasure.measurePolicy(new SpacedArrangement(gap, true, new AlignmentSpec((byte) 25)), centerVertically, composerImpl, 48);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, paddedModifier);
            DefaultsHolder2.defaultInstance.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Emits the layout node: a new node is created while inserting and the existing one is
            // reused on recomposition. The measure policy, locals and modifier setters must follow
            // in this order.
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is written only on insert or when it differs from the stored
            // slot, which avoids redundant updates.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.nextSlot(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, compositeKeyHash, setHash);
            }

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            // The two branches use different group keys, so switching between having an icon and
            // having none replaces the whole group instead of reusing its slots.
            if (iconRes != null) {
                composerImpl.startReplaceableGroup(252168914);
                Modifier iconModifier = SizeModifiers.size(Modifier.Companion, containerSpec.iconSize);
                // The draw-behind lambda is remembered and rebuilt only when the animated color
                // state object changes or the slot is empty.
                boolean colorChanged = composerImpl.changed(animatedIconColor);
                Object drawSlot = composerImpl.nextSlot();
                if (colorChanged || drawSlot == Composer.Companion.getEmpty()) {
                    drawSlot = new ValueLambda(animatedIconColor, (byte) 3);
                    composerImpl.updateValue(drawSlot);
                }

                Modifier tintedModifier = androidx.compose.ui.draw.DrawModifierKt.drawBehind(iconModifier, (OneArgFunction) drawSlot);
                // The icon's change slot, bits 4 to 6 of dirty, is shifted down into slot 0 for
                // toImageVector.
                IconKt.Icon(iconRes.toImageVector(dirty >> 3 & 0xe, composerImpl), null, tintedModifier, 0L, composerImpl, 48, 8);
            } else {
                // This empty group keeps group structure balanced when no icon is shown.
                composerImpl.startReplaceableGroup(247735666);
            }

            composerImpl.endReplaceGroup();
            // Title's slot passes as is; subtitle's slot, bits 7 to 9, is shifted down into slot 1
            // because subtitle is textContainer's second parameter.
            TvUiHelpers.textContainer(titleText, subtitleText, containerColor.textColors, containerSpec.textSpec, null, composerImpl, dirty & 0xe | dirty >> 3 & 0x70);
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        // A non-null scope means this call can be restarted alone; the lambda captures every
        // argument and the original changed flags.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeLambda3(
                    titleText,
                    iconRes,
                    subtitleText,
                    containerColor,
                    containerSpec,
                    modifier,
                    changed,
                    (byte) 1
            ));
        }
    }

    /**
     * Copies each field of a BandwidthConfig into a new BandwidthConfig2; config must be non-null.
     */
    public static final BandwidthConfig2 convertParagraph(BandwidthConfig config) {
        config.getClass();

        List ulServiceIpTp = config.ulServiceIpTp;
        List ulServiceHostTp = config.ulServiceHostTp;
        List dlServiceIpTp = config.dlServiceIpTp;
        List dlServiceHostTp = config.dlServiceHostTp;
        List ulReferenceIpTp = config.ulReferenceIpTp;
        List ulReferenceHostTp = config.ulReferenceHostTp;
        List dlReferenceIpTp = config.dlReferenceIpTp;
        List dlReferenceHostTp = config.dlReferenceHostTp;
        int startDelay = config.startDelay;
        int startTimeout = config.startTimeout;
        int startThreshold = config.startThreshold;
        int stopTimeout = config.stopTimeout;
        int ulMaxBytes = config.ulMaxBytes;
        long activeAppTimeout = config.activeAppTimeout;
        long inactiveAppTimeout = config.inactiveAppTimeout;
        List disabledTechnologies = config.disabledTechnologies;
        // The constructor is positional and several arguments share a type, so the order here
        // (timeouts, ints, then downlink and uplink lists with host before ip) must match
        // BandwidthConfig2 exactly. A swap would still compile.
        return new BandwidthConfig2(
                activeAppTimeout,
                inactiveAppTimeout,
                startDelay,
                ulMaxBytes,
                startTimeout,
                startThreshold,
                stopTimeout,
                dlServiceHostTp,
                dlServiceIpTp,
                dlReferenceHostTp,
                dlReferenceIpTp,
                ulServiceHostTp,
                ulServiceIpTp,
                ulReferenceHostTp,
                ulReferenceIpTp,
                disabledTechnologies
        );
    }

    /**
     * Composable screen that wraps its content in a scaffold and hands the zone, the current
     * navigator and the navigation callback to that content.
     */
    public static final void environmentScreen(ZoneGroup zone, OneArgFunction onNavigate, Composer composer, int changed) {
        zone.getClass();
        onNavigate.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-961407383);
        // zone is compared by ordinal and onNavigate by reference; the caller's own bits are
        // merged in without checking.
        int dirty = (composerImpl.changedInt(zone.ordinal()) ? 4 : 2) | changed | (composerImpl.changed(onNavigate) ? 32 : 16);

        // The body is skipped only when bit 0 is clear and both parameter slots report "same"
        // (pattern 18).
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.features.environment.EnvironmentScreen (EnvironmentScreen.kt:23)");
            }

            // The navigator comes from a composition local, so it must be provided somewhere up
            // the tree.
            Navigator navigator = (Navigator) composerImpl.consume(ScreenLocals.LocalNavigator);
            ErrorLogger3.Scaffold(null, ComposableLambdaKt.rememberComposableLambda(-421201043, true, new ComposeBlock(zone, navigator, onNavigate, (byte) 4), composerImpl, 54), composerImpl, 48, 1);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new MixedLambda(zone, onNavigate, changed, (byte) 20));
        }
    }

    /**
     * Builds a ParagraphStyleHolder from pendingText's kind, body and a StyledTextBuilder filled
     * from its meta. pendingText must be non-null.
     */
    public static final ParagraphStyleHolder toStyledText(PendingText pendingText) {
        pendingText.getClass();
        byte kind = pendingText.kind;
        String body = pendingText.body;
        TextMeta meta = pendingText.meta;
        int previewLabelRes = meta.previewLabelRes;
        int seekShiftBackwardSec = meta.seekShiftBackwardSec;
        long seekShiftDebounceIntervalMs = meta.seekShiftDebounceIntervalMs;
        int seekShiftForwardSec = meta.seekShiftForwardSec;
        List previewStoryboardSpeedFactors = meta.previewStoryboardSpeedFactors;
        List previewStoryboardSpeedIntervals = meta.previewStoryboardSpeedIntervals;
        int adBreakShade = meta.adBreakShade;
        int radarItemShade = meta.radarItemShade;
        int defaultAnimationDuration = meta.defaultAnimationDuration;
        long adBreakMaxDurationMs = meta.adBreakMaxDurationMs;
        int dialogInitialCountdownDurationMs = meta.dialogInitialCountdownDurationMs;
        List adBreakPositions = meta.adBreakPositions;
        List adBreakExtraInitialPauses = meta.adBreakExtraInitialPauses;
        int contextOverlays = meta.contextOverlays;
        // Every meta field is assigned to the builder field of the same name, and the lists are
        // assigned by reference.
        StyledTextBuilder builder = new StyledTextBuilder();
        builder.previewLabelRes = previewLabelRes;
        builder.seekShiftBackwardSec = seekShiftBackwardSec;
        builder.seekShiftDebounceIntervalMs = seekShiftDebounceIntervalMs;
        builder.seekShiftForwardSec = seekShiftForwardSec;
        builder.previewStoryboardSpeedFactors = previewStoryboardSpeedFactors;
        builder.previewStoryboardSpeedIntervals = previewStoryboardSpeedIntervals;
        builder.adBreakShade = adBreakShade;
        builder.radarItemShade = radarItemShade;
        builder.defaultAnimationDuration = defaultAnimationDuration;
        builder.adBreakMaxDurationMs = adBreakMaxDurationMs;
        builder.dialogInitialCountdownDurationMs = dialogInitialCountdownDurationMs;
        builder.adBreakPositions = adBreakPositions;
        builder.adBreakExtraInitialPauses = adBreakExtraInitialPauses;
        builder.contextOverlays = contextOverlays;
        return new ParagraphStyleHolder(kind, body, builder);
    }

    /**
     * Row-style max intrinsic height: size is the available width, and the result is the tallest
     * child when fixed children take their natural width and weighted children share what is left.
     * An empty list gives 0. Children with negative weight are ignored.
     */
    public static int maxWeightedSize(int size, int spacing, List items) {
        if (items.isEmpty()) {
            return 0;
        }

        // All gaps are reserved first and capped at size: three items with spacing 10 reserve 20.
        int usedAxis = Math.min((items.size() - 1) * spacing, size);
        Collection collection = (Collection) items;
        int count = collection.size();
        int availableCross = 0;
        float totalWeight = 0.0F;

        for (int i = 0; i < count; ++i) {
            IntrinsicMeasurable item = (IntrinsicMeasurable) items.get(i);
            float weight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(item));
            if (weight == 0.0F) {
                // An unbounded width stays unbounded for fixed children instead of being reduced.
                int remaining = size == Integer.MAX_VALUE ? Integer.MAX_VALUE : size - usedAxis;
                int itemAxis = Math.min(item.maxIntrinsicWidth(Integer.MAX_VALUE), remaining);
                usedAxis += itemAxis;
                availableCross = Math.max(availableCross, item.maxIntrinsicHeight(itemAxis));
            } else if (weight > 0.0F) {
                totalWeight += weight;
            }
        }

        int crossAxis;
        if (totalWeight == 0.0F) {
            crossAxis = 0;
        } else if (size == Integer.MAX_VALUE) {
            crossAxis = Integer.MAX_VALUE;
        } else {
            // The leftover width per unit of weight, rounded half up: size 100 with 50 used and
            // total weight 4 gives round(12.5) = 13.
            crossAxis = Math.round(Math.max(size - usedAxis, 0) / totalWeight);
        }

        int count1 = collection.size();
        for (int i = 0; i < count1; ++i) {
            IntrinsicMeasurable item = (IntrinsicMeasurable) items.get(i);
            float weight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(item));
            // Each weighted child is measured at its share of that leftover width; with 13 per
            // unit, weights 1 and 3 give widths 13 and 39.
            if (weight > 0.0F) {
                availableCross = Math.max(availableCross, item.maxIntrinsicHeight(
                        crossAxis != Integer.MAX_VALUE ? Math.round(crossAxis * weight) : Integer.MAX_VALUE));
            }
        }

        return availableCross;
    }

    /**
     * Formats a float with one decimal place, rounding half up for positive input: 2.46 gives
     * "2.5" and 2.44 gives "2.4". NaN and the infinities get fixed text.
     */
    public static final String formatFloat(float value) {
        if (Float.isNaN(value)) return "NaN";
        if (Float.isInfinite(value)) return value < 0f ? "-Infinity" : "Infinity";

        // decimals is always 1, so factor is 10.
        int decimals = Math.max(1, 0);
        float factor = (float) Math.pow(10.0, decimals);
        int raw = (int) (value * factor);
        // The fractional part beyond one decimal decides between keeping the truncated raw value
        // and raw + 1.
        float rounded = (value * factor - raw >= 0.5f ? raw + 1 : raw) / factor;

        return decimals > 0
                ? String.valueOf(rounded)
                : String.valueOf((int) rounded);
    }

    /**
     * Row-style max intrinsic width: fixed children add their natural widths, and weighted
     * children are scaled to the widest one per unit of weight. An empty list gives 0.
     */
    public static int sumWeightedSize(int size, int spacing, List items) {
        if (items.isEmpty()) {
            return 0;
        }

        int fixedAxisSum = 0;
        int targetAxis = 0;
        float totalWeight = 0.0F;

        for (int i = 0; i < ((Collection) items).size(); ++i) {
            IntrinsicMeasurable item = (IntrinsicMeasurable) items.get(i);
            float weight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(item));
            // size is passed as the height constraint when each child's max intrinsic width is
            // queried.
            int measuredAxis = item.maxIntrinsicWidth(size);
            if (weight == 0.0F) {
                fixedAxisSum += measuredAxis;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                // Each weighted child asks for width / weight per unit; a child 60 wide with
                // weight 2 asks for 30.
                int candidateTarget = Math.round((float) measuredAxis / weight);
                targetAxis = Math.max(targetAxis, candidateTarget);
            }
        }

        // The largest per-unit demand is multiplied by total weight and gaps are added. Fixed 30,
        // weighted (20, w1) and (60, w2), with spacing 8, gives 30 + 30 * 3 + 16 = 136.
        int totalAxis = fixedAxisSum + Math.round((float) targetAxis * totalWeight);
        return totalAxis + (items.size() - 1) * spacing;
    }

    /**
     * Returns a NameHolder tagged 18 with the simple name of RequestLabel, so every call yields
     * the same text, "RequestLabel".
     */
    public static NameHolder nameOf(RequestLabel label) {
        return new NameHolder(
                (byte) 18,
                RequestLabel.class.getSimpleName()
        );
    }

    /**
     * Row-style min intrinsic height, using the same width allocation as maxWeightedSize but
     * asking each child for its minimum height at the width it gets. An empty list gives 0.
     */
    public static int maxWeightedX(int size, int spacing, List items) {
        if (items.isEmpty()) {
            return 0;
        }

        int remainingAxis = Math.min((items.size() - 1) * spacing, size);
        Collection collection = (Collection) items;
        int count = collection.size();
        int crossSum = 0;
        float totalWeight = 0f;

        for (int i = 0; i < count; ++i) {
            IntrinsicMeasurable item = (IntrinsicMeasurable) items.get(i);
            float itemWeight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(item));
            if (itemWeight == 0.0F) {
                int availableAxis = size == Integer.MAX_VALUE ? Integer.MAX_VALUE : size - remainingAxis;
                int axisAllocated = Math.min(item.maxIntrinsicWidth(Integer.MAX_VALUE), availableAxis);
                remainingAxis += axisAllocated;
                // Fixed children take their max intrinsic width, capped by the remaining width,
                // while the height asked of them is the minimum.
                crossSum = Math.max(crossSum, item.minIntrinsicHeight(axisAllocated));
            } else if (itemWeight > 0.0F) {
                totalWeight += itemWeight;
            }
        }

        int crossAxis;
        if (totalWeight == 0.0F) {
            crossAxis = 0;
        } else if (size == Integer.MAX_VALUE) {
            crossAxis = Integer.MAX_VALUE;
        } else {
            crossAxis = Math.round(Math.max(size - remainingAxis, 0) / totalWeight);
        }

        int count1 = collection.size();
        for (int i = 0; i < count1; ++i) {
            IntrinsicMeasurable item = (IntrinsicMeasurable) items.get(i);
            float itemWeight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(item));
            if (itemWeight > 0.0F) {
                crossSum = Math.max(crossSum, item.minIntrinsicHeight(
                        crossAxis != Integer.MAX_VALUE ? Math.round(crossAxis * itemWeight) : Integer.MAX_VALUE));
            }
        }

        return crossSum;
    }

    /**
     * Row-style min intrinsic width: same aggregation as sumWeightedSize but from each child's
     * minimum width at height size. Total = fixed sum + round(max per-unit width * total weight) +
     * gaps.
     */
    public static int sumWeightedX(int size, int spacing, List items) {
        if (items.isEmpty()) {
            return 0;
        }

        int fixedCross = 0;
        int totalCross = 0;
        float totalWeight = 0.0F;

        for (int i = 0; i < ((Collection) items).size(); ++i) {
            IntrinsicMeasurable item = (IntrinsicMeasurable) items.get(i);
            float itemWeight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(item));
            // Negative-weight children are measured but fall into neither branch, so they add
            // nothing.
            int axisSize = item.minIntrinsicWidth(size);
            if (itemWeight == 0.0F) {
                fixedCross += axisSize;
            } else if (itemWeight > 0.0F) {
                totalWeight += itemWeight;
                int candidateCross = Math.round((float) axisSize / itemWeight);
                totalCross = Math.max(totalCross, candidateCross);
            }
        }

        int crossSum = fixedCross + Math.round((float) totalCross * totalWeight);
        return crossSum + (items.size() - 1) * spacing;
    }

    /**
     * Composable on-screen keyboard: a column of key rows chosen by the current layout and shift
     * state, plus an optional bottom row when the search mode asks for it. Bits 2, 4, 8, 0x10 and
     * 0x20 of defaults mark isShift, layout, layoutState, digitsState and horDividers as omitted,
     * to be replaced by defaults. onKeyAction must be non-null.
     */
    public static final void keyboard(
            Modifier modifier,
            boolean isShift,
            KeyboardLayout layout,
            SearchMode2 layoutState,
            boolean digitsState,
            boolean horDividers,
            TwoArgFunction onKeyAction,
            Composer composer,
            int changed,
            int defaults
    ) {
        onKeyAction.getClass();

        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1688417610);

        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        // A defaulted parameter gets a fixed slot pattern instead of a comparison, since the
        // passed value will be replaced anyway.
        int shiftDefault = defaults & 2;
        if (shiftDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(isShift) ? 32 : 16;
        }

        int layoutDefault = defaults & 4;
        int missingOrdinal = -1;
        if (layoutDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            // A null layout compares as ordinal -1, so switching between null and a value counts
            // as a change.
            dirty |= composerImpl.changed(layout == null ? -1 : layout.ordinal()) ? 256 : 128;
        }

        int searchModeDefault = defaults & 8;
        if (searchModeDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(layoutState != null ? layoutState.ordinal() : missingOrdinal) ? 2048 : 1024;
        }

        int digitsDefault = defaults & 0x10;
        if (digitsDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(digitsState) ? 16384 : 8192;
        }

        int dividersDefault = defaults & 0x20;
        if (dividersDefault != 0) {
            dirty |= 0x30000;
        } else if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changed(horDividers) ? 131072 : 65536;
        }

        int finalDirty = (0x180000 & changed) == 0 ? dirty | (composerImpl.changed(onKeyAction) ? 1048576 : 524288) : dirty;
        KeyboardLayout keyboardLayout;
        SearchMode2 searchMode;
        // Seven parameter slots plus bit 0 decide the skip; pattern 599186 means every slot
        // reports "same".
        if (composerImpl.shouldExecute((finalDirty & 0x92493) != 599186, finalDirty & 1)) {
            // Defaults are resolved inside the executed branch only: shift on, Latin layout, no
            // search mode, digits on, dividers off.
            if (shiftDefault != 0) {
                isShift = true;
            }
            if (layoutDefault != 0) {
                keyboardLayout = KeyboardLayout.Latin;
            } else {
                keyboardLayout = layout;
            }
            if (searchModeDefault != 0) {
                searchMode = SearchMode2.None;
            } else {
                searchMode = layoutState;
            }
            if (digitsDefault != 0) {
                digitsState = true;
            }
            if (dividersDefault != 0) {
                horDividers = false;
            }

            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.keyboard.view.Keyboard (Keyboard.kt:35)");
            }

            // Three remembered states back the keyboard: focus (starts false), the active layout
            // and shift (starts false). They survive recomposition and are changed by the key
            // lambdas.
            Object focusSlot = composerImpl.nextSlot();
            Object empty = Composer.Companion.getEmpty();
            if (focusSlot == empty) {
                focusSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateValue(focusSlot);
            }
            MutableState focusState = (MutableState) focusSlot;

            // The layout state is seeded from the parameter only on first composition; a later
            // change of the layout argument does not reset it.
            Object layoutSlot = composerImpl.nextSlot();
            if (layoutSlot == empty) {
                layoutSlot = SnapshotStateKt.mutableStateOf(keyboardLayout, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateValue(layoutSlot);
            }
            MutableState layoutHolder = (MutableState) layoutSlot;

            Object shiftSlot = composerImpl.nextSlot();
            if (shiftSlot == empty) {
                shiftSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateValue(shiftSlot);
            }
            MutableState shiftedHolder = (MutableState) shiftSlot;

            KeyboardLayout currentLayoutValue = (KeyboardLayout) layoutHolder.getValue();
            boolean shiftedValue = (Boolean) shiftedHolder.getValue();
            // The key rows are recomputed only when the active layout's ordinal or the shift value
            // changes, or on first use.
            boolean keysInvalid = composerImpl.changed(currentLayoutValue.ordinal()) | composerImpl.changed(shiftedValue);
            Object keysSlot = composerImpl.nextSlot();
            if (keysInvalid || keysSlot == empty) {
                int ordinal = ((KeyboardLayout) layoutHolder.getValue()).ordinal();
                // Ordinals 0, 1 and 2 map to the primary, secondary and tertiary row sets; any
                // other ordinal goes to throwNoWhenBranchMatched.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            ExceptionThrower.throwNoWhenBranchMatched();
                            return;
                        }
                        // When shifted, layout 2 shows its first two rows followed by extraRow in
                        // place of its remaining rows.
                        if ((Boolean) shiftedHolder.getValue()) {
                            Object[] rows = new GroupList[3];
                            Lazy tertiaryRows = DefaultTokens.tertiaryRows;
                            rows[0] = ((GroupList) tertiaryRows.getValue()).get(0);
                            rows[1] = ((GroupList) tertiaryRows.getValue()).get(1);
                            rows[2] = (GroupList) DefaultTokens.extraRow.getValue();
                            keysSlot = CollectionsKt.listOf(rows);
                        } else {
                            keysSlot = (GroupList) DefaultTokens.tertiaryRows.getValue();
                        }
                    } else {
                        keysSlot = (GroupList) DefaultTokens.secondaryRows.getValue();
                    }
                } else {
                    keysSlot = (GroupList) DefaultTokens.primaryRows.getValue();
                }
                composerImpl.updateValue(keysSlot);
            }

            GroupList keys = (GroupList) keysSlot;
            boolean isDigits;
            // isDigits reflects the remembered layout state, not the layout parameter.
            if ((KeyboardLayout) layoutHolder.getValue() == KeyboardLayout.Digits) {
                isDigits = true;
            } else {
                isDigits = false;
            }

            Modifier columnModifier = KeyboardModifiers.keyboardModifier(modifier);
            Alignment.Horizontal start = Alignment.Companion.getStart();
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), start, composerImpl, 48);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
            DefaultsHolder2.defaultInstance.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }

            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.setNodeValue(composerImpl, setMeasurePolicy, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.setNodeValue(composerImpl, setLocals, locals);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.nextSlot(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, compositeKeyHash, setHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.setNodeValue(composerImpl, setModifier, materialized);

            // Rows are stacked in an inner column with a spacing value of -2.0 and start
            // alignment, nested inside the outer column.
            androidx.compose.ui.layout.MeasurePolicy rowsPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(new SpacedArrangement(-2.0F, true, new AlignmentSpec((byte) 25)), start, composerImpl, 54);
            int rowsKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap rowsLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowsModifier = ComposedModifierKt.materializeModifier(composerImpl, Modifier.Companion);
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }

            AnimationSpecs2.setNodeValue(composerImpl, setMeasurePolicy, rowsPolicy);
            AnimationSpecs2.setNodeValue(composerImpl, setLocals, rowsLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.nextSlot(), rowsKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, rowsKeyHash, setHash);
            }
            AnimationSpecs2.setNodeValue(composerImpl, setModifier, rowsModifier);
            composerImpl.startReplaceableGroup(9629639);
            int index = 0;
            for (Object item : keys) {
                int nextIndex = index + 1;
                // Guards the running index against int overflow before it is used as a row
                // position.
                if (index < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }

                GroupList row = (GroupList) item;
                // Row weight is 34.5 for the Russian layout and 37.75 for every other layout.
                float rowWeight = (KeyboardLayout) layoutHolder.getValue() == KeyboardLayout.Russian ? 34.5F : 37.75F;
                boolean specialRow;
                if ((Boolean) focusState.getValue() && !isDigits) {
                    specialRow = true;
                } else {
                    specialRow = false;
                }
                boolean capsLock = (Boolean) shiftedHolder.getValue();
                KeyboardLayout currentLayout = (KeyboardLayout) layoutHolder.getValue();
                boolean firstRow = digitsState && index == 0;
                // The per-row key lambda is rebuilt when onKeyAction's slot reports "different" or
                // isDigits changes, so it always closes over the current callback and mode.
                boolean keyActionInvalid = (finalDirty & 0x380000) == 1048576 | composerImpl.changed(isDigits);
                Object keyActionSlot = composerImpl.nextSlot();
                if (keyActionInvalid || keyActionSlot == empty) {
                    keyActionSlot = new KeyboardKeyLambda(onKeyAction, isDigits, focusState, layoutHolder, shiftedHolder);
                    composerImpl.updateValue(keyActionSlot);
                }

                OneArgFunction onRowKey = (OneArgFunction) keyActionSlot;
                // isShift's slot, bits 4 to 6, is shifted up by 6 into bits 10 to 12, the slot of
                // keyRow's fourth parameter.
                KeyboardViews.keyRow(row, index, rowWeight, isShift, specialRow, isDigits, capsLock, currentLayout, firstRow, onRowKey, composerImpl, finalDirty << 6 & 0x1c00);
                index = nextIndex;
            }

            composerImpl.endReplaceGroup();
            composerImpl.endNode();
            // Search mode ordinal 0 emits an empty group, ordinal 1 adds the bottom key row, and
            // anything else throws through invalidGroupBranch.
            int modeOrdinal = searchMode.ordinal();
            if (modeOrdinal != 0) {
                if (modeOrdinal != 1) {
                    throw ComposeErrors.invalidGroupBranch(-1959385071, composerImpl, false);
                }
                composerImpl.startReplaceableGroup(-1959381888);
                ReadOnlyList bottomKeys = CollectionsKt.listOf(new KeyModel[]{LeftBottomKey.INSTANCE, RightBottomKey.INSTANCE});
                int actionChanged = (finalDirty & 0x380000) == 1048576 ? 1 : 0;
                Object bottomSlot = composerImpl.nextSlot();
                if (actionChanged != 0 || bottomSlot == empty) {
                    bottomSlot = new ArgumentBinder(onKeyAction, (byte) 0);
                    composerImpl.updateValue(bottomSlot);
                }

                // isShift's slot moves into bottomRow's second slot and horDividers' slot, bits 16
                // to 18, shifts down by 9 into bits 7 to 9.
                KeyboardViews.bottomRow(bottomKeys, isShift, horDividers, (OneArgFunction) bottomSlot, composerImpl, finalDirty & 0x70 | 6 | finalDirty >> 9 & 0x380);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceableGroup(-1959383612);
                composerImpl.endReplaceGroup();
            }

            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // When skipped, the restart lambda gets the raw layout and search-mode arguments
            // together with the original defaults mask, so defaults are resolved again on restart.
            composerImpl.skipToGroupEnd();
            keyboardLayout = layout;
            searchMode = layoutState;
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new KeyboardLambda(modifier, isShift, keyboardLayout, searchMode, digitsState, horDividers, onKeyAction, changed, defaults));
        }
    }

    /**
     * Composable chip that picks colors from the theme's color scheme by enabled and selected
     * state and picks sizes by chipSize ordinal. It then delegates the content to container inside
     * an animated, clipped, clickable and padded modifier. chipSize and style must be non-null,
     * and style is used as the click action.
     */
    public static final void kubChips(String labelText, boolean isSelected, ChipSize chipSize, NoArgAction style, Modifier modifier, boolean isEnabled, IconResLocal onClick, String leadingIcon, Composer composer, int changed) {
        chipSize.getClass();
        style.getClass();

        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2019797998);

        // All compared parameters are checked unconditionally. modifier's slot gets the fixed
        // pattern 0x6000, and style has no comparison here, so its slot comes only from the
        // caller's changed bits.
        int dirty = changed | (composerImpl.changed(labelText) ? 4 : 2) | (composerImpl.changed(isSelected) ? 32 : 16)
                | (composerImpl.changedInt(chipSize.ordinal()) ? 256 : 128) | 0x6000
                | (composerImpl.changed(isEnabled) ? 131072 : 65536) | (composerImpl.changed(onClick) ? 1048576 : 524288)
                | (composerImpl.changed(leadingIcon) ? 8388608 : 4194304);

        Modifier usedModifier;
        if (composerImpl.shouldExecute((0x492493 & dirty) != 4793490, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.chips.KubChips (KubChips.kt:54)");
            }

            ChipsDefaults chipsDefaults = ServiceLocator.primary;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.chips.tokens.ChipsDefaults.getChipsColors (ChipsDefaults.kt:20)");
            }

            SwitchThemeTokens reference = (SwitchThemeTokens) composerImpl.consume(ThemeLocals.colorScheme);
            // The container color follows the precedence disabled first, then unselected, then
            // selected, and the content and border colors below use the same order.
            long unselectedContainer = !isEnabled ? reference.container.chip.disabled
                    : !isSelected ? reference.container.chip.unselected.enabled : reference.container.chip.selected.enabled;
            ContentPalette contentPalette;
            long content;
            if (!isEnabled) {
                contentPalette = reference.content;
                content = contentPalette.icon.disabled;
            } else if (!isSelected) {
                contentPalette = reference.content;
                content = contentPalette.icon.unselected;
            } else {
                contentPalette = reference.content;
                content = contentPalette.icon.selected.enabled;
            }
            TextPalette textPalette = contentPalette.text;
            // The border color comes from the text palette, using its secondary color when
            // selected.
            long border = !isEnabled ? textPalette.disabled : !isSelected ? textPalette.unselected : textPalette.selected.secondary;
            ChipColors textColor = new ChipColors(content, border);
            ChipContainerColors chipsStyle = new ChipContainerColors(content, textColor);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }

            // paddingSpec is built from smallPadding before verticalInset is reassigned for larger
            // chips, so both chip sizes get the same paddingSpec.
            float verticalInset = ChipTokens.smallPadding;
            ChipPadding paddingSpec = new ChipPadding(verticalInset, verticalInset);
            // Ordinal 0 gets container padding 0, icon size 20 and the small insets; ordinal 1
            // gets the spacing token, icon size 24 and the medium insets. Any other ordinal goes
            // to throwNoWhenBranchMatched.
            int ordinal = chipSize.ordinal();
            float containerPadding;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return;
                }
                containerPadding = ChipTokens.spacing;
            } else {
                containerPadding = 0.0F;
            }

            float gap = ChipTokens.spacing;
            int iconOrdinal = chipSize.ordinal();
            float iconSize;
            if (iconOrdinal != 0) {
                if (iconOrdinal != 1) {
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return;
                }
                iconSize = 24.0F;
            } else {
                iconSize = 20.0F;
            }

            ContainerSpec padding = new ContainerSpec(containerPadding, gap, iconSize, paddingSpec);
            int insetOrdinal = chipSize.ordinal();
            if (insetOrdinal != 0) {
                if (insetOrdinal != 1) {
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return;
                }
                verticalInset = ChipTokens.mediumPadding;
            }

            int horizontalOrdinal = chipSize.ordinal();
            float horizontalInset;
            if (horizontalOrdinal != 0) {
                if (horizontalOrdinal != 1) {
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return;
                }
                horizontalInset = ChipTokens.mediumInset;
            } else {
                horizontalInset = ChipTokens.smallInset;
            }

            float borderWidth = SizeConstants2.borderWidth;
            ChipsDimensionScheme2 dimens = new ChipsDimensionScheme2(verticalInset, horizontalInset, borderWidth, padding);
            BoxMeasure2 animationDefaults = ServiceLocator.secondary;
            animationDefaults.getClass();
            // The container color animates over 200 ms, and the clip lambda below is rebuilt only
            // when that animated state object changes.
            State backgroundColor = ColorAnimator.animateColor(unselectedContainer, AnimationSpecs2.tweenSpec(200, 0, animationDefaults.easing, 2), composerImpl, 48);
            boolean dimensChanged = composerImpl.changed(dimens);
            Object sizeSlot = composerImpl.nextSlot();
            Object empty = Composer.Companion.getEmpty();
            if (dimensChanged || sizeSlot == empty) {
                sizeSlot = new StateLambda(dimens, (byte) 7);
                composerImpl.updateValue(sizeSlot);
            }

            OneArgFunction sizeBlock = (OneArgFunction) sizeSlot;
            Modifier.Companion defaultModifier = Modifier.Companion;
            Modifier sizedModifier = androidx.compose.ui.draw.DrawModifierKt.drawBehind(defaultModifier, sizeBlock);
            boolean colorChanged = composerImpl.changed(backgroundColor);
            Object backgroundSlot = composerImpl.nextSlot();
            if (colorChanged || backgroundSlot == empty) {
                backgroundSlot = new ValueLambda(backgroundColor, (byte) 2);
                composerImpl.updateValue(backgroundSlot);
            }

            Modifier backgroundModifier = ClipModifiers.clipWith(sizedModifier, (OneArgFunction) backgroundSlot);
            androidx.compose.material3.g ripple = RippleFactory.ripple(0.0F, 2, content, true);
            Object interactionSlot = composerImpl.nextSlot();
            // Padding is applied outside the clickable, so the ripple and click area cover only
            // the inner background.
            Modifier chipModifier = PaddingModifiers.padding(
                    AnimationSpecs2.clickable(backgroundModifier,
                            (InteractionSource) (interactionSlot == empty ? NodeHelpers.createInteractionSource(composerImpl) : interactionSlot),
                            ripple, isEnabled, null, style, 24),
                    horizontalInset, verticalInset);
            int shifted = dirty >> 15;
            // The IconResLocal named onClick becomes container's icon and the String named
            // leadingIcon becomes its subtitle. Their slots, bits 19 to 21 and 22 to 24, shift
            // down by 15 into slots 1 and 2.
            container(labelText, onClick, leadingIcon, chipsStyle, padding, chipModifier, composerImpl, dirty & 0xe | shifted & 0x70 | shifted & 0x380);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // After the body runs, the restart lambda receives Modifier.Companion; only a skipped
            // call passes on the caller's modifier.
            usedModifier = defaultModifier;
        } else {
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeLambda5(labelText, isSelected, chipSize, style, usedModifier, isEnabled, onClick, leadingIcon, changed));
        }
    }

    /**
     * Composable row of a title and a switch whose checked state is kept locally, seeded from the
     * item and toggled by a click on the row or on the switch. A LaunchedEffect keyed on the
     * checked value runs an effect built from the item, the state and the latest callback.
     * onCheckedChange must be non-null.
     */
    public static final void kubGalleryFilterSwitch(FilterSwitchItem item, OneArgFunction onCheckedChange, Composer composer, int changed) {
        onCheckedChange.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(450869392);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changedObject(item) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(onCheckedChange) ? 32 : 16;
        }

        int modifierChanged = changed & 0x180;
        Modifier.Companion defaultModifier = Modifier.Companion;
        // The modifier is always Modifier.Companion, so this comparison only matters when the
        // caller leaves the slot at 0.
        if (modifierChanged == 0) {
            dirty |= composerImpl.changed(defaultModifier) ? 256 : 128;
        }

        boolean forceUpdate = false;
        // The skip pattern 146 covers the item, callback and modifier slots together with bit 0.
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.blocks.filters.switch.KubGalleryFilterSwitch (KubGalleryFilterSwitch.kt:32)");
            }

            androidx.compose.runtime.State currentOnCheckedChange = SnapshotStateKt.rememberUpdatedState(onCheckedChange, composerImpl, 0);
            float baseSize = SizeConstants2.baseSize;
            float switchHeight = ChipTokens.mediumPadding;
            float spacing = ChipTokens.spacing;
            TextStyle style = UiHelpers6.createTextStyle(ButtonStyles.medium);
            Object checkedSlot = composerImpl.nextSlot();
            Object empty = Composer.Companion.getEmpty();
            // The checked state reads item.checked only on first composition; a later item with
            // another checked value does not reset it.
            if (checkedSlot == empty) {
                checkedSlot = SnapshotStateKt.mutableStateOf(item.checked, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateValue(checkedSlot);
            }

            MutableState checkedState = (MutableState) checkedSlot;
            boolean checked = (Boolean) checkedState.getValue();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.blocks.filters.tokens.KubGalleryBlockFiltersDefaults.getFilterSwitchColors (KubGalleryBlockFiltersDefaults.kt:39)");
            }

            SwitchThemeTokens tokens = (SwitchThemeTokens) composerImpl.consume(ThemeLocals.colorScheme);
            ControlPalette controls;
            long thumbColor;
            // The thumb uses the accent active color when checked and the main accent color
            // otherwise; the track always uses the muted accent.
            if (checked) {
                controls = tokens.controls;
                thumbColor = controls.accent.active;
            } else {
                controls = tokens.controls;
                thumbColor = controls.accent.main;
            }

            long trackColor = controls.accent.muted;
            long textColor = tokens.content.icon.unselected;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }

            Modifier rowModifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(defaultModifier, 1.0F), 0.0F, switchHeight);
            // The row toggle lambda is remembered once, since it closes over the checked state
            // object, which does not change.
            Object toggleSlot = composerImpl.nextSlot();
            if (toggleSlot == empty) {
                toggleSlot = new ToggleLambda(checkedState, (byte) 7);
                composerImpl.updateValue(toggleSlot);
            }

            Modifier clickableModifier = AnimationSpecs2.clickable(rowModifier, null, null, false, null, (NoArgAction) toggleSlot, 28);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = BoxMeasure.measurePolicy(new SpacedArrangement(switchHeight, true, new AlignmentSpec((byte) 25)), centerVertically, composerImpl, 48);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, clickableModifier);
            DefaultsHolder2.defaultInstance.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.nextSlot(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, compositeKeyHash, setHash);
            }

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            WeightModifier weight = new WeightModifier(1.0F, true);
            // The title gets weight 1 so it fills the row and pushes the switch to the end.
            TextFunctions.text(item.title, weight, textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composerImpl, 0, 0, 131064);
            boolean checkedValue = (Boolean) checkedState.getValue();
            Object changeSlot = composerImpl.nextSlot();
            if (changeSlot == empty) {
                changeSlot = new CheckedChangeLambda(checkedState, (byte) 13);
                composerImpl.updateValue(changeSlot);
            }

            SwitchComponent.switchControl(checkedValue, (OneArgFunction) changeSlot, null, null, false,
                    SwitchColorsFactory.colors(trackColor, thumbColor, 0L, trackColor, thumbColor, thumbColor, composerImpl, 65420),
                    null, composerImpl, 48, 92);
            composerImpl.endNode();
            Boolean value = (Boolean) checkedState.getValue();
            value.getClass();
            // The effect body is rebuilt when item's slot reports "different" or the
            // updated-callback state object changes, so it never holds a stale item.
            boolean effectInvalid = ((dirty & 0xe) == 4 ? true : forceUpdate) | composerImpl.changed(currentOnCheckedChange);
            Object effectSlot = composerImpl.nextSlot();
            if (effectInvalid || effectSlot == empty) {
                effectSlot = new FilterSwitchEffect(item, checkedState, currentOnCheckedChange, null);
                composerImpl.updateValue(effectSlot);
            }

            // Keyed on the checked value, so each toggle cancels the running effect and starts it
            // again.
            EffectsKt.LaunchedEffect(value, (TwoArgFunction) effectSlot, composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new CheckboxLambda(item, onCheckedChange, changed));
        }
    }

    /**
     * Composable horizontal progress bar of height 8 or 4, chosen by size ordinal. It fills a
     * fraction of its width computed from step and exposes progress semantics over the range 0 to
     * 100. size must be non-null.
     */
    public static final void kubProgressBar(
            int step,
            ProgressSize size,
            Modifier modifier,
            long backgroundColor,
            Composer composer,
            int changed
    ) {
        size.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1608334700);
        // modifier gets no comparison, and backgroundColor's slot gets the fixed bit 0x400, so
        // their skip bits come from the caller and that constant.
        int dirty = (composerImpl.changed(step) ? 4 : 2) | changed | (composerImpl.changed(size.ordinal()) ? 32 : 16) | 0x400;
        if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // The defaults block is skipped only when bit 0 of changed is set and the composer's
            // defaults are still valid.
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.progressbar.tokens.ProgressBarDefaults.defaultProgressColor (ProgressBarDefaults.kt:28)");
                }

                // Otherwise backgroundColor is replaced by the theme's main accent color, whatever
                // the caller passed, and the restart lambda captures the replaced value.
                backgroundColor = ((SwitchThemeTokens) composerImpl.consume(ThemeLocals.colorScheme)).controls.accent.main;
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
            }

            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.progressbar.KubProgressBar (KubProgressBar.kt:33)");
            }

            // The step is clamped to 0..100, so 150 draws a full bar and -5 draws an empty one.
            int clampedStep = RangesKt.coerceIn(step, 0, 100);
            int ordinal = size.ordinal();
            float height;
            // Ordinal 0 gives height 8 and ordinal 1 gives height 4; any other ordinal goes to
            // throwNoWhenBranchMatched.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return;
                }
                height = 4.0F;
            } else {
                height = 8.0F;
            }

            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.progressbar.tokens.ProgressBarDefaults.getProgressBarColors (ProgressBarDefaults.kt:32)");
            }

            SwitchThemeTokens tokens = (SwitchThemeTokens) composerImpl.consume(ThemeLocals.colorScheme);
            ProgressColors colors = new ProgressColors(backgroundColor, tokens.container.accent.track.enabled);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }

            float progress = clampedStep;
            // The fraction is step / 100, so 42 gives 0.42 of the width, while semantics report
            // the clamped step itself.
            float fraction = progress / 100.0F;
            Modifier progressModifier = SemanticsModifiers.progressSemantics(
                    SizeModifiers.height(Modifier.Companion, height).then(modifier),
                    progress, new PercentRange(0.0F, 100.0F), 4);
            // The draw lambda is rebuilt whenever the colors object or the fraction changes.
            boolean invalid = composerImpl.changedObject(colors) | composerImpl.changed(fraction);
            Object drawSlot = composerImpl.nextSlot();
            if (invalid || drawSlot == Composer.Companion.getEmpty()) {
                drawSlot = new ProgressLambda(colors, fraction, (byte) 0);
                composerImpl.updateValue(drawSlot);
            }

            ProgressIndicators.canvas(progressModifier, (OneArgFunction) drawSlot, composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ProgressLambda2(step, size, modifier, backgroundColor, changed, (byte) 1));
        }
    }

    /**
     * Composable that remembers a saveable state holder built from the current registry value. It
     * provides that holder under the same composition local to fragment's content.
     */
    public static final void lazySaveableStateHolderProvider(TypedContent fragment, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-709502251);

        if (composerImpl.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.layout.LazySaveableStateHolderProvider (LazySaveableStateHolder.kt:39)");
            }

            // The single-element array holds the registry value consumed here and is handed to
            // rememberSaveableWithSaver together with the saver.
            Object[] saveableState = new Object[1];
            ComposeStateFactory registryLocal = SerializerRegistry.registry;
            RegistryState registryState = (RegistryState) composerImpl.consume(registryLocal);
            saveableState[0] = registryState;
            SaveableRegistry saveableRegistry = ComposeHelpers.rememberSaveableState(composerImpl);
            KeyMaker keyMaker = new KeyMaker((byte) 25);
            StateCallback restoreCallback = new StateCallback(registryState, saveableRegistry, (byte) 10);
            SaveableCompose saver = new SaveableCompose(keyMaker, restoreCallback, (byte) 15);
            // The init lambda is rebuilt when either the consumed registry state or the saveable
            // registry changes.
            boolean invalid = composerImpl.changedFunction(registryState) | composerImpl.changedFunction(saveableRegistry);
            Object initSlot = composerImpl.nextSlot();
            if (invalid || initSlot == Composer.Companion.getEmpty()) {
                initSlot = new MultiActionLambda(registryState, saveableRegistry, (byte) 26);
                composerImpl.updateValue(initSlot);
            }

            SaveableStateHolder holder = (SaveableStateHolder) ComposeUiHelpers.rememberSaveableWithSaver(saveableState, saver, (NoArgAction) initSlot, composerImpl, 0);
            // The holder shadows the registry local for everything inside the content lambda.
            LocalProviders.provide(registryLocal.provides(holder), ComposableLambdaKt.rememberComposableLambda(-412824043, true, new ComposableLambda(fragment, holder, (byte) 1), composerImpl, 54), composerImpl, 56);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new KeepAlivePageContainer1(fragment, changed, (byte) 4));
        }
    }

    /**
     * Composable column showing an optional countdown line above a fixed-size video card. Card
     * focus is tracked in local state and animates the countdown's offset. content, viewModel and
     * onFocusChanged must be non-null.
     */
    public static final void nextVideoCard(
            Modifier modifier,
            boolean showCountdown,
            CardContent content,
            PlayerPluginViewModel viewModel,
            OneArgFunction onFocusChanged,
            NoArgAction onClick,
            Composer composer,
            int changed
    ) {
        content.getClass();
        viewModel.getClass();
        onFocusChanged.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1907326213);
        // All six parameters are compared unconditionally and OR-ed over the caller's bits.
        int dirty = changed | (composerImpl.changed(modifier) ? 4 : 2) | (composerImpl.changed(showCountdown) ? 32 : 16)
                | (composerImpl.changed(content) ? 256 : 128) | (composerImpl.changed(viewModel) ? 2048 : 1024)
                | (composerImpl.changed(onFocusChanged) ? 16384 : 8192) | (composerImpl.changed(onClick) ? 131072 : 65536);
        if (composerImpl.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.endscreen.ui.components.NextVideoCard (NextVideoCard.kt:40)");
            }

            // The countdown is collected from the view model as composition state, so each new
            // value recomposes the text.
            State countdown = androidx.compose.runtime.SnapshotStateKt.collectAsState(viewModel.countdown, null, composerImpl, 0, 7);
            Object focusSlot = composerImpl.nextSlot();
            Object empty = Composer.Companion.getEmpty();
            if (focusSlot == empty) {
                focusSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateValue(focusSlot);
            }

            MutableState focusState = (MutableState) focusSlot;
            float focusedOffset = DimensionUtils.scaledDp(20.0F, composerImpl, 6);
            float defaultOffset = DimensionUtils.scaledDp(10.0F, composerImpl, 6);
            // The offset animates to 20 scaled dp while focused and to 10 scaled dp otherwise,
            // over a 200 ms tween.
            State animatedOffset = DpAnimations.animateDp(!((Boolean) focusState.getValue()).booleanValue() ? defaultOffset : focusedOffset,
                    AnimationSpecs2.tweenSpec(200, 0, Easings.standard, 2), null, composerImpl, 0, 28);
            Alignment.Horizontal start = Alignment.Companion.getStart();
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), start, composerImpl, 48);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            DefaultsHolder2.defaultInstance.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composerImpl.startNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.nextSlot(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, compositeKeyHash, setHash);
            }

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            Modifier.Companion defaultModifier = Modifier.Companion;
            // Distinct replaceable group keys keep the slot table aligned when the countdown
            // appears or disappears.
            if (showCountdown) {
                composerImpl.startReplaceableGroup(809364336);
                boolean offsetChanged = composerImpl.changed(animatedOffset);
                Object offsetSlot = composerImpl.nextSlot();
                if (offsetChanged || offsetSlot == empty) {
                    offsetSlot = new ValueLambda(animatedOffset, (byte) 5);
                    composerImpl.updateValue(offsetSlot);
                }

                Modifier textModifier = androidx.compose.ui.draw.DrawModifierKt.drawBehind(defaultModifier, (OneArgFunction) offsetSlot);
                // The current countdown value, read as a long, fills the format argument of the
                // string resource.
                String text = StringResources_androidKt.stringResource(2131951976, new Object[]{((Number) countdown.getValue()).longValue()}, composerImpl, 0);
                long fontSize = androidx.compose.ui.unit.TextUnitKt.getSp(20);
                FontWeightValue fontWeight = FontWeightValue.medium;
                FontFamilyValue fontFamily = FontFamilies.defaultFamily;
                long textColor = Palette.textColor;
                TextFunctions.text(text, textModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        new TextStyle(textColor, fontSize, fontWeight, fontFamily, 0L, 0, 0L, null, null, 0, 16777176), composerImpl, 0, 0, 131068);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceableGroup(809838419);
                composerImpl.endReplaceGroup();
            }

            // The focus lambda is rebuilt only when onFocusChanged's slot, bits 13 to 15, reports
            // "different", because the focus state object itself does not change.
            int focusChanged = (dirty & 0xe000) == 16384 ? 1 : 0;
            Object focusChangeSlot = composerImpl.nextSlot();
            if (focusChanged != 0 || focusChangeSlot == empty) {
                focusChangeSlot = new FocusChangeLambda(onFocusChanged, focusState, (byte) 6);
                composerImpl.updateValue(focusChangeSlot);
            }

            OneArgFunction onCardFocusChanged = (OneArgFunction) focusChangeSlot;
            // Shifting by 6 moves content's slot to bits 13 to 15 and onClick's slot to bits 22 to
            // 24, matching their positions in videoCard. 0xdb6 fixes the slots of the leading
            // constant arguments.
            int shifted = dirty << 6;
            TvUiHelpers.videoCard(defaultModifier, 276.0F, 300.0F, 167.0F, content, false, onCardFocusChanged, onClick, composerImpl,
                    shifted & 0xe000 | 0xdb6 | shifted & 0x1c00000, 32);
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new NextVideoCardLambda(modifier, showCountdown, content, viewModel, onFocusChanged, onClick, changed));
        }
    }

    /**
     * Composable end screen that renders from the collected screen state and wires clicks and
     * focus to the view models. A DisposableEffect tied to the lifecycle owner is also registered.
     * viewModel and nextVideoCardContent must be non-null.
     */
    public static final void playerEndScreenInternal(
            Modifier modifier,
            boolean shouldRevealControls,
            PluginPlayerLink viewModel,
            PlayerPluginViewModel nextVideoCardContent,
            Composer composer,
            int changed
    ) {
        viewModel.getClass();
        nextVideoCardContent.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1410674816);

        // The modifier slot is always set to the fixed pattern 6; the other three parameters are
        // compared here.
        int totalChanges = changed | 6 | (composerImpl.changed(shouldRevealControls) ? 32 : 16)
                | (composerImpl.changed(viewModel) ? 256 : 128)
                | (composerImpl.changed(nextVideoCardContent) ? 2048 : 1024);
        Modifier usedModifier;
        if (composerImpl.shouldExecute((totalChanges & 0x493) != 1170, totalChanges & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.endscreen.ui.PlayerEndScreenInternal (PlayerEndScreen.kt:25)");
            }

            LifecycleOwnerHolder lifecycleOwner = (LifecycleOwnerHolder) composerImpl.consume(PlayerLocals.lifecycleOwner);
            Object focusSlot = composerImpl.nextSlot();
            Object empty = Composer.Companion.getEmpty();
            if (focusSlot == empty) {
                focusSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateValue(focusSlot);
            }

            FocusState isNextButtonFocused = (FocusState) focusSlot;
            PlayerState playerState = (PlayerState) androidx.compose.runtime.SnapshotStateKt.collectAsState(nextVideoCardContent.screenState, null, composerImpl, 0, 7).getValue();
            // The click invoker bound to viewModel's onClick is rebuilt only when viewModel's slot
            // reports "different".
            int viewModelChanged = (totalChanges & 0x380) == 256 ? 1 : 0;
            Object clickSlot = composerImpl.nextSlot();
            if (viewModelChanged != 0 || clickSlot == empty) {
                clickSlot = new ActionInvoker(0, viewModel, PluginPlayerLink.class, "onClick", "onClick()V", 0, (byte) 4);
                composerImpl.updateValue(clickSlot);
            }

            NoArgAction onClick = (NoArgAction) (KFunction) clickSlot;
            int contentChanges = totalChanges & 0x1c00;
            // Both the focus callback and the next-card invoker depend only on
            // nextVideoCardContent, so the same slot test rebuilds each of them.
            int focusInvalid = contentChanges == 2048 ? 1 : 0;
            Object focusChangeSlot = composerImpl.nextSlot();
            if (focusInvalid != 0 || focusChangeSlot == empty) {
                focusChangeSlot = new StateCallback(nextVideoCardContent, isNextButtonFocused, (byte) 28);
                composerImpl.updateValue(focusChangeSlot);
            }

            OneArgFunction onFocusChanged = (OneArgFunction) focusChangeSlot;
            int nextInvalid = contentChanges == 2048 ? 1 : 0;
            Object nextSlot = composerImpl.nextSlot();
            if (nextInvalid != 0 || nextSlot == empty) {
                nextSlot = new ActionInvoker(0, nextVideoCardContent, PlayerPluginViewModel.class, "onNextVideoCardClicked",
                        "onNextVideoCardClicked$plugin_renritec_tv_endscreen()V", 0, (byte) 5);
                composerImpl.updateValue(nextSlot);
            }

            NoArgAction onNextVideoCardClicked = (NoArgAction) (KFunction) nextSlot;
            Modifier.Companion defaultModifier = Modifier.Companion;
            // shouldRevealControls' slot shifts from bits 4 to 6 into bits 7 to 9, and the content
            // slot keeps bits 10 to 12, matching renderEndScreen's parameter positions.
            GalleryScreenRenderer.renderEndScreen(defaultModifier, playerState, shouldRevealControls, nextVideoCardContent, onClick,
                    onFocusChanged, onNextVideoCardClicked, composerImpl, totalChanges << 3 & 0x380 | 6 | contentChanges);
            boolean contentChanged = contentChanges == 2048;
            // The effect is rebuilt when the lifecycle owner or the next-card view model changes;
            // the DisposableEffect itself restarts only when the owner key changes.
            boolean effectInvalid = composerImpl.changed(lifecycleOwner) | contentChanged;
            Object effectSlot = composerImpl.nextSlot();
            if (effectInvalid || effectSlot == empty) {
                effectSlot = new LaunchChromeTabCallback(lifecycleOwner, nextVideoCardContent, isNextButtonFocused, (byte) 15);
                composerImpl.updateValue(effectSlot);
            }

            EffectsKt.DisposableEffect(lifecycleOwner, (OneArgFunction) effectSlot, composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            usedModifier = defaultModifier;
        } else {
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ContentLambda4(usedModifier, shouldRevealControls, viewModel, nextVideoCardContent, changed));
        }
    }

    /**
     * Column-style max intrinsic height: fixed children add their max heights at width size,
     * weighted children are scaled to the tallest per unit of weight, and gaps are added. Heights
     * 30 fixed, 20 with weight 1 and 60 with weight 2, plus spacing 8, give 30 + 90 + 16 = 136.
     */
    public static int sumWeightedB(int size, int spacing, List items) {
        if (items.isEmpty()) {
            return 0;
        }

        int fixedAxisSum = 0;
        int targetAxis = 0;
        float totalWeight = 0.0F;

        for (int i = 0; i < ((Collection) items).size(); ++i) {
            IntrinsicMeasurable item = (IntrinsicMeasurable) items.get(i);
            float weight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(item));
            int measuredAxis = item.maxIntrinsicHeight(size);
            if (weight == 0.0F) {
                fixedAxisSum += measuredAxis;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                int candidateTarget = Math.round((float) measuredAxis / weight);
                targetAxis = Math.max(targetAxis, candidateTarget);
            }
        }

        int totalAxis = fixedAxisSum + Math.round((float) targetAxis * totalWeight);
        return totalAxis + (items.size() - 1) * spacing;
    }

    /**
     * Column-style max intrinsic width: fixed children take their natural height from what remains
     * after the gaps, and weighted children share the leftover height. The result is the widest
     * max intrinsic width among all children at those heights. An empty list gives 0.
     */
    public static int maxWeightedJ(int size, int spacing, List items) {
        if (items.isEmpty()) {
            return 0;
        }

        int remainingAxis = Math.min((items.size() - 1) * spacing, size);
        Collection collection = (Collection) items;
        int count = collection.size();
        int crossSum = 0;
        float totalWeight = 0f;

        for (int i = 0; i < count; ++i) {
            IntrinsicMeasurable item = (IntrinsicMeasurable) items.get(i);
            float itemWeight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(item));
            if (itemWeight == 0.0F) {
                int availableAxis = size == Integer.MAX_VALUE ? Integer.MAX_VALUE : size - remainingAxis;
                int axisAllocated = Math.min(item.maxIntrinsicHeight(Integer.MAX_VALUE), availableAxis);
                remainingAxis += axisAllocated;
                crossSum = Math.max(crossSum, item.maxIntrinsicWidth(axisAllocated));
            } else if (itemWeight > 0.0F) {
                totalWeight += itemWeight;
            }
        }

        int crossAxis;
        if (totalWeight == 0.0F) {
            crossAxis = 0;
        } else if (size == Integer.MAX_VALUE) {
            crossAxis = Integer.MAX_VALUE;
        } else {
            crossAxis = Math.round(Math.max(size - remainingAxis, 0) / totalWeight);
        }

        int count1 = collection.size();
        for (int i = 0; i < count1; ++i) {
            IntrinsicMeasurable item = (IntrinsicMeasurable) items.get(i);
            float itemWeight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(item));
            if (itemWeight > 0.0F) {
                crossSum = Math.max(crossSum, item.maxIntrinsicWidth(
                        crossAxis != Integer.MAX_VALUE ? Math.round(crossAxis * itemWeight) : Integer.MAX_VALUE));
            }
        }

        return crossSum;
    }

    /**
     * Column-style min intrinsic height, aggregated like sumWeightedB but from each child's
     * minimum height at width size. Negative weights contribute nothing.
     */
    public static int sumWeightedIndex(int size, int spacing, List items) {
        if (items.isEmpty()) {
            return 0;
        }

        int fixedSize = 0;
        int targetSize = 0;
        float totalWeight = 0.0F;

        for (int i = 0; i < ((Collection) items).size(); ++i) {
            IntrinsicMeasurable item = (IntrinsicMeasurable) items.get(i);
            float weight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(item));
            int measuredSize = item.minIntrinsicHeight(size);
            if (weight == 0.0F) {
                fixedSize += measuredSize;
            } else if (weight > 0.0F) {
                totalWeight += weight;
                int candidateTarget = Math.round((float) measuredSize / weight);
                targetSize = Math.max(targetSize, candidateTarget);
            }
        }

        int totalSize = fixedSize + Math.round((float) targetSize * totalWeight);
        return totalSize + (items.size() - 1) * spacing;
    }

    /**
     * Column-style min intrinsic width, with the same height allocation as maxWeightedJ but taking
     * each child's minimum width at the height it receives.
     */
    public static int maxWeightedG(int size, int spacing, List items) {
        if (items.isEmpty()) {
            return 0;
        }

        int remainingAxis = Math.min((items.size() - 1) * spacing, size);
        Collection collection = (Collection) items;
        int count = collection.size();
        int crossSum = 0;
        float totalWeight = 0.0F;

        for (int i = 0; i < count; ++i) {
            IntrinsicMeasurable item = (IntrinsicMeasurable) items.get(i);
            float itemWeight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(item));
            if (itemWeight == 0.0F) {
                int availableAxis = size == Integer.MAX_VALUE ? Integer.MAX_VALUE : size - remainingAxis;
                int axisAllocated = Math.min(item.maxIntrinsicHeight(Integer.MAX_VALUE), availableAxis);
                remainingAxis += axisAllocated;
                crossSum = Math.max(crossSum, item.minIntrinsicWidth(axisAllocated));
            } else if (itemWeight > 0.0F) {
                totalWeight += itemWeight;
            }
        }

        int crossAxis;
        if (totalWeight == 0.0F) {
            crossAxis = 0;
        } else if (size == Integer.MAX_VALUE) {
            crossAxis = Integer.MAX_VALUE;
        } else {
            crossAxis = Math.round(Math.max(size - remainingAxis, 0) / totalWeight);
        }

        int count1 = collection.size();
        for (int i = 0; i < count1; ++i) {
            IntrinsicMeasurable item = (IntrinsicMeasurable) items.get(i);
            float itemWeight = RowColumnImplKt.getWeight(RowColumnImplKt.getRowColumnParentData(item));
            if (itemWeight > 0.0F) {
                crossSum = Math.max(crossSum, item.minIntrinsicWidth(
                        crossAxis != Integer.MAX_VALUE ? Math.round(crossAxis * itemWeight) : Integer.MAX_VALUE));
            }
        }

        return crossSum;
    }

    /**
     * Attaches a TaggedThunk built from target, terminalRoot and owner to error through
     * PathAttributes.attach. A null owner returns error untouched; either way the same Throwable
     * instance comes back.
     */
    public static final Throwable withCoroutineTrace(Throwable error, SuspendState owner, EventScope terminalRoot, ReferenceNode target
    ) {
        if (owner == null) {
            return error;
        } else {
            PathAttributes.attach(
                    error,
                    new TaggedThunk(
                            target,
                            terminalRoot,
                            owner,
                            (byte) 13
                    )
            );
            return error;
        }
    }

    /**
     * Delegates directly to calculateAlignmentLine with the same node and key.
     */
    public static final int alignmentLine(androidx.compose.ui.node.b node, AlignmentLineKey key) {
        return calculateAlignmentLine(node, key);
    }

    /**
     * Wraps the two arguments into a SeekTable using the constructor that takes a state and a
     * root, with false as its flag.
     */
    public static final SeekTable wrapLayout(SuspendState input, EventScope inputRoot) {
        return new SeekTable(input, inputRoot, false);
    }

    /**
     * Feeds one pointer sample into the velocity recorder held by record.data. The position is
     * smoothed over the last three samples, optionally projected onto one axis, and combined with
     * touch through PackedOffset.offsetBy. The tracker's list and index persist between calls and
     * form the ring buffer.
     */
    public static final void recordVelocity(
            RecordVelocityRecord record,
            PointerSample sample,
            Orientation2 orientation,
            IndirectPointerAxis indirectEvent,
            PointerTracker tracker,
            long touch
    ) {
        ArrayList samples = tracker.samples;
        long position = sample.position;
        boolean wasDown = sample.wasDown;
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) (sample.position & 0xffffffffL));
        boolean released = sample.released;
        // A sample that is not released but was down clears the buffer and restarts the ring
        // index, so smoothing begins again from that point.
        if (!released && wasDown) {
            tracker.index = 0;
            samples.clear();
        }

        // Samples are buffered only when released equals wasDown; the two mixed states are
        // excluded, one because isReleased rejects it and the other by the second test.
        if (!AppUtils3.isReleased(sample) && (released || !wasDown)) {
            // Keep only the last three samples in a ring buffer
            if (samples.size() == 3) {
                // Until the list holds three samples the index stays 0 and samples are appended;
                // after that the oldest slot is overwritten in turn.
                samples.set(tracker.index++, sample);
            } else {
                samples.add(sample);
            }
            if (tracker.index == 3) {
                tracker.index = 0;
            }

            ArrayList samplesX = new ArrayList<>(samples.size());
            int sizeX = samples.size();
            for (int i = 0; i < sizeX; ++i) {
                samplesX.add(Float.valueOf(Float.intBitsToFloat((int) (((PointerSample) samples.get(i)).position >> 32))));
            }

            // The recorded x becomes the mean of the buffered x values, so 10, 12 and 14 give 12;
            // y is averaged the same way below.
            x = (float) CollectionMath.average(samplesX);
            ArrayList samplesY = new ArrayList<>(samples.size());
            int sizeY = samples.size();
            for (int i = 0; i < sizeY; ++i) {
                samplesY.add(Float.valueOf(Float.intBitsToFloat((int) (((PointerSample) samples.get(i)).position & 0xffffffffL))));
            }

            y = (float) CollectionMath.average(samplesY);
        }

        // x goes into the high 32 bits and y into the low 32 bits, the same packing used for
        // sample.position.
        long delta = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
        if (orientation != null) {
            int axisValue = indirectEvent.value;
            float value;
            if (axisValue == 1) {
                value = Float.intBitsToFloat((int) (delta >> 32));
            } else {
                // An axis value other than 1 or 2 records the unprojected offset and returns
                // early, just as constrainToAxis leaves the position unchanged.
                if (axisValue != 2) {
                    long time = sample.time;
                    long adjusted = PackedOffset.offsetBy(delta, touch);
                    ((VelocityRecorder) record.data).addPosition(time, adjusted);
                    return;
                }
                value = Float.intBitsToFloat((int) (delta & 0xffffffffL));
            }

            if (orientation == Orientation2.Horizontal) {
                delta = (long) Float.floatToRawIntBits(value) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
            } else {
                delta = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(value) & 0xffffffffL;
            }
        }

        // The timestamp always comes from the current sample, even when the position is an average
        // of earlier ones.
        long time = sample.time;
        long adjusted = PackedOffset.offsetBy(delta, touch);
        ((VelocityRecorder) record.data).addPosition(time, adjusted);
    }

    /**
     * Returns the position of alignmentLine for layout, or Integer.MIN_VALUE when neither the
     * measure result nor the child provides it.
     */
    public static final int calculateAlignmentLine(NodeLayout layout, AlignmentLineKey alignmentLine
    ) {
        NodeLayout child = layout.getChild();
        // A null child is reported through ErrorLogger, and execution then continues.
        if (child == null) {
            ErrorLogger.reportError("Child of " + layout + " cannot be null when calculating alignment line");
        }

        // A line already recorded in the measure result wins; if the map holds the key with a null
        // value, the method falls through to Integer.MIN_VALUE.
        if (layout.getMeasureResult().getAlignmentLines().containsKey(alignmentLine)) {
            Integer position = (Integer) layout.getMeasureResult().getAlignmentLines().get(alignmentLine);
            if (position != null) {
                return position;
            }
        } else {
            int position = child.alignmentLinePosition(alignmentLine);
            if (position != Integer.MIN_VALUE) {
                // The placing flags are set only around replace() and cleared right after, so they
                // mark just that placement pass.
                child.isShallowPlacing = true;
                layout.isPlacingForAlignment = true;
                layout.replace();
                child.isShallowPlacing = false;
                layout.isPlacingForAlignment = false;
                // For a HorizontalKey the low 32 bits of the child's packed measured size are
                // added, and for other keys the high 32 bits.
                long size = alignmentLine instanceof HorizontalKey ? child.getMeasuredSize() & 0xffffffffL : child.getMeasuredSize() >> 32;
                return position + (int) size;
            }
        }

        // Integer.MIN_VALUE is the "no alignment line" sentinel, matching the value tested on the
        // child above.
        return Integer.MIN_VALUE;
    }

    /**
     * True only for a sample that is released and was not down before.
     */
    public static final boolean isReleased(PointerSample input) {
        return input.released && !input.wasDown;
    }

    /**
     * Each call creates a new LoadingFragment.
     */
    public static LoadingFragment createLoadingFragment() {
        return new LoadingFragment();
    }

    /**
     * Decodes hex text into bytes, two characters per byte. Upper and lower case digits are both
     * accepted, and an empty string yields an empty array.
     */
    public static byte[] hexToBytes(String input) {
        if (input.length() % 2 != 0) {
            throw new IllegalArgumentException("Expected a string of even length");
        }

        byte[] bytes = new byte[input.length() / 2];

        for (int i = 0; i < bytes.length; ++i) {
            int index = i * 2;
            // Character.digit returns -1 for a character outside base 16, which the next check
            // turns into IllegalArgumentException.
            int firstChar = Character.digit(input.charAt(index), 16);
            int secondChar = Character.digit(input.charAt(index + 1), 16);
            if (firstChar == -1 || secondChar == -1) {
                throw new IllegalArgumentException("input is not hexadecimal");
            }

            // The high digit is multiplied by 16 before the low one is added: "ff" gives 255,
            // which the byte cast stores as -1, and "0a" gives 10.
            bytes[i] = (byte) (firstChar * 16 + secondChar);
        }

        return bytes;
    }

    /**
     * Encodes bytes as lowercase hex, always two characters per byte, so {10, -1} gives "0aff" and
     * an empty array gives "".
     */
    public static String bytesToHex(byte[] input) {
        StringBuilder builder = new StringBuilder(input.length * 2);

        for (byte inputByte : input) {
            // Masking with 255 maps negative bytes to 128..255, so -1 becomes 255 and encodes as
            // "ff".
            int inputInt = inputByte & 255;
            builder.append("0123456789abcdef".charAt(inputInt / 16));
            builder.append("0123456789abcdef".charAt(inputInt % 16));
        }

        return builder.toString();
    }

}
