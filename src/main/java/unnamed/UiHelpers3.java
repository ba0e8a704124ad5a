/*
 * Holds unrelated static helpers, Compose UI functions for TV screens, and instance hooks for view
 * dragging and future state. The non-UI helpers are self-contained: a UTF-8 decoder, a lenient
 * "%s" formatter, interpolation of packed shadows and offsets, XOR of buffer segments with a
 * repeating key, mapping of a subscription response, and lookups over reflected Kotlin
 * descriptors. Every composable follows the same protocol: open a restart group, fold argument
 * comparisons into a change mask, skip when nothing changed, emit layout nodes with their measure
 * policy, locals, key hash and modifier, then register a restart lambda. Values kept across
 * recompositions live in the composer's remembered slots, so each function must read them in the
 * same order on every pass. The instance methods either default view-drag callbacks or delegate
 * future-state updates to shared static atomic updaters.
 */
package unnamed;
import androidx.compose.ui.util.MathHelpersKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.tv.material3.ButtonShape;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.foundation.layout.BoxMeasurePolicy;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import android.graphics.Shader;
import android.view.View;


import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.reflect.full.IllegalPropertyDelegateAccessException;

import ru.renritec.multiplatform.shared.managers.subscriptions.data.model.SubscriptionResponse;
import ru.renritec.uikit.utils.ModifierUtils;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.graphics.ColorKt;

/**
 * Subclasses must supply canCapture, getViewTop, onPositionChanged and onReleased; every other
 * member has a body here, and the static helpers need no instance.
 */
public abstract class UiHelpers3 {
    /**
     * Casts without checking: any argument that is not a FontInfo throws ClassCastException, and
     * null throws NullPointerException when the field is read.
     */
    public static int readIntValue(Object o) {
        return ((FontInfo) o).intValue;
    }

