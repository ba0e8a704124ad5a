/*
 * Static helpers for several unrelated features, plus composable functions that drive the Composer
 * directly. SVG-style path data goes from parsePathData, which splits it into PathSegment records,
 * to appendPathSegments, which replays them onto an android.graphics.Path. While doing so it
 * carries the current point, the last control point and the subpath start from one segment to the
 * next. The composables share one protocol: open a restart group, merge per-parameter change bits
 * into a dirty mask, run or skip the body, then store a restart lambda with the same arguments.
 * The phone-binding functions nest route, screen, content, left-side text, input field and submit,
 * and re-slice the mask bits at each call.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Path;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public abstract class SharedUiUtils {
    /**
     * Each call builds a new DefaultSettings with fixed layout id, gravity and duration values and
     * its own fresh SettingsValues. Callers may therefore change the result without affecting what
     * other callers receive.
     */
    public static DefaultSettings defaultSettings() {
        DefaultSettings settings = new DefaultSettings();
        settings.layoutId = 2131624307;
        settings.gravity = 17;
        settings.duration = 1500;
        settings.values = new SettingsValues();
        return settings;
    }

    /**
     * Splits path data into one PathSegment per command letter. Each slice runs from one letter up
     * to the next; its first character is the command and the rest is parsed into floats. For
     * "M10,20L30-5z" the result is M with [10, 20], L with [30, -5] and z with no values. Slices
     * that are empty after trimming are dropped. A number that Float.parseFloat rejects is
     * reported through ParseFailures.rethrow together with the text of its slice.
     */
    public static PathSegment[] parsePathData(String pathData) {
        ArrayList<PathSegment> segments = new ArrayList<>();
        int start = 0;
        int end;
        for (end = 1; end < pathData.length(); end++) {
            // Advance to the next command letter; exponent markers are not commands.
            for (; end < pathData.length(); end++) {
                char ch = pathData.charAt(end);
                // The two products are zero or negative exactly when ch lies in A..Z or a..z. For
                // 'L', (76 - 90) * (76 - 65) = -154, while for '5', (53 - 90) * (53 - 65) = 444.
                // Digits, signs, dots, commas and spaces therefore stay inside the current slice.
                if (((ch - 90) * (ch - 65) <= 0 || (ch - 122) * (ch - 97) <= 0) && ch != 'e'
                        && ch != 'E') {
                    break;
                }
            }
            // The slice still begins with its command letter. Trimming drops the whitespace around
            // it, so text made only of spaces between two letters fails the isEmpty test and is
            // skipped.
            String segment = pathData.substring(start, end).trim();
            if (!segment.isEmpty()) {
                float[] values;
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    try {
                        // Sized to the slice length because a slice of n characters can hold at
                        // most n numbers; copyFloatArray later cuts the buffer down to count.
                        float[] results = new float[segment.length()];
                        int length = segment.length();
                        int count = 0;
                        // Index 0 holds the command letter, so number scanning starts at 1.
                        int numberStart = 1;
                        while (numberStart < length) {
                            boolean prevIsExponent = false;
                            boolean dotFound = false;
                            boolean separatorFound = false;
                            boolean endsWithNegOrDot = false;
                            int numberEnd;
                            // Finds the end of one number. A space or comma ends it and is stepped
                            // over. A '-' that is not the number's first character, or a second
                            // '.', also ends it, but sets endsWithNegOrDot because that character
                            // begins the next number. So "1-2" yields 1 and -2, and "0.5.5" yields
                            // 0.5 and .5.
                            for (numberEnd = numberStart; numberEnd < segment.length(); numberEnd++) {
                                char ch = segment.charAt(numberEnd);
                                if (ch != ' ') {
                                    if (ch != 'E' && ch != 'e') {
                                        switch (ch) {
                                            case ',':
                                                prevIsExponent = false;
                                                separatorFound = true;
                                                break;
                                            case '-':
                                                // A minus directly after e or E is the exponent's
                                                // sign, as in 2e-3, so the number goes on. Every
                                                // other character clears prevIsExponent, so only the
                                                // character right after the exponent letter is
                                                // exempt.
                                                if (numberEnd != numberStart && !prevIsExponent) {
                                                    prevIsExponent = false;
                                                    separatorFound = true;
                                                    endsWithNegOrDot = true;
                                                    break;
                                                }
                                                prevIsExponent = false;
                                                break;
                                            case '.':
                                                if (!dotFound) {
                                                    prevIsExponent = false;
                                                    dotFound = true;
                                                    break;
                                                }
                                                prevIsExponent = false;
                                                separatorFound = true;
                                                endsWithNegOrDot = true;
                                                break;
                                            default:
                                                prevIsExponent = false;
                                                break;
                                        }
                                    } else {
                                        prevIsExponent = true;
                                    }
                                } else {
                                    prevIsExponent = false;
                                    separatorFound = true;
                                }
                                if (separatorFound) {
                                    break;
                                }
                            }
                            // Back-to-back separators such as ", " leave an empty range here. It
                            // is skipped rather than parsed, so "10, 20" gives two numbers and no
                            // extra zero.
                            if (numberStart < numberEnd) {
                                results[count] = Float.parseFloat(segment.substring(numberStart, numberEnd));
                                count++;
                            }
                            // A minus or dot that ended the number is scanned again as the first
                            // character of the next one, while a space or comma is stepped over.
                            if (endsWithNegOrDot) {
                                numberStart = numberEnd;
                            } else {
                                numberStart = numberEnd + 1;
                            }
                        }
                        values = copyFloatArray(results, count);
                    } catch (NumberFormatException e) {
                        // The message quotes the whole slice rather than the single bad number,
                        // and no partial segment list is returned from this call.
                        ParseFailures.rethrow(TextHelpers.concat3("error in parsing \"", segment, "\""), e);
                        return null;
                    }
                } else {
                    // z and Z take no numbers, so their text is not scanned.
                    values = new float[0];
                }
                char type = segment.charAt(0);
                // The command letter is stored as written. appendPathSegments tells absolute from
                // relative commands by case, so case must be kept.
                segments.add(new PathSegment(type, values));
            }
            // The next slice starts at the letter just found. The outer loop's end++ then steps
            // past that letter before scanning resumes.
            start = end;
        }
        // The loop exits as soon as end passes the last letter, so a final one-letter command is
        // never sliced inside it. For "M0,0z" the loop ends with start 4 and end 5, and this adds
        // z with no values. When the last slice has numbers, start equals the length and nothing
        // is added.
        if (end - start == 1 && start < pathData.length()) {
            char type = pathData.charAt(start);
            float[] values = new float[0];
            segments.add(new PathSegment(type, values));
        }
        return (PathSegment[]) segments.toArray(new PathSegment[0]);
    }

    /**
     * Finds a method declared on the class behind a JvmTypeRef whose name plus JVM descriptor
     * matches signature, written like "compareTo(Ljava/lang/Object;)I". Declared methods with the
     * matching name are filtered first. For each, the full descriptor is rebuilt with
     * appendTypeDescriptor and compared with signature as one string. Any TypeRef that is not a
     * JvmTypeRef, and any signature with no match, give null. A constructor signature throws
     * UnsupportedOperationException.
     */
    public static final Method findMethodBySignature(TypeRef typeRef, String signature) {
        // getClass() is called only as a null check: a null signature throws NullPointerException
        // here. The same idiom recurs on later lines for other values.
        signature.getClass();
        if (typeRef instanceof JvmTypeRef) {
            String name = StringExtras.substringBefore(signature, '(');
            // getDeclaredMethods does not return constructors, so a constructor signature is
            // rejected explicitly instead of quietly yielding null.
            if (name.equals("<init>")) {
                throw new UnsupportedOperationException("Generic Java constructors are not supported: " + typeRef + "/" + signature);
            }
            Method[] declaredMethods = ((JvmTypeRef) typeRef).getJavaClass().getDeclaredMethods();
            declaredMethods.getClass();
            // Only methods declared on the class itself are searched. A method inherited from a
            // superclass is not found, and the result is null.
            for (Method method : declaredMethods) {
                if (KtHelpers.areEqual(method.getName(), name)) {
                    // Rebuilds name(parameters)return in descriptor form, so a method int size()
                    // gives "size()I". Overloads that share a name are told apart only by this
                    // full string.
                    StringBuilder builder = new StringBuilder();
                    builder.append(method.getName());
                    builder.append("(");
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    parameterTypes.getClass();
                    for (Class<?> parameterType : parameterTypes) {
                        parameterType.getClass();
                        appendTypeDescriptor(builder, parameterType);
                    }
                    builder.append(")");
                    Class<?> returnType = method.getReturnType();
                    returnType.getClass();
                    appendTypeDescriptor(builder, returnType);
                    if (builder.toString().equals(signature)) {
                        return method;
                    }
                }
            }
        }
        return null;
    }

    public static long getConstantB() {
        return ConstantsHolder.constantB;
    }

    public static long getConstantI() {
        return ConstantsHolder.constantI;
    }

    public static long getConstantF() {
        return ConstantsHolder.constantF;
    }

    public static long getConstantG() {
        return ConstantsHolder.constantG;
    }

    public static long getConstantH() {
        return ConstantsHolder.constantH;
    }

    public static long getConstantE() {
        return ConstantsHolder.constantE;
    }

    public static long getConstantT() {
        return ConstantsHolder.constantT;
    }

    public static long getConstantW() {
        return ConstantsHolder.constantW;
    }

    public static long getConstantUpperH() {
        return ConstantsHolder.constantUpperH;
    }

    public static long getConstantUpperI() {
        return ConstantsHolder.constantUpperI;
    }

    public static long getConstantUpperJ() {
        return ConstantsHolder.constantUpperJ;
    }

    /**
     * Returns the value of the NavigatorName annotation on navigatorClass. The value is cached in
     * the shared NavigatorNameCache map keyed by class, so later calls skip reflection. A missing
     * annotation or an empty value is reported through Failures.illegalArgument with the class's
     * simple name. Such a result is never cached, so the reflective lookup runs again on each such
     * call.
     */
    public static String getNavigatorName(Class<?> navigatorClass) {
        LinkedHashMap names = NavigatorNameCache.names;
        String name = (String) names.get(navigatorClass);
        if (name == null) {
            NavigatorName annotation = (NavigatorName) navigatorClass.getAnnotation(NavigatorName.class);
            if (annotation != null) {
                name = annotation.value();
            } else {
                name = null;
            }
            if (name == null || name.length() <= 0) {
                Failures.illegalArgument("No @Navigator.Name annotation found for ".concat(navigatorClass.getSimpleName()));
                return null;
            }
            // Only a non-empty name reaches the cache, so every cached entry can be returned
            // without checking it again.
            names.put(navigatorClass, name);
        }
        name.getClass();
        return name;
    }

    public static long getConstantD() {
        return ConstantsHolder.constantD;
    }

    public static long getConstantC() {
        return ConstantsHolder.constantC;
    }

    public static long getConstantUpperG() {
        return ConstantsHolder.constantUpperG;
    }

    public static long getConstantUpperF() {
        return ConstantsHolder.constantUpperF;
    }

    public static long getConstantUpperE() {
        return ConstantsHolder.constantUpperE;
    }

    public static long getConstantS() {
        return ConstantsHolder.constantS;
    }

    public static long getConstantR() {
        return ConstantsHolder.constantR;
    }

    public static long getConstantJ() {
        return ConstantsHolder.constantJ;
    }

    /**
     * Folds a long into an int by XOR-ing its high and low 32-bit halves, the same mixing
     * Long.hashCode uses. For 0x100000001 the halves are 1 and 1, so the result is 0.
     */
    public static int hashLong(long value) {
        return (int) (value ^ value >>> 32);
    }

    public static boolean isAccessibilityFocused(View view) {
        return view.isAccessibilityFocused();
    }

    public static boolean hasInputType(EditText editText) {
        // True for any nonzero input type; 0 is the platform's InputType.TYPE_NULL.
        return editText.getInputType() != 0;
    }

    // The two flags live in the low bits, the raw float bits in the upper 32 bits.
    public static final long packFloatAndFlags(float value, boolean firstFlag, boolean secondFlag) {
        // The float's raw bits are widened to long and then shifted, and the shift discards any
        // sign extension. For 1.0f with only the first flag set the result is 0x3F80000000000001,
        // and -1.0f puts 0xBF800000 in the top word. floatToRawIntBits keeps NaN bit patterns as
        // they are instead of folding them into one canonical NaN.
        return ((firstFlag ? 1L : 0L) | (secondFlag ? 2L : 0L)) & 0xffffffffL | (long) Float.floatToRawIntBits(value) << 32;
    }

    public static final boolean isNearZero(float value) {
        // NaN counts as near zero. Otherwise the magnitude must be strictly below 0.5, so 0.49f
        // gives true and -0.5f gives false.
        return Float.isNaN(value) || Math.abs(value) < 0.5F;
    }

    public static long packFloatWithFlag(float value, boolean flag) {
        // Sets only bit 0; the second flag bit stays clear.
        return packFloatAndFlags(value, flag, false);
    }

    public static final boolean isLoadedWithData(DataState dataState) {
        ValueState valueState;
        // Only a ValueState counts. Any other DataState subtype, and a null dataState, fall to the
        // null branch and give false.
        if (dataState instanceof ValueState) {
            valueState = (ValueState) dataState;
        } else {
            valueState = null;
        }
        // The state needs non-null data and must not be stale. Data that is present but stale
        // gives false.
        return valueState != null && valueState.getData() != null && !valueState.isStale();
    }

    /**
     * Resolves default colors, shape and modifier for an icon button, then hands drawing to
     * IconButtonImpl with the change mask remapped to that function's parameter order. When
     * defaults are computed, the passed colors, shape, modifier and enabled are replaced. Colors
     * come from a ChipColors cached on the consumed color scheme, shape from ShapeResolver, the
     * modifier becomes Modifier.Companion and enabled becomes true. The restart lambda then
     * captures these resolved values.
     */
    public static final void IconButton(int changed, ContentLambda content, Composer composer, Callback onClick, ChipColors colors, Modifier2 modifier, OutlineShape shape, boolean enabled) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1413012038);
        int dirty;
        // changed and dirty give each parameter a three-bit slot, slot i starting at bit 3i + 1. A
        // slot that is still 0 is unknown, so the composer compares the argument and the slot gets
        // 4 if it changed or 2 if not. Slot 0 here belongs to onClick, so an unchanged onClick
        // adds 2.
        if ((changed & 6) == 0) {
            dirty = (impl.changedInstance(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Slots 1 and 2 get both low bits (0x1b0 = 0x30 | 0x180) instead of a comparison. Slot 3
        // also gets its unchanged bit 0x400 when the caller left it unknown. The next lines do the
        // same for slot 4 (0x6000) and slot 5 (0x10000).
        int dirtyWithDefaults = dirty | 0x1b0;
        if ((changed & 0xc00) == 0) {
            dirtyWithDefaults = dirty | 0x5b0;
        }
        int flags = dirtyWithDefaults | 0x6000;
        if ((0x30000 & changed) == 0) {
            flags = 0x16000 | dirtyWithDefaults;
        }
        if ((0x180000 & changed) == 0) {
            flags |= impl.changedInstance(content) ? 1048576 : 524288;
        }
        ChipColors resolvedColors;
        Modifier2 resolvedModifier;
        OutlineShape resolvedShape;
        // The changed test fails only when bit 0 is clear and every slot has its lowest bit set,
        // the unchanged pattern. Masking with 0x92493 must then give exactly 0x92492 (599186). If
        // content changed, its slot holds 4 << 18 (bit 20) instead of 2 << 18 (bit 19), so bit 19
        // is clear and the test passes.
        if (impl.shouldExecute(flags & 1, (0x92493 & flags) != 599186)) {
            impl.startDefaults();
            int implFlags;
            // With bit 0 of changed set and the composer reporting its stored defaults valid, the
            // earlier defaults are reused. The passed arguments are kept and the defaults group is
            // skipped.
            if ((changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
                // Clearing 0x71c00 empties slots 3 and 5 (bits 10-12 and 16-18) before the mask is
                // passed on, so those slot bits never reach IconButtonImpl.
                implFlags = flags & ~0x71c00;
                resolvedColors = colors;
                resolvedModifier = modifier;
                resolvedShape = shape;
            } else {
                // Trace calls run only while ComposeTracer reports an active trace. They come as
                // nested start and end pairs around the color and shape lookups.
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material3.IconButtonDefaults.iconButtonColors (IconButtonDefaults.kt:42)");
                }
                // The content color comes from the surrounding composition. The cached ChipColors
                // is created once per color scheme from it, with transparent container colors and
                // a disabled content color at alpha 0.38.
                long contentColor = ((ColorValue) impl.consume(ContentColorLocal.current)).value;
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");
                }
                ColorSchemeHolder colorScheme = (ColorSchemeHolder) impl.consume(ThemeLocals.colorScheme);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                resolvedColors = colorScheme.iconButtonColorsCache;
                if (resolvedColors == null) {
                    long transparent = ColorValue.transparent;
                    resolvedColors = new ChipColors(transparent, contentColor, transparent, ColorValue.withAlpha(0.38F, contentColor));
                    colorScheme.iconButtonColorsCache = resolvedColors;
                }
                long currentContentColor = resolvedColors.contentColor;
                // The cache keeps whichever content color first created it. When the current one
                // differs, a new ChipColors is built for this call and not written back to the
                // cache. A content color of 16L keeps the cached value instead, and the derived
                // disabled color gets the same test.
                if (!ColorEquality.areEqual(currentContentColor, contentColor)) {
                    long disabledContentColor = ColorValue.withAlpha(0.38F, contentColor);
                    long containerColor = resolvedColors.containerColor;
                    long disabledContainerColor = resolvedColors.disabledContainerColor;
                    long newContentColor = contentColor == 16L ? currentContentColor : contentColor;
                    long newDisabledContentColor = disabledContentColor == 16L ? resolvedColors.disabledContentColor : disabledContentColor;
                    resolvedColors = new ChipColors(containerColor, newContentColor, disabledContainerColor, newDisabledContentColor);
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material3.IconButtonDefaults.<get-standardShape> (IconButtonDefaults.kt:849)");
                }
                resolvedShape = ShapeResolver.resolve(IconButtonSizes.shapeKey, impl);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                implFlags = flags & ~0x71c00;
                resolvedModifier = Modifier.Companion;
                // Whenever defaults are computed, enabled is set to true, whatever the caller
                // passed.
                enabled = true;
            }
            impl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.IconButton (IconButton.kt:151)");
            }
            // IconButtonImpl orders its slots differently. Its slot 0 (modifier) takes slot 1 from
            // here, and its slot 1 (onClick) takes slot 0. Slots 2 and 6 stay in place, and its
            // slot 5 takes slot 4. Its shape and colors slots are left 0, so IconButtonImpl
            // compares those values itself.
            int shifted = implFlags << 3;
            IconButtonImpl(implFlags >> 3 & 0xe | shifted & 0x70 | implFlags & 0x380 | shifted & 0x70000 | implFlags & 0x380000, content, impl, onClick, resolvedColors, resolvedModifier, resolvedShape, enabled);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
            resolvedColors = colors;
            resolvedModifier = modifier;
            resolvedShape = shape;
        }
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda gets the resolved values, not the originals, together with the
            // caller's changed bits.
            restartScope.updateBlock = new IconButtonRestart(onClick, resolvedModifier, enabled, resolvedColors, resolvedShape, content, changed);
        }
    }

    public static long maxOfLongs(long... values) {
        int length = values.length;
        int index = 1;
        // At least one value is required, checked through Checks.checkArgument before values[0] is
        // read. For (3, 9, -1) the scan returns 9.
        Checks.checkArgument(length > 0);
        long max = values[0];
        for (; index < values.length; index++) {
            long value = values[index];
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Draws the icon button as one box node. The caller's modifier is extended with a minimum
     * touch target element, b.l with a packed size, clipping to shape, a background in the enabled
     * or disabled container color, and a clickable. The clickable uses the remembered interaction
     * tracker, a ripple, enabled, role 0 and onClick. Content is composed inside the box with the
     * enabled or disabled content color provided as the current content color.
     */
    public static final void IconButtonImpl(int changed, ContentLambda content, Composer composer, Callback onClick, ChipColors colors, Modifier2 modifier, OutlineShape shape, boolean enabled) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1134296466);
        int dirty;
        // Slots here are 0 modifier, 1 onClick, 2 enabled, 3 shape, 4 colors, 5 a constant null, 6
        // content. Each unknown slot is filled by asking the composer about that argument.
        if ((changed & 6) == 0) {
            dirty = (impl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changedInstance(onClick) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changed(enabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= impl.changed(shape) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changed(colors) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= impl.changed(null) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= impl.changedInstance(content) ? 1048576 : 524288;
        }
        if (impl.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.IconButtonImpl (IconButton.kt:171)");
            }
            impl.startReplaceGroup(977045485);
            Object remembered = impl.rememberedValue();
            // A new tracker is made only while this remembered slot is empty. Later recompositions
            // get the same instance, so the clickable and its ripple keep one interaction source.
            InteractionTracker interactionSource = (InteractionTracker) (remembered == Composer.Companion.getEmpty() ? RememberHelpers.newInteractionTracker(impl) : remembered);
            impl.end(false);
            IndicationFactory defaultIndication = IndicationDefaults.defaultIndication;
            Modifier2 touchTargetModifier = modifier.then(MinimumTouchTarget.element);
            float padding = IconButtonSizes.padding;
            // The packed width is the icon size plus padding on both sides, and the height is 40.
            // With an icon size of 24 and padding 8 the width would be 40.
            long size = SizeMath.packSize(IconButtonSizes.iconSize + (padding + padding), 40.0F);
            FillElement fillWidth = androidx.compose.foundation.layout.b.a;
            Modifier2 clickableModifier = ModifierWrap.wrap(NodeOps.clickable(Backgrounds.background(ModifierExt.clip(androidx.compose.foundation.layout.b.l(touchTargetModifier, PackedSizes.width(size), PackedSizes.height(size)), shape),
                    enabled ? colors.containerColor : colors.disabledContainerColor, shape), interactionSource, Ripples.ripple(0.0F, 7, 0L, false), enabled, new RoleValue(0), onClick, 8));
            LayoutPolicy policy = Boxes.boxPolicy(Alignments.center, false);
            int compositeHash = CoreHelpers.currentHash(impl);
            LocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(impl, clickableModifier);
            UiNode.companion.getClass();
            NodeConstructor constructor = NodeFactory.constructor;
            // A layout node is created on first insertion and reused afterwards. Measure policy,
            // composition locals and the materialized modifier are pushed through setters on every
            // pass. The composite hash is applied only on insertion or when it differs from the
            // remembered value.
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            NodeOps.applySetter(impl, NodeFactory.setMeasurePolicy, policy);
            NodeOps.applySetter(impl, NodeFactory.setLocalMap, localMap);
            NodeSetter setCompositeHash = NodeFactory.setCompositeHash;
            if (impl.inserting || !KtHelpers.areEqual(impl.rememberedValue(), compositeHash)) {
                RememberHelpers.applyCompositeHash(compositeHash, impl, compositeHash, setCompositeHash);
            }
            NodeOps.applySetter(impl, NodeFactory.setModifier, materialized);
            long contentColor = enabled ? colors.contentColor : colors.disabledContentColor;
            // dirty >> 15 & 0x70 moves the content slot (bits 19-21) down to slot 1 of the
            // provider call, where the content lambda sits, and 8 is added in slot 0.
            LocalProviders.provide(ContentColorLocal.current.provides(new ColorValue(contentColor)), content, impl, dirty >> 15 & 0x70 | 8);
            // end(true) closes the node opened by startReusableNode above.
            impl.end(true);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new IconButtonRestart(modifier, onClick, enabled, shape, colors, content, changed);
        }
    }

    /**
     * Replays parsed segments onto path. Upper-case commands take absolute coordinates and
     * lower-case ones are relative to the current point, as in SVG path syntax. The six-value
     * state is read at the start of each segment and written back at its end, so each segment
     * continues where the last one stopped. A segment holding several coordinate groups is drawn
     * as that command repeated, so L with [1, 2, 3, 4] draws two lines.
     */
    public static void appendPathSegments(PathSegment[] segments, Path path) {
        // current point, last control point and start of the current subpath
        float[] current = new float[6];
        char previousCmd = 'm';
        for (PathSegment segment : segments) {
            char cmd = segment.type;
            float[] val = segment.params;
            float currentX = current[0];
            float currentY = current[1];
            float ctrlPointX = current[2];
            float ctrlPointY = current[3];
            float currentSegmentStartX = current[4];
            float currentSegmentStartY = current[5];
            int incr;
            // incr is the number of values one command consumes. Arcs take 7: radii, rotation, two
            // flags and the end point. Cubics take 6, S, s, Q and q take 4, H and V take 1.
            // Everything else, including M, L, T and unknown letters, takes 2.
            switch (cmd) {
                case 'A':
                case 'a':
                    incr = 7;
                    break;
                case 'C':
                case 'c':
                    incr = 6;
                    break;
                case 'H':
                case 'V':
                case 'h':
                case 'v':
                    incr = 1;
                    break;
                case 'Q':
                case 'S':
                case 'q':
                case 's':
                    incr = 4;
                    break;
                case 'Z':
                case 'z':
                    // Closing moves the pen back to the subpath start and resets both the current
                    // point and the control point there. z carries no values, so the draw loop
                    // below does not run for it.
                    path.close();
                    path.moveTo(currentSegmentStartX, currentSegmentStartY);
                    currentX = currentSegmentStartX;
                    ctrlPointX = currentX;
                    currentY = currentSegmentStartY;
                    ctrlPointY = currentY;
                    // falls through
                default:
                    incr = 2;
                    break;
            }
            int k = 0;
            // Advances through the values one group of incr at a time, drawing one command per
            // group.
            while (k < val.length) {
                float nextX;
                float nextY;
                switch (cmd) {
                    case 'A':
                        // Arc drawing is delegated to PathSegment.drawArc with the current point,
                        // the end point from values 5 and 6, the radii and rotation, and the two
                        // flags read as non-zero tests. The arc's end becomes both the current
                        // point and the control point.
                        PathSegment.drawArc(path, currentX, currentY, val[k + 5], val[k + 6], val[k], val[k + 1], val[k + 2], val[k + 3] != 0.0F,
                                val[k + 4] != 0.0F);
                        ctrlPointX = val[k + 5];
                        nextY = val[k + 6];
                        ctrlPointY = nextY;
                        nextX = ctrlPointX;
                        break;
                    case 'C':
                        path.cubicTo(val[k], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                        nextX = val[k + 4];
                        nextY = val[k + 5];
                        ctrlPointX = val[k + 2];
                        ctrlPointY = val[k + 3];
                        break;
                    case 'H':
                        nextY = currentY;
                        path.lineTo(val[k], nextY);
                        nextX = val[k];
                        break;
                    case 'Q':
                        path.quadTo(val[k], val[k + 1], val[k + 2], val[k + 3]);
                        ctrlPointX = val[k];
                        ctrlPointY = val[k + 1];
                        nextX = val[k + 2];
                        nextY = val[k + 3];
                        break;
                    case 'V':
                        nextX = currentX;
                        path.lineTo(nextX, val[k]);
                        nextY = val[k];
                        break;
                    case 'a': {
                        // A relative arc's end point is turned into absolute coordinates before
                        // the call, because drawArc gets the absolute current point as its start.
                        float endX = val[k + 5] + currentX;
                        float endY = val[k + 6] + currentY;
                        PathSegment.drawArc(path, currentX, currentY, endX, endY, val[k], val[k + 1], val[k + 2], val[k + 3] != 0.0F,
                                val[k + 4] != 0.0F);
                        nextX = currentX + val[k + 5];
                        nextY = currentY + val[k + 6];
                        ctrlPointX = nextX;
                        ctrlPointY = nextY;
                        break;
                    }
                    case 'c':
                        path.rCubicTo(val[k], val[k + 1], val[k + 2], val[k + 3], val[k + 4], val[k + 5]);
                        // The r* Path calls draw relative moves, but the tracked points are kept
                        // absolute by adding the current point. For c 0,0 5,5 10,0 from (2,2), the
                        // control point becomes (7,7) and the current point (12,2).
                        ctrlPointX = val[k + 2] + currentX;
                        ctrlPointY = val[k + 3] + currentY;
                        currentX += val[k + 4];
                        currentY += val[k + 5];
                        nextX = currentX;
                        nextY = currentY;
                        break;
                    case 'h':
                        path.rLineTo(val[k], 0.0F);
                        currentX += val[k];
                        nextX = currentX;
                        nextY = currentY;
                        break;
                    case 'q':
                        path.rQuadTo(val[k], val[k + 1], val[k + 2], val[k + 3]);
                        ctrlPointX = val[k] + currentX;
                        ctrlPointY = val[k + 1] + currentY;
                        currentX += val[k + 2];
                        currentY += val[k + 3];
                        nextX = currentX;
                        nextY = currentY;
                        break;
                    case 'v':
                        path.rLineTo(0.0F, val[k]);
                        currentY += val[k];
                        nextX = currentX;
                        nextY = currentY;
                        break;
                    case 'L':
                        path.lineTo(val[k], val[k + 1]);
                        nextX = val[k];
                        nextY = val[k + 1];
                        break;
                    case 'M':
                        nextX = val[k];
                        nextY = val[k + 1];
                        // Only the first pair in an M segment moves the pen and sets the subpath
                        // start. Later pairs draw lines, so "M1,1 5,5" is a move followed by a
                        // line.
                        if (k > 0) {
                            path.lineTo(nextX, nextY);
                        } else {
                            path.moveTo(nextX, nextY);
                            currentSegmentStartX = nextX;
                            currentSegmentStartY = nextY;
                        }
                        break;
                    case 'S':
                        // A smooth cubic's first control point is the previous control point
                        // mirrored through the current point (2 × current − control), but only
                        // when the previous command was a cubic. Otherwise it is the current point
                        // itself. For current (10,0) and previous control (8,-2) the mirror is
                        // (12,2). The stored control point is the segment's own second control
                        // point.
                        if (previousCmd == 'c' || previousCmd == 's' || previousCmd == 'C' || previousCmd == 'S') {
                            currentX = currentX * 2.0F - ctrlPointX;
                            currentY = currentY * 2.0F - ctrlPointY;
                        }
                        path.cubicTo(currentX, currentY, val[k], val[k + 1], val[k + 2], val[k + 3]);
                        ctrlPointX = val[k];
                        ctrlPointY = val[k + 1];
                        nextX = val[k + 2];
                        nextY = val[k + 3];
                        break;
                    case 'T':
                        // A smooth quadratic mirrors the previous quadratic control point in the
                        // same way. It stores the mirrored point as the new control point, so a
                        // run of T commands keeps reflecting.
                        if (previousCmd == 'q' || previousCmd == 't' || previousCmd == 'Q' || previousCmd == 'T') {
                            currentX = currentX * 2.0F - ctrlPointX;
                            currentY = currentY * 2.0F - ctrlPointY;
                        }
                        path.quadTo(currentX, currentY, val[k], val[k + 1]);
                        nextX = val[k];
                        nextY = val[k + 1];
                        ctrlPointX = currentX;
                        ctrlPointY = currentY;
                        break;
                    case 'l':
                        path.rLineTo(val[k], val[k + 1]);
                        currentX += val[k];
                        currentY += val[k + 1];
                        nextX = currentX;
                        nextY = currentY;
                        break;
                    case 'm':
                        currentX += val[k];
                        currentY += val[k + 1];
                        // Same rule as M but with offsets. The current point is advanced first, so
                        // the subpath start recorded on the first pair is already absolute.
                        if (k <= 0) {
                            path.rMoveTo(val[k], val[k + 1]);
                            nextX = currentX;
                            currentSegmentStartX = nextX;
                            nextY = currentY;
                            currentSegmentStartY = nextY;
                            break;
                        }
                        path.rLineTo(val[k], val[k + 1]);
                        nextX = currentX;
                        nextY = currentY;
                        break;
                    case 's': {
                        float reflectedX;
                        float reflectedY;
                        // For relative s the mirrored point is given as an offset from the current
                        // point, current − control. That offset is zero when the previous command
                        // was not a cubic.
                        if (previousCmd != 'c' && previousCmd != 's' && previousCmd != 'C' && previousCmd != 'S') {
                            reflectedX = 0.0F;
                            reflectedY = 0.0F;
                        } else {
                            reflectedY = currentY - ctrlPointY;
                            reflectedX = currentX - ctrlPointX;
                        }
                        path.rCubicTo(reflectedX, reflectedY, val[k], val[k + 1], val[k + 2], val[k + 3]);
                        ctrlPointX = val[k] + currentX;
                        ctrlPointY = val[k + 1] + currentY;
                        currentX += val[k + 2];
                        currentY += val[k + 3];
                        nextX = currentX;
                        nextY = currentY;
                        break;
                    }
                    case 't': {
                        float reflectedX;
                        float reflectedY;
                        if (previousCmd != 'q' && previousCmd != 't' && previousCmd != 'Q' && previousCmd != 'T') {
                            reflectedY = 0.0F;
                            reflectedX = 0.0F;
                        } else {
                            reflectedX = currentX - ctrlPointX;
                            reflectedY = currentY - ctrlPointY;
                        }
                        // The mirrored control point is turned back into absolute coordinates so a
                        // following t or T can reflect it again.
                        path.rQuadTo(reflectedX, reflectedY, val[k], val[k + 1]);
                        ctrlPointY = reflectedY + currentY;
                        nextX = currentX + val[k];
                        currentY += val[k + 1];
                        ctrlPointX = reflectedX + currentX;
                        nextY = currentY;
                        break;
                    }
                    // Unknown command letters draw nothing and leave the current point where it
                    // was.
                    default:
                        nextX = currentX;
                        nextY = currentY;
                        break;
                }
                // previousCmd is updated for each group, so the second group of one S segment sees
                // S as its predecessor and reflects too.
                k += incr;
                currentX = nextX;
                currentY = nextY;
                previousCmd = cmd;
            }
            current[0] = currentX;
            current[1] = currentY;
            current[2] = ctrlPointX;
            current[3] = ctrlPointY;
            current[4] = currentSegmentStartX;
            current[5] = currentSegmentStartY;
            // Also runs for segments with no values, such as z. The next segment then sees z as
            // its predecessor and does not reflect an old control point.
            previousCmd = segment.type;
        }
    }

    /**
     * Draws a fixed skeleton placeholder: a column holding one rounded shimmer box and a row of
     * four card columns. Each card holds a shimmer block with aspect ratio 1.7777778 (16/9) and
     * three more shimmer boxes, all clipped to 10-radius rounded shapes. No data is displayed.
     * When the body runs, the modifier argument is replaced by Modifier.Companion.
     */
    public static final void InlineShimmerView(Modifier2 modifier, Composer composer, int changed) {
        HorizontalAlign start = Alignments.start;
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1383767175);
        // The modifier slot is forced to 6, so bit 1 is always set and dirty & 3 equals 2 unless
        // bit 0 of changed is set. Only that bit can make the changed test pass.
        int dirty = changed | 6;
        Modifier2 resolvedModifier;
        if (impl.shouldExecute(dirty & 1, (dirty & 3) != 2)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.InlineShimmerView (InlineShimmerView.kt:26)");
            }
            resolvedModifier = Modifier.Companion;
            Modifier2 columnModifier = androidx.compose.foundation.layout.b.b(ModifierExt.paddingAxes(resolvedModifier, 50.0F, 0.0F, 2), 1.0F);
            VerticalArrangement top = Arrangements.top;
            ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(top, start, impl, 0);
            int compositeHash = CoreHelpers.currentHash(impl);
            LocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(impl, columnModifier);
            UiNode.companion.getClass();
            NodeConstructor constructor = NodeFactory.constructor;
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            NodeSetter setMeasurePolicy = NodeFactory.setMeasurePolicy;
            NodeOps.applySetter(impl, setMeasurePolicy, columnPolicy);
            NodeSetter setLocalMap = NodeFactory.setLocalMap;
            NodeOps.applySetter(impl, setLocalMap, localMap);
            NodeSetter setCompositeHash = NodeFactory.setCompositeHash;
            if (impl.inserting || !KtHelpers.areEqual(impl.rememberedValue(), compositeHash)) {
                RememberHelpers.applyCompositeHash(compositeHash, impl, compositeHash, setCompositeHash);
            }
            NodeSetter setModifier = NodeFactory.setModifier;
            NodeOps.applySetter(impl, setModifier, materialized);
            Boxes.box(ShimmerModifiers.shimmer(ModifierExt.clip(androidx.compose.foundation.layout.b.l(ModifierExt.paddingSides(resolvedModifier, 0.0F, 0.0F, 0.0F, 12.0F, 7), 100.0F,
                    25.0F), RoundedShapes.rounded(10.0F))), impl, 0);
            RowPolicy rowPolicy = RowPolicies.rowPolicy(new SpacedArrangement(20.0F, true, new AlignLambda((byte) 25)), Alignments.top, impl, 6);
            int rowHash = CoreHelpers.currentHash(impl);
            LocalMap rowLocalMap = impl.getCurrentCompositionLocalMap();
            Modifier2 rowMaterialized = ModifierMaterializer.materialize(impl, resolvedModifier);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            NodeOps.applySetter(impl, setMeasurePolicy, rowPolicy);
            NodeOps.applySetter(impl, setLocalMap, rowLocalMap);
            if (impl.inserting || !KtHelpers.areEqual(impl.rememberedValue(), rowHash)) {
                RememberHelpers.applyCompositeHash(rowHash, impl, rowHash, setCompositeHash);
            }
            NodeOps.applySetter(impl, setModifier, rowMaterialized);
            impl.startReplaceGroup(1163870981);
            // The four cards are emitted in a loop inside one replace group, so their number and
            // positions are fixed.
            for (int index = 0; index < 4; index++) {
                Modifier2 cardModifier = androidx.compose.foundation.layout.b.l(resolvedModifier, 188.0F, 190.0F);
                ColumnPolicy cardPolicy = ColumnPolicies.columnPolicy(top, start, impl, 0);
                int cardHash = CoreHelpers.currentHash(impl);
                LocalMap cardLocalMap = impl.getCurrentCompositionLocalMap();
                Modifier2 cardMaterialized = ModifierMaterializer.materialize(impl, cardModifier);
                UiNode.companion.getClass();
                NodeConstructor cardConstructor = NodeFactory.constructor;
                impl.startReusableNode();
                if (impl.inserting) {
                    impl.createNode(cardConstructor);
                } else {
                    impl.useNode();
                }
                NodeOps.applySetter(impl, NodeFactory.setMeasurePolicy, cardPolicy);
                NodeOps.applySetter(impl, NodeFactory.setLocalMap, cardLocalMap);
                NodeSetter cardSetCompositeHash = NodeFactory.setCompositeHash;
                if (impl.inserting || !KtHelpers.areEqual(impl.rememberedValue(), cardHash)) {
                    RememberHelpers.applyCompositeHash(cardHash, impl, cardHash, cardSetCompositeHash);
                }
                NodeOps.applySetter(impl, NodeFactory.setModifier, cardMaterialized);
                Boxes.box(ShimmerModifiers.shimmer(ModifierExt.clip(AspectRatios.aspectRatio(androidx.compose.foundation.layout.b.b(ModifierExt.paddingSides(resolvedModifier, 0.0F, 0.0F, 0.0F, 6.0F, 7),
                        1.0F), 1.7777778F), RoundedShapes.rounded(10.0F))), impl, 0);
                Boxes.box(ShimmerModifiers.shimmer(ModifierExt.clip(androidx.compose.foundation.layout.b.c(androidx.compose.foundation.layout.b.b(ModifierExt.paddingSides(resolvedModifier,
                        0.0F, 0.0F, 0.0F, 4.0F, 7), 1.0F), 12.0F), RoundedShapes.rounded(10.0F))), impl, 0);
                Boxes.box(ShimmerModifiers.shimmer(ModifierExt.clip(androidx.compose.foundation.layout.b.c(androidx.compose.foundation.layout.b.b(ModifierExt.paddingSides(resolvedModifier,
                        0.0F, 0.0F, 0.0F, 4.0F, 7), 1.0F), 12.0F), RoundedShapes.rounded(10.0F))), impl, 0);
                Boxes.box(ShimmerModifiers.shimmer(ModifierExt.clip(androidx.compose.foundation.layout.b.c(androidx.compose.foundation.layout.b.b(resolvedModifier,
                        1.0F), 12.0F), RoundedShapes.rounded(10.0F))), impl, 0);
                // Closes one card's column node before the next iteration starts another.
                impl.end(true);
            }
            // After the loop, the group ends close, in order, the replace group, the row node and
            // the outer column node, matching how they were opened.
            impl.end(false);
            impl.end(true);
            impl.end(true);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            // After the body ran, resolvedModifier is Modifier.Companion, so a restart passes
            // Companion rather than the caller's modifier.
            restartScope.updateBlock = new ModifierRestart(resolvedModifier, changed, (byte) 6);
        }
    }

    /**
     * Attaches handler to a lifecycle through Effects.disposableEffect, keyed on that lifecycle.
     * The effect lambda, an EffectLambda over lifecycle and handler, is remembered and rebuilt
     * only when one of them is reported changed.
     */
    public static final void observeOnLifecycle(LifecycleHandler handler, LifecycleRef lifecycle, Composer composer, int changed) {
        handler.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(783002851);
        int dirty;
        if ((changed & 6) == 0) {
            // Bit 8 of the handler slot makes the check use changedInstance instead of changed.
            // The same pattern appears again in the gallery block.
            dirty = (((changed & 8) == 0 ? impl.changed(handler) : impl.changedInstance(handler)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // Slot 1, the lifecycle, is marked unchanged up front because its value may be
            // replaced inside the defaults block.
            dirty |= 0x10;
        }
        boolean handlerChanged = false;
        if (impl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            impl.startDefaults();
            if ((changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
            } else {
                // When defaults are computed, the passed lifecycle is replaced by the one from the
                // lifecycle owner in the current composition.
                lifecycle = ((LifecycleOwnerRef) impl.consume(AndroidCompositionLocals_androidKt.getLocalLifecycleOwner())).getLifecycle();
            }
            // ~0x70 clears the lifecycle slot once defaults are settled.
            int implFlags = dirty & ~0x70;
            impl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.auth.shared.util.observeOnLifecycle (LifecycleExtensions.kt:14)");
            }
            // The handler counts as changed when its slot reads 4, or when bit 8 asks for an
            // instance check and changedInstance reports a new handler. The constant false is the
            // fallback. A changed lifecycle instance also invalidates the lambda.
            boolean invalid = impl.changedInstance(lifecycle) | ((implFlags & 0xe) == 4 || (implFlags & 8) != 0 && impl.changedInstance(handler) ? true : handlerChanged);
            Object remembered = impl.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new EffectLambda(lifecycle, handler, (byte) 12);
                impl.updateRememberedValue(remembered);
            }
            Effects.disposableEffect(lifecycle, (ValueCallback) remembered, impl);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new PairRestart(handler, lifecycle, changed, (byte) 12);
        }
    }

    /**
     * Renders one gallery block in a box whose modifier runs a remembered draw-behind lambda built
     * from block colors and dimensions, padded by the small and large block spacing. contentSource
     * is first mapped through ContentSourceSwitch.byContentSource, and that value picks the body.
     * Null shows a string-resource text, 1 calls header.render with itemSource and onEvent, and 2
     * hosts an Android view from a remembered GalleryBlockFactory. Any other mapped value throws.
     */
    public static final void KubGalleryBlockComponent(HeaderCallback header, ItemSource itemSource, AppTheme theme, ContentSource contentSource, ValueCallback onEvent, Modifier2 modifier, Composer composer, int changed) {
        itemSource.getClass();
        theme.getClass();
        onEvent.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-667655339);
        int dirty;
        // Bit 8 of the caller's slot asks for changedInstance instead of changed; header and
        // itemSource both support it.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? impl.changed(header) : impl.changedInstance(header)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((changed & 0x40) == 0 ? impl.changed(itemSource) : impl.changedInstance(itemSource)) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changed(0) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            // Enums are compared by ordinal, and a null contentSource compares as -1.
            dirty |= impl.changed(theme.ordinal()) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changed(contentSource == null ? -1 : contentSource.ordinal()) ? 16384 : 8192;
        }
        // Slot 6, the modifier, gets both low bits (0x180000) and is never compared, since the
        // body replaces it with Modifier.Companion.
        int flags = ((0x30000 & changed) == 0 ? dirty | (impl.changedInstance(onEvent) ? 131072 : 65536) : dirty) | 0x180000;
        Modifier2 resolvedModifier;
        if (impl.shouldExecute(flags & 1, (0x92493 & flags) != 599186)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.blocks.component.KubGalleryBlockComponent (KubGalleryBlockComponent.kt:43)");
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.blocks.component.tokens.KubGalleryBlockComponentDefaults.getBlockComponentColors (KubGalleryBlockComponentDefaults.kt:11)");
            }
            SemanticColors semanticColors = (SemanticColors) impl.consume(LocalTokens.semanticColors);
            long backgroundColor = semanticColors.background.primary.color;
            BlockColors blockColors = new BlockColors(backgroundColor, semanticColors.border.primary.color);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            float spacingLarge = BlockSpacing.spacingLarge;
            float spacingSmall = BlockSpacing.spacingSmall;
            BlockDimensions dimensions = new BlockDimensions(spacingLarge, spacingSmall, BlockShapes.corner, 1.0F);
            Modifier.Companion companion = Modifier.Companion;
            Modifier2 fullWidth = androidx.compose.foundation.layout.b.b(companion, 1.0F);
            // The colors and dimensions objects are rebuilt on every pass. The draw lambda is
            // rebuilt only when the composer reports one of them changed.
            boolean invalid = impl.changed(blockColors) | impl.changed(dimensions);
            Object remembered = impl.rememberedValue();
            EmptyMarker empty = Composer.Companion.getEmpty();
            if (invalid || remembered == empty) {
                remembered = new EffectLambda(blockColors, dimensions, (byte) 3);
                impl.updateRememberedValue(remembered);
            }
            Modifier2 blockModifier = ModifierExt.padding(DrawModifiers.drawBehind(fullWidth, (ValueCallback) remembered), spacingSmall, spacingLarge);
            LayoutPolicy policy = Boxes.boxPolicy(Alignments.center, false);
            int compositeHash = CoreHelpers.currentHash(impl);
            LocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(impl, blockModifier);
            UiNode.companion.getClass();
            NodeConstructor constructor = NodeFactory.constructor;
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            NodeOps.applySetter(impl, NodeFactory.setMeasurePolicy, policy);
            NodeOps.applySetter(impl, NodeFactory.setLocalMap, localMap);
            NodeSetter setCompositeHash = NodeFactory.setCompositeHash;
            if (impl.inserting || !KtHelpers.areEqual(impl.rememberedValue(), compositeHash)) {
                RememberHelpers.applyCompositeHash(compositeHash, impl, compositeHash, setCompositeHash);
            }
            NodeOps.applySetter(impl, NodeFactory.setModifier, materialized);
            int sourceCase;
            // The case numbers come from the byContentSource table, not straight from the enum
            // ordinals.
            if (contentSource == null) {
                sourceCase = -1;
            } else {
                sourceCase = ContentSourceSwitch.byContentSource[contentSource.ordinal()];
            }
            if (sourceCase != -1) {
                if (sourceCase != 1) {
                    if (sourceCase != 2) {
                        throw TextHelpers.noWhenBranchMatched(-618439104, impl, false);
                    }
                    impl.startReplaceGroup(-1991481243);
                    impl.startMovableGroup(-618430115, impl.joinKey(itemSource, theme));
                    // The factory is rebuilt when onEvent, theme, slot 2, header or itemSource
                    // reads changed. For header and itemSource, bit 8 of the slot adds an instance
                    // check.
                    int factoryInvalid = ((flags & 0x70000) == 131072 ? 1 : 0) | (((flags & 0x1c00) == 2048 ? 1 : 0)
                            | ((flags & 0x380) == 256 ? 1 : 0) | ((flags & 0xe) != 4 && ((flags & 8) == 0 || !impl.changedInstance(header)) ? 0 : 1)
                            | ((flags & 0x70) != 32 && ((flags & 0x40) == 0 || !impl.changedInstance(itemSource)) ? 0 : 1));
                    Object rememberedFactory = impl.rememberedValue();
                    if (factoryInvalid != 0 || rememberedFactory == empty) {
                        rememberedFactory = new GalleryBlockFactory(theme, header, itemSource, onEvent);
                        impl.updateRememberedValue(rememberedFactory);
                    }
                    ValueCallback factory = (ValueCallback) rememberedFactory;
                    resolvedModifier = companion;
                    ViewInterop.androidView(factory, null, null, impl, 0, 6);
                    impl.end(false);
                    impl.end(false);
                } else {
                    resolvedModifier = companion;
                    impl.startReplaceGroup(-1991712410);
                    // header.render gets itemSource in slot 0 (from slot 1), onEvent in slot 1
                    // (from slot 5), and header's own slot in slot 2 (from slot 0), including its
                    // instance-check bit.
                    header.render(itemSource, onEvent, impl, flags << 6 & 0x380 | (flags >> 3 & 0xe | flags >> 12 & 0x70 | (flags & 8) << 6));
                    impl.end(false);
                }
            } else {
                resolvedModifier = companion;
                impl.startReplaceGroup(-1990671833);
                // With no content source, the block shows the string resource's text, and
                // backgroundColor is passed as the text call's third argument.
                TextComposables.text(UiKit.stringResource(2131952276, impl), null, backgroundColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0,
                        262138);
                impl.end(false);
            }
            impl.end(true);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new GalleryRestart(header, itemSource, theme, contentSource, onEvent, resolvedModifier, changed);
        }
    }

    public static final int getMainAxisSize(MeasuredItem item, LayoutOrientation orientation) {
        // size holds two 32-bit halves. A vertical orientation reads the low half and any other
        // orientation the high half. For 0x00000064000000C8, vertical gives 200 and horizontal
        // 100.
        return (int) (orientation == LayoutOrientation.Vertical ? item.size & 0xffffffffL : item.size >> 32);
    }

    /**
     * Shows content in a modal bottom sheet whose state comes from
     * BottomSheets.rememberSheetState, with onDismiss forwarded. The onDismiss slot is always
     * compared and the modifier slot is fixed at 0x30. dirty & 0x7e passes both slots on. The
     * modifier itself is not given to the sheet and becomes Modifier.Companion when the body runs.
     */
    public static final void KubGalleryModalBottomSheet(Callback onDismiss, Modifier2 modifier, ContentLambda content, Composer composer, int changed) {
        onDismiss.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1259543807);
        int dirty = changed | (impl.changedInstance(onDismiss) ? 4 : 2) | 0x30;
        Modifier2 resolvedModifier;
        if (impl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.common.bottomsheet.KubGalleryModalBottomSheet (KubGalleryModalBottomSheet.kt:16)");
            }
            BottomSheets.modalBottomSheet(onDismiss, BottomSheets.rememberSheetState(6, 2, impl), 0.0F, false, null, 0L, 0L, 0L, null, null, null, content, impl, dirty & 0x7e, 3078);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            resolvedModifier = Modifier.Companion;
        } else {
            impl.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new BottomSheetRestart(onDismiss, resolvedModifier, content, changed, (byte) 14);
        }
    }

    /**
     * Maps a playlist URL to a key by substring tests taken in order. A liked-videos URL that also
     * excludes origin type rshorts maps to "liked_videos", and a future-playlist URL to "future".
     * A custom-playlist URL with "/videos" becomes the URL with config.baseUrl removed from its
     * front. With base B, B + "v2/playlist/custom/7/videos" gives "v2/playlist/custom/7/videos". A
     * null or unmatched URL gives null.
     */
    public static String getPlaylistKey(String url, ApiConfig config) {
        config.getClass();
        if (url != null) {
            if (StringExtras.contains(url, "v2/reactions/videos/liked", false) && StringExtras.contains(url, "origin_type_exclude=rshorts", false)) {
                return "liked_videos";
            }
            if (StringExtras.contains(url, "/playlist/future", false)) {
                return "future";
            }
            if (StringExtras.contains(url, "v2/playlist/custom/", false) && StringExtras.contains(url, "/videos", false)) {
                Set knownValues = PlaylistSets.values;
                return KtHelpers.removePrefix(url, config.baseUrl);
            }
        }
        return null;
    }

    /**
     * Provides semantic and component color sets to content through two composition locals. Both
     * are chosen by theme ordinal: 1 picks the light palettes, 2 the dark ones, and 0 lets
     * CommonDefaults.byDarkTheme choose between light and dark. Any other ordinal throws.
     */
    public static final void KubTheme(AppTheme theme, ContentLambda content, Composer composer, int changed) {
        theme.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-875215935);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.changed(0) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(theme.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changedInstance(content) ? 256 : 128;
        }
        if (impl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.theme.composetheme.KubTheme (KubTheme.kt:50)");
            }
            CommonDefaults defaults = CommonDefaults.defaultInstance;
            // dirty >> 3 moves the content slot (bits 7-9) to bits 4-6, slot 1 of provideAll,
            // where the content lambda sits.
            int shifted = dirty >> 3;
            theme.getClass();
            impl.startReplaceGroup(1485865900);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.theme.composetheme.RenritecColors.getSemanticColors (ProductColors.kt:20)");
            }
            int ordinal = theme.ordinal();
            SemanticPalette semanticPalette;
            // Each branch opens its own replace group with a distinct key, so the slots of the
            // light, dark and chosen branches never overlap.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw TextHelpers.noWhenBranchMatched(1987990591, impl, false);
                    }
                    impl.startReplaceGroup(1987999172);
                    impl.end(false);
                    semanticPalette = DarkSemanticPalettes.palette;
                } else {
                    impl.startReplaceGroup(1987997509);
                    impl.end(false);
                    semanticPalette = LightSemanticPalettes.palette;
                }
            } else {
                impl.startReplaceGroup(1987992186);
                semanticPalette = (SemanticPalette) CommonDefaults.byDarkTheme(LightSemanticPalettes.palette, DarkSemanticPalettes.palette, impl);
                impl.end(false);
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            impl.end(false);
            SemanticColors semanticColors = semanticPalette.colors;
            theme.getClass();
            impl.startReplaceGroup(150735852);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.theme.composetheme.RenritecColors.getComponentsColors (ProductColors.kt:31)");
            }
            int componentOrdinal = theme.ordinal();
            ComponentPalette componentPalette;
            if (componentOrdinal != 0) {
                if (componentOrdinal != 1) {
                    if (componentOrdinal != 2) {
                        throw TextHelpers.noWhenBranchMatched(-1171731193, impl, false);
                    }
                    impl.startReplaceGroup(-1171722426);
                    impl.end(false);
                    componentPalette = DarkComponentPalettes.palette;
                } else {
                    impl.startReplaceGroup(-1171724153);
                    impl.end(false);
                    componentPalette = LightComponentPalettes.palette;
                }
            } else {
                impl.startReplaceGroup(-1171729602);
                componentPalette = (ComponentPalette) CommonDefaults.byDarkTheme(LightComponentPalettes.palette, DarkComponentPalettes.palette, impl);
                impl.end(false);
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            impl.end(false);
            // Both locals are provided in one provideAll call, so content sees the semantic and
            // component colors of the same theme.
            ProvidedLocal[] providedLocals = new ProvidedLocal[2];
            ComponentColors componentColors = componentPalette.colors;
            providedLocals[0] = LocalTokens.semanticColors.provides(semanticColors);
            providedLocals[1] = LocalTokens.componentColors.provides(componentColors);
            LocalProviders.provideAll(providedLocals, content, impl, shifted & 0x70 | 8);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new PairRestart(theme, content, changed);
        }
    }

    /**
     * Decodes a close frame's payload: a 16-bit code read with readShort, then text read from the
     * same buffer through CoreHelpers.readText. A payload under 2 bytes cannot hold the code and
     * gives null instead of a ClosePacket. The code is a Java short, so values above 32767 come
     * out negative.
     */
    public static final ClosePacket readPacketHeader(WebSocketFrame frame) {
        byte[] data = frame.data;
        if (data.length < 2) {
            return null;
        }
        BufferHolder buffer = new BufferHolder();
        BufferUtil.write(buffer, data);
        short code = buffer.readShort();
        String reason = CoreHelpers.readText(buffer, null, 3);
        return new ClosePacket(code, reason);
    }

    /**
     * Lays out a horizontally centered column: a title and a secondary text from string resources,
     * a 12 spacer, a 26 spacer, PhoneInputField, another 26 spacer and PhoneBindingSubmit. Slots 0
     * to 6 are modifier, uiState, phone, phoneFocused, focusHandle, onPhoneChanged and onSubmit.
     * They are re-sliced for the two child calls.
     */
    public static final void LeftSideText(Modifier2 modifier, StateHolder uiState, FocusHolder phone, FocusHolder phoneFocused, FocusHandle focusHandle, ValueCallback onPhoneChanged, Callback onSubmit, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1989320164);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(uiState) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changed(phone) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= impl.changed(phoneFocused) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changed(focusHandle) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= impl.changedInstance(onPhoneChanged) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty |= impl.changedInstance(onSubmit) ? 1048576 : 524288;
        }
        if (impl.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.phonebinding.tv.LeftSideText (PhoneBindingScreen.kt:163)");
            }
            HorizontalAlign centerHorizontally = Alignments.centerHorizontally;
            ColumnPolicy columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, centerHorizontally, impl, 48);
            int compositeHash = CoreHelpers.currentHash(impl);
            LocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(impl, modifier);
            UiNode.companion.getClass();
            NodeConstructor constructor = NodeFactory.constructor;
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            NodeOps.applySetter(impl, NodeFactory.setMeasurePolicy, columnPolicy);
            NodeOps.applySetter(impl, NodeFactory.setLocalMap, localMap);
            NodeSetter setCompositeHash = NodeFactory.setCompositeHash;
            if (impl.inserting || !KtHelpers.areEqual(impl.rememberedValue(), compositeHash)) {
                RememberHelpers.applyCompositeHash(compositeHash, impl, compositeHash, setCompositeHash);
            }
            NodeOps.applySetter(impl, NodeFactory.setModifier, materialized);
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(2131953255, impl, 0);
            long titleColor = TextColors.primary;
            TextStyle titleStyle = TypographyLocal.current(impl).title;
            Texts.text(title, null, titleColor, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, titleStyle, impl, 0, 0, 65018);
            LayoutHelpers.spacer(12.0F, null, impl, 6);
            Texts.text(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131953254, impl, 0), null, TextColors.secondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TypographyLocal.current(impl).body, impl, 0,
                    0, 65530);
            LayoutHelpers.spacer(26.0F, null, impl, 6);
            int shiftedBy6 = dirty >> 6;
            int shiftedBy3 = dirty >> 3;
            // PhoneInputField gets phone in slot 0 (from slot 2), uiState in slot 1, and
            // phoneFocused in slot 2 (from slot 3).
            PhoneInputField(phone, uiState, phoneFocused, impl, shiftedBy6 & 0xe | dirty & 0x70 | shiftedBy3 & 0x380);
            LayoutHelpers.spacer(26.0F, null, impl, 6);
            // PhoneBindingSubmit gets uiState and phone in slots 0 and 1 (from 1 and 2),
            // focusHandle in slot 2 (from 4), onPhoneChanged in slot 3 (from 5), and onSubmit in
            // slot 4 (from 6).
            PhoneBindingSubmit(uiState, phone, focusHandle, onPhoneChanged, onSubmit, impl, shiftedBy3 & 0x7e | shiftedBy6 & 0x380 | shiftedBy6 & 0x1c00 | 0xe000 & shiftedBy6);
            impl.end(true);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new LeftSideTextRestart(modifier, uiState, phone, phoneFocused, focusHandle, onPhoneChanged, onSubmit, changed);
        }
    }

    public static final Object popLast(HistoryQueue queue) {
        // The last element is read before it is removed, so it can be returned. An empty queue
        // goes to Failures.noSuchElement instead.
        if (!queue.isEmpty()) {
            int lastIndex = queue.size - 1;
            Object item = queue.get(lastIndex);
            queue.removeAt(lastIndex);
            return item;
        }
        Failures.noSuchElement("List is empty.");
        return null;
    }

    /**
     * Shows a single value. It wraps value in a one-element list, also passes it as the text to
     * copy, and calls PanelInfoListItemImpl with defaults 0, so no parameter is defaulted there.
     * When the body runs, the modifier is replaced by one built from Modifier.Companion.
     */
    public static final void PanelInfoListItem(Modifier2 modifier, FormattedText title, FormattedText value, boolean copyable, Composer composer, int changed) {
        title.getClass();
        value.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-1156943667);
        // The modifier slot is fixed at 6 and never compared; title, value and copyable are always
        // compared.
        int dirty = changed | 6 | (impl.changed(title) ? 32 : 16) | (impl.changed(value) ? 256 : 128) | (impl.changed(copyable) ? 2048 : 1024);
        Modifier2 resolvedModifier;
        if (impl.shouldExecute(dirty & 1, (dirty & 0x493) != 1170)) {
            resolvedModifier = androidx.compose.foundation.layout.b.b(Modifier.Companion, 1.0F);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.PanelInfoListItem (PanelInfoListItem.kt:48)");
            }
            FixedList lines = Checks.listOf(new FormattedText[]{value});
            int shifted = dirty << 3;
            // Slots 0 and 1 (modifier, title) pass straight through. Value's slot moves to slot 3
            // (copyText) and copyable's to slot 4. The lines slot stays 0, so the list is compared
            // inside.
            PanelInfoListItemImpl(resolvedModifier, title, lines, value, copyable, impl, dirty & 0x7e | shifted & 0x1c00 | shifted & 0xe000, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
            resolvedModifier = modifier;
        }
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new PanelItemRestart((byte) 4, changed, resolvedModifier, title, value, copyable);
        }
    }

    public static PlaylistType parsePlaylistType(String value) {
        // Only the exact string "future" maps to FUTURE, and every other value maps to CUSTOM. A
        // null value throws NullPointerException from equals.
        if (value.equals("future")) {
            return PlaylistType.FUTURE;
        }
        return PlaylistType.CUSTOM;
    }

    /**
     * Defaults bits: 1 for modifier, 8 for copyText, 0x10 for copyable. Omitted values become
     * Modifier.Companion, null and false, and they are applied only when the body runs.
     */
    public static final void PanelInfoListItemImpl(Modifier2 modifier, FormattedText title, ReadOnlyList lines, FormattedText copyText, boolean copyable, Composer composer, int changed, int defaults) {
        title.getClass();
        lines.getClass();
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-726228967);
        int modifierDefault = defaults & 1;
        int dirty;
        Modifier2 resolvedModifier;
        if (modifierDefault != 0) {
            // A defaulted parameter gets both low bits in its slot (6, 0xc00, 0x6000) instead of a
            // comparison, since its value is fixed.
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 6) == 0) {
            resolvedModifier = modifier;
            dirty = (impl.changed(modifier) ? 4 : 2) | changed;
        } else {
            resolvedModifier = modifier;
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(title) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changed(lines) ? 256 : 128;
        }
        int copyTextDefault = defaults & 8;
        FormattedText resolvedCopyText;
        if (copyTextDefault != 0) {
            dirty |= 0xc00;
            resolvedCopyText = copyText;
        } else if ((changed & 0xc00) == 0) {
            resolvedCopyText = copyText;
            dirty |= impl.changed(copyText) ? 2048 : 1024;
        } else {
            resolvedCopyText = copyText;
        }
        int copyableDefault = defaults & 0x10;
        if (copyableDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0x6000) == 0) {
            dirty |= impl.changed(copyable) ? 16384 : 8192;
        }
        // Five slots are checked here: the masked bits must equal 0x2492 (9362) for the test to
        // fail.
        if (impl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (modifierDefault != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if (copyTextDefault != 0) {
                resolvedCopyText = null;
            }
            if (copyableDefault != 0) {
                copyable = false;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.PanelInfoListItem (PanelInfoListItem.kt:80)");
            }
            Context context = (Context) impl.consume(AndroidCompositionLocals_androidKt.b);
            ClipboardAccess clipboard = (ClipboardAccess) impl.consume(PlatformLocals.clipboard);
            boolean canCopy;
            // Copying needs the copyable flag and copy text that is non-null and not blank.
            // canCopy goes to both the click handlers and the content lambda.
            if (copyable && resolvedCopyText != null && !StringExtras.isBlank(resolvedCopyText)) {
                canCopy = true;
            } else {
                canCopy = false;
            }
            CornerShape shape = DesignTokens.shapes(impl).medium;
            long surfaceColor = PaletteLocal.current(impl).surface;
            long outlineColor = DesignTokens.colors(impl).outline();
            Modifier2 fullWidth = androidx.compose.foundation.layout.b.b(resolvedModifier, 1.0F);
            // A changed copy-text slot, or a new clipboard or context instance, rebuilds the
            // CopyAction, so the click never copies stale text.
            boolean copyTextChanged = (dirty & 0x1c00) == 2048;
            boolean invalid = impl.changedInstance(clipboard) | copyTextChanged | impl.changedInstance(context);
            Object remembered = impl.rememberedValue();
            EmptyMarker empty = Composer.Companion.getEmpty();
            if (invalid || remembered == empty) {
                remembered = new CopyAction(resolvedCopyText, clipboard, context);
                impl.updateRememberedValue(remembered);
            }
            Callback onClick = (Callback) remembered;
            Object rememberedLongClick = impl.rememberedValue();
            // The long-click lambda takes no inputs, so it is created once, while its slot is
            // empty, and kept.
            if (rememberedLongClick == empty) {
                rememberedLongClick = new NoOpLambda((byte) 2);
                impl.updateRememberedValue(rememberedLongClick);
            }
            Callback onLongClick = (Callback) rememberedLongClick;
            // The surface gets the full-width modifier with ClickHandlers attached, the medium
            // shape, surface and outline colors, the value 2.0, and a remembered content lambda
            // from PanelItemContent over lines, title and the copy inputs.
            UiFactories.surface(ModifierMaterializer.attach(fullWidth, new ClickHandlers(canCopy, onClick, onLongClick, (byte) 0)), shape, surfaceColor, outlineColor, 2.0F,
                    ComposableLambdaKt.rememberComposableLambda(-1240467140, true, new PanelItemContent(lines, title, canCopy, resolvedCopyText, clipboard, context), impl, 54), impl, 1769472, 16);
            LayoutHelpers.spacer(1.0F, null, impl, 6);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new PanelItemImplRestart(resolvedModifier, title, lines, resolvedCopyText, copyable, changed, defaults);
        }
    }

    public static String buildPlaylistUrl(String playlistKey, ApiConfig config, QueryParam... params) {
        playlistKey.getClass();
        config.getClass();
        String url;
        // The future playlist uses its own path. Any other key is put between
        // "v2/playlist/custom/" and "/videos/", with that path appended straight after baseUrl
        // with no separator added.
        if (playlistKey.equals("future")) {
            url = TextHelpers.concat(config.baseUrl, "/playlist/future/");
        } else {
            url = config.baseUrl + "v2/playlist/custom/" + playlistKey + "/videos/";
        }
        for (QueryParam param : params) {
            // Each parameter is added by parsing the current URL again, so parameters appear in
            // the order given and later ones see the earlier ones.
            url = UriHelpers.withQueryParameter(Uri.parse(url), (String) param.getKey(), (String) param.getValue()).toString();
            url.getClass();
        }
        return url;
    }

    /**
     * Holds the phone-binding screen's local state and lays out a centered row: LeftSideText, a 50
     * spacer and an action button. It remembers a saveable phone text and a saveable focusPending
     * flag, both from StateSaverLambda over uiState. It also remembers a phone-focused flag
     * starting false, a saveable submit state and a focus handle. A launched effect keyed on
     * loading and focusPending runs FocusEffect. The button is disabled while focusPending is true
     * and uses the accent style when highlighted.
     */
    public static final void PhoneBindingContent(StateHolder uiState, boolean highlighted, ValueCallback onPhoneChanged, Callback onSubmit, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1635978298);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.changed(uiState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(highlighted) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changedInstance(onPhoneChanged) ? 256 : 128;
        }
        int flags = (changed & 0xc00) == 0 ? dirty | (impl.changedInstance(onSubmit) ? 2048 : 1024) : dirty;
        if (impl.shouldExecute(flags & 1, (flags & 0x493) != 1170)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.phonebinding.tv.PhoneBindingContent (PhoneBindingScreen.kt:93)");
            }
            Object[] phoneInputs = new Object[0];
            int stateFlags = flags & 0xe;
            // A value of 4 in uiState's slot means it changed. That rebuilds the initializer
            // lambdas capturing it, so they never hold an old state holder.
            int stateChanged = stateFlags == 4 ? 1 : 0;
            Object remembered = impl.rememberedValue();
            EmptyMarker empty = Composer.Companion.getEmpty();
            if (stateChanged != 0 || remembered == empty) {
                remembered = new StateSaverLambda(uiState, (byte) 16);
                impl.updateRememberedValue(remembered);
            }
            StateHolder phoneText = (StateHolder) ScreenHelpers.rememberSaveable(phoneInputs, (Callback) remembered, impl, 0);
            Object rememberedFocused = impl.rememberedValue();
            if (rememberedFocused == empty) {
                rememberedFocused = androidx.compose.runtime.j.e(Boolean.FALSE);
                impl.updateRememberedValue(rememberedFocused);
            }
            StateHolder phoneFocused = (StateHolder) rememberedFocused;
            Object[] submitInputs = new Object[0];
            Object rememberedSubmitInit = impl.rememberedValue();
            if (rememberedSubmitInit == empty) {
                rememberedSubmitInit = new NoOpLambda((byte) 8);
                impl.updateRememberedValue(rememberedSubmitInit);
            }
            StateHolder submitState = (StateHolder) ScreenHelpers.rememberSaveable(submitInputs, (Callback) rememberedSubmitInit, impl, 48);
            Object rememberedHandle = impl.rememberedValue();
            // The focus handle is created only while its slot is empty. The effect, the button and
            // the submit call all share one handle.
            FocusHandle focusHandle = (FocusHandle) (rememberedHandle == empty ? RememberHelpers.newFocusHandle(impl) : rememberedHandle);
            Object[] focusInputs = new Object[0];
            int focusStateChanged = stateFlags == 4 ? 1 : 0;
            Object rememberedFocusPending = impl.rememberedValue();
            if (focusStateChanged != 0 || rememberedFocusPending == empty) {
                rememberedFocusPending = new StateSaverLambda(uiState, (byte) 17);
                impl.updateRememberedValue(rememberedFocusPending);
            }
            StateHolder focusPending = (StateHolder) ScreenHelpers.rememberSaveable(focusInputs, (Callback) rememberedFocusPending, impl, 0);
            Boolean loading = ((PhoneBindingUiState) uiState.getValue()).loading;
            Boolean focusPendingValue = (Boolean) focusPending.getValue();
            focusPendingValue.getClass();
            // | evaluates both operands, so changed(focusPending) is consulted on every pass
            // whatever stateFlags holds.
            boolean effectInvalid = stateFlags == 4 | impl.changed(focusPending);
            Object rememberedEffect = impl.rememberedValue();
            if (effectInvalid || rememberedEffect == empty) {
                rememberedEffect = new FocusEffect(null, focusHandle, focusPending, uiState);
                impl.updateRememberedValue(rememberedEffect);
            }
            Effects.launchedEffectForKeys(loading, focusPendingValue, (PairCallback) rememberedEffect, impl);
            FillElement fillMaxSize = androidx.compose.foundation.layout.b.c;
            VerticalAlign centerVertically = Alignments.centerVertically;
            RowPolicy rowPolicy = RowPolicies.rowPolicy(Arrangements.center, centerVertically, impl, 54);
            int compositeHash = CoreHelpers.currentHash(impl);
            LocalMap localMap = impl.getCurrentCompositionLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(impl, fillMaxSize);
            UiNode.companion.getClass();
            NodeConstructor constructor = NodeFactory.constructor;
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(constructor);
            } else {
                impl.useNode();
            }
            NodeOps.applySetter(impl, NodeFactory.setMeasurePolicy, rowPolicy);
            NodeOps.applySetter(impl, NodeFactory.setLocalMap, localMap);
            NodeSetter setCompositeHash = NodeFactory.setCompositeHash;
            if (impl.inserting || !KtHelpers.areEqual(impl.rememberedValue(), compositeHash)) {
                RememberHelpers.applyCompositeHash(compositeHash, impl, compositeHash, setCompositeHash);
            }
            NodeOps.applySetter(impl, NodeFactory.setModifier, materialized);
            Modifier.Companion companion = Modifier.Companion;
            Modifier2 leftModifier = androidx.compose.foundation.layout.b.o(companion, 324.0F);
            int shiftedBy9 = flags << 9;
            // LeftSideText gets uiState in slot 1 (from slot 0), onPhoneChanged in slot 5 (from 2)
            // and onSubmit in slot 6 (from 3). 0x6c06 marks the modifier, phoneFocused and
            // focusHandle slots with both low bits. Phone text's slot 2 is left for LeftSideText
            // to compare.
            LeftSideText(leftModifier, uiState, phoneText, phoneFocused, focusHandle, onPhoneChanged, onSubmit, impl, flags << 3 & 0x70 | 0x6c06 | 0x70000 & shiftedBy9 | shiftedBy9 & 0x380000);
            TvComponents.spacer(50.0F, null, impl, 6);
            ButtonStyle style = highlighted ? ButtonStyle.accent : ButtonStyle.plain;
            boolean buttonEnabled = !(Boolean) focusPending.getValue();
            Modifier2 buttonModifier = androidx.compose.foundation.layout.b.o(companion, 156.0F);
            Object rememberedFocusListener = impl.rememberedValue();
            if (rememberedFocusListener == empty) {
                rememberedFocusListener = new FocusFlagLambda(phoneFocused, (byte) 24);
                impl.updateRememberedValue(rememberedFocusListener);
            }
            Modifier2 focusAwareModifier = LayoutHelpers.onFocusChanged(buttonModifier, (ValueCallback) rememberedFocusListener);
            // The submit lambda is rebuilt when the phone text, the submit state, uiState or
            // onPhoneChanged (slot 2) reads changed.
            boolean submitInvalid = impl.changed(phoneText) | impl.changed(submitState) | stateFlags == 4 | (flags & 0x380) == 256;
            Object rememberedSubmit = impl.rememberedValue();
            if (submitInvalid || rememberedSubmit == empty) {
                SubmitLambda submitLambda = new SubmitLambda(phoneText, submitState, uiState, onPhoneChanged, (byte) 18);
                impl.updateRememberedValue(submitLambda);
                rememberedSubmit = submitLambda;
            }
            TvComponents.actionButton(focusAwareModifier, style, buttonEnabled, null, (PairCallback) rememberedSubmit, impl, 48);
            impl.end(true);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new PhoneContentRestart(uiState, highlighted, onPhoneChanged, onSubmit, changed);
        }
    }

    public static void applyOutlinePath(Outline outline, AndroidPathWrapper path) {
        // The parameter is already typed AndroidPathWrapper, so the instanceof test fails only for
        // null. A null path is reported through Failures.unsupportedOperation.
        if (path instanceof AndroidPathWrapper) {
            outline.setPath(path.path);
            return;
        }
        Failures.unsupportedOperation("Unable to obtain android.graphics.Path");
    }

    /**
     * Collects the view model's state and picks a screen by status ordinal. 0 shows a generic
     * error whose back action calls onBackFromGenericError, and 1 an error screen whose retry
     * calls tryAgain. 2 shows PhoneBindingContent wired to onLoginInputChanged and
     * onSubmitButtonClicked, and other ordinals throw. Each method reference is remembered and
     * rebuilt only when the view model instance changes.
     */
    public static final void PhoneBindingScreen(PhoneBindingViewModel viewModel, boolean highlighted, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1335521914);
        int dirty = (impl.changedInstance(viewModel) ? 4 : 2) | changed | (impl.changed(highlighted) ? 32 : 16);
        if (impl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            impl.startDefaults();
            if ((changed & 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd();
            }
            impl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.phonebinding.tv.PhoneBindingScreen (PhoneBindingScreen.kt:62)");
            }
            // The view model's state is passed through ViewInterop.asFlow and collected as a
            // StateHolder. Each pass branches on the status of its current value.
            StateHolder uiState = KtHelpers.collectAsState(ViewInterop.asFlow(viewModel.state), null, impl, 0, 7);
            int ordinal = ((PhoneBindingUiState) uiState.getValue()).status.ordinal();
            EmptyMarker empty = Composer.Companion.getEmpty();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw TextHelpers.noWhenBranchMatched(-758655548, impl, false);
                    }
                    impl.startReplaceGroup(-2043016724);
                    boolean viewModelChanged = impl.changedInstance(viewModel);
                    Object remembered = impl.rememberedValue();
                    if (viewModelChanged || remembered == empty) {
                        ReferenceAdapter adapter = new ReferenceAdapter(1, viewModel, PhoneBindingViewModel.class, "onLoginInputChanged",
                                "onLoginInputChanged(Ljava/lang/String;)V", 0, (byte) 25);
                        impl.updateRememberedValue(adapter);
                        remembered = adapter;
                    }
                    ValueCallback onPhoneChanged = (ValueCallback) remembered;
                    boolean viewModelChangedForSubmit = impl.changedInstance(viewModel);
                    Object rememberedSubmit = impl.rememberedValue();
                    if (viewModelChangedForSubmit || rememberedSubmit == empty) {
                        NoArgReference reference = new NoArgReference(0, viewModel, PhoneBindingViewModel.class, "onSubmitButtonClicked", "onSubmitButtonClicked()V", 0,
                                (byte) 1);
                        impl.updateRememberedValue(reference);
                        rememberedSubmit = reference;
                    }
                    // Only highlighted's slot (dirty & 0x70) is passed on; PhoneBindingContent
                    // compares the state holder and callbacks itself.
                    PhoneBindingContent(uiState, highlighted, onPhoneChanged, (Callback) rememberedSubmit, impl, dirty & 0x70);
                    impl.end(false);
                } else {
                    impl.startReplaceGroup(-2043213047);
                    boolean viewModelChanged = impl.changedInstance(viewModel);
                    Object remembered = impl.rememberedValue();
                    if (viewModelChanged || remembered == empty) {
                        NoArgReference reference = new NoArgReference(0, viewModel, PhoneBindingViewModel.class, "tryAgain", "tryAgain()V", 0, (byte) 3);
                        impl.updateRememberedValue(reference);
                        remembered = reference;
                    }
                    Callback onRetry = (Callback) remembered;
                    ScreenHelpers.errorScreen(null, new RetryErrorContent(onRetry), impl, 0);
                    impl.end(false);
                }
            } else {
                impl.startReplaceGroup(-2043419166);
                boolean viewModelChanged = impl.changedInstance(viewModel);
                Object remembered = impl.rememberedValue();
                if (viewModelChanged || remembered == empty) {
                    NoArgReference reference = new NoArgReference(0, viewModel, PhoneBindingViewModel.class, "onBackFromGenericError", "onBackFromGenericError()V", 0,
                            (byte) 2);
                    impl.updateRememberedValue(reference);
                    remembered = reference;
                }
                Callback onBack = (Callback) remembered;
                ScreenHelpers.errorScreen(null, new GenericErrorContent(onBack, false), impl, 0);
                impl.end(false);
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new PhoneScreenRestart(viewModel, highlighted, changed, (byte) 5);
        }
    }

    public static final String qualifiedName(DeclarationNode node, String suffix) {
        String prefix = NameMapping.prefix;
        // The base is the mapped class id's string when NameMapping.lookup finds one for the
        // node's qualified name. Otherwise it is the node rendered with the common render options.
        // With base "a.B" and suffix "c" the result is "a.B.c".
        ClassIdRef classId = NameMapping.lookup(QualifiedNames.of(node).value);
        String base = classId != null ? ClassIds.asString(classId) : NameRenderer.render(node, CommonDefaults.renderOptions);
        return new StringBuilder(base).append('.').append(suffix).toString();
    }

    /**
     * Resolves PhoneBindingViewModel through ViewModelResolver, using the current view model store
     * owner, its creation extras, the current scope and a remembered parameters lambda over state
     * and destination. It then shows PhoneBindingScreen.
     */
    public static final void PhoneBindingScreenRouteTv(PhoneBindingState state, boolean highlighted, DestinationId destination, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-402017132);
        int dirty = (impl.changedInstance(state) ? 4 : 2) | changed | (impl.changed(highlighted) ? 32 : 16) | (impl.changed(destination.ordinal()) ? 256 : 128);
        boolean destinationChanged = true;
        if (impl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.phonebinding.tv.PhoneBindingScreenRouteTv (PhoneBindingScreen.kt:55)");
            }
            // The parameters lambda is rebuilt when the state instance changes or the destination
            // slot reads changed (256).
            boolean invalid = impl.changedInstance(state) | ((dirty & 0x380) != 256 ? false : destinationChanged);
            Object remembered = impl.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new ParametersLambda(state, destination, (byte) 4);
                impl.updateRememberedValue(remembered);
            }
            Callback parameters = (Callback) remembered;
            impl.startReplaceGroup(-924953623);
            StoreOwner owner = ViewModelOwnerLocal.current(impl);
            // Without a view model store owner in the composition, IllegalStates.fail is called
            // and the function returns before any view model is resolved.
            if (owner == null) {
                IllegalStates.fail("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            CreationExtrasRef extras = UiFactories.creationExtras(owner);
            ScopeRef scope = ScopeLocal.current(impl);
            ViewModelInstance viewModel = ViewModelResolver.resolve(ReflectionHolder.factory.classOf(PhoneBindingViewModel.class), owner.getViewModelStore(), extras, scope, parameters);
            impl.end(false);
            // Only highlighted's slot is forwarded, in slot 1 as before.
            PhoneBindingScreen((PhoneBindingViewModel) viewModel, highlighted, impl, dirty & 0x70);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new RouteRestart(state, highlighted, destination, changed, (byte) 4);
        }
    }

    // Digits are accumulated as a negative number so that Long.MIN_VALUE can be parsed.
    public static Long tryParseLong(String text) {
        text.getClass();
        if (!text.isEmpty()) {
            // negative doubles as the index of the first digit: 1 after a leading '-', else 0. A
            // lone "-" makes it equal to the length and gives null.
            int negative = 0;
            if (text.charAt(0) == '-') {
                negative = 1;
            }
            if (negative != text.length()) {
                int next = negative + 1;
                char first = text.charAt(negative);
                byte digit;
                // Characters at or above 128 count as non-digits without a table lookup, and
                // values read from DigitTable are accepted only in 0..9.
                if (first < '\u0080') {
                    digit = DigitTable.values[first];
                } else {
                    byte[] table = DigitTable.values;
                    digit = -1;
                }
                if (digit >= 0 && digit < 10) {
                    long accumulator = -digit;
                    int following;
                    for (; next < text.length(); next = following) {
                        following = next + 1;
                        char ch = text.charAt(next);
                        byte nextDigit;
                        if (ch < '\u0080') {
                            nextDigit = DigitTable.values[ch];
                        } else {
                            byte[] table = DigitTable.values;
                            nextDigit = -1;
                        }
                        // -922337203685477580 is Long.MIN_VALUE / 10. An accumulator below it
                        // would overflow when multiplied by 10, so the text is rejected first.
                        if (nextDigit < 0 || nextDigit >= 10 || accumulator < -922337203685477580L) {
                            return null;
                        }
                        long scaled = accumulator * 10L;
                        long digitValue = nextDigit;
                        // Subtracting the digit must not go below Long.MIN_VALUE. For
                        // "-9223372036854775808" the last step has scaled -9223372036854775800 and
                        // digit 8, which lands exactly on the limit and is allowed.
                        if (scaled < Long.MIN_VALUE + digitValue) {
                            return null;
                        }
                        accumulator = scaled - digitValue;
                    }
                    if (negative != 0) {
                        return accumulator;
                    }
                    // "9223372036854775808" reaches Long.MIN_VALUE, which has no positive
                    // counterpart, so it gives null. "123" returns -(-123) = 123.
                    if (accumulator == Long.MIN_VALUE) {
                        return null;
                    }
                    return -accumulator;
                }
            }
        }
        return null;
    }

    /**
     * While uiState reports loading, shows a circular progress indicator in place of the button.
     * Otherwise it shows a button tied to the focus handle, labeled from a string resource, with a
     * remembered SubmitClick and a remembered KeyHandler.
     */
    public static final void PhoneBindingSubmit(StateHolder uiState, FocusHolder phone, FocusHandle focusHandle, ValueCallback onPhoneChanged, Callback onSubmit, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-805816314);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.changed(uiState) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(phone) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changed(focusHandle) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= impl.changedInstance(onPhoneChanged) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= impl.changedInstance(onSubmit) ? 16384 : 8192;
        }
        int one = 1;
        if (impl.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.phonebinding.tv.PhoneBindingSubmit (PhoneBindingScreen.kt:204)");
            }
            if (((PhoneBindingUiState) uiState.getValue()).loading) {
                impl.startReplaceGroup(-1501340006);
                Progress.circular(null, 44.0F, 4.0F, 0L, 0L, 0L, 0, impl, 432, 121);
                impl.end(false);
            } else {
                impl.startReplaceGroup(-1501248990);
                Modifier2 buttonModifier = ModifierExt.focusRequester(Modifier.Companion, focusHandle);
                ButtonLabel label = new ButtonLabel(androidx.compose.ui.res.StringResources_androidKt.stringResource(2131953259, impl, 0));
                int phoneFlags = dirty & 0x70;
                // The click handler is rebuilt when onSubmit (slot 4), onPhoneChanged (slot 3) or
                // phone (slot 1) reads changed. The key handler below depends on phone alone.
                int clickInvalid = ((dirty & 0xe000) == 16384 ? 1 : 0) | (((dirty & 0x1c00) == 2048 ? 1 : 0) | (phoneFlags == 32 ? 1 : 0));
                Object remembered = impl.rememberedValue();
                EmptyMarker empty = Composer.Companion.getEmpty();
                if (clickInvalid != 0 || remembered == empty) {
                    remembered = new SubmitClick(onPhoneChanged, phone, onSubmit, (byte) 17);
                    impl.updateRememberedValue(remembered);
                }
                Callback onClick = (Callback) remembered;
                int keyInvalid = phoneFlags != 32 ? 0 : one;
                Object rememberedKeyHandler = impl.rememberedValue();
                if (keyInvalid != 0 || rememberedKeyHandler == empty) {
                    rememberedKeyHandler = new KeyHandler(phone, (byte) 8);
                    impl.updateRememberedValue(rememberedKeyHandler);
                }
                UiKit.button(buttonModifier, onClick, label, (Callback) rememberedKeyHandler, null, null, null, null, impl, 0, 240);
                impl.end(false);
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new SubmitRestart(uiState, phone, focusHandle, onPhoneChanged, onSubmit, changed, (byte) 2);
        }
    }

    /**
     * Renders the phone text field from phone's current text, a label resource, and the error text
     * and error flag in the UI state.
     */
    public static final void PhoneInputField(FocusHolder phone, StateHolder uiState, FocusHolder phoneFocused, Composer composer, int changed) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(1332835563);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (impl.changed(phone) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= impl.changed(uiState) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= impl.changed(phoneFocused) ? 256 : 128;
        }
        if (impl.shouldExecute(dirty & 1, (dirty & 0x93) != 146)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.phonebinding.tv.PhoneInputField (PhoneBindingScreen.kt:225)");
            }
            PhoneBindingUiState state = (PhoneBindingUiState) uiState.getValue();
            String phoneText = (String) phone.getValue();
            String label = androidx.compose.ui.res.StringResources_androidKt.stringResource(2131953270, impl, 0);
            String errorText = state.errorText;
            boolean hasError = state.hasError;
            // The field is passed as focused only while the phone-focused flag is true and the
            // state is not loading, so a loading state never shows it focused.
            boolean focused = (Boolean) phoneFocused.getValue() && !state.loading;
            InputConfig inputConfig = new InputConfig((byte) 29);
            TextFields.textField(phoneText, label, errorText, hasError, androidx.compose.foundation.layout.b.o(Modifier.Companion, 320.0F), focused, inputConfig, impl, 24576, 160);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new InputFieldRestart((byte) 4, changed, phone, uiState, phoneFocused);
        }
    }

    /**
     * Calls KubTheme with AppTheme.SYSTEM when bit 0 of defaults is set, otherwise with the given
     * theme, whose slot compares null as -1. The restart lambda receives the theme after
     * defaulting together with the original defaults bits.
     */
    public static final void DefaultKubTheme(AppTheme theme, ContentLambda content, Composer composer, int changed, int defaults) {
        ComposerImpl impl = (ComposerImpl) composer;
        impl.startRestartGroup(-355680200);
        int themeDefault = defaults & 1;
        int dirty;
        if (themeDefault != 0) {
            dirty = changed | 6;
        } else {
            dirty = (impl.changed(theme == null ? -1 : theme.ordinal()) ? 4 : 2) | changed;
        }
        // Content's slot is never compared here. Unless the caller marks it unchanged (bit 4), the
        // changed test passes.
        if (impl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            if (themeDefault != 0) {
                theme = AppTheme.SYSTEM;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.theme.composetheme.RenritecKubTheme (KubTheme.kt:13)");
            }
            // This theme slot moves to KubTheme's slot 1. 0x186 marks KubTheme's slot 0 and
            // content slot with both low bits.
            KubTheme(theme, content, impl, dirty << 3 & 0x70 | 0x186);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            impl.skipToGroupEnd();
        }
        AppTheme resolvedTheme = theme;
        DisposableEvent restartScope = impl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new RouteRestart(resolvedTheme, content, changed, defaults, (byte) 2);
        }
    }

    public static final long packFloatAndFlagsAlt(float value, boolean firstFlag, boolean secondFlag) {
        // Same bit layout as packFloatAndFlags, which it calls directly.
        return packFloatAndFlags(value, firstFlag, secondFlag);
    }

    /**
     * Appends the JVM descriptor of type. Each array dimension adds '[', then void and each
     * primitive get one letter (long is J, boolean is Z). Any other class gets L, its binary name
     * with '/' for '.', and ';'. String[][] gives "[[Ljava/lang/String;", and a nested class keeps
     * its '$'.
     */
    public static final void appendTypeDescriptor(StringBuilder builder, Class<?> type) {
        while (type.isArray()) {
            builder.append("[");
            type = type.getComponentType();
            type.getClass();
        }
        if (type.equals(void.class)) {
            builder.append("V");
            return;
        }
        if (type.equals(int.class)) {
            builder.append("I");
            return;
        }
        if (type.equals(long.class)) {
            builder.append("J");
            return;
        }
        if (type.equals(short.class)) {
            builder.append("S");
            return;
        }
        if (type.equals(byte.class)) {
            builder.append("B");
            return;
        }
        if (type.equals(boolean.class)) {
            builder.append("Z");
            return;
        }
        if (type.equals(char.class)) {
            builder.append("C");
            return;
        }
        if (type.equals(float.class)) {
            builder.append("F");
            return;
        }
        if (type.equals(double.class)) {
            builder.append("D");
            return;
        }
        builder.append("L");
        String internalName = type.getName().replace('.', '/');
        internalName.getClass();
        builder.append(internalName);
        builder.append(";");
    }

    public static void checkNoOverflow(long first, long second, boolean noOverflow) {
        // When noOverflow is false, throws ArithmeticException with a message built from both
        // operands around "overflow: checkedAdd(". Callers compute the flag themselves before
        // calling.
        if (!noOverflow) {
            throw new ArithmeticException(TextHelpers.appendLongAndString(second, ")", LongFormats.withPrefix(first, "overflow: checkedAdd(", ", ")));
        }
    }

    public static void checkNonNegative(long value, String name) {
        // Zero passes. For value -3 and name "count" the message reads "count (-3) must be >= 0".
        if (value < 0L) {
            throw new IllegalArgumentException(new StringBuilder(name).append(" (").append(value).append(") must be >= 0")
                    .toString());
        }
    }

    public static void checkRoundingNotNeeded(boolean exact) {
        // Passing true returns normally; false means rounding would have changed the value and
        // throws ArithmeticException.
        if (!exact) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    /**
     * Returns a remembered state that starts false and stays the same across recompositions. A
     * PressCollector over interactionSource and that state runs as an effect keyed on
     * interactionSource. It is rebuilt when the source changes, so a new source gets its own
     * collector.
     */
    public static final StateHolder collectIsPressedAsState(InteractionSourceRef interactionSource, Composer composer) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.foundation.interaction.collectIsPressedAsState (PressInteraction.kt:80)");
        }
        ComposerImpl impl = (ComposerImpl) composer;
        Object remembered = impl.rememberedValue();
        EmptyMarker empty = Composer.Companion.getEmpty();
        if (remembered == empty) {
            remembered = androidx.compose.runtime.j.e(Boolean.FALSE);
            impl.updateRememberedValue(remembered);
        }
        StateHolder pressed = (StateHolder) remembered;
        boolean sourceChanged = impl.changed(interactionSource);
        Object rememberedCollector = impl.rememberedValue();
        if (sourceChanged || rememberedCollector == empty) {
            rememberedCollector = new PressCollector(interactionSource, pressed, null);
            impl.updateRememberedValue(rememberedCollector);
        }
        Effects.launchedEffect(impl, (PairCallback) rememberedCollector, interactionSource);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return pressed;
    }

    public static long[] concatLongArrays(long[]... arrays) {
        long total = 0L;
        for (long[] array : arrays) {
            // Lengths are summed as a long so that a total above Integer.MAX_VALUE is detected
            // instead of wrapping.
            total += (long) array.length;
        }
        int size = (int) total;
        // The check compares the long total with its int cast before allocating. The arrays are
        // then copied back to back, so ([1,2], [], [3]) gives [1, 2, 3].
        Checks.checkArgumentFormat(total, "the total number of elements (%s) in the arrays must fit in an int", total == size);
        long[] result = new long[size];
        int offset = 0;
        for (long[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }

    /**
     * Returns a new array of newLength holding the first min(newLength, source.length) values,
     * with zeros after them when newLength is larger. A negative newLength goes to
     * Failures.negativeSize. parsePathData uses it to cut its buffer down to the number of parsed
     * values.
     */
    public static float[] copyFloatArray(float[] source, int newLength) {
        if (newLength >= 0) {
            int length = source.length;
            if (length < 0) {
                throw new ArrayIndexOutOfBoundsException();
            }
            int copyLength = Math.min(newLength, length);
            float[] copy = new float[newLength];
            System.arraycopy(source, 0, copy, 0, copyLength);
            return copy;
        }
        Failures.negativeSize();
        return null;
    }

    public static Label createLabel(String text) {
        return new Label(text);
    }
}
