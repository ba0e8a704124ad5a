/*
 * Holds static helpers for three groups of work. The first reads and builds Kotlin function types
 * whose type arguments are laid out as context receivers, then an optional extension receiver,
 * then value parameters, then the return type. The second is Compose layout support: intrinsic
 * measurement, focus-node traversal and selection expansion. The third is a set of Compose
 * screens: ProgramContent reads a state, ShowProgramContent chooses content, empty, error or
 * loading UI, and TvPrograms lays out a title, a DayHeader and a lazy row. Each composable opens a
 * group, builds change bits per parameter, runs or skips its body, and registers a restart lambda
 * with the same arguments. Remembered values are read from composer slots in call order, so that
 * order must stay the same between compositions.
 */
package unnamed;
import kotlin.text.StringsKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import kotlin.collections.CollectionsKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Modifier;
import kotlin.collections.EmptyList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.Unit;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.HandwritingGesture;
import android.webkit.MimeTypeMap;


import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.node.TraversableNode;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.runtime.EffectsKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.jvm.internal.TypeIntrinsics;

public abstract class UiHelpers4 {
    public static SharedHolder shared;

    /**
     * Returns the first getExpectedArity(type) type arguments. In the layout that
     * createFunctionType builds, these are the context receiver types. A count of 0 returns the
     * shared EmptyList without reading the arguments. Otherwise each projection's type is copied
     * into a new list sized from the sublist. Example: arguments [C1, C2, R, P1, Ret] with a count
     * of 2 yield [C1, C2].
     */
    public static final List getArgumentValues(SimpleType2 type) {
        type.getClass();
        isFunctionTypeOrSuspend(type);
        int count = getExpectedArity(type);
        if (count == 0) {
            return EmptyList.INSTANCE;
        }
        Iterable arguments = (Iterable) type.getArguments().subList(0, count);
        ArrayList list = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(arguments, 10));
        for (TypeProjection projection : (Iterable<TypeProjection>) arguments) {
            list.add(projection.getType());
        }
        return list;
    }

    /**
     * Looks up a ClassKind in ClassKindRegistry by package name and relative class name. The
     * lookup happens only for ids where isLocal() is true and isNestedClass() is false. Any other
     * id, and any name the registry does not find, gives null. The classifying methods below
     * compare the result with the function kinds, so null makes them return false.
     */
    public static final ClassKind resolveClassDescriptor(ClassId classId) {
        if (classId.isLocal() && !classId.isNestedClass()) {
            ClassKindRegistry registry = ClassKindRegistry.INSTANCE;
            ClassMapping packageName = classId.getPackageFqName().toUnsafe();
            String className = classId.getRelativeClassName().asString();
            className.getClass();
            registry.getClass();
            // The registry is searched with the unsafe form of the package name and the relative
            // name as one string. A nested relative name never reaches this call because of the
            // guard above.
            ClassKindEntry entry = registry.find(packageName, className);
            if (entry != null) {
                return entry.kind;
            }
        }
        return null;
    }

    /**
     * Takes the extension from a URL-like string in four cuts: drop everything from the first '#',
     * then from the first '?', keep the part after the last '/', and finally keep the part after
     * the last '.'. If there is no '.', the empty default is kept and the method returns null.
     * Example: "media/clip.MP4?x=1#t" becomes "media/clip.MP4", then "clip.MP4", then "MP4", which
     * is lowercased to "mp4". A dot only in a directory name, as in "dir.v2/file", also gives
     * null.
     */
    public static String getMimeType(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        String noFragment = StringsKt.substringBefore(url, '#', url);
        String cleanPath = StringsKt.substringBefore(noFragment, '?', noFragment);
        String extension = StringsKt.substringAfterLast(StringsKt.substringAfterLast(cleanPath, '/', cleanPath), '.', "");
        if (extension == null || extension.length() == 0) {
            return null;
        }
        // Locale.ROOT keeps the lowercasing independent of the device language, so the same input
        // always produces the same lookup key.
        String lowerExtension = extension.toLowerCase(Locale.ROOT);
        lowerExtension.getClass();
        // The MimeTypeOverrides table is consulted first, and its entry wins. MimeTypeMap is asked
        // only when the table has nothing for the extension, and its answer is returned as it is,
        // possibly null.
        String mimeTypeOverride = (String) MimeTypeOverrides.MIME_TYPES.get(lowerExtension);
        if (mimeTypeOverride == null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(lowerExtension);
        }
        return mimeTypeOverride;
    }

    /**
     * Returns the extension receiver type, but only for types that carry the
     * EXTENSION_FUNCTION_TYPE annotation; otherwise it returns null. The receiver sits right after
     * the context receivers, so its index equals getExpectedArity. Example: with two context
     * receivers, the receiver is type argument 2.
     */
    public static final SimpleType2 getDispatchReceiverType(SimpleType2 type) {
        type.getClass();
        isFunctionTypeOrSuspend(type);
        if (type.getAnnotations().findAnnotation(AnnotationFqNames.EXTENSION_FUNCTION_TYPE) != null) {
            int count = getExpectedArity(type);
            return ((TypeProjection) type.getArguments().get(count)).getType();
        }
        return null;
    }

    /**
     * The last type argument holds the return type in the argument layout used here. It is
     * therefore read directly, without consulting the arity or the receiver annotation.
     */
    public static final SimpleType2 getLastArgumentType(SimpleType2 type) {
        type.getClass();
        isFunctionTypeOrSuspend(type);
        SimpleType2 lastType = ((TypeProjection) CollectionUtils.last(type.getArguments())).getType();
        lastType.getClass();
        return lastType;
    }

    /**
     * Skips the context receivers and, when present, the extension receiver, and drops the final
     * return type. The rest is returned as a subList view of the arguments. Example: 2 context
     * receivers, a receiver, 3 parameters and a return type make 7 arguments; the start index is 1
     * + 2 = 3, so the result is subList(3, 6), covering indices 3 to 5.
     */
    public static final List getValueParameters(SimpleType2 type) {
        type.getClass();
        isFunctionTypeOrSuspend(type);
        List arguments = type.getArguments();
        int count = getExpectedArity(type);
        return arguments.subList((hasExtensionReceiver(type) ? 1 : 0) + count, arguments.size() - 1);
    }

    /**
     * True only when isFunctionTypeOrSuspend accepts the type and the type also carries the
     * EXTENSION_FUNCTION_TYPE annotation. The && short-circuits, so the annotations are not
     * searched for other types.
     */
    public static final boolean hasExtensionReceiver(SimpleType2 type) {
        type.getClass();
        return isFunctionTypeOrSuspend(type) && type.getAnnotations().findAnnotation(AnnotationFqNames.EXTENSION_FUNCTION_TYPE) != null;
    }

    /**
     * Classifies a type by its constructor's declaration descriptor. Only a descriptor that is an
     * AbstractTypeSubstitutor and passes Checks.isBuiltinFunction is turned into a class id and a
     * kind via resolveClassDescriptor; any other descriptor leaves the kind null. The method
     * returns true for FunctionClassKind.FUNCTION or SuspendFunctionClassKind.SUSPEND_FUNCTION. A
     * null descriptor returns false at once.
     */
    public static final boolean isFunctionTypeOrSuspend(SimpleType2 type) {
        type.getClass();
        ClassifierDescriptor descriptor = type.getConstructor().getDeclarationDescriptor();
        if (descriptor != null) {
            ClassKind kind;
            if (!(descriptor instanceof AbstractTypeSubstitutor) || !Checks.isBuiltinFunction(descriptor)) {
                kind = null;
            } else {
                int marker = ReflectionFactory.INSTANCE_MARKER;
                ClassId classId = ClassIdLookup.fromClassifier(descriptor);
                classId.getClass();
                kind = resolveClassDescriptor(classId);
            }
            if (Objects2.areEqual(kind, FunctionClassKind.FUNCTION) || Objects2.areEqual(kind, SuspendFunctionClassKind.SUSPEND_FUNCTION)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same descriptor test and lookup as isFunctionTypeOrSuspend but accepts only
     * FunctionClassKind.FUNCTION. A suspend function type therefore returns false here. It takes a
     * RenderableType rather than a SimpleType2.
     */
    public static final boolean isFunctionType(RenderableType type) {
        ClassifierDescriptor descriptor = type.getConstructor().getDeclarationDescriptor();
        ClassKind kind = null;
        if (descriptor != null && descriptor instanceof AbstractTypeSubstitutor && Checks.isBuiltinFunction(descriptor)) {
            int marker = ReflectionFactory.INSTANCE_MARKER;
            ClassId classId = ClassIdLookup.fromClassifier(descriptor);
            classId.getClass();
            kind = resolveClassDescriptor(classId);
        }
        return Objects2.areEqual(kind, FunctionClassKind.FUNCTION);
    }

    /**
     * The suspend counterpart of isFunctionType: only SuspendFunctionClassKind.SUSPEND_FUNCTION
     * passes, so a plain function type returns false.
     */
    public static final boolean isSuspendFunctionType(SimpleType2 type) {
        type.getClass();
        ClassifierDescriptor descriptor = type.getConstructor().getDeclarationDescriptor();
        ClassKind kind = null;
        if (descriptor != null && descriptor instanceof AbstractTypeSubstitutor && Checks.isBuiltinFunction(descriptor)) {
            int marker = ReflectionFactory.INSTANCE_MARKER;
            ClassId classId = ClassIdLookup.fromClassifier(descriptor);
            classId.getClass();
            kind = resolveClassDescriptor(classId);
        }
        return Objects2.areEqual(kind, SuspendFunctionClassKind.SUSPEND_FUNCTION);
    }

    /**
     * Pairs the save function, wrapped in a ResultMapperFunction, with the restore function inside
     * one MultiTypeHolder3. TypeIntrinsics.beforeCheckcastToFunctionOfArity checks restore against
     * arity 1 before it is stored, so a function of another arity is rejected here rather than on
     * first use. The byte tags select behaviour inside the wrapper classes and are passed on
     * unchanged.
     */
    public static final MultiTypeHolder3 wrapWithCallback(SuspendFunction2 save, OneArgFunction restore) {
        ResultMapperFunction saver = new ResultMapperFunction(save, (byte) 3);
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(restore, 1);
        return new MultiTypeHolder3(saver, restore, (byte) 15);
    }

    /**
     * Answers an intrinsic query by running the real measure block once. The measurable is wrapped
     * so that measurements made through it report the Max bound on the Height dimension.
     * Constraints are built from the given width, and the height of the returned result is the
     * answer. The layout direction is copied from the scope so that direction-dependent measure
     * code behaves as it does in a normal pass.
     */
    public static int maxIntrinsicHeight(MeasureBlock block, IntrinsicScope scope, IntrinsicMeasurableNode measurable, int width) {
        IntrinsicDimension dimension = IntrinsicDimension.Height;
        IntrinsicBound bound = IntrinsicBound.Max;
        IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper(measurable, bound, dimension, (byte) 1);
        // The width goes in the first slot and 0 in the second, and the trailing 13 is passed to
        // ConstraintsFactory unchanged. The width queries use (0, height, 7) instead, so each
        // argument triple must stay matched to the dimension being asked for.
        long constraints = ConstraintsFactory.create(width, 0, 13);
        LayoutDir layoutDirection = scope.getLayoutDirection();
        return block.measure(new IntrinsicMeasureScopeImpl(scope, layoutDirection), wrapper, constraints).getHeight();
    }

    /**
     * Same single measure pass as maxIntrinsicHeight, but the wrapper reports Max on the Width
     * dimension. The height feeds the constraints and the result's width is returned.
     */
    public static int maxIntrinsicWidth(MeasureBlock block, IntrinsicScope scope, IntrinsicMeasurableNode measurable, int height) {
        IntrinsicDimension dimension = IntrinsicDimension.Width;
        IntrinsicBound bound = IntrinsicBound.Max;
        IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper(measurable, bound, dimension, (byte) 1);
        long constraints = ConstraintsFactory.create(0, height, 7);
        LayoutDir layoutDirection = scope.getLayoutDirection();
        return block.measure(new IntrinsicMeasureScopeImpl(scope, layoutDirection), wrapper, constraints).getWidth();
    }

    /**
     * Identical to maxIntrinsicHeight except that the wrapper carries the Min bound. The block can
     * therefore tell a min query from a max query only through the measurable it receives.
     */
    public static int minIntrinsicHeight(MeasureBlock block, IntrinsicScope scope, IntrinsicMeasurableNode measurable, int width) {
        IntrinsicDimension dimension = IntrinsicDimension.Height;
        IntrinsicBound bound = IntrinsicBound.Min;
        IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper(measurable, bound, dimension, (byte) 1);
        long constraints = ConstraintsFactory.create(width, 0, 13);
        LayoutDir layoutDirection = scope.getLayoutDirection();
        return block.measure(new IntrinsicMeasureScopeImpl(scope, layoutDirection), wrapper, constraints).getHeight();
    }

    /**
     * The Min/Width case: constraints come from the height, and the measured width is the answer.
     */
    public static int minIntrinsicWidth(MeasureBlock block, IntrinsicScope scope, IntrinsicMeasurableNode measurable, int height) {
        IntrinsicDimension dimension = IntrinsicDimension.Width;
        IntrinsicBound bound = IntrinsicBound.Min;
        IntrinsicMeasurableWrapper wrapper = new IntrinsicMeasurableWrapper(measurable, bound, dimension, (byte) 1);
        long constraints = ConstraintsFactory.create(0, height, 7);
        LayoutDir layoutDirection = scope.getLayoutDirection();
        return block.measure(new IntrinsicMeasureScopeImpl(scope, layoutDirection), wrapper, constraints).getWidth();
    }

    /**
     * Returns the modifier chained with a composed element whose factory is a
     * ComposeContentLambda2 over block. The factory runs when the modifier is materialized inside
     * a composition, not when this method is called. Both arguments are null-checked through
     * getClass first.
     */
    public static Modifier wrapWithModifier(Modifier modifier, SuspendFunction2 block) {
        modifier.getClass();
        block.getClass();
        return CoroutineLauncher.composed(modifier, new ComposeContentLambda2(block, (byte) 8));
    }

    /**
     * The packed range holds start in its upper 32 bits and end in its lower 32. When expand is
     * set, the code points just before start and just after end are read; 10 is used for either
     * side at a text boundary. If one side is a breaking space and the other is whitespace or a
     * separator, the range grows across the whole run of breaking spaces on the breaking-space
     * side. The result goes to invoker as one CompositeVisitor holding a collapsed RangeElement
     * and a SelectionElement.
     */
    public static void expandSelectionToWords(long range, FormattedText source, boolean expand, TaggedInvoker2 invoker) {
        if (expand) {
            int marker = TextRangeUtils.INIT_MARKER;
            // Example: the range (5L << 32) | 7 gives start 5 and end 7.
            int start = (int) (range >> 32);
            int end = (int) (range & 0xffffffffL);
            int after = 10;
            int before;
            if (start > 0) {
                before = Character.codePointBefore(source, start);
            } else {
                before = 10;
            }
            if (end < source.text.length()) {
                after = Character.codePointAt(source, end);
            }
            // The backward test is tried first, and the forward one only when it fails, so at most
            // one side is widened per call.
            if (AppUtils2.isBreakingSpace(before) && (AppUtils2.isWhitespaceOrNbsp(after) || AppUtils2.isSeparator(after))) {
                // Each step moves start back by the UTF-16 length of the code point, so a
                // surrogate pair is passed over whole. Stopping at 0 avoids reading before the
                // text. Example: start 5 with two single-unit breaking spaces before it and a
                // letter before those ends at 3.
                do {
                    start -= Character.charCount(before);
                    if (start == 0) {
                        break;
                    }
                    before = Character.codePointBefore(source, start);
                } while (AppUtils2.isBreakingSpace(before));
                range = CoreUtils.textRange(start, end);
            } else if (AppUtils2.isBreakingSpace(after) && (AppUtils2.isWhitespaceOrNbsp(before) || AppUtils2.isSeparator(before))) {
                // Mirrors the backward walk: end advances by each code point's char count. It
                // stops at the text length or just before the first code point that is not a
                // breaking space. The widened range is then rebuilt with start unchanged.
                while (true) {
                    end += Character.charCount(after);
                    if (end != source.text.length()) {
                        after = Character.codePointAt(source, end);
                        if (AppUtils2.isBreakingSpace(after)) {
                            continue;
                        }
                    }
                    range = CoreUtils.textRange(start, end);
                    break;
                }
            }
        }
        int cursor;
        // The cursor is the low half of the final range, the end offset. After a forward expansion
        // the collapsed RangeElement therefore sits after the consumed spaces. The
        // SelectionElement receives the range length and 0.
        RangeElement selection = new RangeElement(cursor = (int) (0xffffffffL & range), cursor);
        int length = TextRangeUtils.length(range);
        VisitorElement[] elements = {selection, new SelectionElement(length, 0)};
        invoker.invoke(new CompositeVisitor(elements));
    }

    /**
     * Null-checks both arguments, then registers the callback for the system default network
     * through the framework call. The same callback object is the one needed to unregister it
     * later from the same manager.
     */
    public static final void registerDefaultNetworkCallback(ConnectivityManager manager, ConnectivityManager.NetworkCallback callback) {
        manager.getClass();
        callback.getClass();
        manager.registerDefaultNetworkCallback(callback);
    }

    /**
     * Runs in two phases. The first tests the head of focusNode itself and follows the delegate
     * chains of delegating nodes that carry the 0x400 kind bit. The second, after an attachment
     * check, is a depth-first search over child nodes in which each chain is followed only to its
     * first node with that bit. Any TraversableNode for which MapUtilsKt.isFocusNodeMatch is true
     * returns true at once. Emptying the stack returns false.
     */
    public static final boolean anyNodeMatches(FocusNode focusNode) {
        ModifierNode node = ((ModifierNode) focusNode).head;
        ObjectArrayList2 branches = null;
        while (true) {
            // count is reset for every node, so it counts only the delegates of the node being
            // expanded.
            int count = 0;
            if (node == null) {
                break;
            }
            if (node instanceof TraversableNode) {
                if (MapUtilsKt.isFocusNodeMatch((TraversableNode) node)) {
                    return true;
                }
            } else if ((node.kindSet & 0x400) != 0 && node instanceof DelegatingNode3) {
                // The first delegate with the bit replaces node and is expanded on the next pass
                // without touching branches. From the second such delegate on, the earlier pick
                // and each further delegate are pushed onto branches, which is created lazily with
                // room for 16. node is then cleared so the next node comes from branches. Example:
                // delegates A, B and C with the bit leave A, B and C on branches.
                for (ModifierNode delegate = ((DelegatingNode3) node).delegate; delegate != null; delegate = delegate.child) {
                    if ((delegate.kindSet & 0x400) != 0) {
                        if (++count == 1) {
                            node = delegate;
                        } else {
                            if (branches == null) {
                                branches = new ObjectArrayList2(new ModifierNode[16]);
                            }
                            if (node != null) {
                                branches.add(node);
                                node = null;
                            }
                            branches.add(delegate);
                        }
                    }
                }
                // With exactly one matching delegate, the loop continues with that delegate as the
                // node.
                if (count == 1) {
                    continue;
                }
            }
            // Reached for leaves and for delegating nodes with zero or several matching delegates.
            // The next pending node is taken from branches, and the loop ends once node is null.
            // Phase one never moves to head.child; children are left to the second phase.
            node = BufferUtil.nextNodeFrom(branches);
        }
        ModifierNode self = (ModifierNode) focusNode;
        // The child search requires an attached head. throwIllegalState is called before any child
        // is read.
        if (!self.head.isAttached) {
            ErrorThrower.throwIllegalState("visitChildren called on an unattached node");
        }
        // The stack starts with head.child when the head has a child in its own chain. Otherwise
        // BufferUtil.pushChildren seeds it from the head.
        ObjectArrayList2 stack = new ObjectArrayList2(new ModifierNode[16]);
        ModifierNode head = self.head;
        ModifierNode firstChild = head.child;
        if (firstChild == null) {
            BufferUtil.pushChildren(stack, head);
        } else {
            stack.add(firstChild);
        }
        while (true) {
            int size = stack.size;
            if (size == 0) {
                return false;
            }
            // Popping the last element makes the search depth-first.
            size--;
            ModifierNode current = (ModifierNode) stack.removeAt(size);
            // If aggregateChildKindSet lacks the bit, nothing from current down this chain has it.
            // The chain is skipped and only its children are pushed.
            if ((current.aggregateChildKindSet & 0x400) == 0) {
                BufferUtil.pushChildren(stack, current);
                continue;
            }
            // Walks down the chain to the first node with the bit, then tests it and its delegates
            // exactly as phase one does. The break afterwards means nodes further down that chain,
            // and their children, are not visited from this entry.
            for (; current != null; current = current.child) {
                if ((current.kindSet & 0x400) != 0) {
                    ObjectArrayList2 nested = null;
                    while (current != null) {
                        if (current instanceof TraversableNode) {
                            if (MapUtilsKt.isFocusNodeMatch((TraversableNode) current)) {
                                return true;
                            }
                        } else if ((current.kindSet & 0x400) != 0 && current instanceof DelegatingNode3) {
                            ModifierNode delegate = ((DelegatingNode3) current).delegate;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.child) {
                                if ((delegate.kindSet & 0x400) != 0) {
                                    if (++count == 1) {
                                        current = delegate;
                                    } else {
                                        if (nested == null) {
                                            nested = new ObjectArrayList2(new ModifierNode[16]);
                                        }
                                        if (current != null) {
                                            nested.add(current);
                                            current = null;
                                        }
                                        nested.add(delegate);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        current = BufferUtil.nextNodeFrom(nested);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Uses the same two-phase traversal, in the same order, as anyNodeMatches, but with
     * MapUtilsKt.isFocusNodeVisit and no result. A true answer from that call ends the whole visit
     * early; otherwise the visit finishes when the stack empties. A change to one of the two
     * traversals usually needs the same change in the other.
     */
    public static final void visitNodes(FocusNode focusNode) {
        ModifierNode node = ((ModifierNode) focusNode).head;
        ObjectArrayList2 branches = null;
        while (true) {
            int count = 0;
            if (node == null) {
                break;
            }
            if (node instanceof TraversableNode) {
                if (MapUtilsKt.isFocusNodeVisit((TraversableNode) node)) {
                    return;
                }
            } else if ((node.kindSet & 0x400) != 0 && node instanceof DelegatingNode3) {
                for (ModifierNode delegate = ((DelegatingNode3) node).delegate; delegate != null; delegate = delegate.child) {
                    if ((delegate.kindSet & 0x400) != 0) {
                        if (++count == 1) {
                            node = delegate;
                        } else {
                            if (branches == null) {
                                branches = new ObjectArrayList2(new ModifierNode[16]);
                            }
                            if (node != null) {
                                branches.add(node);
                                node = null;
                            }
                            branches.add(delegate);
                        }
                    }
                }
                if (count == 1) {
                    continue;
                }
            }
            node = BufferUtil.nextNodeFrom(branches);
        }
        ModifierNode self = (ModifierNode) focusNode;
        // As in anyNodeMatches, an unattached head stops the visit before the child phase starts.
        if (!self.head.isAttached) {
            ErrorThrower.throwIllegalState("visitChildren called on an unattached node");
        }
        ObjectArrayList2 stack = new ObjectArrayList2(new ModifierNode[16]);
        ModifierNode head = self.head;
        ModifierNode firstChild = head.child;
        if (firstChild == null) {
            BufferUtil.pushChildren(stack, head);
        } else {
            stack.add(firstChild);
        }
        while (true) {
            int size = stack.size;
            if (size == 0) {
                break;
            }
            size--;
            ModifierNode current = (ModifierNode) stack.removeAt(size);
            // A chain without the bit in its aggregate set is not walked; only its children are
            // scheduled.
            if ((current.aggregateChildKindSet & 0x400) == 0) {
                BufferUtil.pushChildren(stack, current);
                continue;
            }
            for (; current != null; current = current.child) {
                if ((current.kindSet & 0x400) != 0) {
                    ObjectArrayList2 nested = null;
                    while (current != null) {
                        if (current instanceof TraversableNode) {
                            if (MapUtilsKt.isFocusNodeVisit((TraversableNode) current)) {
                                return;
                            }
                        } else if ((current.kindSet & 0x400) != 0 && current instanceof DelegatingNode3) {
                            ModifierNode delegate = ((DelegatingNode3) current).delegate;
                            int count = 0;
                            for (; delegate != null; delegate = delegate.child) {
                                if ((delegate.kindSet & 0x400) != 0) {
                                    if (++count == 1) {
                                        current = delegate;
                                    } else {
                                        if (nested == null) {
                                            nested = new ObjectArrayList2(new ModifierNode[16]);
                                        }
                                        if (current != null) {
                                            nested.add(current);
                                            current = null;
                                        }
                                        nested.add(delegate);
                                    }
                                }
                            }
                            if (count == 1) {
                                continue;
                            }
                        }
                        current = BufferUtil.nextNodeFrom(nested);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Splits an ARGB int with android.graphics.Color and scales alpha to 0..1 with three decimals.
     * Example: 0x80FF0000 gives "rgba(255,0,0,0.502)", because 128 / 255 is about 0.502. Locale.US
     * keeps '.' as the decimal separator, which a locale such as German would otherwise turn into
     * ','.
     */
    public static String colorToRgbaString(int color) {
        Object[] args = {Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0};
        String tag = LocaleDefaults.DEFAULT_TAG;
        return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", args);
    }

    /**
     * Reports the entire current text to the input method, taking text and selection from the
     * state at call time. partialStartOffset is -1 and partialEndOffset is the full length, so the
     * report covers the whole text rather than a changed span. The selection ends are unpacked
     * from the state's packed selection. flags is 1 when the text has no '\n' and 0 otherwise.
     */
    public static final ExtractedText toExtractedText(ComponentState2 state) {
        ExtractedText extractedText = new ExtractedText();
        String value = state.value.text;
        extractedText.text = value;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = value.length();
        extractedText.partialStartOffset = -1;
        long selection = state.selection;
        extractedText.selectionStart = TextRangeUtils.selectionStart(selection);
        extractedText.selectionEnd = TextRangeUtils.selectionEnd(selection);
        extractedText.flags = !StringsKt.contains(state.value.text, '\n', false) ? 1 : 0;
        return extractedText;
    }

    /**
     * Formats like a Kotlin data-class toString; for example, 42 gives "PointerId(value=42)".
     */
    public static String pointerIdToString(long pointerId) {
        return "PointerId(value=" + pointerId + ")";
    }

    /**
     * Shows one caption-styled amber title across the full width, with 12 padding as the first
     * padding value. The string resource id is the value of a remembered derived state built from
     * a DispatchTask3 over listState and days. stringResource resolves that id each time the body
     * runs.
     */
    public static final void DayHeader(Modifier modifier, LazyListState listState, ReadOnlyList days, Composer composerIn, int changed) {
        ComposerImpl composer = (ComposerImpl) composerIn;
        composer.startReplaceableGroup(1870291204);
        // Worked example: with changed 0 and nothing reported changed, dirty is 6|16|128 = 150,
        // and 150 & 0x93 = 146. shouldExecute then gets false and may skip. A changed listState
        // gives 6|32|128 = 166, and 166 & 0x93 = 130, so the body runs.
        int dirty = changed | 6 | (composer.changed(listState) ? 32 : 16) | (composer.changed(days) ? 256 : 128);
        int zero = 0;
        Modifier resultModifier;
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("org.example.media.player.plugin.media.tv.programs.presentation.ui.program.DayHeader (ProgramContent.kt:191)");
            }
            // Only a change reported for days rebuilds the derived state. A new listState instance
            // on its own keeps the previously remembered one.
            int daysChanged = (dirty & 0x380) == 256 ? 1 : zero;
            Object remembered = composer.rememberedValue();
            if (daysChanged != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = DerivedStateFactory.derivedStateOf(new DispatchTask3(listState, days, (byte) 5));
                composer.updateRememberedValue(remembered);
            }
            String title = StringResources_androidKt.stringResource(((Number) ((State) remembered).getValue()).intValue(), composer, 0);
            resultModifier = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(resultModifier, 1.0F);
            SpacingTokens.current(composer).getClass();
            Modifier padded = PaddingModifiers.padding(fillWidth, 12.0F, 0.0F, 0.0F, 0.0F);
            TextStyle style = TypographyTokens.getTokensTypography(composer).captionMedium;
            TextComposables.Text(title, padded, ColorPalette3.amber, 0L, null, null, 0L, new TextLambda(5), 0L, 0, false, 0, 0, style, composer, 0, 0, 65016);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        // The restart scope gets a lambda carrying the caller's changed flags and the arguments,
        // so a recomposition of just this scope calls the function again with the same inputs.
        // When endRestartGroup returns null there is no scope, and nothing is registered.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeContentLambda((byte) 22, changed, resultModifier, listState, days));
        }
    }

    /**
     * Shows message as a single white headline3 text centered in a box that fills the available
     * size. changed comes first in the parameter list, ahead of the composer.
     */
    public static final void EmptyStub(int changed, Composer composerIn, Modifier modifier, String message) {
        message.getClass();
        ComposerImpl composer = (ComposerImpl) composerIn;
        composer.startReplaceableGroup(2100607988);
        // Only message is compared; 6 fills the lowest slot so it never asks the composer about
        // it. (dirty & 0x13) != 18 then depends only on bit 0 and message's pair of bits.
        int dirty = changed | 6 | (composer.changed(message) ? 32 : 16);
        Modifier resultModifier;
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("org.example.media.player.plugin.media.tv.programs.presentation.ui.stub.EmptyStub (EmptyStub.kt:18)");
            }
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            FrameHandler policy = BoxKt.getBoxMeasurePolicy(Logger3.CENTER, false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            DefaultsHolder2.defaultInstance.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Emits the box's layout node. While inserting, a new node is created from
            // ComposeUiNode's constructor; otherwise the existing node is reused. The measure
            // policy, composition locals, composite key hash and modifier are then applied in that
            // order, and endNode closes the node after its children. The hash setter runs only
            // when inserting or when the remembered value differs from keyHash.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), policy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localScope);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            long color = ColorPalette3.white;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("org.example.media.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
            }
            // Typography comes from the composition local, and the trace markers around the read
            // wrap only that lookup.
            TvDesignTypography typography = (TvDesignTypography) composer.consume(TypographyTokens.LOCAL_TYPOGRAPHY);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            TextStyle style = typography.headline3;
            // dirty >> 3 & 0xe moves message's change bits into the first-parameter slot of Text:
            // 32 >> 3 = 4 when changed, and 16 >> 3 = 2 when not.
            TextComposables.Text(message, null, color, 0L, null, null, 0L, new TextLambda(3), 0L, 0, false, 0, 0, style, composer, dirty >> 3 & 0xe, 0, 65018);
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            resultModifier = Modifier.Companion;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new EmptyStubBlock(resultModifier, message, changed, (byte) 0));
        }
    }

    /**
     * Remembers a focus requester and a RequestFocusTask over it, then launches that task with
     * LaunchedEffect keyed on Unit. It therefore runs once each time this call enters composition
     * and is not relaunched when toggles or callbacks change. The screen body goes to
     * ScreenScaffold as a remembered composable lambda over onAction, focusRequester, toggles and
     * onChange.
     */
    public static final void FeatureTogglesScreen(ReadOnlyList toggles, NoArgAction onAction, SuspendFunction2 onChange, Composer composerIn, int changed) {
        toggles.getClass();
        ComposerImpl composer = (ComposerImpl) composerIn;
        composer.startReplaceableGroup(-943532559);
        int dirty = (composer.changedInstance(toggles) ? 4 : 2) | changed | (composer.changedInstance(onAction) ? 32 : 16) | (composer.changedInstance(onChange) ? 256 : 128);
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("org.example.media.common.debugpanel.core.features.toggles.FeatureTogglesScreen (FeatureTogglesScreen.kt:37)");
            }
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The first slot holds the focus requester, and rememberFocusRequester is called only
            // when that slot is empty. The next rememberedValue reads the following slot, so the
            // two reads must stay in this order.
            FocusRequesterHolder focusRequester = (FocusRequesterHolder) (remembered == empty ? ComposeNodeHelpers.rememberFocusRequester(composer) : remembered);
            Object focusTask = composer.rememberedValue();
            if (focusTask == empty) {
                focusTask = new RequestFocusTask(focusRequester, null);
                composer.updateRememberedValue(focusTask);
            }
            EffectsKt.LaunchedEffect(Unit.INSTANCE, (SuspendFunction2) focusTask, composer, 0);
            ScreenScaffold.show(null, ComposableLambdaKt.rememberComposableLambda(1441702901, true, new ContentBlock(onAction, focusRequester, toggles, onChange, (byte) 3), composer, 54), composer, 48, 1);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeContentLambda((byte) 5, changed, toggles, onAction, onChange));
        }
    }

    /**
     * Emits no UI; when the body runs it only opens and closes a trace section. ProgramContent
     * calls it for the not-loaded state. shouldExecute gets changed != 0, so a call with changed 0
     * may be skipped entirely.
     */
    public static final void HideProgramContent(int changed, Composer composerIn) {
        ComposerImpl composer = (ComposerImpl) composerIn;
        composer.startReplaceableGroup(1183769772);
        if (composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("org.example.media.player.plugin.media.tv.programs.presentation.ui.program.HideProgramContent (ProgramContent.kt:108)");
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new HideProgramContentBlock(changed, (byte) 5));
        }
    }

    /**
     * Draws an avatar box. Its size, corner radius, icon size and colors come from the size and
     * shape enums and the kind of content. Fill, border and an animated selection alpha are drawn
     * through drawWithContent, and clicks are added only when onClick is non-null. The child is an
     * icon, an image or a placeholder, depending on the content subclass.
     */
    public static final void KubAvatar(AvatarContent content, AvatarSize size, AvatarShape shape, boolean selected, Modifier modifier, NoArgAction onClick, Composer composerIn, int changed) {
        size.getClass();
        shape.getClass();
        ComposerImpl composer = (ComposerImpl) composerIn;
        composer.startReplaceableGroup(1702283104);
        // Each argument sets its own pair of bits, and size and shape are compared by ordinal
        // through changedInt. A different enum constant therefore counts as a change.
        int dirty = changed | (composer.changed(content) ? 4 : 2) | (composer.changedInt(size.ordinal()) ? 32 : 16) | (composer.changedInt(shape.ordinal()) ? 256 : 128)
                | (composer.changed(selected) ? 2048 : 1024) | 0x6000 | (composer.changedInstance(onClick) ? 131072 : 65536);
        Modifier resultModifier;
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("org.example.kit.mobile.composecomponents.avatar.KubAvatar (KubAvatar.kt:52)");
            }
            MotionTokens motion = MotionDefaults.DEFAULT;
            int contentBits = dirty & 0xe;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("org.example.kit.mobile.composecomponents.avatar.tokens.AvatarDefaults.getAvatarColors (AvatarDefaults.kt:84)");
            }
            DesignColors colors = (DesignColors) composer.consume(ColorLocals.LOCAL_COLORS);
            boolean isPlaceholder = content instanceof AvatarPlaceholder;
            // A placeholder fills with the accent avatar color and uses inverse primary text as
            // its content color. Any other content fills with the secondary surface color and uses
            // primary text. The border colors always use the regular border and inverse primary.
            long fillColor = isPlaceholder ? colors.accent.avatar : colors.background.surface.secondary.value;
            TextColors textColors;
            long contentColor;
            if (isPlaceholder) {
                textColors = colors.text;
                contentColor = textColors.primary.inverse.value;
            } else {
                textColors = colors.text;
                contentColor = textColors.primary.value;
            }
            AvatarColors avatarColors = new AvatarColors(contentColor, new AvatarBorderColors(fillColor, colors.border.regular.value, textColors.primary.inverse.value));
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            float iconSize;
            // Icon size is chosen by size ordinal: 0 to 2 give 64, 3 gives 40, 4 to 6 give 32, 7
            // and 8 give 24, 9 gives 20 and 10 gives 16. Any other ordinal reaches
            // throwNoWhenBranchMatched. A new enum constant therefore needs a case here and in the
            // radius switch below.
            switch (size.ordinal()) {
                case 0:
                case 1:
                case 2:
                    iconSize = 64.0F;
                    break;
                case 3:
                    iconSize = 40.0F;
                    break;
                case 4:
                case 5:
                case 6:
                    iconSize = 32.0F;
                    break;
                case 7:
                case 8:
                    iconSize = 24.0F;
                    break;
                case 9:
                    iconSize = 20.0F;
                    break;
                case 10:
                    iconSize = 16.0F;
                    break;
                default:
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return;
            }
            float cornerRadius;
            // CIRCLE uses half the avatar size, so the rounded shape becomes a circle; for
            // example, a size of 40 gives a radius of 20. Other shapes take a fixed radius per
            // bucket of size ordinals.
            if (shape == AvatarShape.CIRCLE) {
                cornerRadius = size.getSize() / 2.0F;
            } else {
                switch (size.ordinal()) {
                    case 0:
                    case 1:
                        cornerRadius = CornerRadii.XL;
                        break;
                    case 2:
                        cornerRadius = CornerRadii.L;
                        break;
                    case 3:
                    case 4:
                        cornerRadius = CornerRadii.M;
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                        cornerRadius = CornerRadii.S;
                        break;
                    case 9:
                    case 10:
                        cornerRadius = CornerRadii.XS;
                        break;
                    default:
                        ExceptionThrower.throwNoWhenBranchMatched();
                        return;
                }
            }
            float sizeValue;
            AvatarDimensions dimensions = new AvatarDimensions(new AvatarIconSize(iconSize), new AvatarShapeSpec(sizeValue = size.getSize(), cornerRadius));
            // The border width of 2 and the radius are converted to pixels with the current
            // density, because AvatarDrawBlock receives pixel values.
            float borderWidthPx = PixelConverter.dpToPx(2.0F, composer);
            float cornerRadiusPx = PixelConverter.dpToPx(cornerRadius, composer);
            float targetAlpha;
            if (selected) {
                motion.getClass();
                targetAlpha = 1.0F;
            } else {
                motion.getClass();
                targetAlpha = 0.0F;
            }
            motion.getClass();
            // The selection alpha animates with a 200 ms tween using the motion easing, toward 1
            // when selected and 0 otherwise.
            State alpha = FloatAnimations.animate(targetAlpha, StringBuilders.tween(200, 0, motion.easing, 2), null, composer, 48, 28);
            int contentChanged = contentBits == 4 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // contentBits equal to 4 means content was reported changed. A fresh false state then
            // replaces the old one, so a load failure for earlier content does not carry over to
            // new content.
            if (contentChanged != 0 || remembered == empty) {
                remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState loadFailed = (MutableState) remembered;
            Modifier.Companion companion = Modifier.Companion;
            Modifier sized = SizeModifiers.size(companion, sizeValue);
            boolean dimensionsChanged = composer.changed(dimensions);
            Object sizeBlock = composer.rememberedValue();
            // The size block is rebuilt only when the dimensions object differs from the one seen
            // before.
            if (dimensionsChanged || sizeBlock == empty) {
                sizeBlock = new SizeModifierBlock(dimensions, (byte) 5);
                composer.updateRememberedValue(sizeBlock);
            }
            Modifier withSize = ResultFactory.applyModifier(sized, (OneArgFunction) sizeBlock);
            int hasClick = onClick != null ? 1 : 0;
            // The click block is rebuilt when onClick's bits report a change or the colors differ.
            // It is applied only when onClick is non-null, so a null onClick leaves the modifier
            // untouched.
            boolean clickChanged = (dirty & 0x70000) == 131072 | composer.changed(avatarColors);
            Object clickBlock = composer.rememberedValue();
            if (clickChanged || clickBlock == empty) {
                clickBlock = new PairLambda(onClick, avatarColors, (byte) 2);
                composer.updateRememberedValue(clickBlock);
            }
            OneArgFunction clickModifier = (OneArgFunction) clickBlock;
            withSize.getClass();
            clickModifier.getClass();
            Modifier clickable = hasClick != 0 ? (Modifier) clickModifier.invoke(withSize) : withSize;
            // Any change among content, the failure state, the fill, the pixel radius, the alpha
            // state, the colors or the border width builds a new AvatarDrawBlock. Otherwise the
            // remembered block is reused. Either way failedState refers to the same loadFailed
            // state.
            boolean drawChanged = contentBits == 4 | composer.changed(loadFailed) | composer.changed(fillColor) | composer.changed(cornerRadiusPx) | composer.changed(alpha) | composer.changed(avatarColors) | composer.changed(borderWidthPx);
            Object drawBlock = composer.rememberedValue();
            MutableState failedState;
            if (!drawChanged && drawBlock != empty) {
                failedState = loadFailed;
            } else {
                AvatarDrawBlock block = new AvatarDrawBlock(content, failedState = loadFailed, fillColor, cornerRadiusPx, avatarColors, borderWidthPx, alpha);
                composer.updateRememberedValue(block);
                drawBlock = block;
            }
            Modifier drawn = SimpleTypes.drawWithContent(clickable, (OneArgFunction) drawBlock);
            FrameHandler policy = BoxKt.getBoxMeasurePolicy(Logger3.CENTER, false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, drawn);
            DefaultsHolder2.defaultInstance.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), policy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localScope);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            // Each content branch runs inside its own group key, so switching between kinds does
            // not reuse another kind's slots. Content that is neither icon, image nor placeholder
            // throws unexpectedBranch.
            if (content instanceof AvatarIcon) {
                composer.startReplaceableGroup(22241077);
                AvatarIcons.icon(iconSize, contentColor, null, composer, 0);
                composer.endReplaceGroup();
            } else if (content instanceof AvatarImage) {
                composer.startReplaceableGroup(22246152);
                String url = ((AvatarImage) content).url;
                boolean failedChanged = composer.changed(failedState);
                Object onError = composer.rememberedValue();
                // The error handler is a remembered ToggleStateLambda over failedState, rebuilt
                // when that state object changes. The image receives both the state and this
                // handler.
                if (failedChanged || onError == empty) {
                    onError = new ToggleStateLambda(failedState, (byte) 6);
                    composer.updateRememberedValue(onError);
                }
                AvatarImages.image(url, contentColor, dimensions, failedState, (NoArgAction) onError, null, composer, 0);
                composer.endReplaceGroup();
            } else {
                if (!isPlaceholder) {
                    throw ComposeErrors.unexpectedBranch(22239824, composer, false);
                }
                composer.startReplaceableGroup(22256585);
                AvatarPlaceholders.placeholder(size, contentColor, null, composer, dirty & 0x70);
                composer.endReplaceGroup();
            }
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            resultModifier = companion;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new KubAvatarBlock(content, size, shape, selected, resultModifier, onClick, changed));
        }
    }

    /**
     * Lays out a row of two equally weighted implementation cards, Compose then XML, behind which
     * a remembered PairLambda over the scroll state and the layout spec draws. Each card's state
     * is ACTIVE when it is the selected type, DISABLED when its sample is null, and DEFAULT
     * otherwise.
     */
    public static final void KubGalleryBlockImplementations(GalleryBlock block, ImplementationType selected, OneArgFunction onSelect, Modifier modifier, Composer composerIn, int changed) {
        block.getClass();
        onSelect.getClass();
        ComposerImpl composer = (ComposerImpl) composerIn;
        composer.startReplaceableGroup(-747819514);
        int dirty;
        // Change bits are computed only for parameters whose caller bits are zero. Bits the caller
        // already supplied, for example 6 in the lowest slot, are kept as given.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(block) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            // A null selection is compared as -1, so it differs from every ordinal.
            dirty |= composer.changed(selected == null ? -1 : selected.ordinal()) ? 32 : 16;
        }
        int dirtyAll = ((changed & 0x180) == 0 ? dirty | (composer.changedInstance(onSelect) ? 256 : 128) : dirty) | 0xc00;
        Modifier resultModifier;
        if (composer.shouldExecute((dirtyAll & 0x493) != 1170, dirtyAll & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("org.example.media.common.designsystem.gallery.presentation.ui.screens.sample.blocks.implementation.KubGalleryBlockImplementations (KubGalleryBlockImplementations.kt:27)");
            }
            GalleryScrollState scrollState = ScrollStates.remember(null, composer, 1);
            float spacing;
            float radius;
            BlockPadding padding = new BlockPadding(spacing = SpacingSizes.MEDIUM, radius = CornerRadii.XS, 1.0F, SpacingSizes.LARGE);
            BlockLayoutSpec layoutSpec = new BlockLayoutSpec(spacing, radius, 1.0F, spacing, padding);
            Modifier.Companion companion = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            // The draw-behind block is rebuilt when either the scroll state or the layout spec
            // differs from before.
            boolean specChanged = composer.changed(scrollState) | composer.changed(layoutSpec);
            Object remembered = composer.rememberedValue();
            if (specChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new PairLambda(scrollState, layoutSpec, (byte) 4);
                composer.updateRememberedValue(remembered);
            }
            Modifier padded = AndroidUtils.withPadding(SimpleTypes.drawBehind(fillWidth, (OneArgFunction) remembered), spacing);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(spacing, true, new AlignmentLambda((byte) 25)), Logger3.ROW_VERTICAL, composer, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            DefaultsHolder2.defaultInstance.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localScope);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            WeightModifier composeWeight = new WeightModifier(1.0F, true);
            String composeSample = block.composeSample();
            BlockState defaultState = BlockState.DEFAULT;
            BlockState disabledState = BlockState.DISABLED;
            BlockState activeState = BlockState.ACTIVE;
            ImplementationType compose = ImplementationType.COMPOSE;
            BlockState composeState;
            // The checks run in order, so selection wins over a missing sample. Example: with XML
            // selected and a null Compose sample, Compose is DISABLED and XML is ACTIVE; with
            // Compose selected and its sample null, Compose is still ACTIVE.
            if (selected == compose) {
                composeState = activeState;
            } else if (block.composeSample() == null) {
                composeState = disabledState;
            } else {
                composeState = defaultState;
            }
            // Shifting by 6 moves selected's bits (0x70) to 0x1c00 and onSelect's bits (0x380) to
            // 0xe000, with 0x180 ORed in. Example: a changed selection, 32 << 6 = 2048, lands
            // inside 0x1c00; a changed onSelect, 256 << 6 = 16384, lands inside 0xe000.
            int shifted = dirtyAll << 6;
            int cardFlags = shifted & 0xe000 | (shifted & 0x1c00 | 0x180);
            GalleryBlocks.implementationCard(composeSample, composeState, compose, selected, onSelect, composeWeight, composer, cardFlags);
            WeightModifier xmlWeight = new WeightModifier(1.0F, true);
            String xmlSample = block.xmlSample();
            ImplementationType xml = ImplementationType.XML;
            GalleryBlocks.implementationCard(xmlSample, selected == xml ? activeState : block.xmlSample() == null ? disabledState : defaultState, xml, selected, onSelect, xmlWeight, composer, cardFlags);
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            resultModifier = companion;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartBlock(block, selected, onSelect, resultModifier, changed, (byte) 5));
        }
    }

    /**
     * Renders the action as a tertiary, default-colored, medium button whose only content is the
     * icon from action.icon, and whose click runs action.onClick. Only action is compared; 0x30
     * fills the modifier slot.
     */
    public static final void KubGalleryTopBarButton(TopBarAction action, Modifier modifier, Composer composerIn, int changed) {
        action.getClass();
        ComposerImpl composer = (ComposerImpl) composerIn;
        composer.startReplaceableGroup(345369682);
        int dirty = (composer.changed(action) ? 4 : 2) | changed | 0x30;
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("org.example.media.common.designsystem.gallery.presentation.ui.common.topbar.base.KubGalleryTopBarButton (KubGalleryTopBarButton.kt:17)");
            }
            NoArgAction onClick = action.onClick;
            ButtonContent content = new ButtonContent(new IconContent(new IconSource(action.icon)), null);
            ButtonStyle style = ButtonStyle.TERTIARY;
            ButtonColorMode colorMode = ButtonColorMode.DEFAULT;
            ButtonSize buttonSize = ButtonSize.M;
            Modifier.Companion companion = Modifier.Companion;
            AppUtils2.button(style, colorMode, buttonSize, onClick, content, companion, composer, 197046, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // After a run, the restart lambda receives Modifier.Companion rather than the
            // argument.
            modifier = companion;
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TopBarButtonRestart(action, modifier, changed, (byte) 27));
        }
    }

    /**
     * Lays out a column with top padding and spacing from the SwitcherDefaults dimensions. It
     * shows the literal text "Label" in the title style, with the description below it when
     * non-null. Text colors come from SwitcherDefaults.colors for the given state.
     */
    public static final void LabelDescription(SwitcherState state, Modifier modifier, String description, Composer composerIn, int changed) {
        state.getClass();
        ComposerImpl composer = (ComposerImpl) composerIn;
        composer.startReplaceableGroup(244664388);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changedInt(state.ordinal()) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The second slot is filled by comparing the literal "Label", not an argument, and 0x180
        // fills the modifier slot.
        int dirtyAll = ((changed & 0x30) == 0 ? dirty | (composer.changed("Label") ? 32 : 16) : dirty) | 0x180;
        if ((changed & 0xc00) == 0) {
            dirtyAll |= composer.changed(description) ? 2048 : 1024;
        }
        Modifier resultModifier;
        if (composer.shouldExecute((dirtyAll & 0x493) != 1170, dirtyAll & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("org.example.kit.mobile.composecomponents.switcher.base.LabelDescription (LabelDescription.kt:19)");
            }
            SwitcherDimensions dimensions = SwitcherDefaults.DIMENSIONS;
            SwitcherTypography typography = SwitcherDefaults.TYPOGRAPHY;
            LabelColors colors = SwitcherDefaults.colors(state, composer).label;
            float topPadding = dimensions.label.topPadding;
            Modifier.Companion companion = Modifier.Companion;
            Modifier padded = PaddingModifiers.padding(companion, 0.0F, topPadding, 0.0F, 0.0F);
            float spacing = dimensions.content.spacing;
            RowMeasurePolicyHolder columnPolicy = ColumnLayouts.columnMeasurePolicy(new SpacedArrangement(spacing, true, new AlignmentLambda((byte) 25)), Logger3.LEADING_BIAS, composer, 6);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            DefaultsHolder2.defaultInstance.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localScope);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            Modifier labelModifier = AndroidUtils.withSymmetricPaddingDefaults(companion, 0.0F, dimensions.label.text.verticalPadding, 1);
            long titleColor = colors.title;
            TextStyle titleStyle = typography.title;
            resultModifier = companion;
            // dirtyAll >> 3 & 0xe moves the second-slot bits into the text's first slot, and 0x30
            // is ORed in for its modifier slot.
            PlainText.text("Label", labelModifier, titleColor, 0L, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, dirtyAll >> 3 & 0xe | 0x30, 1572864, 65528);
            // A present and an absent description use different group keys, so the slot layout
            // stays stable when description switches between null and a value. dirtyAll >> 9 & 0xe
            // moves description's bits from 0xc00 to the first slot; for example, 2048 >> 9 = 4.
            if (description != null) {
                composer.startReplaceableGroup(481393941);
                TextStyle descriptionStyle = typography.description;
                PlainText.text(description, null, colors.description, 0L, 0L, null, 0L, 0, false, 0, 0, descriptionStyle, composer, dirtyAll >> 9 & 0xe, 1572864, 65530);
            } else {
                composer.startReplaceableGroup(479966856);
            }
            composer.endReplaceGroup();
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LabelDescriptionRestart(state, resultModifier, description, changed, (byte) 25));
        }
    }

    /**
     * Hosts a lazy layout. A composable lambda remembered under a fixed key captures
     * prefetchState, modifier, measurePolicy and a state holding the current item provider, and
     * LayoutHosts.host receives it. All four arguments are compared for the skip decision.
     */
    public static final void LazyLayout(NoArgAction itemProvider, Modifier modifier, LazyLayoutStateHolder prefetchState, MeasurePolicyProvider measurePolicy, Composer composerIn, int changed) {
        ComposerImpl composer = (ComposerImpl) composerIn;
        composer.startReplaceableGroup(1055276397);
        int dirty = (composer.changedInstance(itemProvider) ? 4 : 2) | changed | (composer.changed(modifier) ? 32 : 16) | (composer.changed(prefetchState) ? 256 : 128) | (composer.changed(measurePolicy) ? 2048 : 1024);
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.layout.LazyLayout (LazyLayout.kt:111)");
            }
            // rememberUpdatedState keeps one state object and stores the latest itemProvider in it
            // on every run. Code that reads the state therefore sees the newest provider without
            // the lambda being recreated.
            MutableState currentProvider = (MutableState) SnapshotStateKt.rememberUpdatedState(itemProvider, composer, 0);
            LayoutHosts.host(ComposableLambdaKt.rememberComposableLambda(-933153643, true, new ContentBlock(prefetchState, modifier, measurePolicy, currentProvider, (byte) 0), composer, 54), composer, 6);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LazyLayoutRestart(itemProvider, modifier, prefetchState, measurePolicy, changed, (byte) 14));
        }
    }

    /**
     * Keeps a PaginationHelper alive through rememberSaveable and writes the current callbacks
     * into it. It then launches two effects: one collects the helper's events into onEvent, and
     * one observes the list state. onEvent goes through rememberUpdatedState, so a new lambda
     * reaches the collector without restarting it.
     */
    public static final void ObservePaginationEvent(LazyListState listState, int threshold, NoArgAction onLoadNext, NoArgAction onLoadPrevious, OneArgFunction onEvent, Composer composerIn, int changed, int defaults) {
        listState.getClass();
        onEvent.getClass();
        ComposerImpl composer = (ComposerImpl) composerIn;
        composer.startReplaceableGroup(-1608147624);
        int dirtyBase = (composer.changed(listState) ? 4 : 2) | changed;
        int dirty = dirtyBase | 0x30;
        // defaults & 4 marks onLoadNext as omitted. The fixed bits 0x1b0 are then used in place of
        // a comparison, and the body substitutes a remembered EmptyAction.
        int defaultNext = defaults & 4;
        NoArgAction nextAction;
        if (defaultNext != 0) {
            dirty = dirtyBase | 0x1b0;
            nextAction = onLoadNext;
        } else if ((changed & 0x180) == 0) {
            nextAction = onLoadNext;
            dirty |= composer.changedInstance(onLoadNext) ? 256 : 128;
        } else {
            nextAction = onLoadNext;
        }
        int dirtyAll = dirty | 0xc00 | (composer.changedInstance(onEvent) ? 16384 : 8192);
        boolean unchanged = false;
        NoArgAction previousAction;
        if (composer.shouldExecute((dirtyAll & 0x2493) != 9362, dirtyAll & 1)) {
            Object empty = Composer.Companion.getEmpty();
            if (defaultNext != 0) {
                Object fallback = composer.rememberedValue();
                if (fallback == empty) {
                    fallback = new EmptyAction((byte) 26);
                    composer.updateRememberedValue(fallback);
                }
                nextAction = (NoArgAction) fallback;
            }
            Object previousFallback = composer.rememberedValue();
            if (previousFallback == empty) {
                previousFallback = new NoopAction((byte) 28);
                composer.updateRememberedValue(previousFallback);
            }
            previousAction = (NoArgAction) previousFallback;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("org.example.media.uikit.utils.ObservePaginationEvent (PaginationHelper.kt:36)");
            }
            Object[] inputs = new Object[0];
            PaginationHelper.COMPANION.getClass();
            MultiTypeHolder3 saver = PaginationHelper.SAVER;
            Object factory = composer.rememberedValue();
            if (factory == empty) {
                factory = new PaginationFactory((byte) 21);
                composer.updateRememberedValue(factory);
            }
            // No inputs are passed to rememberSaveable, so the helper is created once by the
            // remembered factory and saved and restored through PaginationHelper.SAVER. It
            // survives recomposition instead of being rebuilt.
            PaginationHelper helper = (PaginationHelper) ComposeUiHelpers.rememberSaveable(inputs, saver, (NoArgAction) factory, composer, 384);
            helper.threshold = 3;
            nextAction.getClass();
            // Both callbacks are written through the helper's delegated properties on every run.
            // The long-lived helper therefore holds the actions from the latest composition.
            DelegatedProperty primary = helper.primaryCallback;
            KProperty[] properties = PaginationHelper.PROPERTIES;
            primary.setValue(helper, properties[0], nextAction);
            previousAction.getClass();
            helper.secondaryCallback.setValue(helper, properties[1], previousAction);
            MutableState currentOnEvent = (MutableState) SnapshotStateKt.rememberUpdatedState(onEvent, composer, 0);
            boolean collectorChanged = composer.changed(helper) | composer.changed(currentOnEvent);
            Object collector = composer.rememberedValue();
            if (collectorChanged || collector == empty) {
                collector = new PaginationCollector(helper, currentOnEvent, null);
                composer.updateRememberedValue(collector);
            }
            // The collector effect is keyed on the helper and restarts only when a different
            // helper instance appears.
            EffectsKt.LaunchedEffect(helper, (SuspendFunction2) collector, composer, 0);
            boolean stateChanged = (dirtyAll & 0xe) == 4 ? true : unchanged;
            boolean observerChanged = composer.changed(helper) | stateChanged;
            Object observer = composer.rememberedValue();
            if (observerChanged || observer == empty) {
                observer = new ScrollObserver(null, listState, helper);
                composer.updateRememberedValue(observer);
            }
            // The observer effect is keyed on listState and restarts for a different list state.
            // The remembered observer is also rebuilt when listState's bits report a change or the
            // helper changes.
            EffectsKt.LaunchedEffect(listState, (SuspendFunction2) observer, composer, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            threshold = 3;
        } else {
            composer.skipToGroupEnd();
            previousAction = onLoadPrevious;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ObservePaginationRestart(listState, threshold, nextAction, previousAction, onEvent, changed, defaults));
        }
    }

    /**
     * Stacks three layers in a top-start box: a 32-unit box, a full-width text field showing
     * selected, and a dropdown menu of options. When enabled, a transparent clickable overlay
     * matching the box opens the menu. Picks go through a remembered composable lambda over
     * options, onSelect and the remembered selection and expanded states.
     */
    public static final void PanelSpinner(ReadOnlyList options, String selected, OneArgFunction onSelect, Modifier modifier, boolean enabled, Composer composerIn, int changed, int defaults) {
        options.getClass();
        selected.getClass();
        onSelect.getClass();
        ComposerImpl composer = (ComposerImpl) composerIn;
        composer.startReplaceableGroup(-445950343);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(options) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onSelect) ? 256 : 128;
        }
        int withModifier = dirty | 0xc00;
        // defaults & 0x10 marks enabled as omitted; it then uses the fixed bits 0x6c00 and
        // defaults to true.
        int defaultEnabled = defaults & 0x10;
        int dirtyAll;
        if (defaultEnabled != 0) {
            dirtyAll = dirty | 0x6c00;
        } else {
            dirtyAll = withModifier | (composer.changed(enabled) ? 16384 : 8192);
        }
        boolean isEnabled = true;
        Modifier resultModifier;
        if (composer.shouldExecute((dirtyAll & 0x2493) != 9362, dirtyAll & 1)) {
            if (defaultEnabled == 0) {
                isEnabled = enabled;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("org.example.media.common.debugpanel.core.devKit.PanelSpinner (PanelSpinner.kt:50)");
            }
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                // selectedState takes selected only on the first composition. Later values of
                // selected are shown by the text field, which reads the argument directly, but
                // they do not reset this state.
                remembered = SnapshotStateKt.mutableStateOf(selected, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(remembered);
            }
            MutableState selectedState = (MutableState) remembered;
            Object expandedRemembered = composer.rememberedValue();
            if (expandedRemembered == empty) {
                expandedRemembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(expandedRemembered);
            }
            MutableState expandedState = (MutableState) expandedRemembered;
            MeasurePolicy policy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier.Companion companion = Modifier.Companion;
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, companion);
            DefaultsHolder2.defaultInstance.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), policy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localScope);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            LayoutBoxes.box(composer, SizeModifiers.size(companion, 32.0F));
            Modifier fieldModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            Object onValueChange = composer.rememberedValue();
            if (onValueChange == empty) {
                // The text field receives a remembered no-op change handler, so typing does not
                // change its value; only the selected argument does.
                onValueChange = new NoopTextChange((byte) 0);
                composer.updateRememberedValue(onValueChange);
            }
            OneArgFunction valueChange = (OneArgFunction) onValueChange;
            FieldDecoration decoration = PanelDefaults.FIELD_DECORATION;
            int shifted = dirtyAll >> 3;
            resultModifier = companion;
            // dirtyAll >> 3 moves selected's bits from 0x30 into 0xe and enabled's bits from
            // 0xe000 into 0x1c00. Example: a changed enabled value, 16384 >> 3 = 2048, lands
            // inside 0x1c00.
            ComposeUiHelpers.textField(selected, valueChange, fieldModifier, isEnabled, true, null, decoration, null, 0, null, null, null, 0, null, null, null, false, null, 0, composer,
                    shifted & 0xe | 0x300061b0 | shifted & 0x1c00);
            Modifier menuModifier = SizeKt.fillMaxWidth(resultModifier, 1.0F);
            boolean expanded = (Boolean) expandedState.getValue();
            Object onDismiss = composer.rememberedValue();
            if (onDismiss == empty) {
                // The menu's dismiss handler and the overlay's open handler are separate
                // ToggleStateLambda instances over expandedState with different tags.
                onDismiss = new ToggleStateLambda(expandedState, (byte) 12);
                composer.updateRememberedValue(onDismiss);
            }
            Dropdowns.menu(expanded, (NoArgAction) onDismiss, menuModifier, 0L, null, null, ComposableLambdaKt.rememberComposableLambda(943846496, true, new ContentBlock(options, onSelect, selectedState, expandedState), composer, 54), composer,
                    1573296);
            // When disabled, an empty group with its own key takes the overlay's place, so the
            // slot layout matches either way.
            if (isEnabled) {
                composer.startReplaceableGroup(1373563580);
                Modifier overlay = AndroidUtils.withPadding(DensityUtils.background(BoxScopeHolder.INSTANCE.matchParentSize(), ColorKt.Color(0x00000000), ContextMenuColors.SHAPE), 10.0F);
                Object onOpen = composer.rememberedValue();
                if (onOpen == empty) {
                    onOpen = new ToggleStateLambda(expandedState, (byte) 13);
                    composer.updateRememberedValue(onOpen);
                }
                LayoutBoxes.box(composer, StringBuilders.clickable(overlay, false, null, (NoArgAction) onOpen, 7));
                composer.endReplaceGroup();
            } else {
                composer.startReplaceableGroup(1373827855);
                composer.endReplaceGroup();
            }
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
            isEnabled = enabled;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PanelSpinnerRestart(options, selected, onSelect, resultModifier, isEnabled, changed, defaults));
        }
    }

    /**
     * Null-checks key and title, then builds a DebugEntry; kind, handler and task are passed on
     * unchecked.
     */
    public static final DebugEntry createEntry(String key, String title, EntryKind kind, EntryHandler handler, DispatchTask3 task) {
        key.getClass();
        title.getClass();
        return new DebugEntry(key, title, kind, handler, task);
    }

    /**
     * Calls readState on every run of the body, and the result chooses the branch. The not-loaded
     * state shows HideProgramContent, and a ready state is passed to ShowProgramContent. Any other
     * state throws unexpectedBranch. readState and all three actions must be non-null.
     */
    public static final void ProgramContent(NoArgAction readState, NoArgAction focusAction, Modifier modifier, NoArgAction itemAction, NoArgAction retryAction, Composer composerIn, int changed) {
        readState.getClass();
        focusAction.getClass();
        itemAction.getClass();
        retryAction.getClass();
        ComposerImpl composer = (ComposerImpl) composerIn;
        composer.startReplaceableGroup(601831155);
        int dirty = changed | (composer.changedInstance(readState) ? 4 : 2) | (composer.changedInstance(focusAction) ? 32 : 16) | 0x180 | (composer.changedInstance(itemAction) ? 2048 : 1024)
                | (composer.changedInstance(retryAction) ? 16384 : 8192);
        Modifier resultModifier;
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("org.example.media.player.plugin.media.tv.programs.presentation.ui.program.ProgramContent (ProgramContent.kt:58)");
            }
            ProgramsState state = (ProgramsState) readState.invoke();
            boolean notLoaded = Objects2.areEqual(state, ProgramsNotLoaded.INSTANCE);
            Modifier.Companion companion = Modifier.Companion;
            if (notLoaded) {
                composer.startReplaceableGroup(-1460835705);
                HideProgramContent(0, composer);
                composer.endReplaceGroup();
            } else {
                if (!(state instanceof ProgramsReady)) {
                    throw ComposeErrors.unexpectedBranch(-1460838038, composer, false);
                }
                composer.startReplaceableGroup(-1460833735);
                // dirty & 0xfff0 drops bit 0 and readState's bits and passes the other slots on.
                // Because the ready state takes slot 0 of the callee, its bits are computed there.
                ShowProgramContent((ProgramsReady) state, focusAction, companion, itemAction, retryAction, composer, dirty & 0xfff0);
                composer.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            resultModifier = companion;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ProgramContentRestart(readState, focusAction, resultModifier, itemAction, retryAction, changed, (byte) 8));
        }
    }

    /**
     * Builds a 320-wide rounded blue panel with padding and a centered box. Inside it shows
     * program content through TvPrograms, an EmptyStub or ErrorStub with a string resource, or a
     * 50-unit loader, depending on which state object it receives. An unknown state throws
     * unexpectedBranch.
     */
    public static final void ShowProgramContent(ProgramsReady state, NoArgAction focusAction, Modifier modifier, NoArgAction itemAction, NoArgAction retryAction, Composer composerIn, int changed) {
        ComposerImpl composer = (ComposerImpl) composerIn;
        composer.startReplaceableGroup(165364485);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(focusAction) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(itemAction) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(retryAction) ? 16384 : 8192;
        }
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("org.example.media.player.plugin.media.tv.programs.presentation.ui.program.ShowProgramContent (ProgramContent.kt:78)");
            }
            // The panel's size, clip, background and padding are applied to the given modifier in
            // that order, so the padding sits inside the clipped background.
            Modifier sized = SizeModifiers.width(modifier.then(androidx.compose.foundation.layout.b.b), 320.0F);
            TvCornerRadiusTokens.getCornerRadius(composer).getClass();
            Modifier background = DensityUtils.background(ClipKt.clip(sized, dhb.a(32.0F)), ColorPalette3.blue, ContextMenuColors.SHAPE);
            SpacingTokens.current(composer).getClass();
            SpacingTokens.current(composer).getClass();
            Modifier padded = PaddingModifiers.padding(background, 18.0F, 16.0F);
            FrameHandler policy = BoxKt.getBoxMeasurePolicy(Logger3.CENTER, false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            DefaultsHolder2.defaultInstance.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), policy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localScope);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            if (state instanceof ProgramsContent) {
                composer.startReplaceableGroup(-2023511336);
                // dirty & 0x1c7e keeps the bits for state (0xe), focusAction (0x70) and itemAction
                // (0x1c00). It drops modifier's bits because TvPrograms is passed a null modifier.
                TvPrograms((ProgramsContent) state, focusAction, null, itemAction, composer, dirty & 0x1c7e);
                composer.endReplaceGroup();
            } else if (state.equals(ProgramsEmpty.INSTANCE)) {
                composer.startReplaceableGroup(-2023504541);
                EmptyStub(0, composer, null, StringResources_androidKt.stringResource(2131953139, composer, 0));
                composer.endReplaceGroup();
            } else if (state.equals(ProgramsError.INSTANCE)) {
                composer.startReplaceableGroup(-2023501300);
                // dirty >> 6 & 0x380 moves retryAction's bits from 0xe000 into the stub's third
                // slot; for example, 16384 >> 6 = 256.
                ErrorStub.show(dirty >> 6 & 0x380, composer, retryAction, null, StringResources_androidKt.stringResource(2131952130, composer, 0));
                composer.endReplaceGroup();
            } else {
                if (!state.equals(ProgramsLoading.INSTANCE)) {
                    throw ComposeErrors.unexpectedBranch(-2023513109, composer, false);
                }
                composer.startReplaceableGroup(-2023495821);
                Loaders.tvFullscreenLoader(SizeModifiers.size(Modifier.Companion, 50.0F), false, 0L, composer, 6, 6);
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
            scope.updateScope(new ComposeLambda3(state, focusAction, modifier, itemAction, retryAction, changed, (byte) 5));
        }
    }

    /**
     * Fills the space with a box containing a padded column and a 50-unit loader. The column holds
     * a title, a DayHeader and a focus-requesting lazy row of programs. The list state is
     * remembered per category id and active index, so changing either one restarts scrolling at
     * the active program.
     */
    public static final void TvPrograms(ProgramsContent content, NoArgAction focusAction, Modifier modifier, NoArgAction itemAction, Composer composerIn, int changed) {
        int activeIndex = content.activeProgramIndex;
        ComposerImpl composer = (ComposerImpl) composerIn;
        composer.startReplaceableGroup(1271344028);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(content) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int dirtyAll = ((changed & 0x30) == 0 ? dirty | (composer.changedInstance(focusAction) ? 32 : 16) : dirty) | 0x180;
        if ((changed & 0xc00) == 0) {
            dirtyAll |= composer.changedInstance(itemAction) ? 2048 : 1024;
        }
        Modifier resultModifier;
        if (composer.shouldExecute((dirtyAll & 0x493) != 1170, dirtyAll & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("org.example.media.player.plugin.media.tv.programs.presentation.ui.program.TvPrograms (ProgramContent.kt:121)");
            }
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The focus requester is remembered first; the lazy row is tied to it through
            // focusRequester, and the row-content callback receives it.
            FocusRequesterHolder focusRequester = (FocusRequesterHolder) (remembered == empty ? ComposeNodeHelpers.rememberFocusRequester(composer) : remembered);
            DensityConverter density = (DensityConverter) composer.consume(DensityLocals.LOCAL_DENSITY);
            boolean densityChanged = composer.changed(density);
            Object offsetRemembered = composer.rememberedValue();
            if (densityChanged || offsetRemembered == empty) {
                // The offset is 123 converted to whole pixels and recomputed only when the density
                // changes. Example: a density of 2 gives 246.
                offsetRemembered = density.roundToPx(123.0F);
                composer.updateRememberedValue(offsetRemembered);
            }
            int offsetPx = ((Number) offsetRemembered).intValue();
            String categoryId = content.categoryId;
            boolean indexChanged = composer.changed(activeIndex);
            boolean keyChanged = composer.changed(categoryId) | indexChanged;
            Object stateRemembered = composer.rememberedValue();
            if (keyChanged || stateRemembered == empty) {
                // A negative active index starts the list at 0. The initial scroll offset is the
                // negated pixel offset; for example, index 4 with 246 pixels gives
                // LazyListState(4, -246).
                stateRemembered = new LazyListState(activeIndex < 0 ? 0 : activeIndex, -offsetPx);
                composer.updateRememberedValue(stateRemembered);
            }
            LazyListState listState = (LazyListState) stateRemembered;
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            FrameHandler policy = BoxKt.getBoxMeasurePolicy(Logger3.CENTER, false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localScope = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, fillMaxSize);
            DefaultsHolder2.defaultInstance.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composer, setMeasurePolicy, policy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composer, setLocalMap, localScope);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, setHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composer, setModifier, materialized);
            // focusBits equal to 32 means focusAction was reported changed. That rebuilds both the
            // focus block and the loader block that wrap it.
            int focusBits = dirtyAll & 0x70;
            int focusChanged = focusBits == 32 ? 1 : 0;
            Object focusBlock = composer.rememberedValue();
            if (focusChanged != 0 || focusBlock == empty) {
                focusBlock = new ClickLambda(focusAction, (byte) 12);
                composer.updateRememberedValue(focusBlock);
            }
            Modifier focusModifier = ResultFactory.applyModifier(fillMaxSize, (OneArgFunction) focusBlock);
            SpacingTokens.current(composer).getClass();
            Modifier columnModifier = PaddingModifiers.padding(focusModifier, 0.0F, 4.0F, 0.0F, 0.0F);
            RowMeasurePolicyHolder columnPolicy = ColumnLayouts.columnMeasurePolicy(Arrangements.spaceBetweenAlignment, Logger3.LEADING_BIAS, composer, 0);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap columnScope = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, setMeasurePolicy, columnPolicy);
            AnimationSpecs2.set(composer, setLocalMap, columnScope);
            if (composer.getInserting() || !Objects2.areEqual(composer.rememberedValue(), columnKeyHash)) {
                AnimationSpecs2.setCompositeHash(composer, columnKeyHash, setHash);
            }
            AnimationSpecs2.set(composer, setModifier, columnMaterialized);
            String title = StringResources_androidKt.stringResource(2131953492, composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            Modifier titleModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            TextStyle titleStyle = TypographyTokens.getTokensTypography(composer).headline3;
            TextComposables.Text(title, titleModifier, ColorPalette3.white, 0L, null, null, 0L, new TextLambda(3), 0L, 0, false, 0, 0, titleStyle, composer, 48, 0, 65016);
            SpacingTokens.current(composer).getClass();
            VerticalSpacersKt.verticalSpacer(20.0F, null, composer, 0);
            DayHeader(null, listState, content.programs, composer, 0);
            SpacingTokens.current(composer).getClass();
            VerticalSpacersKt.verticalSpacer(6.0F, null, composer, 0);
            Modifier rowModifier = FocusRequesterModifierKt.focusRequester(fillMaxSize, focusRequester);
            SpacingTokens.current(composer).getClass();
            SpacedArrangement arrangement = new SpacedArrangement(6.0F, true, new AlignmentLambda((byte) 25));
            // The row content is rebuilt when itemAction's bits or content's bits report a change.
            int contentChanged = ((dirtyAll & 0x1c00) == 2048 ? 1 : 0) | ((dirtyAll & 0xe) == 4 ? 1 : 0);
            Object rowContent = composer.rememberedValue();
            if (contentChanged != 0 || rowContent == empty) {
                rowContent = new LaunchChromeTabCallback(content, focusRequester, itemAction, (byte) 17);
                composer.updateRememberedValue(rowContent);
            }
            ClickableModifiers.lazyRowModifier(rowModifier, listState, null, arrangement, null, null, false, null, (OneArgFunction) rowContent, composer, 0, 492);
            // The first endNode closes the column, so the loader that follows becomes the box's
            // second child. The second endNode closes the box.
            composer.endNode();
            Modifier loaderSize = SizeModifiers.size(companion, 50.0F);
            int loaderChanged = focusBits == 32 ? 1 : 0;
            Object loaderBlock = composer.rememberedValue();
            if (loaderChanged != 0 || loaderBlock == empty) {
                loaderBlock = new ClickLambda(focusAction, (byte) 13);
                composer.updateRememberedValue(loaderBlock);
            }
            Loaders.tvFullscreenLoader(ResultFactory.applyModifier(loaderSize, (OneArgFunction) loaderBlock), false, 0L, composer, 0, 6);
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            resultModifier = companion;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RestartBlock(content, focusAction, resultModifier, itemAction, changed, (byte) 10));
        }
    }

    /**
     * Joins the paths and the message. Example: src "a.txt", dest "b.txt" and message "exists"
     * give "a.txt -> b.txt: exists", while a null dest gives "a.txt: exists".
     */
    public static final String formatFileMessage(File src, File dest, String message) {
        StringBuilder builder = new StringBuilder(src.toString());
        if (dest != null) {
            builder.append(" -> " + dest);
        }
        return builder.append(": ".concat(message)).toString();
    }

    /**
     * Creates a new state holding Unit with TaggedValue.LONG_TAG as its policy on each call.
     * Nothing here stores it in a composition.
     */
    public static MutableState rememberEmptyState() {
        return SnapshotStateKt.mutableStateOf(Unit.INSTANCE, TaggedValue.LONG_TAG);
    }

    /**
     * Implements entry membership for a map that may hold null values. A non-null stored value
     * must equal the entry's value. A null lookup matches only when the entry's value is null and
     * the key is actually present. Example: a map of {k to null} contains (k, null) but not (j,
     * null).
     */
    public static boolean containsEntry(LookupMap map, Map.Entry entry) {
        entry.getClass();
        Object value = map.get(entry.getKey());
        if (value != null) {
            return value.equals(entry.getValue());
        }
        return entry.getValue() == null && map.containsKey(entry.getKey());
    }

    /**
     * Reads the context-receiver count from the CONTEXT_FUNCTION_TYPE_PARAMS annotation's
     * CONTEXT_RECEIVER_COUNT extra, cast to IntConstantValue. A type without the annotation has 0.
     * createFunctionType writes this same annotation and count when context receivers are given.
     */
    public static final int getExpectedArity(SimpleType2 type) {
        type.getClass();
        EventMetadata annotation = type.getAnnotations().findAnnotation(AnnotationFqNames.CONTEXT_FUNCTION_TYPE_PARAMS);
        if (annotation == null) {
            return 0;
        }
        ConstantValue value = (ConstantValue) MapUtils2.getValue(annotation.getExtras(), SpecialNames.CONTEXT_RECEIVER_COUNT);
        value.getClass();
        return ((Number) ((IntConstantValue) value).value).intValue();
    }

    /**
     * Converts a drawable to a bitmap of the requested config. A null or hardware config becomes
     * ARGB_8888. A BitmapDrawable whose bitmap already has that config is returned as is when
     * allowInexactSize is set, or when the computed scale for the target size is exactly 1.0.
     * Otherwise the drawable is drawn into a new bitmap.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, Bitmap.Config config, Size2D size, ContentScaleMode scale, boolean allowInexactSize) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap.getConfig() == (config != null && !EffectLaunchers.isHardwareConfig(config) ? config : Bitmap.Config.ARGB_8888)) {
                if (allowInexactSize) {
                    return bitmap;
                }
                // The packed destination size holds the width in its upper 32 bits and the height
                // in its lower 32, and both are unpacked for computeScale.
                long bitmapDstSize = ResourceUtils.clampRange(bitmap.getWidth(), bitmap.getHeight(), size, scale, Size2D.ZERO);
                if (ResourceUtils.computeScale(bitmap.getWidth(), bitmap.getHeight(), (int) (bitmapDstSize >> 32), (int) (bitmapDstSize & 0xffffffffL), scale) == 1.0) {
                    return bitmap;
                }
            }
        }
        Drawable mutated = drawable.mutate();
        // Intrinsic sizes of 0 or less fall back to 512 on that side. A drawable with no intrinsic
        // size therefore renders from a 512 by 512 base.
        int width = DrawableSizes.intrinsicWidth(mutated);
        int height = 512;
        if (width <= 0) {
            width = 512;
        }
        int intrinsicHeight = DrawableSizes.intrinsicHeight(mutated);
        if (intrinsicHeight > 0) {
            height = intrinsicHeight;
        }
        long dstSize = ResourceUtils.clampRange(width, height, size, scale, Size2D.ZERO);
        double factor = ResourceUtils.computeScale(width, height, (int) (dstSize >> 32), (int) (0xffffffffL & dstSize), scale);
        // Both sides are scaled by one factor and rounded. Example: 100 by 50 with a factor of 2
        // gives a 200 by 100 bitmap.
        int scaledWidth = DensityUtils.roundToInt(width * factor);
        int scaledHeight = DensityUtils.roundToInt(factor * height);
        Bitmap result = Bitmap.createBitmap(scaledWidth, scaledHeight, config == null || EffectLaunchers.isHardwareConfig(config) ? Bitmap.Config.ARGB_8888 : config);
        // The bounds are saved, set to the bitmap's full area for drawing, and then restored, so
        // the drawable keeps the bounds it had before the call.
        Rect bounds = mutated.getBounds();
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        mutated.setBounds(0, 0, scaledWidth, scaledHeight);
        mutated.draw(new Canvas(result));
        mutated.setBounds(left, top, right, bottom);
        return result;
    }

    /**
     * Builds a function type with arguments in the order context receivers, optional receiver,
     * value parameters and return type; the getters above read this layout. Suspend types take
     * their class from builtIns.getFunctionClass(arity), and others from the class named
     * "Function" plus the arity. A receiver or context receivers add the matching annotations when
     * they are absent.
     */
    public static final RenderableType createFunctionType(Checks builtIns, FrameContext2 annotations, SimpleType2 receiverType, List contextReceiverTypes, ArrayList parameterTypes, SimpleType2 returnType, boolean isSuspend) {
        FrameContext2 empty = TypeSets.EMPTY;
        int parameterCount = parameterTypes.size();
        int total = contextReceiverTypes.size() + parameterCount;
        int one = 1;
        int receiverCount = receiverType != null ? 1 : 0;
        // The capacity is context receivers plus parameters plus the receiver plus one for the
        // return type.
        ArrayList arguments = new ArrayList<>(total + receiverCount + 1);
        Iterable contextTypes = (Iterable) contextReceiverTypes;
        int capacity = CollectionUtils2.collectionSizeOrDefault(contextTypes, 10);
        ArrayList contextProjections = new ArrayList<>(capacity);
        for (SimpleType2 contextType : (Iterable<SimpleType2>) contextTypes) {
            contextType.getClass();
            contextProjections.add(new IdentifierDescriptor(contextType));
        }
        arguments.addAll(contextProjections);
        IdentifierDescriptor receiverProjection;
        if (receiverType != null) {
            receiverProjection = new IdentifierDescriptor(receiverType);
        } else {
            receiverProjection = null;
        }
        if (receiverProjection != null) {
            arguments.add(receiverProjection);
        }
        Iterator iterator = parameterTypes.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object item = iterator.next();
            int nextIndex = index + 1;
            // The index guard reports an overflow through ArrayUtils rather than wrapping to a
            // negative position.
            if (index < 0) {
                ArrayUtils.throwIndexOverflow();
                throw null;
            }
            SimpleType2 parameterType = (SimpleType2) item;
            parameterType.getClass();
            arguments.add(new IdentifierDescriptor(parameterType));
            index = nextIndex;
        }
        arguments.add(new IdentifierDescriptor(returnType));
        int parameterSize = parameterTypes.size();
        // The arity counts every argument except the return type. Example: 1 context receiver, a
        // receiver and 2 parameters give 4, so a non-suspend type uses "Function4".
        int arity = contextReceiverTypes.size() + parameterSize + (receiverType == null ? 0 : one);
        AbstractTypeSubstitutor functionClass;
        if (isSuspend) {
            functionClass = builtIns.getFunctionClass(arity);
        } else {
            Name functionName = SpecialNames.FUNCTION_NAME;
            functionClass = builtIns.getClassByName("Function" + arity);
        }
        // When a receiver exists and the annotations lack EXTENSION_FUNCTION_TYPE, they are
        // replaced by the non-null results of mapping them through a TypeSetFilter for that name
        // with no arguments. An empty result becomes TypeSets.EMPTY.
        if (receiverType != null) {
            ClassMapping extensionName = AnnotationFqNames.EXTENSION_FUNCTION_TYPE;
            if (!annotations.contains(extensionName)) {
                ConfigKeys emptyArguments = ConfigKeys.INSTANCE;
                ArrayList filtered = CollectionUtils.mapNotNull(annotations, new TypeSetFilter(builtIns, extensionName, emptyArguments));
                if (filtered.isEmpty()) {
                    annotations = empty;
                } else {
                    annotations = new TypeSetImpl(filtered, (byte) 0);
                }
            }
        }
        // For context receivers, a CONTEXT_FUNCTION_TYPE_PARAMS annotation carrying the count is
        // added the same way. getExpectedArity later reads this count back; for example, two
        // context receivers store 2.
        if (!((Collection) contextReceiverTypes).isEmpty()) {
            int contextCount = contextReceiverTypes.size();
            ClassMapping contextName = AnnotationFqNames.CONTEXT_FUNCTION_TYPE_PARAMS;
            if (!annotations.contains(contextName)) {
                Name countName = SpecialNames.CONTEXT_RECEIVER_COUNT;
                IntConstantValue countValue = new IntConstantValue(contextCount);
                Map annotationArguments = MapUtils2.mapOf(new EventParam(countName, countValue));
                ArrayList filtered = CollectionUtils.mapNotNull(annotations, new TypeSetFilter(builtIns, contextName, annotationArguments));
                annotations = !filtered.isEmpty() ? new TypeSetImpl(filtered, (byte) 0) : empty;
            }
        }
        return SimpleTypes.createSimpleType(ComposeUiHelpers.toTypeAttributes(annotations), functionClass, arguments);
    }

    public static final boolean areIntsEqual(int first, int second) {
        return first == second;
    }

    public static final boolean areLongsEqual(long first, long second) {
        return first == second;
    }

    /**
     * Returns the name from a PARAMETER_NAME annotation. Only the first annotation value is used,
     * and only when it is a StringConstantValue holding a valid identifier. Any other case,
     * including a missing annotation, returns null.
     */
    public static final Name getJvmName(SimpleType2 type) {
        EventMetadata annotation = type.getAnnotations().findAnnotation(AnnotationFqNames.PARAMETER_NAME);
        if (annotation != null) {
            Object first = CollectionUtils.firstOrNull((Iterable) annotation.getExtras().values());
            ConstantValue value;
            if (first instanceof StringConstantValue) {
                value = (StringConstantValue) first;
            } else {
                value = null;
            }
            if (value != null) {
                String name = (String) value.value;
                if (name != null) {
                    if (!Name.isValidIdentifier(name)) {
                        name = null;
                    }
                    if (name != null) {
                        return Name.identifier(name);
                    }
                }
            }
        }
        return null;
    }

    /**
     * When the gesture has no fallback text, the method returns 3 and nothing is inserted.
     * Otherwise it passes a TextInsertAction with that text and 1 to invoker and returns 5.
     */
    public static int handleFallbackText(HandwritingGesture gesture, TaggedInvoker2 invoker) {
        String fallbackText = gesture.getFallbackText();
        if (fallbackText == null) {
            return 3;
        }
        invoker.invoke(new TextInsertAction(fallbackText, 1));
        return 5;
    }

    public abstract String getDescription();
}
