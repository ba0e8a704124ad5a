package unnamed;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.draw.DrawModifierKt;
import androidx.compose.animation.core.AnimationSpecKt;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.Lazy;
import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.text.font.FontFamily;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.lifecycle.ViewModel;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.compose.KoinApplicationKt;
import org.koin.viewmodel.CreationExtrasExtKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.LayoutIdKt;
import kotlin.text.StringsKt;

import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.draw.ClipKt;
import android.content.res.Resources;
import android.graphics.RenderNode;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.widget.TextView;


import java.net.SocketTimeoutException;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.renritec.tv.feature.gid.presentation.SafeModeQrFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function2;
import org.koin.core.scope.Scope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import kotlin.jvm.internal.Reflection;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.State;
import kotlin.Pair;
import androidx.compose.ui.Alignment;

/**
 * Abstract and made only of static members, so it is used through the class name and cannot be
 * created with new; the five int fields are its only data.
 */
public abstract class TextUtils2 {

    /**
     * These four are assigned in the static block rather than at declaration, so they are not
     * compile-time constants: other classes read them at run time, and reading one triggers
     * initialization of this class.
     */
    public static final int PRIMARY_SIZE;
    public static final int SECONDARY_SIZE;
    public static final int TERTIARY_SIZE;
    public static final int QUATERNARY_SIZE;
    /**
     * A compile-time constant, which javac copies into every class that reads it, unlike the four
     * sizes above.
     */
    public static final int DEFAULT_MAX_LENGTH = 15;

    static {
        PRIMARY_SIZE = 9;
        SECONDARY_SIZE = 6;
        TERTIARY_SIZE = 10;
        QUATERNARY_SIZE = 5;
    }

    /**
     * Appends anchor after the fixed base URL's '#' with String.concat and no escaping: "x" gives
     * the base plus "#x", an empty anchor leaves the URL ending in '#', and a null anchor throws
     * NullPointerException.
     */
    public static String troubleshootingUrl(String anchor) {
        return "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat(anchor);
    }

    /**
     * Paints an already laid-out text result: shadow, decoration and draw style come from the
     * layout's span style, the draw context is translated and possibly clipped, the text is
     * painted with either the style's brush or a solid color, and the context is handed back in
     * finally.
     */
    public static void drawLayerContent(u64 drawScope, xge layoutResult, long color, long translation) {
        ddd spanStyle = layoutResult.a.b.a;
        nuc shadow = spanStyle.n;
        yce decoration = spanStyle.m;
        v64 drawStyle = spanStyle.p;

        // previousSize is read before anything changes so that the finally block can pass it back
        // through i88.w, even when painting throws.
        s82 drawContext = drawScope.l0();
        long previousSize = drawContext.n();
        drawContext.k().n();
        try {
            km5 transform = (km5) drawContext.b;
            // translation packs two raw float bit patterns, x in the high 32 bits and y in the low
            // 32: floatToRawIntBits(10f) << 32 | floatToRawIntBits(5f) translates by (10, 5).
            transform.C(Float.intBitsToFloat((int) (translation >> 32)), Float.intBitsToFloat((int) (translation & 0xffffffffL)));
            boolean hasVisualOverflow = layoutResult.d();
            bm8 multiParagraph = layoutResult.b;
            wge layoutInput = layoutResult.a;
            // Clipping happens only when the result overflows visually and layoutInput.f is not 3;
            // the clip size comes from layoutResult.c, which holds width in its high 32 bits and
            // height in its low 32, so 0x000000C8_00000032 clips to 200 by 50.
            if (hasVisualOverflow && layoutInput.f != 3) {
                long size = layoutResult.c;
                km5.j(transform, (int) (size >> 32), (int) (size & 0xffffffffL), 16);
            }
            TextStyle textStyle = layoutInput.b;
            hf1 brush = textStyle.a.a.c();
            // alpha is fixed at NaN, so the brush branch always takes its alpha from
            // textStyle.a.a.a().
            float alpha = Float.NaN;
            // The brush is used only when the style has one and color is 16L; any other color, or
            // a missing brush, goes to the solid branch, where 16L again means use textStyle.b().
            // Example: color 16L with no brush paints in textStyle.b(), while an explicit color
            // overrides both the brush and the style color.
            if (brush != null && color == 16L) {
                iw0.t(multiParagraph, drawScope.l0().k(), brush, Float.isNaN(alpha) ? textStyle.a.a.a() : alpha, shadow, decoration, drawStyle);
            } else {
                multiParagraph.i(drawScope.l0().k(), lla.I(Float.NaN, color != 16L ? color : textStyle.b()), shadow, decoration, drawStyle);
            }
        } finally {
            // Runs whether or not painting threw, so previousSize always goes back through i88.w
            // after the translate and clip above.
            i88.w(drawContext, previousSize);
        }
    }

    /**
     * Returns the first element produced by iterating mb7(csc, typeRef, false) whose b() matches
     * any name in uj6.b under jh6.g, or null when none does; a null typeRef.c() is rejected before
     * iteration starts.
     */
    public static final sb0 findNullableType(csc csc, v3b typeRef) {
        s3b type = typeRef.c();
        if (type == null) {
            // The return below is reached only if throwIllegalArgument returns instead of
            // throwing.
            ErrorThrower.throwIllegalArgument("Nullability annotations on unbounded wildcards aren't supported");
            return null;
        }

        jx4 typeQualifiers = (jx4) new mb7(csc, typeRef, false).iterator();
        while (typeQualifiers.hasNext()) {
            sb0 qualifier = (sb0) typeQualifiers.next();
            // Names are tried in the inner loop, so the outer iteration order decides which
            // qualifier wins when several match.
            for (hb5 annotationName : uj6.b) {
                if (jh6.g(qualifier.b(), annotationName)) {
                    return qualifier;
                }
            }
        }

        return null;
    }

    /**
     * Finds the end of the grapheme cluster that starts at index: when getInstanceIfReady yields a
     * helper, an existing span or the processor decides; otherwise, or when that yields -1,
     * BreakIterator.following supplies the boundary.
     */
    public static final int nextGraphemeEnd(int index, String source) {
        bb4 instanceIfReady = getInstanceIfReady();
        Integer nextGraphemeBoundaryFromEmoji = null;
        if (instanceIfReady != null) {
            // Both precondition checks run before any lookup; getInstanceIfReady has already
            // required c() == 1, so the first passes unless that state changed in between.
            scg.r("Not initialized yet", instanceIfReady.c() == 1);
            scg.p(source, "charSequence cannot be null");
            d88 processor = (d88) instanceIfReady.e.b;
            processor.getClass();
            int spanEnd;
            findEnd:
            {
                // An index outside 0..length-1 sets spanEnd to -1 and falls through to
                // BreakIterator, whose following throws IllegalArgumentException for offsets
                // outside 0..length and returns BreakIterator.DONE at the end, so index == length
                // gives -1.
                if (index >= 0 && index < source.length()) {
                    if ((Object) source instanceof Spanned) {
                        Spanned spanned = (Spanned) (Object) source;
                        // Only the single character at index is examined; when a span covers it,
                        // the span's end is the answer and the processor is not called.
                        idf[] spans = spanned.getSpans(index, index + 1, idf.class);
                        if (spans.length > 0) {
                            spanEnd = spanned.getSpanEnd(spans[0]);
                            break findEnd;
                        }
                    }
                    // The processor sees a window of 16 characters on each side of index, clamped
                    // to the text: index 5 in a 10-character string scans 0..10, index 50 in a
                    // 200-character string scans 34..66. The nb4 seeded with index carries the
                    // result back in its c field.
                    spanEnd = ((nb4) processor.S(source, Math.max(0, index - 16), Math.min(source.length(), index + 16),
                            Integer.MAX_VALUE, true, new nb4(index))).c;
                } else {
                    spanEnd = -1;
                }
            }
            // -1 is the not-found marker from both paths above, so it never escapes from the
            // helper path; the BreakIterator path can still return -1.
            if (spanEnd != -1) {
                nextGraphemeBoundaryFromEmoji = spanEnd;
            }
        }

        if (nextGraphemeBoundaryFromEmoji != null) {
            return nextGraphemeBoundaryFromEmoji;
        }
        // A fresh character BreakIterator for the default locale is created and given source on
        // every call; nothing is cached between calls.
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(source);
        return characterInstance.following(index);
    }

    /**
     * Finds where the grapheme cluster before index starts, trying the helper first and
     * BreakIterator.preceding second.
     */
    public static final int previousGraphemeStart(int index, String source) {
        bb4 instanceIfReady = getInstanceIfReady();
        Integer previousBoundary = null;
        if (instanceIfReady != null) {
            // The helper is asked one character back, clamped at 0, so index 0 and index 1 both
            // query position 0; a result of -1 means no answer and falls through.
            Integer boundary = instanceIfReady.b(source, Math.max(0, index - 1));
            if (boundary.intValue() != -1) {
                previousBoundary = boundary;
            }
        }

        if (previousBoundary != null) {
            return previousBoundary;
        }
        BreakIterator characterInstance = BreakIterator.getCharacterInstance();
        characterInstance.setText(source);
        // preceding returns BreakIterator.DONE (-1) when index is at the start of the text and
        // throws IllegalArgumentException for an index outside 0..length.
        return characterInstance.preceding(index);
    }

    /**
     * Returns bb4.a() only when bb4.d() is true and that instance's c() equals 1; otherwise null,
     * which both grapheme functions treat as the signal to use BreakIterator.
     */
    public static final bb4 getInstanceIfReady() {
        if (bb4.d()) {
            bb4 emojiCompat = bb4.a();
            if (emojiCompat.c() == 1) {
                return emojiCompat;
            }
        }
        return null;
    }

    /**
     * True only for an rg5 node whose o(tj6.G) value matches Boolean.TRUE under jh6.g; any other
     * node type gives false without calling o.
     */
    public static final boolean hasTrueFlag(aj6 node) {
        return node instanceof rg5 && jh6.g(node.o(tj6.G), Boolean.TRUE);
    }

