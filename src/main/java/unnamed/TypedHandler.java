/*
 * A single class that implements many unrelated callback and helper interfaces: type merging, byte
 * copying, crypto lookup, a storage availability check, inset padding, preview settings and views,
 * and image-request error reporting. The kind byte fixed at construction picks the branch in
 * createCrypto, load and onResponse2, and the other methods ignore it. The shown constants hold
 * kinds 0 to 9, while those switches test 12, 15, 16 and 20, so those branches run only for
 * instances built with such bytes through the constructor. isStorageAvailable shares static
 * FdLimitState fields across all instances under FdLimitState.lock.
 */
package unnamed;
import coil3.request.ImageRequest;
import androidx.lifecycle.Lifecycle;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import coil3.request.NullRequestDataException;

import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import ru.allevex.mobile.viewcomponents.loader.KubLoader;
import ru.renritec.coil.extensions.CoilException;
import androidx.compose.runtime.ScopeUpdateScope;

public final class TypedHandler implements RangeCopier, ItemLoader, SizePredicate, Encoder2, RequestCallback, ByteSource, InsetsHandler, SignatureProvider, g92, ResultContinuation, PreviewComposer {
    public static final TypedHandler KIND_0 = new TypedHandler((byte) 0);
    public static final TypedHandler KIND_1 = new TypedHandler((byte) 1);
    public static final TypedHandler KIND_2 = new TypedHandler((byte) 2);
    public static final TypedHandler KIND_3 = new TypedHandler((byte) 3);
    public static final TypedHandler KIND_4 = new TypedHandler((byte) 4);
    public static final TypedHandler KIND_5 = new TypedHandler((byte) 5);
    public static final TypedHandler KIND_6 = new TypedHandler((byte) 6);
    public static final TypedHandler KIND_7 = new TypedHandler((byte) 7);
    public static final TypedHandler KIND_8 = new TypedHandler((byte) 8);
    public static final TypedHandler KIND_9 = new TypedHandler((byte) 9);
    /**
     * Fixed per instance and read by the switch statements; any value without a matching case
     * falls through to that switch's default branch.
     */
    public final byte kind;

    public TypedHandler(byte kind) {
        this.kind = kind;
    }

    /**
     * Returns datatype1 itself when the two types are equal, so merging a type with itself creates
     * no ConditionalType and the listener is not handed on; otherwise both types are wrapped
     * together with the mode flag and the optional listener.
     */
    public static DataType mergeWithListener(DataType datatype1, DataType datatype2, boolean readonlyMode, NoArgAction onConditionalTypeCreated) {
        // getClass() acts as a null check here: a null argument throws NullPointerException before
        // any comparison.
        datatype1.getClass();
        datatype2.getClass();
        if (datatype1.equals(datatype2)) {
            return datatype1;
        }
        return new ConditionalType(datatype1, datatype2, readonlyMode, onConditionalTypeCreated);
    }

    /**
     * Same merge without a listener, passing null in its place.
     */
    public static DataType merge(DataType datatype1, DataType datatype2, boolean readonlyMode) {
        return mergeWithListener(datatype1, datatype2, readonlyMode, null);
    }

    /**
     * Creates an entry whose id is a fresh random UUID string. destination and
     * parentLifecycleState are null-checked, arguments and childNavControllerViewModel are passed
     * on unchecked, and the last constructor argument is always null.
     */
    public static BackStackEntry newSession(Holder parentController, DestinationBase destination, Bundle arguments, Lifecycle.State parentLifecycleState, pt8 childNavControllerViewModel) {
        String id = UUID.randomUUID().toString();
        id.getClass();
        destination.getClass();
        parentLifecycleState.getClass();
        return new BackStackEntry(parentController, destination, arguments, parentLifecycleState, childNavControllerViewModel, id, null);
    }

    /**
     * Returns the shared Presets.DEFAULT instance, not a new object.
     */
    public static Preset defaultPreset() {
        return Presets.DEFAULT;
    }

    private final void onCancelIgnored() {}

    private final void onCancelSkipped() {}

    private final void onStartedIgnored(ImageRequest request) {}

    private final void onStartedSkipped(ImageRequest request) {}

