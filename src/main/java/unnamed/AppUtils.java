/*
 * Provides static helpers for packet timing, colors, parcels, type unwrapping and intrinsic
 * measuring, along with a set of Compose layouts and three instance methods that read an ad
 * extension. getOpusPacketSampleCount and getOpusFirstPacketSamples both rely on
 * getOpusPacketDuration, and buildOpusHeaders relies on readOpusPreSkip. Each composable records
 * which of its arguments changed in a dirty mask, skips its body when none did, and registers a
 * restart lambda at the end. KeyboardRow adds its trailing controls through ControlIconButton and
 * ModeButton. findExtensionData picks the extension whose type matches getExtensionType, trims its
 * data and passes it to parseExtensionData, which reads the name field through optStringOrNull.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.draw.ClipKt;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.LocaleSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import ru.ralveto.sdk.GidSdk;
import ru.renritec.adsdk.common.vast.internal.fetch.datasource.model.VastXmlExtension;
import ru.renritec.player.offline.core.DownloadWrapper;
import ru.renritec.tv.feature.gid.presentation.GidAuthFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import kotlin.jvm.internal.Reflection;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import kotlin.NoWhenBranchMatchedException;
import androidx.compose.ui.draw.DrawModifierKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import kotlinx.collections.immutable.ImmutableList;

public abstract class AppUtils {

    /**
     * A spacing scale of 4, 8, 12, 16 and 24, in the same float units that the layout calls in
     * this class take as literals.
     */
    public static final float spaceXs = 4.0F;

    public static final float spaceS = 8.0F;

    public static final float spaceM = 12.0F;

    public static final float spaceL = 16.0F;

    public static final float spaceXl = 24.0F;

    /**
     * Returns whatever S() yields from the measurable's parent data, but only when that data is a
     * p87. A null parent data also fails the instanceof test, so both cases return null instead of
     * throwing.
     */
    public static final Object extractValue(IntrinsicMeasurable measurable) {
        Object parentData = measurable.getParentData();
        p87 valueProvider = parentData instanceof p87 ? (p87) parentData : null;
        if (valueProvider != null) {
            return valueProvider.S();
        }
        return null;
    }

    /**
     * Derives a packet's length from its first byte. The low two bits choose the frame count, the
     * top five bits (config) choose the per-frame length, and the two are multiplied as a long.
     * Both sample-count helpers below pass in the first and second bytes of a packet and scale the
     * result by 48000 / 1000000, so a single 20000-long frame becomes 960.
     */
    public static long getOpusPacketDuration(byte toc, byte frameCountByte) {
        int frames;
        int tocValue = toc & 255;
        // Code 0 means one frame and codes 1 and 2 mean two. Code 3 takes the count from the low
        // six bits of the second byte, giving 0 to 63, and a count of 0 makes the whole result 0.
        int frameCode = tocValue & 3;
        if (frameCode == 0) {
            frames = 1;
        } else if (frameCode == 1 || frameCode == 2) {
            frames = 2;
        } else {
            frames = frameCountByte & 63;
        }
        int config = tocValue >> 3;
        int sizeIndex = config & 3;
        // Configs 16 to 31 give 2500 shifted by the low two bits: 2500, 5000, 10000 or 20000. For
        // a first byte of 0xFC, config is 31, sizeIndex is 3 and the frame code is 0, so the
        // result is 1 × 20000.
        if (config >= 16) {
            return (long) frames * (2500 << sizeIndex);
        } else if (config >= 12) {
            return (long) frames * (10000 << (config & 1));
        } else {
            // Configs 0 to 11 follow the series 10000, 20000, 40000. Index 3 would be 10000 << 3 =
            // 80000 under the shift, so it is set to 60000 directly instead.
            if (sizeIndex == 3) {
                return (long) frames * 60000;
            }
            return (long) frames * (10000 << sizeIndex);
        }
    }

    /**
     * Builds an unsigned 16-bit little-endian value from byte 10 (low) and byte 11 (high), so
     * bytes 0x38 and 0x01 give 0x0138 = 312. The array must hold at least 12 bytes or indexing
     * throws. buildOpusHeaders converts this value into a scaled long.
     */
    public static int readOpusPreSkip(byte[] header) {
        return (header[11] & 255) << 8 | (header[10] & 255);
    }

    /**
     * Judges a color light when its relative luminance Y, computed from the red, green and blue
     * channels only, is above half of the 0 to 100 scale. Alpha is ignored. The int 0 returns
     * false at once, without touching the scratch array.
     */
    public static boolean isLightColor(int color) {
        if (color != 0) {
            // The three-slot scratch array lives in the ThreadLocal held by wb2.a. Each thread
            // creates its own array on first use and reuses it afterwards, so threads never share
            // one.
            ThreadLocal tempArray = wb2.a;
            double[] xyz = (double[]) tempArray.get();
            if (xyz == null) {
                xyz = new double[3];
                tempArray.set(xyz);
            }
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            // If the ThreadLocal already holds an array whose length is not 3, the problem is
            // passed to ErrorThrower.throwIllegalArgument and the method falls back to false.
            if (xyz.length != 3) {
                ErrorThrower.throwIllegalArgument("outXyz must have a length of 3.");
                return false;
            }
            // sRGB to CIE XYZ; the Y component is the relative luminance
            double redNormalized = red / 255.0;
            double redLinear;
            // Channel values below the 0.04045 cutoff are scaled linearly, and brighter ones
            // follow the 2.4 power curve. Mid gray 128 normalizes to 0.502, which becomes about
            // 0.216 after the curve.
            if (redNormalized < 0.04045) {
                redLinear = redNormalized / 12.92;
            } else {
                redLinear = Math.pow((redNormalized + 0.055) / 1.055, 2.4);
            }
            double greenNormalized = green / 255.0;
            double greenLinear;
            if (greenNormalized < 0.04045) {
                greenLinear = greenNormalized / 12.92;
            } else {
                greenLinear = Math.pow((greenNormalized + 0.055) / 1.055, 2.4);
            }
            double blueNormalized = blue / 255.0;
            double blueLinear;
            if (blueNormalized < 0.04045) {
                blueLinear = blueNormalized / 12.92;
            } else {
                blueLinear = Math.pow((blueNormalized + 0.055) / 1.055, 2.4);
            }
            // All three outputs are written into the scratch array, but only the Y row decides the
            // result; the X and Z values just remain in the array.
            xyz[0] = (0.1805 * blueLinear + (0.3576 * greenLinear + 0.4124 * redLinear)) * 100.0;
            double luminance = xyz[1] = (0.0722 * blueLinear + (0.7152 * greenLinear + 0.2126 * redLinear)) * 100.0;
            xyz[2] = (blueLinear * 0.9505 + (greenLinear * 0.1192 + redLinear * 0.0193)) * 100.0;
            // White gives Y = (0.2126 + 0.7152 + 0.0722) × 100 = 100, so 1.0 > 0.5 and the result
            // is true. Mid gray 128 gives Y of about 21.6, so 0.216 fails the test and the color
            // counts as dark.
            if (luminance / 100.0 > 0.5) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when the type's j0() result is a g15; getLowerBound, getUpperBound and
     * asFlexibleType branch on the same test. Calling getClass on a null type throws
     * NullPointerException before j0() runs.
     */
    public static final boolean isStarProjection(vz6 type) {
        type.getClass();
        return type.j0() instanceof g15;
    }

    /**
     * Every bit set in source must also be set in the event's source mask, not just one of them. A
     * source of 0 therefore always matches.
     */
    public static boolean isFromSource(MotionEvent motionEvent, int source) {
        return (motionEvent.getSource() & source) == source;
    }

    /**
     * Samples at most 16 code points from a peeked view, so source itself is not advanced, and
     * fails on the first control character that is not whitespace. Running out of bytes in the
     * middle of a character raises EOFException, which ends as false. The loop also ends with true
     * if J() turns true before 16 code points are read.
     */
    public static final boolean isPrintableUtf8(nf1 source) {
        source.getClass();
        try {
            // lets the EOFException handler compile; the callees declare no checked exceptions
            if (false) {
                throw (EOFException) null;
            }
            hxa peeked = source.peek();
            for (long count = 0L; count < 16L && !peeked.J(); count += 1L) {
                // One byte is always required first so that the lead byte can be read at index 0.
                // The branches below then require the full length that this lead byte announces.
                peeked.z(1L);
                nf1 buffer = peeked.b_3;
                byte first = buffer.h(0L);
                // The lead-byte masks pick the sequence length: 110xxxxx needs 2 bytes, 1110xxxx
                // needs 3, 11110xxx needs 4, and any other lead stays at 1. For lead 0xC3, 0xC3 &
                // 0xE0 = 0xC0 = 192, so 2 bytes are required before O() decodes the code point.
                if ((first & 0xe0) == 192) {
                    peeked.z(2L);
                } else if ((first & 0xf0) == 224) {
                    peeked.z(3L);
                } else if ((first & 0xf8) == 240) {
                    peeked.z(4L);
                }
                int codePoint = buffer.O();
                // A tab (9) is an ISO control character but also whitespace, so it passes. A 0x01
                // byte is a control character and not whitespace, so it fails the check.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
        }
        return false;
    }

    /**
     * Multiplies the foreground's alpha by alphaFactor and rounds it to the nearest int, then
     * combines that color with the background through wb2.b. An opaque foreground with factor 0.5
     * gets alpha round(127.5) = 128. Factors outside 0 to 1 are passed on to wb2.d as they are.
     */
    public static int scaleColorAlpha(float alphaFactor, int background, int foreground) {
        return wb2.b(wb2.d(foreground, Math.round(Color.alpha(foreground) * alphaFactor)), background);
    }

    /**
     * Turns each Compose locale into its platform Locale, keeping their order, and wraps them in
     * one LocaleList for a LocaleSpan. setTextLocalesFrom runs the same conversion but applies the
     * list to a target instead.
     */
    public static LocaleSpan toLocaleSpan(androidx.compose.ui.text.intl.LocaleList localeList) {
        // collectionSizeOrDefault uses the list's size as the initial capacity when it is a
        // Collection, and 10 otherwise. The capacity does not affect the result.
        ArrayList locales = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(localeList, 10));
        for (androidx.compose.ui.text.intl.Locale entry : (List<androidx.compose.ui.text.intl.Locale>) localeList.getLocaleList()) {
            locales.add(entry.getPlatformLocale());
        }
        Locale[] array = (Locale[]) locales.toArray(new Locale[0]);
        // The copy gives the LocaleList constructor an array of its own. An empty input list
        // yields an empty array and therefore an empty LocaleList.
        Locale[] copy = Arrays.copyOf(array, array.length);
        LocaleList platformLocales = new LocaleList(copy);
        return new LocaleSpan(platformLocales);
    }

    /**
     * Unwraps the type with j0(). A g15 yields its b field, a c5d is returned as is, and any other
     * result throws NoWhenBranchMatchedException. getUpperBound does the same with field c, so for
     * a c5d both bounds are the same object.
     */
    public static final c5d getLowerBound(vz6 type) {
        type.getClass();
        aif unwrappedType = type.j0();
        if (unwrappedType instanceof g15) {
            return ((g15) unwrappedType).b;
        }
        if (unwrappedType instanceof c5d) {
            return (c5d) unwrappedType;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * The four intrinsic helpers share one recipe. Each wraps the measurable in an lk3 tagged Min
     * or Max and Width or Height, builds constraints from the known side with bu2.b, runs the
     * holder's measure policy c() in a qh6 scope that carries the layout direction, and reads the
     * other side of the result. Height queries fix the width and pass 13 to bu2.b; width queries
     * fix the height and pass 7.
     */
    public static int getMaxIntrinsicHeight(w87 node, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
        u09 dimension = u09.Height;
        t09 minMax = t09.Max;
        lk3 intrinsicMeasurable = new lk3(measurable, minMax, dimension, (byte) 2);
        long constraints = bu2.b(width, 0, 13);
        LayoutDirection layoutDirection = scope.getLayoutDirection();
        qh6 intrinsicScope = new qh6(scope, layoutDirection);
        // The policy comes from node.a here and in getMinIntrinsicWidth, but from holder.b cast to
        // x87 in the other two helpers. A holder whose b is not an x87 throws ClassCastException
        // there.
        return node.a.c(intrinsicScope, intrinsicMeasurable, constraints).getHeight();
    }

    /**
     * Follows the same recipe as getMaxIntrinsicHeight with the roles swapped: the height is the
     * fixed input, and the result's width is returned.
     */
    public static int getMaxIntrinsicWidth(rv6 holder, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        u09 dimension = u09.Width;
        t09 minMax = t09.Max;
        lk3 intrinsicMeasurable = new lk3(measurable, minMax, dimension, (byte) 2);
        long constraints = bu2.b(0, height, 7);
        LayoutDirection layoutDirection = scope.getLayoutDirection();
        qh6 intrinsicScope = new qh6(scope, layoutDirection);
        return ((x87) holder.b).c(intrinsicScope, intrinsicMeasurable, constraints).getWidth();
    }

    /**
     * Asks for the height under a fixed width, but tags the wrapper with t09.Min rather than Max.
     * It reads its policy from holder.b, as getMaxIntrinsicWidth does.
     */
    public static int getMinIntrinsicHeight(tgb holder, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int width) {
        u09 dimension = u09.Height;
        t09 minMax = t09.Min;
        lk3 intrinsicMeasurable = new lk3(measurable, minMax, dimension, (byte) 2);
        long constraints = bu2.b(width, 0, 13);
        LayoutDirection layoutDirection = scope.getLayoutDirection();
        qh6 intrinsicScope = new qh6(scope, layoutDirection);
        return ((x87) holder.b).c(intrinsicScope, intrinsicMeasurable, constraints).getHeight();
    }

    /**
     * The Min counterpart of getMaxIntrinsicWidth. It reads the policy from node.a, as
     * getMaxIntrinsicHeight does.
     */
    public static int getMinIntrinsicWidth(w87 node, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int height) {
        u09 dimension = u09.Width;
        t09 minMax = t09.Min;
        lk3 intrinsicMeasurable = new lk3(measurable, minMax, dimension, (byte) 2);
        long constraints = bu2.b(0, height, 7);
        LayoutDirection layoutDirection = scope.getLayoutDirection();
        qh6 intrinsicScope = new qh6(scope, layoutDirection);
        return node.a.c(intrinsicScope, intrinsicMeasurable, constraints).getWidth();
    }

    /**
     * Returns true when current is no more than 80000 after previous. For example, current 1000000
     * and previous 930000 give a gap of 70000, which is inside. Any current earlier than previous
     * gives a negative gap and also counts as inside.
     */
    public static boolean isWithinWindow(long current, long previous) {
        return current - previous <= 80000L;
    }

    /**
     * Packs the three arguments into a Bundle under the keys SOURCE_TITLE,
     * SOURCE_ANALYTICS_NAME_KEY and IS_CONTINUOUS, then passes it to the new fragment through T.
     * Code that reads the values back has to use the same keys.
     */
    public static GidAuthFragment newGidAuthFragment(String sourceTitle, String sourceAnalyticsName, boolean isContinuous) {
        GidAuthFragment gidAuthFragment = new GidAuthFragment();
        Bundle bundle = new Bundle();
        bundle.putString("SOURCE_TITLE", sourceTitle);
        bundle.putString("SOURCE_ANALYTICS_NAME_KEY", sourceAnalyticsName);
        bundle.putBoolean("IS_CONTINUOUS", isContinuous);
        gidAuthFragment.T(bundle);
        return gidAuthFragment;
    }

    /**
     * Reads a buffer of pages in which byte 26 of each page holds a segment count and the segment
     * bytes follow from byte 27. It returns the sample count of the first packet on the page it
     * lands on. If bit 1 of byte 5 is set, the first two pages are measured and skipped. Every
     * read uses absolute get(int), so the buffer's position never moves.
     */
    public static int getOpusPacketSampleCount(ByteBuffer buffer) {
        int headerFlag = buffer.get(5) & 2;
        byte zero = 0;
        int offset;
        if (headerFlag == 0) {
            offset = 0;
        } else {
            // skip the identification and comment header pages
            byte firstSegmentCount = buffer.get(26);
            // Each page's size is taken as 28 plus the sum of the segment bytes listed after its
            // count at offset 26. The second page's count sits at offset 26 of that page, so where
            // it is read from depends on the first page's size.
            int secondPageSize = 28;
            int firstPageSize = 28;
            for (int index = 0; index < firstSegmentCount; index++) {
                firstPageSize += buffer.get(index + 27);
            }
            byte secondSegmentCount = buffer.get(firstPageSize + 26);
            for (int index = 0; index < secondSegmentCount; index++) {
                secondPageSize += buffer.get(firstPageSize + 27 + index);
            }
            offset = firstPageSize + secondPageSize;
        }
        // The page holding the packet starts at offset, and its segment count is at offset + 26.
        // The packet begins after the 27 fixed bytes plus that many segment bytes. With no skipped
        // pages and a count of 1, packetStart is 28.
        int packetStart = buffer.get(offset + 26) + 27 + offset;
        // The byte at packetStart goes to getOpusPacketDuration, along with the next byte when at
        // least two bytes remain; with only one byte left, 0 is passed instead. A duration of
        // 20000 gives 20000 × 48000 / 1000000 = 960.
        return (int) (getOpusPacketDuration(buffer.get(packetStart), buffer.limit() - packetStart > 1 ? buffer.get(packetStart + 1) : zero) * 48000L / 1000000L);
    }

    /**
     * Treats byte 0 as the packet's first byte and byte 1 as its second. A buffer with limit 1
     * passes 0 as the second byte, which only matters for frame code 3, where it gives a count of
     * 0 and a result of 0.
     */
    public static int getOpusFirstPacketSamples(ByteBuffer buffer) {
        return (int) (getOpusPacketDuration(buffer.get(0), buffer.limit() > 1 ? buffer.get(1) : (byte) 0) * 48000L / 1000000L);
    }

    /**
     * Finds a p= query parameter and returns the text that get(1) reads from the match's a(), or
     * null when r5b.b finds nothing. The pattern needs the p to follow ? or &, so a?p=42&b=2
     * yields 42. a?np=5 does not match, and neither does an empty p=, because [^&]+ needs at least
     * one character.
     */
    public static final String extractPageParam(String url) {
        url.getClass();
        qy7 match = new r5b("[?&]p=([^&]+)").b(url);
        if (match != null) {
            return (String) ((oy7) match.a()).get(1);
        }
        return null;
    }

    /**
     * Runs the same locale conversion as toLocaleSpan, but applies the list through
     * target.setTextLocales instead of wrapping it in a span.
     */
    public static void setTextLocalesFrom(n60 target, androidx.compose.ui.text.intl.LocaleList localeList) {
        ArrayList locales = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(localeList, 10));
        for (androidx.compose.ui.text.intl.Locale entry : (List<androidx.compose.ui.text.intl.Locale>) localeList.getLocaleList()) {
            locales.add(entry.getPlatformLocale());
        }
        Locale[] array = (Locale[]) locales.toArray(new Locale[0]);
        Locale[] copy = Arrays.copyOf(array, array.length);
        target.setTextLocales(new LocaleList(copy));
    }

    public static void setPopupWindowType(PopupWindow popupWindow) {
        popupWindow.setWindowLayoutType(2);
    }

    /**
     * Subtracts amount but never goes below 0, and Integer.MAX_VALUE is returned as is without
     * subtracting. So (10, 3) gives 7, (3, 10) gives 0, and (Integer.MAX_VALUE, 5) gives
     * Integer.MAX_VALUE.
     */
    public static final int subtractClamped(int value, int amount) {
        if (value == Integer.MAX_VALUE) {
            return value;
        }
        int result = value - amount;
        if (result < 0) {
            return 0;
        }
        return result;
    }

    /**
     * Looks up the Class that amf.p reports for the type parameter and returns its Kotlin class.
     * When amf.p returns null, rj3.m receives the parameter's j_3() and the message, and null is
     * returned only if that call returns.
     */
    public static final tq6 resolveTypeParameter(xi8 typeParameter) {
        Class containerClass = amf.p(typeParameter);
        tq6 container = (tq6) (containerClass != null ? Reflection.getOrCreateKotlinClass(containerClass) : null);
        if (container != null) {
            return container;
        }
        rj3.m(typeParameter.j_3(), "Type parameter container is not resolved: ");
        return null;
    }

    /**
     * Lays out a row of keys through an arrangement built from oh0 with 12.0F, centred vertically.
     * hmf and fmf keys swap according to a remembered Boolean that starts true. Each key gets its
     * own focus requester and focus callback, and only the first key can request focus. Every
     * click goes through one g82 built from onKeyClick and that Boolean state.
     */
    public static final void BottomKeysRow(ImmutableList keys, boolean enabled, boolean focusFirstKey, Function1 onKeyClick, Composer rawComposer, int changed) {
        keys.getClass();
        onKeyClick.getClass();
        ComposerImpl composer = (ComposerImpl) rawComposer;
        composer.startRestartGroup(-785474885);
        int dirty;
        // Each parameter owns three bits of changed and dirty. When the caller left the keys slot
        // at 0, the composer compares keys itself, by instance when bit 3 is set and by equality
        // otherwise, and writes 4 if it differs or 2 if it matches. A nonzero slot keeps the
        // caller's verdict.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(keys) : composer.changedInstance(keys)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(focusFirstKey) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onKeyClick) ? 2048 : 1024;
        }
        // Mask 0x493 picks bit 0 plus the "matches" bit (value 2) of each of the four slots, and
        // 1170 is all four "matches" bits with bit 0 clear. The first argument is therefore false
        // only when all four parameters were reported unchanged and bit 0 is clear. A single 4 in
        // any slot makes it true.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.keyboard.view.BottomKeysRow (KeyboardRow.kt:120)");
            }
            // The Boolean state is remembered in the slot table, so it is created once with
            // Boolean.TRUE and survives recompositions. Its structural equality policy means that
            // writing the same Boolean again does not count as a change.
            Object rememberedState = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedState == empty) {
                rememberedState = SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedState);
            }
            State toggleState = (State) rememberedState;
            boolean sizeChanged = composer.changed(keys.size());
            Object rememberedRequesters = composer.rememberedValue();
            // There is one focus requester per key. The list is rebuilt when
            // composer.changed(keys.size()) returns true or nothing is stored. A list of the same size
            // but other keys keeps its requesters by position.
            if (sizeChanged || rememberedRequesters == empty) {
                int size = keys.size();
                ArrayList requesters = new ArrayList<>(size);
                rememberedRequesters = requesters;
                for (int index = 0; index < size; index++) {
                    requesters.add(new FocusRequester());
                }
                composer.updateRememberedValue(rememberedRequesters);
            }
            List focusRequesters = (List) rememberedRequesters;
            Modifier.Companion companion = Modifier.Companion;
            Modifier rowModifier = scg.A(companion);
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(new oh0(12.0F, true, new pl((byte) 25)), Alignment.Companion.getCenterVertically(), composer, 54);
            // Every layout in this class sets up its node in the same order. It reads the
            // composite key hash, the locals and the materialized modifier, then opens a reusable
            // node, creating it when inserting or reusing the existing one otherwise. It then sets
            // the measure policy, locals, key hash and modifier. The key hash is written only when
            // inserting, or when jh6.g returns false for the remembered value and the hash.
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !jh6.g(composer.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composer, compositeKeyHash, setKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            composer.startReplaceGroup(-1116580257);
            int index = 0;
            for (Object item : keys) {
                int nextIndex = index + 1;
                // The index can only go negative after the counter wraps past Integer.MAX_VALUE.
                // In that case v00.l0() is called, followed by a throw of null.
                if (index < 0) {
                    v00.l0();
                    throw null;
                }
                ws6 key = (ws6) item;
                key.getClass();
                // The Boolean state decides which member of a pair is shown. While it is true,
                // every fmf key shows as hmf.c; while it is false, every hmf key shows as fmf.c.
                // All other keys pass through unchanged.
                if (key instanceof hmf && !(Boolean) toggleState.getValue()) {
                    key = fmf.c;
                } else if (key instanceof fmf && (Boolean) toggleState.getValue()) {
                    key = hmf.c;
                }
                Modifier keyModifier = SizeModifiers.height(companion, 44.0F);
                // The focus callback is keyed by the requester list instance and this key's index.
                // A rebuilt list or a shifted index gives the key a new vu6; otherwise the
                // remembered one is reused.
                boolean focusChanged = composer.changedInstance(focusRequesters) | composer.changed(index);
                Object onFocus = composer.rememberedValue();
                if (focusChanged || onFocus == empty) {
                    onFocus = new vu6(focusRequesters, index, (byte) 0);
                    composer.updateRememberedValue(onFocus);
                }
                Modifier focusModifier = FocusChangedModifierKt.onFocusChanged(keyModifier, (Function1) onFocus);
                boolean requestFocus = focusFirstKey && index == 0;
                // The requester list was built with keys.size() entries, and it is rebuilt when
                // the size comparison reports a change, so get(index) has an entry for every key.
                FocusRequester focusRequester = (FocusRequester) focusRequesters.get(index);
                // The 0x1c00 slot belongs to onKeyClick. It equals 2048 only when changedInstance
                // reported a new instance, so the g82 wrapper is rebuilt for a new callback and
                // kept otherwise.
                int clickChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
                Object onClick = composer.rememberedValue();
                if (clickChanged != 0 || onClick == empty) {
                    onClick = new g82(onKeyClick, toggleState, (byte) 5);
                    composer.updateRememberedValue(onClick);
                }
                // dirty << 6 & 0x1c00 moves the enabled slot from bits 4 to 6 into bits 10 to 12,
                // the slot of a29.h's fourth argument, so a29.h reuses the comparison already done
                // for enabled.
                a29.h(focusModifier, key, (Function1) onClick, enabled, false, false, requestFocus, null, null, focusRequester, composer, dirty << 6 & 0x1c00, 432);
                index = nextIndex;
            }
            if (i88.B(composer, false, true)) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // endRestartGroup returns a scope when this call can be recomposed on its own. The tu6
        // passed to updateScope holds every argument and the original changed, so a restart calls
        // BottomKeysRow again with the same inputs.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new tu6(keys, enabled, focusFirstKey, onKeyClick, changed, (byte) 0));
        }
    }

    public static final c5d getUpperBound(vz6 type) {
        type.getClass();
        aif unwrappedType = type.j0();
        if (unwrappedType instanceof g15) {
            return ((g15) unwrappedType).c;
        }
        if (unwrappedType instanceof c5d) {
            return (c5d) unwrappedType;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Shows a single key at size 40.0F through a29.h. An ax0 wrapper turns the no-argument onClick
     * into the Function1 that a29.h expects. KeyboardRow uses this for its control key and its
     * shift key.
     */
    public static final void ControlIconButton(kmf key, boolean enabled, Function0 onClick, Composer rawComposer, int changed) {
        ComposerImpl composer = (ComposerImpl) rawComposer;
        composer.startRestartGroup(1423993146);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(key) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onClick) ? 256 : 128;
        }
        // With three slots here, mask 0x93 and value 146 check the "matches" bits of key, enabled
        // and onClick together with bit 0. This is the same test as in BottomKeysRow.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.keyboard.view.ControlIconButton (KeyboardRow.kt:162)");
            }
            Modifier buttonModifier = SizeModifiers.size(Modifier.Companion, 40.0F);
            // The wrapper is rebuilt only when onClick's slot holds 256, the value written when
            // changedInstance returned true, or when nothing has been stored yet.
            int clickChanged = (dirty & 0x380) == 256 ? 1 : 0;
            Object rememberedClick = composer.rememberedValue();
            if (clickChanged != 0 || rememberedClick == Composer.Companion.getEmpty()) {
                rememberedClick = new ax0(onClick, (byte) 9);
                composer.updateRememberedValue(rememberedClick);
            }
            // dirty << 3 & 0x70 moves key's slot into a29.h's second slot, and dirty << 6 & 0x1c00
            // moves enabled into its fourth. The 6 fills the first slot, which belongs to the
            // modifier built here.
            a29.h(buttonModifier, key, (Function1) rememberedClick, enabled, false, false, false, null, null, null, composer,
                    dirty << 3 & 0x70 | 6 | dirty << 6 & 0x1c00, 1008);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new iv2(key, enabled, onClick, changed, (byte) 3));
        }
    }

    /**
     * Runs block through q0h.I(context).j(...) only when the continuation's context has no element
     * under key ha4.f. Otherwise pp5.c() is called and null is returned.
     */
    public static final Object runInCoroutine(Function1 block, tw2 continuation) {
        if (continuation.getContext().get(ha4.f) == null) {
            return q0h.I(continuation.getContext()).j(block, continuation);
        }
        pp5.c();
        return null;
    }

    /**
     * Animates a menu's scale and alpha through a transition built on expandedState. It then draws
     * the content inside up4.a, using a layer modifier built from both animations and
     * transformOriginState.
     */
    public static final void DropdownMenuContent(gr8 expandedState, State transformOriginState, ddc scrollState, Modifier modifier, tg2 content, Composer rawComposer, int changed) {
        Integer zero = 0;
        ComposerImpl composer = (ComposerImpl) rawComposer;
        composer.startRestartGroup(1077393800);
        // Unlike the other composables, dirty here is built without checking whether the caller
        // preset a slot. transformOriginState is never compared, so its slot keeps whatever the
        // caller passed in changed.
        int dirty = changed | (composer.changed(expandedState) ? 4 : 2) | (composer.changed(scrollState) ? 256 : 128) | (composer.changed(modifier) ? 2048 : 1024)
                | (composer.changedInstance(content) ? 16384 : 8192);
        // Mask 0x2493 and value 9362 test the "matches" bits of five slots plus bit 0, so the body
        // runs when any compared argument changed. The transformOriginState slot counts only
        // through the caller's own bits.
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.DropdownMenuContent (Menu.kt:155)");
            }
            ute transition = ybf.W(expandedState, "DropDownMenu", composer, dirty & 0xe | 0x30);
            fa4 scaleSpecFactory = new fa4((byte) 5);
            n9f floatConverter = q0h.f_2;
            gue currentStateHolder = transition.a;
            State targetStateHolder = transition.d;
            boolean isCurrentlyExpanded = (Boolean) currentStateHolder.a();
            composer.startReplaceGroup(-1833869404);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.DropdownMenuContent.<anonymous> (Menu.kt:171)");
            }
            float targetScale = 0.8F;
            float targetAlpha = 1.0F;
            // Scale moves between 0.8 and 1.0. The start value follows the transition's current
            // state and the target follows its target state, so closing animates from 1.0 to 0.8
            // and opening from 0.8 to 1.0.
            float initialScaleValue = isCurrentlyExpanded ? 1.0F : 0.8F;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            composer.endReplaceGroup();
            Float initialScale = initialScaleValue;
            vad targetState = (vad) targetStateHolder;
            boolean isTargetExpanded = (Boolean) targetState.getValue();
            composer.startReplaceGroup(-1833869404);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.DropdownMenuContent.<anonymous> (Menu.kt:171)");
            }
            if (isTargetExpanded) {
                targetScale = 1.0F;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            composer.endReplaceGroup();
            nte scale = ybf.u(transition, initialScale, targetScale, (qx4) scaleSpecFactory.invoke(transition.f(), composer, zero), floatConverter, composer, 0);
            boolean isCurrentlyVisible = (Boolean) transition.a.a();
            composer.startReplaceGroup(-1578341192);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.DropdownMenuContent.<anonymous> (Menu.kt:192)");
            }
            // Alpha uses the same two states, but between 0 and 1, so a closing menu fades from 1
            // to 0 while it shrinks.
            float initialAlphaValue = isCurrentlyVisible ? 1.0F : 0.0F;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            composer.endReplaceGroup();
            Float initialAlpha = initialAlphaValue;
            boolean isTargetVisible = (Boolean) targetState.getValue();
            composer.startReplaceGroup(-1578341192);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.DropdownMenuContent.<anonymous> (Menu.kt:192)");
            }
            if (!isTargetVisible) {
                targetAlpha = 0.0F;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            composer.endReplaceGroup();
            Float targetAlphaBoxed = targetAlpha;
            lte segment = transition.f();
            composer.startReplaceGroup(701003475);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.DropdownMenuContent.<anonymous> (Menu.kt:183)");
            }
            // When segment.c(FALSE, TRUE) is true, alpha uses a 30 ms tween with FastOutSlowIn
            // easing; any other segment uses 75 ms. The scale spec comes separately from the fa4
            // factory.
            TweenSpec alphaSpec = segment.c(Boolean.FALSE, Boolean.TRUE) ? AnimationSpecKt.tween(30, 0, EasingKt.getFastOutSlowInEasing()) : AnimationSpecKt.tween(75, 0, EasingKt.getFastOutSlowInEasing());
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            composer.endReplaceGroup();
            nte alpha = ybf.u(transition, initialAlpha, targetAlphaBoxed, alphaSpec, floatConverter, composer, 0);
            // The w61 layer block captures transformOriginState and both animation objects. It is
            // rebuilt only when the composer reports a change in scale or alpha.
            boolean animationsChanged = composer.changed(scale) | composer.changed(alpha);
            Object rememberedLayer = composer.rememberedValue();
            if (animationsChanged || rememberedLayer == Composer.Companion.getEmpty()) {
                rememberedLayer = new w61(transformOriginState, scale, alpha, (byte) 12);
                composer.updateRememberedValue(rememberedLayer);
            }
            Function1 graphicsLayerBlock = (Function1) rememberedLayer;
            // up4.a receives 8.0F and a remembered composable lambda. modifier, scrollState and
            // content reach the body only through the l60 captured by that lambda.
            up4.a(q0h.L(Modifier.Companion, graphicsLayerBlock), null, 0L, 0L, 8.0F, ComposableLambdaKt.rememberComposableLambda(-707086267, true, new l60(modifier, scrollState, content, (byte) 15), composer, 54), composer,
                    1769472, 30);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new d30(expandedState, transformOriginState, scrollState, modifier, content, changed));
        }
    }

    /**
     * Writes 1 followed by the object's own data, or just 0 for null. readNullableParcelable reads
     * the marker back, so both sides must work against the same parcel layout in the same order.
     * The flags passed to writeToParcel are always 0 here.
     */
    public static void writeNullableParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    /**
     * Builds a full-width clickable row from modifier with contentPadding applied. Its content is
     * shown through uge.a with the g field of the typography read from ydf.b. The click goes
     * through yz8.m, which also receives an egb.a(...) value and true.
     */
    public static final void DropdownMenuItemContent(Function0 onClick, Modifier modifier, PaddingValues contentPadding, tg2 content, Composer rawComposer, int changed) {
        ComposerImpl composer = (ComposerImpl) rawComposer;
        composer.startRestartGroup(-674391690);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // Slots 2 and 4 hold the fixed values true and null rather than parameters, yet they
            // are still compared, so the mask 0x12493 against 74898 covers six slots.
            dirty |= composer.changed(true) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(contentPadding) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(null) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(content) ? 131072 : 65536;
        }
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.DropdownMenuItemContent (Menu.kt:229)");
            }
            // The modifier chain is built from the inside out. yz8.m with onClick wraps modifier
            // first, then fillMaxWidth(1.0F) and b.n with 112, 48 and 280 are applied, and ybf.P
            // adds contentPadding last.
            Modifier itemModifier = ybf.P(androidx.compose.foundation.layout.b.n(SizeKt.fillMaxWidth(yz8.m(modifier,
                    null, egb.a(0.0F, 6, 0L, true), true, null, onClick, 24), 1.0F), 112.0F, 48.0F, 280.0F, 0.0F, 8), contentPadding);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, itemModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !jh6.g(composer.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composer, compositeKeyHash, setKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-typography> (MaterialTheme.kt:105)");
            }
            sdf typography = (sdf) composer.consume(ydf.b);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            uge.a(typography.g, ComposableLambdaKt.rememberComposableLambda(-77738101, true, new d25(content, (byte) 5), composer, 54), composer, 48);
            // endNode closes the row node opened by startReusableNode above.
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new u61(onClick, modifier, contentPadding, content, changed, (byte) 8));
        }
    }

    /**
     * Draws a placeholder: a padded full-width column holding one row of four items, each 188 by
     * 178. Each item holds a wide block and two 12-high bars, all clipped with dhb.a(10.0F) and
     * passed through zla.R. Only changed influences whether the body runs.
     */
    public static final void EpisodesShimmerView(Modifier modifier, Composer rawComposer, int changed) {
        Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
        ComposerImpl composer = (ComposerImpl) rawComposer;
        composer.startRestartGroup(-2004418717);
        // OR-ing 6 fills the modifier slot, so modifier is never compared. With bit 1 always set
        // by that 6, (dirty & 3) != 2 comes down to whether bit 0 of changed is set.
        int dirty = changed | 6;
        Modifier usedModifier;
        if (composer.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.feature.serialcontent.ui.EpisodesShimmerView (EpisodesShimmerView.kt:26)");
            }
            // The layout is built on Modifier.Companion rather than the passed modifier, and that
            // is also the value the restart lambda receives when this branch runs.
            usedModifier = Modifier.Companion;
            Modifier columnModifier = SizeKt.fillMaxWidth(PaddingModifiers.padding(usedModifier, 50.0F, 0.0F), 1.0F);
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composer, setMeasurePolicy, columnPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composer, setLocalMap, localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !jh6.g(composer.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composer, compositeKeyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composer, setModifier, materialized);
            // The row reuses the column's factory and setter functions. Only its policy, locals,
            // key hash and modifier are fresh, and its arrangement is built from oh0 with 20.0F.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new oh0(20.0F, true, new pl((byte) 25)), Alignment.Companion.getTop(), composer, 6);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap rowLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, usedModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, setMeasurePolicy, rowPolicy);
            AnimationSpecs2.set(composer, setLocalMap, rowLocalMap);
            if (composer.getInserting() || !jh6.g(composer.rememberedValue(), rowKeyHash)) {
                AnimationSpecs2.setCompositeHash(composer, rowKeyHash, setKeyHash);
            }
            AnimationSpecs2.set(composer, setModifier, rowMaterialized);
            composer.startReplaceGroup(-139459160);
            // Each of the four items opens its own column node and closes it with endNode at the
            // bottom of the loop. This keeps the node calls balanced: four item closes, then the
            // row's, then the column's.
            for (int item = 0; item < 4; item++) {
                Modifier itemModifier = SizeModifiers.size(usedModifier, 188.0F, 178.0F);
                MeasurePolicy itemPolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 0);
                int itemKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap itemLocalMap = composer.getCurrentCompositionLocalMap();
                Modifier itemMaterialized = ComposedModifierKt.materializeModifier(composer, itemModifier);
                ComposeUiNode.Companion.getClass();
                Function0 itemFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(itemFactory);
                } else {
                    composer.useNode();
                }
                AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), itemPolicy);
                AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), itemLocalMap);
                Function2 itemSetKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !jh6.g(composer.rememberedValue(), itemKeyHash)) {
                    AnimationSpecs2.setCompositeHash(composer, itemKeyHash, itemSetKeyHash);
                }
                AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), itemMaterialized);
                // The first block fills the width with 6.0F of bottom padding and gets its height
                // through gqg.x with 1.7777778. The next two blocks are 12.0F tall with 4.0F of
                // bottom padding.
                BoxKt.Box(zla.R(ClipKt.clip(gqg.x(SizeKt.fillMaxWidth(PaddingModifiers.padding(usedModifier, 0.0F, 0.0F, 0.0F, 6.0F),
                        1.0F), 1.7777778F), dhb.a(10.0F))), composer, 0);
                BoxKt.Box(zla.R(ClipKt.clip(SizeModifiers.height(SizeKt.fillMaxWidth(PaddingModifiers.padding(usedModifier,
                        0.0F, 0.0F, 0.0F, 4.0F), 1.0F), 12.0F), dhb.a(10.0F))), composer, 0);
                BoxKt.Box(zla.R(ClipKt.clip(SizeModifiers.height(SizeKt.fillMaxWidth(PaddingModifiers.padding(usedModifier,
                        0.0F, 0.0F, 0.0F, 4.0F), 1.0F), 12.0F), dhb.a(10.0F))), composer, 0);
                composer.endNode();
            }
            composer.endReplaceGroup();
            composer.endNode();
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new m91(usedModifier, changed, (byte) 4));
        }
    }

    /**
     * Draws one keyboard row: every key at keyWidth by 40.0F with an oh0 arrangement of -2.0F,
     * followed by controls chosen by rowType. Type 0 adds an a29.g button and a ModeButton
     * selected for Russian. Type 1 adds a control key and a ModeButton selected for Latin. Type 2
     * adds a page or shift key plus a symbols ModeButton, and any other value adds nothing.
     */
    public static final void KeyboardRow(ImmutableList keys, int rowType, float keyWidth, boolean enabled, boolean isUpperCase, boolean isSymbolMode,
            boolean isSecondSymbolPage, ru6 language, boolean focusFirstKey, Function1 onKeyClick, Composer rawComposer, int changed) {
        keys.getClass();
        language.getClass();
        onKeyClick.getClass();
        ComposerImpl composer = (ComposerImpl) rawComposer;
        composer.startRestartGroup(958043215);
        int dirty;
        // Ten parameters use slots up to bits 28 to 30. language is compared through its ordinal,
        // so two languages compare equal only when they are the same constant.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.changed(keys) : composer.changedInstance(keys)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(rowType) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(keyWidth) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(enabled) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(isUpperCase) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(isSymbolMode) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= composer.changed(isSecondSymbolPage) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            dirty |= composer.changed(language.ordinal()) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty |= composer.changed(focusFirstKey) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty |= composer.changedInstance(onKeyClick) ? 536870912 : 268435456;
        }
        // Mask 0x12492493 and value 306783378 extend the same test to all ten slots: the body is
        // skipped only when every parameter was reported unchanged and bit 0 is clear.
        if (composer.shouldExecute((0x12492493 & dirty) != 306783378, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.keyboard.view.KeyboardRow (KeyboardRow.kt:41)");
            }
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(new oh0(-2.0F, true, new pl((byte) 25)), verticalAlignment, composer, 54);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier.Companion companion = Modifier.Companion;
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !jh6.g(composer.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composer, compositeKeyHash, setKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            composer.startReplaceGroup(-1715588377);
            Iterator iterator = ((Iterable) keys).iterator();
            int index = 0;
            dsb empty;
            while (true) {
                boolean hasNext = iterator.hasNext();
                empty = Composer.Companion.getEmpty();
                if (!hasNext) {
                    break;
                }
                Object item = iterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    v00.l0();
                    throw null;
                }
                ws6 key = (ws6) item;
                Modifier keyModifier = SizeModifiers.height(SizeModifiers.width(companion, keyWidth), 40.0F);
                boolean requestFocus = focusFirstKey && index == 0;
                // onKeyClick occupies bits 28-30, and 536870912 is 4 in that slot, the value
                // recorded when its comparison returned true. The click object is rebuilt only
                // then, or when the stored value is Composer.Companion.getEmpty().
                int clickChanged = (dirty & 0x70000000) == 536870912 ? 1 : 0;
                Object rememberedClick = composer.rememberedValue();
                if (clickChanged != 0 || rememberedClick == empty) {
                    rememberedClick = new ed2(onKeyClick, (byte) 2);
                    composer.updateRememberedValue(rememberedClick);
                }
                // dirty & 0x1c00 passes enabled's slot through unchanged, since enabled is the
                // fourth argument in both calls. dirty << 3 & 0x70000 moves isUpperCase from bits
                // 13 to 15 into a29.h's sixth slot.
                a29.h(keyModifier, key, (Function1) rememberedClick, enabled, false, isUpperCase, requestFocus, null, null, null, composer, dirty & 0x1c00 | dirty << 3 & 0x70000, 912);
                index = nextIndex;
            }
            composer.endReplaceGroup();
            // Each control's callback is a separate n74 or ed2 that wraps onKeyClick with its own
            // tag byte. Each one is rebuilt on the same onKeyClick test as the keys above.
            switch (rowType) {
                case 0: {
                    composer.startReplaceGroup(-1643152656);
                    Modifier buttonModifier = SizeModifiers.size(companion, 40.0F);
                    int clickFlags = dirty & 0x70000000;
                    int clickChanged = clickFlags == 536870912 ? 1 : 0;
                    Object rememberedClick = composer.rememberedValue();
                    if (clickChanged != 0 || rememberedClick == empty) {
                        rememberedClick = new n74(onKeyClick, (byte) 1);
                        composer.updateRememberedValue(rememberedClick);
                    }
                    // dirty >> 3 & 0x380 moves enabled from bits 10 to 12 into a29.g's third slot.
                    a29.g(buttonModifier, (Function0) rememberedClick, enabled, null, composer, dirty >> 3 & 0x380 | 6);
                    ji8 modeIcon = ji8.f;
                    boolean isRussian = language == ru6.Russian;
                    int modeClickChanged = clickFlags == 536870912 ? 1 : 0;
                    Object rememberedModeClick = composer.rememberedValue();
                    if (modeClickChanged != 0 || rememberedModeClick == empty) {
                        rememberedModeClick = new n74(onKeyClick, (byte) 2);
                        composer.updateRememberedValue(rememberedModeClick);
                    }
                    // dirty >> 6 & 0x70 moves enabled into ModeButton's second slot. The selected
                    // flag is computed here, so ModeButton compares it itself.
                    ModeButton(modeIcon, enabled, isRussian, (Function0) rememberedModeClick, composer, dirty >> 6 & 0x70 | 6);
                    composer.endReplaceGroup();
                    break;
                }
                case 1: {
                    composer.startReplaceGroup(-1642627361);
                    imf controlKey = imf.c;
                    int clickFlags = dirty & 0x70000000;
                    int clickChanged = clickFlags == 536870912 ? 1 : 0;
                    Object rememberedClick = composer.rememberedValue();
                    if (clickChanged != 0 || rememberedClick == empty) {
                        rememberedClick = new n74(onKeyClick, (byte) 3);
                        composer.updateRememberedValue(rememberedClick);
                    }
                    Function0 onControlClick = (Function0) rememberedClick;
                    int buttonFlags = dirty >> 6 & 0x70 | 6;
                    ControlIconButton(controlKey, enabled, onControlClick, composer, buttonFlags);
                    ji8 modeIcon = ji8.e;
                    boolean isLatin = language == ru6.Latin;
                    int modeClickChanged = clickFlags == 536870912 ? 1 : 0;
                    Object rememberedModeClick = composer.rememberedValue();
                    if (modeClickChanged != 0 || rememberedModeClick == empty) {
                        rememberedModeClick = new n74(onKeyClick, (byte) 4);
                        composer.updateRememberedValue(rememberedModeClick);
                    }
                    ModeButton(modeIcon, enabled, isLatin, (Function0) rememberedModeClick, composer, buttonFlags);
                    composer.endReplaceGroup();
                    break;
                }
                case 2: {
                    composer.startReplaceGroup(-1642102376);
                    // In symbol mode the extra key shows ji8.d on the second symbol page and ji8.c
                    // otherwise. Outside symbol mode a shift key shows gmf.c in upper case and
                    // jmf.c in lower case.
                    if (isSymbolMode) {
                        composer.startReplaceGroup(-1642068400);
                        ji8 pageIcon = isSecondSymbolPage ? ji8.d : ji8.c;
                        Modifier buttonModifier = SizeModifiers.size(companion, 40.0F);
                        int clickChanged = (dirty & 0x70000000) == 536870912 ? 1 : 0;
                        Object rememberedClick = composer.rememberedValue();
                        if (clickChanged != 0 || rememberedClick == empty) {
                            rememberedClick = new ed2(onKeyClick, (byte) 3);
                            composer.updateRememberedValue(rememberedClick);
                        }
                        a29.h(buttonModifier, pageIcon, (Function1) rememberedClick, enabled, false, false, false, null, null, null, composer, dirty & 0x1c00 | 6, 1008);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1641728981);
                        kmf shiftKey = isUpperCase ? gmf.c : jmf.c;
                        int clickChanged = (dirty & 0x70000000) == 536870912 ? 1 : 0;
                        Object rememberedClick = composer.rememberedValue();
                        if (clickChanged != 0 || rememberedClick == empty) {
                            rememberedClick = new n74(onKeyClick, (byte) 5);
                            composer.updateRememberedValue(rememberedClick);
                        }
                        ControlIconButton(shiftKey, enabled, (Function0) rememberedClick, composer, dirty >> 6 & 0x70);
                        composer.endReplaceGroup();
                    }
                    ji8 symbolsIcon = ji8.b;
                    int modeClickChanged = (dirty & 0x70000000) == 536870912 ? 1 : 0;
                    Object rememberedModeClick = composer.rememberedValue();
                    if (modeClickChanged != 0 || rememberedModeClick == empty) {
                        rememberedModeClick = new n74(onKeyClick, (byte) 6);
                        composer.updateRememberedValue(rememberedModeClick);
                    }
                    // dirty >> 9 & 0x380 carries isSymbolMode's slot into ModeButton's selected
                    // slot, so the symbols button reuses that comparison.
                    ModeButton(symbolsIcon, enabled, isSymbolMode, (Function0) rememberedModeClick, composer, dirty >> 6 & 0x70 | 6 | dirty >> 9 & 0x380);
                    composer.endReplaceGroup();
                    break;
                }
                // Unknown row types only open and close an empty group, leaving just the keys.
                default:
                    composer.startReplaceGroup(-1641178545);
                    composer.endReplaceGroup();
                    break;
            }
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new uu6(keys, rowType, keyWidth, enabled, isUpperCase, isSymbolMode, isSecondSymbolPage, language, focusFirstKey, onKeyClick, changed));
        }
    }

    /**
     * Shows a column with the implementation's name and a description. Behind it is drawn a style
     * picked from size together with a fixed f47 border. The column is padded by t27.b, and the
     * same value builds its oh0 arrangement. It is clickable only when both selectedImplementation
     * and description are non-null, and a click passes implementation to onClick through n9.
     */
    public static final void KubGalleryImplementationItem(String description, s47 size, c86 implementation, c86 selectedImplementation, Function1 onClick, Modifier modifier, Composer rawComposer, int changed) {
        String shownDescription = description;
        onClick.getClass();
        ComposerImpl composer = (ComposerImpl) rawComposer;
        composer.startRestartGroup(-1697986173);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(description) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(size.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(implementation.ordinal()) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // selectedImplementation may be null, so it is compared by its ordinal, with -1
            // standing for null.
            dirty |= composer.changed(selectedImplementation == null ? -1 : selectedImplementation.ordinal()) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onClick) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changed(modifier) ? 131072 : 65536;
        }
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.blocks.implementation.base.KubGalleryImplementationItem (KubGalleryImplementationItem.kt:32)");
            }
            d47 style = d74.C(size, composer, 0).b;
            float spacing = t27.b;
            f47 border = new f47(spacing, s27.a, w44.a_3, t27.c);
            TextStyle titleStyle = xla.k0(q77.c);
            TextStyle descriptionStyle = xla.k0(o77.c);
            boolean styleChanged = composer.changed(style) | composer.changed(border);
            Object rememberedDraw = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (styleChanged || rememberedDraw == empty) {
                rememberedDraw = new xs5(style, border, (byte) 5);
                composer.updateRememberedValue(rememberedDraw);
            }
            Modifier drawModifier = DrawModifierKt.drawBehind(modifier, (Function1) rememberedDraw);
            boolean clickable = selectedImplementation != null && description != null;
            // The click wrapper captures onClick and implementation, so it is rebuilt when either
            // slot reads as changed (256 or 16384).
            int clickChanged = ((dirty & 0x380) == 256 ? 1 : 0) | ((0xe000 & dirty) == 16384 ? 1 : 0);
            Object rememberedClick = composer.rememberedValue();
            if (clickChanged != 0 || rememberedClick == empty) {
                rememberedClick = new n9(onClick, implementation, (byte) 23);
                composer.updateRememberedValue(rememberedClick);
            }
            Modifier itemModifier = PaddingModifiers.padding(yz8.m(drawModifier, null, null, clickable, null, (Function0) rememberedClick, 24), spacing);
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(new oh0(spacing, true, new pl((byte) 25)), horizontalAlignment, composer, 48);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, itemModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !jh6.g(composer.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composer, compositeKeyHash, setKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            sge.c(implementation.name(), null, style.c, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
            if (description == null) {
                composer.startReplaceGroup(-1188001258);
                // A null description shows a string resource read through vka.D instead. Each
                // branch opens its own keyed replace group.
                shownDescription = vka.D(2131952276, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1188003676);
                composer.endReplaceGroup();
            }
            sge.c(shownDescription, null, style.c, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, descriptionStyle, composer, 0, 0, 131066);
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new rg2(description, size, implementation, selectedImplementation, onClick, modifier, changed, (byte) 3));
        }
    }

    /**
     * Draws a progress ring whose diameter comes from size and whose sweep is 3.6 times the value
     * of jh6.w(progress, 0, 100). The passed color is used only when the defaults block keeps it;
     * otherwise the color comes from the ol2.a theme.
     */
    public static final void KubProgressCircle(int progress, w67 size, Modifier modifier, long color, Composer rawComposer, int changed) {
        size.getClass();
        ComposerImpl composer = (ComposerImpl) rawComposer;
        composer.startRestartGroup(91991572);
        // 0x580 writes fixed values into the modifier and color slots. The skip test below
        // therefore depends only on progress, size and bit 0, and never compares modifier or
        // color.
        int dirty = changed | (composer.changed(progress) ? 4 : 2) | (composer.changed(size.ordinal()) ? 32 : 16) | 0x580;
        Modifier usedModifier;
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            composer.startDefaults();
            // The passed modifier and color are kept only when bit 0 of changed is set and
            // composer.getDefaultsInvalid() returns false. Otherwise color comes from the theme and the modifier
            // becomes Modifier.Companion.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                usedModifier = modifier;
            } else {
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.progresscircle.tokens.ProgressCircleDefaults.defaultProgressColor (ProgressCircleDefaults.kt:35)");
                }
                color = ((dnc) composer.consume(ol2.a)).j.a.a;
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                usedModifier = Modifier.Companion;
            }
            composer.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.progresscircle.KubProgressCircle (KubProgressCircle.kt:34)");
            }
            int clampedProgress = jh6.w(progress, 0, 100);
            int ordinal = size.ordinal();
            float diameter;
            // Ordinal 0 gives 64.0F, 1 gives 56.0F and 2 gives 40.0F. Any other ordinal throws
            // NoWhenBranchMatchedException.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    diameter = 40.0F;
                } else {
                    diameter = 56.0F;
                }
            } else {
                diameter = 64.0F;
            }
            gha sizes = new gha(diameter);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.progresscircle.tokens.ProgressCircleDefaults.getProgressCircleColors (ProgressCircleDefaults.kt:39)");
            }
            dnc theme = (dnc) composer.consume(ol2.a);
            eha colors = new eha(color, theme.b.a.b.a);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            float progressValue = clampedProgress;
            // A progress of 25 gives 90 and a progress of 100 gives 360. The k10 drawing lambda is
            // rebuilt whenever sizes, colors or this value change.
            float sweepAngle = 3.6F * progressValue;
            // z74.H receives the progress as a float along with a p92 range of 0 to 100.
            Modifier circleModifier = z74.H(SizeModifiers.size(usedModifier, diameter), progressValue, new p92(0.0F, 100.0F), 4);
            boolean drawChanged = composer.changed(sizes) | composer.changed(colors) | composer.changed(sweepAngle);
            Object rememberedDraw = composer.rememberedValue();
            if (drawChanged || rememberedDraw == Composer.Companion.getEmpty()) {
                rememberedDraw = new k10(sizes, colors, sweepAngle, (byte) 1);
                composer.updateRememberedValue(rememberedDraw);
            }
            qdf.e(circleModifier, (Function1) rememberedDraw, composer, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ix0(progress, size, usedModifier, color, changed, (byte) 2));
        }
    }

    /**
     * Shows a mode icon at size 40.0F after 16.0F of leading padding. It passes enabled and
     * selected on to a29.h and wraps onClick in an ax0.
     */
    public static final void ModeButton(ji8 icon, boolean enabled, boolean selected, Function0 onClick, Composer rawComposer, int changed) {
        ComposerImpl composer = (ComposerImpl) rawComposer;
        composer.startRestartGroup(1101476844);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(icon) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(enabled) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(selected) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.keyboard.view.ModeButton (KeyboardRow.kt:177)");
            }
            Modifier buttonModifier = SizeModifiers.size(PaddingModifiers.padding(Modifier.Companion, 16.0F, 0.0F, 0.0F, 0.0F), 40.0F);
            int clickChanged = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object rememberedClick = composer.rememberedValue();
            if (clickChanged != 0 || rememberedClick == Composer.Companion.getEmpty()) {
                rememberedClick = new ax0(onClick, (byte) 8);
                composer.updateRememberedValue(rememberedClick);
            }
            Function1 clickHandler = (Function1) rememberedClick;
            // Shifting by 6 moves enabled from bits 4 to 6 into bits 10 to 12, and selected from
            // bits 7 to 9 into bits 13 to 15, which are a29.h's fourth and fifth slots. dirty << 3
            // & 0x70 carries icon into the second slot.
            int shiftedDirty = dirty << 6;
            a29.h(buttonModifier, icon, clickHandler, enabled, selected, false, false, null, null, null, composer, dirty << 3 & 0x70 | 6 | shiftedDirty & 0x1c00 | shiftedDirty & 0xe000,
                    992);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new tu6(icon, enabled, selected, onClick, changed, (byte) 1));
        }
    }

    /**
     * Shows text on a debug-panel button tinted with the theme's f() and d() colors, clipped with
     * dhb.a(4.0F), and followed by the caller's modifier. Clicks go through lt8, which holds the
     * haptic feedback and onClick.
     */
    public static final void PanelButton(String text, Function0 onClick, Modifier modifier, boolean enabled, Composer rawComposer, int changed, int defaults) {
        onClick.getClass();
        ComposerImpl composer = (ComposerImpl) rawComposer;
        composer.startRestartGroup(-1607253704);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onClick) ? 32 : 16;
        }
        // Bit 4 of defaults means modifier was omitted and becomes Modifier.Companion. Bit 8 means enabled was
        // omitted and becomes true. The slot is then filled with 0x180 or 0xc00 instead of a
        // comparison.
        int modifierDefault = defaults & 4;
        Modifier usedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x180;
            usedModifier = modifier;
        } else if ((changed & 0x180) == 0) {
            usedModifier = modifier;
            dirty |= composer.changed(modifier) ? 256 : 128;
        } else {
            usedModifier = modifier;
        }
        int enabledDefault = defaults & 8;
        if (enabledDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.changed(enabled) ? 2048 : 1024;
        }
        // By the time of this check, an omitted argument's slot holds 0x180 or 0xc00. The mask
        // reads 0x80 or 0x400 from those values, so an omitted argument never forces the body to
        // run.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            Modifier.Companion companion = Modifier.Companion;
            // The default values are substituted only inside the body. The restart lambda still
            // receives the original defaults, so a later restart substitutes them again.
            if (modifierDefault != 0) {
                usedModifier = companion;
            }
            enabled = enabledDefault != 0 ? true : enabled;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.PanelButton (PanelButton.kt:45)");
            }
            HapticFeedback hapticFeedback = (HapticFeedback) composer.consume(CompositionLocalsKt.getLocalHapticFeedback());
            kf9 buttonDefaults = ji1.a;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:97)");
            }
            ProvidableCompositionLocal localColors = zb2.a;
            yb2 themeColors = (yb2) composer.consume(localColors);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            long backgroundColor = themeColors.f();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:97)");
            }
            yb2 contentThemeColors = (yb2) composer.consume(localColors);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            uh3 buttonColors = ji1.a(backgroundColor, contentThemeColors.d(), composer, 0, 12);
            // The padding and the clip come first, and .d(usedModifier) chains the caller's
            // modifier after them.
            Modifier buttonModifier = ClipKt.clip(PaddingModifiers.padding(companion, 0.0F, 0.0F, 4.0F, 0.0F), dhb.a(4.0F)).d(usedModifier);
            // The click object captures hapticFeedback and onClick. It is rebuilt when onClick's
            // slot recorded 32 or composer.changedInstance(hapticFeedback) returns true.
            boolean clickChanged = (dirty & 0x70) == 32 | composer.changedInstance(hapticFeedback);
            Object rememberedClick = composer.rememberedValue();
            if (clickChanged || rememberedClick == Composer.Companion.getEmpty()) {
                rememberedClick = new lt8(hapticFeedback, onClick, (byte) 1);
                composer.updateRememberedValue(rememberedClick);
            }
            // dirty >> 3 & 0x380 moves enabled from bits 10 to 12 into scg.d's third slot, and
            // 0x30000000 fills the slot of the composable content lambda.
            scg.d((Function0) rememberedClick, buttonModifier, enabled, null, null, null, buttonColors, null, ComposableLambdaKt.rememberComposableLambda(-758579384, true, new hi9((byte) 0, text), composer, 54), composer,
                    dirty >> 3 & 0x380 | 0x30000000, 376);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ad1(text, onClick, usedModifier, enabled, changed, defaults));
        }
    }

    /**
     * Builds a custom-tab intent through p0h. The intent is pinned to a package only when GidSdk
     * reports that the recommended browser should be used and nla.n(context) finds one. Otherwise
     * this method sets no package on it.
     */
    public static q63 buildCustomTabIntent(Context context) {
        context.getClass();
        p0h builder = new p0h((byte) 3);
        builder.d();
        q63 customTabsIntent = builder.a();
        Intent intent = customTabsIntent.a;
        intent.addFlags(0);
        if (GidSdk.INSTANCE.getUseRecommendedBrowser()) {
            String browserPackage = nla.n(context);
            if (browserPackage != null) {
                intent.setPackage(browserPackage);
            }
        }
        return customTabsIntent;
    }

    /**
     * Reads the marker written by writeNullableParcelable. Any nonzero int leads to
     * creator.createFromParcel, while 0 returns null without reading further.
     */
    public static Object readNullableParcelable(Parcel parcel, Parcelable.Creator creator) {
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    /**
     * Maps by cof's declaration order, not by name: ordinals 0, 1 and 2 give INVARIANT, IN and
     * OUT, and any later ordinal throws. Reordering cof's constants changes the result.
     */
    public static final ps6 toVariance(cof variance) {
        int ordinal = variance.ordinal();
        if (ordinal == 0) {
            return ps6.INVARIANT;
        }
        if (ordinal == 1) {
            return ps6.IN;
        }
        if (ordinal == 2) {
            return ps6.OUT;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * A plain cast of j0(). If the type does not pass isStarProjection, this throws
     * ClassCastException.
     */
    public static final g15 asFlexibleType(vz6 type) {
        type.getClass();
        return (g15) type.j0();
    }

    /**
     * Walks a tree of nodes depth first and adds the a field of every x51 it reaches to collector,
     * in visiting order. A zl2 recurses into each child, a v3d into a, a jr into a and then each
     * item of b, and a bc9 into b. A tr2 or any other node adds nothing.
     */
    public static final void collectNestedTypes(qk7 collector, wa5 node) {
        if (node instanceof x51) {
            collector.add(((x51) node).a);
            return;
        }
        if (node instanceof zl2) {
            Iterator iterator = ((zl2) node).a.iterator();
            while (iterator.hasNext()) {
                collectNestedTypes(collector, (x09) iterator.next());
            }
        } else if (!(node instanceof tr2)) {
            if (node instanceof v3d) {
                collectNestedTypes(collector, ((v3d) node).a);
                return;
            }
            if (node instanceof jr) {
                jr composite = (jr) node;
                collectNestedTypes(collector, composite.a);
                Iterator iterator = composite.b.iterator();
                while (iterator.hasNext()) {
                    collectNestedTypes(collector, (wa5) iterator.next());
                }
            } else if (node instanceof bc9) {
                collectNestedTypes(collector, ((bc9) node).b);
            }
        }
    }

    public static ArrayList buildOpusHeaders(byte[] header) {
        // The pre-skip count is scaled by 1000000000 / 48000 in long arithmetic, so 312 gives 312
        // × 1000000000 / 48000 = 6500000.
        long preSkipNanos = readOpusPreSkip(header) * 1000000000L / 48000L;
        ArrayList headers = new ArrayList<>(3);
        headers.add(header);
        // The list always holds three entries: the header as given, then two longs written in the
        // device's native byte order. A reader must use that same order, and the third entry
        // always holds 80000000.
        headers.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(preSkipNanos).array());
        headers.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
        return headers;
    }

    /**
     * Adds one destination to graphBuilder. It fetches the wh2 navigator from graphBuilder.f and
     * builds an xh2 with route and content. It then copies each argument's name and value into
     * destination.c and appends destination.a() to graphBuilder.h.
     */
    public static void registerRequestHandler(cu8 graphBuilder, String route, List arguments, tg2 content, int defaults) {
        Iterable emptyList = CollectionsKt.emptyList();
        // Bit 2 of defaults means arguments was omitted, and CollectionsKt.emptyList() is used instead.
        List usedArguments = (defaults & 2) != 0 ? (List) emptyList : arguments;
        sv8 navigatorProvider = graphBuilder.f;
        navigatorProvider.getClass();
        wh2 navigator = (wh2) navigatorProvider.b(e54.O(wh2.class));
        xh2 destination = new xh2(navigator, route, content);
        for (at8 argument : (List<at8>) usedArguments) {
            String name = argument.a;
            ft8 navArgument = argument.b;
            destination.c.put(name, navArgument);
        }
        for (ut8 deepLink : (Iterable<ut8>) emptyList) {
            deepLink.getClass();
            destination.d.add(deepLink);
        }
        graphBuilder.h.add(destination.a());
    }

    /**
     * Both edges count as inside, so with left 0 and right 10, x = 10 passes. A NaN coordinate
     * fails every comparison and returns false.
     */
    public static final boolean rectContainsPoint(Rect rect, float x, float y) {
        float left = rect.getLeft();
        if (x <= rect.getRight() && left <= x) {
            float top = rect.getTop();
            if (y <= rect.getBottom() && top <= y) {
                return true;
            }
        }
        return false;
    }

    /**
     * optString falls back to the text null for an absent key. The value is then trimmed, and both
     * blank text and the literal text null become a Java null. A value of "  Buy  " comes back as
     * Buy.
     */
    public static String optStringOrNull(JSONObject jSONObject, String key) {
        String optString = jSONObject.optString(key, "null");
        optString.getClass();
        String trimmed = StringsKt.trim((CharSequence) optString).toString();
        if (StringsKt.isBlank(trimmed)) {
            trimmed = null;
        }
        if (trimmed != null && !trimmed.equals("null")) {
            return trimmed;
        }
        return null;
    }

    /**
     * Returns the first element when packageName matches the fixed package literal below, ignoring
     * case. It returns null when there is no match or the list is empty. The test looks only at
     * packageName, so the list's order decides which element is returned.
     */
    public static final hl9 findPremierProvider(String packageName, List list) {
        Object found;
        Iterator iterator = ((Iterable) list).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
            ((hl9) found).getClass();
            if ("one.premier".equalsIgnoreCase(packageName)) {
                break;
            }
        }
        return (hl9) found;
    }

    /**
     * Returns the first provider whose package for group equals packageName exactly, case
     * included. A provider with no entry for group is treated as having the fallback literal
     * below. A null packageName never matches, so the result is then null.
     */
    public static final hl9 findProviderByGroup(List list, cod group, String packageName) {
        Object found;
        Iterator iterator = ((Iterable) list).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            Object next = iterator.next();
            hl9 provider = (hl9) next;
            provider.getClass();
            String providerPackage = (String) provider.a.get(group);
            if (providerPackage == null) {
                providerPackage = "gpm.tnt_premier";
            }
            if (providerPackage.equals(packageName)) {
                found = next;
                break;
            }
        }
        return (hl9) found;
    }

    /**
     * The sign comes from the raw millis, but the digits come from millis / 1000, which truncates
     * toward zero. So -700 shows "- " with 0 seconds, -400 shows no sign, and 3725000 gives 3725
     * seconds: 1 hour, minutes 02 and seconds 05.
     */
    public static final String formatDuration(long millis) {
        String sign = millis < -500L ? "- " : "";
        long abs = Math.abs(millis / 1000L);
        long hours = abs / 3600L;
        long minutes = abs / 60L % 60L;
        long seconds = abs % 60L;
        String minuteText = String.valueOf(minutes);
        String paddedMinutes = minuteText.length() == 1 ? "0".concat(minuteText) : minuteText;
        String secondText = String.valueOf(seconds);
        String time = j43.B(paddedMinutes, ":", secondText.length() == 1 ? "0".concat(secondText) : secondText);
        // Hours appear only when nonzero and are not zero-padded. Minutes and seconds are always
        // two digits, since both are below 60.
        return sign.concat(hours > 0L ? hours + ":" + time : time);
    }

    /**
     * Rebuilds a DownloadWrapper from marshalled bytes by feeding a fresh Parcel to the class's
     * CREATOR, which is found by reflection. Any throwable, including the checked reflection
     * exceptions, leaves through rethrowUnchecked unchanged.
     */
    public static DownloadWrapper unmarshallDownloadWrapper(byte[] bytes) {
        try {
            Parcel parcel = Parcel.obtain();
            parcel.getClass();
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the data position at the end of the bytes, so the position is
            // reset to 0 before the creator reads.
            parcel.setDataPosition(0);
            Object creatorField = DownloadWrapper.class.getDeclaredField("CREATOR").get(null);
            Parcelable.Creator creator = creatorField instanceof Parcelable.Creator ? (Parcelable.Creator) creatorField : null;
            if (creator != null) {
                DownloadWrapper downloadWrapper = (DownloadWrapper) creator.createFromParcel(parcel);
                parcel.recycle();
                downloadWrapper.getClass();
                return downloadWrapper;
            }
            // Reached when CREATOR is not a Parcelable.Creator. tdb.q receives the class name and
            // the message, and null is returned if that call returns.
            tdb.q(Reflection.getOrCreateKotlinClass(DownloadWrapper.class).x(), "Could not access CREATOR field in class ");
            return null;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Resolves a theme attribute to a color int. A referenced color resource is read with
     * getColor; otherwise the raw data of the TypedValue is returned. A missing attribute throws
     * IllegalArgumentException naming the view's class and the attribute's resource name.
     */
    public static int getThemeColor(View view, int attr) {
        Context context = view.getContext();
        Context themeContext = view.getContext();
        String canonicalName = view.getClass().getCanonicalName();
        TypedValue value = t34.T(themeContext.getTheme(), attr);
        if (value == null) {
            throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
                    canonicalName, themeContext.getResources().getResourceName(attr)));
        }
        int resourceId = value.resourceId;
        if (resourceId != 0) {
            return context.getColor(resourceId);
        }
        return value.data;
    }

    /**
     * Uses the same resolution as getThemeColor, but a missing attribute yields null instead of
     * throwing. The color int is boxed in either case.
     */
    public static Integer getThemeColorOrNull(Context context, int attr) {
        TypedValue value = t34.T(context.getTheme(), attr);
        if (value != null) {
            int resourceId = value.resourceId;
            return resourceId != 0 ? context.getColor(resourceId) : value.data;
        }
        return null;
    }

    public static qt5 getDefault() {
        return qt5.d;
    }

    /**
     * findExtensionData matches this text against extension types ignoring case, so adCTA would
     * match as well. Overriding this method changes which extension is picked.
     */
    public String getExtensionType() {
        return "AdCTA";
    }

    /**
     * Any failure, such as malformed JSON, is swallowed and returns null. Otherwise the name field
     * goes through optStringOrNull, so blank text or the text null also come back as null.
     */
    public Object parseExtensionData(String data) {
        try {
            return optStringOrNull(new JSONObject(data), "name");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Picks the first extension whose type equals getExtensionType ignoring case, trims its data
     * and parses it. A null or empty list, no match, null data or blank data each return null
     * without calling parseExtensionData.
     */
    public Object findExtensionData(List extensions) {
        Collection collection = (Collection) extensions;
        if (collection != null && !collection.isEmpty()) {
            VastXmlExtension extension = null;
            Iterator iterator = ((Iterable) extensions).iterator();
            while (iterator.hasNext()) {
                VastXmlExtension candidate = (VastXmlExtension) iterator.next();
                String type = candidate.getType();
                String expectedType = getExtensionType();
                // A null type matches only when getExtensionType itself returns null, which this
                // class's version never does.
                boolean matches = type != null ? type.equalsIgnoreCase(expectedType) : expectedType == null;
                if (matches) {
                    extension = candidate;
                    break;
                }
            }
            if (extension != null) {
                String data = extension.getData();
                if (data != null) {
                    String trimmed = StringsKt.trim((CharSequence) data).toString();
                    if (StringsKt.isBlank(trimmed)) {
                        trimmed = null;
                    }
                    if (trimmed != null) {
                        return parseExtensionData(trimmed);
                    }
                    return null;
                }
            }
            return null;
        }
        return null;
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no check happens and the original throwable is
        // thrown as it is. The RuntimeException return type lets callers write throw
        // rethrowUnchecked(...) to end a code path.
        throw (T) thrown;
    }
}
