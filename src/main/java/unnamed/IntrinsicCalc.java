package unnamed;

import androidx.compose.runtime.ComposerImpl;
import kotlin.coroutines.CoroutineContext;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.telephony.CellIdentity;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl;
import org.koin.core.scope.Scope;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Reflection;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import org.koin.core.qualifier.StringQualifier;
import kotlin.text.MatchGroup;
import io.ktor.util.reflect.TypeInfo;
import androidx.compose.runtime.CompositionLocalMap;

public abstract class IntrinsicCalc {
    public static SharedHolder sharedHolder;
    /**
     * Four string qualifiers form start/finish pairs, one pair for parsing a response and one for
     * a network request; each qualifier wraps its own constant name as its value.
     */
    public static final StringQualifier COMPOSITE_METRICS_START_PARSE_RESPONSE = new StringQualifier("COMPOSITE_METRICS_START_PARSE_RESPONSE");
    public static final StringQualifier COMPOSITE_METRICS_FINISH_PARSE_RESPONSE = new StringQualifier("COMPOSITE_METRICS_FINISH_PARSE_RESPONSE");
    public static final StringQualifier COMPOSITE_METRICS_START_NETWORK_REQUEST = new StringQualifier("COMPOSITE_METRICS_START_NETWORK_REQUEST");
    public static final StringQualifier COMPOSITE_METRICS_FINISH_NETWORK_REQUEST = new StringQualifier("COMPOSITE_METRICS_FINISH_NETWORK_REQUEST");
    public static final TaggedAction DEFAULT_ACTION = new TaggedAction((byte) 26);

    /**
     * Returns the coroutine scope cached in the holder's internal scope reference, creating it on
     * first use. The reference is set with compareAndSet, so concurrent callers settle on one
     * instance. Only the caller whose compareAndSet succeeds launches
     * LifecycleObserverContinuation. A caller that loses discards its observer and returns the
     * winner's scope on the next pass of the outer loop.
     */
    public static final LifecycleCoroutineObserver getCoroutineScope(StateHolder4 stateHolder4) {
        stateHolder4.getClass();
        while (true) {
            LifecycleCoroutineObserver existing = (LifecycleCoroutineObserver) stateHolder4.getInternalScopeRef().ref.get();
            if (existing != null) {
                return existing;
            }
            NeverRetryPolicy policy = CoroutineLauncher.supervisorJob();
            BackgroundDispatcher defaultDispatcher = DefaultValues.defaultOptions;
            // The supervisor job and the immediate main dispatcher are folded into the single
            // context that the new observer carries.
            CoroutineContext context = ComposeUtils2.foldContext(policy, MainDispatcherLoader.dispatcher.immediate);
            LifecycleCoroutineObserver lifecycleCoroutineObserver = new LifecycleCoroutineObserver(stateHolder4, context);
            AtomicReference atomicReference = stateHolder4.getInternalScopeRef().ref;
            // Another thread may have installed a scope meanwhile; retry from the top in that case
            do {
                if (atomicReference.compareAndSet(null, lifecycleCoroutineObserver)) {
                    BackgroundDispatcher defaultDispatcher2 = DefaultValues.defaultOptions;
                    // Launching only after the reference is published means the continuation never
                    // starts for an observer that lost the race.
                    CoroutineLauncher.launch(lifecycleCoroutineObserver, MainDispatcherLoader.dispatcher.immediate, null, new LifecycleObserverContinuation(lifecycleCoroutineObserver, null), 2);
                    return lifecycleCoroutineObserver;
                }
            } while (atomicReference.get() == null);
        }
    }

    /**
     * Delegates to the shared DrawableManager instance for this context and resource id.
     */
    public static Drawable getDrawable(Context context, int i) {
        return DrawableManager.get().getDrawable(context, i);
    }

    /**
     * Builds a flow from a StateFlowContinuation over the holder, then uses flowOn to move the
     * upstream work onto the immediate main dispatcher, whatever context the collector uses.
     */
    public static final EventStream getEventFlow(StateHolder4 stateHolder4) {
        stateHolder4.getClass();
        CallbackFlowProducer buildFlow = MapUtils.buildFlow(new StateFlowContinuation(stateHolder4, null));
        BackgroundDispatcher defaultDispatcher = DefaultValues.defaultOptions;
        return kotlinx.coroutines.flow.FlowKt.flowOn(buildFlow, MainDispatcherLoader.dispatcher.immediate);
    }

    /**
     * Looks up the key in three tiers: the state's own extras, then the extras of its defaults,
     * then the key's defaultValue. A value stored as null cannot be told apart from a missing one,
     * so it also falls through to the next tier.
     */
    public static final Object getExtra(ImageState imageState, LookupKey lookupKey) {
        Object obj = imageState.extras.data.get(lookupKey);
        if (obj == null) {
            Object fallback = imageState.defaults.extras.data.get(lookupKey);
            return fallback == null ? lookupKey.defaultValue : fallback;
        }
        return obj;
    }

    /**
     * Single-tier variant: the store's own extras, otherwise the key's defaultValue.
     */
    public static final Object getExtra(ValueStore valueStore, LookupKey lookupKey) {
        Object obj = valueStore.extras.data.get(lookupKey);
        return obj == null ? lookupKey.defaultValue : obj;
    }

    /**
     * Each of the four extension getters searches a holder's extensions through
     * ResourceUtils.findExtension, keyed by the target type's TYPE_INFO, and casts the result to
     * that type. Whatever findExtension returns for a missing entry is passed straight through.
     */
    public static final TypeKeyE getTypeExtension(ExtensionHolder extensionHolder) {
        extensionHolder.getClass();
        TypeInfo typeInfo = TypeKeyE.TYPE_INFO;
        typeInfo.getClass();
        return (TypeKeyE) ResourceUtils.findExtension(extensionHolder.extensions, typeInfo);
    }

    public static final TypeKeyG getValueParameterExtension(Registry registry) {
        registry.getClass();
        TypeInfo typeInfo = TypeKeyG.TYPE_INFO;
        typeInfo.getClass();
        return (TypeKeyG) ResourceUtils.findExtension(registry.extensions, typeInfo);
    }

    public static final TypeKeyL getVarianceExtension(ConfigHolder configHolder) {
        configHolder.getClass();
        TypeInfo typeInfo = TypeKeyL.TYPE_INFO;
        typeInfo.getClass();
        return (TypeKeyL) ResourceUtils.findExtension(configHolder.extensions, typeInfo);
    }

    public static final TypeKeyB getClassExtension(PropertyDelegate propertyDelegate) {
        propertyDelegate.getClass();
        TypeInfo typeInfo = TypeKeyB.TYPE_INFO;
        typeInfo.getClass();
        return (TypeKeyB) ResourceUtils.findExtension(propertyDelegate.extensions, typeInfo);
    }

