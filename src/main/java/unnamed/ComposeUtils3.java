package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import androidx.compose.ui.node.NodeCoordinator;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.exoplayer.drm.MediaDrmCallbackException;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import kotlinx.coroutines.internal.UndeliveredElementException;

import ru.renritec.common.designsystem.gallery.presentation.fragment.GalleryComponentsFragment;
import ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response.BankLogo;
import ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response.Card;
import ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response.CardTypeLogo;
import ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response.PaymentMethod;
import ru.renritec.multiplatform.shared.profile.paymentcards.data.data.api.response.PaymentMethodResult;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.ComposedModifierKt;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.foundation.interaction.InteractionSource;
import ru.renritec.rutubecore.network.source.LoadInfo;
import kotlin.jvm.internal.Reflection;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.datastore.core.FileStorageConnection;
import androidx.work.impl.utils.NetworkRequestCompat;
import kotlin.NoWhenBranchMatchedException;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.runtime.ScopeUpdateScope;

/**
 * Holds only static members; being abstract, the class itself cannot be instantiated.
 */
public abstract class ComposeUtils3 {

    public static final float DEFAULT_SIZE = 32.0F;

    /**
     * Maps a stream type code for the running API level in three passes: below API 34 some codes
     * fold into others, below API 30 a second table applies, and below API 27 the codes 7, 8 and 9
     * become -1. An input of -1 returns -1 at once. Example: 25 on API 29 becomes 0 in the first
     * pass and stays 0 through the default branch of the second; 23 on API 35 skips every pass and
     * comes back as 23.
     */
    public static int mapStreamTypeForSdk(int streamType) {
        if (streamType == -1) {
            return -1;
        }
        int sdk = Build.VERSION.SDK_INT;
        int result = 6;

        // The first pass rewrites streamType itself, so the second pass sees the folded value; for
        // example 21 on API 29 becomes 6 here and then passes through the second switch's default
        // branch unchanged.
        if (sdk < 34) {
            switch (streamType) {
                case 21:
                case 23:
                case 26:
                    streamType = 6;
                    break;
                case 22:
                case 24:
                case 27:
                    streamType = 4;
                    break;
                case 25:
                    streamType = 0;
                    break;
                default:
                    break;
            }
        }

        // On API 30 and later the value passes through as is; below it 12 and 16 map to 1, 17 maps
        // to 0, and every other value passes through.
        if (sdk < 30) {
            switch (streamType) {
                case 12:
                    result = 1;
                    break;
                case 13:
                    // 13 keeps the initial value 6 on these versions
                    break;
                case 16:
                    result = 1;
                    break;
                case 17:
                    result = 0;
                    break;
                default:
                    result = streamType;
                    break;
            }
        } else {
            result = streamType;
        }

        // The check runs on the final result, so it applies to values that came through either
        // table; for example 8 on API 26 returns -1 while 8 on API 27 returns 8.
        if (sdk < 27 && (result == 7 || result == 8 || result == 9)) {
            return -1;
        }

        return result;
    }

    /**
     * Forwards the node and the fixed argument 16 to DelegatableNodeUtils.requireCoordinator and
     * returns whatever coordinator that helper resolves.
     */
    public static final NodeCoordinator coordinatorOf(PointerEventHandler node) {
        return DelegatableNodeUtils.requireCoordinator(node, 16);
    }

    /**
     * Reads only index 0, so the array must have been obtained with the wanted attribute in the
     * first position.
     */
    public static int getAttributeType(TypedArray array) {
        return array.getType(0);
    }

    /**
     * True only on API 34 for a NoSuchMethodError whose message names a constructor of
     * android.media.NotProvisionedException; any other API level, error type or a null message
     * gives false.
     */
    public static boolean isNotProvisionedError(Throwable throwable) {
        return
                Build.VERSION.SDK_INT == 34 && throwable instanceof NoSuchMethodError && throwable.getMessage() != null && throwable.getMessage().contains("Landroid/media/NotProvisionedException;.<init>(");
    }

    /**
     * Same test as isNotProvisionedError, but the message must name a constructor of
     * android.media.ResourceBusyException.
     */
    public static boolean isResourceBusyError(Throwable throwable) {
        return
                Build.VERSION.SDK_INT == 34 && throwable instanceof NoSuchMethodError && throwable.getMessage() != null && throwable.getMessage().contains("Landroid/media/ResourceBusyException;.<init>(");
    }

