/*
 * Collects unrelated static helpers in one abstract class that holds no instance state. One group
 * formats strings, checks operand counts, converts zog values to plain Java objects, coerces
 * doubles to integers and caps a runtime counter at one million. Within that group, format relies
 * on lenientToString, and toJavaObject and toJavaMap recurse into each other. A second group is
 * Compose UI functions written directly against ComposerImpl: each opens a restart group, folds
 * per-argument change checks into a dirty bit mask, skips its body when every tracked group reads
 * unchanged, and registers a lambda that calls it again with the same arguments.
 * drawPlaybackErrorStub calls drawErrorDescription and drawExpandableTextButton calls
 * drawExpandablePart, passing re-packed dirty bits so the callee sees the caller's change state;
 * the rest are small Android helpers, and the only mutable static state is reflectionEnabled.
 */
package unnamed;

import androidx.core.math.MathUtils;
import androidx.compose.foundation.layout.BoxKt;

import androidx.compose.ui.layout.MeasurePolicy;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import ru.renritec.app.R;

import kotlin.Unit;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.ViewGroup;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment;
import ru.renritec.speechrecognition.tv.internal.SpeechRecognitionViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import kotlin.Lazy;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;

public abstract class CommonUtils {

    /**
     * Passes both aif values, together with dah.p, to lk9.J and returns its answer; the getClass
     * calls run first so a null argument fails with NullPointerException before the delegate is
     * reached.
     */
    public static boolean areEqual(aif a, aif b) {
        a.getClass();
        b.getClass();

        return lk9.J(dah.p, a, b);
    }

    // Cleared once the hidden method turns out to be missing on older platforms.
    public static boolean reflectionEnabled = true;

    /**
     * Routes the split flag to xc0.l for a ViewGroup. From SDK 29 the call is made directly; on
     * older versions it is attempted only while reflectionEnabled is still true, and the first
     * NoSuchMethodError clears the flag so every later call, on any ViewGroup, skips the attempt
     * instead of failing again.
     */
    public static void setSplitMotionEvents(ViewGroup viewGroup, boolean split) {
        if (Build.VERSION.SDK_INT >= 29) {
            xc0.l(viewGroup, split);
            return;
        }
        if (reflectionEnabled) {
            try {
                xc0.l(viewGroup, split);
            } catch(NoSuchMethodError ignored) {
                reflectionEnabled = false;
            }
        }
    }

    /**
     * Wraps the given modifier by handing the seven other arguments, in a reordered sequence, to a
     * new i2e and passing that element with the modifier to uo8.u; the arguments are passed
     * through unchecked.
     */
    public static Modifier decorateWithState(Modifier combinable,
                                        v2e managedState,
                                        Map stateContext,
                                        lc9 orientation,
                                        boolean enabled,
                                        boolean reverseScrolling,
                                        MutableInteractionSource scrollableState,
                                        Function2 coroutineScope) {
        return uo8.u(combinable,
                new i2e(stateContext, managedState, coroutineScope, orientation, enabled, scrollableState, reverseScrolling));
    }

