/*
 * Static helpers for two kinds of work: Jetpack Compose screens built directly against the
 * Composer, and plain utilities for text, scripting arrays, view insets, property-accessor names
 * and audio speed. Each composable follows one protocol. It opens a restart group and folds the
 * caller's $changed bits and the composer's own comparisons into a dirty mask. It skips when every
 * parameter is unchanged; otherwise it emits layout nodes and remembered objects, then registers a
 * restarter that can call the function again with the same arguments. Several composables call
 * each other: reportFormScreen picks loadingIndicator or reportFormContent, videoInfoWidget embeds
 * videoInfoSubtitle, and snackbarHostWithState hands off to snackbarItems. Among the utilities,
 * getAccessorsFor relies on accessorToPropertyName, and the two speed helpers share the same
 * argument checks and microsecond conversion.
 */
package unnamed;
import androidx.compose.foundation.ImageKt;
import kotlin.text.StringsKt;
import kotlin.reflect.jvm.internal.impl.name.Name;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.focus.FocusRequester;
import androidx.lifecycle.LifecycleOwner;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.collections.EmptyList;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.InputEvent;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.media3.common.audio.SpeedProvider;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import ru.renritec.app.ui.fragment.playlist.TvPlaylistFragment;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.palette.graphics.Palette;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.runtime.EffectsKt;

