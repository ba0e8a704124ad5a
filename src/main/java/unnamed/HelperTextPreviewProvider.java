/*
 * One type implements a dozen unrelated callback interfaces, and each method is a small, fixed
 * implementation. A byte tag set at construction is read only by load, where tag 14 yields the OTP
 * settings form and any other tag yields the control settings form. The two preview paths show the
 * same two text choices keyed by PreviewState.textKind: createView builds a classic View, and
 * PreviewContent emits composable content. The other methods stand alone: identity offset and
 * duration transforms, no-op listeners, a clock, image-error reporting, key-pair generator lookup,
 * message-info lookup for generated messages, fixed config strings and null-tolerant item
 * iteration.
 */
package unnamed;

import kotlin.collections.EmptyList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import android.content.Context;
import android.view.View;

import coil3.request.NullRequestDataException;

import java.lang.ref.WeakReference;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.renritec.coil.extensions.CoilException;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.collections.CollectionsKt;
import kotlinx.collections.immutable.ExtensionsKt;

public final class HelperTextPreviewProvider implements PreviewOptionsSource, CancelListener, LongTransform, ItemLoader, RequestCallback, ItemProvider, SignatureProvider, ComposePreview, ViewPreview, Clock, OffsetTranslator, ConfigProvider {
    /**
     * Shared instances tagged 0 through 9. None of these tags is 14, so load takes its default
     * branch for all of them.
     */
    public static final HelperTextPreviewProvider TYPE_0 = new HelperTextPreviewProvider((byte) 0, false);
    public static final HelperTextPreviewProvider TYPE_1 = new HelperTextPreviewProvider((byte) 1, false);
    public static final HelperTextPreviewProvider TYPE_2 = new HelperTextPreviewProvider((byte) 2, false);
    public static final HelperTextPreviewProvider TYPE_3 = new HelperTextPreviewProvider((byte) 3, false);
    public static final HelperTextPreviewProvider TYPE_4 = new HelperTextPreviewProvider((byte) 4, false);
    public static final HelperTextPreviewProvider TYPE_5 = new HelperTextPreviewProvider((byte) 5, false);
    public static final HelperTextPreviewProvider TYPE_6 = new HelperTextPreviewProvider((byte) 6, false);
    public static final HelperTextPreviewProvider TYPE_7 = new HelperTextPreviewProvider((byte) 7, false);
    public static final HelperTextPreviewProvider TYPE_8 = new HelperTextPreviewProvider((byte) 8, false);
    public static final HelperTextPreviewProvider TYPE_9 = new HelperTextPreviewProvider((byte) 9, false);
    /**
     * Tag that decides which branch load takes; no other method reads it.
     */
    public final byte type;

    public HelperTextPreviewProvider(byte b, boolean z) {
        this.type = b;
    }

    /**
     * The boolean is ignored; the instance always gets tag 13.
     */
    public HelperTextPreviewProvider(boolean z) {
        this.type = (byte) 13;
    }

    /**
     * The no-argument constructor fixes the tag at 22.
     */
    public HelperTextPreviewProvider() {
        this.type = (byte) 22;
        new kotlin.text.Regex("^[a-zA-Z0-9_]+$");
        ArrayUtils.listOf(new String[]{"firebase_", "google_", "ga_"});
    }

