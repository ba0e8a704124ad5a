/*
 * Collects unrelated static helpers: Android compatibility code that reaches framework internals
 * by reflection (dex path extension, key dispatch below SDK 28, emoji consistency lookup),
 * geometry and interpolation over packed position longs, a logging MDC adapter created lazily and
 * cached in a static field, selection of Kotlin-reflection callers for property accessors, and
 * several composable UI functions. Every composable follows one pattern: build a dirty bitmask
 * from the changed flags, skip the body when every compared slot reads unchanged, otherwise emit
 * nodes, then register a restarter holding the arguments so that scope can rerun alone. The static
 * state shared across calls is the MDC adapter and two reflective lookups that are resolved once
 * and reused.
 */
package unnamed;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MicrophoneInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.BaseBundle;
import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.CompositionLocalMap;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.calls.ThrowingCaller;
import kotlin.math.MathKt;

public abstract class CompatHelpers {
    /**
     * Set after the first attempt to find onMenuKeyEvent on the action bar class, whether the
     * lookup succeeded or not, so a missing method is never searched for again; menuKeyEventMethod
     * then stays null for the rest of the process.
     */
    public static boolean menuKeyLookupDone;
    public static Method menuKeyEventMethod;
    /**
     * Same one-time guard for the reflective lookup of the dialog's key listener field; once true,
     * onKeyListenerField is either the accessible field or null, and neither case triggers another
     * lookup.
     */
    public static boolean onKeyListenerLookupDone;
    public static Field onKeyListenerField;
    /**
     * Cache read and filled by getMdcAdapter and overwritten by setMdcAdapter; null means the next
     * getMdcAdapter call performs the provider lookup again.
     */
    public static MdcAdapter mdcAdapter;

    /**
     * The icon size is 24 converted with TypedValue unit 1 through the display metrics and then
     * rounded, so a display density of 2.0 gives 48 pixels and 2.625 gives 63. The two dimension
     * resources are rounded to whole pixels in the same way before the scheme is built.
     */
    public static LinkDimensionScheme linkDimensions(Resources resources) {
        PixelSize iconSize = new PixelSize(MathKt.roundToInt(TypedValue.applyDimension(1, 24.0F, resources.getDisplayMetrics())));
        return new LinkDimensionScheme(MathKt.roundToInt(resources.getDimension(2131166840)), iconSize,
                MathKt.roundToInt(resources.getDimension(2131165311)));
    }

    /**
     * Returns the cached adapter, or on the first call takes whatever adapter the provider
     * supplies and caches it. An adapter from a TemporaryServiceProvider is still cached and
     * returned, with two warnings logged first. When no provider exists a VariantStub adapter is
     * cached instead, so the error lines are logged only on that first call.
     */
    public static MdcAdapter getMdcAdapter() {
        MdcAdapter current = CompatHelpers.mdcAdapter;
        if (current == null) {
            LoggingServiceProvider globalManager = LoggerProviders.getProvider();
            MdcAdapter adapter;
            if (globalManager != null) {
                adapter = globalManager.getMdcAdapter();
                if (globalManager instanceof TemporaryServiceProvider) {
                    LogReporter.warn("Temporary mdcAdapter given by SubstituteServiceProvider.");
                    LogReporter.warn("This mdcAdapter will be replaced after backend initialization has completed.");
                }
            } else {
                LogReporter.error("Failed to find provider.");
                LogReporter.error("Defaulting to no-operation MDCAdapter implementation.");
                adapter = new VariantStub((byte) 11);
            }
            // Both branches store their result, so later calls return the cached value without
            // asking LoggerProviders again, until setMdcAdapter writes null.
            CompatHelpers.mdcAdapter = adapter;
            return adapter;
        }
        return current;
    }

    /**
     * Thin wrapper; ConnectivityManager returns null for a network it has no record of, so callers
     * must check the result before handing it to hasValidatedCapability.
     */
    public static final NetworkCapabilities getNetworkCapabilities(ConnectivityManager manager, Network network) {
        return manager.getNetworkCapabilities(network);
    }

    /**
     * Builds a placeholder card: empty strings for the text fields, null for the second argument,
     * the fixed colour string, all three flags false, and the trailing int passed to the
     * constructor unchanged.
     */
    public static PaymentCard emptyPaymentCard() {
        return new PaymentCard("", null, "#0F0738", "", "", "", false, false, false, 770);
    }

    /**
     * Tests capability 16 on the object; a null argument fails here with a NullPointerException,
     * because the call needs an instance.
     */
    public static final boolean hasValidatedCapability(NetworkCapabilities capabilities) {
        return capabilities.hasCapability(16);
    }