public abstract class ScaffoldLayout {
    /**
     * Looks up a string resource from the current composition's Context, bracketed by a trace
     * section when Compose tracing is active. The Composer is cast to ComposerImpl because consume
     * is called on that type.
     */
    public static final String stringResource(int resId, Composer composer) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.material3.internal.getString (Strings.android.kt:30)");
        }
        LocalColorScheme localConfiguration = AndroidCompositionLocals_androidKt.LocalConfiguration;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The configuration value is read and discarded. Reading a composition local subscribes
        // this composition to it, so a configuration change such as a new locale recomposes the
        // caller and the string is fetched again instead of staying stale.
        composerImpl.consume(localConfiguration);
        // Resources come from the Context held in LocalContext; an unknown resId fails inside
        // Resources.getString with its usual not-found exception.
        String string = ((Context) composerImpl.consume(AndroidCompositionLocals_androidKt.LocalContext)).getResources().getString(resId);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return string;
    }

    // True when every change is of type 2, or when the event comes from a mouse (8194) or touchpad (1048584) source.
    public static final boolean isMouseOrStylusInput(FocusRequester2 focusRequester2) {
        List changes;
        List list = changes = focusRequester2.changes;
        // Both list and changes refer to the same list. An empty list never enters the loop, and
        // the method returns true.
        int size = ((Collection) changes).size();
        int i = 0;
        while (i < size) {
            // Changes of type 2 are passed over. If all of them are type 2 the loop runs out and
            // true is returned without ever looking at the input event.
            if (((DownloadItem) list.get(i)).type == 2) {
                i++;
                continue;
            }
            // At the first change whose type isn't 2, the decision falls to the event source
            // alone, so which change got here makes no difference. A null event counts as coming
            // from neither source.
            InputEvent event1 = focusRequester2.inputEvent();
            if (event1 == null || !event1.isFromSource(8194)) {
                InputEvent event2 = focusRequester2.inputEvent();
                if (event2 == null || !event2.isFromSource(1048584)) {
                    return false;
                }
            }
            // Reaching here means the event passed one of the source tests; break skips the
            // remaining changes because the answer can no longer change.
            break;
        }
        return true;
    }

    /**
     * Creates a new fragment and attaches payload to its arguments bundle under the key "PAYLOAD".
     * The platform keeps fragment arguments across re-creation, so the value outlives
     * configuration changes. A null payload is stored as is.
     */
    public static TvPlaylistFragment createPlaylistFragment(String payload) {
        TvPlaylistFragment fragment = new TvPlaylistFragment();
        fragment.setArguments(IntrinsicCalc.bundleOf(new EventParam("PAYLOAD", payload)));

        return fragment;
    }

    /**
     * Translates an integer code into a PorterDuff.Mode. Only 3, 5, 9, 14, 15 and 16 have a
     * mapping. Every other code, zero and negatives included, returns the supplied fallback
     * unchanged, and that fallback may be null.
     */
    public static PorterDuff.Mode toBlendMode(int i, PorterDuff.Mode mode) {
        switch (i) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                return mode;
        }
    }

    /**
     * Turns an accessor-style Name into a property-style one, or returns null when the name does
     * not fit. The bit flags in i adjust the call: bit 4 asks for the prefix to be stripped and
     * the result decapitalised, and bit 8 discards addPrefix. When addPrefix survives, the prefix
     * is swapped for it instead. getAccessorsFor calls this with flags 4, 8 and 12.
     */
    public static Name accessorToPropertyName(Name name, String prefix, String addPrefix, int i) {
        // removePrefix is kept as 0 or 1 rather than a boolean; it matters only on the path where
        // addPrefix is null.
        int removePrefix = (i & 4) != 0 ? 1 : 0;
        if ((i & 8) != 0) {
            addPrefix = null;
        }
        // Special names have no plain identifier, so they never match and fall through to null.
        if (!name.special) {
            String identifier = name.getIdentifier();
            // The prefix test is case-sensitive, and the identifier must be strictly longer than
            // the prefix, so a bare "get" yields null.
            if (StringsKt.startsWith(identifier, prefix, false) && identifier.length() != prefix.length()) {
                char charAt = identifier.charAt(prefix.length());
                // The character after the prefix must not be a lowercase ASCII letter ('{' is the
                // character after 'z'). "getFoo", "get_x" and "get1" continue, while "getfoo"
                // returns null. Non-ASCII letters pass this test.
                if ('a' > charAt || charAt >= '{') {
                    if (addPrefix != null) {
                        // With addPrefix the prefix is replaced verbatim and the rest keeps its
                        // case: "setFoo" with prefix "set" and addPrefix "is" becomes "isFoo".
                        // This path skips the identifier validity check used below.
                        return Name.identifier(addPrefix.concat(StringUtils.removePrefix(prefix, identifier)));
                    }
                    if (removePrefix == 0) {
                        // Without the strip flag, a matching name is returned as the same Name
                        // instance, unchanged. getAccessorsFor relies on this to keep names like
                        // "isOpen".
                        return name;
                    }
                    String stripped = StringUtils.removePrefix(prefix, identifier);
                    // Lower-case the leading run of upper-case letters, keeping the start of the next word.
                    if (stripped.length() != 0 && StringUtils2.isUpperCaseAt(0, stripped)) {
                        // Two leading capitals mean an acronym: the whole capital run is lowered
                        // except its last letter, which starts the next word.
                        if (stripped.length() != 1 && StringUtils2.isUpperCaseAt(1, stripped)) {
                            // Walks the indices of stripped in order to find the first position
                            // that isn't an uppercase letter; found stays null when there is none.
                            IntStepIterator it = new IntStepRange(0, stripped.length() - 1, 1).iterator();
                            Object found;
                            do {
                                if (!it.hasNext) {
                                    found = null;
                                    break;
                                }
                                found = it.next();
                            } while (StringUtils2.isUpperCaseAt(((Number) found).intValue(), stripped));
                            Integer num = (Integer) found;
                            if (num != null) {
                                // Worked example: "URLValue" gives found = 4 (the 'a'), so
                                // intValue = 3 and the result is "url" + "Value" = "urlValue".
                                int intValue = num.intValue() - 1;
                                stripped = StringUtils2.toLowerCaseAscii(stripped.substring(0, intValue)).concat(stripped.substring(intValue));
                            } else {
                                // No non-uppercase position was found, so the whole string is
                                // lowered: "URL" becomes "url".
                                stripped = StringUtils2.toLowerCaseAscii(stripped);
                            }
                        } else if (stripped.length() != 0) {
                            // Only one leading capital: "Foo" becomes "foo". A first character
                            // outside 'A'..'Z' ('[' follows 'Z') is left alone.
                            char first = stripped.charAt(0);
                            if ('A' <= first && first < '[') {
                                stripped = Character.toLowerCase(first) + stripped.substring(1);
                            }
                        }
                    }
                    // Stripping can leave something that isn't a legal identifier. In that case
                    // the method falls through to null instead of building a Name.
                    if (Name.isValidIdentifier(stripped)) {
                        return Name.identifier(stripped);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reads the reader to its end into one String, 8192 characters at a time. The reader is left
     * open, so closing it stays with the caller. An IOException from read propagates, and whatever
     * was already buffered is discarded.
     */
    public static final String readFully(Reader reader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        char[] buffer = new char[8192];
        // read returns -1 only at end of stream, which ends the loop. Each write copies exactly
        // the n characters just read, so a short read never copies stale buffer contents.
        for (int n = reader.read(buffer); n >= 0; n = reader.read(buffer)) {
            stringWriter.write(buffer, 0, n);
        }
        String result = stringWriter.toString();
        return result;
    }

    /**
     * Requests focus on one of three requesters chosen by the ordinal of phase, but only while the
     * owner's lifecycle is in the RESUMED state. safeModeQrContent builds its focus trackers with
     * constants of the same LifecycleState2 type.
     */
    public static final void dispatchPhaseAction(LifecycleOwner lifecycleOwner, LifecycleState2 phase, FocusRequester onResumed, FocusRequester onPaused, FocusRequester onStopped) {
        // Any state other than RESUMED, STARTED included, ends the call without side effects.
        if (lifecycleOwner.getLifecycle().getCurrentState() != LifecycleStage.RESUMED) {
            return;
        }
        // Ordinal 0 keeps onResumed, 1 selects onPaused and 2 selects onStopped. The parameter
        // onResumed is reused to hold the chosen requester.
        int ordinal = phase.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // An ordinal outside 0..2 goes to the shared no-branch error helper rather
                    // than silently picking a requester.
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return;
                }
                onResumed = onStopped;
            } else {
                onResumed = onPaused;
            }
        }
        FocusBridges.requestFocus(onResumed);
    }

    /**
     * Builds or extends a style rule by inheriting, in key order, the rule that sources holds for
     * each key. With a null dest, one key returns the map's own rule object rather than a new one,
     * so changes to the result reach the map entry; several keys produce a fresh rule. With a
     * non-null dest, the rules are inherited into dest and dest is returned.
     */
    public static TextStyleRule mergeByKeys(TextStyleRule dest, String[] keys, Map sources) {
        if (dest == null) {
            if (keys == null) {
                // No dest and no keys means nothing to merge, so the result is null.
                return null;
            }
            if (keys.length == 1) {
                // The single-key case returns the looked-up object directly, or null when the key
                // is absent.
                return (TextStyleRule) sources.get(keys[0]);
            }
            if (keys.length > 1) {
                // Later keys are inherited after earlier ones, so how inherit treats repeated
                // properties decides which key wins.
                TextStyleRule newDest = new TextStyleRule();
                for (String key : keys) {
                    newDest.inherit((TextStyleRule) sources.get(key));
                }
                return newDest;
            }
        } else {
            if (keys != null && keys.length == 1) {
                // With an existing dest, the one-key and many-key branches inherit in the same
                // way, and both modify dest in place.
                dest.inherit((TextStyleRule) sources.get(keys[0]));
                return dest;
            }
            if (keys != null && keys.length > 1) {
                for (String key : keys) {
                    dest.inherit((TextStyleRule) sources.get(key));
                }
            }
        }
        // Reached when keys is null or empty with a non-null dest, or when dest is null and keys
        // is an empty array; in that last case null is returned.
        return dest;
    }

    /**
     * Copies the four components of source, in the same order, into a new ConfigValues; no field
     * is checked or transformed.
     */
    public static final ConfigValues toConfig(ConfigSource source) {
        return new ConfigValues(source.first, source.second, source.third, source.fourth);
    }

    /**
     * Advances an index around the cycle 0→1→2→3→4→5→0. Any value outside 0..4, such as 5, -1 or
     * 42, maps to 0, so the result always lies in 0..5.
     */
    public static int nextIndex(int i) {
        int i2;
        if (i == 0) {
            i2 = 1;
        } else if (i == 1) {
            i2 = 2;
        } else if (i == 2) {
            i2 = 3;
        } else if (i == 3) {
            i2 = 4;
        } else if (i != 4) {
            i2 = 0;
        } else {
            i2 = 5;
        }
        return i2;
    }

    /**
     * Implements the scripting language's reduce over a JsArray, forwards when ascending and from
     * the end otherwise. args holds one or two unevaluated expressions, the callback and an
     * optional initial value, and both are evaluated through context. Failures are logged and
     * reported as a null return rather than thrown. The callback receives accumulator, element,
     * index and the array, in that order.
     */
    public static JsValue reduceArray(JsArray array, EvalContext context, ArrayList args, boolean ascending) {
        // The argument count must be 1 or 2, and both checks run before anything is evaluated.
        CoreUtils.checkMinArgs("reduce", 1, args);
        CoreUtils.checkMaxArgs("reduce", 2, args);
        JsValue callbackArg = (JsValue) args.get(0);
        JsValue callback = ((Evaluator) context.evaluator).evaluate(context, callbackArg);
        // A callback that doesn't evaluate to a JsFunction falls through to the warning at the end
        // and yields null.
        if (callback instanceof JsFunction) {
            JsValue accumulator;
            if (args.size() == 2) {
                JsValue initialArg = (JsValue) args.get(1);
                accumulator = ((Evaluator) context.evaluator).evaluate(context, initialArg);
                // An initial value that evaluates to a JsFailure aborts with null before any
                // element is visited.
                if (accumulator instanceof JsFailure) {
                    Logger.warn("Failed to parse initial value");
                    return null;
                }
            } else {
                // Without an initial value, an empty array has nothing to seed the accumulator, so
                // the call fails with null, matching the scripting rule for reduce on an empty
                // array.
                if (array.length() == 0) {
                    Logger.error("Empty array with no initial value error");
                    return null;
                }
                // A null accumulator marks "no initial value yet", and it is filled from the first
                // element below. An initial-value expression that evaluated to Java null is
                // treated the same way.
                accumulator = null;
            }
            JsFunction function = (JsFunction) callback;
            int length = array.length();
            int index;
            if (ascending) {
                index = 0;
            } else {
                // Descending runs start at the last index. An empty array only gets here with an
                // initial value, giving index -1 and a loop that never runs.
                index = length - 1;
            }
            int step = -1;
            // end is the last index the loop may visit and step is the direction, so (end - index)
            // * step >= 0 means "not yet past end" in either direction.
            int end = ascending ? length - 1 : 0;
            if (true == ascending) {
                step = 1;
            }
            if (accumulator == null) {
                // The seed element is read without the has check used in the loop. The start then
                // moves one step so that element isn't folded twice.
                accumulator = array.get(index);
                index += step;
            }
            // Worked example, ascending, length 3, no initial value: seed a[0], index 1; (2-1)*1 =
            // 1 and (2-2)*1 = 0 pass, and index 3 gives -1 and stops. Descending from index 1 with
            // end 0: (0-1)*-1 = 1, then 0, and at -1 the product is -1 and it stops.
            for (; (end - index) * step >= 0; index += step) {
                // Missing positions (holes) are skipped without calling the callback, so the
                // accumulator carries over them.
                if (array.has(index)) {
                    JsValue element = array.get(index);
                    Double position = (double) index;
                    // The index is passed as a JsNumber built from a double, since the language's
                    // numbers are doubles.
                    accumulator = function.call(context, Arrays.asList(new JsValue[]{accumulator, element, new JsNumber(position), array}));
                    // A failing callback aborts the whole reduce with null, and the partial
                    // accumulator is dropped.
                    if (accumulator instanceof JsFailure) {
                        Logger.error("Reduce operation failed");
                        return null;
                    }
                }
            }
            // A single element with no initial value returns that element without any callback
            // call.
            return accumulator;
        }
        Logger.warn("Callback should be a method");
        return null;
    }

    /**
     * Visits the array's indices in iterator order, calls callback with element, index and array,
     * and copies the callback's results into a new array at the same indices. stopValue ends the
     * walk as soon as a result's truthiness equals it. keepValue, when not null, keeps only
     * results whose truthiness equals it. The result holds the callback's return values, not the
     * original elements, at the source positions, so it can have gaps.
     */
    public static JsArray filterArray(JsArray array, EvalContext context, JsCallable callback, Boolean stopValue, Boolean keepValue) {
        JsArray result = new JsArray();
        Iterator indices = array.indexIterator();
        while (indices.hasNext()) {
            int index = (Integer) indices.next();
            // Holes are passed over without a callback call and leave a gap in the result.
            if (!array.has(index)) {
                continue;
            }
            JsValue element = array.get(index);
            Double position = (double) index;
            JsValue value = callback.call(context, Arrays.asList(new JsValue[]{element, new JsNumber(position), array}));
            // A null stopValue never matches, since equals(null) is false, so the walk then covers
            // every index. The result that triggers the stop is not stored.
            if (value.toBooleanValue().equals(stopValue)) {
                break;
            }
            // Example: with keepValue TRUE and truthy results at indices 0 and 2 only, the result
            // has entries at 0 and 2 and nothing at 1.
            if (keepValue != null && !value.toBooleanValue().equals(keepValue)) {
                continue;
            }
            // Writing at index rather than appending keeps positions aligned with the source
            // array.
            result.set(index, value);
        }
        return result;
    }

    /**
     * Lays out the report form in one scrolling column: a header, then the complaint field, plus a
     * contacts field when reporterType is LEGAL. Below come the description, a disabled info
     * field, a reason list and the attachment input, and finally an effect that holds
     * focusRequester. Two remembered boolean states are shared between the fields and the key
     * handler, and a third state tracks whether the on-screen keyboard is visible. Callbacks are
     * forwarded to child composables, with their change bits moved into the slots each callee
     * expects so the children can skip on their own.
     */
    public static final void reportFormContent(
        ReportFormState state,
        Function1 onEmailChanged,
        Function1 onComplaintChanged,
        Function1 onFileChanged,
        Function1 onFileClear,
        Function0 onTextChanged,
        Function0 onTypeSelected,
        Function1 onSendClick,
        Function1 onFocusChanged,
        FocusRequester focusRequester,
        Composer $composer,
        int $changed
    ) {
        // startRestartGroup opens a group Compose can re-run on its own; the endRestartGroup at
        // the end pairs with it on every path.
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(-714463703);
        int i;
        // The $changed protocol: bit 0 forces execution, and each parameter owns three bits from
        // bit 1 upwards, where 2<<3k means unchanged and 4<<3k means changed. When the caller
        // already knows a parameter's state, its bits are nonzero and kept; only when they are
        // zero does the composer compare against the previous value. Example: state is parameter
        // 0, so it lands on 4 or 2.
        if ((6 & $changed) == 0) {
            i = (composer.changed(state) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        if ((48 & $changed) == 0) {
            i |= composer.changedInstance(onEmailChanged) ? 32 : 16;
        }
        if ((384 & $changed) == 0) {
            i |= composer.changedInstance(onComplaintChanged) ? 256 : 128;
        }
        if ((3072 & $changed) == 0) {
            i |= composer.changedInstance(onFileChanged) ? 2048 : 1024;
        }
        if ((24576 & $changed) == 0) {
            i |= composer.changedInstance(onFileClear) ? 16384 : 8192;
        }
        if ((196608 & $changed) == 0) {
            i |= composer.changedInstance(onTextChanged) ? 131072 : 65536;
        }
        if ((1572864 & $changed) == 0) {
            i |= composer.changedInstance(onTypeSelected) ? 1048576 : 524288;
        }
        if ((12582912 & $changed) == 0) {
            i |= composer.changedInstance(onSendClick) ? 8388608 : 4194304;
        }
        if ((100663296 & $changed) == 0) {
            i |= composer.changedInstance(onFocusChanged) ? 67108864 : 33554432;
        }
        if ((805306368 & $changed) == 0) {
            i |= composer.changed(focusRequester) ? 536870912 : 268435456;
        }
        int $dirty = i;
        // 0x12492493 keeps bit 0 and the low bit of each of the ten parameter triplets. It equals
        // 0x12492492 (306783378) only when every parameter reads unchanged and nothing forces a
        // run, and only then may the body be skipped.
        if (!composer.shouldExecute((0x12492493 & $dirty) != 306783378, 1 & $dirty)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.feedbackform.tv.presentation.view.Content (ReportFormContent.kt:89)");
            }
            ScrollPosition scrollState = ScrollStates.rememberScrollState(composer);
            // $dirty >> 21 & 0x70 moves onFocusChanged's bits 25-27 (parameter 8) down to bits
            // 4-6, the slot of the callee's second argument, so the callee can skip on the same
            // knowledge.
            TvWidgets.scrollFocusHandler(scrollState, onFocusChanged, composer, $dirty >> 21 & 0x70);
            // The remember pattern used throughout: read the next slot, and if it holds the empty
            // marker, create the value and store it. The value is then created once per position
            // in the composition and reused afterwards. These reads are positional, so the order
            // of remembered values must not change between compositions.
            Object value$iv = composer.rememberedValue();
            Object constantSlot = Composer.Companion.getEmpty();
            if (value$iv == constantSlot) {
                value$iv = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(value$iv);
            }
            // Starts false. It is read by the key handler and by the fields, and each field also
            // receives a setter bound to it.
            MutableState complaintDropsVisible$delegate = (MutableState) value$iv;
            Object value$iv2 = composer.rememberedValue();
            if (value$iv2 == constantSlot) {
                value$iv2 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(value$iv2);
            }
            MutableState emailDropsVisible$delegate = (MutableState) value$iv2;
            Object value$iv3 = composer.rememberedValue();
            if (value$iv3 == constantSlot) {
                // Built once around complaintDropsVisible$delegate; its result is used below as
                // the requested keyboard state.
                value$iv3 = new StateReader(complaintDropsVisible$delegate, (byte) 20);
                composer.updateRememberedValue(value$iv3);
            }
            Function0 keyboardRequested = (Function0) value$iv3;
            keyboardRequested.getClass();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.feedbackform.tv.presentation.utils.rememberKeyboardVisibilityState (KeyboardTvObserver.kt:17)");
            }
            Object value$iv4 = composer.rememberedValue();
            if (value$iv4 == constantSlot) {
                value$iv4 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(value$iv4);
            }
            MutableState imeVisible$delegate = (MutableState) value$iv4;
            ScreenDensity density = (ScreenDensity) composer.consume(UiLocals.DENSITY);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.layout.<get-ime> (WindowInsets.android.kt:160)");
            }
            WeakHashMap viewCache = InsetsHolderCache.VIEW_CACHE;
            AndroidInsets imeInsets = MiscHelpers.currentInsets(composer).ime;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // The keyboard counts as shown whenever the IME inset has a positive bottom; zero
            // means hidden.
            boolean z = imeInsets.getInsets().bottom > 0;
            Boolean requested = (Boolean) keyboardRequested.invoke();
            boolean requestedValue = requested;
            Boolean imeShown = z;
            // Both values are compared on every pass, so the effect object is rebuilt whenever
            // either the real IME state or the requested state flips.
            boolean z2 = composer.changed(z) | composer.changed(requestedValue);
            Object value$iv5 = composer.rememberedValue();
            if (z2 || value$iv5 == constantSlot) {
                value$iv5 = new KeyboardVisibilityEffect(z, imeVisible$delegate, requestedValue, null);
                composer.updateRememberedValue(value$iv5);
            }
            // The pair (imeShown, requested) is passed together with the remembered effect, which
            // also holds imeVisible$delegate; the fields below read that state.
            Effects.launchedEffectPair(imeShown, requested, (Action2) value$iv5, composer);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // Modifier order matters. Size comes first, then background, then the scroll
            // container, then focusGroup, so the background covers the whole viewport and focus
            // traversal treats the form's children as one group.
            Modifier container = FocusableKt.focusGroup(ScrollStates.verticalScroll(Backgrounds.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), TvColors.BACKGROUND, RectangleShapeKt.getRectangleShape()), scrollState, true));
            Object value$iv6 = composer.rememberedValue();
            if (value$iv6 == constantSlot) {
                // The key handler holds both flag states rather than their values. That is why it
                // can be created once and never rebuilt while still seeing current values.
                value$iv6 = new FormKeyHandler(complaintDropsVisible$delegate, emailDropsVisible$delegate, (byte) 14);
                composer.updateRememberedValue(value$iv6);
            }
            Modifier withKeys = KeyInputModifierKt.onKeyEvent(container, (Function1) value$iv6);
            // getClass() here is only a null check on the spacing object read from the
            // composition; its result is discarded.
            TvSpacing.current(composer).getClass();
            // Applies a padding of 50 on the second edge argument of the padding helper.
            Modifier padded = PaddingModifiers.padding(withKeys, 0.0F, 50.0F, 0.0F, 0.0F);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            // Children are stacked from the top and centered horizontally.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            // The node sequence that follows repeats for every layout in this file. It captures
            // the composite key hash and locals, creates a node on first insertion or reuses the
            // existing one, then sets measure policy, locals, key hash and modifier. The hash is
            // written only when inserting or when it differs from the stored one.
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            // The header uses a fixed string resource and the primary text color; j1 is reused for
            // the reasons heading further down.
            String upperCase = StringResources_androidKt.stringResource(2131953205, composer, 0);
            TextStyle bodyStyle = TvTypography.current(composer).body;
            FontFamilySpec mainFont = TvFonts.MAIN;
            FontWeightSpec medium = FontWeightSpec.MEDIUM;
            // Copies the body style with medium weight and the main font family for the header
            // text.
            TextStyle rhe1 = TextStyle.copyWeightAndFamily(bodyStyle, 0L, 0L, medium, mainFont, 0L, 0L, null, null, 16777179);
            long j1 = TvColors.TEXT_PRIMARY;
            Texts.text(upperCase, null, j1, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, rhe1, composer, 0, 0, 65530);
            TvSpacing.current(composer).getClass();
            VerticalSpacersKt.verticalSpacer(52.0F, null, composer, 0);
            ReporterType reporterType = state.reporterType;
            ReporterType legal = ReporterType.LEGAL;
            // LEGAL reporters get different label and hint resources, and for them the hint reuses
            // the label's resource.
            String complaint = StringResources_androidKt.stringResource(reporterType == legal ? 2131952463 : 2131952461, composer, 0);
            String complaintHint = StringResources_androidKt.stringResource(reporterType != legal ? 2131952405 : 2131952463, composer, 0);
            FormField complaintField = state.complaintField;
            String complaintText = complaintField.text;
            boolean complaintError = complaintField.hasError;
            boolean complaintEnabled = state.enabled;
            // The current values are read from the shared states here, so this composition re-runs
            // when they change.
            boolean emailDropsVisible = (Boolean) emailDropsVisible$delegate.getValue();
            boolean imeVisible = (Boolean) imeVisible$delegate.getValue();
            Object value$iv7 = composer.rememberedValue();
            State imeState;
            // Both branches assign imeState the same way, so it always refers to
            // imeVisible$delegate.
            if (value$iv7 == constantSlot) {
                imeState = imeVisible$delegate;
                // Each field gets two setters, one bound to emailDropsVisible$delegate and one to
                // complaintDropsVisible$delegate. Each call site passes a different byte tag, so
                // each is a separate remembered object.
                value$iv7 = new FormStateSetter(emailDropsVisible$delegate, (byte) 0);
                composer.updateRememberedValue(value$iv7);
            } else {
                imeState = imeVisible$delegate;
            }
            Function1 complaintChanged = (Function1) value$iv7;
            Object value$iv8 = composer.rememberedValue();
            if (value$iv8 == constantSlot) {
                value$iv8 = new FormStateSetter(complaintDropsVisible$delegate, (byte) 1);
                composer.updateRememberedValue(value$iv8);
            }
            Function1 complaintFocus = (Function1) value$iv8;
            int focusBits = $dirty & 0x70000000;
            // The complaint field is the only field handed focusRequester, which the effect at the
            // end of this method also receives.
            TvTextFields.inputField(null, complaint, complaintText, complaintHint, complaintError, complaintEnabled, onComplaintChanged, false, focusRequester, imeVisible, emailDropsVisible, null, complaintChanged, complaintFocus, composer,
                    $dirty << 15 & 0x1c00000 | focusBits, 27648, 4417);
            TvSpacing.current(composer).getClass();
            VerticalSpacersKt.verticalSpacer(16.0F, null, composer, 0);
            // The contacts block lives in its own replace group, and the else branch opens an
            // empty group with a different key. This keeps the slots of everything after it lined
            // up when reporterType switches.
            if (reporterType == legal) {
                composer.startReplaceGroup(-367137262);
                String contacts = StringResources_androidKt.stringResource(2131952462, composer, 0);
                String contactsHint = StringResources_androidKt.stringResource(2131952406, composer, 0);
                FormField contactsField = state.contactsField;
                String contactsText = contactsField.text;
                boolean contactsError = contactsField.hasError;
                boolean contactsEnabled = state.enabled;
                boolean contactsDropsVisible = (Boolean) emailDropsVisible$delegate.getValue();
                boolean contactsImeVisible = (Boolean) imeState.getValue();
                Object value$iv9 = composer.rememberedValue();
                if (value$iv9 == constantSlot) {
                    value$iv9 = new FormStateSetter(emailDropsVisible$delegate, (byte) 2);
                    composer.updateRememberedValue(value$iv9);
                }
                Function1 contactsChanged = (Function1) value$iv9;
                Object value$iv10 = composer.rememberedValue();
                if (value$iv10 == constantSlot) {
                    value$iv10 = new FormStateSetter(complaintDropsVisible$delegate, (byte) 3);
                    composer.updateRememberedValue(value$iv10);
                }
                TvTextFields.inputField(null, contacts, contactsText, contactsHint, contactsError, contactsEnabled, onEmailChanged, false, null, contactsImeVisible, contactsDropsVisible, null, contactsChanged, (Function1) value$iv10, composer,
                        $dirty << 18 & 0x1c00000, 27648, 4929);
                TvSpacing.current(composer).getClass();
                VerticalSpacersKt.verticalSpacer(16.0F, null, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-366475133);
                composer.endReplaceGroup();
            }
            // The description field is always shown, and it is the only field that receives
            // onTextChanged.
            String description = StringResources_androidKt.stringResource(2131952459, composer, 0);
            String descriptionHint = StringResources_androidKt.stringResource(2131952404, composer, 0);
            FormField descriptionField = state.descriptionField;
            String descriptionText = descriptionField.text;
            boolean descriptionEnabled = state.enabled;
            boolean descriptionError = descriptionField.hasError;
            boolean descriptionDropsVisible = (Boolean) emailDropsVisible$delegate.getValue();
            boolean descriptionImeVisible = (Boolean) imeState.getValue();
            Object value$iv11 = composer.rememberedValue();
            if (value$iv11 == constantSlot) {
                value$iv11 = new FormStateSetter(emailDropsVisible$delegate, (byte) 4);
                composer.updateRememberedValue(value$iv11);
            }
            Function1 descriptionChanged = (Function1) value$iv11;
            Object value$iv12 = composer.rememberedValue();
            if (value$iv12 == constantSlot) {
                value$iv12 = new FormStateSetter(complaintDropsVisible$delegate, (byte) 5);
                composer.updateRememberedValue(value$iv12);
            }
            Function1 descriptionFocus = (Function1) value$iv12;
            int shiftedDirty = $dirty >> 9;
            TvTextFields.inputField(null, description, descriptionText, descriptionHint, descriptionError, descriptionEnabled, onFileChanged, false, null, descriptionImeVisible, descriptionDropsVisible, onTextChanged, descriptionChanged, descriptionFocus, composer,
                    $dirty << 12 & 0x1c00000, shiftedDirty & 0x380 | 0x6c00, 833);
            TvSpacing.current(composer).getClass();
            VerticalSpacersKt.verticalSpacer(16.0F, null, composer, 0);
            // The info field shows state.extraInfo with the error and enabled arguments both false
            // and no callbacks.
            TvTextFields.inputField(null, StringResources_androidKt.stringResource(2131952460, composer, 0), state.extraInfo, null, false, false, null, false, null, false, false, null, null,
                    null, composer, 100663296, 0, 32505);
            VerticalSpacersKt.verticalSpacer(38.0F, null, composer, 6);
            // The reasons heading copies the heading style with the same medium weight and main
            // font as the header.
            Texts.text(StringResources_androidKt.stringResource(2131953598, composer, 0), null, j1, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    TextStyle.copyWeightAndFamily(TvTypography.current(composer).heading, 0L, 0L, medium, mainFont, 0L, 0L, null, null, 16777179), composer, 0, 0, 65530);
            TvSpacing.current(composer).getClass();
            VerticalSpacersKt.verticalSpacer(16.0F, null, composer, 0);
            composer.startReplaceGroup(1650787195);
            int idx = 0;
            // Reasons are listed in iteration order, and each item's click lambda is remembered at
            // its own position.
            for (Object item : state.reasons) {
                int idx2 = idx + 1;
                // Guards against an index that wrapped past Integer.MAX_VALUE, raising an error
                // instead of producing a negative index.
                if (idx < 0) {
                    ArrayUtils.throwIndexOverflow();
                    throw null;
                }
                Reason reason = (Reason) item;
                int titleRes = reason.titleRes();
                // Selection is by reference: an item is selected only when it is the very object
                // held in state.selectedReason.
                boolean selected = state.selectedReason == reason;
                // The click lambda is rebuilt when the caller reported onSendClick as changed
                // (bits 22-24 read 4<<21 = 8388608) or when the remembered index differs from this
                // one.
                boolean invalid = ($dirty & 0x1c00000) == 8388608 | composer.changed(idx);
                Object value$iv13 = composer.rememberedValue();
                if (invalid || value$iv13 == constantSlot) {
                    // The lambda captures onSendClick and the item index, so what it carries is
                    // the position rather than the Reason object.
                    value$iv13 = new ReasonClick(onSendClick, idx, (byte) 3);
                    composer.updateRememberedValue(value$iv13);
                }
                ReasonItems.reasonItem(null, titleRes, selected, (Function0) value$iv13, composer, 0);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-spacing> (TvNewSpacing.kt:56)");
                }
                // Spacing is read here straight from the composition local inside its own trace
                // section, and only the null check is done on it.
                SpacingValues spacing = (SpacingValues) composer.consume(TvSpacing.LOCAL_SPACING);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                spacing.getClass();
                VerticalSpacersKt.verticalSpacer(16.0F, null, composer, 0);
                idx = idx2;
            }
            composer.endReplaceGroup();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-spacing> (TvNewSpacing.kt:56)");
            }
            SpacingValues spacing2 = (SpacingValues) composer.consume(TvSpacing.LOCAL_SPACING);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            spacing2.getClass();
            VerticalSpacersKt.verticalSpacer(10.0F, null, composer, 0);
            String attachmentText = state.attachmentField.text;
            boolean attachmentEnabled = state.enabled;
            boolean sendEnabled = state.sendEnabled;
            boolean attachmentImeVisible = (Boolean) imeState.getValue();
            Object value$iv14 = composer.rememberedValue();
            if (value$iv14 == constantSlot) {
                value$iv14 = new FormStateSetter(complaintDropsVisible$delegate, (byte) 6);
                composer.updateRememberedValue(value$iv14);
            }
            // The attachment input gets state.enabled and state.sendEnabled as separate flags, and
            // its focus setter is bound to complaintDropsVisible$delegate.
            AttachmentInputs.attachmentInput(null, attachmentText, onFileClear, onTypeSelected, sendEnabled, attachmentEnabled, true, attachmentImeVisible, (Function1) value$iv14, composer,
                    $dirty >> 6 & 0x380 | 0x6180000 | shiftedDirty & 0x1c00);
            // A tall trailing spacer leaves room below the last control inside the scroll area.
            VerticalSpacersKt.verticalSpacer(150.0F, null, composer, 6);
            // Closes the column node opened above; every startReusableNode needs one endNode.
            composer.endNode();
            // focusRequester is parameter 9 (bits 28-30), and 536870912 is 4<<27, meaning the
            // caller reported it changed. That forces a new effect object.
            int focusChanged = focusBits == 536870912 ? 1 : 0;
            Object value$iv15 = composer.rememberedValue();
            if (focusChanged != 0 || value$iv15 == constantSlot) {
                value$iv15 = new FocusRequestEffect(focusRequester, null);
                composer.updateRememberedValue(value$iv15);
            }
            // With a constant key, the effect starts once when this content enters composition,
            // and a new effect object created above does not restart it.
            EffectsKt.LaunchedEffect(UnitKey.INSTANCE, (Action2) value$iv15, composer, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        // endRestartGroup returns null when nothing read in this group can invalidate it, in which
        // case no restarter is needed.
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // The restarter keeps every argument and the original $changed so Compose can call the
        // function again on its own. The same class is built with tag 1 here and tag 0 in
        // reportFormScreen.
        endRestartGroup.updateScope(new ReportFormRestarter(state, onEmailChanged, onComplaintChanged, onFileChanged, onFileClear, onTextChanged, onTypeSelected, onSendClick, onFocusChanged, focusRequester, $changed, (byte) 1));
    }

    /**
     * Lays out the safe-mode QR screen as nested columns and rows. An upper row puts a QR section
     * beside a code block and a button, a checkbox follows, and a bottom row holds a terms button
     * and the captcha caption. Three focus requesters tie the focusable controls to callers, and
     * each focus tracker is built with onCodeSent and its own LifecycleState2 constant. Change
     * bits are split over two words: $dirty for the first ten parameters and $dirty2 for the last
     * seven callbacks.
     */
    public static final void safeModeQrContent(
        String title,
        String description,
        String dropTitle,
        QrCodeState captchaState,
        String captcha,
        FocusRequester captchaFocus,
        FocusRequester emailFocus,
        FocusRequester codeFocus,
        boolean isEmailValid,
        Function0 onCaptchaChanged,
        Function0 onEmailChanged,
        Function0 onCodeChanged,
        Function1 onSendEmailClick,
        Function1 onCodeSent,
        Function0 onFocusChanged,
        Function0 onSubmitQrCodeClick,
        Function0 onTermsClick,
        Composer $composer,
        int $changed
    ) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(-789168140);
        // Each parameter here is compared by the composer on every call, and the caller's bits are
        // only ORed in, not used to avoid the comparison.
        int dirtyTitle = $changed | (composer.changed(title) ? 4 : 2) | (composer.changed(description) ? 32 : 16);
        int dirtyDrop = dirtyTitle | (composer.changed(dropTitle) ? 256 : 128);
        // captchaState is compared through a QrCodeKey wrapper, so equality follows that key
        // rather than the state object; null stays null.
        int dirtyCaptcha = dirtyDrop | (composer.changed(captchaState != null ? new QrCodeKey(captchaState) : null) ? 2048 : 1024);
        int $dirty = dirtyCaptcha | (composer.changed(captcha) ? 16384 : 8192) | (composer.changed(isEmailValid) ? 67108864 : 33554432)
                | (composer.changedInstance(onCaptchaChanged) ? 536870912 : 268435456);
        // $dirty2 restarts the bit layout at bit 1 for onEmailChanged, so 4/2 there means the same
        // as it does for title in $dirty.
        int $dirty2 = (composer.changedInstance(onEmailChanged) ? 4 : 2) | (composer.changedInstance(onCodeChanged) ? 32 : 16)
                | (!composer.changedInstance(onSendEmailClick) ? 128 : 256) | (composer.changedInstance(onCodeSent) ? 2048 : 1024)
                | (!composer.changedInstance(onFocusChanged) ? 8192 : 16384) | (composer.changedInstance(onSubmitQrCodeClick) ? 131072 : 65536)
                | (composer.changedInstance(onTermsClick) ? 1048576 : 524288);
        // The body runs when either word shows a change or bit 0 forces it. 0x92493 against
        // 0x92492 (599186) checks the seven callback slots the same way 0x12492493 checks the
        // first word.
        if (composer.shouldExecute((0x12492493 & $dirty) != 306783378 || ($dirty2 & 0x92493) != 599186, $dirty & 1)) {
            // No parameter has a default, so the defaults group is opened and closed; on a forced
            // restart with valid defaults the composer skips to that group's end.
            composer.startDefaults();
            if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.auth.shared.presentation.Content (SafeModeQrScreen.kt:154)");
            }
            Modifier fillMaxSize$default = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            VerticalArrangementType top = Arrangement.INSTANCE.getTop();
            // The outer column fills the screen and centers its children horizontally.
            MeasurePolicy measurePolicy$iv = ColumnKt.columnMeasurePolicy(top, centerHorizontally, composer, 54);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier modifier$iv = ComposedModifierKt.materializeModifier(composer, fillMaxSize$default);
            ComposeUiNode.Companion.getClass();
            NodeConstructor factory$iv = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory$iv);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composer, setMeasurePolicy, measurePolicy$iv);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composer, setLocals, locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composer, setModifier, modifier$iv);
            VerticalSpacersKt.verticalSpacer(17.0F, null, composer, 6);
            String text$iv = StringResources_androidKt.stringResource(2131953166, composer, 0);
            TextStyle bodySmall = TvTypography.current(composer).body;
            Texts.text(text$iv, null, TvColors.TEXT_PRIMARY, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, bodySmall, composer, 0, 0, 65530);
            VerticalSpacersKt.verticalSpacer(26.0F, null, composer, 6);
            Modifier fillMaxWidth$default = Modifier.Companion;
            // The upper row spans the width with 40 of padding on the first edge argument, and its
            // children are centered horizontally.
            Modifier rowModifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(fillMaxWidth$default, 1.0F), 40.0F, 0.0F, 0.0F, 0.0F);
            Alignment.Vertical topAlignment = Alignment.Companion.getTop();
            ConstantSlot centerArrangement = Arrangement.INSTANCE.getCenter();
            MeasurePolicy measurePolicy$iv2 = RowKt.rowMeasurePolicy(centerArrangement, topAlignment, composer, 6);
            int keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            Modifier modifier$iv2 = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory$iv);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, setMeasurePolicy, measurePolicy$iv2);
            AnimationSpecs2.set(composer, setLocals, locals2);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash2)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash2, setKeyHash);
            }
            AnimationSpecs2.set(composer, setModifier, modifier$iv2);
            int shifted = $dirty >> 21;
            int shifted2 = $dirty2 >> 6;
            // The flag word gathers four forwarded parameters. title moves from bits 1-3 up by 3,
            // and onCaptchaChanged comes from $dirty bits 28-30 shifted down by 21.
            // onSubmitQrCodeClick and onTermsClick come from $dirty2 bits 16-21 shifted down by 6.
            QrSections.qrSection(null, title, onCaptchaChanged, onSubmitQrCodeClick, onTermsClick, composer, $dirty << 3 & 0x70 | shifted & 0x380 | shifted2 & 0x1c00 | shifted2 & 0xe000);
            Spacers.horizontalSpacer(16.0F, null, composer, 6);
            // The inner column, aligned to the start, holds the code block and the first button.
            MeasurePolicy measurePolicy$iv3 = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.getStart(), composer, 0);
            int keyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
            Modifier modifier$iv3 = ComposedModifierKt.materializeModifier(composer, fillMaxWidth$default);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory$iv);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, setMeasurePolicy, measurePolicy$iv3);
            AnimationSpecs2.set(composer, setLocals, locals3);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash3)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash3, setKeyHash);
            }
            AnimationSpecs2.set(composer, setModifier, modifier$iv3);
            // $dirty & 0x1ff0 passes description, dropTitle and captchaState in place, since they
            // sit at indices 1-3 both here and in the callee.
            CodeBlocks.codeBlock(null, description, dropTitle, captchaState, composer, $dirty & 0x1ff0);
            VerticalSpacersKt.verticalSpacer(24.0F, null, composer, 6);
            // The button is 324 wide, takes captchaFocus, gets a tracker built with PHONE_AUTH and
            // calls onCodeChanged on click. $dirty2 & 0x70 forwards onCodeChanged's bits
            // unchanged.
            TvButtons.button(Focusables.focusable(FocusChangedModifierKt.onFocusChanged(FocusRequesterModifierKt.focusRequester(SizeModifiers.width(fillMaxWidth$default, 324.0F), captchaFocus),
                    new FocusTargetTracker(onCodeSent, LifecycleState2.PHONE_AUTH, (byte) 9))), onCodeChanged, new ButtonLabel(StringResources_androidKt.stringResource(2131953168, composer, 0)), null, null, null,
                    null, null, composer, $dirty2 & 0x70, 248);
            // The two endNode calls close the inner column and then the upper row, in reverse
            // order of opening.
            composer.endNode();
            composer.endNode();
            VerticalSpacersKt.verticalSpacer(26.0F, null, composer, 6);
            // The checkbox area is 420 by 62, takes emailFocus and gets a tracker built with
            // SAFE_MODE.
            Modifier safeModeModifier = FocusChangedModifierKt.onFocusChanged(FocusRequesterModifierKt.focusRequester(SizeModifiers.size(fillMaxWidth$default, 420.0F, 62.0F), emailFocus),
                    new FocusTargetTracker(onCodeSent, LifecycleState2.SAFE_MODE, (byte) 9));
            Object keyFilter = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The key filter is remembered once and installed with onPreviewKeyEvent, so it sees
            // key events before the focused child does.
            if (keyFilter == empty) {
                keyFilter = new KeyFilter((byte) 8);
                composer.updateRememberedValue(keyFilter);
            }
            Modifier modifier$iv5 = Focusables.focusable(KeyInputModifierKt.onPreviewKeyEvent(safeModeModifier, (Function1) keyFilter));
            int shifted3 = $dirty2 << 3;
            // The checkbox's checked value is isEmailValid, and toggling goes to onSendEmailClick.
            // The mask moves onSendEmailClick from $dirty2 bits 7-9 to 10-12 and isEmailValid from
            // $dirty bits 25-27 to 4-6.
            CoreUtils.checkbox(modifier$iv5, isEmailValid, 0.0F, onSendEmailClick, composer, shifted3 & 0x1c00 | shifted & 0x70, 4);
            VerticalSpacersKt.verticalSpacer(17.0F, null, composer, 6);
            // The bottom row pads 40 horizontally and centers in both directions; its two children
            // each take weight 1, splitting the width equally.
            Modifier bottomRowModifier = LayoutHelpers.paddingHorizontal(40.0F, 2, SizeKt.fillMaxWidth(fillMaxWidth$default, 1.0F));
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicy$iv4 = RowKt.rowMeasurePolicy(centerArrangement, centerVertically, composer, 54);
            int keyHash4 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals4 = composer.getCurrentCompositionLocalMap();
            Modifier modifier$iv6 = ComposedModifierKt.materializeModifier(composer, bottomRowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory$iv);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, setMeasurePolicy, measurePolicy$iv4);
            AnimationSpecs2.set(composer, setLocals, locals4);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash4)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash4, setKeyHash);
            }
            AnimationSpecs2.set(composer, setModifier, modifier$iv6);
            // Weight 1 with fill true makes the box take exactly its share of the row's remaining
            // width.
            WeightModifier termsWeight = new WeightModifier(1.0F, true);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenterStart(), false);
            int keyHash5 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals5 = composer.getCurrentCompositionLocalMap();
            Modifier modifier$iv7 = ComposedModifierKt.materializeModifier(composer, termsWeight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory$iv);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, setMeasurePolicy, boxPolicy);
            AnimationSpecs2.set(composer, setLocals, locals5);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash5)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash5, setKeyHash);
            }
            AnimationSpecs2.set(composer, setModifier, modifier$iv7);
            Modifier termsModifier = FocusRequesterModifierKt.focusRequester(fillMaxWidth$default, codeFocus);
            Object keyFilter2 = composer.rememberedValue();
            if (keyFilter2 == empty) {
                keyFilter2 = new KeyFilter((byte) 9);
                composer.updateRememberedValue(keyFilter2);
            }
            // The terms button takes codeFocus and its own remembered preview key filter, gets a
            // tracker built with TERMS and calls onEmailChanged. Its colors are transparent, and
            // shifted3 & 0x70 forwards onEmailChanged's bits from $dirty2 bits 1-3 to 4-6.
            TvButtons.button(Focusables.focusable(FocusChangedModifierKt.onFocusChanged(KeyInputModifierKt.onPreviewKeyEvent(termsModifier, (Function1) keyFilter2), new FocusTargetTracker(onCodeSent, LifecycleState2.TERMS, (byte) 9))), onEmailChanged,
                    new ButtonLabel(StringResources_androidKt.stringResource(2131951716, composer, 0)), null, ButtonStyles.colors(510, Palette.TRANSPARENT), null, null, null, composer, shifted3 & 0x70, 232);
            // Closes the weighted box holding the terms button.
            composer.endNode();
            Spacers.horizontalSpacer(42.0F, null, composer, 6);
            WeightModifier captchaWeight = new WeightModifier(1.0F, true);
            MeasurePolicy measurePolicy$iv5 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash6 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals6 = composer.getCurrentCompositionLocalMap();
            Modifier modifier$iv8 = ComposedModifierKt.materializeModifier(composer, captchaWeight);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory$iv);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, setMeasurePolicy, measurePolicy$iv5);
            AnimationSpecs2.set(composer, setLocals, locals6);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash6)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash6, setKeyHash);
            }
            AnimationSpecs2.set(composer, setModifier, modifier$iv8);
            TextStyle captionStyle = TvTypography.current(composer).caption;
            // The captcha string is shown as secondary caption text; $dirty >> 9 & 0x70 moves its
            // bits 13-15 to 4-6.
            KeyModifiers.captionText(null, captcha, TvColors.TEXT_SECONDARY, captionStyle, composer, $dirty >> 9 & 0x70);
            Spacers.horizontalSpacer(20.0F, null, composer, 6);
            // An empty replace group keeps a stable slot at this position.
            composer.startReplaceGroup(1300666233);
            composer.endReplaceGroup();
            // Closes the captcha row, then the bottom row; the outer column is closed after the
            // last spacer.
            composer.endNode();
            composer.endNode();
            VerticalSpacersKt.verticalSpacer(16.0F, null, composer, 6);
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        // All seventeen arguments and $changed are captured for restarts.
        endRestartGroup.updateScope(new SafeModeContentRestarter(title, description, dropTitle, captchaState, captcha, captchaFocus, emailFocus, codeFocus, isEmailValid, onCaptchaChanged, onEmailChanged, onCodeChanged, onSendEmailClick, onCodeSent, onFocusChanged, onSubmitQrCodeClick, onTermsClick, $changed));
    }

    /**
     * Hosts a list of animated items in a box aligned to the top start. The list lives in a
     * remembered state object whose currentKey records the key it was last built for. That key
     * starts as a fresh Object, which can never equal null, so the first composition always builds
     * the list; afterwards currentKey is null and later compositions go straight to the box. Each
     * item's content is then invoked with a remembered inner lambda.
     */
    public static final void snackbarItems(Modifier modifier, Composer $composer, int $changed) {
        ComposableBlock snackbar = SnackbarDefaults.SNACKBAR;
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(1354335728);
        int i2;
        if ((0x6 & $changed) == 0) {
            i2 = ((($changed & 8) == 0 ? composer.changed(null) : composer.changedInstance(null)) ? 4 : 2) | $changed;
        } else {
            i2 = $changed;
        }
        if ((0x30 & $changed) == 0) {
            i2 |= composer.changed(modifier) ? 32 : 16;
        }
        if ((0x180 & $changed) == 0) {
            i2 |= composer.changedInstance(snackbar) ? 256 : 128;
        }
        // 0x93 covers bit 0 and the low bits of the first three parameter slots; 146 (0x92) means
        // all three are unchanged.
        if (composer.shouldExecute((i2 & 0x93) != 146, 1 & i2)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.FadeInFadeOutWithScale (SnackbarHost.kt:245)");
            }
            Object value$iv = composer.rememberedValue();
            if (value$iv == Composer.Companion.getEmpty()) {
                FadeInFadeOutState newState = new FadeInFadeOutState();
                value$iv = newState;
                // A unique Object guarantees that the first comparison against null fails, which
                // triggers the initial build.
                newState.currentKey = new Object();
                newState.items = new ArrayList<>();
                composer.updateRememberedValue(value$iv);
            }
            FadeInFadeOutState state = (FadeInFadeOutState) value$iv;
            String description = TvTextFields.materialString(7, composer);
            Object currentKey = state.currentKey;
            ArrayList items = state.items;
            // The key compared against the stored one is the constant null, so the list is rebuilt
            // only while the stored key differs from null.
            if (!Intrinsics.areEqual(null, currentKey)) {
                composer.startReplaceGroup(93279711);
                // Recording null before rebuilding makes the next composition take the empty
                // branch.
                state.currentKey = null;
                ArrayList keys = new ArrayList<>(items.size());
                int size = items.size();
                for (int i = 0; i < size; i++) {
                    ((FadeInFadeOutItem) items.get(i)).getClass();
                    // Every existing item contributes a null key, so keys holds one null per item.
                    keys.add(null);
                }
                ArrayList animatedKeys = new ArrayList<>(keys);
                // A null key is added only if it isn't already present, so at least one key
                // exists; the first composition, with no items, ends up with exactly one.
                if (!animatedKeys.contains(null)) {
                    animatedKeys.add(null);
                }
                // The item list is emptied and then refilled with one item per key in the copied
                // list.
                items.clear();
                ArrayList orderedKeys = ListOps.copyToList(animatedKeys);
                int keyCount = orderedKeys.size();
                for (int i = 0; i < keyCount; i++) {
                    if (orderedKeys.get(i) != null) {
                        Failures.unsupported();
                        return;
                    }
                    // Each item's content is a remembered composable lambda built from the key
                    // list, the state object and the description string.
                    items.add(new FadeInFadeOutItem(ComposableLambdaKt.rememberComposableLambda(-1032415134, true, new AnimatedSnackbarContent(animatedKeys, state, description), composer, 54)));
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(95881138);
                composer.endReplaceGroup();
            }
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            // The current restart scope is stored on the state object on every pass, so it always
            // refers to this composition's scope.
            state.scope = CompositeKeys.currentRestartScope(composer);
            composer.startReplaceGroup(-1757732554);
            int itemCount = items.size();
            for (int i = 0; i < itemCount; i++) {
                FadeInFadeOutItem item = (FadeInFadeOutItem) items.get(i);
                item.getClass();
                ComposableBlock content = item.content;
                composer.startMovableGroup(-1515535286, null);
                content.invoke(ComposableLambdaKt.rememberComposableLambda(2017516783, true, new SnackbarSlot((byte) 24), composer, 54), composer, Integer.valueOf(6));
                composer.endReplaceGroup();
            }
            // The helper closes the box node and the open groups, and when it reports tracing, the
            // trace section is ended here.
            if (ComposeInternals.endGroups(composer, false, true)) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new FadeInFadeOutRestarter(modifier, $changed, (byte) 15));
    }

    /**
     * Shows a circular progress indicator of size 56 centered in a full-size box.
     */
    public static final void loadingIndicator(Modifier modifier, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(493133946);
        // ORing 6 marks the modifier slot as static, so (i2 & 3) != 2 holds only when bit 0 forces
        // a run. Example: $changed = 0 gives 6, and 6 & 3 = 2, so the body may be skipped;
        // $changed = 1 gives 7 & 3 = 3 and it runs.
        int i2 = $changed | 6;
        Modifier finalModifier;
        if (composer.shouldExecute((i2 & 3) != 2, 1 & i2)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.feedbackform.tv.presentation.view.Loading (ReportFormContent.kt:235)");
            }
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            // The indicator sizes itself from a bare Modifier, and after a full run that same
            // reference is what the restarter receives.
            finalModifier = Modifier.Companion;
            ProgressIndicators.circular(SizeModifiers.size(finalModifier, 56.0F), 0.0F, 0.0F, 0L, 0L, 0L, 0, composer, 6, 126);
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            finalModifier = modifier;
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new LoadingRestarter(finalModifier, $changed, (byte) 8));
        }
    }

    /**
     * Draws a row of two reaction buttons, each with its own focus requester, focus forwarder and
     * click lambda; a counter appears only on the first. It opens no restart group, so it re-runs
     * only as part of its caller. The $default bits pick defaults for modifier, counter, colors,
     * style and the focus callback before anything is emitted.
     */
    public static final void reactionsButton(Modifier modifier, FocusRequester fr1, FocusRequester fr2, boolean likeSelected,
            boolean dislikeSelected, String counter, ReactionColors textColor, ReactionStyle flyingIcon, Function1 onLikeClick, Function1 onDislikeClick, Composer $composer, int $changed, int $default) {
        Modifier companion = Modifier.Companion;
        // $default bit 0x1 selects the bare modifier, 0x20 an empty counter, 0x40 the default
        // colors and 0x80 a freshly built default style.
        Modifier modifier2 = ($default & 1) != 0 ? companion : modifier;
        String counter2 = ($default & 0x20) != 0 ? "" : counter;
        ReactionColors colors;
        if (($default & 0x40) != 0) {
            colors = ReactionDefaults.COLORS;
        } else {
            colors = textColor;
        }
        ReactionStyle style;
        if (($default & 0x80) != 0) {
            style = new ReactionStyle(0L, 1023);
        } else {
            style = flyingIcon;
        }
        int focusDefault = $default & 0x100;
        Object empty = Composer.Companion.getEmpty();
        Function1 focusCallback;
        // With bit 0x100 the focus callback falls back to a remembered no-op. That remembered
        // value takes a slot only when the bit is set, so the slots that follow depend on it.
        if (focusDefault != 0) {
            ComposerImpl composerImpl = (ComposerImpl) $composer;
            Object value = composerImpl.rememberedValue();
            if (value == empty) {
                value = new NoOpFocusCallback((byte) 13);
                composerImpl.updateRememberedValue(value);
            }
            focusCallback = (Function1) value;
        } else {
            focusCallback = onLikeClick;
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.feature.actionbutton.reactions.ui.Reactions (Reactions.kt:38)");
        }
        Modifier wrapped = androidx.compose.foundation.layout.b.t(modifier2);
        Alignment.Vertical bottom = Alignment.Companion.getBottom();
        // Children are spaced 12 apart and aligned to the bottom.
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(12.0F, true, new ArrangementAligner((byte) 25)), bottom, $composer, 54);
        int keyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
        ComposerImpl composer = (ComposerImpl) $composer;
        CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
        Modifier materialized = ComposedModifierKt.materializeModifier($composer, wrapped);
        ComposeUiNode.Companion.getClass();
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
        AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
        Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
            AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
        }
        AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetModifier(), materialized);
        Modifier likeFocus = FocusRequesterModifierKt.focusRequester(companion, fr1);
        // Standard test for a callback's triplet, here bits 25-27. After XOR with 0x6000000, a
        // value above 0x4000000 means the caller gave no information, so the composer compares;
        // otherwise only a caller-reported change (0x4000000) invalidates. Cases: uncertain 0
        // gives 0x6000000, so compare; unchanged 0x2000000 gives 0x4000000, keep; changed
        // 0x4000000 makes the second test true; static 0x6000000 gives 0, keep.
        int focusBits = $changed & 0xe000000 ^ 0x6000000;
        int likeFocusInvalid = focusBits > 67108864 && composer.changed(focusCallback) || ($changed & 0x6000000) == 67108864 ? 1 : 0;
        Object likeFocusValue = composer.rememberedValue();
        if (likeFocusInvalid != 0 || likeFocusValue == empty) {
            likeFocusValue = new FocusForwarder(focusCallback, (byte) 9);
            composer.updateRememberedValue(likeFocusValue);
        }
        Modifier likeModifier = FocusChangedModifierKt.onFocusChanged(likeFocus, (Function1) likeFocusValue);
        String likeText = StringResources_androidKt.stringResource(2131952233, $composer, 0);
        // The first icon switches resource with likeSelected, and the counter is attached only to
        // this icon.
        int likeIcon = likeSelected ? 2131231379 : 2131231380;
        ReactionIcon likeReactionIcon = new ReactionIcon(counter2, likeIcon, colors, 4);
        // Same test as above, applied to the triplet at bits 28-30.
        int clickBits = $changed & 0x70000000 ^ 0x30000000;
        int likeClickInvalid = clickBits > 536870912 && composer.changed(onDislikeClick) || ($changed & 0x30000000) == 536870912 ? 1 : 0;
        Object likeClickValue = composer.rememberedValue();
        if (likeClickInvalid != 0 || likeClickValue == empty) {
            likeClickValue = new ClickForwarder(onDislikeClick, (byte) 12);
            composer.updateRememberedValue(likeClickValue);
        }
        Function0 likeClick = (Function0) likeClickValue;
        // One flag value serves both buttons: the style parameter's bits 22-24 move down by 9 to
        // bits 13-15, the callee's style slot.
        int buttonFlags = $changed >> 9 & 0xe000;
        TvWidgets.reactionButton(likeModifier, likeText, likeReactionIcon, false, style, likeClick, $composer, buttonFlags, 8);
        Modifier dislikeFocus = FocusRequesterModifierKt.focusRequester(companion, fr2);
        // The second focus forwarder uses the same test and callback but a different byte tag, so
        // it stays a separate remembered object.
        int dislikeFocusInvalid = focusBits > 67108864 && composer.changed(focusCallback) || ($changed & 0x6000000) == 67108864 ? 1 : 0;
        Object dislikeFocusValue = composer.rememberedValue();
        if (dislikeFocusInvalid != 0 || dislikeFocusValue == empty) {
            dislikeFocusValue = new FocusForwarder(focusCallback, (byte) 10);
            composer.updateRememberedValue(dislikeFocusValue);
        }
        Modifier dislikeModifier = FocusChangedModifierKt.onFocusChanged(dislikeFocus, (Function1) dislikeFocusValue);
        String dislikeText = StringResources_androidKt.stringResource(2131952231, $composer, 0);
        // The second icon has no counter and switches resource with dislikeSelected.
        ReactionIcon dislikeReactionIcon = new ReactionIcon(null, dislikeSelected ? 2131231377 : 2131231378, colors, 5);
        int dislikeClickInvalid = clickBits > 536870912 && composer.changed(onDislikeClick) || ($changed & 0x30000000) == 536870912 ? 1 : 0;
        Object dislikeClickValue = composer.rememberedValue();
        if (dislikeClickInvalid != 0 || dislikeClickValue == empty) {
            dislikeClickValue = new ClickForwarder(onDislikeClick, (byte) 13);
            composer.updateRememberedValue(dislikeClickValue);
        }
        TvWidgets.reactionButton(dislikeModifier, dislikeText, dislikeReactionIcon, false, style, (Function0) dislikeClickValue, $composer, buttonFlags, 8);
        // Closes the row node; no restarter is registered because no restart group was opened.
        composer.endNode();
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
    }

    /**
     * Chooses between the loading indicator and the full form from state.isLoading, forwarding
     * every argument unchanged to reportFormContent.
     */
    public static final void reportFormScreen(
        ReportFormState state,
        Function1 onEmailChanged,
        Function1 onComplaintChanged,
        Function1 onFileChanged,
        Function1 onFileClear,
        Function0 onTextChanged,
        Function0 onTypeSelected,
        Function1 onSendClick,
        Function1 onFocusChanged,
        FocusRequester focusRequester,
        Composer $composer,
        int $changed) {
        int i;
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(1569671281);
        if ((6 & $changed) == 0) {
            i = (composer.changed(state) ? 4 : 2) | $changed;
        } else {
            i = $changed;
        }
        if ((48 & $changed) == 0) {
            i |= composer.changedInstance(onEmailChanged) ? 32 : 16;
        }
        if ((384 & $changed) == 0) {
            i |= composer.changedInstance(onComplaintChanged) ? 256 : 128;
        }
        if ((3072 & $changed) == 0) {
            i |= composer.changedInstance(onFileChanged) ? 2048 : 1024;
        }
        if ((24576 & $changed) == 0) {
            i |= composer.changedInstance(onFileClear) ? 16384 : 8192;
        }
        if ((196608 & $changed) == 0) {
            i |= composer.changedInstance(onTextChanged) ? 131072 : 65536;
        }
        if ((1572864 & $changed) == 0) {
            i |= composer.changedInstance(onTypeSelected) ? 1048576 : 524288;
        }
        if ((12582912 & $changed) == 0) {
            i |= composer.changedInstance(onSendClick) ? 8388608 : 4194304;
        }
        if ((100663296 & $changed) == 0) {
            i |= composer.changedInstance(onFocusChanged) ? 67108864 : 33554432;
        }
        if ((805306368 & $changed) == 0) {
            i |= composer.changed(focusRequester) ? 536870912 : 268435456;
        }
        int $dirty = i;
        if (!composer.shouldExecute((0x12492493 & $dirty) != 306783378, 1 & $dirty)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.feedbackform.tv.presentation.view.ReportFormContent (ReportFormContent.kt:58)");
            }
            // The two branches use different replace-group keys, so toggling isLoading discards
            // one subtree's slots and builds the other's instead of mixing them.
            if (state.isLoading) {
                composer.startReplaceGroup(-1526371144);
                loadingIndicator(null, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1526326597);
                // $dirty & 0x7ffffffe clears bit 0, so this call never forces the child, which
                // re-runs only where the forwarded bits show a change.
                reportFormContent(state, onEmailChanged, onComplaintChanged, onFileChanged, onFileClear, onTextChanged, onTypeSelected, onSendClick, onFocusChanged, focusRequester, composer, $dirty & 0x7ffffffe);
                composer.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new ReportFormRestarter(state, onEmailChanged, onComplaintChanged, onFileChanged, onFileClear, onTextChanged, onTypeSelected, onSendClick, onFocusChanged, focusRequester, $changed, (byte) 0));
    }

    /**
     * Draws one placeholder row inside a column: a small shimmering square, a shimmering bar whose
     * width depends on isDark, and a divider underneath.
     */
    public static final void shimmerLoadingItem(boolean isDark, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(324341404);
        // ORing 2 marks isDark as unchanged, so only a forced call (bit 0) makes (i & 3) != 2.
        int i = $changed | 2;
        if (composer.shouldExecute((i & 3) != 2, 1 & i)) {
            composer.startDefaults();
            if (($changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                // Outside a forced restart with valid defaults, isDark is replaced by the tablet
                // check; the caller's value is kept only on that restart path.
                isDark = DeviceInfo.isTablet(composer);
            }
            composer.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.stock.components.contentLoader.RtShimmeredLoadingListItem (RtLoaderList.kt:61)");
            }
            Alignment.Horizontal start = Alignment.Companion.getStart();
            MeasurePolicy measurePolicy$iv2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), start, composer, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier companion = Modifier.Companion;
            Modifier modifier$iv$iv = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion.getClass();
            NodeConstructor companion$iv = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(companion$iv);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composer, setMeasurePolicy, measurePolicy$iv2);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composer, setLocals, locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composer, setModifier, modifier$iv$iv);
            // The row has 10 of padding all round, a height of 64 and another 12 on the first edge
            // argument.
            Modifier rowModifier = PaddingModifiers.padding(SizeModifiers.height(IntrinsicCalc.paddingAll(companion, 10.0F), 64.0F), 12.0F, 0.0F, 0.0F, 0.0F);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy measurePolicy$iv = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            Modifier modifier$iv$iv3 = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(companion$iv);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, setMeasurePolicy, measurePolicy$iv);
            AnimationSpecs2.set(composer, setLocals, locals2);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash2)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash2, setKeyHash);
            }
            AnimationSpecs2.set(composer, setModifier, modifier$iv$iv3);
            // A square of size 24, clipped to the shape returned for 10, with the shimmer modifier
            // applied.
            BoxLayout.emptyBox(MiscHelpers.shimmer(ClipKt.clip(SizeModifiers.size(companion, 24.0F), dhb.a(10.0F))), composer, 0);
            Modifier modifier4$iv$iv = PaddingModifiers.padding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), 12.0F, 0.0F, 0.0F, 0.0F);
            // The inner column spreads its children with space between them.
            MeasurePolicy placeholder2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), start, composer, 6);
            int keyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
            Modifier modifier$iv3 = ComposedModifierKt.materializeModifier(composer, modifier4$iv$iv);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(companion$iv);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, setMeasurePolicy, placeholder2);
            AnimationSpecs2.set(composer, setLocals, locals3);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash3)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash3, setKeyHash);
            }
            AnimationSpecs2.set(composer, setModifier, modifier$iv3);
            LayoutHelpers.fillSpacer(composer, SizeKt.fillMaxWidth(companion, 1.0F));
            // The bar is a third of the width when isDark is true and full width otherwise, and it
            // is 12 high.
            BoxLayout.emptyBox(MiscHelpers.shimmer(ClipKt.clip(PaddingModifiers.padding(SizeModifiers.height(SizeKt.fillMaxWidth(companion,
                    isDark ? 0.33F : 1.0F), 12.0F), 0.0F, 0.0F, 12.0F, 0.0F), dhb.a(10.0F))), composer, 0);
            Dividers.divider(0.0F, 6, 14, 0L, composer, SizeKt.fillMaxWidth(companion, 1.0F));
            // Three endNode calls close the inner column, the row and the outer column.
            composer.endNode();
            composer.endNode();
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new ShimmerItemRestarter(isDark, $changed));
    }

    /**
     * Shows a background image and, centered over it, a framed QR code beside a text column with
     * an optional title, an optional subtitle and a button. The button's focus requester is also
     * handed to a one-time effect. The QR painter gets onImageLoaded and onImageFailed, and
     * onSubscribeClick goes to the button.
     */
    public static final void subscriptionStub(Modifier modifier, SubscriptionStubState state, Function0 onSubscribeClick, Function0 onImageLoaded, Function0 onImageFailed, Composer $composer, int $changed) {
        int $dirty;
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(-418940835);
        if ((6 & $changed) == 0) {
            $dirty = (composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if ((48 & $changed) == 0) {
            $dirty |= composer.changed(state) ? 32 : 16;
        }
        if ((384 & $changed) == 0) {
            $dirty |= composer.changedInstance(onSubscribeClick) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= composer.changedInstance(onImageLoaded) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            $dirty |= composer.changedInstance(onImageFailed) ? 16384 : 8192;
        }
        // 0x2493 against 0x2492 (9362) is the all-unchanged test for five parameters.
        if (composer.shouldExecute(($dirty & 0x2493) != 9362, 1 & $dirty)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.stub.ui.RenritecSubscriptionStub (RenritecSubscriptionStub.kt:49)");
            }
            Object value = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A focus requester is taken from the slot or created, and that one object goes to
            // both the button and the effect.
            FocusRequester buttonFocus = (FocusRequester) (value == empty ? ComposeInternals.createFocusRequester(composer) : value);
            Object effect = composer.rememberedValue();
            if (effect == empty) {
                effect = new InitialFocusEffect(buttonFocus, null);
                composer.updateRememberedValue(effect);
            }
            // Keyed on a constant, the effect starts once when the stub enters composition.
            EffectsKt.LaunchedEffect(UnitKey.INSTANCE, (Action2) effect, composer, 0);
            Modifier background = Backgrounds.background(modifier, StubColors.BACKGROUND, RectangleShapeKt.getRectangleShape());
            BoxAlignment topStart = Alignment.Companion.getTopStart();
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, background);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composer, setMeasurePolicy, boxPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composer, setLocals, locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composer, setModifier, materialized);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // The background image fills the box and is emitted first, so later children are drawn
            // on top of it.
            CommonUtils.asyncImage(state.background, fillMaxSize, null, composer, 432, 2040);
            Modifier companion = Modifier.Companion;
            // Content spans the width with symmetric padding of 80 and is centered inside the box.
            Modifier contentModifier = SizeKt.fillMaxWidth(IntrinsicCalc.paddingSymmetric(companion, 80.0F, 0.0F, 2), 1.0F);
            BoxAlignment center = Alignment.Companion.getCenter();
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            Modifier alignedContent = boxScope.align(contentModifier, center);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), centerVertically, composer, 54);
            int keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, alignedContent);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, setMeasurePolicy, rowPolicy);
            AnimationSpecs2.set(composer, setLocals, locals2);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash2)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash2, setKeyHash);
            }
            AnimationSpecs2.set(composer, setModifier, materialized2);
            Modifier qrBoxModifier = SizeModifiers.size(companion, 334.0F);
            MeasurePolicy qrBoxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int keyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
            Modifier materialized3 = ComposedModifierKt.materializeModifier(composer, qrBoxModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, setMeasurePolicy, qrBoxPolicy);
            AnimationSpecs2.set(composer, setLocals, locals3);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash3)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash3, setKeyHash);
            }
            AnimationSpecs2.set(composer, setModifier, materialized3);
            // A frame image of size 334 sits centered in the 334 box, and the QR image, 290 and
            // clipped, is centered over it.
            Modifier frameModifier = SizeModifiers.size(boxScope.align(companion, center), 334.0F);
            ImageKt.Image(PainterResources_androidKt.painterResource(2131232161, composer, 0), null, frameModifier, null, null, 0.0F, null, composer, 56, 120);
            Modifier qrModifier = ClipKt.clip(SizeModifiers.size(boxScope.align(companion, center), 290.0F), dhb.a(25.0F));
            String qrLink = state.qrLink;
            // A missing link becomes an empty string, so the painter always receives text.
            String qrText = qrLink == null ? "" : qrLink;
            Object placeholder = composer.rememberedValue();
            if (placeholder == empty) {
                placeholder = new QrPlaceholder((byte) 5);
                composer.updateRememberedValue(placeholder);
            }
            Function0 placeholderFactory = (Function0) placeholder;
            // $dirty << 9 moves onImageLoaded (bits 10-12) to 19-21 and onImageFailed (bits 13-15)
            // to 22-24, the painter's slots for those two callbacks.
            int shifted = $dirty << 9;
            ImageKt.Image(ButtonStyles.qrPainter(qrText, 290.0F, 1.0F, placeholderFactory, 0, 0, onImageLoaded, onImageFailed, composer, 0x380000 & shifted | 0xdb0 | shifted & 0x1c00000, 48), null,
                    qrModifier, null, ContentScales.FIT, 0.0F, null, composer, 24632, 104);
            composer.endNode();
            Modifier textColumnModifier = PaddingModifiers.padding(companion, 50.0F, 0.0F, 0.0F, 0.0F);
            // The text column spaces its children 24 apart and aligns them to the start, after 50
            // of padding on the first edge argument.
            MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(24.0F, false, new AlignedArrangement(centerVertically, (byte) 2)), Alignment.Companion.getStart(), composer, 6);
            int keyHash4 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals4 = composer.getCurrentCompositionLocalMap();
            Modifier materialized4 = ComposedModifierKt.materializeModifier(composer, textColumnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, setMeasurePolicy, textColumnPolicy);
            AnimationSpecs2.set(composer, setLocals, locals4);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash4)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash4, setKeyHash);
            }
            AnimationSpecs2.set(composer, setModifier, materialized4);
            String title = state.title;
            // Title and subtitle are emitted only when non-null and non-empty. Each branch has its
            // own group key, so toggling one doesn't shift the other's slots.
            if (title != null && title.length() != 0) {
                composer.startReplaceGroup(523225884);
                String titleText = state.title;
                FontFamilySpec defaultFont = SystemFonts.DEFAULT;
                long lineHeight = TextUnitKt.getSp(28);
                long fontSize = TextUnitKt.getSp(25);
                // The title is white, bold, 25 sp on a 28 sp line; the subtitle below uses medium
                // weight, 16 sp on 22 sp.
                Texts.text(titleText, null, Palette.WHITE, fontSize, FontWeightSpec.BOLD, defaultFont, 0L, null, lineHeight, 2, false, 5, 0, null, composer, 200064, 3126, 119698);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(523652165);
                composer.endReplaceGroup();
            }
            String subtitle = state.subtitle;
            if (subtitle != null && subtitle.length() != 0) {
                composer.startReplaceGroup(523745754);
                String subtitleText = state.subtitle;
                FontFamilySpec defaultFont = SystemFonts.DEFAULT;
                long lineHeight = TextUnitKt.getSp(22);
                long fontSize = TextUnitKt.getSp(16);
                Texts.text(subtitleText, null, Palette.WHITE, fontSize, FontWeightSpec.MEDIUM, defaultFont, 0L, null, lineHeight, 2, false, 10, 0, null, composer, 200064, 3126, 119698);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(524173957);
                composer.endReplaceGroup();
            }
            Modifier buttonModifier = FocusRequesterModifierKt.focusRequester(SizeModifiers.height(PaddingModifiers.padding(companion, 0.0F, 30.0F, 0.0F, 0.0F), 44.0F), buttonFocus);
            String buttonText = state.buttonText;
            // A null buttonText falls back to a string resource. The two branches open different
            // group keys because only one of them reads a resource.
            if (buttonText == null) {
                composer.startReplaceGroup(-260177193);
                buttonText = StringResources_androidKt.stringResource(2131953099, composer, 0);
            } else {
                composer.startReplaceGroup(-260177937);
            }
            composer.endReplaceGroup();
            // onSubscribeClick's bits sit at 7-9, and $dirty >> 6 & 0xe moves them to bits 1-3 of
            // the button's third flag word.
            StubButtons.button(buttonModifier, buttonText, 0, 0L, 0L, 0L, StubColors.BUTTON, true, true, null, null, 0, 0L, 0L, null, null, null, null, 0.0F, null,
                    onSubscribeClick, composer, 113246208, 0, $dirty >> 6 & 0xe, 1048124);
            // Closes the text column, the content row and the outer box.
            composer.endNode();
            composer.endNode();
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new SubscriptionStubRestarter(modifier, state, onSubscribeClick, onImageLoaded, onImageFailed, $changed, (byte) 7));
    }

    /**
     * Screen entry point. It collects the view model's state, creates four focus requesters and an
     * index state, and wires event observation and back handling. It then hands all of these to a
     * surface whose content lambda builds the screen.
     */
    public static final void safeModeQrScreen(
        Modifier modifier,
        final SafeModeQrViewModel screen,
        Composer $composer,
        int $changed,
        int $default
    ) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(1717451972);
        int defaultModifier = $default & 1;
        // With $default bit 1 the modifier slot is marked static (6) instead of compared; the view
        // model is always compared.
        int i2 = (defaultModifier != 0 ? $changed | 6 : $changed | (composer.changed(modifier) ? 4 : 2)) | (composer.changed(screen) ? 32 : 16);
        // 0x13 covers bit 0 and the low bits of both parameter slots; 18 (0x12) means both are
        // unchanged.
        if (composer.shouldExecute((i2 & 0x13) != 18, 1 & i2)) {
            if (defaultModifier != 0) {
                // The default is applied inside the executing branch, so a skipped call keeps the
                // incoming modifier, and that is the value the restarter gets.
                modifier = Modifier.Companion;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.auth.shared.presentation.SafeModeQrScreen (SafeModeQrScreen.kt:63)");
            }
            MutableState screenState = CommonUtils.collectAsState(screen.state(), composer);
            Object rememberedValue$iv$iv = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Each requester is read from its slot or created on first composition. The four reads
            // are positional and must stay in this order.
            FocusRequester phoneAuthFocus = (FocusRequester) (rememberedValue$iv$iv == empty ? ComposeInternals.createFocusRequester(composer) : rememberedValue$iv$iv);
            Object rememberedValue$iv$iv2 = composer.rememberedValue();
            FocusRequester safeModeFocus = (FocusRequester) (rememberedValue$iv$iv2 == empty ? ComposeInternals.createFocusRequester(composer) : rememberedValue$iv$iv2);
            Object rememberedValue$iv$iv3 = composer.rememberedValue();
            FocusRequester termsFocus = (FocusRequester) (rememberedValue$iv$iv3 == empty ? ComposeInternals.createFocusRequester(composer) : rememberedValue$iv$iv3);
            Object rememberedValue$iv$iv4 = composer.rememberedValue();
            FocusRequester contentFocus = (FocusRequester) (rememberedValue$iv$iv4 == empty ? ComposeInternals.createFocusRequester(composer) : rememberedValue$iv$iv4);
            Object rememberedValue$iv$iv5 = composer.rememberedValue();
            if (rememberedValue$iv$iv5 == empty) {
                // focusedIndex starts at 0, and the back handler's updater holds it.
                rememberedValue$iv$iv5 = SnapshotIntStateKt.mutableIntStateOf(0);
                composer.updateRememberedValue(rememberedValue$iv$iv5);
            }
            IntStateHolder focusedIndex = (IntStateHolder) rememberedValue$iv$iv5;
            // i2 >> 3 & 0xe moves the view model's bits 4-6 to 1-3, the observer's first slot.
            SafeModeEffects.observeEvents(screen, null, composer, i2 >> 3 & 0xe);
            LifecycleOwner lifecycleOwner = (LifecycleOwner) composer.consume(LifecycleLocals.LOCAL_LIFECYCLE_OWNER);
            Object rememberedValue$iv$iv6 = composer.rememberedValue();
            if (rememberedValue$iv$iv6 == empty) {
                rememberedValue$iv$iv6 = new FocusIndexUpdater(focusedIndex, (byte) 3);
                composer.updateRememberedValue(rememberedValue$iv$iv6);
            }
            // The updater is remembered once because it holds the state object, not its value.
            Assert.backHandler(null, (Function1) rememberedValue$iv$iv6, composer, 390);
            // The content lambda is remembered under a fixed key and captures the requesters, the
            // lifecycle owner, the collected state and the view model.
            LayoutHelpers.surface(SizeKt.fillMaxSize(modifier, 1.0F), null, TvColors.BACKGROUND, 0L, 0.0F,
                    ComposableLambdaKt.rememberComposableLambda(-1865931256, true, new SafeModeScreenContent(phoneAuthFocus, lifecycleOwner, screenState, safeModeFocus, termsFocus, contentFocus, screen, focusedIndex), composer, 54), composer, 1572864, 58);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        Modifier finalModifier = modifier;
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new ScreenRestarter(finalModifier, screen, $changed, $default, (byte) 5));
    }

    /**
     * Shows a full-size lazy column of placeholder items, seven on tablets and five otherwise.
     */
    public static final void shimmerLoaderList(int listSize, int finalListSize, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(-600942965);
        // 0x36 marks both int parameters static, so the body re-runs only when forced.
        int $dirty = $changed | 0x36;
        if (composer.shouldExecute(($dirty & 0x13) != 18, 1 & $dirty)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.stock.components.contentLoader.ShimmerLoaderList (RtLoaderList.kt:40)");
            }
            boolean isTablet = DeviceInfo.isTablet(composer);
            // The tablet flag is compared on every pass, so a change recomputes the remembered
            // count.
            boolean tabletChanged = composer.changed(DeviceInfo.isTablet(composer));
            Object rememberedValue$iv = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Both parameters are overwritten with 5 and 7 before use, and these constants, not
            // the caller's values, go to the restarter.
            listSize = 5;
            finalListSize = 7;
            if (tabletChanged || rememberedValue$iv == empty) {
                rememberedValue$iv = isTablet ? 7 : 5;
                composer.updateRememberedValue(rememberedValue$iv);
            }
            int itemCount = ((Number) rememberedValue$iv).intValue();
            Modifier modifier2 = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // The item factory is rebuilt only when the count changes. For example, a switch to
            // the tablet check returning true turns 5 into 7 and creates a new factory.
            boolean countChanged = composer.changed(itemCount);
            Object content = composer.rememberedValue();
            if (countChanged || content == empty) {
                content = new ShimmerListContent(itemCount, (byte) 6);
                composer.updateRememberedValue(content);
            }
            LazyLists.lazyColumn(modifier2, null, null, null, null, null, false, null, (Function1) content, composer, 12582918, 382);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new ShimmerListRestarter(listSize, finalListSize, $changed, (byte) 1));
    }

    /**
     * Wraps the three collaborators into a new PlayerBinding without any checks.
     */
    public static final PlayerBinding createPlayerBinding(AdCallbacks adCallbacks, VideoContent videoContent, EventSink events) {
        return new PlayerBinding(adCallbacks, videoContent, events);
    }

    /**
     * Shows snackbars from hostState by way of snackbarItems, after starting an effect that
     * depends on the accessibility manager.
     */
    public static final void snackbarHostWithState(final SnackbarHostState hostState, Modifier modifier, ComposableContent snackbar, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(1351125615);
        // 0x1b0 marks modifier and snackbar as static, so only hostState and bit 0 decide whether
        // the body runs.
        int i = (($changed & 6) == 0 ? (composer.changed(hostState) ? 4 : 2) | $changed : $changed) | 0x1b0;
        Modifier finalModifier;
        if (composer.shouldExecute((i & 0x93) != 146, 1 & i)) {
            // The snackbar argument is replaced by the default, and that default is what the
            // restarter receives.
            snackbar = SnackbarDefaults.SNACKBAR;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.SnackbarHost (SnackbarHost.kt:155)");
            }
            if (((SnapshotValue) hostState.currentData).getValue() != null) {
                Failures.unsupported();
                return;
            }
            AccessibilityManagerRef accessibilityManager = (AccessibilityManagerRef) composer.consume(UiLocals.ACCESSIBILITY_MANAGER);
            // The effect object is rebuilt when the accessibility manager instance changes.
            boolean invalid = composer.changedInstance(null) | composer.changedInstance(accessibilityManager);
            Object value = composer.rememberedValue();
            if (invalid || value == Composer.Companion.getEmpty()) {
                value = new SnackbarTimeoutEffect(accessibilityManager, null);
                composer.updateRememberedValue(value);
            }
            // With a null key the effect keeps running across recompositions, and a new effect
            // object does not restart it.
            EffectsKt.LaunchedEffect(null, (Action2) value, composer, 0);
            if (((SnapshotValue) hostState.currentData).getValue() != null) {
                Failures.unsupported();
                return;
            }
            Modifier companion = Modifier.Companion;
            // i & 0x3f0 forwards bits 4-9, which land in snackbarItems' modifier and snackbar
            // slots at the same positions.
            snackbarItems(companion, composer, i & 0x3f0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            finalModifier = companion;
        } else {
            composer.skipToGroupEnd();
            finalModifier = modifier;
        }
        ComposableContent finalSnackbar = snackbar;
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new SnackbarHostRestarter((byte) 13, $changed, hostState, finalModifier, finalSnackbar));
    }

    /**
     * Renders one row: the creation-time text, then, when tags are present, an optional live icon
     * and the tags text. All texts share a style derived from the current text style.
     */
    public static final void videoInfoSubtitle(Modifier modifier, String videoCreatedTimeText, boolean showLiveVideoIcon, String tags, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(197625242);
        // ORing 6 marks the modifier static; the other three slots are compared only when the
        // caller left them unknown.
        int $dirty = $changed | 6;
        if (($changed & 48) == 0) {
            $dirty |= composer.changed(videoCreatedTimeText) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            $dirty |= composer.changed(showLiveVideoIcon) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            $dirty |= composer.changed(tags) ? 2048 : 1024;
        }
        Modifier finalModifier;
        if (composer.shouldExecute(($dirty & 0x493) != 1170, 1 & $dirty)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.feature.widget.videoinfo.ui.Subtitle (VideoInfo.kt:82)");
            }
            TextStyle baseStyle = (TextStyle) composer.consume(TextLocals.LOCAL_TEXT_STYLE);
            long letterSpacing = TextUnitKt.getEm(0.02);
            long fontSize = TextUnitKt.getSp(13);
            long lineHeight = TextUnitKt.getSp(18);
            long textColor = StubColors.TEXT;
            // The base style is copied with the shared text color, 13 sp size, 0.02 em letter
            // spacing and an 18 sp line height.
            TextStyle subtitleParsed = TextStyle.copyColorAndSize(baseStyle, textColor, fontSize, null, null, null, letterSpacing, null, 0, lineHeight, 16646012);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier companion = Modifier.Companion;
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            // $dirty >> 3 & 0xe moves videoCreatedTimeText's bits 4-6 to 1-3, the first slot of
            // the text call.
            UiBasics.basicText(videoCreatedTimeText, null, subtitleParsed, null, 0, false, 0, 0, null, composer, $dirty >> 3 & 0xe, 1018);
            // Null or blank tags leave only the time text; the icon depends on showLiveVideoIcon
            // but is shown only together with tags.
            if (tags != null && !StringUtils.isBlank(tags)) {
                composer.startReplaceGroup(-1210407918);
                if (showLiveVideoIcon) {
                    composer.startReplaceGroup(-1210379894);
                    Modifier iconModifier = SizeModifiers.size(companion, 16.0F);
                    // The icon is 16 in size and tinted with the same color as the text.
                    Icons.icon(VectorResources.vectorResource(2131231776, 6, composer), null, iconModifier, textColor, composer, 432, 0);
                    Spacers.horizontalSpacer(6.0F, null, composer, 6);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1210070452);
                    composer.endReplaceGroup();
                }
                // $dirty >> 9 & 0xe moves the bits for tags from 10-12 into the first slot.
                UiBasics.basicText(tags, null, subtitleParsed, null, 0, false, 0, 0, null, composer, $dirty >> 9 & 0xe, 1018);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1209952404);
                composer.endReplaceGroup();
            }
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            finalModifier = companion;
        } else {
            composer.skipToGroupEnd();
            finalModifier = modifier;
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new SubtitleRestarter((byte) 7, $changed, finalModifier, videoCreatedTimeText, tags, showLiveVideoIcon));
    }

    /**
     * Shows a text item whose label is the switchable's on text or off text; a click runs a
     * remembered toggle built from onClick and the switchable.
     */
    public static final void switchableText(Switchable switchable, Modifier modifier, Function1 onClick, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(-960175294);
        int i = (composer.changed(switchable) ? 4 : 2) | $changed | (composer.changed(modifier) ? 32 : 16) | (composer.changedInstance(onClick) ? 256 : 128);
        if (composer.shouldExecute((i & 0x93) != 146, 1 & i)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tvsubmenu.submenu.tvsubmenuitems.SwitchableText (SwitchableText.kt:11)");
            }
            String switchableText = switchable.isOn() ? switchable.onText() : switchable.offText();
            // The toggle is rebuilt when onClick's slot (bits 7-9) reads 256, meaning changed, or
            // when the switchable's slot (bits 1-3) reads 4.
            int invalid = ((i & 0x380) == 256 ? 1 : 0) | ((i & 0xe) == 4 ? 1 : 0);
            Object value$iv = composer.rememberedValue();
            if (invalid != 0 || value$iv == Composer.Companion.getEmpty()) {
                value$iv = new SwitchToggle(onClick, switchable, (byte) 20);
                composer.updateRememberedValue(value$iv);
            }
            // i >> 3 & 0xe passes the modifier's bits 4-6 as the item call's first slot.
            SubmenuItems.textItem(i >> 3 & 0xe, composer, (Function0) value$iv, modifier, switchableText);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new SwitchableTextRestarter(switchable, modifier, onClick, $changed));
    }

    /**
     * Wraps dialog content in a card, a sheet with background or a plain sheet, depending on the
     * dialog mode read from composition locals. It also runs an effect for the incoming event. A
     * remembered boolean, starting false, is shared between the chosen container and that effect.
     * event is compared by ordinal, so two events with the same ordinal count as unchanged.
     */
    public static final void universalDialogContent(Modifier modifier, boolean showBackground, final boolean canBackToClose, final DialogEvent event, Function0 onCollapseStateChanged, Function0 onAttachedToWindow, Action2 onCollapsedContent, Action2 onExpandedContent, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(-586134639);
        int subtypeType2 = $changed | 6
                | (composer.changed(showBackground) ? 32 : 16)
                | (composer.changed(canBackToClose) ? 256 : 128)
                | (composer.changed(event.ordinal()) ? 2048 : 1024)
                | (composer.changedInstance(onCollapseStateChanged) ? 16384 : 8192)
                | (composer.changedInstance(onAttachedToWindow) ? 131072 : 65536)
                | (composer.changedInstance(onCollapsedContent) ? 1048576 : 524288)
                | (composer.changedInstance(onExpandedContent) ? 8388608 : 4194304);
        Modifier finalModifier;
        // 0x492493 against 0x492492 (4793490) is the all-unchanged test for eight parameters.
        if (composer.shouldExecute((0x492493 & subtypeType2) != 4793490, 1 & subtypeType2)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.universaldialog.core.ui.UniversalDialogContentWrapper (UniversalDialogContentWrapper.kt:24)");
            }
            Object rememberedValue$iv = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue$iv == empty) {
                rememberedValue$iv = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(rememberedValue$iv);
            }
            MutableState isMiniPlayerVisible$delegate = (MutableState) rememberedValue$iv;
            FocusManagerRef focusManager = (FocusManagerRef) composer.consume(UiLocals.FOCUS_MANAGER);
            int ordinal2 = ((DialogMode) composer.consume(DialogLocals.LOCAL_MODE)).ordinal();
            Modifier companion = Modifier.Companion;
            // Mode ordinal 0 builds the card, 1 the sheet with background and 2 the plain sheet;
            // any other ordinal throws through the invalid-branch helper.
            if (ordinal2 != 0) {
                if (ordinal2 != 1) {
                    if (ordinal2 != 2) {
                        throw ComposeErrors.invalidBranch(-634656649, composer, false);
                    }
                    composer.startReplaceGroup(1800834166);
                    boolean visible = (Boolean) isMiniPlayerVisible$delegate.getValue();
                    int shifted = subtypeType2 >> 3;
                    DialogSheets.sheet(visible, canBackToClose, onCollapseStateChanged, onAttachedToWindow, onCollapsedContent, onExpandedContent, composer,
                            shifted & 0x380000 | (shifted & 0x1c00 | subtypeType2 & 0x38e | shifted & 0xe000 | shifted & 0x70000));
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1801201888);
                    DialogSheets.sheetWithBackground((Boolean) isMiniPlayerVisible$delegate.getValue(), canBackToClose, showBackground, onCollapseStateChanged, onAttachedToWindow, onCollapsedContent, onExpandedContent, composer,
                            subtypeType2 & 0x38e | subtypeType2 << 6 & 0x1c00 | subtypeType2 & 0xe000 | subtypeType2 & 0x70000 | subtypeType2 & 0x380000 | 0x1c00000 & subtypeType2);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(1800533528);
                boolean visible = (Boolean) isMiniPlayerVisible$delegate.getValue();
                int shifted = subtypeType2 >> 6;
                DialogCards.card(companion, visible, onCollapseStateChanged, onAttachedToWindow, onCollapsedContent, onExpandedContent, composer, shifted & 0x380 | 6 | shifted & 0x1c00 | shifted & 0xe000 | shifted & 0x70000);
                composer.endReplaceGroup();
            }
            // The event slot (bits 10-12) reading 2048 means the caller reported a new event.
            boolean eventChanged = (subtypeType2 & 0x1c00) == 2048;
            boolean z = composer.changedInstance(focusManager) | eventChanged;
            Object rememberedValue$iv$iv3 = composer.rememberedValue();
            if (z || rememberedValue$iv$iv3 == empty) {
                rememberedValue$iv$iv3 = new DialogEventEffect(event, focusManager, isMiniPlayerVisible$delegate, null);
                composer.updateRememberedValue(rememberedValue$iv$iv3);
            }
            // Keyed on event, the effect restarts whenever a different event arrives; between
            // events the remembered effect keeps running.
            EffectsKt.LaunchedEffect(event, (Action2) rememberedValue$iv$iv3, composer, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            finalModifier = companion;
        } else {
            composer.skipToGroupEnd();
            finalModifier = modifier;
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new DialogRestarter(finalModifier, showBackground, canBackToClose, event, onCollapseStateChanged, onAttachedToWindow, onCollapsedContent, onExpandedContent, $changed));
    }

    /**
     * Shows the tags widget's manual or automatic tags, chosen by manualTags, only while the
     * collected availability is Available; a null widget renders nothing.
     */
    public static final void videoInfo(Modifier modifier, boolean manualTags, VideoInfoState state, Composer $composer, int $changed) {
        TagsWidgetApi tagsWidget = state.tagsWidget;
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(138367122);
        int $dirty = (composer.changed(modifier) ? 4 : 2) | $changed | (composer.changed(state) ? 256 : 128);
        if (composer.shouldExecute(($dirty & 0x93) != 146, 1 & $dirty)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.feature.widget.videoinfo.ui.VideoInfo (VideoInfo.kt:40)");
            }
            // Availability is collected as state, so this function recomposes when it changes; any
            // value other than Available leaves an empty group.
            if ((Availability) SnapshotStateKt.collectAsState(state.availability, null, composer, 0, 7).getValue() == Availability.Available) {
                composer.startReplaceGroup(-1073408908);
                if (manualTags) {
                    composer.startReplaceGroup(-1073346474);
                    // The null and non-null widget cases open groups with different keys, keeping
                    // the slots apart when the widget appears or disappears.
                    if (tagsWidget == null) {
                        composer.startReplaceGroup(-1073346475);
                    } else {
                        composer.startReplaceGroup(-173171412);
                        ((TagsWidget) tagsWidget).manualTags(modifier, composer, $dirty & 0xe);
                    }
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(-1073262371);
                    if (tagsWidget == null) {
                        composer.startReplaceGroup(-1073262372);
                    } else {
                        composer.startReplaceGroup(-173168699);
                        ((TagsWidget) tagsWidget).autoTags(modifier, composer, $dirty & 0xe);
                    }
                    composer.endReplaceGroup();
                    composer.endReplaceGroup();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1073228240);
                composer.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new ScreenRestarter(modifier, manualTags, state, $changed, (byte) 7));
    }

    /**
     * Stacks the video title above the subtitle row in a start-aligned column using the caller's
     * modifier.
     */
    public static final void videoInfoWidget(Modifier modifier, String videoTitle, String videoCreatedTimeText, boolean showLiveVideoIcon, String tags, Composer $composer, int $changed) {
        ComposerImpl composer = (ComposerImpl) $composer;
        composer.startRestartGroup(-35320874);
        int subtypeType3;
        if (($changed & 6) == 0) {
            subtypeType3 = (composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            subtypeType3 = $changed;
        }
        if (($changed & 48) == 0) {
            subtypeType3 |= composer.changed(videoTitle) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            subtypeType3 |= composer.changed(videoCreatedTimeText) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            subtypeType3 |= composer.changed(showLiveVideoIcon) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            subtypeType3 |= composer.changed(tags) ? 16384 : 8192;
        }
        if (composer.shouldExecute((subtypeType3 & 0x2493) != 9362, 1 & subtypeType3)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.feature.widget.videoinfo.ui.VideoInfoWidget (VideoInfo.kt:58)");
            }
            MeasurePolicy columnMeasurePolicy$iv2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), columnMeasurePolicy$iv2);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            long fontSize = TextUnitKt.getSp(20);
            FontFamilySpec defaultFont = SystemFonts.DEFAULT;
            long lineHeight = TextUnitKt.getSp(24);
            long textColor = StubColors.TEXT;
            int shifted = subtypeType3 >> 3;
            // The title is 20 sp on a 24 sp line, and shifted & 0xe brings videoTitle's bits 4-6
            // to 1-3.
            TextLocals.text(videoTitle, null, textColor, fontSize, null, null, defaultFont, 0L, null, null, lineHeight, 2, false, 2, 0, null, null, composer, shifted & 0xe | 0xc00,
                    3126, 119730);
            VerticalSpacersKt.verticalSpacer(6.0F, null, composer, 6);
            // shifted & 0x1ff0 lines up the three forwarded parameters: bits 7-15 here become bits
            // 4-12, slots 1 to 3 of videoInfoSubtitle, in the same order.
            videoInfoSubtitle(null, videoCreatedTimeText, showLiveVideoIcon, tags, composer, shifted & 0x1ff0);
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup == null) {
            return;
        }
        endRestartGroup.updateScope(new VideoInfoWidgetRestarter(modifier, videoTitle, videoCreatedTimeText, showLiveVideoIcon, tags, $changed, (byte) 3));
    }

    /**
     * Merges the member scopes of every owner in collection. No owners give the empty scope, one
     * gives that scope itself, and more give a chained scope named debugName, wrapped once more.
     * Example: three owners yield a WrappedTypeScope around a ChainedTypeScope of three scopes,
     * while a single owner's scope is returned unwrapped.
     */
    public static TypeScope combine(String debugName, Collection collection) {
        Iterable iterable = (Iterable) collection;
        // The capacity hint uses the collection's size, or 10 when the size can't be known.
        ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(iterable, 10));
        for (ScopeOwner owner : (Iterable<ScopeOwner>) iterable) {
            list.add(owner.getMemberScope());
        }
        SmartList scopes = CommonUtils.toSmartList(list);
        int size = scopes.size;
        TypeScope scope;
        if (size != 0) {
            if (size != 1) {
                scope = new ChainedTypeScope(debugName, (TypeScope[]) scopes.toArray(new TypeScope[0]));
            } else {
                scope = (TypeScope) scopes.get(0);
            }
        } else {
            scope = EmptyTypeScope.INSTANCE;
        }
        if (scopes.size <= 1) {
            return scope;
        }
        return new WrappedTypeScope(scope);
    }

    /**
     * Builds a multi-line description of a type constructor: its string form, hash code and class,
     * then one fqName and class pair for its declaration descriptor and for each containing
     * declaration up to the top.
     */
    public static final String toDebugString(TypeConstructorRef type) {
        StringBuilder debugText = new StringBuilder("type: " + type);
        debugText.append('\n');
        debugText.append("hashCode: " + type.hashCode());
        debugText.append('\n');
        debugText.append("javaClass: " + type.getClass().getCanonicalName());
        debugText.append('\n');
        // The walk ends when containingDeclaration returns null, and a constructor without a
        // descriptor gets only the first three lines.
        for (DescriptorRef descriptor = type.declarationDescriptor(); descriptor != null; descriptor = descriptor.containingDeclaration()) {
            debugText.append("fqName: ".concat(FqNames.INSTANCE.fqNameOf(descriptor)));
            debugText.append('\n');
            debugText.append("javaClass: " + descriptor.getClass().getCanonicalName());
            debugText.append('\n');
        }
        return debugText.toString();
    }

    /**
     * Records the view's current relative paddings, installs an insets listener that holds them
     * along with updateState, and arranges for insets to be dispatched.
     */
    public static void applyPaddingInsets(View applyInsets, InsetsCallback updateState) {
        int paddingStart = applyInsets.getPaddingStart();
        int paddingTop = applyInsets.getPaddingTop();
        int paddingEnd = applyInsets.getPaddingEnd();
        int paddingBottom = applyInsets.getPaddingBottom();
        // Start and end are captured rather than left and right, so the stored values follow
        // layout direction.
        InitialPadding initialPadding = new InitialPadding((byte) 1);
        initialPadding.start = paddingStart;
        initialPadding.top = paddingTop;
        initialPadding.end = paddingEnd;
        initialPadding.bottom = paddingBottom;
        InsetsListener listener = new InsetsListener(updateState, initialPadding, false, (byte) 8);
        WeakHashMap weakHashMap = ViewCompatState.TAGS;
        ViewCompatHelper.setInsetsListener(applyInsets, listener);
        // An attached view can have insets requested right away; a detached one gets an
        // attach-state listener instead.
        if (applyInsets.isAttachedToWindow()) {
            applyInsets.requestApplyInsets();
            return;
        }
        applyInsets.addOnAttachStateChangeListener(new RequestInsetsOnAttach((byte) 1));
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp times the display density: 16 dp
     * at density 2.0 gives 32.0 px. The value isn't rounded.
     */
    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(1, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Computes a cursor-style rectangle 2 dp wide at a text offset, mirrored for right-to-left
     * text.
     */
    public static final Bounds computeIndicatorBounds(
        DensityScope $this$computeIndicatorBounds,
        int offset,
        TransformedTextRef transformedText,
        TextLayout layoutResult,
        boolean isRtl,
        int constraintWidth
    ) {
        // The offset is mapped from original to transformed text before the cursor rectangle is
        // queried; without a layout the zero rectangle is used.
        Bounds indicatorBounds = layoutResult != null ? layoutResult.cursorRect(transformedText.offsetMapping.originalToTransformed(offset)) : Bounds.ZERO;

        int indicatorWidth = $this$computeIndicatorBounds.roundToPx(2.0F);
        // Worked example with left 100 and width 4 px: left-to-right gives 100..104, and
        // right-to-left with constraintWidth 500 gives 396..400. Top and bottom come from the
        // cursor rectangle unchanged.
        float left = isRtl ? constraintWidth - indicatorBounds.left - indicatorWidth : indicatorBounds.left;
        float right = isRtl ? constraintWidth - indicatorBounds.left : indicatorWidth + indicatorBounds.left;

        return new Bounds(left, indicatorBounds.top, right, indicatorBounds.bottom);
    }

    public static r8e getDefault() {
        return r8e.f;
    }

    /**
     * Returns the position of the provider's next speed change as a sample count at sampleRate,
     * converted back from the provider's time, or -1 when the provider reports none.
     */
    public static long getNextSpeedChangeUs(SpeedProvider provider, int sampleRate, long samplePosition) {
        // A negative position or a non-positive rate fails with IllegalArgumentException before
        // the provider is asked.
        androidx.media3.common.util.Assertions.checkArgument(samplePosition >= 0L);
        androidx.media3.common.util.Assertions.checkArgument(sampleRate > 0);
        long nextSpeedChangeTimeUs = provider.getNextSpeedChangeTimeUs(androidx.media3.common.util.Util.sampleCountToDurationUs(samplePosition, sampleRate));
        // The provider's unset-time marker, media3's C.TIME_UNSET, maps to -1.
        if (nextSpeedChangeTimeUs == -9223372036854775807L) {
            return -1L;
        }
        // Example: at 48000 Hz, a change reported at 1,500,000 µs is returned as 72000 samples.
        long speedChangeUs = androidx.media3.common.util.Util.durationUsToSampleCount(nextSpeedChangeTimeUs, sampleRate);

        return speedChangeUs;
    }

    /**
     * Lists candidate names paired with propertyName by accessor conventions. Names starting with
     * get or is yield at most one candidate, names starting with set yield up to two, and any
     * other name is looked up in a fixed table.
     */
    public static final List getAccessorsFor(Name propertyName) {
        String string = propertyName.asString();
        PropertyNamingConfig namingConfig = PropertyNaming.INSTANCE;
        if (!StringsKt.startsWith(string, "get", false) && !StringsKt.startsWith(string, "is", false)) {
            if (StringsKt.startsWith(string, "set", false)) {
                // For "setFoo" the candidates are "foo" (prefix stripped and decapitalised) and
                // "isFoo" (prefix swapped). Null results are dropped, so a rejected name gives an
                // empty list.
                List listOf = ArrayCollections.listOfNotNull(new Name[]{accessorToPropertyName(propertyName, "set", null, 4), accessorToPropertyName(propertyName, "set", "is", 4)});
                return listOf;
            }
            List accessors = (List) BuiltinAccessors.NAMES_BY_ACCESSOR.get(propertyName);
            // Names without a recognised prefix come from the table, defaulting to an empty list.
            return accessors == null ? EmptyList.INSTANCE : accessors;
        }
        // Flags 12 strip "get" and decapitalise, so "getURL" gives "url". When that fails, the
        // "is" attempt with flag 8 returns the name itself if it fits, so "isOpen" maps to
        // "isOpen" and "getfoo" maps to nothing.
        Name getterName = accessorToPropertyName(propertyName, "get", null, 12);
        List accessorList = ArrayUtils.listOfNotNull(getterName == null ? accessorToPropertyName(propertyName, "is", null, 8) : getterName);
        return accessorList;
    }

    /**
     * Returns the provider's speed at the time of samplePosition, after the same argument checks
     * as getNextSpeedChangeUs. Example: position 24000 at 48000 Hz asks for the speed at 500,000
     * µs.
     */
    public static float getSpeedAt(SpeedProvider provider, int sampleRate, long samplePosition) {
        androidx.media3.common.util.Assertions.checkArgument(samplePosition >= 0L);
        androidx.media3.common.util.Assertions.checkArgument(sampleRate > 0);
        return provider.getSpeed(androidx.media3.common.util.Util.sampleCountToDurationUs(samplePosition, sampleRate));
    }
}