    /**
     * Accepts a non-empty url whose path, as returned by dra.D against baseUrl, starts with feeds/
     * or marketplace/ and contains neither /promo nor /cardgroup; every test is case-sensitive.
     */
    public static final boolean isFeedsUrl(String url, String baseUrl) {
        if (!(url == null || url.length() == 0)) {
            String path = dra.D(url, baseUrl);
            // Examples for the extracted path: "feeds/news" passes, "marketplace/item/1" passes,
            // "feeds/x/promo" fails on /promo, "Feeds/news" fails on case, and a null path fails
            // before any test.
            if (path != null && (StringsKt.startsWith(path, "feeds/", false) || StringsKt.startsWith(path, "marketplace/", false)) && !StringsKt.contains(path, "/promo", false) && !StringsKt.contains(path, "/cardgroup", false)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Casts config.d to q, invokes it with uj6.a and compares the result to tab.STRICT by
     * reference, so only that exact enum constant counts as strict.
     */
    public static final boolean isStrictMode(dk0 config) {
        return ((q) config.d).invoke(uj6.a) == tab.STRICT;
    }

    /**
     * Builds a SafeModeQrFragment whose argument bundle carries title under "SOURCE_TITLE" and
     * analyticsTitle under "SOURCE_ANALYTICS_NAME_KEY"; code reading the bundle must use the same
     * keys, and null strings are stored as null.
     */
    public static SafeModeQrFragment newSafeModeQrFragment(String title, String analyticsTitle) {
        Bundle arguments = new Bundle();
        arguments.putString("SOURCE_TITLE", title);
        arguments.putString("SOURCE_ANALYTICS_NAME_KEY", analyticsTitle);
        SafeModeQrFragment fragment = new SafeModeQrFragment();
        fragment.T(arguments);
        return fragment;
    }

    /**
     * Tests whether the whole extracted path matches patternString; matches() needs the entire
     * path to match, so "feeds/.*" accepts "feeds/a" but not "x/feeds/a". The pattern is compiled
     * on every call, and an invalid one throws PatternSyntaxException.
     */
    public static final boolean matchesPattern(String url, String baseUrl, String patternString) {
        String path;
        // Short-circuits so that dra.D is never called for a null or empty url, and a null path
        // returns false before any pattern is compiled.
        if ((url == null || url.length() == 0) || (path = dra.D(url, baseUrl)) == null) {
            return false;
        }
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(path);
        return matcher.matches();
    }

    /**
     * Chooses a selection from availableItems: with multiple items allowed it keeps selectedItem
     * or falls back to whichever of firstItem and lastItem is available; otherwise it reduces
     * either the available set or a derived collection through ab2.p1.
     */
    public static final Object pickSelection(Set availableItems, Object firstItem, Object lastItem, Enum selectedItem, boolean multipleItemsAllowed) {
        if (multipleItemsAllowed) {
            Object presentItem;
            // firstItem is preferred when both ends are available; when neither is, presentItem is
            // null.
            if (availableItems.contains(firstItem)) {
                presentItem = firstItem;
            } else if (availableItems.contains(lastItem)) {
                presentItem = lastItem;
            } else {
                presentItem = null;
            }
            // The one case that clears the selection: firstItem is available while the selection
            // is lastItem. Examples: available {first, last} with selected last returns null;
            // available {last} with selected null returns last; available {first} with selected
            // other returns other.
            if (jh6.g(presentItem, firstItem) && jh6.g(selectedItem, lastItem)) {
                return null;
            }
            if (selectedItem == null) {
                return presentItem;
            }
            return selectedItem;
        }
        // With multiple items disallowed, a null selectedItem passes availableItems straight to
        // ab2.p1; otherwise y3b.Y(selectedItem, availableItems) goes through ab2.F1 first.
        return ab2.p1((Iterable) (selectedItem != null ? ab2.F1(y3b.Y(selectedItem, availableItems)) : availableItems));
    }

    /**
     * A null canvas passes null to q58.h instead of calling l0().
     */
    public static void applyNodeEffect(RenderNode outline, ab0 canvas) {
        q58.h(outline, canvas != null ? canvas.l0() : null);
    }

    /**
     * Returns the scope stored for coroutineScope in oj6.d, or the result of ow3.g when there is
     * none; that result is not put into the map here. getClass() makes a null coroutineScope throw
     * NullPointerException before the lookup.
     */
    public static final jq3 getOrCreateViewScope(e4g coroutineScope) {
        coroutineScope.getClass();
        jq3 scope = (jq3) oj6.d.get(coroutineScope);
        if (scope == null) {
            return ow3.g(coroutineScope);
        }
        return scope;
    }

    /**
     * Reads the appearance's two dimension resources and one integer resource into a
     * TextStyleHolder; getDimension returns values already scaled for the display, and an unknown
     * id throws Resources.NotFoundException. The other arguments are fixed: a second integer
     * resource, a resource id, 0.0F and false.
     */
    public static final TextStyleHolder createTextStyle(Resources resources, TextAppearanceRes typefaceAppearance) {
        typefaceAppearance.getClass();
        return new TextStyleHolder(resources.getDimension(typefaceAppearance.a), resources.getDimension(typefaceAppearance.b), resources.getInteger(typefaceAppearance.c), resources.getInteger(2131492879), typefaceAppearance.d, 2131296273, 0.0F, false);
    }

    /**
     * Builds a PromocodeRepositoryHolder around a PromocodeApi obtained from the started Koin
     * application: heb is resolved from the scope in koinApplication.c.d, given settings.c and
     * componentHolder, and asked for the PromocodeApi class.
     */
    public static final PromocodeRepositoryHolder createViewModel(v79 componentHolder, hsb settings) {
        String baseUrl = settings.c;
        ox6 koinApplication = v06.d;
        // A null v06.d means no Koin application is running, which ends in throwIllegalState
        // below.
        if (koinApplication != null) {
            PromocodeApi api = (PromocodeApi) ((heb) ((Scope) koinApplication.c.d)
                    .d(Reflection.getOrCreateKotlinClass(heb.class), null, null))
                    .a(baseUrl, componentHolder)
                    .b(PromocodeApi.class);

            // requireNonNull turns a null api into an immediate NullPointerException rather than a
            // holder that fails later.
            return new PromocodeRepositoryHolder(Objects.requireNonNull(api), settings);
        }

        // The null return is reached only if throwIllegalState returns instead of throwing.
        ErrorThrower.throwIllegalState("KoinApplication has not been started");
        return null;
    }

    /**
     * Decides which offset a dragged selection handle resolves to: the existing bound, the
     * handle's own offset through textSelector.a, or a freshly computed offset from the glc lazy,
     * depending on the bound's c, a change of line, the crossing direction and whether the other
     * offset sits on a line edge.
     */
    public static final dlc resolveSelectionHandle(p0h selection, zh5 textSelector, dlc bound) {
        int startHandlePosition = textSelector.c;
        int endHandlePosition = textSelector.b;
        // selection.b picks which position moves: true takes textSelector.b as the handle and c as
        // the other end, false the reverse.
        boolean isHandleDragging = selection.b;
        int handlePosition = isHandleDragging ? endHandlePosition : startHandlePosition;

        xge multiParagraph = (xge) textSelector.e;
        int lastHandlePosition = textSelector.d;
        bw delegate = new bw(textSelector, handlePosition, (byte) 4);
        ff7 mode = ff7.NONE;

        // Both lazies use ff7.NONE and defer work, so the line lookup and the new offset are
        // computed only on paths that call getValue; glc receives handleLineNumber, so both can
        // share one computed line.
        Lazy handleLineNumber = lk9.x(mode, delegate);
        int otherHandlePosition = isHandleDragging ? startHandlePosition : endHandlePosition;

        Lazy newOffset = lk9.x(mode, new glc(textSelector, handlePosition, otherHandlePosition, selection, handleLineNumber));
        // A bound whose c is not 1L skips every snapping rule and takes the freshly computed
        // offset.
        if (1L != bound.c) {
            return (dlc) newOffset.getValue();
        }
        // When the handle still sits at textSelector.d, the bound is returned unchanged and no
        // layout lookup is made.
        if (handlePosition == lastHandlePosition) {
            return bound;
        }

        // A move onto another line always takes the fresh offset; the snapping rules below apply
        // only within the line of textSelector.d.
        int lineNumber = multiParagraph.b.d(lastHandlePosition);
        if (((Number) handleLineNumber.getValue()).intValue() != lineNumber) {
            return (dlc) newOffset.getValue();
        }
        int otherOffset = bound.b;
        // k(otherOffset) returns a packed range, start in the high 32 bits and end in the low 32,
        // used for the line-edge check.
        long lineRange = multiParagraph.k(otherOffset);
        // A textSelector.d of -1 skips the direction test and goes straight to the line-edge
        // check.
        if (lastHandlePosition != -1) {
            if (handlePosition == lastHandlePosition) {
                return textSelector.a(handlePosition);
            }
            d53 crossDirection = d53.CROSSED;
            d53 direction;
            // b below c is NOT_CROSSED, above is CROSSED, equal is COLLAPSED; for example b = 8
            // and c = 2 give CROSSED.
            if (endHandlePosition < startHandlePosition) {
                direction = d53.NOT_CROSSED;
            } else if (endHandlePosition > startHandlePosition) {
                direction = crossDirection;
            } else {
                direction = d53.COLLAPSED;
            }
            // Moving backwards within the line snaps to the handle's own offset
            if ((direction == crossDirection) ^ isHandleDragging
                    ? handlePosition >= lastHandlePosition
                    : handlePosition <= lastHandlePosition) {
                // Trace: CROSSED while isHandleDragging is true makes the XOR false, so the test
                // is handlePosition <= textSelector.d; with the handle at 8 and d at 10 this
                // returns a(8).
                return textSelector.a(handlePosition);
            }
        }

        // Unpacks lineRange: 0x0000000A_00000019 describes a line from 10 to 25.
        int rangeStart = (int) (lineRange >> 32);
        int rangeEnd = (int) (lineRange & 0xffffffffL);
        // An otherOffset strictly inside the line snaps to the handle's own offset, while one
        // sitting exactly on the line start or end takes the fresh offset. With the range 10..25,
        // otherOffset 17 returns a(handlePosition) and 10 or 25 returns newOffset.
        if (otherOffset != rangeStart && otherOffset != rangeEnd) {
            return textSelector.a(handlePosition);
        }
        return (dlc) newOffset.getValue();
    }

    /**
     * Joins pieces with '+', adding the separator only when result already has content: "a" then
     * "b" on an empty builder gives "a+b". An empty text still adds the separator, so "a" then ""
     * gives "a+".
     */
    public static final void appendWithPlus(String text, StringBuilder result) {
        if (result.length() > 0) {
            result.append('+');
        }
        result.append(text);
    }

    /**
     * Keeps -1 as-is and otherwise divides by 1000 with Java integer division, which truncates
     * toward zero: 2500 gives 2, 999 gives 0, -2500 gives -2.
     */
    public static int toSeconds(int durationMillis) {
        return durationMillis == -1 ? -1 : durationMillis / 1000;
    }

    /**
     * Shifts 0..5 up by one and wraps 6 to 0, so 0 gives 1 and 6 gives 0; any value outside 0..6,
     * negatives included, also gives 0, so the result is always within 0..6.
     */
    public static int mapDayOfWeek(int day) {
        switch (day) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            case 6:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Keeps a remembered list of keyed entries, rebuilds it from the previous keys plus
     * currentData whenever currentData changes, and composes every entry inside a top-start Box
     * through the template lambda stored with it.
     */
    public static final void SnackbarAnimatedContent(e9d currentData, Modifier modifier, tg2 snackbar, Composer composer, int changed) {
        int paramCount;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-977568115);
        // Each parameter owns a three-bit slot above bit 0: mask 6 for currentData, 0x30 for
        // modifier, 0x180 for snackbar. When the caller left a slot empty, the composer is asked
        // and either the lower bit (unchanged: 2, 16, 128) or the upper bit (changed: 4, 32, 256)
        // is recorded.
        if ((changed & 6) == 0) {
            paramCount = (composerImpl.changed(currentData) ? 4 : 2) | changed;
        } else {
            paramCount = changed;
        }
        if ((changed & 0x30) == 0) {
            paramCount |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            paramCount |= composerImpl.changedInstance(snackbar) ? 256 : 128;
        }

        // The body is skipped only when bits 1, 4 and 7 are set and bit 0 is clear, i.e. the value
        // masks to 146. Example: changed = 0 with only currentData changed gives 4 | 16 | 128 =
        // 148, which masks to 144, so the body runs.
        if (composerImpl.shouldExecute((paramCount & 0x93) != 146, paramCount & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.FadeInFadeOutWithScale (SnackbarHost.kt:326)");
            }
            String label = zma.A(2131952621, composerImpl);
            // The vq4 holder is created once at this slot and returned on later passes; its a
            // field starts as a fresh Object that no caller holds, so the first currentData is
            // compared against it and the list is built on the first pass.
            Object remembered = composerImpl.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                vq4 newState = new vq4();
                remembered = newState;
                newState.a = new Object();
                newState.b = new ArrayList<>();
                composerImpl.updateRememberedValue(remembered);
            }
            vq4 snackbarState = (vq4) remembered;
            Object lastData = snackbarState.a;
            ArrayList items = snackbarState.b;
            // Each branch opens a replace group with its own key, the else one empty, so every
            // pass opens exactly one group here whichever branch it takes.
            if (!jh6.g(currentData, lastData)) {
                composerImpl.startReplaceGroup(1154891761);
                snackbarState.a = currentData;
                // Keys are copied out before items is cleared, because items is the same list
                // object stored in the holder.
                ArrayList previousData = new ArrayList<>(items.size());
                int itemCount = items.size();
                for (int index = 0; index < itemCount; index++) {
                    previousData.add((e9d) ((tq4) items.get(index)).a);
                }
                ArrayList snackbars = new ArrayList<>(previousData);
                // contains prevents a second entry for a key already in the list, so data that
                // returns reuses its entry instead of duplicating it.
                if (!snackbars.contains(currentData)) {
                    snackbars.add(currentData);
                }
                items.clear();
                // nl7.a receives the keys with currentData appended, and its result, not the raw
                // list, decides which entries are rebuilt and in what order.
                ArrayList snackbarList = nl7.a(snackbars);
                int snackbarCount = snackbarList.size();
                for (int idx = 0; idx < snackbarCount; idx++) {
                    e9d snackbarKey = (e9d) snackbarList.get(idx);
                    // Each entry pairs its key with a remembered composable lambda that captures
                    // the key, the new currentData, the holder and the label string, so every
                    // entry can compare itself with the current data.
                    items.add(new tq4(snackbarKey, ComposableLambdaKt.rememberComposableLambda(-1952400805, true, new i9d(snackbarKey, currentData, snackbarState, label), composerImpl, 54)));
                }
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1443908949);
                composerImpl.endReplaceGroup();
            }

            // Node emission: the measure policy, composition locals, composite key hash and
            // modifier are written to the Box node, in that order.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // On the inserting pass the node is created from the factory; on later passes the
            // existing node is taken up again with useNode.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is written only when inserting or when the remembered value
            // differs, which avoids rewriting it on every pass.
            if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            // The holder's c field is refreshed from ef3.d0 on every executed pass, after the Box
            // node is set up and before its children compose.
            snackbarState.c = ef3.d0(composerImpl);
            composerImpl.startReplaceGroup(-1888182177);

            // Entries are composed in list order; for each one, a y61 content lambda is built from
            // the snackbar template and the entry's key and handed to the entry's stored template
            // with flags 6.
            int itemCount = items.size();
            for (int index = 0; index < itemCount; index++) {
                tq4 snackbarItem = (tq4) items.get(index);
                e9d snackbarKey = (e9d) snackbarItem.a;
                tg2 snackbarTemplate = snackbarItem.b;
                composerImpl.W(1325010085, snackbarKey);
                snackbarTemplate.invoke(ComposableLambdaKt.rememberComposableLambda(-1893791890, true, new y61(snackbar, snackbarKey, (byte) 8), composerImpl, 54), composerImpl, Integer.valueOf(6));
                composerImpl.endReplaceGroup();
            }
            if (i88.B(composerImpl, false, true)) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        // The restart lambda is built from the original changed value and arguments, so a later
        // recomposition of this scope replays the call as the caller made it.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new vg7((byte) 14, changed, currentData, modifier, snackbar));
        }
    }

    /**
     * Draws the footer text: the footerText flow's current value, or defaultText while that value
     * is null, with sizes from getSp(13) and getSp(18) and a fixed font family, weight, spacing,
     * color and alignment.
     */
    public static final void TariffsFooter(Modifier modifier, fld footerText, String defaultText, Composer composer, int changed) {
        int paramCount;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1410536544);
        // ORing 6 fills slot 0 for the modifier. Whenever the body runs it uses Modifier.Companion, and only a
        // skipped pass keeps the caller's modifier for the restart.
        paramCount = changed | 6;
        if ((changed & 0x30) == 0) {
            // changedInstance compares by identity, so a new flow object with the same content
            // still counts as changed.
            paramCount |= composerImpl.changedInstance(footerText) ? 32 : 16;
        }
        String fallbackText = defaultText;
        if ((changed & 0x180) == 0) {
            // changed compares defaultText by equality, so an equal string is not a change.
            paramCount |= composerImpl.changed(defaultText) ? 256 : 128;
        }

        Modifier usedModifier;
        // With slot 0 forced to 6, the skip test depends on the two real slots and bit 0: both
        // unchanged gives 6 | 16 | 128 = 150, which masks to 146, so the body is skipped.
        if (composerImpl.shouldExecute((paramCount & 0x93) != 146, paramCount & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation.Footer (TariffsScreen.kt:146)");
            }
            // paramCount >> 3 & 0xe moves footerText's slot-1 bits into slot 0 for jh6.B: a
            // changed flow (32) arrives as 4.
            String value = (String) jh6.B(footerText, null, composerImpl, paramCount >> 3 & 0xe, 7).getValue();
            // A null value falls back to defaultText; a non-null value, even an empty string, is
            // shown as is.
            String text = value == null ? fallbackText : value;
            FontFamily fontFamily = f95.a;
            ia5 fontWeight = ia5.f;
            long fontSize = TextUnitKt.getSp(13);
            long lineHeight = TextUnitKt.getSp(18);
            long letterSpacing = mh1.E(0.02);
            long textColor = lqb.H;
            obe textAlign = new obe(3);
            usedModifier = Modifier.Companion;
            // paramCount << 3 & 0x70 moves slot 0 into slot 1 for the modifier argument; with slot
            // 0 forced to 6 this always contributes 0x30.
            sge.c(text, usedModifier, textColor, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, 2, false, 1, 0, null, composerImpl, paramCount << 3 & 0x70 | 0x6186000, 25008, 238120);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
        }

        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new vg7((byte) 16, changed, usedModifier, footerText, defaultText));
        }
    }

    /**
     * Draws a horizontally centered column with headerText over subtitleText, separated by
     * owa.b(12.0F); unlike most composables here it does not look at the caller's slot bits first
     * and asks the composer about both strings on every call.
     */
    public static final void TariffsHeader(String headerText, String subtitleText, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(407684491);
        int paramCount = changed | (composerImpl.changed(headerText) ? 4 : 2) | (composerImpl.changed(subtitleText) ? 32 : 16);

        // Mask 0x13 covers bit 0 and the lower bit of the two slots, so both unchanged gives 2 |
        // 16 = 18 and a skip; because the upper bit of each slot is ignored, a slot holding 6 also
        // counts as unchanged.
        if (composerImpl.shouldExecute((paramCount & 0x13) != 18, paramCount & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation.Header (TariffsScreen.kt:109)");
            }
            Alignment.Horizontal alignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment, composerImpl, 48);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, Modifier.Companion);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnMeasurePolicy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            FontFamily fontFamily = f95.a;
            ia5 fontWeight = ia5.f;
            // The header uses getSp(34) with a getSp(36) line height and mh1.U(0.0F, 8589934592L)
            // spacing; the subtitle below uses getSp(16), getSp(21) and mh1.E(0.02).
            long titleFontSize = TextUnitKt.getSp(34);
            long titleLineHeight = TextUnitKt.getSp(36);
            long titleLetterSpacing = mh1.U(0.0F, 8589934592L);
            // paramCount & 0xe passes headerText's slot-0 bits straight through to sge.c.
            sge.c(headerText, null, lqb.c, titleFontSize, fontWeight, fontFamily, titleLetterSpacing, new obe(3), titleLineHeight, 2, false, 2, 0, null, composerImpl, paramCount & 0xe | 0x6186000, 25008, 238122);
            owa.b(12.0F, null, composerImpl, 6);
            long subtitleFontSize = TextUnitKt.getSp(16);
            long subtitleLineHeight = TextUnitKt.getSp(21);
            long subtitleLetterSpacing = mh1.E(0.02);
            // paramCount >> 3 & 0xe shifts subtitleText's slot-1 bits down to slot 0: a changed
            // subtitle (32) arrives as 4.
            sge.c(subtitleText, null, lqb.H, subtitleFontSize, fontWeight, fontFamily, subtitleLetterSpacing, new obe(3), subtitleLineHeight, 2, false, 1, 0, null, composerImpl, paramCount >> 3 & 0xe | 0x6186000, 25008, 238122);
            // Closes the column node; the restart group closes after tracing ends.
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ed9((byte) 1, changed, headerText, subtitleText));
        }
    }

    /**
     * Draws one box of a PIN row: the character of pin at index, or an empty string past its end,
     * in a 60.0F box shaped by dhb.a(16.0F) whose color depends on the error flag and on whether
     * index equals pin's length.
     */
    public static final void OtpCell(int index, String pin, boolean isError, Composer composer, int changed) {
        int paramCount;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1919361024);
        // index is compared in slot 0, pin in slot 1 and isError in slot 2, each with the composer
        // only when the caller left that slot empty.
        if ((changed & 6) == 0) {
            paramCount = (composerImpl.changed(index) ? 4 : 2) | changed;
        } else {
            paramCount = changed;
        }

        if ((changed & 0x30) == 0) {
            paramCount |= composerImpl.changed(pin) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            paramCount |= composerImpl.changed(isError) ? 256 : 128;
        }

        if (composerImpl.shouldExecute((paramCount & 0x93) != 146, paramCount & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.otp.tv.OtpCell (TvPincode.kt:59)");
            }
            // getOrNull returns null for an index at or past pin's length, which becomes "": pin
            // "12" shows "1" at index 0 and "" at index 3.
            Character pinCharacter = StringsKt.getOrNull(pin, index);
            String pinChar;
            if (pinCharacter != null) {
                pinChar = String.valueOf(pinCharacter.charValue());
            } else {
                pinChar = null;
            }
            if (pinChar == null) {
                pinChar = "";
            }

            // Color choice, tried in order: isError with an index other than 3 gives
            // ColorPalette3.o; otherwise, without error and with index not equal to pin.length(),
            // ColorPalette3.m; everything else gets ColorPalette3.n. For pin "12" without error,
            // index 2 gets n and indexes 0, 1 and 3 get m; with error, every index but 3 gets o
            // and index 3 gets n.
            Modifier fillModifier = androidx.compose.foundation.layout.b.r(xv7.m(1.0F,
                    isError && index != 3 ? ColorPalette3.o : index != pin.length() && !isError ? ColorPalette3.m : ColorPalette3.n,
                    SizeModifiers.size(Modifier.Companion, 60.0F), dhb.a(16.0F)), 2);
            long textColor = ColorPalette3.c;

            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
            }
            // Typography is read from the TypographyTokens.a composition local, and its c style is
            // used for the character.
            TypographyTokens2 typography = (TypographyTokens2) composerImpl.consume(TypographyTokens.a);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }

            TextStyle textStyle = typography.c;
            uge.b(pinChar, fillModifier, textColor, 0L, null, null, 0L, new obe(3), 0L, 0, false, 0, 0, textStyle, composerImpl, 0, 0, 65016);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // a2f carries index, pin, isError and the original changed bits for the restart.
            scope.updateScope(new a2f(index, changed, pin, isError));
        }
    }

    /**
     * Draws up to two 20.0F-high full-width bands placed with boxScope.a at top center and bottom
     * center: the top one only when firstScroll is true, the bottom one only when lastScroll is
     * true.
     */
    public static final void PaymentMethodsScrollGradients(boolean firstScroll, boolean lastScroll, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(507390271);
        // Slot 0 is never filled here; firstScroll takes slot 1 (32 or 16) and lastScroll slot 2
        // (256 or 128), both always checked with the composer and ORed with the caller's bits.
        int paramCount = (composerImpl.changed(firstScroll) ? 32 : 16) | changed | (composerImpl.changed(lastScroll) ? 256 : 128);

        // Bit 1 comes only from the caller, so a caller passing 6 in slot 0, as
        // VerticalPaymentMethodsWidget does, lets the two booleans decide: both unchanged gives 6
        // | 16 | 128 = 150, which masks to 146 and skips.
        if (composerImpl.shouldExecute((paramCount & 0x93) != 146, paramCount & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.cards.presentation.view.PaymentMethodsScrollGradients (VerticalPaymentMethodsWidget.kt:109)");
            }
            Modifier.Companion companion = Modifier.Companion;
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The top band's color list runs from ColorPalette3.a to fb2.i; the bottom band lists
            // the same two colors in reverse order.
            if (firstScroll) {
                // Each boolean has its own pair of replace-group keys, with an empty group when
                // the band is not drawn, so every pass opens one group per band whether or not
                // that band appears.
                composerImpl.startReplaceGroup(1673774010);
                Modifier topGradient = boxScope.a(SizeModifiers.height(SizeKt.fillMaxWidth(companion, 1.0F),
                        20.0F), Alignment.Companion.getTopCenter());
                fb2[] colors = new fb2[2];
                colors[0] = new fb2(ColorPalette3.a);
                colors[1] = new fb2(fb2.i);
                BoxKt.Box(pz7.e(topGradient, ym0.o(CollectionsKt.listOf(colors)), null, 6), composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1674213187);
                composerImpl.endReplaceGroup();
            }
            if (lastScroll) {
                composerImpl.startReplaceGroup(1674249271);
                Modifier bottomGradient = boxScope.a(SizeModifiers.height(SizeKt.fillMaxWidth(companion, 1.0F),
                        20.0F), Alignment.Companion.getBottomCenter());
                fb2[] colors = new fb2[2];
                colors[0] = new fb2(fb2.i);
                colors[1] = new fb2(ColorPalette3.a);
                BoxKt.Box(pz7.e(bottomGradient, ym0.o(CollectionsKt.listOf(colors)), null, 6), composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1674691331);
                composerImpl.endReplaceGroup();
            }

            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new tqf(changed, firstScroll, lastScroll));
        }
    }

    /**
     * Draws a column with one row per option string in data, each holding a radio control and a
     * clickable label; the selected option is kept in remembered state seeded from
     * selectedOptionId, and both click objects receive selectionHandler, the option and that
     * state.
     */
    public static final void RadioGroup(Modifier modifier, ImmutableList data, String selectedOptionId, Function1 selectionHandler, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(160804363);
        // modifier's slot 0 comes only from the caller's bits, data and selectedOptionId fill
        // slots 1 and 2, slot 3 is forced to 0xc00 and has no matching Java parameter, and
        // selectionHandler takes slot 4 (16384 when changed, 8192 when not).
        int modifierBitmask = changed | (composerImpl.changed(data) ? 32 : 16) | (composerImpl.changed(selectedOptionId) ? 256 : 128) | 0xc00
                | (composerImpl.changedInstance(selectionHandler) ? 16384 : 8192);

        // 0x2493 picks bit 0 and the lower bit of slots 0 to 4, and 9362 is all five lower bits
        // set with bit 0 clear, the only value that skips; a caller passing 0 leaves slot 0 empty,
        // so the body always runs in that case.
        if (composerImpl.shouldExecute((modifierBitmask & 0x2493) != 9362, modifierBitmask & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.view.controls.RadioGroup (RadioGroup.kt:43)");
            }

            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                // Created once at this slot with no key, so a different selectedOptionId passed on
                // a later recomposition does not replace the stored value.
                remembered = SnapshotStateKt.mutableStateOf(selectedOptionId, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(remembered);
            }
            State selectedState = (State) remembered;

            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnMeasurePolicy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);

            // A replace group that is always empty; it opens and closes with nothing inside.
            composerImpl.startReplaceGroup(-1732974464);
            composerImpl.endReplaceGroup();

            // A null list draws an empty column; both branches open a replace group with their own
            // key.
            if (data == null) {
                composerImpl.startReplaceGroup(-1732745622);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1732745621);
                // One row node per element in iteration order, with no per-item key, so rows are
                // matched by position on recomposition.
                for (String option : (Iterable<String>) data) {
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composerImpl, 48);
                    int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                    CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
                    Modifier.Companion companion = Modifier.Companion;
                    Modifier rowModifier = ComposedModifierKt.materializeModifier(composerImpl, companion);
                    ComposeUiNode.Companion.getClass();
                    Function0 rowFactory = ComposeUiNode.Companion.getConstructor();
                    composerImpl.startReusableNode();
                    if (composerImpl.getInserting()) {
                        composerImpl.createNode(rowFactory);
                    } else {
                        composerImpl.useNode();
                    }
                    AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowMeasurePolicy);
                    AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), rowLocalMap);
                    Function2 rowSetKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), rowKeyHash)) {
                        AnimationSpecs2.setCompositeHash(composerImpl, rowKeyHash, rowSetKeyHash);
                    }
                    AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), rowModifier);

                    // Selection is decided against the remembered state, not against
                    // selectedOptionId directly.
                    boolean selected = jh6.g(option, (String) selectedState.getValue());
                    int handlerBits = modifierBitmask & 0xe000;
                    // The non-short-circuit | evaluates changed(option) on every pass, keeping the
                    // composer's slot reads in the same order whether or not the handler changed;
                    // handlerBits == 16384 means selectionHandler was reported as changed, which
                    // also rebuilds the click object.
                    boolean radioChanged = handlerBits == 16384 | composerImpl.changed(option);
                    Object onRadioClick = composerImpl.rememberedValue();
                    if (radioChanged || onRadioClick == empty) {
                        onRadioClick = new yf(selectionHandler, option, selectedState, (byte) 18);
                        composerImpl.updateRememberedValue(onRadioClick);
                    }
                    // lva.a receives the selection flag and the remembered yf object; the label
                    // below gets a separate yi9 object built from the same three values.
                    lva.a(selected, (Function0) onRadioClick, null, false, null, composerImpl, 0);

                    fb0 label = new fb0(option);
                    Modifier labelModifier = PaddingModifiers.padding(companion, 8.0F, 0.0F, 0.0F, 0.0F);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:97)");
                    }
                    yb2 colors = (yb2) composerImpl.consume(zb2.a);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    long labelColor = colors.e();
                    ia5 labelWeight = ia5.i;
                    // The label color comes from colors.e() of the theme colors read just above,
                    // with weight ia5.i.
                    TextStyle labelStyle = new rhe(labelColor, 0L, labelWeight, null, 0L, 0, 0L, null, null, 0, 16777210);

                    boolean labelChanged = handlerBits == 16384 | composerImpl.changed(option);
                    Object onLabelClick = composerImpl.rememberedValue();
                    if (labelChanged || onLabelClick == empty) {
                        onLabelClick = new yi9(selectionHandler, option, selectedState);
                        composerImpl.updateRememberedValue(onLabelClick);
                    }
                    // ih6.g takes the fb0 label, a padding with 8.0F in its first position, the
                    // style and the remembered click object; the row node is closed right after.
                    ih6.g(label, labelModifier, labelStyle, false, 0, 0, null, (Function1) onLabelClick, composerImpl, 48);
                    composerImpl.endNode();
                }
                composerImpl.endReplaceGroup();
            }

            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // nn0 replays modifier, data, selectedOptionId and selectionHandler with the original
            // changed bits.
            scope.updateScope(new nn0(modifier, data, selectedOptionId, selectionHandler, changed, (byte) 21));
        }
    }

    /**
     * Draws one placeholder card in a column padded by 12.0F: a full-width block shaped by gqg.x
     * with 1.77F, then a row with a 40 by 40 block beside a column of three 12.0F-high bars, two
     * full width and one 100.0F wide; every block is clipped with dhb.a(10.0F) and wrapped by
     * zla.R.
     */
    public static final void ShimmerLoadingCardItem(int changed, Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-588162419);

        // There are no tracked parameters, so the body runs whenever changed is non-zero; with
        // changed 0 the decision rests with the composer.
        if (composerImpl.shouldExecute(changed != 0, changed & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.stock.components.contentLoader.RtShimmeredLoadingCardItem (RtLoaderCards.kt:65)");
            }

            Modifier.Companion companion = Modifier.Companion;
            Modifier cardModifier = PaddingModifiers.padding(companion, 12.0F);
            Alignment.Horizontal startAlignment = Alignment.Companion.getStart();
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), startAlignment, composerImpl, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, cardModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            // The four node setters are kept in locals and reused, together with factory, for the
            // nested row and column emitted below.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, columnMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composerImpl, setLocalMap, localMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composerImpl, setModifier, materialized);

            BoxKt.Box(zla.R(ClipKt.clip(gqg.x(SizeKt.fillMaxWidth(companion, 1.0F), 1.77F), dhb.a(10.0F))), composerImpl, 0);

            Modifier rowModifier = PaddingModifiers.padding(companion, 0.0F, 8.0F, 0.0F, 0.0F);
            Alignment.Vertical topAlignment = Alignment.Companion.getTop();
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), topAlignment, composerImpl, 48);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, rowMeasurePolicy);
            AnimationSpecs2.set(composerImpl, setLocalMap, rowLocalMap);
            if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), rowKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, rowKeyHash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(composerImpl, setModifier, rowMaterialized);

            BoxKt.Box(zla.R(ClipKt.clip(SizeModifiers.height(SizeModifiers.width(companion, 40.0F),
                    40.0F), dhb.a(10.0F))), composerImpl, 0);

            // The bar column has 7.0F in the first padding position and b.a(..., Float.NaN,
            // 52.0F), and arranges its bars with qh0.e.
            Modifier textColumnModifier = androidx.compose.foundation.layout.b.a(PaddingModifiers.padding(companion, 7.0F, 0.0F, 0.0F, 0.0F), Float.NaN, 52.0F);
            MeasurePolicy textColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(qh0.e, startAlignment, composerImpl, 6);
            int textColumnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap textColumnLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier textColumnMaterialized = ComposedModifierKt.materializeModifier(composerImpl, textColumnModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, textColumnMeasurePolicy);
            AnimationSpecs2.set(composerImpl, setLocalMap, textColumnLocalMap);
            if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), textColumnKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, textColumnKeyHash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(composerImpl, setModifier, textColumnMaterialized);

            BoxKt.Box(zla.R(ClipKt.clip(SizeModifiers.height(SizeKt.fillMaxWidth(companion, 1.0F),
                    12.0F), dhb.a(10.0F))), composerImpl, 0);
            BoxKt.Box(zla.R(ClipKt.clip(SizeModifiers.height(SizeKt.fillMaxWidth(companion, 1.0F),
                    12.0F), dhb.a(10.0F))), composerImpl, 0);
            BoxKt.Box(zla.R(ClipKt.clip(SizeModifiers.width(SizeModifiers.height(companion, 12.0F),
                    100.0F), dhb.a(10.0F))), composerImpl, 0);
            composerImpl.endNode();
            if (i88.B(composerImpl, true, true)) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            // zd9 replays the call with the original changed value.
            scopeUpdate.updateScope(new zd9(changed, (byte) 8));
        }
    }

    /**
     * Fills the available size through w44.h with an mo5 instance and an eb2 content object built
     * from a card-column count: 6 when both a29.F and a29.H report true, 3 otherwise.
     */
    public static final void ShimmerLoaderCards(int loadingAnimation, int numberOfCards, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-29324293);
        // 0x36 sets both bits of slots 0 and 1, so neither int argument can force the body to run
        // and the skip test rests on bit 0 alone.
        int paramCount = changed | 0x36;
        if (composerImpl.shouldExecute((paramCount & 0x13) != 18, paramCount & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.stock.components.contentLoader.ShimmerLoaderCards (RtLoaderCards.kt:42)");
            }
            boolean firstFlag = a29.F(composerImpl);
            boolean secondFlag = a29.H(composerImpl);
            boolean firstFlagKey = a29.F(composerImpl);
            boolean secondFlagKey = a29.H(composerImpl);
            // The flags are read a second time to serve as change keys; either one changing
            // recomputes the count, and both changed() calls run every pass because of the
            // non-short-circuit |.
            boolean flagsChanged = composerImpl.changed(firstFlagKey) | composerImpl.changed(secondFlagKey);
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            loadingAnimation = 3;
            if (flagsChanged || remembered == empty) {
                // Example: both flags true stores 6; either flag false stores 3.
                remembered = firstFlag && secondFlag ? 6 : 3;
                composerImpl.updateRememberedValue(remembered);
            }
            int cardsColumnsCount = ((Number) remembered).intValue();
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            mo5 gridCells = new mo5();
            // qa6.a is called with the size message only when h44.a(320.0F, 0.0F) is not positive.
            if (h44.a(320.0F, 0.0F) <= 0) {
                qa6.a("Provided min size should be larger than zero.");
            }
            boolean countChanged = composerImpl.changed(cardsColumnsCount);
            Object gridContent = composerImpl.rememberedValue();
            // eb2 is recreated only when cardsColumnsCount changes, so the grid keeps the same
            // content object across passes with an unchanged count.
            if (countChanged || gridContent == empty) {
                gridContent = new eb2(cardsColumnsCount, (byte) 5);
                composerImpl.updateRememberedValue(gridContent);
            }
            w44.h(gridCells, fillMaxSize, null, null, null, null, null, false, null, (Function1) gridContent, composerImpl, 100663344, 764);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            numberOfCards = 6;
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new vib(loadingAnimation, numberOfCards, changed, (byte) 0));
        }
    }

    /**
     * Shows the current data of hostState: a launched effect keyed on that data runs j9d with the
     * current accessibility manager, and SnackbarAnimatedContent draws the data with the snackbar
     * template.
     */
    public static final void SnackbarHost(r9d hostState, Modifier modifier, tg2 snackbar, Composer composer, int changed) {
        int paramCount;
        Modifier usedModifier;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1077081618);
        // ORing 0x30 fills the modifier slot, so the modifier never forces the body to run. When
        // the body runs it passes Modifier.Companion down and records Modifier.Companion for the restart.
        paramCount = changed | 0x30;
        if (composerImpl.shouldExecute((paramCount & 0x93) != 146, paramCount & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.SnackbarHost (SnackbarHost.kt:220)");
            }
            e9d currentData = (e9d) ((vad) hostState.b).getValue();
            s5 accessibilityManager = (s5) composerImpl.consume(pl2.a);
            // j9d is rebuilt when either the data or the accessibility manager instance changes.
            boolean effectChanged = composerImpl.changed(currentData) | composerImpl.changedInstance(accessibilityManager);
            Object effect = composerImpl.rememberedValue();
            if (effectChanged || effect == Composer.Companion.getEmpty()) {
                effect = new j9d(currentData, accessibilityManager, null);
                composerImpl.updateRememberedValue(effect);
            }
            // Keyed on currentData: the effect's coroutine is cancelled and relaunched each time
            // the shown data changes, and keeps running across recompositions with the same data.
            EffectsKt.LaunchedEffect(currentData, (Function2) effect, composerImpl, 0);
            e9d shownData = (e9d) ((vad) hostState.b).getValue();
            Modifier.Companion companion = Modifier.Companion;
            // 432 is 0x180 | 0x30: slots 1 and 2 carry both bits, so the modifier and template
            // never force SnackbarAnimatedContent to run, while slot 0 stays empty and currentData
            // is compared there.
            SnackbarAnimatedContent(shownData, companion, snackbar, composerImpl, 432);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            usedModifier = companion;
        } else {
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new l60(hostState, usedModifier, snackbar, changed, (byte) 29));
        }
    }

    /**
     * Wraps throwable as the cause of a new SocketTimeoutException; initCause succeeds because the
     * one-argument constructor leaves the cause unset, and a null throwable leaves the exception
     * with no cause.
     */
    public static final SocketTimeoutException newSocketTimeout(String msg, Throwable throwable) {
        SocketTimeoutException exception = new SocketTimeoutException(msg);
        exception.initCause(throwable);
        return exception;
    }

    /**
     * Puts a WaveForm that fills the whole area into a top-start Box carrying the caller's
     * modifier; state and isActive pass through, and WaveForm builds its own brush.
     */
    public static final void SpeechWaveWidget(Modifier modifier, g25 state, boolean isActive, Composer composer, int changed) {
        // getClass() makes a null state fail with NullPointerException before the restart group
        // opens.
        state.getClass();
        int paramCount;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-670794830);
        if ((changed & 6) == 0) {
            paramCount = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            paramCount = changed;
        }
        if ((changed & 0x30) == 0) {
            paramCount |= composerImpl.changedInstance(state) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            paramCount |= composerImpl.changed(isActive) ? 256 : 128;
        }

        if (composerImpl.shouldExecute((paramCount & 0x93) != 146, paramCount & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.speechrecognition.tv.ui.SpeechWaveWidget (SpeechWaveWidget.kt:37)");
            }
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            // Flags for WaveForm: state's slot 1 passes through with & 0x70, 0xd86 sets both bits
            // of slots 0, 2 and 3, and isActive moves from slot 2 to slot 5 with << 9 & 0x70000,
            // so a changed isActive (256) arrives as 131072. Bit 0 stays clear and slot 4 empty,
            // which sends WaveForm into its default-brush branch.
            WaveForm(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), state, null, isActive, composerImpl, paramCount & 0x70 | 0xd86 | paramCount << 9 & 0x70000);
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new iv2(modifier, state, isActive, changed));
        }
    }

    /**
     * Draws a switch: a 52 by 32 track whose color animates between entries of trackColors and a
     * child whose offset animates toward egg.C(10.0F) or egg.C(-10.0F), both with a 200 ms tween
     * using animationSpec.a as easing.
     */
    public static final void SwitchSelector(int changed, Composer composer, SwitchState switchState, Modifier modifier, boolean checked) {
        // A null switchState fails here with NullPointerException before the restart group opens.
        switchState.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1836310682);
        int paramCount;
        if ((changed & 6) == 0) {
            paramCount = (composerImpl.changed(checked) ? 4 : 2) | changed;
        } else {
            paramCount = changed;
        }
        // checked uses slot 0 and switchState slot 1, compared by ordinal, so two states with the
        // same ordinal count as equal; slot 2 is forced to 0x180 and never forces execution.
        int dirty = ((changed & 0x30) == 0 ? paramCount | (composerImpl.changed(switchState.ordinal()) ? 32 : 16) : paramCount) | 0x180;
        Modifier usedModifier;
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.switcher.base.SwitchSelector (SwitchSelector.kt:35)");
            }
            SwitchAnimationSpec animationSpec = SwitchColorDefaults.c;
            // stateBits moves switchState's slot-1 bits down to slot 0 for xla.q.
            int stateBits = dirty >> 3 & 0xe;
            SwitchTrackColors trackColors = SwitchColorDefaults.a(switchState, composerImpl).a.a;
            SwitchThumbStyle thumbStyle = SwitchColorDefaults.a.a.a;
            float thumbOffset;
            if (checked) {
                composerImpl.startReplaceGroup(-532720661);
                animationSpec.getClass();
                thumbOffset = egg.C(10.0F, composerImpl);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-532666132);
                animationSpec.getClass();
                thumbOffset = egg.C(-10.0F, composerImpl);
                composerImpl.endReplaceGroup();
            }
            animationSpec.getClass();
            x94 easing = animationSpec.a;
            State animatedOffset = j80.b(thumbOffset, AnimationSpecKt.tween(200, 0, easing), null, composerImpl, 48, 28);
            // Track color: DISABLED uses trackColors.a regardless of checked; otherwise checked
            // picks c and unchecked picks b.
            State animatedColor = o6d.a(switchState == SwitchState.DISABLED ? trackColors.a : checked ? trackColors.c : trackColors.b,
                    AnimationSpecKt.tween(200, 0, easing), composerImpl, 48);
            usedModifier = Modifier.Companion;
            Modifier sizeModifier = SizeModifiers.size(usedModifier, 52.0F, 32.0F);
            Object shapeBlock = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The shape block is created once with no key; thumbStyle comes from a static field
            // chain, so the first value is kept for the life of this slot.
            if (shapeBlock == empty) {
                shapeBlock = new trc(thumbStyle);
                composerImpl.updateRememberedValue(shapeBlock);
            }
            Modifier shapedModifier = q0h.L(sizeModifier, (Function1) shapeBlock);
            boolean colorChanged = composerImpl.changed(animatedColor);
            Object drawBlock = composerImpl.rememberedValue();
            // The draw block is rebuilt only when the animated color State object itself is a
            // different one.
            if (colorChanged || drawBlock == empty) {
                drawBlock = new v9(animatedColor, (byte) 7);
                composerImpl.updateRememberedValue(drawBlock);
            }
            Modifier trackModifier = DrawModifierKt.drawBehind(shapedModifier, (Function1) drawBlock);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, trackModifier);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            boolean offsetChanged = composerImpl.changed(animatedOffset);
            Object offsetBlock = composerImpl.rememberedValue();
            if (offsetChanged || offsetBlock == empty) {
                offsetBlock = new v9(animatedOffset, (byte) 8);
                composerImpl.updateRememberedValue(offsetBlock);
            }
            // Flags for xla.q: checked's slot-0 bits move to slot 1 with << 3 & 0x70 and join
            // stateBits. Example: checked changed (4) and switchState changed (32) give 32 | 4 =
            // 36.
            xla.q(dirty << 3 & 0x70 | stateBits, composerImpl, switchState, q0h.L(usedModifier, (Function1) offsetBlock), checked);
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // z2e records usedModifier, which is Modifier.Companion after an executed pass and the
            // caller's modifier after a skipped one.
            scope.updateScope(new z2e(checked, switchState, usedModifier, changed));
        }
    }

    /**
     * Resolves a TariffsViewModel through Koin for the current ViewModelStoreOwner, wires its
     * back, focus and click handlers as remembered function references, and shows either b74.k or
     * TariffsScreenContent depending on the state's a flag.
     */
    public static final void TariffsScreen(FocusRequester focusRequester, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1964047829);
        int paramCount = (composerImpl.changed(focusRequester) ? 4 : 2) | changed;
        // Only bit 0 and slot 0's lower bit are tested: an unchanged focusRequester (2) with bit 0
        // clear is the one skipped case.
        if (composerImpl.shouldExecute((paramCount & 3) != 2, paramCount & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation.TariffsScreen (TariffsScreen.kt:32)");
            }

            composerImpl.startReplaceGroup(-1614864554);
            ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 0);
            // A missing owner ends in throwIllegalState with the lookup message; the return after
            // it is reached only if that call returns.
            if (storeOwner == null) {
                ErrorThrower.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            CreationExtras extras = CreationExtrasExtKt.defaultExtras(storeOwner);
            Scope koinScope = KoinApplicationKt.currentKoinScope(composerImpl, 0);
            // The view model is looked up in storeOwner's ViewModelStore with default creation
            // extras and the current Koin scope.
            ViewModel resolved = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(TariffsViewModel.class), storeOwner.getViewModelStore(), null, extras, null, koinScope, null);
            composerImpl.endReplaceGroup();

            TariffsViewModel viewModel = (TariffsViewModel) resolved;
            // uiState wraps viewModel.n through jh6.B; both branches below read its current value.
            State uiState = jh6.B(viewModel.n, null, composerImpl, 0, 7);
            boolean viewModelChanged = composerImpl.changedInstance(viewModel);
            Object onBackClick = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The back reference is rebuilt only for a new view model instance, so vg1.b otherwise
            // keeps receiving the same object.
            if (viewModelChanged || onBackClick == empty) {
                dsa backReference = new dsa(0, viewModel, TariffsViewModel.class, "onBackClick", "onBackClick()V", 0, (byte) 22);
                composerImpl.updateRememberedValue(backReference);
                onBackClick = backReference;
            }
            vg1.b(false, (Function0) (er6) onBackClick, composerImpl, 0, 1);

            // While the state's a flag is true, b74.k is drawn with its default arguments and no
            // tariff content is composed.
            if (((TariffsScreenState) uiState.getValue()).a) {
                composerImpl.startReplaceGroup(-609149229);
                b74.k(null, false, 0L, composerImpl, 0, 7);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-609098172);
                TariffsScreenState state = (TariffsScreenState) uiState.getValue();
                // The focused index is read from viewModel.f under "key_focused_tariff_index" and
                // defaults to 0 when nothing is stored.
                Integer savedIndex = (Integer) viewModel.f.a("key_focused_tariff_index");
                int focusedTariffIndex = savedIndex != null ? savedIndex.intValue() : 0;
                StateFlow footerText = viewModel.p;

                boolean focusChanged = composerImpl.changedInstance(viewModel);
                Object onTariffFocus = composerImpl.rememberedValue();
                if (focusChanged || onTariffFocus == empty) {
                    // The focus and click references are each remembered per view model instance,
                    // like the back reference above.
                    onTariffFocus = new nab(1, viewModel, TariffsViewModel.class, "onTariffFocus",
                            "onTariffFocus(Lru/renritec/tv/feature/paidsubscriptions/tarifs/presentation/TariffCard;)V",
                            0, (byte) 15);
                    composerImpl.updateRememberedValue(onTariffFocus);
                }
                Function1 focusHandler = (Function1) (er6) onTariffFocus;
                boolean clickChanged = composerImpl.changedInstance(viewModel);
                Object onTariffClick = composerImpl.rememberedValue();
                if (clickChanged || onTariffClick == empty) {
                    nab clickReference = new nab(1, viewModel, TariffsViewModel.class, "onTariffClick",
                            "onTariffClick(Lru/renritec/tv/feature/paidsubscriptions/tarifs/presentation/TariffCard;)V",
                            0, (byte) 16);
                    composerImpl.updateRememberedValue(clickReference);
                    onTariffClick = clickReference;
                }
                // paramCount & 0xe forwards focusRequester's slot-0 bits; every other slot is left
                // empty, so TariffsScreenContent compares those arguments itself.
                TariffsScreenContent(focusRequester, state, focusedTariffIndex, footerText, focusHandler, (Function1) (er6) onTariffClick, composerImpl, paramCount & 0xe);
                composerImpl.endReplaceGroup();
            }

            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new x42(focusRequester, changed, (byte) 10));
        }
    }

    /**
     * Lays out the tariff page: a full-size centered column with owa.b spacing and a bwa.d call,
     * an inner full-width column holding the header, the tariff list from rqa.n and spacing, then
     * another bwa.d call, the footer and closing spacing.
     */
    public static final void TariffsScreenContent(FocusRequester focusRequester, TariffsScreenState state, int focusedTariffIndex, fld footerText, Function1 onTariffFocus, Function1 onTariffClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(563778634);
        // Six slots, one per argument: value arguments use changed, while footerText and both
        // callbacks use changedInstance, so a new lambda or flow instance counts as a change even
        // if it behaves the same.
        int paramCount = changed | (composerImpl.changed(focusRequester) ? 4 : 2) | (composerImpl.changed(state) ? 32 : 16)
                | (composerImpl.changed(focusedTariffIndex) ? 256 : 128) | (composerImpl.changedInstance(footerText) ? 2048 : 1024)
                | (composerImpl.changedInstance(onTariffFocus) ? 16384 : 8192) | (composerImpl.changedInstance(onTariffClick) ? 131072 : 65536);

        // 0x12493 picks bit 0 and the lower bit of slots 0 to 5; 74898 is all six lower bits set
        // with bit 0 clear, the only skipped value.
        if (composerImpl.shouldExecute((0x12493 & paramCount) != 74898, paramCount & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation.TariffsScreenContent (TariffsScreen.kt:60)");
            }

            Modifier fillMaxSizeElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Alignment.Horizontal centerAlignment = Alignment.Companion.getCenterHorizontally();
            Arrangement.Vertical topArrangement = Arrangement.INSTANCE.getTop();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(topArrangement, centerAlignment, composerImpl, 48);
            int measurePolicyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier rootModifier = ComposedModifierKt.materializeModifier(composerImpl, fillMaxSizeElement);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }

            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, measurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composerImpl, setLocalMap, localMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), measurePolicyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, measurePolicyHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composerImpl, setModifier, rootModifier);

            owa.b(16.0F, null, composerImpl, 6);
            bwa.d(composerImpl, dc2.b(0.5F));
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillMaxWidthModifier = SizeKt.fillMaxWidth(companion, 1.0F);

            MeasurePolicy contentPolicy = ColumnKt.columnMeasurePolicy(topArrangement, centerAlignment, composerImpl, 48);
            int contentKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap contentLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier contentModifier = ComposedModifierKt.materializeModifier(composerImpl, fillMaxWidthModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, contentPolicy);
            AnimationSpecs2.set(composerImpl, setLocalMap, contentLocalMap);
            if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), contentKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, contentKeyHash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(composerImpl, setModifier, contentModifier);

            // Header and subtitle come from state.b and state.c; flags 0 carry no slot
            // information, and TariffsHeader checks both strings itself.
            TariffsHeader(state.b, state.c, composerImpl, 0);
            owa.b(32.0F, null, composerImpl, 6);

            // focusRequester is attached to the list's modifier, so requests made through it
            // target the tariff list.
            Modifier listModifier = FocusRequesterModifierKt.focusRequester(SizeKt.fillMaxWidth(companion, 1.0F), focusRequester);
            ImmutableList tariffs = state.d;
            Object tariffKey = composerImpl.rememberedValue();
            if (tariffKey == Composer.Companion.getEmpty()) {
                // kod is created once for this slot and passed as the list's Function0 argument;
                // it captures nothing from this call.
                tariffKey = new kod((byte) 11);
                composerImpl.updateRememberedValue(tariffKey);
            }
            // Flags for rqa.n: focusedTariffIndex keeps slot 2 (0x380), slot 3 is forced to 0xc00
            // for the remembered kod, and onTariffFocus and onTariffClick keep slots 4 and 5;
            // slots 0 and 1, the modifier and tariffs, are left for rqa.n to compare.
            rqa.n(listModifier, tariffs, focusedTariffIndex, (Function0) tariffKey, onTariffFocus, onTariffClick, composerImpl, paramCount & 0x380 | 0xc00 | 0xe000 & paramCount | 0x70000 & paramCount);
            owa.b(32.0F, null, composerImpl, 6);
            // Closes the inner column, so the second bwa.d call, the footer and the last spacing
            // belong to the outer column.
            composerImpl.endNode();
            bwa.d(composerImpl, dc2.b(0.5F));
            // paramCount >> 6 & 0x70 moves footerText from slot 3 to slot 1: a changed flow (2048)
            // arrives as 32.
            TariffsFooter(null, footerText, state.e, composerImpl, paramCount >> 6 & 0x70);
            owa.b(32.0F, null, composerImpl, 6);
            composerImpl.endNode();

            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new qg2(focusRequester, state, focusedTariffIndex, footerText, onTariffFocus, onTariffClick, changed, (byte) 8));
        }
    }

    /**
     * Lays out a text field's parts as layout-id-tagged children of one node measured by jee: the
     * container first, then optional leading and trailing icons, prefix, suffix, label and
     * placeholder, the text field itself and optional supporting content. Paddings come from
     * paddingValues, the layout direction and a minimum touch target; the label's half height
     * comes from theme typography and density.
     */
    public static final void renderTextField(Function2 textField, Function2 label, Function3 placeholder, Function2 leadingIcon, Function2 trailingIcon, Function2 prefix, Function2 suffix, gee labelPosition, cee labelProgress, tg2 container, Function2 supporting, kf9 paddingValues, Composer composer, int changed, int changed1) {
        Alignment iconAlignment = Alignment.Companion.getCenter();
        Alignment contentAlignment = Alignment.Companion.getTopStart();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1086465551);
        Modifier.Companion companion = Modifier.Companion;
        int paramCount;
        // Two masks are built: dirty covers ten slots (the fixed Modifier.Companion, textField
        // through suffix, a constant true, labelPosition) and dirty1 four (labelProgress,
        // container, supporting, paddingValues). Lambdas are compared by instance, other values
        // with changed.
        if ((changed & 6) == 0) {
            paramCount = changed | (composerImpl.changed(companion) ? 4 : 2);
        } else {
            paramCount = changed;
        }
        if ((changed & 0x30) == 0) {
            paramCount |= composerImpl.changedInstance(textField) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            paramCount |= composerImpl.changedInstance(label) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            paramCount |= composerImpl.changedInstance(placeholder) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            paramCount |= composerImpl.changedInstance(leadingIcon) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            paramCount |= composerImpl.changedInstance(trailingIcon) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            paramCount |= composerImpl.changedInstance(prefix) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            paramCount |= composerImpl.changedInstance(suffix) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            paramCount |= composerImpl.changed(true) ? 67108864 : 33554432;
        }
        int dirty = (changed & 0x30000000) == 0 ? paramCount | (composerImpl.changed(labelPosition) ? 536870912 : 268435456) : paramCount;
        int paramCount1;
        if ((changed1 & 6) == 0) {
            // Bit 3 of changed1 picks how labelProgress is compared: clear uses changed, set uses
            // changedInstance; the same bit is consulted again in policyChanged and
            // progressChanged below.
            paramCount1 = changed1 | (((changed1 & 8) == 0 ? composerImpl.changed(labelProgress) : composerImpl.changedInstance(labelProgress)) ? 4 : 2);
        } else {
            paramCount1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            paramCount1 |= composerImpl.changedInstance(container) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            paramCount1 |= composerImpl.changedInstance(supporting) ? 256 : 128;
        }
        int dirty1 = (changed1 & 0xc00) == 0 ? paramCount1 | (composerImpl.changed(paddingValues) ? 2048 : 1024) : paramCount1;

        // The body is skipped only when both masks show every slot unchanged and bit 0 is clear:
        // dirty must mask to 306783378 and dirty1 to 1170.
        if (composerImpl.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.TextFieldLayout (TextField.kt:671)");
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.internal.minimizedLabelHalfHeight (TextFieldImpl.kt:527)");
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:129)");
            }
            rdf typography = (rdf) composerImpl.consume(vdf.a);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            long fontSize = typography.l.b.c;
            long fallbackFontSize = ncf.l;
            // Unspecified sizes fall back to the default label size
            long labelFontSize = (fontSize & 0xff00000000L) != 4294967296L ? fallbackFontSize : fontSize;
            // Half of density.n(labelFontSize), so a result of 16 gives 8; this value is one of
            // the keys of the remembered measure policy below.
            float labelHalfHeight = ((lr3) composerImpl.consume(CompositionLocalsKt.getLocalDensity())).n(labelFontSize) / 2.0F;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            int progressBits = dirty1 & 0xe;
            // The policy is rebuilt when the constant-true slot or labelPosition's slot reports
            // changed, when labelProgress changed under the test bit 3 selects, when
            // paddingValues' slot reports changed, or when the half height differs; the | chain
            // evaluates each top-level term every pass.
            boolean policyChanged = (dirty & 0xe000000) == 67108864 | (dirty & 0x70000000) == 536870912
                    | (progressBits == 4 || (dirty1 & 8) != 0 && composerImpl.changed(labelProgress)) | (dirty1 & 0x1c00) == 2048
                    | composerImpl.changed(labelHalfHeight);
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (policyChanged || remembered == empty) {
                remembered = new jee(labelPosition, labelProgress, paddingValues, labelHalfHeight);
                composerImpl.updateRememberedValue(remembered);
            }
            jee measurePolicy = (jee) remembered;
            // The layout direction is read from the pl2.n composition local and decides which
            // physical sides the start and end paddings of paddingValues fall on.
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(pl2.n);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, companion);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, measurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composerImpl, setLocalMap, localMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composerImpl, setModifier, materialized);
            // The container is composed before any other part, with its slot-1 bits moved to slot
            // 0: a changed container (32) arrives as 4.
            container.invoke(composerImpl, Integer.valueOf(dirty1 >> 3 & 0xe));
            vg8 minimumSize = vg8.b;
            // Each optional part follows the same shape: when present it gets a Box tagged with a
            // layout id and its lambda goes through uy8.w with its slot bits moved to slot 0; when
            // absent, an empty replace group with its own key stands in.
            if (leadingIcon != null) {
                composerImpl.startReplaceGroup(-1445181094);
                // Icons are tagged "Leading" and "Trailing", centered in their Box, and given
                // vg8.b through then.
                Modifier leadingModifier = LayoutIdKt.layoutId(companion, "Leading").then(minimumSize);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(iconAlignment, false);
                int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                CompositionLocalMap boxLocalMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier boxModifier = ComposedModifierKt.materializeModifier(composerImpl, leadingModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                AnimationSpecs2.set(composerImpl, setMeasurePolicy, boxPolicy);
                AnimationSpecs2.set(composerImpl, setLocalMap, boxLocalMap);
                if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), boxKeyHash)) {
                    AnimationSpecs2.setCompositeHash(composerImpl, boxKeyHash, setCompositeKeyHash);
                }
                AnimationSpecs2.set(composerImpl, setModifier, boxModifier);
                // leadingIcon's slot 4 bits shift down by 12: 16384 becomes 4.
                uy8.w(dirty >> 12 & 0xe, leadingIcon, composerImpl, true, false);
            } else {
                composerImpl.startReplaceGroup(-1444935078);
                composerImpl.endReplaceGroup();
            }
            if (trailingIcon != null) {
                composerImpl.startReplaceGroup(-1444892360);
                Modifier trailingModifier = LayoutIdKt.layoutId(companion, "Trailing").then(minimumSize);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(iconAlignment, false);
                int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                CompositionLocalMap boxLocalMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier boxModifier = ComposedModifierKt.materializeModifier(composerImpl, trailingModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                AnimationSpecs2.set(composerImpl, setMeasurePolicy, boxPolicy);
                AnimationSpecs2.set(composerImpl, setLocalMap, boxLocalMap);
                if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), boxKeyHash)) {
                    AnimationSpecs2.setCompositeHash(composerImpl, boxKeyHash, setCompositeKeyHash);
                }
                AnimationSpecs2.set(composerImpl, setModifier, boxModifier);
                // trailingIcon's slot 5 bits shift down by 15: 131072 becomes 4.
                uy8.w(dirty >> 15 & 0xe, trailingIcon, composerImpl, true, false);
            } else {
                composerImpl.startReplaceGroup(-1444644422);
                composerImpl.endReplaceGroup();
            }
            float startPadding = androidx.compose.foundation.layout.PaddingKt.calculateStartPadding(paddingValues, layoutDirection);
            float endPadding = androidx.compose.foundation.layout.PaddingKt.calculateEndPadding(paddingValues, layoutDirection);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.internal.textFieldHorizontalIconPadding (TextFieldImpl.kt:520)");
            }
            float minimumTouchTarget = ((h44) composerImpl.consume(xe6.c)).a;
            // Icon padding is half of what the touch target exceeds yc6.h by, floored at 0, with a
            // NaN touch target counted as 0. Example: a touch target of 48 and yc6.h of 24 give
            // 12, and a touch target below yc6.h gives 0.
            float iconPadding = ((Float.isNaN(minimumTouchTarget) ? 0.0F : minimumTouchTarget) - yc6.h) / 2.0F;
            if (iconPadding < 0.0F) {
                iconPadding = 0.0F;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // Each present icon takes its icon padding out of the matching side, never below 0: a
            // start padding of 16 with icon padding 12 leaves 4, with 20 leaves 0.
            if (leadingIcon != null) {
                startPadding -= iconPadding;
                if (startPadding < 0.0F) {
                    startPadding = 0.0F;
                }
            }
            if (trailingIcon != null) {
                endPadding -= iconPadding;
                if (endPadding < 0.0F) {
                    endPadding = 0.0F;
                }
            }
            if (prefix != null) {
                composerImpl.startReplaceGroup(-1443868027);
                // Prefix padding takes startPadding and 2.0F in its first and third positions; the
                // suffix below takes 2.0F and endPadding in the same positions, and both tag their
                // Box and pass it through b.e(24.0F, 2, ...) and b.q.
                Modifier prefixModifier = PaddingModifiers.padding(androidx.compose.foundation.layout.b.q(androidx.compose.foundation.layout.b.e(24.0F, 2,
                        LayoutIdKt.layoutId(companion, "Prefix"))), startPadding, 0.0F, 2.0F, 0.0F);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(contentAlignment, false);
                int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                CompositionLocalMap boxLocalMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier boxModifier = ComposedModifierKt.materializeModifier(composerImpl, prefixModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                AnimationSpecs2.set(composerImpl, setMeasurePolicy, boxPolicy);
                AnimationSpecs2.set(composerImpl, setLocalMap, boxLocalMap);
                if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), boxKeyHash)) {
                    AnimationSpecs2.setCompositeHash(composerImpl, boxKeyHash, setCompositeKeyHash);
                }
                AnimationSpecs2.set(composerImpl, setModifier, boxModifier);
                // prefix's slot 6 bits shift down by 18, so 1048576 becomes 4; suffix below shifts
                // its slot 7 bits by 21.
                uy8.w(dirty >> 18 & 0xe, prefix, composerImpl, true, false);
            } else {
                composerImpl.startReplaceGroup(-1443540326);
                composerImpl.endReplaceGroup();
            }
            if (suffix != null) {
                composerImpl.startReplaceGroup(-1443497081);
                Modifier suffixModifier = PaddingModifiers.padding(androidx.compose.foundation.layout.b.q(androidx.compose.foundation.layout.b.e(24.0F, 2,
                        LayoutIdKt.layoutId(companion, "Suffix"))), 2.0F, 0.0F, endPadding, 0.0F);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(contentAlignment, false);
                int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                CompositionLocalMap boxLocalMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier boxModifier = ComposedModifierKt.materializeModifier(composerImpl, suffixModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                AnimationSpecs2.set(composerImpl, setMeasurePolicy, boxPolicy);
                AnimationSpecs2.set(composerImpl, setLocalMap, boxLocalMap);
                if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), boxKeyHash)) {
                    AnimationSpecs2.setCompositeHash(composerImpl, boxKeyHash, setCompositeKeyHash);
                }
                AnimationSpecs2.set(composerImpl, setModifier, boxModifier);
                uy8.w(dirty >> 21 & 0xe, suffix, composerImpl, true, false);
            } else {
                composerImpl.startReplaceGroup(-1443171302);
                composerImpl.endReplaceGroup();
            }
            // labelPadding carries the icon-adjusted start and end paddings to the label's Box.
            Modifier labelPadding = PaddingModifiers.padding(companion, startPadding, 0.0F, endPadding, 0.0F);
            if (label != null) {
                composerImpl.startReplaceGroup(-1442671489);
                Modifier labelId = LayoutIdKt.layoutId(companion, "Label");
                // progressChanged is 1 when labelProgress's slot reports changed or, with bit 3
                // set, when changedInstance says so; the fdc lambda wrapping labelProgress is
                // rebuilt then or on first use.
                int progressChanged = progressBits != 4 && ((dirty1 & 8) == 0 || !composerImpl.changedInstance(labelProgress)) ? 0 : 1;
                Object progressLambda = composerImpl.rememberedValue();
                if (progressChanged != 0 || progressLambda == empty) {
                    progressLambda = new fdc(labelProgress, (byte) 14);
                    composerImpl.updateRememberedValue(progressLambda);
                }
                Function0 progress = (Function0) progressLambda;
                Modifier labelModifier = androidx.compose.foundation.layout.b.q(m83.t(labelId, new i82(progress, (byte) 2))).d(labelPadding);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(contentAlignment, false);
                int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                CompositionLocalMap boxLocalMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier boxModifier = ComposedModifierKt.materializeModifier(composerImpl, labelModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                AnimationSpecs2.set(composerImpl, setMeasurePolicy, boxPolicy);
                AnimationSpecs2.set(composerImpl, setLocalMap, boxLocalMap);
                if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), boxKeyHash)) {
                    AnimationSpecs2.setCompositeHash(composerImpl, boxKeyHash, setCompositeKeyHash);
                }
                AnimationSpecs2.set(composerImpl, setModifier, boxModifier);
                // label's slot 2 bits shift down by 6: 256 becomes 4.
                uy8.w(dirty >> 6 & 0xe, label, composerImpl, true, false);
            } else {
                composerImpl.startReplaceGroup(-1442276518);
                composerImpl.endReplaceGroup();
            }
            // The text field and placeholder share one padding: startPadding only when there is no
            // prefix and endPadding only when there is no suffix, since a prefix or suffix Box
            // already carries that side.
            Modifier textFieldPadding = PaddingModifiers.padding(androidx.compose.foundation.layout.b.q(androidx.compose.foundation.layout.b.e(24.0F, 2, companion)),
                    prefix == null ? startPadding : 0.0F, 0.0F, suffix == null ? endPadding : 0.0F, 0.0F);
            if (placeholder != null) {
                composerImpl.startReplaceGroup(-1441906533);
                // placeholder is a Function3 that receives its own modifier, tagged "Hint", and
                // its slot-3 bits moved to slot 1: 2048 >> 6 becomes 32.
                placeholder.invoke(LayoutIdKt.layoutId(companion, "Hint").then(textFieldPadding), composerImpl, dirty >> 6 & 0x70);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1441815238);
                composerImpl.endReplaceGroup();
            }
            Modifier textFieldModifier = LayoutIdKt.layoutId(companion, "TextField").then(textFieldPadding);
            // The text field's Box passes true as propagateMinConstraints, so its content receives
            // the Box's minimum size; every other part Box passes false.
            MeasurePolicy textFieldPolicy = BoxKt.maybeCachedBoxMeasurePolicy(contentAlignment, true);
            int textFieldKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap textFieldLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier textFieldMaterialized = ComposedModifierKt.materializeModifier(composerImpl, textFieldModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, textFieldPolicy);
            AnimationSpecs2.set(composerImpl, setLocalMap, textFieldLocalMap);
            if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), textFieldKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, textFieldKeyHash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(composerImpl, setModifier, textFieldMaterialized);
            // textField's slot 1 bits shift down by 3: 32 becomes 4.
            textField.invoke(composerImpl, dirty >> 3 & 0xe);
            composerImpl.endNode();
            if (supporting != null) {
                composerImpl.startReplaceGroup(-1441566587);
                // Supporting content is tagged "Supporting", goes through b.e(16.0F, 2, ...) and
                // b.q, and is padded through ybf.P with kf9(16.0F, 4.0F, 16.0F, 0.0F).
                Modifier supportingModifier = ybf.P(androidx.compose.foundation.layout.b.q(androidx.compose.foundation.layout.b.e(16.0F, 2,
                        LayoutIdKt.layoutId(companion, "Supporting"))), new kf9(16.0F, 4.0F, 16.0F, 0.0F));
                MeasurePolicy supportingPolicy = BoxKt.maybeCachedBoxMeasurePolicy(contentAlignment, false);
                int supportingKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                CompositionLocalMap supportingLocalMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier supportingMaterialized = ComposedModifierKt.materializeModifier(composerImpl, supportingModifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                AnimationSpecs2.set(composerImpl, setMeasurePolicy, supportingPolicy);
                AnimationSpecs2.set(composerImpl, setLocalMap, supportingLocalMap);
                if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), supportingKeyHash)) {
                    AnimationSpecs2.setCompositeHash(composerImpl, supportingKeyHash, setCompositeKeyHash);
                }
                AnimationSpecs2.set(composerImpl, setModifier, supportingMaterialized);
                // supporting's dirty1 slot 2 bits shift down by 6: 256 becomes 4.
                uy8.w(dirty1 >> 6 & 0xe, supporting, composerImpl, true, false);
            } else {
                composerImpl.startReplaceGroup(-1441177382);
                composerImpl.endReplaceGroup();
            }
            // Closes the root node opened for the jee policy.
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // fee replays all twelve parts together with both original flag words.
            scope.updateScope(new fee(textField, label, placeholder, leadingIcon, trailingIcon, prefix, suffix, labelPosition, labelProgress, container, supporting, paddingValues, changed, changed1));
        }
    }

    /**
     * Draws a column with a row holding one OtpCell per position, followed by the error text when
     * showError is set and errorText is not empty.
     */
    public static final void PincodeInput(String pinValue, int length, boolean showError, String errorText, Composer composer, int changed) {
        // Both strings are null-checked with getClass() before the restart group opens.
        pinValue.getClass();
        errorText.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(884186020);
        int paramCount;
        if ((changed & 6) == 0) {
            paramCount = (composerImpl.changed(pinValue) ? 4 : 2) | changed;
        } else {
            paramCount = changed;
        }
        if ((changed & 0x30) == 0) {
            paramCount |= composerImpl.changed(length) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            paramCount |= composerImpl.changed(showError) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            paramCount |= composerImpl.changed(errorText) ? 2048 : 1024;
        }

        // Mask 0x493 covers bit 0 and the lower bits of the four slots; 1170 (2 | 16 | 128 | 1024)
        // is the only skipped value.
        if (composerImpl.shouldExecute((paramCount & 0x493) != 1170, paramCount & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.otp.tv.TvPincode (TvPincode.kt:29)");
            }
            Alignment.Horizontal centerAlignment = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerAlignment, composerImpl, 48);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier.Companion companion = Modifier.Companion;
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, companion);
            ComposeUiNode.Companion.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, columnMeasurePolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composerImpl, setLocalMap, localMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, compositeKeyHash, setCompositeKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composerImpl, setModifier, materialized);

            // The row spaces its cells with oh0(6.0F, true, pl) and aligns them to the top.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(new oh0(6.0F, true, new pl((byte) 25)), Alignment.Companion.getTop(), composerImpl, 6);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composerImpl, companion);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, rowMeasurePolicy);
            AnimationSpecs2.set(composerImpl, setLocalMap, rowLocalMap);
            if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), rowKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, rowKeyHash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(composerImpl, setModifier, rowModifier);
            composerImpl.startReplaceGroup(-172726399);
            // length alone decides how many cells appear: length 4 with pin "12" draws two cells
            // with characters and two with empty strings, and a length of 0 or less draws none.
            for (int index = 0; index < length; index++) {
                // Flags for OtpCell: pinValue moves from slot 0 to slot 1 (<< 3 & 0x70) and
                // showError keeps slot 2 (& 0x380), while index's slot 0 stays empty so OtpCell
                // compares each index itself. Example: pin changed (4) and error changed (256)
                // give 32 | 256 = 288.
                OtpCell(index, pinValue, showError, composerImpl, paramCount << 3 & 0x70 | paramCount & 0x380);
            }
            composerImpl.endReplaceGroup();
            composerImpl.endNode();

            // The length test keeps an empty message from adding the owa.b(16.0F) spacing and an
            // empty text.
            if (showError && errorText.length() > 0) {
                composerImpl.startReplaceGroup(1537076622);
                owa.b(16.0F, null, composerImpl, 6);
                long errorColor = ColorPalette3.o;

                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
                }
                TypographyTokens2 typography = (TypographyTokens2) composerImpl.consume(TypographyTokens.a);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                // errorText's slot 3 bits move to slot 0 with >> 9 & 0xe: 2048 becomes 4.
                uge.b(errorText, null, errorColor, 0L, null, null, 0L, null, 0L, 2, false, 3, 0, typography.i, composerImpl, paramCount >> 9 & 0xe, 3120,
                        55290);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1537378376);
                composerImpl.endReplaceGroup();
            }

            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new z1f(pinValue, length, showError, errorText, changed));
        }
    }

    /**
     * Shows payment methods in a 324.0F-wide Box holding a list from m44.e, with the selected
     * method's index handed to the list content and PaymentMethodsScrollGradients drawn over it,
     * plus a vqf effect keyed on the list size; an empty list shows a padded string resource
     * instead.
     */
    public static final void VerticalPaymentMethodsWidget(Modifier modifier, oe7 listState, FocusRequester focusRequester, ImmutableList paymentMethods, String selectedMethodId, Function1 onMethodClick, Composer composer, int changed) {
        paymentMethods.getClass();
        onMethodClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(682093578);
        int paramCount;
        if ((changed & 6) == 0) {
            paramCount = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            paramCount = changed;
        }
        if ((changed & 0x30) == 0) {
            paramCount |= composerImpl.changed(listState) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            paramCount |= composerImpl.changed(focusRequester) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            paramCount |= composerImpl.changedInstance(paymentMethods) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            paramCount |= composerImpl.changed(selectedMethodId) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            paramCount |= composerImpl.changedInstance(onMethodClick) ? 131072 : 65536;
        }
        // Six slots under mask 0x12493; the body is skipped only when the value masks to 74898
        // with bit 0 clear.
        if (composerImpl.shouldExecute((0x12493 & paramCount) != 74898, paramCount & 1)) {
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.cards.presentation.view.VerticalPaymentMethodsWidget (VerticalPaymentMethodsWidget.kt:47)");
            }
            if (!((Collection) paymentMethods).isEmpty()) {
                composerImpl.startReplaceGroup(759890929);
                // Linear search for the first item whose a equals selectedMethodId; a miss leaves
                // -1, which becomes 0. Example: ids [x, y, z] with "y" select 1, and an unknown id
                // selects 0.
                Iterator iterator = ((List) paymentMethods).iterator();
                int foundIndex = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        foundIndex = -1;
                        break;
                    }
                    if (((PaymentMethodItem) iterator.next()).a.equals(selectedMethodId)) {
                        break;
                    }
                    foundIndex++;
                }
                int selectedIndex = foundIndex < 0 ? 0 : foundIndex;

                Modifier widthModifier = SizeModifiers.width(modifier, 324.0F);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, widthModifier);
                ComposeUiNode.Companion.getClass();
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
                AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerImpl.getInserting() || !jh6.g(composerImpl.rememberedValue(), compositeKeyHash)) {
                    AnimationSpecs2.setCompositeHash(composerImpl, compositeKeyHash, setCompositeKeyHash);
                }
                AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
                Modifier listModifier = xlf.y(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), focusRequester);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-spacing> (TvNewSpacing.kt:56)");
                }
                TvSpacing spacing = (TvSpacing) composerImpl.consume(TvNewSpacing.a);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                spacing.getClass();
                oh0 arrangement = new oh0(12.0F, true, new pl((byte) 25));
                // The vv5 list content is rebuilt when the list instance, the selected index, the
                // focusRequester slot (256) or the onMethodClick slot (131072) reports a change;
                // the | chain evaluates both changed() calls every pass.
                boolean itemsChanged = composerImpl.changedInstance(paymentMethods) | composerImpl.changed(selectedIndex);
                int focusRequesterBits = paramCount & 0x380;
                boolean contentChanged = itemsChanged | focusRequesterBits == 256 | (0x70000 & paramCount) == 131072;
                Object listContent = composerImpl.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (contentChanged || listContent == empty) {
                    listContent = new vv5(paymentMethods, selectedIndex, onMethodClick, focusRequester);
                    composerImpl.updateRememberedValue(listContent);
                }
                // paramCount & 0x70 forwards listState's slot 1 unchanged.
                m44.e(listModifier, listState, null, arrangement, null, null, false, null, (Function1) listContent, composerImpl, paramCount & 0x70, 492);
                // The two gradient flags are read from listState.b() and listState.c() during
                // composition; 6 fills slot 0, which PaymentMethodsScrollGradients does not
                // compute, so only the two booleans decide whether it skips.
                PaymentMethodsScrollGradients(listState.b(), listState.c(), composerImpl, 6);
                composerImpl.endNode();
                Integer itemCount = paymentMethods.size();
                int requesterChanged = focusRequesterBits == 256 ? 1 : 0;
                Object focusEffect = composerImpl.rememberedValue();
                if (requesterChanged != 0 || focusEffect == empty) {
                    focusEffect = new vqf(focusRequester, null);
                    composerImpl.updateRememberedValue(focusEffect);
                }
                // Keyed on the item count: the vqf effect restarts when the number of methods
                // changes, not when items change at the same count; the effect object is rebuilt
                // only when focusRequester's slot reports a change.
                EffectsKt.LaunchedEffect(itemCount, (Function2) focusEffect, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(761553924);
                TvNewSpacing.a(composerImpl).getClass();
                Modifier emptyModifier = PaddingModifiers.padding(modifier, 50.0F, 0.0F, 0.0F, 0.0F);
                // The empty state shows a string resource on the caller's modifier with 50.0F in
                // the first padding position, in ColorPalette3.d with typography style i.
                String emptyText = StringResources_androidKt.stringResource(2131952868, composerImpl, 0);
                TextStyle emptyStyle = TypographyTokens.a(composerImpl).i;
                sge.c(emptyText, emptyModifier, ColorPalette3.d, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, emptyStyle, composerImpl, 0, 24960, 110584);
                composerImpl.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new rg2(modifier, listState, focusRequester, paymentMethods, selectedMethodId, onMethodClick, changed, (byte) 4));
        }
    }

    /**
     * Draws three bars through qdf.e with an sfd draw block, their corners rounded to half the bar
     * width, and runs a ufd effect keyed on state that receives isActive, state and the bar list;
     * bar sizes are cached in remembered slots and recomputed when density changes.
     */
    public static final void WaveForm(Modifier modifier, g25 state, hf1 brush, boolean isActive, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1452122146);
        int paramCount;
        if ((changed & 6) == 0) {
            paramCount = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            paramCount = changed;
        }
        if ((changed & 0x30) == 0) {
            paramCount |= composerImpl.changedInstance(state) ? 32 : 16;
        }
        // Slots 2 and 3 have no matching Java parameter and are checked against the constants 4.0F
        // and 2.0F, the same numbers that feed density.h0 for bar width and spacing below.
        if ((changed & 0x180) == 0) {
            paramCount |= composerImpl.changed(4.0F) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            paramCount |= composerImpl.changed(2.0F) ? 2048 : 1024;
        }
        // brush's slot 4 gets 0x2000 when the caller left it empty and is cleared again with &
        // ~0xe000, so brush takes no part in the remember checks.
        if ((changed & 0x6000) == 0) {
            paramCount |= 0x2000;
        }
        if ((0x30000 & changed) == 0) {
            paramCount |= composerImpl.changed(isActive) ? 131072 : 65536;
        }
        hf1 usedBrush;
        if (composerImpl.shouldExecute((0x12493 & paramCount) != 74898, paramCount & 1)) {
            composerImpl.startDefaults();
            hf1 barBrush;
            int dirty;
            // SpeechWaveWidget passes bit 0 clear, so calls from there always build the resource
            // brush.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                dirty = paramCount & ~0xe000;
                barBrush = brush;
            } else {
                // Unless the caller's bit 0 is set and composerImpl.getDefaultsInvalid() is false, the brush
                // argument is replaced by one built from a fixed color resource.
                barBrush = new rbd(qdf.o(2131101251, composerImpl));
                dirty = paramCount & ~0xe000;
            }
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.speechrecognition.tv.ui.WaveForm (SpeechWaveWidget.kt:57)");
            }
            lr3 density = (lr3) composerImpl.consume(CompositionLocalsKt.getLocalDensity());
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                // The heights 15, 30 and 15 are remembered once with no key, so the list always
                // holds three bars.
                dgd[] barHeightsDp = new dgd[3];
                barHeightsDp[0] = new dgd(15.0F);
                barHeightsDp[1] = new dgd(30.0F);
                barHeightsDp[2] = new dgd(15.0F);
                remembered = CollectionsKt.listOf(barHeightsDp);
                composerImpl.updateRememberedValue(remembered);
            }
            List bars = (List) remembered;
            // Width is recomputed when slot 2 reports changed (256) or the density object changes;
            // spacing below likewise uses slot 3 (2048).
            boolean widthChanged = (dirty & 0x380) == 256 | composerImpl.changed(density);
            Object barWidthValue = composerImpl.rememberedValue();
            if (widthChanged || barWidthValue == empty) {
                barWidthValue = density.h0(4.0F);
                composerImpl.updateRememberedValue(barWidthValue);
            }
            float barWidth = ((Number) barWidthValue).floatValue();
            boolean spacingChanged = composerImpl.changed(density) | (dirty & 0x1c00) == 2048;
            Object barSpacingValue = composerImpl.rememberedValue();
            if (spacingChanged || barSpacingValue == empty) {
                barSpacingValue = density.h0(2.0F);
                composerImpl.updateRememberedValue(barSpacingValue);
            }
            float barSpacing = ((Number) barSpacingValue).floatValue();
            boolean radiusChanged = composerImpl.changed(barWidth);
            Object cornerRadiusValue = composerImpl.rememberedValue();
            if (radiusChanged || cornerRadiusValue == empty) {
                // Example: a bar width of 8 gives a corner radius of 4.
                float radius = barWidth / 2.0F;
                // Packs the same radius into both halves of the corner value
                long packedRadius = (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xffffffffL;
                t03 cornerRadius = new t03(packedRadius);
                composerImpl.updateRememberedValue(cornerRadius);
                cornerRadiusValue = cornerRadius;
            }
            long cornerRadius = ((t03) cornerRadiusValue).a;
            boolean stepChanged = composerImpl.changed(barWidth) | composerImpl.changed(barSpacing);
            Object barStepValue = composerImpl.rememberedValue();
            if (stepChanged || barStepValue == empty) {
                // Step is one bar plus one gap: width 8 and spacing 4 give 12.
                barStepValue = barWidth + barSpacing;
                composerImpl.updateRememberedValue(barStepValue);
            }
            float barStep = ((Number) barStepValue).floatValue();
            boolean totalChanged = composerImpl.changed(barWidth) | composerImpl.changed(barSpacing);
            Object totalWidthValue = composerImpl.rememberedValue();
            if (totalChanged || totalWidthValue == empty) {
                float barsWidth = bars.size() * barWidth;
                // Total is n bars plus n - 1 gaps: with width 8 and spacing 4, three bars give 3 *
                // 8 + 2 * 4 = 32.
                totalWidthValue = barSpacing * (bars.size() - 1) + barsWidth;
                composerImpl.updateRememberedValue(totalWidthValue);
            }
            float totalWidth = ((Number) totalWidthValue).floatValue();
            boolean densityChanged = composerImpl.changed(density);
            Object barHeightsValue = composerImpl.rememberedValue();
            if (densityChanged || barHeightsValue == empty) {
                Iterable barIterable = (Iterable) bars;
                // Heights are mapped one by one through density.h0 into a new list, rebuilt only
                // when density changes.
                ArrayList barHeightsPx = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(barIterable, 10));
                barHeightsValue = barHeightsPx;
                for (dgd bar : (Iterable<dgd>) barIterable) {
                    barHeightsPx.add(Float.valueOf(density.h0(bar.a)));
                }
                composerImpl.updateRememberedValue(barHeightsValue);
            }
            List barHeights = (List) barHeightsValue;
            // Any change among the seven inputs, including a new brush object or a new heights
            // list, rebuilds the sfd draw block.
            boolean drawChanged = composerImpl.changedInstance(bars) | composerImpl.changedInstance(barHeights) | composerImpl.changed(barWidth) | composerImpl.changed(barBrush)
                    | composerImpl.changed(totalWidth) | composerImpl.changed(barStep) | composerImpl.changed(cornerRadius);
            Object drawBlock = composerImpl.rememberedValue();
            if (!drawChanged && drawBlock != empty) {
                usedBrush = barBrush;
            } else {
                usedBrush = barBrush;
                drawBlock = new sfd(bars, barHeights, barWidth, barBrush, totalWidth, barStep, cornerRadius);
                composerImpl.updateRememberedValue(drawBlock);
            }
            // dirty & 0xe passes modifier's slot-0 bits to qdf.e.
            qdf.e(modifier, (Function1) drawBlock, composerImpl, dirty & 0xe);
            // The effect object is rebuilt when isActive's slot 5 reports changed (131072) or
            // state or bars is a new instance, while LaunchedEffect is keyed only on state, so
            // only a new state relaunches the coroutine.
            boolean effectChanged = (dirty & 0x70000) == 131072 | composerImpl.changedInstance(state) | composerImpl.changedInstance(bars);
            Object animationEffect = composerImpl.rememberedValue();
            if (effectChanged || animationEffect == empty) {
                animationEffect = new ufd(isActive, state, bars, null);
                composerImpl.updateRememberedValue(animationEffect);
            }
            EffectsKt.LaunchedEffect(state, (Function2) animationEffect, composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
            usedBrush = brush;
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // o9 records usedBrush: the built brush after an executed pass, the caller's brush
            // after a skipped one.
            scope.updateScope(new o9(modifier, state, usedBrush, isActive, changed, (byte) 5));
        }
    }

    /**
     * Builds start and end offsets for the current selection: crossed is true only for CROSSED,
     * and resolveOffset is asked once for the start handle and once for the end.
     */
    public static final elc createSelectionPair(p0h selection, dc1 textSourceModel) {
        d53 direction = selection.c();
        zh5 textSelector = (zh5) selection.d;
        boolean crossed = direction == d53.CROSSED;
        return new elc(resolveOffset(textSelector, crossed, true, textSourceModel), resolveOffset(textSelector, crossed, false, textSourceModel), crossed);
    }

    /**
     * Picks one end of the range that selection.G returns for textSelector.b (start handle) or
     * textSelector.c (end handle): the high 32 bits when exactly one of crossed and isStartHandle
     * is true, otherwise the low 32. Example: range 0x00000003_00000007 gives 3 for an uncrossed
     * start handle and 7 for an uncrossed end handle.
     */
    public static final dlc resolveOffset(zh5 textSelector, boolean crossed, boolean isStartHandle, dc1 selection) {
        long range = selection.G(textSelector, isStartHandle ? textSelector.b : textSelector.c);
        long offset;
        if (crossed ^ isStartHandle) {
            offset = range >> 32;
        } else {
            offset = 0xffffffffL & range;
        }
        return textSelector.a((int) offset);
    }

    /**
     * Applies a TextStyleHolder to view: a typeface from one of two resources by API level, font
     * padding, size in pixels and letter spacing, then on API 26 and later a variation string with
     * eight fixed axes plus wght and wdth from the holder, and finally is1.J with b cut to an int.
     */
    public static final void applyTextStyle(TextView view, TextStyleHolder textStyle) {
        view.getClass();
        int sdkInt = Build.VERSION.SDK_INT;
        // API 26 and later use the holder's f resource, older versions its e resource.
        int fontRes = sdkInt >= 26 ? textStyle.f : textStyle.e;
        Typeface typeface = wcb.a(view.getContext(), fontRes);
        // setTypeface is skipped when jh6.g finds the view already holding this typeface.
        if (!jh6.g(view.getTypeface(), typeface)) {
            view.setTypeface(typeface);
        }
        view.setIncludeFontPadding(textStyle.h);
        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so textStyle.a is taken as pixels with no further
        // scaling.
        view.setTextSize(0, textStyle.a);
        view.setLetterSpacing(textStyle.g);
        if (sdkInt >= 26) {
            Pair[] axes = new Pair[10];
            float weight = textStyle.c;
            float width = textStyle.d;
            axes[0] = new Pair("XOPQ", Float.valueOf(96.0F));
            axes[1] = new Pair("XTRA", Float.valueOf(468.0F));
            axes[2] = new Pair("YOPQ", Float.valueOf(79.0F));
            axes[3] = new Pair("YTAS", Float.valueOf(750.0F));
            axes[4] = new Pair("YTDE", Float.valueOf(-203.0F));
            axes[5] = new Pair("YTFI", Float.valueOf(738.0F));
            axes[6] = new Pair("YTLC", Float.valueOf(514.0F));
            axes[7] = new Pair("YTUC", Float.valueOf(712.0F));
            // Only wght and wdth vary per style, taken from c and d; the other eight axis values
            // are fixed.
            axes[8] = new Pair("wght", Float.valueOf(weight));
            axes[9] = new Pair("wdth", Float.valueOf(width));
            // The ten pairs are joined with ", " and no prefix or suffix, c0f formatting each
            // pair, and the result goes to x0g.k; the limit of -1 means nothing is truncated, so
            // "..." never appears.
            x0g.k(view, CollectionsKt.joinToString((Iterable) CollectionsKt.listOf(axes), ", ", "", "", -1, "...", new c0f((byte) 12)));
        }
        // The cast truncates b toward zero, so 20.7 becomes 20.
        is1.J(view, (int) textStyle.b);
    }

    /**
     * Resolves the appearance with the view's own Resources and applies it at once; both arguments
     * and the Resources are null-checked with getClass() first.
     */
    public static final void applyTextAppearance(TextView view, TextAppearanceRes style) {
        view.getClass();
        style.getClass();
        Resources resources = view.getResources();
        resources.getClass();
        applyTextStyle(view, createTextStyle(resources, style));
    }

    /**
     * Returns "" for null and the input itself when empty; otherwise the first char is replaced by
     * yc6.z0's result and the rest kept, so "abc" becomes yc6.z0('a') followed by "bc".
     */
    public static final String capitalize(String input) {
        if (input == null) {
            return "";
        }

        if (input.length() > 0) {
            String uppercasedText = yc6.z0(input.charAt(0));
            String restOfText = input.substring(1);

            return uppercasedText + restOfText;
        }

        return input;
    }

    /**
     * Returns a new dlc built from the kcb value that textSelector's xge gives for activeHandle,
     * activeHandle itself and offset's c; offset is left unmodified.
     */
    public static final dlc updateOffsetAt(dlc offset, zh5 textSelector, int activeHandle) {
        kcb direction = ((xge) textSelector.e).a(activeHandle);
        long selectableId = offset.c;
        offset.getClass();
        return new dlc(direction, activeHandle, selectableId);
    }
}