    /**
     * Appends dex elements built from the given files to the loader's path list.
     */
    public static void installDexFiles(BaseDexClassLoader loader, ArrayList files, File optimizedDirectory) {
        try {
            // pathList is a private field of the loader, read through ReflectionLookup.findField;
            // every later step reads and writes fields on that object rather than on the loader
            // itself.
            Object pathList = ReflectionLookup.findField(loader, "pathList").get(loader);
            ArrayList suppressedExceptions = new ArrayList<>();
            // makeDexElements gets a copy of the caller's list, so whatever that method does to
            // its argument cannot reach the list the caller holds.
            ArrayList filesCopy = new ArrayList<>(files);
            Class[] parameterTypes = {ArrayList.class, File.class, ArrayList.class};
            Class clazz = pathList.getClass();
            // Starts at the runtime class of pathList and climbs superclasses until one declares
            // makeDexElements with exactly (ArrayList, File, ArrayList). The first class that
            // declares it is used and the method returns right after, so superclasses are searched
            // only when the subclass lacks the method.
            while (clazz != null) {
                Method makeDexElements;
                try {
                    makeDexElements = clazz.getDeclaredMethod("makeDexElements", parameterTypes);
                    if (!makeDexElements.isAccessible()) {
                        makeDexElements.setAccessible(true);
                    }
                } catch (NoSuchMethodException e) {
                    clazz = clazz.getSuperclass();
                    continue;
                }
                // suppressedExceptions is passed as the third argument and checked below, after
                // the new elements have already been installed.
                Object[] newElements = (Object[]) makeDexElements.invoke(pathList, filesCopy, optimizedDirectory, suppressedExceptions);
                Field elementsField = ReflectionLookup.findField(pathList, "dexElements");
                Object[] oldElements = (Object[]) elementsField.get(pathList);
                // Allocates an array with the same component type as the existing one, sized old
                // plus new; for example 3 existing and 2 new elements give length 5, with the new
                // ones in positions 3 and 4 after all existing entries.
                Object[] combined = (Object[]) Array.newInstance(oldElements.getClass().getComponentType(), oldElements.length + newElements.length);
                System.arraycopy(oldElements, 0, combined, 0, oldElements.length);
                System.arraycopy(newElements, 0, combined, oldElements.length, newElements.length);
                // Arrays cannot grow, so the field is replaced by the combined array instead of
                // being changed in place.
                elementsField.set(pathList, combined);
                // Elements built for the new files stay installed even when failures were
                // collected; the failures are merged into dexElementsSuppressedExceptions and then
                // reported by throwing.
                if (suppressedExceptions.size() > 0) {
                    for (IOException e : (ArrayList<IOException>) suppressedExceptions) {}
                    Field suppressedField = ReflectionLookup.findField(pathList, "dexElementsSuppressedExceptions");
                    IOException[] oldSuppressed = (IOException[]) suppressedField.get(pathList);
                    IOException[] allSuppressed;
                    if (oldSuppressed == null) {
                        allSuppressed = (IOException[]) suppressedExceptions.toArray(new IOException[suppressedExceptions.size()]);
                    } else {
                        // With earlier failures present, the new ones fill the front and the old
                        // ones follow; for example 1 new and 2 old give [new, old0, old1].
                        allSuppressed = new IOException[suppressedExceptions.size() + oldSuppressed.length];
                        suppressedExceptions.toArray(allSuppressed);
                        System.arraycopy(oldSuppressed, 0, allSuppressed, suppressedExceptions.size(), oldSuppressed.length);
                    }
                    suppressedField.set(pathList, allSuppressed);
                    // Only the first collected failure becomes the cause of the thrown
                    // IOException; any others are reachable only through the suppressed-exceptions
                    // field on pathList.
                    Throwable failure = new IOException("I/O exception during makeDexElement");
                    failure.initCause((Throwable) suppressedExceptions.get(0));
                    throw failure;
                }
                return;
            }
            // Reached only when no class in the hierarchy of pathList declares the method with
            // these parameter types.
            throw new NoSuchMethodException("Method makeDexElements with parameters "
                    + String.valueOf(Arrays.asList(parameterTypes)) + " not found in " + String.valueOf(pathList.getClass()));
        } catch (Throwable thrown) {
            // Every throwable from the block, including the IOException and NoSuchMethodException
            // above and reflection failures such as IllegalAccessException, is rethrown unchanged
            // through sneakyThrow without being declared or wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reports whether the audio service exposes any microphone. From SDK 28 the answer is whether
     * AudioManager.getMicrophones returns a non-empty list. Below 28 it is whether any device from
     * getDevices(1) has one of the types in the table. A missing service, a null list or a null
     * device array ends in false.
     */
    public static final boolean hasMicrophone(Context context) {
        try {
            Object systemService = context.getSystemService("audio");
            // A null service, or one that is not an AudioManager, leaves manager null; result then
            // stays null on every SDK and the method returns false.
            boolean isAudioManager = systemService instanceof AudioManager;
            Boolean result = null;
            AudioManager manager;
            if (isAudioManager) {
                manager = (AudioManager) systemService;
            } else {
                manager = null;
            }
            // Device types that count as inputs here; type 22 is added only from SDK 26 on, so
            // older devices of that type are never counted.
            SparseBooleanArray inputTypes = new SparseBooleanArray();
            inputTypes.put(3, true);
            inputTypes.put(8, true);
            inputTypes.put(15, true);
            if (Build.VERSION.SDK_INT >= 26) {
                inputTypes.put(22, true);
            }
            AudioDeviceInfo[] devices;
            ArrayList inputs;
            // Devices whose type is absent from the table read false from the SparseBooleanArray
            // and are dropped; a null device array leaves inputs null, which later means false.
            if (manager != null && (devices = manager.getDevices(1)) != null) {
                inputs = new ArrayList<>();
                for (AudioDeviceInfo info : devices) {
                    if (inputTypes.get(info.getType())) {
                        inputs.add(info);
                    }
                }
            } else {
                inputs = null;
            }
            // From SDK 28 the microphone list decides on its own: an empty list gives false, and a
            // null list leaves result null, which also ends in false.
            if (Build.VERSION.SDK_INT >= 28) {
                if (manager != null) {
                    List<MicrophoneInfo> microphones = manager.getMicrophones();
                    if (microphones != null) {
                        result = !((Collection) microphones).isEmpty();
                    }
                }
            } else if (inputs != null) {
                result = !inputs.isEmpty();
            }
            if (result != null) {
                return result;
            }
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * position packs two floats: the high 32 bits hold the float bits of x and the low 32 bits
     * those of y. size packs two ints the same way, width high and height low. The point counts as
     * out of bounds when it lies left of 0, above 0, or past the width or height; the edges are
     * inside. With width 100 and height 50, (100.0, 50.0) is inside and (100.5, 10.0) is outside.
     */
    public static final boolean isOutOfBounds(DownloadItem item, long size) {
        long position = item.position;
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) (position & 0xffffffffL));
        return x > (int) (size >> 32) | x < 0.0F | y < 0.0F
                | y > (int) (size & 0xffffffffL);
    }

    /**
     * Same test as isOutOfBounds, but widened by extendedTouchPadding, whose high and low halves
     * hold horizontal and vertical float bits. The padding is multiplied by 1 when item.type is 1
     * and by 0 otherwise. For width 100, horizontal padding 8 and type 1, x is accepted from -8 to
     * 108; for any other type the bounds stay 0 to 100.
     */
    public static final boolean isOutOfBoundsWithOffset(DownloadItem item, long size, long extendedTouchPadding) {
        int isTouch = item.type == 1 ? 1 : 0;
        long position = item.position;
        float x = Float.intBitsToFloat((int) (position >> 32));
        float y = Float.intBitsToFloat((int) (position & 0xffffffffL));
        float paddingX = Float.intBitsToFloat((int) (extendedTouchPadding >> 32));
        float factor = isTouch;
        float horizontal = paddingX * factor;
        float vertical = Float.intBitsToFloat((int) (extendedTouchPadding & 0xffffffffL)) * factor;
        return x > (int) (size >> 32) + horizontal | x < -horizontal | y < -vertical
                | y > (int) (size & 0xffffffffL) + vertical;
    }

    /**
     * lerpClamped calls this with a fraction already clamped to 0..1; stop goes in as the first
     * argument of FloatOps.interpolate and start as both the second and the last.
     */
    public static float lerp(float start, float stop, float fraction) {
        return FloatOps.interpolate(stop, start, fraction, start);
    }

    /**
     * The delta is computed with OffsetMath.subtract before the activity check. With
     * ignoreInactive false an inactive item reports 0; with true the raw delta is returned
     * whatever the item's state.
     */
    public static final long positionChange(DownloadItem item, boolean ignoreInactive) {
        long previousPosition = item.previousPosition;
        long delta = OffsetMath.subtract(item.position, previousPosition);
        if (!ignoreInactive && item.isInactive()) {
            return 0L;
        }
        return delta;
    }

    /**
     * Passes true, so an inactive item that moved still counts as changed.
     */
    public static final boolean positionChanged(DownloadItem item) {
        return !OffsetMath.isEqual(positionChange(item, true), 0L);
    }

    /**
     * Reduces a collection to chosen members of overridable groups. Collections of zero or one
     * item are returned as the same instance. Otherwise each round takes the first queued item and
     * lets extractOverridableGroup gather its group, with a MultiCaseFunction that receives the
     * round's conflicted set. The loop ends only as the extraction call removes items from queue,
     * since nothing else in the loop does.
     */
    public static final Collection sortByKeyGroups(Collection collection, Function1 selector) {
        if (collection.size() <= 1) {
            return collection;
        }
        LinkedList queue = new LinkedList<>(collection);
        SmallSet result = new SmallSet();
        while (!queue.isEmpty()) {
            Object newestItem = CollectionUtils.first(queue);
            SmallSet conflicted = new SmallSet();
            ArrayList visitedItems = OverrideResolution.extractOverridableGroup(newestItem, queue, selector, new MultiCaseFunction(conflicted, (byte) 14));
            // A group of one with no conflicts is added directly, without the specificity
            // comparison.
            if (visitedItems.size() == 1 && conflicted.isEmpty()) {
                Object single = CollectionUtils.single(visitedItems);
                result.add(single);
                continue;
            }
            // For larger groups the most specific member is chosen through the selector, and its
            // key is compared against the key of every member of the group.
            Object mostSpecific = OverrideResolution.selectMostSpecific(visitedItems, selector);
            MethodDescriptor newestItemKey = (MethodDescriptor) selector.invoke(mostSpecific);
            for (Object item : visitedItems) {
                // Members whose key the chosen key is not more specific than join conflicted; all
                // conflicted members are added first and the most specific one after them.
                if (!OverrideResolution.isMoreSpecific(newestItemKey, (MethodDescriptor) selector.invoke(item))) {
                    conflicted.add(item);
                }
            }
            if (!conflicted.isEmpty()) {
                result.addAll(conflicted);
            }
            result.add(mostSpecific);
        }
        return result;
    }

    /**
     * Replaces the cached adapter; passing null makes the next getMdcAdapter repeat the provider
     * lookup and its logging.
     */
    public static void setMdcAdapter(MdcAdapter adapter) {
        CompatHelpers.mdcAdapter = adapter;
    }

    /**
     * Anonymous classes have an empty simple name, so their full binary name is used instead. The
     * identity hash is written as lower-case hex padded with zeros to at least seven digits: hash
     * 0x1a2b on a class Foo gives Foo@0001a2b, and an eight-digit hash is printed in full.
     */
    public static final String toIdentityString(Object obj) {
        String name = obj.getClass().isAnonymousClass() ? obj.getClass().getName() : obj.getClass().getSimpleName();
        return new StringBuilder(name).append('@')
                .append(String.format("%07x",
                Arrays.copyOf(new Object[]{Integer.valueOf(System.identityHashCode(obj))}, 1))).toString();
    }

    /**
     * value is raw divided by percent/100; for example raw 30 with percent 50 gives 30 / 0.5 = 60.
     * Float division does not throw, so percent 0 yields infinity, or NaN when raw is also 0,
     * instead of the 0 fallback. The fallback is used only when evaluating the division throws.
     */
    public static final TimedMetric createTimedValue(MetricSource source, String varName) {
        float scale = source.percent / 100.0F;
        float min = source.min;
        float max = source.max;
        Object ratio;
        try {
            ratio = source.raw / scale;
        } catch (Throwable e) {
            ratio = new FailureResult(e);
        }
        Float fallback = 0.0F;
        float value = ((Number) (ratio instanceof FailureResult ? fallback : ratio)).floatValue();
        float weight = source.weight;
        return new TimedMetric(varName, min, max, value, weight);
    }

    public static final void unregisterNetworkCallback(ConnectivityManager manager, ConnectivityManager.NetworkCallback callback) {
        manager.unregisterNetworkCallback(callback);
    }

    /**
     * Follows the cause chain while the current throwable is a CancellationException and returns
     * the first cause that is not one. A cancellation caused by an IOException returns that
     * IOException. A cancellation with no cause ends on null, so the original e is returned. A
     * throwable that is not a cancellation comes back unchanged.
     */
    public static final Throwable unwrapCancellation(Throwable e) {
        Throwable current;
        Throwable cancellation;
        for (current = e; current instanceof CancellationException; current = cancellation.getCause()) {
            cancellation = (CancellationException) current;
            // A cancellation that is its own cause cannot be unwrapped further.
            if (current.equals(cancellation.getCause())) {
                return e;
            }
        }
        if (current != null) {
            return current;
        }
        return e;
    }

    /**
     * Emits a spacer of the given width inside a restart group. Width gets 4 in bits 1-3 when
     * state.changed reports a change and 2 when not; if the caller's changed already fills those
     * bits they are kept. The modifier slot is fixed at 0x30. The body is skipped when dirty &
     * 0x13 equals 18, so dirty 0x32 skips and 0x34 reruns; bit 0 of changed is passed to
     * shouldExecute as well.
     */
    public static final void horizontalSpacer(float width, androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
        ComposerImpl state = (ComposerImpl) composer;
        state.startRestartGroup(-939381816);
        int dirty = ((changed & 6) == 0 ? (state.changed(width) ? 4 : 2) | changed : changed) | 0x30;
        if (state.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.view.spacer.HorizontalSpacer (HorizontalSpacer.kt:14)");
            }
            // The body always builds from Modifier.Companion, and that is the value the restarter
            // captures, so a rerun starts from the same base modifier.
            modifier = androidx.compose.ui.Modifier.Companion;
            ComposeHelper.spacer(state, SizeModifiers.width(modifier, width));
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            state.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read in the body can invalidate it; otherwise
        // the restarter lets the runtime call this function again with the saved width and changed
        // flags.
        ScopeUpdateScope scope = state.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new SpacerRestarter(width, changed, modifier));
        }
    }

