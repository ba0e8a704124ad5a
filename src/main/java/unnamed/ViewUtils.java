/*
 * Collects static Android helpers used across a TV app: text-selection and input-method snapshots,
 * ImageDecoder source selection, Kotlin type substitution, a byte-level binary search, a mesh
 * payload parser, and several Compose screens. The Compose functions share one shape. Each opens a
 * restart group, folds each argument's change state into dirty bits and skips when nothing
 * changed. Otherwise it emits layout nodes and children, then registers a restart lambda that
 * calls the function again. Remembered values are matched by call order, so the order of remember
 * calls in each function must stay fixed. The only shared mutable state is the preferences cache,
 * which getPreferences fills once.
 */
package unnamed;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.ColumnKt;
import kotlin.text.StringsKt;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributesKt;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.KFunction;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.ImageDecoder;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Trace;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.text.Layout;
import android.view.inputmethod.ExtractedText;
import android.widget.TextView;

import coil3.compose.AsyncImagePainter;
import coil3.compose.internal.SubcomposeContentPainterElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.Inflater;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.runtime.EffectsKt;
import org.koin.viewmodel.CreationExtrasExtKt;
import org.koin.compose.KoinApplicationKt;
import org.koin.viewmodel.GetViewModelKt;
import org.koin.core.scope.Scope;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Reflection;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public abstract class ViewUtils {
    /**
     * Process-wide preferences cache. It is written only inside getPreferences under the
     * SharedPreferences class lock, and every later call returns it whatever Context is passed.
     */
    public static SharedPreferences preferences;

    /**
     * Builds a full-text snapshot for the input method, reporting the whole text from offset 0.
     * The selection bounds are ordered with min and max, so a backward selection (anchor 7, caret
     * 3) still yields start 3 and end 7.
     */
    public static final ExtractedText toExtractedText(TextSelectionState textFieldCharSequence) {
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = textFieldCharSequence.formattedText.text;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = textFieldCharSequence.formattedText.text.length();
        // A partial start offset of -1 marks the snapshot as the complete text rather than a
        // changed range, which is why the partial end offset is the full length.
        extractedText.partialStartOffset = -1;
        long selection = textFieldCharSequence.selection;
        extractedText.selectionStart = TextRanges.min(selection);
        extractedText.selectionEnd = TextRanges.max(selection);
        // Example: "ab" gives flags 1, while "a\nb" gives flags 0.
        boolean containsNewline = StringUtils.containsChar(textFieldCharSequence.formattedText.text, '\n');
        // 1 is ExtractedText.FLAG_SINGLE_LINE
        extractedText.flags = !containsNewline ? 1 : 0;
        return extractedText;
    }

    /**
     * Applies three literal, case-sensitive replacements in sequence, each on the previous result,
     * so their order matters. A backslash followed by a newline becomes "<br>" first, then each
     * remaining pair of newlines becomes "<br>". Example: "a\n\nb" becomes "a<br>b", while a lone
     * "\n" is left untouched.
     */
    public static final String convertNewlinesToHtml(String str) {
        String replaced = StringsKt.replace(StringsKt.replace(StringsKt.replace(str, "\\\n", "<br>", false), "\n\n", "<br>", false), "\n\n<br >\n\n", "<br><br>", false);
        return replaced;
    }

    /**
     * Picks an ImageDecoder source by trying, in order, a local file path, a named asset, an asset
     * file descriptor, a resource of this app's own package and a byte buffer; the first kind that
     * matches wins. Any other source, or a seek failure, yields null, so callers must handle a
     * null result.
     */
    public static final ImageDecoder.Source createImageDecoderSource(ImageSource imageSource, DecodeContext decodeContext) {
        if (imageSource.getFileSystem() == FileSystemKind.LOCAL) {
            FilePath filePath = imageSource.fileOrNull();
            if (filePath != null) {
                return ImageDecoder.createSource(filePath.toFile());
            }
        }
        ImageSourceMetadata metadata = imageSource.metadata();
        if (metadata instanceof AssetMetadata) {
            return ImageDecoder.createSource(decodeContext.context.getAssets(), ((AssetMetadata) metadata).fileName);
        }
        // The descriptor branch runs only on API 29 and above; on older versions such metadata
        // falls through to the later checks.
        if (metadata instanceof AssetDescriptorSource && Build.VERSION.SDK_INT >= 29) {
            try {
                AssetFileDescriptor assetFileDescriptor = ((AssetDescriptorSource) metadata).assetFileDescriptor;
                // The descriptor may describe a slice of a larger file, so its position is moved
                // to the slice's start offset before the decoder reads from it. An lseek failure
                // is reported as null rather than thrown.
                Os.lseek(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), OsConstants.SEEK_SET);
                return ImageDecoder.createSource(new AssetDescriptorCallable(assetFileDescriptor, (byte) 3));
            } catch (ErrnoException e) {
                return null;
            }
        }
        if (metadata instanceof ResourceMetadata) {
            ResourceMetadata resourceMetadata = (ResourceMetadata) metadata;
            // Resources are resolved only through this app's own Resources object, so a resource
            // id from another package is not decoded here and ends as null.
            if (resourceMetadata.packageName.equals(decodeContext.context.getPackageName())) {
                return ImageDecoder.createSource(decodeContext.context.getResources(), resourceMetadata.resId);
            }
        }
        if (metadata instanceof ByteBufferMetadata) {
            return ImageDecoder.createSource(((ByteBufferMetadata) metadata).buffer);
        }
        return null;
    }

    /**
     * Translates fixed section keys into the keys listed below; for example "emodji" maps to
     * "reaction_player" and "profile" maps to itself. Any key not listed returns the empty string,
     * and a null key makes the string switch throw NullPointerException.
     */
    public static String mapSectionKey(String key) {
        switch (key) {
            case "podpisatsya_cherez_kanal":
                return "subscription_channel";
            case "podpisatsya_cherez_pleer":
                return "subscription_player";
            case "moe_pleilisty":
                return "playlist_my";
            case "podpisatsya_cherez_playlist":
                return "subscription_playlist";
            case "emodji":
                return "reaction_player";
            case "moe_smotret_pozhe":
                return "watch_later_my";
            case "smotret_pozzhe_cherez_pleer":
                return "watch_later_player";
            case "moe_istoriya_prosmotrov":
                return "history_my";
            case "profile":
                return "profile";
            case "sohranenie_pleilistov":
                return "save_playlist";
            case "moe_podpiski":
                return "subscription_my";
            default:
                break;
        }
        return "";
    }

    /**
     * Maps each TermsKind by ordinal 0 to 5 onto a destination, so the mapping depends on the
     * enum's declaration order. Reordering or inserting constants in TermsKind silently changes
     * which destination each kind opens. An ordinal beyond 5 throws NoWhenBranchMatchedException.
     */
    public static final DestinationId toTermsType(TermsKind termsKind) {
        switch (termsKind.ordinal()) {
            case 0:
                return DestinationId.Terms;
            case 1:
                return DestinationId.TermsRenritec;
            case 2:
                return DestinationId.TermsPremier;
            case 3:
                return DestinationId.TermsAgreement;
            case 4:
                return DestinationId.TermsLegal;
            case 5:
                return DestinationId.TermsPrivacy;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds the focusable button modifier chain in a fixed order: the focus callback adapter and
     * the scale adapter, then the colour interaction, then the border, then padding. Compose
     * modifiers listed earlier wrap those listed later, so padding placed last sits inside the
     * border and background rather than outside them.
     */
    public static final Modifier layoutWithPadding(Modifier modifier, NoArgAction onFocus, State focusState, ShapeSpec borderShape, TvButtonColors colors, ScaleConfig scaleConfig, PaddingSpec contentPadding, NoArgAction borderVisible) {
        Modifier modifierTransformWith = ResultFactory.combine(MiscUtils.transformWith(modifier, new ActionAdapter(onFocus, (byte) 21)), new ScaleAdapter(scaleConfig, (byte) 0));
        long focusedContainerColor = colors.focusedContainerColor;
        // The interaction layer receives both the resting and the focused container colour and
        // chooses between them through the focusState wrapper, not through a value read here.
        Modifier interactionModifier = ModifierHelpers.applyInteraction(modifierTransformWith, colors.containerColor, focusedContainerColor, new BoundAction(focusState, (byte) 17));
        Modifier modifierApplyBorder = ModifierHelpers.applyBorder(interactionModifier, borderShape, borderVisible);
        return ModifierExtensions.withPadding(androidx.compose.foundation.layout.b.e(44.0F, 2, modifierApplyBorder), contentPadding);
    }

    /**
     * Always throws UnsupportedOperationException; it never returns normally.
     */
    public static final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * Lazily loads one SharedPreferences instance and caches it in the static field. The check and
     * the load run inside one synchronized block, so two threads racing on first use cannot both
     * load. The Context of the first successful call is the one used. If the loader throws, the
     * field stays null and the next call tries again.
     */
    public static SharedPreferences getPreferences(Context context) throws Exception {
        SharedPreferences sharedPreferences;
        synchronized (SharedPreferences.class) {
            sharedPreferences = preferences;
            if (sharedPreferences == null) {
                sharedPreferences = (SharedPreferences) StrictModeHelper.runWithLaxStrictMode(new PreferencesLoader(context, (byte) 1));
                preferences = sharedPreferences;
            }
        }
        return sharedPreferences;
    }

    /**
     * Returns a result wrapping targetArray only when output.c equals output.d_2; any difference
     * throws IllegalStateException.
     */
    public static final com.google.android.gms.internal.measurement.a finishWriting(com.google.android.gms.internal.measurement.c output, byte[] targetArray) {
        if (output.c - output.d_2 == 0) {
            return new com.google.android.gms.internal.measurement.a(targetArray);
        }
        throw new IllegalStateException("Did not write as much data as expected.");
    }

    /**
     * Shows the success screen: a centred column on a dark background with an image, a bold title,
     * an amber caption and a primary button that calls onClose. A focus requester is remembered,
     * attached to the button and handed to a launched effect. The effect is keyed on a constant
     * unit value, so it runs once when the screen enters composition.
     */
    public static final void showReportSuccess(int changed, Composer parentComposer, NoArgAction onClose, Modifier combinable) {
        ComposerImpl composer = (ComposerImpl) parentComposer;
        composer.startRestartGroup(236778739);
        // Dirty flags follow Compose's scheme: bit 0 forces recomposition, and each parameter owns
        // three bits starting at bit 1+3i, where slot value 1 means unchanged, 2 changed and 3
        // static. The first slot is fixed at 6, static. onClose lands in the second slot as 16
        // when unchanged or 32 when changed.
        int dirty = changed | 6 | (composer.changedInstance(onClose) ? 32 : 16);
        Modifier resultModifier;
        // The body is skipped only when the masked bits equal 18: force bit clear and both slots
        // unchanged or static. Example: dirty 22 (6 | 16) masks to 18 and may skip; dirty 38 (6 |
        // 32) masks to 2 and runs.
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.feedbackform.tv.presentation.view.ReportSuccessScreen (ReportSuccessScreen.kt:35)");
            }
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The requester is created on first composition and read back from its remembered slot
            // afterwards, so the button and the effect always share one instance.
            FocusRequester focusRequester = (FocusRequester) (remembered == empty ? ComposeHelpers.rememberFocusRequester(composer) : remembered);
            Modifier modifierAll = ModifierExtensions.withPaddingAll(Backgrounds.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), AppColors.darkBlue, UiDefaults.defaultShape), 24.0F);
            Alignment.Horizontal horizontalCenter = Alignment.Companion.getCenterHorizontally();
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getCenter(), horizontalCenter, composer, 54);
            int hash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composer, modifierAll);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Emits the column's layout node. A new node is created only while inserting,
            // otherwise the existing one is reused. Measure policy, composition locals, key hash
            // and modifier are applied before the children are composed inside it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when inserting or when it differs from the stored one,
            // avoiding a redundant update on each recomposition.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                AnimationSpecs2.setCompositeHash(composer, hash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), modifierMaterialize);
            Painter painter = PainterResources_androidKt.painterResource(2131231792, composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            ImageKt.Image(painter, null, SizeModifiers.size(companion, 128.0F), null, null, 0.0F, null, composer, 440, 120);
            ThemeHolder.current(composer);
            VerticalSpacersKt.verticalSpacer(20.0F, null, composer, 0);
            String title = StringResources_androidKt.stringResource(2131953204, composer, 0);
            long white = AppColors.white;
            TextStyle titleStyle = TypographyTokens.current(composer).titleStyle;
            FontFamilySpec fontFamily = Fonts.primary;
            Texts.text(title, null, white, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                    TextStyle.copy(titleStyle, 0L, 0L, FontWeightSpec.BOLD, fontFamily, 0L, 0L, null, null, 16777179), composer, 0, 0, 65530);
            ThemeHolder.current(composer);
            VerticalSpacersKt.verticalSpacer(10.0F, null, composer, 0);
            String caption = StringResources_androidKt.stringResource(2131953476, composer, 0);
            TextStyle captionStyle = TypographyTokens.current(composer).captionStyle;
            Texts.text(caption, null, AppColors.amber, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, captionStyle, composer, 0, 0, 65530);
            ThemeHolder.current(composer);
            VerticalSpacersKt.verticalSpacer(32.0F, null, composer, 0);
            resultModifier = companion;
            // dirty & 0x70 forwards onClose's slot unchanged, because onClose is also the button's
            // second argument and so occupies the same slot there.
            Buttons.primaryButton(FocusRequesterModifierKt.focusRequester(resultModifier, focusRequester), onClose, new ButtonLabel(StringResources_androidKt.stringResource(2131951973, composer, 0)), null, null, null, null, null, composer, dirty & 0x70, 248);
            // This remembered slot follows the focus requester's slot; because Compose matches
            // remembered values by call order, the two remember calls must keep this order.
            Object effect = composer.rememberedValue();
            if (effect == empty) {
                effect = new FocusRequestEffect(focusRequester, null);
                composer.updateRememberedValue(effect);
            }
            // Effects run after composition, by which time the requester is attached through the
            // focusRequester modifier on the button.
            EffectsKt.LaunchedEffect(KUnit.INSTANCE, (SuspendBlock2) effect, composer, 0);
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            resultModifier = combinable;
        }
        // endRestartGroup returns null when nothing in this scope can trigger a restart. Otherwise
        // the lambda re-invokes this function with the same onClose and changed flags. It passes
        // Modifier.Companion when the body ran and the caller's modifier when it was skipped.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ReportScreenRestarter(resultModifier, onClose, changed, (byte) 11));
        }
    }

    /**
     * Preview wrapper that forwards to the shared timebar with a padding value. Inside
     * startDefaults and endDefaults, a restart with valid defaults (bit 0 of changed set) keeps
     * the passed padding. Every other run replaces it with one built from 4 and 4.
     */
    public static final void showTimebarPreview(Modifier modifier, PlayerSessionState playerSessionState, PaddingSpec padding, SixArgFunction sixArgFunction, Composer parentComposer, int changed) {
        ComposerImpl composer = (ComposerImpl) parentComposer;
        composer.startRestartGroup(-140775124);
        // The player state is compared into the second slot, and the third slot is always set to
        // 0x80, which reads as unchanged.
        int dirty = changed | (composer.changed(playerSessionState) ? 32 : 16) | 0x80;
        PaddingSpec resultPadding;
        // 0x493 selects the force bit and the low bit of four slots; equality with 1170 means
        // every slot reports unchanged and nothing forces recomposition.
        if (composer.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            composer.startDefaults();
            int flags;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                // Clearing 0x380 drops the padding slot, since its value may have been decided
                // here rather than by the caller, so the timebar does not treat it as
                // known-unchanged.
                flags = dirty & ~0x380;
                resultPadding = padding;
            } else {
                resultPadding = ModifierExtensions.createPadding(4.0F, 4.0F, 8);
                flags = dirty & ~0x380;
            }
            composer.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.tv.tempui.timebar.preview.RenritecTimebarPreview (RenritecTimebarPreview.kt:57)");
            }
            // flags & 0x1ffe keeps only the four parameter slots (bits 1 to 12) and strips the
            // force bit.
            TimebarComponents.timebar(modifier, playerSessionState, resultPadding, sixArgFunction, composer, flags & 0x1ffe);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
            resultPadding = padding;
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new TimebarPreviewRestarter(modifier, playerSessionState, resultPadding, sixArgFunction, changed, (byte) 23));
        }
    }

    /**
     * Composes an asynchronously loaded image with caller-supplied content. It builds the request
     * from state, remembers one AsyncImagePainter per call site and refreshes its inputs on every
     * run. Content goes in a plain Box when the size resolver is not a FixedSizeResolver.
     * Otherwise it goes in a constraints-aware box whose content lambda receives the resolver.
     */
    public static final void showSubcomposeImage(ImageRequestState state, Modifier modifier, OneArgAction transform, OneArgAction onState, Alignment alignment, ContentScale contentScale, ComposableBlock content, Composer parentComposer, int changed, int changed1) {
        ComposerImpl composer = (ComposerImpl) parentComposer;
        composer.startRestartGroup(-205779950);
        boolean stateChanged = composer.changed(state);
        int unchangedBit = 2;
        // state sits in slot 0, where 4 marks changed and 2 unchanged. The later slots are
        // compared only when the caller's bits for that slot are zero; a slot the caller already
        // filled is kept as given.
        int dirty = (stateChanged ? 4 : 2) | changed;
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(modifier) ? 256 : 128;
        }
        int dirty2 = ((changed & 0xc00) == 0 ? dirty | (composer.changedInstance(transform) ? 2048 : 1024) : dirty) | (composer.changedInstance(onState) ? 16384 : 8192);
        if ((0x30000 & changed) == 0) {
            dirty2 |= composer.changed(alignment) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty2 |= composer.changed(contentScale) ? 1048576 : 524288;
        }
        if ((0xc00000 & changed) == 0) {
            // These slots and the first slot of changed1 compare the fixed values 1.0F, null, 1
            // and true, so on later runs they report unchanged.
            dirty2 |= composer.changed(1.0F) ? 8388608 : 4194304;
        }
        if ((0x6000000 & changed) == 0) {
            dirty2 |= composer.changed(null) ? 67108864 : 33554432;
        }
        if ((0x30000000 & changed) == 0) {
            dirty2 |= composer.changed(1) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composer.changed(true) ? 4 : unchangedBit);
        } else {
            dirty1 = changed1;
        }
        if ((changed1 & 0x30) == 0) {
            dirty1 |= composer.changedInstance(content) ? 32 : 16;
        }
        // Skips only when every slot of dirty2 and the first two slots of dirty1 report unchanged,
        // nothing forces recomposition and the composer is skipping. 0x12492493 holds the force
        // bit plus the low bit of ten slots, and 306783378 is that mask without the force bit.
        if ((0x12492493 & dirty2) == 306783378 && (dirty1 & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("coil3.compose.SubcomposeAsyncImage (SubcomposeAsyncImage.kt:170)");
            }
            // dirty2 >> 15 & 0x70 moves contentScale's slot (bits 19 to 21) down to the second
            // slot, matching contentScale's position as second argument of toImageRequest.
            ImageRequestSpec request = ImageRequests.toImageRequest(state.request, contentScale, composer, dirty2 >> 15 & 0x70);
            ImageLoaderRef imageLoader = state.imageLoader;
            // These shifts move the modifier slot (bits 7 to 9) to the first slot and the
            // alignment slot (bits 16 to 18) to the second, for the constraints box call below.
            int modifierFlags = dirty2 >> 6;
            int alignmentFlags = dirty2 >> 12;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("coil3.compose.rememberAsyncImagePainter (AsyncImagePainter.kt:113)");
            }
            PreviewHandler previewHandler = (PreviewHandler) composer.consume(ImageLocals.LOCAL_PREVIEW_HANDLER);
            composer.startReplaceGroup(-1242991349);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("coil3.compose.rememberAsyncImagePainter (AsyncImagePainter.kt:128)");
            }
            // The trace section wraps painter setup; the finally block closes it even if request
            // validation throws, keeping begin and end balanced.
            Trace.beginSection("rememberAsyncImagePainter");
            AsyncImagePainter painter;
            try {
                ImageRequestSpec rememberedRequest = ImageRequests.rememberRequest(request, composer);
                ImageRequests.validateRequest(rememberedRequest);
                PainterInput input = new PainterInput(imageLoader, rememberedRequest, previewHandler);
                Object rememberedPainter = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // The painter is created only when its slot is empty, so the same instance
                // survives recomposition and later runs only refresh what is assigned to it below.
                if (rememberedPainter == empty) {
                    rememberedPainter = new AsyncImagePainter(input);
                    composer.updateRememberedValue(rememberedPainter);
                }
                painter = (AsyncImagePainter) rememberedPainter;
                // A coroutine scope is remembered in the next slot inside a holder. On every run
                // the scope is copied onto the painter along with the transform, onState and
                // contentScale arguments.
                Object rememberedScope = composer.rememberedValue();
                if (rememberedScope == empty) {
                    CoroutineScopeHandle scope = Effects.createCoroutineScope(composer);
                    rememberedScope = new androidx.compose.runtime.b(scope);
                    composer.updateRememberedValue(rememberedScope);
                }
                painter.l = ((androidx.compose.runtime.b) rememberedScope).a;
                painter.m = transform;
                painter.n = onState;
                painter.o = contentScale;
                painter.p = 1;
                painter.q = ImageRequests.previewHandler(composer);
                painter.k(input);
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }
                composer.endReplaceGroup();
            } finally {
                Trace.endSection();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            SizeResolverSpec sizeResolver = request.sizeResolver;
            // The two layout paths use distinct replace-group keys, so switching between them
            // replaces the subtree instead of reusing slots laid out for the other path.
            if (!(sizeResolver instanceof FixedSizeResolver)) {
                composer.startReplaceGroup(-637524634);
                MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, true);
                int hash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composer, modifier);
                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
                AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
                Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                    AnimationSpecs2.setCompositeHash(composer, hash, setCompositeKeyHash);
                }
                AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), modifierMaterialize);
                // The content receives a scope bundling the box scope, painter, alignment and
                // contentScale; dirty1 & 0x70 forwards the content lambda's own slot.
                content.invoke(new SubcomposeImageScope(BoxScopes.INSTANCE, painter, alignment, contentScale), composer, Integer.valueOf(dirty1 & 0x70));
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-636835907);
                // 0xd80 marks the third and fourth slots static, for the fixed true and the
                // remembered lambda; the modifier and alignment slots come from the shifts above.
                ConstraintBoxes.boxWithConstraints(modifier, alignment, true, ComposableLambdaKt.rememberComposableLambda(-374957172, true, new ConstraintContentLambda(sizeResolver, content, painter, alignment, contentScale), composer, 54), composer,
                        modifierFlags & 0xe | 0xd80 | alignmentFlags & 0x70, 0);
                composer.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        // The restart lambda re-invokes with all original arguments and both changed words.
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new SubcomposeImageRestarter(state, modifier, transform, onState, alignment, contentScale, content, changed, changed1));
        }
    }

    /**
     * Draws the scope's painter by adding a SubcomposeContentPainterElement to the modifier and
     * emitting one leaf node with the shared ContentMeasurePolicy. In the defaults branch, the
     * painter, alignment and scale come from the scope. That branch also sets the modifier to
     * Modifier.Companion, alpha to 1 and clipping to true, in place of the passed values.
     */
    public static final void showSubcomposeImageContent(SubcomposeImageScope scope, Modifier combinable, Painter painter, Alignment alignment, ContentScale scaleMode, float alpha, boolean clipToBounds, Composer parentComposer, int changed) {
        ComposerImpl composer = (ComposerImpl) parentComposer;
        composer.startRestartGroup(-1375825518);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Apart from scope in slot 0, no argument is compared. Slots whose caller bits are zero
        // are filled with fixed unchanged values, and slot 1 is set unconditionally.
        int dirty2 = dirty | 0x30;
        if ((changed & 0x180) == 0) {
            dirty2 = dirty | 0xb0;
        }
        if ((changed & 0xc00) == 0) {
            dirty2 |= 0x400;
        }
        if ((changed & 0x6000) == 0) {
            dirty2 |= 0x2000;
        }
        if ((0x30000 & changed) == 0) {
            dirty2 |= 0x10000;
        }
        if ((0x180000 & changed) == 0) {
            dirty2 |= 0x80000;
        }
        if ((0xc00000 & changed) == 0) {
            dirty2 |= 0x400000;
        }
        Modifier contentModifier;
        Painter contentPainter;
        Alignment contentAlignment;
        ContentScale contentScale;
        // Skipping requires the low bits of nine slots with a clear force bit (0x2492492) and a
        // skipping composer; the restart lambda then receives the caller's own values.
        if ((0x2492493 & ((0x6000000 & changed) == 0 ? dirty2 | 0x2000000 : dirty2)) == 38347922 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            contentModifier = combinable;
            contentPainter = painter;
            contentAlignment = alignment;
            contentScale = scaleMode;
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                contentModifier = combinable;
                contentPainter = painter;
                contentAlignment = alignment;
                contentScale = scaleMode;
            } else {
                contentPainter = scope.painter;
                contentAlignment = scope.alignment;
                contentScale = scope.contentScale;
                contentModifier = Modifier.Companion;
                alpha = 1.0F;
                clipToBounds = true;
            }
            composer.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("coil3.compose.SubcomposeAsyncImageContent (SubcomposeAsyncImage.kt:276)");
            }
            Modifier combinableCombine = contentModifier.then(new SubcomposeContentPainterElement(contentPainter, contentAlignment, contentScale, alpha, clipToBounds));
            int layoutFlags = ImageRequests.defaultLayoutFlags;
            ContentMeasurePolicy measurePolicy = ContentMeasurePolicy.INSTANCE;
            int hash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composer, combinableCombine);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), modifierMaterialize);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                AnimationSpecs2.setCompositeHash(composer, hash, setCompositeKeyHash);
            }
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new SubcomposeContentRestarter(scope, contentModifier, contentPainter, contentAlignment, contentScale, alpha, clipToBounds, changed));
        }
    }

    /**
     * Shows the TV program guide. It resolves TvProgramViewModel from the current
     * ViewModelStoreOwner through the current Koin scope and collects seven of its flows as
     * Compose State. It lays out a row of category tabs, a channel list and a program list, 12
     * apart inside 16 of padding. Back presses and pane callbacks go to the view model. A launched
     * effect keyed on key runs LoadProgramsEffect.
     */
    public static final void showTvProgramScreen(int changed, Composer parentComposer, Modifier modifier, String key) {
        ComposerImpl composer = (ComposerImpl) parentComposer;
        composer.startRestartGroup(-1370822815);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(modifier) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // key uses the second slot: 32 means changed and 16 unchanged, unless the caller already
        // supplied the slot.
        int dirty2 = (changed & 0x30) == 0 ? dirty | (composer.changed(key) ? 32 : 16) : dirty;
        if (composer.shouldExecute((dirty2 & 0x13) != 18, dirty2 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.programs.presentation.ui.TvProgramScreenInternal (TvProgramScreen.kt:42)");
            }
            composer.startReplaceGroup(-1614864554);
            // Without an owner there is no ViewModelStore to hold the view model, so this throws
            // IllegalStateException instead of continuing.
            ViewModelOwner viewModelStoreOwner = LocalOwners.current(composer);
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            CreationExtras creationExtras = CreationExtrasExtKt.defaultExtras(viewModelStoreOwner);
            Scope diScope = KoinApplicationKt.currentKoinScope(composer, 0);
            // The view model is resolved against the owner's ViewModelStore, so the same instance
            // returns on each recomposition while that store holds it.
            ViewModel createdViewModel = GetViewModelKt.resolveViewModel(Reflection.getOrCreateKotlinClass(TvProgramViewModel.class), viewModelStoreOwner.getViewModelStore(), null, creationExtras, null, diScope, null);
            composer.endReplaceGroup();
            TvProgramViewModel viewModel = (TvProgramViewModel) createdViewModel;
            State categories = SnapshotStateKt.collectAsState(viewModel.categoriesState, null, composer, 0, 7);
            State focusedSection = SnapshotStateKt.collectAsState(viewModel.focusedSectionState, null, composer, 0, 7);
            State programs = SnapshotStateKt.collectAsState(viewModel.programsState, null, composer, 0, 7);
            State selectedCategory = SnapshotStateKt.collectAsState(viewModel.selectedCategoryState, null, composer, 0, 7);
            State channels = SnapshotStateKt.collectAsState(viewModel.channelsState, null, composer, 0, 7);
            State selectedChannel = SnapshotStateKt.collectAsState(viewModel.selectedChannelState, null, composer, 0, 7);
            State paging = SnapshotStateKt.collectAsState(viewModel.channelsPagingState, null, composer, 0, 7);
            // Each view-model callback is remembered and keyed on the view-model instance, so it
            // is rebuilt only when a different instance arrives; the back action takes the first
            // of these slots.
            boolean viewModelChanged = composer.changedInstance(viewModel);
            Object backAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (viewModelChanged || backAction == empty) {
                backAction = new ViewModelAction(viewModel, (byte) 19);
                composer.updateRememberedValue(backAction);
            }
            BackHandlers.backHandler(false, (NoArgAction) backAction, composer, 0, 1);
            Modifier fillModifier = modifier.then(SizeKt.fillMaxSize(Modifier.Companion, 1.0F));
            ThemeHolder.current(composer);
            Modifier paddedModifier = ModifierExtensions.withPaddingAll(fillModifier, 16.0F);
            ThemeHolder.current(composer);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedArrangement(12.0F, true, new AlignmentLambda((byte) 25)), Alignment.Companion.getTop(), composer, 0);
            int hash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composer, paddedModifier);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                AnimationSpecs2.setCompositeHash(composer, hash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), modifierMaterialize);
            // Function references name the view-model method and its JVM signature, such as
            // onCategoryFocus taking one int; the panes receive these references cast to the
            // action interfaces.
            boolean categoryFocusChanged = composer.changedInstance(viewModel);
            Object rememberedCategoryFocus = composer.rememberedValue();
            if (categoryFocusChanged || rememberedCategoryFocus == empty) {
                rememberedCategoryFocus = new FunctionRef1(1, viewModel, TvProgramViewModel.class, "onCategoryFocus", "onCategoryFocus(I)V", 0, (byte) 21);
                composer.updateRememberedValue(rememberedCategoryFocus);
            }
            KFunction onCategoryFocus = (KFunction) rememberedCategoryFocus;
            // Each State is handed on as a remembered provider keyed on that State object; this
            // screen never reads a State's value itself.
            boolean categoriesChanged = composer.changed(categories);
            Object rememberedCategories = composer.rememberedValue();
            if (categoriesChanged || rememberedCategories == empty) {
                rememberedCategories = new BoundAction(categories, (byte) 21);
                composer.updateRememberedValue(rememberedCategories);
            }
            NoArgAction categoriesProvider = (NoArgAction) rememberedCategories;
            boolean selectedCategoryChanged = composer.changed(selectedCategory);
            Object rememberedSelectedCategory = composer.rememberedValue();
            if (selectedCategoryChanged || rememberedSelectedCategory == empty) {
                rememberedSelectedCategory = new BoundAction(selectedCategory, (byte) 22);
                composer.updateRememberedValue(rememberedSelectedCategory);
            }
            NoArgAction selectedCategoryProvider = (NoArgAction) rememberedSelectedCategory;
            boolean focusedSectionChanged = composer.changed(focusedSection);
            Object rememberedFocusedSection = composer.rememberedValue();
            if (focusedSectionChanged || rememberedFocusedSection == empty) {
                rememberedFocusedSection = new BoundAction(focusedSection, (byte) 23);
                composer.updateRememberedValue(rememberedFocusedSection);
            }
            CategoryTabsUi.categoryTabs(categoriesProvider, selectedCategoryProvider, (NoArgAction) rememberedFocusedSection, null, (OneArgAction) onCategoryFocus, composer, 0);
            boolean channelFocusChanged = composer.changedInstance(viewModel);
            Object rememberedChannelFocus = composer.rememberedValue();
            if (channelFocusChanged || rememberedChannelFocus == empty) {
                rememberedChannelFocus = new FunctionRef1(1, viewModel, TvProgramViewModel.class, "onChannelFocus", "onChannelFocus(Ljava/lang/String;)V", 0, (byte) 22);
                composer.updateRememberedValue(rememberedChannelFocus);
            }
            KFunction onChannelFocus = (KFunction) rememberedChannelFocus;
            boolean channelClickChanged = composer.changedInstance(viewModel);
            Object rememberedChannelClick = composer.rememberedValue();
            if (channelClickChanged || rememberedChannelClick == empty) {
                rememberedChannelClick = new FunctionRef1(1, viewModel, TvProgramViewModel.class, "onChannelClick", "onChannelClick(Ljava/lang/String;)V", 0, (byte) 23);
                composer.updateRememberedValue(rememberedChannelClick);
            }
            KFunction onChannelClick = (KFunction) rememberedChannelClick;
            boolean reloadChanged = composer.changedInstance(viewModel);
            Object rememberedReload = composer.rememberedValue();
            if (reloadChanged || rememberedReload == empty) {
                rememberedReload = new FunctionRef0(0, viewModel, TvProgramViewModel.class, "reloadChannelsWithTvPrograms", "reloadChannelsWithTvPrograms()V", 0,
                        (byte) 9);
                composer.updateRememberedValue(rememberedReload);
            }
            KFunction reloadChannels = (KFunction) rememberedReload;
            boolean nextPageChanged = composer.changedInstance(viewModel);
            Object rememberedNextPage = composer.rememberedValue();
            if (nextPageChanged || rememberedNextPage == empty) {
                rememberedNextPage = new FunctionRef0(0, viewModel, TvProgramViewModel.class, "loadNextChannelsPage", "loadNextChannelsPage()V", 0, (byte) 10);
                composer.updateRememberedValue(rememberedNextPage);
            }
            KFunction loadNextPage = (KFunction) rememberedNextPage;
            boolean previousPageChanged = composer.changedInstance(viewModel);
            Object rememberedPreviousPage = composer.rememberedValue();
            if (previousPageChanged || rememberedPreviousPage == empty) {
                rememberedPreviousPage = new FunctionRef0(0, viewModel, TvProgramViewModel.class, "loadPreviousChannelsPage", "loadPreviousChannelsPage()V", 0,
                        (byte) 11);
                composer.updateRememberedValue(rememberedPreviousPage);
            }
            KFunction loadPreviousPage = (KFunction) rememberedPreviousPage;
            boolean channelsChanged = composer.changed(channels);
            Object rememberedChannels = composer.rememberedValue();
            if (channelsChanged || rememberedChannels == empty) {
                rememberedChannels = new BoundAction(channels, (byte) 24);
                composer.updateRememberedValue(rememberedChannels);
            }
            NoArgAction channelsProvider = (NoArgAction) rememberedChannels;
            // focusedSection and selectedChannel each get two separate providers, one per pane
            // that uses them, and each provider occupies its own remembered slot.
            boolean focusedSectionChanged2 = composer.changed(focusedSection);
            Object rememberedFocusedSection2 = composer.rememberedValue();
            if (focusedSectionChanged2 || rememberedFocusedSection2 == empty) {
                rememberedFocusedSection2 = new BoundAction(focusedSection, (byte) 25);
                composer.updateRememberedValue(rememberedFocusedSection2);
            }
            NoArgAction channelsFocusProvider = (NoArgAction) rememberedFocusedSection2;
            boolean pagingChanged = composer.changed(paging);
            Object rememberedPaging = composer.rememberedValue();
            if (pagingChanged || rememberedPaging == empty) {
                rememberedPaging = new BoundAction(paging, (byte) 26);
                composer.updateRememberedValue(rememberedPaging);
            }
            NoArgAction pagingProvider = (NoArgAction) rememberedPaging;
            boolean selectedChannelChanged = composer.changed(selectedChannel);
            Object rememberedSelectedChannel = composer.rememberedValue();
            if (selectedChannelChanged || rememberedSelectedChannel == empty) {
                rememberedSelectedChannel = new BoundAction(selectedChannel, (byte) 27);
                composer.updateRememberedValue(rememberedSelectedChannel);
            }
            ChannelListUi.channelList(channelsProvider, channelsFocusProvider, pagingProvider, (NoArgAction) rememberedSelectedChannel, null, (OneArgAction) onChannelFocus, (OneArgAction) onChannelClick, (NoArgAction) reloadChannels, (NoArgAction) loadNextPage, (NoArgAction) loadPreviousPage, composer, 0);
            boolean programsChanged = composer.changed(programs);
            Object rememberedPrograms = composer.rememberedValue();
            if (programsChanged || rememberedPrograms == empty) {
                rememberedPrograms = new BoundAction(programs, (byte) 28);
                composer.updateRememberedValue(rememberedPrograms);
            }
            NoArgAction programsProvider = (NoArgAction) rememberedPrograms;
            boolean selectedChannelChanged2 = composer.changed(selectedChannel);
            Object rememberedSelectedChannel2 = composer.rememberedValue();
            if (selectedChannelChanged2 || rememberedSelectedChannel2 == empty) {
                rememberedSelectedChannel2 = new BoundAction(selectedChannel, (byte) 20);
                composer.updateRememberedValue(rememberedSelectedChannel2);
            }
            NoArgAction selectedChannelProvider = (NoArgAction) rememberedSelectedChannel2;
            boolean programClickChanged = composer.changedInstance(viewModel);
            Object rememberedProgramClick = composer.rememberedValue();
            if (programClickChanged || rememberedProgramClick == empty) {
                rememberedProgramClick = new FunctionRef0(0, viewModel, TvProgramViewModel.class, "onTvProgramClick", "onTvProgramClick()V", 0, (byte) 7);
                composer.updateRememberedValue(rememberedProgramClick);
            }
            NoArgAction onTvProgramClick = (NoArgAction) (KFunction) rememberedProgramClick;
            boolean reloadProgramsChanged = composer.changedInstance(viewModel);
            Object rememberedReloadPrograms = composer.rememberedValue();
            if (reloadProgramsChanged || rememberedReloadPrograms == empty) {
                rememberedReloadPrograms = new FunctionRef0(0, viewModel, TvProgramViewModel.class, "reloadTvPrograms", "reloadTvPrograms()V", 0, (byte) 8);
                composer.updateRememberedValue(rememberedReloadPrograms);
            }
            ProgramListUi.programList(programsProvider, selectedChannelProvider, null, onTvProgramClick, (NoArgAction) (KFunction) rememberedReloadPrograms, composer, 0);
            composer.endNode();
            // The effect is rebuilt when the view-model instance changes or when key's slot
            // reports changed, which is what (dirty2 & 0x70) == 32 tests.
            boolean effectChanged = composer.changedInstance(viewModel) | (dirty2 & 0x70) == 32;
            Object rememberedEffect = composer.rememberedValue();
            if (effectChanged || rememberedEffect == empty) {
                rememberedEffect = new LoadProgramsEffect(viewModel, key, null);
                composer.updateRememberedValue(rememberedEffect);
            }
            // LaunchedEffect cancels and restarts its coroutine whenever key changes, so the
            // running effect always matches the current key.
            EffectsKt.LaunchedEffect(key, (SuspendBlock2) rememberedEffect, composer, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new ProgramScreenRestarter(modifier, key, changed, (byte) 2));
        }
    }

    /**
     * Draws a full-size overlay clipped to overlayShape, with a vertical gradient from
     * OVERLAY_START to OVERLAY_END. It is padded by 6 on every side and holds one bold label of
     * size 11 aligned to the top start. When the body runs, the restart lambda receives
     * Modifier.Companion and the fixed padding. The caller's modifier and padding are passed on
     * only when the body is skipped.
     */
    public static final void showWatchingNowOverlay(Modifier modifier, OverlayShape overlayShape, PaddingSpec padding, Composer parentComposer, int changed) {
        ComposerImpl composer = (ComposerImpl) parentComposer;
        composer.startRestartGroup(1231969889);
        int dirty = changed | 6;
        // Slots 0 and 2 are forced to static with 6 and 0x180; only overlayShape, in slot 1, is
        // compared.
        int dirty2 = ((changed & 0x30) == 0 ? dirty | (composer.changed(overlayShape) ? 32 : 16) : dirty) | 0x180;
        Modifier resultModifier;
        PaddingSpec resultPadding;
        // 0x93 selects the force bit and the low bits of the first three slots; 146 means all
        // three unchanged and not forced.
        if (composer.shouldExecute((dirty2 & 0x93) != 146, dirty2 & 1)) {
            FixedPaddingValues fixedPaddingValues = new FixedPaddingValues(6.0F, 6.0F, 6.0F, 6.0F);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.videoview.preview.VideoItemWatchingNowOverlayForImage (VideoItemWatchingNowOverlayForImage.kt:34)");
            }
            Modifier clippedModifier = ClipKt.clip(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), overlayShape);
            ColorValue[] gradientColors = new ColorValue[2];
            long startColor = ColorValue.OVERLAY_START;
            gradientColors[0] = new ColorValue(startColor);
            long endColor = ColorValue.OVERLAY_END;
            gradientColors[1] = new ColorValue(endColor);
            Modifier modifierWithPadding = ModifierExtensions.withPadding(Backgrounds.gradientBackground(clippedModifier, Brushes.verticalGradient(ArrayLists.listOf(gradientColors)), null, 6), fixedPaddingValues);
            // The box aligns children to bottom start by default, but the label below overrides
            // that with its own top-start alignment through the box scope.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getBottomStart(), false);
            int hash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier modifierMaterialize = ComposedModifierKt.materializeModifier(composer, modifierWithPadding);
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), boxPolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            Function2 setCompositeKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                AnimationSpecs2.setCompositeHash(composer, hash, setCompositeKeyHash);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), modifierMaterialize);
            BoxScopes boxScope = BoxScopes.INSTANCE;
            BoxAlignment topStart = Alignment.Companion.getTopStart();
            Modifier.Companion companion = Modifier.Companion;
            Modifier modifierAlign = boxScope.align(companion, topStart);
            String label = StringResources_androidKt.stringResource(2131953596, composer, 0);
            long white = BaseColors.white;
            FontWeightSpec fontWeightBold = FontWeightSpec.BOLD;
            long fontSize = UiDefaults.sp(11);
            long letterSpacing = UiDefaults.em(0.025);
            TextStyle textStyle = new TextStyle(0L, 0L, null, null, 0L, 0, 0L, new PlatformStyleSpec(false), null, 0, 16252927);
            resultModifier = companion;
            AutoSizeTexts.text(label, modifierAlign, white, fontSize, fontWeightBold, null, letterSpacing, null, 0L, 0, false, 0, 0, textStyle, composer, 102260736, 0, 130728);
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            resultPadding = fixedPaddingValues;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
            resultPadding = padding;
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new WatchingNowUpdate((byte) 18, changed, resultModifier, overlayShape, resultPadding));
        }
    }

    /**
     * Formats a token refresh state as a log line. The success object yields a fixed message. Both
     * failure kinds append ". Причина: " and the reason, and ". Код ответа: " and the status code,
     * each when non-null; the error kind also appends the error text. Example:
     * TemporarilyUnavailable with reason null and code 503 gives the base message plus ". Код
     * ответа: 503". Any other state, null included, throws NoWhenBranchMatchedException.
     */
    public static final String describeTokenState(TokenState tokenState) {
        if (Intrinsics.areEqual(tokenState, TokenStateSuccess.INSTANCE)) {
            return "TokenStore: обновление токена завершилось успешно";
        }
        if (tokenState instanceof TemporarilyUnavailable) {
            StringBuilder sb = new StringBuilder("TokenStore: обновление токена временно недоступно");
            TemporarilyUnavailable temporarilyUnavailable = (TemporarilyUnavailable) tokenState;
            String str = temporarilyUnavailable.reason;
            if (str != null) {
                sb.append(". Причина: ");
                sb.append(str);
            }
            Number number = temporarilyUnavailable.statusCode;
            if (number != null) {
                int iIntValue = number.intValue();
                sb.append(". Код ответа: ");
                sb.append(iIntValue);
            }
            return sb.toString();
        }
        if (tokenState instanceof TokenStateError) {
            StringBuilder sb2 = new StringBuilder("TokenStore: обновление токена завершилось ошибкой, требуется разлогин");
            TokenStateError tokenStateError = (TokenStateError) tokenState;
            String str2 = tokenStateError.reason;
            if (str2 != null) {
                sb2.append(". Причина: ");
                sb2.append(str2);
            }
            Number number2 = tokenStateError.statusCode;
            if (number2 != null) {
                int iIntValue2 = number2.intValue();
                sb2.append(". Код ответа: ");
                sb2.append(iIntValue2);
            }
            String str3 = tokenStateError.errorText;
            if (str3 != null) {
                sb2.append(". Текст ошибки: ");
                sb2.append(str3);
            }
            return sb2.toString();
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /**
     * Unwraps the type and returns it when the unwrapped form is a SimpleType; otherwise the
     * original type goes to TypeErrors.fail with a message, and null is returned if that call
     * returns.
     */
    public static final SimpleType asSimpleType(KotlinType typeModel) {
        UnwrappedType unwrapped = typeModel.unwrap();
        SimpleType simpleType;
        if (unwrapped instanceof SimpleType) {
            simpleType = (SimpleType) unwrapped;
        } else {
            simpleType = null;
        }
        if (simpleType != null) {
            return simpleType;
        }
        TypeErrors.fail(typeModel, "This is should be simple type: ");
        return null;
    }

    /**
     * Binary-searches byteString, sorted newline-terminated entries, for the line equal to the
     * labels from labelIndex joined with dots. It returns that line decoded as UTF-8, or null. low
     * and high are byte offsets, not entry numbers, so each probe first finds the line around the
     * midpoint. Example: labels "co" and "uk" from index 0 match the line "co.uk".
     */
    public static String findSuffixIndex(ByteSeq byteString, ByteSeq[] labels, int labelIndex) {
        int high = byteString.size();
        int low = 0;
        while (low < high) {
            int mid;
            // Step back to the start of the line that contains the midpoint.
            for (mid = (low + high) / 2; mid > -1 && byteString.getByte(mid) != 10; mid--) {}
            // If no newline precedes the midpoint, mid stops at -1 and the line starts at byte 0.
            int lineStart = mid + 1;
            int length = 1;
            int lineEnd;
            // The end scan starts one byte past lineStart, so every line is taken to hold at least
            // one byte and to be followed by a newline, the last line included.
            while (true) {
                lineEnd = lineStart + length;
                if (byteString.getByte(lineEnd) == 10) {
                    break;
                }
                length++;
            }
            int lineLength = lineEnd - lineStart;
            int currentLabel = labelIndex;
            int expectDot = 0;
            int labelByteIndex = 0;
            int byteIndex = 0;
            int compareResult;
            while (true) {
                int labelByte;
                // Between labels a '.' (byte 46) is compared instead of a label byte, so the
                // labels act as one dotted string without building it; bytes compare as unsigned
                // values through & 0xff.
                if (expectDot != 0) {
                    labelByte = 46;
                    expectDot = 0;
                } else {
                    byte labelValue = labels[currentLabel].getByte(labelByteIndex);
                    byte[] table = ByteTables.TABLE;
                    labelByte = labelValue & 0xff;
                }
                byte lineValue = byteString.getByte(lineStart + byteIndex);
                byte[] table = ByteTables.TABLE;
                compareResult = labelByte - (lineValue & 0xff);
                if (compareResult != 0) {
                    break;
                }
                byteIndex++;
                labelByteIndex++;
                if (byteIndex == lineLength) {
                    break;
                }
                if (labels[currentLabel].size() != labelByteIndex) {
                    continue;
                }
                if (currentLabel == labels.length - 1) {
                    break;
                }
                // labelByteIndex becomes -1 so that, once the dot comparison increments it, the
                // next label starts at index 0.
                currentLabel++;
                labelByteIndex = -1;
                expectDot = 1;
            }
            // A negative result means the target sorts before this line, so the search falls
            // through to the lower half; a positive one moves low past the line's newline.
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    low = lineEnd + 1;
                    continue;
                }
                // When all compared bytes matched, lengths decide: the line's remaining bytes are
                // set against the bytes left in the current and later labels. Equal counts mean an
                // exact match; extra label bytes mean the target sorts after the line; extra line
                // bytes mean it sorts before. For "co.uk" both counts are 0, so the line is
                // returned.
                int suffixBytesLeft = lineLength - byteIndex;
                int labelBytesLeft = labels[currentLabel].size() - labelByteIndex;
                currentLabel++;
                int labelCount = labels.length;
                for (; currentLabel < labelCount; currentLabel++) {
                    labelBytesLeft += labels[currentLabel].size();
                }
                if (labelBytesLeft >= suffixBytesLeft) {
                    if (labelBytesLeft <= suffixBytesLeft) {
                        return byteString.substring(lineStart, lineLength + lineStart).string(TextCharsets.UTF_8);
                    }
                    low = lineEnd + 1;
                    continue;
                }
            }
            // high becomes mid, which lies just before this line's start, so the probed line is
            // excluded from the next range.
            high = mid;
        }
        return null;
    }

    /**
     * Returns value as an int after checkArgument tests that its upper 32 bits are zero; the
     * arithmetic shift keeps the sign, so negative values fail the test. Example: 5 passes and
     * returns 5, while -1 fails.
     */
    public static int checkedCast(long value) {
        MiscUtils.checkArgument(value, "out of range: %s", value >> 32 == 0L);
        return (int) value;
    }

    public static void clearCallback(CancellableJob job) {
        job.cancel(null);
    }

    /**
     * Launches the enqueue of workRequest under uniqueWorkName as one operation named
     * "enqueueUniquePeriodic_" plus the name, for example "enqueueUniquePeriodic_sync" for "sync".
     * The EnqueueRunnable runs on the task executor's serial executor, and the returned slot comes
     * from launchOperation.
     */
    public static final ConstantSlot enqueueUniquePeriodicWork(WorkManagerHolder workManagerHolder, String uniqueWorkName, PeriodicRequest workRequest) {
        TaskConfig taskConfig = workManagerHolder.configuration.taskConfig;
        String str = "enqueueUniquePeriodic_".concat(uniqueWorkName);
        SerialExecutor serialExecutor = workManagerHolder.taskExecutor.serialExecutor;
        return OperationLaunchers.launchOperation(taskConfig, str, serialExecutor, new EnqueueRunnable(workManagerHolder, workRequest, uniqueWorkName));
    }

    public static DefaultPolicy defaultInstance() {
        return DefaultPolicy.INSTANCE;
    }

    /**
     * min and max order the selection, so a selection from 5 back to 2 gives the range 2 to 5
     * either way; a collapsed selection gives an empty sequence.
     */
    public static final FormattedText getSelectedText(TextSelectionState selectedText) {
        FormattedText text = selectedText.formattedText;
        long selection = selectedText.selection;
        return text.subSequence(TextRanges.min(selection), TextRanges.max(selection));
    }

    /**
     * Takes up to count characters starting at the selection's end, with the end clamped to the
     * text length. Example: length 10, selection end 7, count 5 gives end 12, clamped to 10, so
     * the range is 7 to 10.
     */
    public static final FormattedText getTextAfterSelection(TextSelectionState textAfterSelection, int count) {
        FormattedText text = textAfterSelection.formattedText;
        long selection = textAfterSelection.selection;
        int start = TextRanges.max(selection);
        int selectionEnd = TextRanges.max(selection);
        // The overflow test is negative only when the sum's sign differs from both operands; for
        // example 7 plus Integer.MAX_VALUE wraps negative, so the text length is used.
        int end = selectionEnd + count;
        // On int overflow the end falls back to the text length.
        return text.subSequence(start, Math.min(((count ^ end) & (selectionEnd ^ end)) < 0 ? text.text.length() : end, text.text.length()));
    }

    /**
     * Takes up to count characters ending at the selection's start, clamped at 0. Example: start
     * 3, count 5 gives -2, clamped to 0, so the range is 0 to 3. Start 2 with count
     * Integer.MIN_VALUE wraps to a negative value and is caught by the overflow test.
     */
    public static final FormattedText getTextBeforeSelection(TextSelectionState textBeforeSelection, int count) {
        FormattedText text = textBeforeSelection.formattedText;
        long selection = textBeforeSelection.selection;
        int selectionStart = TextRanges.min(selection);
        int start = selectionStart - count;
        // On int overflow the start falls back to 0.
        return text.subSequence(Math.max(0, ((selectionStart ^ start) & (count ^ selectionStart)) < 0 ? 0 : start), TextRanges.min(selection));
    }

    /**
     * Waits at most 500 ms for the future. A timeout or a failed computation cancels the future,
     * allowing interruption, and returns null. A null result therefore means either no value or a
     * null value, and a null future also yields null.
     */
    public static Object getFutureWithTimeout(Future future) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        if (future == null) {
            return null;
        }
        try {
            return future.get(500L, unit);
        } catch (TimeoutException | ExecutionException e) {
            future.cancel(true);
            return null;
        } catch (InterruptedException e) {
            future.cancel(true);
            Thread.currentThread().interrupt();
            return null;
        }
    }

    /**
     * Reports whether the last laid-out line was shortened with an ellipsis; before the view has a
     * layout, getLayout returns null and the answer is false.
     */
    public static final boolean isEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            if (lineCount >= 0 && layout.getEllipsisCount(lineCount - 1) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses a projection-mesh payload into a list of meshes, or returns null on any malformed
     * input. After the encoding check it walks the boxes, decodes each mesh box into a coordinate
     * table, vertices and draw parts, and skips other box types. A payload with no mesh boxes
     * yields an empty list.
     */
    public static ArrayList parseSampleList(ByteReader input) {
        ByteReader reader = input;
        if (input.bytesLeft() == 0) {
            input.skipBytes(7);
            int encoding = input.readInt();
            // 'dfl8': the mesh data is deflate-compressed
            if (encoding == 1684433976) {
                reader = new ByteReader();
                // The inflater is created with nowrap true, so it expects raw deflate data without
                // a zlib header. It is ended on success, on failure and when an exception escapes,
                // so its native memory is released on every path.
                Inflater inflater = new Inflater(true);
                boolean inflated;
                try {
                    inflated = InflateUtils.inflate(input, reader, inflater);
                } catch (Throwable e) {
                    inflater.end();
                    throw e;
                }
                if (!inflated) {
                    inflater.end();
                    return null;
                }
                inflater.end();
            } else if (encoding != 1918990112) {
                // Any encoding other than the compressed one and the value tested above is
                // rejected.
                return null;
            }
            ArrayList meshes = new ArrayList<>();
            int position = reader.position;
            int limit = reader.limit;
            int boxEnd;
            for (; position < limit; position = boxEnd) {
                // Each box starts with its total size and then its type. A size that does not move
                // forward, or that runs past the limit, aborts the whole parse with null, so a
                // zero-size box cannot loop forever.
                boxEnd = reader.readInt() + position;
                if (boxEnd <= position || boxEnd > limit) {
                    return null;
                }
                // 'mesh' box
                if (reader.readInt() == 1835365224) {
                    int coordinateCount = reader.readInt();
                    ProjectionMesh mesh;
                    parse: {
                        // Limits of 10000 coordinates, 32000 vertices and 128000 indices per part
                        // bound the arrays sized from file values; exceeding any of them makes the
                        // result null.
                        if (coordinateCount <= 10000) {
                            float[] coordinates = new float[coordinateCount];
                            for (int index = 0; index < coordinateCount; index++) {
                                coordinates[index] = Float.intBitsToFloat(reader.readInt());
                            }
                            int vertexCount = reader.readInt();
                            if (vertexCount <= 32000) {
                                double log2 = Math.log(2.0);
                                // Coordinate indices are stored as deltas of ceil(log2(2 *
                                // coordinateCount)) bits each. Example: 100 coordinates give
                                // log2(200) ≈ 7.64, so 8 bits per index.
                                int coordinateBits = (int) Math.ceil(Math.log(coordinateCount * 2.0) / log2);
                                byte[] data;
                                // The bit reader shares the byte reader's array and starts at its
                                // byte position times 8; the byte reader is not advanced, and
                                // setPosition(boxEnd) later moves it past the box.
                                BitReader bitReader = new BitReader((data = reader.data).length, data);
                                bitReader.setPosition(reader.position * 8);
                                // Each vertex has five components: three positions followed by two
                                // texture coordinates, split apart when parts are built.
                                float[] vertices = new float[vertexCount * 5];
                                int[] previousIndices = new int[5];
                                int vertexIndex = 0;
                                int vertexOffset = 0;
                                vertexLoop: while (true) {
                                    if (vertexIndex < vertexCount) {
                                        int component = 0;
                                        while (component < 5) {
                                            int previous = previousIndices[component];
                                            int bits = bitReader.readBits(coordinateBits);
                                            // Zigzag decoding, bits >> 1 XOR -(bits & 1), maps 0,
                                            // 1, 2, 3, 4 to 0, -1, 1, -2, 2. The delta is added to
                                            // that component's previous index, and any index
                                            // outside the coordinate table ends parsing with null.
                                            int coordinateIndex = (bits >> 1 ^ -(bits & 1)) + previous;
                                            if (coordinateIndex >= coordinateCount || coordinateIndex < 0) {
                                                break vertexLoop;
                                            }
                                            vertices[vertexOffset] = coordinates[coordinateIndex];
                                            previousIndices[component] = coordinateIndex;
                                            component++;
                                            vertexOffset++;
                                        }
                                        vertexIndex++;
                                        continue;
                                    }
                                    // Rounds the bit position up to a multiple of 8, for example
                                    // 83 to 88, because the part table starts on a byte boundary.
                                    bitReader.setPosition(bitReader.getPosition() + 7 & ~7);
                                    int partCount = bitReader.readBits(32);
                                    MeshPart[] parts = new MeshPart[partCount];
                                    int partIndex = 0;
                                    partLoop: while (true) {
                                        if (partIndex < partCount) {
                                            // Each part holds an 8-bit texture id, an 8-bit draw
                                            // mode and a 32-bit index count, followed by that many
                                            // vertex-index deltas.
                                            int textureId = bitReader.readBits(8);
                                            int drawMode = bitReader.readBits(8);
                                            int indexCount = bitReader.readBits(32);
                                            if (indexCount > 128000) {
                                                break;
                                            }
                                            // Vertex indices use ceil(log2(2 * vertexCount)) bits,
                                            // so 4 vertices give log2(8) = 3 bits. One running
                                            // index serves all entries of a part and restarts at 0
                                            // for each part.
                                            int vertexBits = (int) Math.ceil(Math.log(vertexCount * 2.0) / log2);
                                            float[] positions = new float[indexCount * 3];
                                            float[] textureCoordinates = new float[indexCount * 2];
                                            int currentVertex = 0;
                                            for (int index = 0; index < indexCount; index++) {
                                                int bits = bitReader.readBits(vertexBits);
                                                currentVertex = (bits >> 1 ^ -(bits & 1)) + currentVertex;
                                                if (currentVertex < 0 || currentVertex >= vertexCount) {
                                                    break partLoop;
                                                }
                                                // Each referenced vertex is split: components 0 to 2
                                                // go to positions and 3 to 4 to texture coordinates,
                                                // so parts may reuse vertices freely.
                                                int positionOffset = index * 3;
                                                int sourceOffset = currentVertex * 5;
                                                positions[positionOffset] = vertices[sourceOffset];
                                                positions[positionOffset + 1] = vertices[sourceOffset + 1];
                                                positions[positionOffset + 2] = vertices[sourceOffset + 2];
                                                int textureOffset = index * 2;
                                                textureCoordinates[textureOffset] = vertices[sourceOffset + 3];
                                                textureCoordinates[textureOffset + 1] = vertices[sourceOffset + 4];
                                            }
                                            parts[partIndex] = new MeshPart(textureId, drawMode, positions, textureCoordinates);
                                            partIndex++;
                                            continue;
                                        }
                                        // Reached only when every part decoded, and the labelled
                                        // break skips the null fallbacks below; any early break
                                        // from partLoop or vertexLoop lands on those fallbacks
                                        // instead.
                                        mesh = new ProjectionMesh(parts);
                                        break parse;
                                    }
                                    break;
                                }
                                mesh = null;
                            } else {
                                mesh = null;
                            }
                        } else {
                            mesh = null;
                        }
                    }
                    // One bad mesh box rejects the whole payload rather than dropping only that
                    // box.
                    if (mesh == null) {
                        return null;
                    }
                    meshes.add(mesh);
                }
                // Repositioning to boxEnd after every box, mesh or not, keeps the walk aligned
                // even though the mesh decoder read through the bit reader only.
                reader.setPosition(boxEnd);
            }
            return meshes;
        }
        return null;
    }

    /**
     * Returns the text and target of the first Markdown-style link, or null when there is none.
     * The lazy groups stop at the first closing bracket and parenthesis, so "see [a](b) and
     * [c](d)" gives "a" and "b". Empty brackets or parentheses do not match, since each group
     * needs at least one character.
     */
    public static final EventParam parseMarkdownLink(String str) {
        MatchFinding match = new PatternMatcher("\\[(.+?)]\\((.+?)\\)").find(str);
        if (match != null) {
            String text = (String) ((GroupValueList) match.groupValues()).get(1);
            String url = (String) ((GroupValueList) match.groupValues()).get(2);
            return new EventParam(text, url);
        }
        return null;
    }

    /**
     * An empty newArguments list means keep the current arguments. With the same attributes
     * instance the type itself is returned; otherwise only the attributes are replaced. Attributes
     * are compared by reference.
     */
    public static final SimpleType substituteType(SimpleType simpleType, List newArguments, TypeAttributes newAttributes) {
        if (newArguments.isEmpty() && newAttributes == simpleType.getAttributes()) {
            return simpleType;
        }
        if (newArguments.isEmpty()) {
            return simpleType.replaceAttributes(newAttributes);
        }
        // Error types are rebuilt directly, carrying over their constructor, member scope, kind,
        // nullability and a copy of the format parameters.
        if (simpleType instanceof ErrorTypeModel) {
            ErrorTypeModel errorType = (ErrorTypeModel) simpleType;
            String[] formatParams;
            return new ErrorTypeModel(errorType.typeConstructor, errorType.memberScope, errorType.kind, newArguments, errorType.nullable, Arrays.copyOf(formatParams = errorType.formatParams, formatParams.length));
        }
        // Every other type is rebuilt by the factory from the new attributes and arguments,
        // keeping its constructor and nullability.
        return KotlinTypeFactory.simpleType(newAttributes, simpleType.getConstructor(), newArguments, simpleType.isMarkedNullable());
    }

    /**
     * Rebuilds a type with new arguments and annotations, unwrapping it first so a flexible type
     * gets both bounds rebuilt; mask bit 2 means the type's own annotations are used instead of
     * the argument.
     */
    public static KotlinType substituteWithAnnotations(KotlinType type, List newArguments, Annotations newAnnotations, int mask) {
        if ((mask & 2) != 0) {
            newAnnotations = type.getAnnotations();
        }
        // The type comes back unchanged unless a non-empty argument list other than the current
        // instance is given, or the annotations differ by reference.
        if (!newArguments.isEmpty() && newArguments != type.getArguments() || newAnnotations != type.getAnnotations()) {
            // An empty AnnotationList is replaced by the shared AnnotationConstants.EMPTY before
            // it is turned into attributes.
            TypeAttributes attributes = TypeAttributesKt.replaceAnnotations(type.getAttributes(), newAnnotations instanceof AnnotationList && ((AnnotationList) newAnnotations).isEmpty() ? AnnotationConstants.EMPTY : newAnnotations);
            UnwrappedType unwrapped = type.unwrap();
            if (unwrapped instanceof FlexibleType) {
                FlexibleType flexibleType = (FlexibleType) unwrapped;
                // Both bounds receive the same arguments and attributes, and the flexible type is
                // rebuilt from them.
                return KotlinTypeFactory.flexibleType(substituteType(flexibleType.getLowerBound(), newArguments, attributes), substituteType(flexibleType.getUpperBound(), newArguments, attributes));
            }
            if (unwrapped instanceof SimpleType) {
                return substituteType((SimpleType) unwrapped, newArguments, attributes);
            }
            // Any other unwrapped kind throws NoWhenBranchMatchedException.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return type;
    }

    /**
     * Default-argument entry: mask bit 1 keeps the type's own arguments and bit 2 keeps its own
     * attributes before delegating, so mask 2 with new arguments changes only the arguments.
     */
    public static SimpleType substituteTypeWithDefaults(SimpleType simpleType, List newArguments, TypeAttributes newAttributes, int mask) {
        return substituteType(simpleType, (mask & 1) != 0 ? simpleType.getArguments() : newArguments, (mask & 2) != 0 ? simpleType.getAttributes() : newAttributes);
    }

    public static final void setNetworkRequest(JobInfo.Builder builder, NetworkRequest networkRequest) {
        JobInfoHelper.setNetworkRequest(builder, networkRequest);
    }

    /**
     * Registers two signup destinations: "tv_signup_route" with no arguments and
     * "tv_signup_route/{login}" with a string login argument. Both share signupCallbacks, and
     * their contents are built with the distinct byte values 0 and 1.
     */
    public static final void addTvSignupRoutes(NavGraphSpec navGraphBuilder, SignupCallbacks signupCallbacks) {
        SignupScreenContent signupContent = new SignupScreenContent(signupCallbacks, (byte) 0);
        NavRoutes.composable(navGraphBuilder, "tv_signup_route", null, new ComposableLambdaImpl(80568565, true, signupContent), 254);
        List arguments = ArrayLists.singletonList(new RouteArgument("login", new RouteArgumentSpec(ArgTypes.STRING, false)));
        SignupScreenContent signupWithLoginContent = new SignupScreenContent(signupCallbacks, (byte) 1);
        // The masks 254 and 252 differ only in the bit worth 2, and this call is the one that
        // passes a non-null argument list.
        NavRoutes.composable(navGraphBuilder, "tv_signup_route/{login}", arguments, new ComposableLambdaImpl(-2143029268, true, signupWithLoginContent), 252);
    }

    /**
     * Returns the same instance when the collection is already an ArrayList, so changes through
     * the result reach the caller's list; any other collection is copied into a new ArrayList.
     */
    public static final ArrayList toArrayList(Collection collection) {
        if (collection instanceof ArrayList) {
            return (ArrayList) collection;
        }
        return new ArrayList<>(collection);
    }
}
