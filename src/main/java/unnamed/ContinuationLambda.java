/*
 * Packs many small one-argument callbacks into one class: the kind byte picks which branch of
 * invoke runs, and first and second hold the two values the callback captured when it was built.
 * Each branch casts those captures and the incoming argument to the types it expects, does its
 * work, and returns Unit.INSTANCE or, in a few branches, a handle, result or new callback object.
 * Some branches build further instances of this class, so kind 19 creates a kind 20 drawing
 * callback and kind 27 creates a kind 28 dispatch callback. All fields are final, so an instance
 * keeps one behaviour and the same captures for its whole life.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import java.util.List;
import java.util.concurrent.CancellationException;

import ru.ralveto.sdk.log.GidLogger;
import ru.renritec.common.compositemetrics.internal.RenritecCompositeMetricBody;
import ru.renritec.communicationpopup.base.domain.models.Action;
import ru.renritec.dranevik.impl.tv.DraneVikRouter;
import ru.renritec.dranevik.impl.tv.RuPassFragmentFullscreen;
import ru.renritec.dranevik.impl.tv.RuPassFragmentInjected;
import androidx.compose.runtime.State;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.ui.layout.ContentScale;
import androidx.navigation.NavGraphBuilder;
import androidx.compose.foundation.gestures.ScrollScope;
import ru.renritec.dranevik.api.StartDestination;

/**
 * Instances are immutable: kind, first and second are final and set only by the constructors
 * below.
 */
public final class ContinuationLambda implements OneArgFunction {

