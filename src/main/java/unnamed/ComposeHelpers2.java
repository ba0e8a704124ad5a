package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.collections.EmptyList;
import androidx.compose.material3.tokens.ShapeTokens;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;
import android.view.WindowInsets;
import android.widget.EdgeEffect;

import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentContainerView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.TreeMap;

import kotlin.Metadata;
import kotlin.reflect.jvm.internal.impl.km.InconsistentKotlinMetadataException;
import ru.renritec.uikit.utils.FocusRestoration;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.reflect.KClass;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.constraintlayout.compose.HorizontalAlign;
import androidx.compose.ui.unit.Density;
import androidx.constraintlayout.compose.VerticalAlign;
import androidx.compose.runtime.State;
import androidx.compose.ui.res.StringResources_androidKt;
import kotlin.math.MathKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.foundation.FocusableKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.graphics.ColorKt;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion;
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.compose.KoinApplicationKt;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.viewmodel.CreationExtrasExtKt;

/**
 * Subclasses supply measureMargins, getDuration, animateOffset and the two index lookups. The
 * ItemNavigator overrides below are written only in terms of findNextIndex and findPreviousIndex,
 * with -1 meaning there is no such index. Every other member is static and needs no instance.
 */
public abstract class ComposeHelpers2 implements ItemNavigator {
    public static final float UNIT_SCALE;

    static {
        UNIT_SCALE = 1.0F;
    }

    /**
     * Returns exactly what hitTestBounds returns: true only when the node is attached and the
     * point falls inside its box.
     */
    public static final boolean hitTest(ChainNode listElement, long pointerPosition) {
        if (!hitTestBounds(listElement, pointerPosition)) {
            return false;
        }
        return true;
    }

    /**
     * resetNext runs before attach on the same node. Keep this order when changing either call,
     * because attach always sees the node after the reset.
     */
    public static final void applyChange(ChainNode listElementDecorationParams, AttachRequest changes) {
        listElementDecorationParams.resetNext();
        listElementDecorationParams.attach(changes);
    }

    /**
     * Locale.forLanguageTag never throws on bad input; an ill-formed tag comes back as the
     * undetermined locale, whose tag is "und". This method only prints a warning to stderr and
     * still returns that locale, so callers always get a non-null Locale. For example, "en_US" is
     * ill-formed because of the underscore, resolves to "und" and prints the warning, while
     * "en-US" parses normally.
     */
    public static final Locale parseLocale(String languageTag) {
        Locale locale = Locale.forLanguageTag(languageTag);
        if (Intrinsics.areEqual(locale.toLanguageTag(), "und")) {
            System.err.println("The language tag " + languageTag + " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.");
        }
        return locale;
    }

    /**
     * The node itself is offered to onItem first. Descendants are visited through
     * NodeHelpers.traverseDescendants only when that first call returns ContinueTraversal, so any
     * other action ends the walk before a single child is seen.
     */
    public static final void traverseChildren(TraversalNode viewHolder, OneArgFunction onItem) {
        if (onItem.invoke(viewHolder) != TraversalAction.ContinueTraversal) {
            return;
        }
        NodeHelpers.traverseDescendants(viewHolder, onItem);
    }

    /**
     * getClass() on first acts as a null check, so a null first fails here with
     * NullPointerException. second is not checked and can become a null element. Arrays.asList
     * gives a fixed-size two-element list in the order first, second.
     */
    public static CompositePart combine(Part first, Part second) {
        first.getClass();
        List list = Arrays.asList(new Part[]{first, second});
        return new CompositePart(list);
    }

    /**
     * registry and lifecycle are null-checked up front through getClass(); viewModel is
     * dereferenced directly.
     */
    public static final void attachHandleIfNeeded(LifecycleViewModel viewModel, StateRegistry registry,
            LifecycleHolder lifecycle) {
        registry.getClass();
        lifecycle.getClass();
        // The handle controller is stored on the view model as a closeable under a fixed tag. When
        // none was ever stored, the method does nothing.
        HandleController controller = (HandleController) viewModel.getCloseable("androidx.lifecycle.savedstate.vm.tag");
        // isAttached makes attaching a one-time step per controller, so the same controller is
        // never bound to a second lifecycle or registry.
        if (controller != null && !controller.isAttached) {
            controller.attachToLifecycle(lifecycle, registry);
            LifecycleState currentState = lifecycle.getCurrentState();
            // States other than INITIALIZED that compare below STARTED defer the work to a
            // RecreateOnStartObserver and return early. INITIALIZED, and any state at or past
            // STARTED, fall through and schedule recreation at once.
            if (currentState != LifecycleState.INITIALIZED && currentState.compareTo(LifecycleState.STARTED) < 0) {
                lifecycle.addObserver(new RecreateOnStartObserver(lifecycle, registry));
                return;
            }
            registry.scheduleRecreation();
        }
    }