    /**
     * Labels the current data connection as No_connection, WiFi, WiFi Aware, Unknown, or a mobile
     * generation from 2G to 5G+. Sources are tried in this order: connectivity, transport, the
     * override and data types held in Timeouts, a signal-strength probe, the telephony network
     * type, and finally Timeouts.fallbackNetworkType. Each telephony query that can throw is
     * wrapped, so a failure moves on to the next source instead of propagating.
     */
    public static String getNetworkType(Context context) {
        context.getClass();
        Object systemService = context.getSystemService("connectivity");
        systemService.getClass();
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
        Object systemService2 = context.getSystemService("phone");
        systemService2.getClass();
        TelephonyManager telephonyManager = (TelephonyManager) systemService2;
        int sdkInt = Build.VERSION.SDK_INT;
        Integer num = null;
        // On API 30+ the data subscription is the active one, and before that the default one. A
        // result of -1 means no subscription and leaves num null.
        if (sdkInt >= 30) {
            int activeDataSubscriptionId = SubscriptionManager.getActiveDataSubscriptionId();
            if (activeDataSubscriptionId != -1) {
                num = activeDataSubscriptionId;
            }
        } else {
            int defaultDataSubscriptionId = SubscriptionManager.getDefaultDataSubscriptionId();
            if (defaultDataSubscriptionId != -1) {
                num = defaultDataSubscriptionId;
            }
        }
        if (num != null) {
            // Scopes the later signal and network-type queries to the subscription that carries
            // data, instead of the manager's default one.
            telephonyManager = telephonyManager.createForSubscriptionId(num);
            telephonyManager.getClass();
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing or disconnected active network returns before any capability lookup.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return "No_connection";
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Transports 1 and 5 are tested before 0, so a network that advertises both transport 1
        // and transport 0 is reported as WiFi.
        if (networkCapabilities != null && networkCapabilities.hasTransport(1)) {
            return "WiFi";
        }
        if (networkCapabilities != null && networkCapabilities.hasTransport(5)) {
            return "WiFi Aware";
        }
        // A network with no capabilities, or without transport 0, is Unknown. Only transport 0
        // reaches the generation checks below.
        if (networkCapabilities == null || !networkCapabilities.hasTransport(0)) {
            return "Unknown";
        }
        // A nonzero override beats every other cellular source: 1 or 2 gives 4G+, 3 gives 5G, 5
        // gives 5G+, and any other nonzero value, such as 4, gives Unknown.
        int overrideType = Timeouts.overrideNetworkType;
        if (overrideType != 0) {
            if (overrideType == 1 || overrideType == 2) {
                return "4G+";
            }
            if (overrideType == 3) {
                return "5G";
            }
            return overrideType != 5 ? "Unknown" : "5G+";
        }
        // A nonzero cached data type is mapped directly, so 13 gives 4G. Zero falls through to the
        // live queries.
        int dataType = Timeouts.dataNetworkType;
        if (dataType != 0) {
            return getNetworkGeneration(dataType);
        }
        // On API 29+ the signal strengths are scanned. Only when an NR entry and an LTE entry are
        // both present does this return 5G; otherwise the method goes on to the network-type
        // lookup.
        if (sdkInt >= 29) {
            try {
                SignalStrength signalStrength = telephonyManager.getSignalStrength();
                if (signalStrength != null) {
                    List<CellSignalStrength> cellSignalStrengths = signalStrength.getCellSignalStrengths();
                    cellSignalStrengths.getClass();
                    boolean hasNr = false;
                    for (CellSignalStrength strength : cellSignalStrengths) {
                        if (strength instanceof CellSignalStrengthNr) {
                            hasNr = true;
                            break;
                        }
                    }
                    boolean hasLte = false;
                    for (CellSignalStrength strength : cellSignalStrengths) {
                        if (strength instanceof CellSignalStrengthLte) {
                            hasLte = true;
                            break;
                        }
                    }
                    // NR together with LTE signal means a non-standalone 5G connection
                    if (hasNr && hasLte) {
                        return "5G";
                    }
                }
            } catch (Exception unused) {
            }
        }
        // Before API 29, getNetworkType is called with no permission check. On 29+,
        // getDataNetworkType is called only when READ_PHONE_STATE or READ_BASIC_PHONE_STATE is
        // granted (checkPermissionGranted returns 0 for granted).
        if (Build.VERSION.SDK_INT < 29) {
            try {
                return getNetworkGeneration(telephonyManager.getNetworkType());
            } catch (Exception unused2) {
            }
        } else if (checkPermissionGranted(context, "android.permission.READ_PHONE_STATE") == 0
                || checkPermissionGranted(context, "android.permission.READ_BASIC_PHONE_STATE") == 0) {
            try {
                return getNetworkGeneration(telephonyManager.getDataNetworkType());
            } catch (Exception unused3) {
            }
        }
        // Reached when every earlier query failed, threw, or lacked permission; the stored
        // fallback code goes through the same mapping.
        return getNetworkGeneration(Timeouts.fallbackNetworkType);
    }

    /**
     * Resolves the String registered in the Koin scope under the USER_AGENT qualifier, building a
     * new qualifier object on each call.
     */
    public static final String getUserAgent(Scope scope3) {
        StringQualifier qualifier = new StringQualifier("USER_AGENT");
        return (String) scope3.get(Reflection.getOrCreateKotlinClass(String.class), null, qualifier);
    }

    /**
     * Reports whether o is a Kotlin function object with exactly arity parameters. Objects that do
     * not implement LambdaMarker are rejected. An ArityLambda reports its own arity; otherwise the
     * arity comes from the first fixed-arity interface matched, checked from 0 to 22. A marked
     * object that implements none of them yields -1, so it matches only an arity of -1.
     */
    public static boolean isFunctionOfArity(int arity, Object o) {
        return o instanceof LambdaMarker && (o instanceof ArityLambda ? ((ArityLambda) o).getArity()
                : o instanceof Lambda0 ? 0
                : o instanceof kotlin.jvm.functions.Function1 ? 1
                : o instanceof Lambda2 ? 2
                : o instanceof Lambda3 ? 3
                : o instanceof Lambda4 ? 4
                : o instanceof Lambda5 ? 5
                : o instanceof Lambda6 ? 6
                : o instanceof Lambda7 ? 7
                : o instanceof Lambda8 ? 8
                : o instanceof Lambda9 ? 9
                : o instanceof Lambda10 ? 10
                : o instanceof Lambda11 ? 11
                : o instanceof Lambda12 ? 12
                : o instanceof Lambda13 ? 13
                : o instanceof Lambda14 ? 14
                : o instanceof Lambda15 ? 15
                : o instanceof Lambda16 ? 16
                : o instanceof Lambda17 ? 17
                : o instanceof Lambda18 ? 18
                : o instanceof Lambda19 ? 19 : o instanceof Lambda20 ? 20 : o instanceof Lambda21 ? 21 : o instanceof Lambda22 ? 22 : -1)
                == arity;
    }

    /**
     * Starts an asynchronous load of the size-S variant of the URL into the view and returns the
     * handle that enqueue gives back. The same callback is passed to the target twice, together
     * with the view.
     */
    public static final RequestDisposable loadImage(ImageView imageView, String str, kotlin.jvm.functions.Function1 function1) {
        ImageUrl imageUrl = new ImageUrl(str);
        Context context = imageView.getContext();
        context.getClass();
        ImageRequestExecutor imageRequestExecutor = ImageLoaders.get(context);
        String withSize = imageUrl.withSize(ImageSize.S);
        // requireNonNull throws NullPointerException if the view has no context, before any
        // request is built.
        ImageRequestBuilder imageRequestBuilder = new ImageRequestBuilder(Objects.requireNonNull(imageView.getContext()));
        imageRequestBuilder.data = withSize;
        // The chained assignment sets the memory cache policy first and then copies that value to
        // the disk policy, so both are ENABLED.
        imageRequestBuilder.diskCachePolicy = imageRequestBuilder.memoryCachePolicy = CachingMode.ENABLED;
        imageRequestBuilder.factory = new TaggedFactory((byte) 14);
        imageRequestBuilder.target = new CallbackImageTarget(function1, function1, imageView);
        return imageRequestExecutor.enqueue(imageRequestBuilder.build());
    }

    /**
     * Maps a telephony network-type code to a generation label: 20 gives 5G; 13, 18 and 19 give
     * 4G; the listed 3G and 2G codes give those labels; anything else, including 0, gives Unknown.
     * For example, 15 returns 3G and 16 returns 2G.
     */
    public static String getNetworkGeneration(int i) {
        if (i == 20) {
            return "5G";
        }
        if (i == 13 || i == 18 || i == 19) {
            return "4G";
        }
        if (i == 3 || i == 5 || i == 6 || i == 8 || i == 9 || i == 10 || i == 12 || i == 14 || i == 15 || i == 17) {
            return "3G";
        }
        if (i == 1 || i == 2 || i == 4 || i == 7 || i == 11 || i == 16) {
            return "2G";
        }
        return "Unknown";
    }

    /**
     * Returns the permission name, built from a package name plus a fixed suffix, that guards
     * non-exported receivers. The application package's name is tried first; on API 29+ the op
     * package name is tried next. If neither permission is held, a message naming the missing
     * permission goes to Errors.runtimeFailure, and null is returned if that call returns.
     */
    public static String getDynamicReceiverPermission(Context context) {
        String permission = context.getApplicationContext().getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != 0) {
            if (Build.VERSION.SDK_INT >= 29) {
                permission = context.getOpPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == 0) {
                    return permission;
                }
            }
            Errors.runtimeFailure(Strings.concat("Permission ", permission,
                    " is required by your application to receive broadcasts, please add it to your manifest"));
            return null;
        }
        return permission;
    }

    /**
     * Appends a padding node built from a padding-values holder; then() places it after the
     * modifiers already chained in combinable.
     */
    public static final Modifier padding(Modifier combinable, ImageHolder paddingValues) {
        return combinable.then(new HolderElement(paddingValues, new ConfigInitializer((byte) 15)));
    }

    /**
     * Every overload passes PaddingElement its values in start, top, end, bottom order; this form
     * repeats one value four times.
     */
    public static final Modifier padding(Modifier combinable, float all) {
        return combinable.then(new PaddingElement(all, all, all, all, new ConfigInitializer((byte) 12)));
    }

    /**
     * Horizontal fills both start and end, and vertical fills both top and bottom.
     */
    public static final Modifier padding(Modifier combinable, float horizontal, float vertical) {
        return combinable.then(new PaddingElement(horizontal, vertical, horizontal, vertical, new ConfigInitializer((byte) 14)));
    }

    /**
     * Helper for default arguments: mask bit 1 zeroes horizontal and bit 2 zeroes vertical,
     * whatever was passed. For example, mask 2 with (16, 8) pads 16 on each side and 0 above and
     * below.
     */
    public static Modifier paddingDefault(Modifier combinable, float horizontal, float vertical, int defaultsMask) {
        return padding(combinable, (defaultsMask & 1) != 0 ? 0.0F : horizontal, (defaultsMask & 2) != 0 ? 0.0F : vertical);
    }

    public static final Modifier padding(Modifier combinable, float start, float top, float end, float bottom) {
        return combinable.then(new PaddingElement(start, top, end, bottom, new ConfigInitializer((byte) 13)));
    }

    /**
     * Mask bits 1, 2, 4 and 8 zero start, top, end and bottom in turn. TvAdWillStartSurface passes
     * mask 7 with a bottom of 144, so only the 144 bottom inset survives.
     */
    public static Modifier paddingDefault(Modifier combinable, float start, float top, float end, float bottom, int defaultsMask) {
        return padding(combinable, (defaultsMask & 1) != 0 ? 0.0F : start, (defaultsMask & 2) != 0 ? 0.0F : top, (defaultsMask & 4) != 0 ? 0.0F : end,
                (defaultsMask & 8) != 0 ? 0.0F : bottom);
    }

    /**
     * Registers a dynamic receiver, requiring exactly one of two export flags: bit 2 marks
     * exported and bit 4 marks not exported, as the error messages state. Neither or both goes to
     * ErrorThrower.throwIllegalArgument. API 33+ and 26+ delegate to ReceiverCompat with the
     * flags. Older levels register a not-exported receiver behind the permission from
     * getDynamicReceiverPermission, and an exported one with no permission.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        int exportedFlag = flags & 2;
        if (exportedFlag == 0 && (flags & 4) == 0) {
            ErrorThrower.throwIllegalArgument("One of either RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED is required");
            return null;
        }
        if (exportedFlag != 0 && (flags & 4) != 0) {
            ErrorThrower.throwIllegalArgument("Cannot specify both RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED");
            return null;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            return ReceiverCompat.registerApi33(context, receiver, filter, flags);
        }
        if (sdkInt >= 26) {
            return ReceiverCompat.registerApi26(context, receiver, filter, flags);
        }
        if ((flags & 4) != 0) {
            return context.registerReceiver(receiver, filter, getDynamicReceiverPermission(context), null);
        }
        return context.registerReceiver(receiver, filter, null, null);
    }

    /**
     * Remembers one Transition for the given state and drives it on every composition, recreating
     * it when transitionState counts as changed. Seekable states also get a remembered composition
     * scope, a disposable effect and a launched seek task; other states simply animate to their
     * target. Remembered slots are read and written in a fixed order, which must stay the same
     * across recompositions or later slots would be misread.
     */
    public static final androidx.compose.animation.core.Transition rememberTransition(androidx.compose.animation.core.TransitionState transitionState, String label, Composer composerApi, int changed) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.animation.core.rememberTransition (Transition.kt:811)");
        }
        // stateChanged is true when the caller's bits already report a change ((changed & 6) ==
        // 4), or when stateBits exceeds 4 and the composer reports transitionState changed. For
        // example, changed = 0 gives stateBits 6, so the composer decides.
        int stateBits = changed & 0xe ^ 6;
        int flagSet = 1;
        int stateChanged = stateBits > 4 && ((ComposerImpl) composerApi).changed(transitionState) || (changed & 6) == 4 ? 1 : 0;
        ComposerImpl composer = (ComposerImpl) composerApi;
        Object remembered = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (stateChanged != 0 || remembered == empty) {
            // The Transition is built with the current snapshot made non-observable, so reads
            // inside its constructor are not recorded for this composition. The finally block
            // restores the previous snapshot and read observer even if construction throws.
            androidx.compose.runtime.snapshots.Snapshot snapshot = androidx.compose.runtime.snapshots.Snapshot.Companion.getCurrentThreadSnapshot();
            kotlin.jvm.functions.Function1 readObserver;
            if (snapshot != null) {
                readObserver = snapshot.getReadObserver();
            } else {
                readObserver = null;
            }
            androidx.compose.runtime.snapshots.Snapshot previous = androidx.compose.runtime.snapshots.Snapshot.Companion.makeCurrentNonObservable(snapshot);
            androidx.compose.animation.core.Transition created;
            try {
                created = new androidx.compose.animation.core.Transition(transitionState, null, label);
            } finally {
                androidx.compose.runtime.snapshots.Snapshot.Companion.restoreNonObservable(snapshot, previous, readObserver);
            }
            composer.updateRememberedValue(created);
            remembered = created;
        }
        androidx.compose.animation.core.Transition transition = (androidx.compose.animation.core.Transition) remembered;
        // The two branches open replace groups with different keys, so the slots of the seekable
        // path and the plain path never overlap when the state type switches.
        if (transitionState instanceof androidx.compose.animation.core.SeekableTransitionState) {
            composer.startReplaceGroup(-1357590553);
            Object scopeValue = composer.rememberedValue();
            // The composition scope is created once and then read back from its slot on later
            // compositions.
            if (scopeValue == empty) {
                scopeValue = Effects.createCompositionScope(composer);
                composer.updateRememberedValue(scopeValue);
            }
            CompositionScope scope = (CompositionScope) scopeValue;
            // The effect object is rebuilt when the scope instance changes or transitionState
            // counts as changed, so the disposable effect always refers to the current pair.
            boolean effectChanged = composer.changedInstance(scope) | (stateBits > 4 && composer.changed(transitionState) || (changed & 6) == 4);
            Object effectValue = composer.rememberedValue();
            if (effectChanged || effectValue == empty) {
                effectValue = new PairedEffect(transitionState, scope, (byte) 27);
                composer.updateRememberedValue(effectValue);
            }
            EffectsKt.DisposableEffect(scope, (kotlin.jvm.functions.Function1) effectValue, composer, 0);
            androidx.compose.animation.core.SeekableTransitionState seekable = (androidx.compose.animation.core.SeekableTransitionState) transitionState;
            Object currentState = seekable.getCurrentState();
            Object targetState = seekable.getTargetState();
            int seekChanged = (stateBits <= 4 || !composer.changed(transitionState)) && (changed & 6) != 4 ? 0 : flagSet;
            Object taskValue = composer.rememberedValue();
            if (seekChanged != 0 || taskValue == empty) {
                taskValue = new SeekAnimationTask(transitionState, null);
                composer.updateRememberedValue(taskValue);
            }
            // currentState and targetState are the effect's keys, so the seek task restarts
            // whenever either differs from the previous composition.
            Effects.launchedEffect(currentState, targetState, (Lambda2) taskValue, composer);
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(-1356604288);
            // Non-seekable states push their target into the transition on every composition.
            transition.animateTo$animation_core(transitionState.getTargetState(), composer, 0);
            composer.endReplaceGroup();
        }
        boolean transitionChanged = composer.changed(transition);
        Object disposeValue = composer.rememberedValue();
        // TransitionEffect is rebuilt only when the transition object itself changes; the
        // disposable effect is keyed on that same transition.
        if (transitionChanged || disposeValue == empty) {
            disposeValue = new TransitionEffect(transition, (byte) 0);
            composer.updateRememberedValue(disposeValue);
        }
        EffectsKt.DisposableEffect(transition, (kotlin.jvm.functions.Function1) disposeValue, composer, 0);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return transition;
    }

    /**
     * Adds a shadow node unless there is nothing to draw. Mask bit 2 replaces the shape with
     * Shapes.RECTANGLE; bits 8 and 16 replace the ambient and spot colours with
     * ShadowDefaults.AMBIENT_COLOR. clip is computed rather than passed in: it is true only when
     * bit 4 is set and elevation compares above 0.
     */
    public static Modifier shadow(Modifier combinable, float elevation, OutlineShape shape, long ambientColor, long spotColor, int defaultsMask) {
        OutlineShape resolvedShape = (defaultsMask & 2) != 0 ? Shapes.RECTANGLE : shape;
        boolean clip = (defaultsMask & 4) != 0 && DpMath.compare(elevation, 0.0F) > 0;
        long resolvedAmbient = (defaultsMask & 8) != 0 ? ShadowDefaults.AMBIENT_COLOR : ambientColor;
        long resolvedSpot = (defaultsMask & 0x10) != 0 ? ShadowDefaults.AMBIENT_COLOR : spotColor;
        // With zero or negative elevation the clip flag is also false, so the original modifier is
        // returned unchanged; for example, elevation 0 with mask 4 returns combinable as it was.
        if (DpMath.compare(elevation, 0.0F) <= 0 && !clip) {
            return combinable;
        }
        return combinable.then(new ShadowElement(elevation, resolvedShape, clip, resolvedAmbient, resolvedSpot));
    }

    /**
     * Below API 33 the notification permission never needs a rationale, so false is returned
     * without asking. Other cases go to the helper for the running level: 32 and up, exactly 31,
     * or older.
     */
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
            return false;
        }
        if (sdkInt >= 32) {
            return PermissionCompat32.shouldShowRationale(activity, permission);
        }
        if (sdkInt == 31) {
            return PermissionCompat31.shouldShowRationale(activity, permission);
        }
        return PlatformCompat.shouldShowRationale(activity, permission);
    }

    /**
     * Builds a ClassCastException whose message names the value's class, or "null" when o is null,
     * and the target type. It passes the exception and this class's name to
     * Checks.sanitizeStackTrace, then throws it. Because the method never returns normally, the
     * throw null that follows each call is unreachable.
     */
    public static void throwCastException(Object o, String targetType) {
        String message = Strings.concat(o == null ? "null" : o.getClass().getName(), " cannot be cast to ", targetType);
        ClassCastException e = new ClassCastException(message);
        Checks.sanitizeStackTrace(e, IntrinsicCalc.class.getName());
        throw e;
    }

    /**
     * Puts horizontal on left and right with zero top and bottom; mask bit 1 also zeroes
     * horizontal, giving all-zero insets.
     */
    public static PaddingInsets paddingValues(float horizontal, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            horizontal = 0.0F;
        }
        return new PaddingInsets(horizontal, 0.0F, horizontal, 0.0F);
    }

    /**
     * Reads one attribute from the platform Animation_Activity style and returns -1 when it is not
     * set. The TypedArray is recycled before returning because it is a pooled object.
     */
    public static int getAnimationResourceId(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attr});
        int resourceId = array.getResourceId(0, -1);
        array.recycle();
        return resourceId;
    }

    /**
     * Builds insets with a default top of 8 and bottom of 20; mask bits 1, 2, 4 and 8 zero left,
     * top, right and bottom in turn. For example, start 12 and end 12 give (12, 8, 12, 20) with
     * mask 0 and (12, 0, 12, 20) with mask 2.
     */
    public static PaddingInsets paddingValues(float start, float end, int defaultsMask) {
        float left = (defaultsMask & 1) != 0 ? 0.0F : start;
        float top = (defaultsMask & 2) != 0 ? 0.0F : 8.0F;
        float right = (defaultsMask & 4) != 0 ? 0.0F : end;
        float bottom = (defaultsMask & 8) == 0 ? 20.0F : 0.0F;
        return new PaddingInsets(left, top, right, bottom);
    }

    /**
     * Remembers a Transition built once around a FixedTransitionState seeded with the first
     * target, then calls animateTo with the current target on every composition. The remembered
     * transition is not keyed on targetState, so later targets reach it only through animateTo.
     * Mask bit 2 sets the label to null.
     */
    public static final androidx.compose.animation.core.Transition updateTransition(Object targetState, String label, Composer composerApi, int changed, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            label = null;
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.animation.core.updateTransition (Transition.kt:87)");
        }
        ComposerImpl composer = (ComposerImpl) composerApi;
        Object remembered = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (remembered == empty) {
            remembered = new androidx.compose.animation.core.Transition(new FixedTransitionState(targetState), null, label);
            composer.updateRememberedValue(remembered);
        }
        androidx.compose.animation.core.Transition transition = (androidx.compose.animation.core.Transition) remembered;
        transition.animateTo$animation_core(targetState, composer, changed & 8 | 0x30 | changed & 0xe);
        Object disposeValue = composer.rememberedValue();
        if (disposeValue == empty) {
            disposeValue = new TransitionEffect(transition, (byte) 1);
            composer.updateRememberedValue(disposeValue);
        }
        EffectsKt.DisposableEffect(transition, (kotlin.jvm.functions.Function1) disposeValue, composer, 0);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return transition;
    }

    // Offset and size are each two floats packed into one long (x/width high, y/height low)
    public static final FloatRect rectFromOffsetAndSize(long offset, long size) {
        int xBits = (int) (offset >> 32);
        float left = Float.intBitsToFloat(xBits);
        int yBits = (int) (offset & 0xffffffffL);
        float top = Float.intBitsToFloat(yBits);
        float x = Float.intBitsToFloat(xBits);
        // Right and bottom are offset plus size: offset (10, 20) with size (30, 40) gives left 10,
        // top 20, right 40 and bottom 60.
        float right = Float.intBitsToFloat((int) (size >> 32)) + x;
        float y = Float.intBitsToFloat(yBits);
        float bottom = Float.intBitsToFloat((int) (size & 0xffffffffL)) + y;
        return new FloatRect(left, top, right, bottom);
    }

    /**
     * Finds the google_app_id string resource in the given package, or in the package from
     * ResourcePackages when packageName is null or empty, and returns its text. A missing
     * identifier (0) or a NotFoundException yields null instead of an exception.
     */
    public static String getGoogleAppId(Context context, String packageName) {
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("google_app_id", "string", TextUtils.isEmpty(packageName) ? ResourcePackages.getResourcePackageName(context) : packageName);
        if (identifier == 0) {
            return null;
        }
        try {
            return resources.getString(identifier);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Theme composable: computes change bits for each parameter, fills in any defaulted arguments,
     * then provides dimensions and typography as composition locals. It renders content inside a
     * remembered composable lambda that also receives colours, shapes and spacing.
     */
    public static final void RenritecTheme(ThemeColors colors, ThemeTypography typography, ThemeShapes shapes, ThemeSpacing spacing, ThemeDimensions dimensions, ComposableContent content, Composer composerApi, int changed, int defaultsMask) {
        ComposerImpl composer = (ComposerImpl) composerApi;
        composer.startRestartGroup(1980183371);
        ThemeColors resolvedColors;
        int dirty;
        // Each parameter owns a slot in dirty, where the low value (2, shifted per slot) means
        // unchanged and the high value (4, shifted) means changed. A slot already set in changed
        // is taken as given. Defaulted colours, typography and dimensions are marked unchanged
        // without asking the composer.
        if ((changed & 6) == 0) {
            int bits;
            if ((defaultsMask & 1) == 0) {
                resolvedColors = colors;
                if (composer.changed(colors)) {
                    bits = 4;
                } else {
                    bits = 2;
                }
            } else {
                resolvedColors = colors;
                bits = 2;
            }
            dirty = bits | changed;
        } else {
            resolvedColors = colors;
            dirty = changed;
        }
        ThemeTypography resolvedTypography;
        if ((changed & 0x30) == 0) {
            int bits;
            if ((defaultsMask & 2) == 0) {
                resolvedTypography = typography;
                if (composer.changed(typography)) {
                    bits = 32;
                } else {
                    bits = 16;
                }
            } else {
                resolvedTypography = typography;
                bits = 16;
            }
            dirty |= bits;
        } else {
            resolvedTypography = typography;
        }
        int shapesDefault = defaultsMask & 4;
        ThemeShapes resolvedShapes;
        // Defaulted shapes and spacing set their whole slot (0x180 and 0xc00) instead of
        // consulting the composer.
        if (shapesDefault != 0) {
            dirty |= 0x180;
            resolvedShapes = shapes;
        } else if ((changed & 0x180) == 0) {
            resolvedShapes = shapes;
            dirty |= composer.changed(shapes) ? 256 : 128;
        } else {
            resolvedShapes = shapes;
        }
        int spacingDefault = defaultsMask & 8;
        ThemeSpacing resolvedSpacing;
        if (spacingDefault != 0) {
            dirty |= 0xc00;
            resolvedSpacing = spacing;
        } else if ((changed & 0xc00) == 0) {
            resolvedSpacing = spacing;
            dirty |= composer.changed(spacing) ? 2048 : 1024;
        } else {
            resolvedSpacing = spacing;
        }
        ThemeDimensions resolvedDimensions;
        if ((changed & 0x6000) == 0) {
            int bits;
            if ((defaultsMask & 0x10) == 0) {
                resolvedDimensions = dimensions;
                if (composer.changed(dimensions)) {
                    bits = 16384;
                } else {
                    bits = 8192;
                }
            } else {
                resolvedDimensions = dimensions;
                bits = 8192;
            }
            dirty |= bits;
        } else {
            resolvedDimensions = dimensions;
        }
        // Content is compared by instance, not by equals.
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(content) ? 131072 : 65536;
        }
        // The body runs unless every masked slot reports unchanged and bit 0 is clear; in that
        // case the whole group is skipped.
        if (composer.shouldExecute((0x12493 & dirty) != 74898, dirty & 1)) {
            composer.startDefaults();
            // When the caller set bit 0 and the stored defaults are still valid, the defaults
            // group is skipped and the arguments are used as passed. Otherwise each defaulted
            // argument is rebuilt below.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            } else {
                if ((defaultsMask & 1) != 0) {
                    resolvedColors = ThemeColorDefaults.colors(0L, 0L, 0L, 0L, 0L, 0L, 0L, 4095);
                }
                if ((defaultsMask & 2) != 0) {
                    resolvedTypography = TypographyLocals.defaultTypography();
                }
                if (shapesDefault != 0) {
                    resolvedShapes = new ThemeShapes();
                }
                if (spacingDefault != 0) {
                    resolvedSpacing = new ThemeSpacing();
                }
                if ((defaultsMask & 0x10) != 0) {
                    resolvedDimensions = new ThemeDimensions();
                }
            }
            composer.endDefaults();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.uikit.theme.RenritecTheme (RenritecTheme.kt:18)");
            }
            // Only dimensions and typography become composition locals; colours, shapes and
            // spacing reach the content through the remembered lambda.
            LocalProviders.provide(new ProvidedLocal[]{DimensionLocals.LOCAL_DIMENSIONS.provides(resolvedDimensions), TypographyLocals.LOCAL_TYPOGRAPHY.provides(resolvedTypography)}, ComposableLambdaKt.rememberComposableLambda(291108491, true, new RenritecThemeContent(resolvedColors, resolvedShapes, resolvedSpacing, content), composer, 54), composer, 56);
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The restart lambda captures the resolved arguments along with the original changed
            // and defaultsMask, so recomposing this scope alone calls back in with the same
            // inputs.
            restartScope.updateScope(new RenritecThemeRestartLambda(resolvedColors, resolvedTypography, resolvedShapes, resolvedSpacing, resolvedDimensions, content, changed, defaultsMask));
        }
    }

    /**
     * Linear search over parallel arrays, bounded by the shorter one so a length mismatch never
     * overruns. Null matches null, the first matching key wins, and no match gives null. For
     * example, key "b" with keys [a, b, b] and values [1, 2, 3] returns 2.
     */
    public static String lookup(String key, String[] keys, String[] values) {
        int min = Math.min(keys.length, values.length);
        for (int i = 0; i < min; i++) {
            String candidate = keys[i];
            if (key == null && candidate == null || key != null && key.equals(candidate)) {
                return values[i];
            }
        }
        return null;
    }

    /**
     * Lays out a box over the modifier with 144 bottom padding and draws the ad-start content at
     * CONTENT_ALIGNMENT inside it. The change bits for modifier and state decide whether it runs
     * again or skips.
     */
    public static final void TvAdWillStartSurface(Modifier modifier, AdWillStartState state, Composer composerApi, int changed) {
        ComposerImpl composer = (ComposerImpl) composerApi;
        composer.startRestartGroup(-39113286);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(state) ? 32 : 16;
        }
        if (composer.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.adsdk.video.instream.ui.tv.internal.surface.TvAdWillStartSurface (TvAdWillStartSurface.kt:16)");
            }
            Modifier padded = paddingDefault(modifier, 0.0F, 0.0F, 0.0F, 144.0F, 7);
            LayoutPolicy measurePolicy = BoxLayouts.boxMeasurePolicy(Alignments.DEFAULT_ALIGNMENT, false);
            // The composite key hash and current locals are read before the node starts, because
            // both are written into the node below.
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            UiNode.COMPANION.getClass();
            kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            // A new layout node is created only while inserting; on recomposition the existing
            // node is reused and only its properties are refreshed.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy);
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), locals);
            KeyHashSetter keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insert or when the remembered hash differs, which
            // avoids a redundant write on each recomposition.
            if (composer.getInserting() || !Checks.areEqual(composer.rememberedValue(), keyHash)) {
                AnimationSpecs2.setCompositeHash(composer, keyHash, keyHashSetter);
            }
            AnimationSpecs2.set(composer, ComposeUiNode.Companion.getSetModifier(), materialized);
            Modifier emptyModifier = Modifier.Companion;
            AlignmentValue contentAlignment = Alignments.CONTENT_ALIGNMENT;
            // dirty & 0x70 forwards only the state parameter's change bits to the child content.
            TvAdWillStartContent.render(BoxScopeImpl.INSTANCE.align(emptyModifier, contentAlignment), state, composer, dirty & 0x70);
            composer.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new TvAdWillStartRestart(modifier, state, changed, (byte) 1));
        }
    }

    /**
     * Applies new values to a transition's child animation. While the transition is seeking, both
     * initial and target values are replaced; otherwise only the target and spec. For initial,
     * target and spec, caller bits 0x200, 0x1000 and 0x8000 switch the comparison from changed
     * (equality) to changedInstance (identity).
     */
    public static final void UpdateInitialAndTargetValues(androidx.compose.animation.core.Transition transition, TransitionAnimationState animation, Object initialValue, Object targetValue, AnimSpec animationSpec, Composer composerApi, int changed) {
        ComposerImpl composer = (ComposerImpl) composerApi;
        composer.startRestartGroup(867041821);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.changed(transition) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(animation) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((changed & 0x200) == 0 ? composer.changed(initialValue) : composer.changedInstance(initialValue)) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= ((changed & 0x1000) == 0 ? composer.changed(targetValue) : composer.changedInstance(targetValue)) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= ((0x8000 & changed) == 0 ? composer.changed(animationSpec) : composer.changedInstance(animationSpec)) ? 16384 : 8192;
        }
        // Runs unless all five slots report unchanged and bit 0 is clear.
        if (composer.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("androidx.compose.animation.core.UpdateInitialAndTargetValues (Transition.kt:1927)");
            }
            if (transition.isSeeking()) {
                animation.updateInitialAndTargetValue(initialValue, targetValue, animationSpec);
            } else {
                animation.updateTargetValue(targetValue, animationSpec);
            }
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope(new UpdateValuesRestart(transition, animation, initialValue, targetValue, animationSpec, changed));
        }
    }

    /**
     * An object that implements KotlinMarker but not MutableMapMarker is rejected through
     * throwCastException. Plain Java maps and null pass the cast. Any other type raises
     * ClassCastException, which goes through sanitizeStackTrace and is rethrown.
     */
    public static Map asMutableMap(Object o) {
        if (o instanceof KotlinMarker && !(o instanceof MutableMapMarker)) {
            throwCastException(o, "kotlin.collections.MutableMap");
            throw null;
        }
        try {
            return (Map) o;
        } catch (ClassCastException e) {
            Checks.sanitizeStackTrace(e, IntrinsicCalc.class.getName());
            throw e;
        }
    }

    /**
     * Same rule as asMutableMap, applied to sets with MutableSetMarker.
     */
    public static Set asMutableSet(Object o) {
        if (o instanceof KotlinMarker && !(o instanceof MutableSetMarker)) {
            throwCastException(o, "kotlin.collections.MutableSet");
            throw null;
        }
        try {
            return (Set) o;
        } catch (ClassCastException e) {
            Checks.sanitizeStackTrace(e, IntrinsicCalc.class.getName());
            throw e;
        }
    }

    /**
     * Null always passes. Any other object must satisfy isFunctionOfArity, otherwise the error
     * names the requested interface, for example Function2 for arity 2.
     */
    public static void checkFunctionArity(int arity, Object o) {
        if (o != null && !isFunctionOfArity(arity, o)) {
            throwCastException(o, "kotlin.jvm.functions.Function" + arity);
            throw null;
        }
    }

    /**
     * Builds a speech recognition config from the source's settings and requires
     * SpeechServiceRegistry.service, taking the illegal-state path when it is null. An enabled
     * source with settings returns early: a fixed-language config when a language is set,
     * otherwise a builder config carrying result count, silence timeout, minimum speech length and
     * partial results. Otherwise useDefaultProvider decides whether the builder gets the default
     * provider and a cleared silence timeout.
     */
    public static final RecognitionConfig createRecognitionConfig(SpeechConfigSource source, boolean useDefaultProvider) {
        SpeechSettings settings = source.getSettings();
        SpeechService service = SpeechServiceRegistry.service;
        String languageName = null;
        Object provider = null;
        RecognitionConfigBuilder builder;
        if (service != null) {
            builder = new RecognitionConfigBuilder((byte) 10);
        } else {
            builder = null;
        }
        if (builder != null) {
            LazyValue options = (LazyValue) builder.options;
            boolean enabled = source.isEnabled();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            RecognizerProvider google = RecognizerProvider.GOOGLE;
            if (enabled && settings != null) {
                // The language is read again from a fresh getSettings call; if that returns null,
                // the empty name is used for the lookup.
                if (settings.getLanguage() != null) {
                    SpeechSettings current = source.getSettings();
                    if (current != null) {
                        languageName = current.getLanguage();
                        provider = languageName;
                    }
                    if (provider == null) {
                        languageName = "";
                        provider = languageName;
                    }
                    RecognitionLanguage language = RecognitionLanguage.valueOf(languageName);
                    return new FixedLanguageConfig(language);
                }
                // Settings without an explicit provider leave provider null, and the builder
                // receives that null.
                if (settings.hasProvider()) {
                    if (settings.getProvider() == ProviderType.GOOGLE) {
                        provider = google;
                    } else {
                        provider = RecognizerProvider.HUAWEI;
                    }
                }
                int resultCount = settings.getResultCount();
                ((RecognizerOptions) options.getValue()).setResultCount(resultCount);
                long silenceTimeout = settings.getSilenceTimeoutMillis();
                unit.getClass();
                ((RecognizerOptions) options.getValue()).setSilenceTimeoutMillis(silenceTimeout);
                long minSpeechLength = settings.getMinSpeechLengthMillis();
                ((RecognizerOptions) options.getValue()).setMinSpeechLengthMillis(minSpeechLength);
                boolean partialResults = settings.isPartialResultsEnabled();
                ((RecognizerOptions) options.getValue()).setPartialResultsEnabled(partialResults);
                builder.provider = provider;
                return builder.build();
            }
            // A disabled source or missing settings lands here; with useDefaultProvider false, the
            // builder is built exactly as constructed.
            if (useDefaultProvider) {
                builder.provider = google;
                unit.getClass();
                ((RecognizerOptions) options.getValue()).setSilenceTimeoutMillis(null);
            }
            return builder.build();
        }
        ErrorThrower.throwIllegalState("SpeechRecognitionService not initialized");
        return null;
    }

    // Writes a trie node for byteStrings[fromIndex, toIndex) starting at byte position byteIndex
    public static void buildTrieRecursive(long nodeOffset, TrieBuffer node, int byteIndex, ArrayList byteStrings, int fromIndex, int toIndex, ArrayList indexes) {
        // An empty range, or any string shorter than byteIndex, is rejected as a failed
        // requirement.
        if (fromIndex < toIndex) {
            for (int index = fromIndex; index < toIndex; index++) {
                if (((ByteSequence) byteStrings.get(index)).size() < byteIndex) {
                    ErrorThrower.throwIllegalArgument("Failed requirement.");
                    return;
                }
            }
            ByteSequence from = (ByteSequence) byteStrings.get(fromIndex);
            ByteSequence to = (ByteSequence) byteStrings.get(toIndex - 1);
            int prefixIndex;
            // When the first string ends exactly at byteIndex, its index becomes this node's
            // prefix index and it leaves the range. This relies on sorted input, where such a
            // string comes first.
            if (byteIndex == from.size()) {
                prefixIndex = ((Number) indexes.get(fromIndex)).intValue();
                fromIndex++;
                from = (ByteSequence) byteStrings.get(fromIndex);
            } else {
                prefixIndex = -1;
            }
            // If the first and last strings differ at byteIndex, there are at least two branches
            // and a select node is written. If they match, sorted input means the whole range
            // shares that byte, and a scan node is written.
            if (from.getByte(byteIndex) != to.getByte(byteIndex)) {
                int selectChoiceCount = 1;
                for (int index = fromIndex + 1; index < toIndex; index++) {
                    if (((ByteSequence) byteStrings.get(index - 1)).getByte(byteIndex) != ((ByteSequence) byteStrings.get(index)).getByte(byteIndex)) {
                        selectChoiceCount++;
                    }
                }
                // Children start after this node's 2 header ints, its selectChoiceCount bytes and
                // the same number of pointers. With 2 choices that is the current size in ints
                // plus nodeOffset plus 6.
                long childNodesOffset = node.size / 4L + nodeOffset + 2L + selectChoiceCount * 2;
                node.writeInt(selectChoiceCount);
                node.writeInt(prefixIndex);
                for (int index = fromIndex; index < toIndex; index++) {
                    byte rangeByte = ((ByteSequence) byteStrings.get(index)).getByte(byteIndex);
                    if (index == fromIndex || rangeByte != ((ByteSequence) byteStrings.get(index - 1)).getByte(byteIndex)) {
                        node.writeInt(rangeByte & 0xff);
                    }
                }
                TrieBuffer childNodes = new TrieBuffer();
                int rangeEnd;
                for (; fromIndex < toIndex; fromIndex = rangeEnd) {
                    byte rangeByte = ((ByteSequence) byteStrings.get(fromIndex)).getByte(byteIndex);
                    int next = rangeEnd = fromIndex + 1;
                    while (true) {
                        if (rangeEnd >= toIndex) {
                            rangeEnd = toIndex;
                            break;
                        }
                        if (rangeByte != ((ByteSequence) byteStrings.get(rangeEnd)).getByte(byteIndex)) {
                            break;
                        }
                        rangeEnd++;
                    }
                    // A one-string range that ends right after this byte is a leaf, so its index
                    // is written directly. Anything else writes the negated offset of a child
                    // built at byteIndex + 1.
                    if (next == rangeEnd && byteIndex + 1 == ((ByteSequence) byteStrings.get(fromIndex)).size()) {
                        node.writeInt(((Number) indexes.get(fromIndex)).intValue());
                    } else {
                        node.writeInt((int) (childNodes.size / 4L + childNodesOffset) * -1);
                        buildTrieRecursive(childNodesOffset, childNodes, byteIndex + 1, byteStrings, fromIndex, rangeEnd, indexes);
                    }
                }
                node.writeAll(childNodes);
                return;
            }
            // The scan length is the run that from and to share starting at byteIndex, capped by
            // the shorter string.
            int min = Math.min(from.size(), to.size());
            int scanByteCount = 0;
            for (int index = byteIndex; index < min && from.getByte(index) == to.getByte(index); index++) {
                scanByteCount++;
            }
            // Children start after the 2 header ints, the scanned bytes and one pointer. For
            // example, "ab" and "ac" with indexes 0 and 1 at byteIndex 0 produce -1, -1, 97, -4
            // followed by the select node 2, -1, 98, 99, 0, 1, which starts at offset 4.
            long childNodesOffset = node.size / 4L + nodeOffset + 2L + scanByteCount + 1L;
            node.writeInt(-scanByteCount);
            node.writeInt(prefixIndex);
            int scanEnd = byteIndex + scanByteCount;
            for (; byteIndex < scanEnd; byteIndex++) {
                node.writeInt(from.getByte(byteIndex) & 0xff);
            }
            // A single remaining string must end exactly where the scan stops; otherwise the check
            // fails.
            if (fromIndex + 1 == toIndex) {
                if (scanEnd == ((ByteSequence) byteStrings.get(fromIndex)).size()) {
                    node.writeInt(((Number) indexes.get(fromIndex)).intValue());
                    return;
                }
                ErrorThrower.throwIllegalState("Check failed.");
                return;
            }
            TrieBuffer childNodes = new TrieBuffer();
            node.writeInt((int) (childNodes.size / 4L + childNodesOffset) * -1);
            buildTrieRecursive(childNodesOffset, childNodes, scanEnd, byteStrings, fromIndex, toIndex, indexes);
            node.writeAll(childNodes);
            return;
        }
        ErrorThrower.throwIllegalArgument("Failed requirement.");
    }

    /**
     * Converts pairs into a Bundle sized to the pair count, choosing the typed put method by the
     * value's runtime class. The order of checks matters: Bundle and CharSequence come before
     * Parcelable, String arrays before CharSequence arrays, and Parcelable before Serializable, so
     * a value that fits several types takes the first matching branch. Unsupported values go to
     * Errors.invalidValue, and null is returned if that call returns.
     */
    public static final Bundle bundleOf(KeyValuePair... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (KeyValuePair pair : pairs) {
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            // A null value is stored as a null String, which keeps the key present in the Bundle.
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, ((Number) value).byteValue());
            } else if (value instanceof Character) {
                bundle.putChar(key, (Character) value);
            } else if (value instanceof Double) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Float) {
                bundle.putFloat(key, ((Number) value).floatValue());
            } else if (value instanceof Integer) {
                bundle.putInt(key, ((Number) value).intValue());
            } else if (value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Short) {
                bundle.putShort(key, ((Number) value).shortValue());
            } else if (value instanceof Bundle) {
                bundle.putBundle(key, (Bundle) value);
            } else if (value instanceof CharSequence) {
                bundle.putCharSequence(key, (CharSequence) value);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(key, (Parcelable) value);
            } else if (value instanceof boolean[]) {
                bundle.putBooleanArray(key, (boolean[]) value);
            } else if (value instanceof byte[]) {
                bundle.putByteArray(key, (byte[]) value);
            } else if (value instanceof char[]) {
                bundle.putCharArray(key, (char[]) value);
            } else if (value instanceof double[]) {
                bundle.putDoubleArray(key, (double[]) value);
            } else if (value instanceof float[]) {
                bundle.putFloatArray(key, (float[]) value);
            } else if (value instanceof int[]) {
                bundle.putIntArray(key, (int[]) value);
            } else if (value instanceof long[]) {
                bundle.putLongArray(key, (long[]) value);
            } else if (value instanceof short[]) {
                bundle.putShortArray(key, (short[]) value);
            } else if (value instanceof Object[]) {
                // Object arrays are classified by their declared component type, not by the
                // classes of their elements.
                Class componentType = value.getClass().getComponentType();
                componentType.getClass();
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(key, (Parcelable[]) value);
                } else if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(key, (String[]) value);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(key, (CharSequence[]) value);
                } else {
                    if (!Serializable.class.isAssignableFrom(componentType)) {
                        Errors.invalidValue("Illegal value array type ", componentType.getCanonicalName(), " for key \"", key, 34);
                        return null;
                    }
                    bundle.putSerializable(key, (Serializable) value);
                }
            } else if (value instanceof Serializable) {
                bundle.putSerializable(key, (Serializable) value);
            } else if (value instanceof IBinder) {
                bundle.putBinder(key, (IBinder) value);
            } else if (value instanceof Size) {
                PlatformCompat.putSize(bundle, key, (Size) value);
            } else {
                if (!(value instanceof SizeF)) {
                    Errors.invalidValue("Illegal value type ", value.getClass().getCanonicalName(), " for key \"", key, 34);
                    return null;
                }
                PlatformCompat.putSizeF(bundle, key, (SizeF) value);
            }
        }
        return bundle;
    }

    /**
     * End padding follows layout direction: the right side in left-to-right layouts and the left
     * side otherwise; start padding mirrors this.
     */
    public static final float calculateEndPadding(ImageHolder paddingValues, LayoutDir layoutDirection) {
        if (layoutDirection == LayoutDir.Ltr) {
            return paddingValues.calculateRightPadding(layoutDirection);
        }
        return paddingValues.calculateLeftPadding(layoutDirection);
    }

    public static final float calculateStartPadding(ImageHolder paddingValues, LayoutDir layoutDirection) {
        if (layoutDirection == LayoutDir.Ltr) {
            return paddingValues.calculateLeftPadding(layoutDirection);
        }
        return paddingValues.calculateRightPadding(layoutDirection);
    }

    /**
     * Throws NullPointerException with the given message only for null; any other object returns
     * silently.
     */
    public static void checkNotNull(Object o, String message) {
        if (o != null) {
            return;
        }
        throw new NullPointerException(message);
    }

    /**
     * Returns 0 for granted and -1 for denied in the notification special case; other permissions
     * return the platform checkPermission result for this process's pid and uid. Before API 33,
     * POST_NOTIFICATIONS is answered from whether notifications are enabled. A null name throws
     * NullPointerException.
     */
    public static int checkPermissionGranted(Context context, String str) {
        if (str != null) {
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", str)) {
                if (NotificationHelper.from(context).areNotificationsEnabled()) {
                    return 0;
                }
                return -1;
            }
            return context.checkPermission(str, android.os.Process.myPid(), android.os.Process.myUid());
        }
        throw new NullPointerException("permission must be non-null");
    }

    /**
     * Both graphics-layer helpers pass zeros for the four leading values and differ only in the
     * shape and the bit mask handed to graphicsLayer.
     */
    public static final Modifier layerWithShape(Modifier combinable, OutlineShape shape) {
        return LayerModifiers.graphicsLayer(combinable, 0.0F, 0.0F, 0.0F, 0.0F, shape, 518143);
    }

    public static final Modifier defaultLayer(Modifier combinable) {
        return LayerModifiers.graphicsLayer(combinable, 0.0F, 0.0F, 0.0F, 0.0F, null, 520191);
    }

    /**
     * Looks for a content provider that answers the LOAD_EMOJI_FONT action and wraps its
     * authority, package and signing certificates in a font-provider loader. Null is returned when
     * no provider qualifies or its package cannot be found while signatures are read. API 28+
     * reads the signatures through the TaggedHelperApi28 variant.
     */
    public static EmojiConfig createEmojiConfig(Context context) {
        TaggedHelper helper = Build.VERSION.SDK_INT >= 28 ? new TaggedHelperApi28((byte) 8) : new TaggedHelper((byte) 8);
        PackageManager packageManager = context.getPackageManager();
        ArgumentChecks.checkNotNull(packageManager, "Package manager required to locate emoji font provider");
        Intent intent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        int i = 0;
        Iterator<ResolveInfo> iterator = packageManager.queryIntentContentProviders(intent, 0).iterator();
        EmojiConfig config;
        ProviderInfo info;
        // Only a provider from a system app is accepted
        while (true) {
            boolean hasNext = iterator.hasNext();
            config = null;
            if (!hasNext) {
                info = null;
                break;
            }
            info = iterator.next().providerInfo;
            if (info == null) {
                continue;
            }
            ApplicationInfo applicationInfo = info.applicationInfo;
            if (applicationInfo != null && (applicationInfo.flags & 1) == 1) {
                break;
            }
        }
        FontProviderInfo providerInfo;
        if (info != null) {
            try {
                String authority = info.authority;
                String packageName = info.packageName;
                Signature[] signatures = helper.getSignatures(packageManager, packageName);
                ArrayList list = new ArrayList<>();
                int length = signatures.length;
                for (; i < length; i++) {
                    list.add(signatures[i].toByteArray());
                }
                // All signatures go into one inner list, which is wrapped as a single certificate
                // set.
                List certificates = Collections.singletonList(list);
                providerInfo = new FontProviderInfo(authority, packageName, certificates);
            } catch (PackageManager.NameNotFoundException e) {
                providerInfo = null;
            }
        } else {
            providerInfo = null;
        }
        return providerInfo != null ? new EmojiConfig(new FontProviderLoader(context, providerInfo)) : config;
    }

    /**
     * Remembers a DeferredTransitionAnimation per transition and registers a disposable effect for
     * it. While the transition is seeking, it recomputes the held animation's initial and target
     * values from the segment's states and its spec. Mask bit 2 replaces the label with
     * DeferredAnimation.
     */
    public static final DeferredTransitionAnimation createDeferredAnimation(androidx.compose.animation.core.Transition transition, ValueConverter converter, String label, Composer composerApi, int changed, int defaultsMask) {
        if ((defaultsMask & 2) != 0) {
            label = "DeferredAnimation";
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.animation.core.createDeferredAnimation (Transition.kt:1758)");
        }
        boolean transitionChanged = ((ComposerImpl) composerApi).changed(transition);
        ComposerImpl composer = (ComposerImpl) composerApi;
        Object remembered = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (transitionChanged || remembered == empty) {
            remembered = new DeferredTransitionAnimation(transition, converter, label);
            composer.updateRememberedValue(remembered);
        }
        DeferredTransitionAnimation deferred = (DeferredTransitionAnimation) remembered;
        // The effect is rebuilt when either the transition or the deferred instance changes.
        boolean effectChanged = composer.changed(transition) | composer.changedInstance(deferred);
        Object effectValue = composer.rememberedValue();
        if (effectChanged || effectValue == empty) {
            effectValue = new DeferredEffect(transition, deferred, (byte) 0);
            composer.updateRememberedValue(effectValue);
        }
        EffectsKt.DisposableEffect(deferred, (kotlin.jvm.functions.Function1) effectValue, composer, 0);
        if (transition.isSeeking()) {
            // When the state holds null, no animation is updated this composition.
            DeferredAnimationData value = (DeferredAnimationData) ((StateValue) deferred.data).getValue();
            if (value != null) {
                androidx.compose.animation.core.Transition owner = deferred.transition;
                value.animation.updateInitialAndTargetValue(value.targetValueByState.invoke(owner.getSegment().getInitialState()), value.targetValueByState.invoke(owner.getSegment().getTargetState()), (AnimSpec) value.transitionSpec.invoke(owner.getSegment()));
            }
        }
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return deferred;
    }

    /**
     * Remembers a TransitionAnimationState per transition, built under a non-observable snapshot.
     * It then routes the current values through UpdateInitialAndTargetValues and ties the
     * animation to the transition with a disposable effect.
     */
    public static final TransitionAnimationState createTransitionAnimation(androidx.compose.animation.core.Transition transition, Object initialValue, Object targetValue, AnimSpec animationSpec, ValueConverter converter, Composer composerApi, int changed) {
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventStart("androidx.compose.animation.core.createTransitionAnimation (Transition.kt:1889)");
        }
        boolean transitionChanged = ((ComposerImpl) composerApi).changed(transition);
        ComposerImpl composer = (ComposerImpl) composerApi;
        Object remembered = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (transitionChanged || remembered == empty) {
            androidx.compose.runtime.snapshots.Snapshot snapshot = androidx.compose.runtime.snapshots.Snapshot.Companion.getCurrentThreadSnapshot();
            kotlin.jvm.functions.Function1 readObserver;
            if (snapshot != null) {
                readObserver = snapshot.getReadObserver();
            } else {
                readObserver = null;
            }
            androidx.compose.runtime.snapshots.Snapshot previous = androidx.compose.runtime.snapshots.Snapshot.Companion.makeCurrentNonObservable(snapshot);
            TransitionAnimationState created;
            try {
                // The target is converted to a vector and reset, so construction receives a zeroed
                // vector shaped like the target, not the target's own numbers.
                AnimVector vector = (AnimVector) converter.convertToVector.invoke(targetValue);
                vector.reset();
                created = new TransitionAnimationState(transition, initialValue, vector, converter);
            } finally {
                androidx.compose.runtime.snapshots.Snapshot.Companion.restoreNonObservable(snapshot, previous, readObserver);
            }
            composer.updateRememberedValue(created);
            remembered = created;
        }
        TransitionAnimationState animation = (TransitionAnimationState) remembered;
        // Passing changed as 0 leaves every slot unknown, so the callee asks the composer about
        // each argument.
        UpdateInitialAndTargetValues(transition, animation, initialValue, targetValue, animationSpec, composer, 0);
        boolean effectChanged = composer.changed(transition) | composer.changed(animation);
        Object effectValue = composer.rememberedValue();
        if (effectChanged || effectValue == empty) {
            effectValue = new PairedEffect(transition, animation, (byte) 26);
            composer.updateRememberedValue(effectValue);
        }
        EffectsKt.DisposableEffect(animation, (kotlin.jvm.functions.Function1) effectValue, composer, 0);
        if (ComposeTracer.isTraceInProgress()) {
            ComposeTracer.traceEventEnd();
        }
        return animation;
    }

    /**
     * Searches only below view: each direct child's subtree is checked in order and the first hit
     * wins. The id of view itself is never matched, and a view that is not a ViewGroup returns
     * null.
     */
    public static View findChildViewById(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static final Modifier withNodeCallback(Modifier combinable, NodeCallback callback) {
        return combinable.then(new NodeCallbackElement(callback));
    }

    /**
     * Parses type/subtype, then parameters, into a flat array of alternating names and values.
     * Type and subtype are lowercased with Locale.ROOT so the result does not depend on the device
     * locale. No type match goes to throwIllegalArgument, and a failed parameter match goes to
     * Errors.invalidFormat.
     */
    public static MimeType parseMimeType(String s) {
        s.getClass();
        RegexMatch typeMatch = MimeType.TYPE_SUBTYPE.find(0, s);
        if (typeMatch != null) {
            String rawType = (String) ((GroupList) typeMatch.getGroupValues()).get(1);
            Locale locale = Locale.ROOT;
            String type = rawType.toLowerCase(locale);
            type.getClass();
            String subtype = ((String) ((GroupList) typeMatch.getGroupValues()).get(2)).toLowerCase(locale);
            subtype.getClass();
            ArrayList list = new ArrayList<>();
            int end = typeMatch.getRange().last;
            int start;
            while (true) {
                // Parsing resumes one character past the previous match. Reaching the end of the
                // string finishes successfully, including when no parameters follow.
                start = end + 1;
                if (start >= s.length()) {
                    return new MimeType(s, type, subtype, (String[]) list.toArray(new String[0]));
                }
                RegexMatch parameter = MimeType.PARAMETER.find(start, s);
                if (parameter == null) {
                    break;
                }
                MatchGroups groups = parameter.groups;
                MatchGroup nameGroup = groups.get(1);
                String name;
                if (nameGroup != null) {
                    name = nameGroup.getValue();
                } else {
                    name = null;
                }
                // A match without a name group is skipped: parsing advances past it and nothing is
                // stored.
                if (name == null) {
                    end = parameter.getRange().last;
                    continue;
                }
                MatchGroup tokenGroup = groups.get(2);
                String value;
                if (tokenGroup != null) {
                    value = tokenGroup.getValue();
                } else {
                    value = null;
                }
                // Without an unquoted token, the value comes from group 3, which must exist. An
                // unquoted token wrapped in single quotes and longer than 2 characters loses them,
                // so 'abc' becomes abc while '' stays as it is.
                if (value == null) {
                    MatchGroup quotedGroup = groups.get(3);
                    quotedGroup.getClass();
                    value = quotedGroup.getValue();
                } else if (StringPredicates.startsWith(value, '\'') && StringPredicates.endsWith(value, '\'') && value.length() > 2) {
                    value = value.substring(1, value.length() - 1);
                }
                list.add(name);
                list.add(value);
                end = parameter.getRange().last;
            }
            Errors.invalidFormat("Parameter is not formatted correctly: \"", s.substring(start), "\" for: \"", s, 34);
            return null;
        }
        ErrorThrower.throwIllegalArgument(TextJoin.withTrailingChar('"', "No subtype found for: \"", s));
        return null;
    }

    /**
     * Returns the serving cell's identity for GSM, WCDMA and LTE cells on every level, and for NR
     * cells on API 29+ through the NR identity. Any other cell type, or NR below 29, gives -1.
     */
    public static long getCellId(CellInfo info) {
        if (Build.VERSION.SDK_INT >= 29) {
            if (info instanceof CellInfoGsm) {
                return ((CellInfoGsm) info).getCellIdentity().getCid();
            }
            if (info instanceof CellInfoWcdma) {
                return ((CellInfoWcdma) info).getCellIdentity().getCid();
            }
            if (info instanceof CellInfoLte) {
                return ((CellInfoLte) info).getCellIdentity().getCi();
            }
            if (info instanceof CellInfoNr) {
                CellIdentity cellIdentity = ((CellInfoNr) info).getCellIdentity();
                cellIdentity.getClass();
                return ((CellIdentityNr) cellIdentity).getNci();
            }
        } else {
            if (info instanceof CellInfoGsm) {
                return ((CellInfoGsm) info).getCellIdentity().getCid();
            }
            if (info instanceof CellInfoWcdma) {
                return ((CellInfoWcdma) info).getCellIdentity().getCid();
            }
            if (info instanceof CellInfoLte) {
                return ((CellInfoLte) info).getCellIdentity().getCi();
            }
        }
        return -1L;
    }

    /**
     * Returns the colour state list for id: first from a cache keyed by resources and theme, then
     * by inflating the XML and caching it, and last from Resources.getColorStateList. A cache
     * entry is used only while the configuration is equal and the theme hash matches, with 0
     * standing for a null theme; a stale entry is removed under the lock. The cache map is weakly
     * keyed, so its entries can go once a key is no longer referenced.
     */
    public static ColorStateList getColorStateList(Context context, int id) {
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ThemeKey key = new ThemeKey(resources, theme);
        Object lock;
        lock = ColorStateListCache.LOCK;
        ColorStateList list;
        ColorStateList cached;
        found: {
            synchronized (lock) {
                SparseArray array = (SparseArray) ColorStateListCache.CACHE.get(key);
                list = null;
                if (array != null && array.size() > 0) {
                    CacheEntry entry = (CacheEntry) array.get(id);
                    if (entry != null) {
                        if (entry.configuration.equals(resources.getConfiguration())
                                && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                            cached = entry.value;
                            break found;
                        }
                        array.remove(id);
                    }
                }
                cached = null;
            }
        }
        if (cached != null) {
            return cached;
        }
        ThreadLocal typedValueHolder = ColorStateListCache.TYPED_VALUE;
        // One TypedValue is kept per thread and reused, so lookups do not allocate a new one each
        // time.
        TypedValue value = (TypedValue) typedValueHolder.get();
        if (value == null) {
            value = new TypedValue();
            typedValueHolder.set(value);
        }
        resources.getValue(id, value, true);
        int type = value.type;
        // Plain color values are not inflated from XML
        if (type < 28 || type > 31) {
            XmlResourceParser xml = resources.getXml(id);
            try {
                list = ColorStateListInflater.createFromXml(resources, xml, theme);
            } catch (Exception e) {}
        }
        if (list != null) {
            Object cacheLock;
            cacheLock = ColorStateListCache.LOCK;
            synchronized (cacheLock) {
                WeakHashMap cache = ColorStateListCache.CACHE;
                SparseArray array = (SparseArray) cache.get(key);
                if (array == null) {
                    array = new SparseArray<>();
                    cache.put(key, array);
                }
                // The entry records the configuration and theme at insertion time, which is what
                // the validity test compares on later reads.
                array.append(id, new CacheEntry(list, key.resources.getConfiguration(), theme));
            }
        } else {
            list = resources.getColorStateList(id, theme);
        }
        return list;
    }
}