    /**
     * Maps the four repeat mode names to 0 through 3, from REPEAT_OFF up to
     * REPEAT_ALL_AND_SHUFFLE. A null value or any other string, including a different letter case,
     * gives null rather than a default mode.
     */
    public static Integer repeatModeToInt(String value) {
        if (value != null) {
            switch (value) {
                case "REPEAT_ALL_AND_SHUFFLE": {
                    return 3;
                }
                case "REPEAT_SINGLE": {
                    return 2;
                }
                case "REPEAT_ALL": {
                    return 1;
                }
                case "REPEAT_OFF": {
                    return 0;
                }
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Creates the gallery fragment with an arguments bundle of two string pairs: DEVICE_TYPE set
     * to TV and THEME set to SYSTEM.
     */
    public static GalleryComponentsFragment createTvGalleryFragment() {
        GalleryComponentsFragment fragment = new GalleryComponentsFragment();
        // The two-element array is copied to its own length of 2 and handed to bundleOf as its
        // varargs.
        fragment.setArguments(ModifierExtensions.bundleOf(Arrays.copyOf(new EventParam[]{new EventParam("DEVICE_TYPE", "TV"), new EventParam("THEME", "SYSTEM")}, 2)));
        return fragment;
    }

    /**
     * Adds range semantics for a progress value. Bit 2 of defaultMask means the caller omitted
     * valueRange, so the range 0 to 1 replaces it; for example mask 2 with a range of 0 to 100
     * still reports 0 to 1. The value itself is passed on as given and is not clamped here.
     */
    public static Modifier progressSemantics(Modifier modifier, float value, FloatRange valueRange, int defaultMask) {
        FloatRange range = (defaultMask & 2) != 0 ? new FloatRange(0.0F, 1.0F) : valueRange;
        return SemanticsModifiers.semantics(modifier, true, new RangeSemanticsBlock(value, range, (byte) 1));
    }

    /**
     * Compares the leading bytes of bytes with prefix. A null prefix, or a prefix longer than
     * bytes, gives false, and an empty prefix gives true. A null bytes array throws
     * NullPointerException, but only once prefix is non-null, because the null check on prefix
     * short-circuits first.
     */
    public static boolean startsWithBytes(byte[] bytes, byte[] prefix) {
        if (prefix != null && bytes.length >= prefix.length) {
            for (int i = 0; i < prefix.length; i++) {
                if (bytes[i] != prefix[i]) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Converts a payment method response into the UI card model and turns each missing string into
     * an empty string rather than null: id, type, background colour, last four digits, bank logo
     * URL and card type logo URL. isMain is true only when the response holds Boolean.TRUE, so
     * null counts as false. isSbp needs the exact lowercase type sbp, and isBound depends only on
     * a card object being present, even when its last4 is null.
     */
    public static final PaymentCard toPaymentCardUi(PaymentMethodResult paymentMethodResult) {
        String paymentMethodId = paymentMethodResult.getPaymentMethodId();
        String pId = paymentMethodId == null ? "" : paymentMethodId;
        PaymentMethod paymentMethod = paymentMethodResult.getPaymentMethod();
        String type = paymentMethod == null ? null : paymentMethod.getType();
        String pType = type == null ? "" : type;
        String backgroundColor = paymentMethodResult.getBackgroundColor();
        String cardBg = backgroundColor == null ? "" : backgroundColor;
        Card card = paymentMethodResult.getCard();
        String last4 = card == null ? null : card.getLast4();
        String cardNode = last4 == null ? "" : last4;
        BankLogo bankLogo = paymentMethodResult.getBankLogo();
        String url = bankLogo == null ? null : bankLogo.getUrl();
        String bankLogoUrl = url == null ? "" : url;
        CardTypeLogo cardTypeLogo = paymentMethodResult.getCardTypeLogo();
        String url2 = cardTypeLogo == null ? null : cardTypeLogo.getUrl();
        String cardTypeLogoUrl = url2 == null ? "" : url2;
        boolean isMain = Intrinsics.areEqual(paymentMethodResult.isMain(), Boolean.TRUE);
        PaymentMethod paymentMethod2 = paymentMethodResult.getPaymentMethod();
        boolean isSbp = Intrinsics.areEqual(paymentMethod2 == null ? null : paymentMethod2.getType(), "sbp");
        boolean isBound = paymentMethodResult.getCard() != null;
        return new PaymentCard(pId, pType, cardBg, cardNode, bankLogoUrl, cardTypeLogoUrl, isMain, isSbp, isBound, 128);
    }

    /**
     * Returns false rather than propagating when startActivity throws any Exception, for example
     * ActivityNotFoundException. True only means the call returned without throwing.
     */
    public static final boolean tryStartActivity(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the URI and restricts it to preferredPackage only when that
     * is non-null. The same flag is added on every call, with or without a package.
     */
    public static final Intent buildViewIntent(Uri uri, String preferredPackage) {
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        if (preferredPackage != null) {
            intent.setPackage(preferredPackage);
        }
        intent.addFlags(268435456);
        return intent;
    }

    /**
     * Same as buildViewIntent with no package, so any app that handles the URI may receive it.
     */
    public static Intent viewIntentFor(Uri uri) {
        return buildViewIntent(uri, null);
    }

    /**
     * Draws a vector image through KubImageContent with fixed centre alignment, FIT scaling and
     * full opacity. Bit 0x40 of defaultMask means colorFilter was omitted, so null is used
     * instead. The painter comes from rememberVectorPainter on the same composer, so this function
     * must run inside composition. It passes a default mask of 0, so KubImageContent uses every
     * argument as given instead of its own defaults.
     */
    public static final void Image(VectorImage imageVector, String contentDescription, Modifier modifier, TintFilter colorFilter, Composer composer, int defaultMask) {
        BiasAlignment alignment = Logger3.CENTER;
        TintFilter filter = (defaultMask & 0x40) != 0 ? null : colorFilter;
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.foundation.Image (Image.kt:202)");
        }
        KubImageContent(AnimationSpecs.rememberVectorPainter(imageVector, composer), contentDescription, modifier, alignment, ShareProvider.FIT, 1.0F, filter, composer, 56, 0);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
    }

    /**
     * Emits one layout node whose modifier chain draws the painter, clipped to its bounds, with
     * optional content description semantics. i carries the caller's change bits, and i2 marks
     * omitted parameters: 4 for modifier, 8 for alignment, 0x10 for scale, 0x20 for alpha and 0x40
     * for colorFilter. Omitted values become Modifier, centre, FIT, 1 and null, but only when the
     * body runs. In $dirty each parameter has a three-bit slot in which 4 means changed and 2
     * means unchanged.
     */
    public static final void KubImageContent(PainterSource painter, String contentDescription, Modifier modifier, ContentAlignment alignment, ScaleMode contentScale, float alpha, TintFilter colorFilter, Composer composer, int i, int i2) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1142754848);
        int $dirty;
        if ((i & 6) == 0) {
            // For the painter, bit 8 of i selects changedInstance instead of changed, so the
            // comparison method depends on what the caller declared.
            $dirty = (((i & 8) == 0 ? $composer.changed(painter) : $composer.changedInstance(painter)) ? 4 : 2) | i;
        } else {
            $dirty = i;
        }
        if ((i & 0x30) == 0) {
            $dirty |= $composer.changed(contentDescription) ? 32 : 16;
        }
        int modifierDefault = i2 & 4;
        Modifier modifier1;
        if (modifierDefault != 0) {
            // An omitted parameter gets both low bits of its slot set (0x180 for the modifier).
            // The skip test reads only the lower of the two, so an omitted parameter never forces
            // the body to run by itself.
            $dirty |= 0x180;
            modifier1 = modifier;
        } else if ((i & 0x180) == 0) {
            modifier1 = modifier;
            $dirty |= $composer.changed(modifier) ? 256 : 128;
        } else {
            modifier1 = modifier;
        }
        int alignmentDefault = i2 & 8;
        if (alignmentDefault != 0) {
            $dirty |= 0xc00;
        } else if ((i & 0xc00) == 0) {
            $dirty |= $composer.changed(alignment) ? 2048 : 1024;
        }
        int scaleDefault = i2 & 0x10;
        ScaleMode contentScale1;
        if (scaleDefault != 0) {
            $dirty |= 0x6000;
            contentScale1 = contentScale;
        } else if ((i & 0x6000) == 0) {
            contentScale1 = contentScale;
            $dirty |= $composer.changed(contentScale) ? 16384 : 8192;
        } else {
            contentScale1 = contentScale;
        }
        int alphaDefault = i2 & 0x20;
        if (alphaDefault != 0) {
            $dirty |= 0x30000;
        } else if ((0x30000 & i) == 0) {
            $dirty |= $composer.changed(alpha) ? 131072 : 65536;
        }
        int filterDefault = i2 & 0x40;
        TintFilter colorFilter1;
        if (filterDefault != 0) {
            $dirty |= 0x180000;
            colorFilter1 = colorFilter;
        } else if ((0x180000 & i) == 0) {
            colorFilter1 = colorFilter;
            $dirty |= $composer.changed(colorFilter) ? 1048576 : 524288;
        } else {
            colorFilter1 = colorFilter;
        }
        ContentAlignment alignment1;
        // The body runs unless bit 0 is clear and every one of the seven slots has its unchanged
        // bit set; shouldExecute then decides between running and skipping.
        if ($composer.shouldExecute(($dirty & 0x92493) != 599186, $dirty & 1)) {
            Modifier semanticsModifier = Modifier.Companion;
            // Defaults are resolved only inside the executing branch, so a skipped pass hands the
            // raw arguments to the restart lambda.
            if (modifierDefault != 0) {
                modifier1 = semanticsModifier;
            }
            if (alignmentDefault != 0) {
                alignment1 = Logger3.CENTER;
            } else {
                alignment1 = alignment;
            }
            if (scaleDefault != 0) {
                contentScale1 = ShareProvider.FIT;
            }
            if (alphaDefault != 0) {
                alpha = 1.0F;
            }
            if (filterDefault != 0) {
                colorFilter1 = null;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.Image (Image.kt:247)");
            }
            Object empty = Composer.Companion.getEmpty();
            // With a description, the semantics lambda is remembered and rebuilt only when the
            // description slot equals 32 (changed) or nothing is stored yet. Without one, an empty
            // group with a different key keeps the slot table layout distinct for the two cases.
            if (contentDescription != null) {
                $composer.startReplaceGroup(1899222916);
                int descriptionChanged = ($dirty & 0x70) == 32 ? 1 : 0;
                Object semantics = $composer.rememberedValue();
                if (descriptionChanged != 0 || semantics == empty) {
                    semantics = new SemanticsLambda((byte) 5, contentDescription);
                    $composer.updateRememberedValue(semantics);
                }
                semanticsModifier = SemanticsModifiers.semantics(semanticsModifier, false, (Function1) semantics);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(1899381698);
                $composer.endReplaceGroup();
            }
            // The order is the caller's modifier, then semantics, then clipToBounds, then the
            // helper that receives painter, alignment, scale, alpha and filter. Drawing is
            // therefore clipped to the node, and the caller's modifiers apply outside it.
            Modifier painted = androidx.compose.ui.draw.a.a(androidx.compose.ui.draw.ClipKt.clipToBounds(modifier1.then(semanticsModifier)), painter, alignment1, contentScale1, alpha, colorFilter1, 2);
            // The measure policy is remembered once and never replaced, because
            // MeasurePolicies.EMPTY_LAYOUT is a fixed value.
            Object frameHandlerObj = $composer.rememberedValue();
            if (frameHandlerObj == empty) {
                frameHandlerObj = MeasurePolicies.EMPTY_LAYOUT;
                $composer.updateRememberedValue(frameHandlerObj);
            }
            FrameHandler measurePolicy = (FrameHandler) frameHandlerObj;
            // The 64-bit composite key hash is folded to an int with Long.hashCode before it is
            // set on the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            Modifier cmb = ComposedModifierKt.materializeModifier($composer, painted);
            androidx.compose.runtime.CompositionLocalMap parentContext = $composer.getCurrentCompositionLocalMap();
            Function0 block = ComposeUiNode.Companion.getConstructor();
            // The node is created only while inserting and reused on recomposition. The setters
            // below must stay between startReusableNode and endNode.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(block);
            } else {
                $composer.useNode();
            }
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), parentContext);
            AnimationSpecs.init($composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetModifier(), cmb);
            AnimationSpecs.setCompositeKeyHash($composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            $composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
            alignment1 = alignment;
        }
        // A non-null scope means the group can be invalidated; the restart lambda then calls this
        // function again with the resolved values and the original masks.
        ScopeUpdateScope v = $composer.endRestartGroup();
        if (v != null) {
            v.updateScope(new ImageRestart(painter, contentDescription, modifier1, alignment1, contentScale1, alpha, colorFilter1, i, i2));
        }
    }

    public static final SerializableEntry createSerializableEntry(PropertyRef property, Serializable value) {
        return new SerializableEntry(property, value);
    }

    /**
     * Places value in the upper 32 bits of a long and leaves the lower half zero. For example 3
     * gives 3 << 32 = 12884901888, and a negative value keeps its sign in the high half.
     */
    public static final long toLongPair(int value) {
        int initial = ConstantsHolder.INITIAL;
        return (long) value << 32;
    }

    /**
     * Renders a design system button. Colours come from the palette by style and type, sizes and
     * the text style are remembered per size, and ListRenderer.ButtonContainer receives the click
     * handler and a remembered content lambda that holds the text, icons and computed styles.
     * randomHash carries change bits in three-bit slots, and randomKey marks omitted parameters:
     * 0x20 for modifier, 0x40 for the start icon and 0x80 for the end icon. type, style and size
     * are compared by ordinal, and onClick by instance.
     */
    public static final void KubButton(ButtonType type, ButtonState style, ButtonSize size, String text, Callback onClick, Modifier modifier, ButtonIcon icon, ButtonIcon iconEnd, Composer composer, int randomHash, int randomKey) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-877557361);
        int $dirty;
        if ((randomHash & 6) == 0) {
            $dirty = ($composer.changedInt(type.ordinal()) ? 4 : 2) | randomHash;
        } else {
            $dirty = randomHash;
        }
        if ((randomHash & 0x30) == 0) {
            $dirty |= $composer.changedInt(style.ordinal()) ? 32 : 16;
        }
        if ((randomHash & 0x180) == 0) {
            $dirty |= $composer.changedInt(size.ordinal()) ? 256 : 128;
        }
        if ((randomHash & 0xc00) == 0) {
            $dirty |= $composer.changed(text) ? 2048 : 1024;
        }
        if ((randomHash & 0x6000) == 0) {
            $dirty |= $composer.changedInstance(onClick) ? 16384 : 8192;
        }
        int modifierDefault = randomKey & 0x20;
        Modifier modifier1;
        if (modifierDefault != 0) {
            $dirty |= 0x30000;
            modifier1 = modifier;
        } else if ((randomHash & 0x30000) == 0) {
            modifier1 = modifier;
            $dirty |= $composer.changed(modifier) ? 131072 : 65536;
        } else {
            modifier1 = modifier;
        }
        int iconDefault = randomKey & 0x40;
        ButtonIcon iconStart;
        if (iconDefault != 0) {
            $dirty |= 0x180000;
            iconStart = icon;
        } else if ((0x180000 & randomHash) == 0) {
            iconStart = icon;
            $dirty |= $composer.changed(icon) ? 1048576 : 524288;
        } else {
            iconStart = icon;
        }
        int iconEndDefault = randomKey & 0x80;
        ButtonIcon iconEndroid;
        if (iconEndDefault != 0) {
            $dirty |= 0xc00000;
            iconEndroid = iconEnd;
        } else {
            iconEndroid = iconEnd;
            if ((randomHash & 0xc00000) == 0) {
                $dirty |= $composer.changed(iconEnd) ? 8388608 : 4194304;
            }
        }
        // The body is skipped only when bit 0 is clear and all eight slots report unchanged.
        // Omitted modifier and icons are resolved to Modifier and null only in the running branch.
        if ($composer.shouldExecute(($dirty & 0x492493) != 4793490, $dirty & 1)) {
            modifier1 = modifierDefault != 0 ? Modifier.Companion : modifier1;
            if (iconDefault != 0) {
                iconStart = null;
            }
            if (iconEndDefault != 0) {
                iconEndroid = null;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.button.button.KubButton (KubButton.kt:30)");
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.button.tokens.ButtonDefaults.getColors (ButtonDefaults.kt:110)");
            }
            // The palette is read from a composition local, so a different provided palette gives
            // different colours on the next pass.
            KubPalette palette = (KubPalette) $composer.consume(PaletteLocals.LOCAL_PALETTE);
            long backgroundColor;
            // The background colour is chosen first by style ordinal 0, 1 or 2 and then by type
            // ordinal, and each style case sits in its own replace group. Any other style ordinal
            // throws via ComposeErrors.unexpectedBranch. Example: type ordinal 2 is transparent
            // for style 0, fill.primary.disabled for style 1 and fill.primary.soft for style 2.
            switch (style.ordinal()) {
                case 0:
                    $composer.startReplaceGroup(1750388664);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.button.tokens.ButtonDefaults.getDefaultBackgroundColor (ButtonDefaults.kt:137)");
                    }
                    switch (type.ordinal()) {
                        case 0:
                            backgroundColor = palette.fill.secondary.normal.color;
                            break;
                        case 1:
                            backgroundColor = palette.fill.primary.contrast.color;
                            break;
                        case 2:
                        case 3:
                            backgroundColor = ColorValues.TRANSPARENT;
                            break;
                        case 4:
                            backgroundColor = palette.accent.primary.color;
                            break;
                        case 5:
                            backgroundColor = palette.fill.secondary.inverse.normal.color;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    $composer.endReplaceGroup();
                    break;
                case 1:
                    $composer.startReplaceGroup(1750391353);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.button.tokens.ButtonDefaults.getDisabledBackgroundColor (ButtonDefaults.kt:148)");
                    }
                    switch (type.ordinal()) {
                        case 0:
                        case 4:
                        case 5:
                            backgroundColor = palette.fill.secondary.disabled;
                            break;
                        case 1:
                        case 2:
                        case 3:
                            backgroundColor = palette.fill.primary.disabled;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    $composer.endReplaceGroup();
                    break;
                case 2:
                    $composer.startReplaceGroup(1750394040);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.button.tokens.ButtonDefaults.getLoadingBackgroundColor (ButtonDefaults.kt:159)");
                    }
                    switch (type.ordinal()) {
                        case 0:
                            backgroundColor = palette.fill.secondary.normal.color;
                            break;
                        case 1:
                        case 3:
                            backgroundColor = palette.fill.primary.contrast.color;
                            break;
                        case 2:
                            backgroundColor = palette.fill.primary.soft.color;
                            break;
                        case 4:
                            backgroundColor = palette.accent.primary.color;
                            break;
                        case 5:
                            backgroundColor = palette.fill.secondary.inverse.normal.color;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    $composer.endReplaceGroup();
                    break;
                default:
                    throw ComposeErrors.unexpectedBranch(1750386889, $composer, false);
            }
            ButtonState disabled = ButtonState.DISABLED;
            // Content uses the disabled colour only for ButtonState.DISABLED; every other state
            // keeps the per-type colour.
            boolean contentEnabled = style != disabled;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.button.tokens.ButtonDefaults.getContentColor (ButtonDefaults.kt:171)");
            }
            long contentColor;
            if (!contentEnabled) {
                contentColor = palette.content.primary.disabled;
            } else {
                switch (type.ordinal()) {
                    case 0:
                        contentColor = palette.content.primary.inverse.color;
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                        contentColor = palette.content.primary.color;
                        break;
                    case 4:
                        contentColor = palette.accent.primary.onColor;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            boolean borderEnabled = style != disabled;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.button.tokens.ButtonDefaults.getBorderColor (ButtonDefaults.kt:187)");
            }
            long borderColor;
            // Only ButtonType.OUTLINE gets a visible border; every other type uses transparent,
            // whatever the state.
            if (type == ButtonType.OUTLINE) {
                BorderColors border = palette.border;
                borderColor = !borderEnabled ? border.disabled : border.primary.color;
            } else {
                borderColor = ColorValues.TRANSPARENT;
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            ContentColors contentColors = new ContentColors(contentColor);
            // The same contentColor goes into both colour holders, so the surface and its content
            // agree on one value.
            SurfaceColors surfaceColors = new SurfaceColors(backgroundColor, contentColor, borderColor);
            KubButtonColors buttonColors = new KubButtonColors(surfaceColors, contentColors);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // sizeBits equal to 256 means the size slot reported changed (4 shifted into slot 2).
            // That, or an empty slot, is the only time the size tables are rebuilt, so the
            // remembered sizes follow changes of size.
            int sizeBits = $dirty & 0x380;
            boolean sizeChanged = sizeBits == 256;
            Object rememberedSizes = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (sizeChanged || rememberedSizes == empty) {
                float height;
                // Heights for size ordinals 0 to 4 are 52, 48, 44, 32 and 24. A new enum constant
                // must be added to every switch below, or it throws NoWhenBranchMatchedException.
                switch (size.ordinal()) {
                    case 0:
                        height = 52.0F;
                        break;
                    case 1:
                        height = 48.0F;
                        break;
                    case 2:
                        height = 44.0F;
                        break;
                    case 3:
                        height = 32.0F;
                        break;
                    case 4:
                        height = 24.0F;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                float verticalPadding;
                switch (size.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                        verticalPadding = ButtonSpacing.MEDIUM;
                        break;
                    case 3:
                    case 4:
                        verticalPadding = ButtonSpacing.SMALL;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                float horizontalPadding;
                switch (size.ordinal()) {
                    case 0:
                    case 1:
                        horizontalPadding = ButtonSpacing.EXTRA_LARGE;
                        break;
                    case 2:
                    case 3:
                        horizontalPadding = ButtonSpacing.LARGE;
                        break;
                    case 4:
                        horizontalPadding = ButtonSpacing.MEDIUM;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                float gap;
                switch (size.ordinal()) {
                    case 0:
                        gap = ButtonGaps.LARGE;
                        break;
                    case 1:
                    case 2:
                        gap = ButtonGaps.MEDIUM;
                        break;
                    case 3:
                    case 4:
                        gap = ButtonGaps.SMALL;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                ButtonDimensions dimensions = new ButtonDimensions(height, verticalPadding, horizontalPadding, gap, 1.0F);
                // The icon size starts at 32, so ordinals 0 and 1 keep it; ordinals 2, 3 and 4 get
                // 24, 20 and 16.
                float iconSize = 32.0F;
                switch (size.ordinal()) {
                    case 0:
                    case 1:
                        break;
                    case 2:
                        iconSize = 24.0F;
                        break;
                    case 3:
                        iconSize = 20.0F;
                        break;
                    case 4:
                        iconSize = 16.0F;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                float iconPadding;
                switch (size.ordinal()) {
                    case 0:
                    case 1:
                    case 2:
                        iconPadding = ButtonSpacing.SMALL;
                        break;
                    case 3:
                    case 4:
                        iconPadding = ButtonSpacing.EXTRA_SMALL;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                float iconSpacing = ButtonSpacing.SMALL;
                IconDimensions iconDimensions = new IconDimensions(iconSize, iconPadding, iconSpacing, 2);
                rememberedSizes = new ButtonSizes(dimensions, iconDimensions);
                $composer.updateRememberedValue(rememberedSizes);
            }
            ButtonSizes buttonShape = (ButtonSizes) rememberedSizes;
            // The text style uses a second remember slot keyed on the same size bit. Remembered
            // values are read in call order, so these two blocks must stay in this order and must
            // not become conditional.
            boolean sizeChanged2 = sizeBits == 256;
            Object rememberedStyle = $composer.rememberedValue();
            boolean enabledFlag;
            // enabledFlag ends up true on both paths, so the enabled argument below is true
            // exactly when style is ButtonState.DEFAULT.
            if (!sizeChanged2 && rememberedStyle != empty) {
                enabledFlag = true;
            } else {
                TypographyToken token;
                enabledFlag = true;
                switch (size.ordinal()) {
                    case 0:
                    case 1:
                        token = ButtonTypography.LARGE;
                        break;
                    case 2:
                        token = ButtonTypography.MEDIUM;
                        break;
                    case 3:
                        token = ButtonTypography.SMALL;
                        break;
                    case 4:
                        token = ButtonTypography.EXTRA_SMALL;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                TextStyle textStyle = TextStyles.resolve(token);
                rememberedStyle = new ButtonTextStyle(textStyle);
                $composer.updateRememberedValue(rememberedStyle);
            }
            ButtonTextStyle buttonTextStyle = (ButtonTextStyle) rememberedStyle;
            // The >> 3 and the mask 0x1c00 move onClick's change bits down one slot, to match
            // onClick's place as the container's fourth argument.
            ListRenderer.ButtonContainer(style != ButtonState.DEFAULT ? false : enabledFlag, surfaceColors, buttonShape.dimensions, onClick, modifier1,
                    ComposableLambdaKt.rememberComposableLambda(348649902, true, new KubButtonContent(text, type, size, style, buttonColors, buttonShape, buttonTextStyle, iconStart, iconEndroid), $composer, 54), $composer, $dirty >> 3 & 0x1c00 | 0x30000);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope v2 = $composer.endRestartGroup();
        if (v2 != null) {
            v2.updateScope(new KubButtonRestart(type, style, size, text, onClick, modifier1, iconStart, iconEndroid, randomHash, randomKey));
        }
    }

    /**
     * Draws one gallery group as a clickable column with rounded corners: a centred title, then
     * one GalleryCard per card when selected, or else a caption with the card count. Colours
     * depend on selected, while spacing and typography come from shared tokens. Change bits are
     * compared for group, onClicked, onLoad and selected, and the modifier slot is fixed at
     * 0x6000.
     */
    public static final void KubGalleryCardGroup(GalleryCardGroupModel group, Callback onClicked, Function1 onLoad, boolean selected, Modifier modifier, Composer composer, int i) {
        List cards = group.cards;
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-1334634555);
        int $dirty = i | ($composer.changed(group) ? 4 : 2) | ($composer.changedInstance(onClicked) ? 32 : 16) | ($composer.changedInstance(onLoad) ? 256 : 128) | ($composer.changed(selected) ? 2048 : 1024)
                | 0x6000;
        Modifier modifier1;
        // The body is skipped only when bit 0 is clear and all five slots, including the fixed
        // modifier slot, report unchanged.
        if ($composer.shouldExecute(($dirty & 0x2493) != 9362, $dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.designsystem.gallery.presentation.ui.screens.main.base.KubGalleryCardGroup (KubGalleryCardGroup.kt:35)");
            }
            CardGroupStyle additionalStyles = TypedNode.cardGroupColors(selected, $composer, 0).cardGroup;
            PanelSpacing panelSpace = TypedNode.spacing().cardGroup;
            CardInfo textStyle = TypedNode.typography().cardGroup;
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier fillModifier = SizeKt.fillMaxWidth(emptyModifier, 1.0F);
            float cornerRadius = panelSpace.cornerRadius;
            float itemSpacing = panelSpace.itemSpacing;
            Modifier contentPadding = ClipKt.clip(fillModifier, Shapes.roundedCorners(cornerRadius));
            // The background draw lambda is remembered and rebuilt only when the colour style
            // object reports a change.
            boolean changed = $composer.changed(additionalStyles);
            Object background = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changed || background == empty) {
                background = new LambdaDispatcher3(additionalStyles, (byte) 9);
                $composer.updateRememberedValue(background);
            }
            Modifier withBackground = CommonFactories.drawBehind(contentPadding, (Function1) background);
            Object animeModifierReference = $composer.rememberedValue();
            InteractionSource scrollbars = (InteractionSource) (animeModifierReference == empty ? ColorStateFactory.createInteractionSource($composer) : animeModifierReference);
            androidx.compose.material3.g scrollbarStyle = Ripples.ripple(0.0F, 2, additionalStyles.rippleColor, true);
            modifier1 = emptyModifier;
            // padding wraps clickable, so the click area and the ripple cover the whole card,
            // including its padding.
            Modifier fixer = PaddingModifiers.padding(AnimationSpecs.clickable(withBackground, scrollbars, scrollbarStyle, false, null, onClicked, 28), panelSpace.horizontalPadding, panelSpace.verticalPadding);
            SpacedArrangement helper = new SpacedArrangement(itemSpacing, true, new SmallLambdas((byte) 25));
            HorizontalAlignment start = Logger3.START;
            MeasurePolicy safetyConstraints = ColumnKt.columnMeasurePolicy(helper, start, $composer, 0);
            int blackList = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            androidx.compose.runtime.CompositionLocalMap visibility = $composer.getCurrentCompositionLocalMap();
            Modifier cs = ComposedModifierKt.materializeModifier($composer, fixer);
            Function0 oldStyle = ComposeUiNode.Companion.getConstructor();
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(oldStyle);
            } else {
                $composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.set($composer, setMeasurePolicy, safetyConstraints);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.set($composer, setLocals, visibility);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The hash is written only on insert or when the stored value differs, so an unchanged
            // node is not updated on every pass.
            if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), blackList)) {
                AnimationSpecs2.setCompositeHash($composer, blackList, setHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.set($composer, setModifier, cs);
            HorizontalAlignment centerHorizontally = Logger3.CENTER_HORIZONTALLY;
            Modifier finiteLabeledRegions = PaddingModifiers.padding(new HorizontalAlignModifier(centerHorizontally), 0.0F, panelSpace.titlePadding);
            KubText.StyledText(TextResources.resolveText(group.title, $composer), finiteLabeledRegions, additionalStyles.textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle.title, $composer, 0, 0, 131064);
            // Each branch has its own replace group key, so toggling selected removes one subtree
            // and inserts the other instead of reusing slots between them.
            if (selected) {
                $composer.startReplaceGroup(918452740);
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(new SpacedArrangement(itemSpacing, true, new SmallLambdas((byte) 25)), start, $composer, 0);
                int innerHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
                androidx.compose.runtime.CompositionLocalMap layoutContentSafetyConstraints1 = $composer.getCurrentCompositionLocalMap();
                Modifier cs1 = ComposedModifierKt.materializeModifier($composer, modifier1);
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(oldStyle);
                } else {
                    $composer.useNode();
                }
                AnimationSpecs2.set($composer, setMeasurePolicy, columnPolicy);
                AnimationSpecs2.set($composer, setLocals, layoutContentSafetyConstraints1);
                if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), innerHash)) {
                    AnimationSpecs2.setCompositeHash($composer, innerHash, setHash);
                }
                AnimationSpecs2.set($composer, setModifier, cs1);
                $composer.startReplaceGroup(-754339140);
                // For each card, a wrapper around onLoad and that card is remembered and rebuilt
                // when the card changes or the onLoad slot equals 256. The list is cast to
                // KubGalleryCardComponentModel elements, so any other element type fails with
                // ClassCastException here.
                for (KubGalleryCardComponentModel it : (List<KubGalleryCardComponentModel>) cards) {
                    boolean loadChanged = ($dirty & 0x380) == 256;
                    boolean itemChanged = $composer.changed(it) | loadChanged;
                    Object card = $composer.rememberedValue();
                    if (itemChanged || card == empty) {
                        card = new MultiActionLambda(onLoad, it, (byte) 22);
                        $composer.updateRememberedValue(card);
                    }
                    GalleryCards.GalleryCard(it, (Callback) card, null, $composer, 0);
                }
                $composer.endReplaceGroup();
                $composer.endNode();
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(918882586);
                // The caption comes from a string resource formatted with the card count, so an
                // empty group shows the count 0.
                KubText.StyledText(StringResources_androidKt.stringResource(2131952278, new Object[]{cards.size()}, $composer, 0), null, additionalStyles.textColor, 0L, null, null, 0L, null, 0L, 0, false,
                        0, 0, textStyle.caption, $composer, 0, 0, 131066);
                $composer.endReplaceGroup();
            }
            $composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
            modifier1 = modifier;
        }
        ScopeUpdateScope r3 = $composer.endRestartGroup();
        if (r3 != null) {
            r3.updateScope(new ComposeLambda(group, onClicked, onLoad, selected, modifier1, i));
        }
    }

    /**
     * Shows helper text in the caption style: muted for state ordinal 0 and the accent colour for
     * ordinal 1, while any other ordinal throws. Change bits are compared for text and state, and
     * the modifier slot is fixed at 0x180.
     */
    public static final void KubHelperText(String text, HelperTextState state, Modifier modifier, Composer composer, int i) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1533664637);
        int $dirty0;
        if ((i & 6) == 0) {
            $dirty0 = i | ($composer.changed(text) ? 4 : 2);
        } else {
            $dirty0 = i;
        }
        int $dirty = ((i & 0x30) == 0 ? $dirty0 | ($composer.changedInt(state.ordinal()) ? 32 : 16) : $dirty0) | 0x180;
        Modifier modifier1;
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.helpertext.KubHelperText (KubHelperText.kt:18)");
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.helpertext.tokens.HelperTextDefaults.getHelperTextColors (HelperTextDefaults.kt:12)");
            }
            KubPalette palette = (KubPalette) $composer.consume(PaletteLocals.LOCAL_PALETTE);
            long color = palette.content.secondary.muted;
            long errorColor = palette.accent.primary.color;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            TypographyToken token = HelperTypography.CAPTION;
            switch (state.ordinal()) {
                case 0:
                    break;
                case 1:
                    color = errorColor;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            TextStyle style = TextStyles.resolve(token);
            Modifier.Companion emptyModifier = Modifier.Companion;
            KubText.Text(text, emptyModifier, color, 0L, 0L, null, 0L, 0, false, 0, 0, style, $composer, $dirty & 0xe | $dirty >> 3 & 0x70, 0, 65528);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            modifier1 = emptyModifier;
        } else {
            $composer.skipToGroupEnd();
            modifier1 = modifier;
        }
        ScopeUpdateScope v = $composer.endRestartGroup();
        if (v != null) {
            v.updateScope(new HelperTextRestart(text, state, modifier1, i, (byte) 24));
        }
    }

    /**
     * Shows the fixed word Label below a top padding taken from the switch tokens, in a layout
     * whose measure policy is built from the same tokens, with a colour chosen for the given
     * switch state. The text carries the test tag textId, which UI tests can look it up by.
     */
    public static final void LabelHint(SwitchState state, Modifier modifier, Composer composer, int i) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(2141393901);
        int $dirty0;
        if ((i & 6) == 0) {
            $dirty0 = ($composer.changed(state.ordinal()) ? 4 : 2) | i;
        } else {
            $dirty0 = i;
        }
        // The literal Label is compared like a parameter in slot 1, so after the first pass that
        // slot always reports unchanged.
        int $dirty = ((i & 0x30) == 0 ? $dirty0 | ($composer.changed("Label") ? 32 : 16) : $dirty0) | 0x180;
        Modifier modifier1;
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.switcher.base.LabelHint (LabelHint.kt:20)");
            }
            SwitchSizeTokens tokens = SwitchTokens.TOKENS;
            SwitchTypography typography = SwitchTokens.TYPOGRAPHY;
            SwitchColors labelHintColors = SwitchTokens.colors(state, $composer);
            float hPadding = tokens.label.topPadding;
            Modifier.Companion emptyModifier = Modifier.Companion;
            Modifier m = PaddingModifiers.padding(emptyModifier, 0.0F, hPadding, 0.0F, 0.0F);
            Object animeModifierReference = $composer.rememberedValue();
            // The measure policy is built from tokens once and never rebuilt, so it relies on
            // SwitchTokens.TOKENS staying the same for the life of the node.
            if (animeModifierReference == Composer.Companion.getEmpty()) {
                animeModifierReference = new MeasurePolicyLambda(tokens, (byte) 3);
                $composer.updateRememberedValue(animeModifierReference);
            }
            FrameHandler stateListOf = (FrameHandler) animeModifierReference;
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            androidx.compose.runtime.CompositionLocalMap parentContext = $composer.getCurrentCompositionLocalMap();
            Modifier cmb = ComposedModifierKt.materializeModifier($composer, m);
            Function0 block = ComposeUiNode.Companion.getConstructor();
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(block);
            } else {
                $composer.useNode();
            }
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetMeasurePolicy(), stateListOf);
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), parentContext);
            Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if ($composer.getInserting() || !Intrinsics.areEqual($composer.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash($composer, compositeKeyHash, setHash);
            }
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetModifier(), cmb);
            KubText.Text("Label", PaddingModifiers.padding(TestTagKt.testTag(emptyModifier, "textId"), 0.0F, tokens.label.text.verticalPadding), labelHintColors.label.color, 0L, 0L, null, 0L, 0, false, 0, 0,
                    typography.label, $composer, $dirty >> 3 & 0xe | 0x30, 1572864, 65528);
            $composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            modifier1 = emptyModifier;
        } else {
            $composer.skipToGroupEnd();
            modifier1 = modifier;
        }
        ScopeUpdateScope v = $composer.endRestartGroup();
        if (v != null) {
            v.updateScope(new LabelHintRestart(state, modifier1, i, (byte) 8));
        }
    }

    /**
     * Makes the back stack entry the current ViewModelStoreOwner, LifecycleOwner and saved state
     * owner, then runs content through a lambda that also holds the saveable state holder. The
     * body is skipped only when the entry and holder report unchanged and the composer is
     * skipping; content's identity is not compared here.
     */
    public static final void ProvideLocalOwners(BackStackEntry entry, SaveableStateHolder saveableStateHolder, ComposableContent content, Composer composer, int i) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(233973821);
        if (((($composer.changedInstance(entry) ? 4 : 2) | i | ($composer.changedInstance(saveableStateHolder) ? 32 : 16)) & 0x93) == 146 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.navigation.compose.LocalOwnersProvider (NavBackStackEntryProvider.kt:49)");
            }
            // The same entry object is provided for all three locals.
            LocalProviders.CompositionLocalProvider(new ProvidedLocal[]{ViewModelStoreOwnerLocal.LOCAL.provides(entry), LifecycleOwnerLocal.LOCAL.provides(entry), SavedStateOwnerLocal.LOCAL.provides(entry)},
                    ComposableLambdaKt.rememberComposableLambda(1808964477, true, new OwnersContentLambda(saveableStateHolder, content, (byte) 4), $composer, 54), $composer, 56);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        ScopeUpdateScope v = $composer.endRestartGroup();
        if (v != null) {
            v.updateScope(new OwnersRestart((byte) 16, i, entry, saveableStateHolder, content));
        }
    }

    public static final EntitlementsRepo createDefaultInstance() {
        return new EntitlementsRepo();
    }

    /**
     * Shows an outlined text field for labelText, followed by a 10 unit spacer. i2 marks omitted
     * parameters: 4 for hint, 8 for numeric, 0x10 for errorHint, 0x80 for minLines and 0x100 for
     * modifier, with defaults of null, false, null, 1 and Modifier.
     */
    public static final void PanelTextField(String labelText, Function1 onValueChange, String hint, boolean numeric, String errorHint, int showLabelFiltering, int minLines, Modifier modifier, Composer composer, int i, int i2) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-739868542);
        int $dirty = ($composer.changed(labelText) ? 4 : 2) | i;
        if ((i & 0x30) == 0) {
            $dirty |= $composer.changedInstance(onValueChange) ? 32 : 16;
        }
        int hintDefault = i2 & 4;
        String hint1;
        if (hintDefault != 0) {
            $dirty |= 0x180;
            hint1 = hint;
        } else if ((i & 0x180) == 0) {
            hint1 = hint;
            $dirty |= $composer.changed(hint) ? 256 : 128;
        } else {
            hint1 = hint;
        }
        int numericDefault = i2 & 8;
        int $dirty1;
        if (numericDefault != 0) {
            $dirty1 = $dirty | 0xc00;
        } else {
            $dirty1 = $dirty | ($composer.changed(numeric) ? 2048 : 1024);
        }
        int errorHintDefault = i2 & 0x10;
        int $dirty2;
        String errorHint1;
        if (errorHintDefault != 0) {
            $dirty2 = $dirty1 | 0x6000;
            errorHint1 = errorHint;
        } else {
            errorHint1 = errorHint;
            $dirty2 = $dirty1 | ($composer.changed(errorHint) ? 16384 : 8192);
        }
        int $dirty3 = 0xb0000 | $dirty2;
        int minLinesDefault = i2 & 0x80;
        if (minLinesDefault != 0) {
            $dirty3 = 0xcb0000 | $dirty2;
        } else if ((0xc00000 & i) == 0) {
            $dirty3 |= $composer.changed(minLines) ? 8388608 : 4194304;
        }
        int modifierDefault = i2 & 0x100;
        if (modifierDefault != 0) {
            $dirty3 |= 0x6000000;
        } else if ((i & 0x6000000) == 0) {
            $dirty3 |= $composer.changed(modifier) ? 67108864 : 33554432;
        }
        Modifier modifier1;
        if ($composer.shouldExecute(($dirty3 & 0x2492493) != 38347922, $dirty3 & 1)) {
            $composer.startDefaults();
            int $dirty4;
            // When bit 0 of i is set and the defaults are still valid, the default block is
            // skipped and the passed values stand. Otherwise defaults are applied, and
            // showLabelFiltering is set to 6 whatever was passed.
            if ((i & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                $dirty4 = $dirty3 & ~0x380000;
                modifier1 = modifier;
            } else {
                if (hintDefault != 0) {
                    hint1 = null;
                }
                if (numericDefault != 0) {
                    numeric = false;
                }
                if (errorHintDefault != 0) {
                    errorHint1 = null;
                }
                $dirty4 = $dirty3 & ~0x380000;
                if (minLinesDefault != 0) {
                    minLines = 1;
                }
                if (modifierDefault != 0) {
                    modifier1 = Modifier.Companion;
                } else {
                    modifier1 = modifier;
                }
                showLabelFiltering = 6;
            }
            $composer.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.common.debugpanel.core.devKit.PanelTextField (PanelTextField.kt:56)");
            }
            FocusController focusManager = (FocusController) $composer.consume(UiLocals.LOCAL_FOCUS_MANAGER);
            Object q = $composer.rememberedValue();
            Object getMutableState = Composer.Companion.getEmpty();
            if (q == getMutableState) {
                // The field state is created only on first composition, with labelText; later
                // values of labelText arrive through the copy below, not by recreating the state.
                q = SnapshotStateKt.mutableStateOf(new ComponentState2(labelText, 0L, 6), SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(q);
            }
            MutableValueHolder raw = (MutableValueHolder) q;
            // copyWithText is applied to the current stored value on every pass; the copy is local
            // and is not stored back into raw here.
            ComponentState2 c = ComponentState2.copyWithText((ComponentState2) raw.getValue(), labelText);
            ComposableContent label;
            // A null hint gives no label at all, and a non-null hint becomes a remembered label
            // lambda. The two cases use distinct group keys.
            if (hint1 == null) {
                $composer.startReplaceGroup(349202049);
                $composer.endReplaceGroup();
                label = null;
            } else {
                $composer.startReplaceGroup(349202050);
                label = ComposableLambdaKt.rememberComposableLambda(-1693056553, true, new LabelLambda((byte) 2, hint1), $composer, 54);
                $composer.endReplaceGroup();
            }
            Modifier fillModifier = SizeKt.fillMaxWidth(modifier1, 1.0F);
            ShapeData segmentInfo = new ShapeData(minLines, 7, 115);
            $composer.startReplaceGroup(1950938729);
            TextStyle textStyle = (TextStyle) $composer.consume(TextStyleLocals.LOCAL_TEXT_STYLE);
            $composer.endReplaceGroup();
            // The keyboard done action wraps the focus manager and is rebuilt only when a
            // different focus manager instance is provided.
            boolean focusChanged = $composer.changedInstance(focusManager);
            Object requestQueue2 = $composer.rememberedValue();
            if (focusChanged || requestQueue2 == getMutableState) {
                requestQueue2 = new LambdaDispatcher3(focusManager, (byte) 29);
                $composer.updateRememberedValue(requestQueue2);
            }
            Function1 onDone = (Function1) requestQueue2;
            SlotSet keyboardActions = new SlotSet(onDone, null, null, null, 62);
            // The change lambda is rebuilt when slot 0 equals 4 (labelText changed) or slot 1
            // equals 32 (onValueChange changed), so it always closes over the current value,
            // callback and state.
            int valueChanged = (($dirty4 & 0xe) == 4 ? 1 : 0) | (($dirty4 & 0x70) == 32 ? 1 : 0);
            Object queueProcessor2 = $composer.rememberedValue();
            if (valueChanged != 0 || queueProcessor2 == getMutableState) {
                queueProcessor2 = new ValueChangeLambda(labelText, onValueChange, raw);
                $composer.updateRememberedValue(queueProcessor2);
            }
            TextFields.OutlinedField(c, (Function1) queueProcessor2, fillModifier, null, null, false, textStyle, label, null, numeric, errorHint1, 0.0F, null, showLabelFiltering, null, segmentInfo, keyboardActions, false, 0,
                    null, null, null, false, null, 0.0F, 0.0F, $composer, 0, $dirty4 >> 3 & 0x1f80, 0, 2144063096);
            // The spacer is emitted after the field into the caller's layout, so callers get the
            // gap without adding one themselves.
            ComposableLambdas.Spacer(10.0F, null, $composer, 6);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
            modifier1 = modifier;
        }
        ScopeUpdateScope v = $composer.endRestartGroup();
        if (v != null) {
            v.updateScope(new PanelTextFieldRestart(labelText, onValueChange, hint1, numeric, errorHint1, showLabelFiltering, minLines, modifier1, i, i2));
        }
    }

    /**
     * Provides both a toolbar provider and a dropdown provider for text context menus, then runs
     * content inside a lambda given the modifier, a remembered state, the dropdown provider and a
     * remembered callback over that state. The callback passed to rememberToolbarProvider and the
     * state handed to the content lambda are the same objects for the life of this call site.
     */
    public static final void ProvideBothDefaultProviders(Modifier modifier, ComposableContent content, Composer composer, int i) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(790527681);
        int $dirty1;
        if ((i & 6) == 0) {
            $dirty1 = ($composer.changed(modifier) ? 4 : 2) | i;
        } else {
            $dirty1 = i;
        }
        if ((i & 0x30) == 0) {
            $dirty1 |= $composer.changedInstance(content) ? 32 : 16;
        }
        if ($composer.shouldExecute(($dirty1 & 0x13) != 18, $dirty1 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.text.contextmenu.internal.ProvideBothDefaultProviders (PlatformDefaultTextContextMenuProviders.android.kt:58)");
            }
            Object selectableMHmmouse = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (selectableMHmmouse == empty) {
                // Starts as null and is created only once per call site, as is the callback built
                // on it below.
                selectableMHmmouse = SnapshotStateKt.mutableStateOf(null, SnapshotPolicies.DEFAULT_POLICY);
                $composer.updateRememberedValue(selectableMHmmouse);
            }
            MutableValueHolder raw = (MutableValueHolder) selectableMHmmouse;
            Object obj = $composer.rememberedValue();
            if (obj == empty) {
                obj = new StateLambda(raw, (byte) 18);
                $composer.updateRememberedValue(obj);
            }
            Callback callback = (Callback) obj;
            MenuProviderFactory defaultFactory = DropdownMenus.DEFAULT_FACTORY;
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.text.contextmenu.internal.defaultTextContextMenuDropdown (DefaultTextContextMenuDropdownProvider.android.kt:98)");
            }
            MenuProvider defaultTextContextMenuDropdown = ContextMenuDropdowns.defaultTextContextMenuDropdown(PlatformContextMenus.DROPDOWN, $composer, 6);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            ProvidedLocal[] keys3 = new ProvidedLocal[2];
            TextToolbarProvider toolbarProvider = PlatformContextMenus.rememberToolbarProvider(callback, $composer, 2);
            keys3[0] = ContextMenuLocals.LOCAL_TOOLBAR.provides(toolbarProvider);
            keys3[1] = ContextMenuLocals.LOCAL_DROPDOWN.provides(defaultTextContextMenuDropdown);
            LocalProviders.CompositionLocalProvider(keys3, ComposableLambdaKt.rememberComposableLambda(1070596993, true, new BothProvidersContent(modifier, raw, content, defaultTextContextMenuDropdown, callback), $composer, 54), $composer, 56);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope v2 = $composer.endRestartGroup();
        if (v2 != null) {
            v2.updateScope(new ProvidersRestart(modifier, content, i, (byte) 4));
        }
    }

    /**
     * Installs only the text context menu providers that the composition lacks. With both present,
     * content just runs inside a box laid out from the top start; with only the dropdown, a
     * toolbar provider is added; with only the toolbar, a dropdown provider is added; with
     * neither, both come through ProvideBothDefaultProviders. Each case has its own group key, so
     * a change in which locals exist rebuilds the subtree.
     */
    public static final void ProvideDefaultPlatformTextContextMenuProviders(Modifier modifier, ComposableContent content, Composer composer, int i) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(155925518);
        int $dirty1;
        if ((i & 6) == 0) {
            $dirty1 = ($composer.changed(modifier) ? 4 : 2) | i;
        } else {
            $dirty1 = i;
        }
        if ((i & 0x30) == 0) {
            $dirty1 |= $composer.changedInstance(content) ? 32 : 16;
        }
        if ($composer.shouldExecute(($dirty1 & 0x13) != 18, $dirty1 & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.foundation.text.contextmenu.internal.ProvideDefaultPlatformTextContextMenuProviders (PlatformDefaultTextContextMenuProviders.android.kt:37)");
            }
            boolean hasDropdown = $composer.consume(ContextMenuLocals.LOCAL_DROPDOWN) != null;
            boolean hasToolbar = $composer.consume(ContextMenuLocals.LOCAL_TOOLBAR) != null;
            if (hasDropdown && hasToolbar) {
                $composer.startReplaceGroup(-1977187922);
                // The box policy aligns children to the top start and is given true as its second
                // argument; the node carries the caller's modifier.
                MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), true);
                int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
                androidx.compose.runtime.CompositionLocalMap pc2 = $composer.getCurrentCompositionLocalMap();
                Modifier cs2 = ComposedModifierKt.materializeModifier($composer, modifier);
                Function0 staticLocalDefault = ComposeUiNode.Companion.getConstructor();
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(staticLocalDefault);
                } else {
                    $composer.useNode();
                }
                AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
                AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), pc2);
                AnimationSpecs.setCompositeKeyHash($composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                AnimationSpecs.init($composer, ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion());
                AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetModifier(), cs2);
                // content receives the change bits of its own slot, shifted down to slot 0, since
                // the composer and that mask are its only arguments.
                content.invoke($composer, Integer.valueOf($dirty1 >> 3 & 0xe));
                $composer.endNode();
                $composer.endReplaceGroup();
            } else if (hasDropdown) {
                $composer.startReplaceGroup(-1976997706);
                // The mask 0x7e passes the modifier and content slots through unchanged, so the
                // nested provider sees the same change state.
                PlatformContextMenus.ProvideToolbarProvider(modifier, content, $composer, $dirty1 & 0x7e);
                $composer.endReplaceGroup();
            } else if (hasToolbar) {
                $composer.startReplaceGroup(-1976846922);
                DropdownMenus.ProvideDropdownProvider(modifier, content, $composer, $dirty1 & 0x7e);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-1976716505);
                ProvideBothDefaultProviders(modifier, content, $composer, $dirty1 & 0x7e);
                $composer.endReplaceGroup();
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope v = $composer.endRestartGroup();
        if (v != null) {
            v.updateScope(new ProvidersRestart(modifier, content, i, (byte) 3));
        }
    }

    /**
     * Gives the content a saved state scope keyed by an id held in a view model of the current
     * ViewModelStoreOwner. The view model is fetched by its class with a remembered initializer,
     * using the owner's default creation extras when it offers them and empty extras otherwise.
     * Without an owner, it calls ErrorThrower.throwIllegalState with a message and returns without
     * providing content.
     */
    public static final void SaveableStateProvider(SaveableStateHolder content, ComposableContent to, Composer composer, int i) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(832919318);
        int $dirty1 = ($composer.changedInstance(content) ? 4 : 2) | i | ($composer.changedInstance(to) ? 32 : 16);
        if (($dirty1 & 0x13) == 18 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.navigation.compose.SaveableStateProvider (NavBackStackEntryProvider.kt:60)");
            }
            Object removeViewOnEvictOnce = $composer.rememberedValue();
            if (removeViewOnEvictOnce == Composer.Companion.getEmpty()) {
                removeViewOnEvictOnce = new ViewModelInitLambda((byte) 8);
                $composer.updateRememberedValue(removeViewOnEvictOnce);
            }
            Function1 initializer = (Function1) removeViewOnEvictOnce;
            ViewModelOwner current = ViewModelStoreOwnerLocal.current($composer);
            if (current == null) {
                ErrorThrower.throwIllegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            ReflectionFactory factory = Reflection.FACTORY;
            KClassRef modelClass = factory.getOrCreateKotlinClass(BackStackEntryIdHolder.class);
            InitializerBuilder builder = new InitializerBuilder((byte) 3);
            builder.addInitializer(factory.getOrCreateKotlinClass(BackStackEntryIdHolder.class), initializer);
            BackStackEntryIdHolder holder = (BackStackEntryIdHolder) DelegatableNodeUtils.viewModel(modelClass, current, builder.build(),
                    current instanceof DefaultExtrasOwner ? ((DefaultExtrasOwner) current).getDefaultViewModelCreationExtras() : CreationExtrasHolder.EMPTY, $composer);
            // This is set on every executing pass, so the view model refers to the holder passed
            // in the latest composition.
            holder.holderRef = new WeakHolder(content);
            // The holder's change bits move from slot 0 to slot 2, after the call's two explicit
            // arguments, while the bits for to stay in slot 1.
            content.provide(holder.id, to, $composer, $dirty1 << 6 & 0x380 | $dirty1 & 0x70);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        }
        ScopeUpdateScope v = $composer.endRestartGroup();
        if (v != null) {
            v.updateScope(new SaveableRestart(content, to, i, (byte) 5));
        }
    }

    /**
     * Picks at most one header item for this lazy layout pass, positions it, and returns the
     * placed headers, or an empty list. Nothing is placed when the scope is null, no items are
     * visible or headerIndexes is empty. visibleItems is changed in place: a chosen header found
     * there is removed from it.
     */
    public static final List placeLazyItems(LazyLayoutScope measureScope, int minOffset, int maxOffset, ArrayList visibleItems, IndexList headerIndexes, int beforeContentPadding, int layoutWidth, int layoutHeight, Function1 createAndMeasureItem) {
        if (measureScope != null && !visibleItems.isEmpty()) {
            int headerCount = headerIndexes.size;
            if (headerCount != 0) {
                MutableIndexList headersToPlace;
                // If maxOffset is below minOffset, no header is placed.
                if (maxOffset - minOffset >= 0 && headerCount != 0) {
                    IntRangeValue range = KotlinHelpers.until(0, headerCount);
                    int index = range.first;
                    int last = range.last;
                    int currentHeader = -1;
                    if (index <= last) {
                        // Scanning stops at the first header index above minOffset, or after the
                        // last one. For example, headers 0, 10 and 20 with minOffset 15 leave
                        // currentHeader at 10; if the first header is already above minOffset it
                        // stays -1 and nothing is placed.
                        for (; headerIndexes.get(index) <= minOffset; index++) {
                            currentHeader = headerIndexes.get(index);
                            if (index == last) {
                                break;
                            }
                        }
                    }
                    if (currentHeader == -1) {
                        headersToPlace = IndexLists.EMPTY;
                    } else {
                        MutableIndexList unusedEmpty = IndexLists.EMPTY;
                        headersToPlace = new MutableIndexList(1);
                        headersToPlace.add(currentHeader);
                    }
                } else {
                    headersToPlace = IndexLists.EMPTY;
                }
                ArrayList placed = new ArrayList<>();
                ArrayList visibleHeaders = new ArrayList<>(visibleItems.size());
                int size = visibleItems.size();
                // Collects the visible items whose index appears in headerIndexes, in visible
                // order, adding each item at most once.
                for (int i = 0; i < size; i++) {
                    Object element = visibleItems.get(i);
                    int itemIndex = ((LazyMeasuredItem) element).getIndex();
                    int[] indexes = headerIndexes.content;
                    int indexCount = headerIndexes.size;
                    for (int j = 0; j < indexCount; j++) {
                        if (indexes[j] == itemIndex) {
                            visibleHeaders.add(element);
                            break;
                        }
                    }
                }
                int[] headers = headersToPlace.content;
                int headersSize = headersToPlace.size;
                for (int i = 0; i < headersSize; i++) {
                    int headerIndex = headers[i];
                    Iterator iterator = visibleItems.iterator();
                    int position = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            position = -1;
                            break;
                        }
                        if (((LazyMeasuredItem) iterator.next()).getIndex() == headerIndex) {
                            break;
                        }
                        position++;
                    }
                    LazyMeasuredItem header;
                    // A header that is not among the visible items is created and measured through
                    // the callback and has no offset of its own. A visible one is removed from
                    // visibleItems, so it leaves the caller's list.
                    if (position == -1) {
                        header = (LazyMeasuredItem) createAndMeasureItem.invoke(headerIndex);
                    } else {
                        header = (LazyMeasuredItem) visibleItems.remove(position);
                    }
                    int headerSize = header.getMainAxisSizeWithSpacings();
                    int headerOffset;
                    if (position == -1) {
                        headerOffset = Integer.MIN_VALUE;
                    } else {
                        long offset = header.getOffset(0);
                        // getOffset packs two ints into one long: the main axis value is the low
                        // 32 bits for vertical items and the high 32 bits for horizontal ones.
                        headerOffset = (int) (header.isVertical() ? offset & 0xffffffffL : offset >> 32);
                    }
                    int visibleCount = visibleHeaders.size();
                    int k = 0;
                    Object found;
                    // The first visible header whose index differs from the chosen one is taken as
                    // the next header.
                    while (true) {
                        if (k >= visibleCount) {
                            found = null;
                            break;
                        }
                        found = visibleHeaders.get(k);
                        if (((LazyMeasuredItem) found).getIndex() != headerIndex) {
                            break;
                        }
                        k++;
                    }
                    LazyMeasuredItem nextHeader = (LazyMeasuredItem) found;
                    int nextHeaderOffset;
                    if (nextHeader != null) {
                        long offset = nextHeader.getOffset(0);
                        nextHeaderOffset = (int) (nextHeader.isVertical() ? offset & 0xffffffffL : offset >> 32);
                    } else {
                        nextHeaderOffset = Integer.MIN_VALUE;
                    }
                    int mainAxisOffset;
                    // The header stays at -beforeContentPadding unless its own offset is further
                    // along. If a next header exists, the offset is capped at nextHeaderOffset
                    // minus headerSize, so the next header pushes it back. Example: padding 0, own
                    // offset -40, size 50 and next header at 30 give max(0, -40) = 0, then min(0,
                    // 30 - 50) = -20.
                    if (headerOffset == Integer.MIN_VALUE) {
                        mainAxisOffset = -beforeContentPadding;
                    } else {
                        mainAxisOffset = Math.max(-beforeContentPadding, headerOffset);
                    }
                    if (nextHeaderOffset != Integer.MIN_VALUE) {
                        mainAxisOffset = Math.min(mainAxisOffset, nextHeaderOffset - headerSize);
                    }
                    // The header is marked non-scrollable before it is positioned with the main
                    // axis offset and the layout width and height.
                    header.setNonScrollableItem();
                    header.position(mainAxisOffset, layoutWidth, layoutHeight);
                    placed.add(header);
                }
                return placed;
            }
        }
        return EmptyLists.EMPTY;
    }

    /**
     * Waits for the future and returns its value. A future that is already done returns at once
     * without suspending. Otherwise a cancellable continuation over the intercepted continuation
     * is created, a completion listener is attached with SameThreadExecutor.INSTANCE, and
     * FutureCancelHandler for the future is registered for cancellation. The returned object is
     * what getResult gives, which is either the value or the suspension marker.
     */
    public static final Object awaitListenableFuture(FutureSource future, SuspendContinuation continuation) {
        try {
            try {
                if (false) {
                    throw (ExecutionException) null;
                }
                if (future.isDone()) {
                    return FutureHelpers.getUninterruptibly(future);
                }
            } catch (ExecutionException e) {
                Throwable throwable = e.getCause();
                // The cause is thrown instead of the ExecutionException wrapper, so callers catch
                // the future's own exception type.
                throw throwable;
            }
            CancellableWaiter cancellable = new CancellableWaiter(1, CoroutineHelpers.intercepted(continuation));
            // Cancellability is set up before the listener and the cancellation handler are
            // attached.
            cancellable.initCancellability();
            future.addListener(new FutureCompletionLambda(future, cancellable, (byte) 1), SameThreadExecutor.INSTANCE);
            cancellable.invokeOnCancellation(new FutureCancelHandler(future));
            return cancellable.getResult();
        } catch (Throwable th) {
            // Every throwable, checked or not, leaves through sneakyThrow, so the method needs no
            // throws clause.
            throw sneakyThrow(th);
        }
    }

    // Fills a root Huffman lookup table and its second-level tables from the given code lengths.
    public static void buildHuffmanTable(int tableOffset, int rootBits, int codeLengthsSize, int[] table, int[] codeLengths) {
        // Counting sort of symbols by code length: count holds how many symbols use each length
        // from 0 to 15, offset holds where each length starts in sorted, and sorted receives the
        // symbol indexes ordered by length and then by index. Lengths outside 0 to 15 overrun the
        // arrays, and length 0 symbols are counted but never placed.
        int[] sorted = new int[codeLengthsSize];
        int[] count = new int[16];
        int[] offset = new int[16];
        int symbol = 0;
        for (int i = 0; i < codeLengthsSize; i++) {
            count[codeLengths[i]]++;
        }
        offset[1] = 0;
        int next;
        // For lengths 1 to 14, offset[len + 1] = offset[len] + count[len], starting at 0 for
        // length 1. For example, one symbol of length 1 and two of length 2 give offsets 0, 1 and
        // 3.
        for (int len = 1; len < 15; len = next) {
            next = len + 1;
            offset[next] = offset[len] + count[len];
        }
        for (int i = 0; i < codeLengthsSize; i++) {
            int len = codeLengths[i];
            if (len != 0) {
                sorted[offset[len]++] = i;
            }
        }
        int tableSize = 1 << rootBits;
        // After the sort, offset[15] equals the number of symbols with a nonzero length, so 1
        // means a single symbol. Every root entry then holds that symbol's index with no length
        // bits.
        if (offset[15] == 1) {
            for (int i = 0; i < tableSize; i++) {
                table[tableOffset + i] = sorted[0];
            }
        } else {
            // Each entry packs the code length into the high 16 bits and the symbol into the low
            // 16. key is the current code in bit-reversed form, and step is 2 to the power len, so
            // an entry is written at key and at every step after it, up to the table size,
            // covering all root indexes that share those low len bits.
            int subStep = 2;
            int step = 2;
            int key = 0;
            int len = 1;
            while (len <= rootBits) {
                while (count[len] > 0) {
                    int base = tableOffset + key;
                    int nextSymbol = symbol + 1;
                    int code = len << 16 | sorted[symbol];
                    int fill = tableSize;
                    do {
                        // Fills from the top down. With a root table of 8 entries and a length 2
                        // code at key 1, step is 4, so entries 5 and 1 are written.
                        fill -= step;
                        table[base + fill] = code;
                    } while (fill > 0);
                    int bit;
                    // Advances key by one in reversed bit order: it finds the highest clear bit at
                    // or below len - 1, clears everything above it and sets it. For length 2, key
                    // goes 0, 2, 1, 3, which is 00, 01, 10, 11 read backwards.
                    for (bit = 1 << len - 1; (key & bit) != 0; bit >>= 1) {}
                    key = (key & bit - 1) + bit;
                    count[len]--;
                    symbol = nextSymbol;
                }
                len++;
                step <<= 1;
            }
            // Codes longer than rootBits go into second-level tables placed after the root table.
            // low holds the low rootBits of the key whose table is open; a new value opens the
            // next table at currentOffset, advanced by the previous table's size, which the first
            // time is the root table's size.
            int mask = tableSize - 1;
            int subLen = rootBits + 1;
            int low = -1;
            int currentOffset = tableOffset;
            while (subLen <= 15) {
                while (count[subLen] > 0) {
                    int lowBits = key & mask;
                    if (lowBits != low) {
                        currentOffset += tableSize;
                        // Sizes the new table. It starts with room for 2 to the power (subLen -
                        // rootBits) codes, subtracts the codes of each length and doubles what is
                        // left for each further bit, until the codes fill it or length 15 is
                        // reached. Example: rootBits 8, subLen 9 and count[9] = 2 give left 2 and
                        // remaining 0, so the table has 1 bit and 2 entries.
                        int left = 1 << subLen - rootBits;
                        int bits = subLen;
                        while (bits < 15) {
                            int remaining = left - count[bits];
                            if (remaining <= 0) {
                                break;
                            }
                            bits++;
                            left = remaining << 1;
                        }
                        int tableBits = bits - rootBits;
                        tableSize = 1 << tableBits;
                        // The root entry points to the new table: the total bits, table bits plus
                        // rootBits, go in the high 16 bits, and the distance from that root entry
                        // to the table start goes in the low bits.
                        table[tableOffset + lowBits] = tableBits + rootBits << 16 | currentOffset - tableOffset - lowBits;
                    } else {
                        lowBits = low;
                    }
                    // Inside the table, the key bits above rootBits pick the slot, the stored
                    // length is subLen minus rootBits, and subStep, 2 to the power (subLen -
                    // rootBits), repeats the entry as step does at the root level.
                    int base = currentOffset + (key >> rootBits);
                    int nextSymbol = symbol + 1;
                    int code = subLen - rootBits << 16 | sorted[symbol];
                    int fill = tableSize;
                    do {
                        fill -= subStep;
                        table[base + fill] = code;
                    } while (fill > 0);
                    int bit;
                    for (bit = 1 << subLen - 1; (key & bit) != 0; bit >>= 1) {}
                    key = (bit - 1 & key) + bit;
                    count[subLen]--;
                    low = lowBits;
                    symbol = nextSymbol;
                }
                subLen++;
                subStep <<= 1;
            }
        }
    }

    /**
     * Runs the undelivered element handler for obj and passes any failure to the context's
     * exception handling instead of throwing it at the caller.
     */
    public static final void callUndeliveredHandler(Function1 function1, Object obj, CoroutineContextHolder context) {
        UndeliveredElementException call = callUndeliveredHandlerSafely(function1, obj, null);
        if (call != null) {
            CoroutineHelpers.handleException(context, call);
        }
    }

    /**
     * Invokes the handler and returns the exception to report, if any. On success, undelivered is
     * returned as passed, which may be null. On failure, an existing exception whose cause is not
     * that same throwable gets the new one added as suppressed and is returned; otherwise a new
     * UndeliveredElementException wrapping the failure is returned, with a message made from the
     * fixed text and the element. Errors are caught as well, since the catch takes any Throwable.
     */
    public static final UndeliveredElementException callUndeliveredHandlerSafely(Function1 function1, Object element, UndeliveredElementException undelivered) {
        try {
            function1.invoke(element);
            return undelivered;
        } catch (Throwable th) {
            if (undelivered != null && undelivered.getCause() != th) {
                kotlin.ExceptionsKt.addSuppressed(undelivered, th);
                return undelivered;
            }
            return new UndeliveredElementException(ColorStateFactory.concat(element, "Exception in undelivered element handler for "), th);
        }
    }

    /**
     * Calls callUndeliveredHandlerSafely with no earlier exception, so a null result means the
     * handler ran without throwing.
     */
    public static UndeliveredElementException tryCallUndeliveredHandler(Function1 function1, Object element) {
        return callUndeliveredHandlerSafely(function1, element, null);
    }

    /**
     * Widens an int array into a new long array, returns a long array as the same instance without
     * copying, and gives null for anything else, including null. For example {1, -2} as ints
     * becomes {1, -2} as longs.
     */
    public static long[] toLongArray(Serializable value) {
        if (value instanceof int[]) {
            int[] iArr = (int[]) value;
            long[] result = new long[iArr.length];
            for (int i = 0; i < iArr.length; i++) {
                result[i] = iArr[i];
            }
            return result;
        }
        if (value instanceof long[]) {
            return (long[]) value;
        }
        return null;
    }

    /**
     * Creates a preferences data store for the file that produceFile supplies, on a scope of the
     * IO dispatcher with a supervisor job, so one failing child does not cancel the others. Bit 2
     * of defaultMask means migrations was omitted, and an empty list is used instead. produceFile
     * is invoked once, right away. Its file must have the extension preferences_pb; any other
     * extension goes to Errors.illegalArgument, and null is returned only if that call returns
     * normally.
     */
    public static DataStoreWrapper createPreferencesDataStore(List migrations, Callback produceFile, int defaultMask) {
        if ((defaultMask & 2) != 0) {
            migrations = EmptyLists.EMPTY;
        }
        DispatcherRef defaultDispatcher = DispatchersHolder.DEFAULT;
        ScopeRef scope = CommonFactories.coroutineScope(IoDispatchers.IO.plus(RuntimeHelpers.supervisorJob()));
        PreferencesSerializer serializer = new PreferencesSerializer();
        FileSource source = (FileSource) produceFile.invoke();
        File file = source.file;
        if (FileExtensions.extension(file).equals("preferences_pb")) {
            String name = file.getName();
            // The file name encoded as UTF-8 goes to the storage connection along with the
            // serializer and the file system from the same source.
            byte[] bytes = name.getBytes(TextCharsets.UTF_8);
            FileSystemRef fileSystem = source.fileSystem;
            FileStorageConnection connection = new FileStorageConnection(serializer, fileSystem, bytes);
            FileLambda fileLambda = new FileLambda(file, (byte) 18);
            StorageHolder storage = new StorageHolder(connection, CoordinatorFactories.DEFAULT, fileLambda);
            CorruptionLambda corruptionHandler = new CorruptionLambda((byte) 11);
            List migrationTasks = Lists.listOf(new MigrationsTask(migrations, null));
            return new DataStoreWrapper(storage, migrationTasks, corruptionHandler, scope);
        }
        Errors.illegalArgument("File extension for file: ", file, " does not match required extension for Preferences file: preferences_pb");
        return null;
    }

    /**
     * Builds a selector over a map from each parameter key of og to the type of the parameter at
     * the same position in ng, wrapped in ParamTypeWrapper. Pairing is by position only, so both
     * contexts must list their parameters in the same order.
     */
    public static final KindedSelector buildDiffMap(Context3 og, Context3 ng) {
        og.getParameters().size();
        ng.getParameters().size();
        List list = og.getParameters();
        Iterable iterable = (Iterable) list;
        ArrayList keys = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(iterable, 10));
        for (RequestKey it : (Iterable<RequestKey>) iterable) {
            keys.add(it.getKey());
        }
        List list2 = ng.getParameters();
        Iterable iterable2 = (Iterable) list2;
        ArrayList types = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(iterable2, 10));
        for (RequestKey it2 : (Iterable<RequestKey>) iterable2) {
            ParamType gp = it2.getType();
            types.add(new ParamTypeWrapper(gp));
        }
        Map map = MapUtils2.toMap(CollectionUtils.zip(keys, types));
        return new KindedSelector(map, (byte) 1);
    }

    /**
     * Builds a NetworkRequest with the given capabilities and transports, and wraps it. A
     * capability rejected with IllegalArgumentException is left out while the rest are still
     * added. Transports have no such guard, so an exception from addTransportType leaves this
     * method.
     */
    public static NetworkRequestCompat buildNetworkRequest(int[] capabilities, int[] transports) {
        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        for (int capability : capabilities) {
            try {
                builder.addCapability(capability);
            } catch (IllegalArgumentException e) {
                Logger3 logger = Logger3.get();
                int level = NetworkRequestCompat.LOG_LEVEL;
                int level2 = NetworkRequestCompat.LOG_LEVEL;
                logger.getClass();
            }
        }
        for (int transport : transports) {
            builder.addTransportType(transport);
        }
        NetworkRequest request = builder.build();
        return new NetworkRequestCompat(Objects.requireNonNull(request));
    }

    /**
     * Sends byteData with the given headers to url through a wrapper that tracks the last URI,
     * headers and bytes read, and returns the whole response body. Up to five 307 or 308 redirects
     * are followed, using the first value under the header key Location. Any failure, including
     * another status code or a sixth redirect, is wrapped in MediaDrmCallbackException with the
     * first spec, the last URI, the response headers and the bytes read.
     */
    public static TypedPayload executeWithRedirects(HttpSource dataSource, String url, byte[] byteData, Map headers) throws MediaDrmCallbackException {
        StatsSource statsSource = new StatsSource(dataSource);
        Map emptyMap = Collections.EMPTY_MAP;
        Uri uri = Uri.parse(url);
        androidx.media3.common.util.Assertions.checkStateNotNull(uri, "The uri must be set.");
        RequestSpec spec = new RequestSpec(uri, 2, byteData, headers, 0L, -1L, null, 1);
        int redirectCount = 0;
        RequestSpec currentSpec = spec;
        try {
            while (true) {
                // A new stream is opened for each attempt and closed in the finally block with
                // close errors ignored, so each redirect starts on a fresh stream.
                SourceInputStream source = new SourceInputStream(statsSource, currentSpec);
                try {
                    byte[] response = StreamUtils.readAll(source);
                    LoadInfo loadInfo = new LoadInfo(spec, statsSource.lastUri, statsSource.lastHeaders, SystemClock.elapsedRealtime(), 0L, response.length);
                    ResponsePayload payload = new ResponsePayload(response, (byte) 1);
                    payload.loadInfo = loadInfo;
                    return new TypedPayload(payload);
                } catch (HttpDataSource.InvalidResponseCodeException e) {
                    int responseCode = e.responseCode;
                    String redirectUrl = null;
                    // Example: a 307 with a Location header on the third attempt has redirectCount
                    // 2, so the request is rebuilt with that URI and sent again. Any other code,
                    // or a redirect without a usable Location, rethrows the original exception.
                    if ((responseCode == 307 || responseCode == 308) && redirectCount < 5) {
                        Map<String, List<String>> headerFields = e.headerFields;
                        if (headerFields != null) {
                            List<String> locations = headerFields.get("Location");
                            if (locations != null && !locations.isEmpty()) {
                                redirectUrl = locations.get(0);
                            }
                        }
                    }
                    if (redirectUrl == null) {
                        throw e;
                    }
                    redirectCount++;
                    // The new request keeps the current method, body, headers, position, length,
                    // key and flags, and replaces only the URI.
                    RequestSpecBuilder builder = currentSpec.buildUpon();
                    Checks.checkNotNull(builder.uri = Uri.parse(redirectUrl), "The uri must be set.");
                    currentSpec = new RequestSpec(builder.uri, builder.httpMethod, builder.body, builder.headers, builder.position, builder.length, builder.key, builder.flags);
                } finally {
                    String tag = MediaUtils.TAG;
                    try {
                        source.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        } catch (Exception e) {
            throw new MediaDrmCallbackException(spec, statsSource.lastUri, statsSource.source.getResponseHeaders(), statsSource.bytesRead, e);
        }
    }

    /**
     * Returns a cache entry whose layout direction, resolved text style, density and font family
     * resolver all match, trying the given cache first, then the last entry created, and otherwise
     * building a new one. A new entry is stored in the static TextMeasureCache.last, which every
     * caller shares, so separate callers can end up with one entry. The style is resolved against
     * the direction before comparing, and the resolver is compared by identity.
     */
    public static TextMeasureCache rememberDensityCache(TextMeasureCache cache, Direction layoutDirection, TextStyle style, DensitySource density, FontResolver fontResolver) {
        if (cache != null && layoutDirection == cache.layoutDirection && TextStyleResolver.resolveDefaults(style, layoutDirection).equals(cache.style) && density.getDensity() == cache.densityValue.density && fontResolver == cache.fontFamilyResolver) {
            return cache;
        }
        TextMeasureCache last = TextMeasureCache.last;
        if (last != null && layoutDirection == last.layoutDirection && TextStyleResolver.resolveDefaults(style, layoutDirection).equals(last.style) && density.getDensity() == last.densityValue.density && fontResolver == last.fontFamilyResolver) {
            return last;
        }
        TextStyle resolved = TextStyleResolver.resolveDefaults(style, layoutDirection);
        float densityScale = density.getDensity();
        float fontScale = density.getFontScale();
        DensityValue value = new DensityValue(densityScale, fontScale);
        return TextMeasureCache.last = new TextMeasureCache(layoutDirection, resolved, value, fontResolver);
    }

    /**
     * Casts the throwable to the inferred type parameter so that a checked exception can be thrown
     * without a throws clause. The method never returns; the RuntimeException return type only
     * lets callers write throw sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
