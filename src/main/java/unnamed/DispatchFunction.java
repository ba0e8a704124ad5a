/*
 * Implements one Kotlin Function1 whose behaviour is picked by the byte tag given at construction:
 * each case casts the two captured objects and the call argument to the types it expects, then
 * does one self-contained job. The jobs are retrying a task under a lock, emitting an interaction,
 * resolving a font request to a typeface through weight matching and a shared cache, unscheduling
 * a handler callback, forwarding fraud-prevention results, placing a layout node, walking a
 * network plugin chain, replying on a channel, registering dependency-injection definitions and
 * scopes, choosing feed items, routing a drawable, configuring a request builder, caching font
 * load results and setting focus directions. The three fields are final, so an instance can be
 * invoked repeatedly and a new instance is only built when a case needs a fresh continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.misavel.prevention.ActivateAction;
import com.misavel.prevention.FraudPreventionService;
import com.misavel.prevention.mobile.kit.results.KfpResult;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.definition.Kind;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import kotlin.collections.CollectionsKt;
import androidx.compose.ui.text.font.PlatformTypefaces;
import androidx.compose.ui.text.font.FontFamily;
import org.koin.core.registry.ScopeRegistry;
import kotlin.jvm.internal.Reflection;
import org.koin.core.instance.SingleInstanceFactory;

/**
 * Fifteen numbered cases (0 to 14) plus a default; any tag outside 0 to 14 runs the
 * focus-direction branch at the end.
 */
public final class DispatchFunction implements Function1 {
    /**
     * Selects the switch case in invoke; it must agree with the runtime types of primary and
     * secondary, since every case casts them unchecked.
     */
    public final byte branch;
    /**
     * First captured object; its expected type depends on branch, and a mismatch surfaces as a
     * ClassCastException only when invoke runs.
     */
    public final Object primary;
    /**
     * Second captured object, cast per branch like primary; case 9 tolerates null here, the other
     * cases use it directly.
     */
    public final Object secondary;