    private final void onErrorIgnored(ImageRequest request, xyd result) {}

    private final void onErrorSkipped(ImageRequest request, xyd result) {}

    /**
     * The third argument acts as a length, not an end index, because the copy ends at from + to;
     * for example, from 2 and to 3 copy indices 2, 3 and 4. Arrays.copyOfRange pads with zeros
     * past the array end and throws when from is negative, when from is beyond the length, or when
     * the sum falls below from.
     */
    @Override
    public byte[] copyRange(byte[] original, int from, int to) {
        return Arrays.copyOfRange(original, from, to + from);
    }

    /**
     * True only when both width and height exceed 100. A dimension that is not a tz3 counts as
     * Integer.MAX_VALUE. For example, width 100 returns false without reading the height, while
     * width 200 with a non-tz3 height returns true.
     */
    @Override
    public boolean bothExceedLimit(Size2D size) {
        SizeDimension width = size.width;
        int max = width instanceof tz3 ? ((tz3) width).a : Integer.MAX_VALUE;
        if (max <= 100) {
            return false;
        }
        SizeDimension height = size.height;
        return (height instanceof tz3 ? ((tz3) height).a : Integer.MAX_VALUE) > 100;
    }

    /**
     * Kind 20 yields a Cipher and every other kind yields a Mac for the same transformation
     * string. A null provider uses the default provider lookup, otherwise the given provider is
     * used, and an unknown algorithm raises NoSuchAlgorithmException from either class.
     */
    @Override
    public Object createCrypto(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        switch (this.kind) {
            case 20:
                if (provider == null) {
                    return Cipher.getInstance(transformation);
                }
                return Cipher.getInstance(transformation, provider);
            default:
                if (provider == null) {
                    return Mac.getInstance(transformation);
                }
                return Mac.getInstance(transformation, provider);
        }
    }

    @Override
    public boolean isStorageAvailable() {
        boolean available;
        // The counter, the timestamp and the cached flag are read and written only under this one
        // lock, so concurrent callers never see a half-finished recount.
        synchronized (FdLimitState.lock) {
            // Re-count the open descriptors every 30 calls or after 30 seconds.
            if (FdLimitState.checkCount++ >= 30 || SystemClock.uptimeMillis() > FdLimitState.lastCheckTime + 30000L) {
                // checkCount is post-incremented, so after a reset the calls that see 0 through 29
                // reuse the cached answer and the 31st call recounts, unless 30 seconds of uptime
                // pass first.
                FdLimitState.checkCount = 0;
                FdLimitState.lastCheckTime = SystemClock.uptimeMillis();
                String[] files = FdLimitState.directory.list();
                // list() returns null when the directory cannot be listed; that counts as zero
                // entries and therefore as below the limit.
                int length = files == null ? 0 : files.length;
                FdLimitState.belowLimit = length < 800;
            }
            // Between recounts, the flag cached at the last recount is the answer.
            available = FdLimitState.belowLimit;
        }
        return available;
    }

    /**
     * Adds the insets onto the running values in initialState and applies them as relative
     * padding: insets.a() goes into maxLimit, the start-side inset into max and the end-side inset
     * into minLimit. Because initialState is changed in place, repeated calls accumulate; for
     * example, in left-to-right layout with max 8 and b() of 4, the first call gives start padding
     * 12 and a second identical call gives 16. The insets are returned unchanged.
     */
    @Override
    public iag applyPadding(View v, iag insets, MinMaxTracker initialState) {
        initialState.maxLimit += insets.a();
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL, and in that direction c() becomes the
        // start side and b() the end side.
        boolean isRtl = v.getLayoutDirection() == 1;
        int left = insets.b();
        int right = insets.c();
        int oldMax = initialState.max;
        initialState.max = (isRtl ? right : left) + oldMax;
        int oldMinLimit = initialState.minLimit;
        initialState.minLimit = (isRtl ? left : right) + oldMinLimit;
        // Start and end padding use the old max and minLimit plus the inset, which equals the
        // newly stored values. Top padding is initialState.min unchanged, and bottom padding is
        // the already increased maxLimit.
        v.setPaddingRelative(oldMax + (isRtl ? right : left), initialState.min, (isRtl ? left : right) + oldMinLimit, initialState.maxLimit);
        return insets;
    }