    @Override
    public final List load(SettingsSource settingsSource) {
        switch (this.type) {
            case 14: {
                OtpHelper otpHelper = (OtpHelper) settingsSource;
                // getClass is used only to throw on a null source before any option is built.
                otpHelper.getClass();
                // Presizes each name list with the entry count, or 10 if the count can't be known.
                ArrayList<String> sizeNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(SizeOption.entries, 10));
                for (SizeOption option : (Iterable<SizeOption>) SizeOption.entries) {
                    sizeNames.add(option.name());
                }
                SelectOption sizeOption = new SelectOption("Size", ExtensionsKt.toPersistentList(sizeNames), otpHelper.size.ordinal(), new OtpOptionSetter(otpHelper, (byte) 0), new DefaultLambda((byte) 28));
                ArrayList<String> styleNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(StyleOption.entries, 10));
                for (StyleOption option : (Iterable<StyleOption>) StyleOption.entries) {
                    styleNames.add(option.name());
                }
                SelectOption styleOption = new SelectOption("Style", ExtensionsKt.toPersistentList(styleNames), otpHelper.style.ordinal(), new OtpOptionSetter(otpHelper, (byte) 1), new DefaultLambda((byte) 28));
                ArrayList<String> stateNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(StateOption.entries, 10));
                for (StateOption option : (Iterable<StateOption>) StateOption.entries) {
                    stateNames.add(option.name());
                }
                SelectOption stateOption = new SelectOption("State", ExtensionsKt.toPersistentList(stateNames), otpHelper.state.ordinal(), new OtpOptionSetter(otpHelper, (byte) 2), new DefaultLambda((byte) 28));
                ArrayList<String> leadingNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ContentTypeOption.entries, 10));
                for (ContentTypeOption option : (Iterable<ContentTypeOption>) ContentTypeOption.entries) {
                    leadingNames.add(option.name());
                }
                // From here on the OTP options use an OtpOptionCondition on the same helper as the
                // predicate, instead of the DefaultLambda used by the first three.
                SelectOption leadingOption = new SelectOption("Leading Content Type", ExtensionsKt.toPersistentList(leadingNames), otpHelper.leadingContentType.ordinal(), new OtpOptionSetter(otpHelper, (byte) 3), new OtpOptionCondition(otpHelper, (byte) 0));
                ArrayList<String> titleNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(TitleOption.entries, 10));
                for (TitleOption option : (Iterable<TitleOption>) TitleOption.entries) {
                    titleNames.add(option.name());
                }
                SelectOption titleOption = new SelectOption("Title", ExtensionsKt.toPersistentList(titleNames), otpHelper.title.ordinal(), new OtpOptionSetter(otpHelper, (byte) 4), new OtpOptionCondition(otpHelper, (byte) 1));
                // Trailing uses the same ContentTypeOption names as Leading but reads and writes
                // trailingContentType through setter index 5.
                ArrayList<String> trailingNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ContentTypeOption.entries, 10));
                for (ContentTypeOption option : (Iterable<ContentTypeOption>) ContentTypeOption.entries) {
                    trailingNames.add(option.name());
                }
                // This branch returns a mutable ArrayList via arrayListOf, while the default
                // branch returns a listOf result.
                return ArrayUtils.arrayListOf(new SettingOption[]{sizeOption, styleOption, stateOption, leadingOption, titleOption,
                        new SelectOption("Trailing Content Type", ExtensionsKt.toPersistentList(trailingNames), otpHelper.trailingContentType.ordinal(), new OtpOptionSetter(otpHelper, (byte) 5), new OtpOptionCondition(otpHelper, (byte) 2))});
            }
            // Any tag other than 14, including every shared TYPE_ instance, builds the control
            // preview settings.
            default: {
                ControlPreviewSettings settings = (ControlPreviewSettings) settingsSource;
                settings.getClass();
                ArrayList<String> variantNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(VariantOption.entries, 10));
                for (VariantOption option : (Iterable<VariantOption>) VariantOption.entries) {
                    variantNames.add(option.name());
                }
                SelectOption variantOption = new SelectOption("Variant", ExtensionsKt.toPersistentList(variantNames), settings.variant.ordinal(), new ControlSettingSetter(settings, (byte) 0), new DefaultLambda((byte) 28));
                // Toggles carry the current boolean instead of an index. The setter index (0 to 5)
                // tells ControlSettingSetter which field to write.
                ToggleOption enabledOption = new ToggleOption("isEnabled?", settings.isEnabled, new ControlSettingSetter(settings, (byte) 1), new DefaultLambda((byte) 28));
                ToggleOption helperTextOption = new ToggleOption("Show Helper Text?", settings.showHelperText, new ControlSettingSetter(settings, (byte) 2), new DefaultLambda((byte) 28));
                ArrayList<String> contentNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ContentOption.entries, 10));
                for (ContentOption option : (Iterable<ContentOption>) ContentOption.entries) {
                    contentNames.add(option.name());
                }
                SelectOption contentOption = new SelectOption("Content", ExtensionsKt.toPersistentList(contentNames), settings.content.ordinal(), new ControlSettingSetter(settings, (byte) 3), new DefaultLambda((byte) 28));
                ArrayList<String> labelNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(LabelOption.entries, 10));
                for (LabelOption option : (Iterable<LabelOption>) LabelOption.entries) {
                    labelNames.add(option.name());
                }
                // Label and Description get a ControlSettingCondition predicate; the first four
                // options use the DefaultLambda.
                SelectOption labelOption = new SelectOption("Label", ExtensionsKt.toPersistentList(labelNames), settings.label.ordinal(), new ControlSettingSetter(settings, (byte) 4), new ControlSettingCondition(settings, (byte) 0));
                return ArrayUtils.listOf(new SettingOption[]{variantOption, enabledOption, helperTextOption, contentOption, labelOption,
                        new ToggleOption("Description", settings.showDescription, new ControlSettingSetter(settings, (byte) 5), new ControlSettingCondition(settings, (byte) 1))});
            }
        }
    }

    @Override
    public final View createView(WeakReference weakReference, SettingsSource settingsSource, OneArgFunction oneArgFunction) {
        PreviewState previewState = (PreviewState) settingsSource;
        previewState.getClass();
        oneArgFunction.getClass();
        Context context = (Context) weakReference.get();
        if (context == null) {
            return null;
        }
        StyledTextView styledTextView = new StyledTextView(context);
        // Ordinal 0 keeps "Text" and ordinal 1 picks the long sample; any other ordinal reaches
        // throwNoWhenBranchMatched, and the null return after it only satisfies the compiler.
        int ordinal = previewState.textKind.ordinal();
        String str = "Text";
        if (ordinal == 1) {
            str = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Integer sodales laoreet commodo.";
        } else if (ordinal != 0) {
            ExceptionThrower.throwNoWhenBranchMatched();
            return null;
        }
        // The model pairs the chosen text with the preview status, and setModelAndRefresh applies
        // it to the new view.
        styledTextView.setModelAndRefresh(new HelperTextModel(str, previewState.status));
        return styledTextView;
    }

    @Override
    public final void ComposeContent(SettingsSource settingsSource, OneArgFunction oneArgFunction, Composer composer2, int i) {
        // The cast assumes the settings source is a PreviewState.
        PreviewContent((PreviewState) settingsSource, oneArgFunction, composer2, i);
    }

    /**
     * Restartable composable. Bits 1 and 2 of i carry the caller's knowledge of previewState: 4
     * means changed, 2 means unchanged, and 0 means ask the composer. Bits 128 and 256 play the
     * same role for this. With i = 0 and neither argument changed, i2 becomes 2 | 128 = 130, so
     * the (i2 & 131) != 130 test is false and the body is skipped unless the force bit (i2 & 1) is
     * set. oneArgFunction takes no part in this check.
     */
    public final void PreviewContent(PreviewState previewState, final OneArgFunction oneArgFunction, Composer composer2, final int i) {
        previewState.getClass();
        oneArgFunction.getClass();
        ComposerImpl composerImpl = (ComposerImpl) composer2;
        composerImpl.startRestartGroup(134753230);
        int i2 = (i & 6) == 0 ? (composerImpl.changed(previewState) ? 4 : 2) | i : i;
        if ((i & 384) == 0) {
            i2 |= composerImpl.changed(this) ? 256 : 128;
        }
        if (composerImpl.shouldExecute((i2 & 131) != 130, i2 & 1)) {
            // Trace start and end are paired and both guarded by the same check, so tracing costs
            // nothing when no trace is running.
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.components.content.helpertext.HelperTextPreviewContent.ComposeContent (HelperTextPreviewContent.kt:19)");
            }
            int ordinal = previewState.textKind.ordinal();
            String str = "Text";
            // Same text choice as createView: ordinal 0 gives "Text" and ordinal 1 the long
            // sample. Any other ordinal throws before the restart group is ended.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return;
                }
                str = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Integer sodales laoreet commodo.";
            }
            ComposeUtils3.KubHelperText(str, previewState.status, null, composerImpl, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // Skipping keeps the content emitted by the previous composition.
            composerImpl.skipToGroupEnd();
        }
        // endRestartGroup gives a scope only when something was read that can invalidate it. The
        // lambda captures the same arguments, so Compose can rerun just this call later.
        ScopeUpdateScope r = composerImpl.endRestartGroup();
        if (r != null) {
            r.updateScope(new ComposeRestartLambda((byte) 20, i, this, previewState, oneArgFunction));
        }
    }

    @Override
    public final long convert(long durationMs) {
        return durationMs;
    }

    @Override
    public final int toTransformed(int offset) {
        return offset;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final int toOriginal(int offset) {
        return offset;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onSuccess(ImageState request, SuccessResult result) {
    }

    @Override
    public final Timestamp now() {
        Instant now = Instant.now();
        now.getClass();
        Timestamp companion = Timestamp.Companion;
        long epochSecond = now.getEpochSecond();
        return Timestamps.fromEpoch(now.getNano(), epochSecond);
    }

    @Override
    public final void onError(ImageState request, ErrorResult6 result) {
        String message = StringBuilders.concat(request.data, "Coil request failed by link: ");
        Throwable th = result.throwable;
        if (th instanceof NullRequestDataException) {
            return;
        }
        Sentry2.INSTANCE.capture(new CoilException(message, th));
    }

    @Override
    public final void onStarted(ImageState request) {
    }

    @Override
    public final Object getInstance(String str, Provider provider) throws NoSuchAlgorithmException {
        return provider == null ? KeyPairGenerator.getInstance(str) : KeyPairGenerator.getInstance(str, provider);
    }

    @Override
    public final boolean isSupported(Class cls) {
        return GeneratedMessage.class.isAssignableFrom(cls);
    }

    @Override
    public final RawMessageInfo messageInfoFor(Class cls) {
        // Unsupported classes are rejected with the class name in the message; the null return
        // after the throw helper only satisfies the compiler.
        if (!GeneratedMessage.class.isAssignableFrom(cls)) {
            MultiAdapter.throwIllegalArgument("Unsupported message type: ".concat(cls.getName()));
            return null;
        }
        try {
            // Asks the class's default instance through dynamicMethod with selector 3 and casts
            // the result. Any exception is rethrown as a runtime error that names the class.
            return (RawMessageInfo) GeneratedMessage.getDefaultInstance(cls.asSubclass(GeneratedMessage.class)).dynamicMethod(3, null);
        } catch (Exception e) {
            Preconditions.rethrowAsRuntime("Unable to get message info for ".concat(cls.getName()), e);
            return null;
        }
    }

    @Override
    public final String getBaseUrl() {
        return "https://stage.login.example";
    }

    @Override
    public final String getClientId() {
        return "<CLIENT_ID>";
    }

    @Override
    public final Iterable items(Object obj) {
        ItemContainer container = (ItemContainer) obj;
        if (container != null) {
            Collection items = container.getItems();
            if (items != null) {
                return (Iterable) items;
            }
        }
        return EmptyList.INSTANCE;
    }
}