    /**
     * Climbs the owners of abstractTypeSubstitutor through SupertypeLookup.parentOf, skipping
     * Constructor2 owners. For each other owner it searches that owner's default type, breadth
     * first, for a supertype whose constructor equals the constructor of the target default type.
     * It rebuilds that supertype by substituting arguments back along the path it came by. At the
     * first owner where the search succeeds it returns whether that owner is not anonymous. It
     * returns false when no owner yields a match.
     */
    public static final boolean findCorrespondingSupertype(AbstractTypeSubstitutor abstractTypeSubstitutor, SettingsSource settingsSource) {
        abstractTypeSubstitutor.getClass();
        settingsSource.getClass();
        // The target constructor comes from the default type of settingsSource's context; every
        // supertype found is compared against it.
        Context2 context = settingsSource.getContext();
        context.getClass();
        SimpleType2 defaultType = ((AbstractTypeSubstitutor) context).getDefaultType();
        defaultType.getClass();
        for (AbstractTypeSubstitutor owner = SupertypeLookup.parentOf(abstractTypeSubstitutor); owner != null; owner = SupertypeLookup.parentOf(owner)) {
            if (!(owner instanceof Constructor2)) {
                RenderableType ownerType = owner.getDefaultType();
                // An owner with no default type stops the whole search with
                // IllegalArgumentException rather than moving on to the next owner.
                if (ownerType == null) {
                    String str = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                            "subtype", "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure",
                            "findCorrespondingSupertype");
                    throw new IllegalArgumentException(str);
                }
                // Each queued ChainNode2 holds one type and, in next, the node that enqueued it,
                // so a match can be traced back to the owner's default type.
                ArrayDeque arrayDeque = new ArrayDeque<>();
                NullableType found = null;
                arrayDeque.add(new ChainNode2(ownerType, null));
                SessionProvider constructor = defaultType.getConstructor();
                while (!arrayDeque.isEmpty()) {
                    ChainNode2 node = (ChainNode2) arrayDeque.poll();
                    SimpleType2 type = node.value;
                    SessionProvider nodeConstructor = type.getConstructor();
                    // A null constructor on either side goes to CommonUtils.throwNullArgument,
                    // with code 3 for the queued type and 4 for the target; the following throw
                    // null ends the method if that call returns.
                    if (nodeConstructor == null) {
                        CommonUtils.throwNullArgument(3);
                        throw null;
                    }
                    if (constructor == null) {
                        CommonUtils.throwNullArgument(4);
                        throw null;
                    }
                    // A type that is not the target enqueues each element of its constructor's
                    // getParameters, linked back to this node. Because the queue is first in first
                    // out, the first match has the fewest steps from the owner type; ties go to
                    // the order in which getParameters lists them.
                    if (!nodeConstructor.equals(constructor)) {
                        for (SimpleType2 supertype : (Collection<SimpleType2>) nodeConstructor.getParameters()) {
                            arrayDeque.add(new ChainNode2(Objects.requireNonNull(supertype), node));
                        }
                        continue;
                    }
                    boolean markedNullable = type.isMarkedNullable();
                    // Walks back from the match toward the owner type, substituting the matched
                    // type with each intermediate type's constructor and arguments in turn.
                    for (ChainNode2 parent = node.next; parent != null; parent = parent.next) {
                        SimpleType2 parentType = parent.value;
                        Iterable arguments = (Iterable) parentType.getArguments();
                        boolean isCollection = arguments instanceof Collection;
                        Variance invariant = Variance.INVARIANT;
                        SubstitutionFactory substitutions = TypeSubstitutions.instance;
                        substituted: {
                            allInvariant: {
                                // The labeled blocks pick one of two paths. If the argument list
                                // is empty or every projection is INVARIANT, control leaves
                                // allInvariant and takes the plain substitution below. The first
                                // non-invariant projection sends control to the capturing path
                                // instead.
                                if (!isCollection || !((Collection) arguments).isEmpty()) {
                                    Iterator iterator = arguments.iterator();
                                    do {
                                        if (!iterator.hasNext()) {
                                            break allInvariant;
                                        }
                                    } while (((TypeProjection) iterator.next()).getProjectionKind() == invariant);
                                    // Capturing path: the substitution is converted with
                                    // Collections2.toRenderable and the result is unwrapped from
                                    // Substitutor2.create.
                                    TypeSubstitution substitution = Collections2.toRenderable(
                                            substitutions.substitute(parentType.getConstructor(), parentType.getArguments()));
                                    type = (SimpleType2) Substitutor2.create(
                                            new kotlin.reflect.jvm.internal.impl.types.a(substitution).i(type, invariant)).value;
                                    break substituted;
                                }
                            }
                            TypeSubstitution substitution = substitutions.substitute(parentType.getConstructor(), parentType.getArguments());
                            type = new kotlin.reflect.jvm.internal.impl.types.a(substitution).i(type, invariant);
                        }
                        // Nullability is ORed along the chain. If the match is non-null but any
                        // one link on the way back is marked nullable, the result is marked
                        // nullable.
                        if (!markedNullable && !parentType.isMarkedNullable()) {
                            markedNullable = false;
                        } else {
                            markedNullable = true;
                        }
                    }
                    SessionProvider substitutedConstructor = type.getConstructor();
                    if (substitutedConstructor == null) {
                        CommonUtils.throwNullArgument(3);
                        throw null;
                    }
                    // Substitution must keep the target constructor; otherwise an AssertionError
                    // reports both constructors and the result of equals.
                    if (!substitutedConstructor.equals(constructor)) {
                        throw new AssertionError("Type constructors should be equals!\nsubstitutedSuperType: "
                                + ScaffoldLayout.toDebugString(substitutedConstructor) + ", \n\nsupertype: "
                                + ScaffoldLayout.toDebugString(constructor) + " \n" + substitutedConstructor.equals(constructor));
                    }
                    // Stores the substituted type with the combined nullability. The break stops
                    // this owner's search at its first match.
                    found = TypeDescriptor.withNullability(type, markedNullable);
                    break;
                }
                // Only the owner's anonymity decides the result; the found type itself is not
                // returned.
                if (found != null) {
                    return !DescriptorChecks.isAnonymous(owner);
                }
            }
        }
        return false;
    }

    /**
     * Looks for the first byte of the pattern with bufferSource.indexOf over [from, size), then
     * confirms the whole pattern with rangeEquals; on a false hit it resumes one byte later. The
     * scan limit is 1024 minus the pattern length, so a 4-byte pattern is only tried at offsets 0
     * to 1019. It returns -1 when indexOf finds no further candidate or the limit is reached.
     */
    public static final long indexOfByteString(BufferSource bufferSource, ByteString byteString) {
        if (byteString.size() <= 0) {
            // An empty pattern is handed to Coerce.checkNotNullState with a message; if that call
            // returns, the result is offset 0.
            Coerce.checkNotNullState("bytes is empty");
            return 0L;
        }
        byte first = byteString.getByte(0);
        long size = 1024 - byteString.size();
        long from = 0;
        while (from < size) {
            long index = bufferSource.indexOf(first, from, size);
            if (index == -1) {
                return -1L;
            }
            if (bufferSource.rangeEquals(index, byteString)) {
                return index;
            }
            from = index + 1;
        }
        return -1L;
    }

    /**
     * Same unchecked FontInfo cast as readIntValue, reading the boolean flag instead.
     */
    public static boolean readFlagValue(Object o) {
        return ((FontInfo) o).flagValue;
    }

    /**
     * Throws NullPointerException for a null argument, then asks the shared PropertyOwner instance
     * whether the signature matches.
     */
    public static final boolean isSignatureSupported(Signatures2 signatures2) {
        signatures2.getClass();
        return PropertyOwner.instance.matches(signatures2.getSignature());
    }

    /**
     * -65 is the signed value of 0xBF. The test is true for 0x00-0x7F and 0xC0-0xFF and false only
     * for 0x80-0xBF, the UTF-8 continuation range.
     */
    public static boolean isAsciiOrLeadByte(byte b) {
        return b > -65;
    }

    /**
     * Throwing a null reference raises NullPointerException under Java rules; callers write throw
     * after it to mark the path as dead.
     */
    public static final void throwNullError() {
        throw null;
    }

    /**
     * Interpolates two shadows component by component: color through ColorUtils.lerpColor, offset
     * per axis, and blur radius linearly. With f = 0.5, offsets (0, 2) and (4, 6) blend to (2, 4).
     */
    public static final TextShadow lerpPacked(TextShadow textShadow, TextShadow textShadow2, float f) {
        Object defaultShadow = TextShadow.DEFAULT;
        long color = ColorUtils.lerpColor(f, textShadow.color, textShadow2.color);
        long offset = textShadow.offset;
        long offset2 = textShadow2.offset;
        // The offset long packs x as float bits in the high 32 bits and y in the low 32; each half
        // is converted back to a float before blending.
        float x = MathHelpersKt.lerp(Float.intBitsToFloat((int) (offset >> 32)), Float.intBitsToFloat((int) (offset2 >> 32)), f);
        float y = MathHelpersKt.lerp(Float.intBitsToFloat((int) (offset & 0xffffffffL)),
                Float.intBitsToFloat((int) (offset2 & 0xffffffffL)), f);
        // Masking y's bits with 0xffffffffL stops sign extension from the int-to-long widening
        // overwriting the x half.
        long packedOffset = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
        float blurRadius = MathHelpersKt.lerp(textShadow.blurRadius, textShadow2.blurRadius, f);
        return new TextShadow(blurRadius, color, packedOffset);
    }

    /**
     * Blends each axis independently with an unclamped linear formula: (0, 10) to (10, 20) at f =
     * 0.25 gives (2.5, 12.5), and f outside 0 to 1 extrapolates.
     */
    public static final OffsetPair lerpOffset(OffsetPair offsetPair, OffsetPair offsetPair2, float f) {
        return new OffsetPair(MathHelpersKt.lerp(offsetPair.x, offsetPair2.x, f), MathHelpersKt.lerp(offsetPair.y, offsetPair2.y, f));
    }

    /**
     * Builds a Subscription from a response whose fields may sit at the top level or in nested
     * object or video responses. It returns null when no id is found, or when no URL is found and
     * str is also null.
     */
    public static final Subscription buildSubscriptionInfo(SubscriptionResponse subscriptionResponse, String str) {
        String str2;
        String str3;
        SubscriptionType subscriptionType;
        // Id lookup order: the response's own id, then the nested subscription object's id, then
        // the nested video's id. The first non-null value wins.
        String id = subscriptionResponse.getId();
        if (id != null) {
            str2 = id;
        } else {
            SubscriptionResponse subscriptionObject = subscriptionResponse.getSubscriptionObject();
            str2 = subscriptionObject != null ? subscriptionObject.getId() : null;
            if (str2 == null) {
                SubscriptionResponse subscriptionVideo = subscriptionResponse.getSubscriptionVideo();
                str2 = subscriptionVideo != null ? subscriptionVideo.getId() : null;
                if (str2 == null) {
                    return null;
                }
            }
        }
        // The URL uses the same three-level fallback, with str as a last resort. A response with
        // an id but no URL anywhere therefore still succeeds when str is given.
        String subscriptionUrl = subscriptionResponse.getSubscriptionUrl();
        if (subscriptionUrl != null) {
            str3 = subscriptionUrl;
        } else {
            SubscriptionResponse subscriptionObject2 = subscriptionResponse.getSubscriptionObject();
            str3 = subscriptionObject2 != null ? subscriptionObject2.getSubscriptionUrl() : null;
            if (str3 == null) {
                SubscriptionResponse subscriptionVideo2 = subscriptionResponse.getSubscriptionVideo();
                str3 = subscriptionVideo2 != null ? subscriptionVideo2.getSubscriptionUrl() : null;
                if (str3 == null) {
                    if (str == null) {
                        return null;
                    }
                    str3 = str;
                }
            }
        }
        // The type code maps to NONE when it is null, equal to NONE's code, or not recognized;
        // only the exact codes of ALL and MARKERS select those values. An unknown code such as "x"
        // becomes NONE rather than failing.
        String subscriptionType2 = subscriptionResponse.getSubscriptionType();
        SubscriptionType subscriptionType3 = SubscriptionType.NONE;
        if (subscriptionType2 == null || subscriptionType2.equals(subscriptionType3.getCode())) {
            subscriptionType = subscriptionType3;
        } else if (subscriptionType2.equals(SubscriptionType.ALL.getCode())) {
            subscriptionType = SubscriptionType.ALL;
        } else {
            subscriptionType = subscriptionType2.equals(SubscriptionType.MARKERS.getCode()) ? SubscriptionType.MARKERS : subscriptionType3;
        }
        return new Subscription(str2, str3, subscriptionType);
    }

    /**
     * XORs every byte that keyStream exposes, segment by segment, with bArr repeated as a key. The
     * key position carries over between segments, so the output does not depend on where segment
     * boundaries fall. An empty key with a non-empty segment throws ArithmeticException from the
     * modulo.
     */
    public static void xorBytesInPlace(KeyStream keyStream, byte[] bArr) {
        keyStream.getClass();
        bArr.getClass();
        int length = bArr.length;
        int i = 0;
        long offset;
        do {
            // Only the local start moves; the stream's start and end fields still describe the
            // whole segment when the next seek offset is computed below.
            byte[] data = keyStream.data;
            int start = keyStream.start;
            int end = keyStream.end;
            if (data != null) {
                while (start < end) {
                    // With a 3-byte key and a 5-byte first segment, key indices run 0, 1, 2, 0, 1,
                    // and the next segment starts at key index 2.
                    int keyIndex = i % length;
                    data[start] ^= bArr[keyIndex];
                    start++;
                    i = keyIndex + 1;
                }
            }
            long current = keyStream.offset;
            Buffer2 buffer2 = keyStream.buffer;
            buffer2.getClass();
            // Reaching the buffer size ends the walk; Coerce.checkNotNull receives a message
            // before the return.
            if (current == buffer2.size) {
                Coerce.checkNotNull("no more bytes");
                return;
            }
            offset = keyStream.offset;
        } while (keyStream.seek(offset == -1L ? 0L : offset + (keyStream.end - keyStream.start)) != -1);
    }

    /**
     * Lenient formatting: each argument becomes a string, each "%s" in str is replaced in order,
     * and leftover arguments are appended in brackets. For example, formatMessage("a %s b", 1, 2)
     * gives "a 1 b [2]". Surplus placeholders stay literal, so ("%s %s", "x") gives "x %s". objArr
     * is overwritten in place with the converted strings.
     */
    public static String formatMessage(String str, Object... objArr) {
        int argIndex = 0;
        int i = 0;
        int length;
        while (true) {
            length = objArr.length;
            if (i >= length) {
                break;
            }
            Object arg = objArr[i];
            String text;
            // Null arguments print as "null" instead of failing.
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    // If toString throws, the argument is shown as "<Class@hexIdentity threw
                    // ExceptionClass>" and a warning with the exception is logged, so one bad
                    // argument cannot break the message.
                    String identity = StringBuildersKt.concat3(arg.getClass().getName(), "@",
                            Integer.toHexString(System.identityHashCode(arg)));
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for ".concat(identity), e);
                    text = StringBuildersKt.concat5("<", identity, " threw ", e.getClass().getName(), ">");
                }
            }
            objArr[i] = text;
            i++;
        }
        // Reserves room for the template plus about 16 characters per argument; the builder still
        // grows if that estimate is short.
        StringBuilder sb = new StringBuilder(str.length() + length * 16);
        int start = 0;
        int count;
        while (true) {
            count = objArr.length;
            if (argIndex >= count) {
                break;
            }
            // Each search starts after the previous placeholder, which is two characters long, so
            // text that an argument inserts is never scanned again.
            int indexOf = str.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            sb.append(str, start, indexOf);
            sb.append(objArr[argIndex]);
            argIndex++;
            start = indexOf + 2;
        }
        sb.append(str, start, str.length());
        // argIndex stops short of the argument count only when placeholders ran out; the remaining
        // arguments are then listed comma-separated inside " [...]".
        if (argIndex < count) {
            sb.append(" [");
            sb.append(objArr[argIndex]);
            for (int i6 = argIndex + 1; i6 < objArr.length; i6++) {
                sb.append(", ");
                sb.append(objArr[i6]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Lays out itemList as a full-width, bottom-aligned row with 12 dp gaps. Each item is rendered
     * by its own ComposableRenderer, and focus hooks are added to the first and last items. The
     * row keeps a focus requester of its own; the last item gets an action built over the caller's
     * cardStorage.
     */
    public static final void ActionButtonsRow(Modifier modifier2, ItemList itemList, FocusRequester cardStorage, Composer composer2, int i) {
        ComposerImpl composer = (ComposerImpl) composer2;
        composer.startRestartGroup(-185929583);
        int i2;
        // Each parameter owns three bits of the mask: modifier 0x0e, itemList 0x70, cardStorage
        // 0x380. The value 2 or 4, shifted three bits per parameter, means unchanged or changed. A
        // slot that the caller already filled in i is trusted and not compared again.
        if ((i & 6) == 0) {
            i2 = (composer.changed(modifier2) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 0x30) == 0) {
            i2 |= composer.changed(itemList) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i2 |= composer.changed(cardStorage) ? 256 : 128;
        }
        // 146 sets the unchanged bits of all three slots (2, 16 and 128) with bit 0 clear. Any
        // changed argument or a set bit 0 therefore makes the comparison true; when shouldExecute
        // returns false the group is skipped whole.
        if (composer.shouldExecute((i2 & 0x93) != 146, i2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.core.ui.ActionButtonsRow (RenritecVideoDescriptionPlayerHorizontalRow.kt:69)");
            }
            // (i2 & 0x70) == 32 means itemList was reported changed. The row's requester is then
            // created again instead of reused, so it never outlives the list it was built for.
            int itemsChanged = (i2 & 0x70) == 32 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            FocusRequester storage = (FocusRequester) (itemsChanged != 0 || remembered == empty
                    ? ComposeUtils2.createCardStorage(composer) : remembered);
            Modifier fillWidth = SizeKt.fillMaxWidth(modifier2, 1.0F);
            boolean storageChanged = composer.changed(storage);
            Object remembered2 = composer.rememberedValue();
            // The focus-properties lambda is rebuilt whenever the requester instance changes, so
            // it never keeps a stale one.
            if (storageChanged || remembered2 == empty) {
                remembered2 = new FocusStorageLambda(storage, (byte) 5);
                composer.updateRememberedValue(remembered2);
            }
            Modifier rowModifier = ModifierExt.focusGroup(FocusModifiers.focusProperties(fillWidth, (OneArgFunction) remembered2));
            Alignment.Vertical alignment = Alignment.Companion.getBottom();
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(
                    new SpacedArrangement(12.0F, true, new AlignmentLambda((byte) 25)), alignment, composer, 54);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, rowModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // The first composition creates the layout node; later passes reuse the existing node
            // in the same slot.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is written on insertion or when the remembered hash differs,
            // which avoids an update on every recomposition.
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            composer.startReplaceGroup(538043214);
            int index = 0;
            // Items must be ComposableRenderer instances; anything else fails the cast below.
            for (Object item : itemList) {
                int nextIndex = index + 1;
                // The index wraps to a negative value only after Integer.MAX_VALUE items; that
                // overflow goes to CollectionsUtil.throwIndexOverflow.
                if (index < 0) {
                    CollectionsUtil.throwIndexOverflow();
                    throw null;
                }
                ComposableRenderer renderer = (ComposableRenderer) item;
                // Keying each item's group by renderer.getKey() lets the runtime keep an item's
                // remembered state when items move within the list.
                composer.startMovableGroup(2143150782, renderer.getKey());
                boolean isFirst = index == 0;
                StorageAction firstAction = new StorageAction(storage, (byte) 7);
                // The inner thenIf receives whether this is index 0, paired with an action over
                // the row's own requester. The outer thenIf receives whether this is the last
                // index, paired with an action over cardStorage.
                renderer.render(ModifierUtils.thenIf(ModifierUtils.thenIf(Modifier.Companion, isFirst, firstAction, composer, 6),
                        index == itemList.size() - 1, new StorageAction(cardStorage, (byte) 8), composer, 0), composer, 0);
                composer.endReplaceGroup();
                index = nextIndex;
            }
            if (ComposeUtils2.endGroupsAndCheckTrace(composer, false, true)) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        // A non-null scope receives a lambda built from the same arguments and the original mask,
        // so the runtime can re-enter this function alone on recomposition.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RowRestartLambda((byte) 10, i, modifier2, itemList, cardStorage));
        }
    }

    /**
     * Draws a full-screen black box with a background image. A 480 dp centered column sits on top
     * with a title, a 40 dp gap and a row of two 44 dp buttons: the first, holding the focus
     * requester, calls callback2, and the second calls callback. contentLambda is composed last in
     * the box scope, so it draws above the column.
     */
    public static final void AgeRestrictionStub(Modifier modifier2, Callback callback, Callback callback2, ContentLambda contentLambda, Composer composer2, int i) {
        callback.getClass();
        callback2.getClass();
        ComposerImpl composer = (ComposerImpl) composer2;
        composer.startRestartGroup(-515346024);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changed(modifier2) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 0x30) == 0) {
            i2 |= composer.changedInstance(callback) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i2 |= composer.changedInstance(callback2) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            i2 |= composer.changedInstance(contentLambda) ? 2048 : 1024;
        }
        if (composer.shouldExecute((i2 & 0x493) != 1170, i2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.stub.ui.RenritecAgeRestrictionStub (RenritecAgeRestrictionStub.kt:47)");
            }
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The focus requester is created on first composition only and kept for the life of
            // this call site.
            FocusRequester cardStorage = (FocusRequester) (remembered == empty ? ComposeUtils2.createCardStorage(composer) : remembered);
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                remembered2 = new StubEffectLambda(cardStorage, null);
                composer.updateRememberedValue(remembered2);
            }
            // Keyed on Unit, the effect starts once when this call site enters composition and is
            // not restarted by recomposition.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (SuspendFunction2) remembered2, composer, 0);
            Modifier background = Backgrounds.background(modifier2, ColorConstants.black, TextUnitKt.rectangleShape);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, background);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composer, setMeasurePolicy, boxPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composer, setLocals, localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composer, setModifier, materialized);
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            // The image fills the box and is emitted before the column, so the column draws on top
            // of it.
            ImageKt.image(PainterResources_androidKt.painterResource(2131232228, composer, 0), null, fillMaxSize, null, null, 0.0F, null, composer, 440, 120);
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier widthModifier = SizeModifiers.width(emptyModifier, 480.0F);
            BoxAlignment center = Alignment.Companion.getCenter();
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // The column is centered inside the box through the box scope; its children are
            // centered horizontally and grouped around the vertical center.
            Modifier aligned = boxScope.align(widthModifier, center);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), centerHorizontally, composer, 54);
            int keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, aligned);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, setMeasurePolicy, columnPolicy);
            AnimationSpecs2.set(composer, setLocals, localMap2);
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash2)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash2, setKeyHash);
            }
            AnimationSpecs2.set(composer, setModifier, materialized2);
            String title = StringResources_androidKt.stringResource(2131953098, composer, 0);
            long textColor = ColorPrimary.primaryText;
            long fontSize = TextUnitKt.getSp(20);
            long lineHeight = TextUnitKt.getSp(24);
            FontFamilyType fontFamily = FontFamilies.DEFAULT;
            FontWeightValue fontWeight = FontWeightValue.semiBold;
            TextStyle2 textStyle;
            // Title style: primary text color, 20 sp with 24 sp line height, semi-bold default
            // family.
            TextComposables.text(title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    textStyle = new TextStyle2(textColor, fontSize, fontWeight, fontFamily, 0L, 3, lineHeight, null, null, 0, 16613336),
                    composer, 0, 0, 65534);
            VerticalSpacersKt.verticalSpacer(40.0F, null, composer, 6);
            // The focus-properties lambda captures nothing, so it is created once and never
            // rebuilt.
            Object remembered3 = composer.rememberedValue();
            if (remembered3 == empty) {
                remembered3 = new FocusPropertiesLambda((byte) 28);
                composer.updateRememberedValue(remembered3);
            }
            Modifier rowModifier = ModifierExt.focusGroup(FocusModifiers.focusProperties(emptyModifier, (OneArgFunction) remembered3));
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
            int keyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap3 = composer.getCurrentCompositionLocalMap();
            Modifier materialized3 = ComposedModifierKt.materializeModifier(composer, rowModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, setMeasurePolicy, rowPolicy);
            AnimationSpecs2.set(composer, setLocals, localMap3);
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash3)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash3, setKeyHash);
            }
            AnimationSpecs2.set(composer, setModifier, materialized3);
            // Attaching the remembered requester to the first button lets the launched effect and
            // the focus group address it.
            Modifier firstButton = SizeModifiers.height(FocusRequesterModifierKt.focusRequester(emptyModifier, cardStorage), 44.0F);
            long buttonColor = ColorPrimary.buttonBackground;
            // The caller's mask bits for callback2 (0x380) shifted left by 15 land at 0x1c00000,
            // the callee's slot for its callback argument.
            TvButtons.button(firstButton, 2131953097, 0L, buttonColor, 0L, 0L, true, false, null, null, 0, 0L, 0L, null, null, 0.0F, null,
                    callback2, composer, 1572864, i2 << 15 & 0x1c00000, 130996);
            Spacers.horizontalSpacer(20.0F, null, composer, 6);
            // callback's bits (0x70) shifted left by 18 land in the same 0x1c00000 slot of this
            // second call.
            TvButtons.button(SizeModifiers.height(emptyModifier, 44.0F), 2131953096, 0L, buttonColor, 0L, 0L, true,
                    false, null, null, 0, 0L, 0L, null, null, 0.0F, null, callback, composer, 1572870, i2 << 18 & 0x1c00000, 130996);
            // The two endNode calls close the button row and then the column; the box stays open
            // so contentLambda composes inside it.
            composer.endNode();
            composer.endNode();
            // contentLambda's bits (0xc00) shifted right by 6 become 0x30, its second-slot
            // position; 6 marks the box scope argument as static.
            contentLambda.invoke(boxScope, composer, Integer.valueOf(6 | i2 >> 6 & 0x70));
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StubRestartLambda(modifier2, callback, callback2, contentLambda, i, (byte) 12));
        }
    }

    /**
     * Shows ActionButtonsRow only while the initializer's availability flow reports Available,
     * feeding it the current actions list; any other state emits an empty group.
     */
    public static final void VideoDescriptionPlayerHorizontalRow(Modifier modifier2, FocusRequester cardStorage, PlayerInitializer playerInitializer, Composer composer2, int i) {
        cardStorage.getClass();
        playerInitializer.getClass();
        ComposerImpl composer = (ComposerImpl) composer2;
        composer.startRestartGroup(-1453444874);
        // All three arguments are compared on every call, whatever the caller already put in i.
        int i2 = (composer.changed(modifier2) ? 4 : 2) | i | (composer.changed(cardStorage) ? 32 : 16)
                | (composer.changed(playerInitializer) ? 256 : 128);
        if (composer.shouldExecute((i2 & 0x93) != 146, i2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.description.core.ui.RenritecVideoDescriptionPlayerHorizontalRow (RenritecVideoDescriptionPlayerHorizontalRow.kt:50)");
            }
            // collectState subscribes to the flow, so a change in availability recomposes this
            // function.
            if ((ResourceState) ComposableHelper.collectState(playerInitializer.availability, composer).getValue() == ResourceState.Available) {
                composer.startReplaceGroup(-2010616853);
                ActionButtonsRow(modifier2, (ItemList) ComposableHelper.collectState(playerInitializer.actions, composer).getValue(),
                        cardStorage, composer, i2 << 3 & 0x380 | i2 & 0xe);
                composer.endReplaceGroup();
            } else {
                // The empty replace group gives the unavailable case its own group key, so
                // switching between the cases replaces content instead of mismatching slots.
                composer.startReplaceGroup(-2010369876);
                composer.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeLambda((byte) 26, i, modifier2, cardStorage, playerInitializer));
        }
    }

    /**
     * Wraps SimpleActionButtonInternal. It supplies a remembered interaction source and the focus
     * state read from it, a default style when the caller asks for one, and an icon content lambda
     * built from iconResource, the style and the focus state.
     */
    public static final void SimpleActionButton(Modifier modifier2, String contentDescription, IconResource iconResource, boolean z, PlayerActionStyle playerActionStyle, Callback callback, Composer composer2, int i, int i2) {
        contentDescription.getClass();
        callback.getClass();
        ComposerImpl composer = (ComposerImpl) composer2;
        composer.startRestartGroup(2125221718);
        int i3;
        if ((i & 6) == 0) {
            i3 = (composer.changed(modifier2) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 0x30) == 0) {
            i3 |= composer.changed(contentDescription) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i3 |= composer.changed(iconResource) ? 256 : 128;
        }
        // The fourth slot (0xc00) is forced to a fixed value without comparing z; the z passed in
        // is not read before it is overwritten below.
        int i4 = i3 | 0xc00;
        // Bit 0x10 of i2 marks the fifth parameter, style, as defaulted. Its slot is then filled
        // as well (0x6000) and PlayerActionStyles.DEFAULT is substituted once execution starts.
        int useDefaultStyle = i2 & 0x10;
        PlayerActionStyle style;
        if (useDefaultStyle != 0) {
            i4 = i3 | 0x6c00;
            style = playerActionStyle;
        } else if ((i & 0x6000) == 0) {
            style = playerActionStyle;
            i4 |= composer.changed(playerActionStyle) ? 16384 : 8192;
        } else {
            style = playerActionStyle;
        }
        if ((0x30000 & i) == 0) {
            i4 |= composer.changedInstance(callback) ? 131072 : 65536;
        }
        // 74898 is the set of unchanged bits for the modifier, contentDescription, iconResource,
        // style and callback slots; execution is skipped only when all five are unchanged.
        if (composer.shouldExecute((0x12493 & i4) != 74898, i4 & 1)) {
            style = useDefaultStyle != 0 ? PlayerActionStyles.DEFAULT : style;
            int unchanged = 0;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.playeractionbutton.SimpleActionButton (SimpleActionButton.kt:71)");
            }
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            PlayerSurfaceState surfaceState = (PlayerSurfaceState) (remembered == empty ? ComposeUtils2.createSurfaceState(composer) : remembered);
            ColorSelector focused = InteractionHelpers.collectIsFocused(surfaceState, composer, 6);
            // The icon content lambda is rebuilt when iconResource was reported changed ((i4 &
            // 0x380) == 256) or on first composition. It captures the focus state object rather
            // than its value, so focus changes need no rebuild.
            int iconChanged = (i4 & 0x380) == 256 ? 1 : unchanged;
            Object remembered2 = composer.rememberedValue();
            if (iconChanged != 0 || remembered2 == empty) {
                ComposeLambda iconLambda = new ComposeLambda(iconResource, style, focused, (byte) 28);
                remembered2 = new ContentLambda(380741911, true, iconLambda);
                composer.updateRememberedValue(remembered2);
            }
            SuspendFunction2 iconContent = (SuspendFunction2) remembered2;
            // The focus value at this moment becomes the internal function's boolean, so the label
            // and ring switch with focus.
            SimpleActionButtonInternal(modifier2, contentDescription, callback, (Boolean) focused.getValue(), style, surfaceState, style.channel,
                    iconContent, composer,
                    i4 & 0xe | 0x180000 | i4 & 0x70 | i4 >> 3 & 0x380 | i4 >> 6 & 0x1c00 | i4 << 3 & 0x70000);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // After a full pass z is stored as true for the restart lambda; a skipped pass keeps
            // the caller's value.
            z = true;
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ActionButtonRestartLambda(modifier2, contentDescription, iconResource, z, style, callback, i, i2));
        }
    }

    /**
     * Draws a focusable box that runs callback through a key-event handler, centers its children,
     * and shows contentDescription as text only while z is true. Inside it sits a circular
     * two-tone badge that hosts the icon content. playerActionStyle supplies the colors, paddings
     * and text style.
     */
    public static final void SimpleActionButtonInternal(Modifier modifier2, String contentDescription, Callback callback, boolean z, PlayerActionStyle playerActionStyle, PlayerSurfaceState playerSurfaceState, ResolvedChannel resolvedChannel, SuspendFunction2 suspendFunction2, Composer composer2, int i) {
        float secondaryPadding = playerActionStyle.secondaryPadding;
        float primaryPadding = playerActionStyle.primaryPadding;
        ComposerImpl composer = (ComposerImpl) composer2;
        composer.startRestartGroup(113164719);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changed(modifier2) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 0x30) == 0) {
            i2 |= composer.changed(contentDescription) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i2 |= composer.changed(true) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            i2 |= composer.changedInstance(callback) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            i2 |= composer.changed(z) ? 16384 : 8192;
        }
        if ((0x30000 & i) == 0) {
            i2 |= composer.changed(playerActionStyle) ? 131072 : 65536;
        }
        if ((0x180000 & i) == 0) {
            i2 |= composer.changed(playerSurfaceState) ? 1048576 : 524288;
        }
        if ((0xc00000 & i) == 0) {
            i2 |= composer.changedInt(resolvedChannel.ordinal()) ? 8388608 : 4194304;
        }
        if ((0x6000000 & i) == 0) {
            i2 |= composer.changedInstance(suspendFunction2) ? 67108864 : 33554432;
        }
        // The mask compares the unchanged bits of all nine argument slots; any changed slot, or
        // bit 0, makes the body run.
        if (composer.shouldExecute((0x2492493 & i2) != 38347922, i2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.playeractionbutton.SimpleActionButtonInternal (SimpleActionButton.kt:217)");
            }
            // The focusable modifier shares playerSurfaceState with the caller, which is where the
            // caller reads focus from.
            Modifier focusable = ModifierExt.focusable(modifier2, false, playerSurfaceState, 1);
            // The key handler is rebuilt only when callback's slot reports a change ((i2 & 0x1c00)
            // == 2048) or on first composition.
            int callbackChanged = (i2 & 0x1c00) == 2048 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (callbackChanged != 0 || remembered == empty) {
                remembered = new KeyEventLambda(callback, (byte) 2);
                composer.updateRememberedValue(remembered);
            }
            Modifier keyModifier = KeyInputModifierKt.onKeyEvent(focusable, (OneArgFunction) remembered);
            MeasurePolicy centerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, keyModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composer, setMeasurePolicy, centerPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composer, setLocals, localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composer, setModifier, materialized);
            Modifier.Companion emptyModifier = Modifier.Companion;
            // The label exists only while z is true; the empty group keeps slot positions stable
            // when it disappears.
            if (z) {
                composer.startReplaceGroup(789073716);
                TextComposables.text(contentDescription,
                        InteractionHelpers.layoutModifier(emptyModifier, new StyleLambda(playerActionStyle, resolvedChannel, (byte) 7)),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, playerActionStyle.textStyle, composer,
                        i2 >> 3 & 0xe, 0, 65532);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(789261421);
                composer.endReplaceGroup();
            }
            int enabledChanged = (i2 & 0x380) == 256 ? 1 : 0;
            Object remembered2 = composer.rememberedValue();
            if (enabledChanged != 0 || remembered2 == empty) {
                remembered2 = new FocusGroupLambda((byte) 1);
                composer.updateRememberedValue(remembered2);
            }
            // Padding goes before each background, so the outer circle fills the area left after
            // the first padding and the inner circle the area left after the second. With primary
            // 4 and secondary 2, a focused badge has a 4 dp margin and a 2 dp ring, and an
            // unfocused one a 2 dp margin and a 4 dp ring. The total inset stays 6 dp either way,
            // so the badge does not resize when focus changes.
            Modifier padded = PaddingUtils.padding(FocusModifiers.focusProperties(emptyModifier, (OneArgFunction) remembered2),
                    z ? primaryPadding : secondaryPadding);
            long outerColor = z ? playerActionStyle.focusedOuterColor : playerActionStyle.outerColor;
            Shape2 circle = Shapes.circleShape;
            Modifier decorated = Backgrounds.background(
                    PaddingUtils.padding(Backgrounds.background(padded, outerColor, circle), z ? secondaryPadding : primaryPadding),
                    z ? playerActionStyle.focusedInnerColor : playerActionStyle.innerColor, circle);
            MeasurePolicy iconPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap2 = composer.getCurrentCompositionLocalMap();
            Modifier materialized2 = ComposedModifierKt.materializeModifier(composer, decorated);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, setMeasurePolicy, iconPolicy);
            AnimationSpecs2.set(composer, setLocals, localMap2);
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash2)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash2, setKeyHash);
            }
            AnimationSpecs2.set(composer, setModifier, materialized2);
            // suspendFunction2's slot bits (0xe000000) shifted right by 24 become 0x0e, the first
            // slot of the content lambda.
            suspendFunction2.invoke(composer, i2 >> 24 & 0xe);
            // Closes the badge box, then the outer box; the order mirrors the two
            // startReusableNode calls.
            composer.endNode();
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ActionButtonInternalRestartLambda(modifier2, contentDescription, callback, z, playerActionStyle,
                    playerSurfaceState, resolvedChannel, suspendFunction2, i));
        }
    }

    /**
     * Resolves PaidContentViewModel, starts its effect once, installs a back handler and renders
     * one of three states. A success state shows a status alert whose button runs
     * onPaymentSuccessClick; otherwise, while loading, it shows a centered spinner with text;
     * otherwise it shows a placeholder.
     */
    public static final void StatusCheckScreen(int i, Composer composer2) {
        ComposerImpl composer = (ComposerImpl) composer2;
        composer.startRestartGroup(13139938);
        // With no arguments, any nonzero mask counts as changed.
        if (composer.shouldExecute(i != 0, i & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.statuscheck.presentation.StatusCheckScreen (StatusCheckScreen.kt:32)");
            }
            composer.startReplaceGroup(-924953623);
            ViewModelStoreOwner storeOwner = LocalViewModelStoreOwner.current(composer);
            // Without a ViewModelStoreOwner in the composition, Coerce.checkNotNull is given a
            // message and the method returns before any screen content is composed.
            if (storeOwner == null) {
                Coerce.checkNotNull("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            // The view model comes from the owner's store, its default extras and the current Koin
            // scope, so repeated compositions within one owner resolve the same stored instance.
            CreationExtras extras = ViewModelExtensions.defaultExtras(storeOwner);
            KoinScope scope = KoinCompose.currentScope(composer);
            ViewModelBase resolved = ResultFactory.resolveViewModel(KotlinClasses.INSTANCE.classOf(PaidContentViewModel.class),
                    storeOwner.getViewModelStore(), extras, scope, null);
            composer.endReplaceGroup();
            PaidContentViewModel viewModel = (PaidContentViewModel) resolved;
            // Collecting stateFlow as state makes each new emission recompose the screen.
            ColorSelector state = Objects2.collectFlowAsState(viewModel.stateFlow, null, composer, 0, 7);
            // loading is read straight from the field on each composition rather than observed.
            boolean loading = viewModel.loading;
            boolean viewModelChanged = composer.changedInstance(viewModel);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The effect and the back-handler callback are rebuilt only when a different view
            // model instance arrives.
            if (viewModelChanged || remembered == empty) {
                remembered = new StatusCheckEffect(viewModel, null);
                composer.updateRememberedValue(remembered);
            }
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (SuspendFunction2) remembered, composer, 0);
            boolean viewModelChanged2 = composer.changedInstance(viewModel);
            Object remembered2 = composer.rememberedValue();
            if (viewModelChanged2 || remembered2 == empty) {
                remembered2 = new ViewModelCallback(viewModel, (byte) 9);
                composer.updateRememberedValue(remembered2);
            }
            BackHandlers.backHandler(false, (Callback) remembered2, composer, 0, 1);
            // Success is checked first, so a successful state is shown even while loading is still
            // true.
            if (((PaymentState) state.getValue()).success) {
                composer.startReplaceGroup(610279309);
                String title = StringResources_androidKt.stringResource(2131953434, composer, 0);
                String stateTitle = ((PaymentState) state.getValue()).title;
                String stateMessage = ((PaymentState) state.getValue()).message;
                String buttonText = StringResources_androidKt.stringResource(2131952930, composer, 0);
                boolean viewModelChanged3 = composer.changedInstance(viewModel);
                Object remembered3 = composer.rememberedValue();
                // The method reference is remembered per view model, so the alert receives a
                // stable click callback across recompositions.
                if (viewModelChanged3 || remembered3 == empty) {
                    MethodReferenceLambda reference = new MethodReferenceLambda(0, viewModel, PaidContentViewModel.class,
                            "onPaymentSuccessClick", "onPaymentSuccessClick()V", 0, (byte) 20);
                    composer.updateRememberedValue(reference);
                    remembered3 = reference;
                }
                Callback onClick = (Callback) (CallableReference) remembered3;
                title.getClass();
                buttonText.getClass();
                onClick.getClass();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.tv.feature.common.alerts.PaymentSuccessAlert (StatusAlert.kt:69)");
                }
                Alerts.statusAlert(title, stateTitle, stateMessage, buttonText, 2131232160, onClick, composer, 0, 1);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composer.endReplaceGroup();
            } else if (loading) {
                composer.startReplaceGroup(-257394891);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.tv.feature.payment.statuscheck.presentation.StatusCheckLoader (StatusCheckScreen.kt:66)");
                }
                // The loader column fills the screen and centers its children both ways: spinner,
                // 30 dp gap, then centered 20 sp semi-bold text.
                Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
                Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), centerHorizontally, composer, 54);
                int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
                AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                    AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
                }
                AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
                Loaders.circularLoader(null, 0.0F, 0.0F, 0L, 0L, 0L, 0, composer, 0, 127);
                VerticalSpacersKt.verticalSpacer(30.0F, null, composer, 6);
                FontFamilyType fontFamily = FontFamilies.DEFAULT;
                FontWeightValue fontWeight = FontWeightValue.semiBold;
                long fontSize = TextUnitKt.getSp(20);
                long lineHeight = TextUnitKt.getSp(24);
                long letterSpacing = TextUnitKt.pack(0.0F, 8589934592L);
                long textColor = ColorPrimary.primaryText;
                StyledText.text(StringResources_androidKt.stringResource(2131953435, composer, 0), null, textColor, fontSize, fontWeight, fontFamily,
                        letterSpacing, new TextAlignment(3), lineHeight, 0, false, 0, 0, null, composer, 12782592, 6, 129298);
                composer.endNode();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-257393706);
                Spacers.placeholder(null, false, 0L, composer, 0, 7);
                composer.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope recomposeScope = composer.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new StatusScreenRestartLambda(i, (byte) 25));
        }
    }

    /**
     * Draws a 36 dp tall tab button whose colors depend on focus and selection, with content drawn
     * by TabContentLambda using label i and the chosen content color.
     */
    public static final void SubscriptionTabButton(Modifier modifier2, int i, boolean z, Callback callback, Composer composer2, int i2) {
        ComposerImpl composer = (ComposerImpl) composer2;
        composer.startRestartGroup(1778764744);
        // All four arguments are compared unconditionally and ORed into the caller's mask.
        int i3 = i2 | (composer.changed(modifier2) ? 4 : 2) | (composer.changed(i) ? 32 : 16) | (composer.changed(z) ? 256 : 128)
                | (composer.changedInstance(callback) ? 2048 : 1024);
        if (composer.shouldExecute((i3 & 0x493) != 1170, i3 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.paidsubscriptions.subs.presentation.view.SubscriptionTabButton (SubscriptionTabButton.kt:33)");
            }
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The interaction source and the focus flag are created once and survive
            // recomposition; the flag starts false.
            if (remembered == empty) {
                remembered = new InteractionState();
                composer.updateRememberedValue(remembered);
            }
            InteractionState interactionState = (InteractionState) remembered;
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                remembered2 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered2);
            }
            MutableState focusedState = (MutableState) remembered2;
            // Color rules in priority order: focused gives a white background and accent content;
            // selected (z) gives a surface background and white content; otherwise a transparent
            // background and secondary text color.
            long backgroundColor = ((Boolean) focusedState.getValue()).booleanValue() ? ColorPalette3.white
                    : z ? ColorPalette3.surface : ColorKt.Color(0x00000000);
            long contentColor = ((Boolean) focusedState.getValue()).booleanValue() ? ColorPalette3.accent
                    : z ? ColorPalette3.white : ColorPalette3.secondaryText;
            Object remembered3 = composer.rememberedValue();
            if (remembered3 == empty) {
                remembered3 = new FocusStateLambda(focusedState, (byte) 12);
                composer.updateRememberedValue(remembered3);
            }
            // The focus-change lambda writes into focusedState, which the color choice above
            // reads, so a focus change recomposes with new colors.
            Modifier buttonModifier = SizeModifiers.height(FocusChangedModifierKt.onFocusChanged(modifier2, (OneArgFunction) remembered3), 36.0F);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-cornerRadius> (TvNewCornerRadius.kt:30)");
            }
            // Reading the corner-radius local ties this function to that local; the value read is
            // only checked for null.
            CornerRadii cornerRadii = (CornerRadii) composer.consume(CornerRadiusLocals.local);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            cornerRadii.getClass();
            // callback's slot (0x1c00) shifted right by 9 becomes 0x0e, the button's first slot;
            // the constant ORed in sets the callee's remaining slots to fixed values.
            ModifierExt.button(callback, buttonModifier, false, interactionState, null, dhb.a(12.0F),
                    ButtonColorDefaults.colors(backgroundColor, 0L, composer, 0, 14), PaddingUtils.paddingValues(12.0F, 2),
                    ComposableLambdaKt.rememberComposableLambda(-730506312, true, new TabContentLambda(i, contentColor), composer, 54), composer,
                    i3 >> 9 & 0xe | 0x36006c00, 68);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TabButtonRestartLambda(modifier2, i, z, callback, i2, (byte) 1));
        }
    }

    /**
     * Draws a row centered horizontally, padded by f through PaddingModifiers.padding with 0 as
     * the third of its four values. The row holds a 2 dp spacer, the text from textStyleSet in
     * textColors' style, and another 2 dp spacer.
     */
    public static final void TextContent(TextStyleSet textStyleSet, boolean z, TextColors textColors, float f, Composer composer2, int i) {
        ComposerImpl composer = (ComposerImpl) composer2;
        composer.startRestartGroup(603679366);
        int i2 = i | (composer.changed(textStyleSet) ? 4 : 2) | (composer.changed(z) ? 32 : 16)
                | (composer.changed(textColors) ? 256 : 128) | (composer.changed(f) ? 2048 : 1024);
        if (composer.shouldExecute((i2 & 0x493) != 1170, i2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.playeractionbutton.TextContent (SimpleActionButton.kt:116)");
            }
            Modifier padded = PaddingModifiers.padding(Modifier.Companion, f, f, 0.0F, f);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getTop(), composer, 6);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            Spacers.horizontalSpacer(2.0F, null, composer, 0);
            HeadingModifier headingModifier = new HeadingModifier(0);
            String text = textStyleSet.text;
            TextStyle2 style = textColors.style;
            // z picks the focused color over the normal one; the rest of the style comes from
            // textColors.style.
            TextComposables.text(text, headingModifier, z ? textColors.focusedColor : textColors.color, 0L, null, null, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528);
            Spacers.horizontalSpacer(2.0F, null, composer, 0);
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TextContentRestartLambda(textStyleSet, z, textColors, f, i));
        }
    }

    /**
     * Starts a coroutine effect that watches scrollTracker and reports through oneArgFunction. The
     * effect restarts only when the tracker changes, and it always calls the latest callback.
     */
    public static final void TrackScrollPercentage(ScrollTracker scrollTracker, OneArgFunction oneArgFunction, Composer composer2, int i) {
        scrollTracker.getClass();
        oneArgFunction.getClass();
        ComposerImpl composer = (ComposerImpl) composer2;
        composer.startRestartGroup(-1786349018);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changed(scrollTracker) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 0x30) == 0) {
            i2 |= composer.changedInstance(oneArgFunction) ? 32 : 16;
        }
        boolean z = false;
        if (composer.shouldExecute((i2 & 0x13) != 18, i2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.feedbackform.tv.presentation.utils.TrackScrollPercentage (ScrollListener.kt:14)");
            }
            // Wrapping the callback in updated state lets the running effect see a new lambda
            // without being cancelled and relaunched.
            MutableState callbackState = (MutableState) SnapshotStateKt.rememberUpdatedState(oneArgFunction, composer, 0);
            boolean trackerChanged = (i2 & 0xe) == 4 ? true : z;
            // The remembered effect block is rebuilt when the tracker was reported changed ((i2 &
            // 0x0e) == 4) or the state holder differs.
            boolean changed = composer.changed(callbackState) | trackerChanged;
            Object remembered = composer.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new ScrollTrackEffect(scrollTracker, callbackState, null);
                composer.updateRememberedValue(remembered);
            }
            // Keying LaunchedEffect on the tracker cancels and relaunches the coroutine when
            // another tracker is passed.
            EffectsKt.LaunchedEffect(scrollTracker, (SuspendFunction2) remembered, composer, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ScrollTrackerRestartLambda(scrollTracker, oneArgFunction, i));
        }
    }

    /**
     * Draws a 28 dp checkbox: a filled background when z is checked, a border unless it is checked
     * and unfocused, a 20 dp white check icon when checked, and a click handler that is enabled by
     * z2 and calls callback.
     */
    public static final void TvCheckbox(Modifier modifier2, boolean z, boolean z2, Callback callback, Composer composer2, int i) {
        callback.getClass();
        ComposerImpl composer = (ComposerImpl) composer2;
        composer.startRestartGroup(-1244852781);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changed(modifier2) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 0x30) == 0) {
            i2 |= composer.changed(z) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i2 |= composer.changed(z2) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            i2 |= composer.changedInstance(callback) ? 2048 : 1024;
        }
        if (composer.shouldExecute((i2 & 0x493) != 1170, i2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.TvCheckbox (TvCheckbox.kt:44)");
            }
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState focusedState = (MutableState) remembered;
            Modifier background = Backgrounds.background(SizeModifiers.size(modifier2, 28.0F),
                    z ? ColorPalette3.checkedBackground : ColorKt.Color(0x00000000), dhb.a(8.0F));
            // The border is hidden only for a checked, unfocused box; the filled background marks
            // that state instead.
            boolean showBorder = !z || (Boolean) focusedState.getValue();
            BorderSpec borderSpec;
            // Focus selects a 2 dp border in the focused color; otherwise the border is 1 dp in
            // the normal border color.
            if ((Boolean) focusedState.getValue()) {
                borderSpec = CompositionUtils.borderStroke(2.0F, ColorPalette3.focusedBorder);
            } else {
                borderSpec = CompositionUtils.borderStroke(1.0F, ColorPalette3.border);
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-cornerRadius> (TvNewCornerRadius.kt:30)");
            }
            CornerRadii cornerRadii = (CornerRadii) composer.consume(CornerRadiusLocals.local);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            cornerRadii.getClass();
            Shape2 borderShape = Shapes.rounded(8.0F);
            float width = borderSpec.width;
            Brush2 brush = borderSpec.brush;
            // Both the width and the brush come from the chosen stroke, drawn on an 8 dp rounded
            // shape.
            Modifier bordered = ModifierUtils.borderIf(background, showBorder, new BorderModifierSpec(width, brush, borderShape));
            Object remembered2 = composer.rememberedValue();
            if (remembered2 == empty) {
                remembered2 = new FocusStateLambda(focusedState, (byte) 26);
                composer.updateRememberedValue(remembered2);
            }
            Modifier focusAware = FocusChangedModifierKt.onFocusChanged(bordered, (OneArgFunction) remembered2);
            Object remembered3 = composer.rememberedValue();
            // z2 goes to ComposeNodes.clickable in the position of its enabled flag, and callback
            // is the click action.
            Modifier clickable = ComposeNodes.clickable(focusAware,
                    (PlayerSurfaceState) (remembered3 == empty ? ComposeUtils2.createSurfaceState(composer) : remembered3), null, z2, null,
                    callback, 24);
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, clickable);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            if (z) {
                composer.startReplaceGroup(-1927536336);
                Icons2.icon(PainterResources_androidKt.painterResource(2131231289, composer, 0), null,
                        SizeModifiers.size(Modifier.Companion, 20.0F), ColorPalette3.white, composer, 3512, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1927306347);
                composer.endReplaceGroup();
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
            scope.updateScope(new CheckboxRestartLambda(modifier2, z, z2, callback, i, (byte) 2));
        }
    }

    /**
     * Lays out an icon-and-text button in a row: the left icon from buttonSpec, an 8 dp gap, then
     * the title transformed by the style's text case. Focus, colors and padding are applied by
     * TvButtonModifiers.buttonModifier.
     */
    public static final void TvWithLeftIconButton(Modifier modifier2, ButtonSpec buttonSpec, Callback callback, Callback callback2, TvButtonColors tvButtonColors, TvButtonStyle tvButtonStyle, ButtonShape buttonShape, Composer composer2, int i) {
        callback.getClass();
        callback2.getClass();
        tvButtonColors.getClass();
        tvButtonStyle.getClass();
        buttonShape.getClass();
        ComposerImpl composer = (ComposerImpl) composer2;
        composer.startRestartGroup(720677839);
        int i2;
        if ((i & 6) == 0) {
            i2 = (composer.changed(modifier2) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 0x30) == 0) {
            i2 |= composer.changed(buttonSpec) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i2 |= composer.changedInstance(callback) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            i2 |= composer.changedInstance(callback2) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            i2 |= composer.changed(tvButtonColors) ? 16384 : 8192;
        }
        if ((0x30000 & i) == 0) {
            i2 |= composer.changed(tvButtonStyle) ? 131072 : 65536;
        }
        // The shape's slot (0x180000) is filled the same way as the others, only inlined into one
        // expression.
        int i3 = (0x180000 & i) == 0 ? i2 | (composer.changed(buttonShape) ? 1048576 : 524288) : i2;
        if (composer.shouldExecute((0x92493 & i3) != 599186, i3 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.compose.button.TvWithLeftIconButton (TvWithLeftIconButton.kt:60)");
            }
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            PlayerSurfaceState surfaceState = (PlayerSurfaceState) (remembered == empty ? ComposeUtils2.createSurfaceState(composer) : remembered);
            MutableState focusedState = InteractionHelpers.collectIsFocused(surfaceState, composer, 6);
            String title = buttonSpec.title;
            // The title is transformed by TextTransforms.apply using the style's text case before
            // display.
            String text = TextTransforms.apply(tvButtonStyle.textCase, title);
            TvDimens.current(composer).getClass();
            // Content padding is a fixed 12 dp on every side; the dimension lookups around it only
            // check that the local is present.
            PaddingValuesImpl contentPadding = new PaddingValuesImpl(12.0F, 12.0F, 12.0F, 12.0F);
            boolean z = false;
            Modifier buttonModifier = TvButtonModifiers.buttonModifier(modifier2, callback2, focusedState, surfaceState, tvButtonColors,
                    buttonShape, contentPadding, callback);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, buttonModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            // Shifting left by 6 moves callback2 (0x1c00) and the colors (0xe000) into 0x70000 and
            // 0x380000, the icon's slots for those arguments.
            TvIcons.leftIcon(null, null, false, buttonSpec.icon, focusedState, callback2, tvButtonColors, composer, i3 << 6 & 0x3f0000, 7);
            TvDimens.current(composer).getClass();
            Spacers.horizontalSpacer(8.0F, null, composer, 0);
            // The text color lambda is rebuilt when callback2 or the colors were reported changed,
            // or the focus state object differs.
            boolean changed = (i3 & 0x1c00) == 2048 | ((0xe000 & i3) == 16384 ? true : z) | composer.changed(focusedState);
            Object remembered2 = composer.rememberedValue();
            if (changed || remembered2 == empty) {
                remembered2 = new IconButtonColorLambda(callback2, tvButtonColors, focusedState, (byte) 2);
                composer.updateRememberedValue(remembered2);
            }
            TextColorProvider colorProvider = (TextColorProvider) remembered2;
            TextUnitKt.text(text, null, tvButtonStyle.textStyle, null, 2, false, 1, 0, colorProvider, composer, 24576, 682);
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IconButtonRestartLambda(modifier2, buttonSpec, callback, callback2, tvButtonColors, tvButtonStyle, buttonShape,
                    i, (byte) 3));
        }
    }

    /**
     * Gathers elements and predicate filters by visiting argsHolder's children under
     * FilterKeys.key, then builds a list without leading, repeated or trailing separators, running
     * only non-separators through the filters. Given [SEP, A, SEP, SEP, B rejected, SEP], the
     * result is [A].
     */
    public static final FilteredList buildFilteredList(ArgsHolder argsHolder) {
        CallbackDispatcher3 dispatcher = new CallbackDispatcher3();
        Action2 addFilter = new Action2(1, dispatcher, CallbackDispatcher3.class, "addFilter",
                "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0, (byte) 19);
        ListAdder listAdder = new ListAdder(dispatcher, (byte) 25);
        ListAdder visitor = new ListAdder(listAdder, addFilter);
        // The visitor routes each child either to the element list or, through the addFilter
        // reference, to the filter list of the same dispatcher.
        ComposeNodes.visitChildren(argsHolder, FilterKeys.key, visitor);
        ArrayFilter result = new ArrayFilter();
        Ring elements = dispatcher.elements;
        Object[] content = elements.content;
        int size = elements.size;
        Object none = null;
        int index = 0;
        int atStart = 1;
        FilterElement previous = null;
        Marker separator;
        while (true) {
            separator = Marker.SEPARATOR;
            if (index >= size) {
                break;
            }
            FilterElement element = (FilterElement) content[index];
            handled: {
                // Leading separators and repeated separators are dropped.
                if (atStart == 0 || element != separator) {
                    rejected: {
                        // previous changes only when an element is kept, so a separator after a
                        // rejected element is compared with the last kept one.
                        if (element != separator || previous != separator) {
                            if (element != separator) {
                                Ring filters = dispatcher.filters;
                                Object[] filterContent = filters.content;
                                int filterCount = filters.size;
                                // Every filter must return true; the first false drops the
                                // element. With no filters at all, every non-separator is kept.
                                for (int i3 = 0; i3 < filterCount; i3++) {
                                    if (!(Boolean) ((OneArgFunction) filterContent[i3]).invoke(element)) {
                                        break rejected;
                                    }
                                }
                            }
                            result.add(element);
                            atStart = 0;
                            previous = element;
                            break handled;
                        }
                    }
                    // A dropped element still clears atStart, so a separator that follows it is
                    // kept unless the last kept element was a separator.
                    atStart = 0;
                }
            }
            index++;
        }
        // A trailing separator is removed.
        if ((FilterElement) (!result.isEmpty() ? result.content[result.size - 1] : none) == separator) {
            result.removeAt(result.size - 1);
        }
        // The list view is created once and cached on the result, so repeated wrapping shares one
        // view.
        ListView2 listView = result.listView;
        if (listView == null) {
            listView = new ListView2(result);
            result.listView = listView;
        }
        return new FilteredList(listView);
    }

    /**
     * Decodes UTF-8 from bytes[beginIndex, endIndex) and never throws on bad input. Each
     * malformed, truncated, overlong or surrogate sequence becomes one U+FFFD, and only the bytes
     * already validated are consumed. Four-byte sequences become surrogate pairs.
     */
    public static final String decodeUtf8(byte[] bytes, int beginIndex, int endIndex) {
        if (beginIndex >= 0 && endIndex <= bytes.length && beginIndex <= endIndex) {
            // No sequence yields more chars than it has bytes (four bytes give at most two chars),
            // so the byte count is enough capacity.
            int capacity = endIndex - beginIndex;
            char[] chars = new char[capacity];
            int length = 0;
            while (beginIndex < endIndex) {
                byte b1 = bytes[beginIndex];
                if (b1 >= 0) {
                    // Fast path for a run of ASCII bytes.
                    int next = length + 1;
                    chars[length] = (char) b1;
                    beginIndex++;
                    while (beginIndex < endIndex) {
                        byte b2 = bytes[beginIndex];
                        if (b2 < 0) {
                            break;
                        }
                        beginIndex++;
                        chars[next] = (char) b2;
                        next++;
                    }
                    length = next;
                    continue;
                }
                int next;
                int consumed;
                // The signed shifts test the lead byte's marker bits: b1 >> 5 == -2 means 110xxxxx
                // (two bytes), b1 >> 4 == -2 means 1110xxxx (three) and b1 >> 3 == -2 means
                // 11110xxx (four).
                if (b1 >> 5 != -2) {
                    if (b1 >> 4 == -2) {
                        int third = beginIndex + 2;
                        // A three-byte lead too close to endIndex produces one replacement char
                        // and consumes the lead plus a second byte only if that byte is a valid
                        // continuation.
                        if (endIndex <= third) {
                            next = length + 1;
                            chars[length] = '\ufffd';
                            int second = beginIndex + 1;
                            if (endIndex > second && (bytes[second] & 0xc0) == 128) {
                                consumed = 2;
                            } else {
                                consumed = 1;
                            }
                        } else {
                            byte b2 = bytes[beginIndex + 1];
                            if ((b2 & 0xc0) != 128) {
                                next = length + 1;
                                chars[length] = '\ufffd';
                                consumed = 1;
                            } else {
                                byte b3 = bytes[third];
                                if ((b3 & 0xc0) != 128) {
                                    next = length + 1;
                                    chars[length] = '\ufffd';
                                    consumed = 2;
                                } else {
                                    // The XOR constant cancels the sign-extended marker bits of
                                    // all three bytes at once. For E2 82 AC, this gives 0x20AC.
                                    int codePoint = b1 << 12 ^ (b3 ^ 0xfffe1f80 ^ b2 << 6);
                                    // Values under 0x800 are overlong encodings, and 0xD800-0xDFFF
                                    // are surrogates; both become U+FFFD while all three bytes are
                                    // consumed.
                                    if (codePoint < 2048) {
                                        next = length + 1;
                                        chars[length] = '\ufffd';
                                    } else if (55296 <= codePoint && codePoint < 57344) {
                                        next = length + 1;
                                        chars[length] = '\ufffd';
                                    } else {
                                        next = length + 1;
                                        chars[length] = (char) codePoint;
                                    }
                                    consumed = 3;
                                }
                            }
                        }
                        beginIndex += consumed;
                    } else if (b1 >> 3 != -2) {
                        // A lead byte that matches none of the patterns, such as a stray
                        // continuation byte or 0xF8-0xFF, becomes one U+FFFD and advances one
                        // byte.
                        next = length + 1;
                        chars[length] = '\ufffd';
                        beginIndex++;
                    } else {
                        int fourth = beginIndex + 3;
                        // A truncated four-byte sequence consumes the lead plus as many valid
                        // continuation bytes as remain, one to three in all.
                        if (endIndex <= fourth) {
                            next = length + 1;
                            chars[length] = '\ufffd';
                            int second = beginIndex + 1;
                            if (endIndex <= second || (bytes[second] & 0xc0) != 128) {
                                consumed = 1;
                            } else {
                                int third = beginIndex + 2;
                                if (endIndex <= third || (bytes[third] & 0xc0) != 128) {
                                    consumed = 2;
                                } else {
                                    consumed = 3;
                                }
                            }
                        } else {
                            byte b2 = bytes[beginIndex + 1];
                            if ((b2 & 0xc0) != 128) {
                                next = length + 1;
                                chars[length] = '\ufffd';
                                consumed = 1;
                            } else {
                                byte b3 = bytes[beginIndex + 2];
                                if ((b3 & 0xc0) != 128) {
                                    next = length + 1;
                                    chars[length] = '\ufffd';
                                    consumed = 2;
                                } else {
                                    byte b4 = bytes[fourth];
                                    if ((b4 & 0xc0) == 128) {
                                        // Same trick for four bytes: for F0 9F 98 80 the constant
                                        // leaves code point 0x1F600.
                                        int codePoint = b1 << 18 ^ (b4 ^ 0x381f80 ^ b3 << 6 ^ b2 << 12);
                                        // Code points above 0x10FFFF, surrogates, and overlong
                                        // values under 0x10000 all become U+FFFD.
                                        if (codePoint > 1114111) {
                                            next = length + 1;
                                            chars[length] = '\ufffd';
                                        } else if (55296 <= codePoint && codePoint < 57344) {
                                            next = length + 1;
                                            chars[length] = '\ufffd';
                                        } else if (codePoint < 65536) {
                                            next = length + 1;
                                            chars[length] = '\ufffd';
                                        } else {
                                            if (codePoint != 65533) {
                                                // Encode as a surrogate pair.
                                                int low = length + 1;
                                                // For 0x1F600: (0x1F600 >>> 10) + 55232 = 0xD83D,
                                                // and (0x1F600 & 0x3FF) + 56320 = 0xDE00. 55232 is
                                                // 0xD800 minus the 0x10000 >> 10 offset.
                                                chars[length] = (char) ((codePoint >>> 10) + 55232);
                                                length += 2;
                                                chars[low] = (char) ((codePoint & 0x3ff) + 56320);
                                            } else {
                                                chars[length] = '\ufffd';
                                                length++;
                                            }
                                            next = length;
                                        }
                                        consumed = 4;
                                    } else {
                                        next = length + 1;
                                        chars[length] = '\ufffd';
                                        consumed = 3;
                                    }
                                }
                            }
                        }
                        beginIndex += consumed;
                    }
                } else {
                    int second = beginIndex + 1;
                    if (endIndex <= second) {
                        next = length + 1;
                        chars[length] = '\ufffd';
                        consumed = 1;
                    } else {
                        byte b2 = bytes[second];
                        if ((b2 & 0xc0) != 128) {
                            next = length + 1;
                            chars[length] = '\ufffd';
                            consumed = 1;
                        } else {
                            // For C3 A9, b1 << 6 ^ (b2 ^ 0xF80) clears the marker bits and gives
                            // 0xE9; results under 0x80 are overlong and become U+FFFD.
                            int codePoint = b1 << 6 ^ (b2 ^ 0xf80);
                            if (codePoint < 128) {
                                next = length + 1;
                                chars[length] = '\ufffd';
                            } else {
                                chars[length] = (char) codePoint;
                                next = length + 1;
                            }
                            consumed = 2;
                        }
                    }
                    beginIndex += consumed;
                }
                length = next;
            }
            // length can only be at most the array size here, because each branch writes no more
            // chars than it consumes bytes.
            RuntimeHelpers.checkBounds(0, length, capacity);
            return new String(chars, 0, length);
        }
        // A bad range builds a message with the array size and both indices and hands it to
        // Bounds.throwRange.
        StringBuilder sb = new StringBuilder("size=");
        BoundsMessages.appendIndex(sb, bytes.length, " beginIndex=", beginIndex, " endIndex=");
        Bounds.throwRange(endIndex, sb);
        return null;
    }

    /**
     * Returns true when str equals str2, or when str is a single balanced parenthesized group
     * whose trimmed inside equals str2. For example, "( abc )" matches "abc", but "(a)(b)" does
     * not, because the depth returns to zero before the last character.
     */
    public static boolean matchesWrappedInParens(String str, String str2) {
        str.getClass();
        if (str.equals(str2)) {
            return true;
        }
        if (str.length() == 0) {
            return false;
        }
        int i = 0;
        int i2 = 0;
        for (char cCharAt : str.toCharArray()) {
            int i3 = i + 1;
            // The index check runs only on the first character, so anything not starting with '('
            // is rejected at once.
            if (i == 0 && cCharAt != '(') {
                return false;
            }
            if (cCharAt == '(') {
                i2++;
            } else if (cCharAt == ')') {
                i2--;
                // A group that closes before the final character means str is not one enclosing
                // group.
                if (i2 == 0 && i != str.length() - 1) {
                    return false;
                }
            }
            i = i3;
        }
        // An unclosed group such as "(abc" ends with nonzero depth and returns false.
        if (i2 == 0) {
            return Objects2.areEqual(StringUtils.trim(str.substring(1, str.length() - 1)).toString(), str2);
        }
        return false;
    }

    public static final boolean hasBuiltinMapping(Descriptor2 descriptor2) {
        descriptor2.getClass();
        return mapBuiltinClass(descriptor2) != null;
    }

    /**
     * Reads the delegate behind a reflected property through member, which may be a field or a
     * static method. A field is read on the bound receiver or statically. A method is called
     * statically with 0, 1 or 2 arguments, and any argument it would need but has no receiver for
     * is filled with the default value of its parameter type.
     */
    public static final Object readDelegateValue(Signatures2 property, Member member) {
        try {
            try {
                Registry2.Companion.getClass();
                Object noReceiver = Registry2.NO_RECEIVER;
                extensionCheck: {
                    if (noReceiver == null || noReceiver == null) {
                        Iterable parameters = (Iterable) property.getParameters();
                        missingReceiver: {
                            if (!(parameters instanceof Collection) || !((Collection) parameters).isEmpty()) {
                                Iterator iterator = parameters.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break missingReceiver;
                                    }
                                } while (((ParameterInfo) iterator.next()).getKind() != ParameterKind.EXTENSION_RECEIVER);
                                break extensionCheck;
                            }
                        }
                        // The message tells the caller to use getDelegate() instead when no
                        // parameter is an extension receiver.
                        throw new RuntimeException("'" + property
                                + "' is not an extension property and thus getExtensionDelegate() is not going to work, use getDelegate() instead");
                    }
                }
                Object receiver;
                // Only a property bound to a receiver supplies one; the NO_RECEIVER sentinel is
                // then turned into null so it is never passed to reflection.
                if (FocusModifiers.hasBoundReceiver(property)) {
                    receiver = FocusModifiers.boundReceiver(property);
                } else {
                    receiver = null;
                }
                Registry2.Companion.getClass();
                if (receiver == Registry2.NO_RECEIVER) {
                    receiver = null;
                }
                FocusModifiers.hasBoundReceiver(property);
                AccessibleObject object;
                if (member != null) {
                    object = (AccessibleObject) member;
                } else {
                    object = null;
                }
                // Accessibility is set from the property's own accessibility flag before any
                // reflective access.
                if (object != null) {
                    object.setAccessible(AccessibilityChecks.isAccessible(property));
                }
                // A null member means there is no delegate, and the result is null.
                if (member == null) {
                    return null;
                }
                if (member instanceof Field) {
                    return ((Field) member).get(receiver);
                }
                if (!(member instanceof Method)) {
                    throw new AssertionError("delegate field/method " + member + " neither field nor method");
                }
                // Parameter count picks the call form: none, just the receiver, or the receiver
                // plus a default value for the second parameter; any other count is an
                // AssertionError.
                int length = ((Method) member).getParameterTypes().length;
                if (length != 0) {
                    if (length != 1) {
                        if (length != 2) {
                            throw new AssertionError("delegate method " + member + " should take 0, 1, or 2 parameters");
                        }
                        Method method = (Method) member;
                        Object[] args = new Object[2];
                        args[0] = receiver;
                        Class parameterType = ((Method) member).getParameterTypes()[1];
                        parameterType.getClass();
                        args[1] = DefaultValues.defaultValue(parameterType);
                        return method.invoke(null, args);
                    }
                    Method method = (Method) member;
                    // Without a bound receiver, the single argument becomes the default value of
                    // its parameter type.
                    if (receiver == null) {
                        Class parameterType = ((Method) member).getParameterTypes()[0];
                        parameterType.getClass();
                        receiver = DefaultValues.defaultValue(parameterType);
                    }
                    return method.invoke(null, receiver);
                }
                return ((Method) member).invoke(null, null);
            } catch (IllegalAccessException e) {
                // An IllegalAccessException becomes IllegalPropertyDelegateAccessException with
                // guidance to set isAccessible to true.
                throw new IllegalPropertyDelegateAccessException("Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible",
                        e);
            }
        } catch (Throwable thrown) {
            // Every throwable, including the one built just above, leaves through sneakyThrow
            // unchanged and unwrapped, even though the method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * DECAL draws transparent pixels outside the shader's bounds instead of clamping, repeating or
     * mirroring.
     */
    public static Shader.TileMode defaultTileMode() {
        return Shader.TileMode.DECAL;
    }

    public static SharedDefaults getSharedDefaults() {
        return SharedDefaults.DEFAULT;
    }

    public static StyleDefaults getStyleDefaults() {
        return StyleDefaults.DEFAULT;
    }

    /**
     * Returns the special builtin name for a descriptor, or null. Only descriptors for which
     * DescriptorChecks.isAnonymous is true are mapped through mapBuiltinClass. A callable result
     * is looked up by the fully qualified name of its builtin override, and a Descriptor2 result
     * by its JVM signature.
     */
    public static final String lookupMappedName(Descriptor3 descriptor3) {
        SettingsSource mapped;
        if (DescriptorChecks.isAnonymous(descriptor3)) {
            mapped = mapBuiltinClass(descriptor3);
        } else {
            mapped = null;
        }
        if (mapped != null) {
            SettingsSource unwrapped = ClassIdLookup.unwrap(mapped);
            // The callable branch maps the unwrapped descriptor with the builtin-override filter
            // and finds the name in signatureToName; a missing override or entry falls through to
            // null.
            if (unwrapped instanceof CallableDescriptor) {
                DescriptorChecks.isAnonymous(unwrapped);
                SettingsSource overridden = ClassIdLookup.mapWith(ClassIdLookup.unwrap(unwrapped), OverrideFilters.builtinOverride);
                if (overridden != null) {
                    Name2 name2 = (Name2) BuiltinNames.signatureToName.get(ClassIdLookup.fqNameOf(overridden));
                    if (name2 != null) {
                        return name2.asString();
                    }
                }
            } else if (unwrapped instanceof Descriptor2) {
                int marker = BuiltinMethods.initMarker;
                Descriptor2 descriptor2 = (Descriptor2) unwrapped;
                LinkedHashMap jvmNames = SpecialNames.jvmNameMap;
                // A descriptor without a JVM signature skips the map lookup and yields null.
                String signature = JvmSignatures.signatureOf(descriptor2);
                Name2 name22;
                if (signature == null) {
                    name22 = null;
                } else {
                    name22 = (Name2) jvmNames.get(signature);
                }
                if (name22 != null) {
                    return name22.asString();
                }
            }
        }
        return null;
    }

    /**
     * Maps a descriptor to its builtin counterpart when its own name is in specialFqNames or its
     * unwrapped name is in specialNames. Callables and accessors use the function filter,
     * Descriptor2 uses the property filter, and every other case returns null.
     */
    public static final SettingsSource mapBuiltinClass(SettingsSource settingsSource) {
        settingsSource.getClass();
        if (SpecialNames.specialFqNames.contains(settingsSource.getName())
                || BuiltinNames.specialNames.contains(ClassIdLookup.unwrap(settingsSource).getName())) {
            if (settingsSource instanceof CallableDescriptor || settingsSource instanceof AccessorDescriptor) {
                return ClassIdLookup.mapWith(settingsSource, MappingFilters.functionFilter);
            }
            if (settingsSource instanceof Descriptor2) {
                return ClassIdLookup.mapWith(settingsSource, MappingFilters.propertyFilter);
            }
        }
        return null;
    }

    /**
     * Tries the class-level mapping first. Only if that yields null is the name checked against
     * propertyNames and mapped with the special filter; a name outside that set returns null.
     */
    public static final SettingsSource mapBuiltinMember(SettingsSource settingsSource) {
        settingsSource.getClass();
        SettingsSource mapped = mapBuiltinClass(settingsSource);
        if (mapped != null) {
            return mapped;
        }
        int marker = BuiltinProperties.initMarker;
        Name2 name = settingsSource.getName();
        name.getClass();
        if (!SpecialNames.propertyNames.contains(name)) {
            return null;
        }
        return ClassIdLookup.mapWith(settingsSource, BuiltinFilters.special);
    }

    public void onCaptured(View view, int i) {
    }

    public void onDragStateChanged(int i) {
    }

    /**
     * Atomically replaces the listener head with TOMBSTONE and returns the previous head.
     */
    public Listener exchangeFirst(FutureState futureState) {
        Listener tombstone = Listener.TOMBSTONE;
        return (Listener) AtomicUpdaters.listeners.getAndSet(futureState, tombstone);
    }

    /**
     * Same exchange for the waiter stack: the previous head is returned and TOMBSTONE stays in
     * place.
     */
    public Waiter exchangeLast(FutureState futureState) {
        Waiter tombstone = Waiter.TOMBSTONE;
        return (Waiter) AtomicUpdaters.waiters.getAndSet(futureState, tombstone);
    }

    /**
     * lazySet is an ordered store without a full fence: earlier writes become visible before it,
     * but other threads may see it only later.
     */
    public void setNext(Waiter waiter, Waiter next) {
        AtomicUpdaters.waiterNext.lazySet(waiter, next);
    }

    public void setThread(Waiter waiter, Thread thread) {
        AtomicUpdaters.waiterThread.lazySet(waiter, thread);
    }

    /**
     * Succeeds only if the listener head is still expected at the moment of the swap; callers must
     * retry on false.
     */
    public boolean compareAndSetFirst(FutureState futureState, Listener expected, Listener update) {
        return AtomicHelpers.compareAndSet(AtomicUpdaters.listeners, futureState, expected, update);
    }

    public abstract boolean canCapture(View view, int i);

    public int clampHorizontal(View view, int i) {
        return view.getTop();
    }

    public int getViewHorizontalExtent(View view) {
        return 0;
    }

    public abstract int getViewTop(View view, int i);

    public int getViewVerticalExtent() {
        return 0;
    }

    /**
     * Compare-and-set on the waiter head, with the same retry-on-false contract as the listener
     * variant.
     */
    public boolean compareAndSetLast(FutureBase futureBase, Waiter expected, Waiter update) {
        return AtomicHelpers.compareAndSet(AtomicUpdaters.waiters, futureBase, expected, update);
    }

    /**
     * Compare-and-set on the future's value field; it returns false when another thread has
     * already stored a different value.
     */
    public boolean compareAndSetItem(FutureBase futureBase, Object expected, Object update) {
        return AtomicHelpers.compareAndSet(AtomicUpdaters.value, futureBase, expected, update);
    }

    public abstract void onPositionChanged(View view, int i, int i2);

    public abstract void onReleased(View view, float f, float f2);

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable passes through as is.
        throw (T) thrown;
    }
}