    /**
     * Each parameter gets its own 3-bit slot (bits 1-3, 4-6, 7-9), filled with 4, 32 or 256 when
     * changed and 2, 16 or 128 when not; slots the caller already filled are left as passed.
     * iconColors is compared by ordinal. The mask 0x93 equals 146 only when all three slots read
     * unchanged, which is when the body is skipped.
     */
    public static final void iconPlaceholder(IconResLocal iconResLocal, IconColorScheme iconColors, androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
        ComposerImpl state = (ComposerImpl) composer;
        state.startRestartGroup(-1903852723);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (state.changed(iconResLocal) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= state.changedInt(iconColors.ordinal()) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= state.changed(modifier) ? 256 : 128;
        }
        if (state.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.link.base.IconPlaceholder (IconPlaceholder.kt:18)");
            }
            IconTint tint = IconColors.forScheme(iconColors, state);
            float spacing = SpacingTokens.base;
            float size = SizeTokens.base;
            androidx.compose.ui.Modifier sizedModifier = SizeModifiers.size(modifier, 24.0F);
            // dirty & 0xe forwards only the iconResLocal slot to painter, so the painter lookup
            // can skip on its own; the icon itself is sized with the literal 24 on the given
            // modifier, and 48 fills the icon's second slot for its null content description.
            IconView.icon(iconResLocal.painter(dirty & 0xe, state), null, sizedModifier, tint.color, state, 48, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            state.skipToGroupEnd();
        }
        ScopeUpdateScope scope = state.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableRestarter(iconResLocal, iconColors, modifier, changed, (byte) 21));
        }
    }

    /**
     * Lays out a full-width column spaced by SpacingTokens.medium and emits kubGalleryFilter for
     * each setting whose visibility function returns true. A hidden setting still opens and closes
     * an empty replace group with its own key, so each setting keeps one group whichever way its
     * visibility flips.
     */
    public static final void kubGalleryBlockFilters(SwitchFunction galleryFilters, Function1 onFilterSelect, androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
        ComposerImpl state = (ComposerImpl) composer;
        state.startRestartGroup(-1761495644);
        // galleryFilters is always compared here, whatever the caller's flags say, and the
        // modifier slot is fixed at 0x180; the mask 0x93 against 146 then decides whether to skip.
        int dirty = (state.changed(galleryFilters) ? 4 : 2) | changed | 0x180;
        androidx.compose.ui.Modifier finalModifier;
        if (state.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.blocks.filters.KubGalleryBlockFilters (KubGalleryBlockFilters.kt:24)");
            }
            float size = SizeTokens.base;
            float gap = SpacingTokens.medium;
            float spacing = SpacingTokens.base;
            androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0F);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(new SpacedArrangement(gap, true, new SpacingCallback((byte) 25)), Alignment.Companion.getStart(), state, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(state, 0);
            CompositionLocalMap locals = state.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(state, fillWidth);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // Order matters: the layout node is created on the first composition or reused
            // afterwards, then the measure policy, composition locals, key hash (only when
            // inserting or when the stored hash differs) and modifier are applied before any child
            // is emitted.
            state.startReusableNode();
            if (state.getInserting()) {
                state.createNode(factory);
            } else {
                state.useNode();
            }
            AnimationSpecs2.set(state, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(state, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (state.getInserting() || !Intrinsics.areEqual(state.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(state, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(state, ComposeUiNode.Companion.getSetModifier(), materialized);
            state.startReplaceGroup(1369334102);
            // The cast assumes galleryFilters iterates SettingItem elements; any other element
            // type fails with ClassCastException during composition.
            for (SettingItem setting : (Iterable<SettingItem>) galleryFilters) {
                // visibility() returns a function that is invoked on every pass of the body, so
                // its result is read again each time this column recomposes.
                if ((Boolean) setting.visibility().invoke()) {
                    state.startReplaceGroup(352628155);
                    kubGalleryFilter(setting, onFilterSelect, null, state, 48);
                    state.endReplaceGroup();
                    continue;
                }
                state.startReplaceGroup(352784798);
                state.endReplaceGroup();
            }
            if (CompositionHelpers.closeNodeAndCheckTrace(state, false, true)) {
                ComposeTracer.traceEventEnd();
            }
            // After a full run the restarter captures Modifier.Companion; after a skip it keeps
            // the modifier the caller passed.
            finalModifier = companion;
        } else {
            state.skipToGroupEnd();
            finalModifier = modifier;
        }
        ScopeUpdateScope scope = state.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new TaggedRestarter(galleryFilters, onFilterSelect, finalModifier, changed, (byte) 11));
        }
    }

    /**
     * Sends one setting to the matching view: an EnumSettingItem to filter chips, a CheckboxModel
     * to checkbox filters, and any other subtype to ComposeErrors.invalidBranch, which throws.
     * Each branch has its own replace-group key, so a change of subtype replaces the previous
     * content instead of reusing it. dirty2 & 0x3fe forwards the bits of the first three slots and
     * drops bit 0.
     */
    public static final void kubGalleryFilter(SettingItem settingItem, Function1 onFilterSelect, androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
        ComposerImpl state = (ComposerImpl) composer;
        state.startRestartGroup(-1092613223);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (state.changed(settingItem) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // onFilterSelect is compared by instance and gets 32 or 16; the modifier slot is fixed at
        // 0x180, so only the setting and the callback can make the body rerun.
        int dirty2 = ((changed & 0x30) == 0 ? dirty | (state.changedInstance(onFilterSelect) ? 32 : 16) : dirty) | 0x180;
        androidx.compose.ui.Modifier finalModifier;
        if (state.shouldExecute((dirty2 & 0x93) != 146, dirty2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.blocks.filters.KubGalleryFilter (KubGalleryBlockFilters.kt:50)");
            }
            boolean isEnum = settingItem instanceof EnumSettingItem;
            androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
            if (isEnum) {
                state.startReplaceGroup(1516865650);
                UiHelpers.showGalleryFilterChips((EnumSettingItem) settingItem, onFilterSelect, companion, state, dirty2 & 0x3fe);
                state.endReplaceGroup();
            } else {
                if (!(settingItem instanceof CheckboxModel)) {
                    throw ComposeErrors.invalidBranch(-2029280980, state, false);
                }
                state.startReplaceGroup(1517079178);
                CheckboxFilterViews.show((CheckboxModel) settingItem, onFilterSelect, state, dirty2 & 0x3fe);
                state.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            finalModifier = companion;
        } else {
            state.skipToGroupEnd();
            finalModifier = modifier;
        }
        ScopeUpdateScope scope = state.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableRestarter(settingItem, onFilterSelect, finalModifier, changed, (byte) 22));
        }
    }

    /**
     * Builds a top bar with one left and one right action, each holding a remembered function. The
     * refresh wrapper is rebuilt only when the callback slot reads 256 or nothing is stored yet.
     * The theme toggle is rebuilt when the theme slot reads 32 or the callback changed, so a new
     * theme with the same callback recreates only the toggle and the refresh action keeps its
     * identity.
     */
    public static final void kubGallerySampleScreenTopBar(String screenTitle, AppTheme currentTheme, Function1 callback, androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
        ComposerImpl state = (ComposerImpl) composer;
        state.startRestartGroup(-1094689285);
        // currentTheme is compared by ordinal and the modifier slot is fixed at 0xc00; with four
        // slots the skip test is dirty & 0x493 equal to 1170.
        int dirty = (state.changed(screenTitle) ? 4 : 2) | changed | (state.changed(currentTheme.ordinal()) ? 32 : 16)
                | (state.changedInstance(callback) ? 256 : 128) | 0xc00;
        int unchanged = 0;
        if (state.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.sample.base.KubGallerySampleScreenTopBar (KubGallerySampleScreenTopBar.kt:19)");
            }
            int callbackBits = dirty & 0x380;
            int callbackChanged = callbackBits == 256 ? 1 : 0;
            // rememberedValue reads the next slot in call order, so the two remember steps must
            // keep this order and run on every full pass, whether or not anything changed.
            Object refreshAction = state.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (callbackChanged != 0 || refreshAction == empty) {
                refreshAction = new CallbackWrapper(callback, (byte) 9);
                state.updateRememberedValue(refreshAction);
            }
            TopBarAction[] leftActions = new TopBarAction[1];
            NullaryFunction refresh = (NullaryFunction) refreshAction;
            leftActions[0] = new TopBarAction(2131231427, refresh);
            ActionList left = KotlinUtils.listOf(leftActions);
            // unchanged is always 0, so this is 1 exactly when the theme slot or the callback slot
            // reports a change.
            int themeChanged = ((dirty & 0x70) == 32 ? 1 : 0) | (callbackBits == 256 ? 1 : unchanged);
            Object themeAction = state.rememberedValue();
            if (themeChanged != 0 || themeAction == empty) {
                themeAction = new ThemeToggleAction(currentTheme, callback);
                state.updateRememberedValue(themeAction);
            }
            TopBarAction[] rightActions = new TopBarAction[1];
            NullaryFunction toggleTheme = (NullaryFunction) themeAction;
            rightActions[0] = new TopBarAction(2131231428, toggleTheme);
            ActionList right = KotlinUtils.listOf(rightActions);
            TopBarView.show(new TopBarModel(screenTitle, left, right), state, 48);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            modifier = androidx.compose.ui.Modifier.Companion;
        } else {
            state.skipToGroupEnd();
        }
        androidx.compose.ui.Modifier finalModifier = modifier;
        ScopeUpdateScope scope = state.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new FiveArgRestarter(screenTitle, currentTheme, callback, finalModifier, changed, (byte) 13));
        }
    }

    /**
     * Centres text in a box padded by the theme's checkbox label padding, styled by the body token
     * and coloured by the label colour for the current checked state. Text and checked each have
     * their own slot, while the modifier slot is fixed, so a change to either argument reruns the
     * body.
     */
    public static final void labelContainer(StyledText text, boolean checked, androidx.compose.ui.Modifier modifier, Composer composer, int changed) {
        ComposerImpl state = (ComposerImpl) composer;
        state.startRestartGroup(-1672375029);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (state.changed(text) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // checked gets 32 or 16 in the second slot and the modifier slot is fixed at 0x180; the
        // mask 0x93 against 146 then decides the skip.
        int dirty2 = ((changed & 0x30) == 0 ? dirty | (state.changed(checked) ? 32 : 16) : dirty) | 0x180;
        androidx.compose.ui.Modifier finalModifier;
        if (state.shouldExecute((dirty2 & 0x93) != 146, dirty2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.checkbox.base.content.LabelContainer (LabelContainer.kt:19)");
            }
            LabelColors colors = ThemeAccess.colors(state).checkbox.label;
            LabelPadding padding = ThemeAccess.dimensions().checkbox.label;
            TextToken token = TextTokens.body;
            TextStyle textStyle = UiKit.toTextStyle(token);
            UiKit.toTextStyle(token);
            float horizontalLabelPadding = padding.horizontal;
            androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier padded = MiscUtils.padding(companion, 0.0F, horizontalLabelPadding, 1);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(state, 0);
            CompositionLocalMap locals = state.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(state, padded);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            state.startReusableNode();
            if (state.getInserting()) {
                state.createNode(factory);
            } else {
                state.useNode();
            }
            AnimationSpecs2.set(state, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(state, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (state.getInserting() || !Intrinsics.areEqual(state.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(state, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(state, ComposeUiNode.Companion.getSetModifier(), materialized);
            // The colour is picked on every pass of the body, so toggling checked alone is enough
            // to recolour the text.
            long color = checked ? colors.checked : colors.unchecked;
            finalModifier = companion;
            // dirty2 & 0xe forwards only the text slot, so the text view can skip its own work
            // when just checked changed.
            StyledTextView.text(text, null, color, 0L, 0L, 0L, 0, false, 0, 0, null, null, textStyle, state, dirty2 & 0xe);
            state.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            state.skipToGroupEnd();
            finalModifier = modifier;
        }
        ScopeUpdateScope scope = state.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new FlagRestarter(text, checked, finalModifier, changed, (byte) 4));
        }
    }

    /**
     * Shows the numeric key grid from remembered parts: a NoOpHandler created once, the key layout
     * read once from KeyLayouts.numericKeys, and a KeyboardItemFactory rebuilt when focus,
     * enabled, the layout instance or onAction change. On a full run the remembered NoOpHandler
     * goes to the factory and the restarter; onKey is carried forward only after a skip.
     */
    public static final void numericKeyboard(androidx.compose.ui.Modifier modifier, KeyboardFocus focus, boolean enabled, Function1 onKey, KeyPressCallback onAction, Composer composer, int changed) {
        ComposerImpl state = (ComposerImpl) composer;
        state.startRestartGroup(-1285303633);
        // Slots: modifier in bits 1-3, focus in bits 7-9, enabled in bits 10-12, the fixed 0x6000
        // in bits 13-15 and onAction in bits 16-18; the slot at bits 4-6 is filled only from
        // changed. The skip test is dirty & 0x12493 equal to 74898.
        int dirty = changed | (state.changed(modifier) ? 4 : 2) | (state.changed(focus) ? 256 : 128) | (state.changed(enabled) ? 2048 : 1024) | 0x6000
                | (state.changedInstance(onAction) ? 131072 : 65536);
        Function1 keyHandler;
        if (state.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            Object defaultHandler = state.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (defaultHandler == empty) {
                defaultHandler = new NoOpHandler((byte) 24);
                state.updateRememberedValue(defaultHandler);
            }
            keyHandler = (Function1) defaultHandler;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.keyboard.view.NumericKeyboard (NumericKeyboard.kt:29)");
            }
            Object layout = state.rememberedValue();
            if (layout == empty) {
                layout = (SwitchFunction) KeyLayouts.numericKeys.getValue();
                state.updateRememberedValue(layout);
            }
            SwitchFunction keys = (SwitchFunction) layout;
            KeyGridState gridState = new KeyGridState();
            // Any of these forces a new factory: focus slot reading 256, enabled slot 2048,
            // onAction slot 131072, or changedInstance reporting that keys differs from the stored
            // one.
            boolean invalid = (dirty & 0x380) == 256 | ((dirty & 0x1c00) == 2048 | state.changedInstance(keys)) | (0x70000 & dirty) == 131072;
            Object itemFactory = state.rememberedValue();
            if (invalid || itemFactory == empty) {
                KeyboardItemFactory factory = new KeyboardItemFactory(keys, keyHandler, enabled, focus, onAction);
                state.updateRememberedValue(factory);
                itemFactory = factory;
            }
            // dirty << 3 & 0x70 moves the modifier slot from bits 1-3 into bits 4-6, the slot of
            // the grid's second argument, where modifier is passed.
            KeyGrid.grid(gridState, modifier, null, null, null, null, null, false, null, (Function1) itemFactory, state, dirty << 3 & 0x70, 1020);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            state.skipToGroupEnd();
            keyHandler = onKey;
        }
        ScopeUpdateScope scope = state.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new KeyboardRestarter(modifier, focus, enabled, keyHandler, onAction, changed));
        }
    }

    /**
     * Column with an optional header above a surface holding the content. defaults bit 1 marks
     * modifier as omitted and bit 2 marks header as omitted; these become Modifier.Companion and
     * null. When the defaults block runs, shape becomes a 12-radius rounded shape and color the
     * palette background, replacing whatever was passed.
     */
    public static final void panelRoundedContainer(androidx.compose.ui.Modifier modifier, String header, androidx.compose.foundation.shape.CornerBasedShape shape, long color, PanelBody content, Composer composer, int changed, int defaults) {
        ComposerImpl state = (ComposerImpl) composer;
        state.startRestartGroup(-698939748);
        int modifierDefault = defaults & 1;
        int dirty;
        androidx.compose.ui.Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = (state.changed(modifier) ? 4 : 2) | changed;
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        int headerDefault = defaults & 2;
        String currentHeader;
        if (headerDefault != 0) {
            dirty |= 0x30;
            currentHeader = header;
        } else if ((changed & 0x30) == 0) {
            currentHeader = header;
            dirty |= state.changed(header) ? 32 : 16;
        } else {
            currentHeader = header;
        }
        // Shape and colour are never compared: their slots get fixed bits unless the caller's
        // flags already cover them, so only modifier, header and content can make the body rerun.
        int dirty2 = dirty | 0x180;
        if ((changed & 0xc00) == 0) {
            dirty2 = dirty | 0x580;
        }
        if ((changed & 0x6000) == 0) {
            dirty2 |= 0x2000;
        }
        if ((0x30000 & changed) == 0) {
            dirty2 |= state.changedInstance(content) ? 131072 : 65536;
        }
        androidx.compose.foundation.shape.CornerBasedShape currentShape;
        if (state.shouldExecute((0x12493 & dirty2) != 74898, dirty2 & 1)) {
            state.startDefaults();
            androidx.compose.ui.Modifier.Companion companion = androidx.compose.ui.Modifier.Companion;
            int dirty3;
            // If bit 0 of changed is set and the runtime reports the defaults as valid, the
            // defaults group is skipped and the passed shape and colour stay in use; otherwise the
            // omitted arguments are filled in.
            if ((changed & 1) != 0 && !state.getDefaultsInvalid()) {
                state.skipToGroupEnd();
                // Clears the two slots in bits 10-15 in both branches before dirty3 is forwarded
                // to children.
                dirty3 = dirty2 & ~0xfc00;
                currentShape = shape;
            } else {
                if (modifierDefault != 0) {
                    currentModifier = companion;
                }
                if (headerDefault != 0) {
                    currentHeader = null;
                }
                currentShape = ShapeFactory.rounded(12.0F);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:97)");
                }
                ColorPalette palette = (ColorPalette) state.consume(Palettes.localColors);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                color = palette.background();
                dirty3 = dirty2 & ~0xfc00;
            }
            state.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.PanelRoundedContainer (PanelRoundedContainer.kt:50)");
            }
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), state, 0);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(state, 0);
            CompositionLocalMap locals = state.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(state, currentModifier);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            state.startReusableNode();
            if (state.getInserting()) {
                state.createNode(factory);
            } else {
                state.useNode();
            }
            AnimationSpecs2.set(state, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(state, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (state.getInserting() || !Intrinsics.areEqual(state.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(state, keyHash, setKeyHash);
            }
            AnimationSpecs2.set(state, ComposeUiNode.Companion.getSetModifier(), materialized);
            // dirty3 >> 3 & 0xe moves the header slot from bits 4-6 into bits 1-3, the first slot
            // of Labels.text, and a 16 spacer follows the header text.
            if (currentHeader != null) {
                state.startReplaceGroup(832521387);
                TextWeight weight = TextWeight.HEADING;
                Labels.text(currentHeader, null, 0L, UiConstants.sp(20), weight, null, 0L, null, 0L, 0, false, 0, 0, null, state,
                        dirty3 >> 3 & 0xe | 0x30c00, 0, 131030);
                ComposeFactory.verticalSpace(16.0F, null, state, 6);
                state.endReplaceGroup();
            } else {
                state.startReplaceGroup(832649200);
                state.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material.MaterialTheme.<get-colors> (MaterialTheme.kt:97)");
            }
            // Content colour always comes from the palette, whether color was defaulted or passed
            // by the caller.
            ColorPalette palette = (ColorPalette) state.consume(Palettes.localColors);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            long contentColor = palette.content();
            ThemeAccess.surface(SizeKt.fillMaxWidth(companion, 1.0F), currentShape, color, contentColor, 0.0F,
                    ComposableLambdaKt.rememberComposableLambda(908116405, true, new PanelContent(color, currentShape, content), state, 54), state, 0x180006 | dirty3 << 9 & 0x70000, 16);
            state.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            state.skipToGroupEnd();
            // After a skip the restarter captures the incoming shape together with the modifier
            // and header as passed.
            currentShape = shape;
        }
        ScopeUpdateScope scope = state.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PanelRestarter(currentModifier, currentHeader, currentShape, color, content, changed, defaults));
        }
    }

    public static final ItemMeasureScope createMeasureScope(ItemContentFactory itemContentFactory, SubcomposeHolder subcomposeState) {
        return new ItemMeasureScope(itemContentFactory, subcomposeState);
    }

    /**
     * Wraps one lazy-layout item. All four arguments are compared, so the item recomposes only
     * when the provider, holder, index or key changes. saveableHolder is typed Object but must be
     * a SaveableHolder, or the cast throws; key is handed to provide along with the remembered
     * item content.
     */
    public static final void skippableItem(ItemProvider provider, Object saveableHolder, int index, Object key, Composer composer, int changed) {
        ComposerImpl state = (ComposerImpl) composer;
        state.startRestartGroup(1439843069);
        int dirty = (state.changed(provider) ? 4 : 2) | changed | (state.changed(saveableHolder) ? 32 : 16) | (state.changed(index) ? 256 : 128)
                | (state.changed(key) ? 2048 : 1024);
        if (state.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.lazy.layout.SkippableItem (LazyLayoutItemContentFactory.kt:124)");
            }
            ((SaveableHolder) saveableHolder).provide(key, ComposableLambdaKt.rememberComposableLambda(980966366, true, new ItemContent(index, provider, key), state, 54), state, 48);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            state.skipToGroupEnd();
        }
        ScopeUpdateScope scope = state.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableRestarter(provider, saveableHolder, index, key, changed));
        }
    }

    /**
     * Shows a full-size box on the background colour with a centred 56-size progress indicator, or
     * only an empty group, depending on showLoader. defaults bits 1, 2 and 4 mark modifier,
     * showLoader and backgroundColor as omitted; inside the body these become Modifier.Companion,
     * true and ColorValues.overlay. For example defaults 6 keeps the caller's modifier but shows
     * the loader on the overlay colour.
     */
    public static final void tvFullscreenLoader(androidx.compose.ui.Modifier modifier, boolean showLoader, long backgroundColor, Composer composer, int changed, int defaults) {
        ComposerImpl state = (ComposerImpl) composer;
        state.startRestartGroup(1766236114);
        int modifierDefault = defaults & 1;
        int dirty;
        androidx.compose.ui.Modifier currentModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            currentModifier = modifier;
        } else if ((changed & 6) == 0) {
            currentModifier = modifier;
            dirty = changed | (state.changed(modifier) ? 4 : 2);
        } else {
            currentModifier = modifier;
            dirty = changed;
        }
        // showLoader is compared only when it was passed and the caller's flags do not already
        // fill its slot; a defaulted value takes the fixed 0x30.
        int showLoaderDefault = defaults & 2;
        if (showLoaderDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= state.changed(showLoader) ? 32 : 16;
        }
        int colorDefault = defaults & 4;
        int dirty2;
        if (colorDefault != 0) {
            dirty2 = dirty | 0x180;
        } else {
            dirty2 = dirty | (state.changed(backgroundColor) ? 256 : 128);
        }
        // On a skip the restarter gets the arguments as passed plus defaults, so the next full run
        // applies the same defaults again.
        if (state.shouldExecute((dirty2 & 0x93) != 146, dirty2 & 1)) {
            androidx.compose.ui.Modifier companion = androidx.compose.ui.Modifier.Companion;
            if (modifierDefault != 0) {
                currentModifier = companion;
            }
            if (showLoaderDefault != 0) {
                showLoader = true;
            }
            if (colorDefault != 0) {
                backgroundColor = ColorValues.overlay;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.loaders.TvFullscreenLoader (FullScreenLoaderTV.kt:21)");
            }
            if (showLoader) {
                state.startReplaceGroup(295898915);
                // Modifier order: fill the maximum size on the base modifier, then the background
                // with the rectangle shape, then the tag string.
                androidx.compose.ui.Modifier tagged = TestTags.withTag(DensityUtils.background(SizeKt.fillMaxSize(currentModifier, 1.0F), backgroundColor, UiConstants.rectangle),
                        "circular_progress_indicator");
                androidx.compose.ui.layout.MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
                int keyHash = ComposablesKt.getCurrentCompositeKeyHash(state, 0);
                CompositionLocalMap locals = state.getCurrentCompositionLocalMap();
                androidx.compose.ui.Modifier materialized = ComposedModifierKt.materializeModifier(state, tagged);
                Function0 factory = ComposeUiNode.Companion.getConstructor();
                state.startReusableNode();
                if (state.getInserting()) {
                    state.createNode(factory);
                } else {
                    state.useNode();
                }
                AnimationSpecs2.set(state, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                AnimationSpecs2.set(state, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
                Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (state.getInserting() || !Intrinsics.areEqual(state.rememberedValue(), keyHash)) {
                    AnimationSpecs2.setCompositeHash(state, keyHash, setKeyHash);
                }
                AnimationSpecs2.set(state, ComposeUiNode.Companion.getSetModifier(), materialized);
                UiKit.circularProgress(SizeModifiers.size(companion, 56.0F), 0.0F, 0.0F, 0L, 0L, 0L, 0, state, 6, 126);
                state.endNode();
                state.endReplaceGroup();
            } else {
                // The empty group with its own key keeps the group structure distinct when
                // showLoader flips between true and false.
                state.startReplaceGroup(296218928);
                state.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            state.skipToGroupEnd();
        }
        ScopeUpdateScope scope = state.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new LoaderRestarter(currentModifier, showLoader, backgroundColor, changed, defaults));
        }
    }

    /**
     * hidden and visible are separate fields, so the four predicates do not cover every case:
     * hidden true with visible true satisfies neither isShown nor isHidden. The Active variants
     * also require isInactive to be false.
     */
    public static final boolean isShownAndActive(DownloadItem item) {
        return !item.isInactive() && !item.hidden && item.visible;
    }

    public static final boolean isShown(DownloadItem item) {
        return !item.hidden && item.visible;
    }

    public static final boolean isHiddenAndActive(DownloadItem item) {
        return !item.isInactive() && item.hidden && !item.visible;
    }

    public static final boolean isHidden(DownloadItem item) {
        return item.hidden && !item.visible;
    }

    /**
     * Chooses how a reflected property accessor is invoked, then wraps the choice with
     * KotlinReflectUtils.wrapCaller. Order of preference: ignored properties get ThrowingCaller;
     * next a getter or setter method found by its JVM signature; then, for an internal underlying
     * property of an inline class, that class's underlying getter; finally the backing Java field.
     * Bound accessors get variants that carry the bound receiver.
     */
    public static final PropertyCaller createPropertyGetter(ReflectedAccessor accessor, boolean isGetter) {
        ReflectedProperty property = accessor.property();
        boolean ignored = PropertyChecks.isIgnored(property);
        PropertyMeta descriptor = property.descriptor;
        if (ignored) {
            return ThrowingCaller.INSTANCE;
        }
        MemberContainer container = property.container;
        MethodSignature signature;
        if (isGetter) {
            // isGetter picks the getter signature, otherwise the setter; a null signature leaves
            // method null and sends control to the inline-class and field fallbacks.
            signature = MiscUtils.accessorsOf(descriptor).getter;
        } else {
            signature = MiscUtils.accessorsOf(descriptor).setter;
        }
        ClassContainer outerContainer = null;
        Method method;
        if (signature != null) {
            method = container.findMethod(signature.name, signature.descriptor);
        } else {
            method = null;
        }
        PropertyCaller caller;
        if (method == null) {
            // An internal underlying property without an accessor method is read through the
            // inline class taken from the type of its single parameter; a null class raises
            // ReflectionError.
            if (KotlinReflectUtils.isInlineUnderlying(property) && property.getVisibility() == MemberVisibility.INTERNAL) {
                Class inlineClass = KotlinReflectUtils.inlineClassOf(((ParameterInfo) CollectionUtils.onlyElement(property.getParameters())).type());
                if (inlineClass == null) {
                    throw new ReflectionError("Underlying property of inline class " + property + " should have a field", 0);
                }
                Method underlyingGetter = KotlinReflectUtils.underlyingGetter(inlineClass, property);
                caller = KotlinUtils.isBound(accessor) ? new BoundInlineGetter(underlyingGetter, KotlinUtils.boundReceiver(accessor.property())) : new InlineGetter(underlyingGetter);
            } else {
                Field field = property.javaField();
                if (field == null) {
                    ReflectErrors.fail(property, "No accessors or field is found for property ");
                    return null;
                }
                boolean useInstanceAccess;
                // A property held in a companion object uses instance field access when the
                // companion's enclosing class is a regular class; for an interface or
                // annotation-class enclosure a descriptor flag from AnnotationFlags decides.
                // Non-companion containers, and companions whose enclosing class is not a
                // ClassContainer, use static access whenever the field is static.
                if (container instanceof ClassContainer && ((ClassContainer) container).kind() == DeclarationKind.COMPANION_OBJECT) {
                    Class enclosingClass = KotlinUtils.javaClassOf((ReflectedClass) container).getEnclosingClass();
                    ReflectedClass outer = ClassCache.INSTANCE.lookup(enclosingClass);
                    if (outer instanceof ClassContainer) {
                        outerContainer = (ClassContainer) outer;
                    }
                    if (outerContainer != null) {
                        if (outerContainer.kind() != DeclarationKind.INTERFACE && outerContainer.kind() != DeclarationKind.ANNOTATION_CLASS) {
                            useInstanceAccess = true;
                        } else {
                            kotlin.reflect.KProperty[] properties = AnnotationFlags.properties;
                            useInstanceAccess = AnnotationFlags.checker.isSet(descriptor, AnnotationFlags.properties[6]);
                        }
                    } else {
                        useInstanceAccess = false;
                    }
                } else {
                    useInstanceAccess = false;
                }
                // The static path is taken only when the field is static and instance access was
                // not chosen. The boolean given to setters is true for a non-nullable property
                // type, e.g. String, and false for String?.
                if (!useInstanceAccess && Modifier.isStatic(field.getModifiers())) {
                    requireTopLevelProperty(accessor);
                    caller = isGetter ? new FieldAccessor(field, false, (byte) 2)
                            : new FieldSetter(field, !TypeChecks.isNullable(property.getReturnType()), false, (byte) 2);
                } else {
                    caller = isGetter ? KotlinUtils.isBound(accessor) ? new BoundFieldGetter(field, KotlinUtils.boundReceiver(accessor.property())) : new FieldAccessor(field, true, (byte) 0)
                            : KotlinUtils.isBound(accessor) ? new ReflectiveFieldSetter(field, !TypeChecks.isNullable(property.getReturnType()), KotlinUtils.boundReceiver(accessor.property()))
                            : new FieldSetter(field, !TypeChecks.isNullable(property.getReturnType()), true, (byte) 0);
                }
            }
        } else if (!Modifier.isStatic(method.getModifiers())) {
            // Instance methods need no top-level check; static methods below must belong to a
            // package-level property.
            caller = KotlinUtils.isBound(accessor) ? new BoundMethodCaller(method, KotlinUtils.boundReceiver(accessor.property())) : new MethodCaller((byte) 0, 6, method, false);
        } else {
            requireTopLevelProperty(accessor);
            caller = KotlinUtils.isBound(accessor) ? new BoundStaticMethodCaller(method, false, KotlinUtils.boundReceiver(accessor.property())) : new MethodCaller((byte) 2, 6, method, false);
        }
        return KotlinReflectUtils.wrapCaller(caller, accessor, EmptyArgs.INSTANCE, false);
    }

    /**
     * Accepts only properties declared in a package container; for any other container,
     * PropertyErrors.unsupported is called with the accessor and the message.
     */
    public static final void requireTopLevelProperty(ReflectedAccessor accessor) {
        if (accessor.property().container instanceof PackageContainer) {
            return;
        }
        PropertyErrors.unsupported(accessor, "Only top-level properties are supported for now: ");
    }

    /**
     * Maps value from [from, to] to a fraction clamped to 0..1 before interpolating. A range where
     * from equals to gives 0 instead of a division by zero. With from 10 and to 20, value 15 gives
     * 0.5, value 25 gives 1.5 clamped to 1, and value 5 gives -0.5 clamped to 0.
     */
    public static float lerpClamped(float start, float stop, float from, float to, float value) {
        return lerp(start, stop, Math.max(0.0F, Math.min(1.0F, from == to ? 0.0F : (value - from) / (to - from))));
    }

    /**
     * From SDK 25 the connection is always wrapped with ContentInputConnection. Below 25 the
     * accepted content MIME types are read from editorInfo.extras, first under the androidx key
     * and then under the older support key. If neither yields a non-empty array, the original
     * connection is returned unwrapped; otherwise LegacyContentInputConnection wraps it.
     */
    public static InputConnection wrapInputConnection(ContentHandler handler, InputConnection inputConnection, EditorInfo editorInfo) {
        ContentReceiver callback = new ContentReceiver(handler, (byte) 23);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 25) {
            return new ContentInputConnection(inputConnection, callback);
        }
        String[] mimeTypes = EditorInfoHelpers.EMPTY_MIME_TYPES;
        String[] contentMimeTypes;
        if (sdk >= 25) {
            contentMimeTypes = editorInfo.contentMimeTypes;
            if (contentMimeTypes != null) {
                mimeTypes = contentMimeTypes;
            }
        } else {
            BaseBundle extras = editorInfo.extras;
            if (extras != null) {
                contentMimeTypes = extras.getStringArray("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
                if (contentMimeTypes == null) {
                    contentMimeTypes = editorInfo.extras.getStringArray("android.support.v13.view.inputmethod.EditorInfoCompat.CONTENT_MIME_TYPES");
                }
                if (contentMimeTypes != null) {
                    mimeTypes = contentMimeTypes;
                }
            }
        }
        // Null extras, or extras without either key, leave the empty default array, so the caller
        // gets its own connection back with no wrapper.
        if (mimeTypes.length == 0) {
            return inputConnection;
        }
        return new LegacyContentInputConnection(inputConnection, callback);
    }

    /**
     * Acts only below SDK 28. The view's UnhandledKeyManager remembers the last event it saw, so a
     * second call with the same event returns false. The key code is then looked up in the
     * manager's pending views, and true is returned whenever an entry exists for it.
     */
    public static boolean dispatchPendingKey(View view, KeyEvent keyEvent) {
        WeakHashMap listeners = ViewKeyHelpers.listeners;
        if (Build.VERSION.SDK_INT >= 28) {
            return false;
        }
        UnhandledKeyManager manager = UnhandledKeyManager.forView(view);
        Reference lastEvent = manager.lastEvent;
        // The event is held by a weak reference and compared by identity, so the same KeyEvent
        // object passed twice is processed only once, while an equal but distinct event object is
        // processed again.
        if (lastEvent == null || lastEvent.get() != keyEvent) {
            manager.lastEvent = new WeakReference<>(keyEvent);
            SparseArray pendingViews = manager.pendingViews;
            if (pendingViews == null) {
                pendingViews = new SparseArray<>();
                manager.pendingViews = pendingViews;
            }
            int index;
            Reference reference;
            // Only events whose action is 1 remove the pending entry for their key code; other
            // actions just read it, so the entry stays until such an event arrives.
            if (keyEvent.getAction() == 1 && (index = pendingViews.indexOfKey(keyEvent.getKeyCode())) >= 0) {
                reference = (WeakReference) pendingViews.valueAt(index);
                pendingViews.removeAt(index);
            } else {
                reference = null;
            }
            if (reference == null) {
                reference = (WeakReference) pendingViews.get(keyEvent.getKeyCode());
            }
            // true is returned whenever an entry existed, even if its view has since been
            // collected or detached; the tag list stored on the view is inspected only for a view
            // still attached.
            if (reference != null) {
                View target = (View) reference.get();
                if (target != null && target.isAttachedToWindow()) {
                    ArrayList tag = (ArrayList) target.getTag(2131428792);
                    if (tag != null) {
                        int last = tag.size() - 1;
                        if (last >= 0) {
                            throw ListErrors.unsupported(tag, last);
                        }
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Below SDK 28 this rebuilds window key dispatch for activities and dialogs with
     * UnhandledKeyManager inserted; from 28 it returns dispatcher.superDispatchKeyEvent, and a
     * null dispatcher returns false on every SDK. Activity order: onUserInteraction, the action
     * bar's onMenuKeyEvent for key code 82 when window feature 8 is present, the window, the decor
     * view's manager, then KeyEvent.dispatch. Dialogs start with their key listener.
     */
    public static boolean dispatchKeyEventCompat(SuperDispatcher dispatcher, View view, Window.Callback callback, KeyEvent keyEvent) {
        boolean alreadyHandled = false;
        if (dispatcher != null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 28) {
                return dispatcher.superDispatchKeyEvent(keyEvent);
            }
            boolean isActivity = callback instanceof Activity;
            KeyEvent.DispatcherState noState = null;
            boolean handled = true;
            if (isActivity) {
                Activity activity = (Activity) callback;
                activity.onUserInteraction();
                Window window = activity.getWindow();
                if (window.hasFeature(8)) {
                    ActionBar actionBar = activity.getActionBar();
                    if (keyEvent.getKeyCode() == 82 && actionBar != null) {
                        // The method lookup happens once per process; if it fails the cached
                        // method stays null and every later key code 82 goes straight on to window
                        // dispatch.
                        if (!CompatHelpers.menuKeyLookupDone) {
                            try {
                                CompatHelpers.menuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                            } catch (NoSuchMethodException e) {}
                            CompatHelpers.menuKeyLookupDone = true;
                        }
                        Method onMenuKeyEvent = CompatHelpers.menuKeyEventMethod;
                        boolean menuHandled;
                        try {
                            if (onMenuKeyEvent != null) {
                                Object result = onMenuKeyEvent.invoke(actionBar, keyEvent);
                                // A null return or a reflective failure counts as not handled, so
                                // dispatch continues to the window.
                                if (result != null) {
                                    menuHandled = (Boolean) result;
                                } else {
                                    menuHandled = false;
                                }
                            } else {
                                menuHandled = false;
                            }
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            menuHandled = false;
                        }
                        if (menuHandled) {
                            return handled;
                        }
                    }
                }
                if (!window.superDispatchKeyEvent(keyEvent)) {
                    View decorView = window.getDecorView();
                    WeakHashMap listeners = ViewKeyHelpers.listeners;
                    // SDK is below 28 on this path, so the manager side of the ternary always
                    // runs. KeyEvent.dispatch runs only when neither the window nor the manager
                    // handled the event, and its result becomes the return value; otherwise
                    // handled stays true.
                    if (Build.VERSION.SDK_INT < 28 ? !UnhandledKeyManager.forView(decorView).dispatch(decorView, keyEvent) : !alreadyHandled) {
                        handled = keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : noState,
                                activity);
                    }
                }
                return handled;
            }
            if (callback instanceof Dialog) {
                Dialog dialog = (Dialog) callback;
                // mOnKeyListener is a private framework field, looked up once; if the lookup or
                // the read fails, the listener is treated as absent.
                if (!onKeyListenerLookupDone) {
                    try {
                        (CompatHelpers.onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener")).setAccessible(true);
                    } catch (NoSuchFieldException e) {}
                    onKeyListenerLookupDone = true;
                }
                Field listenerField = CompatHelpers.onKeyListenerField;
                DialogInterface.OnKeyListener listener;
                if (listenerField != null) {
                    try {
                        listener = (DialogInterface.OnKeyListener) listenerField.get(dialog);
                    } catch (IllegalAccessException e) {
                        listener = null;
                    }
                } else {
                    listener = null;
                }
                // A listener returning true ends dispatch with true; otherwise the window, then
                // the decor view's manager, then KeyEvent.dispatch to the dialog are tried in that
                // order.
                if (listener == null || !listener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                    Window window = dialog.getWindow();
                    if (!window.superDispatchKeyEvent(keyEvent)) {
                        View decorView = window.getDecorView();
                        WeakHashMap listeners = ViewKeyHelpers.listeners;
                        if (Build.VERSION.SDK_INT < 28 ? !UnhandledKeyManager.forView(decorView).dispatch(decorView, keyEvent) : !alreadyHandled) {
                            handled = keyEvent.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : noState,
                                    dialog);
                        }
                    }
                }
                return handled;
            }
            // For any other callback a non-null view's manager may take the event first; failing
            // that, the dispatcher's own superDispatchKeyEvent decides the result.
            if (view != null) {
                WeakHashMap listeners = ViewKeyHelpers.listeners;
                if (sdk >= 28 ? false : UnhandledKeyManager.forView(view).dispatch(view, keyEvent)) {
                    return true;
                }
            }
            if (!dispatcher.superDispatchKeyEvent(keyEvent)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Counts each name in source.values, keeping first-seen order through the LinkedHashMap.
     * Counts build up in mutable Attempt boxes; each entry's value is then replaced in place by
     * its int count and the map is returned read-only. [a, b, a] gives {a=2, b=1}, and an empty
     * list gives an empty map.
     */
    public static Map countOccurrences(NameList source) {
        LinkedHashMap counts = new LinkedHashMap<>();
        for (String name : (ArrayList<String>) source.values) {
            Object existing = counts.get(name);
            if (existing == null && !counts.containsKey(name)) {
                existing = new Attempt();
            }
            Attempt counter = (Attempt) existing;
            counter.element++;
            counts.put(name, counter);
        }
        // Second pass over the same map, writing each count through setValue; a read-only entry
        // without the mutable marker is rejected before the write.
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            if (entry instanceof ReadOnlyMarker && !(entry instanceof MutableMarker)) {
                MiscUtils.throwCastException(entry, "kotlin.collections.MutableMap.MutableEntry");
                throw null;
            }
            entry.setValue(((Attempt) entry.getValue()).element);
        }
        return MiscUtils.toReadOnlyMap(counts);
    }

    /**
     * Calls the platform method android.text.EmojiConsistency.getEmojiConsistencySet by
     * reflection, with a null receiver for the static call. A missing class, any thrown failure or
     * a null result gives the empty set. A set of two int[] entries is returned as is, while one
     * Integer element among them turns the whole result empty.
     */
    public static Set getEmojiConsistencySet() {
        try {
            Object result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet", null)
                    .invoke(null, null);
            if (result == null) {
                return Collections.EMPTY_SET;
            }
            Set versions = (Set) result;
            // Only sets whose elements are all int[] are accepted.
            Iterator iterator = versions.iterator();
            // The loop returns the set once the iterator runs out, and falls through to the empty
            // set as soon as next() yields something that is not an int[]; an empty set is
            // returned unchanged.
            do {
                if (!iterator.hasNext()) {
                    return versions;
                }
            } while (iterator.next() instanceof int[]);
            versions = Collections.EMPTY_SET;
            return versions;
        } catch (Throwable t) {
            return Collections.EMPTY_SET;
        }
    }

    public static BuiltInsInstance getDefaultValue() {
        return BuiltInsInstance.DEFAULT;
    }

    public static int getLayoutDirectionOf(DirectionalView view) {
        return view.getLayoutDirection();
    }

    /**
     * Maps each of nine colour-scheme ordinals to the index passed to ColorResolver.resolve, then
     * pairs the colour with a copy at alpha 0.1. Ordinal 3, for example, resolves index 4. Any
     * ordinal above 8 reaches Errors.unreachable.
     */
    public static IconStyle createIconStyle(Context context, IconColorScheme iconColors) {
        int color;
        switch (iconColors.ordinal()) {
            case 0:
                color = ColorResolver.resolve(context, 81, false);
                break;
            case 1:
                color = ColorResolver.resolve(context, 82, false);
                break;
            case 2:
                color = ColorResolver.resolve(context, 85, false);
                break;
            case 3:
                color = ColorResolver.resolve(context, 4, false);
                break;
            case 4:
                color = ColorResolver.resolve(context, 110, false);
                break;
            case 5:
                color = ColorResolver.resolve(context, 121, false);
                break;
            case 6:
                color = ColorResolver.resolve(context, 134, false);
                break;
            case 7:
                color = ColorResolver.resolve(context, 97, false);
                break;
            case 8:
                color = ColorResolver.resolve(context, 78, false);
                break;
            default:
                Errors.unreachable();
                return null;
        }
        // The second colour is the resolved colour with its alpha set from alphaToInt(0.1); both
        // go into the style.
        int translucent = ColorMath.withAlpha(color, KotlinReflectUtils.alphaToInt(0.1F));
        return new IconStyle(color, translucent);
    }

    /**
     * The cast to T lets a checked throwable leave a method that does not declare it. The
     * RuntimeException return type only lets callers write throw sneakyThrow(...); the method
     * always throws and never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