    /**
     * Selects the branch of invoke; values 0 to 28 have their own case and any other value falls
     * to the default branch, which registers a transition listener.
     */
    public final byte kind;
    /**
     * The two captured values; their meaning depends on kind, and each branch casts them to the
     * types it needs.
     */
    public final Object first;
    public final Object second;

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object arg) {
        // Every case returns directly, so no branch falls through into the next one.
        switch (kind) {
            case 0: {
                OneArgFunction block = (OneArgFunction) first;
                FocusedButtonType modifier = (FocusedButtonType) second;
                Container scope = (Container) arg;
                // getClass() only forces a NullPointerException for a null scope before the cast
                // below; the block then runs only while the scope's condition holds, otherwise the
                // call does nothing but return Unit.
                scope.getClass();
                if (((Condition2) scope).isSatisfied()) {
                    block.invoke(modifier);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                State location = (State) first;
                ProgramEntry program = (ProgramEntry) second;
                DrawContext receiver = (DrawContext) arg;
                // The line colour is white whenever the location state is true; otherwise it is
                // indigo for a highlighted program and the accent colour for any other program.
                DrawContext.drawLineWithDefaults(
                        receiver,
                        ((Boolean) location.getValue()).booleanValue() ? ColorPalette3.white :
                                (program.highlighted ? ColorPalette3.indigo : ColorConstants.accent),
                        0L,
                        0L,
                        0f,
                        null,
                        126
                );
                return Unit.INSTANCE;
            }
            case 2: {
                Uri uriToOpen = (Uri) arg;
                OneArgFunction callback = (OneArgFunction) first;
                TabLauncher authTabLauncher = (TabLauncher) second;

                // Success is reported to callback as true after launch returns; any exception
                // thrown while building or launching the intent is logged and reported as false.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.putExtra("androidx.browser.auth.extra.LAUNCH_AUTH_TAB", true);
                    // A freshly built intent has no session extra, so this block always runs and
                    // stores the session key with a null binder.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle extras = new Bundle();
                        extras.putBinder("android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(extras);
                    }
                    intent.putExtras(new Bundle());
                    androidx.activity.result.ActivityResultLauncher launcher = (androidx.activity.result.ActivityResultLauncher) authTabLauncher.launcher;
                    // The redirect scheme comes from a string resource of the launcher's context
                    // and tells the auth tab which redirect scheme completes the flow.
                    String authTabExtraRedirectScheme = ((Context) authTabLauncher.context).getString(2131952377);
                    intent.setData(uriToOpen);
                    intent.putExtra("androidx.browser.auth.extra.REDIRECT_SCHEME", authTabExtraRedirectScheme);
                    // ActivityResultLauncher.launch hands the intent off asynchronously, so true
                    // here only means the launch was started, not that authentication finished.
                    launcher.launch(intent);
                    callback.invoke(Boolean.TRUE);
                } catch (Exception ex) {
                    GidLogger.INSTANCE.e("Failed to launch AuthTab", ex);
                    callback.invoke(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                State color = (State) first;
                State borderStrokeWidth = (State) second;
                DrawContext receiver = (DrawContext) arg;
                // The ring's stroke width is fixed at 2 dp converted to pixels.
                float w = receiver.dpToPx(2f);
                long circleColor = ((ColorConstants) color.getValue()).value;
                // A stroke is centred on its path, so the radius is pulled in by half the stroke
                // width to keep the outer edge on Dimensions.radius; e.g. radius 10 dp at density
                // 2 with w = 4 px gives x = 20 - 2 = 18 px.
                float x = receiver.dpToPx(Dimensions.radius) - w / 2;
                StrokeStyle strokeStyle = new StrokeStyle(
                        w,
                        0f,
                        0,
                        0,
                        30);
                DrawContext.drawCircleWithDefaults(
                        receiver,
                        circleColor,
                        x,
                        0L,
                        strokeStyle,
                        108);
                // The filled inner circle is drawn only when the border width state is strictly
                // positive; its radius is that width in pixels minus half the ring's stroke width.
                if (DpValue.compareFloats(((DpValue) borderStrokeWidth.getValue()).value, 0f) > 0) {
                    DrawContext.drawCircleWithDefaults(
                            receiver,
                            ((ColorConstants) color.getValue()).value,
                            receiver.dpToPx(((DpValue) borderStrokeWidth.getValue()).value) - w / 2,
                            0L,
                            FillStyle.INSTANCE,
                            108
                    );
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ResourceCache cache = (ResourceCache) first;
                Throwable throwableToSuppress = (Throwable) second;
                Throwable cause = (Throwable) arg;
                // Runs under the cache's lock so failure and workerState change together for any
                // other code that takes the same lock.
                synchronized (cache.lock) {
                    if (throwableToSuppress != null && cause != null) {
                        // A cancellation cause is not attached, so an ordinary cancel leaves
                        // throwableToSuppress unchanged; any other non-null cause is added to it
                        // as suppressed.
                        if (cause instanceof CancellationException) {
                            cause = null;
                        }
                        if (cause != null) AnimationSpecs2.suppress(throwableToSuppress, cause);
                    }
                    // failure is overwritten even when throwableToSuppress is null, and the worker
                    // state always ends as ShutDown.
                    cache.failure = throwableToSuppress;
                    kotlinx.coroutines.flow.MutableStateFlow state = cache.workerState;
                    WorkerState shutDown = WorkerState.ShutDown;
                    state.getClass();
                    state.setValue(shutDown);
                }

                return Unit.INSTANCE;
            }
            case 5: {
                NavGraphBuilder builder = (NavGraphBuilder) arg;
                builder.getClass();
                RuPassFragmentFullscreen provider = (RuPassFragmentFullscreen) second;
                DraneVikRouter authNavigation = (DraneVikRouter) first;
                // Both auth graph variants read the start destination from the provider before
                // building the graph.
                StartDestination startDestination = provider.getStartDestination();
                Bundle arguments = provider.g;
                if (arguments != null) {
                    arguments.getSerializable("available_logins_args");
                }
                Bundle extras = provider.g;
                // The final flag is true only when the provider's bundle exists and holds
                // is_from_buy_subscription set to true; a missing bundle gives null and a missing
                // key gives false, both of which compare as false.
                AuthNavGraphs.addAuthNavGraph(
                        builder,
                        authNavigation,
                        startDestination,
                        Intrinsics.areEqual(
                                extras != null ? Boolean.valueOf(extras.getBoolean("is_from_buy_subscription")) : null,
                                Boolean.TRUE));
                return Unit.INSTANCE;
            }
            case 6: {
                NavGraphBuilder builder = (NavGraphBuilder) arg;
                builder.getClass();
                RuPassFragmentInjected provider = (RuPassFragmentInjected) second;
                DraneVikRouter authNavigation = (DraneVikRouter) first;
                // Unlike kind 5, this variant adds the signup routes to the builder first and
                // always passes false for the final flag.
                ViewUtils.addTvSignupRoutes(builder, authNavigation);
                StartDestination startDestination = provider.getStartDestination();
                Bundle arguments = provider.g;
                if (arguments != null) {
                    arguments.getSerializable("available_logins_args");
                }
                AuthNavGraphs.addAuthNavGraph(
                        builder,
                        authNavigation,
                        startDestination,
                        false);
                return Unit.INSTANCE;
            }
            case 7: {
                RequestBuilder requestBuilder = (RequestBuilder) arg;
                ReportPayload payload = (ReportPayload) first;
                AnalyticsTransport analyticsTransport = (AnalyticsTransport) second;
                // Wraps the payload in the metric body and serialises it to a JSON string with the
                // shared serialisation factory.
                RenritecCompositeMetricBody metricBody = new RenritecCompositeMetricBody(payload);
                String emitJson = FactoryHolder.sharedFactory
                    .encodeToString(RenritecCompositeMetricBody.Companion.serializer(), metricBody);
                requestBuilder.body = emitJson;
                // A scheme already set on the builder is kept; only a null one is defaulted to
                // application/json.
                if (requestBuilder.scheme == null) {
                    requestBuilder.scheme = "application/json";
                }
                requestBuilder.method = HttpMethod.POST;
                // The request is a POST to the configured base URL joined with the path
                // tech-metrics.
                requestBuilder.url = StringBuildersKt.concat2(((FeedSettings) analyticsTransport.settings).baseUrl, "tech-metrics");
                return Unit.INSTANCE;
            }
            case 8: {
                long time = (Long) arg;
                PlaybackPositionViewModel viewModel = (PlaybackPositionViewModel) first;
                FocusRequester focusRequester = (FocusRequester) second;
                // Seeking is reset before the scrub state changes, and focus nodes are traversed
                // only after the swap has succeeded.
                viewModel.resetSeeking();
                kotlinx.coroutines.flow.MutableStateFlow scrubState = viewModel.scrubState;
                Object current;
                ScrubState next;
                // retry until the state is swapped without a concurrent change
                do {
                    current = scrubState.getValue();
                    // Only an active scrub becomes a seeking one, using a copy of its position
                    // with time passed for two values; any other state is written back unchanged,
                    // so the swap leaves it as it was.
                    next = (ScrubState) current;
                    if (next instanceof ScrubActive) {
                        next = new ScrubSeeking(ScrubPosition.copy(((ScrubActive) next).position, time, time, 9));
                    }
                } while (!scrubState.compareAndSet(current, next));
                FocusRequester.traverseFocusNodes(focusRequester);
                return Unit.INSTANCE;
            }
            case 9: {
                Container scope = (Container) arg;
                OneArgFunction callback = (OneArgFunction) first;
                AuthStep step = (AuthStep) second;
                scope.getClass();
                // Same gate as kind 0: the step reaches callback only while the scope's condition
                // is satisfied.
                if (((Condition2) scope).isSatisfied()) {
                    callback.invoke(step);
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Measurement measure = (Measurement) arg;
                StateOwner state = (StateOwner) first;
                ZeroInsets padding = (ZeroInsets) second;
                // Publishes a new measured value built from the captured padding and the incoming
                // measurement into the owner's mutable state, so readers of that state see the
                // update.
                MeasuredValue result = new MeasuredValue(padding, measure);
                ((MutableState) state.state).setValue(result);
                return Unit.INSTANCE;
            }
            case 11: {
                DragDelta delta = (DragDelta) arg;
                ScrollScope state = (ScrollScope) second;
                CoroutineScopeLike coroutineScopeLike = (CoroutineScopeLike) first;
                // The sign is -1 for a reversed drag and 1 otherwise; the offset is packed one way
                // for a horizontal orientation and another way for any other, then multiplied by
                // that sign before scrolling.
                float scrollValueDelta = delta.reversed ? -1f : 1f;
                long offset = delta.offset;
                long updatedDelta = Offset.times(scrollValueDelta, state.orientation == Orientation2.Horizontal ?
                        Offset.pack(offset, 0f, 1) : Offset.pack(offset, 0f, 2));
                coroutineScopeLike.scrollBy(1, updatedDelta);
                return Unit.INSTANCE;
            }
            case 12: {
                Action action = (Action) arg;
                CommunicationPopupComponent component = (CommunicationPopupComponent) first;
                ViewTarget view = (ViewTarget) second;
                action.getClass();
                int eventLabel = action.getActionId();
                String eventAction = action.getType().toString();
                String eventCategory = action.getTitle();
                // A null title becomes an empty category so transliteration never receives null.
                if (eventCategory == null) eventCategory = "";
                // Only the first two action types send analytics, with the transliterated title,
                // the type name and the action id; the second type also loads its URL, when
                // present, as a modal banner.
                switch (action.getType().ordinal()) {
                    case 0:
                        component.sendAnalytics(
                                CyrillicTransliterator.transliterate(eventCategory),
                                eventAction,
                                String.valueOf(eventLabel)
                        );
                        break;
                    case 1:
                        component.sendAnalytics(
                                CyrillicTransliterator.transliterate(eventCategory),
                                eventAction,
                                String.valueOf(eventLabel)
                        );
                        String url = action.getUrl();
                        if (url != null) {
                            ContentLoader.load((ContentLoader) component.analytics.getValue(), url, null, BannerPlacement.MODAL_BANNER, 60);
                        }
                        break;
                }

                ((CommunicationBannerStore) component.getPresenter()).clearSelection();
                // For every action type, after the selection is cleared, the action's suspend
                // handler is launched in the component scope and the view is then clicked, even
                // for types that sent no analytics.
                CoroutineLauncher.launch(component.scope, null, null, new ActionSuspend(component, action, null), 3);
                view.view.performClick();
                return Unit.INSTANCE;
            }
            case 13: {
                RequestBuilder requestBuilder = (RequestBuilder) arg;
                ViewModelData viewModelData = (ViewModelData) second;
                String url = (String) first;
                // Builds a GET request whose URL is url resolved against the view model's base
                // URL, with one form field, redirects followed and the semantic flag set.
                HttpMethod method = HttpMethod.GET;
                requestBuilder.getClass();
                requestBuilder.method = method;
                requestBuilder.url = EnumEntriesFactory.buildUrl(url, viewModelData.baseUrl);
                requestBuilder.addFormField("ios", "picture_type");
                requestBuilder.followRedirects = Boolean.TRUE;
                CoreUtils.setSemanticFlag(requestBuilder, true);
                return Unit.INSTANCE;
            }
            case 14: {
                Integer idx = (Integer) arg;
                Parcel parcel = (Parcel) first;
                ClassLoader classLoader = (ClassLoader) second;
                idx.intValue();
                // Each call reads the next value in the parcel with the captured class loader, so
                // calls must come in the same order in which the values were written.
                return parcel.readValue(classLoader);
            }
            case 15: {
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) arg;
                graphicsLayerScope.getClass();
                TextFieldStateBase state = (TextFieldStateBase) first;
                State borderScale = (State) second;
                // Scale stays 1 unless the text field state is the empty kind, in which case both
                // axes take the value of the borderScale state.
                float scale = 1f;
                if (state instanceof EmptyTextFieldState) {
                    scale = ((Number) borderScale.getValue()).floatValue();
                }
                graphicsLayerScope.setScaleX(scale);
                graphicsLayerScope.setScaleY(scale);
                return Unit.INSTANCE;
            }
            case 16: {
                List list = (List) arg;
                NodeSource nodeSource = (NodeSource) first;
                LoadParams loadParams = (LoadParams) second;
                ((ListAdapter) nodeSource.listAdapter).setListLoading(false, loadParams);
                if (list != null && !list.isEmpty()) {
                    ((ListAdapter) nodeSource.listAdapter).addResultsToTheEnd(list, loadParams);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                Animatable2 animatable = (Animatable2) arg;
                ScopeReceiver scrollDeltaReceiver = (ScopeReceiver) first;
                FloatRef previousValue = (FloatRef) second;
                // Passes on only the change since the previous call and then remembers the current
                // value; e.g. starting from 0, values 30 and then 45 give deltas 30 and 15.
                float scrollDelta = ((Number) animatable.getValue()).floatValue() - previousValue.element;
                scrollDeltaReceiver.onDelta(scrollDelta);
                previousValue.element = ((Number) animatable.getValue()).floatValue();
                return Unit.INSTANCE;
            }
            case 18: {
                OneArgFunction block = (OneArgFunction) first;
                UIntValue v = (UIntValue) arg;
                DpValue size = (DpValue) second;
                v.getClass();
                // The block runs only when no size was captured, and it receives the low 32 bits
                // of the value's bits as an int; e.g. bits 0x100000005 give 5.
                if (size == null) {
                    int gid = (int) (v.getBits() & 0xffffffffL);
                    block.invoke(gid);
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Modifier4 receiver = (Modifier4) arg;
                IconSource imageVector = (IconSource) second;
                ContentScale contentScale = (ContentScale) first;
                // Measures with the content scale against the node's minimum width and layout
                // direction, then returns the measure result whose drawing is a kind 20 instance
                // holding the delegate and the icon source.
                MapUtilsKt layoutDelegate = contentScale.measure(receiver.layoutNode.getMinWidth(), receiver.layoutNode.getLayoutDirection(), receiver);
                return receiver.measureWith(new ContinuationLambda(layoutDelegate, imageVector, (byte) 20));
            }
            case 20: {
                DrawContext receiver = (DrawContext) arg;
                MapUtilsKt layoutDelegate = (MapUtilsKt) first;
                IconSource imageVector = (IconSource) second;
                // Draws the icon source's icon through the layout delegate that kind 19 produced.
                CloseablesKt.drawIcon(receiver, layoutDelegate, imageVector.getIcon(), null, 60);
                return Unit.INSTANCE;
            }
            case 21: {
                Value id = (Value) arg;
                FocusState windowInfo = (FocusState) first;
                ColorScheme colors = (ColorScheme) second;
                // Returns a new kind 6 continuation built from the captured focus state and colour
                // scheme.
                return new ActionContinuation(windowInfo, colors, (byte) 6);
            }
            case 22: {
                ProducerHolder conflatedCallbackFlow = (ProducerHolder) arg;
                ComposerHolder composerHolder = (ComposerHolder) first;
                IntValueHolder flags = ((StateHolder) second).flags;
                SpanHolder provider = (SpanHolder) composerHolder.holder;
                SpanData data = provider.getData();
                // The style is built in a fixed order: the base style, then the focused style when
                // flag bit 1 is set, the hovered style for bit 2 and the pressed style for bit 4,
                // each merged onto the result so far; e.g. flags 5 merge base, focused and
                // pressed.
                SpanValue globalSpan = (data != null) ? data.style : null;
                SpanValue linkSpan = null;
                if ((((MutableIntStateBase) flags).getValue3() & 1) != 0) {
                    data = provider.getData();
                    if (data != null) {
                        linkSpan = data.focusedStyle;
                    }
                }
                if (globalSpan != null) {
                    linkSpan = globalSpan.merge(linkSpan);
                }
                SpanValue mergedSpanDef = null;
                if ((((MutableIntStateBase) flags).getValue3() & 2) != 0) {
                    data = provider.getData();
                    if (data != null) {
                        mergedSpanDef = data.hoveredStyle;
                    }
                }
                if (linkSpan != null) {
                    mergedSpanDef = linkSpan.merge(mergedSpanDef);
                }
                SpanValue pressedSpan = null;
                if ((((MutableIntStateBase) flags).getValue3() & 4) != 0) {
                    data = provider.getData();
                    if (data != null) {
                        pressedSpan = data.pressedStyle;
                    }
                }
                SpanValue paragraphStyle = (mergedSpanDef != null) ? mergedSpanDef.merge(pressedSpan) : pressedSpan;
                kotlin.jvm.internal.Ref.BooleanRef ref = new kotlin.jvm.internal.Ref.BooleanRef();
                // Subscribes to the source with a callback holding a fresh boolean flag, the
                // composer holder and the merged style, and stores the returned subscription on
                // the producer holder.
                conflatedCallbackFlow.subscription = conflatedCallbackFlow.source.subscribe(new LaunchChromeTabCallback(ref, composerHolder, paragraphStyle, (byte) 22));
                return Unit.INSTANCE;
            }
            case 23: {
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) arg;
                TextInputHolder textInputHolder = (TextInputHolder) first;
                ComposerHolder holder = (ComposerHolder) second;
                FormattedText source = textInputHolder.text;
                FocusState focus = textInputHolder.focus;
                AnnotatedSpan annotatedSpan = (AnnotatedSpan) ((MutableState) focus).getValue();
                FormattedText text = null;
                if (annotatedSpan != null && annotatedSpan.layoutInput != null) {
                    text = annotatedSpan.layoutInput.text;
                }
                PathWrapper path = null;
                // A clip path is built only when the focus state's layout was made for the same
                // text as the input holder; otherwise the layer's shape and clip are left
                // untouched.
                if (Intrinsics.areEqual(source, text)) {
                    AnnotatedSpan layout = (AnnotatedSpan) ((MutableState) focus).getValue();
                    if (layout != null) {
                        LineLayout lineLayout = layout.lineLayout;
                        ComposerHolder range = TextInputHolder.findRange(holder, layout);
                        if (range != null) {
                            int end = range.end;
                            int start = range.start;
                            path = layout.getPathForRange(start, end);
                            BoxRect startBox = layout.getBoundingBox(start);
                            // The range end is exclusive, so the last character's bounding box is
                            // at end - 1.
                            int last = end - 1;
                            BoxRect lastBox = layout.getBoundingBox(last);
                            // When the range starts and ends on one line the left edge is the
                            // smaller of the two box lefts; across lines it is 0, so the path is
                            // moved only vertically.
                            float left = lineLayout.getLineForOffset(start) == lineLayout.getLineForOffset(last)
                                    ? Math.min(lastBox.left, startBox.left) : 0f;
                            float top = startBox.top;
                            // The translation moves the range's top-left to the origin; e.g. left
                            // 12 and top 40 shift every point of the path by (-12, -40).
                            long packedLeft = Float.floatToRawIntBits(left);
                            // packs (-left, -top) into one offset
                            path.translate((Float.floatToRawIntBits(top) & 0xffffffffL | packedLeft << 32) ^ 0x8000000080000000L);
                        }
                    }
                }
                PathShape polygonPath = path != null ? new PathShape(path) : null;
                // Shape and clip are set only when a path was built.
                if (polygonPath != null) {
                    graphicsLayerScope.setShape(polygonPath);
                    graphicsLayerScope.setClip(true);
                }
                return Unit.INSTANCE;
            }
            case 24: {
                LayoutPlacer scope = (LayoutPlacer) arg;
                List placeables = (List) first;
                List noOpPlaceables = (List) second;
                // Each pair is placed at its packed offset; either list may be null and is then
                // skipped.
                if (placeables != null) {
                    int size = placeables.size();
                    for (int i = 0; i < size; i++) {
                        EventParam pair = (EventParam) placeables.get(i);
                        LayoutPlacer.placeAtPacked(scope, (AbstractPositionedNode) pair.getFirst(), ((LongValue) pair.getSecond()).value);
                    }
                }
                if (noOpPlaceables != null) {
                    int size = noOpPlaceables.size();
                    for (int i = 0; i < size; i++) {
                        EventParam pair = (EventParam) noOpPlaceables.get(i);
                        AbstractPositionedNode placeableReference = (AbstractPositionedNode) pair.getFirst();
                        NoArgAction block = (NoArgAction) pair.getSecond();
                        // In the second list the offset is computed by the pair's block at
                        // placement time, and a null block places the node at 0.
                        long placeOffset = block != null ? ((LongValue) block.invoke()).value : 0L;
                        LayoutPlacer.placeAtPacked(scope, placeableReference, placeOffset);
                    }
                }
                return Unit.INSTANCE;
            }
            case 25: {
                Value id = (Value) arg;
                CoroutineScope coroutineScope = (CoroutineScope) first;
                Transition2 transition = (Transition2) second;
                // Starts the frame loop job for the transition in the given scope with the
                // undispatched start mode and returns a new transition handle.
                CoroutineLauncher.launch(coroutineScope, null, StartMode.UNDISPATCHED, new FrameLoopJob(transition, null), 1);
                return new TransitionHandle();
            }
            case 26: {
                Value id = (Value) arg;
                Transition2 transition = (Transition2) first;
                TransitionListener listener = (TransitionListener) second;
                // Adds the listener to the transition's pending list and returns a kind 9
                // continuation that holds both.
                transition.pending.add(listener);
                return new ActionContinuation(transition, listener, (byte) 9);
            }
            case 27: {
                Value id = (Value) arg;
                MutableState2 state = (MutableState2) first;
                CoroutineScope coroutineScope = (CoroutineScope) second;
                // Records the registering thread so the kind 28 callback can tell whether it later
                // runs on that same thread.
                Thread thread = Thread.currentThread();
                ContinuationRunnable onComplete = new ContinuationRunnable(
                        new ContinuationLambda(thread, coroutineScope, (byte) 28));
                ((AnimatedStateController) state).register(onComplete);
                // Registers the completion callback with the state controller first, then returns
                // a kind 11 runnable over the same state.
                return new MultiCaseRunnable(state, (byte) 11);
            }
            case 28: {
                NoArgAction block = (NoArgAction) arg;
                CoroutineScope coroutineScope = (CoroutineScope) second;
                Object thread = first;
                if (thread == Thread.currentThread()) { // run inline on the registering thread
                    block.invoke();
                } else {
                    // From any other thread the block is launched as a coroutine in the captured
                    // scope instead of running directly.
                    CoroutineLauncher.launch(coroutineScope, null, null, new InvokeLambdaContinuation(block, null), 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                Value id = (Value) arg;
                Transition2 transition = (Transition2) first;
                Transition2 listener = (Transition2) second;
                // Any kind above 28 adds the second transition to the first one's listeners and
                // returns a subscription holding both.
                transition.listeners.add(listener);
                return new TransitionSubscription(transition, listener, (byte) 0);
            }
        }
    }

    /**
     * General form: arg1 becomes first and arg2 becomes second.
     */
    public ContinuationLambda(Object arg1, Object arg2, byte kind) {
        this.kind = kind;
        this.first = arg1;
        this.second = arg2;
    }

    /**
     * Stores block as first and callback as second, the reverse of the parameter order; Java
     * overload resolution picks this constructor whenever the second argument's static type is
     * OneArgFunction, so argument order then flips.
     */
    public ContinuationLambda(Object callback, OneArgFunction block, byte kind) {
        this.kind = kind;
        this.second = callback;
        this.first = block;
    }

    /**
     * Fixes kind at 22 and stores the composer and state holders as first and second, which is
     * what the kind 22 branch reads.
     */
    public ContinuationLambda(
            TextInputHolder textInputHolder,
            ComposerHolder composerHolder,
            StateHolder stateHolder
    ) {
        kind = 22;
        first = composerHolder;
        second = stateHolder;
    }
}
