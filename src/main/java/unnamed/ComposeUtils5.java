package unnamed;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Modifier;
import android.content.res.Resources;
import android.graphics.Rect;

import com.google.android.gms.common.Feature;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.runtime.Composer;

/**
 * Holds no instance state: every field is static and set in the static initializer below, so some
 * values depend on the order of assignments in that block. Only addCornerArc needs an instance,
 * and because the class is abstract that instance must come from a subclass.
 */
public abstract class ComposeUtils5 {

    /**
     * The static block gives iconSize and iconSizeLarge the same value, 24.0F.
     */
    public static final float iconSize;
    public static final float iconSizeLarge;
    /**
     * Combines the API name string with two helper objects built from byte selectors 3 and 6.
     */
    public static final SessionManager3 googleSignInApi;
    public static final ComposableLambdaImpl primarySpec;
    public static final ComposableLambdaImpl secondarySpec;
    public static final ComposableLambdaImpl tertiarySpec;
    public static final ColorSchemeKeyTokens primaryColor;
    public static final ColorSchemeKeyTokens onSurfaceColor;
    public static final float disabledAlpha;
    public static final ColorSchemeKeyTokens onSurfaceVariantColor;
    public static final float focusAlpha;
    public static final float fullAlpha;
    public static final ColorSchemeKeyTokens onPrimaryColor;

    /**
     * Assigned inside the allFeatures initializer, so it refers to the same object stored as that
     * array's second element.
     */
    public static final Feature cxlessClientMinimalFeature;
    /**
     * Monitor for rebaseTheme: the one-time reflective lookup and every invocation run while
     * holding it, so rebaseMethod and rebaseLookupDone are only read and written under this lock.
     */
    public static final Object lock;
    public static final Feature moduleFlagControlFeature;
    public static final Feature analyticsProtoEnumFeature;
    public static final Feature integerMapFeature;
    /**
     * Fourteen Feature descriptors, each at version 1L, in a fixed order. Four of them are also
     * reachable through the named fields moduleFlagControlFeature, analyticsProtoEnumFeature,
     * integerMapFeature and cxlessClientMinimalFeature.
     */
    public static final Feature[] allFeatures;
    public static final ColorSchemeKeyTokens surfaceContainerLowColor;
    public static final CornerShapes cornerShape;
    public static final float defaultAlpha;
    /**
     * copyBuffer and intBuffer are static and fixed at 1024 entries each, so every user of either
     * one shares a single array.
     */
    public static final byte[] copyBuffer = new byte[1024];
    public static DelegateHolder sharedDelegate;
    public static final int[] intBuffer = new int[1024];
    /**
     * Cached rebase method. It stays null when the lookup finds nothing, and rebaseTheme resets it
     * to null after a failed invocation so later calls skip the call.
     */
    public static Method rebaseMethod;
    /**
     * Set to true after the first lookup attempt, whatever its outcome, and never reset, so
     * getDeclaredMethod runs at most once.
     */
    public static boolean rebaseLookupDone;
    public static SharedHolder sharedHolder;
    static {
        iconSize = 24.0F;
        iconSizeLarge = 24.0F;
        googleSignInApi = new SessionManager3(
                "Auth.GOOGLE_SIGN_IN_API"
                , new ConnectionCallbackResult((byte)3)
                , new BundleCodec((byte)6)
        );
        // Each of the three composable lambda specs pairs a fixed key with its own dispatcher
        // object, chosen by a byte argument.
        primarySpec = new ComposableLambdaImpl(
                -666990834
                , false
                , new ComposableLambdaDispatcher((byte)5)
        );
        secondarySpec = new ComposableLambdaImpl(
                -242651331
                , false
                , new LambdaDispatcher((byte)20)
        );
        tertiarySpec = new ComposableLambdaImpl(
                -1405530588
                , false
                , new SwitchFunction2((byte)3)
        );
        primaryColor = ColorSchemeKeyTokens.Primary;
        onSurfaceColor = ColorSchemeKeyTokens.OnSurface;
        disabledAlpha = 0.1F;
        onSurfaceVariantColor = ColorSchemeKeyTokens.OnSurfaceVariant;
        focusAlpha = 0.38F;
        fullAlpha = 1.0F;
        onPrimaryColor = ColorSchemeKeyTokens.OnPrimary;
        lock = new Object();
        surfaceContainerLowColor = ColorSchemeKeyTokens.SurfaceContainerLow;
        cornerShape = CornerShapes.CornerExtraLargeTop;
        defaultAlpha = 1.0F;
        // These three Feature fields must be created before allFeatures because the array
        // initializer reads them. If they were moved below it, the array would hold null in their
        // places.
        moduleFlagControlFeature = new Feature(
                "module_flag_control"
                , 1L
        );
        analyticsProtoEnumFeature = new Feature(
                "analytics_proto_enum_translation"
                , 1L
        );
        integerMapFeature = new Feature(
                "integer_to_integer_map"
                , 1L
        );
        // cxlessClientMinimalFeature is assigned from within this initializer; it is the only
        // named feature created here rather than above.
        allFeatures = new Feature[] {
                new Feature(
                        "client_side_logging"
                        , 1L
                ),
                cxlessClientMinimalFeature = new Feature(
                        "cxless_client_minimal"
                        , 1L
                ),
                new Feature(
                        "cxless_caf_control"
                        , 1L
                ),
                moduleFlagControlFeature,
                new Feature(
                        "discovery_hint_supply"
                        , 1L
                ),
                new Feature(
                        "relay_casting_set_active_account"
                        , 1L
                ),
                analyticsProtoEnumFeature,
                integerMapFeature,
                new Feature(
                        "relay_casting_set_remote_casting_mode"
                        , 1L
                ),
                new Feature(
                        "get_relay_access_token"
                        , 1L
                ),
                new Feature(
                        "get_cast_settings"
                        , 1L
                ),
                new Feature(
                        "set_bundle_setting"
                        , 1L
                ),
                new Feature(
                        "get_client_updated_info"
                        , 1L
                ),
                new Feature(
                        "device_suggestions"
                        , 1L
                )
        };
    }

    /**
     * Sets the radius to numberOfEdges * innerRadiusRatio, adds an arc with start 180 and sweep
     * 90, then draws a line to (radius * sin 90°, radius * sin 0°), which is (radius, 0). For
     * example, 4 and 0.5 give radius 2.0, arcTo(2.0, 180, 90) and lineTo(2.0, 0.0).
     */
    public void addCornerArc(PathBuilder3 it, float numberOfEdges, float innerRadiusRatio){
        float step = 90.0f;
        float radius = numberOfEdges * innerRadiusRatio;
        it.arcTo(radius, 180.0f, step);
        it.lineTo((float)(radius * Math.sin(Math.toRadians(step))), (float)(radius * Math.sin(Math.toRadians(0.0))));
    }

