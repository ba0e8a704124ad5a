/*
 * Collects unrelated static helpers: state pickers for clickable surfaces, Kotlin class-metadata
 * and type-expansion helpers, UTF-8 encoding and decoding over segmented byte stores, JSON and
 * duration parsing, TV channel URIs, browser intents, and several Compose screens and widgets. The
 * only shared state is the public static defaultInstance field, which none of these methods read.
 * Every composable here follows one protocol: open a restart group, fold per-argument change flags
 * into dirty words, run the body or skip to the group end, then register a restart lambda with the
 * same arguments. Inside a body, remembered values occupy positional slots, so the order of
 * rememberedValue/updateRememberedValue calls must stay the same across compositions. Larger
 * composables delegate downward: RichErrorOutlinedTextFieldFull resolves defaults and calls
 * CustomOutlinedTextField, PromocodeQrScreen calls PromocodeQrScreenInternal, and both
 * rememberSaveable variants funnel into rememberSaveableImpl.
 */
package unnamed;

import kotlin.text.StringsKt;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.ComposablesKt;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;
import android.media.tv.TvContract;
import android.net.Uri;
import android.os.Build;


import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.ralveto.sdk.GidSdk;
import ru.ralveto.sdk.log.GidLogger;
import ru.renritec.mutliplatform.core.localstorage.preferences.migrations.PreferencesMigration;

import sun.misc.Unsafe;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.constraintlayout.compose.HorizontalAlign;
import androidx.constraintlayout.compose.VerticalAlign;
import ru.renritec.app.ui.view.keyboard.KeyboardConfig;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.text.TextLayoutInput;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Abstract and holding only static members, so it is used through its static methods and never
 * instantiated as a helper object.
 */
public abstract class ComposeUiHelpers {

    public static DefaultHolder defaultInstance;

    /**
     * Returns spec.value only for a focused, enabled surface that is not pressed; every other
     * combination yields 1.0f, and pressed is tested first. Example: enabled=true, focused=true,
     * pressed=false gives spec.value, while the same inputs with pressed=true give 1.0f.
     */
    public static float pickFloatByState(FloatStateSpec spec, boolean enabled, boolean focused, boolean pressed) {
        if (pressed && enabled) {
            return 1.0f;
        } else if (focused && enabled) {
            return spec.value;
        } else if (focused && !enabled) {
            return 1.0f;
        } else if (!enabled) {
            return 1.0f;
        } else {
            return 1.0f;
        }
    }

    /**
     * Tests in priority order pressed-and-enabled, focused-and-enabled, focused-but-disabled,
     * enabled, then disabled, so pressed beats focused only while the surface is enabled. Example:
     * enabled=false, focused=true, pressed=true fails the first two tests, because both need
     * enabled, and returns focusedDisabledShape.
     */
    public static SurfaceShape pickShapeByState(ClickableSurfaceShape shapes, boolean enabled, boolean focused, boolean pressed) {
        return pressed && enabled ? shapes.pressedShape : focused && enabled ? shapes.focusedShape : focused && !enabled ? shapes.focusedDisabledShape : enabled ? shapes.shape : shapes.disabledShape;
    }

    /**
     * Builds the error text for a value the saveable registry cannot store; obj goes through
     * string concatenation, so a null value reads as "null" in the message.
     */
    public static String unsavableStateMessage(Object obj) {
        return obj + " cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable().";
    }

    /**
     * Maps a severity to a color resource id by ordinal, so the mapping follows the declaration
     * order of the MessageSeverity constants and reordering them swaps colors. An ordinal outside
     * 0..3 calls noBranchMatched before the fallback 0 is returned.
     */
    public static int getThemeColorRes(MessageSeverity severity) {
        switch (severity.ordinal()) {
            case 0: return 2131099673;
            case 1: return 2131101185;
            case 2: return 2131101332;
            case 3: return 2131101160;
            default:
                WhenChecks.noBranchMatched();
                return 0;
        }
    }

    /**
     * Returns the single StateDefaults.state instance; every caller gets the same MutableState, so
     * a write made through one caller is visible to all others.
     */
    public static MutableState defaultState() {
        return StateDefaults.state;
    }

    /**
     * Same ordinal-based lookup as getThemeColorRes, but for icon drawables; both switches depend
     * on the same constant order and must change together.
     */
    public static int getIconResId(MessageSeverity severity) {
        switch (severity.ordinal()) {
            case 0: return 2131231482;
            case 1: return 2131231285;
            case 2: return 2131231231;
            case 3: return 2131231297;
            default:
                WhenChecks.noBranchMatched();
                return 0;
        }
    }

    /**
     * True when the unwrapped form implements KotlinTypeMarker; the test looks at
     * getUnwrappedType(), not at the wrapper that was passed in.
     */
    public static boolean isSimpleType(SimpleType2 type) {
        return type.getUnwrappedType() instanceof KotlinTypeMarker;
    }

    /**
     * Builds a new pair by passing the fraction f with the matching fields of both endpoints to
     * HashFactory.lerp, firstLine with firstLine and restLine with restLine; neither input pair is
     * modified.
     */
    public static IndentPair lerpOffset(IndentPair start, IndentPair stop, float f) {
        return new IndentPair(HashFactory.lerp(f, start.firstLine, stop.firstLine), HashFactory.lerp(f, start.restLine, stop.restLine));
    }