    public DispatchFunction(Object primary, Object secondary, byte branch) {
        this.branch = branch;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The argument means something different in every case (an exception, a callback, a placer, a
     * request, a module, a list and so on); most cases return Unit.INSTANCE, while case 2 returns
     * a typeface result or null, case 7 returns a network client and cases 4 and 5 return whatever
     * their delegate returns.
     */
    @Override public final Object invoke(Object dynamicValue) {
        switch (branch) {
            case 0: {
                SyncTarget syncTarget = (SyncTarget) primary;
                RetryableTask retryable = (RetryableTask) secondary;
                ((IOException) dynamicValue).getClass();
                // Holding the target's monitor keeps the retry from overlapping with any other
                // code that synchronizes on the same object.
                synchronized (syncTarget) {
                    retryable.execute();
                }
                return Unit.INSTANCE;
            }

            case 1: {
                InteractionSink source = (InteractionSink) primary;
                TargetInteraction target = (TargetInteraction) secondary;
                Throwable throwable = (Throwable) dynamicValue;
                // The captured interaction is emitted on every call, whatever throwable was passed
                // in.
                source.emit(target);
                return Unit.INSTANCE;
            }

            case 2: {
                CachingFontLoader fontLoader = (CachingFontLoader) primary;
                FontRequest request = (FontRequest) secondary;
                Function1 onComplete = (Function1) dynamicValue;
                FontFetcher fetcher = fontLoader.fetcher;
                Resolver resolver = fontLoader.fontSource;
                DispatchingFunction2 requestFactory = fontLoader.requestFactory;
                // Only FontFamily instances go through the weight and style matching below; any
                // other family leaves result null and falls through to the platform typeface path
                // after the matching block.
                GenericFontFamilies fontFamily = request.fontFamily;
                Object result;
                if (!(fontFamily instanceof FontFamily)) {
                    result = null;
                } else {
                    List fonts = ((FontFamily) fontFamily).fonts;
                    FontWeight targetWeight = request.fontWeight;
                    int targetStyle = request.fontStyle;
                    List matchingFonts = new ArrayList(fonts.size());
                    int i = 0;
                    int size = ((Collection) fonts).size();
                    // First pass keeps only fonts whose weight equals the requested weight and
                    // whose style equals the requested style.
                    for (i = 0; i < size; i++) {
                        Object fontMatch = fonts.get(i);
                        FontMatch font = (FontMatch) fontMatch;
                        if (Objects2.areEqual(font.weight, targetWeight) && font.style == targetStyle) {
                            matchingFonts.add(fontMatch);
                        }
                    }
                    // With no exact match, the search narrows to fonts of the requested style, or
                    // to all fonts when none has that style, and then picks one weight by
                    // proximity.
                    if (matchingFonts.isEmpty()) {
                        List styleFilteredFonts = new ArrayList(fonts.size());
                        for (i = 0; i < ((Collection) fonts).size(); i++) {
                            Object fontMatch = fonts.get(i);
                            if (((FontMatch) fontMatch).style == targetStyle) {
                                styleFilteredFonts.add(fontMatch);
                            }
                        }
                        List candidateFonts;
                        if (!styleFilteredFonts.isEmpty()) {
                            candidateFonts = styleFilteredFonts;
                        } else {
                            candidateFonts = fonts;
                        }
                        FontWeight selectedWeight;
                        // Requested weight below normal (400): the closest lighter weight wins,
                        // else the closest heavier one. Example: target 300 with candidates 100,
                        // 200, 500 gives lower 200 and higher 500, so 200 is selected.
                        if (targetWeight.compareTo(FontWeight.Companion.getNormal()) < 0) {
                            FontWeight lowerWeight = null;
                            FontWeight higherWeight = null;
                            for (i = 0; i < ((Collection) candidateFonts).size(); i++) {
                                FontWeight weight = ((FontMatch) candidateFonts.get(i)).weight;
                                if (Objects2.compare(weight.getWeight(), targetWeight.getWeight()) < 0) {
                                    if (lowerWeight == null) {
                                        lowerWeight = weight;
                                    } else {
                                        lowerWeight = Objects2.compare(weight.getWeight(), lowerWeight.getWeight()) > 0 ? weight : lowerWeight;
                                    }
                                } else {
                                    // Reached only when the weight is not below the target, so
                                    // this test holds exactly when the weights are equal; an equal
                                    // weight ends the search immediately.
                                    if (Objects2.compare(weight.getWeight(), targetWeight.getWeight()) <= 0) {
                                        lowerWeight = weight;
                                        higherWeight = weight;
                                        break;
                                    }
                                    if (higherWeight == null) {
                                        higherWeight = weight;
                                    } else {
                                        higherWeight = Objects2.compare(weight.getWeight(), higherWeight.getWeight()) < 0 ? weight : higherWeight;
                                    }
                                }
                            }
                            // The lighter candidate is preferred for light requests; a null lower
                            // means every candidate was heavier.
                            selectedWeight = lowerWeight == null ? higherWeight : lowerWeight;
                            matchingFonts = new ArrayList(candidateFonts.size());
                            for (i = 0; i < ((Collection) candidateFonts).size(); i++) {
                                Object fontMatch = candidateFonts.get(i);
                                if (Objects2.areEqual(((FontMatch) fontMatch).weight, selectedWeight)) {
                                    matchingFonts.add(fontMatch);
                                }
                            }
                        } else if (targetWeight.compareTo(FontWeight.Companion.getBold()) > 0) {
                            FontWeight lowerWeight = null;
                            FontWeight higherWeight = null;
                            for (i = 0; i < ((Collection) candidateFonts).size(); i++) {
                                FontWeight weight = ((FontMatch) candidateFonts.get(i)).weight;
                                if (Objects2.compare(weight.getWeight(), targetWeight.getWeight()) < 0) {
                                    if (lowerWeight == null) {
                                        lowerWeight = weight;
                                    } else {
                                        lowerWeight = Objects2.compare(weight.getWeight(), lowerWeight.getWeight()) > 0 ? weight : lowerWeight;
                                    }
                                } else {
                                    if (Objects2.compare(weight.getWeight(), targetWeight.getWeight()) <= 0) {
                                        lowerWeight = weight;
                                        higherWeight = weight;
                                        break;
                                    }
                                    if (higherWeight == null) {
                                        higherWeight = weight;
                                    } else {
                                        higherWeight = Objects2.compare(weight.getWeight(), higherWeight.getWeight()) < 0 ? weight : higherWeight;
                                    }
                                }
                            }
                            selectedWeight = higherWeight == null ? lowerWeight : higherWeight;
                            matchingFonts = new ArrayList(candidateFonts.size());
                            for (i = 0; i < ((Collection) candidateFonts).size(); i++) {
                                Object fontMatch = candidateFonts.get(i);
                                if (Objects2.areEqual(((FontMatch) fontMatch).weight, selectedWeight)) {
                                    matchingFonts.add(fontMatch);
                                }
                            }
                        } else {
                            // Requested weight from normal through bold: only candidates no
                            // heavier than bold are considered at first, and the closest heavier
                            // one wins over the closest lighter one. Example: target 500 with 300,
                            // 600, 900 skips 900 and selects 600.
                            FontWeight lowerWeight = null;
                            FontWeight higherWeight = null;
                            for (i = 0; i < ((Collection) candidateFonts).size(); i++) {
                                FontWeight weight = ((FontMatch) candidateFonts.get(i)).weight;
                                if (Objects2.compare(weight.getWeight(), FontWeight.Companion.getBold().getWeight()) <= 0) {
                                    if (Objects2.compare(weight.getWeight(), targetWeight.getWeight()) < 0) {
                                        if (lowerWeight == null) {
                                            lowerWeight = weight;
                                        } else {
                                            lowerWeight = Objects2.compare(weight.getWeight(), lowerWeight.getWeight()) > 0 ? weight : lowerWeight;
                                        }
                                    } else {
                                        if (Objects2.compare(weight.getWeight(), targetWeight.getWeight()) <= 0) {
                                            lowerWeight = weight;
                                            higherWeight = weight;
                                            break;
                                        }
                                        if (higherWeight == null) {
                                            higherWeight = weight;
                                        } else {
                                            higherWeight = Objects2.compare(weight.getWeight(), higherWeight.getWeight()) < 0 ? weight : higherWeight;
                                        }
                                    }
                                }
                            }
                            // When both bounds are null here (every candidate is heavier than
                            // bold), selectedWeight is null and no font matches it, which triggers
                            // the second search below.
                            selectedWeight = higherWeight == null ? lowerWeight : higherWeight;
                            matchingFonts = new ArrayList(candidateFonts.size());
                            for (i = 0; i < ((Collection) candidateFonts).size(); i++) {
                                Object fontMatch = candidateFonts.get(i);
                                if (Objects2.areEqual(((FontMatch) fontMatch).weight, selectedWeight)) {
                                    matchingFonts.add(fontMatch);
                                }
                            }
                            // Second search over candidates at least as heavy as bold; for target
                            // 500 with candidates 800 and 900 it selects 800, the lightest of
                            // them.
                            if (matchingFonts.isEmpty()) {
                                selectedWeight = null;
                                higherWeight = null;
                                for (i = 0; i < ((Collection) candidateFonts).size(); i++) {
                                    FontWeight weight = ((FontMatch) candidateFonts.get(i)).weight;
                                    if (FontWeight.Companion.getBold() == null || Objects2.compare(weight.getWeight(), FontWeight.Companion.getBold().getWeight()) >= 0) {
                                        if (Objects2.compare(weight.getWeight(), targetWeight.getWeight()) < 0) {
                                            if (selectedWeight == null) {
                                                selectedWeight = weight;
                                            } else {
                                                selectedWeight = Objects2.compare(weight.getWeight(), selectedWeight.getWeight()) > 0 ? weight : selectedWeight;
                                            }
                                        } else {
                                            if (Objects2.compare(weight.getWeight(), targetWeight.getWeight()) <= 0) {
                                                selectedWeight = weight;
                                                higherWeight = weight;
                                                break;
                                            }
                                            if (higherWeight == null) {
                                                higherWeight = weight;
                                            } else {
                                                higherWeight = Objects2.compare(weight.getWeight(), higherWeight.getWeight()) < 0 ? weight : higherWeight;
                                            }
                                        }
                                    }
                                }
                                selectedWeight = higherWeight == null ? selectedWeight : higherWeight;
                                matchingFonts = new ArrayList(candidateFonts.size());
                                for (i = 0; i < ((Collection) candidateFonts).size(); i++) {
                                    Object fontMatch = candidateFonts.get(i);
                                    if (Objects2.areEqual(((FontMatch) fontMatch).weight, selectedWeight)) {
                                        matchingFonts.add(fontMatch);
                                    }
                                }
                            }
                        }
                    }
                    // The fetcher's store is shared by every resolution, so all reads and writes
                    // of its two maps happen while holding its lock.
                    FontCacheEntry cacheEntry = fetcher.store;
                    EventParam pair;
                    // Only the first font left after matching is resolved; when matching left
                    // nothing, the request factory supplies the typeface directly.
                    if (matchingFonts.size() > 0) {
                        FontMatch match = (FontMatch) matchingFonts.get(0);
                        match.getClass();
                        Object value;
                        lookup: {
                            // The LRU cache holds successful results and the fallback map holds
                            // null outcomes; a hit in either one, even a cached null, skips
                            // resolving the font again.
                            synchronized ((CacheLock) cacheEntry.lock) {
                                CacheKey4 key = new CacheKey4(match);
                                AsyncTypefaceResult cachedResult = (AsyncTypefaceResult) ((LruCache) cacheEntry.cache).get(key);
                                if (cachedResult == null) {
                                    cachedResult = (AsyncTypefaceResult) ((CacheMap) cacheEntry.fallbackCache).get(key);
                                }
                                if (cachedResult != null) {
                                    value = cachedResult.result;
                                    break lookup;
                                }
                            }
                            // Not cached yet: resolve outside the lock, then remember the outcome
                            try {
                                // If the resolver throws, the request factory's typeface becomes
                                // the value and is cached under this font's key like a normal
                                // result.
                                value = resolver.resolve(match);
                            } catch (Exception e) {
                                value = requestFactory.invoke(request);
                            }
                            cacheEntry.getClass();
                            CacheKey4 storeKey = new CacheKey4(match);
                            // The lock is taken again for the write, so two threads that missed
                            // together may both resolve; the later put replaces the earlier one.
                            synchronized ((CacheLock) cacheEntry.lock) {
                                if (value == null) {
                                    ((CacheMap) cacheEntry.fallbackCache).put(storeKey, new AsyncTypefaceResult(null));
                                } else {
                                    AsyncTypefaceResult asyncResult = new AsyncTypefaceResult(value);
                                    ((LruCache) cacheEntry.cache).put(storeKey, asyncResult);
                                }
                            }
                        }
                        // A null value, whether just resolved or read from the fallback map, is
                        // replaced by the request factory's typeface.
                        Object typeface = value == null ? requestFactory.invoke(request) : value;
                        // The request's default value, the chosen typeface, the matched font and
                        // the requested weight and style all go to ComposeHelper.resolveValue,
                        // whose result becomes the returned typeface.
                        Object finalTypeface = ComposeHelper.resolveValue(request.defaultValue, typeface, match, request.fontWeight, request.fontStyle);
                        pair = new EventParam(null, finalTypeface);
                    } else {
                        Object fallbackTypeface = requestFactory.invoke(request);
                        pair = new EventParam(null, fallbackTypeface);
                    }
                    List pendingFonts = (List) pair.getFirst();
                    Object initialValue = pair.getSecond();
                    // A null pending list yields a finished TypefaceResult; otherwise a state
                    // holder is built, a load coroutine is launched in the fetcher's scope with
                    // the undispatched start mode, and an AsyncResult wrapping that holder is
                    // returned while onComplete is handed to the holder.
                    if (pendingFonts == null) {
                        result = new TypefaceResult(initialValue, true);
                    } else {
                        LoadingStateHolder loadingState = new LoadingStateHolder(pendingFonts, initialValue, request, fetcher.store, onComplete, resolver);
                        CoroutineLauncher.launch(fetcher.scope, null, StartMode.UNDISPATCHED, new AsyncLoadCoroutine(loadingState, null), 1);
                        result = new AsyncResult(loadingState);
                    }
                }
                // Platform path for families that did not go through matching: a null family or a
                // FontResource gets the platform default for the weight and style, a FontFile is
                // built from its spec, and a TypefaceHolder supplies its delegate's typeface.
                if (result == null) {
                    PlatformTypefaces platformTypefaces = (PlatformTypefaces) fontLoader.cacheHolder.fetcher;
                    GenericFontFamilies requestFamily = request.fontFamily;
                    int requestStyle = request.fontStyle;
                    FontWeight requestWeight = request.fontWeight;
                    TypefaceResult fallbackResult;
                    Typeface typeface;
                    if (requestFamily != null && !(requestFamily instanceof FontResource)) {
                        if (requestFamily instanceof FontFile) {
                            typeface = platformTypefaces.createTypefaceFromSpec((FontFile) requestFamily, requestWeight, requestStyle);
                            fallbackResult = new TypefaceResult(typeface, true);
                        } else if (requestFamily instanceof TypefaceHolder) {
                            typeface = ((TypefaceHolder) requestFamily).getDelegate().getTypeface();
                            fallbackResult = new TypefaceResult(typeface, true);
                        } else {
                            fallbackResult = null;
                        }
                    } else {
                        typeface = platformTypefaces.createTypeface(requestWeight, requestStyle);
                        fallbackResult = new TypefaceResult(typeface, true);
                    }
                    if (fallbackResult != null) {
                        result = fallbackResult;
                    } else {
                        // Any other family type gets no typeface; the message goes to
                        // CoroutineErrors.reportError, and if that call returns, null is the
                        // result of invoke.
                        CoroutineErrors.reportError("Could not load font");
                        result = null;
                    }
                }
                return result;
            }

            case 3: {
                CoroutineContextKey key = (CoroutineContextKey) primary;
                DispatchRunnable6 runnable = (DispatchRunnable6) secondary;
                Throwable throwable = (Throwable) dynamicValue;
                // Whatever throwable arrives, the runnable is removed from the key's handler, so a
                // pending post of it does not run afterwards.
                key.handler.removeCallbacks(runnable);
                return Unit.INSTANCE;
            }

            case 4: {
                Function1 callback = (Function1) primary;
                LinkedHashSet visited = (LinkedHashSet) secondary;
                KfpResult result = (KfpResult) dynamicValue;
                // Callback, visited set and result are forwarded unchanged to
                // ActivateAction.onResult, whose return value is returned here.
                return ActivateAction.onResult(callback, visited, result);
            }

            case 5: {
                // Unboxing this Boolean throws if the argument is null, so the caller must pass a
                // real value.
                Boolean rooted = (Boolean) dynamicValue;
                Function1 callback = (Function1) primary;
                FraudPreventionService self = (FraudPreventionService) secondary;
                // The analysis itself lives in FraudPreventionService.analyzeEnvironmentInternal;
                // this case only unpacks the captures and the flag.
                return FraudPreventionService.analyzeEnvironmentInternal(callback, self, rooted.booleanValue());
            }

            case 6: {
                StrokeState strokeState = (StrokeState) primary;
                AbstractPositionedNode node = (AbstractPositionedNode) secondary;
                LayoutPlacer parent = (LayoutPlacer) dynamicValue;
                // Offsets are rounded to whole pixels by the placer; the rtlAware flag picks
                // relative placement, otherwise an absolute placement call with a zero last
                // argument is used.
                if (strokeState.rtlAware) {
                    float x = strokeState.offsetX;
                    float y = strokeState.offsetY;
                    int xInt = parent.roundToPx(x);
                    int yInt = parent.roundToPx(y);
                    LayoutPlacer.placeRelativeAt(parent, node, xInt, yInt);
                } else {
                    float x = strokeState.offsetX;
                    float y = strokeState.offsetY;
                    int xInt = parent.roundToPx(x);
                    int yInt = parent.roundToPx(y);
                    int zero = 0;
                    parent.placeAtWithAlpha(node, xInt, yInt, zero);
                }
                return Unit.INSTANCE;
            }

            case 7: {
                ChildViewIterator iterator = (ChildViewIterator) primary;
                RemoteSourceLoader remoteSourceLoader = (RemoteSourceLoader) secondary;
                NetworkRequest2 updatedRequest = (NetworkRequest2) dynamicValue;
                updatedRequest.getClass();
                NetworkClientImpl innerClient;
                // The shared iterator is the chain's state: each call takes the next plugin and
                // hands it a new tag-7 function over the same iterator and loader as its
                // continuation, so plugins run in iteration order.
                if (iterator.hasNext()) {
                    Object obj = iterator.next();
                    // An element that is not a NetworkPlugin ends the chain with the reported
                    // message and a null client if reportError returns.
                    if (obj instanceof NetworkPlugin) {
                        NetworkPlugin plugin = (NetworkPlugin) obj;
                        if (plugin != null) {
                            remoteSourceLoader.getClass();
                            innerClient = plugin.intercept(updatedRequest, new DispatchFunction(iterator, remoteSourceLoader, (byte) 7));
                        } else {
                            CoroutineErrors.reportError("Plugin must implement OkHttpNetworkClientPlugin");
                            innerClient = null;
                        }
                    } else {
                        CoroutineErrors.reportError("Plugin must implement OkHttpNetworkClientPlugin");
                        innerClient = null;
                    }
                } else {
                    // Once the iterator is exhausted, the terminal client wraps a lambda built
                    // from the loader and the latest request, the one each plugin may have
                    // replaced.
                    ExecuteRequestLambda factory = new ExecuteRequestLambda(remoteSourceLoader, updatedRequest, null);
                    innerClient = new DelegatingHolder(factory);
                }
                return innerClient;
            }

            case 8: {
                ChartState state = (ChartState) primary;
                AbstractPositionedNode node = (AbstractPositionedNode) secondary;
                LayoutPlacer layoutPlacer = (LayoutPlacer) dynamicValue;
                // Same placement rule as case 6: rounded offsets, relative placement when
                // rtlAware, otherwise absolute placement with a zero last argument.
                if (state.rtlAware) {
                    int xPos = layoutPlacer.roundToPx(state.offsetX);
                    int yPos = layoutPlacer.roundToPx(state.offsetY);
                    LayoutPlacer.placeRelativeAt(layoutPlacer, node, xPos, yPos);
                } else {
                    int xPos = layoutPlacer.roundToPx(state.offsetX);
                    int yPos = layoutPlacer.roundToPx(state.offsetY);
                    layoutPlacer.placeAtWithAlpha(node, xPos, yPos, 0f);
                }
                return Unit.INSTANCE;
            }

            case 9: {
                ReplyChannel replyChannel = (ReplyChannel) primary;
                Callback4 callback = (Callback4) secondary;
                Object message = dynamicValue;
                // The message is sent on the reply channel before the optional callback sees it; a
                // null callback is simply skipped.
                replyChannel.send(message);
                if (callback != null) {
                    callback.onResult(message);
                }
                return Unit.INSTANCE;
            }

            case 10: {
                WarningLogger warningLogger = (WarningLogger) primary;
                HostView hostView = (HostView) secondary;
                Module configMap = (Module) dynamicValue;
                configMap.getClass();
                // Factory tag 28 selects what the singleton creates; the definition registers
                // TokenChecker under the root scope qualifier with no secondary types.
                KoinDefinitionFactory creator = new KoinDefinitionFactory((byte) 28);
                StringQualifier scopeName = ScopeRegistry.Companion.getRootScopeQualifier();
                Kind kind = Kind.Singleton;
                BeanDefinition definition = new BeanDefinition(
                    scopeName,
                    Reflection.getOrCreateKotlinClass(TokenChecker.class),
                    null,
                    creator,
                    kind
                , CollectionsKt.emptyList());
                SingleInstanceFactory registrar = new SingleInstanceFactory(definition);
                // The singleton factory is indexed in the module before the scoped bindings are
                // added.
                configMap.indexPrimaryType(registrar);

                StringQualifier scopeName2 = new StringQualifier("RuPassFragment");
                // Each named scope is first bound through EnumEntriesFactory with the same logger
                // and host view, then its qualifier is added to the module's scope set.
                EnumEntriesFactory.bind(new TaggedHolder3(scopeName2, configMap, (byte) 18), warningLogger, hostView);

                Unit unit = Unit.INSTANCE;
                AbstractCollection bindings = configMap.getScopes();
                bindings.add(scopeName2);

                StringQualifier scopeName3 = new StringQualifier("AUTH_SHARED_SCOPE_NAME");
                EnumEntriesFactory.bind(new TaggedHolder3(scopeName3, configMap, (byte) 18), warningLogger, hostView);

                bindings.add(scopeName3);
                return unit;
            }

            case 11: {
                RtFeedSourceItems items = (RtFeedSourceItems) primary;
                Function1 callback = (Function1) secondary;
                List items2 = (List) dynamicValue;
                // When the feed is empty, the captured session replaces the incoming list unless
                // some pending extra reports a failure; a non-empty feed passes the incoming list
                // through unchanged.
                boolean emptyFeed = items.isEmptyFeed();
                Session2 session = items.feedSource;
                if (emptyFeed) {
                    CopyOnWriteArrayList itemsPending = items.pending;
                    if (itemsPending == null || !itemsPending.isEmpty()) {
                        for (Object obj : itemsPending) {
                            FeedExtra feedExtra = (FeedExtra) obj;
                            // The success range is built from 200, 204 and step 1; an extra whose
                            // status is missing or outside it sends the original list to the
                            // callback and stops. Example: statuses 200 and 204 pass, while 500 or
                            // a null status forwards the original list.
                            StatusCodeRange successRange = new StatusCodeRange(200, 204, 1);
                            Integer status = feedExtra.getStatus();
                            if (status != null && successRange.contains(status)) {
                                continue;
                            }
                            callback.invoke(items2);
                            return Unit.INSTANCE;
                        }
                    }
                    // When every pending extra passed, or there were none, the session is recorded
                    // in addedSources and delivered as a one-element list.
                    items.addedSources.add(session);
                    List wrapped = ListFactory.listOf(session);
                    callback.invoke(wrapped);
                    return Unit.INSTANCE;
                }
                callback.invoke(items2);
                return Unit.INSTANCE;
            }

            case 12: {
                ContextConfigurator contextConfigurator = (ContextConfigurator) primary;
                UnitCallback unitCallback = (UnitCallback) secondary;
                Drawable drawable = (Drawable) dynamicValue;
                // A non-null drawable goes to the configurator; null runs the fallback callback
                // instead.
                if (drawable != null) {
                    contextConfigurator.invoke(drawable);
                } else {
                    unitCallback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                String url = (String) primary;
                SearchResultsBuilder searchResultsBuilder = (SearchResultsBuilder) secondary;
                RequestBuilder requestBuilder = (RequestBuilder) dynamicValue;
                // The builder gets the captured URL, redirect following switched on and the
                // semantic flag set before it is handed to the search results callback, so that
                // callback sees the finished configuration.
                requestBuilder.setUrl(url);
                Boolean followRedirects = Boolean.TRUE;
                requestBuilder.followRedirects = followRedirects;
                boolean semanticFlag = true;
                CoreUtils.setSemanticFlag(requestBuilder, semanticFlag);
                searchResultsBuilder.onResult.invoke(requestBuilder);
                return Unit.INSTANCE;
            }
            case 14: {
                MultiTypeHolder3 holder = (MultiTypeHolder3) primary;
                FontRequest key = (FontRequest) secondary;
                FontLoadResult loadResult = (FontLoadResult) dynamicValue;
                CacheLock monitor = (CacheLock) holder.primary;
                // The holder's first value is the lock and its second the cache; a cacheable
                // result is stored under the request, while a non-cacheable one removes any
                // earlier entry for the same request.
                synchronized (monitor) {
                    boolean isCacheable = loadResult.isCacheable();
                    LruCache cache = (LruCache) holder.secondary;
                    if (isCacheable) {
                        cache.put(key, loadResult);
                    } else {
                        cache.remove(key);
                    }
                    return Unit.INSTANCE;
                }
            }
            default: {
                ReadOnlyList readOnlyList = (ReadOnlyList) primary;
                FocusRequester focusedChild = (FocusRequester) secondary;
                Builder builder = (Builder) dynamicValue;
                builder.getClass();
                // An empty list makes the enter and exit targets Cancel; otherwise both use the
                // captured requester.
                boolean isEmpty = ((Collection) readOnlyList).isEmpty();
                boolean isEmpty2 = isEmpty;
                focusedChild = isEmpty2 ? FocusRequester.Companion.getCancel() : focusedChild;
                builder.setEnter(focusedChild);

                FocusRequester focusedChild2 = (FocusRequester) secondary;
                boolean isEmpty3 = ((Collection) readOnlyList).isEmpty();
                boolean shouldCancel = isEmpty3;
                if (shouldCancel) {
                    focusedChild2 = FocusRequester.Companion.getCancel();
                }
                builder.setExit(focusedChild2);
                // Next and previous are always Cancel, whatever the list holds.
                builder.setNext(FocusRequester.Companion.getCancel());
                builder.setPrevious(FocusRequester.Companion.getCancel());
                return Unit.INSTANCE;
            }
        }
    }
}
