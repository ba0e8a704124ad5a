package unnamed;

import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.draw.ClipKt;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.work.impl.WorkDatabase;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.RoundingMode;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException;
import ru.renritec.showcase.data.model.feed.RtFeedSource;
import ru.renritec.rutubeapi.network.request.resource.RtAgeRatingResponse;
import ru.renritec.showcase.data.model.resource.RtResourceResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import kotlin.jvm.internal.Reflection;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.State;
import kotlin.Pair;
import androidx.compose.ui.Alignment;
import kotlin.NoWhenBranchMatchedException;
import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.ui.draw.DrawModifierKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.layout.PinnableContainerKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.foundation.text.InlineTextContentKt;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawTransform;
import androidx.compose.ui.graphics.drawscope.Stroke;

/**
 * Holds only static members apart from asString, the one abstract method, so the helpers are
 * called through the class name and have no instance state to share.
 */
public abstract class AppUtils2 {

    /**
     * Converts each x24 element into an au1 built from its a and b fields, keeping input order,
     * and returns the result as an immutable list; an empty input gives an empty list.
     */
    public static final ImmutableList mapToUiModels(List list) {
        Iterable iterable = (Iterable) list;
        // collectionSizeOrDefault uses the real size when the Iterable is a Collection and 10
        // otherwise, so the ArrayList is presized without a second pass over the input.
        ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (x24 item : (Iterable<x24>) iterable) {
            // getClass() works as a null check here: a null element throws NullPointerException
            // instead of being turned into a model.
            item.getClass();
            result.add(new au1(item.a, item.b));
        }
        return ExtensionsKt.toImmutableList((Iterable) result);
    }

    /**
     * Same mapping shape as mapToUiModels, but from y24 into ew1, and list itself is null-checked
     * first. The ew1 arguments are taken in the order a, d, b, c, so d lands in the second
     * position; keep that order when the constructor or the fields change.
     */
    public static final ImmutableList mapToCardModels(List list) {
        list.getClass();
        Iterable iterable = (Iterable) list;
        ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (y24 item : (Iterable<y24>) iterable) {
            item.getClass();
            result.add(new ew1(item.a, item.d, item.b, item.c));
        }
        return ExtensionsKt.toImmutableList((Iterable) result);
    }

    /**
     * Adds two ints in 64-bit arithmetic, where the sum cannot overflow, and narrows it back to
     * int. Example: Integer.MAX_VALUE + 1 gives rawSum 2147483648, the cast gives -2147483648, the
     * two differ and ArithmeticException is thrown; 3 + 4 gives 7 both ways and 7 is returned.
     */
    public static int checkedAdd2(int a, int b) {
        long rawSum = ((long) a) + ((long) b);
        int intSum = (int) rawSum;
        // The narrowed value equals the long sum exactly when the true sum lies inside the int
        // range, so this comparison is the whole overflow test.
        if (rawSum != ((long) intSum)) {
            throw new ArithmeticException(j43.f(a, b, "overflow: checkedAdd(", ", ", ")"));
        }
        return intSum;
    }