    /**
     * Replaces each "%s" in the template, left to right, with the next argument rendered by
     * lenientToString, while other percent sequences are copied literally. Surplus arguments are
     * appended in square brackets and surplus placeholders stay in the text, so format("%s + %s",
     * 1) gives "1 + %s" and format("x=%s", 1, 2, 3) gives "x=1 [2, 3]". A null template or args
     * array throws NullPointerException.
     */
    public static String format(String template, Object... args) {
        int placeholderStart;

        // start substituting the arguments into the '%s' placeholders
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        // templateStart is the index of the first template character not yet copied into builder.
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // The search runs on the template, not on builder, so "%s" inside an argument's
            // rendered text is never treated as a placeholder; when no placeholder is left the
            // loop stops and the remaining arguments go to the bracket list.
            placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template, templateStart, placeholderStart);
            // i advances only after a placeholder was found, so it also counts how many arguments
            // were substituted.
            builder.append(lenientToString(args[i++]));
            templateStart = placeholderStart + 2;
        }

        // copy the rest of the input string into the result
        builder.append(template, templateStart, template.length());

        // append any extra arguments that weren't placeholders
        if (i < args.length) {
            // Reached only when placeholders ran out first; two leftover arguments a and b produce
            // " [a, b]" after the template tail.
            builder.append(" [")
                    .append(lenientToString(args[i++]));
            while (i < args.length) {
                builder.append(", ")
                        .append(lenientToString(args[i++]));
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Throws IllegalArgumentException unless operands holds exactly count items; ("add", 2, a
     * one-element list) yields "add operation requires 2 parameters found 1", and an empty list
     * passes only when count is 0.
     */
    public static void checkArgumentCount(String operation, int count, List operands) {
        int size = operands.size();
        if (size != count) {
            throw new IllegalArgumentException(operation + " operation requires " + count + " parameters found " + size);
        }
    }

    /**
     * Renders any object without letting its toString failure escape: null gives the text "null",
     * and an Exception thrown by toString is logged at WARNING and replaced by a marker built from
     * the class name and identity hash, such as "<MyType@1b6d3586 threw
     * java.lang.IllegalStateException>". Throwables that are not Exceptions still propagate.
     */
    public static String lenientToString(Object o) {
        if (o == null) {
            return "null";
        }
        try {
            return o.toString();
        } catch (Exception e) {
            // Default toString() behavior; see Object.toString().
            String objectToString =
                    o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
            // The logger name and source class are fixed strings, so these warnings appear under
            // that logger rather than under CommonUtils.
            Logger.getLogger("com.google.common.base.Strings")
                    .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for " + objectToString,
                            e);
            return "<" + objectToString + " threw " + e.getClass().getName() + ">";
        }
    }

    /**
     * Lower-bound counterpart of checkArgumentCount: any size from min upward passes, so
     * ("concat", 1, an empty list) throws with "requires at least 1 parameters found 0".
     */
    public static void checkMinArguments(String operation, int min, List operands) {
        int size = operands.size();
        if (size < min) {
            throw new IllegalArgumentException(operation + " operation requires at least " + min + " parameters found " + size);
        }
    }

    /**
     * Upper-bound counterpart: throws once the list is longer than max; unlike its two siblings it
     * accepts only an ArrayList.
     */
    public static void checkMaxArguments(String operation, int max, ArrayList operands) {
        int size = operands.size();
        if (size > max) {
            throw new IllegalArgumentException(operation + " operation requires at most " + max + " parameters found " + size);
        }
    }

    /**
     * Returns true only for a non-null value whose l() Double is not NaN, is at least 0.0 and
     * equals its own floor: 3.0 passes, 3.5 and -1.0 fail. Positive infinity passes because its
     * floor is itself, and -0.0 passes because -0.0 >= 0.0 and Math.floor keeps the sign that
     * Double.equals compares.
     */
    public static boolean isNonNegativeInteger(zog value) {
        if (value == null) return false;
        Double d = value.l();
        if (!d.isNaN() && d >= 0.0 && d.equals(Math.floor(d))) {
            return true;
        }
        return false;
    }

    /**
     * Parses commandId as a decimal int and looks it up through brg.k0.get. A null or empty id
     * skips the lookup, so it and any id with no entry end in ErrorThrower.throwIllegalArgument
     * with the id in the message; a non-numeric id throws NumberFormatException from parseInt
     * first. The trailing return null is reached only if the thrower returns.
     */
    public static brg commandFromId(String commandId) {
        brg command = null;
        if (commandId != null && !commandId.isEmpty()) {
            // parseInt accepts a leading sign, so "-1" reaches the lookup as -1.
            int intId = Integer.parseInt(commandId);
            command = (brg) brg.k0.get(intId);
        }

        // A skipped lookup and a lookup with no result both leave command null and reach the
        // thrower below.
        if (command != null) {
            return command;
        }

        ErrorThrower.throwIllegalArgument("Unsupported commandId " + commandId);
        return null;
    }

    /**
     * Compares two zog values by kind; both must be non-null because getClass is called on each.
     * Values of different runtime classes are never equal; mpg and uog values of the same class
     * are always equal; bog values compare l() with Double.equals after rejecting NaN on either
     * side, so NaN never equals itself; ipg values compare g() and tng values compare e() with
     * equals; every other kind falls back to reference identity.
     */
    public static boolean valuesEqual(zog left, zog right) {
        if (!left.getClass().equals(right.getClass())) return false;

        if ((left instanceof mpg) || (left instanceof uog)) {
            return true;
        }

        if (left instanceof bog) {
            if (Double.isNaN(left.l().doubleValue()) || Double.isNaN(right.l().doubleValue())) return false;
            return left.l().equals(right.l());
        }

        if (left instanceof ipg) {
            return left.g().equals(right.g());
        }

        if (left instanceof tng) {
            return left.e().equals(right.e());
        }

        return left == right;
    }

    /**
     * Converts a double to an int by truncating toward zero and wrapping modulo 2^32
     * (4.294967296E09). NaN, infinities and zero give 0. For example -7.9 gives -7, 4294967301.0
     * leaves remainder 5 and gives 5, and 3000000000.0 survives the remainder unchanged, after
     * which the int cast keeps the low 32 bits and returns -1294967296.
     */
    public static int toInt32(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value) || value == 0.0) {
            return 0;
        }

        // Multiplying the floor of the magnitude by the sign truncates toward zero, which
        // Math.floor alone would not do for negatives: -2.5 becomes -2.0 rather than -3.0.
        double d = ((value > 0.0) ? 1 : -1) * Math.floor(Math.abs(value));
        // The double remainder keeps the dividend's sign and stays below 2^32 in magnitude, so the
        // long cast is exact and only the following int cast drops high bits.
        return (int) (long) (d % 4.294967296E09);
    }

    /**
     * Truncates toward zero like the first step of toInt32 but keeps a double and never wraps: NaN
     * becomes 0.0, infinities and zeros (including -0.0) come back unchanged, 5.9 gives 5.0 and
     * -5.9 gives -5.0.
     */
    public static double truncateToInteger(double value) {
        if (Double.isNaN(value)) {
            return 0.0;
        } else if (Double.isInfinite(value) || value == 0.0 || value == 0.0) {
            return value;
        }

        return ((value > 0.0) ? 1 : -1) * Math.floor(Math.abs(value));
    }

    /**
     * Recursively turns a zog value into plain Java data. A value equal to zog.w1 maps to null and
     * one equal to zog.v1 to the empty string; a rog becomes a HashMap through toJavaMap; an ong
     * becomes an ArrayList of its converted elements; any other value yields its l() Double when
     * that is not NaN and otherwise its g() result.
     */
    public static Object toJavaObject(zog object) {
        if (zog.w1.equals(object)) {
            return null;
        }
        if (zog.v1.equals(object)) {
            return "";
        }
        if (object instanceof rog) {
            return toJavaMap((rog) object);
        }
        if (!(object instanceof ong)) {
            if (!object.l().isNaN()) {
                return object.l();
            }
            return object.g();
        }

        ArrayList<Object> result = new ArrayList<>();
        ong arrayObject = (ong) object;
        // Elements are read by index from 0 below y(); an element that converts to null is
        // dropped, so a three-element source whose middle element converts to null yields a
        // two-element list and later indexes shift down.
        for (int i = 0; i < arrayObject.y(); i++) {
            if (!(i < arrayObject.y())) {
                tdb.r(
                        "Out of bounds index: "
                                + i);
                return null;
            }
            Object indexObject = toJavaObject(arrayObject.z(i));
            if (indexObject != null) {
                result.add(indexObject);
            }
        }
        return result;
    }

    /**
     * Builds a HashMap from a rog, converting each value with toJavaObject. Keys are first copied
     * from object.a's key set into a list, and each value is then fetched through object.a(key); a
     * key whose value converts to null, such as one holding a value equal to zog.w1, is left out
     * of the result.
     */
    public static HashMap toJavaMap(rog object) {
        HashMap<String, Object> result = new HashMap<>();
        List<String> keys = new ArrayList<String>(object.a.keySet());
        for (String key : keys) {
            Object value = toJavaObject(object.a(key));
            if (value != null) {
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Adds one to the runtime's step count. The value obtained by runtime.R for "runtime.counter"
     * is incremented and passed through toInt32; above 1,000,000 ErrorThrower.throwIllegalState
     * reports "Instructions allowed exceeded" and nothing is written, otherwise the new count is
     * stored back as a bog. Starting from 999999 a call stores 1000000 and the next call fails.
     */
    public static void incrementCounter(da runtime) {
        double count = runtime.R("runtime.counter").l();
        int cappedIncrement = toInt32(count + 1.0);
        // The cap is tested on the converted value, so fractions are truncated first: a stored
        // 999999.5 plus one truncates to 1000000, which is still allowed.
        if (cappedIncrement > 1000000) {
            ErrorThrower.throwIllegalState("Instructions allowed exceeded");
        } else {
            runtime.P("runtime.counter", new bog(Double.valueOf((double) cappedIncrement)));
        }
    }

    public static void throwNullArgument(int i) {
        Object[] args = new Object[3];
        String className = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl";
        switch (i) {
            case 1:
            case 4: {
                args[0] = "b";
                break;
            }
            case 2:
            case 7: {
                args[0] = "typeCheckingProcedure";
                break;
            }
            case 5:
            case 10: {
                args[0] = "subtype";
                break;
            }
            case 6:
            case 11: {
                args[0] = "supertype";
                break;
            }
            case 8: {
                args[0] = "type";
                break;
            }
            case 9: {
                args[0] = "typeProjection";
                break;
            }
            default: {
                args[0] = "a";
            }
        }
        args[1] = className;
        switch (i) {
            case 3:
            case 4: {
                args[2] = "assertEqualTypeConstructors";
                break;
            }
            case 5:
            case 6:
            case 7: {
                args[2] = "assertSubtype";
                break;
            }
            case 8:
            case 9: {
                args[2] = "capture";
                break;
            }
            case 10:
            case 11: {
                args[2] = "noCorrespondingSupertype";
                break;
            }
            default: {
                args[2] = "assertEqualTypes";
                break;
            }
        }
        // String.format fills the three slots in order: parameter name, slash-separated class
        // path, method name.
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(message);
    }

    /**
     * Lays out the error code title and description of a PlaybackErrorStub as a top-aligned,
     * start-aligned column padded with 50, 25, 50 and 0. The title uses 20 sp text with 24 sp line
     * height; the description follows with a 6 padding at 13 sp and 18 sp line height; both share
     * StubColors.text, weight ia5.f and family f95.a, and a null codeTitle or codeDescription is
     * drawn as an empty string.
     */
    public static final void drawErrorDescription(PlaybackErrorStub paramRenritecPlaybackErrorStub, Composer paramComposer, int paramInt) {
        ComposerImpl imp = (ComposerImpl) paramComposer;
        imp.startRestartGroup(528598943);
        int dirty;
        // Group 0x6 holds the stub's change state: when the caller left it unknown (0), the
        // composer is asked and 0x4 (changed) or 0x2 (unchanged) is recorded; otherwise the
        // caller's bits stand.
        if ((paramInt & 0x6) == 0)
            dirty = paramInt | (imp.changed(paramRenritecPlaybackErrorStub) ? 0x4 : 0x2);
        else
            dirty = paramInt;
        // The body can be skipped only when the stub group has its unchanged bit 0x2 set and bit
        // 0x1 is clear; with paramInt 0 and an unchanged stub, dirty is 0x2, (0x2 & 0x3) == 2, and
        // shouldExecute may jump to the group end.
        if (imp.shouldExecute((dirty & 0x3) != 2, dirty & 0x1)) {
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.stub.ui.ErrorCodeDescription (RenritecPlaybackErrorStub.kt:209)");
            Modifier.Companion localModifier_Companion = Modifier.Companion;
            Modifier localModifier = PaddingModifiers.padding(localModifier_Companion, 50.0f, 25.0f, 50.0f, 0.0f);
            MeasurePolicy localCombinable = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), imp, 0);
            int i = ComposablesKt.getCurrentCompositeKeyHash(imp, 0);
            CompositionLocalMap localCompositionLocalMap = imp.getCurrentCompositionLocalMap();
            Modifier localCombinable1 = ComposedModifierKt.materializeModifier(imp, localModifier);
            ComposeUiNode.Companion.getClass();
            Function0 localComposeNodeConstructor = ComposeUiNode.Companion.getConstructor();
            // A node is created only while inserting new content; on recomposition the existing
            // node is reused so its state survives.
            imp.startReusableNode();
            if (imp.getInserting()) {
                imp.createNode(localComposeNodeConstructor);
            } else {
                imp.useNode();
            }
            // Node properties are pushed in a fixed order, measure policy, composition locals,
            // composite key hash, then modifier, before the two text children are emitted and
            // endNode closes the node.
            AnimationSpecs2.set(imp, ComposeUiNode.Companion.getSetMeasurePolicy(), localCombinable);
            AnimationSpecs2.set(imp, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localCompositionLocalMap);
            Function2 localHashCallback = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is written when inserting, or when jh6.g over the remembered
            // value and the current hash is false.
            if (imp.getInserting() || !jh6.g(imp.rememberedValue(), i)) {
                AnimationSpecs2.setCompositeHash(imp, i, localHashCallback);
            }
            AnimationSpecs2.set(imp, ComposeUiNode.Companion.getSetModifier(), localCombinable1);
            String str1 = paramRenritecPlaybackErrorStub.codeTitle;
            if (str1 == null)
                str1 = "";
            long l1 = StubColors.text;
            long l2 = TextUnitKt.getSp(20);
            long l3 = TextUnitKt.getSp(24);
            long l4 = mh1.H(0.2D);
            FontFamily localFontFamily = f95.a;
            ia5 localFontWeight = ia5.f;
            TextStyle localImageStyle = new TextStyle(l1, l2, localFontWeight, localFontFamily, l4, 5, l3, null, null, 0, 16613208);
            tge.a(str1, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, localImageStyle, imp, 0, 0, 65534);
            Modifier localModifier1 = PaddingModifiers.padding(localModifier_Companion, 0.0f, 6.0f, 0.0f, 0.0f);
            String str2 = paramRenritecPlaybackErrorStub.codeDescription;
            if (str2 == null)
                str2 = "";
            long l5 = TextUnitKt.getSp(13);
            long l6 = TextUnitKt.getSp(18);
            long l7 = mh1.H(0.2D);
            TextStyle localString = new TextStyle(l1, l5, localFontWeight, localFontFamily, l7, 5, l6, null, null, 0, 16613208);
            tge.a(str2, localModifier1, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, localString, imp, 48, 0, 65532);
            imp.endNode();
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();
        }
        else {
            imp.skipToGroupEnd();
        }
        // A non-null scope receives a b31 lambda so the runtime can re-run this function by itself
        // with the same stub and the original flags.
        ScopeUpdateScope localScopeUpdate = imp.endRestartGroup();
        if (localScopeUpdate != null)
            localScopeUpdate.updateScope(new b31(paramRenritecPlaybackErrorStub, paramInt, (byte)14));
    }

    /**
     * Draws the text and optional trailing icon of an expandable button, only while
     * paramMutableState holds true; otherwise it emits an empty replace group. The text goes
     * through TextTransforms.apply with the style's textTransform, its modifier is
     * PaddingModifiers.padding(6, 0, 0, 0) passed through rowScope.b, and its color comes from a
     * remembered t0f built from the function, colors and state. Its flag groups are 0x6 row scope,
     * 0x30 expandable state, 0x380 boolean state, 0x1C00 function, 0xE000 colors and 0x70000
     * style.
     */
    public static final void drawExpandablePart(ExpandableState paramExpandableState, State paramMutableState, Function0 paramFunction0, TvButtonColors paramTvButtonColors, TvButtonStyle paramTvButtonStyle, Composer paramComposer, int paramInt) {
        ComposerImpl imp = (ComposerImpl) paramComposer;
        imp.startRestartGroup(-172197459);
        eib rowScope = eib.a;
        int dirty;
        if ((paramInt & 0x6) == 0)
            dirty = ((imp.changed(rowScope)) ? 0x4 : 0x2) | paramInt;
        else
            dirty = paramInt;
        if ((paramInt & 0x30) == 0)
            dirty |= (imp.changed(paramExpandableState)) ? 0x20 : 0x10;
        if ((paramInt & 0x180) == 0)
            dirty |= (imp.changed(paramMutableState)) ? 0x100 : 128;
        if ((paramInt & 0xc00) == 0)
            dirty |= (imp.changedInstance(paramFunction0)) ? 2048 : 1024;
        if ((paramInt & 0x6000) == 0)
            dirty |= (imp.changed(paramTvButtonColors)) ? 16384 : 8192;
        if ((0x30000 & paramInt) == 0)
            dirty |= (imp.changed(paramTvButtonStyle)) ? 131072 : 65536;
        int i = 1;
        // Six tracked groups each contribute their unchanged bit (0x2, 0x10, 0x80, 0x400, 0x2000,
        // 0x10000), which sum to 0x12492 or 74898; the body is skippable only when all six are set
        // and 0x1 is clear, so colors recorded as changed (0x4000 without 0x2000) force execution.
        if (imp.shouldExecute((dirty & 0x12493) != 74898, dirty & 0x1)) {
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.compose.button.ExpandablePart (TvExpandableButton.kt:126)");
            // The boolean is read through State.getValue during composition, so this restart scope
            // observes it and re-runs when it flips.
            if (((Boolean)paramMutableState.getValue()).booleanValue()) {
                // Each branch opens a replace group with its own key and closes it even when
                // empty, so switching between visible and hidden replaces rather than reuses the
                // other branch's slots.
                imp.startReplaceGroup(-1743295846);
                String str1 = paramExpandableState.text;
                String str2 = TextTransforms.apply(paramTvButtonStyle.textTransform, str1);
                ThemeColors.colors(imp).getClass();
                Modifier localModifier = rowScope.b(PaddingModifiers.padding(Modifier.Companion, 6.0f, 0.0f, 0.0f, 0.0f), false);
                // The cached selector is rebuilt when the function, colors or mutable-state group
                // shows its higher value, or when the slot still holds Composer.Companion.getEmpty().
                int i1 = ((dirty & 0x1C00) == 2048 ? 1 : 0) | ((dirty & 0xE000) == 16384 ? 1 : 0)
                        | ((dirty & 0x380) != 256 ? 0 : i);
                Object localColorSelector = imp.rememberedValue();
                if (i1 != 0 || localColorSelector == Composer.Companion.getEmpty()) {
                    localColorSelector = new t0f(paramFunction0, paramTvButtonColors, paramMutableState, (byte)0);
                    imp.updateRememberedValue(localColorSelector);
                }
                ColorProducer localFunction0 = (ColorProducer)localColorSelector;
                mh1.b(str2, localModifier, paramTvButtonStyle.textStyle, null, 2, false, 1, 0, localFunction0, imp, 24576, 680);
                ThemeColors.colors(imp).getClass();
                b74.a(4.0f, null, imp, 0);
                ExpandableIcon localExpandableIcon = paramExpandableState.trailingIcon;
                if (localExpandableIcon == null) {
                    imp.startReplaceGroup(-1742584893);
                    imp.endReplaceGroup();
                } else {
                    imp.startReplaceGroup(-1742584892);
                    // Shifting by 6 moves this function's groups up two positions into the slots
                    // buttonIcon expects: the boolean state at 0x380 lands at 0xE000, the function
                    // at 0x1C00 at 0x70000 and colors at 0xE000 at 0x380000, while 0x180 marks the
                    // constant true argument as static.
                    int shifted = dirty << 6;
                    TvButtonIcon.buttonIcon(null, null, true, localExpandableIcon, paramMutableState, paramFunction0, paramTvButtonColors, imp, shifted & 0xE000 | 0x180 | 0x70000 & shifted | shifted & 0x380000, 3);
                    imp.endReplaceGroup();
                }
                imp.endReplaceGroup();
            } else {
                imp.startReplaceGroup(-1742316587);
                imp.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();
        } else {
            imp.skipToGroupEnd();
        }
        ScopeUpdateScope localScopeUpdate = imp.endRestartGroup();
        if (localScopeUpdate != null)
            localScopeUpdate.updateScope(new qg2(paramExpandableState, paramMutableState, paramFunction0, paramTvButtonColors, paramTvButtonStyle, paramInt, (byte)13));
    }

    /**
     * Builds an error screen inside a box built on paramModifier: an image filling the box, the
     * code description when errorCode is non-null, a centered custom-measured block, and the
     * caller's paramFunction2 slot when errorCode is null. On first composition it remembers a
     * FocusRequester and launches a Unit-keyed xtb effect with it, and launches a second
     * Unit-keyed effect from a ytb holding the stub, a remembered animatable created by
     * jr2.a(0.0f), the number 10000 and the latest paramFunction1 held through
     * rememberUpdatedState.
     */
    public static final void drawPlaybackErrorStub(Modifier paramModifier, PlaybackErrorStub request, int paramInt, Function1 paramFunction1, Function0 paramFunction0, tg2 paramFunction2, Composer composer, int paramInt4) {
        ComposerImpl impl;
        String str = request.errorCode;
        paramFunction1.getClass();
        paramFunction0.getClass();
        impl = (ComposerImpl) composer;
        impl.startRestartGroup(1126847651);
        int dirty;
        if ((paramInt4 & 0x6) == 0)
            dirty = ((impl.changed(paramModifier)) ? 0x4 : 0x2) | paramInt4;
        else
            dirty = paramInt4;
        if ((paramInt4 & 0x30) == 0)
            dirty |= (impl.changed(request)) ? 0x20 : 0x10;
        // The paramInt group is marked static (0x180) without asking the composer, so a change in
        // that argument alone never forces this body to run.
        dirty |= 0x180;
        if ((paramInt4 & 0xC00) == 0)
            dirty |= (impl.changedInstance(paramFunction1)) ? 0x800 : 0x400;
        if ((paramInt4 & 0x6000) == 0)
            dirty |= (impl.changedInstance(paramFunction0)) ? 0x4000 : 0x2000;
        if ((0x30000 & paramInt4) == 0)
            dirty |= (impl.changedInstance(paramFunction2)) ? 0x20000 : 0x10000;
        // Same skip test as drawExpandablePart, over six groups: modifier, stub, paramInt,
        // paramFunction1, paramFunction0 and paramFunction2.
        if (impl.shouldExecute((dirty & 0x12493) != 74898, dirty & 0x1)) {
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.stub.ui.RenritecPlaybackErrorStub (RenritecPlaybackErrorStub.kt:59)");
            Object localObject1 = impl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The v75 and the first effect are created once, when the slot still holds Composer.Companion.getEmpty(), and
            // are reused on later passes.
            FocusRequester focusRequester = (FocusRequester) (localObject1 == empty ? i88.d(impl) : localObject1);
            Object localObject2 = impl.rememberedValue();
            if (localObject2 == empty) {
                localObject2 = new xtb(focusRequester, null);
                impl.updateRememberedValue(localObject2);
            }
            Function2 focusEffect = (Function2) localObject2;
            Unit unit = Unit.INSTANCE;
            // A Unit key starts the xtb block once when this call enters the composition;
            // recomposition with the same key leaves it running.
            EffectsKt.LaunchedEffect(unit, focusEffect, impl, 0);
            Object localObject3 = impl.rememberedValue();
            if (localObject3 == empty) {
                localObject3 = jr2.a(0.0f);
                impl.updateRememberedValue(localObject3);
            }
            g80 localAnimatable = (g80) localObject3;
            // rememberUpdatedState keeps one State object whose value is refreshed to the latest
            // paramFunction1 on each composition, so a long-running effect reading it sees the
            // current callback.
            State mutableState = SnapshotStateKt.rememberUpdatedState(paramFunction1, impl, 0);
            // The ytb block is rebuilt when the stub group reads changed (0x20 within 0x70), when
            // the animatable instance or the updated state differs, or when the paramInt group
            // reads 0x100.
            boolean changed = (0x380 & dirty) == 256 | ((0x70 & dirty) == 32 | impl.changedInstance(localAnimatable)) | impl.changed(mutableState);
            Object autoHide = impl.rememberedValue();
            if (changed || autoHide == empty) {
                autoHide = new ytb(request, localAnimatable, 10000, mutableState, null);
                impl.updateRememberedValue(autoHide);
            }
            EffectsKt.LaunchedEffect(unit, (Function2) autoHide, impl, 0);
            Modifier localModifier = pz7.f(paramModifier, fb2.b, mh1.c);
            MeasurePolicy localMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int i = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localCompositionLocalMap = impl.getCurrentCompositionLocalMap();
            Modifier localCombinable = ComposedModifierKt.materializeModifier(impl, localModifier);
            ComposeUiNode.Companion.getClass();
            Function0 localComposeNodeConstructor = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(localComposeNodeConstructor);
            } else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetMeasurePolicy(), localMeasurePolicy);
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localCompositionLocalMap);
            Function2 localHashCallback = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), i)) {
                AnimationSpecs2.setCompositeHash(impl, i, localHashCallback);
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetModifier(), localCombinable);
            Modifier localFillElement = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // The image is emitted first, so the description and centered block emitted after it
            // are placed above it in the box.
            ErrorStubImage.image(request.image, localFillElement, d73.h, impl);
            // errorCode was read once into str at entry, so within one pass the description and
            // the paramFunction2 slot are mutually exclusive.
            if (str != null) {
                impl.startReplaceGroup(245108162);
                // Shifting right by 3 moves the stub group from 0x70 to 0xE, the slot
                // drawErrorDescription reads for its only argument; a stub recorded as changed
                // (0x20) arrives as 0x4.
                drawErrorDescription(request, impl, dirty >> 3 & 0xE);
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(245161017);
                impl.endReplaceGroup();
            }
            Alignment alignment = Alignment.Companion.getCenter();
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            Modifier localSizeModifier = boxScope.align(Modifier.Companion, alignment).then(androidx.compose.foundation.layout.b.b);
            impl.startReplaceGroup(-1003410150);
            impl.startReplaceGroup(212064437);
            impl.endReplaceGroup();
            // The helpers for the centered block are each created once, when their slot is still
            // empty: a u08 built from the density current at that time, a qs2, a false boolean
            // state, an et2 wrapping the qs2, and a Unit state using policy ar7.e.
            Density localDensity5 = (Density) impl.consume(CompositionLocalsKt.getLocalDensity());
            Object localObject12 = impl.rememberedValue();
            if (localObject12 == empty) {
                localObject12 = new u08(localDensity5);
                impl.updateRememberedValue(localObject12);
            }
            u08 localState5 = (u08) localObject12;
            Object localObject13 = impl.rememberedValue();
            if (localObject13 == empty) {
                localObject13 = new qs2();
                impl.updateRememberedValue(localObject13);
            }
            qs2 localAspectStorage5 = (qs2) localObject13;
            Object localObject14 = impl.rememberedValue();
            if (localObject14 == empty) {
                localObject14 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                impl.updateRememberedValue(localObject14);
            }
            State localState6 = (State) localObject14;
            Object localObject15 = impl.rememberedValue();
            if (localObject15 == empty) {
                localObject15 = new et2(localAspectStorage5);
                impl.updateRememberedValue(localObject15);
            }
            et2 localLayoutState4 = (et2) localObject15;
            Object localObject16 = impl.rememberedValue();
            if (localObject16 == empty) {
                localObject16 = SnapshotStateKt.mutableStateOf(unit, ar7.e);
                impl.updateRememberedValue(localObject16);
            }
            State localState8 = (State) localObject16;
            // The mfb measure policy is rebuilt when the u08 instance differs or when changed(257)
            // reports a difference, and is otherwise reused with the same four states.
            boolean measureChanged = impl.changedInstance(localState5) | impl.changed(257);
            Object localObject17 = impl.rememberedValue();
            if (measureChanged || localObject17 == empty) {
                localObject17 = new mfb(localState8, localState5, localLayoutState4, localState6, (byte) 1);
                impl.updateRememberedValue(localObject17);
            }
            MeasurePolicy localMeasurePolicy3 = (MeasurePolicy) localObject17;
            Object localObject18 = impl.rememberedValue();
            if (localObject18 == empty) {
                localObject18 = new aub(localState6, localLayoutState4);
                impl.updateRememberedValue(localObject18);
            }
            Function0 retryCountHolder8 = (Function0) localObject18;
            boolean densityChanged = impl.changedInstance(localState5);
            Object localObject21 = impl.rememberedValue();
            if (densityChanged || localObject21 == empty) {
                localObject21 = new bub(localState5);
                impl.updateRememberedValue(localObject21);
            }
            // ef3.G receives the aligned modifier wrapped by hnc.a with the bub callback, the cub
            // content lambda and the mfb policy; cub captures the focus requester, animatable and
            // updated callback, so the centered block shares them with the two effects.
            ef3.G(hnc.a(localSizeModifier, false, (Function1) localObject21),
                    ComposableLambdaKt.rememberComposableLambda(1200550679, true, new cub(localState8, localAspectStorage5, retryCountHolder8, request, focusRequester, localAnimatable, mutableState, paramFunction0), impl, 54),
                    localMeasurePolicy3, impl, 48, 0);
            impl.endReplaceGroup();
            if (str == null) {
                impl.startReplaceGroup(249479441);
                // Shifting right by 12 moves paramFunction2's own group from 0x70000 to 0x70,
                // while 0x6 marks the box scope argument as static.
                paramFunction2.invoke(boxScope, impl, Integer.valueOf(dirty >> 12 & 0x70 | 0x6));
                impl.endReplaceGroup();
            } else {
                impl.startReplaceGroup(249517881);
                impl.endReplaceGroup();
            }
            impl.endNode();
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();
            paramInt = 10000;
        } else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope updateScope45 = impl.endRestartGroup();
        if (updateScope45 != null)
            updateScope45.updateScope(new wtb(paramModifier, request, paramInt, paramFunction1, paramFunction0, paramFunction2, paramInt4));
    }

    /**
     * In paramInt2, bit 0x1 defaults the modifier to Modifier.Companion, 0x2 defaults paramBoolean to false,
     * and 0x8 defaults paramFunction1 to a cached ltb. A defaulted group is marked with its fixed
     * value instead of being compared.
     */
    public static final void drawSafeModeButton(Modifier paramModifier, boolean paramBoolean, float paramFloat, Function1 paramFunction1, Composer paramComposer, int paramInt1, int paramInt2) {
        // Draws a button sized 409 by 64 whose scale and color follow a remembered focus flag: the
        // scale target is 1.02 while focused and 1.0 otherwise, and the color switches between
        // TvPalette.buttonFocused and TvPalette.buttonDefault. Clicks go to a remembered s22 built
        // from paramFunction1 and paramBoolean, and the content is an le3 lambda sharing the same
        // flag and d09.
        ComposerImpl localComposerImpl = (ComposerImpl) paramComposer;
        localComposerImpl.startRestartGroup(-533244834);
        int dirty;
        if ((paramInt2 & 0x1) != 0)
            dirty = paramInt1 | 0x6;
        else if ((paramInt1 & 0x6) == 0)
            dirty = ((localComposerImpl.changed(paramModifier)) ? 0x4 : 0x2) | paramInt1;
        else
            dirty = paramInt1;
        if ((paramInt2 & 0x2) != 0) {
            dirty |= 0x30;
        } else if ((paramInt1 & 0x30) == 0) {
            dirty |= (localComposerImpl.changed(paramBoolean)) ? 0x20 : 0x10;
        }
        // 0x180 marks paramFloat static from the start; with default bit 0x8 the function group is
        // forced to 0xC00 as well, and 0xD80 is simply 0xC00 | 0x180.
        int dirtyAll = dirty | 0x180;
        if ((paramInt2 & 0x8) != 0) {
            dirtyAll = dirty | 0xD80;
        } else if ((paramInt1 & 0xC00) == 0) {
            dirtyAll |= (localComposerImpl.changedInstance(paramFunction1)) ? 0x800 : 0x400;
        }
        // Four groups (modifier, boolean, float, function) give the unchanged pattern 0x492 or
        // 1170; a defaulted group is all ones, which includes its unchanged bit, so defaults alone
        // never force a run.
        if (localComposerImpl.shouldExecute((dirtyAll & 0x493) != 1170, dirtyAll & 0x1)) {
            if ((paramInt2 & 0x1) != 0)
                paramModifier = Modifier.Companion;
            if ((paramInt2 & 0x2) != 0)
                paramBoolean = false;
            Object empty = Composer.Companion.getEmpty();
            // The default ltb is taken from a remembered slot, so repeated recompositions pass the
            // same function instance rather than a new one each time.
            if ((paramInt2 & 0x8) != 0) {
                Object localObject1 = localComposerImpl.rememberedValue();
                if (localObject1 == empty) {
                    localObject1 = new ltb((byte)6);
                    localComposerImpl.updateRememberedValue(localObject1);
                }
                paramFunction1 = (Function1)localObject1;
            }
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.SafeModeButton (SafeModeButton.kt:58)");
            Object localStyle22 = localComposerImpl.rememberedValue();
            if (localStyle22 == empty) {
                localStyle22 = new d09();
                localComposerImpl.updateRememberedValue(localStyle22);
            }
            d09 paramSafeModeButton = (d09)localStyle22;
            Object focusedHolder = localComposerImpl.rememberedValue();
            if (focusedHolder == empty) {
                focusedHolder = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                localComposerImpl.updateRememberedValue(focusedHolder);
            }
            State click2 = (State)focusedHolder;
            // The State's float is read below and passed as both scale factors to vka.a0, so width
            // and height change together.
            State animateFloatAsState = j80.b(((Boolean)click2.getValue()).booleanValue() ? 1.02f : 1.0f, null, null, localComposerImpl, 0, 30);
            Object onFocusChanged = localComposerImpl.rememberedValue();
            if (onFocusChanged == empty) {
                // The jab handler is remembered once with the focus flag, so onFocusChanged keeps
                // the same callback across recompositions.
                onFocusChanged = new jab(click2, (byte)7);
                localComposerImpl.updateRememberedValue(onFocusChanged);
            }
            // The onFocusChanged modifier wraps paramModifier before the fixed size is applied.
            Modifier getWidth = SizeModifiers.size(FocusChangedModifierKt.onFocusChanged(paramModifier, (Function1)onFocusChanged), 409.0f, 64.0f);

            float float_val = ((Number)animateFloatAsState.getValue()).floatValue();

            Modifier val_transform = vka.a0(getWidth, float_val, float_val);
            kf9 icon12 = ybf.a(12.0f, 2);
            RoundedCornerShape save = dhb.a(12.0f);
            kf9 icon5 = ji1.a;
            uh3 color = ji1.a(((Boolean)click2.getValue()).booleanValue() ? TvPalette.buttonFocused : TvPalette.buttonDefault, 0L, localComposerImpl, 0, 14);
            // The click lambda captures paramFunction1 and paramBoolean, so it is rebuilt when
            // either group reads changed (0x800 within 0x1C00, 0x20 within 0x70) and otherwise
            // reused.
            int onClickChanged = ((dirtyAll & 0x1C00) == 2048 ? 1 : 0) | ((dirtyAll & 0x70) == 32 ? 1 : 0);
            Object onClick = localComposerImpl.rememberedValue();
            if (onClickChanged != 0 || onClick == empty) {
                onClick = new s22(paramFunction1, paramBoolean, (byte)4);
                localComposerImpl.updateRememberedValue(onClick);
            }
            scg.d((Function0)onClick, val_transform, false, paramSafeModeButton, null, save, color, icon12, ComposableLambdaKt.rememberComposableLambda(1395680878, true, new le3(paramBoolean, paramFunction1, paramSafeModeButton, click2), localComposerImpl, 54), localComposerImpl, 905997312, 68);
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();
            paramFloat = 1.02f;
        } else {
            localComposerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope localScopeUpdate = localComposerImpl.endRestartGroup();
        if (localScopeUpdate != null)
            localScopeUpdate.updateScope(new q7c(paramModifier, paramBoolean, paramFloat, paramFunction1, paramInt1, paramInt2));
    }

    /**
     * In paramInt2, bits 0x1, 0x4, 0x8, 0x10, 0x20 and 0x40 mark defaulted arguments. Those
     * defaults are Modifier.Companion, false, false, true, a cached ltb(24) and a cached ltb(25).
     */
    public static final void drawSegmentPreviewCard(Modifier paramModifier, TvSegment paramTvSegment8, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, Function1 paramFunction1, Function1 paramFunction2, Composer paramComposer, int paramInt1, int paramInt2) {
        // Draws a card 188 wide for one TvSegment inside a d73.b container driven by a remembered
        // interaction source. Its focused state, collected from that source, keys a LaunchedEffect
        // that runs kkc with paramFunction1 and the segment; focus changes also go to a remembered
        // oi2 holding paramBoolean3. Three composable lambdas supply the parts: uf1 gets
        // paramFunction2 and the segment, hkc and ikc get the segment and all three booleans, and
        // ikc also the focused state. The getClass call rejects a null segment before composition
        // starts.
        paramTvSegment8.getClass();
        ComposerImpl localComposerImpl = (ComposerImpl) paramComposer;
        localComposerImpl.startRestartGroup(996663312);
        int dirty;
        // Apart from paramBoolean3, each non-defaulted group is always checked with the composer,
        // ignoring any state the caller put in paramInt1.
        if ((paramInt2 & 0x1) != 0)
            dirty = paramInt1 | 0x6;
        else
            dirty = ((localComposerImpl.changed(paramModifier)) ? 0x4 : 0x2) | paramInt1;
        dirty |= (localComposerImpl.changed(paramTvSegment8)) ? 0x20 : 0x10;
        if ((paramInt2 & 0x4) != 0)
            dirty |= 0x180;
        else
            dirty |= (localComposerImpl.changed(paramBoolean1)) ? 0x100 : 128;
        if ((paramInt2 & 0x8) != 0)
            dirty |= 0xC00;
        else
            dirty |= (localComposerImpl.changed(paramBoolean2)) ? 0x800 : 1024;
        if ((paramInt2 & 0x10) != 0)
            dirty |= 0x6000;
        else if ((paramInt1 & 0x6000) == 0)
            dirty |= (localComposerImpl.changed(paramBoolean3)) ? 0x4000 : 0x2000;
        if ((paramInt2 & 0x20) != 0)
            dirty |= 0x30000;
        else
            dirty |= (localComposerImpl.changedInstance(paramFunction1)) ? 0x20000 : 0x10000;
        if ((paramInt2 & 0x40) != 0)
            dirty |= 0x180000;
        else
            dirty |= (localComposerImpl.changedInstance(paramFunction2)) ? 1048576 : 524288;
        // Seven groups give the unchanged pattern 0x92492 or 599186; any one argument read as
        // changed forces the body.
        if (localComposerImpl.shouldExecute((dirty & 0x92493) != 599186, dirty & 0x1)) {
            if ((paramInt2 & 0x1) != 0)
                paramModifier = Modifier.Companion;
            if ((paramInt2 & 0x4) != 0)
                paramBoolean1 = false;
            if ((paramInt2 & 0x8) != 0)
                paramBoolean2 = false;
            if ((paramInt2 & 0x10) != 0)
                paramBoolean3 = true;

            Object empty = Composer.Companion.getEmpty();
            if ((paramInt2 & 0x20) != 0) {
                Object localObject1 = localComposerImpl.rememberedValue();
                if (localObject1 == empty) {
                    localObject1 = new ltb((byte)24);
                    localComposerImpl.updateRememberedValue(localObject1);
                }
                paramFunction1 = (Function1)localObject1;
            }
            if ((paramInt2 & 0x40) != 0) {
                Object localObject2 = localComposerImpl.rememberedValue();
                if (localObject2 == empty) {
                    localObject2 = new ltb((byte)25);
                    localComposerImpl.updateRememberedValue(localObject2);
                }
                paramFunction2 = (Function1)localObject2;
            }

            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.timebar.segments.SegmentPreviewCard (SegmentPreviewCard.kt:57)");
            Object sourceHolder = localComposerImpl.rememberedValue();
            // The interaction source is read from the slot when it is filled and otherwise
            // obtained from i88.e with the composer.
            MutableInteractionSource click2 = (MutableInteractionSource) (sourceHolder == empty ? i88.e(localComposerImpl) : sourceHolder);
            State focusedState = FocusInteractionKt.collectIsFocusedAsState(click2, localComposerImpl, 6);
            Boolean boolean_val = (Boolean)focusedState.getValue();
            boolean_val.getClass();
            // The kkc block is rebuilt when paramFunction1 (0x20000 within 0x70000) or the segment
            // (0x20 within 0x70) reads changed, or when the focused State object itself differs.
            boolean changed = (0x70000 & dirty) == 131072 | localComposerImpl.changed(focusedState) | (dirty & 0x70) == 32;
            Object localObject4 = localComposerImpl.rememberedValue();
            if (changed || localObject4 == empty) {
                localObject4 = new kkc(paramFunction1, paramTvSegment8, focusedState, null);
                localComposerImpl.updateRememberedValue(localObject4);
            }
            // Keying on the Boolean read above means each focus gain or loss cancels the running
            // kkc block and launches it again.
            EffectsKt.LaunchedEffect(boolean_val, (Function2)localObject4, localComposerImpl, 0);
            Object focusHandler = localComposerImpl.rememberedValue();
            // oi2 captures only paramBoolean3, so only that group reading 0x4000 rebuilds it.
            if ((0xE000 & dirty) == 16384 || focusHandler == empty) {
                focusHandler = new oi2((byte)5, paramBoolean3);
                localComposerImpl.updateRememberedValue(focusHandler);
            }
            Modifier localModifier = FocusChangedModifierKt.onFocusChanged(paramModifier, (Function1)focusHandler);
            Modifier localModifier12 = SizeModifiers.width(localModifier, 188.0f);
            // Cards without a title are shorter.
            float height = paramTvSegment8.title.length() == 0 ? 145.0f : 170.0f;

            Modifier sizedModifier = SizeModifiers.height(localModifier12, height);
            Object localObject6 = ComposableLambdaKt.rememberComposableLambda(127957221, true, new uf1(paramFunction2, paramTvSegment8, (byte)12), localComposerImpl, 54);

            Object localObject7 = ComposableLambdaKt.rememberComposableLambda(223123629, true, new hkc(paramTvSegment8, paramBoolean2, paramBoolean1, paramBoolean3), localComposerImpl, 54);
            Object localObject8 = ComposableLambdaKt.rememberComposableLambda(-817168210, true, new ikc(paramTvSegment8, paramBoolean2, paramBoolean1, paramBoolean3, focusedState), localComposerImpl, 54);

            d73.b(sizedModifier, click2,
                    localObject6,
                    localObject7,
                    localObject8,
                    null,
                    localComposerImpl, 28080);
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();
        } else {
            localComposerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope localScopeUpdate = localComposerImpl.endRestartGroup();
        if (localScopeUpdate != null)
            localScopeUpdate.updateScope(new jkc(paramModifier, paramTvSegment8, paramBoolean1, paramBoolean2, paramBoolean3, paramFunction1, paramFunction2, paramInt1, paramInt2));
    }

    /**
     * Emits one layout node using the remembered q10.f measure policy and paramModifier, then runs
     * paramFunction2 inside it as content with flags 6. The modifier group is always compared and
     * ORed into paramInt, and the skip test covers two groups with 0x12 as the unchanged pattern.
     */
    public static final void drawSimpleLayout(Modifier paramModifier, tg2 paramFunction2, Composer paramComposer, int paramInt) {
        ComposerImpl localComposerImpl = (ComposerImpl) paramComposer;
        localComposerImpl.startRestartGroup(-1854833411);
        int dirty = ((localComposerImpl.changed(paramModifier)) ? 4 : 2) | paramInt;
        if (localComposerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 0x1)) {
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("androidx.compose.foundation.text.selection.SimpleLayout (SimpleLayout.kt:30)");
            Object i2 = localComposerImpl.rememberedValue();
            if (i2 == Composer.Companion.getEmpty()) {
                i2 = q10.f;
                localComposerImpl.updateRememberedValue(i2);
            }
            MeasurePolicy paramMeasurePolicy = (MeasurePolicy)i2;
            // Here the key hash is a long hash folded with Long.hashCode and handed to yz8.x
            // without the remembered comparison the other node builders use, and yz8.H with ti2.h
            // runs before the modifier is set.
            int l = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(localComposerImpl, 0));
            CompositionLocalMap localCompositionLocalMap = localComposerImpl.getCurrentCompositionLocalMap();
            Modifier localModifier = ComposedModifierKt.materializeModifier(localComposerImpl, paramModifier);
            ComposeUiNode.Companion.getClass();
            Function0 localComposeNodeConstructor = ComposeUiNode.Companion.getConstructor();
            localComposerImpl.startReusableNode();
            if (localComposerImpl.getInserting()) {
                localComposerImpl.createNode(localComposeNodeConstructor);
            } else {
                localComposerImpl.useNode();
            }
            AnimationSpecs2.set(localComposerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), paramMeasurePolicy);
            AnimationSpecs2.set(localComposerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localCompositionLocalMap);
            yz8.x(localComposerImpl, l, ComposeUiNode.Companion.getSetCompositeKeyHash());
            yz8.H(localComposerImpl, ti2.h);
            AnimationSpecs2.set(localComposerImpl, ComposeUiNode.Companion.getSetModifier(), localModifier);
            paramFunction2.invoke(localComposerImpl, Integer.valueOf(6));
            localComposerImpl.endNode();
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();
        } else {
            localComposerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope localScopeUpdate = localComposerImpl.endRestartGroup();
        if (localScopeUpdate != null)
            localScopeUpdate.updateScope(new dd7(paramModifier, paramFunction2, paramInt, (byte)19));
    }

    /**
     * Composes a box of size paramFloat that shows SpeechWaveform.waveform fed by the view model's
     * voiceInput levels while the recognition state is neither StoppedState nor IdleState, and
     * otherwise one of two drawable resources chosen by focus. A remembered focus flag, a state
     * derived once through mn0, and a g4 callback wrapping paramFunction0 attach to the box
     * modifier. After the content, a LaunchedEffect keyed on whether the state is stopped or idle
     * runs ded with paramBoolean2, the focus requester and the state. Default bits in paramInt2:
     * 0x4 a new FocusRequester, 0x8 paramBoolean1 false, 0x10 paramBoolean2 true, 0x20 size 41.
     */
    public static final void drawSpeechRecognitionButton(Modifier paramModifier, SpeechRecognitionViewModel paramViewModel, FocusRequester paramAttributeStorage, boolean paramBoolean1, boolean paramBoolean2, float paramFloat, Function0 paramFunction0, Composer paramComposer, int paramInt1, int paramInt2) {
        ComposerImpl imp;
        paramViewModel.getClass();
        paramFunction0.getClass();
        imp = (ComposerImpl) paramComposer;
        imp.startRestartGroup(-371788730);
        // The modifier group is set to 0x6 at once, so it counts as static and is never compared.
        int dirty = paramInt1 | 0x6;
        if ((paramInt1 & 0x30) == 0)
            dirty |= (imp.changedInstance(paramViewModel)) ? 0x20 : 0x10;
        // When bit 0x4 of paramInt2 asks for a default requester, the group is recorded as 0x80
        // (unchanged) without consulting the composer.
        if ((paramInt1 & 0x180) == 0)
            dirty |= ((paramInt2 & 0x4) == 0 && imp.changed(paramAttributeStorage)) ? 0x100 : 0x80;
        int pressedDefault = paramInt2 & 0x8;
        if (pressedDefault != 0)
            dirty |= 0xC00;
        else if ((paramInt1 & 0xC00) == 0)
            dirty |= (imp.changed(paramBoolean1)) ? 0x800 : 0x400;
        int focusDefault = paramInt2 & 0x10;
        if (focusDefault != 0)
            dirty |= 0x6000;
        else if ((paramInt1 & 0x6000) == 0)
            dirty |= (imp.changed(paramBoolean2)) ? 0x4000 : 0x2000;
        int sizeDefault = paramInt2 & 0x20;
        if (sizeDefault != 0)
            dirty |= 0x30000;
        else if ((0x30000 & paramInt1) == 0)
            dirty |= (imp.changed(paramFloat)) ? 0x20000 : 0x10000;
        if ((0x180000 & paramInt1) == 0)
            dirty |= (imp.changedInstance(paramFunction0)) ? 0x100000 : 0x80000;
        Modifier modifier;
        if (imp.shouldExecute((dirty & 0x92493) != 599186, dirty & 0x1)) {
            // startDefaults and endDefaults bracket default evaluation: when bit 0x1 of paramInt1
            // is set and defaults are still valid, the group is skipped and earlier values stand;
            // otherwise the defaults below are applied.
            imp.startDefaults();
            if ((paramInt1 & 0x1) != 0 && !imp.getDefaultsInvalid()) {
                imp.skipToGroupEnd();
                if ((paramInt2 & 0x4) != 0)
                    dirty &= ~0x380;
                modifier = paramModifier;
            } else {
                if ((paramInt2 & 0x4) != 0) {
                    paramAttributeStorage = new FocusRequester();
                    dirty &= ~0x380;
                }
                if (pressedDefault != 0)
                    paramBoolean1 = false;
                paramBoolean2 = focusDefault != 0 ? true : paramBoolean2;
                modifier = Modifier.Companion;
                if (sizeDefault != 0)
                    paramFloat = 41.0f;
            }
            imp.endDefaults();
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.renritec.speechrecognition.tv.ui.SpeechRecognitionButton (SpeechRecognitionButton.kt:62)");
            // The view model's recognitionState is wrapped with asStateFlow and collected, so each
            // emitted state recomposes this function.
            State recognitionState = androidx.compose.runtime.SnapshotStateKt.collectAsState(kotlinx.coroutines.flow.FlowKt.asStateFlow(paramViewModel.recognitionState), null, imp, 0, 7);
            Object focusedHolder = imp.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (focusedHolder == empty) {
                focusedHolder = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                imp.updateRememberedValue(focusedHolder);
            }
            State isFocused = (State) focusedHolder;

            Object derivedHolder = imp.rememberedValue();
            if (derivedHolder == empty) {
                derivedHolder = xad.b(new mn0(recognitionState, (byte)13));
                imp.updateRememberedValue(derivedHolder);
            }
            State derivedState = (State) derivedHolder;
            // The scale runs between 1.0 and 1.2 on a 1000 ms tween with FastOutSlowInEasing and
            // q9b.Reverse, labelled "micScale" and "scale"; only the active branch reads it,
            // through the aga layer block.
            y96 micScale = m44.s(m44.a0("micScale", imp, 0), 1.0f, 1.2f,
                    yz8.w(
                            AnimationSpecKt.tween(1000, 0, EasingKt.getFastOutSlowInEasing()),
                            q9b.Reverse,
                            4
                    ),
                    "scale", imp, 29112, 0);

            Modifier sizedModifier = FocusRequesterModifierKt.focusRequester(SizeModifiers.size(modifier, paramFloat), paramAttributeStorage);

            Object onFocusChanged = imp.rememberedValue();
            if (onFocusChanged == empty) {
                onFocusChanged = new jab(isFocused, (byte)11);
                imp.updateRememberedValue(onFocusChanged);
            }
            Modifier focusModifier = FocusChangedModifierKt.onFocusChanged(sizedModifier, (Function1) onFocusChanged);

            // g4 captures paramFunction0 and the derived state; the derived state is remembered
            // once, so only paramFunction0 reading changed (0x100000 within 0x380000) rebuilds it.
            int keyHandlerChanged = (dirty & 0x380000) == 0x100000 ? 1 : 0;
            Object keyHandler = imp.rememberedValue();
            if (keyHandlerChanged != 0 || keyHandler == empty) {
                keyHandler = new g4(paramFunction0, derivedState, (byte)17);
                imp.updateRememberedValue(keyHandler);
            }
            Modifier keyModifier = scg.C(is1.D(focusModifier, (Function1) keyHandler), false, null, 3);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);

            int compositeKey = ComposablesKt.getCurrentCompositeKeyHash(imp, 0);
            CompositionLocalMap localMap = imp.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(imp, keyModifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            imp.startReusableNode();
            if (imp.getInserting()) {
                imp.createNode(constructor);
            }
            else {
                imp.useNode();
            }
            AnimationSpecs2.set(imp, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
            AnimationSpecs2.set(imp, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setCompositeHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (imp.getInserting() || !jh6.g(imp.rememberedValue(), compositeKey)) {
                AnimationSpecs2.setCompositeHash(imp, compositeKey, setCompositeHash);
            }
            AnimationSpecs2.set(imp, ComposeUiNode.Companion.getSetModifier(), materialized);

            // The state is read once here so the branch test and the layer block below see the
            // same value.
            SpeechRecognitionState state = (SpeechRecognitionState) recognitionState.getValue();
            boolean notChanged;
            if (!(state instanceof StoppedState) && !jh6.g(state, IdleState.INSTANCE)) {
                // Recognition is running: show the animated waveform.
                imp.startReplaceGroup(553826476);
                Modifier fillModifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                // aga is rebuilt whenever the state object or micScale changes, so each new
                // recognition state value gets a fresh block.
                boolean layerChanged = imp.changed(state) | imp.changed(micScale);
                Object layerBlock = imp.rememberedValue();
                if (layerChanged || layerBlock == empty) {
                    layerBlock = new aga(state, micScale, (byte)15);
                    imp.updateRememberedValue(layerBlock);
                }
                Modifier layerModifier = q0h.L(fillModifier, (Function1) layerBlock);
                long background = fb2.d;
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-cornerRadius> (TvNewCornerRadius.kt:30)");
                }
                TvCornerRadius cornerRadius = (TvCornerRadius) imp.consume(TvCornerRadiusLocals.localCornerRadius);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                cornerRadius.getClass();
                // Shifting right by 3 moves paramBoolean1's group from 0x1C00 to 0x380, the third
                // argument slot of waveform after the modifier and levels.
                SpeechWaveform.waveform(pz7.f(layerModifier, background, dhb.a(16.0f)), paramViewModel.voiceInput.levels(), paramBoolean1, imp, dirty >> 3 & 0x380);
                imp.endReplaceGroup();
                notChanged = false;
            } else {
                imp.startReplaceGroup(553351773);
                // The first resource id is used while the remembered focus flag is true, the
                // second otherwise.
                int iconRes = ((Boolean) isFocused.getValue()).booleanValue() ? 2131232223 : 2131232224;
                notChanged = false;
                z74.b(r2h.J(iconRes, 0, imp), null, SizeKt.fillMaxSize(Modifier.Companion, 1.0F), null, null, 0.0f, null, imp, 440, 120);
                imp.endReplaceGroup();
            }
            // isIdle is true for both StoppedState and IdleState and keys the LaunchedEffect, so
            // ded restarts only when the state crosses between idle and active, not on every new
            // state value.
            Boolean isIdle = (SpeechRecognitionState) recognitionState.getValue() instanceof StoppedState || (SpeechRecognitionState) recognitionState.getValue() instanceof IdleState;
            boolean stateChanged = imp.changed(recognitionState) | (dirty & 0xE000) == 16384;
            // The requester check follows rememberPxValue's pattern: the composer is asked only
            // when the group is unknown (0, which XOR 0x180 turns into 0x180, above 256), and a
            // group already recorded as 0x100 counts as changed; stateChanged adds the recognition
            // state and the paramBoolean2 group.
            boolean effectChanged = ((dirty & 0x380 ^ 0x180) > 256 && imp.changed(paramAttributeStorage) || (dirty & 0x180) == 256 ? true : notChanged) | stateChanged;
            Object focusEffect = imp.rememberedValue();
            if (effectChanged || focusEffect == empty) {
                focusEffect = new ded(paramBoolean2, paramAttributeStorage, recognitionState, null);
                imp.updateRememberedValue(focusEffect);
            }
            EffectsKt.LaunchedEffect(isIdle, (Function2) focusEffect, imp, 0);
            imp.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        else {
            imp.skipToGroupEnd();
            modifier = paramModifier;
        }
        ScopeUpdateScope scopeUpdate = imp.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ced(modifier, paramViewModel, paramAttributeStorage, paramBoolean1, paramBoolean2, paramFloat, paramFunction0, paramInt1, paramInt2));
        }
    }

    /**
     * Builds an expandable text button as a row: focus state collected from a remembered
     * interaction source, padding chosen from that focus and the icon kind, an outer modifier from
     * TvButtonModifiers.tvButton, then a leading TvButtonIcon and drawExpandablePart sharing the
     * same focus state, colors, style and paramFunction01. The getClass calls reject null
     * functions, colors, style and sizes before composition starts, and paramExpandableState is
     * dereferenced on the first line, so it must be non-null too.
     */
    public static final void drawExpandableTextButton(Modifier paramModifier, ExpandableState paramExpandableState, Function0 paramFunction0, Function0 paramFunction01, TvButtonColors paramTvButtonColors, TvButtonStyle paramTvButtonStyle, TvButtonSize iconSize, TvButtonSize buttonSize, Composer paramComposer, int paramInt) {
        ExpandableIcon icon = paramExpandableState.icon;
        paramFunction0.getClass();
        paramFunction01.getClass();
        paramTvButtonColors.getClass();
        paramTvButtonStyle.getClass();
        iconSize.getClass();
        buttonSize.getClass();

        ComposerImpl impl = (ComposerImpl) paramComposer;
        impl.startRestartGroup(-1722625221);
        int dirty;
        if ((paramInt & 0x6) == 0)
            dirty = ((impl.changed(paramModifier)) ? 4 : 2) | paramInt;
        else
            dirty = paramInt;
        if ((paramInt & 0x30) == 0)
            dirty |= (impl.changed(paramExpandableState)) ? 0x20 : 0x10;
        if ((paramInt & 0x180) == 0)
            dirty |= (impl.changedInstance(paramFunction0)) ? 0x100 : 128;
        if ((paramInt & 0xC00) == 0)
            dirty |= (impl.changedInstance(paramFunction01)) ? 0x800 : 0x400;
        if ((paramInt & 0x6000) == 0)
            dirty |= (impl.changed(paramTvButtonColors)) ? 0x4000 : 0x2000;
        if ((0x30000 & paramInt) == 0)
            dirty |= (impl.changed(paramTvButtonStyle)) ? 0x20000 : 0x10000;
        if ((0x180000 & paramInt) == 0)
            dirty |= (impl.changed(iconSize)) ? 0x100000 : 0x80000;
        if ((0xC00000 & paramInt) == 0)
            dirty |= (impl.changed(buttonSize)) ? 0x800000 : 0x400000;
        // Eight groups give the unchanged pattern 0x492492 or 4793490; any one argument read as
        // changed forces the body.
        if (impl.shouldExecute((0x492493 & dirty) != 4793490, dirty & 0x1)) {
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.compose.button.TvExpandableTextButton (TvExpandableButton.kt:70)");
            Object sourceHolder = impl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            MutableInteractionSource click3 = (MutableInteractionSource) (sourceHolder == empty ? i88.e(impl) : sourceHolder);

            State focusedState = FocusInteractionKt.collectIsFocusedAsState(click3, impl, 6);

            // Padding is recomputed when the focus value or the icon changes: a
            // CompactExpandableIcon gets zero padding unfocused and 3, 3, 12, 3 focused, while any
            // other icon, including null, gets 12 on all four sides.
            boolean paddingChanged = impl.changed((Boolean) focusedState.getValue()) | impl.changed(icon);
            Object padding = impl.rememberedValue();
            if (paddingChanged || padding == empty) {
                if (!((Boolean) focusedState.getValue()).booleanValue() && icon instanceof CompactExpandableIcon)
                    padding = new kf9(0.0f, 0.0f, 0.0f, 0.0f);
                else if (((Boolean) focusedState.getValue()).booleanValue() && icon instanceof CompactExpandableIcon) {
                    padding = new kf9(3.0f, 3.0f, 12.0f, 3.0f);
                } else {
                    padding = new kf9(12.0f, 12.0f, 12.0f, 12.0f);
                }
                impl.updateRememberedValue(padding);
            }

            // tvButton receives both function arguments, the focus state, interaction source,
            // colors, buttonSize and the remembered padding; iconSize is used only by the leading
            // icon.
            Modifier buttonModifier = TvButtonModifiers.tvButton(paramModifier, paramFunction01, focusedState, click3, paramTvButtonColors, buttonSize, (PaddingValues) padding, paramFunction0);

            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, impl, 48);

            int compositeKey = ComposablesKt.getCurrentCompositeKeyHash(impl, 0);
            CompositionLocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(impl, buttonModifier);

            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            impl.startReusableNode();
            if (impl.getInserting()) {
                impl.createNode(constructor);
            }
            else {
                impl.useNode();
            }
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);

            Function2 setCompositeHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (impl.getInserting() || !jh6.g(impl.rememberedValue(), compositeKey)) {
                AnimationSpecs2.setCompositeHash(impl, compositeKey, setCompositeHash);
            }

            AnimationSpecs2.set(impl, ComposeUiNode.Companion.getSetModifier(), materialized);
            ExpandableIcon leadingIcon = paramExpandableState.icon;
            int shifted = dirty << 6;
            // The flag word repacks groups for buttonIcon: iconSize moves from 0x380000 to 0x70
            // (shift right 15), paramFunction01 from 0x1C00 to 0x70000 and colors from 0xE000 to
            // 0x380000 (shift left 6); the constant boolean and the focus state get no bits, so
            // their groups stay unknown.
            TvButtonIcon.buttonIcon(null, iconSize, false, leadingIcon, focusedState, paramFunction01, paramTvButtonColors, impl, dirty >> 15 & 0x70 | shifted & 0x70000 | shifted & 0x380000, 5);

            // The state, function, colors and style groups already sit at 0x70, 0x1C00, 0xE000 and
            // 0x70000, where drawExpandablePart expects them, so they pass unshifted; 6 marks its
            // fixed row scope as static and the focus state group at 0x380 stays unknown.
            drawExpandablePart(paramExpandableState, focusedState, paramFunction01, paramTvButtonColors, paramTvButtonStyle, impl, 6 | dirty & 0x70 | dirty & 0x1C00 | 0xE000 & dirty | dirty & 0x70000);
            impl.endNode();
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();
        }
        else {
            impl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = impl.endRestartGroup();
        if (scopeUpdate != null)
            scopeUpdate.updateScope(new g3d(paramModifier, paramExpandableState, paramFunction0, paramFunction01, paramTvButtonColors, paramTvButtonStyle, iconSize, buttonSize, paramInt));
    }

    /**
     * Packs two floats into one long by raw bit pattern, first in the high 32 bits and second in
     * the low 32. The first value's sign extension is pushed out by the shift, and masking the
     * second with 0xFFFFFFFFL keeps its sign from overwriting the high half, so (1.0f, -1.0f)
     * gives 0x3F800000BF800000; raw bits also keep NaN payloads.
     */
    public static final long packFloats(float first, float second) {
        long held = Float.floatToRawIntBits(first);
        long i = Float.floatToRawIntBits(second) & 0xFFFFFFFFL;
        return held << 32 | i;
    }

    /**
     * Formats a count of seconds as minutes and seconds, each padded to at least two digits: 125
     * gives "02:05" and 59 gives "00:59". Minutes are not capped or split into hours, so 6000
     * gives "100:00".
     */
    public static final String formatMinutesSeconds(long l) {

        long minutes = l / 60;
        long seconds = l % 60;
        StringBuilder stringBuilder = new StringBuilder(5);
        if (minutes < 10) stringBuilder.append('0');
        stringBuilder.append(minutes);
        stringBuilder.append(":");
        if (seconds < 10) stringBuilder.append('0');

        stringBuilder.append(seconds);

        String d = stringBuilder.toString();

        return d;
    }

    /**
     * Thin wrapper over Enum.valueOf: it throws IllegalArgumentException when the class has no
     * constant with exactly that name and NullPointerException for a null name.
     */
    public static Enum enumValueOf(Class clazz, String typeName) {
        return Enum.valueOf(clazz, typeName);
    }

    public static pla defaultConfig() {
        return pla.i;
    }

    public static m8e defaultSetting() {
        return m8e.j;
    }

    /**
     * Scans entries in the map's iteration order and returns the key, cast to Float, of the first
     * entry for which jh6.g(value, object) holds; with no match or an empty map it returns null,
     * and a matching entry whose key is not a Float throws ClassCastException.
     */
    public static final Float findKeyByValue(Map map, Object object) {
        Iterator iterator = ((Iterable) map.entrySet()).iterator();
        Object found;
        do {
            if (!iterator.hasNext()) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (!jh6.g(((Map.Entry) found).getValue(), object));
        Map.Entry entry = (Map.Entry) found;
        if (entry != null) {
            return (Float) entry.getKey();
        }
        return null;
    }

    /**
     * Resolves seven values through a74.J with the context, grouping the first four into sua and
     * the last three into qua inside one uua. The boolean picks the argument for the first, third,
     * fifth and sixth values; the second, fourth and seventh always use the same argument.
     */
    public static uua buildSpacing(Context paramString, boolean paramBoolean) {
        int first = a74.J(paramString, paramBoolean ? 11 : 9, false);
        int second = a74.J(paramString, 30, false);
        int third = a74.J(paramString, paramBoolean ? 2 : 80, false);
        int fourth = a74.J(paramString, 4, false);
        int fifth = a74.J(paramString, paramBoolean ? 81 : 80, false);
        int sixth = a74.J(paramString, paramBoolean ? 85 : 80, false);
        int seventh = a74.J(paramString, 85, false);
        sua spacings = new sua(first, second, third, fourth);
        qua spacing2 = new qua(fifth, sixth, seventh);
        return new uua(spacings, spacing2);
    }

    /**
     * Builds nested dimension holders from Resources. Two values are scaled by hand, 24 and 5
     * multiplied by displayMetrics.density, so at density 2.0 they become 48 and 10 pixels; the
     * rest come from dimension resources, where getDimension already returns pixels, and
     * item_large and item_normal_small are each read twice.
     */
    public static gva buildDimensions(Resources paramString) {
        float f0 = paramString.getDisplayMetrics().density;

        return new gva(
                new eva(
                        new cva(f0 * 24.0f, paramString.getDimension(R.dimen.stroke_width_100), f0 * 5.0f),
                        new ava(paramString.getDimension(R.dimen.item_normal_small)),
                        new yua(paramString.getDimension(R.dimen.item_large))),
                new wua(paramString.getDimension(R.dimen.item_focused_large),
                        paramString.getDimension(R.dimen.item_large),
                        paramString.getDimension(R.dimen.item_normal_small)));
    }

    /**
     * Maps a single-bit type flag to its bit position: 1 gives 0, 2 gives 1 and so on up to 512
     * giving 9, so 64 gives 6. Any other value, including 0 and combinations such as 3, goes to
     * ErrorThrower.throwIllegalArgument with the value in the message, and 0 is returned only if
     * that call returns.
     */
    public static int typeToIndex(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 4) {
                    if (type != 8) {
                        if (type != 16) {
                            if (type != 32) {
                                if (type != 64) {
                                    if (type != 128) {
                                        if (type != 256) {
                                            if (type == 512) {
                                                return 9;
                                            }
                                            ErrorThrower.throwIllegalArgument("type needs to be >= FIRST and <= LAST, type=" + type);
                                            return 0;
                                        }
                                        return 8;
                                    }
                                    return 7;
                                }
                                return 6;
                            }
                            return 5;
                        }
                        return 4;
                    }
                    return 3;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Compares only the upper 32 bits of the long from et6.T(paramKeyEvent) with paramInt; the
     * lower 32 bits are ignored, so values differing only there match the same code.
     */
    public static final boolean isKeyCode(int paramInt, KeyEvent paramKeyEvent) {
        long l = et6.T(paramKeyEvent);
        return (int)(l >> 32) == paramInt;
    }

    /**
     * Returns a new typeface whose weight is shifted by the configuration's fontWeightAdjustment,
     * or null when no adjustment applies: below SDK 31, when the adjustment is undefined or zero,
     * or when typeface is null. The sum is clamped to 1..1000, so weight 400 with +300 becomes 700
     * and weight 900 with +300 becomes 1000, and the italic flag is carried over.
     */
    @androidx.annotation.Nullable
    public static Typeface adjustTypefaceWeight(Configuration config, Typeface typeface) {
        if (Build.VERSION.SDK_INT < 31)
        {
            return null;
        }
        int adjustment = config.fontWeightAdjustment;
        if (adjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED && adjustment != 0 && typeface != null)
        {
            int weight = typeface.getWeight();
            int newWeight = MathUtils.clamp(weight + adjustment, 1, 1000);
            return Typeface.create(typeface, newWeight, typeface.isItalic());
        }
        return null;
    }

    /**
     * Passes paramFloat to the current Density's h0 and remembers the result, recomputing only
     * when the density instance or the value reads changed.
     */
    public static final float rememberPxValue(float paramFloat, Composer paramComposer, int paramInt) {
        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventStart("ru.renritec.uikit.tv.utils.rememberPxValueOf (RememberUtils.kt:11)");
        ProvidableCompositionLocal compositionLocal1 = CompositionLocalsKt.getLocalDensity();
        ComposerImpl impl = (ComposerImpl) paramComposer;
        Density localDensityConverter = (Density) impl.consume(compositionLocal1);
        boolean densityChanged = impl.changed(localDensityConverter);
        // The value group in bits 0xE is handled in four cases: after XOR with 6, unknown (0)
        // becomes 6, above 4, so the composer is asked; unchanged (2) becomes 4 and static (6)
        // becomes 0, so no check runs; a group already recorded as changed (4) is caught by the
        // second test.
        boolean i2 = ((paramInt & 0xE ^ 6) > 4 && impl.changed(paramFloat) || (paramInt & 6) == 4) | densityChanged;
        Object local3 = impl.rememberedValue();
        if (i2 || local3 == Composer.Companion.getEmpty()) {
            local3 = Float.valueOf(localDensityConverter.h0(paramFloat));
            impl.updateRememberedValue(local3);
        }
        float f1 = ((Number)local3).floatValue();
        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventEnd();
        return f1;
    }

    /**
     * With enabled false it always returns egb.f; otherwise egb.d when ac1.L(color) exceeds 0.5
     * and egb.e at or below it, so exactly 0.5 selects egb.e.
     */
    public static xfb pickContrastColor(boolean enabled, long color) {
        if (enabled) {
            if (ac1.L(color) > 0.5D)
                return egb.d;
            return egb.e;
        }
        return egb.f;
    }

    /**
     * Replaces provided with fb2.d only when isDarkTheme is false and ac1.L(provided) is below
     * 0.5; with a dark theme, or at 0.5 and above, the color is returned as is.
     */
    public static long ensureContrast(boolean isDarkTheme, long provided)
    {
        float luminance = ac1.L(provided);
        if (!isDarkTheme && luminance < 0.5)
        {
            return fb2.d;
        }
        return provided;
    }

    /**
     * The fdc initializer is built here, bound to the fragment, and handed to lk9.x together with
     * ff7.NONE.
     */
    public static Lazy lazyFeedViewModel(CoreFeedFragment coreFeedFragment) {
        fdc initializer = new fdc(coreFeedFragment, (byte) 4);
        return lk9.x(ff7.NONE, initializer);

    }

    /**
     * Appends a non-breaking space and a placeholder letter, then covers that letter with a
     * CenteredImageSpan of the drawable sized to its intrinsic bounds. If getDrawable returns
     * null, both characters stay in the text with no span.
     */
    public static final void appendIconSpan(SpannableStringBuilder spannableStringBuilder, Context context, int iconRes)
    {
        // The last appended character is covered by the icon span.
        spannableStringBuilder.append("\u00A0I");

        Drawable icon = context.getDrawable(iconRes);
        if (icon != null)
        {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        else
        {
            icon = null;
        }

        if (icon != null)
        {
            // The span runs from length - 1 to length, so only the letter is covered and the
            // non-breaking space stays plain text before the icon; with SPAN_INCLUSIVE_EXCLUSIVE,
            // text later inserted at the span's start joins the span and text at its end does not.
            spannableStringBuilder.setSpan(
                    new CenteredImageSpan(icon),
                    spannableStringBuilder.length() - 1,
                    spannableStringBuilder.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            );
        }
    }

    /**
     * Starts a coroutine in coroutineScope through CoroutineLauncher.launch with a uje block built
     * from j and function2, and returns its Job so the caller can wait on or cancel it.
     */
    public static kotlinx.coroutines.Job launchScroll(kotlinx.coroutines.CoroutineScope coroutineScope, long j, Function1 function2) {
        kotlinx.coroutines.Job job = CoroutineLauncher.launch(coroutineScope, null, null, new uje(j, function2, null), 3);
        return job;
    }
}