    /** Splits the space left after the gaps between cells evenly, giving the remainder to the first cells. */
    public static final ArrayList distributeSizes(int totalSize, int count, int spacing) {
        // Example: totalSize 100, count 3 and spacing 5 leave 100 - 2*5 = 90, so baseSize is 30,
        // the remainder is 0 and the list is [30, 30, 30]. With totalSize 101 the remainder is 1
        // and the list becomes [31, 30, 30]. A count of 0 throws ArithmeticException at the
        // division. When the gaps exceed totalSize, available is negative and Java rounds both the
        // division and the remainder toward zero, so no cell gets the extra 1 and the sizes come
        // out zero or negative.
        int available = totalSize - (count - 1) * spacing;
        int baseSize = available / count;
        int remainder = available % count;
        ArrayList list = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            // For a non-negative available, index < remainder holds for exactly the first
            // remainder cells, so the sizes add back up to available.
            list.add(Integer.valueOf((index < remainder ? 1 : 0) + baseSize));
        }
        return list;
    }

    /**
     * Both packed longs hold two 32-bit halves: x in the high half and y in the low half.
     * Positions are float bits decoded with Float.intBitsToFloat, while the node's size holds
     * plain ints (width high, height low). The point is inside when x lies in [left, left + width]
     * and y in [top, top + height], with both edges inclusive. Example: an origin of (10.0, 20.0)
     * and a size of 100 by 50 accept x from 10 to 110 and y from 20 to 70, so (110, 70) counts as
     * a hit.
     */
    public static final boolean hitTestBounds(ChainNode listElementDecorationParams, long j) {
        // A detached element fails the test before requireLayoutNode is reached.
        if (listElementDecorationParams.element.isAttached) {
            androidx.compose.ui.node.a nodeCoordinator = (androidx.compose.ui.node.a) SupportUtils
                    .requireLayoutNode(listElementDecorationParams).nodes.outerCoordinator;
            // The outer coordinator must be attached as well; otherwise the method returns false
            // without reading any position.
            if (nodeCoordinator.R.isAttached) {
                // The packed result of R(0L) is unpacked on the next two lines as the box's left
                // and top edges.
                long jR = nodeCoordinator.R(0L);
                float fIntBitsToFloat = Float.intBitsToFloat((int) (jR >> 32));
                float fIntBitsToFloat2 = Float.intBitsToFloat((int) (jR & 0xffffffffL));
                long size = listElementDecorationParams.size;
                // The bottom edge is the int height from the low half of size, added to the top
                // edge.
                float f = (int) (size & 0xffffffffL) + fIntBitsToFloat2;
                float fIntBitsToFloat3 = Float.intBitsToFloat((int) (j >> 32));
                // The int width from the high half of size turns the left edge into the right
                // edge. x is tested first, so y is decoded only when x already fits.
                if (fIntBitsToFloat <= fIntBitsToFloat3 && fIntBitsToFloat3 <= (int) (size >> 32) + fIntBitsToFloat) {
                    float fIntBitsToFloat4 = Float.intBitsToFloat((int) (j & 0xffffffffL));
                    if (fIntBitsToFloat2 <= fIntBitsToFloat4 && fIntBitsToFloat4 <= f) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Any value other than 1, including negative ones, falls back to the default strategy. Each
     * call creates a new instance.
     */
    public static ByTypeStrategy createByType(int i) {
        switch (i) {
            case 0:
                return new ByTypeDefault();
            case 1:
                return new ByTypeAlternate();
            default:
                return new ByTypeDefault();
        }
    }

    /**
     * A null codeProvider fails at getClass(). The item count picks the result type: zero gives
     * the shared kotlin EmptyList instance, one gives a singleton list, and anything larger gives
     * a fresh ArrayList filled in index order.
     */
    public static final List readItems(PlayerControls2 codeProvider) {
        codeProvider.getClass();
        int size = codeProvider.count();
        if (size != 0) {
            int index = 0;
            if (size != 1) {
                // count() is called again here, and this second value bounds the copy; itemAt runs
                // for each index from 0 to count - 1.
                int count = codeProvider.count();
                ArrayList list = new ArrayList<>(count);
                for (; index < count; index++) {
                    list.add(codeProvider.itemAt(index));
                }
                return list;
            }
            return ArrayUtils.singletonList(codeProvider.itemAt(0));
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Flattens a notification action into a Bundle with the keys icon, title, actionIntent,
     * extras, remoteInputs, showsUserInterface and semanticAction.
     */
    public static Bundle actionToBundle(androidx.core.app.NotificationCompat.Action source) {
        Bundle bundle = new Bundle();
        IconCompat iconCompat = source.getIconCompat();
        Bundle[] remoteInputBundles = null;
        // When the action has no IconCompat but has a non-zero legacy icon resource id, an
        // IconCompat is built from that id so its resource id can be written below. With neither,
        // the icon key gets 0.
        if (iconCompat == null) {
            int iconResId = source.icon;
            if (iconResId != 0) {
                iconCompat = IconCompat.createWithResource(null, "", iconResId);
            }
        }
        Bundle extras = source.getExtras();
        bundle.putInt("icon", iconCompat != null ? iconCompat.getResId() : 0);
        bundle.putCharSequence("title", source.title);
        bundle.putParcelable("actionIntent", source.actionIntent);
        Bundle extrasCopy;
        // The extras are copied into a new Bundle before the generated-replies flag is added, so
        // the action's own extras Bundle never receives that key.
        if (extras != null) {
            extrasCopy = new Bundle(extras);
        } else {
            extrasCopy = new Bundle();
        }
        extrasCopy.putBoolean("android.support.allowGeneratedReplies", source.getAllowGeneratedReplies());
        bundle.putBundle("extras", extrasCopy);
        androidx.core.app.RemoteInput[] remoteInputs = source.getRemoteInputs();
        // A null remote-input array is stored as a null remoteInputs entry, and an empty array
        // stores an empty Bundle array.
        if (remoteInputs != null) {
            remoteInputBundles = new Bundle[remoteInputs.length];
            if (remoteInputs.length > 0) {
                androidx.core.app.RemoteInput remoteInput = remoteInputs[0];
                new Bundle();
                throw null;
            }
        }
        bundle.putParcelableArray("remoteInputs", remoteInputBundles);
        bundle.putBoolean("showsUserInterface", source.getShowsUserInterface());
        // The semantic action is written as 0 whatever the source action holds.
        bundle.putInt("semanticAction", 0);
        return bundle;
    }

    /**
     * Both arguments are null-checked through getClass(). The enum ordinal picks the path segment:
     * 0 and 4 share the video path, 1 gives the channel path, 2 the person path and 3 the plst
     * path. Any other ordinal reaches throwNoWhenBranchMatched. str is inserted as-is between the
     * segment and a trailing slash.
     */
    public static final String buildShareUrl(ChannelAboutDestination destination, String str) {
        destination.getClass();
        str.getClass();
        int ordinal = destination.ordinal();
        // Ordinal 0 skips this whole block and shares the final return with ordinal 4.
        if (ordinal != 0) {
            if (ordinal == 1) {
                return String.format("https://video.example/channel/%s/", Arrays.copyOf(new Object[]{str}, 1));
            }
            if (ordinal == 2) {
                return String.format("https://video.example/person/%s/", Arrays.copyOf(new Object[]{str}, 1));
            }
            if (ordinal == 3) {
                return String.format("https://video.example/plst/%s/", Arrays.copyOf(new Object[]{str}, 1));
            }
            if (ordinal != 4) {
                ExceptionThrower.throwNoWhenBranchMatched();
                return null;
            }
        }
        return String.format("https://video.example/video/%s/", Arrays.copyOf(new Object[]{str}, 1));
    }

    /**
     * True only when current() returns null. A null holder fails with NullPointerException at
     * getClass().
     */
    public static final boolean hasNoValue(ValueHolder holder) {
        holder.getClass();
        return holder.current() == null;
    }

    /**
     * The global TypeCheckerFlags.useSimpleComparison flag picks one of two modes. The simple mode
     * compares the wrapped type fields through SharedHelpers.typesEquivalent; the other runs the
     * full type checker. Both arguments are null-checked first.
     */
    public static final boolean typesEqual(KClass first, KClass second) {
        first.getClass();
        second.getClass();
        if (TypeCheckerFlags.useSimpleComparison) {
            return SharedHelpers.typesEquivalent(((SimpleTypeRef) first).type, ((SimpleTypeRef) second).type);
        }
        TypeSystemContext context;
        // A fresh checker state is built for each call, with its three boolean options off and the
        // default preparator and refiner, so nothing is shared between comparisons.
        TypeCheckerState checkerState = new TypeCheckerState(false, false, false, context = TypeSystemContext.INSTANCE,
                TypePreparator.DEFAULT, TypeRefiner.DEFAULT);
        UnwrappedType firstType = (UnwrappedType) first;
        UnwrappedType secondType = (UnwrappedType) second;
        // The same instance short-circuits to true before the full equality check runs.
        if (firstType == secondType) {
            return true;
        }
        return TypeChecker.INSTANCE.equalTypes(checkerState, context, firstType, secondType);
    }

    /**
     * The listener is null-checked before the call and the returned insets after it. A listener
     * that returns null therefore fails here with NullPointerException rather than handing null to
     * the caller.
     */
    public static WindowInsets dispatchApplyWindowInsets(View.OnApplyWindowInsetsListener listener,
            FragmentContainerView view, WindowInsets insets) {
        listener.getClass();
        WindowInsets result = listener.onApplyWindowInsets(view, insets);
        result.getClass();
        return result;
    }

    /**
     * Reads a big-endian table directory from a duplicate of the mapped buffer. The duplicate has
     * its own position, limit and byte order, so the caller's buffer stays where it was. The walk
     * goes: a 4-byte skip, an unsigned 16-bit table count, a 6-byte skip, then 16-byte table
     * records. The matching table holds a 12-byte header skip, an unsigned 32-bit entry count and
     * 12-byte entries. Each failure path calls Failures.fail with the same message and returns
     * null.
     */
    public static SpatialEffectsPreset readMetadataBlock(MappedByteBuffer fd) {
        ByteBuffer buffer = fd.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) buffer).position(buffer.position() + 4);
        // & 0xffff reads the count as unsigned, so 0x8000 becomes 32768 rather than a negative
        // number.
        int tableCount = buffer.getShort() & 0xffff;
        // Directories listing more than 100 tables are rejected outright.
        if (tableCount <= 100) {
            ((Buffer) buffer).position(buffer.position() + 6);
            int entryIndex = 0;
            int tableIndex = 0;
            long metaOffset;
            // Each directory record is a 4-byte tag, 4 skipped bytes, a 4-byte offset and 4 more
            // skipped bytes. The loop stops at the first tag equal to the fixed constant, or sets
            // metaOffset to -1 after tableCount records.
            while (true) {
                if (tableIndex >= tableCount) {
                    metaOffset = -1L;
                    break;
                }
                int tag = buffer.getInt();
                ((Buffer) buffer).position(buffer.position() + 4);
                // & 0xffffffffL turns the offset into an unsigned value.
                metaOffset = buffer.getInt() & 0xffffffffL;
                ((Buffer) buffer).position(buffer.position() + 4);
                if (1835365473 == tag) {
                    break;
                }
                tableIndex++;
            }
            if (metaOffset != -1L) {
                // Moving by (metaOffset - position) lands the buffer at the absolute position
                // metaOffset.
                int skip = (int) (metaOffset - buffer.position());
                ((Buffer) buffer).position(buffer.position() + skip);
                ((Buffer) buffer).position(buffer.position() + 12);
                long entryCount = buffer.getInt() & 0xffffffffL;
                while (entryIndex < entryCount) {
                    // Entries are 12 bytes: a tag, an unsigned data offset relative to the table
                    // start, and one int that is read and ignored.
                    int entryTag = buffer.getInt();
                    long dataOffset = buffer.getInt() & 0xffffffffL;
                    buffer.getInt();
                    // Only the two fixed entry tags qualify. The first entry carrying either one
                    // is used, and later entries are never read.
                    if (1164798569 != entryTag && 1701669481 != entryTag) {
                        entryIndex++;
                        continue;
                    }
                    ((Buffer) buffer).position((int) (dataOffset + metaOffset));
                    SpatialEffectsPreset spatialEffectsPreset = new SpatialEffectsPreset();
                    // The embedded block is little-endian, unlike the big-endian directory, so the
                    // order is switched before any of its ints are read.
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    // Continuing the example: an int of 12 at 1040 gives a table at 1052. If the
                    // int at 1052 is 8, the vtable starts at 1052 - 8 = 1044, and its first short
                    // is stored as vtableSize.
                    int rootOffset = buffer.getInt(buffer.position());
                    int tablePosition = buffer.position() + rootOffset;
                    spatialEffectsPreset.buffer = buffer;
                    spatialEffectsPreset.tablePosition = tablePosition;
                    int vtableStart = spatialEffectsPreset.vtableStart = tablePosition - buffer.getInt(tablePosition);
                    spatialEffectsPreset.vtableSize = spatialEffectsPreset.buffer.getShort(vtableStart);
                    return spatialEffectsPreset;
                }
            }
            // Reached when no directory record matches, or when no entry carries either tag.
            Failures.fail("Cannot read metadata.");
            return null;
        }
        Failures.fail("Cannot read metadata.");
        return null;
    }

    /**
     * Rejects metadata with an empty version array, then versions below 1.1.0, then dispatches on
     * the kind value k. Kinds 1 to 5 each get their own reader type (ClassMetadata,
     * FileFacadeMetadata, GenericClassMetadata built from the metadata, MultiFileFacadeMetadata,
     * MultiFilePartMetadata). Any other kind yields a GenericClassMetadata built without
     * arguments.
     */
    public static MetadataBase readKotlinMetadata(Metadata metadata) {
        try {
            if (metadata.mv().length != 0) {
                // Bit 3 of xi (mask 8) selects strict version semantics.
                MetadataVersion version = new MetadataVersion(metadata.mv(), (metadata.xi() & 8) != 0);
                // Only the minimum 1.1.0 is checked here, and the rejection message names that
                // minimum.
                boolean supported = version.isAtLeast(1, 1, 0);
                if (!supported) {
                    ExceptionThrower.failWithMessage("Provided Metadata instance has version ", version, ", ",
                            supported
                            ? new StringBuilder("while maximum supported version is ")
                            .append(version.isStrictSemantics ? MetadataVersion.LATEST_STRICT : MetadataVersion.LATEST)
                            .append(". To support newer versions, update the kotlin-metadata-jvm library.").toString()
                            : "while minimum supported version is 1.1.0 (Kotlin 1.0).");
                    return null;
                }
                try {
                    int kind = metadata.k();
                    if (kind != 1) {
                        if (kind != 2) {
                            if (kind != 3) {
                                if (kind != 4) {
                                    if (kind != 5) {
                                        GenericClassMetadata other = new GenericClassMetadata();
                                        new JvmMetadataVersion(metadata.mv());
                                        metadata.xi();
                                        return other;
                                    }
                                    return new MultiFilePartMetadata(metadata);
                                }
                                // For kind 4, the part class names come from d1 turned into a list
                                // and are set on the facade after it is built.
                                List partNames = ArrayHelpers.asList(metadata.d1());
                                new JvmMetadataVersion(metadata.mv());
                                metadata.xi();
                                MultiFileFacadeMetadata facade = new MultiFileFacadeMetadata();
                                facade.partClassNames = partNames;
                                return facade;
                            }
                            return new GenericClassMetadata(metadata);
                        }
                        return new FileFacadeMetadata(metadata);
                    }
                    return new ClassMetadata(metadata);
                } catch (Throwable e) {
                    // IllegalArgumentException, VirtualMachineError and ThreadDeath propagate
                    // unchanged. Every other failure while building a reader is wrapped in
                    // InconsistentKotlinMetadataException, with the original as its cause.
                    throw !(e instanceof IllegalArgumentException) && !(e instanceof VirtualMachineError)
                            && !(e instanceof ThreadDeath)
                            ? new InconsistentKotlinMetadataException("Exception occurred when reading Kotlin metadata",
                            e) : e;
                }
            }
            // Reached when mv is empty; the malformed-metadata message goes through
            // ErrorThrower.throwIllegalArgument.
            ErrorThrower.throwIllegalArgument("Provided Metadata instance does not have metadataVersion in it and therefore is malformed and cannot be read.");
            return null;
        } catch (Throwable undeclared) {
            // Anything thrown above, checked or not, is rethrown unchanged through sneakyThrow, so
            // the method declares no checked exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns early when the drawable has no elevation state or that state is disabled. Otherwise
     * it sums getElevation() of each ancestor that is a View, stopping at the first parent that is
     * not a View. It invalidates only when that sum differs from the stored parentElevation.
     * Example: parents at 2 and 4 give 6; a second call on the same hierarchy finds 6 already
     * stored and does nothing.
     */
    public static void updateElevation(View view, ModifierHolder modifierHolder) {
        ElevationState elevationState = modifierHolder.drawableState.elevationState;
        if (elevationState == null || !elevationState.enabled) {
            return;
        }
        ViewParent parent = view.getParent();
        float elevation = 0.0f;
        while (parent instanceof View) {
            elevation += ((View) parent).getElevation();
            parent = parent.getParent();
        }
        ElevationHolder elevationHolder = modifierHolder.drawableState;
        if (elevationHolder.parentElevation != elevation) {
            elevationHolder.parentElevation = elevation;
            modifierHolder.invalidateElevation();
        }
    }

    /**
     * start and end are handed straight to the Slice constructor, with no range checks here.
     */
    public static Slice createSlice(Source source, int start, int end) {
        return new Slice(source, start, end);
    }

    /**
     * Two trace sections nest here: the outer one spans the whole lookup, the inner one only the
     * composition-local read. The consumed holder h is only null-checked. Ordinals 0 to 5 map to
     * six static specs (default, fast and slow for spatial, then the same three for effects), and
     * any other ordinal reaches throwNoWhenBranchMatched.
     */
    public static final MotionSpec motionSchemeFor(MotionSchemeKey motionSchemeKey, Composer composer) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.material3.value (MotionScheme.kt:288)");
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-motionScheme> (MaterialTheme.kt:141)");
        }
        CompositionLocalKey localMotionScheme = MotionLocals.LOCAL_MOTION_SCHEME;
        // consume reads the value provided for the local motion scheme and makes this composition
        // a reader of it, so a newly provided value recomposes the caller.
        MotionSchemeHolder h = (MotionSchemeHolder) ((ComposerImpl) composer).consume(localMotionScheme);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        MotionSpec motionSpec;
        switch (motionSchemeKey.ordinal()) {
            case 0:
                h.getClass();
                motionSpec = MotionSchemeHolder.DEFAULT_SPATIAL;
                motionSpec.getClass();
                break;
            case 1:
                h.getClass();
                motionSpec = MotionSchemeHolder.FAST_SPATIAL;
                motionSpec.getClass();
                break;
            case 2:
                h.getClass();
                motionSpec = MotionSchemeHolder.SLOW_SPATIAL;
                motionSpec.getClass();
                break;
            case 3:
                h.getClass();
                motionSpec = MotionSchemeHolder.DEFAULT_EFFECTS;
                motionSpec.getClass();
                break;
            case 4:
                h.getClass();
                motionSpec = MotionSchemeHolder.FAST_EFFECTS;
                motionSpec.getClass();
                break;
            case 5:
                h.getClass();
                motionSpec = MotionSchemeHolder.SLOW_EFFECTS;
                motionSpec.getClass();
                break;
            default:
                ExceptionThrower.throwNoWhenBranchMatched();
                motionSpec = null;
                break;
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return motionSpec;
    }

    /**
     * Parameter order is (flags, composer, callback, modifier, str). Shows a full-size column
     * centred on both axes: a 44 dp image, an 8 dp gap, str as text, a 24 dp gap, and a primary
     * button whose click runs callback.
     */
    public static final void ErrorStub(int i, Composer composer, NoArgAction callback, Modifier modifierHolder2,
            String str) {
        // str and callback are null-checked before any group opens, so a null argument fails
        // without touching the composer.
        str.getClass();
        callback.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The restart group key is fixed for this function. endRestartGroup below closes the group
        // on both the run path and the skip path.
        composerImpl.startRestartGroup(-254258650);
        // Each parameter gets a three-bit slot starting at bit 1. Within slot n, 2 << 3n means
        // unchanged, 4 << 3n changed, 6 << 3n static, and 0 means the caller did not know, so
        // changed() is asked only for slots left at 0. Slot 0 is str, slot 1 is fixed as static
        // with 0x30, and slot 2 is callback. Example: str unchanged (2), slot 1 static (0x30) and
        // callback unchanged (0x80) give 0xB2.
        int dirty = ((i & 6) == 0 ? (composerImpl.changed(str) ? 4 : 2) | i : i) | 0x30;
        if ((i & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(callback) ? 256 : 128;
        }
        Modifier modifierResult;
        // The mask keeps bit 0 and the low bit of each slot. It equals 146 only when all three
        // slots read unchanged or static and bit 0 is clear, and only then may the body be
        // skipped. In the example, 0xB2 & 0x93 = 0x92 = 146, so a skipping composer jumps to the
        // group end.
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.programs.presentation.ui.stub.ErrorStub (ErrorStub.kt:29)");
            }
            // A fraction of 1.0F fills the whole incoming maximum size in both directions.
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter(), centerHorizontally,
                    composerImpl, 54);
            // Node emission follows a fixed order: read the key hash and current locals,
            // materialize the modifier, and open a reusable node. The node is created on first
            // insertion and reused otherwise. Then the measure policy, locals, key hash and
            // modifier are set before the children are emitted, and endNode closes the node after
            // the last child.
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, fillMaxSize);
            UiNodeFactory.COMPANION.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when it differs from the remembered
            // one, so an unchanged hash is not rewritten on each recomposition.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            PainterValue painter = PainterResources.painterFor(2131231231, 0, composerImpl);
            Modifier modifier = Modifier.Companion;
            ImageComposables.image(painter, null, SizeModifiers.size(modifier, 44.0F), null, null, 0.0F,
                    null, composerImpl, 440, 120);
            SpacingTokens.current(composerImpl).getClass();
            VerticalSpacersKt.verticalSpacer(8.0F, null, composerImpl, 0);
            TextStyleValue textStyle = TypographyTokens.current(composerImpl).bodyStyle;
            // dirty & 0xe hands str's own slot flags to the text call, whose first parameter is
            // that same string, so the text can skip when str is unchanged.
            TextPresenter.text(str, null, ColorPalette3.TEXT_PRIMARY, 0L, null, null, 0L, new NoOpCallback(3), 0L, 0, false,
                    0, 0, textStyle, composerImpl, dirty & 0xe, 0, 65018);
            SpacingTokens.current(composerImpl).getClass();
            VerticalSpacersKt.verticalSpacer(24.0F, null, composerImpl, 0);
            // dirty >> 3 & 0x70 moves callback's flags from slot 2 (bits 7-9) into slot 1 (bits
            // 4-6), the button's second parameter. For example, a changed callback (0x100) becomes
            // 0x20.
            SharedHelpers.primaryButton(null, callback,
                    new TextContent2(StringResources_androidKt.stringResource(2131953496, composerImpl, 0)), null, null, null, null, null,
                    composerImpl, dirty >> 3 & 0x70, 249);
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // After the body runs, the restart lambda receives Modifier.Companion; after a skip,
            // it keeps the modifier that was passed in.
            modifierResult = modifier;
        } else {
            composerImpl.skipToGroupEnd();
            modifierResult = modifierHolder2;
        }
        // endRestartGroup returns null when the group has no recompose scope to update. Otherwise
        // the lambda registered here re-invokes this composable with the same str, callback and
        // flags.
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ErrorStubContent(str, modifierResult, callback, i));
        }
    }

    /**
     * Shows a rounded, surface-coloured card, padded by 32 and 29 dp. It stacks a label, str, a
     * second label, str2 and the remaining-time line fed by fieldState, with 4, 24, 6 and 6 dp
     * gaps between them. str, str2 and fieldState are null-checked before the group opens.
     */
    public static final void InfoBlock(Modifier modifierHolder2, String str, String str2, FieldState fieldState,
            Composer composer, int i) {
        str.getClass();
        str2.getClass();
        fieldState.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(578339919);
        // Slot 0 (the modifier) is marked static with 6, so its flags never make the body run.
        // Slots 1 to 3 are str, str2 and fieldState.
        int dirty = i | 6;
        if ((i & 0x30) == 0) {
            dirty |= composerImpl.changed(str) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            dirty |= composerImpl.changed(str2) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            dirty |= composerImpl.changed(fieldState) ? 2048 : 1024;
        }
        Modifier modifierResult;
        // 0x493 covers bit 0 and the low bit of slots 0 to 3. 1170 is 0x492, meaning all four read
        // unchanged or static.
        if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.auth.shared.presentation.InfoBlock (InfoBlock.kt:27)");
            }
            ShapeTokens.current(composerImpl).getClass();
            // A new rounded shape with 16 dp corners is made on each run. The clip comes before
            // the background, so the background is drawn inside the rounded outline.
            RoundedShapeValue shape = RoundedShapes.rounded(16.0F);
            Modifier modifier = Modifier.Companion;
            Modifier blockModifier = PaddingModifiers.padding(
                    DrawHelpers.background(ClipKt.clip(modifier, shape), ColorPalette3.SURFACE, Shapes.RECTANGLE),
                    32.0F, 29.0F);
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(),
                    composerImpl, 6);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, blockModifier);
            UiNodeFactory.COMPANION.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            String title = StringResources_androidKt.stringResource(2131953160, composerImpl, 0);
            TextStyleValue titleStyle = TypographyTokens.current(composerImpl).bodyStyle;
            long secondaryColor = ColorPalette3.TEXT_SECONDARY;
            TextPresenter.text(title, null, secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle,
                    composerImpl, 0, 0, 65530);
            VerticalSpacersKt.verticalSpacer(4.0F, null, composerImpl, 6);
            TextStyleValue emphasisStyle = TypographyTokens.current(composerImpl).emphasisStyle;
            long primaryColor = ColorPalette3.TEXT_PRIMARY;
            // dirty >> 3 & 0xe moves str's flags from slot 1 to slot 0, the text's first
            // parameter. For the same reason, str2 below is shifted by 6 and fieldState by 9.
            TextPresenter.text(str, null, primaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, emphasisStyle,
                    composerImpl, dirty >> 3 & 0xe, 0, 65530);
            VerticalSpacersKt.verticalSpacer(24.0F, null, composerImpl, 6);
            TextPresenter.text(StringResources_androidKt.stringResource(2131953167, composerImpl, 0), null, secondaryColor, 0L, null, null,
                    0L, null, 0L, 0, false, 0, 0, TypographyTokens.current(composerImpl).bodyStyle, composerImpl, 0, 0,
                    65530);
            VerticalSpacersKt.verticalSpacer(6.0F, null, composerImpl, 6);
            TextPresenter.text(str2, null, primaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    TypographyTokens.current(composerImpl).titleStyle, composerImpl, dirty >> 6 & 0xe, 0, 65530);
            VerticalSpacersKt.verticalSpacer(6.0F, null, composerImpl, 6);
            // RemainingTimeText collects the time flow inside its own restart group, so a change
            // in the time alone recomposes that child.
            RemainingTimeText(fieldState, composerImpl, dirty >> 9 & 0xe);
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            modifierResult = modifier;
        } else {
            composerImpl.skipToGroupEnd();
            modifierResult = modifierHolder2;
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new DispatchingLambda(modifierResult, str, str2, fieldState, i, (byte) 4));
        }
    }

    /**
     * Groups items under the upper-case first character of each resolved title, sorts the groups
     * by that key, and shows them in a lazy column. The column has medium padding on every side
     * and medium spacing between items.
     */
    public static final void GalleryListComponents(ItemList items, GalleryItemsState listState,
            OneArgFunction onItemClick, Modifier modifier, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1981215558);
        // Slot 3 (the modifier) is forced static with 0xc00. items, listState and onItemClick are
        // always compared here, whatever the caller's flags say.
        int dirty = i | (composerImpl.changed(items) ? 4 : 2) | (composerImpl.changed(listState) ? 32 : 16)
                | (composerImpl.changedInstance(onItemClick) ? 256 : 128) | 0xc00;
        boolean unchanged = false;
        Modifier modifierResult;
        if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.main.KubGalleryMainListComponents (KubGalleryMainScreen.kt:91)");
            }
            // resolveText takes the composer, and the number of calls follows the item count. The
            // loop therefore sits in its own replace group, which keeps the slots after it aligned
            // when the list grows or shrinks.
            composerImpl.startReplaceGroup(-1277628159);
            Iterable iterable = (Iterable) items;
            LinkedHashMap groups = new LinkedHashMap<>();
            for (Object item : iterable) {
                // Kotlin's first() throws NoSuchElementException for an empty title, so each title
                // must resolve to at least one character. Character.toUpperCase makes "apple" and
                // "Avocado" share the key "A".
                String key = String.valueOf(Character.toUpperCase(
                        kotlin.text.StringsKt.first(SharedHelpers.resolveText(((GalleryTitleSource) item).title(), composerImpl))));
                Object group = groups.get(key);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(key, group);
                }
                ((List) group).add(item);
            }
            composerImpl.endReplaceGroup();
            // TreeMap orders the keys by String's natural order, so "A" comes before "B" and
            // digits before letters. The LinkedHashMap alone only kept first-seen order.
            TreeMap sortedGroups = new TreeMap<>(groups);
            float defaultSpacing = GallerySpacing.DEFAULT;
            float smallPadding = GalleryPadding.SMALL;
            float padding = GalleryPadding.MEDIUM;
            FixedPaddingValues contentPadding = new FixedPaddingValues(padding, padding, padding, padding);
            ListItemSpec arrangement = new ListItemSpec(padding, true, new Shape25((byte) 25));
            // The content lambda is rebuilt when onItemClick or listState reads changed, or when
            // sortedGroups is a different instance. sortedGroups is created anew on each run of
            // the body, so that last test holds whenever the body runs.
            boolean invalid = (dirty & 0x380) == 256 | composerImpl.changedInstance(sortedGroups)
                    | ((dirty & 0x70) == 32 ? true : unchanged);
            Object content = composerImpl.rememberedValue();
            if (invalid || content == Composer.Companion.getEmpty()) {
                content = new GalleryCallbackHelper(sortedGroups, onItemClick, listState, (byte) 8);
                composerImpl.updateRememberedValue(content);
            }
            OneArgFunction listContent = (OneArgFunction) content;
            modifierResult = Modifier.Companion;
            GalleryLazyColumn.lazyColumn(modifierResult, null, contentPadding, arrangement, null, null, false, null,
                    listContent, composerImpl, 6, 490);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
            modifierResult = modifier;
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new RestartContent(items, listState, onItemClick, modifierResult, i, (byte) 12));
        }
    }

    /**
     * Passes the header from screenArgs, plus a remembered composable lambda holding onItemClick
     * and screenArgs, to the gallery scaffold. onItemClick is null-checked first. screenArgs is
     * compared on every call, onItemClick only when the caller left its flags open, and slot 2
     * (the modifier) is fixed as static.
     */
    public static final void GalleryMainScreen(ScreenArgs screenArgs, OneArgFunction onItemClick,
            Modifier modifier, Composer composer, int i) {
        onItemClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-233117358);
        int dirty = (composerImpl.changed(screenArgs) ? 4 : 2) | i;
        int dirty2 = ((i & 0x30) == 0 ? dirty | (composerImpl.changedInstance(onItemClick) ? 32 : 16) : dirty) | 0x180;
        if (composerImpl.shouldExecute((dirty2 & 0x93) != 146, dirty2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.main.KubGalleryMainScreen (KubGalleryMainScreen.kt:42)");
            }
            // rememberComposableLambda keeps one lambda object for this call site under key
            // 1855654956 and updates its captured block, so the scaffold sees a stable instance
            // across recompositions.
            GalleryScreenContent.scaffold(screenArgs.header,
                    ComposableLambdaKt.rememberComposableLambda(1855654956, true, new ComposeLambdaDispatch(onItemClick, screenArgs), composerImpl, 54),
                    composerImpl, 48, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // Once the body has run, the modifier parameter is replaced by Modifier.Companion, and
            // that is the value the restart lambda receives.
            modifier = Modifier.Companion;
        } else {
            composerImpl.skipToGroupEnd();
        }
        Modifier modifierResult = modifier;
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new GalleryMainScreenContent(screenArgs, onItemClick, modifierResult, i, (byte) 2));
        }
    }

    /**
     * A row of a radio icon followed by content chosen by the state's subtype: nothing for
     * RadioStateNone, a label for RadioStateSelected, and icon, label and description for
     * RadioStateOther. The whole row is selectable, is enabled by state.isEnabled(), and calls
     * onClick when clicked.
     */
    public static final void RadioButton(boolean checked, RadioState state, NoArgAction onClick,
            Modifier modifier, Composer composer, int i) {
        onClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1237747398);
        // checked, state and onClick are always compared here; slot 3 (the modifier) is fixed as
        // static.
        int dirty = (composerImpl.changed(checked) ? 4 : 2) | i | (composerImpl.changed(state) ? 32 : 16)
                | (composerImpl.changedInstance(onClick) ? 256 : 128) | 0xc00;
        Modifier modifierResult;
        if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.radio.base.KubRadioButton (KubRadioButton.kt:25)");
            }
            float smallPadding = GalleryPadding.SMALL;
            float smallPadding2 = GalleryPadding.SMALL;
            float spacing = GalleryPadding.MEDIUM;
            ListItemSpec arrangement = new ListItemSpec(spacing, true, new Shape25((byte) 25));
            boolean enabled = state.isEnabled();
            ShapeHelper role = new ShapeHelper(3);
            Modifier baseModifier = Modifier.Companion;
            // state.isEnabled() is read once for the selectable modifier and again for the icon,
            // both in the same run.
            Modifier selectableModifier = NodeHelpers.selectable(baseModifier, enabled, role, onClick, 2);
            int checkedBits = dirty & 0xe;
            // checkedBits is 4 only when checked differs from the last composition. The semantics
            // block is then rebuilt with the new value; otherwise the remembered block is reused.
            int checkedChanged = checkedBits == 4 ? 1 : 0;
            Object semanticsBlock = composerImpl.rememberedValue();
            if (checkedChanged != 0 || semanticsBlock == Composer.Companion.getEmpty()) {
                semanticsBlock = new BooleanSetter((byte) 2, checked);
                composerImpl.updateRememberedValue(semanticsBlock);
            }
            Modifier semanticsModifier = SemanticsHelpers.semantics(selectableModifier, false,
                    (OneArgFunction) semanticsBlock);
            // A top-aligned row using the arrangement with medium spacing created above.
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement, Alignment.Companion.getTop(), composerImpl, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, semanticsModifier);
            UiNodeFactory.COMPANION.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            // checkedBits forwards checked's own flags, since checked is also the icon's first
            // parameter.
            RadioComposables.radioIcon(checked, state.isEnabled(), null, composerImpl, checkedBits);
            // Each branch opens a replace group with its own key, so switching subtypes discards
            // the previous branch's slots instead of reusing them for another layout.
            if (state instanceof RadioStateNone) {
                composerImpl.startReplaceGroup(1158772062);
                composerImpl.endReplaceGroup();
            } else if (state instanceof RadioStateSelected) {
                composerImpl.startReplaceGroup(1158826777);
                RadioStateSelected radioStateSelected = (RadioStateSelected) state;
                boolean emphasized = radioStateSelected.emphasized;
                RadioLabels.label(0, composerImpl, radioStateSelected.label, emphasized);
                composerImpl.endReplaceGroup();
            } else {
                // A subtype other than the three handled ones makes ComposeErrors.invalidBranch
                // build an exception, which is thrown here.
                if (!(state instanceof RadioStateOther)) {
                    throw ComposeErrors.invalidBranch(175925480, composerImpl, false);
                }
                composerImpl.startReplaceGroup(1159049016);
                RadioStateOther radioStateOther = (RadioStateOther) state;
                RadioDetails.details(radioStateOther.icon, radioStateOther.label, radioStateOther.description,
                        composerImpl, 0);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            modifierResult = baseModifier;
        } else {
            composerImpl.skipToGroupEnd();
            modifierResult = modifier;
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new RadioButtonContent(checked, state, onClick, modifierResult, i));
        }
    }

    /**
     * A vertical lazy-grid wrapper. It resolves defaults for the grid state, padding, fling
     * behaviour, overscroll and arrangements, remembers column-width sums derived from cells and
     * the horizontal arrangement, and passes everything on to MetadataBase.lazyGrid.
     */
    public static final void LazyGridScreen(LazyGridState2 cells, Modifier modifierHolder2, GridSpec gridSpec,
            LazyGridLayout gridLayout, ItemSpecHolder verticalArrangement,
            HorizontalArrangementSpec horizontalArrangement, ScrollScope2 flingBehavior, boolean z,
            VerticalArrangementSpec overscroll, OneArgFunction content, Composer composer, int i, int i2) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2072102870);
        int i3;
        // Only cells and the modifier are compared through changed(). The later slots get fixed
        // flag values, except z, which is compared unless bit 8 of i2 marks it as defaulted.
        if ((i & 6) == 0) {
            i3 = (composerImpl.changed(cells) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i & 0x30) == 0) {
            i3 |= composerImpl.changed(modifierHolder2) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            i3 |= 0x80;
        }
        int i4 = i3 | 0x6c00;
        if ((i & 0x30000) == 0) {
            i4 = 0x16c00 | i3;
        }
        int i5 = 0x180000 | i4;
        if ((0xc00000 & i) == 0) {
            i5 = 0x580000 | i4;
        }
        int userScrollDefault = i2 & 0x100;
        if (userScrollDefault != 0) {
            // A defaulted z slot is marked static, and z itself is set to true in the defaults
            // block below.
            i5 |= 0x6000000;
        } else if ((0x6000000 & i) == 0) {
            i5 |= composerImpl.changed(z) ? 67108864 : 33554432;
        }
        if ((0x30000000 & i) == 0) {
            i5 |= 0x10000000;
        }
        int contentBits;
        // content's flags live in a separate word, contentBits, because the first flag word has no
        // room left; 4 means changed and 2 unchanged.
        if (composerImpl.changedInstance(content)) {
            contentBits = 4;
        } else {
            contentBits = 2;
        }
        int unchanged = 0;
        GridSpec state;
        LazyGridLayout padding;
        ScrollScope2 fling;
        VerticalArrangementSpec overscrollValue;
        ItemSpecHolder vertical;
        HorizontalArrangementSpec horizontal;
        // The body is skipped only when every slot in i5 reads unchanged or static, contentBits
        // reads unchanged, and bit 0 is clear.
        if (composerImpl.shouldExecute((0x12492493 & i5) != 306783378 || (contentBits & 3) != 2, i5 & 1)) {
            composerImpl.startDefaults();
            Object empty = Composer.Companion.getEmpty();
            int dirty;
            // When bit 0 of the caller's flags is set and the stored defaults are still valid, the
            // defaults group is skipped and the passed arguments are kept. Otherwise the defaults
            // in the else branch are computed.
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                state = gridSpec;
                padding = gridLayout;
                vertical = verticalArrangement;
                overscrollValue = overscroll;
                // The same mask is applied on both paths, so the flags passed on below do not
                // depend on which branch ran.
                dirty = i5 & 0x8e38fc7f;
                horizontal = horizontalArrangement;
                fling = flingBehavior;
            } else {
                // In this branch, the grid state, zero padding, fling behaviour, overscroll, and
                // the TOP and START arrangements come from the defaults below and replace the
                // values that were passed in.
                GridStateDefaultValue defaultState = GridStateDefaults.DEFAULT;
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.grid.rememberLazyGridState (LazyGridState.kt:79)");
                }
                Object[] inputs = new Object[0];
                StateSaver saver = GridSpec.SAVER;
                // The grid state is saveable: rememberSaveable restores it through GridSpec.SAVER
                // after recreation, and the factory that creates a fresh one is itself remembered.
                // Both changed(0) calls compare a constant, so after the first run they never
                // invalidate the factory.
                boolean invalid = composerImpl.changed(0) | composerImpl.changed(0);
                Object factory = composerImpl.rememberedValue();
                if (invalid || factory == empty) {
                    factory = new GridStateFactory((byte) 29);
                    composerImpl.updateRememberedValue(factory);
                }
                state = (GridSpec) SaveableHelpers.rememberSaveableWithSaver(inputs, saver, (NoArgAction) factory,
                        composerImpl, 0);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                FixedPaddingValues noPadding = new FixedPaddingValues(0.0F, 0.0F, 0.0F, 0.0F);
                fling = FlingDefaults.rememberDefault(composerImpl);
                // z becomes true only when the caller marked it as defaulted through bit 8 of i2;
                // otherwise the passed value stays.
                z = userScrollDefault != 0 ? true : z;
                overscrollValue = OverscrollDefaults.remember(composerImpl);
                TopArrangement top = Arrangements.TOP;
                StartArrangement start = Arrangements.START;
                vertical = top;
                padding = noPadding;
                dirty = i5 & 0x8e38fc7f;
                horizontal = start;
            }
            // endDefaults pairs with startDefaults on both branches, and that defaults group is
            // what lets a restart skip recomputing the defaults.
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.grid.LazyVerticalGrid (LazyGridDsl.kt:79)");
            }
            // sumsDirty holds cells' flags in slot 0 and, in slot 1, bits taken from dirty by a
            // 15-bit shift; the test below reads them as the flags for cells and horizontal.
            int sumsDirty = dirty & 0xe | dirty >> 15 & 0x70;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.grid.rememberColumnWidthSums (LazyGridDsl.kt:221)");
            }
            // For each slot: when its value XOR 6 exceeds 4 (unknown 0, or unknown with the stable
            // bit, 8), changed() is consulted; a value of 4 (changed) invalidates directly; 2
            // (unchanged) and 6 (static) do neither. Example: cells flagged 0 gives 0 ^ 6 = 6 > 4,
            // so changed(cells) decides, while a flag of 2 gives 4 and skips the call.
            int sumsInvalid = ((sumsDirty & 0xe ^ 6) > 4 && composerImpl.changed(cells) || (sumsDirty & 6) == 4 ? 1 : 0)
                    | ((sumsDirty & 0x70 ^ 0x30) > 32 && composerImpl.changed(horizontal) ? 1 : unchanged);
            Object sums = composerImpl.rememberedValue();
            if (sumsInvalid != 0 || sums == empty) {
                // The sums object wraps a lambda over cells and the horizontal arrangement. It is
                // recreated only when one of those reads changed.
                sums = new ColumnWidthSums(new ComposeLambdaDispatch(cells, horizontal, (byte) 28));
                composerImpl.updateRememberedValue(sums);
            }
            ColumnWidthSums widthSums = (ColumnWidthSums) sums;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            int shifted = dirty >> 3;
            // Both flag words passed on are rebuilt from dirty by moving each slot to the position
            // of the matching lazyGrid parameter. contentBits << 3 & 0x70 places content's flags
            // in slot 1 of the second word.
            MetadataBase.lazyGrid(modifierHolder2, state, widthSums, padding, fling, z, overscrollValue, vertical,
                    horizontal, content, composerImpl,
                    shifted & 0xe | 0x30000 | dirty & 0x1c00 | 0xe000 & dirty | shifted & 0x1c00000,
                    dirty >> 18 & 0xe | contentBits << 3 & 0x70);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // On a skip, each value that defaults could replace falls back to the passed argument,
            // and those are what the restart lambda receives.
            composerImpl.skipToGroupEnd();
            state = gridSpec;
            padding = gridLayout;
            vertical = verticalArrangement;
            horizontal = horizontalArrangement;
            fling = flingBehavior;
            overscrollValue = overscroll;
        }
        // The restart lambda gets the resolved state, padding, arrangements, fling, z and
        // overscroll, so a restart carries the values this run settled on.
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new LazyGridScreenContent(cells, modifierHolder2, state, padding, vertical, horizontal,
                    fling, z, overscrollValue, content, i, i2));
        }
    }

    /**
     * Installs graph into navController's navigation state, then shows the back stack: a
     * predictive-back handler, a lifecycle effect, animated content keyed on the last visible
     * entry, and finally any dialog destinations. How the graph is installed depends on the case.
     * A different graph tears down the old one and then restores a saved back stack or follows the
     * launching deep link. An equal graph only has its nodes swapped in place.
     */
    public static final void NavHost(NavigationHost navController, NavGraphNode graph, Modifier modifierHolder2,
            ItemLayoutRuntime contentAlignment, OneArgFunction enterTransition, OneArgFunction exitTransition,
            OneArgFunction popEnterTransition, OneArgFunction popExitTransition, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1964664536);
        int dirty;
        // Slots 0 to 7 follow the parameter order. Slot 8 is computed from null, so it only ever
        // compares a constant.
        if ((i & 6) == 0) {
            dirty = (composerImpl.changedInstance(navController) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(graph) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            dirty |= composerImpl.changed(modifierHolder2) ? 256 : 128;
        }
        if ((i & 0xc00) == 0) {
            dirty |= composerImpl.changed(contentAlignment) ? 2048 : 1024;
        }
        if ((i & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(enterTransition) ? 16384 : 8192;
        }
        if ((0x30000 & i) == 0) {
            dirty |= composerImpl.changedInstance(exitTransition) ? 131072 : 65536;
        }
        if ((i & 0x180000) == 0) {
            dirty |= composerImpl.changedInstance(popEnterTransition) ? 1048576 : 524288;
        }
        if ((i & 0xc00000) == 0) {
            dirty |= composerImpl.changedInstance(popExitTransition) ? 8388608 : 4194304;
        }
        if ((i & 0x6000000) == 0) {
            dirty |= composerImpl.changedInstance(null) ? 67108864 : 33554432;
        }
        // 38347922 is 0x2492492, meaning all nine slots read unchanged or static and bit 0 is
        // clear. Only then, and only when the composer is skipping, is the whole body skipped.
        if ((dirty & 0x2492493) == 38347922 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // No defaults are computed in this group; it is opened and closed so the group
            // structure matches what a restart expects.
            composerImpl.startDefaults();
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.navigation.compose.NavHost (NavHost.kt:488)");
            }
            // The lifecycle owner is read from the composition local, and later it keys the
            // DisposableEffect that ties the controller to it.
            androidx.lifecycle.LifecycleOwner lifecycleOwner = (androidx.lifecycle.LifecycleOwner) composerImpl.consume(LocalLifecycleOwnerKt.getLocalLifecycleOwner());
            androidx.lifecycle.ViewModelStoreOwner storeOwner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 0);
            // A ViewModelStoreOwner is required; without one, ErrorThrower reports the missing
            // owner and the method returns.
            if (storeOwner == null) {
                ErrorThrower.throwIllegalState("NavHost requires a ViewModelStoreOwner to be provided via LocalViewModelStoreOwner");
                return;
            }
            androidx.lifecycle.ViewModelStore viewModelStore = storeOwner.getViewModelStore();
            navController.getClass();
            NavigationState state = navController.state;
            viewModelStore.getClass();
            state.getClass();
            BackStackDeque backStack = state.backStack;
            NavigatorRegistry navigators = state.navigators;
            // The view model store can be swapped only while the back stack is empty. Setting a
            // different store while entries are present is reported as an illegal state.
            if (!Intrinsics.areEqual(state.viewModelStoreHolder, StoreHelpers.holderFor(viewModelStore))) {
                if (!backStack.isEmpty()) {
                    ErrorThrower.throwIllegalState("ViewModelStore should be set before setGraph call");
                    return;
                }
                state.viewModelStoreHolder = StoreHelpers.holderFor(viewModelStore);
            }
            graph.getClass();
            LinkedHashMap navigatorStates = state.navigatorStates;
            GraphNodes newNodes = graph.nodes;
            // A destroyed host that still has entries on its back stack cannot take a new graph.
            if (!backStack.isEmpty() && state.hostLifecycleState() == LifecycleState.DESTROYED) {
                ErrorThrower.throwIllegalState("You cannot set a new graph on a NavController with entries on the back stack after the NavController has been destroyed. Please ensure that your NavHost has the same lifetime as your NavController.");
                return;
            }
            // A graph that compares unequal to the current one goes down the replacement path; an
            // equal graph goes to the in-place update at the end of this if.
            if (!Intrinsics.areEqual(state.graph, graph)) {
                NavDestinationNode previousGraph = state.graph;
                if (previousGraph != null) {
                    // The saved back-stack ids are copied into a new list first, so the loop walks
                    // a snapshot even if the calls below change backStackMap.
                    for (Integer integer : new ArrayList<Integer>((Collection<Integer>) state.backStackMap.keySet())) {
                        integer.getClass();
                        int destinationId = integer;
                        // Every navigator state is flagged as navigating around restoreState and
                        // cleared right after, so the restore runs inside that window.
                        Iterator iterator = ((Iterable) navigatorStates.values()).iterator();
                        while (iterator.hasNext()) {
                            ((NavigatorStateHolder) iterator.next()).isNavigating = true;
                        }
                        boolean restored = state.restoreState(destinationId, null,
                                new NavOptionsValue(false, true, -1, false, false, -1, -1));
                        Iterator iterator1 = ((Iterable) navigatorStates.values()).iterator();
                        while (iterator1.hasNext()) {
                            ((NavigatorStateHolder) iterator1.next()).isNavigating = false;
                        }
                        // A saved stack that was restored is popped again, inclusively.
                        if (restored) {
                            state.popBackStack(destinationId, true, false);
                        }
                    }
                    // Last, the old graph's root id is popped inclusively, before the new graph is
                    // stored.
                    state.popBackStack(previousGraph.info.id, true, false);
                }
                // From here on, state.graph is the new graph, which the restore and start
                // navigation below both read.
                state.graph = graph;
                NavigationHost host = state.host;
                ContextRef contextRef = host.contextRef;
                Bundle navigatorStateToRestore = state.navigatorStateToRestore;
                // Each saved navigator name is looked up in the registry, and its saved bundle is
                // read when the restore bundle has a key of that name.
                if (navigatorStateToRestore != null
                        && navigatorStateToRestore.containsKey("android-support-nav:controller:navigatorState:names")) {
                    List stringArrayList = navigatorStateToRestore
                            .getStringArrayList("android-support-nav:controller:navigatorState:names");
                    if (stringArrayList == null) {
                        BundleErrors.missingKey("android-support-nav:controller:navigatorState:names");
                        throw null;
                    }
                    for (String navigatorName : (List<String>) stringArrayList) {
                        navigators.getNavigator(navigatorName);
                        if (navigatorStateToRestore.containsKey(navigatorName)) {
                            SupportUtils.readBundle(navigatorStateToRestore, navigatorName);
                        }
                    }
                }
                // A saved back stack is rebuilt entry by entry. Each bundle must carry an id, a
                // destination id, args and saved state; when one is missing, BundleErrors reports
                // that key and the method throws.
                Bundle[] backStackToRestore = state.backStackToRestore;
                if (backStackToRestore != null) {
                    int length = backStackToRestore.length;
                    int index = 0;
                    while (index < length) {
                        Bundle bundle = backStackToRestore[index];
                        bundle.getClass();
                        // The class loader is set before any getter, so Parcelable values inside
                        // the bundle unmarshal with the navigation classes available.
                        bundle.setClassLoader(NavEntryState.class.getClassLoader());
                        String entryId = bundle.getString("nav-entry-state:id");
                        if (entryId == null) {
                            BundleErrors.missingKey("nav-entry-state:id");
                            throw null;
                        }
                        int destinationId = SupportUtils.requireInt(bundle, "nav-entry-state:destination-id");
                        Bundle entryArgs = bundle.getBundle("nav-entry-state:args");
                        if (entryArgs == null) {
                            BundleErrors.missingKey("nav-entry-state:args");
                            throw null;
                        }
                        Bundle savedState = bundle.getBundle("nav-entry-state:saved-state");
                        if (savedState == null) {
                            BundleErrors.missingKey("nav-entry-state:saved-state");
                            throw null;
                        }
                        // The destination is looked up from the new graph. A missing one aborts
                        // the restore with a message naming the destination and the current
                        // destination.
                        NavDestinationNode destination = state.findDestination(destinationId, null);
                        if (destination != null) {
                            LifecycleState hostState = state.hostLifecycleState();
                            ViewModelStoreHolder storeHolder = state.viewModelStoreHolder;
                            contextRef.getClass();
                            hostState.getClass();
                            Context context = (Context) contextRef.context;
                            // The args bundle gets the context's class loader, or null when the
                            // context reference holds no context.
                            entryArgs.setClassLoader(context != null ? context.getClassLoader() : null);
                            BackStackEntry entry = new BackStackEntry(contextRef, destination, entryArgs, hostState,
                                    storeHolder, entryId, savedState);
                            NavigatorRef navigator = navigators.getNavigator(destination.navigatorName);
                            Object navigatorState = navigatorStates.get(navigator);
                            if (navigatorState == null) {
                                navigatorState = new NavigatorStateHolder(host, navigator);
                                navigatorStates.put(navigator, navigatorState);
                            }
                            // Each destination's navigator gets a state holder, created on first
                            // use and cached in navigatorStates. The entry is added first to the
                            // global back stack and then to that holder.
                            NavigatorStateHolder holder = (NavigatorStateHolder) navigatorState;
                            backStack.addLast(entry);
                            holder.addInternal(entry);
                            // An entry with a parent graph is linked to the parent's back-stack
                            // entry, looked up by id among the entries already on the stack.
                            NavDestinationNode parent = entry.destination.parent;
                            if (parent != null) {
                                state.linkChildToParent(entry, state.getBackStackEntry(parent.info.id));
                            }
                            index++;
                            continue;
                        }
                        int unusedId = NavDestinationNode.DEFAULT_ID;
                        StringBuilder builder = ComposeSupport.buildMessage(
                                "Restoring the Navigation back stack failed: destination ",
                                UtilityFunctions.displayName(contextRef, destinationId),
                                " cannot be found from the current destination ");
                        ExceptionThrower.failWithDetail(state.currentDestinationDescription(), builder);
                        return;
                    }
                    // onRestored fires once after every entry is rebuilt. Clearing
                    // backStackToRestore keeps a later graph change from restoring the same stack
                    // twice.
                    state.onRestored.invoke();
                    state.backStackToRestore = null;
                }
                // Navigators not yet attached are collected from an immutable copy of the registry
                // map. Each then gets its state holder, created on demand, and is marked attached.
                Iterable registered = (Iterable) MapHelpers.toImmutableMap(navigators.navigatorsByName).values();
                ArrayList pending = new ArrayList<>();
                for (Object candidate : registered) {
                    if (!((NavigatorRef) candidate).attached) {
                        pending.add(candidate);
                    }
                }
                for (NavigatorRef navigator : (ArrayList<NavigatorRef>) pending) {
                    Object navigatorState = navigatorStates.get(navigator);
                    if (navigatorState == null) {
                        navigator.getClass();
                        navigatorState = new NavigatorStateHolder(host, navigator);
                        navigatorStates.put(navigator, navigatorState);
                    }
                    NavigatorStateHolder holder = (NavigatorStateHolder) navigatorState;
                    navigator.getClass();
                    navigator.state = holder;
                    navigator.attached = true;
                }
                // A graph with an empty back stack needs a first destination: the launch deep link
                // when one applies, otherwise the start graph. When entries already exist, only
                // dispatchDestinationChanged runs.
                if (state.graph != null && backStack.isEmpty()) {
                    Activity activity = host.activity;
                    NavGraphNode startGraph;
                    // The deep link is considered at most once per host, since deepLinkHandled is
                    // set after it is followed. Without an activity there is no intent to read.
                    if (!host.deepLinkHandled && activity != null) {
                        Intent intent = activity.getIntent();
                        NavigationState hostState = host.state;
                        if (intent != null) {
                            Bundle extras = intent.getExtras();
                            int[] deepLinkIds;
                            if (extras != null) {
                                // Reading the id array can throw on unexpected extras; the
                                // exception is caught and treated as no deep-link ids.
                                try {
                                    deepLinkIds = extras.getIntArray("android-support-nav:controller:deepLinkIds");
                                } catch (Exception e1) {
                                    intent.toString();
                                    deepLinkIds = null;
                                }
                            } else {
                                deepLinkIds = null;
                            }
                            // deepLinkArgs holds per-destination Bundles, matched by index to
                            // deepLinkIds.
                            ArrayList deepLinkArgs = extras != null
                                    ? extras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs")
                                    : null;
                            Bundle globalArgs = ModifierExtensions.bundleOf(Arrays.copyOf(new PairValue[0], 0));
                            Bundle deepLinkExtras;
                            if (extras != null) {
                                deepLinkExtras = extras.getBundle("android-support-nav:controller:deepLinkExtras");
                            } else {
                                deepLinkExtras = null;
                            }
                            // deepLinkExtras are merged into globalArgs, which every destination
                            // in the deep link receives.
                            if (deepLinkExtras != null) {
                                globalArgs.putAll(deepLinkExtras);
                            }
                            // Without explicit ids, the intent's data, action and type are matched
                            // against the host graph. A match supplies the ids of the matched
                            // destination's hierarchy and its arguments with defaults filled in.
                            if (deepLinkIds == null || deepLinkIds.length == 0) {
                                NavGraphNode topGraph = hostState.requireGraph();
                                DeepLinkMatch match = topGraph.matchDeepLink(
                                        new DeepLinkRequest(intent.getData(), intent.getAction(), intent.getType(), (byte) 20),
                                        topGraph);
                                if (match != null) {
                                    NavDestinationNode matchedDestination = match.destination;
                                    deepLinkIds = matchedDestination.buildDeepLinkIds(null);
                                    Bundle matchArgs = matchedDestination.addInDefaultArgs(match.args);
                                    if (matchArgs != null) {
                                        globalArgs.putAll(matchArgs);
                                    }
                                    // Per-destination args are dropped after a match, because the
                                    // matched args were already merged into globalArgs.
                                    deepLinkArgs = null;
                                }
                            }
                            // Validation pass: the first id must equal the root graph's id, and
                            // each later id must be found in the current search graph. When an id
                            // before the last names a graph, the search continues inside it,
                            // descending through start destinations while those are graphs.
                            // Example: ids [root, settings, profile] check root, find settings in
                            // root, then look for profile inside settings, or inside its start
                            // graph when that is a graph.
                            if (deepLinkIds != null && deepLinkIds.length != 0) {
                                hostState.getClass();
                                NavGraphNode searchGraph = hostState.graph;
                                int idCount = deepLinkIds.length;
                                int idIndex = 0;
                                String invalidDestination;
                                while (true) {
                                    if (idIndex >= idCount) {
                                        invalidDestination = null;
                                        break;
                                    }
                                    int destinationId = deepLinkIds[idIndex];
                                    NavDestinationNode found;
                                    if (idIndex == 0) {
                                        NavDestinationNode root = hostState.graph;
                                        root.getClass();
                                        if (root.info.id == destinationId) {
                                            found = hostState.graph;
                                        } else {
                                            found = null;
                                        }
                                    } else {
                                        searchGraph.getClass();
                                        found = searchGraph.nodes.findNode(destinationId);
                                    }
                                    // The first id that cannot be found is recorded by its display
                                    // name and ends validation.
                                    if (found == null) {
                                        int unusedId = NavDestinationNode.DEFAULT_ID;
                                        invalidDestination = UtilityFunctions.displayName(hostState.host.contextRef,
                                                destinationId);
                                        break;
                                    }
                                    if (idIndex != deepLinkIds.length - 1 && found instanceof NavGraphNode) {
                                        searchGraph = (NavGraphNode) found;
                                        while (true) {
                                            searchGraph.getClass();
                                            GraphNodes nodes = searchGraph.nodes;
                                            if (!(nodes.findNode(nodes.startDestinationId) instanceof NavGraphNode)) {
                                                break;
                                            }
                                            searchGraph = (NavGraphNode) nodes.findNode(nodes.startDestinationId);
                                        }
                                    }
                                    idIndex++;
                                }
                                // Only a fully valid id chain is followed; an invalid one falls
                                // back to navigating to the start graph.
                                if (invalidDestination == null) {
                                    globalArgs.putParcelable("android-support-nav:controller:deepLinkIntent", intent);
                                    int argsCount = deepLinkIds.length;
                                    Bundle[] argsPerDestination = new Bundle[argsCount];
                                    // Each destination gets its own Bundle: a copy of globalArgs,
                                    // overlaid with its entry from deepLinkArgs when that list
                                    // exists.
                                    for (int argsIndex = 0; argsIndex < argsCount; argsIndex++) {
                                        Bundle destinationArgs = ModifierExtensions.bundleOf(Arrays.copyOf(new PairValue[0], 0));
                                        destinationArgs.putAll(globalArgs);
                                        if (deepLinkArgs != null) {
                                            Bundle extraArgs = (Bundle) deepLinkArgs.get(argsIndex);
                                            if (extraArgs != null) {
                                                destinationArgs.putAll(extraArgs);
                                            }
                                        }
                                        argsPerDestination[argsIndex] = destinationArgs;
                                    }
                                    int flags = intent.getFlags();
                                    int newTask = 0x10000000 & flags;
                                    // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK and 0x8000 is
                                    // FLAG_ACTIVITY_CLEAR_TASK. NEW_TASK without CLEAR_TASK
                                    // relaunches the task with CLEAR_TASK added and finishes this
                                    // activity with no transition animation. This activity then
                                    // does no navigation of its own.
                                    if (newTask != 0 && (flags & 0x8000) == 0) {
                                        intent.addFlags(32768);
                                        Context context = host.context;
                                        TaskStackLauncher launcher = new TaskStackLauncher(context);
                                        launcher.addIntent(intent);
                                        launcher.launch();
                                        activity.finish();
                                        activity.overridePendingTransition(0, 0);
                                    } else if ((newTask != 0 ? 1 : 0) != 0) {
                                        int position;
                                        if (!hostState.backStack.isEmpty()) {
                                            NavDestinationNode root = hostState.graph;
                                            root.getClass();
                                            int rootId = root.info.id;
                                            position = 0;
                                            hostState.popBackStack(rootId, true, false);
                                        } else {
                                            position = 0;
                                        }
                                        int next;
                                        for (; position < deepLinkIds.length; position = next) {
                                            int destinationId = deepLinkIds[position];
                                            next = position + 1;
                                            Bundle destinationArgs = argsPerDestination[position];
                                            NavDestinationNode destination = hostState.findDestination(destinationId, null);
                                            if (destination == null) {
                                                int unusedId = NavDestinationNode.DEFAULT_ID;
                                                StringBuilder builder = ComposeSupport.buildMessage(
                                                        "Deep Linking failed: destination ",
                                                        UtilityFunctions.displayName(contextRef, destinationId),
                                                        " cannot be found from the current destination ");
                                                ExceptionThrower.failWithDetail(hostState.currentDestinationDescription(),
                                                        builder);
                                                return;
                                            }
                                            hostState.navigate(destination, destinationArgs, MetadataBase
                                                    .buildNavOptions(new LambdaHolder(destination, host, (byte) 20)));
                                        }
                                        // The link is marked handled only after every destination
                                        // has been navigated to.
                                        host.deepLinkHandled = true;
                                    } else {
                                        // Without NEW_TASK, the ids are walked again as in
                                        // validation, but only the last destination is navigated
                                        // to, with options that carry the root graph's id.
                                        NavGraphNode currentGraph = hostState.graph;
                                        int idsLength = deepLinkIds.length;
                                        for (int position = 0; position < idsLength; position++) {
                                            int destinationId = deepLinkIds[position];
                                            Bundle destinationArgs = argsPerDestination[position];
                                            NavDestinationNode node;
                                            if (position == 0) {
                                                node = hostState.graph;
                                            } else {
                                                currentGraph.getClass();
                                                node = currentGraph.nodes.findNode(destinationId);
                                            }
                                            if (node == null) {
                                                int unusedId = NavDestinationNode.DEFAULT_ID;
                                                Failures.failJoined("Deep Linking failed: destination ",
                                                        UtilityFunctions.displayName(contextRef, destinationId),
                                                        " cannot be found in graph ", currentGraph);
                                                return;
                                            }
                                            if (position != deepLinkIds.length - 1) {
                                                if (node instanceof NavGraphNode) {
                                                    currentGraph = (NavGraphNode) node;
                                                    while (true) {
                                                        currentGraph.getClass();
                                                        GraphNodes nodes = currentGraph.nodes;
                                                        if (!(nodes.findNode(nodes.startDestinationId) instanceof NavGraphNode)) {
                                                            break;
                                                        }
                                                        currentGraph = (NavGraphNode) nodes.findNode(nodes.startDestinationId);
                                                    }
                                                }
                                            } else {
                                                NavDestinationNode root = hostState.graph;
                                                root.getClass();
                                                int rootId = root.info.id;
                                                hostState.navigate(node, destinationArgs,
                                                        new NavOptionsValue(false, false, rootId, true, false, 0, 0));
                                            }
                                        }
                                        host.deepLinkHandled = true;
                                    }
                                } else {
                                    // An invalid chain ignores the deep link and starts at the
                                    // start graph.
                                    intent.toString();
                                    startGraph = state.graph;
                                    startGraph.getClass();
                                    state.navigate(startGraph, null, null);
                                }
                            } else {
                                startGraph = state.graph;
                                startGraph.getClass();
                                state.navigate(startGraph, null, null);
                            }
                        } else {
                            startGraph = state.graph;
                            startGraph.getClass();
                            state.navigate(startGraph, null, null);
                        }
                    } else {
                        startGraph = state.graph;
                        startGraph.getClass();
                        state.navigate(startGraph, null, null);
                    }
                } else {
                    // Entries already exist, so no start navigation happens.
                    state.dispatchDestinationChanged();
                }
            } else {
                // Equal-graph path: the current graph object is kept, and its node slots are
                // overwritten with the nodes of the new graph.
                int nodeCount = ((IntSparseArray) newNodes.entries).count();
                for (int index = 0; index < nodeCount; index++) {
                    NavDestinationNode node = (NavDestinationNode) ((IntSparseArray) newNodes.entries).valueAt(index);
                    NavGraphNode keyGraph = state.graph;
                    keyGraph.getClass();
                    // Keys come from the current graph and nodes from the new one at the same
                    // index, which relies on the two equal graphs listing their nodes in the same
                    // order.
                    int key = ((IntSparseArray) keyGraph.nodes.entries).keyAt(index);
                    NavGraphNode targetGraph = state.graph;
                    targetGraph.getClass();
                    IntSparseArray sparseArray = (IntSparseArray) targetGraph.nodes.entries;
                    // Pending removals are compacted before the binary search, which only works on
                    // a keys array without removed slots.
                    if (sparseArray.garbage) {
                        SparseArrayGc.compact(sparseArray);
                    }
                    int[] keys = sparseArray.keys;
                    // A key that is absent (negative position) leaves the array unchanged; only
                    // existing keys are replaced.
                    int position = SupportUtils.binarySearch(sparseArray.size, key, keys);
                    if (position >= 0) {
                        Object[] values = sparseArray.values;
                        Object previous = values[position];
                        values[position] = node;
                    }
                }
                // Each back-stack entry's destination is resolved again by walking its hierarchy
                // from the outermost graph inward, looking up each id in the graph reached so far.
                // The node reached last becomes the entry's destination.
                for (BackStackEntry entry : (Iterable<BackStackEntry>) backStack) {
                    int unusedId = NavDestinationNode.DEFAULT_ID;
                    List hierarchy = SequenceHelpers.toList(UtilityFunctions.hierarchy(entry.destination));
                    ReversedListView reversed = new ReversedListView(hierarchy);
                    NavDestinationNode current = state.graph;
                    current.getClass();
                    Iterator iterator = reversed.iterator();
                    while (true) {
                        ListIterator delegate = ((ReversedIterator) iterator).delegate;
                        if (!delegate.hasPrevious()) {
                            break;
                        }
                        NavDestinationNode destination = (NavDestinationNode) delegate.previous();
                        if (Intrinsics.areEqual(destination, state.graph) && current.equals(graph)
                                || !(current instanceof NavGraphNode)) {
                            continue;
                        }
                        NavGraphNode currentGraph = (NavGraphNode) current;
                        int destinationId = destination.info.id;
                        current = currentGraph.nodes.findNode(destinationId);
                        current.getClass();
                    }
                    // After the walk, current is the matching node in the updated graph. A null
                    // from findNode fails earlier, at current.getClass().
                    entry.destination = current;
                }
            }
            // Without a navigator registered as "composable" there is nothing to render: the trace
            // and restart group are closed, a restart lambda is registered, and the method
            // returns.
            NavigatorRef composableNavigator = navigators.getNavigator("composable");
            ComposeNavigatorRef composeNavigator;
            if (composableNavigator instanceof ComposeNavigatorRef) {
                composeNavigator = (ComposeNavigatorRef) composableNavigator;
            } else {
                composeNavigator = null;
            }
            if (composeNavigator == null) {
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
                if (scopeUpdate != null) {
                    scopeUpdate.updateScope(new NavHostContent(navController, graph, modifierHolder2, contentAlignment,
                            enterTransition, exitTransition, popEnterTransition, popExitTransition, i, (byte) 2));
                }
                return;
            }
            // The composable navigator's back-stack flow is collected as state, so each push or
            // pop recomposes this host.
            State backStackState = FlowStates.collect(composeNavigator.navigatorState().backStack, composerImpl);
            Object progressHolder = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // Back-gesture progress and whether a predictive back is in progress are kept in two
            // remembered states, created only on first composition.
            if (progressHolder == empty) {
                progressHolder = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0F);
                composerImpl.updateRememberedValue(progressHolder);
            }
            FloatStateRef progress = (FloatStateRef) progressHolder;
            Object inPredictiveBackHolder = composerImpl.rememberedValue();
            if (inPredictiveBackHolder == empty) {
                inPredictiveBackHolder = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(inPredictiveBackHolder);
            }
            MutableState inPredictiveBack = (MutableState) inPredictiveBackHolder;
            // Back handling is enabled only when the navigator's back stack holds more than one
            // entry; with a single entry the handler is disabled.
            boolean backEnabled = ((List) backStackState.getValue()).size() > 1;
            boolean backInvalid = composerImpl.changed(backStackState) | composerImpl.changedInstance(composeNavigator);
            Object backHandler = composerImpl.rememberedValue();
            int one;
            // The handler object is rebuilt when the back-stack state or the navigator instance
            // changes; one is simply the constant 1, used later.
            if (!backInvalid && backHandler != empty) {
                one = 1;
            } else {
                one = 1;
                BackProgressHandler handler = new BackProgressHandler(composeNavigator, backStackState, progress,
                        inPredictiveBack, null);
                composerImpl.updateRememberedValue(handler);
                backHandler = handler;
            }
            BackHandlers.predictiveBackHandler(backEnabled, (ThreeArgFunction) backHandler, composerImpl, 0);
            boolean ownerInvalid = composerImpl.changedInstance(navController) | composerImpl.changedInstance(lifecycleOwner);
            Object lifecycleEffect = composerImpl.rememberedValue();
            if (ownerInvalid || lifecycleEffect == empty) {
                lifecycleEffect = new LambdaHolder(navController, lifecycleOwner, (byte) 22);
                composerImpl.updateRememberedValue(lifecycleEffect);
            }
            // Keyed on lifecycleOwner: a new owner disposes the old effect and runs the remembered
            // block again with that owner.
            EffectsKt.DisposableEffect(lifecycleOwner, (OneArgFunction) lifecycleEffect, composerImpl, 0);
            SaveableStateHolderRef saveableStateHolder = SaveableHolders.remember(composerImpl);
            // Visible entries are collected from the navigation state and wrapped in a derived
            // state that is created once.
            MutableState visibleEntries = FlowStates.collect(state.visibleEntries, composerImpl);
            Object entriesHolder = composerImpl.rememberedValue();
            if (entriesHolder == empty) {
                entriesHolder = DerivedStates.derived(new StateReader(visibleEntries, (byte) 3));
                composerImpl.updateRememberedValue(entriesHolder);
            }
            State entries = (State) entriesHolder;
            // The last visible entry drives the transition. With no visible entry, an empty
            // replace group keeps the slot layout stable and nothing is animated.
            androidx.navigation.NavBackStackEntry currentEntry = (androidx.navigation.NavBackStackEntry) kotlin.collections.CollectionsKt.lastOrNull((List) entries.getValue());
            Object zIndicesHolder = composerImpl.rememberedValue();
            if (zIndicesHolder == empty) {
                int unusedCapacity = ScatterDefaults.DEFAULT_CAPACITY;
                // A remembered z-index map, created once with capacity 6, shared by the content
                // transform and the completion effect.
                zIndicesHolder = new MutableIndexMap(6);
                composerImpl.updateRememberedValue(zIndicesHolder);
            }
            MutableIndexMap zIndices = (MutableIndexMap) zIndicesHolder;
            if (currentEntry != null) {
                composerImpl.startReplaceGroup(-1797563167);
                // Same flag test as in LazyGridScreen, applied to popEnterTransition in slot 6:
                // flags of 0 let changed() decide, and flags reading 4 << 18 (1048576) invalidate
                // directly. enterTransition in slot 4 invalidates when its flags read 4 << 12,
                // which is 16384.
                boolean enterInvalid = composerImpl.changedInstance(composeNavigator)
                        | ((dirty & 0x380000 ^ 0x180000) > 1048576 && composerImpl.changed(popEnterTransition)
                        || (dirty & 0x180000) == 1048576)
                        | (dirty & 0xe000) == 16384;
                Object enterHolder = composerImpl.rememberedValue();
                if (enterInvalid || enterHolder == empty) {
                    enterHolder = new TransitionFactory(composeNavigator, popEnterTransition, enterTransition,
                            inPredictiveBack, (byte) 0);
                    composerImpl.updateRememberedValue(enterHolder);
                }
                OneArgFunction finalEnter = (OneArgFunction) enterHolder;
                boolean exitInvalid = composerImpl.changedInstance(composeNavigator)
                        | ((0x1c00000 & dirty ^ 0xc00000) > 8388608 && composerImpl.changed(popExitTransition)
                        || (dirty & 0xc00000) == 8388608)
                        | (0x70000 & dirty) == 131072;
                Object exitHolder = composerImpl.rememberedValue();
                if (exitInvalid || exitHolder == empty) {
                    TransitionFactory exitFactory = new TransitionFactory(composeNavigator, popExitTransition,
                            exitTransition, inPredictiveBack, (byte) 1);
                    composerImpl.updateRememberedValue(exitFactory);
                    exitHolder = exitFactory;
                }
                OneArgFunction finalExit = (OneArgFunction) exitHolder;
                // The size transform is rebuilt only when slot 8 reads changed; otherwise the
                // first instance is kept.
                int sizeInvalid = (0xe000000 & dirty) != 67108864 ? 0 : one;
                Object sizeHolder = composerImpl.rememberedValue();
                if (sizeInvalid != 0 || sizeHolder == empty) {
                    sizeHolder = new SizeTransformFactory((byte) 18);
                    composerImpl.updateRememberedValue(sizeHolder);
                }
                OneArgFunction sizeTransform = (OneArgFunction) sizeHolder;
                Boolean effectKey = Boolean.TRUE;
                boolean navigatorChanged = composerImpl.changedInstance(composeNavigator);
                Object entriesEffect = composerImpl.rememberedValue();
                if (navigatorChanged || entriesEffect == empty) {
                    entriesEffect = new LambdaHolder(entries, composeNavigator, (byte) 21);
                    composerImpl.updateRememberedValue(entriesEffect);
                }
                // Keyed on the constant TRUE, so this effect starts once while NavHost stays in
                // composition and is disposed when NavHost leaves.
                EffectsKt.DisposableEffect(effectKey, (OneArgFunction) entriesEffect, composerImpl, 0);
                Object transitionStateHolder = composerImpl.rememberedValue();
                if (transitionStateHolder == empty) {
                    transitionStateHolder = new TransitionStateHolder(currentEntry);
                    composerImpl.updateRememberedValue(transitionStateHolder);
                }
                TransitionStateHolder transitionState = (TransitionStateHolder) transitionStateHolder;
                // The transition follows transitionState, which is created once with the first
                // entry and then moved by the effects below.
                TransitionRef transition = ModifierExtensions.rememberTransition(transitionState, "entry", composerImpl, 56);
                // During a predictive back gesture, the transition is seeked by the gesture
                // progress and relaunched on each new progress value. Otherwise it animates to the
                // current entry and relaunches whenever that entry changes.
                if ((Boolean) inPredictiveBack.getValue()) {
                    composerImpl.startReplaceGroup(-1795329152);
                    Float progressValue = ((FloatStateImpl) progress).currentValue();
                    boolean seekInvalid = composerImpl.changed(backStackState) | composerImpl.changedInstance(transitionState);
                    Object seekEffect = composerImpl.rememberedValue();
                    if (seekInvalid || seekEffect == empty) {
                        seekEffect = new BackSeekLambda(transitionState, backStackState, progress, null);
                        composerImpl.updateRememberedValue(seekEffect);
                    }
                    EffectsKt.LaunchedEffect(progressValue, (kotlin.jvm.functions.Function2) seekEffect, composerImpl, 0);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.startReplaceGroup(-1794910745);
                    boolean animateInvalid = composerImpl.changedInstance(transitionState)
                            | composerImpl.changedInstance(currentEntry) | composerImpl.changed(transition);
                    Object animateEffect = composerImpl.rememberedValue();
                    if (animateInvalid || animateEffect == empty) {
                        animateEffect = new EntryAnimateLambda(transitionState, currentEntry, transition, null);
                        composerImpl.updateRememberedValue(animateEffect);
                    }
                    EffectsKt.LaunchedEffect(currentEntry, (kotlin.jvm.functions.Function2) animateEffect, composerImpl, 0);
                    composerImpl.endReplaceGroup();
                }
                boolean transformInvalid = composerImpl.changedInstance(zIndices) | composerImpl.changedInstance(composeNavigator)
                        | composerImpl.changed(finalEnter) | composerImpl.changed(finalExit) | composerImpl.changed(sizeTransform);
                Object transformHolder = composerImpl.rememberedValue();
                if (transformInvalid || transformHolder == empty) {
                    transformHolder = new ContentTransformFactory(zIndices, composeNavigator, finalEnter, finalExit,
                            sizeTransform, entries, inPredictiveBack);
                    composerImpl.updateRememberedValue(transformHolder);
                }
                OneArgFunction contentTransform = (OneArgFunction) transformHolder;
                Object contentKeyHolder = composerImpl.rememberedValue();
                if (contentKeyHolder == empty) {
                    contentKeyHolder = new SizeTransformFactory((byte) 19);
                    composerImpl.updateRememberedValue(contentKeyHolder);
                }
                // dirty >> 3 & 0x70 moves the modifier's flags from slot 2 to slot 1, and dirty &
                // 0x1c00 keeps contentAlignment in slot 3, matching animatedContent's parameter
                // order.
                AnimatedContentHelpers.animatedContent(transition, modifierHolder2, contentTransform, contentAlignment,
                        (OneArgFunction) contentKeyHolder,
                        ComposableLambdaKt.rememberComposableLambda(820763100, true, new EntryContentLambda(transitionState, currentEntry,
                                saveableStateHolder, inPredictiveBack, entries), composerImpl, 54),
                        composerImpl, dirty >> 3 & 0x70 | 0x36000 | dirty & 0x1c00, 0);
                // The completion effect is keyed on both the transition's current and target
                // states, so it runs again each time either one changes.
                Object currentState = transition.currentHolder.current();
                Object targetState = ((DerivedValue) transition.targetState).getValue();
                boolean completeInvalid = composerImpl.changed(transition) | composerImpl.changedInstance(navController)
                        | composerImpl.changedInstance(currentEntry) | composerImpl.changedInstance(composeNavigator)
                        | composerImpl.changedInstance(zIndices);
                Object completeEffect = composerImpl.rememberedValue();
                if (completeInvalid || completeEffect == empty) {
                    TransitionCompleteLambda complete = new TransitionCompleteLambda(transition, navController,
                            currentEntry, zIndices, entries, composeNavigator, null);
                    composerImpl.updateRememberedValue(complete);
                    completeEffect = complete;
                }
                EffectHelpers.launchedEffect2(currentState, targetState, (ThreeArgFunction) completeEffect, composerImpl);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-1789758886);
                composerImpl.endReplaceGroup();
            }
            // Without a "dialog" navigator the dialog host is skipped, with the same early-return
            // cleanup as above.
            NavigatorRef dialogNavigatorRef = navigators.getNavigator("dialog");
            DialogNavigatorRef dialogNavigator;
            if (dialogNavigatorRef instanceof DialogNavigatorRef) {
                dialogNavigator = (DialogNavigatorRef) dialogNavigatorRef;
            } else {
                dialogNavigator = null;
            }
            if (dialogNavigator == null) {
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
                if (scopeUpdate != null) {
                    scopeUpdate.updateScope(new NavHostContent(navController, graph, modifierHolder2, contentAlignment,
                            enterTransition, exitTransition, popEnterTransition, popExitTransition, i, (byte) 0));
                }
                return;
            }
            // Dialog destinations are rendered after the animated content, inside the same group.
            DialogHosts.dialogHost(dialogNavigator, composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new NavHostContent(navController, graph, modifierHolder2, contentAlignment,
                    enterTransition, exitTransition, popEnterTransition, popExitTransition, i, (byte) 1));
        }
    }

    /**
     * Builds a graph from builder and startDestination and passes it to NavHost. The modifier
     * defaults to Modifier.Companion when bit 2 of i1 is set. contentAlignment is replaced by
     * top-start alignment whenever defaults are computed.
     */
    public static final void NavHostWithArgs(NavigationHost navController, String startDestination,
            Modifier modifierHolder2, ItemLayoutRuntime contentAlignment, OneArgFunction enterTransition,
            OneArgFunction exitTransition, OneArgFunction popEnterTransition, OneArgFunction popExitTransition,
            OneArgFunction builder, Composer composer, int i, int i1) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1840250294);
        int dirty = i | (composerImpl.changedInstance(navController) ? 4 : 2) | (composerImpl.changed(startDestination) ? 32 : 16);
        // i1 is the defaults mask; bit 2 (value 4) marks the modifier as not passed.
        int modifierDefault = i1 & 4;
        int dirty2 = (modifierDefault != 0 ? dirty | 0x180 : dirty | (composerImpl.changed(modifierHolder2) ? 256 : 128))
                | 0x30006c00;
        int builderBits;
        if (composerImpl.changedInstance(builder)) {
            builderBits = 4;
        } else {
            builderBits = 2;
        }
        Modifier modifierResult;
        ItemLayoutRuntime alignmentResult;
        // Skips only when every slot in dirty2 reads unchanged or static, the builder's flags read
        // unchanged, and the composer is skipping.
        if ((0x12492493 & dirty2) == 306783378 && (builderBits & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            modifierResult = modifierHolder2;
            alignmentResult = contentAlignment;
        } else {
            composerImpl.startDefaults();
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                modifierResult = modifierHolder2;
                alignmentResult = contentAlignment;
            } else {
                modifierResult = modifierDefault != 0 ? Modifier.Companion : modifierHolder2;
                alignmentResult = Alignment.Companion.getTopStart();
            }
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.navigation.compose.NavHost (NavHost.kt:210)");
            }
            // The graph is rebuilt when startDestination (slot 1) or builder reads changed and is
            // otherwise reused from the slot, so the builder lambda runs once for each distinct
            // pair.
            int graphInvalid = ((dirty2 & 0x70) == 32 ? 1 : 0) | ((builderBits & 0xe) == 4 ? 1 : 0);
            Object graph = composerImpl.rememberedValue();
            if (graphInvalid != 0 || graph == Composer.Companion.getEmpty()) {
                NavigatorRegistry navigators = navController.state.navigators;
                GraphBuilder graphBuilder = new GraphBuilder(navigators, startDestination);
                // The builder fills graphBuilder, which already holds the navigator registry and
                // start destination, and build() then produces the graph.
                builder.invoke(graphBuilder);
                graph = graphBuilder.build();
                composerImpl.updateRememberedValue(graph);
            }
            // dirty2 & 0x1f8e keeps the flags of slots 0, 2 and 3 (controller, modifier,
            // alignment) and clears slot 1, so NavHost compares the graph itself. 0x6db6000
            // supplies fixed flags for the transition slots.
            NavHost(navController, (NavGraphNode) graph, modifierResult, alignmentResult, enterTransition, exitTransition,
                    popEnterTransition, popExitTransition, composerImpl, dirty2 & 0x1f8e | 0x6db6000);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new NavHostWithArgsContent(navController, startDestination, modifierResult,
                    alignmentResult, enterTransition, exitTransition, popEnterTransition, popExitTransition, builder, i, i1));
        }
    }

    /**
     * A centred column with title in the title style, a 12 dp gap, and subtitle in the secondary
     * body style.
     */
    public static final void OtpHeader(String title, String subtitle, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1347953660);
        // No changed() call is made here, so the body is skipped only when the caller's own flags
        // already mark both strings as unchanged or static and bit 0 is clear.
        if (composerImpl.shouldExecute((i & 0x13) != 18, i & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.otp.tv.OtpHeader (OtpScreen.kt:129)");
            }
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), centerHorizontally,
                    composerImpl, 48);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, Modifier.Companion);
            UiNodeFactory.COMPANION.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            TextPresenter.text(title, null, ColorPalette3.TEXT_PRIMARY, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    TypographyTokens.current(composerImpl).titleStyle, composerImpl, 6, 0, 65530);
            VerticalSpacersKt.verticalSpacer(12.0F, null, composerImpl, 6);
            long secondaryColor = ColorPalette3.TEXT_SECONDARY;
            TextStyleValue subtitleStyle = TypographyTokens.current(composerImpl).bodyStyle;
            TextPresenter.text(subtitle, null, secondaryColor, 0L, null, null, 0L, new NoOpCallback(3), 0L, 0, false, 0,
                    0, subtitleStyle, composerImpl, 6, 0, 65018);
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            // The restart lambda captures title and subtitle exactly as they were passed.
            scopeUpdate.updateScope(new OtpHeaderContent((byte) 0, i, title, subtitle));
        }
    }

    /**
     * While the view state reports loading, shows a 156 dp-wide box with a centred progress
     * indicator. Otherwise it shows a keypad of the same width, enabled by keypadEnabled, whose
     * key handler is built from the delete and digit callbacks, the code length, the state and
     * onCodeChanged.
     */
    public static final void OtpKeyboard(NoArgAction onDelete, OneArgFunction onDigit, int codeLength,
            MutableState state, OneArgFunction onCodeChanged, Composer composer, int i1) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-552047860);
        int dirty;
        if ((i1 & 6) == 0) {
            dirty = (composerImpl.changedInstance(onDelete) ? 4 : 2) | i1;
        } else {
            dirty = i1;
        }
        if ((i1 & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onDigit) ? 32 : 16;
        }
        if ((i1 & 0x180) == 0) {
            dirty |= composerImpl.changed(codeLength) ? 256 : 128;
        }
        if ((i1 & 0xc00) == 0) {
            dirty |= composerImpl.changed(state) ? 2048 : 1024;
        }
        if ((i1 & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(onCodeChanged) ? 16384 : 8192;
        }
        ScopeUpdateScope scopeUpdate;
        OtpKeyboardContent content;
        if (composerImpl.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.otp.tv.OtpKeyboard (OtpScreen.kt:167)");
            }
            // The loading flag is read from state during composition, so a state change recomposes
            // this function and can switch between the two branches.
            boolean isLoading = ((OtpViewState) state.getValue()).isLoading;
            Modifier modifier = Modifier.Companion;
            if (isLoading) {
                composerImpl.startReplaceGroup(-627806757);
                Modifier boxModifier = SizeModifiers.width(modifier, 156.0F);
                MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
                int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, boxModifier);
                UiNodeFactory.COMPANION.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
                AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
                }
                AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
                ProgressComposables.progressIndicator(androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(modifier, Alignment.Companion.getCenter()), 0.0F,
                        0.0F, 0L, 0L, 0L, 0, composerImpl, 0, 126);
                if (ComposeSupport.endNodeAndCheckTracing(composerImpl, true, false)) {
                    ComposeTracer.traceEventEnd();
                }
                // The loading branch closes its own restart group and returns, so the code below
                // runs only for the keypad branch.
                scopeUpdate = composerImpl.endRestartGroup();
                if (scopeUpdate != null) {
                    content = new OtpKeyboardContent(onDelete, onDigit, codeLength, state, onCodeChanged, i1, (byte) 0);
                    scopeUpdate.updateScope(content);
                    return;
                }
                return;
            }
            // An empty replace group with its own key keeps the keypad branch's slot positions
            // separate from the loading branch's.
            composerImpl.startReplaceGroup(-627657802);
            composerImpl.endReplaceGroup();
            Modifier keypadModifier = SizeModifiers.width(modifier, 156.0F);
            boolean keypadEnabled = ((OtpViewState) state.getValue()).keypadEnabled;
            // The handler is rebuilt when any of the five parameters reads changed in its own slot
            // (4 shifted to that slot's position).
            int invalid = ((dirty & 0x380) == 256 ? 1 : 0) | ((dirty & 0xe) == 4 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0)
                    | ((dirty & 0x1c00) == 2048 ? 1 : 0) | ((dirty & 0xe000) == 16384 ? 1 : 0);
            Object keypadHandler = composerImpl.rememberedValue();
            if (invalid != 0 || keypadHandler == Composer.Companion.getEmpty()) {
                DispatchingLambda handler = new DispatchingLambda(onDelete, codeLength, onDigit, state, onCodeChanged,
                        (byte) 9);
                composerImpl.updateRememberedValue(handler);
                keypadHandler = handler;
            }
            KeypadComposables.keypad(keypadModifier, keypadEnabled, (ThreeArgFunction) keypadHandler, composerImpl, 6);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate == null) {
            return;
        }
        content = new OtpKeyboardContent(onDelete, onDigit, codeLength, state, onCodeChanged, i1, (byte) 1);
        scopeUpdate.updateScope(content);
    }

    /**
     * Shows the pincode display fed by the entered code, the code length, and the error flag and
     * text from the view state. dirty & 0x70 forwards codeLength's flags, which sit in slot 1 both
     * here and in the pincode call.
     */
    public static final void OtpPincodeSection(State code, int codeLength, MutableState state,
            Composer composer, int i1) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(579241735);
        int dirty;
        if ((i1 & 6) == 0) {
            dirty = (composerImpl.changed(code) ? 4 : 2) | i1;
        } else {
            dirty = i1;
        }
        if ((i1 & 0x30) == 0) {
            dirty |= composerImpl.changed(codeLength) ? 32 : 16;
        }
        if ((i1 & 0x180) == 0) {
            dirty |= composerImpl.changed(state) ? 256 : 128;
        }
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.otp.tv.OtpPincodeSection (OtpScreen.kt:151)");
            }
            PincodeComposables.pincode((String) code.getValue(), codeLength, ((OtpViewState) state.getValue()).pincodeError,
                    ((OtpViewState) state.getValue()).pincodeErrorText, composerImpl, dirty & 0x70);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new OtpPincodeSectionContent(code, codeLength, state, i1));
        }
    }

    /**
     * Collects the state and effect flows into states. A generic error shows an error screen whose
     * back action calls onBackFromGenericError; any other state shows OtpScreenContent with
     * callbacks bound to onCodeChanged and onGetCodeButtonClicked.
     */
    public static final void OtpScreen(OtpScreenState viewModel, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-887165586);
        int dirty = (composerImpl.changedInstance(viewModel) ? 4 : 2) | i;
        ScopeUpdateScope scopeUpdate;
        OtpScreenCallbacks callbacks;
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            composerImpl.startDefaults();
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.otp.tv.OtpScreen (OtpScreen.kt:49)");
            }
            MutableState state = CommonHelpers.collectState(FlowAdapters.wrap(viewModel.stateFlow), null, composerImpl, 0, 7);
            MutableState effects = CommonHelpers.collectState(FlowAdapters.wrap(viewModel.effectFlow), null, composerImpl, 0, 7);
            boolean hasGenericError = ((OtpViewState) state.getValue()).hasGenericError;
            Object empty = Composer.Companion.getEmpty();
            if (hasGenericError) {
                composerImpl.startReplaceGroup(1679030839);
                // Each function reference is remembered and rebuilt only when the view model
                // instance changes, so children see the same callback object across recompositions
                // and can skip.
                boolean viewModelChanged = composerImpl.changedInstance(viewModel);
                Object onBackHolder = composerImpl.rememberedValue();
                if (viewModelChanged || onBackHolder == empty) {
                    FunctionReferenceAdapter onBack = new FunctionReferenceAdapter(0, viewModel, OtpScreenState.class,
                            "onBackFromGenericError", "onBackFromGenericError()V", 0, (byte) 24);
                    composerImpl.updateRememberedValue(onBack);
                    onBackHolder = onBack;
                }
                NoArgAction onBack = (NoArgAction) (ImageLoader) onBackHolder;
                SaveableHelpers.errorScreen(null, new GenericErrorArgs(onBack, false), composerImpl, 0);
                composerImpl.endReplaceGroup();
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                // The error branch closes the restart group itself and returns early.
                scopeUpdate = composerImpl.endRestartGroup();
                if (scopeUpdate != null) {
                    callbacks = new OtpScreenCallbacks(viewModel, i, (byte) 0);
                    scopeUpdate.updateScope(callbacks);
                    return;
                }
                return;
            }
            composerImpl.startReplaceGroup(1679212468);
            composerImpl.endReplaceGroup();
            boolean viewModelChanged = composerImpl.changedInstance(viewModel);
            Object onCodeChangedHolder = composerImpl.rememberedValue();
            if (viewModelChanged || onCodeChangedHolder == empty) {
                FunctionAdapter3 onCodeChanged = new FunctionAdapter3(1, viewModel, OtpScreenState.class, "onCodeChanged",
                        "onCodeChanged(Ljava/lang/String;)V", 0, (byte) 22);
                composerImpl.updateRememberedValue(onCodeChanged);
                onCodeChangedHolder = onCodeChanged;
            }
            OneArgFunction onCodeChanged = (OneArgFunction) (ImageLoader) onCodeChangedHolder;
            boolean viewModelChanged2 = composerImpl.changedInstance(viewModel);
            Object onGetCodeHolder = composerImpl.rememberedValue();
            if (viewModelChanged2 || onGetCodeHolder == empty) {
                FunctionReferenceAdapter onGetCode = new FunctionReferenceAdapter(0, viewModel, OtpScreenState.class,
                        "onGetCodeButtonClicked", "onGetCodeButtonClicked()V", 0, (byte) 25);
                composerImpl.updateRememberedValue(onGetCode);
                onGetCodeHolder = onGetCode;
            }
            OtpScreenContent(state, effects, onCodeChanged, (NoArgAction) (ImageLoader) onGetCodeHolder, composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate == null) {
            return;
        }
        callbacks = new OtpScreenCallbacks(viewModel, i, (byte) 1);
        scopeUpdate.updateScope(callbacks);
    }

    /**
     * Lays out a centred row: a 324 dp column holding the header, pincode and submit section, then
     * a 48 dp gap, then the keyboard. The entered code lives in a remembered string state shared
     * by the pincode display, the submit click and the keyboard callbacks.
     */
    public static final void OtpScreenContent(MutableState state, State resendText,
            OneArgFunction onCodeChanged, NoArgAction onGetCode, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(940721677);
        int dirty = i | (composerImpl.changed(state) ? 4 : 2) | (composerImpl.changed(resendText) ? 32 : 16)
                | (composerImpl.changedInstance(onCodeChanged) ? 256 : 128)
                | (composerImpl.changedInstance(onGetCode) ? 2048 : 1024);
        if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.otp.tv.OtpScreenContent (OtpScreen.kt:76)");
            }
            // The code state starts empty and survives recomposition, but not leaving the
            // composition, because it is remembered rather than saved.
            Object codeHolder = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (codeHolder == empty) {
                codeHolder = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(codeHolder);
            }
            MutableState code = (MutableState) codeHolder;
            // codeLength, title and subtitle are read from the state once, on first composition,
            // and never read again. Later changes to those fields do not reach the UI while this
            // composable stays in composition.
            Object lengthHolder = composerImpl.rememberedValue();
            if (lengthHolder == empty) {
                lengthHolder = (int) ((OtpViewState) state.getValue()).codeLength;
                composerImpl.updateRememberedValue(lengthHolder);
            }
            int codeLength = ((Number) lengthHolder).intValue();
            Object titleHolder = composerImpl.rememberedValue();
            if (titleHolder == empty) {
                titleHolder = ((OtpViewState) state.getValue()).title;
                composerImpl.updateRememberedValue(titleHolder);
            }
            String title = (String) titleHolder;
            Object subtitleHolder = composerImpl.rememberedValue();
            if (subtitleHolder == empty) {
                subtitleHolder = ((OtpViewState) state.getValue()).subtitle;
                composerImpl.updateRememberedValue(subtitleHolder);
            }
            String subtitle = (String) subtitleHolder;
            Modifier fillMaxSize = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical center = androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter();
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(center, centerVertically, composerImpl, 54);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, fillMaxSize);
            UiNodeFactory.COMPANION.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, rowPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composerImpl, setLocalMap, localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composerImpl, setModifier, materialized);
            // The inner column reuses the node factory and property setters fetched for the row,
            // since both are plain layout nodes.
            Modifier columnModifier = SizeModifiers.width(Modifier.Companion, 324.0F);
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(center, Alignment.Companion.getCenterHorizontally(),
                    composerImpl, 54);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, columnPolicy);
            AnimationSpecs2.set(composerImpl, setLocalMap, columnLocalMap);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, columnKeyHash, setKeyHash);
            }
            AnimationSpecs2.set(composerImpl, setModifier, columnMaterialized);
            OtpHeader(title, subtitle, composerImpl, 54);
            VerticalSpacersKt.verticalSpacer(26.0F, null, composerImpl, 6);
            // dirty << 6 moves state's flags from slot 0 to slot 2, the pincode section's third
            // parameter; 0x36 marks its first two slots, code and codeLength, as static.
            int shifted = dirty << 6;
            OtpPincodeSection(code, codeLength, state, composerImpl, shifted & 0x380 | 0x36);
            VerticalSpacersKt.verticalSpacer(16.0F, null, composerImpl, 6);
            // The submit click wraps onGetCode together with the code state and is rebuilt only
            // when onGetCode reads changed in slot 3.
            int getCodeInvalid = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object getCodeHolder = composerImpl.rememberedValue();
            if (getCodeInvalid != 0 || getCodeHolder == empty) {
                getCodeHolder = new ClickWithState(onGetCode, code);
                composerImpl.updateRememberedValue(getCodeHolder);
            }
            // dirty & 0x7e passes state's and resendText's flags through unchanged, since both sit
            // in slots 0 and 1 here and in OtpSubmitSection.
            OtpSubmitSection(state, resendText, (NoArgAction) getCodeHolder, composerImpl, dirty & 0x7e);
            // Closes the column; the 48 dp spacer and the keyboard below are children of the row.
            composerImpl.endNode();
            RowSpacers.spacer(48.0F, null, composerImpl, 6);
            // onDelete and onDigit capture only the remembered code state, so they are created
            // once and never need invalidating.
            Object deleteHolder = composerImpl.rememberedValue();
            if (deleteHolder == empty) {
                deleteHolder = new StateClearLambda(code, (byte) 11);
                composerImpl.updateRememberedValue(deleteHolder);
            }
            NoArgAction onDelete = (NoArgAction) deleteHolder;
            Object digitHolder = composerImpl.rememberedValue();
            if (digitHolder == empty) {
                digitHolder = new StateUpdateLambda(code, (byte) 15);
                composerImpl.updateRememberedValue(digitHolder);
            }
            // dirty << 9 & 0x1c00 moves state from slot 0 to slot 3, and shifted & 0xe000 moves
            // onCodeChanged from slot 2 to slot 4, matching OtpKeyboard's parameter order. 0x1b6
            // marks its first three slots as static.
            OtpKeyboard(onDelete, (OneArgFunction) digitHolder, codeLength, state, onCodeChanged, composerImpl,
                    dirty << 9 & 0x1c00 | 0x1b6 | shifted & 0xe000);
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new RestartContent(state, resendText, onCodeChanged, onGetCode, i));
        }
    }

    /**
     * Resolves OtpScreenState through Koin using parameters built from args, then shows OtpScreen
     * with it. Slot 0 always compares null, and bit 0 of i1 marks that slot as defaulted.
     */
    public static final void OtpScreenRoute(OtpRouteArgs args, Composer composer, int i, int i1) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1877160029);
        int dirty = ((i1 & 1) != 0 ? i | 6 : (composerImpl.changed(null) ? 4 : 2) | i)
                | (composerImpl.changedInstance(args) ? 32 : 16);
        boolean isTrue = true;
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.otp.tv.OtpScreenRoute (OtpScreen.kt:44)");
            }
            // firstChanged is true only when slot 0 reads changed. Together with a changed args
            // instance, it rebuilds the parameters factory.
            boolean firstChanged = (dirty & 0xe) != 4 ? false : isTrue;
            boolean invalid = composerImpl.changedInstance(args) | firstChanged;
            Object parametersHolder = composerImpl.rememberedValue();
            if (invalid || parametersHolder == Composer.Companion.getEmpty()) {
                parametersHolder = new ParametersFactory(args, (byte) 6);
                composerImpl.updateRememberedValue(parametersHolder);
            }
            NoArgAction parameters = (NoArgAction) parametersHolder;
            composerImpl.startReplaceGroup(-1614864554);
            // A ViewModelStoreOwner must be provided through LocalViewModelStoreOwner. The
            // resolved view model is kept in that owner's store, so recompositions under the same
            // owner get the same instance.
            androidx.lifecycle.ViewModelStoreOwner storeOwner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 0);
            if (storeOwner == null) {
                ErrorThrower.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            CreationExtras extras = CreationExtrasExtKt.defaultExtras(storeOwner);
            Scope scope = KoinApplicationKt.currentKoinScope(composerImpl, 0);
            // The Koin scope comes from the composition and the default creation extras from the
            // owner. The parameters factory is passed so the view model is created with parameters
            // derived from args.
            ViewModel viewModel = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(OtpScreenState.class), storeOwner.getViewModelStore(), null, extras, null, scope, parameters);
            composerImpl.endReplaceGroup();
            // Flags of 0 leave OtpScreen to compare the view model instance itself.
            OtpScreen((OtpScreenState) viewModel, composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new OtpScreenRouteContent((byte) 4, i, i1, args));
        }
    }

    /**
     * With canResend, the resend text is a primary button that calls onGetCode; otherwise it is
     * plain secondary-colour text after a 12 dp gap. dirty >> 3 & 0x70 moves onGetCode from slot 2
     * to slot 1, the button's click parameter.
     */
    public static final void OtpSubmitSection(MutableState state, State resendText, NoArgAction onGetCode,
            Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1959315776);
        int dirty = i | (composerImpl.changed(state) ? 4 : 2) | (composerImpl.changed(resendText) ? 32 : 16)
                | (composerImpl.changedInstance(onGetCode) ? 256 : 128);
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.otp.tv.OtpSubmitSection (OtpScreen.kt:205)");
            }
            if (((OtpViewState) state.getValue()).canResend) {
                composerImpl.startReplaceGroup(1370924517);
                SharedHelpers.primaryButton(null, onGetCode, new TextContent2((String) resendText.getValue()), null, null,
                        null, null, null, composerImpl, dirty >> 3 & 0x70, 249);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(1371063273);
                VerticalSpacersKt.verticalSpacer(12.0F, null, composerImpl, 6);
                String value = (String) resendText.getValue();
                long secondaryColor = ColorPalette3.TEXT_SECONDARY;
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
                }
                TypographyTokens2 typography = (TypographyTokens2) composerImpl.consume(TypographyTokens.LOCAL);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                TextPresenter.text(value, null, secondaryColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        typography.bodyStyle, composerImpl, 0, 0, 65530);
                composerImpl.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new StateLambda(state, resendText, onGetCode, i, (byte) 18));
        }
    }

    /**
     * A space-between row built from modifier, holding a weighted label and a secondary button
     * that calls onClick and is enabled by z. f is not read in the body: the restart lambda
     * receives 56 after a run and the original f after a skip.
     */
    public static final void PanelDescriptionButton(NoArgAction onClick, Modifier modifier, float f, boolean z,
            Composer composer, int i) {
        onClick.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-2044991445);
        // Slots 0 and 1 carry no parameter. onClick sits in slot 2 and modifier in slot 3, slots 4
        // and 5 are fixed as static (0x36000), and z is in slot 6.
        int dirty = i | (composerImpl.changedInstance(onClick) ? 256 : 128) | (composerImpl.changed(modifier) ? 2048 : 1024)
                | 0x36000 | (composerImpl.changed(z) ? 1048576 : 524288);
        if (composerImpl.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.PanelDescriptionButton (PanelDescriptionButton.kt:50)");
            }
            Modifier rowModifier = PaddingModifiers.padding(
                    androidx.compose.foundation.layout.b.a(modifier, Float.NaN, 56.0F), 0.0F, 0.0F);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getSpaceBetween(), centerVertically,
                    composerImpl, 54);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, rowModifier);
            UiNodeFactory.COMPANION.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(composerImpl, ComposeUiNode.Companion.getSetModifier(), materialized);
            // The weight modifier lets the label take the width left over after the spacer and the
            // button.
            TextPresenter.text("Очистить список ивентов", new WeightModifier(1.0F, true), 0L, 0L, null, null, 0L, null,
                    0L, 0, false, 0, 0, null, composerImpl, 6, 0, 131068);
            RowSpacers.spacer(24.0F, null, composerImpl, 6);
            // dirty >> 3 & 0x7e moves onClick from slot 2 to slot 1, and dirty >> 9 & 0x1c00 moves
            // z from slot 6 to slot 3, matching the button's parameter order.
            ButtonHelpers2.secondaryButton("Очистить", onClick, null, z, composerImpl,
                    dirty >> 3 & 0x7e | dirty >> 9 & 0x1c00, 4);
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            f = 56.0F;
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new PanelDescriptionButtonContent(onClick, modifier, f, z, i));
        }
    }

    /**
     * Shows a 320 dp-wide password field with the label resource, the error text and flag from
     * fieldState, the visibility flag from visibleState, and a bullet transformation.
     */
    public static final void PasswordInputField(State passwordState, State fieldState,
            State visibleState, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1080105964);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composerImpl.changed(passwordState) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 0x30) == 0) {
            dirty |= composerImpl.changed(fieldState) ? 32 : 16;
        }
        if ((i & 0x180) == 0) {
            dirty |= composerImpl.changed(visibleState) ? 256 : 128;
        }
        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.password.tv.PasswordInputField (PasswordScreen.kt:200)");
            }
            PasswordFieldState value = (PasswordFieldState) fieldState.getValue();
            String password = (String) passwordState.getValue();
            String label = StringResources_androidKt.stringResource(2131953251, composerImpl, 0);
            String errorText = value.errorText;
            boolean hasError = value.hasError;
            boolean visible = (Boolean) visibleState.getValue();
            // A new transformation object is created on each run of the body.
            BulletPasswordTransformation transformation = new BulletPasswordTransformation();
            PasswordTextFields.passwordField(password, label, errorText, hasError,
                    SizeModifiers.width(Modifier.Companion, 320.0F), visible, transformation,
                    composerImpl, 24576, 160);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new PasswordInputFieldContent(passwordState, fieldState, visibleState, i, (byte) 1));
        }
    }

    /**
     * Collects the view model's state flow and binds four remembered callbacks to its methods,
     * each rebuilt only when the view model instance changes, then delegates to
     * PasswordScreenContent.
     */
    public static final void PasswordScreen(PasswordScreenState viewModel, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-465451372);
        int dirty = (composerImpl.changedInstance(viewModel) ? 4 : 2) | i;
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            composerImpl.startDefaults();
            if ((i & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.password.tv.PasswordScreen (PasswordScreen.kt:64)");
            }
            MutableState state = CommonHelpers.collectState(FlowAdapters.wrap(viewModel.stateFlow), null, composerImpl, 0, 7);
            boolean viewModelChanged = composerImpl.changedInstance(viewModel);
            Object passwordChangedHolder = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (viewModelChanged || passwordChangedHolder == empty) {
                FunctionAdapter3 onPasswordChanged = new FunctionAdapter3(1, viewModel, PasswordScreenState.class,
                        "onPasswordInputChanged", "onPasswordInputChanged(Ljava/lang/String;)V", 0, (byte) 24);
                composerImpl.updateRememberedValue(onPasswordChanged);
                passwordChangedHolder = onPasswordChanged;
            }
            OneArgFunction onPasswordChanged = (OneArgFunction) (ImageLoader) passwordChangedHolder;
            boolean viewModelChanged2 = composerImpl.changedInstance(viewModel);
            Object submitHolder = composerImpl.rememberedValue();
            if (viewModelChanged2 || submitHolder == empty) {
                FunctionReferenceAdapter onSubmit = new FunctionReferenceAdapter(0, viewModel, PasswordScreenState.class,
                        "onSubmitButtonClicked", "onSubmitButtonClicked()V", 0, (byte) 28);
                composerImpl.updateRememberedValue(onSubmit);
                submitHolder = onSubmit;
            }
            NoArgAction onSubmit = (NoArgAction) (ImageLoader) submitHolder;
            boolean viewModelChanged3 = composerImpl.changedInstance(viewModel);
            Object restoreHolder = composerImpl.rememberedValue();
            if (viewModelChanged3 || restoreHolder == empty) {
                FunctionReferenceAdapter onRestore = new FunctionReferenceAdapter(0, viewModel, PasswordScreenState.class,
                        "onRestorePasswordClicked", "onRestorePasswordClicked()V", 0, (byte) 29);
                composerImpl.updateRememberedValue(onRestore);
                restoreHolder = onRestore;
            }
            NoArgAction onRestorePassword = (NoArgAction) (ImageLoader) restoreHolder;
            boolean viewModelChanged4 = composerImpl.changedInstance(viewModel);
            Object otpHolder = composerImpl.rememberedValue();
            if (viewModelChanged4 || otpHolder == empty) {
                OtpSignInFunction onOtpSignIn = new OtpSignInFunction(0, viewModel, PasswordScreenState.class,
                        "onOtpSignInClicked", "onOtpSignInClicked()V", 0, (byte) 0);
                composerImpl.updateRememberedValue(onOtpSignIn);
                otpHolder = onOtpSignIn;
            }
            PasswordScreenContent(state, onPasswordChanged, onSubmit, onRestorePassword,
                    (NoArgAction) (ImageLoader) otpHolder, composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ScreenRestartLambda(viewModel, i, (byte) 28));
        }
    }

    /**
     * A full-size centred column with the title, the password field, a keyboard input, and then
     * either a progress indicator while loading or a submit button. When showsExtraOptions is set,
     * weighted spacers surround that block and a bottom row adds restore-password and OTP sign-in
     * buttons with transparent containers.
     */
    public static final void PasswordScreenContent(State screenState, OneArgFunction onPasswordChanged,
            NoArgAction onSubmit, NoArgAction onRestorePassword, NoArgAction onOtpSignIn, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1262827174);
        int dirty = i | (composerImpl.changed(screenState) ? 4 : 2) | (composerImpl.changedInstance(onPasswordChanged) ? 32 : 16)
                | (composerImpl.changedInstance(onSubmit) ? 256 : 128)
                | (composerImpl.changedInstance(onRestorePassword) ? 2048 : 1024)
                | (composerImpl.changedInstance(onOtpSignIn) ? 16384 : 8192);
        if (composerImpl.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.password.tv.PasswordScreenContent (PasswordScreen.kt:81)");
            }
            // The password text and the visibility flag live in remembered states, which are lost
            // if this composable leaves the composition.
            Object passwordHolder = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (passwordHolder == empty) {
                passwordHolder = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(passwordHolder);
            }
            MutableState password = (MutableState) passwordHolder;
            Object visibleHolder = composerImpl.rememberedValue();
            if (visibleHolder == empty) {
                visibleHolder = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(visibleHolder);
            }
            MutableState passwordVisible = (MutableState) visibleHolder;
            Object restoreRequesterHolder = composerImpl.rememberedValue();
            androidx.compose.ui.focus.FocusRequester restoreRequester = (androidx.compose.ui.focus.FocusRequester) (restoreRequesterHolder == empty
                    ? ComposeSupport.newRequester(composerImpl) : restoreRequesterHolder);
            Object otpRequesterHolder = composerImpl.rememberedValue();
            androidx.compose.ui.focus.FocusRequester otpRequester = (androidx.compose.ui.focus.FocusRequester) (otpRequesterHolder == empty
                    ? ComposeSupport.newRequester(composerImpl) : otpRequesterHolder);
            // focusTarget is saveable, so its nullable string key survives recreation; null means
            // no target is saved.
            Object[] inputs = new Object[0];
            Object focusTargetFactory = composerImpl.rememberedValue();
            if (focusTargetFactory == empty) {
                focusTargetFactory = new NullableStringFactory((byte) 3);
                composerImpl.updateRememberedValue(focusTargetFactory);
            }
            MutableState focusTarget = (MutableState) SaveableHelpers.rememberSaveable(inputs,
                    (NoArgAction) focusTargetFactory, composerImpl, 48);
            boolean hasFocusTarget;
            if ((String) focusTarget.getValue() != null) {
                hasFocusTarget = true;
            } else {
                hasFocusTarget = false;
            }
            // The saved key "otp" selects the OTP requester; any other key selects the restore
            // requester.
            androidx.compose.ui.focus.FocusRequester requester = Intrinsics.areEqual((String) focusTarget.getValue(), "otp") ? otpRequester
                    : restoreRequester;
            // restoreFocus receives whether a target is saved and a selector for the requester
            // picked above; focusGroup makes the column a single focus group.
            Modifier columnModifier = FocusableKt.focusGroup(FocusRestoration.restoreFocus(
                    SizeKt.fillMaxSize(Modifier.Companion, 1.0F), hasFocusTarget, new RequesterSelector(requester, (byte) 5),
                    composerImpl, 6));
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getCenter(), centerHorizontally,
                    composerImpl, 54);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composerImpl, columnModifier);
            UiNodeFactory.COMPANION.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(nodeFactory);
            } else {
                composerImpl.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set(composerImpl, setMeasurePolicy, columnPolicy);
            Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set(composerImpl, setLocalMap, localMap);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set(composerImpl, setModifier, materialized);
            // The same showsExtraOptions flag adds one weighted spacer here and another before the
            // bottom row, so the middle block stays centred between them.
            if (((PasswordFieldState) screenState.getValue()).showsExtraOptions) {
                composerImpl.startReplaceGroup(63862611);
                ColumnSpacers.weightedSpacer(composerImpl, WeightedModifiers.weighted(1.0F));
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(63911622);
                composerImpl.endReplaceGroup();
            }
            String title = ((PasswordFieldState) screenState.getValue()).title;
            long primaryColor = ColorPalette3.TEXT_PRIMARY;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
            }
            TypographyTokens2 typography = (TypographyTokens2) composerImpl.consume(TypographyTokens.LOCAL);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            TextStyleValue titleStyle = typography.titleStyle;
            TextPresenter.text(title, null, primaryColor, 0L, null, null, 0L, new NoOpCallback(3), 0L, 0, false, 0, 0,
                    titleStyle, composerImpl, 0, 0, 65018);
            VerticalSpacersKt.verticalSpacer(32.0F, null, composerImpl, 6);
            // dirty << 3 & 0x70 moves screenState from slot 0 to slot 1, the field's second
            // parameter; 0x186 marks the other two slots as static.
            PasswordInputField(password, screenState, passwordVisible, composerImpl, dirty << 3 & 0x70 | 0x186);
            VerticalSpacersKt.verticalSpacer(18.0F, null, composerImpl, 6);
            Object focusChangedHolder = composerImpl.rememberedValue();
            if (focusChangedHolder == empty) {
                focusChangedHolder = new StateUpdateLambda(passwordVisible, (byte) 23);
                composerImpl.updateRememberedValue(focusChangedHolder);
            }
            OneArgFunction onFocusChanged = (OneArgFunction) focusChangedHolder;
            Modifier modifier = Modifier.Companion;
            // Focus events on the keyboard input go to a remembered lambda holding the visibility
            // state. It is created once, because that state is itself remembered.
            Modifier keyboardModifier = LayoutHelpers.onFocusEvent(modifier, onFocusChanged);
            // Input is disabled while loading, and it requests focus only when no focus target is
            // saved, leaving a saved target to restoreFocus.
            boolean enabled = !((PasswordFieldState) screenState.getValue()).isLoading;
            boolean requestFocus = !hasFocusTarget;
            int stateBits = dirty & 0xe;
            int callbackBits = dirty & 0x70;
            // The key handler is rebuilt when onPasswordChanged (slot 1) or screenState (slot 0)
            // reads changed.
            int keyHandlerInvalid = (callbackBits == 32 ? 1 : 0) | (stateBits == 4 ? 1 : 0);
            Object keyHandlerHolder = composerImpl.rememberedValue();
            if (keyHandlerInvalid != 0 || keyHandlerHolder == empty) {
                keyHandlerHolder = new StateLambda(password, screenState, onPasswordChanged, (byte) 21);
                composerImpl.updateRememberedValue(keyHandlerHolder);
            }
            ThreeArgFunction keyHandler = (ThreeArgFunction) keyHandlerHolder;
            UtilityFunctions.keyboardInput(keyboardModifier, enabled, null, KeyboardVisibility.None, requestFocus, false,
                    keyHandler, composerImpl, 3072, 36);
            VerticalSpacersKt.verticalSpacer(20.0F, null, composerImpl, 6);
            if (((PasswordFieldState) screenState.getValue()).isLoading) {
                composerImpl.startReplaceGroup(65418780);
                ProgressComposables.progressIndicator(null, 0.0F, 0.0F, 0L, 0L, 0L, 0, composerImpl, 0, 127);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(65490390);
                TextContent2 submitText = new TextContent2(StringResources_androidKt.stringResource(2131952913, composerImpl, 0));
                // The submit action is rebuilt when onSubmit or onPasswordChanged reads changed.
                int submitInvalid = ((dirty & 0x380) == 256 ? 1 : 0) | (callbackBits == 32 ? 1 : 0);
                Object submitHolder = composerImpl.rememberedValue();
                if (submitInvalid != 0 || submitHolder == empty) {
                    submitHolder = new SubmitLambda(onPasswordChanged, password, onSubmit, (byte) 1);
                    composerImpl.updateRememberedValue(submitHolder);
                }
                NoArgAction submit = (NoArgAction) submitHolder;
                Object clearHolder = composerImpl.rememberedValue();
                if (clearHolder == empty) {
                    clearHolder = new StateClearLambda(password, (byte) 15);
                    composerImpl.updateRememberedValue(clearHolder);
                }
                SharedHelpers.primaryButton(null, submit, submitText, (NoArgAction) clearHolder, null, null, null, null,
                        composerImpl, 3072, 241);
                composerImpl.endReplaceGroup();
            }
            if (((PasswordFieldState) screenState.getValue()).showsExtraOptions) {
                composerImpl.startReplaceGroup(65940262);
                ColumnSpacers.weightedSpacer(composerImpl, WeightedModifiers.weighted(1.0F));
                androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(
                        new ListItemSpec(22.0F, true, new Shape25((byte) 25)), Alignment.Companion.getTop(), composerImpl, 6);
                int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
                CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
                Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composerImpl, modifier);
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(nodeFactory);
                } else {
                    composerImpl.useNode();
                }
                AnimationSpecs2.set(composerImpl, setMeasurePolicy, rowPolicy);
                AnimationSpecs2.set(composerImpl, setLocalMap, rowLocalMap);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                    AnimationSpecs2.setCompositeHash(composerImpl, rowKeyHash, setKeyHash);
                }
                AnimationSpecs2.set(composerImpl, setModifier, rowMaterialized);
                Modifier restoreModifier = FocusRequesterModifierKt.focusRequester(modifier, restoreRequester);
                TextContent2 restoreText = new TextContent2(StringResources_androidKt.stringResource(2131952914, composerImpl, 0));
                ButtonStyle baseStyle = ButtonColorDefaults.colors(511, 0L);
                long transparent = ColorKt.Color(0x00000000);
                ButtonStyle restoreStyle = ButtonStyle.withContainerColor(baseStyle, transparent);
                // Each extra button's click is wrapped together with focusTarget. It is rebuilt
                // when focusTarget changes or when its callback reads changed: slot 3 for restore,
                // slot 4 for OTP.
                boolean restoreInvalid = composerImpl.changed(focusTarget) | (dirty & 0x1c00) == 2048;
                Object restoreHolder = composerImpl.rememberedValue();
                if (restoreInvalid || restoreHolder == empty) {
                    restoreHolder = new ClickWithState(onRestorePassword, focusTarget, (byte) 2);
                    composerImpl.updateRememberedValue(restoreHolder);
                }
                NoArgAction restore = (NoArgAction) restoreHolder;
                // The lambdas built from screenState depend only on it, so they are rebuilt only
                // when screenState reads changed.
                int restoreReaderInvalid = stateBits == 4 ? 1 : 0;
                Object restoreReaderHolder = composerImpl.rememberedValue();
                if (restoreReaderInvalid != 0 || restoreReaderHolder == empty) {
                    restoreReaderHolder = new StateReader(screenState, (byte) 6);
                    composerImpl.updateRememberedValue(restoreReaderHolder);
                }
                SharedHelpers.primaryButton(restoreModifier, restore, restoreText, (NoArgAction) restoreReaderHolder,
                        restoreStyle, null, null, null, composerImpl, 0, 224);
                Modifier otpModifier = FocusRequesterModifierKt.focusRequester(modifier, otpRequester);
                TextContent2 otpText = new TextContent2(StringResources_androidKt.stringResource(2131952912, composerImpl, 0));
                ButtonStyle otpStyle = ButtonStyle.withContainerColor(ButtonColorDefaults.colors(511, 0L), transparent);
                boolean otpInvalid = composerImpl.changed(focusTarget) | (dirty & 0xe000) == 16384;
                Object otpHolder = composerImpl.rememberedValue();
                if (otpInvalid || otpHolder == empty) {
                    otpHolder = new ClickWithState(onOtpSignIn, focusTarget, (byte) 3);
                    composerImpl.updateRememberedValue(otpHolder);
                }
                NoArgAction otpSignIn = (NoArgAction) otpHolder;
                int otpReaderInvalid = stateBits == 4 ? 1 : 0;
                Object otpReaderHolder = composerImpl.rememberedValue();
                if (otpReaderInvalid != 0 || otpReaderHolder == empty) {
                    otpReaderHolder = new StateReader(screenState, (byte) 7);
                    composerImpl.updateRememberedValue(otpReaderHolder);
                }
                SharedHelpers.primaryButton(otpModifier, otpSignIn, otpText, (NoArgAction) otpReaderHolder, otpStyle, null,
                        null, null, composerImpl, 0, 224);
                // Closes the bottom row before the final 24 dp spacer, which belongs to the
                // column.
                composerImpl.endNode();
                VerticalSpacersKt.verticalSpacer(24.0F, null, composerImpl, 6);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(67201094);
                composerImpl.endReplaceGroup();
            }
            // Closes the column opened at the top of the body.
            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new PasswordScreenContentCallbacks2(screenState, onPasswordChanged, onSubmit,
                    onRestorePassword, onOtpSignIn, i, (byte) 5));
        }
    }

    /**
     * Follows the same resolution path as OtpScreenRoute, for PasswordScreenState, with the
     * parameters factory rebuilt when the args instance changes.
     */
    public static final void PasswordScreenRoute(PasswordRouteArgs args, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1938456272);
        int dirty = (composerImpl.changedInstance(args) ? 4 : 2) | i;
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.dranevik.screen.password.tv.PasswordScreenRoute (PasswordScreen.kt:59)");
            }
            boolean argsChanged = composerImpl.changedInstance(args);
            Object parametersHolder = composerImpl.rememberedValue();
            if (argsChanged || parametersHolder == Composer.Companion.getEmpty()) {
                parametersHolder = new ParametersFactory(args, (byte) 8);
                composerImpl.updateRememberedValue(parametersHolder);
            }
            NoArgAction parameters = (NoArgAction) parametersHolder;
            composerImpl.startReplaceGroup(-1614864554);
            androidx.lifecycle.ViewModelStoreOwner storeOwner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.INSTANCE.getCurrent(composerImpl, 0);
            if (storeOwner == null) {
                ErrorThrower.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            CreationExtras extras = CreationExtrasExtKt.defaultExtras(storeOwner);
            Scope scope = KoinApplicationKt.currentKoinScope(composerImpl, 0);
            ViewModel viewModel = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(PasswordScreenState.class), storeOwner.getViewModelStore(), null, extras, null, scope, parameters);
            composerImpl.endReplaceGroup();
            PasswordScreen((PasswordScreenState) viewModel, composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ScreenRestartLambda(args, i, (byte) 27));
        }
    }

    /**
     * Collects the remaining-time flow as state and formats it into a string resource as that
     * resource's only argument, shown in the secondary body style.
     */
    public static final void RemainingTimeText(FieldState remainingTimeFlow, Composer composer, int i) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-278928377);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composerImpl.changed(remainingTimeFlow) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.auth.shared.presentation.RemainingTimeText (InfoBlock.kt:72)");
            }
            String text = ComposeUtils.formattedStringResource(2131953170,
                    new Object[]{(String) FieldStates.collect(remainingTimeFlow, composerImpl).getValue()}, composerImpl);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-tokensTypography> (TypographyTokens.kt:149)");
            }
            TypographyTokens2 typography = (TypographyTokens2) composerImpl.consume(TypographyTokens.LOCAL);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            TextStyleValue textStyle = typography.bodyStyle;
            TextPresenter.text(text, null, ColorPalette3.TEXT_SECONDARY, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    textStyle, composerImpl, 0, 0, 65530);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new RemainingTimeTextContent(remainingTimeFlow, i, (byte) 10));
        }
    }

    /** Lets the edge effect absorb the fling when the fling distance fits within the current stretch. */
    public static float absorbEdgeEffect(EdgeEffect edgeEffect, float velocity, float size, Density density) {
        float friction = FlingConstants.FRICTION;
        // Fling distance works out as frictionCoefficient * exp(DECELERATION_RATE /
        // (DECELERATION_RATE - 1) * ln(0.35 * |velocity| / frictionCoefficient)). Here
        // physicalCoefficient scales a fixed constant by screen density, and frictionCoefficient
        // multiplies that by FRICTION. The sign of velocity drops out through Math.abs.
        double physicalCoefficient = density.getDensity() * 386.0878F * 160.0F * 0.84F;
        double inflexionVelocity = Math.abs(velocity) * 0.35F;
        double frictionCoefficient = FlingConstants.FRICTION * physicalCoefficient;
        double log = Math.log(inflexionVelocity / frictionCoefficient);
        float flingDistance = (float) (Math.exp(FlingConstants.DECELERATION_RATE
                / FlingConstants.DECELERATION_RATE_MINUS_ONE * log) * frictionCoefficient);
        int sdkInt = Build.VERSION.SDK_INT;
        // The available stretch is the effect's current distance times size from API 31 on, and 0
        // before that, so older releases absorb only when the computed distance is at most 0.
        if (flingDistance <= (sdkInt >= 31 ? EdgeEffects.distanceOf(edgeEffect) : 0.0F) * size) {
            int roundedVelocity = MathKt.roundToInt(velocity);
            // From API 31 the effect always takes the velocity; before that it takes it only when
            // already finished. The method reports the velocity as consumed in both cases.
            if (sdkInt >= 31) {
                edgeEffect.onAbsorb(roundedVelocity);
                return velocity;
            }
            if (edgeEffect.isFinished()) {
                edgeEffect.onAbsorb(roundedVelocity);
            }
            return velocity;
        }
        // A fling longer than the stretch is left to scroll, and nothing is consumed.
        return 0.0F;
    }

    /**
     * A leading int signals presence: 0 means null and nothing more is read; any other value means
     * a Bundle follows, read through Bundle.CREATOR.
     */
    public static Object readNullableBundle(Parcel parcel) {
        return parcel.readInt() != 0 ? Bundle.CREATOR.createFromParcel(parcel) : null;
    }

    /**
     * Returns the previous index only when that index has a previous one of its own. Example: if
     * findPreviousIndex maps 5 to 3 and 3 to 1, the result for 5 is 3; if 3 maps to -1, the result
     * is -1.
     */
    @Override
    public int previousIndexIfNotFirst(int i) {
        int previous = findPreviousIndex(i);
        if (previous == -1 || findPreviousIndex(previous) == -1) {
            return -1;
        }
        return previous;
    }

    /**
     * Mirror of the method above: the next index is returned only when another index follows it;
     * otherwise the result is -1.
     */
    @Override
    public int nextIndexIfNotLast(int i) {
        int next = findNextIndex(i);
        if (next == -1 || findNextIndex(next) == -1) {
            return -1;
        }
        return next;
    }

    /**
     * Plain delegation, so a -1 from findPreviousIndex passes straight through.
     */
    @Override
    public int previousIndex(int i) {
        return findPreviousIndex(i);
    }

    @Override
    public int nextIndex(int i) {
        return findNextIndex(i);
    }

    public abstract int measureMargins(View view, ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getDuration();

    public abstract ViewPropertyAnimator animateOffset(View view, int i);

    /**
     * The contract the overrides above rely on: return the following index, or -1 when there is
     * none.
     */
    public abstract int findNextIndex(int i);

    /**
     * The same contract backwards: return the preceding index, or -1 at the start.
     */
    public abstract int findPreviousIndex(int i);

    /**
     * T is inferred as RuntimeException at each call site, so no throws clause is needed. The cast
     * is unchecked after erasure, and the original Throwable, checked or not, is thrown as it is.
     * The return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