    /**
     * Compresses data with a Deflater at level 1, the fastest standard level, in the default zlib
     * wrapping that inflateStream's plain Inflater expects, and returns the compressed bytes. An
     * empty array still yields a short non-empty result holding the header, an empty final block
     * and the checksum.
     */
    public static byte[] deflate(byte[] data) throws IOException {
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // try-with-resources closes the DeflaterOutputStream before the finally block runs;
        // closing finishes the compressed stream and flushes the remaining bytes into
        // byteArrayOutputStream.
        try (DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, deflater)) {
            deflaterOutputStream.write(data);
        } finally {
            // A Deflater handed to the stream by the caller is not ended by the stream's close, so
            // end() here releases its native memory on the normal path and on the exceptional one.
            deflater.end();
        }
        // Read only after the try block, when the compressed stream has been finished by the
        // close.
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Opens a pair of nested replace groups, with one pair of keys when isDebug is true and
     * another pair when it is false, and returns null in both cases; tracing calls bracket the
     * groups only while tracing is in progress.
     */
    public static final bi9 debugPlaceholder(boolean isDebug, Composer composer) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.allevex.core.composecore.utils.debugPlaceholder (NetworkImageCoil.kt:150)");
        }
        // The distinct keys make the composer see a flip of isDebug as a different group rather
        // than the same one; every start is matched by an end, so the group stack is balanced when
        // the method returns.
        if (isDebug) {
            ComposerImpl impl = (ComposerImpl) composer;
            impl.startReplaceGroup(768608856);
            impl.startReplaceGroup(768635577);
            impl.endReplaceGroup();
            impl.endReplaceGroup();
        } else {
            ComposerImpl impl = (ComposerImpl) composer;
            impl.startReplaceGroup(768688061);
            impl.startReplaceGroup(768709977);
            impl.endReplaceGroup();
            impl.endReplaceGroup();
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return null;
    }

    /**
     * Divides x by y and rounds toward positive infinity. roundingMode is fixed to CEILING, so
     * only that case of the switch is taken. Java's / truncates toward zero; when the division is
     * inexact and the true result is positive, one is added. Examples: 7 / 2 gives quotient 3,
     * remainder 1, signum +1, result 4; -7 / 2 gives quotient -3, remainder -1, signum -1, result
     * stays -3; 6 / 2 has remainder 0 and returns 3.
     */
    public static int divideRoundingCeiling(int x, int y) {
        RoundingMode roundingMode = RoundingMode.CEILING;
        roundingMode.getClass();
        // A zero divisor is reported with the same message Java's integer division uses, before
        // the / below could throw it.
        if (y == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int quotient = x / y;
        // remainder has the sign of x or is zero, because / truncates toward zero; zero means the
        // division was exact, and the quotient is returned unchanged at the end.
        int remainder = x - y * quotient;
        if (remainder != 0) {
            boolean exact = true;
            // +1 when the result is positive, -1 when negative
            int signum = (x ^ y) >> 31 | 1;
            switch (roundingMode) {
                case UNNECESSARY:
                    e54.v(remainder != 0 ? false : exact);
                    return quotient;
                case DOWN:
                    return quotient;
                case FLOOR:
                    if (signum < 0) {
                        break;
                    }
                    return quotient;
                case UP:
                    break;
                // Taken because roundingMode is CEILING: a positive true result breaks out of the
                // switch to add signum (+1), while a negative one keeps the truncated quotient,
                // which is already its ceiling.
                case CEILING:
                    if (signum > 0) {
                        break;
                    }
                    return quotient;
                case HALF_DOWN:
                case HALF_UP:
                case HALF_EVEN:
                    {
                        int absRemainder = Math.abs(remainder);
                        int cmpRemToHalfDivisor = absRemainder - (Math.abs(y) - absRemainder);
                        if (cmpRemToHalfDivisor == 0) {
                            RoundingMode halfUp = RoundingMode.HALF_UP;
                            RoundingMode halfEven = RoundingMode.HALF_EVEN;
                            return quotient;
                        }
                        if (cmpRemToHalfDivisor > 0) {
                            break;
                        }
                        return quotient;
                    }
                default:
                    tdb.t();
                    return 0;
            }
            // Reached only through a break in the switch; adding signum moves the truncated
            // quotient one step away from zero, which for CEILING always means +1.
            quotient += signum;
        }
        return quotient;
    }

    /**
     * Returns true only when the display with id 0 reports isHdr() and lists HDR type 1 among its
     * supported types; a missing DisplayManager, a missing display, isHdr() false or null
     * capabilities all give false.
     */
    public static boolean isHdrSupported(Context context) {
        // "display" is the service name of DisplayManager, and the cast relies on that.
        DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
        Display display;
        if (displayManager != null) {
            // Id 0 is Display.DEFAULT_DISPLAY, the built-in screen; no other display is examined.
            display = displayManager.getDisplay(0);
        } else {
            display = null;
        }
        if (display != null && display.isHdr()) {
            Display.HdrCapabilities caps = display.getHdrCapabilities();
            if (caps != null) {
                // The loop returns on the first match, so array order does not matter; other HDR
                // types in the array never make the result true.
                int[] types = caps.getSupportedHdrTypes();
                for (int type : types) {
                    if (type == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Draws a three-point open path centered on offset, using color and stroke, after translating
     * to offset and passing degrees to transform.z. The points are built around (0, 0) so that the
     * translation alone places the shape; with size 12 they are (-6, -3), (0, 3) and (6, -3), a V
     * whose tip lies 3 below the center on screen.
     */
    public static final void drawMoveArrow(DrawScope drawScope, Path path, long color, long offset, float degrees, float size,
            Stroke stroke) {
        // The Path passed in may be reused between calls, so it is cleared first; without reset
        // the segments of earlier calls would accumulate in it.
        path.reset();
        float negativeSize = -size;
        float quarterUp = negativeSize / 4.0F;
        path.moveTo(negativeSize / 2.0F, quarterUp);
        path.lineTo(0.0F, size / 4.0F);
        path.lineTo(size / 2.0F, quarterUp);
        DrawContext drawContext = drawScope.getDrawContext();
        // The value read from drawContext.n() before save is handed to i88.w in the finally block,
        // which runs even when the transform or the drawing throws.
        long previousSize = drawContext.n();
        drawContext.getCanvas().save();
        try {
            DrawTransform transform = drawContext.getTransform();
            // offset packs two floats: the high 32 bits hold x and the low 32 bits hold y, the
            // layout packPointToLong writes; intBitsToFloat restores each half bit for bit, with
            // no numeric conversion.
            transform.translate(Float.intBitsToFloat((int) (offset >> 32)), Float.intBitsToFloat((int) (offset & 0xffffffffL)));
            transform.z(degrees, 0L);
            drawScope.r0(path, color, stroke);
        } finally {
            i88.w(drawContext, previousSize);
        }
    }

    /**
     * Returns a ColorStateList for a plain ColorDrawable, one color for every state, or on API 29
     * and above the list held by a ColorStateListDrawable; any other drawable, including null,
     * gives null.
     */
    public static ColorStateList toColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        // ColorStateListDrawable exists only from API 29, so the version check runs first and
        // keeps the instanceof test from touching that class on older systems.
        if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    /**
     * Picks one container MIME type for the list of dqe tracks by precedence: any track accepted
     * by og8.m returns "video/mp4" at once; otherwise any track accepted by og8.i gives
     * "audio/mp4"; otherwise the last HEIC or AVIF format among tracks accepted by og8.k gives
     * "image/heif" or "image/avif"; otherwise "application/mp4". An empty list gives
     * "application/mp4".
     */
    public static String resolveMimeType(ArrayList list) {
        boolean hasAudio = false;
        String fallbackType = null;
        for (dqe track : (ArrayList<dqe>) list) {
            String format = track.a.g.o;
            // The early return means tracks after the first og8.m match are never examined, so
            // their formats cannot change the answer.
            if (og8.m(format)) {
                return "video/mp4";
            }
            if (og8.i(format)) {
                hasAudio = true;
                // An audio match only sets a flag and the loop goes on, because a later og8.m
                // match still has to win over audio.
                continue;
            }
            if (og8.k(format)) {
                // HEIC maps to the broader "image/heif" type while AVIF keeps its own; a later
                // image track overwrites an earlier one, and other image formats leave
                // fallbackType untouched.
                if (Objects.equals(format, "image/heic")) {
                    fallbackType = "image/heif";
                    continue;
                }
                if (Objects.equals(format, "image/avif")) {
                    fallbackType = "image/avif";
                }
            }
        }
        // Audio outranks every image fallback: a list with one audio track and one HEIC track
        // yields "audio/mp4".
        if (hasAudio) {
            return "audio/mp4";
        }
        return fallbackType != null ? fallbackType : "application/mp4";
    }

    /**
     * Returns the index of the line chosen for position, or -1 when position falls outside that
     * line's bounds or outside 0 to layout.d horizontally, every bound widened by the slop.
     * position packs x in the high 32 bits and y in the low 32 bits.
     */
    public static final int hitTestLine(bm8 layout, long position, azf touchSlop) {
        float slop = 0.0f;
        // A null touchSlop means no tolerance, so the bounds are checked exactly.
        if (touchSlop != null) {
            slop = touchSlop.g();
        }
        // layout.e receives only the y half, so the line is chosen from y alone and x is checked
        // separately afterwards.
        int lineIndex = layout.e(Float.intBitsToFloat((int) (4294967295L & position)));
        // The line found for y need not contain y, for example for a point above the first or
        // below the last line, so y must lie between layout.f(line) - slop and layout.b(line) +
        // slop. Example with slop 8 and values 100 and 120: y = 95 passes, y = 130 returns -1.
        if (Float.intBitsToFloat((int) (4294967295L & position)) < layout.f(lineIndex) - slop || Float.intBitsToFloat((int) (4294967295L & position)) > layout.b(lineIndex) + slop) {
            return -1;
        }
        // x must lie between -slop and layout.d + slop; with layout.d = 300 and slop 8, x = -5
        // passes and x = 310 returns -1.
        if (Float.intBitsToFloat((int) (position >> 32)) < (-slop) || Float.intBitsToFloat((int) (position >> 32)) > layout.d + slop) {
            return -1;
        }
        return lineIndex;
    }

    /**
     * Maps a pointer position to a text offset, or returns -1 when the text state has no layout
     * result, no coordinates, or the position misses every line. The position is first converted
     * by coordinates.u, then tested with hitTestLine, and only a hit reaches layout.g.
     */
    public static final int findTextOffset(zf7 textState, long position, azf touchSlop) {
        yge d = textState.d();
        if (d != null) {
            xge layoutResult = d.a;
            if (layoutResult != null) {
                bm8 layout = layoutResult.b;
                j87 coordinates = textState.c();
                if (coordinates != null) {
                    long offset = coordinates.u(position);
                    int line = hitTestLine(layout, offset, touchSlop);
                    if (line != -1) {
                        float x = layout.f(line);
                        // The midpoint of layout.f(line) and layout.b(line) is computed and given
                        // to p59.a together with offset, and layout.g receives what p59.a returns;
                        // example: values 100 and 120 give 110.
                        return layout.g(p59.a(offset, (layout.b(line) + x) / 2.0f, 1));
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns the packed result of layout.h for rect, granularity and the containment value dah.t,
     * or ihe.b when the text state has no layout or no coordinates.
     */
    public static final long measureSegmentStart(zf7 textState, Rect rect, int granularity) {
        ard containment = dah.t;
        yge d = textState.d();
        xge layoutResult;
        bm8 layout;
        if (d != null && (layoutResult = d.a) != null) {
            layout = layoutResult.b;
        } else {
            layout = null;
        }
        j87 coordinates = textState.c();
        if (layout != null && coordinates != null) {
            // rect and the converted origin coordinates.u(0L) are combined through rect.i before
            // layout.h sees them.
            return layout.h(rect.i(coordinates.u(0L)), granularity, containment);
        }
        return ihe.b;
    }

    /**
     * Calls measureSegmentStart for startRect and then endRect and joins the two results with
     * ac1.g: the first argument comes from the high 32 bits of the start result, the second from
     * the low 32 bits of the end result.
     */
    public static final long measureSelectionWidth(zf7 textState, Rect startRect, Rect endRect, int granularity) {
        long startX = measureSegmentStart(textState, startRect, granularity);
        // When ihe.c is true for the start result, ihe.b is returned and endRect is never
        // measured; the end result gets the same check below.
        if (ihe.c(startX)) {
            return ihe.b;
        }
        long endX = measureSegmentStart(textState, endRect, granularity);
        if (ihe.c(endX)) {
            return ihe.b;
        }
        return ac1.g(Math.min((int) (startX >> 32), (int) (startX >> 32)), Math.max((int) (4294967295L & endX), (int) (4294967295L & endX)));
    }

    /**
     * Decides a boundary at offset. When offset equals layoutResult.h(line) or
     * layoutResult.b.c(line, false), layoutResult.i(offset) is compared with
     * layoutResult.a(offset); otherwise layoutResult.a(offset) is compared with
     * layoutResult.a(offset - 1). Any difference gives true.
     */
    public static final boolean isWordBoundary(xge layoutResult, int offset) {
        int line = layoutResult.b.d(offset);
        return (offset == layoutResult.h(line) || offset == layoutResult.b.c(line, false)) ? layoutResult.i(offset) != layoutResult.a(offset) : layoutResult.a(offset) != layoutResult.a(offset + (-1));
    }

    /**
     * True when th is an instance of cls or of a subclass; a null th gives false, as
     * Class.isInstance does for null.
     */
    public static boolean isInstanceOf(Throwable th, Class cls) {
        return cls.isInstance(th);
    }

    /**
     * Accepts the seven Unicode punctuation categories as Character.getType numbers them: 20 dash,
     * 21 start, 22 end, 23 connector, 24 other, 29 initial quote, 30 final quote. Example: ',' is
     * type 24 and gives true, while '+' and '$' are symbol types and give false.
     */
    public static final boolean isPunctuationType(int codePoint) {
        int type = Character.getType(codePoint);
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    /**
     * Character.isWhitespace excludes the non-breaking space U+00A0 (160), so it is added by hand;
     * other non-breaking spaces such as U+2007 still give false.
     */
    public static final boolean isWhitespaceOrNbsp(int codePoint) {
        return Character.isWhitespace(codePoint) || codePoint == 160;
    }

    /**
     * True for whitespace, including U+00A0, except line breaks: newline (10), line separators
     * (type 13, such as U+2028) and paragraph separators (type 14, U+2029). Example: a space or a
     * tab gives true, a newline gives false.
     */
    public static final boolean isBreakingSpace(int codePoint) {
        if (!isWhitespaceOrNbsp(codePoint)) {
            return false;
        }
        if (Character.getType(codePoint) == 14 || Character.getType(codePoint) == 13 || codePoint == 10) {
            return false;
        }
        return true;
    }

    /**
     * Null-checks context, then hands context, m13.DEFAULT and block, packed into a gp2 with byte
     * 5, to is1.s and returns its hp1 result.
     */
    public static hp1 toSharedFlow(z03 context, Function2 block) {
        context.getClass();
        return is1.s(new gp2(context, m13.DEFAULT, block, (byte) 5));
    }

    /**
     * Copies the two id counters kept in the "androidx.work.util.id" preferences into the
     * Preference table through db and then clears those preferences. When only one key exists, the
     * other is still written, as 0.
     */
    public static final void migrateIdCounters(Context context, de5 db) {
        SharedPreferences prefs = context.getSharedPreferences("androidx.work.util.id", 0);
        // Nothing is read or written when neither key exists, so a later call after a completed
        // copy, which cleared the preferences, returns here.
        if (!prefs.contains("next_job_scheduler_id") && !prefs.contains("next_alarm_manager_id")) {
            return;
        }
        // getInt returns 0 for an absent key; both rows are always written together.
        int nextJobSchedulerIdValue = prefs.getInt("next_job_scheduler_id", 0);
        int nextAlarmManagerIdValue = prefs.getInt("next_alarm_manager_id", 0);
        // The two inserts, the clear and db.s() sit between db.b() and db.g(); db.g() is in
        // finally, so it runs even when an insert throws, and in that case the preferences are not
        // cleared and db.s() is not reached.
        db.b();
        try {
            // INSERT OR REPLACE replaces a conflicting row instead of failing, so repeating the
            // copy does not stop on an existing entry.
            db.j("INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)",
                    new Object[]{"next_job_scheduler_id", nextJobSchedulerIdValue});
            db.j("INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (@key, @long_value)",
                    new Object[]{"next_alarm_manager_id", nextAlarmManagerIdValue});
            // Cleared only after both inserts returned without throwing; apply() writes the change
            // to disk asynchronously.
            prefs.edit().clear().apply();
            db.s();
        } finally {
            db.g();
        }
    }

    /**
     * Keeps the keys of entries whose ft8 value has both b and c false, then returns, in map
     * iteration order, those keys for which predicate returns true. Keys must be Strings, since
     * each is cast before predicate is called.
     */
    public static final ArrayList filterKeysByPredicate(Map map, Function1 predicate) {
        LinkedHashMap pending = new LinkedHashMap<>();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            ft8 status = (ft8) entry.getValue();
            Boolean flag;
            if (status != null) {
                flag = status.b;
            } else {
                flag = null;
            }
            // A null value leaves flag null, and getClass() then throws NullPointerException, so
            // every value in map must be non-null.
            flag.getClass();
            if (!flag && !status.c) {
                pending.put(entry.getKey(), entry.getValue());
            }
        }
        // pending is a LinkedHashMap, so the second loop sees the surviving keys in the order the
        // source map produced them.
        Iterable keys = (Iterable) pending.keySet();
        ArrayList result = new ArrayList<>();
        for (Object key : keys) {
            if ((Boolean) predicate.invoke((String) key)) {
                result.add(key);
            }
        }
        return result;
    }

    /**
     * Reads exactly length bytes from inputStream into a new array, looping because a single read
     * may return fewer bytes than asked. length 0 returns an empty array without reading; a
     * negative length throws NegativeArraySizeException.
     */
    public static byte[] readFully(InputStream inputStream, int length) throws IOException {
        byte[] result = new byte[length];
        int read;
        for (int totalRead = 0; totalRead < length; totalRead += read) {
            // Each read fills the remaining gap, starting at totalRead for length - totalRead
            // bytes. Example with length 10: reads of 4 and then 6 bytes finish after two passes.
            read = inputStream.read(result, totalRead, length - totalRead);
            // read returns -1 at end of stream; the message with length goes to
            // ErrorThrower.throwIllegalState, and null is returned only if that call returns.
            if (read < 0) {
                ErrorThrower.throwIllegalState(uy8.k(length, "Not enough bytes to read: "));
                return null;
            }
        }
        return result;
    }

    /**
     * Inflates compressedSize bytes of zlib data from fileInputStream into an array of exactly
     * uncompressedSize bytes. IllegalStateException is thrown when the stream ends early, when the
     * bytes fed differ from compressedSize, when the data is malformed, or when the inflater has
     * not reached the end of the compressed data.
     */
    public static byte[] inflateStream(FileInputStream fileInputStream, int compressedSize, int uncompressedSize)
            throws IOException {
        Inflater inflater = new Inflater();
        byte[] inflateBuffer;
        try {
            inflateBuffer = new byte[uncompressedSize];
            // Input is fed to the inflater in chunks of up to 2048 bytes.
            byte[] inputBuffer = new byte[2048];
            int totalBytesRead = 0;
            int totalOut = 0;
            // The loop stops when the inflater has finished, asks for a preset dictionary, or
            // compressedSize bytes have been fed; a dictionary request ends the loop unfinished,
            // so one of the checks below throws.
            while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < compressedSize) {
                int bytesRead = fileInputStream.read(inputBuffer);
                if (bytesRead < 0) {
                    throw new IllegalStateException("Invalid zip data. Stream ended after " + totalBytesRead
                            + " bytes. Expected " + compressedSize + " bytes");
                }
                // Each chunk is handed over whole, and totalBytesRead counts whole chunks, so the
                // count equals compressedSize only when the last chunk ends exactly there; a
                // stream holding further bytes after the compressed data can push the count past
                // compressedSize and fail the check below.
                inflater.setInput(inputBuffer, 0, bytesRead);
                // remaining caps what inflate may write, so output never runs past
                // uncompressedSize; once it reaches 0, inflate writes nothing more, and leftover
                // compressed data ends in one of the exceptions below.
                int remaining = uncompressedSize - totalOut;
                try {
                    totalOut += inflater.inflate(inflateBuffer, totalOut, remaining);
                    totalBytesRead += bytesRead;
                } catch (DataFormatException e) {
                    // DataFormatException is checked, so it is rethrown unchecked with the same
                    // message; the original exception is not kept as the cause.
                    throw new IllegalStateException(e.getMessage());
                }
            }
            if (totalBytesRead != compressedSize) {
                throw new IllegalStateException("Didn't read enough bytes during decompression. expected="
                        + compressedSize + " actual=" + totalBytesRead);
            }
            if (!inflater.finished()) {
                throw new IllegalStateException("Inflater did not finish");
            }
        } finally {
            // end() frees the inflater's native memory on every path, including each thrown
            // exception.
            inflater.end();
        }
        return inflateBuffer;
    }

    /**
     * Reads byteCount bytes with readFully and assembles them least significant byte first.
     * Example: bytes 0x34, 0x12 with byteCount 2 give 0x1234 = 4660. Meaningful for byteCount up
     * to 8; a larger count shifts by 64 or more, and Java masks a long shift distance to its low
     * six bits.
     */
    public static long readLittleEndianLong(InputStream inputStream, int byteCount) throws IOException {
        byte[] bufferBytes = readFully(inputStream, byteCount);
        long result = 0;
        for (int index = 0; index < byteCount; index++) {
            // & 255 undoes sign extension: byte 0xFF widens to -1, and masking turns it back into
            // 255 before it is shifted into place.
            result += (((long) bufferBytes[index]) & 255) << (index * 8);
        }
        return result;
    }

    /**
     * Builds a CancellationException carrying both a message and a cause; its constructor takes
     * only a message, so the cause is attached with initCause, which a throwable accepts only
     * once.
     */
    public static final CancellationException newCancellationException(String message, Throwable cause) {
        CancellationException exception = new CancellationException(message);
        exception.initCause(cause);
        return exception;
    }

    /**
     * Catching InterruptedException clears the thread's interrupt flag; interrupt() sets it again
     * so code further up the stack still sees the interruption. Any other throwable is ignored.
     */
    public static void restoreInterruptStatus(Throwable th) {
        if (th instanceof InterruptedException) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Shows at most the first 150 characters of text through sge.c at 11sp with 18sp line height,
     * with textAlign wrapped in obe. Change bits follow the Compose convention: parameter k owns
     * three bits from bit 3k+1, where 2 means unchanged, 4 changed and 6 static, and bit 0 forces
     * the body to run.
     */
    public static final void subscriptionCaptionText(Modifier modifier, int textAlign, String text, Composer composer,
            int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(350307687);
        // The modifier slot (bits 1-3) is set to 6, so modifier is never compared; the textAlign
        // slot is filled on the next line when the caller left it empty.
        int dirty = changed | 6;
        if ((changed & 0x30) == 0) {
            // 0x16 is 16 | 6: the textAlign slot is marked unchanged (2 shifted by 3) and the
            // modifier slot stays static.
            dirty = changed | 0x16;
        }
        if ((changed & 0x180) == 0) {
            // text is the only argument compared: 256 marks it changed, 128 unchanged.
            dirty |= impl.changed(text) ? 256 : 128;
        }
        Modifier usedModifier;
        // 0x93 selects bit 0 and the low state bit of slots 0-2; the first argument to
        // shouldExecute is false only when the masked value is exactly 146 (0x92), meaning every
        // slot reads unchanged or static and no run is forced.
        if (impl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            impl.startDefaults();
            int flags;
            // When changed bit 0 is set and impl.getDefaultsInvalid() is false, the caller's modifier and textAlign
            // are kept. Otherwise they become Modifier.Companion and 5, whatever was passed. The replaced
            // values are also what gg9 receives for the next run.
            if ((changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
                // The textAlign slot (0x70) is cleared because the value passed on may be a
                // replaced default rather than the caller's argument, so its old change state no
                // longer applies.
                flags = dirty & ~0x70;
                usedModifier = modifier;
            } else {
                flags = dirty & ~0x70;
                usedModifier = Modifier.Companion;
                textAlign = 5;
            }
            impl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.subs.presentation.view.widgets.rutubesubscriptions.CaptionText (PaidSubscriptionItem.kt:276)");
            }
            // take returns text unchanged when it has 150 characters or fewer; a 200-character
            // string keeps its first 150.
            String shortenedText = StringsKt.take(text, 150);
            FontFamily fontFamily = f95.a;
            long fontSize = TextUnitKt.getSp(11);
            long lineHeight = TextUnitKt.getSp(18);
            // flags << 3 & 0x70 moves the modifier's slot 0 bits into slot 1, modifier's position
            // as sge.c's second argument; example: slot 0 holding 6 becomes 0x30. 0x6000 supplies
            // a fixed state for a later sge.c slot.
            sge.c(shortenedText, usedModifier, lqb.H, fontSize, null, fontFamily, 0L, new obe(textAlign), lineHeight, 0,
                    false, 0, 0, null, impl, flags << 3 & 0x70 | 0x6000, 48, 258920);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
            usedModifier = modifier;
        }
        // endRestartGroup returns null when there is no scope to restart; otherwise gg9 captures
        // the values actually used, so a later recomposition repeats the call with them.
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new gg9(usedModifier, textAlign, text, changed));
        }
    }

    /**
     * Splits the remaining bytes of byteBuffer into typed fields: a header byte, an optional
     * extension byte, an optional varint length, then the value bytes, each stored as an a59 of
     * the 4-bit type and a view of the value. A truncated header or a length that runs past the
     * end stops parsing quietly, returning the fields collected so far; an empty buffer gives an
     * empty list.
     */
    public static ArrayList parseProtoFields(ByteBuffer byteBuffer) {
        // A read-only view with its own position, so parsing moves neither the caller's position
        // nor lets anyone write through the returned values.
        ByteBuffer buffer = byteBuffer.asReadOnlyBuffer();
        ArrayList fields = new ArrayList<>();
        while (buffer.hasRemaining()) {
            int type;
            int length;
            try {
                byte header = buffer.get();
                // The type is bits 3-6 of the header; the mask also discards the sign bits that >>
                // copies from a negative byte. Example header 0x2A: 0x2A >> 3 = 5, so type 5; bit
                // 2 is 0, no extension byte; bit 1 is 1, a length follows.
                type = header >> 3 & 0xf;
                // optional extension byte, skipped
                if ((header >> 2 & 1) != 0) {
                    buffer.get();
                }
                // explicit length as a 7-bit varint, else the rest of the buffer
                if ((header >> 1 & 1) != 0) {
                    length = 0;
                    // Up to eight length bytes, seven value bits each, lowest group first, where a
                    // set top bit means another byte follows. Example: 0x83 then 0x01 give 3 | 1
                    // << 7 = 131.
                    for (int shift = 0; shift < 8; shift++) {
                        byte next = buffer.get();
                        length |= (next & 0x7f) << shift * 7;
                        if ((next & 0x80) == 0) {
                            break;
                        }
                    }
                } else {
                    // Without a length flag the field takes everything left, so it has to be the
                    // last field; the loop then ends because nothing remains.
                    length = buffer.remaining();
                }
            } catch (BufferUnderflowException e) {
                return fields;
            }
            // A declared length longer than the bytes left ends parsing; that partial field is
            // dropped and earlier fields are kept.
            if (buffer.position() + length > buffer.limit()) {
                break;
            }
            // duplicate shares the bytes but has its own position and limit; limiting it to the
            // field end and then moving buffer past the field gives each value exactly its own
            // bytes.
            ByteBuffer value = buffer.duplicate();
            ((Buffer) value).limit(buffer.position() + length);
            fields.add(new a59(type, value));
            ((Buffer) buffer).position(buffer.position() + length);
        }
        return fields;
    }

    /**
     * Shows text through sge.c at 13sp with 18sp line height and textAlign wrapped in obe. Unlike
     * subscriptionCaptionText it does not shorten text, and it compares text on every call
     * whatever slot state the caller passed.
     */
    public static final void paymentCaptionText(Modifier modifier, int textAlign, String text, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-2085518121);
        // 0x16 marks modifier static (6) and textAlign unchanged (16); text adds 256 when changed
        // and 128 otherwise.
        int dirty = changed | 0x16 | (impl.changed(text) ? 256 : 128);
        Modifier usedModifier;
        if (impl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            impl.startDefaults();
            int flags;
            // Same rule as the subscription caption: outside the branch that calls impl.getInserting(),
            // modifier becomes Modifier.Companion and textAlign becomes 5, and pl9 receives those replaced
            // values.
            if ((changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
                usedModifier = modifier;
                flags = dirty & ~0x70;
            } else {
                flags = dirty & ~0x70;
                usedModifier = Modifier.Companion;
                textAlign = 5;
            }
            impl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.cards.presentation.view.CaptionText (PaymentMethodItem.kt:255)");
            }
            FontFamily fontFamily = f95.a;
            long fontSize = TextUnitKt.getSp(13);
            long lineHeight = TextUnitKt.getSp(18);
            // flags >> 6 & 0xe moves text's slot 2 bits into slot 0, since text is sge.c's first
            // argument; example: a changed text sets 256, and 256 >> 6 = 4 marks slot 0 changed.
            // 0x6030 adds fixed states for other sge.c slots.
            sge.c(text, usedModifier, lqb.W, fontSize, null, fontFamily, 0L, new obe(textAlign), lineHeight, 0, false, 1,
                    0, null, impl, flags >> 6 & 0xe | 0x6030, 24624, 242536);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new pl9(usedModifier, textAlign, text, changed));
        }
    }

    /**
     * Maps error to a result: a ClientException gives i93.a, a ServerException gives i93.b, and
     * anything else, including null, gives a new j93(0). The client check runs first.
     */
    public static final k93 mapErrorToResult(Throwable error) {
        if (error instanceof NetworkClientException.ClientException) {
            return i93.a;
        }
        if (error instanceof NetworkClientException.ServerException) {
            return i93.b;
        }
        return new j93(0);
    }

    /**
     * Lays out an 82 by 54 box filled with the color parsed from backgroundColor, with 6-unit
     * rounded corners, holding title at the bottom start, the image of topImageUrl 19 high at the
     * top start and the image of bottomImageUrl 24 high at the bottom end, each padded by 4.
     */
    public static final void cardInfo(Modifier modifier, String title, String bottomImageUrl, String topImageUrl,
            String backgroundColor, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1611098899);
        // Five compared slots at bits 1, 4, 7, 10 and 13, each 4 when changed or 2 when not:
        // modifier 4/2, title 32/16, bottomImageUrl 256/128, topImageUrl 2048/1024,
        // backgroundColor 16384/8192.
        int dirty = changed | (impl.changed(modifier) ? 4 : 2) | (impl.changed(title) ? 32 : 16) | (impl.changed(bottomImageUrl) ? 256 : 128)
                | (impl.changed(topImageUrl) ? 2048 : 1024) | (impl.changed(backgroundColor) ? 16384 : 8192);
        // 0x2493 selects bit 0 and the low state bit of the five slots; the body is skipped only
        // when the masked value is 9362 (0x2492), meaning nothing changed.
        if (impl.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.cards.presentation.view.CardInfo (PaymentMethodItem.kt:187)");
            }
            // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException otherwise, so backgroundColor must be in a parsable form.
            // The result becomes a Compose color passed to pz7.f with the sized modifier and the
            // rounded shape.
            Modifier cardModifier = pz7.f(SizeModifiers.width(SizeModifiers.height(modifier, 54.0F),
                    82.0F), ColorKt.Color(Color.parseColor(backgroundColor)), dhb.a(6.0F));
            Alignment topStart = Alignment.Companion.getTopStart();
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, cardModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Node protocol used by every layout here: startReusableNode opens the slot,
            // createNode runs the factory only while inserting, useNode reuses the existing node
            // otherwise, then measure policy, resolved locals, key hash and modifier are applied
            // through AnimationSpecs2, and endNode closes it. Every start must be paired with an
            // endNode, or the composer's group stack falls out of balance.
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is set only for a new node or when the remembered value differs from
            // keyHash; otherwise the setter is not called.
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(impl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetModifier(), materialized);
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier paddedModifier = PaddingModifiers.padding(emptyModifier, 4.0F);
            Alignment titleAlignment = Alignment.Companion.getBottomStart();
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier titleModifier = boxScope.align(paddedModifier, titleAlignment);
            FontFamily fontFamily = f95.a;
            long fontSize = TextUnitKt.getSp(11);
            long lineHeight = TextUnitKt.getSp(16);
            ia5 bold = new ia5(700);
            // dirty >> 3 & 0xe carries title's slot 1 state into sge.c's slot 0, where title is
            // the first argument.
            sge.c(title, titleModifier, lqb.c, fontSize, bold, fontFamily, 0L, null, lineHeight, 0, false, 1, 0, null, impl,
                    dirty >> 3 & 0xe | 0x186000, 24624, 243496);
            Modifier topImageModifier = SizeModifiers.height(PaddingModifiers.padding(boxScope.align(emptyModifier, topStart), 4.0F), 19.0F);
            ry1 contentScale = nv2.e;
            // dirty >> 9 & 0xe moves topImageUrl's slot 3 bits (10-12) down to slot 0 for ce2.a;
            // the next call uses dirty >> 6 for bottomImageUrl's slot 2. Both images share the
            // contentScale nv2.e.
            ce2.a(topImageUrl, topImageModifier, contentScale, impl, dirty >> 9 & 0xe | 0x180030, 1976);
            ce2.a(bottomImageUrl, boxScope.align(PaddingModifiers.padding(SizeModifiers.height(emptyModifier, 24.0F), 4.0F), Alignment.Companion.getBottomEnd()),
                    contentScale, impl, dirty >> 6 & 0xe | 0x180030, 1976);
            impl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            // The restart object captures all five arguments and changed, so a recomposition
            // repeats the call unchanged.
            scope.updateScope(new fv(modifier, title, bottomImageUrl, topImageUrl, backgroundColor, changed, (byte) 6));
        }
    }

    /**
     * Packs pointF into one long: the raw bits of x in the high 32 bits and of y in the low 32,
     * the layout drawMoveArrow and hitTestLine read back. The mask keeps a negative y pattern from
     * filling the high half with ones. Example: (1, 2) gives 0x3F80000040000000.
     */
    public static final long packPointToLong(PointF pointF) {
        return (((long) Float.floatToRawIntBits(pointF.x)) << 32) | (((long) Float.floatToRawIntBits(pointF.y)) & 4294967295L);
    }

    /**
     * Draws a 12-unit rounded border around a box whose inner box holds nla.l with trafficIn,
     * trafficOut and items and, in move mode, moveModeOverlay above it. The border width comes
     * from the State returned by j80.a; in move mode the border color is fb2.b(0.8F, fb2.f),
     * otherwise the a color of the scheme read from qb2.a.
     */
    public static final void focusableTrafficMonitor(Modifier modifier, long trafficIn, long trafficOut, ImmutableList items,
            boolean moveMode, boolean focused, Composer composer, int changed) {
        // items must be non-null; getClass() throws before any group is opened.
        items.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(945221469);
        // The modifier slot is marked static with 6 and never compared; the other five arguments
        // are each compared.
        int dirty = changed | 6 | (impl.changed(trafficIn) ? 32 : 16) | (impl.changed(trafficOut) ? 256 : 128)
                | (impl.changed(items) ? 2048 : 1024) | (impl.changed(moveMode) ? 16384 : 8192) | (impl.changed(focused) ? 131072 : 65536);
        Modifier usedModifier;
        if (impl.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.traffic.monitor.ui.FocusableTrafficMonitor (FocusableTrafficMonitor.kt:47)");
            }
            // The target passed to j80.a is 2 when focused or in move mode and 0 otherwise; the
            // width actually drawn is read below from the returned State as ((h44)
            // borderWidth.getValue()).a.
            State borderWidth = j80.a(!focused && !moveMode ? 0.0F : 2.0F, null, impl, 0, 14);
            long borderColor;
            if (moveMode) {
                // Both branches open a replace group with its own key, even the empty one, so
                // switching moveMode changes group identity instead of shifting slots.
                impl.startReplaceGroup(2119744815);
                impl.endReplaceGroup();
                borderColor = fb2.b(0.8F, fb2.f);
            } else {
                impl.startReplaceGroup(2119746404);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                }
                nb2 colorScheme = (nb2) impl.consume(qb2.a);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                borderColor = colorScheme.a;
                impl.endReplaceGroup();
            }
            float animatedWidth = ((h44) borderWidth.getValue()).a;
            RoundedCornerShape shape = dhb.a(12.0F);
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier borderModifier = xv7.m(animatedWidth, borderColor, emptyModifier, shape);
            Alignment topStart = Alignment.Companion.getTopStart();
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, borderModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(impl, setMeasurePolicy, measurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(impl, setLocalMap, localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(impl, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(impl, setModifier, materialized);
            // The inner box uses the same top-start box policy on plain Modifier.Companion and
            // reuses factory and the setters of the outer node.
            MeasurePolicy innerMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int innerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap innerLocalMap = impl.getCurrentCompositionLocalMap();
            Modifier innerMaterialized = ComposedModifierKt.materializeModifier(impl, emptyModifier);
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, setMeasurePolicy, innerMeasurePolicy);
            AnimationSpecs2.set(impl, setLocalMap, innerLocalMap);
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), innerKeyHash)) {
                AnimationSpecs2.setCompositeHash(impl, innerKeyHash, setKeyHash);
            }
            AnimationSpecs2.set(impl, setModifier, innerMaterialized);
            // dirty >> 3 & 0x3fe shifts trafficIn, trafficOut and items from slots 1-3 down to
            // slots 0-2, where nla.l takes them as its first three arguments.
            nla.l(trafficIn, trafficOut, items, null, null, impl, dirty >> 3 & 0x3fe, 24);
            if (moveMode) {
                impl.startReplaceGroup(-1555356413);
                moveModeOverlay(zc1.a.b(), impl, 0);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(-1555273767);
                impl.endReplaceGroup();
            }
            if (i88.B(impl, true, true)) {
                ComposeTracer.traceEventEnd();
            }
            usedModifier = emptyModifier;
        } else {
            impl.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new w85(usedModifier, trafficIn, trafficOut, items, moveMode, focused, changed));
        }
    }

    /**
     * Builds an fjb video item from item, or returns null when no video id can be found. A Koin
     * application must be running; otherwise the failure goes to ErrorThrower.throwIllegalState.
     * The id is taken from the resource when usable; otherwise it comes from the video URL or the
     * first origin URL found, turned into an id by t1d.d with baseUrl.
     */
    public static fjb buildVideoItem(ij3 item, String baseUrl) {
        item.getClass();
        baseUrl.getClass();
        ox6 koin = v06.d;
        fjb videoItem = null;
        // v06.d is read twice; a null at either read reaches the "not started" failure at the end
        // of its block.
        if (koin != null) {
            csc koinScope = koin.c;
            Scope registry = (Scope) koinScope.d;
            // The device check is a case-sensitive search for "TV" in the string from w6b's a.q();
            // "tv" or "Tv" does not count.
            boolean isTvApp = StringsKt.contains(((w6b) registry.d(Reflection.getOrCreateKotlinClass(w6b.class), null, null)).a.q(), "TV", false);
            String suitableVideoId = item.h().getSuitableVideoId();
            String suitableVideoUrl = item.h().getSuitableVideoUrl();
            ox6 koinAgain = v06.d;
            if (koinAgain != null) {
                lv1 settings = (lv1) ((Scope) koinAgain.c.d).d(Reflection.getOrCreateKotlinClass(lv1.class), null, null);
                // The id is recomputed when it is null, or when the item kind is neither VideoFeed
                // nor VideoFeedMini and the suitable URL is null or empty. && binds tighter than
                // ||, so a non-null id is kept for feed items and for any item with a non-empty
                // URL.
                if (suitableVideoId == null || !jh6.g(item.a(), jv1.VideoFeed) && !jh6.g(item.a(), jv1.VideoFeedMini)
                        && (suitableVideoUrl == null || suitableVideoUrl.length() <= 0)) {
                    // An empty but non-null URL also takes this branch and is passed to t1d.d as
                    // it is.
                    if (suitableVideoUrl != null) {
                        suitableVideoId = t1d.d(suitableVideoUrl, baseUrl);
                    } else {
                        RtResourceResult result = item.h();
                        result.getClass();
                        String resolvedUrl;
                        try {
                            // Origin lookup order: the result itself, then result.getObject(),
                            // then result.getVideo(); getVideo() is consulted only when
                            // getObject() exists and gave null, so a missing object leaves
                            // originUrl null.
                            String originUrl = bwa.b0(result);
                            if (originUrl == null) {
                                RtResourceResult object = result.getObject();
                                if (object != null) {
                                    originUrl = bwa.b0(object);
                                    if (originUrl == null) {
                                        RtResourceResult video = result.getVideo();
                                        if (video != null) {
                                            originUrl = bwa.b0(video);
                                        } else {
                                            originUrl = null;
                                        }
                                    }
                                } else {
                                    originUrl = null;
                                }
                            }
                            resolvedUrl = t1d.a(originUrl, baseUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                            resolvedUrl = null;
                        }
                        if (resolvedUrl != null) {
                            suitableVideoId = t1d.d(resolvedUrl, baseUrl);
                        } else {
                            suitableVideoId = null;
                        }
                    }
                }
                if (suitableVideoId != null) {
                    String videoTitle = item.h().getVideoTitle();
                    String authorName = item.h().getAuthorName();
                    boolean officialNotNull = item.h().isOfficialNotNull();
                    long hits = item.h().getHits();
                    String suitablePublicationTs = item.h().getSuitablePublicationTs();
                    Integer videoDuration = item.h().getVideoDuration();
                    String videoThumbnailUrl = item.h().getVideoThumbnailUrl();
                    int authorId = item.h().getAuthorId();
                    String videoHidden = item.h().getVideoHidden();
                    Integer trackId = item.h().getTrackId();
                    Boolean club = item.h().isClub();
                    Boolean classic = item.h().isClassic();
                    Integer position = item.d();
                    Integer type = item.h().getType();
                    RtFeedSource source;
                    String url;
                    // A null type counts as 1; only items whose type differs from 1 and that have
                    // a feed source get the source URL.
                    if ((type != null ? type.intValue() : 1) != 1 && (source = item.b()) != null) {
                        url = source.getUrl();
                    } else {
                        url = null;
                    }
                    gjb liveState = gjb.LIVE;
                    // liveState stays LIVE on a TV device for a livestream, and off TV only when
                    // item.a() equals dv1.b; every other combination gives NONE. Example: a TV
                    // device with a non-live item gets NONE.
                    if (!isTvApp || !item.h().isLivestreamNotNull()) {
                        if (!isTvApp) {
                            lv1 settingsAgain = (lv1) ((Scope) koinScope.d).d(Reflection.getOrCreateKotlinClass(lv1.class), null, null);
                            ev1.V0.getClass();
                            if (!jh6.g(dv1.b, item.a())) {
                                liveState = gjb.NONE;
                            }
                        } else {
                            liveState = gjb.NONE;
                        }
                    }
                    String suitableOriginType = item.h().getSuitableOriginType();
                    RtAgeRatingResponse pgRating = item.h().getPgRating();
                    String previewUrl = item.h().getVideoThumbnailUrl();
                    String streamType = item.h().getStreamType();
                    boolean audioNotNull = item.h().isAudioNotNull();
                    // getVideoThumbnailUrl is read twice and passed both as the thumbnail and as
                    // previewUrl.
                    videoItem = new fjb(suitableVideoId, videoTitle, authorName, authorId, officialNotNull, hits,
                            suitablePublicationTs, videoDuration, videoThumbnailUrl, club, classic, position, url,
                            videoHidden, liveState, pgRating, trackId, suitableOriginType, previewUrl, streamType,
                            audioNotNull, 17858560);
                }
                return videoItem;
            }
            // Reached when the second read of v06.d is null.
            ErrorThrower.throwIllegalState("KoinApplication has not been started");
            return null;
        }
        // Reached when v06.d is null on entry, before any item data is read.
        ErrorThrower.throwIllegalState("KoinApplication has not been started");
        return null;
    }

    /**
     * Shows type and version joined by a space as one text in a row drawn over a remembered
     * background, padded with dimens.c and dimens.b and spaced by dimens.d. changed and composer
     * come first in the parameter list.
     */
    public static final void galleryComponentVersion(int changed, Composer composer, Modifier modifier, String type,
            String version) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(411418880);
        // type and version are compared; 0x180 marks the modifier slot static.
        int dirty = changed | (impl.changed(type) ? 4 : 2) | (impl.changed(version) ? 32 : 16) | 0x180;
        Modifier usedModifier;
        if (impl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.common.version.GalleryComponentVersion (GalleryComponentVersion.kt:20)");
            }
            t47 colors = m44.K(false, impl, 1).c.c;
            y47 dimens = m44.L().d.g;
            f57 typography = m44.M().c;
            // | instead of || makes both changed calls run every time, keeping the composer's
            // slots aligned; the a0 draw lambda is rebuilt when colors or dimens changed, or on
            // first use.
            boolean invalid = impl.changed(colors) | impl.changed(dimens);
            Object cached = impl.rememberedValue();
            if (invalid || cached == Composer.Companion.getEmpty()) {
                cached = new a0(colors, dimens, (byte) 27);
                impl.updateRememberedValue(cached);
            }
            Function1 drawBehind = (Function1) cached;
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier rowModifier = PaddingModifiers.padding(DrawModifierKt.drawBehind(emptyModifier, drawBehind), dimens.c, dimens.b);
            float spacing = dimens.d;
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(new oh0(spacing, true, new pl((byte) 25)), Alignment.Companion.getCenterVertically(), impl, 48);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(impl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetModifier(), materialized);
            // Example: type "XML" and version "1.4" give "XML 1.4"; a null version would be
            // appended as the text "null".
            String label = new StringBuilder(type).append(" ").append(version).toString();
            TextStyle textStyle = typography.b;
            sge.c(label, null, colors.b, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, impl, 0, 0, 131066);
            impl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            usedModifier = emptyModifier;
        } else {
            impl.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new rh5(type, version, usedModifier, changed));
        }
    }

    /**
     * Writes the lowest byteCount bytes of value, least significant first, in one write call;
     * higher bytes are dropped. Example: value 0x1234 with byteCount 2 writes 0x34 then 0x12,
     * which readLittleEndianLong reads back as 0x1234. byteCount 0 writes an empty array.
     */
    public static void writeLongLittleEndian(OutputStream outputStream, long value, int byteCount) throws IOException {
        byte[] bytes = new byte[byteCount];
        for (int n = 0; n < byteCount; n++) {
            bytes[n] = (byte) ((value >> (n * 8)) & 255);
        }
        outputStream.write(bytes);
    }

    /**
     * Resolves background, content and border colors from style and state, remembers container and
     * icon sizes for size, and passes them with onClick, the modifier and the content lambda cv to
     * ih6.e. The button is enabled only in state DEFAULT.
     */
    public static final void kubButtonIcon(b17 style, a17 state, z07 size, Function0 onClick, o07 icon, Modifier modifier,
            Composer composer, int changed, int defaults) {
        // The four required arguments are null-checked before any group is opened.
        style.getClass();
        state.getClass();
        size.getClass();
        onClick.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1535982970);
        int dirty;
        // Each of the first five slots is compared only when the caller left it empty (0); enums
        // are compared by ordinal and onClick by instance.
        if ((changed & 6) == 0) {
            dirty = (impl.changed(style.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(state.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changed(size.ordinal()) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= impl.changedInstance(onClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changed(icon) ? 16384 : 8192;
        }
        // Bit 0x20 of defaults marks the modifier as defaulted: its slot is then set static
        // (0x30000) without comparison, and Modifier.Companion is substituted once the body runs.
        int modifierDefault = defaults & 0x20;
        Modifier usedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30000;
            usedModifier = modifier;
        } else if ((changed & 0x30000) == 0) {
            usedModifier = modifier;
            dirty |= impl.changed(modifier) ? 131072 : 65536;
        } else {
            usedModifier = modifier;
        }
        boolean enabled = true;
        // 0x12493 selects bit 0 and the low state bit of six slots; the body is skipped only when
        // the masked value is 74898 (0x12492), meaning no argument changed.
        if (impl.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            usedModifier = modifierDefault != 0 ? Modifier.Companion : usedModifier;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.button.buttonicon.KubButtonIcon (KubButtonIcon.kt:28)");
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.button.tokens.ButtonIconDefaults.getColors (ButtonIconDefaults.kt:77)");
            }
            dnc palette = (dnc) impl.consume(ol2.a);
            // State ordinals 0, 1 and 2 pick one of three background tables, and any other ordinal
            // ends in throw j43.x(...). Each table switches on style ordinals 0-5 and throws
            // NoWhenBranchMatchedException for anything else.
            int stateOrdinal = state.ordinal();
            long backgroundColor;
            if (stateOrdinal != 0) {
                if (stateOrdinal != 1) {
                    if (stateOrdinal != 2) {
                        throw j43.x(186042025, impl, false);
                    }
                    impl.startReplaceGroup(186049176);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.button.tokens.ButtonIconDefaults.getLoadingBackgroundColor (ButtonIconDefaults.kt:126)");
                    }
                    int styleOrdinal = style.ordinal();
                    if (styleOrdinal != 0) {
                        if (styleOrdinal != 1) {
                            if (styleOrdinal != 2) {
                                if (styleOrdinal != 3) {
                                    if (styleOrdinal != 4) {
                                        if (styleOrdinal != 5) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        backgroundColor = palette.b.b.d.a.a;
                                    } else {
                                        backgroundColor = palette.k.a.a;
                                    }
                                } else {
                                    backgroundColor = palette.b.a.b.a;
                                }
                            } else {
                                backgroundColor = palette.b.a.c.a;
                            }
                        } else {
                            backgroundColor = palette.b.a.b.a;
                        }
                    } else {
                        backgroundColor = palette.b.b.a.a;
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    impl.endReplaceGroup();
                } else {
                    impl.startReplaceGroup(186046489);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.button.tokens.ButtonIconDefaults.getDisabledBackgroundColor (ButtonIconDefaults.kt:115)");
                    }
                    int styleOrdinal = style.ordinal();
                    if (styleOrdinal != 0) {
                        if (styleOrdinal != 1) {
                            if (styleOrdinal != 2) {
                                if (styleOrdinal != 3) {
                                    if (styleOrdinal != 4) {
                                        if (styleOrdinal != 5) {
                                            throw new NoWhenBranchMatchedException();
                                        }
                                        backgroundColor = palette.b.b.f;
                                    } else {
                                        backgroundColor = palette.b.b.f;
                                    }
                                } else {
                                    backgroundColor = palette.b.a.f;
                                }
                            } else {
                                backgroundColor = palette.b.a.f;
                            }
                        } else {
                            backgroundColor = palette.b.a.f;
                        }
                    } else {
                        backgroundColor = palette.b.b.f;
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    impl.endReplaceGroup();
                }
            } else {
                impl.startReplaceGroup(186043800);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.button.tokens.ButtonIconDefaults.getDefaultBackgroundColor (ButtonIconDefaults.kt:104)");
                }
                int styleOrdinal = style.ordinal();
                if (styleOrdinal != 0) {
                    if (styleOrdinal != 1) {
                        if (styleOrdinal != 2) {
                            if (styleOrdinal != 3) {
                                if (styleOrdinal != 4) {
                                    if (styleOrdinal != 5) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    backgroundColor = palette.b.b.d.a.a;
                                } else {
                                    backgroundColor = palette.k.a.a;
                                }
                            } else {
                                backgroundColor = fb2.j;
                            }
                        } else {
                            backgroundColor = fb2.j;
                        }
                    } else {
                        backgroundColor = palette.b.a.b.a;
                    }
                } else {
                    backgroundColor = palette.b.b.a.a;
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                impl.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.button.tokens.ButtonIconDefaults.getContentColor (ButtonIconDefaults.kt:138)");
            }
            a17 disabled = a17.DISABLED;
            long contentColor;
            // A disabled state uses palette.a.a.d for every style; otherwise style ordinal 0 uses
            // palette.a.a.e.a, ordinal 4 uses palette.k.a.d, and ordinals 1, 2, 3 and 5 use
            // palette.a.a.a.
            if (state == disabled) {
                contentColor = palette.a.a.d;
            } else {
                int styleOrdinal = style.ordinal();
                if (styleOrdinal != 0) {
                    if (styleOrdinal != 1) {
                        if (styleOrdinal != 2) {
                            if (styleOrdinal != 3) {
                                if (styleOrdinal != 4) {
                                    if (styleOrdinal != 5) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    contentColor = palette.a.a.a;
                                } else {
                                    contentColor = palette.k.a.d;
                                }
                            } else {
                                contentColor = palette.a.a.a;
                            }
                        } else {
                            contentColor = palette.a.a.a;
                        }
                    } else {
                        contentColor = palette.a.a.a;
                    }
                } else {
                    contentColor = palette.a.a.e.a;
                }
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.button.tokens.ButtonIconDefaults.getBorderColor (ButtonIconDefaults.kt:154)");
            }
            long borderColor;
            // Only the OUTLINE style gets a border color from palette.g, outline.c when disabled
            // and outline.a.a otherwise; all other styles use fb2.j.
            if (style == b17.OUTLINE) {
                ylc outline = palette.g;
                borderColor = state == disabled ? outline.c : outline.a.a;
            } else {
                borderColor = fb2.j;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            zh1 contentColors = new zh1(contentColor);
            xh1 buttonColors = new xh1(backgroundColor, contentColor, borderColor);
            bi1 iconColors = new bi1(buttonColors, contentColors);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // The sizes are rebuilt only when the size slot (mask 0x380) equals 256 or the slot
            // still holds Composer.Companion.getEmpty(). A change of style or state alone reuses them, while the colors
            // above are recomputed on every run.
            int sizeChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object cached = impl.rememberedValue();
            if (sizeChanged != 0 || cached == Composer.Companion.getEmpty()) {
                // Button size by size ordinal: 0 gives 52, 1 gives 48, 2 gives 44, 3 gives 32, 4
                // gives 24; any other ordinal throws.
                int sizeOrdinal = size.ordinal();
                float buttonSize;
                if (sizeOrdinal != 0) {
                    if (sizeOrdinal != 1) {
                        if (sizeOrdinal != 2) {
                            if (sizeOrdinal != 3) {
                                if (sizeOrdinal != 4) {
                                    throw new NoWhenBranchMatchedException();
                                }
                                buttonSize = 24.0F;
                            } else {
                                buttonSize = 32.0F;
                            }
                        } else {
                            buttonSize = 44.0F;
                        }
                    } else {
                        buttonSize = 48.0F;
                    }
                } else {
                    buttonSize = 52.0F;
                }
                // Corner radius: ordinal 0 uses s27.d, ordinals 1 and 2 use s27.c, ordinals 3 and
                // 4 use s27.b.
                int cornerOrdinal = size.ordinal();
                float cornerRadius;
                if (cornerOrdinal != 0) {
                    if (cornerOrdinal != 1 && cornerOrdinal != 2) {
                        if (cornerOrdinal != 3 && cornerOrdinal != 4) {
                            throw new NoWhenBranchMatchedException();
                        }
                        cornerRadius = s27.b;
                    } else {
                        cornerRadius = s27.c;
                    }
                } else {
                    cornerRadius = s27.d;
                }
                float unusedSpacing = t27.a;
                li1 containerSize = new li1(buttonSize, 0.0F, 0.0F, cornerRadius, 0.0F);
                // Icon size: ordinals 0 and 1 give 32, 2 gives 24, 3 gives 20, 4 gives 16. Example
                // with size ordinal 2: container 44, corner s27.c, icon 24.
                int iconOrdinal = size.ordinal();
                float iconSize;
                if (iconOrdinal != 0 && iconOrdinal != 1) {
                    if (iconOrdinal != 2) {
                        if (iconOrdinal != 3) {
                            if (iconOrdinal != 4) {
                                throw new NoWhenBranchMatchedException();
                            }
                            iconSize = 16.0F;
                        } else {
                            iconSize = 20.0F;
                        }
                    } else {
                        iconSize = 24.0F;
                    }
                } else {
                    iconSize = 32.0F;
                }
                ni1 iconSizes = new ni1(iconSize, 0.0F, 0.0F, 0);
                cached = new pi1(containerSize, iconSizes);
                impl.updateRememberedValue(cached);
            }
            pi1 sizes = (pi1) cached;
            // enabled is always true at this point, so the first argument amounts to state ==
            // DEFAULT. The flag word keeps onClick's slot 3 (0x1c00) in place, shifts the
            // modifier's slot 5 down by 3 into slot 4 (0xe000), and marks slot 5 static with
            // 0x30000.
            ih6.e(state != a17.DEFAULT ? false : enabled, buttonColors, sizes.a, onClick, usedModifier,
                    ComposableLambdaKt.rememberComposableLambda(-247747909, true, new cv(style, size, state, iconColors, sizes, icon, (byte) 2), impl, 54), impl,
                    dirty & 0x1c00 | 0x30000 | 0xe000 & dirty >> 3);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            // h81 receives usedModifier, which after a run of the body is Modifier.Companion when
            // bit 0x20 was set, together with the original changed and defaults.
            scope.updateScope(new h81(style, state, size, onClick, icon, usedModifier, changed, defaults));
        }
    }

    /**
     * Writes the low 16 bits of value, low byte first; example: 70000 (0x11170) writes 0x70 then
     * 0x11 and drops the 0x10000 part.
     */
    public static void writeShortLittleEndian(ByteArrayOutputStream output, int value) throws IOException {
        writeLongLittleEndian(output, value, 2);
    }

    /**
     * Draws a full-width clickable card with rounded clipping and a remembered background, holding
     * a column with the card title and a row of version labels: a "COMPOSE" label when version.a()
     * is non-null and an "XML" label when version.b() is non-null.
     */
    public static final void kubGalleryCardComponent(j47 card, Function0 onCardClicked, Modifier modifier, Composer composer,
            int changed) {
        card.getClass();
        fh8 version = card.c;
        onCardClicked.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-616807352);
        // card is compared by value and onCardClicked by instance; 0x180 marks the modifier slot
        // static.
        int dirty = changed | (impl.changed(card) ? 4 : 2) | (impl.changedInstance(onCardClicked) ? 32 : 16) | 0x180;
        Modifier usedModifier;
        if (impl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.main.base.KubGalleryCardComponent (KubGalleryCardComponent.kt:34)");
            }
            u47 colors = m44.K(false, impl, 1).c;
            z47 dimens = m44.L().d;
            f57 typography = m44.M().c;
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier clippedModifier = ClipKt.clip(SizeKt.fillMaxWidth(emptyModifier, 1.0F), dhb.a(dimens.a));
            boolean colorsChanged = impl.changed(colors);
            Object cached = impl.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            // The sh5 draw lambda is rebuilt only when colors changed or the slot is still empty.
            if (colorsChanged || cached == emptyMarker) {
                cached = new sh5(colors, (byte) 8);
                impl.updateRememberedValue(cached);
            }
            Modifier backgroundModifier = DrawModifierKt.drawBehind(clippedModifier, (Function1) cached);
            Object interactionCached = impl.rememberedValue();
            // The interaction source is the value in the current slot, or i88.e(impl) while the
            // slot is empty; yz8.m combines it with dgb.a(0.0F, 2, colors.d, true), onCardClicked
            // and the background modifier, and the result is padded with dimens.d and dimens.c.
            Modifier cardModifier = PaddingModifiers.padding(yz8.m(backgroundModifier,
                    (MutableInteractionSource) (interactionCached == emptyMarker ? i88.e(impl) : interactionCached),
                    dgb.a(0.0F, 2, colors.d, true), false, null, onCardClicked, 28), dimens.d, dimens.c);
            float spacing = dimens.b;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new oh0(spacing, true, new pl((byte) 25)), Alignment.Companion.getStart(), impl, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, cardModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(impl, setMeasurePolicy, columnPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(impl, setLocalMap, localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(impl, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(impl, setModifier, materialized);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            // The title is aligned to the center horizontally through nv5, padded with 0 and
            // dimens.e, and its text comes from vka.D(card.a, impl).
            Modifier titleModifier = PaddingModifiers.padding(new nv5(centerHorizontally), 0.0F, dimens.e);
            String title = vka.D(card.a, impl);
            TextStyle titleStyle = typography.a;
            sge.c(title, titleModifier, colors.b, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, impl, 0, 0, 131064);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            float versionSpacing = dimens.f;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new oh0(versionSpacing, true, new pl((byte) 25)), centerVertically, impl, 48);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap rowLocalMap = impl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(impl, emptyModifier);
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, setMeasurePolicy, rowPolicy);
            AnimationSpecs2.set(impl, setLocalMap, rowLocalMap);
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), rowKeyHash)) {
                AnimationSpecs2.setCompositeHash(impl, rowKeyHash, setKeyHash);
            }
            AnimationSpecs2.set(impl, setModifier, rowMaterialized);
            String composeVersion = version.a();
            // Present and absent labels use different replace-group keys one apart, so a label
            // appearing or disappearing is a change of group rather than of slot positions.
            if (composeVersion == null) {
                impl.startReplaceGroup(-609411234);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(-609411233);
                galleryComponentVersion(0, impl, null, "COMPOSE", composeVersion);
                impl.endReplaceGroup();
            }
            String xmlVersion = version.b();
            if (xmlVersion == null) {
                impl.startReplaceGroup(-609161622);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(-609161621);
                galleryComponentVersion(0, impl, null, "XML", xmlVersion);
                impl.endReplaceGroup();
            }
            if (i88.B(impl, true, true)) {
                ComposeTracer.traceEventEnd();
            }
            usedModifier = emptyModifier;
        } else {
            impl.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new l60(card, onCardClicked, usedModifier, changed, (byte) 12));
        }
    }

    /**
     * Lays out a 50-high full-width row on a remembered background: the start actions, the title
     * taking the leftover width, then the end actions, each action drawn by j74.g. Colors are
     * built from palette.c.a and palette.a.a.a of the palette read from ol2.a.
     */
    public static final void kubGalleryTopBar(x57 topBar, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-746963601);
        int dirty;
        // topBar's slot is compared only when the caller left it empty.
        if ((changed & 6) == 0) {
            dirty = changed | (impl.changed(topBar) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int modifierChanged = changed & 0x30;
        Modifier.Companion emptyModifier = Modifier.Companion;
        // There is no modifier parameter, so the modifier slot is always filled from Modifier.Companion.
        if (modifierChanged == 0) {
            dirty |= impl.changed(emptyModifier) ? 32 : 16;
        }
        if (impl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.common.topbar.KubGalleryTopBar (KubGalleryTopBar.kt:23)");
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.common.topbar.tokens.KubGalleryTopBarDefaults.getTopBarColors (KubGalleryTopBarDefaults.kt:15)");
            }
            dnc palette = (dnc) impl.consume(ol2.a);
            v57 colors = new v57(palette.c.a, palette.a.a.a);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            float spacing = t27.c;
            TextStyle titleStyle = xla.k0(q77.a);
            Modifier heightModifier = androidx.compose.foundation.layout.b.a(emptyModifier, Float.NaN, 50.0F);
            boolean colorsChanged = impl.changed(colors);
            Object cached = impl.rememberedValue();
            // The background lambda sh5 is rebuilt only when colors changed or the slot is empty.
            if (colorsChanged || cached == Composer.Companion.getEmpty()) {
                cached = new sh5(colors, (byte) 13);
                impl.updateRememberedValue(cached);
            }
            Modifier rowModifier = SizeKt.fillMaxWidth(DrawModifierKt.drawBehind(heightModifier, (Function1) cached), 1.0F);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new oh0(spacing, true, new pl((byte) 25)), centerVertically, impl, 48);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(impl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetModifier(), materialized);
            // A null action list shows nothing on that side. The title gets LayoutWeightElement(1.0F, true) and
            // sits between the two lists.
            ImmutableList startActions = topBar.b;
            if (startActions == null) {
                impl.startReplaceGroup(1131619444);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(1131619445);
                for (w57 action : (Iterable<w57>) startActions) {
                    j74.g(action, null, impl, 0);
                }
                impl.endReplaceGroup();
            }
            // Weight 1 with fill true gives the title all width left over after both action lists;
            // obe(3) carries its alignment value.
            LayoutWeightElement weight = new LayoutWeightElement(1.0F, true);
            String title = topBar.a;
            obe textAlign = new obe(3);
            sge.c(title, weight, colors.b, 0L, null, null, 0L, textAlign, 0L, 0, false, 0, 0, titleStyle, impl, 0, 0, 130040);
            ImmutableList endActions = topBar.c;
            if (endActions == null) {
                impl.startReplaceGroup(1131966644);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(1131966645);
                for (w57 action : (Iterable<w57>) endActions) {
                    j74.g(action, null, impl, 0);
                }
                impl.endReplaceGroup();
            }
            impl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new b31(topBar, changed));
        }
    }

    /**
     * Lays out text in a node whose measure policy hi1 is remembered per dimens; the text is
     * tagged "textId" through gqg.d0, padded with 0 and dimens.a.b.a, and colored from
     * xla.L(enabled, impl). changed and composer come first in the parameter list.
     */
    public static final void labelHintContent(int changed, Composer composer, String text, boolean enabled) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1994432911);
        int dirty = changed | (impl.changed(enabled) ? 4 : 2) | (impl.changed(text) ? 32 : 16);
        if (impl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.radio.base.LabelHintContent (LabelHintContent.kt:18)");
            }
            hva dimens = xla.M();
            yne typographyToken = n77.e;
            TextStyle textStyle = xla.k0(typographyToken);
            xla.k0(typographyToken);
            vua colors = xla.L(enabled, impl);
            boolean dimensChanged = impl.changed(dimens);
            Object cached = impl.rememberedValue();
            // The measure policy is rebuilt only when dimens changed or on first use, so an
            // unchanged dimens keeps a single policy instance.
            if (dimensChanged || cached == Composer.Companion.getEmpty()) {
                cached = new hi1(dimens, (byte) 2);
                impl.updateRememberedValue(cached);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) cached;
            // This node derives its int key from the long composite key through Long.hashCode,
            // while the other nodes here use getCurrentCompositeKeyHash directly.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(impl, 0));
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, emptyModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(impl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetModifier(), materialized);
            // dirty >> 3 & 0xe carries text's slot 1 state into sge.a's slot 0.
            sge.a(text, PaddingModifiers.padding(gqg.d0(emptyModifier, "textId"), 0.0F, dimens.a.b.a), colors.b.a, 0L, 0L, null, 0L, 0,
                    false, 0, 0, textStyle, impl, dirty >> 3 & 0xe, 0, 65528);
            impl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new i10(enabled, text, changed, (byte) 2));
        }
    }

    /**
     * Wraps content in a pinnable item remembered per key and pinnedItemList: the item takes index
     * on every run, follows the pinnable container supplied by the parent, is handed to a
     * DisposableEffect, and is provided as the new local pinnable container while content
     * composes.
     */
    public static final void lazyLayoutPinnableItem(Object key, int index, kd7 pinnedItemList, tg2 content,
            Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(872548579);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.changedInstance(key) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(index) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changedInstance(pinnedItemList) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= impl.changedInstance(content) ? 2048 : 1024;
        }
        if (impl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem (LazyLayoutPinnableItem.kt:50)");
            }
            // | makes both changed calls run every time, keeping the composer's slots aligned; a
            // new id7 is created when key or pinnedItemList changed.
            boolean invalid = impl.changed(key) | impl.changed(pinnedItemList);
            Object cached = impl.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (invalid || cached == emptyMarker) {
                cached = new id7(key, pinnedItemList);
                impl.updateRememberedValue(cached);
            }
            id7 pinnableItem = (id7) cached;
            // index is written on every run, not only when the item is recreated, so a reused item
            // always carries the current position.
            pinnableItem.c = index;
            State parentHandleState = pinnableItem.g;
            ProvidableCompositionLocal localPinnableContainer = PinnableContainerKt.getLocalPinnableContainer();
            zt9 parentHandle = (zt9) impl.consume(localPinnableContainer);
            // The comparison and any re-pin run between jr2.W(snapshot) and jr2.h0(snapshot,
            // previousSnapshot, readObserver); the finally block makes sure the second call
            // happens even if re-pinning throws.
            Snapshot snapshot = jr2.J();
            Function1 readObserver;
            if (snapshot != null) {
                readObserver = snapshot.e();
            } else {
                readObserver = null;
            }
            Snapshot previousSnapshot = jr2.W(snapshot);
            try {
                // re-pin with the new parent when it changes while pinned
                if (parentHandle != (zt9) ((vad) parentHandleState).getValue()) {
                    ((vad) parentHandleState).setValue(parentHandle);
                    // The pin moves only while pinnableItem.d is above 0; with d at 0 just the new
                    // parent is recorded.
                    if (pinnableItem.d > 0) {
                        yt9 parentPin = pinnableItem.e;
                        if (parentPin != null) {
                            ((id7) parentPin).b();
                        }
                        id7 newPin;
                        if (parentHandle != null) {
                            newPin = (id7) parentHandle;
                            newPin.a();
                        } else {
                            newPin = null;
                        }
                        pinnableItem.e = newPin;
                    }
                }
            } finally {
                jr2.h0(snapshot, previousSnapshot, readObserver);
            }
            boolean itemChanged = impl.changed(pinnableItem);
            Object disposeCached = impl.rememberedValue();
            // The dispose lambda is rebuilt whenever a different pinnableItem instance is
            // remembered.
            if (itemChanged || disposeCached == emptyMarker) {
                disposeCached = new sh5(pinnableItem, (byte) 18);
                impl.updateRememberedValue(disposeCached);
            }
            androidx.compose.runtime.EffectsKt.DisposableEffect(pinnableItem, (Function1) disposeCached, impl, 0);
            // dirty >> 6 & 0x70 moves content's slot 3 bits into slot 1, content's position in
            // lk9.b.
            lk9.b(localPinnableContainer.a(pinnableItem), content, impl, dirty >> 6 & 0x70 | 8);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new jd7(key, index, pinnedItemList, content, changed, (byte) 0));
        }
    }

    /**
     * Draws on modifier through qdf.e with a remembered draw lambda x85, built from one remembered
     * Path, a Stroke whose width is density.h0(2.0F), an arrow size and inset of density.h0(12.0F)
     * each, and the color fb2.b(0.8F, fb2.e).
     */
    public static final void moveModeOverlay(Modifier modifier, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(471411574);
        int dirty = (impl.changed(modifier) ? 4 : 2) | changed;
        if (impl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.traffic.monitor.ui.MoveModeOverlay (FocusableTrafficMonitor.kt:75)");
            }
            Object cachedPath = impl.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            // The path is created only while the slot still holds Composer.Companion.getEmpty(); after that the same path
            // object is reused for every draw.
            if (cachedPath == emptyMarker) {
                cachedPath = z30.a();
                impl.updateRememberedValue(cachedPath);
            }
            Path trianglePath = (Path) cachedPath;
            Density density = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
            long arrowColor = fb2.b(0.8F, fb2.e);
            float strokeWidth = density.h0(2.0F);
            float arrowSize = density.h0(12.0F);
            float arrowInset = density.h0(12.0F);
            // The Stroke is rebuilt only when the converted width changes, or on first use.
            boolean strokeChanged = impl.changed(strokeWidth);
            Object cachedStroke = impl.rememberedValue();
            if (strokeChanged || cachedStroke == emptyMarker) {
                cachedStroke = new sqd(strokeWidth, 0.0F, 0, 0, 30);
                impl.updateRememberedValue(cachedStroke);
            }
            Stroke stroke = (Stroke) cachedStroke;
            // arrowColor is not part of this key; the x85 lambda is rebuilt only when inset, path,
            // size or stroke differ, or on first use.
            boolean invalid = impl.changed(arrowInset) | impl.changedInstance(trianglePath) | impl.changed(arrowSize) | impl.changedInstance(stroke);
            Object cachedDraw = impl.rememberedValue();
            if (invalid || cachedDraw == emptyMarker) {
                x85 draw = new x85(arrowInset, trianglePath, arrowColor, arrowSize, stroke);
                impl.updateRememberedValue(draw);
                cachedDraw = draw;
            }
            // dirty & 0xe passes the modifier's slot state straight through, since modifier is
            // qdf.e's first argument.
            qdf.e(modifier, (Function1) cachedDraw, impl, dirty & 0xe);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new m91(modifier, changed, (byte) 5));
        }
    }

    /**
     * Loads url into an image through ce2.c with a remembered request and an image loader from
     * q6d.a. A null or blank url shows only the debugPlaceholder groups and returns early.
     * onState, when present, is wrapped as the success callback; the loading and error callbacks
     * are always null.
     */
    public static final void networkImageCoil(String url, Modifier modifier, Function1 onState, yq alignment, ov2 contentScale,
            float alpha, boolean memoryCacheEnabled, boolean diskCacheEnabled, Composer composer, int changed) {
        // modifier is null-checked before anything else; url may be null.
        modifier.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1490331220);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (impl.changed(url) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(modifier) ? 32 : 16;
        }
        // Fixed state bits stand in for comparisons of later parameters; the two constants differ
        // only in bit 19 (0x80000), chosen by whether the caller filled the 0x180000 slot. onState
        // is compared by instance only when the caller left its slot empty.
        int withDefaults = 0xc00000 | ((changed & 0x180000) == 0 ? 0xb6d80 | dirty : 0x36d80 | dirty);
        int allFlags = ((changed & 0x6000000) == 0 ? withDefaults | (impl.changedInstance(onState) ? 67108864 : 33554432) : withDefaults)
                | 0x30000000;
        yq usedAlignment;
        nza scope;
        ux8 restart;
        // 0x12492493 selects bit 0 and the low state bit of ten slots; 306783378 (0x12492492)
        // means nothing changed and the body is skipped.
        if (impl.shouldExecute((0x12492493 & allFlags) != 306783378, allFlags & 1)) {
            impl.startDefaults();
            int flags;
            if ((changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
                usedAlignment = alignment;
                // Clearing 0x380000 drops the saved state of slot 6, whose value may be a replaced
                // default.
                flags = allFlags & ~0x380000;
            } else {
                flags = allFlags & ~0x380000;
                // Defaults in this branch: alignment Alignment.Companion.getCenter(), alpha 1, and both caches enabled.
                usedAlignment = Alignment.Companion.getCenter();
                alpha = 1.0F;
                diskCacheEnabled = true;
                memoryCacheEnabled = true;
            }
            impl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.core.composecore.utils.NetworkImageCoil (NetworkImageCoil.kt:54)");
            }
            ProvidableCompositionLocal localContext = AndroidCompositionLocals_androidKt.getLocalContext();
            Context context = (Context) impl.consume(localContext);
            // The check uses StringsKt.isBlank, so a url of only spaces counts as missing, just
            // like null or empty.
            if (url == null || StringsKt.isBlank(url)) {
                impl.startReplaceGroup(1381295125);
                debugPlaceholder((Boolean) impl.consume(oc6.a), impl);
                impl.startReplaceGroup(1379289518);
                impl.endReplaceGroup();
                impl.endReplaceGroup();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                // This path closes the restart group itself and returns, so the endRestartGroup at
                // the end is not reached; each path ends the group exactly once. The ux8 carries
                // byte 0 here and byte 1 on the normal path.
                scope = impl.endRestartGroup();
                if (scope != null) {
                    restart = new ux8(url, modifier, onState, usedAlignment, contentScale, alpha, memoryCacheEnabled,
                            diskCacheEnabled, changed, (byte) 0);
                    scope.updateScope(restart);
                    return;
                }
                return;
            }
            impl.startReplaceGroup(1379289518);
            impl.endReplaceGroup();
            // The request is rebuilt when url's slot reads changed (4), when context changed, when
            // the 0x70000 slot reads 131072, or on first use.
            boolean requestChanged = (flags & 0xe) == 4 | impl.changed(context) | (0x70000 & flags) == 131072;
            Object cachedRequest = impl.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (requestChanged || cachedRequest == emptyMarker) {
                zn1 disabled = zn1.DISABLED;
                zn1 enabledPolicy = zn1.ENABLED;
                // Each cache flag picks its own policy: true gives zn1.ENABLED, false gives
                // zn1.DISABLED.
                zn1 memoryPolicy = memoryCacheEnabled ? enabledPolicy : disabled;
                zn1 diskPolicy = diskCacheEnabled ? enabledPolicy : disabled;
                q56 builder = new q56(context);
                builder.c = url;
                builder.k = memoryPolicy;
                builder.l = diskPolicy;
                cachedRequest = builder.a();
                impl.updateRememberedValue(cachedRequest);
            }
            u56 request = (u56) cachedRequest;
            debugPlaceholder((Boolean) impl.consume(oc6.a), impl);
            impl.startReplaceGroup(1382946277);
            impl.endReplaceGroup();
            boolean loadingChanged = impl.changed(false);
            Object cachedLoading = impl.rememberedValue();
            boolean hasOnState = true;
            // changed(false) compares a constant, so after the first run this slot keeps its null;
            // the onError slot below works the same way.
            if (loadingChanged || cachedLoading == emptyMarker) {
                impl.updateRememberedValue(null);
                cachedLoading = null;
            }
            Function1 onLoading = (Function1) cachedLoading;
            // The key is whether onState is non-null, not onState itself, so replacing one
            // non-null onState with another keeps the ed2 wrapper built first.
            boolean successChanged = impl.changed(onState == null ? false : hasOnState);
            Object cachedSuccess = impl.rememberedValue();
            if (successChanged || cachedSuccess == emptyMarker) {
                if (onState == null) {
                    cachedSuccess = null;
                } else {
                    cachedSuccess = new ed2(onState, (byte) 5);
                }
                impl.updateRememberedValue(cachedSuccess);
            }
            Function1 onSuccess = (Function1) cachedSuccess;
            boolean errorChanged = impl.changed(false);
            Object cachedError = impl.rememberedValue();
            if (errorChanged || cachedError == emptyMarker) {
                impl.updateRememberedValue(null);
                cachedError = null;
            }
            Function1 onError = (Function1) cachedError;
            impl.startReplaceGroup(1383765669);
            impl.endReplaceGroup();
            impl.startReplaceGroup(1984307477);
            // The image loader is fetched from q6d.a with the local context, inside its own
            // replace group, on every run.
            xxa imageLoader = q6d.a((Context) impl.consume(localContext));
            impl.endReplaceGroup();
            ce2.c(request, imageLoader, modifier, null, null, null, onLoading, onSuccess, onError, usedAlignment,
                    contentScale, alpha, impl, flags >> 3 & 0x70 | flags << 6 & 0x1c00, 3510, 49152);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
            usedAlignment = alignment;
        }
        // Normal path, reached after the body ran or was skipped; it ends the restart group once.
        scope = impl.endRestartGroup();
        if (scope == null) {
            return;
        }
        restart = new ux8(url, modifier, onState, usedAlignment, contentScale, alpha, memoryCacheEnabled,
                diskCacheEnabled, changed, (byte) 1);
        scope.updateScope(restart);
    }

    /**
     * Draws a 256 by 400 clickable surface through e73.g with a border of width 4 in l1f.c on a
     * 16-rounded shape, scale 1, and a content lambda dg9 that receives the texts, the
     * subscription type and the focus state collected from a remembered interaction source.
     * description is cut to 250 characters and converted by v00.A first.
     */
    public static final void paidSubscriptionItem(Modifier modifier, String title, String badgeText, String description,
            String statusFallbackText, String statusText, String statusDateText, String captionText, String priceText,
            vud subscriptionType, String periodText, Function0 onClick, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(475698237);
        int modifierFlags = changed | (impl.changed(modifier) ? 4 : 2);
        int dirty = modifierFlags | (impl.changed(title) ? 32 : 16) | (impl.changed(badgeText) ? 256 : 128)
                | (impl.changed(description) ? 2048 : 1024) | (impl.changed(statusFallbackText) ? 16384 : 8192)
                | (impl.changed(statusText) ? 131072 : 65536) | (impl.changed(statusDateText) ? 1048576 : 524288)
                | (impl.changed(captionText) ? 8388608 : 4194304) | (impl.changed(priceText) ? 67108864 : 33554432)
                | (impl.changed(subscriptionType.ordinal()) ? 536870912 : 268435456);
        // One int holds at most ten parameter slots, so periodText and onClick go into slots 0 and
        // 1 of a second word, dirtyExtra, which carries no caller bits.
        int dirtyExtra = (!impl.changed(periodText) ? 2 : 4) | (impl.changedInstance(onClick) ? 32 : 16);
        // The body runs when either word shows a change: 0x12492493 checks bit 0 and ten slots of
        // dirty, and 0x13 checks the two slots of dirtyExtra against 18.
        if (impl.shouldExecute((0x12492493 & dirty) != 306783378 || (dirtyExtra & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.subs.presentation.view.widgets.rutubesubscriptions.PaidSubscriptionItem (PaidSubscriptionItem.kt:70)");
            }
            Object cached = impl.rememberedValue();
            MutableInteractionSource interactionSource = (MutableInteractionSource) (cached == Composer.Companion.getEmpty() ? i88.e(impl) : cached);
            State focused = FocusInteractionKt.collectIsFocusedAsState(interactionSource, impl, 6);
            int unusedAnnotated = fb0.e;
            // take keeps at most 250 characters; a shorter description passes through whole.
            fb0 descriptionText = v00.A(StringsKt.take(description, 250), null, 6);
            Modifier sizeModifier = SizeModifiers.size(modifier, 256.0F, 400.0F);
            RoundedCornerShape unusedShape = ts1.a;
            Object unusedBorder = qa1.d;
            BorderStroke focusedBorder = ef3.F(4.0F, l1f.c);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-cornerRadius> (TvNewCornerRadius.kt:30)");
            }
            m1f cornerRadius = (m1f) impl.consume(n1f.a);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            cornerRadius.getClass();
            RoundedCornerShape shape = dhb.a(16.0F);
            rs1 border = ts1.a(new qa1(focusedBorder, shape, 2), impl, 5);
            zs1 scale = new zs1(1.0F);
            // dirtyExtra >> 3 & 0xe moves onClick's slot 1 state into slot 0, matching onClick as
            // e73.g's first argument.
            e73.g(onClick, sizeModifier, null, null, ts1.b(6, 62, fb2.i, impl), scale, border, null, interactionSource,
                    ComposableLambdaKt.rememberComposableLambda(-1514148557, true, new dg9(title, badgeText, descriptionText, statusFallbackText, statusText,
                            statusDateText, captionText, priceText, subscriptionType, periodText, focused), impl, 54), impl,
                    dirtyExtra >> 3 & 0xe | 0x36000000, 140);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new eg9(modifier, title, badgeText, description, statusFallbackText, statusText, statusDateText,
                    captionText, priceText, subscriptionType, periodText, onClick, changed));
        }
    }

    /**
     * Lays out a 56-high row whose click runs s22 built from onCheckedChange and checked: the
     * title with weight 1, b74.a(24.0F), and w3e.a bound to checked and onCheckedChange. height is
     * not read for layout; 56 is what the restart object receives after a run.
     */
    public static final void panelSwitch(String title, boolean checked, Function1 onCheckedChange, Modifier modifier,
            boolean enabled, float height, float horizontalPadding, Composer composer, int changed, int defaults) {
        title.getClass();
        onCheckedChange.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-614934383);
        // title is compared only when the caller left its slot empty; checked and onCheckedChange
        // are always compared.
        int dirty = ((changed & 6) == 0 ? (impl.changed(title) ? 4 : 2) | changed : changed) | (impl.changed(checked) ? 32 : 16)
                | (impl.changedInstance(onCheckedChange) ? 256 : 128);
        // Default bits: 8 sets the modifier to Modifier.Companion, 0x10 sets enabled to true, and 0x40 sets the
        // horizontal padding to 0.
        int modifierDefault = defaults & 8;
        int withModifier;
        Modifier usedModifier;
        if (modifierDefault != 0) {
            withModifier = dirty | 0xc00;
            usedModifier = modifier;
        } else {
            usedModifier = modifier;
            withModifier = dirty | (impl.changed(modifier) ? 2048 : 1024);
        }
        int enabledDefault = defaults & 0x10;
        if (enabledDefault != 0) {
            withModifier |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            withModifier |= impl.changed(enabled) ? 16384 : 8192;
        }
        int allFlags = 0x30000 | withModifier;
        int paddingDefault = defaults & 0x40;
        if (paddingDefault != 0) {
            // 0x1b0000 is 0x30000 | 0x180000: slot 5 static and, with horizontalPadding defaulted,
            // slot 6 static as well.
            allFlags = 0x1b0000 | withModifier;
        } else if ((0x180000 & changed) == 0) {
            allFlags |= impl.changed(horizontalPadding) ? 1048576 : 524288;
        }
        int unchanged = 0;
        // 0x92493 checks bit 0 and slots 0, 1, 2, 3, 5 and 6; the enabled slot 4 (bit 13) is not
        // in the mask.
        if (impl.shouldExecute((0x92493 & allFlags) != 599186, allFlags & 1)) {
            if (modifierDefault != 0) {
                usedModifier = Modifier.Companion;
            }
            if (enabledDefault != 0) {
                enabled = true;
            }
            if (paddingDefault != 0) {
                horizontalPadding = 0.0F;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.PanelSwitch (PanelSwitch.kt:48)");
            }
            // The row height comes from b.a with 56, and the padding gets horizontalPadding
            // followed by 0.
            Modifier paddedModifier = PaddingModifiers.padding(androidx.compose.foundation.layout.b.a(usedModifier, Float.NaN, 56.0F),
                    horizontalPadding, 0.0F);
            Object cached = impl.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            MutableInteractionSource interactionSource = (MutableInteractionSource) (cached == emptyMarker ? i88.e(impl) : cached);
            // The click lambda is rebuilt when onCheckedChange's slot reads 256 or checked's slot
            // reads 32, both meaning changed, or on first use. Example: a new checked value sets
            // 32 in slot 1, so a fresh s22 captures it.
            int clickChanged = ((allFlags & 0x380) == 256 ? 1 : 0) | ((allFlags & 0x70) == 32 ? 1 : unchanged);
            Object cachedClick = impl.rememberedValue();
            if (clickChanged != 0 || cachedClick == emptyMarker) {
                cachedClick = new s22(onCheckedChange, checked, (byte) 3);
                impl.updateRememberedValue(cachedClick);
            }
            Modifier clickableModifier = yz8.m(paddedModifier, interactionSource, null, enabled, null, (Function0) cachedClick, 24);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(qh0.d, centerVertically, impl, 54);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, clickableModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(impl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetModifier(), materialized);
            uge.b(title, new LayoutWeightElement(1.0F, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl,
                    allFlags & 0xe, 0, 131068);
            b74.a(24.0F, null, impl, 6);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:97)");
            }
            yb2 themeColors = (yb2) impl.consume(zb2.a);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // allFlags >> 3 & 0x7e moves checked and onCheckedChange from slots 1 and 2 into slots
            // 0 and 1, their positions in w3e.a.
            w3e.a(checked, onCheckedChange, null, null, false, zla.v(0L, themeColors.f(), 0L, 0L, 0L, 0L, impl, 65533),
                    null, impl, allFlags >> 3 & 0x7e, 92);
            impl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // This assignment sets what the restart object replays after the body ran; a skipped
            // run keeps the caller's height.
            height = 56.0F;
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new xi9(title, checked, onCheckedChange, usedModifier, enabled, height, horizontalPadding,
                    changed, defaults));
        }
    }

    /**
     * Lays out a column with a status line and, when isError is true, owa.b(6.0F) followed by a
     * paymentCaptionText line. changed and composer come first in the parameter list.
     */
    public static final void paymentInfo(int changed, Composer composer, Modifier modifier, String paymentInfoText,
            boolean isError) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1093232160);
        int dirty = changed | (impl.changed(modifier) ? 4 : 2) | (impl.changed(paymentInfoText) ? 32 : 16) | (impl.changed(isError) ? 256 : 128);
        if (impl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.cards.presentation.view.PaymentInfo (PaymentMethodItem.kt:150)");
            }
            Modifier columnModifier = modifier.d(androidx.compose.foundation.layout.b.b);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(qh0.c, Alignment.Companion.getStart(), impl, 6);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, columnModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(impl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetModifier(), materialized);
            String statusText;
            // An empty paymentInfoText shows string resource 2131951862 alone; otherwise resource
            // 2131951814 is formatted with paymentInfoText as its argument.
            if (paymentInfoText.length() == 0) {
                impl.startReplaceGroup(1227166312);
                statusText = StringResources_androidKt.stringResource(2131951862, impl, 0);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(1227239968);
                statusText = StringResources_androidKt.stringResource(2131951814, new Object[]{paymentInfoText}, impl, 0);
                impl.endReplaceGroup();
            }
            FontFamily fontFamily = f95.a;
            ia5 fontWeight = ia5.h;
            long fontSize = TextUnitKt.getSp(16);
            long lineHeight = TextUnitKt.getSp(21);
            long textColor = lqb.c;
            sge.c(statusText, Modifier.Companion, textColor, fontSize, fontWeight, fontFamily, 0L, null, lineHeight, 2, false, 1, 0,
                    null, impl, 1597488, 25008, 239400);
            // The caption call passes null modifier and 0 for textAlign and changed; with bit 0 of
            // changed clear, paymentCaptionText replaces them with Modifier.Companion and 5.
            if (isError) {
                impl.startReplaceGroup(1227619315);
                owa.b(6.0F, null, impl, 6);
                paymentCaptionText(null, 0, StringResources_androidKt.stringResource(2131952661, impl, 0), impl, 0);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(1227735596);
                impl.endReplaceGroup();
            }
            impl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new rl9(modifier, paymentInfoText, isError, changed, (byte) 1));
        }
    }

    /**
     * Draws a clickable surface of width by height through e73.g, with one 16-rounded shape passed
     * three times to at1, a border of width borderWidth, background containerBackgroundColor, and
     * a content lambda ae7 built from state and titleResId. Bits 4, 8, 0x10, 0x20 and 0x40 of
     * defaults select the defaults for width, height, color, title and border.
     */
    public static final void paymentMethodItem(Modifier modifier, ko9 state, float width, float height,
            long containerBackgroundColor, int titleResId, float borderWidth, Function0 onItemClick, Composer composer,
            int changed, int defaults) {
        state.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1681592077);
        int dirty = (impl.changed(modifier) ? 4 : 2) | changed | (impl.changedInstance(state) ? 32 : 16);
        int widthDefault = defaults & 4;
        if (widthDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= impl.changed(width) ? 256 : 128;
        }
        int heightDefault = defaults & 8;
        if (heightDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= impl.changed(height) ? 2048 : 1024;
        }
        int colorFlag;
        // A defaulted color marks its slot unchanged (8192) instead of comparing it; the title
        // resource slot follows the same rule with 65536.
        if ((defaults & 0x10) == 0 && impl.changed(containerBackgroundColor)) {
            colorFlag = 16384;
        } else {
            colorFlag = 8192;
        }
        int withColor = dirty | colorFlag | ((defaults & 0x20) == 0 && impl.changed(titleResId) ? 131072 : 65536);
        int borderDefault = defaults & 0x40;
        if (borderDefault != 0) {
            withColor |= 0x180000;
        } else if ((0x180000 & changed) == 0) {
            withColor |= impl.changed(borderWidth) ? 1048576 : 524288;
        }
        int allFlags = withColor | (impl.changedInstance(onItemClick) ? 8388608 : 4194304);
        boolean shouldCompose = (0x492493 & allFlags) != 4793490;
        if (impl.shouldExecute(shouldCompose, allFlags & 1)) {
            impl.startDefaults();
            // Even when the defaults block is skipped, the color and title slots are cleared for
            // defaulted arguments, because their values may differ from what the caller passed.
            if ((changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
                if ((defaults & 0x10) != 0) {
                    allFlags &= ~0xe000;
                }
                allFlags = (defaults & 0x20) != 0 ? allFlags & ~0x70000 : allFlags;
            } else {
                // Defaults: width 260, height 78, color lqb.G, title resource 2131953157, border
                // width 0.
                width = widthDefault != 0 ? 260.0F : width;
                height = heightDefault != 0 ? 78.0F : height;
                if ((defaults & 0x10) != 0) {
                    containerBackgroundColor = lqb.G;
                    allFlags &= ~0xe000;
                }
                if ((defaults & 0x20) != 0) {
                    allFlags &= ~0x70000;
                    titleResId = 2131953157;
                }
                borderWidth = borderDefault != 0 ? 0.0F : borderWidth;
            }
            impl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.cards.presentation.view.PaymentMethodItem (PaymentMethodItem.kt:60)");
            }
            Object cached = impl.rememberedValue();
            MutableInteractionSource interactionSource = (MutableInteractionSource) (cached == Composer.Companion.getEmpty() ? i88.e(impl) : cached);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-cornerRadius> (TvNewCornerRadius.kt:30)");
            }
            m1f cornerRadius = (m1f) impl.consume(n1f.a);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            cornerRadius.getClass();
            RoundedCornerShape shape = dhb.a(16.0F);
            Modifier sizeModifier = SizeModifiers.size(modifier, width, height);
            RoundedCornerShape unusedShape = ts1.a;
            at1 shapes = new at1(shape, shape, shape);
            // ef3.F(4.0F, fb2.d), borderWidth and the shape are combined in qa1 and turned into
            // the border by ts1.a.
            rs1 border = ts1.a(new qa1(ef3.F(4.0F, fb2.d), borderWidth, shape), impl, 5);
            zs1 scale = new zs1(1.0F);
            // allFlags >> 12 & 0xe moves the color's slot 4 into slot 0 for ts1.b, and allFlags >>
            // 21 & 0xe moves onItemClick's slot 7 into slot 0 for e73.g, where the click handler
            // is the first argument.
            e73.g(onItemClick, sizeModifier, null, shapes, ts1.b(allFlags >> 12 & 0xe, 62, containerBackgroundColor, impl),
                    scale, border, null, interactionSource,
                    ComposableLambdaKt.rememberComposableLambda(1276407811, true, new ae7(state, titleResId, (byte) 1), impl, 54), impl,
                    allFlags >> 21 & 0xe | 0x36000000, 132);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new cp9(modifier, state, width, height, containerBackgroundColor, titleResId, borderWidth,
                    onItemClick, changed, defaults));
        }
    }

    /**
     * Packs three booleans into bits 0, 1 and 2 in argument order; example: true, false, true
     * gives 1 | 0 | 4 = 5.
     */
    public static final int packFlags(boolean first, boolean second, boolean third) {
        return (first ? 1 : 0) | (second ? 1 : 0) << 1 | (third ? 1 : 0) << 2;
    }

    /**
     * Lays out a 264-wide row, padded 12 and 10, holding a centered column with title and, if
     * isAvailable, a badge showing string resource 2131952895; then b74.a(12.0F) and a column with
     * descriptionRange and descriptionTitle, each 205 wide. Text colors come from remembered
     * ColorProducer objects fed by focusState and showFullDescription.
     */
    public static final void programInfo(String title, String descriptionRange, String descriptionTitle, Modifier modifier,
            boolean showFullDescription, boolean isAvailable, State focusState, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1629541634);
        // 0xc00 marks the modifier slot static; the other six arguments are compared.
        int dirty = changed | (impl.changed(title) ? 4 : 2) | (impl.changed(descriptionRange) ? 32 : 16)
                | (impl.changed(descriptionTitle) ? 256 : 128) | 0xc00 | (impl.changed(showFullDescription) ? 16384 : 8192)
                | (impl.changed(isAvailable) ? 131072 : 65536) | (impl.changed(focusState) ? 1048576 : 524288);
        Modifier usedModifier;
        if (impl.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.programs.presentation.ui.program.ProgramInfo (ProgramItem.kt:96)");
            }
            p1f.a(impl).getClass();
            p1f.a(impl).getClass();
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier columnModifier = SizeModifiers.width(PaddingModifiers.padding(emptyModifier, 12.0F, 10.0F), 264.0F);
            // Although named columnModifier and columnPolicy, this outer node uses a row measure
            // policy, so the two inner columns sit side by side.
            MeasurePolicy columnPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), impl, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, columnModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(impl, setMeasurePolicy, columnPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(impl, setLocalMap, localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(impl, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(impl, setModifier, materialized);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
            MeasurePolicy titleRowPolicy = ColumnKt.columnMeasurePolicy(top, centerHorizontally, impl, 48);
            int titleKeyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap titleLocalMap = impl.getCurrentCompositionLocalMap();
            Modifier titleMaterialized = ComposedModifierKt.materializeModifier(impl, emptyModifier);
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, setMeasurePolicy, titleRowPolicy);
            AnimationSpecs2.set(impl, setLocalMap, titleLocalMap);
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), titleKeyHash)) {
                AnimationSpecs2.setCompositeHash(impl, titleKeyHash, setKeyHash);
            }
            AnimationSpecs2.set(impl, setModifier, titleMaterialized);
            int focusFlags = dirty & 0x380000;
            int fullDescriptionFlags = dirty & 0xe000;
            // The title color producer, yga with byte 0, is rebuilt when focusState's slot
            // (0x380000) reads 1048576 or showFullDescription's slot (0xe000) reads 16384, both
            // meaning changed, or on first use.
            int titleChanged = (focusFlags == 1048576 ? 1 : 0) | (fullDescriptionFlags == 16384 ? 1 : 0);
            Object cachedTitle = impl.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            if (titleChanged != 0 || cachedTitle == emptyMarker) {
                cachedTitle = new yga(focusState, showFullDescription, (byte) 0);
                impl.updateRememberedValue(cachedTitle);
            }
            ColorProducer titleColor = (ColorProducer) cachedTitle;
            mh1.b(title, null, cef.a(impl).i, null, 0, false, 0, 0, titleColor, impl, dirty & 0xe, 762);
            if (isAvailable) {
                impl.startReplaceGroup(1330083903);
                p1f.a(impl).getClass();
                owa.b(2.0F, null, impl, 0);
                String badgeText = StringResources_androidKt.stringResource(2131952895, impl, 0);
                n1f.a(impl).getClass();
                Modifier badgeModifier = PaddingModifiers.padding(pz7.f(ClipKt.clip(emptyModifier, dhb.a(6.0F)), l1f.o, mh1.c), 3.0F);
                TextStyle badgeStyle = cef.a(impl).l;
                uge.b(badgeText, badgeModifier, l1f.c, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, badgeStyle, impl, 0, 0,
                        65528);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(1330586506);
                impl.endReplaceGroup();
            }
            impl.endNode();
            p1f.a(impl).getClass();
            b74.a(12.0F, null, impl, 0);
            MeasurePolicy descriptionPolicy = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.getStart(), impl, 0);
            int descriptionKeyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap descriptionLocalMap = impl.getCurrentCompositionLocalMap();
            Modifier descriptionMaterialized = ComposedModifierKt.materializeModifier(impl, emptyModifier);
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, setMeasurePolicy, descriptionPolicy);
            AnimationSpecs2.set(impl, setLocalMap, descriptionLocalMap);
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), descriptionKeyHash)) {
                AnimationSpecs2.setCompositeHash(impl, descriptionKeyHash, setKeyHash);
            }
            AnimationSpecs2.set(impl, setModifier, descriptionMaterialized);
            Modifier rangeModifier = SizeModifiers.width(emptyModifier, 205.0F);
            // The range color follows the same rule, built as yga with byte 1.
            int rangeChanged = (fullDescriptionFlags == 16384 ? 1 : 0) | (focusFlags == 1048576 ? 1 : 0);
            Object cachedRange = impl.rememberedValue();
            if (rangeChanged != 0 || cachedRange == emptyMarker) {
                cachedRange = new yga(focusState, showFullDescription, (byte) 1);
                impl.updateRememberedValue(cachedRange);
            }
            ColorProducer rangeColor = (ColorProducer) cachedRange;
            mh1.b(descriptionRange, rangeModifier, cef.a(impl).h, null, 2, false, 1, 0, rangeColor, impl,
                    dirty >> 3 & 0xe | 0x186030, 680);
            p1f.a(impl).getClass();
            owa.b(2.0F, null, impl, 0);
            Modifier descriptionModifier = SizeModifiers.width(emptyModifier, 205.0F);
            // The description color depends on focusState only, so only its slot decides a
            // rebuild.
            int descriptionChanged = focusFlags == 1048576 ? 1 : 0;
            Object cachedDescription = impl.rememberedValue();
            if (descriptionChanged != 0 || cachedDescription == emptyMarker) {
                cachedDescription = new lx1(focusState, (byte) 2);
                impl.updateRememberedValue(cachedDescription);
            }
            mh1.b(descriptionTitle, descriptionModifier, null, null, 2, false, 1, 0, (ColorProducer) cachedDescription, impl,
                    dirty >> 6 & 0xe | 0x186030, 684);
            if (i88.B(impl, true, true)) {
                ComposeTracer.traceEventEnd();
            }
            usedModifier = emptyModifier;
        } else {
            impl.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new qe6(title, descriptionRange, descriptionTitle, usedModifier, showFullDescription, isAvailable,
                    focusState, changed));
        }
    }

    /**
     * Lays out a 268-wide column clipped to 12-rounded corners, clickable through ij2.b and drawn
     * behind by aga with the focus state, holding programInfo and, when program.g is true,
     * programProgress with program.i and program.h. program.g is also passed to programInfo as
     * isAvailable.
     */
    public static final void programItem(sga program, Modifier modifier, Function0 onProgramClicked, Composer composer, int changed) {
        program.getClass();
        onProgramClicked.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1041162269);
        int dirty = changed | (impl.changed(program) ? 4 : 2) | (impl.changed(modifier) ? 32 : 16) | (impl.changedInstance(onProgramClicked) ? 256 : 128);
        if (impl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.programs.presentation.ui.program.ProgramItem (ProgramItem.kt:48)");
            }
            Object cached = impl.rememberedValue();
            Object emptyMarker = Composer.Companion.getEmpty();
            MutableInteractionSource interactionSource = (MutableInteractionSource) (cached == emptyMarker ? i88.e(impl) : cached);
            State focused = FocusInteractionKt.collectIsFocusedAsState(interactionSource, impl, 6);
            Modifier widthModifier = SizeModifiers.width(modifier, 268.0F);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-cornerRadius> (TvNewCornerRadius.kt:30)");
            }
            m1f cornerRadius = (m1f) impl.consume(n1f.a);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            cornerRadius.getClass();
            Modifier clippedModifier = ClipKt.clip(widthModifier, dhb.a(12.0F));
            int programFlags = dirty & 0xe;
            // The click lambda lt8 is rebuilt when onProgramClicked's slot reads 256 or program's
            // slot reads 4, both meaning changed, or on first use.
            int clickChanged = ((dirty & 0x380) == 256 ? 1 : 0) | (programFlags == 4 ? 1 : 0);
            Object cachedClick = impl.rememberedValue();
            if (clickChanged != 0 || cachedClick == emptyMarker) {
                cachedClick = new lt8(program, onProgramClicked, (byte) 6);
                impl.updateRememberedValue(cachedClick);
            }
            Modifier clickableModifier = ij2.b(clippedModifier, interactionSource, (Function0) cachedClick);
            // The draw lambda is rebuilt when program's slot reads changed, when the focused State
            // object changed, or on first use.
            boolean drawChanged = programFlags == 4 | impl.changed(focused);
            Object cachedDraw = impl.rememberedValue();
            if (drawChanged || cachedDraw == emptyMarker) {
                cachedDraw = new aga(focused, program, (byte) 1);
                impl.updateRememberedValue(cachedDraw);
            }
            Modifier itemModifier = DrawModifierKt.drawBehind(clickableModifier, (Function1) cachedDraw);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), impl, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, itemModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(impl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetModifier(), materialized);
            programInfo(program.d, program.b, program.c, null, program.f, program.g, focused, impl, 0);
            if (program.g) {
                impl.startReplaceGroup(-510694327);
                programProgress(program.i, program.h, focused, null, impl, 0);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(-510523269);
                impl.endReplaceGroup();
            }
            impl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new l60(program, modifier, onProgramClicked, changed, (byte) 23));
        }
    }

    /**
     * Lays out a 268-wide end-aligned column: progressText padded with 18 as the third padding
     * value, owa.b(6.0F), then a 4-high track in l1f.q holding a fill box in l1f.n whose width is
     * progress times the track width. Example: progress 0.25 gives a fill 67 wide.
     */
    public static final void programProgress(String progressText, float progress, State focusState, Modifier modifier,
            Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1009511573);
        int dirty = changed | (impl.changed(progressText) ? 4 : 2) | (impl.changed(progress) ? 32 : 16) | (impl.changed(focusState) ? 256 : 128)
                | 0xc00;
        Modifier usedModifier;
        if (impl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.programs.presentation.ui.program.ProgramProgress (ProgramItem.kt:169)");
            }
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier columnModifier = SizeModifiers.width(emptyModifier, 268.0F);
            Alignment.Horizontal end = Alignment.Companion.getEnd();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), end, impl, 48);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, columnModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(impl, setMeasurePolicy, columnPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(impl, setLocalMap, localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(impl, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(impl, setModifier, materialized);
            // The text color producer lx1 is rebuilt only when focusState's slot reads 256
            // (changed), or on first use.
            int focusChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object cached = impl.rememberedValue();
            if (focusChanged != 0 || cached == Composer.Companion.getEmpty()) {
                cached = new lx1(focusState, (byte) 3);
                impl.updateRememberedValue(cached);
            }
            ColorProducer textColor = (ColorProducer) cached;
            p1f.a(impl).getClass();
            mh1.b(progressText, PaddingModifiers.padding(emptyModifier, 0.0F, 0.0F, 18.0F, 0.0F), cef.a(impl).k, null, 0, false, 0, 0,
                    textColor, impl, dirty & 0xe, 760);
            p1f.a(impl).getClass();
            owa.b(6.0F, null, impl, 0);
            Modifier trackWidth = SizeModifiers.width(emptyModifier, 268.0F);
            p1f.a(impl).getClass();
            Modifier trackSize = SizeModifiers.height(trackWidth, 4.0F);
            long trackColor = l1f.q;
            h0b trackShape = mh1.c;
            Modifier trackModifier = pz7.f(trackSize, trackColor, trackShape);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap boxLocalMap = impl.getCurrentCompositionLocalMap();
            Modifier boxMaterialized = ComposedModifierKt.materializeModifier(impl, trackModifier);
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, setMeasurePolicy, boxPolicy);
            AnimationSpecs2.set(impl, setLocalMap, boxLocalMap);
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), boxKeyHash)) {
                AnimationSpecs2.setCompositeHash(impl, boxKeyHash, setKeyHash);
            }
            AnimationSpecs2.set(impl, setModifier, boxMaterialized);
            Modifier fillModifier = SizeKt.fillMaxWidth(emptyModifier, progress);
            n1f.a(impl).getClass();
            Modifier clippedFill = ClipKt.clip(fillModifier, dhb.a(12.0F));
            p1f.a(impl).getClass();
            BoxKt.Box(pz7.f(SizeModifiers.height(clippedFill, 4.0F), l1f.n, trackShape), impl, 0);
            // The first endNode closes the track box and the second closes the outer column.
            impl.endNode();
            impl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            usedModifier = emptyModifier;
        } else {
            impl.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new xga(progressText, progress, focusState, usedModifier, changed));
        }
    }

    /**
     * Draws a box with a 6-rounded background parsed by Color.parseColor from backgroundColor,
     * padded 14 and 13, holding the image from r2h.J(2131231721, 0, impl) through z74.b. An
     * unparsable color string throws IllegalArgumentException.
     */
    public static final void qrPaymentInfo(int changed, Composer composer, Modifier modifier, String backgroundColor) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1776132899);
        int dirty = (impl.changed(modifier) ? 4 : 2) | changed | (impl.changed(backgroundColor) ? 32 : 16);
        if (impl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.cards.presentation.view.QrPaymentInfo (PaymentMethodItem.kt:234)");
            }
            Modifier boxModifier = PaddingModifiers.padding(pz7.f(modifier, ColorKt.Color(Color.parseColor(backgroundColor)), dhb.a(6.0F)), 14.0F, 13.0F);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, boxModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(impl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetModifier(), materialized);
            z74.b(r2h.J(2131231721, 0, impl), null, null, null, null, 0.0F, null, impl, 56, 124);
            impl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ad4(modifier, backgroundColor, changed, (byte) 3));
        }
    }

    /**
     * Shows one annotated text: an inline slot named "leadingIconId" followed by a space and the
     * chosen status text, styled with the same color the inline content uses. The inline content
     * is 14 by 14 sp and drawn by a09 with that color.
     */
    public static final void statusWidget(Modifier modifier, String fallbackText, String statusText, String dateText,
            vud subscriptionType, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1172511839);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        String fallback;
        if ((changed & 0x30) == 0) {
            fallback = fallbackText;
            dirty |= impl.changed(fallbackText) ? 32 : 16;
        } else {
            fallback = fallbackText;
        }
        String shownText;
        if ((changed & 0x180) == 0) {
            shownText = statusText;
            dirty |= impl.changed(statusText) ? 256 : 128;
        } else {
            shownText = statusText;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= impl.changed(dateText) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changed(subscriptionType.ordinal()) ? 16384 : 8192;
        }
        if (impl.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.subs.presentation.view.widgets.rutubesubscriptions.StatusWidget (PaidSubscriptionItem.kt:226)");
            }
            long color;
            // Color rule: an empty dateText, or a FREE or PARTNER subscription, gives l1f.p; a
            // dated subscription of any other type gives l1f.d.
            if (dateText.length() == 0) {
                color = l1f.p;
            } else if (subscriptionType != vud.FREE && subscriptionType != vud.PARTNER) {
                color = l1f.d;
            } else {
                color = l1f.p;
            }
            // statusText wins when non-empty, otherwise fallbackText is used. Example: statusText
            // "" and fallbackText "Active" produce the text " Active".
            if (statusText.length() <= 0) {
                shownText = null;
            }
            if (shownText == null) {
                shownText = fallback;
            }
            impl.startReplaceGroup(1502462541);
            db0 builder = new db0();
            InlineTextContentKt.appendInlineContent(builder, "leadingIconId", "\uFFFD");
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
            }
            zdf typography = (zdf) impl.consume(cef.a);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // The index returned by builder.f is handed to builder.e in finally, so that call is
            // made even if appending the text throws.
            int styleIndex = builder.f(rhe.a(typography.k, color, 0L, null, null, 0L, 0L, null, null, 16777214).a);
            try {
                builder.c(" ".concat(shownText));
            } finally {
                builder.e(styleIndex);
            }
            fb0 annotatedText = builder.g();
            impl.endReplaceGroup();
            eb6 inlineIcon = new eb6(new qu9(7, TextUnitKt.getSp(14), TextUnitKt.getSp(14)), ComposableLambdaKt.rememberComposableLambda(-1118359489, true, new a09(color, (byte) 1), impl, 54));
            // dirty << 3 & 0x70 moves the modifier's slot 0 into slot 1, its position in sge.d;
            // the map links the "leadingIconId" placeholder to inlineIcon.
            sge.d(annotatedText, modifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    MapsKt.mapOf(new Pair("leadingIconId", inlineIcon)), null, null, impl, dirty << 3 & 0x70, 0, 458748);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new qg2(modifier, fallbackText, statusText, dateText, subscriptionType, changed, (byte) 1));
        }
    }

    /**
     * Lays out a column on modifier with title and then description in l1f.d; the title uses
     * alignment obe(5) and gets 10 as its fourth padding value.
     */
    public static final void subscriptionHeader(Modifier modifier, String title, fb0 description, Composer composer,
            int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1418604317);
        int dirty = changed | (impl.changed(modifier) ? 4 : 2) | (impl.changed(title) ? 32 : 16) | (impl.changed(description) ? 256 : 128);
        if (impl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.subs.presentation.view.widgets.rutubesubscriptions.SubscriptionHeader (PaidSubscriptionItem.kt:140)");
            }
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), impl, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(impl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetModifier(), materialized);
            Modifier titleModifier = PaddingModifiers.padding(Modifier.Companion, 0.0F, 0.0F, 0.0F, 10.0F);
            TextStyle titleStyle = cef.a(impl).e;
            // dirty >> 3 & 0xe carries title's slot 1 state to slot 0 for sge.c; below, dirty >> 6
            // & 0xe does the same for description's slot 2.
            sge.c(title, titleModifier, l1f.c, 0L, null, null, 0L, new obe(5), 0L, 2, false, 2, 0, titleStyle, impl,
                    dirty >> 3 & 0xe | 0x30, 24960, 109560);
            TextStyle descriptionStyle = cef.a(impl).k;
            sge.d(description, null, l1f.d, 0L, null, null, 0L, null, 0L, 2, false, 0, 0, null, null, descriptionStyle,
                    impl, dirty >> 6 & 0xe, 384, 258042);
            impl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new l60((byte) 19, changed, modifier, title, description));
        }
    }

    /**
     * Lays out a column with up to three optional parts in order: statusWidget when
     * statusFallbackText or statusText is non-empty, subscriptionCaptionText followed by
     * owa.b(10.0F) when captionText is non-empty, and a badge box when badgeText is non-empty.
     * selected changes the badge size and colors.
     */
    public static final void subscriptionStatus(Modifier modifier, boolean selected, String badgeText, String title,
            String statusFallbackText, String statusText, String statusDateText, vud subscriptionType,
            String captionText, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(717894619);
        // The modifier slot is set static by 6 and title is not compared; every other argument
        // gets its changed or unchanged bit.
        int dirty = changed | 6 | (impl.changed(selected) ? 32 : 16) | (impl.changed(badgeText) ? 256 : 128)
                | (impl.changed(statusFallbackText) ? 16384 : 8192) | (impl.changed(statusText) ? 131072 : 65536)
                | (impl.changed(statusDateText) ? 1048576 : 524288) | (impl.changed(subscriptionType.ordinal()) ? 8388608 : 4194304)
                | (impl.changed(captionText) ? 67108864 : 33554432);
        Modifier usedModifier;
        if (impl.shouldExecute((0x2492093 & dirty) != 38346898, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.subs.presentation.view.widgets.rutubesubscriptions.SubscriptionStatus (PaidSubscriptionItem.kt:172)");
            }
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), impl, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, emptyModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(factory);
            } else {
                impl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(impl, setMeasurePolicy, columnPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(impl, setLocalMap, localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(impl, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(impl, setModifier, materialized);
            // Each optional part uses separate replace-group keys for present and absent, so parts
            // appearing or vanishing do not shift one another's slots.
            if (statusFallbackText.length() > 0 || statusText.length() > 0) {
                impl.startReplaceGroup(-1027332332);
                Modifier statusModifier = PaddingModifiers.padding(emptyModifier, 0.0F, 0.0F, 0.0F, 8.0F);
                int shifted = dirty >> 9;
                // dirty >> 9 moves slots 4-7 (fallback, status, date, type) down to slots 1-4,
                // their positions in statusWidget, and 6 marks its modifier slot static. Example:
                // a changed statusText sets 131072 (bit 17), and 131072 >> 9 = 256, the changed
                // state of statusWidget's third argument.
                statusWidget(statusModifier, statusFallbackText, statusText, statusDateText, subscriptionType, impl,
                        shifted & 0x380 | (shifted & 0x70 | 6) | shifted & 0x1c00 | shifted & 0xe000);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(-1027077667);
                impl.endReplaceGroup();
            }
            if (captionText.length() > 0) {
                impl.startReplaceGroup(-1027032159);
                // dirty >> 18 & 0x380 moves captionText's slot 8 into slot 2, its position as text
                // in subscriptionCaptionText; bit 0 stays clear, so the caption uses
                // Modifier.Companion and textAlign 5.
                subscriptionCaptionText(null, 0, captionText, impl, dirty >> 18 & 0x380);
                owa.b(10.0F, null, impl, 6);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(-1026943747);
                impl.endReplaceGroup();
            }
            if (badgeText.length() > 0) {
                impl.startReplaceGroup(-1026869998);
                // Badge size: height 29 when selected and 26 otherwise, passed through b.f with
                // 29, and width 234 when selected and 228 otherwise. The box color is l1f.c when
                // selected and l1f.r otherwise; the text color below is l1f.g when selected and
                // l1f.c otherwise.
                Modifier badgeSize = SizeModifiers.width(androidx.compose.foundation.layout.b.f(SizeModifiers.height(emptyModifier,
                        selected ? 29.0F : 26.0F), 29.0F), selected ? 234.0F : 228.0F);
                long badgeColor = selected ? l1f.c : l1f.r;
                n1f.a(impl).getClass();
                Modifier badgeModifier = pz7.f(badgeSize, badgeColor, dhb.a(12.0F));
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
                CompositionLocalMap boxLocalMap = impl.getCurrentCompositionLocalMap();
                Modifier boxMaterialized = ComposedModifierKt.materializeModifier(impl, badgeModifier);
                impl.startReusableNode();
                if (impl.getInserting()) {
                    impl.createNode(factory);
                } else {
                    impl.useNode();
                }
                AnimationSpecs2.set(impl, setMeasurePolicy, boxPolicy);
                AnimationSpecs2.set(impl, setLocalMap, boxLocalMap);
                if (impl.getInserting() || !jh6.g(impl.rememberedValue(), boxKeyHash)) {
                    AnimationSpecs2.setCompositeHash(impl, boxKeyHash, setKeyHash);
                }
                AnimationSpecs2.set(impl, setModifier, boxMaterialized);
                Modifier centeredModifier = BoxScopeInstance.INSTANCE.align(emptyModifier, Alignment.Companion.getCenter());
                TextStyle badgeStyle = cef.a(impl).j;
                // dirty >> 6 & 0xe carries badgeText's slot 2 state into sge.c's slot 0.
                sge.c(badgeText, centeredModifier, selected ? l1f.g : l1f.c, 0L, null, null, 0L, new obe(5), 0L, 2, false,
                        2, 0, badgeStyle, impl, dirty >> 6 & 0xe, 24960, 109560);
                impl.endNode();
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(-1025783107);
                impl.endReplaceGroup();
            }
            impl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            usedModifier = emptyModifier;
        } else {
            impl.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new fg9(usedModifier, selected, badgeText, title, statusFallbackText, statusText, statusDateText,
                    subscriptionType, captionText, changed));
        }
    }

    // Stores the incremented counter (wrapping to 0) and returns the previous value
    public static final int nextId(WorkDatabase database, String key) {
        Long stored = database.q().C(key);
        int currentId;
        if (stored != null) {
            currentId = (int) stored.longValue();
        } else {
            currentId = 0;
        }
        // Example: a stored Integer.MAX_VALUE stores 0 and returns Integer.MAX_VALUE; no stored
        // value (null) stores 1 and returns 0. A stored long outside the int range is narrowed by
        // the cast before this step.
        int nextValue = currentId != Integer.MAX_VALUE ? currentId + 1 : 0;
        database.q().E(new raa((long) nextValue, key));
        return currentId;
    }

    /**
     * The one abstract member, so every concrete subclass supplies the text it returns.
     */
    public abstract String asString();
}