    /**
     * Produces value-class info from class metadata. An inline class yields a single-property
     * InlineClassType; otherwise, when checkInline is set and the class id carries the INLINE
     * flag, a multi-field form is built from the one plain member's parameters. Any other class
     * gives null, as does an inline class whose underlying type cannot be found.
     */
    public static InlineValueInfo createInlineValueInfo(ClassProto proto, boolean checkInline, ResourceLookup2 strings, TypeTableRef typeTable, ValueFunction typeDeserializer, FunctionAdapter3 typeOfProperty) {
        if (proto.isInlineClass()) {
            // The property name is read from the string table through the proto's name index; the
            // same name is the key for the fallback type lookup below.
            ItemName propertyName = ItemName.fromString(strings.getString(proto.nameIndex()));
            ClassValue underlying = CoroutineScopeFactory.resolveUnderlying(proto, typeTable);
            UnderlyingType underlyingType;
            // First tries the underlying type recorded in the type table; if there is none, or the
            // deserializer returns null for it, the type of the named property is asked for
            // instead.
            if (underlying == null || (underlyingType = (UnderlyingType) typeDeserializer.invoke(underlying)) == null) {
                underlyingType = (UnderlyingType) typeOfProperty.invoke(propertyName);
                if (underlyingType == null) {
                    // Both lookups failed: the error is reported with the name found at the
                    // underlying index and the property name, and null is returned so the caller
                    // gets no value-class info.
                    Dispatcher2.reportError("cannot determine underlying type for value class ", ItemName.fromString(strings.getString(proto.underlyingIndex())),
                            " with property ", propertyName);
                    return null;
                }
            }
            return new InlineClassType(propertyName, underlyingType);
        }
        // The multi-field path runs only when the caller asks for it through checkInline and the
        // INLINE flag is present on the class id; without both the method falls through to null.
        if (checkInline && ClassFlags.INLINE.contains(proto.classId())) {
            List members = proto.members();
            Iterator iterator = ((Iterable) members).iterator();
            boolean found = false;
            Object single = null;
            // Picks the only plain member; two or more (or none) yield null.
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    ProtoParam member = (ProtoParam) next;
                    if (ClassFlags.NON_PLAIN.contains(member.flags())) {
                        continue;
                    }
                    if (!found) {
                        found = true;
                        single = next;
                        continue;
                    }
                } else if (found) {
                    break;
                }
                single = null;
                break;
            }
            ProtoParam constructor = (ProtoParam) single;
            if (constructor == null) {
                return null;
            }
            // Each parameter becomes one (name, type) entry in declaration order: the name comes
            // from the string table, the type from the deserializer applied to the parameter's
            // type-table entry. The list is presized through collectionSizeOrDefault with 10 as
            // fallback.
            Iterable parameters = (Iterable) constructor.types();
            ArrayList fields = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(parameters, 10));
            for (ProtoProperty parameter : (Iterable<ProtoProperty>) parameters) {
                ItemName name = ItemName.fromString(strings.getString(parameter.getNameIndex()));
                Object type = typeDeserializer.invoke(CoroutineScopeFactory.getTypeOf(parameter, typeTable));
                fields.add(new EventParam(name, type));
            }
            return new MultiFieldValueInfo(fields);
        }
        return null;
    }

    /**
     * Tries three expansions in order and returns the first that applies: a special type found by
     * SearchParams2 for flag z, then an intersection rebuilt with its flexible members expanded,
     * and finally type.refine(false) as the catch-all. Recursion goes through
     * expandIntersectionType, which calls back here with z=false for each flexible member.
     */
    public static SimpleTypeRef expandTypeIfPossible(SimpleTypeRef type, boolean z) {
        KotlinTypeMarker specialType = SearchParams2.findSpecialType(type, z);
        if (specialType != null) {
            return specialType;
        }
        RenderableType expandIntersectionType = expandIntersectionType(type);
        if (expandIntersectionType != null) {
            return expandIntersectionType;
        }
        return type.refine(false);
    }

    /**
     * Returns a rebuilt intersection only when the type's constructor is a TypeListBuilder and at
     * least one member is flexible; in every other case it returns null, so expandTypeIfPossible
     * falls through to refine.
     */
    public static RenderableType expandIntersectionType(SimpleTypeRef type) {
        SessionProvider constructor = type.getConstructor();
        TypeListBuilder intersectionTypeConstructor;
        if (constructor instanceof TypeListBuilder) {
            intersectionTypeConstructor = (TypeListBuilder) constructor;
        } else {
            intersectionTypeConstructor = null;
        }
        if (intersectionTypeConstructor != null) {
            Iterable types = intersectionTypeConstructor.types;
            ArrayList listOfRefinedTypes = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(types, 10));
            boolean anyIsFlexible = false;
            // Flexible members are replaced by the expansion of their unwrapped type and
            // anyIsFlexible is set; non-flexible members are kept as they are, in their original
            // order.
            for (SimpleType2 newType : (Iterable<SimpleType2>) types) {
                if (TypeChecks.isFlexible(newType)) {
                    newType = expandTypeIfPossible(newType.getUnwrappedType(), false);
                    anyIsFlexible = true;
                }
                listOfRefinedTypes.add(newType);
            }
            TypeListBuilder newConstructor;
            if (!anyIsFlexible) {
                newConstructor = null;
            } else {
                // The outer type is carried over to the new constructor, expanded the same way
                // when it is flexible and left null when the original had none.
                SimpleType2 outerType = intersectionTypeConstructor.outerType;
                if (outerType != null) {
                    if (TypeChecks.isFlexible(outerType)) {
                        outerType = expandTypeIfPossible(outerType.getUnwrappedType(), false);
                    }
                } else {
                    outerType = null;
                }
                listOfRefinedTypes.isEmpty();
                // Copying into a LinkedHashSet drops members that became equal after expansion
                // while keeping first-seen order, e.g. [A, B, A'] where A' equals A after
                // expansion becomes [A, B].
                LinkedHashSet set = new LinkedHashSet<>(listOfRefinedTypes);
                set.hashCode();
                newConstructor = new TypeListBuilder(set);
                newConstructor.outerType = outerType;
            }
            if (newConstructor != null) {
                return newConstructor.build();
            }
        }
        return null;
    }

    /**
     * When z is true, finds the cursor rectangle for the selection end, maps its origin to root
     * coordinates and emits the rectangle through dispatcher.rects, but only while dispatcher is
     * still the one its owner holds as current; when z is false nothing happens.
     */
    public static void updateTextSelection(TextInputValue value, TextLayoutInput layoutInput, TextHolder textHolder, Scroller coordinates, ConditionalDispatcher dispatcher, boolean z, SelectionState selectionState) {
        if (z) {
            // The larger end of the selection, maxOf(value.selection), is converted by
            // selectionState into a layout offset before any rectangle is looked up.
            int offset = selectionState.offsetAt(OffsetUtils.maxOf(value.selection));
            String defaultText = SelectionMath.defaultText;
            FloatRect cursor;
            // Offsets inside the text use their own cursor rectangle. At the end of non-empty text
            // the previous character's rectangle is used, e.g. text length 5 and offset 5 gives
            // cursorRect(4). For empty text at offset 0 a rectangle 1 wide at the origin is built,
            // its bottom taken from the low 32 bits of SelectionMath.defaultHeight.
            if (offset < textHolder.layoutInput.text.text.length()) {
                cursor = textHolder.cursorRect(offset);
            } else if (offset != 0) {
                offset--;
                cursor = textHolder.cursorRect(offset);
            } else {
                long defaultSize = SelectionMath.defaultHeight(layoutInput.getStyle(), layoutInput.getDensity(), layoutInput.getFontFamilyResolver());
                cursor = new FloatRect(0.0F, 0.0F, 1.0F, (int) (defaultSize & 0xffffffffL));
            }
            float top = cursor.top;
            float left = cursor.left;
            // Offsets and sizes are packed as two floats in one long.
            long rootPosition = coordinates.localToRoot((long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
            // The root position is unpacked with x from the high half and y from the low half,
            // then repacked the same way as the rectangle's top-left.
            float rootX = Float.intBitsToFloat((int) (rootPosition >> 32));
            float rootY = Float.intBitsToFloat((int) (rootPosition & 0xffffffffL));
            long packedX = Float.floatToRawIntBits(rootX);
            long topLeft = Float.floatToRawIntBits(rootY) & 0xffffffffL | packedX << 32;
            // Width and height come from the local rectangle; only the origin is mapped, so the
            // size passes through unchanged.
            float width = cursor.right - left;
            float height = cursor.bottom - top;
            FloatRect rect = LayoutModifiers.rectOf(topLeft, (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL);
            // Emission requires equality with the owner's current dispatcher, so a dispatcher that
            // has been replaced stops publishing rectangles.
            if (Objects2.areEqual((ConditionalDispatcher) dispatcher.owner.current.get(), dispatcher)) {
                dispatcher.rects.emit(rect);
            }
        }
    }

    /**
     * Reads one JSON value from reader. Input that ends before the first token yields the JSON
     * null singleton; an end reached after the first token, malformed text or a bad number becomes
     * JsonSyntaxException, and any other I/O failure becomes JsonIOException.
     */
    public static JsonTreeNode parseJsonElement(JsonReaderHolder reader) {
        // lenient is cleared only after peek succeeds, which separates an empty document from one
        // that is cut off in the middle of a value.
        boolean lenient = true;
        try {
            reader.peek();
            lenient = false;
            return (JsonTreeNode) JsonAdapters.ELEMENT.read(reader);
        } catch (EOFException e) {
            if (lenient) {
                return JsonNullHolder.INSTANCE;
            } else {
                throw new JsonSyntaxException((Throwable) e);
            }
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException((Throwable) e);
        } catch (IOException e) {
            throw new JsonIOException((Throwable) e);
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException((Throwable) e);
        }
    }

    /**
     * Parses "[hh:]mm:ss[.mmm]" into milliseconds, or returns null when the text does not match.
     */
    public static Long parseDuration(String durationString) {
        // Null, empty or blank text returns null at once. Worked example: "01:02:03.456" has its
        // dot at index 8, so fraction is "456" and the colon scan covers indices 7 down to 0,
        // collecting "03", "02" and then "01"; the result is 3*1000 + 2*60000 + 1*3600000 + 456 =
        // 3723456 ms.
        if (durationString != null && !StringUtils.isBlank(durationString)) {
            int end = durationString.length();
            int index = end - 1;
            int millis = 0;
            // A dot as the last character gives fraction "000", so "12:34." parses as 12 min 34 s,
            // which is 754000 ms. Only text before the dot takes part in the colon scan.
            int dotIndex = StringUtils.indexOf(durationString, '.', 0, 6);
            String fraction;
            if (dotIndex != -1) {
                fraction = dotIndex == durationString.length() - 1 ? "000" : durationString.substring(dotIndex + 1, durationString.length());
                end = dotIndex;
                index = dotIndex - 1;
            } else {
                fraction = null;
            }
            ArrayList<String> parts = new ArrayList<>(3);
            // Scanning right to left, each colon closes the part to its right, so parts are stored
            // seconds first, then minutes, then hours; whatever precedes the first colon is added
            // after the loop. Text without any colon gives a single part and is rejected by the
            // size check.
            for (; index >= 0; index--) {
                if (durationString.charAt(index) == ':') {
                    parts.add(durationString.substring(index + 1, end));
                    end = index;
                }
            }
            parts.add(durationString.substring(0, end));
            int size = parts.size();
            // Exactly two parts mean mm:ss and three mean hh:mm:ss; one part, or four and more,
            // return null.
            if (2 <= size && size < 4) {
                String secondsPart = parts.get(0);
                String minutesPart = parts.get(1);
                String hoursPart;
                if (parts.size() == 3) {
                    hoursPart = parts.get(2);
                } else {
                    hoursPart = null;
                }
                // Seconds and minutes must each parse as an int in 0..59, so "1:60" is rejected.
                // toIntOrNull returns null for non-numeric text, and a negative value such as "-5"
                // parses but fails the range check.
                Integer secondsValue = StringsKt.toIntOrNull(secondsPart);
                if (secondsValue != null) {
                    int checkedSeconds = secondsValue.intValue();
                    if (checkedSeconds < 0 || checkedSeconds >= 60) {
                        secondsValue = null;
                    }
                    if (secondsValue != null) {
                        int seconds = secondsValue;
                        Integer minutesValue = StringsKt.toIntOrNull(minutesPart);
                        if (minutesValue != null) {
                            int checkedMinutes = minutesValue.intValue();
                            if (checkedMinutes < 0 || checkedMinutes >= 60) {
                                minutesValue = null;
                            }
                            if (minutesValue != null) {
                                int minutes = minutesValue;
                                int hours;
                                // A blank hours part, as in ":02:03", counts as 0 hours. A
                                // non-blank one must parse and stay within 0..59 as well, so
                                // "60:00:00" returns null.
                                if (hoursPart != null && !StringUtils.isBlank(hoursPart)) {
                                    Integer hoursValue = StringsKt.toIntOrNull(hoursPart);
                                    if (hoursValue == null) {
                                        return null;
                                    }
                                    int checkedHours = hoursValue.intValue();
                                    if (checkedHours < 0 || checkedHours >= 60) {
                                        hoursValue = null;
                                    }
                                    if (hoursValue == null) {
                                        return null;
                                    }
                                    hours = hoursValue;
                                } else {
                                    hours = 0;
                                }
                                // The fraction must be exactly three digits: "1:02.5" and
                                // "1:02.5000" both return null, and a non-digit, as in "1:02.4a6",
                                // returns null before the length test. Without a dot millis stays
                                // 0.
                                if (fraction != null) {
                                    for (; millis < fraction.length(); millis++) {
                                        if (!Character.isDigit(fraction.charAt(millis))) {
                                            return null;
                                        }
                                    }
                                    if (fraction.length() != 3) {
                                        return null;
                                    }
                                    millis = Integer.parseInt(fraction);
                                }
                                // Arithmetic switches to long at each multiplication, so the sum
                                // is computed without int overflow.
                                return seconds * 1000L + (minutes * 60000L + hours * 3600000L) + millis;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Decodes and consumes every byte currently counted in the store.
     */
    public static String readUtf8All(ByteStore store) {
        return readUtf8String(store, store.size);
    }

    /**
     * Asks the source to buffer up to Long.MAX_VALUE bytes, then decodes whatever the buffer holds
     * at that point and consumes it.
     */
    public static String readUtf8Remaining(BufferedSourceHolder source) {
        source.request(Long.MAX_VALUE);
        return readUtf8String(source.buffer(), source.buffer().size);
    }

    /**
     * require runs before decoding so the buffer holds byteCount bytes; readUtf8String then
     * consumes exactly that many from the buffer.
     */
    public static String readUtf8Bytes(BufferedSourceHolder source, long byteCount) {
        source.require(byteCount);
        return readUtf8String(source.buffer(), byteCount);
    }

    /**
     * Saveable remember with the default saver ValueConverter2Holder.INSTANCE. The caller's flag
     * slot for init is shifted by 6 into the slot rememberSaveableImpl reads at mask 0x1c00, and a
     * constant 0x180 fills the slot before it. inputs is copied, so later writes to the caller's
     * array do not change what is compared.
     */
    public static Object rememberSaveable(Object[] inputs, NoArgAction init, Composer composer, int changed) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.runtime.saveable.rememberSaveable (RememberSaveable.kt:135)");
        }
        Object value = rememberSaveableImpl(Arrays.copyOf(inputs, inputs.length), ValueConverter2Holder.INSTANCE, init, composer, changed << 6 & 0x1c00 | 0x180, 0);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return value;
    }

    /**
     * Same as rememberSaveable but with a caller-supplied saver. init sits one slot later here
     * because saver precedes it, so a shift of 3 instead of 6 lands its slot at the same 0x1c00
     * position.
     */
    public static final Object rememberSaveableWithSaver(Object[] inputs, ValueConverter2 saver, NoArgAction init, Composer composer, int changed) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.runtime.saveable.rememberSaveable (RememberSaveable.kt:175)");
        }
        Object value = rememberSaveableImpl(Arrays.copyOf(inputs, inputs.length), saver, init, composer, 0x180 | changed << 3 & 0x1c00, 0);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return value;
    }

    /**
     * Remembers a value across compositions and restores it from the saveable registry. On first
     * composition it asks the registry for a value saved under the composite-key string, converts
     * it with saver.restore and falls back to init; later compositions reuse the remembered
     * SaveHolder. A RestoreCallback, rebuilt whenever any of its keys differs, is run as a
     * SideEffect after each applied composition.
     */
    public static final Object rememberSaveableImpl(Object[] inputs, ValueConverter2 saver, NoArgAction init, Composer composer, int changed, int defaults) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.runtime.saveable.rememberSaveable (RememberSaveable.kt:79)");
        }
        // The key is the composite key hash written in base 36, e.g. a hash of 100 gives "2s"
        // (2*36 + 28); a saved entry is only found again when this call site produces the same
        // hash, and so the same string.
        long compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        EnumSerializers.checkRadix(36);
        String key = Long.toString(compositeKeyHash, 36);
        ComposeStateFactory registryLocal = SerializerRegistry.registry;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        SaveableRegistry saveableStateRegistry = (SaveableRegistry) composerImpl.consume(registryLocal);
        Object remembered = composerImpl.rememberedValue();
        Object value = null;
        Object empty = Composer.Companion.getEmpty();
        // Composer.Companion.getEmpty() marks a slot that was never written, which means this is
        // the first composition of this call site.
        if (remembered == empty) {
            Object restored;
            Object converted;
            // A null registry, or no entry under the key, leads to init. A restored value first
            // passes through saver.restore, and a null result from it also falls back to init.
            if (saveableStateRegistry != null && (restored = saveableStateRegistry.consumeRestored(key)) != null) {
                converted = saver.restore(restored);
            } else {
                converted = null;
            }
            Object initial = converted == null ? init.invoke() : converted;
            SaveHolder created = new SaveHolder(saver, saveableStateRegistry, key, initial, inputs);
            composerImpl.updateRememberedValue(created);
            remembered = created;
        }
        SaveHolder holder = (SaveHolder) remembered;
        // The held value is used only while inputs are element-wise equal to those the holder was
        // created with; otherwise init runs again, e.g. inputs [1] followed by [2] recomputes. A
        // null held value also triggers init.
        if (Arrays.equals(inputs, holder.inputs)) {
            value = holder.value;
        }
        if (value == null) {
            value = init.invoke();
        }
        // The callback is rebuilt if the holder, registry, key, value or inputs changed, or the
        // saver changed. For the saver, a flag slot reading 32 counts as changed, a slot reading
        // 16 or 48 counts as unchanged without asking, and the composer is asked in the remaining
        // cases.
        boolean invalid = composerImpl.changed(holder) | ((changed & 0x70 ^ 0x30) > 32 && composerImpl.changed(saver) || (changed & 0x30) == 32)
                | composerImpl.changed(saveableStateRegistry) | composerImpl.changed(key) | composerImpl.changed(value) | composerImpl.changed(inputs);
        Object callback = composerImpl.rememberedValue();
        Object result;
        // When nothing changed and a callback slot is already filled, the earlier RestoreCallback
        // is kept; result is value on both paths.
        if (!invalid && callback != empty) {
            result = value;
        } else {
            result = value;
            RestoreCallback restoreCallback = new RestoreCallback(holder, saver, saveableStateRegistry, key, result, inputs, (byte) 0);
            composerImpl.updateRememberedValue(restoreCallback);
            callback = restoreCallback;
        }
        // SideEffect runs the callback only after this composition has been applied, so whatever
        // the callback does never happens for a composition that is discarded.
        androidx.compose.runtime.EffectsKt.SideEffect((NoArgAction) callback, composerImpl, 0);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return result;
    }

    /**
     * Returns attributes with its CacheEntry replaced by one for subscription. If the current set
     * is the very same instance, the input is returned untouched. Otherwise any existing
     * CacheEntry is filtered out, and a new one is added only when subscription is non-empty and
     * the factory slot for the entry's key is free.
     */
    public static final TypeArguments addOrReplaceItem(TypeArguments attributes, TypeSet subscription) {
        if (CacheStrategyHolder.currentSet(attributes) == subscription) {
            return attributes;
        }
        // The existing entry is read through the delegate property; when there is none, nothing is
        // filtered and attributes is kept.
        CacheEntry cacheEntry = (CacheEntry) CacheStrategyHolder.DELEGATE.getValue(attributes, CacheStrategyHolder.PROPERTIES[0]);
        if (cacheEntry != null) {
            TypeArguments filtered;
            if (!attributes.isEmpty()) {
                Iterable items = attributes.items;
                ArrayList remaining = new ArrayList<>();
                for (Object item : items) {
                    if (!Objects2.areEqual((CacheEntry) item, cacheEntry)) {
                        remaining.add(item);
                    }
                }
                // A new TypeArguments is created only when filtering actually removed an item;
                // equal sizes keep the original object.
                if (remaining.size() != attributes.items.size()) {
                    filtered = TypeArgumentsFactory.create(remaining);
                } else {
                    filtered = attributes;
                }
            } else {
                filtered = attributes;
            }
            if (filtered != null) {
                attributes = filtered;
            }
        }
        // An empty subscription ends here with the old entry removed and nothing added, so passing
        // an empty set clears the item.
        if (subscription.iterator().hasNext() || !subscription.isEmpty()) {
            CacheEntry newEntry = new CacheEntry(subscription);
            TypeArgumentsFactory factory = TypeArguments.FACTORY;
            Request request = CacheEntry.key();
            String identifier = request.identifier();
            // The entry's key identifier maps to a fixed index in the factory; a non-null item at
            // that index means the slot is taken, and attributes is returned without the new
            // entry.
            int index = factory.idOf(identifier);
            if (attributes.items.get(index) == null) {
                // An empty attribute set gets a one-item list; otherwise the new entry is placed
                // in front of the existing items before the factory builds the result.
                if (attributes.isEmpty()) {
                    return new TypeArguments(ArrayUtils.listOf(newEntry));
                }
                return TypeArgumentsFactory.create(CollectionUtils.plus(newEntry, (Collection) CollectionUtils.toList(attributes)));
            }
        }
        return attributes;
    }

    /**
     * TvContract.requestChannelBrowsable exists only from API level 26, so on older devices the
     * request is skipped without any error.
     */
    public static void requestChannelBrowsable(Context context, long j) {
        if (Build.VERSION.SDK_INT >= 26) {
            TvContract.requestChannelBrowsable(context, j);
        }
    }

    /**
     * An empty set maps to the shared TypeArguments.EMPTY instead of a fresh instance; a non-empty
     * one becomes a single-entry list passed through the factory.
     */
    public static final TypeArguments typeArgumentsOf(TypeSet subscription) {
        if (subscription.isEmpty()) {
            return TypeArguments.EMPTY;
        }
        List entries = ArrayUtils.listOf(new CacheEntry(subscription));
        return TypeArgumentsFactory.create(entries);
    }

    /**
     * Wraps modifier from the inside out: onKey with a KeyHandlerElement holding the selected
     * state and both callbacks, then focusable, then semantics carrying ToggleSemantics. The same
     * interactionSource is given to both the key handler and focusable, so both report through one
     * source.
     */
    public static final Modifier withToggleBehavior(Modifier modifier, boolean selected, NoArgAction onClick, NoArgAction onLongClick, InteractionSourceRef interactionSource) {
        return SemanticsModifiers.semantics(Focusables.focusable(ModifierUtils.onKey(modifier, new KeyHandlerElement(selected, interactionSource, onLongClick, onClick)), false, interactionSource, 1), true,
                new ToggleSemantics(selected, onClick, onLongClick));
    }

    /**
     * Error types are returned as they are; every other type is wrapped together with abbreviation
     * in a new AbbreviatedTypeRef.
     */
    public static final RenderableType attachAbbreviation(RenderableType type, RenderableType abbreviation) {
        if (HeadersUtils.isErrorType(type)) {
            return type;
        }
        return new AbbreviatedTypeRef(type, abbreviation);
    }

    public static void writeJsonElement(JsonTreeNode element, JsonWriterHolder writer) {
        JsonElementAdapter.write(element, writer);
    }

    /**
     * Draws an outlined text field: it resolves the text color, builds the field modifier and
     * cursor brush, remembers a decoration lambda holding label, placeholder and border settings,
     * and hands everything to OutlinedFieldCore.render. Its three changed ints carry per-argument
     * flags in 3-bit slots; a nonzero slot from the caller is trusted, otherwise the composer is
     * asked and 4 (changed) or 2 (unchanged) is written.
     */
    public static final void CustomOutlinedTextField(TextInputValue value, OneArgFunction onValueChange, Modifier modifier, boolean enabled, TextStyle textStyle,
            SuspendFunction2 label, SuspendFunction2 placeholder, boolean isError, AlignmentHolder visualTransformation, KeyboardConfig keyboardOptions,
            KeyActions keyboardActions, boolean singleLine, int maxLines, InteractionSourceRef interactionSource, SurfaceShape shape, ContentPadding contentPadding,
            boolean showDecoration, FieldColors colors, float focusedBorderWidth, float unfocusedBorderWidth, Composer composer, int changed, int changed1,
            int changed2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1367915146);
        int dirty;
        // For argument n the slot is mask 6 shifted left by 3n, and the ternary writes the changed
        // or unchanged bit inside it; e.g. the third argument, modifier, uses mask 0x180 and
        // writes 256 or 128.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(onValueChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(enabled) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            // This slot and the last two slots of the first word compare the constants false and
            // null rather than parameters, so they read unchanged on every pass after the first.
            dirty |= composerImpl.changed(false) ? 16384 : 8192;
        }
        if ((changed & 0x30000) == 0) {
            dirty |= composerImpl.changed(textStyle) ? 131072 : 65536;
        }
        if ((changed & 0x180000) == 0) {
            dirty |= composerImpl.changed(label) ? 1048576 : 524288;
        }
        if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.changed(placeholder) ? 8388608 : 4194304;
        }
        if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.changed(null) ? 67108864 : 33554432;
        }
        if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.changed(null) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = (composerImpl.changed(isError) ? 4 : 2) | changed1;
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.changed(visualTransformation) ? 32 : 16;
        }
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composerImpl.changed(keyboardOptions) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composerImpl.changed(keyboardActions) ? 2048 : 1024;
        }
        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composerImpl.changed(singleLine) ? 16384 : 8192;
        }
        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composerImpl.changed(maxLines) ? 131072 : 65536;
        }
        if ((changed1 & 0x180000) == 0) {
            dirty1 |= composerImpl.changed(interactionSource) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= composerImpl.changed(shape) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1 |= composerImpl.changed(contentPadding) ? 67108864 : 33554432;
        }
        if ((changed1 & 0x30000000) == 0) {
            dirty1 |= composerImpl.changed(showDecoration) ? 536870912 : 268435456;
        }
        int dirty2;
        // The third word starts again at slot 0 for colors, followed by the two border widths; it
        // has only three slots, hence the 0x93 mask and 146 target in the test below.
        if ((changed2 & 6) == 0) {
            dirty2 = changed2 | (composerImpl.changed(colors) ? 4 : 2);
        } else {
            dirty2 = changed2;
        }
        if ((changed2 & 0x30) == 0) {
            dirty2 |= composerImpl.changed(focusedBorderWidth) ? 32 : 16;
        }
        if ((changed2 & 0x180) == 0) {
            dirty2 |= composerImpl.changed(unfocusedBorderWidth) ? 256 : 128;
        }
        FieldColors usedColors;
        // The body runs unless bit 0 is clear and every checked slot reads 2: 306783378 is
        // 0x12492492, the unchanged pattern across ten slots, and 146 is 0x92 for three. Any
        // changed or unknown slot, or bit 0 forcing recomposition, runs the body.
        if (composerImpl.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378 || (dirty2 & 0x93) != 146, dirty & 1)) {
            composerImpl.startDefaults();
            // With bit 0 set while not skipping, the defaults group is skipped to its end; no
            // default values are computed here in either case.
            if ((changed & 1) != 0 && !composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            // Trace events open and close only while tracing is in progress; each start check has
            // a matching end check, so both must move together if the body is restructured.
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.view.textfield.CustomOutlinedTextField (RichErrorOutlinedTextField.kt:322)");
            }
            composerImpl.startReplaceGroup(-306419184);
            // The style's own color wins; the colors object supplies the enabled-dependent text
            // color only when the style leaves it unspecified. dirty >> 9 & 0xe moves the enabled
            // slot into slot 0 and dirty2 << 3 & 0x70 moves colors into slot 1, the positions
            // textColor reads.
            long styleColor = textStyle.getColor();
            // 16L marks an unspecified color.
            long textColor = styleColor == 16L
                    ? ((ColorSecondary) ((FieldColorsImpl) colors).textColor(enabled, composerImpl, dirty >> 9 & 0xe | dirty2 << 3 & 0x70).getValue()).value
                    : styleColor;
            composerImpl.endReplaceGroup();
            // Merging writes the resolved color into a copy of textStyle, so the field is drawn
            // with a concrete color even when the style had none.
            TextStyle mergedStyle = textStyle.merge(new TextStyle(textColor, 0L, null, null, 0L, 0, 0L, null, null, 0, 16777214));
            // With a label, top padding of Spacings.labelTop is added above the field; without one
            // the caller's modifier is used as is.
            Modifier labelPadded = label != null ? PaddingModifiers.padding(modifier, 0.0F, Spacings.labelTop, 0.0F, 0.0F) : modifier;
            int colorsFlags = dirty2 << 3 & 0x70;
            int enabledFlags = dirty >> 9 & 0xe | colorsFlags;
            FieldColorsImpl colorsImpl = (FieldColorsImpl) colors;
            // The background color comes from colors for the enabled state and is clipped to
            // shape; the result is passed with 280 and 56 to the layout helper and then gets the
            // "text_field_input" test tag that UI tests can look up.
            Modifier fieldModifier = TestTagKt.testTag(androidx.compose.foundation.layout.b.a(BackgroundModifiers.background(labelPadded,
                    ((ColorSecondary) colorsImpl.backgroundColor(enabledFlags, composerImpl).getValue()).value, shape), 280.0F, 56.0F), "text_field_input");
            // The cursor color depends on isError, with the isError slot from dirty1 and the
            // colors slot as its flags.
            SolidBrush cursorBrush = new SolidBrush(((ColorSecondary) colorsImpl.cursorColor(isError, composerImpl, dirty1 & 0xe | colorsFlags).getValue()).value);
            // rememberComposableLambda keeps the decoration instance under its fixed key and
            // updates the captured arguments, so a changed value does not produce a new lambda
            // identity.
            ComposableContent decoration = ComposableLambdaKt.rememberComposableLambda(-1887618279, true, new DecorationContent(value, showDecoration, enabled, singleLine, visualTransformation,
                    interactionSource, isError, label, placeholder, colorsImpl, contentPadding, shape, focusedBorderWidth, unfocusedBorderWidth), composerImpl, 54);
            int shifted = dirty1 << 12;
            // The two flag words for render are rebuilt by masking and shifting dirty and dirty1
            // so each slot lands at its argument's position in render's parameter list; the
            // literal 0 and null arguments get no slot from here.
            OutlinedFieldCore.render(value, onValueChange, fieldModifier, enabled, mergedStyle, keyboardOptions, keyboardActions, singleLine, maxLines, 0,
                    visualTransformation, null, interactionSource, cursorBrush, decoration, composerImpl,
                    dirty & 0xfc7e | 0x380000 & shifted | 0x1c00000 & shifted | 0xe000000 & shifted | shifted & 0x70000000,
                    dirty1 & 0x70 | 0x30000 | dirty1 >> 9 & 0x1c00);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            usedColors = colorsImpl;
        } else {
            composerImpl.skipToGroupEnd();
            usedColors = colors;
        }
        // endRestartGroup returns null when nothing read in this group can trigger recomposition;
        // otherwise the scope gets a lambda that calls this function again with the same arguments
        // and flags, passing usedColors, which equals colors on both paths.
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new CustomFieldScope(value, onValueChange, modifier, enabled, textStyle, label, placeholder, isError, visualTransformation,
                    keyboardOptions, keyboardActions, singleLine, maxLines, interactionSource, shape, contentPadding, showDecoration, usedColors,
                    focusedBorderWidth, unfocusedBorderWidth, changed, changed1, changed2));
        }
    }

    /**
     * Encodes the first {@code endIndex} chars of {@code string} as UTF-8 into {@code store};
     * unpaired surrogates are written as '?'.
     */
    public static final void writeUtf8(ByteStore store, String string, int endIndex) {
        // endIndex is checked against the string length first, so a negative or too-large endIndex
        // throws before any byte is written. Characters from index 0 up to endIndex are then
        // encoded one code point at a time into the store's writable tail segments.
        RangeChecks.checkOffsetAndCount(string.length(), 0L, endIndex);
        int index = 0;
        while (index < endIndex) {
            char c = string.charAt(index);
            // ASCII fast path: one segment is taken and consecutive ASCII characters are copied
            // straight into its array until a non-ASCII character, endIndex or the segment
            // capacity stops the run; e.g. "abcé" copies a, b and c here and leaves é for the
            // two-byte branch.
            if (c < '\u0080') {
                DataSegment tail = store.writableSegment(1);
                byte[] data = tail.data;
                // segmentOffset is minus the run's start index, so tail.limit + index +
                // segmentOffset is the byte position of character index inside this run, and the
                // run's first byte lands at tail.limit.
                int segmentOffset = -index;
                int runLimit = Math.min(endIndex, tail.capacity() + index);
                int next = index + 1;
                data[tail.limit + (index + segmentOffset)] = (byte) c;
                while (true) {
                    index = next;
                    if (index >= runLimit) {
                        break;
                    }
                    char nextChar = string.charAt(index);
                    if (nextChar >= '\u0080') {
                        break;
                    }
                    next = index + 1;
                    data[tail.limit + (index + segmentOffset)] = (byte) nextChar;
                }
                // written is the run length in bytes; the single-byte run and every other valid
                // length both advance tail.limit and store.size by that amount before the outer
                // loop continues.
                int written = segmentOffset + index;
                if (written == 1) {
                    tail.limit += written;
                    store.size += (long) written;
                    continue;
                }
                // A run length outside 0..capacity is rejected with an IllegalStateException whose
                // message names the count and the segment capacity.
                if (written < 0 || written > tail.capacity()) {
                    String message = TextBuilders.describe(written, "Invalid number of bytes written: ", ". Should be in 0..").append(tail.capacity())
                            .toString();
                    throw new IllegalStateException(message.toString());
                }
                if (written != 0) {
                    tail.limit += written;
                    store.size += (long) written;
                    continue;
                }
                // A zero-length run wrote nothing; if the tail segment is then empty it is dropped
                // from the store.
                if (tail.readable() == 0) {
                    store.dropTail();
                }
                continue;
            }
            long sizeBefore;
            long added;
            // Two-byte form for U+0080..U+07FF: e.g. 'é' (0xE9) becomes 0xC3 0xA9, the high bits
            // (0xE9 >> 6 = 3) under marker 0xC0 and the low six bits (0x29) under marker 0x80.
            if (c < '\u0800') {
                DataSegment tail = store.writableSegment(2);
                byte[] data = tail.data;
                int limit = tail.limit;
                data[limit] = (byte) (c >> 6 | 0xc0);
                data[limit + 1] = (byte) (c & 0x3f | 0x80);
                tail.limit = limit + 2;
                sizeBefore = store.size;
                added = 2L;
            } else {
                // Surrogate range: a high surrogate followed by a low one forms a supplementary
                // code point; a high surrogate at the last position reads low as '\0' and so fails
                // the pair test.
                if (c >= '\ud800' && c <= '\udfff') {
                    int nextIndex = index + 1;
                    char low;
                    if (nextIndex < endIndex) {
                        low = string.charAt(nextIndex);
                    } else {
                        low = '\0';
                    }
                    if (c <= '\udbff' && '\udc00' <= low && low < '\ue000') {
                        // e.g. U+D83D U+DE00: (0x03D << 10 | 0x200) + 0x10000 = 0x1F600, written
                        // as F0 9F 98 80; both chars are consumed by the index += 2.
                        int codePoint = ((c & 0x3ff) << 10 | low & 0x3ff) + 65536;
                        DataSegment tail = store.writableSegment(4);
                        byte[] data = tail.data;
                        int limit = tail.limit;
                        data[limit] = (byte) (codePoint >> 18 | 0xf0);
                        data[limit + 1] = (byte) (codePoint >> 12 & 0x3f | 0x80);
                        data[limit + 2] = (byte) (codePoint >> 6 & 0x3f | 0x80);
                        data[limit + 3] = (byte) (codePoint & 0x3f | 0x80);
                        tail.limit = limit + 4;
                        store.size += 4L;
                        index += 2;
                        continue;
                    }
                    // The unpaired case writes one byte and advances by a single char, so a lone
                    // low surrogate followed by a valid pair still encodes that pair.
                    store.writeByte((byte) 63);
                    index = nextIndex;
                    continue;
                }
                // Three-byte form for the rest of the basic plane: e.g. U+20AC becomes 0xE2 0x82
                // 0xAC, top four bits under 0xE0 and two six-bit groups under 0x80.
                DataSegment tail = store.writableSegment(3);
                byte[] data = tail.data;
                int limit = tail.limit;
                data[limit] = (byte) (c >> 12 | 0xe0);
                data[limit + 1] = (byte) (0x3f & c >> 6 | 0x80);
                data[limit + 2] = (byte) (c & 0x3f | 0x80);
                tail.limit = limit + 3;
                sizeBefore = store.size;
                added = 3L;
            }
            // The two- and three-byte branches share this size update and single-char advance; the
            // four-byte and '?' paths update size and index themselves and continue.
            store.size = sizeBefore + added;
            index++;
        }
    }

    /**
     * Collects the view model's state flow and picks one of three views by status: success, error,
     * or the QR content when the status is neither. The back handler and every click or
     * measurement callback is a method reference on viewModel, held in its own remembered slot and
     * rebuilt when viewModel changes.
     */
    public static final void PromocodeQrScreen(PromocodeQrViewModel viewModel, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2119631657);
        // Only one slot is checked and the composer is always asked about viewModel. (dirty & 3)
        // != 2 runs the body when viewModel changed, since 4 & 3 is 0, or when bit 0 is set.
        int dirty = (composerImpl.changed(viewModel) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.pay.promocodes.qr.PromocodeQrScreen (PromocodeQrScreen.kt:21)");
            }
            // collectAsState subscribes to the state flow and recomposes on each new value; every
            // branch below reads the state through it.
            androidx.compose.runtime.State state = androidx.compose.runtime.SnapshotStateKt.collectAsState(kotlinx.coroutines.flow.FlowKt.asStateFlow(viewModel.state), null, composerImpl, 0, 7);
            boolean viewModelChanged = composerImpl.changed(viewModel);
            Object onBack = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (viewModelChanged || onBack == empty) {
                MethodRefAction action = new MethodRefAction(0, viewModel, PromocodeQrViewModel.class, "onBackClick", "onBackClick()V", 0, (byte) 18);
                composerImpl.updateRememberedValue(action);
                onBack = action;
            }
            // Back presses go to onBackClick whichever status branch is taken below.
            BackHandlers.backHandler(false, (NoArgAction) (FunctionRef) onBack, composerImpl, 0, 1);
            PaymentStatus status = ((PromocodeQrUiState) state.getValue()).status;
            // Each branch opens a replace group with its own key, so callbacks remembered in one
            // branch are never matched against another branch's slots when the status type
            // changes.
            if (status instanceof SuccessStatus) {
                composerImpl.startReplaceGroup(1337791299);
                SuccessStatus success = (SuccessStatus) status;
                String title = success.title;
                String message = success.message;
                boolean changedAgain = composerImpl.changed(viewModel);
                Object onSuccess = composerImpl.rememberedValue();
                if (changedAgain || onSuccess == empty) {
                    MethodRefAction action = new MethodRefAction(0, viewModel, PromocodeQrViewModel.class, "onStatusSuccessClick", "onStatusSuccessClick()V", 0,
                            (byte) 19);
                    composerImpl.updateRememberedValue(action);
                    onSuccess = action;
                }
                PromocodeStatusViews.success(title, message, (NoArgAction) (FunctionRef) onSuccess, composerImpl);
                composerImpl.endReplaceGroup();
            } else if (status instanceof ErrorStatus) {
                composerImpl.startReplaceGroup(1338043174);
                boolean changedAgain = composerImpl.changed(viewModel);
                Object onError = composerImpl.rememberedValue();
                if (changedAgain || onError == empty) {
                    MethodRefAction action = new MethodRefAction(0, viewModel, PromocodeQrViewModel.class, "onStatusErrorClick", "onStatusErrorClick()V", 0,
                            (byte) 20);
                    composerImpl.updateRememberedValue(action);
                    onError = action;
                }
                PromocodeStatusViews.error((NoArgAction) (FunctionRef) onError, composerImpl);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1338188006);
                // The content branch reads every field through state.getValue(), so all of them
                // come from the value current at this composition.
                boolean showQr = ((PromocodeQrUiState) state.getValue()).showQr;
                String qrData = ((PromocodeQrUiState) state.getValue()).qrData;
                String title = ((PromocodeQrUiState) state.getValue()).title;
                String subtitle = ((PromocodeQrUiState) state.getValue()).subtitle;
                String priceText = ((PromocodeQrUiState) state.getValue()).priceText;
                String footnote = ((PromocodeQrUiState) state.getValue()).footnote;
                ReadOnlyList items = ((PromocodeQrUiState) state.getValue()).items;
                boolean changedAgain = composerImpl.changed(viewModel);
                Object onStart = composerImpl.rememberedValue();
                if (changedAgain || onStart == empty) {
                    MethodRefAction action = new MethodRefAction(0, viewModel, PromocodeQrViewModel.class, "startQrGenerationMeasure", "startQrGenerationMeasure()V",
                            0, (byte) 21);
                    composerImpl.updateRememberedValue(action);
                    onStart = action;
                }
                // Start and stop callbacks occupy two separate remembered slots, each rebuilt only
                // when viewModel changes.
                NoArgAction startMeasure = (NoArgAction) (FunctionRef) onStart;
                boolean changedForStop = composerImpl.changed(viewModel);
                Object onStop = composerImpl.rememberedValue();
                if (changedForStop || onStop == empty) {
                    MethodRefAction action = new MethodRefAction(0, viewModel, PromocodeQrViewModel.class, "stopQrGenerationMeasure", "stopQrGenerationMeasure()V",
                            0, (byte) 22);
                    composerImpl.updateRememberedValue(action);
                    onStop = action;
                }
                PromocodeQrScreenInternal(showQr, qrData, title, subtitle, priceText, footnote, items, startMeasure, (NoArgAction) (FunctionRef) onStop, composerImpl, 0);
                composerImpl.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PromocodeQrScope(viewModel, changed));
        }
    }

    public static Writer writerFor(StringBuilder builder) {
        return new StringBuilderWriter(builder);
    }

    /**
     * Passes the QR fields and measurement callbacks to PromocodeQrLayout.content together with a
     * string resource looked up here. All nine arguments are compared through the composer,
     * whatever the caller's flags said.
     */
    public static final void PromocodeQrScreenInternal(boolean showQr, String qrData, String title, String subtitle, String priceText, String footnote,
            ReadOnlyList items, NoArgAction onStartMeasure, NoArgAction onStopMeasure, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2122267558);
        int dirty = changed | (composerImpl.changed(showQr) ? 4 : 2) | (composerImpl.changed(qrData) ? 32 : 16) | (composerImpl.changed(title) ? 256 : 128)
                | (composerImpl.changed(subtitle) ? 2048 : 1024) | (composerImpl.changed(priceText) ? 16384 : 8192)
                | (composerImpl.changed(footnote) ? 131072 : 65536) | (composerImpl.changed(items) ? 1048576 : 524288)
                | (composerImpl.changed(onStartMeasure) ? 8388608 : 4194304) | (composerImpl.changed(onStopMeasure) ? 67108864 : 33554432);
        // 0x2492493 picks bit 0 and the unchanged bit of each of the nine slots; the body is
        // skipped only when all nine read unchanged and bit 0 is clear, the 0x2492492 pattern.
        if (composerImpl.shouldExecute((0x2492493 & dirty) != 38347922, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.pay.promocodes.qr.PromocodeQrScreenInternal (PromocodeQrScreen.kt:68)");
            }
            // The flag word is reassembled so each slot follows its argument into content's
            // parameter order; e.g. dirty << 3 & 0x70 moves showQr from slot 0 to slot 1, behind
            // the leading null, while title stays in slot 2. The string resource and the null get
            // no slot from here.
            PromocodeQrLayout.content(null, showQr, title, items, footnote, StringResources_androidKt.stringResource(2131953171, composerImpl, 0), subtitle, qrData, priceText, onStartMeasure,
                    onStopMeasure, composerImpl,
                    dirty << 3 & 0x70 | dirty & 0x380 | dirty >> 9 & 0x1c00 | 0xe000 & dirty >> 3 | 0x380000 & dirty << 9
                    | dirty << 18 & 0x1c00000 | dirty << 12 & 0xe000000 | 0x70000000 & dirty << 6, dirty >> 24 & 0xe);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PromocodeQrInternalScope(showQr, qrData, title, subtitle, priceText, footnote, items, onStartMeasure, onStopMeasure, changed));
        }
    }

    /** Mixes the bits of a hash code. */
    public static int smearHash(int hashCode) {
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }

    /**
     * Resolves a QrAuthViewModel through Koin for the current ViewModelStoreOwner, passing a
     * remembered supplier built from params, then shows the fullscreen QR screen when the mode is
     * one of the two fullscreen modes and the regular QR screen otherwise.
     */
    public static final void QrScreenRoute(QrRouteParams params, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(591741424);
        int dirty = (composerImpl.changed(params) ? 4 : 2) | changed;
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.qr.tv.QrScreenRoute (QrScreenRuPass.kt:12)");
            }
            boolean paramsChanged = composerImpl.changed(params);
            Object supplier = composerImpl.rememberedValue();
            // The supplier is rebuilt when params changes, so the resolution call receives a
            // supplier for the new params.
            if (paramsChanged || supplier == Composer.Companion.getEmpty()) {
                supplier = new ParamsSupplier(params, (byte) 15);
                composerImpl.updateRememberedValue(supplier);
            }
            NoArgAction parameters = (NoArgAction) supplier;
            composerImpl.startReplaceGroup(-1614864554);
            androidx.lifecycle.ViewModelStoreOwner owner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 0);
            // Without a ViewModelStoreOwner in the composition there is no store to resolve the
            // view model in, so throwIllegalState is called with that message.
            if (owner == null) {
                ErrorThrower.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            androidx.lifecycle.viewmodel.CreationExtras extras = org.koin.viewmodel.CreationExtrasExtKt.defaultExtras(owner);
            org.koin.core.scope.Scope scope = org.koin.compose.KoinApplicationKt.currentKoinScope(composerImpl, 0);
            // Resolution uses the owner's ViewModelStore, default creation extras for that owner
            // and the current Koin scope; key and qualifier are both null.
            androidx.lifecycle.ViewModel resolved = org.koin.viewmodel.GetViewModelKt.resolveViewModel(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(QrAuthViewModel.class), owner.getViewModelStore(), null, extras, null, scope, parameters);
            composerImpl.endReplaceGroup();
            QrAuthViewModel viewModel = (QrAuthViewModel) resolved;
            StateFlowRef mode = viewModel.mode;
            // The mode's current value is read at composition; the two branches use distinct
            // replace group keys so the two screens never share slots.
            if ((QrAuthMode) mode.getValue() != QrAuthMode.SignInByQrFullscreen
                    && (QrAuthMode) mode.getValue() != QrAuthMode.SignInByQrFullscreenContinuous) {
                composerImpl.startReplaceGroup(2023247163);
                QrScreens.show(null, viewModel, composerImpl, 0, 1);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(2023197222);
                FullscreenQrScreens.show(viewModel, null, composerImpl, 0);
                composerImpl.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new QrRouteScope(params, changed, (byte) 3));
        }
    }

    /**
     * Returns true as soon as a compare-and-swap succeeds. A failed swap is retried only while the
     * field still reads expected; once another value is read the method returns false without
     * writing update.
     */
    public static boolean casObject(Unsafe unsafe, AtomicHolder holder, long offset, Object expected, Object update) {
        do {
            if (unsafe.compareAndSwapObject(holder, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(holder, offset) == expected || unsafe.getObject(holder, offset) == expected);
        return false;
    }

    /**
     * A column holding a CustomOutlinedTextField and, when isError is set and errorText is
     * non-null, an error line below it. Besides the three change words it takes defaults, one bit
     * per defaultable parameter; a set bit marks that slot as fixed and substitutes the default
     * value inside the defaults group.
     */
    public static final void RichErrorOutlinedTextFieldFull(TextInputValue value, OneArgFunction onValueChange, Modifier modifier, Modifier fieldModifier,
            Modifier errorModifier, boolean enabled, TextStyle textStyle, SuspendFunction2 label, SuspendFunction2 placeholder, boolean isError,
            String errorText, float errorSpacing, TextStyle errorTextStyle, int errorTextAlign, AlignmentHolder visualTransformation,
            KeyboardConfig keyboardOptions, KeyActions keyboardActions, boolean singleLine, int maxLines, InteractionSourceRef interactionSource,
            SurfaceShape shape, ContentPadding contentPadding, boolean showDecoration, FieldColors colors, float focusedBorderWidth,
            float unfocusedBorderWidth, Composer composer, int changed, int changed1, int changed2, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1463210792);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(onValueChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        }
        // A default bit fills the whole slot (here 0xc00), so that argument is never compared;
        // without it the caller's slot is trusted or the composer is asked as usual.
        int fieldModifierDefault = defaults & 8;
        if (fieldModifierDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(fieldModifier) ? 2048 : 1024;
        }
        int errorModifierDefault = defaults & 0x10;
        Modifier usedErrorModifier;
        if (errorModifierDefault != 0) {
            dirty |= 0x6000;
            usedErrorModifier = errorModifier;
        } else if ((changed & 0x6000) == 0) {
            usedErrorModifier = errorModifier;
            dirty |= composerImpl.changed(errorModifier) ? 16384 : 8192;
        } else {
            usedErrorModifier = errorModifier;
        }
        // 0x1b0000 fixes the next two slots to a constant pattern, so those slots are never
        // compared.
        int dirtyAll = dirty | 0x1b0000;
        if ((changed & 0xc00000) == 0) {
            dirtyAll |= composerImpl.changed(textStyle) ? 8388608 : 4194304;
        }
        int labelDefault = defaults & 0x100;
        if (labelDefault != 0) {
            dirtyAll |= 0x6000000;
        } else if ((changed & 0x6000000) == 0) {
            dirtyAll |= composerImpl.changed(label) ? 67108864 : 33554432;
        }
        int placeholderDefault = defaults & 0x200;
        if (placeholderDefault != 0) {
            dirtyAll |= 0x30000000;
        } else if ((changed & 0x30000000) == 0) {
            dirtyAll |= composerImpl.changed(placeholder) ? 536870912 : 268435456;
        }
        // dirty1 starts with its first two slots fixed by 0x36 and checks isError in its third
        // slot.
        int dirty1 = changed1 | 0x36;
        if ((changed1 & 0x180) == 0) {
            dirty1 |= composerImpl.changed(isError) ? 256 : 128;
        }
        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composerImpl.changed(errorText) ? 2048 : 1024;
        }
        int errorSpacingDefault = defaults & 0x4000;
        if (errorSpacingDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0x6000) == 0) {
            dirty1 |= composerImpl.changed(errorSpacing) ? 16384 : 8192;
        }
        if ((defaults & 0x8000) != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x30000) == 0) {
            // These two slots compare null constants, so without a default bit they only ever read
            // unchanged.
            dirty1 |= composerImpl.changed(null) ? 131072 : 65536;
        }
        if ((defaults & 0x10000) != 0) {
            dirty1 |= 0x180000;
        } else if ((changed1 & 0x180000) == 0) {
            dirty1 |= composerImpl.changed(null) ? 1048576 : 524288;
        }
        if ((changed1 & 0xc00000) == 0) {
            dirty1 |= (defaults & 0x20000) == 0 && composerImpl.changed(errorTextStyle) ? 8388608 : 4194304;
        }
        if ((changed1 & 0x6000000) == 0) {
            dirty1 |= composerImpl.changed(errorTextAlign) ? 67108864 : 33554432;
        }
        int transformationDefault = defaults & 0x80000;
        if (transformationDefault != 0) {
            dirty1 |= 0x30000000;
        } else if ((changed1 & 0x30000000) == 0) {
            dirty1 |= composerImpl.changed(visualTransformation) ? 536870912 : 268435456;
        }
        int keyboardOptionsDefault = defaults & 0x100000;
        int dirty2;
        if (keyboardOptionsDefault != 0) {
            dirty2 = changed2 | 6;
        } else if ((changed2 & 6) == 0) {
            dirty2 = changed2 | (composerImpl.changed(keyboardOptions) ? 4 : 2);
        } else {
            dirty2 = changed2;
        }
        int keyboardActionsDefault = defaults & 0x200000;
        if (keyboardActionsDefault != 0) {
            dirty2 |= 0x30;
        } else if ((changed2 & 0x30) == 0) {
            dirty2 |= composerImpl.changed(keyboardActions) ? 32 : 16;
        }
        int singleLineDefault = defaults & 0x400000;
        if (singleLineDefault != 0) {
            dirty2 |= 0x180;
        } else if ((changed2 & 0x180) == 0) {
            dirty2 |= composerImpl.changed(singleLine) ? 256 : 128;
        }
        dirty2 |= 0x6c00;
        if ((changed2 & 0x30000) == 0) {
            dirty2 |= (defaults & 0x2000000) == 0 && composerImpl.changed(shape) ? 131072 : 65536;
        }
        if ((changed2 & 0x180000) == 0) {
            dirty2 |= (defaults & 0x4000000) == 0 && composerImpl.changed(contentPadding) ? 1048576 : 524288;
        }
        int showDecorationDefault = defaults & 0x8000000;
        if (showDecorationDefault != 0) {
            dirty2 |= 0xc00000;
        } else if ((changed2 & 0xc00000) == 0) {
            dirty2 |= composerImpl.changed(showDecoration) ? 8388608 : 4194304;
        }
        if ((changed2 & 0x6000000) == 0) {
            dirty2 |= (defaults & 0x10000000) == 0 && composerImpl.changed(colors) ? 67108864 : 33554432;
        }
        if ((changed2 & 0x30000000) == 0) {
            dirty2 |= 0x10000000;
        }
        TextStyle usedErrorStyle;
        SuspendFunction2 usedLabel;
        Modifier usedFieldModifier;
        InteractionSourceRef usedInteractionSource;
        SuspendFunction2 usedPlaceholder;
        KeyboardConfig usedKeyboardOptions;
        AlignmentHolder usedTransformation;
        KeyActions usedKeyboardActions;
        SurfaceShape usedShape;
        ContentPadding usedPadding;
        FieldColors usedColors;
        // The body runs unless bit 0 is clear and all three words show every masked slot
        // unchanged, the 0x12492492 pattern in each.
        if (composerImpl.shouldExecute((dirtyAll & 0x12492493) != 306783378 || (dirty1 & 0x12492493) != 306783378 || (dirty2 & 0x12492493) != 306783378,
                dirtyAll & 1)) {
            composerImpl.startDefaults();
            int finalDirty2;
            // Forced recomposition while not skipping keeps the previous defaults: parameters are
            // used as passed, and the slots of defaulted parameters are cleared (e.g. &~0x70000
            // for shape), so they read as unknown rather than fixed.
            if ((changed & 1) != 0 && !composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                if ((defaults & 0x20000) != 0) {
                    dirty1 &= 0xfe3fffff;
                }
                if ((defaults & 0x2000000) != 0) {
                    dirty2 &= ~0x70000;
                }
                if ((defaults & 0x4000000) != 0) {
                    dirty2 &= ~0x380000;
                }
                finalDirty2 = ((defaults & 0x10000000) != 0 ? dirty2 & 0xf1ffffff : dirty2) & 0x8fffffff;
                usedLabel = label;
                usedPlaceholder = placeholder;
                usedErrorStyle = errorTextStyle;
                usedTransformation = visualTransformation;
                usedKeyboardOptions = keyboardOptions;
                usedInteractionSource = interactionSource;
                usedShape = shape;
                usedPadding = contentPadding;
                usedColors = colors;
                usedFieldModifier = fieldModifier;
                usedKeyboardActions = keyboardActions;
            } else {
                // Default resolution replaces each parameter whose bit is set: a plain Modifier
                // for both modifiers, null label and placeholder, 0 spacing, the LOCAL_STYLE text
                // style, VisualDefaults.NONE, default keyboard options and actions, singleLine
                // false, the theme's small shape, padding of 16 on every side, decorations shown
                // and outlined default colors.
                Modifier root = Modifier.Companion;
                usedFieldModifier = fieldModifierDefault != 0 ? root : fieldModifier;
                if (errorModifierDefault == 0) {
                    root = usedErrorModifier;
                }
                usedLabel = labelDefault != 0 ? null : label;
                usedPlaceholder = placeholderDefault != 0 ? null : placeholder;
                errorSpacing = errorSpacingDefault != 0 ? 0.0F : errorSpacing;
                if ((defaults & 0x20000) != 0) {
                    usedErrorStyle = (TextStyle) composerImpl.consume(RichTextWidgets.LOCAL_STYLE);
                    dirty1 &= 0xfe3fffff;
                } else {
                    usedErrorStyle = errorTextStyle;
                }
                if (transformationDefault != 0) {
                    usedTransformation = VisualDefaults.NONE;
                } else {
                    usedTransformation = visualTransformation;
                }
                usedKeyboardOptions = keyboardOptionsDefault != 0 ? KeyboardConfig.DEFAULT : keyboardOptions;
                usedKeyboardActions = keyboardActionsDefault != 0 ? KeyActions.DEFAULT : keyboardActions;
                singleLine = singleLineDefault != 0 ? false : singleLine;
                Object remembered = composerImpl.rememberedValue();
                // newInteractionSource is called only on the first composition, when the slot is
                // still empty; afterwards the remembered source is reused.
                usedInteractionSource = (InteractionSourceRef) (remembered == Composer.Companion.getEmpty() ? ComposeSupport.newInteractionSource(composerImpl) : remembered);
                if ((defaults & 0x2000000) != 0) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-shapes> (MaterialTheme.kt:109)");
                    }
                    ShapeScheme shapes = (ShapeScheme) composerImpl.consume(ShapeLocals.LOCAL);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    RoundedShape small = shapes.small;
                    dirty2 &= ~0x70000;
                    usedShape = small;
                } else {
                    usedShape = shape;
                }
                if ((defaults & 0x4000000) != 0) {
                    FixedPadding padding = new FixedPadding(16.0F, 16.0F, 16.0F, 16.0F);
                    dirty2 &= ~0x380000;
                    usedPadding = padding;
                } else {
                    usedPadding = contentPadding;
                }
                showDecoration = showDecorationDefault != 0 ? true : showDecoration;
                if ((defaults & 0x10000000) != 0) {
                    usedColors = FieldColorDefaults.outlinedColors(0L, 0L, 0L, 0L, 0L, 0L, composerImpl, 2097151);
                    dirty2 &= 0xf1ffffff;
                } else {
                    usedColors = colors;
                }
                finalDirty2 = dirty2 & 0x8fffffff;
                maxLines = Integer.MAX_VALUE;
                focusedBorderWidth = 2.0F;
                enabled = true;
                unfocusedBorderWidth = 1.0F;
                usedErrorModifier = root;
            }
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.view.textfield.RichErrorOutlinedTextField (RichErrorOutlinedTextField.kt:81)");
            }
            // shiftedAll, shifted1 and shifted2 realign this function's slots to
            // CustomOutlinedTextField's parameter order, which has no error-related parameters.
            int shiftedAll = dirtyAll >> 6;
            // Emits a layout node in place: a column measure policy aligned top and start, the
            // composite key hash, the current composition locals and the materialized modifier. A
            // node is created while inserting and reused otherwise; the hash is written only when
            // inserting or when it differs from the remembered one. The node stays open until
            // endNode, so everything emitted in between becomes its children.
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), policy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKey);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            // The field always fills the column's full width, applied on top of the resolved field
            // modifier.
            Modifier fullWidth = SizeKt.fillMaxWidth(usedFieldModifier, 1.0F);
            int shifted1 = dirty1 << 24;
            int shifted2 = finalDirty2 << 6;
            CustomOutlinedTextField(value, onValueChange, fullWidth, enabled, textStyle, usedLabel, usedPlaceholder, isError, usedTransformation,
                    usedKeyboardOptions, usedKeyboardActions, singleLine, maxLines, usedInteractionSource, usedShape, usedPadding, showDecoration, usedColors,
                    focusedBorderWidth, unfocusedBorderWidth, composerImpl,
                    dirtyAll & 0x7e | shiftedAll & 0x1c00 | shiftedAll & 0xe000 | shiftedAll & 0x70000 | shiftedAll & 0x380000 | shiftedAll & 0x1c00000
                    | shifted1 & 0xe000000 | shifted1 & 0x70000000,
                    dirty1 >> 6 & 0xe | dirty1 >> 24 & 0x70 | shifted2 & 0x380 | shifted2 & 0x1c00 | shifted2 & 0xe000 | shifted2 & 0x70000
                    | shifted2 & 0x380000 | shifted2 & 0x1c00000 | shifted2 & 0xe000000 | shifted2 & 0x70000000, finalDirty2 >> 24 & 0x7e);
            // Both conditions are needed: an error flag without text, or text without the flag,
            // shows nothing beneath the field.
            if (errorText != null && isError) {
                composerImpl.startReplaceGroup(-1805964137);
                ComposeHelper.spacer(errorSpacing, null, composerImpl, dirty1 >> 12 & 0xe);
                // The error text is pushed with the error style's span and popped in finally, so
                // the builder's style stack stays balanced even if append throws.
                AnnotatedBuilder builder = new AnnotatedBuilder();
                int styleIndex = builder.pushStyle(usedErrorStyle.spanStyle);
                try {
                    builder.append(errorText);
                } finally {
                    builder.pop(styleIndex);
                }
                RichText richText = builder.build();
                // Two inline content entries, keyed "leadingIconId" and "trailingIconId", each
                // reserve a 20sp by 20sp placeholder holding a remembered icon lambda.
                EventParam[] inlineContents = new EventParam[2];
                InlineContent leading = new InlineContent(new PlaceholderSpec(5, TextUnitKt.getSp(20), TextUnitKt.getSp(20)),
                        ComposableLambdaKt.rememberComposableLambda(2045411492, true, new IconContent((byte) 7), composerImpl, 54));
                inlineContents[0] = new EventParam("leadingIconId", leading);
                InlineContent trailing = new InlineContent(new PlaceholderSpec(5, TextUnitKt.getSp(20), TextUnitKt.getSp(20)),
                        ComposableLambdaKt.rememberComposableLambda(-1022881213, true, new IconContent((byte) 8), composerImpl, 54));
                inlineContents[1] = new EventParam("trailingIconId", trailing);
                Map inlineContent = MapBuilders.mapOf(inlineContents);
                // The error line's color is the indicator color asked with both booleans true and
                // the resolved interaction source; it gets top padding of Spacings.errorTop and
                // alignment errorTextAlign.
                RichTextWidgets.show(richText, PaddingModifiers.padding(usedErrorModifier, 0.0F, Spacings.errorTop, 0.0F, 0.0F),
                        ((ColorSecondary) ((FieldColorsImpl) usedColors).indicatorColor(true, true, usedInteractionSource, composerImpl,
                        finalDirty2 >> 6 & 0x380 | 0x36 | finalDirty2 >> 15 & 0x1c00).getValue()).value, 0L, 0L, new TextAlignValue(errorTextAlign), 0L, 0,
                        false, 0, 0, inlineContent, null, usedErrorStyle, composerImpl, dirty1 << 3 & 0x70000000, dirty1 & 0x1c00000, 97784);
                composerImpl.endReplaceGroup();
            } else {
                // An empty replace group with its own key keeps the group structure stable when
                // the error line appears or disappears.
                composerImpl.startReplaceGroup(-1804060396);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
            usedFieldModifier = fieldModifier;
            usedLabel = label;
            usedPlaceholder = placeholder;
            usedErrorStyle = errorTextStyle;
            usedTransformation = visualTransformation;
            usedKeyboardOptions = keyboardOptions;
            usedKeyboardActions = keyboardActions;
            usedInteractionSource = interactionSource;
            usedShape = shape;
            usedPadding = contentPadding;
            usedColors = colors;
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda receives the resolved values rather than the originals, together
            // with the original flag words and defaults.
            endRestartGroup.updateScope(new FullScope(value, onValueChange, modifier, usedFieldModifier, usedErrorModifier, enabled, textStyle, usedLabel,
                    usedPlaceholder, isError, errorText, errorSpacing, usedErrorStyle, errorTextAlign, usedTransformation, usedKeyboardOptions,
                    usedKeyboardActions, singleLine, maxLines, usedInteractionSource, usedShape, usedPadding, showDecoration, usedColors, focusedBorderWidth,
                    unfocusedBorderWidth, changed, changed1, changed2, defaults));
        }
    }

    /**
     * Keeps density, snapshot, focus and selection helpers in remembered slots and passes them
     * with the field's arguments into a subcomposed box whose content is a FieldContent lambda.
     * The defaults group supplies the LOCAL_STYLE text style for both text and label, default
     * keyboard options and actions, VisualDefaults.NONE, the theme's small shape, outlined default
     * colors and a remembered DefaultCallbacks layout callback.
     */
    public static final void RichErrorTextFieldWithLabel(String text, OneArgFunction onValueChange, Modifier modifier, boolean enabled, boolean isError,
            TextStyle textStyle, SuspendFunction2 label, TextStyle labelStyle, int labelLines, AlignmentHolder visualTransformation,
            KeyboardConfig keyboardOptions, KeyActions keyboardActions, int maxLines, InteractionSourceRef interactionSource, SurfaceShape shape,
            FieldColors colors, boolean singleLine, OneArgFunction onTextLayout, int minLines, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1956365469);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(onValueChange) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(enabled) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(isError) ? 16384 : 8192;
        }
        // Slot 5 gets 0x10000 when the caller left it unknown, and 0x6d80000 fixes slots 6 to 8,
        // so those are never compared.
        int dirtyAll = ((0x30000 & changed) == 0 ? dirty | 0x10000 : dirty) | 0x6d80000;
        if ((0x30000000 & changed) == 0) {
            dirtyAll |= composerImpl.changed(label) ? 536870912 : 268435456;
        }
        TextStyle usedTextStyle;
        KeyboardConfig usedKeyboardOptions;
        KeyActions usedKeyboardActions;
        InteractionSourceRef usedInteractionSource;
        SurfaceShape usedShape;
        TextStyle usedLabelStyle;
        OneArgFunction usedOnTextLayout;
        AlignmentHolder usedTransformation;
        FieldColors usedColors;
        // Only the first word's ten slots decide skipping; later parameters carry no flags of
        // their own here.
        if (composerImpl.shouldExecute((0x12492493 & dirtyAll) != 306783378, dirtyAll & 1)) {
            composerImpl.startDefaults();
            Object empty = Composer.Companion.getEmpty();
            if ((changed & 1) != 0 && !composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                usedTextStyle = textStyle;
                usedLabelStyle = labelStyle;
                usedTransformation = visualTransformation;
                usedKeyboardOptions = keyboardOptions;
                usedKeyboardActions = keyboardActions;
                usedInteractionSource = interactionSource;
                usedShape = shape;
                usedColors = colors;
                usedOnTextLayout = onTextLayout;
            } else {
                ComposeStateFactory styleLocal = RichTextWidgets.LOCAL_STYLE;
                usedTextStyle = (TextStyle) composerImpl.consume(styleLocal);
                usedLabelStyle = (TextStyle) composerImpl.consume(styleLocal);
                NoTransformation noTransformation = VisualDefaults.NONE;
                usedKeyboardOptions = KeyboardConfig.DEFAULT;
                usedKeyboardActions = KeyActions.DEFAULT;
                Object remembered = composerImpl.rememberedValue();
                usedInteractionSource = (InteractionSourceRef) (remembered == empty ? ComposeSupport.newInteractionSource(composerImpl) : remembered);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-shapes> (MaterialTheme.kt:109)");
                }
                ShapeScheme shapes = (ShapeScheme) composerImpl.consume(ShapeLocals.LOCAL);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                RoundedShape small = shapes.small;
                FieldColorsImpl defaultColors = FieldColorDefaults.outlinedColors(0L, 0L, 0L, 0L, 0L, 0L, composerImpl, 2097151);
                Object layoutCallback = composerImpl.rememberedValue();
                if (layoutCallback == empty) {
                    layoutCallback = new DefaultCallbacks((byte) 21);
                    composerImpl.updateRememberedValue(layoutCallback);
                }
                usedOnTextLayout = (OneArgFunction) layoutCallback;
                singleLine = true;
                minLines = Integer.MAX_VALUE;
                usedTransformation = noTransformation;
                usedShape = small;
                usedColors = defaultColors;
                maxLines = Integer.MAX_VALUE;
                labelLines = 6;
            }
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.view.textfield.RichErrorOutlinedTextField (RichErrorOutlinedTextField.kt:222)");
            }
            // The nested empty replace group keeps the slot table shape fixed at this position.
            composerImpl.startReplaceGroup(-1003410150);
            composerImpl.startReplaceGroup(212064437);
            composerImpl.endReplaceGroup();
            // Each helper below lives in its own remembered slot in this fixed order; density is
            // captured only when the slot is first filled, so a later density change keeps the
            // first DensityHolder.
            DensityConverter density = (DensityConverter) composerImpl.consume(LocalsRegistry.DENSITY);
            Object densityRemembered = composerImpl.rememberedValue();
            if (densityRemembered == empty) {
                densityRemembered = new DensityHolder(density);
                composerImpl.updateRememberedValue(densityRemembered);
            }
            DensityHolder densityHolder = (DensityHolder) densityRemembered;
            Object snapshotRemembered = composerImpl.rememberedValue();
            if (snapshotRemembered == empty) {
                snapshotRemembered = new SnapshotHolder();
                composerImpl.updateRememberedValue(snapshotRemembered);
            }
            SnapshotHolder snapshotHolder = (SnapshotHolder) snapshotRemembered;
            Object focusedRemembered = composerImpl.rememberedValue();
            if (focusedRemembered == empty) {
                focusedRemembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(focusedRemembered);
            }
            MutableState focusedState = (MutableState) focusedRemembered;
            Object focusRemembered = composerImpl.rememberedValue();
            if (focusRemembered == empty) {
                focusRemembered = new FocusHolder(snapshotHolder);
                composerImpl.updateRememberedValue(focusRemembered);
            }
            FocusHolder focusHolder = (FocusHolder) focusRemembered;
            Object triggerRemembered = composerImpl.rememberedValue();
            if (triggerRemembered == empty) {
                // trigger is created with EqualityPolicies.NEVER and Unit as value, so it carries
                // no data; it is handed to the selection holder and to the field content.
                triggerRemembered = SnapshotStateKt.mutableStateOf(Unit.INSTANCE, EqualityPolicies.NEVER);
                composerImpl.updateRememberedValue(triggerRemembered);
            }
            MutableState trigger = (MutableState) triggerRemembered;
            // The selection holder is rebuilt when densityHolder differs from the last
            // composition; it shares trigger, focusHolder and focusedState with the content
            // lambda.
            boolean selectionChanged = composerImpl.changed(densityHolder) | composerImpl.changed(257);
            Object selectionRemembered = composerImpl.rememberedValue();
            if (selectionChanged || selectionRemembered == empty) {
                selectionRemembered = new SelectionHolder(trigger, densityHolder, focusHolder, focusedState, (byte) 0);
                composerImpl.updateRememberedValue(selectionRemembered);
            }
            Focusable focusable = (Focusable) selectionRemembered;
            Object focusEventRemembered = composerImpl.rememberedValue();
            if (focusEventRemembered == empty) {
                focusEventRemembered = new FocusEventHolder(focusedState, focusHolder);
                composerImpl.updateRememberedValue(focusEventRemembered);
            }
            NoArgAction onFocusEvent = (NoArgAction) focusEventRemembered;
            boolean keyChanged = composerImpl.changed(densityHolder);
            Object keyRemembered = composerImpl.rememberedValue();
            if (keyChanged || keyRemembered == empty) {
                keyRemembered = new KeyHolder(densityHolder);
                composerImpl.updateRememberedValue(keyRemembered);
            }
            // The outer modifier gets semantics from KeyHolder, and subcomposeBox receives the
            // FieldContent lambda with every resolved argument plus the focusable; the lambda is
            // remembered under a fixed key.
            AttributeUtils.subcomposeBox(SemanticsModifiers.semantics(modifier, false, (OneArgFunction) keyRemembered),
                    ComposableLambdaKt.rememberComposableLambda(1200550679, true, new FieldContent(trigger, snapshotHolder, onFocusEvent, text, minLines, usedOnTextLayout, onValueChange, enabled, isError, usedTextStyle, label,
                    usedTransformation, usedKeyboardOptions, usedKeyboardActions, maxLines, usedInteractionSource, usedShape, usedColors, singleLine,
                    labelLines, usedLabelStyle), composerImpl, 54), focusable, composerImpl, 48, 0);
            composerImpl.endReplaceGroup();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
            usedTextStyle = textStyle;
            usedLabelStyle = labelStyle;
            usedTransformation = visualTransformation;
            usedKeyboardOptions = keyboardOptions;
            usedKeyboardActions = keyboardActions;
            usedInteractionSource = interactionSource;
            usedShape = shape;
            usedColors = colors;
            usedOnTextLayout = onTextLayout;
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RichUtilsScope(text, onValueChange, modifier, enabled, isError, usedTextStyle, label, usedLabelStyle, labelLines,
                    usedTransformation, usedKeyboardOptions, usedKeyboardActions, maxLines, usedInteractionSource, usedShape, usedColors, singleLine,
                    usedOnTextLayout, minLines, changed));
        }
    }

    /**
     * Shows the payment methods in a lazy row or, when the list is empty, a message text. On both
     * paths a LaunchedEffect keyed on Unit starts CallbackEffect once per entry into composition,
     * reading the latest onAddPaymentMethodClick through rememberUpdatedState.
     */
    public static void RenritecPaymentMethodsWidget(Modifier modifier, FocusRequester focusHandle, OneArgFunction onItemFocused, boolean requestFocus,
            float horizontalPadding, ReadOnlyList renritecPaymentMethods, NoArgAction onAddPaymentMethodClick, OneArgFunction onPaymentMethodClicked,
            Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(871352151);
        // focusHandle and onAddPaymentMethodClick have no slot here and are never compared; the
        // caller's flags are OR-ed with the composer's answers rather than trusted.
        int dirty = changed | (composerImpl.changed(modifier) ? 4 : 2) | (composerImpl.changed(onItemFocused) ? 256 : 128)
                | (composerImpl.changed(requestFocus) ? 2048 : 1024) | (composerImpl.changed(horizontalPadding) ? 16384 : 8192)
                | (composerImpl.changed(renritecPaymentMethods) ? 131072 : 65536) | (composerImpl.changed(onPaymentMethodClicked) ? 8388608 : 4194304);
        if (composerImpl.shouldExecute((0x492493 & dirty) != 4793490, dirty & 1)) {
            composerImpl.startDefaults();
            if ((changed & 1) != 0 && !composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.cards.presentation.view.RenritecPaymentMethodsWidget (RenritecPaymentMethodsWidget.kt:49)");
            }
            // rememberUpdatedState keeps a state object whose value follows the latest
            // onAddPaymentMethodClick, so the long-lived effect below sees the current callback
            // without restarting.
            androidx.compose.runtime.State currentOnAdd = SnapshotStateKt.rememberUpdatedState(onAddPaymentMethodClick, composerImpl, 0);
            boolean isEmpty = ((Collection) renritecPaymentMethods).isEmpty();
            Object empty = Composer.Companion.getEmpty();
            if (!isEmpty) {
                composerImpl.startReplaceGroup(-329881906);
                Object[] inputs = new Object[0];
                Object stateFactory = composerImpl.rememberedValue();
                if (stateFactory == empty) {
                    stateFactory = new ListStateFactory((byte) 3);
                    composerImpl.updateRememberedValue(stateFactory);
                }
                // The list state goes through rememberSaveable with an empty inputs array, so it
                // is kept across recompositions and restored from the saveable registry when that
                // holds an entry; 48 marks its factory slot as fixed.
                PinnedHolder listState = (PinnedHolder) rememberSaveable(inputs, (NoArgAction) stateFactory, composerImpl, 48);
                Object refs = composerImpl.rememberedValue();
                if (refs == empty) {
                    refs = FocusHandleFactory.INSTANCE;
                    composerImpl.updateRememberedValue(refs);
                }
                // restoreFocus is passed to focusRestorer, to the item content and to the focus
                // effect below; rowFocus is attached only to the row.
                FocusRequester rowFocus = new FocusRequester();
                FocusRequester restoreFocus = new FocusRequester();
                Modifier rowModifier = TagModifiers.focusRestorer(FocusRequesterModifierKt.focusRequester(modifier, rowFocus), restoreFocus);
                // Content padding is built from horizontalPadding and 76, and items are spaced 20
                // apart.
                FixedPadding contentPadding = LayoutModifiers.paddingValues(horizontalPadding, 76.0F, 10);
                SpacedArrangement arrangement = new SpacedArrangement(20.0F, true, new AlignFunction((byte) 25));
                // Item content is rebuilt when the list, list state or restore requester change,
                // or when the onItemFocused slot (256) or onPaymentMethodClicked slot (8388608)
                // was marked changed above.
                boolean contentChanged = composerImpl.changed(renritecPaymentMethods) | composerImpl.changed(listState) | (dirty & 0x380) == 256
                        | composerImpl.changed(restoreFocus) | (dirty & 0x1c00000) == 8388608;
                Object content = composerImpl.rememberedValue();
                if (contentChanged || content == empty) {
                    content = new PaymentItemsContent(renritecPaymentMethods, listState, onItemFocused, restoreFocus, focusHandle, onPaymentMethodClicked);
                    composerImpl.updateRememberedValue(content);
                }
                LazyRowLayout.lazyRow(rowModifier, null, contentPadding, arrangement, null, null, false, null, (OneArgFunction) content, composerImpl, 24576, 490);
                // The focus effect restarts whenever requestFocus changes value; its block object
                // is rebuilt only when restoreFocus changes.
                Boolean focusKey = requestFocus;
                boolean restoreChanged = composerImpl.changed(restoreFocus);
                Object restoreEffect = composerImpl.rememberedValue();
                if (restoreChanged || restoreEffect == empty) {
                    restoreEffect = new FocusRestoreEffect(restoreFocus, null);
                    composerImpl.updateRememberedValue(restoreEffect);
                }
                EffectsKt.LaunchedEffect(focusKey, (SuspendFunction2) restoreEffect, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-328410832);
                // The empty-list message is a string resource drawn at 16sp with 21sp line height
                // in the muted palette color, indented by horizontalPadding.
                Modifier textModifier = PaddingModifiers.padding(Modifier.Companion, horizontalPadding, 0.0F, 0.0F, 0.0F);
                String message = StringResources_androidKt.stringResource(2131952868, composerImpl, 0);
                FontFamilyRef family = FontFamilies.DEFAULT;
                WeightValue weight = new WeightValue(400);
                long fontSize = TextUnitKt.getSp(16);
                long lineHeight = TextUnitKt.getSp(21);
                PlainText.show(message, textModifier, PaletteColors.MUTED, fontSize, weight, family, 0L, null, lineHeight, 2, false, 1, 0, null, composerImpl, 1597440,
                        25008, 239400);
                composerImpl.endReplaceGroup();
            }
            boolean onAddChanged = composerImpl.changed(currentOnAdd);
            Object callbackEffect = composerImpl.rememberedValue();
            if (onAddChanged || callbackEffect == empty) {
                callbackEffect = new CallbackEffect(currentOnAdd, null);
                composerImpl.updateRememberedValue(callbackEffect);
            }
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (SuspendFunction2) callbackEffect, composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PaymentWidgetScope(modifier, focusHandle, onItemFocused, requestFocus, horizontalPadding, renritecPaymentMethods,
                    onAddPaymentMethodClick, onPaymentMethodClicked, changed));
        }
    }

    public static PresenterHolder createPresenterHolder(ViewModelHolder createViewModel, AnalyticsSource creationAnalytics, SourceHolder4 creationSource) {
        return new PresenterHolder(createViewModel, creationAnalytics, creationSource);
    }

    /**
     * A full-screen column centered both ways with an image, a title, a message and a
     * focus-requested action button; all texts come from resource ids in state, and the button
     * runs state.onClick.
     */
    public static final void SimpleErrorDialog(Modifier modifier, ErrorDialogState state, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(332042161);
        // The first slot is fixed by 6; only state is compared through the composer.
        int dirty = changed | 6 | (composerImpl.changed(state) ? 32 : 16);
        Modifier usedModifier;
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.alert.SimpleErrorDialog (SimpleErrorDialog.kt:44)");
            }
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The requester comes from the next slot or is created on first composition; a
            // LaunchedEffect keyed on Unit then runs DialogFocusEffect once per entry into
            // composition.
            FocusRequester focusHandle = (FocusRequester) (remembered == empty ? ComposeSupport.newFocusRequester(composerImpl) : remembered);
            // The button gets an icon only for a RetryErrorState with showIcon set; every other
            // state passes null.
            Integer icon = state instanceof RetryErrorState && ((RetryErrorState) state).showIcon ? Integer.valueOf(2131231371) : null;
            Object focusEffect = composerImpl.rememberedValue();
            if (focusEffect == empty) {
                focusEffect = new DialogFocusEffect(focusHandle, null);
                composerImpl.updateRememberedValue(focusEffect);
            }
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (SuspendFunction2) focusEffect, composerImpl, 0);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), centerHorizontally, composerImpl, 54);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, fillMaxSize);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), policy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKey);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            Modifier root = Modifier.Companion;
            Modifier imageModifier = SizeModifiers.height(SizeModifiers.width(root, 230.0F), 140.0F);
            ImageViews.image(Painters.painter(state.imageRes, 0, composerImpl), null, imageModifier, null, null, 0.0F, null, composerImpl, 440, 120);
            String title = StringResources_androidKt.stringResource(state.titleRes, composerImpl, 0);
            long titleSize = TextUnitKt.getSp(34);
            FontFamilyRef family = FontFamilies.DEFAULT;
            WeightValue titleWeight = new WeightValue(400);
            long white = ColorSecondary.WHITE;
            usedModifier = root;
            StyledText.show(title, null, white, titleSize, null, titleWeight, family, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 1772928, 0,
                    130962);
            Spacers.spacer(composerImpl, SizeModifiers.height(usedModifier, 8.0F));
            Modifier messageModifier = PaddingModifiers.padding(SizeKt.fillMaxWidth(usedModifier, 1.0F), 250.0F, 0.0F);
            String message = StringResources_androidKt.stringResource(state.messageRes, composerImpl, 0);
            long messageSize = TextUnitKt.getSp(20);
            WeightValue messageWeight = new WeightValue(400);
            long messageColor = DrawingSupport.colorResource(2131100160, composerImpl);
            // A style carrying only LineHeightStyles.CENTERED is merged into the message, which is
            // also given TextAlignValue(3) and padding of 250 and 0 on a full-width modifier.
            TextStyle messageStyle = new TextStyle(0L, 0L, null, null, 0L, 0, 0L, null, null, LineHeightStyles.CENTERED, 14680063);
            StyledText.show(message, messageModifier, messageColor, messageSize, null, messageWeight, family, 0L, null, new TextAlignValue(3), 0L, 0, false, 0, 0,
                    null, messageStyle, composerImpl, 1772592, 1572864, 64912);
            Spacers.spacer(composerImpl, SizeModifiers.height(usedModifier, 40.0F));
            ActionButtons.button(SizeModifiers.height(FocusRequesterModifierKt.focusRequester(usedModifier, focusHandle), 44.0F), state.buttonText, 0L,
                    0L, 0L, 0L, true, false, new FixedPadding(20.0F, 11.0F, 20.0F, 11.0F), null, 3, 0L, 0L, null, icon, 0.0F, null, state.onClick,
                    composerImpl, 1572864, 0, 113340);
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new DialogScope(usedModifier, state, changed, (byte) 18));
        }
    }

    /**
     * Draws a 60-high chart of traffic samples over the last 60 seconds. A ticker-driven time
     * state defines the window, the peak sets a scale rounded up to 10 MiB steps, and labels,
     * paths, dash effect and stroke are cached in remembered slots before a canvas painter is
     * built from them. Note the unusual parameter order: changed first, modifier last.
     */
    public static final void TrafficChart(int changed, Composer composer, ReadOnlyList samples, Modifier modifier) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-299758061);
        int dirty = changed | (composerImpl.changed(samples) ? 4 : 2);
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.traffic.monitor.ui.TrafficChart (TrafficMonitorWidget.kt:148)");
            }
            TextMeasurer2 measurer = TextMeasurers.remember(composerImpl);
            DensityConverter density = (DensityConverter) composerImpl.consume(LocalsRegistry.DENSITY);
            // now seeds the produced time state; later values come from the ClockTicker producer.
            Long now = System.currentTimeMillis();
            Object ticker = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (ticker == empty) {
                ticker = new ClockTicker(2, null);
                composerImpl.updateRememberedValue(ticker);
            }
            MutableState currentTime = AttributeUtils.produceState(composerImpl, (SuspendFunction2) ticker, now);
            // The window is recomputed when the samples slot reads changed (4) or the current time
            // moved; windowStart is 60000 ms before the current time, e.g. time 125000 gives
            // 65000.
            boolean windowChanged = (dirty & 0xe) == 4 | composerImpl.changed(((Number) currentTime.getValue()).longValue());
            Object windowRemembered = composerImpl.rememberedValue();
            if (windowChanged || windowRemembered == empty) {
                List sampleList = (List) samples;
                long windowStart = ((Number) currentTime.getValue()).longValue() - 60000L;
                Iterable iterable = (Iterable) sampleList;
                ArrayList visible = new ArrayList<>();
                Iterator iterator = iterable.iterator();
                if (iterator.hasNext()) {
                    TrafficSample sample = (TrafficSample) iterator.next();
                    throw null;
                }
                Long start = windowStart;
                EventParam window = new EventParam(visible, start);
                composerImpl.updateRememberedValue(window);
                windowRemembered = window;
            }
            EventParam window = (EventParam) windowRemembered;
            List visibleSamples = (List) window.getFirst();
            long windowStart = ((Number) window.getSecond()).longValue();
            boolean samplesChanged = composerImpl.changed(visibleSamples);
            Object peakRemembered = composerImpl.rememberedValue();
            if (samplesChanged || peakRemembered == empty) {
                Iterator iterator = ((Iterable) visibleSamples).iterator();
                if (iterator.hasNext()) {
                    TrafficSample sample = (TrafficSample) iterator.next();
                    throw null;
                }
                peakRemembered = 0L;
                composerImpl.updateRememberedValue(peakRemembered);
            }
            long peak = ((Number) peakRemembered).longValue();
            boolean peakChanged = composerImpl.changed(peak);
            Object scaleRemembered = composerImpl.rememberedValue();
            if (peakChanged || scaleRemembered == empty) {
                // Rounds the peak up to a multiple of 10 MiB, at least 10 MiB.
                scaleRemembered = Math.max((long) (Math.ceil(peak / 1.048576E06 / 10.0) * 10.0), 10L) * 1048576L;
                composerImpl.updateRememberedValue(scaleRemembered);
            }
            // e.g. a peak of 26214400 bytes (25 MiB) gives ceil(2.5) * 10 = 30 MiB, and a peak of
            // 0 still gives the 10 MiB floor.
            long maxBytes = ((Number) scaleRemembered).longValue();
            // Both paths and the dash effect are created once for this call site and never
            // recreated.
            Object downloadPathRemembered = composerImpl.rememberedValue();
            if (downloadPathRemembered == empty) {
                downloadPathRemembered = PathFactory.create();
                composerImpl.updateRememberedValue(downloadPathRemembered);
            }
            PathRef downloadPath = (PathRef) downloadPathRemembered;
            Object uploadPathRemembered = composerImpl.rememberedValue();
            if (uploadPathRemembered == empty) {
                uploadPathRemembered = PathFactory.create();
                composerImpl.updateRememberedValue(uploadPathRemembered);
            }
            PathRef uploadPath = (PathRef) uploadPathRemembered;
            Object dashRemembered = composerImpl.rememberedValue();
            if (dashRemembered == empty) {
                float[] intervals = {10.0F, 10.0F};
                dashRemembered = new PathEffectRef(new DashPathEffect(intervals, 0.0F));
                composerImpl.updateRememberedValue(dashRemembered);
            }
            PathEffectRef dashEffect = (PathEffectRef) dashRemembered;
            boolean densityChanged = composerImpl.changed(density);
            Object strokeRemembered = composerImpl.rememberedValue();
            // Stroke width is 1.5 dp converted by the current density, and the stroke is rebuilt
            // when density changes.
            if (densityChanged || strokeRemembered == empty) {
                float strokeWidth = density.dpToPx(1.5F);
                strokeRemembered = new StrokeStyle(strokeWidth, 0.0F, 0, 0, 30);
                composerImpl.updateRememberedValue(strokeRemembered);
            }
            StrokeStyle stroke = (StrokeStyle) strokeRemembered;
            boolean maxChanged = composerImpl.changed(maxBytes);
            Object labelsRemembered = composerImpl.rememberedValue();
            // Five axis labels at quarters of the scale in MiB, using integer division: a 30 MiB
            // scale gives 0, 7, 15, 22 and 30.
            if (maxChanged || labelsRemembered == empty) {
                long maxMegabytes = maxBytes / 1048576L;
                kotlin.ranges.IntRange range = kotlin.ranges.RangesKt.until(0, 5);
                ArrayList labels = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(range, 10));
                labelsRemembered = labels;
                kotlin.collections.IntIterator rangeIterator = range.iterator();
                while (rangeIterator.hasNext()) {
                    labels.add(TextMeasurer2.measure(measurer, String.valueOf(rangeIterator.nextInt() * maxMegabytes / 4L), TrafficColors.label, 1020));
                }
                composerImpl.updateRememberedValue(labelsRemembered);
            }
            List scaleLabels = (List) labelsRemembered;
            Object startLabelRemembered = composerImpl.rememberedValue();
            // Start and end labels are fixed strings measured once.
            if (startLabelRemembered == empty) {
                startLabelRemembered = TextMeasurer2.measure(measurer, "0s", TrafficColors.label, 1020);
                composerImpl.updateRememberedValue(startLabelRemembered);
            }
            TextHolder startLabel = (TextHolder) startLabelRemembered;
            Object endLabelRemembered = composerImpl.rememberedValue();
            if (endLabelRemembered == empty) {
                endLabelRemembered = TextMeasurer2.measure(measurer, "60s", TrafficColors.label, 1020);
                composerImpl.updateRememberedValue(endLabelRemembered);
            }
            TextHolder endLabel = (TextHolder) endLabelRemembered;
            Object highlightRemembered = composerImpl.rememberedValue();
            if (highlightRemembered == empty) {
                highlightRemembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(highlightRemembered);
            }
            MutableState highlighted = (MutableState) highlightRemembered;
            Object previousRemembered = composerImpl.rememberedValue();
            if (previousRemembered == empty) {
                previousRemembered = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(previousRemembered);
            }
            // previousMax and highlighted are handed to ScaleAnimationEffect, which is relaunched
            // whenever maxBytes changes; highlighted picks the line color and a faster tween, 400
            // ms against 1100 ms.
            MutableState previousMax = (MutableState) previousRemembered;
            Long maxKey = maxBytes;
            boolean maxKeyChanged = composerImpl.changed(maxBytes);
            Object scaleEffect = composerImpl.rememberedValue();
            if (maxKeyChanged || scaleEffect == empty) {
                scaleEffect = new ScaleAnimationEffect(previousMax, maxBytes, highlighted, null);
                composerImpl.updateRememberedValue(scaleEffect);
            }
            EffectsKt.LaunchedEffect(maxKey, (SuspendFunction2) scaleEffect, composerImpl, 0);
            StateRef lineColor = ColorAnimations.animate(((Boolean) highlighted.getValue()).booleanValue() ? TrafficColors.highlightLine : TrafficColors.normalLine,
                    LayoutUpdaters.tween(((Boolean) highlighted.getValue()).booleanValue() ? 400 : 1100, 0, null, 6), composerImpl, 0);
            // The fill uses the animated line color at half alpha, so it follows the same color
            // transition.
            long fillColor = ColorSecondary.withAlpha(0.5F, ((ColorSecondary) lineColor.getValue()).value);
            float gridWidth = density.dpToPx(1.0F);
            float pointRadius = density.dpToPx(4.0F);
            long gridColor = TrafficColors.grid;
            // Node emission follows the same create-or-reuse sequence as the text field's column.
            Modifier padded = PaddingModifiers.padding(modifier, 30.0F, 0.0F, 0.0F, 20.0F);
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composerImpl, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, padded);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), policy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKey);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            Modifier canvasModifier = SizeModifiers.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 60.0F);
            // Any of these values changing rebuilds the painter; currentTime is compared as the
            // state object, not its value.
            boolean painterChanged = composerImpl.changed(scaleLabels) | composerImpl.changed(startLabel) | composerImpl.changed(endLabel)
                    | composerImpl.changed(dashEffect) | composerImpl.changed(lineColor) | composerImpl.changed(fillColor)
                    | composerImpl.changed(gridColor) | composerImpl.changed(gridWidth) | composerImpl.changed(pointRadius)
                    | composerImpl.changed(visibleSamples) | composerImpl.changed(maxBytes);
            boolean painterInvalid = composerImpl.changed(downloadPath) | painterChanged | composerImpl.changed(uploadPath) | composerImpl.changed(windowStart)
                    | composerImpl.changed(stroke) | composerImpl.changed(currentTime);
            Object painter = composerImpl.rememberedValue();
            if (painterInvalid || painter == empty) {
                TrafficChartPainter chartPainter = new TrafficChartPainter(scaleLabels, startLabel, endLabel, dashEffect, fillColor, gridColor, gridWidth,
                        pointRadius, visibleSamples, maxBytes, downloadPath, uploadPath, windowStart, stroke, lineColor, currentTime);
                composerImpl.updateRememberedValue(chartPainter);
                painter = chartPainter;
            }
            // The canvas fills the width at height 60, and flag 6 marks its modifier slot as
            // fixed.
            DrawingSupport.canvas(canvasModifier, (OneArgFunction) painter, composerImpl, 6);
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new TrafficChartScope(samples, modifier, changed));
        }
    }

    /**
     * A column of two rows, download then upload, each with an arrow label and its value text in
     * that direction's color.
     */
    public static final void TrafficHeader(String downloadText, String uploadText, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-158414441);
        // The texts occupy the third and fourth slots; dirty >> 6 & 0xe moves downloadText's slot
        // to the first position for PlainText, e.g. 256 (changed) becomes 4.
        int dirty = changed | (composerImpl.changed(downloadText) ? 256 : 128) | (composerImpl.changed(uploadText) ? 2048 : 1024);
        if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.traffic.monitor.ui.TrafficHeader (TrafficMonitorWidget.kt:108)");
            }
            Alignment.Horizontal start = Alignment.Companion.getStart();
            Modifier root = Modifier.Companion;
            Modifier fullWidth = SizeKt.fillMaxWidth(root, 1.0F);
            // Rows are spaced 2 apart inside the column, and items 4 apart inside each vertically
            // centered row.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(2.0F, true, new AlignFunction((byte) 25)), start, composerImpl, 54);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap locals = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, fullWidth);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composerImpl, setPolicy, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composerImpl, setLocals, locals);
            Function2 setKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKey);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composerImpl, setModifier, materialized);
            SpacedArrangement rowArrangement = new SpacedArrangement(4.0F, true, new AlignFunction((byte) 25));
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy downloadPolicy = RowLayouts.policy(rowArrangement, centerVertically, composerImpl, 6);
            int downloadKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap downloadLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier downloadModifier = ComposedModifierKt.materializeModifier(composerImpl, root);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, setPolicy, downloadPolicy);
            AnimationSpecs2.set(composerImpl, setLocals, downloadLocals);
            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), downloadKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, downloadKeyHash, setKey);
            }
            AnimationSpecs2.set(composerImpl, setModifier, downloadModifier);
            TextStyle labelStyle = TrafficColors.label;
            long downloadColor = TrafficColors.download;
            PlainText.show("\u2193 DL", null, downloadColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 0, 0, 131066);
            TextStyle valueStyle = TrafficColors.value;
            PlainText.show(downloadText, null, downloadColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composerImpl, dirty >> 6 & 0xe, 0, 131066);
            // The download row is ended here; for the upload row and the outer column closeNodes
            // is called with two true flags, and the trace end runs only when it returns true.
            composerImpl.endNode();
            MeasurePolicy uploadPolicy = RowLayouts.policy(new SpacedArrangement(4.0F, true, new AlignFunction((byte) 25)), centerVertically, composerImpl, 6);
            int uploadKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap uploadLocals = composerImpl.getCurrentCompositionLocalMap();
            Modifier uploadModifier = ComposedModifierKt.materializeModifier(composerImpl, root);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, setPolicy, uploadPolicy);
            AnimationSpecs2.set(composerImpl, setLocals, uploadLocals);
            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), uploadKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, uploadKeyHash, setKey);
            }
            AnimationSpecs2.set(composerImpl, setModifier, uploadModifier);
            long uploadColor = TrafficColors.upload;
            PlainText.show("\u2191 UL", null, uploadColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 0, 0, 131066);
            PlainText.show(uploadText, null, uploadColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, valueStyle, composerImpl, dirty >> 9 & 0xe, 0, 131066);
            if (ComposeSupport.closeNodes(composerImpl, true, true)) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new HeaderScope((byte) 2, changed, downloadText, uploadText));
        }
    }

    /**
     * Formats both rates into remembered strings, wraps header and chart in a surface with the
     * theme's medium shape, and routes preview pointer input through a ClickThrough handler built
     * from onClick.
     */
    public static final void TrafficMonitorWidget(long downloadRate, long uploadRate, ReadOnlyList samples, Modifier modifier, OneArgFunction onClick,
            Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(344132288);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(downloadRate) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(uploadRate) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(samples) ? 256 : 128;
        }
        // The fourth slot is fixed by 0xc00; a default bit for onClick fixes its slot as well
        // (0x6c00), and click becomes null once the body runs.
        int dirtyAll = dirty | 0xc00;
        int clickDefault = defaults & 0x10;
        OneArgFunction click;
        if (clickDefault != 0) {
            dirtyAll = dirty | 0x6c00;
            click = onClick;
        } else if ((changed & 0x6000) == 0) {
            click = onClick;
            dirtyAll |= composerImpl.changed(onClick) ? 16384 : 8192;
        } else {
            click = onClick;
        }
        Modifier usedModifier;
        if (composerImpl.shouldExecute((dirtyAll & 0x2493) != 9362, dirtyAll & 1)) {
            if (clickDefault != 0) {
                click = null;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.traffic.monitor.ui.TrafficMonitorWidget (TrafficMonitorWidget.kt:66)");
            }
            // Each rate is reformatted only when its slot reads 4 (changed) or on first
            // composition; a caller passing its own unchanged flag keeps the cached string.
            boolean downloadChanged = (dirtyAll & 0xe) == 4;
            Object downloadRemembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (downloadChanged || downloadRemembered == empty) {
                downloadRemembered = TrafficFormat.formatRate(downloadRate);
                composerImpl.updateRememberedValue(downloadRemembered);
            }
            String downloadText = (String) downloadRemembered;
            boolean uploadChanged = (dirtyAll & 0x70) == 32;
            Object uploadRemembered = composerImpl.rememberedValue();
            if (uploadChanged || uploadRemembered == empty) {
                uploadRemembered = TrafficFormat.formatRate(uploadRate);
                composerImpl.updateRememberedValue(uploadRemembered);
            }
            String uploadText = (String) uploadRemembered;
            Modifier root = Modifier.Companion;
            Modifier positioned = androidx.compose.foundation.layout.b.q(TrafficFormat.overlayPosition(root));
            // The pointer handler is rebuilt only when onClick's slot reads changed (16384).
            boolean clickChanged = (dirtyAll & 0xe000) == 16384;
            Object handler = composerImpl.rememberedValue();
            if (clickChanged || handler == empty) {
                handler = new ClickThrough(click, (byte) 13);
                composerImpl.updateRememberedValue(handler);
            }
            Modifier clickable = PointerModifiers.onPreview(positioned, (OneArgFunction) handler);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-shapes> (MaterialTheme.kt:137)");
            }
            ShapeSet3 shapes = (ShapeSet3) composerImpl.consume(ShapeLocals3.LOCAL);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            Surfaces.surface(clickable, shapes.medium, TrafficColors.background, 0L, 0.0F, 0.0F,
                    ComposableLambdaKt.rememberComposableLambda(1017711707, true, new TrafficContent(downloadText, uploadText, samples, (byte) 4), composerImpl, 54), composerImpl, 12582912,
                    120);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            usedModifier = root;
        } else {
            composerImpl.skipToGroupEnd();
            usedModifier = modifier;
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new TrafficWidgetScope(downloadRate, uploadRate, samples, usedModifier, click, changed, defaults));
        }
    }

    /**
     * Creates a VIEW intent for uri with the given flags; when the global recommended-browser
     * setting is on and a package can be resolved, the intent is pinned to that package, otherwise
     * any handler may open it.
     */
    public static Intent createBrowserIntent(Context context, Uri uri, int flags) {
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.addFlags(flags);
        if (GidSdk.INSTANCE.getUseRecommendedBrowser()) {
            String defaultBrowserPackage = getDefaultBrowserPackage(context);
            if (defaultBrowserPackage != null) {
                intent.setPackage(defaultBrowserPackage);
            }
        }
        return intent;
    }

    /**
     * Returns a replacement browser package only when the resolved default equals the package
     * string checked below; a resolution failure is logged and treated as no default.
     */
    public static String getDefaultBrowserPackage(Context context) {
        String pkgName;
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://"));
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 65536);
            if (resolveInfo != null) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo != null) {
                    pkgName = activityInfo.packageName;
                } else {
                    pkgName = null;
                }
            } else {
                pkgName = null;
            }
        } catch (Exception ex) {
            GidLogger.INSTANCE.e("Failed to determine default browser", ex);
            pkgName = null;
        }
        // Edge as the default browser is replaced by Chrome or another installed browser.
        if (Objects2.areEqual(pkgName, "com.microsoft.emmx")) {
            ArrayList<String> browserPkgList = new ArrayList<>();
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://"));
                // Every activity that can handle the probe is listed; a failure is logged and
                // leaves the list as it was at that point.
                List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 131072);
                for (ResolveInfo info : resolveInfos) {
                    String packageName = info.activityInfo.packageName;
                    browserPkgList.add(packageName);
                }
            } catch (Exception ex) {
                GidLogger.INSTANCE.e("Failed to determine default browser", ex);
            }
            // Preference order: one specific package string if listed, else the first package in
            // query order that differs from the default's package.
            if (browserPkgList.contains("com.android.chrome")) {
                return "com.android.chrome";
            }
            for (String candidate : browserPkgList) {
                if (!Objects2.areEqual(candidate, "com.microsoft.emmx")) {
                    return candidate;
                }
            }
        }
        // Reached when the default is any other package or unresolved, or when no alternative is
        // listed.
        return null;
    }

    /**
     * Two semantics modifiers are stacked, FlagLambda's block first and then one carrying tag,
     * both with the false flag.
     */
    public static final Modifier testTag(Modifier modifier, String tag) {
        return SemanticsModifiers.semantics(SemanticsModifiers.semantics(modifier, false, new FlagLambda((byte) 12)), false, new StringLambda((byte) 18, tag));
    }

    public static Uri getChannelLogoUri(long channelId) {
        return TvContract.buildChannelLogoUri(channelId);
    }

    public static Uri getChannelUri(long channelId) {
        return TvContract.buildChannelUri(channelId);
    }

    /**
     * Appends the id as a "channel" query parameter to RecommendationsUri.query, e.g. id 42 adds
     * channel=42.
     */
    public static Uri getChannelQueryUri(long channelId) {
        return RecommendationsUri.query.buildUpon().appendQueryParameter("channel", String.valueOf(channelId)).build();
    }

    /**
     * Appends the id as the last path segment of ChannelsUri.content, e.g. id 42 gives the content
     * URI followed by /42.
     */
    public static Uri getChannelContentUri(long channelId) {
        return ContentUris.withAppendedId(ChannelsUri.content, channelId);
    }

    /**
     * Decodes byteCount bytes from the front of store and consumes them. Zero returns "" without
     * touching any segment. When the head segment holds enough readable bytes, they are decoded in
     * place and then skipped; otherwise readByteArray first gathers them across segments.
     */
    public static final String readUtf8String(ByteStore store, long byteCount) {
        if (byteCount == 0L) {
            return "";
        }
        DataSegment head = store.head;
        if (head != null) {
            if (head.readable() >= byteCount) {
                byte[] data = head.data;
                int pos = head.pos;
                String result = FlowHelpers.decodeUtf8(data, pos, Math.min(head.limit, (int) byteCount + pos));
                store.skip(byteCount);
                return result;
            }
            byte[] bytes = EnumSerializers.readByteArray(store, (int) byteCount);
            return FlowHelpers.decodeUtf8(bytes, 0, bytes.length);
        }
        MultiAdapter.throwIllegalStateMessage("Unreacheable");
        return null;
    }

    /**
     * Derives a typeface from font with an explicit numeric weight and italic flag rather than a
     * style constant.
     */
    public static Typeface createTypeface(Typeface font, int weight, boolean italic) {
        return Typeface.create(font, weight, italic);
    }

    /**
     * name goes to the migration, to the file factory and into a StringLambda given to that
     * factory; keys are passed through unchanged.
     */
    public static final PreferencesMigration createPreferencesDataStore(Context context, String name, Set keys) {
        StringLambda nameProvider = new StringLambda((byte) 16, name);
        PreferencesFileFactory fileFactory = new PreferencesFileFactory(context, name, nameProvider, (byte) 20);
        return new PreferencesMigration(name, fileFactory, keys);
    }

    /**
     * Same priority as pickShapeByState: pressed beats focused only while enabled, and a focused
     * but disabled surface has its own border.
     */
    public static final ShapeBorder pickBrushByState(BrushSpec spec, boolean enabled, boolean focused, boolean pressed) {
        if (pressed && enabled) {
            return spec.pressedBorder;
        }
        if (focused && enabled) {
            return spec.focusedBorder;
        }
        if (focused && !enabled) {
            return spec.focusedDisabledBorder;
        }
        if (enabled) {
            return spec.border;
        }
        return spec.disabledBorder;
    }

    /**
     * Has no separate focused-disabled case: a disabled surface gets disabledContainerColor
     * whatever focus or press it reports. Example: enabled=false, focused=true gives
     * disabledContainerColor.
     */
    public static final long pickContainerColor(ContainerColors colors, boolean enabled, boolean focused, boolean pressed) {
        if (pressed && enabled) {
            return colors.pressedContainerColor;
        }
        if (focused && enabled) {
            return colors.focusedContainerColor;
        }
        if (enabled) {
            return colors.containerColor;
        }
        return colors.disabledContainerColor;
    }

    /**
     * Same rule as pickContainerColor but for content color; keeping the two in step makes text
     * and container switch together.
     */
    public static final long pickContentColor(ContainerColors colors, boolean enabled, boolean focused, boolean pressed) {
        if (pressed && enabled) {
            return colors.pressedContentColor;
        }
        if (focused && enabled) {
            return colors.focusedContentColor;
        }
        if (enabled) {
            return colors.contentColor;
        }
        return colors.disabledContentColor;
    }

    /**
     * Disabled always yields ElevationGlow.NONE; when enabled, pressed beats focused, and the
     * plain glow is used otherwise.
     */
    public static final ElevationGlow pickTintByState(TintSpec spec, boolean enabled, boolean focused, boolean pressed) {
        if (enabled) {
            if (pressed) {
                return spec.pressedGlow;
            }
            if (focused) {
                return spec.focusedGlow;
            }
            return spec.glow;
        }
        return ElevationGlow.NONE;
    }
}