    /**
     * Hands back the given error as is and ignores the error body.
     */
    @Override
    public Throwable passThroughError(Throwable error, ErrorBodyResponse errorBody) {
        return error;
    }

    /**
     * Restartable composable that draws a loader for the model's size and style. Only the model
     * takes part in change tracking; onDemoItemSelected is null-checked but is neither tracked nor
     * used in the body.
     */
    public void renderContent(LoaderPreviewModel model, OneArgFunction onDemoItemSelected, Composer composer, int $changed) {
        model.getClass();
        onDemoItemSelected.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1439185458);
        int $dirty = $changed;
        // When the caller left the model's change bits unset, they are computed here: 4 if the
        // model changed since the last composition, 2 if it did not.
        if (($changed & 6) == 0) {
            $dirty |= composerImpl.changed(model) ? 4 : 2;
        }
        // The body runs unless the dirty bits mark the model unchanged (value 2) and the composer
        // permits skipping; in that case the whole group is skipped.
        if (composerImpl.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.components.content.loader.LoaderPreviewContent.ComposeContent (LoaderPreviewContent.kt:19)");
            }
            UiHelpers.loader(model.size, model.style, null, composerImpl, 0, 4);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        // A non-null scope means this group can recompose; the registered action calls back with
        // the original $changed, this instance, the model and the callback.
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RecomposeAction((byte) 2, $changed, this, model, onDemoItemSelected));
        }
    }

    /**
     * Builds the editable settings for one preview model, chosen by kind: 12 for avatar, 16 for
     * button and any other kind for text item. storage is cast to that kind's model type, so a
     * mismatched model throws ClassCastException. Each enum setting lists the entries in
     * declaration order and marks the current value by its ordinal, so list index and ordinal must
     * line up. The byte given to each update object tells which setting it belongs to.
     */
    @Override
    public List load(SettingsSource storage) {
        switch (this.kind) {
            case 12:
                AvatarPreviewModel model = (AvatarPreviewModel) storage;
                model.getClass();
                AbstractReadOnlyList<AvatarVariant> entries = AvatarVariant.entries;
                ArrayList arrayList = new ArrayList<>(CollectionUtils2.sizeOrDefault(entries, 10));
                Iterator<AvatarVariant> it = entries.iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next().name());
                }
                EnumSettingItem variant = new EnumSettingItem("Variant", kotlinx.collections.immutable.ExtensionsKt.toPersistentList(arrayList), model.variant.ordinal(), new AvatarPreviewUpdate(model, (byte) 0), new DefaultDisplay((byte) 28));
                AbstractReadOnlyList<AvatarSize> entries2 = AvatarSize.entries;
                ArrayList arrayList2 = new ArrayList<>(CollectionUtils2.sizeOrDefault(entries2, 10));
                Iterator<AvatarSize> it2 = entries2.iterator();
                while (it2.hasNext()) {
                    // Avatar sizes are listed by their value() converted to text, while the other
                    // enums are listed by name.
                    arrayList2.add(String.valueOf(it2.next().value()));
                }
                EnumSettingItem size = new EnumSettingItem("Size", kotlinx.collections.immutable.ExtensionsKt.toPersistentList(arrayList2), model.size.ordinal(), new AvatarPreviewUpdate(model, (byte) 1), new DefaultDisplay((byte) 28));
                AbstractReadOnlyList<AvatarShape> entries3 = AvatarShape.entries;
                ArrayList arrayList3 = new ArrayList<>(CollectionUtils2.sizeOrDefault(entries3, 10));
                Iterator<AvatarShape> it3 = entries3.iterator();
                while (it3.hasNext()) {
                    arrayList3.add(it3.next().name());
                }
                // Returned order is variant, size, shape, then the selection checkbox, with update
                // bytes 0 to 3.
                return ArrayUtils.toList(new SettingItem[]{variant, size, new EnumSettingItem("Shape", kotlinx.collections.immutable.ExtensionsKt.toPersistentList(arrayList3), model.shape.ordinal(), new AvatarPreviewUpdate(model, (byte) 2), new DefaultDisplay((byte) 28)), new CheckboxModel("Is selected?", model.isSelected, new AvatarPreviewUpdate(model, (byte) 3), new DefaultDisplay((byte) 28))});
            case 16:
                ButtonPreviewModel model2 = (ButtonPreviewModel) storage;
                model2.getClass();
                AbstractReadOnlyList<ButtonSize> entries4 = ButtonSize.entries;
                ArrayList arrayList4 = new ArrayList<>(CollectionUtils2.sizeOrDefault(entries4, 10));
                Iterator<ButtonSize> it4 = entries4.iterator();
                while (it4.hasNext()) {
                    arrayList4.add(it4.next().name());
                }
                EnumSettingItem size2 = new EnumSettingItem("Size", kotlinx.collections.immutable.ExtensionsKt.toPersistentList(arrayList4), model2.size.ordinal(), new ButtonPreviewUpdate(model2, (byte) 0), new DefaultDisplay((byte) 28));
                AbstractReadOnlyList<ButtonText> entries5 = ButtonText.entries;
                ArrayList arrayList5 = new ArrayList<>(CollectionUtils2.sizeOrDefault(entries5, 10));
                Iterator<ButtonText> it5 = entries5.iterator();
                while (it5.hasNext()) {
                    arrayList5.add(it5.next().name());
                }
                // Returned order is size, text, then the Enabled, Start Icon and Counter
                // checkboxes, with update bytes 0 to 4.
                return ArrayUtils.toList(new SettingItem[]{size2, new EnumSettingItem("Text", kotlinx.collections.immutable.ExtensionsKt.toPersistentList(arrayList5), model2.text.ordinal(), new ButtonPreviewUpdate(model2, (byte) 1), new DefaultDisplay((byte) 28)), new CheckboxModel("Enabled", model2.enabled, new ButtonPreviewUpdate(model2, (byte) 2), new DefaultDisplay((byte) 28)), new CheckboxModel("Start Icon", model2.startIcon, new ButtonPreviewUpdate(model2, (byte) 3), new DefaultDisplay((byte) 28)), new CheckboxModel("Counter", model2.counter, new ButtonPreviewUpdate(model2, (byte) 4), new DefaultDisplay((byte) 28))});
            default:
                TextItemPreviewModel model3 = (TextItemPreviewModel) storage;
                model3.getClass();
                AbstractReadOnlyList<TextItemText> entries6 = TextItemText.entries;
                ArrayList arrayList6 = new ArrayList<>(CollectionUtils2.sizeOrDefault(entries6, 10));
                Iterator<TextItemText> it6 = entries6.iterator();
                while (it6.hasNext()) {
                    arrayList6.add(it6.next().name());
                }
                EnumSettingItem text = new EnumSettingItem("Text", kotlinx.collections.immutable.ExtensionsKt.toPersistentList(arrayList6), model3.text.ordinal(), new TextItemPreviewUpdate(model3, (byte) 0), new DefaultDisplay((byte) 28));
                AbstractReadOnlyList<TextItemVariant> entries7 = TextItemVariant.entries;
                ArrayList arrayList7 = new ArrayList<>(CollectionUtils2.sizeOrDefault(entries7, 10));
                Iterator<TextItemVariant> it7 = entries7.iterator();
                while (it7.hasNext()) {
                    arrayList7.add(it7.next().name());
                }
                // Text item previews get only two enum settings, text then variant, with update
                // bytes 0 and 1.
                EnumSettingItem[] items = new EnumSettingItem[2];
                items[0] = text;
                items[1] = new EnumSettingItem("Variant", kotlinx.collections.immutable.ExtensionsKt.toPersistentList(arrayList7), model3.variant.ordinal(), new TextItemPreviewUpdate(model3, (byte) 1), new DefaultDisplay((byte) 28));
                return ArrayUtils.toList(items);
        }
    }

    /**
     * Ignores its input and always succeeds with Boolean.TRUE; because of the cast to Void, only
     * null gets through without a ClassCastException.
     */
    @Override
    public ParsedMessage succeed(Object $this$succeed) {
        Void ignored = (Void) $this$succeed;
        return ResultFactory.of(Boolean.TRUE);
    }

    /**
     * Does nothing, whatever the kind.
     */
    @Override
    public void onStarted(ImageRequest request) {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * Reads the wall clock and splits it into whole seconds and nanoseconds using floor rules, so
     * times before the epoch still get a non-negative nanosecond part.
     */
    @Override
    public Timestamp now() {
        Timestamp minValue = Timestamp.MIN;
        long currentTimeMillis = System.currentTimeMillis();
        // Floor division and modulo of the current time into seconds and nanoseconds.
        long seconds = currentTimeMillis / 1000;
        // Because 1000 is positive, the XOR is negative exactly when the millis are negative, and
        // then an inexact quotient is rounded down. For -1500 ms, -1500 / 1000 gives -1, and -1 *
        // 1000 differs from -1500, so seconds becomes -2.
        if ((currentTimeMillis ^ ((long) 1000)) < 0 && seconds * ((long) 1000) != currentTimeMillis) {
            seconds--;
        }
        long millis = currentTimeMillis % 1000;
        // The mask adds 1000 only for a negative remainder, which turns it into a floor modulus.
        // For -1500 ms the remainder -500 becomes 500, so nanos is 500000000; for non-negative
        // times the mask is 0.
        int nanos = (int) ((millis + ((1000 & (((millis ^ 1000) & ((-millis) | millis)) >> 63)) & 1000)) * 1000000);
        // Seconds outside these bounds are clamped to Timestamp.MIN or Timestamp.MAX instead of
        // building an instant.
        if (seconds >= -31557014167219200L) {
            return seconds <= 31556889864403199L ? TypeUtils.instantOf(nanos, seconds) : Timestamp.MAX;
        }
        return minValue;
    }

    /**
     * Does nothing, whatever the kind.
     */
    @Override
    public void onCancel() {
        switch (this.kind) {
            default:
                return;
        }
    }

    /**
     * Both branches do the same thing, so the kind makes no difference here. The failure is passed
     * to Sentry2.instance as a CoilException built from a message naming the request data together
     * with the original throwable, and a NullRequestDataException is never reported.
     */
    @Override
    public void onResponse2(ImageRequest request, coil3.request.ErrorResult result) {
        switch (this.kind) {
            case 15:
                String message = "Coil request failed by link: " + request.getData();
                Throwable th = result.getThrowable();
                if (!(th instanceof NullRequestDataException)) {
                    Sentry2.instance.report(new CoilException(message, th));
                    break;
                }
                break;
            default:
                String message2 = "Coil request failed by link: " + request.getData();
                Throwable th2 = result.getThrowable();
                if (!(th2 instanceof NullRequestDataException)) {
                    Sentry2.instance.report(new CoilException(message2, th2));
                    break;
                }
                break;
        }
    }

    /**
     * Builds a loader view bound to the model's size and style, or returns null when the weak
     * context has already been cleared. The callback is only null-checked, and any SettingsSource
     * other than LoaderPreviewModel throws ClassCastException.
     */
    @Override
    public View createView(WeakReference weakContext, SettingsSource data, OneArgFunction onDemoItemSelected) {
        View view;
        LoaderPreviewModel loaderPreviewModel = (LoaderPreviewModel) data;
        loaderPreviewModel.getClass();
        onDemoItemSelected.getClass();
        Context context = (Context) weakContext.get();
        if (context != null) {
            BaseLoaderView loader = new KubLoader(context, null, 6);
            loader.bind(new LoaderParams(loaderPreviewModel.size, loaderPreviewModel.style));
            view = loader;
        } else {
            view = null;
        }
        return view;
    }

    /**
     * Casts the model to LoaderPreviewModel and delegates to renderContent with the same composer
     * and $changed.
     */
    @Override
    public void render(SettingsSource model, OneArgFunction onDemoItemSelected, Composer composer, int $changed) {
        renderContent((LoaderPreviewModel) model, onDemoItemSelected, composer, $changed);
    }

    /**
     * Does nothing, whatever the kind.
     */
    @Override
    public void onError(ImageRequest request, xyd result) {
        switch (this.kind) {
            default:
                return;
        }
    }
}