    /**
     * Only TextBuilderBase builders are handled: the modifiers array is copied and the function's
     * arity checked before both go to build. Any other builder type reaches
     * ErrorThrower.throwIllegalState. The getClass() call throws NullPointerException for a null
     * builder before the type test runs.
     */
    public static final void buildWithArgs(TextBuilder builder, Function1[] modifiers, Function1 function) {
        builder.getClass();
        if (builder instanceof TextBuilderBase) {
            TextBuilderBase base = (TextBuilderBase) builder;
            // Arrays.copyOf gives build its own array, so later writes to the caller's modifiers
            // array do not reach it.
            Function1[] copyOf = Arrays.copyOf(modifiers, modifiers.length);
            // Checks that function is a one-argument function before it is passed on as Function1,
            // so a function of another arity fails here rather than inside build.
            kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, 1);
            base.build(copyOf, function);
            return;
        }
        ErrorThrower.throwIllegalState("impossible");
    }

    public static final boolean hasRemaining(ByteBufferSink sink) {
        return !sink.exhausted();
    }

    /**
     * Converts the char to a one-character String before appending, so 'x' becomes "x". A null
     * builder fails at getClass() first.
     */
    public static final void appendChar(TextBuilder builder, char c) {
        builder.getClass();
        builder.append(String.valueOf(c));
    }

    /**
     * Maps a java.util.logging record to 5, 4 or 3 by comparing its level's intValue with INFO's
     * (800). WARNING (900) and SEVERE (1000) give 5, INFO gives 4, and CONFIG (700), FINE (500)
     * and lower give 3. Custom levels fall into the same bands by their intValue.
     */
    public static final int logLevel(LogRecord record) {
        if (record.getLevel().intValue() > Level.INFO.intValue()) {
            return 5;
        }
        return record.getLevel().intValue() == Level.INFO.intValue() ? 4 : 3;
    }

    /**
     * Appends a NodeElement2 that wraps callback after the existing chain, so it comes after every
     * element already in modifier.
     */
    public static final Modifier withNodeCallback(Modifier modifier, Function1 callback) {
        return modifier.then(new NodeElement2(callback));
    }

    /**
     * Follows the same contract as buildWithArgs but takes no modifier array. A null builder
     * throws at getClass(), a builder that is not a TextBuilderBase reaches throwIllegalState, and
     * the function's one-argument arity is checked before the call.
     */
    public static final void buildWithKey(TextBuilder builder, String key, Function1 function) {
        builder.getClass();
        if (builder instanceof TextBuilderBase) {
            TextBuilderBase base = (TextBuilderBase) builder;
            kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, 1);
            // buildKeyed takes the function first and the key second, the reverse of this method's
            // parameter order.
            base.buildKeyed(function, key);
            return;
        }
        ErrorThrower.throwIllegalState("impossible");
    }

    /**
     * Throws NullPointerException on a null source before handing the lookup to
     * ComposeUiHelpers.resolve.
     */
    public static final String resolveString(StringSource source) {
        source.getClass();
        return ComposeUiHelpers.resolve(source);
    }

    /**
     * Calls Resources.Theme's rebase method through reflection, looking it up once and caching it.
     * When the method cannot be found, or a call fails with an access or invocation error, the
     * theme is left as it is and later calls skip the invoke. Concurrent callers wait on lock,
     * including while the method runs.
     */
    public static void rebaseTheme(Resources.Theme theme) {
        synchronized (lock) {
            // Only the first caller enters this block. A missing method leaves rebaseMethod null,
            // and the flag set below stops the failed lookup from being repeated.
            if (!rebaseLookupDone) {
                try {
                    rebaseMethod = Resources.Theme.class.getDeclaredMethod("rebase");
                    // setAccessible lets invoke reach the method even when it is not public.
                    rebaseMethod.setAccessible(true);
                } catch (NoSuchMethodException ignored) {
                    // method unavailable: rebaseMethod stays null
                }

                rebaseLookupDone = true;
            }

            Method m = rebaseMethod;

            if (m != null) {
                try {
                    m.invoke(theme);
                } catch (IllegalAccessException
                        | InvocationTargetException ignored) {
                    // After one failed call the method stays disabled: the lookup flag is already
                    // true, so the method is never looked up again.
                    rebaseMethod = null;
                }
            }
        }
    }

    /**
     * Wraps emitter in a NodeKeyWrapper and returns that wrapper directly as the Modifier, without
     * chaining it onto another modifier.
     */
    public static final Modifier wrapEmitter(PendingValueEmitter emitter) {
        return new NodeKeyWrapper(emitter);
    }

    /**
     * Emits a Box aligned top-start, holding a title text and one label line that names the
     * advertiser and the erid. When neither argument has changed and bit 0 is clear, the whole
     * body is skipped. The restart lambda stores modifier, adInfo and the caller's $changed so the
     * runtime can run this function again on its own.
     */
    public static final void adInfoViewInternal(Modifier modifier, AdInfo adInfo, ComposerImpl composer, int $changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-1523882461);
        int $dirty;
        // Each argument owns a 3-bit slot from bit 1 upward: modifier uses bits 1-3 and adInfo
        // bits 4-6. When the caller left a slot at 0, changed() decides: 4 (or 32 for adInfo)
        // means different, and 2 (or 16) means the same. Otherwise the caller's bits are kept.
        if (($changed & 6) == 0) {
            $dirty = ($composer.changed(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changed(adInfo) ? 32 : 16;
        }
        // Mask 0x13 keeps bit 0 and the low bit of each slot. shouldExecute gets true unless the
        // masked value is 18, which happens only when both slots read 'same' (2 and 16) and bit 0
        // is clear.
        if ($composer.shouldExecute(($dirty & 0x13) != 18, $dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.view.adinfoview.composable.AdInfoViewInternal (AdInfoView.kt:19)");
            }
            // The steps from here to endNode build the Box's layout node: create or reuse the
            // node, then set the measure policy, the composition locals, the key hash and the
            // modifier. They stay between startReusableNode and endNode.
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            androidx.compose.runtime.CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier($composer, modifier);
            DefaultsHolder2.companion.getClass();
            kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
            $composer.startReusableNode();
            // getInserting is true when this spot is composed for the first time, so a new node is
            // created from the ComposeUiNode constructor. Otherwise the existing node is reused.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is written only when inserting or when the remembered value
            // differs from the current hash, so an unchanged hash is not written again on
            // recomposition.
            if ($composer.getInserting() || !Objects2.areEqual($composer.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash($composer, compositeKeyHash, setKeyHash);
            }
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            // hasErid and hasAdvertiser turn the two nullable fields into 0/1 flags, which select
            // one of four label forms below.
            String erid = adInfo.erid;
            int hasErid;
            if (erid != null) {
                hasErid = 1;
            } else {
                hasErid = 0;
            }
            String advertiser = adInfo.advertiser;
            int hasAdvertiser;
            if (advertiser != null) {
                hasAdvertiser = 1;
            } else {
                hasAdvertiser = 0;
            }
            // There are four outcomes. Both present gives ComposerErrors.join(advertiser, ", erid:
            // ", erid). Only erid gives "erid: " + erid, for example "erid: X1". Only advertiser
            // leaves the advertiser string as it is, because neither branch runs. Neither present
            // gives an empty string.
            if (hasAdvertiser != 0 && hasErid != 0) {
                advertiser = ComposerErrors.join(advertiser, ", erid: ", erid);
            } else if (hasAdvertiser == 0 || hasErid != 0) {
                if (hasAdvertiser == 0 && hasErid != 0) {
                    advertiser = "erid: " + erid;
                } else {
                    advertiser = "";
                }
            }
            // The title comes from a string resource; the label after it is aligned to the box's
            // center-start through BoxScopeImpl.
            AdInfoTexts.title(0, $composer, null, StringResources_androidKt.stringResource(2131951682, $composer, 0));
            Modifier.Companion companion = Modifier.Companion;
            AlignmentValue alignment = Logger3.CENTER_START;
            // The label receives the computed advertiser text, a fixed tag string and the number
            // 3. Its flags argument 3120 is a constant, not derived from $dirty.
            AdInfoTexts.label(BoxScopeImpl.INSTANCE.align(companion, alignment), "ad_title_expanded_label_advertiser_text", advertiser, 3, $composer, 3120, 0);
            $composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously emitted Box and its children as they were.
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // endRestartGroup returns null when nothing in the group can invalidate this scope.
            // Otherwise the lambda runs the function again with the same arguments and the
            // caller's original $changed.
            endRestartGroup.updateScope(new RestartLambda(modifier, adInfo, $changed, (byte) 1));
        }
    }

    /**
     * Fetches the ComponentFactory from the root scope of BundleCodec.application, creates a
     * component for key.id and owner, and wraps its SourceComponent in an adapter.
     * Objects.requireNonNull makes a null SourceComponent fail with NullPointerException instead
     * of producing an adapter around null.
     */
    public static final ComponentResult resolveComponent(ComponentOwner owner, ComponentKey key) {
        String id = key.id;
        DiApplication application = BundleCodec.application;
        if (application != null) {
            SourceComponent component = (SourceComponent) ((ComponentFactory) ((DiScope) application.container.rootScope).get(KClassFactory.instance.kotlinClass(ComponentFactory.class), null, null)).create(id, owner).get(SourceComponent.class);
            SourceComponentAdapter adapter = new SourceComponentAdapter(Objects.requireNonNull(component));
            return new ComponentResult(adapter);
        }
        // Without a started application the call ends in throwIllegalState with the message
        // "KoinApplication has not been started". The null return is reached only if that helper
        // returns.
        ErrorThrower.throwIllegalState("KoinApplication has not been started");
        return null;
    }

    /**
     * Renders a column holding a title, a text field, a "<length> / 1000" counter, a spacer and a
     * button, plus a 240-unit spacer while the error state is true. It remembers a FocusRequester,
     * a coroutine scope and two Boolean states (error and focused). Callbacks are rebuilt only
     * when the arguments they capture report a change, and an effect keyed on immediatePost is
     * launched. The first three parameters are null-checked through getClass().
     */
    public static final void tvCommentInputField(Modifier modifier, String value, Function1 onValueChanged, Function0 onKeyboardDone, boolean showPrompt, boolean showComment, boolean isCommentSent, boolean immediatePost, Function1 onVoiceRequest, ComposerImpl composer, int $changed) {
        value.getClass();
        onValueChanged.getClass();
        onKeyboardDone.getClass();
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1922959326);
        // Slot numbers: modifier 0, value 1, onValueChanged 2, onKeyboardDone 3, showPrompt 4,
        // showComment 5, isCommentSent 6, immediatePost 7, onVoiceRequest 8; slot n covers bits
        // 3n+1 to 3n+3. Slot 0 is forced to 6 here, so modifier is never compared. Lambdas are
        // compared with changedInstance and other values with changed.
        int $dirty = $changed | 6;
        if (($changed & 0x30) == 0) {
            $dirty |= $composer.changed(value) ? 32 : 16;
        }
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.changedInstance(onValueChanged) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer.changedInstance(onKeyboardDone) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer.changed(showPrompt) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= $composer.changed(showComment) ? 131072 : 65536;
        }
        if ((0x180000 & $changed) == 0) {
            $dirty |= $composer.changed(isCommentSent) ? 1048576 : 524288;
        }
        if ((0xc00000 & $changed) == 0) {
            $dirty |= $composer.changed(immediatePost) ? 8388608 : 4194304;
        }
        if ((0x6000000 & $changed) == 0) {
            $dirty |= $composer.changedInstance(onVoiceRequest) ? 67108864 : 33554432;
        }
        Modifier resultModifier;
        // 0x2492493 keeps bit 0 plus the low bit of all nine slots. Only 38347922, where every
        // slot reads 'same' and bit 0 is clear, sends false to shouldExecute.
        if ($composer.shouldExecute((0x2492493 & $dirty) != 38347922, $dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.feedbackform.tv.presentation.view.TvCommentInputField (CommentFormField.kt:66)");
            }
            // The keyboard controller comes from a composition local and is later captured by the
            // hide-keyboard lambda.
            KeyboardController keyboard = (KeyboardController) $composer.consume(ComposeSingleton.localKeyboardController);
            // Remembered values are stored by position in the slot table, so the rememberedValue
            // calls below must run in the same order on every composition. Inserting or skipping
            // one would give each later call another call's value.
            Object rememberedFocusRequester = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedFocusRequester == empty) {
                rememberedFocusRequester = new androidx.compose.ui.focus.FocusRequester();
                $composer.updateRememberedValue(rememberedFocusRequester);
            }
            androidx.compose.ui.focus.FocusRequester focusRequester = (androidx.compose.ui.focus.FocusRequester) rememberedFocusRequester;
            Object rememberedScope = $composer.rememberedValue();
            if (rememberedScope == empty) {
                rememberedScope = Effects.createScope($composer);
                $composer.updateRememberedValue(rememberedScope);
            }
            ComposeCoroutineScope scope = (ComposeCoroutineScope) rememberedScope;
            Object rememberedError = $composer.rememberedValue();
            if (rememberedError == empty) {
                // The error flag starts false and, like the focused flag, survives recomposition
                // because it is remembered. Both use structural equality, so setting a state to an
                // equal value does not notify readers.
                rememberedError = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(rememberedError);
            }
            MutableState isError = (MutableState) rememberedError;
            int voiceRequestDirty = 0xe000000 & $dirty;
            // The lambda is rebuilt when isCommentSent's slot reads 'different' (0x380000 masked
            // gives 1048576), when onVoiceRequest's slot reads 'different' (67108864), or when the
            // keyboard instance changed. Plain | is used so that changedInstance(keyboard) runs
            // every time and its slot stays in step.
            boolean hideKeyboardChanged = ($dirty & 0x380000) == 1048576 | voiceRequestDirty == 67108864 | $composer.changedInstance(keyboard);
            Object rememberedHideKeyboard = $composer.rememberedValue();
            if (hideKeyboardChanged || rememberedHideKeyboard == empty) {
                rememberedHideKeyboard = new HideKeyboardLambda(isCommentSent, onVoiceRequest, keyboard, (byte) 0);
                $composer.updateRememberedValue(rememberedHideKeyboard);
            }
            Function0 hideKeyboard = (Function0) rememberedHideKeyboard;
            Object rememberedFocused = $composer.rememberedValue();
            if (rememberedFocused == empty) {
                rememberedFocused = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                $composer.updateRememberedValue(rememberedFocused);
            }
            MutableState isFocused = (MutableState) rememberedFocused;
            Boolean immediatePostKey = immediatePost;
            // The effect body is rebuilt only when immediatePost's own slot reads 'different'
            // (8388608). The LaunchedEffect key below restarts the effect when the Boolean value
            // itself changes.
            int immediatePostChanged = ($dirty & 0x1c00000) == 8388608 ? 1 : 0;
            Object rememberedEffect = $composer.rememberedValue();
            if (immediatePostChanged != 0 || rememberedEffect == empty) {
                rememberedEffect = new ImmediatePostEffect(immediatePost, isFocused, isError, null);
                $composer.updateRememberedValue(rememberedEffect);
            }
            // LaunchedEffect cancels and relaunches its coroutine whenever immediatePostKey
            // differs from the previous composition. The body works on the focused and error
            // states.
            EffectsKt.LaunchedEffect(immediatePostKey, (Function2) rememberedEffect, $composer, 0);
            Modifier.Companion companion = Modifier.Companion;
            // The column takes 62% of the available width and carries the FocusRequester. It is
            // built on Modifier.Companion.
            Modifier columnModifier = FocusRequesterModifierKt.focusRequester(SizeKt.fillMaxWidth(companion, 0.62F), focusRequester);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer, 0);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            androidx.compose.runtime.CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier($composer, columnModifier);
            DefaultsHolder2.companion.getClass();
            kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if ($composer.getInserting() || !Objects2.areEqual($composer.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash($composer, compositeKeyHash, setKeyHash);
            }
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            String title = StringResources_androidKt.stringResource(2131952458, $composer, 0);
            long background = ColorPalette3.secondaryText;
            TextStyle titleStyle = TvTypography.current($composer).subtitle;
            TvSpacingLocals.current($composer).getClass();
            TvSpacingLocals.current($composer).getClass();
            TvText.text(title, PaddingModifiers.padding(companion, 4.0F, 0.0F, 0.0F, 6.0F), background, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, $composer, 0,
                    0, 65528);
            TextStyle fieldStyle = TextStyle.copy(TvTypography.current($composer).body, ColorPalette3.primaryText, 0L, null, null, 0L, 0L, null, null, 16777214);
            // Reading isError here subscribes this composition to it, so toggling the flag
            // recomposes with the error cursor color and an inverted fieldEnabled.
            SolidBrush cursorBrush = new SolidBrush(((Boolean) isError.getValue()).booleanValue() ? ColorPalette3.errorColor : ColorConstants.cursorDefault);
            boolean fieldEnabled = !(Boolean) isError.getValue();
            // The second KeyboardOptionsSpec argument switches between 4 and 7 with showComment;
            // 119 is passed as it is.
            KeyboardOptionsSpec keyboardOptions = new KeyboardOptionsSpec(0, showComment ? 4 : 7, 119);
            boolean doneChanged = $composer.changed(hideKeyboard);
            Object rememberedDone = $composer.rememberedValue();
            if (doneChanged || rememberedDone == empty) {
                // The three keyboard actions wrap the same hideKeyboard with tags 3, 4 and 5. Each
                // is remembered separately and rebuilt when hideKeyboard changes. They fill the
                // first, second and fourth positions of KeyboardActionsSpec; the third is null.
                rememberedDone = new KeyboardActionLambda(hideKeyboard, (byte) 3);
                $composer.updateRememberedValue(rememberedDone);
            }
            Function1 doneAction = (Function1) rememberedDone;
            boolean goChanged = $composer.changed(hideKeyboard);
            Object rememberedGo = $composer.rememberedValue();
            if (goChanged || rememberedGo == empty) {
                rememberedGo = new KeyboardActionLambda(hideKeyboard, (byte) 4);
                $composer.updateRememberedValue(rememberedGo);
            }
            Function1 goAction = (Function1) rememberedGo;
            boolean searchChanged = $composer.changed(hideKeyboard);
            Object rememberedSearch = $composer.rememberedValue();
            if (searchChanged || rememberedSearch == empty) {
                rememberedSearch = new KeyboardActionLambda(hideKeyboard, (byte) 5);
                $composer.updateRememberedValue(rememberedSearch);
            }
            Function1 searchAction = (Function1) rememberedSearch;
            KeyboardActionsSpec keyboardActions = new KeyboardActionsSpec(doneAction, goAction, null, searchAction, 26);
            Modifier fieldModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            // The key handler captures scope, isFocused, focusRequester and isError, but it is
            // rebuilt only when scope or focusRequester is a different instance. isFocused and
            // isError are remembered states, so the same objects are captured each time.
            boolean keyHandlerChanged = $composer.changedInstance(scope) | $composer.changedInstance(focusRequester);
            Object rememberedKeyHandler = $composer.rememberedValue();
            MutableState errorState;
            if (!keyHandlerChanged && rememberedKeyHandler != empty) {
                errorState = isError;
            } else {
                // errorState is assigned inside the constructor call; both branches leave it equal
                // to isError.
                rememberedKeyHandler = new KeyEventLambda(scope, isFocused, focusRequester, errorState = isError);
                $composer.updateRememberedValue(rememberedKeyHandler);
            }
            Modifier keyModifier = KeyInputModifierKt.onKeyEvent(fieldModifier, (Function1) rememberedKeyHandler);
            // Uses the same keys as the key handler, plus a check of onVoiceRequest's slot for
            // 'different', because this lambda also captures onVoiceRequest.
            boolean focusHandlerChanged = voiceRequestDirty == 67108864 | $composer.changedInstance(scope) | $composer.changedInstance(focusRequester);
            Object rememberedFocusHandler = $composer.rememberedValue();
            if (focusHandlerChanged || rememberedFocusHandler == empty) {
                rememberedFocusHandler = new FocusEventLambda(onVoiceRequest, scope, errorState, focusRequester);
                $composer.updateRememberedValue(rememberedFocusHandler);
            }
            Modifier focusModifier = FocusModifiers.onFocusEvent(keyModifier, (Function1) rememberedFocusHandler);
            // 0x380 masked equal to 256 means onValueChanged's slot reads 'different', which
            // forces a new wrapper around the new callback.
            int valueChangedDirty = ($dirty & 0x380) == 256 ? 1 : 0;
            Object rememberedValueChange = $composer.rememberedValue();
            if (valueChangedDirty != 0 || rememberedValueChange == empty) {
                rememberedValueChange = new ValueChangeLambda(onValueChanged, (byte) 0);
                $composer.updateRememberedValue(rememberedValueChange);
            }
            Function1 valueChange = (Function1) rememberedValueChange;
            // rememberComposableLambda keeps one lambda instance across recompositions and updates
            // its block. The decoration reads the error and focused states.
            ComposableLambdaImpl decoration = ComposableLambdaKt.rememberComposableLambda(402201745, true, new DecorationLambda(errorState, isFocused, (byte) 1), $composer, 54);
            // keyboardSpaceState is the same object as isError, so the 240-unit spacer at the end
            // appears exactly while the error flag is true.
            ReadableValue keyboardSpaceState = errorState;
            // $dirty >> 3 & 0xe moves value's slot (bits 4-6) into the first slot of textField's
            // flags, so the field can use the result already computed for value. The other flag
            // bits are fixed constants.
            TvTextFields.textField(value, valueChange, focusModifier, false, fieldEnabled, fieldStyle, keyboardOptions, keyboardActions, false, 6, 4, null, null, null, cursorBrush, decoration, $composer,
                    $dirty >> 3 & 0xe | 0x36000000, 196614, 14344);
            // The counter shows the current length against 1000; for example, 37 characters give
            // "37 / 1000". Nothing in this method stops input beyond 1000.
            String counter = value.length() + " / 1000";
            TextStyle counterStyle = TvTypography.current($composer).caption;
            Modifier counterModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            TvSpacingLocals.current($composer).getClass();
            TvSpacingLocals.current($composer).getClass();
            TvText.text(counter, PaddingModifiers.padding(counterModifier, 0.0F, 6.0F, 4.0F, 0.0F), background, 0L, null, null, 0L, new TextAlignment(6), 0L, 0, false, 0, 0, counterStyle,
                    $composer, 0, 0, 65016);
            TvSpacingLocals.current($composer).getClass();
            ComposeHelpers.verticalSpacer(26.0F, null, $composer, 0);
            Modifier buttonModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            TextContent buttonLabel = new TextContent(StringResources_androidKt.stringResource(2131953347, $composer, 0));
            // 0xe000 masked equal to 16384 means showPrompt's slot reads 'different'. The enabled
            // lambda captures showPrompt's value, so it must be rebuilt then, or the button would
            // keep the old value.
            int showPromptChanged = (0xe000 & $dirty) == 16384 ? 1 : 0;
            Object rememberedEnabled = $composer.rememberedValue();
            if (showPromptChanged != 0 || rememberedEnabled == empty) {
                rememberedEnabled = (Function0) () -> Boolean.valueOf(showPrompt);
                $composer.updateRememberedValue(rememberedEnabled);
            }
            // $dirty >> 6 & 0x70 moves onKeyboardDone's slot (bits 10-12) into the button's second
            // slot, matching its place as the second argument. The | 6 sets the first slot to 6.
            TvButtons.button(buttonModifier, onKeyboardDone, buttonLabel, (Function0) rememberedEnabled, null, null, null, null, $composer, $dirty >> 6 & 0x70 | 6, 240);
            // reserves room for the on-screen keyboard
            if ((Boolean) keyboardSpaceState.getValue()) {
                // Each branch opens a replace group with its own key, so switching between spacer
                // and no spacer replaces that group's contents instead of shifting the slots after
                // it.
                $composer.startReplaceGroup(115256608);
                ComposeHelpers.verticalSpacer(240.0F, null, $composer, 6);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(115300814);
                $composer.endReplaceGroup();
            }
            $composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            // After a full run the restart lambda receives Modifier.Companion; a skipped run
            // passes the caller's modifier through.
            resultModifier = companion;
        } else {
            $composer.skipToGroupEnd();
            resultModifier = modifier;
        }

        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new CommentFieldRestart(resultModifier, value, onValueChanged, onKeyboardDone, showPrompt, showComment, isCommentSent, immediatePost, onVoiceRequest, $changed));
        }
    }

    /**
     * Shows a rounded surface box 320 units wide and fills it according to the state returned by
     * channelListContentState. ContentData goes to channelsList, FeedSettings.INSTANCE to an error
     * view, EmptyContentState.INSTANCE to an empty view and LoadingContentState.INSTANCE to a
     * 50-unit circular progress indicator; any other state throws ComposerErrors.invalidBranch.
     * All nine function parameters are null-checked through getClass().
     */
    public static final void channelsContent(Function0 viewModeTopBarTextUiState, Function0 channelListContentState, Function0 onTopBarRefreshClick, Function0 onEmptyActionClick, Modifier modifier, Function1 onChannelClick, Function1 onChannelFavoriteClick, Function0 selectedChannelIdTopBarFlowProvider, Function0 selectedChannelIdFlowProvider, Function0 selectedChannelListItemIndexFlowProvider, ComposerImpl composer, int $changed) {
        viewModeTopBarTextUiState.getClass();
        channelListContentState.getClass();
        onTopBarRefreshClick.getClass();
        onEmptyActionClick.getClass();
        onChannelClick.getClass();
        onChannelFavoriteClick.getClass();
        selectedChannelIdTopBarFlowProvider.getClass();
        selectedChannelIdFlowProvider.getClass();
        selectedChannelListItemIndexFlowProvider.getClass();
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1480094881);
        // Every argument is compared on each call, and the results are ORed onto $changed without
        // first checking whether the caller supplied a slot. Slot numbers:
        // viewModeTopBarTextUiState 0, channelListContentState 1, onTopBarRefreshClick 2,
        // onEmptyActionClick 3, modifier 4 (set to 6 by 0x6000), onChannelClick 5,
        // onChannelFavoriteClick 6, and the three flow providers 7 to 9.
        int $dirty = $changed | ($composer.changedInstance(viewModeTopBarTextUiState) ? 4 : 2) | ($composer.changedInstance(channelListContentState) ? 32 : 16)
                | ($composer.changedInstance(onTopBarRefreshClick) ? 256 : 128) | ($composer.changedInstance(onEmptyActionClick) ? 2048 : 1024)
                | 0x6000 | ($composer.changedInstance(onChannelClick) ? 131072 : 65536) | ($composer.changedInstance(onChannelFavoriteClick) ? 1048576 : 524288)
                | ($composer.changedInstance(selectedChannelIdTopBarFlowProvider) ? 8388608 : 4194304) | ($composer.changedInstance(selectedChannelIdFlowProvider) ? 67108864 : 33554432)
                | ($composer.changedInstance(selectedChannelListItemIndexFlowProvider) ? 536870912 : 268435456);
        Modifier resultModifier;
        // 0x12492493 covers bit 0 and the low bit of all ten slots. 306783378 is the value when
        // every slot reads 'same' and bit 0 is clear.
        if ($composer.shouldExecute((0x12492493 & $dirty) != 306783378, $dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.programs.presentation.ui.channels.ChannelsContent (ChannelsContent.kt:64)");
            }
            Modifier contentPlacement = SizeModifiers.width(androidx.compose.foundation.layout.b.b, 320.0F);
            TvShapes.current($composer).getClass();
            // The clip comes before the background, so the surface color is painted inside the
            // 32-unit rounded corners. Padding of 18 and 16 is then applied inside that shape.
            Modifier contentPlacement2 = BackgroundModifiers.background(ClipKt.clip(contentPlacement, DpUtils.roundedCorners(32.0F)), ColorPalette3.surface, BasicShapes.RECTANGLE);
            TvSpacingLocals.current($composer).getClass();
            TvSpacingLocals.current($composer).getClass();
            Modifier paddedModifier = IntrinsicCalc.paddingSymmetric(contentPlacement2, 18.0F, 16.0F);
            MeasurePolicy measurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getCenter(), false);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            androidx.compose.runtime.CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier($composer, paddedModifier);
            DefaultsHolder2.companion.getClass();
            kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);
            kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if ($composer.getInserting() || !Objects2.areEqual($composer.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash($composer, compositeKeyHash, setKeyHash);
            }
            AnimationSpecs2.set($composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            // channelListContentState is invoked during composition, so whatever state it returns
            // picks this box's branch on every composition.
            HelperTextPreviewProvider contentState = (HelperTextPreviewProvider) channelListContentState.invoke();
            boolean isContentData = contentState instanceof ContentData;
            Modifier.Companion companion = Modifier.Companion;
            // Each branch has its own replace-group key, so switching between the four content
            // forms replaces the group instead of reusing the previous form's slots.
            if (isContentData) {
                $composer.startReplaceGroup(-1718806534);
                ContentData content = (ContentData) contentState;
                int shiftedLeft = $dirty << 3;
                int shiftedRight = $dirty >> 3;
                // channelsList's parameters are positional. Its channelListContentState receives
                // onTopBarRefreshClick, its onTopBarRefreshClick receives onEmptyActionClick, its
                // selectedChannelIdTopBarFlowProvider receives selectedChannelIdFlowProvider, and
                // its selectedChannelIdFlowProvider receives
                // selectedChannelListItemIndexFlowProvider. The flags move slot 0 by << 6 into
                // bits 7-9, slots 2 and 3 by << 3, and slots 8 and 9 by >> 3, and keep slots 5 and
                // 6 in place. The callee's first two slots stay 0, so it compares result itself.
                channelsList(content, null, viewModeTopBarTextUiState, onTopBarRefreshClick, onEmptyActionClick, onChannelClick, onChannelFavoriteClick, selectedChannelIdFlowProvider, selectedChannelListItemIndexFlowProvider, $composer,
                        $dirty << 6 & 0x380 | shiftedLeft & 0x1c00 | shiftedLeft & 0xe000 | $dirty & 0x70000 | $dirty & 0x380000 | 0x1c00000 & shiftedRight
                        | shiftedRight & 0xe000000);
                $composer.endReplaceGroup();
            } else if (Objects2.areEqual(contentState, FeedSettings.INSTANCE)) {
                $composer.startReplaceGroup(83117192);
                // $dirty >> 15 & 0x380 moves selectedChannelIdTopBarFlowProvider's slot (bits
                // 22-24) into bits 7-9 of errorState's flags.
                PasswordScreenRoute.errorState($dirty >> 15 & 0x380, $composer, selectedChannelIdTopBarFlowProvider, null, StringResources_androidKt.stringResource(2131952108, $composer, 0));
                $composer.endReplaceGroup();
            } else if (Objects2.areEqual(contentState, EmptyContentState.INSTANCE)) {
                $composer.startReplaceGroup(83122432);
                ComposeUtils5Helper.emptyState(0, $composer, null, StringResources_androidKt.stringResource(2131951880, $composer, 0));
                $composer.endReplaceGroup();
            } else {
                if (!Objects2.areEqual(contentState, LoadingContentState.INSTANCE)) {
                    // A state of any other type reaches this throw, so a new state class needs its
                    // own branch above.
                    throw ComposerErrors.invalidBranch(83099426, $composer, false);
                }
                $composer.startReplaceGroup(83125487);
                ProgressIndicators.circular(SizeModifiers.size(companion, 50.0F), false, 0L, $composer, 6, 6);
                $composer.endReplaceGroup();
            }
            $composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            resultModifier = companion;
        } else {
            $composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ChannelsContentRestart(viewModeTopBarTextUiState, channelListContentState, onTopBarRefreshClick, onEmptyActionClick, resultModifier, onChannelClick, onChannelFavoriteClick, selectedChannelIdTopBarFlowProvider, selectedChannelIdFlowProvider, selectedChannelListItemIndexFlowProvider, $changed));
        }
    }

    /**
     * Shows a full-size lazy column of channel cards that starts at the selected index. A launched
     * effect keyed on result keeps the list scrolled, and two more effects are keyed on the
     * current values of two derived Boolean states. The modifier slot is set to fixed (0x30), so
     * modifier is never compared, and the list is built on Modifier.Companion.
     */
    public static final void channelsList(ContentData result, Modifier modifier, Function0 viewModeTopBarTextUiState, Function0 channelListContentState, Function0 onTopBarRefreshClick, Function1 onChannelClick, Function1 onChannelFavoriteClick, Function0 selectedChannelIdTopBarFlowProvider, Function0 selectedChannelIdFlowProvider, ComposerImpl composer, int $changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-731419225);
        // Slot numbers: result 0, modifier 1, viewModeTopBarTextUiState 2, channelListContentState
        // 3, onTopBarRefreshClick 4, onChannelClick 5, onChannelFavoriteClick 6,
        // selectedChannelIdTopBarFlowProvider 7, selectedChannelIdFlowProvider 8. Only slots the
        // caller left at 0 are compared here.
        int $dirty = (($changed & 6) == 0 ? ($composer.changed(result) ? 4 : 2) | $changed : $changed) | 0x30;
        if (($changed & 0x180) == 0) {
            $dirty |= $composer.changedInstance(viewModeTopBarTextUiState) ? 256 : 128;
        }
        if (($changed & 0xc00) == 0) {
            $dirty |= $composer.changedInstance(channelListContentState) ? 2048 : 1024;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer.changedInstance(onTopBarRefreshClick) ? 16384 : 8192;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= $composer.changedInstance(onChannelClick) ? 131072 : 65536;
        }
        if ((0x180000 & $changed) == 0) {
            $dirty |= $composer.changedInstance(onChannelFavoriteClick) ? 1048576 : 524288;
        }
        if (($changed & 0xc00000) == 0) {
            $dirty |= $composer.changedInstance(selectedChannelIdTopBarFlowProvider) ? 8388608 : 4194304;
        }
        if (($changed & 0x6000000) == 0) {
            $dirty |= $composer.changedInstance(selectedChannelIdFlowProvider) ? 67108864 : 33554432;
        }
        Modifier resultModifier;
        if ($composer.shouldExecute(($dirty & 0x2492493) != 38347922, $dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.plugin.renritec.tv.programs.presentation.ui.channels.ChannelsList (ChannelsContent.kt:111)");
            }
            Object rememberedStorage = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            CardStorage v = (CardStorage) (rememberedStorage == empty ? StringUtils.createCardStorage($composer) : rememberedStorage);
            ScreenDensity density = (ScreenDensity) $composer.consume(ComposeSingleton.localDensity);
            boolean densityChanged = $composer.changed(density);
            Object rememberedHeight = $composer.rememberedValue();
            // The card height in pixels is recomputed only when the density object changes.
            // changed(density) is called before the slot is read, so its own slot is visited on
            // every composition.
            if (densityChanged || rememberedHeight == empty) {
                rememberedHeight = density.roundToPx(143.0F);
                $composer.updateRememberedValue(rememberedHeight);
            }
            int cardHeight = ((Number) rememberedHeight).intValue();
            int selectedIndex = result.selectedIndex;
            // A negative selectedIndex is clamped to 0, so -1 starts the list at item 0. The
            // second argument passed is the negated card height.
            ListScrollState state = LazyStateHelper.rememberListState(selectedIndex < 0 ? 0 : selectedIndex, -cardHeight, $composer, 0);
            // rememberUpdatedState keeps the latest provider in a State, so the long-running
            // effects below read the current provider without being restarted.
            androidx.compose.runtime.State currentImage = SnapshotStateKt.rememberUpdatedState(selectedChannelIdFlowProvider, $composer, 0);
            androidx.compose.runtime.State currentImage2 = SnapshotStateKt.rememberUpdatedState(selectedChannelIdTopBarFlowProvider, $composer, 0);
            Object rememberedSelected = $composer.rememberedValue();
            if (rememberedSelected == empty) {
                // Both derived states are created only once. They capture the
                // channelListContentState argument, the list state and, for the second one, result
                // from the first composition, and they are not rebuilt when those arguments
                // change.
                rememberedSelected = DerivedStates.derived(new ChannelStateLambda(channelListContentState, state, (byte) 8));
                $composer.updateRememberedValue(rememberedSelected);
            }
            ReadableValue offsetSelected = (ReadableValue) rememberedSelected;
            Object rememberedPlaying = $composer.rememberedValue();
            if (rememberedPlaying == empty) {
                rememberedPlaying = DerivedStates.derived(new PlayingItemLambda(channelListContentState, state, result));
                $composer.updateRememberedValue(rememberedPlaying);
            }
            ReadableValue offsetPlaying = (ReadableValue) rememberedPlaying;
            // The card storage is attached before the focus callback. That callback is
            // onTopBarRefreshClick, which is the caller's onEmptyActionClick when called from
            // channelsContent.
            Modifier modifier3 = DensityUtils2.withFocusCallback(IconResources.withCardStorage(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), v), onTopBarRefreshClick);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.theme.<get-spacing> (TvNewSpacing.kt:56)");
            }
            TvSpacing spacing = (TvSpacing) $composer.consume(TvSpacingLocals.localSpacing);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            spacing.getClass();
            // Items are spaced 4 units apart. The theme spacing read just above is only
            // null-checked.
            SpacedArrangement contentPadding = new SpacedArrangement(4.0F, true, new AlignmentLambda((byte) 25));
            int resultDirty = $dirty & 0xe;
            // The item content lambda is rebuilt when the slot of result (4),
            // viewModeTopBarTextUiState (256), channelListContentState (2048), onChannelClick
            // (131072) or onChannelFavoriteClick (1048576) reads 'different'. The card storage it
            // captures is not part of this check.
            int itemsChanged = (($dirty & 0x380000) == 1048576 ? 1 : 0) | ((($dirty & 0x1c00) == 2048 ? 1 : 0) | (resultDirty == 4 ? 1 : 0)
                    | (($dirty & 0x380) == 256 ? 1 : 0) | ((0x70000 & $dirty) == 131072 ? 1 : 0));
            Object rememberedItems = $composer.rememberedValue();
            CardStorage cardStorage;
            if (itemsChanged == 0 && rememberedItems != empty) {
                cardStorage = v;
            } else {
                // Both branches set cardStorage to v, so the scroll effect below receives it
                // either way.
                StateMachineLambda itemContent = new StateMachineLambda(channelListContentState, result, cardStorage = v, viewModeTopBarTextUiState, onChannelClick, onChannelFavoriteClick);
                $composer.updateRememberedValue(itemContent);
                rememberedItems = itemContent;
            }
            LazyLists.lazyColumn(modifier3, state, null, contentPadding, null, null, false, null, (Function1) rememberedItems, $composer, 0, 492);
            // The scroll effect is rebuilt when result's slot reads 'different' or when the list
            // state or card height changed. Plain | keeps both changed() calls running every time.
            boolean scrollChanged = resultDirty == 4 | $composer.changed(state) | $composer.changed(cardHeight);
            Object rememberedScroll = $composer.rememberedValue();
            if (scrollChanged || rememberedScroll == empty) {
                ScrollToSelectedEffect scrollEffect = new ScrollToSelectedEffect(result, state, cardHeight, cardStorage, null);
                $composer.updateRememberedValue(scrollEffect);
                rememberedScroll = scrollEffect;
            }
            // Keyed on result, so a new result cancels the running scroll coroutine and starts one
            // with the rebuilt body.
            EffectsKt.LaunchedEffect(result, (Function2) rememberedScroll, $composer, 0);
            // Reading the derived value during composition makes this function recompose when the
            // value flips, which restarts the effect keyed on it. getClass() throws
            // NullPointerException on a null value.
            Boolean show = (Boolean) offsetSelected.getValue();
            show.getClass();
            boolean selectedChanged = $composer.changed(currentImage);
            Object rememberedSelectedEffect = $composer.rememberedValue();
            if (selectedChanged || rememberedSelectedEffect == empty) {
                rememberedSelectedEffect = new SelectedVisibilityEffect(offsetSelected, currentImage, null);
                $composer.updateRememberedValue(rememberedSelectedEffect);
            }
            // The playing-item effect follows the same pattern: it restarts when its Boolean
            // changes and reads the newest provider through currentImage2.
            EffectsKt.LaunchedEffect(show, (Function2) rememberedSelectedEffect, $composer, 0);
            Boolean showPlaying = (Boolean) offsetPlaying.getValue();
            showPlaying.getClass();
            boolean playingChanged = $composer.changed(currentImage2);
            Object rememberedPlayingEffect = $composer.rememberedValue();
            if (playingChanged || rememberedPlayingEffect == empty) {
                rememberedPlayingEffect = new PlayingVisibilityEffect(offsetPlaying, currentImage2, null);
                $composer.updateRememberedValue(rememberedPlayingEffect);
            }
            EffectsKt.LaunchedEffect(showPlaying, (Function2) rememberedPlayingEffect, $composer, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
            resultModifier = Modifier.Companion;
        } else {
            $composer.skipToGroupEnd();
            resultModifier = modifier;
        }

        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ChannelsListRestart(result, resultModifier, viewModeTopBarTextUiState, channelListContentState, onTopBarRefreshClick, onChannelClick, onChannelFavoriteClick, selectedChannelIdTopBarFlowProvider, selectedChannelIdFlowProvider, $changed));
        }
    }

    /**
     * Draws a full-width line of the divider thickness in the given color on a canvas. Slots 0 and
     * 1 are set to 6 (0x36), so only color, in slot 2, is compared, and only when bit 2 (value 4)
     * of $changed1 is clear. That same bit makes color take the themed DividerTokens.COLOR value.
     */
    public static final void horizontalDivider(float thickness, int $changed, int $changed1, long color, ComposerImpl composer, Modifier modifier) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(75144485);
        int $dirty = $changed | 0x36 | (($changed1 & 4) == 0 && $composer.changed(color) ? 256 : 128);
        int colorChanged = 1;
        // 0x93 covers bit 0 and the low bits of slots 0-2; 146 means all three read 'same' and bit
        // 0 is clear.
        if ($composer.shouldExecute(($dirty & 0x93) != 146, $dirty & 1)) {
            $composer.startDefaults();
            // When bit 0 of $changed is set and the defaults are still valid, the defaults group
            // is skipped and the incoming thickness, color and modifier are kept. If color was
            // defaulted, its slot is cleared so it counts as uncertain.
            if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
                $composer.skipToGroupEnd();
                if (($changed1 & 4) != 0) {
                    $dirty &= ~0x380;
                }
            } else {
                // Otherwise thickness always becomes DividerSizes.THICKNESS and modifier always
                // becomes Modifier.Companion, whatever was passed; color is replaced only when bit
                // 2 of $changed1 is set.
                thickness = DividerSizes.THICKNESS;
                Modifier.Companion companion = Modifier.Companion;
                if (($changed1 & 4) != 0) {
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventStart("androidx.compose.material3.DividerDefaults.<get-color> (Divider.kt:116)");
                    }
                    color = ColorSchemes.fromToken(DividerTokens.COLOR, $composer);
                    if (ComposeTracer.isTraceInProgress()) {
                        ComposeTracer.traceEventEnd();
                    }
                    $dirty &= ~0x380;
                }
                modifier = companion;
            }
            $composer.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.material3.HorizontalDivider (Divider.kt:53)");
            }
            Modifier thickness2 = SizeModifiers.height(SizeKt.fillMaxWidth(modifier, 1.0F), thickness);
            // The result is 1 (rebuild) when color's slot reads 'different' (256), or when the
            // slot is 0 and changed(color) returns true. Slots holding 128 or 384 never rebuild.
            // For example, slot 0 with a new color gives 1, and slot 128 gives 0.
            int invalidate = (($dirty & 0x380 ^ 0x180) <= 256 || !$composer.changed(color)) && ($dirty & 0x180) != 256 ? 0 : colorChanged;
            Object valueCash$iv = $composer.rememberedValue();
            if (invalidate != 0 || valueCash$iv == Composer.Companion.getEmpty()) {
                valueCash$iv = new DividerDrawLambda(thickness, color);
                $composer.updateRememberedValue(valueCash$iv);
            }
            Canvases.canvas(thickness2, (Function1) valueCash$iv, $composer, 0);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        Modifier modifier3 = modifier;
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda gets the resolved thickness and modifier but the caller's
            // original flag values.
            endRestartGroup.updateScope(new DividerRestart(thickness, $changed, $changed1, color, modifier3));
        }
    }

    // Builds a character tree over the entries; entries must not be empty.
    public static CharTreeMatcher buildCharTree(List list, Function1 lengthOf, Function2 charAt) {
        // Finds the longest entry by comparing lengthOf results as Comparable, keeping the first
        // of equal maxima. It then rejects any entry of length 0 and builds the first level of
        // nodes through buildCharTreeLevel at depth 0. A root CharTreeNode is built from '\0', an
        // empty ending list and those children, and a new CharTreeMatcher is returned.
        list.getClass();
        Iterable iterable = (Iterable) list;
        Iterator iterator = iterable.iterator();
        Object longest;
        if (!iterator.hasNext()) {
            longest = null;
        } else {
            longest = iterator.next();
            if (iterator.hasNext()) {
                // lengthOf must return a value that is both Comparable and a Number, because the
                // same results are later read through intValue().
                Comparable maxLength = (Comparable) lengthOf.invoke(longest);
                do {
                    Object candidate = iterator.next();
                    Comparable candidateLength = (Comparable) lengthOf.invoke(candidate);
                    if (maxLength.compareTo(candidateLength) < 0) {
                        longest = candidate;
                        maxLength = candidateLength;
                    }
                } while (iterator.hasNext());
            }
        }
        if (longest != null) {
            ((Number) lengthOf.invoke(longest)).intValue();
            // Length 0 is rejected because buildCharTreeLevel reads the character at depth 0 of
            // every entry it receives; for example, ["a", ""] ends in throwIllegalArgument.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (Object entry : iterable) {
                    if (((Number) lengthOf.invoke(entry)).intValue() != 0) {
                        continue;
                    }
                    ErrorThrower.throwIllegalArgument("There should be no empty entries");
                    return null;
                }
            }
            ArrayList children = new ArrayList<>();
            buildCharTreeLevel(children, list, 0, lengthOf, charAt);
            children.trimToSize();
            kotlin.collections.EmptyList emptyItems = kotlin.collections.EmptyList.INSTANCE;
            new CharTreeNode('\0', emptyItems, children);
            return new CharTreeMatcher((byte) 12, false);
        }
        ErrorHelper.raise("Unable to build char tree from an empty list");
        return null;
    }

    // Groups the entries by their character at the given depth and adds one node per group.
    public static void buildCharTreeLevel(ArrayList nodes, List entries, int depth, Function1 lengthOf, Function2 charAt) {
        // Example for entries "a", "ab", "ac" at depth 0: all share 'a', so a single node is added
        // for 'a'. Its ending list is ["a"], since that length equals depth + 1, and its children
        // come from recursing on ["ab", "ac"] at depth 1, which adds nodes 'b' and 'c', each
        // ending with its one entry. Every entry reaching a level is longer than that level's
        // depth.
        Iterable iterable = (Iterable) entries;
        // LinkedHashMap keeps groups in order of first appearance, so sibling nodes follow the
        // order of the input list.
        LinkedHashMap groups = new LinkedHashMap<>();
        for (Object entry : iterable) {
            Character character = (Character) charAt.invoke(entry, depth);
            // charAt must not return null; getClass() throws NullPointerException if it does.
            character.getClass();
            Object group = groups.get(character);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(character, group);
            }
            ((List) group).add(entry);
        }
        for (Map.Entry groupEntry : (Set<Map.Entry>) groups.entrySet()) {
            char charValue = (Character) groupEntry.getKey();
            List groupEntries = (List) groupEntry.getValue();
            int nextDepth = depth + 1;
            ArrayList children = new ArrayList<>();
            Iterable groupIterable = (Iterable) groupEntries;
            ArrayList longer = new ArrayList<>();
            for (Object entry : groupIterable) {
                // Only entries longer than nextDepth go down a level, and entries of exactly
                // nextDepth end at this node, so each entry lands in one ending list. An empty
                // longer list makes the recursive call add nothing, which ends the branch;
                // recursion is as deep as the longest entry.
                if (((Number) lengthOf.invoke(entry)).intValue() > nextDepth) {
                    longer.add(entry);
                }
            }
            buildCharTreeLevel(children, longer, nextDepth, lengthOf, charAt);
            children.trimToSize();
            ArrayList ending = new ArrayList<>();
            for (Object entry : groupIterable) {
                if (((Number) lengthOf.invoke(entry)).intValue() == nextDepth) {
                    ending.add(entry);
                }
            }
            nodes.add(new CharTreeNode(charValue, ending, children));
        }
    }

    // Joins the queued chunks into one array of the given total length.
    public static byte[] combineChunks(ArrayDeque deque, int totalLength) {
        // Chunks are taken from the front, in the order they were read. An empty deque gives a new
        // zero-length array whatever totalLength is.
        if (deque.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) deque.remove();
        // When the first chunk is exactly totalLength long, that chunk itself is returned, not a
        // copy.
        if (first.length == totalLength) {
            return first;
        }
        int remaining = totalLength - first.length;
        // copyOf truncates or zero-pads the first chunk to totalLength. If the first chunk is
        // longer than totalLength, remaining is negative and the loop does not run; for example, a
        // 128-byte chunk with 50 bytes read gives just those 50.
        byte[] combined = Arrays.copyOf(first, totalLength);
        int min;
        for (; remaining > 0; remaining -= min) {
            byte[] chunk = (byte[]) deque.remove();
            min = Math.min(remaining, chunk.length);
            // Each later chunk fills the next gap, the last one only partly. With chunks of 128
            // and 512 and totalLength 300, 128 bytes come from the first chunk, then min(172, 512)
            // = 172 bytes are copied at offset 128. The deque must hold enough chunks, or remove()
            // throws NoSuchElementException.
            System.arraycopy(chunk, 0, combined, totalLength - remaining, min);
        }
        return combined;
    }

    /**
     * Returns the first item whose key() equals key by Objects2.areEqual, or null when nothing
     * matches or the collection is empty. A null key throws NullPointerException at getClass().
     */
    public static KeyedItem findByKey(KeyedCollection collection, ItemKey key) {
        key.getClass();
        Iterator iterator = collection.iterator();
        while (true) {
            Object item;
            if (iterator.hasNext()) {
                item = iterator.next();
                if (!Objects2.areEqual(((KeyedItem) item).key(), key)) {
                    continue;
                }
            } else {
                item = null;
            }
            return (KeyedItem) item;
        }
    }

    /**
     * Every call returns the shared DefaultConfig.DEFAULT rather than a new config.
     */
    public static DefaultConfig defaultConfig() {
        return DefaultConfig.DEFAULT;
    }

    /**
     * Creates the instance on the first call and stores it in SingletonService.instance; later
     * calls return that stored object.
     */
    public static SingletonService getSingleton() {
        SingletonService instance = SingletonService.instance;
        if (instance == null) {
            instance = new SingletonService();
            new Rect();
            SingletonService.instance = instance;
        }
        return instance;
    }

    /**
     * Answers through collection.find, not findByKey's iteration: the key counts as present
     * whenever find returns non-null. A null key throws at getClass().
     */
    public static boolean containsKey(KeyedCollection collection, ItemKey key) {
        key.getClass();
        return collection.find(key) != null;
    }

    /**
     * Returns the new element itself as the Modifier; nothing is chained onto an existing
     * modifier.
     */
    public static final Modifier createNodeModifier(NodeState state, NodeOrientation orientation, NodeCallbacks callbacks) {
        return new NodeElementModifier(state, orientation, callbacks);
    }

    // Reads the whole source into a byte array, in chunks that grow up to 8192 bytes.
    public static byte[] readAllBytes(ByteSource source) throws IOException {
        // The deque holds every chunk allocated so far, including the one being filled when the
        // stream ends.
        ArrayDeque deque = new ArrayDeque<>(20);
        // highestOneBit(0) is 0, so this is min(8192, max(128, 0)) = 128, and the first chunk is
        // 128 bytes.
        int chunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(0) * 2));
        int total = 0;
        // 2147483639 is Integer.MAX_VALUE - 8, the largest total this loop reads into chunks.
        while (total < 2147483639) {
            // The last chunk is shortened so that total never passes 2147483639.
            int size = Math.min(chunkSize, 2147483639 - total);
            byte[] chunk = new byte[size];
            deque.add(chunk);
            int offset = 0;
            // A chunk is filled completely before the next one is allocated, so every chunk except
            // the last is full; combineChunks depends on this when it copies the chunks back to
            // back.
            while (offset < size) {
                int read = source.read(chunk, offset, size - offset);
                // End of stream. For a 600-byte stream, chunks of 128 and 512 bytes are allocated
                // and 128 + 472 bytes read, and combineChunks(deque, 600) returns them in order.
                if (read == -1) {
                    return combineChunks(deque, total);
                }
                offset += read;
                total += read;
            }
            // Chunk sizes go 128, 512, 2048, 8192 (times 4 while below 4096), then double to
            // 16384, 32768 and so on. The long product lets a size past Integer.MAX_VALUE be
            // capped instead of wrapping.
            long nextSize = (long) chunkSize * (chunkSize < 4096 ? 4 : 2);
            if (nextSize > 2147483647L) {
                chunkSize = Integer.MAX_VALUE;
                continue;
            }
            if (nextSize < -2147483648L) {
                chunkSize = Integer.MIN_VALUE;
                continue;
            }
            chunkSize = (int) nextSize;
        }
        // After 2147483639 bytes, one extra read() tells apart a stream of exactly that size,
        // which is returned whole, from a larger one, which throws OutOfMemoryError.
        if (source.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
        return combineChunks(deque, 2147483639);
    }
}
